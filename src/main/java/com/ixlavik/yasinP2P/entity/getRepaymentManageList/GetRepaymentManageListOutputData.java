/*
 * Response type wrapping a list of LoanInfoList entries on top of BaseOutputData. The constructor
 * and the setter keep the caller's list reference, so later changes to that list are visible here.
 * The no-arg constructor leaves the list null.
 */
package com.ixlavik.yasinP2P.entity.getRepaymentManageList;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

import java.util.ArrayList;

/**
 * 
 * @Description 还款管理列表-out
 */
public class GetRepaymentManageListOutputData extends BaseOutputData {
  
  private static final long serialVersionUID = -744206134190740060L;
  
  private ArrayList<LoanInfoList> loanInfoList;

  public ArrayList<LoanInfoList> getLoanInfoList() {
    return loanInfoList;
  }

  public void setLoanInfoList(ArrayList<LoanInfoList> loanInfoList) {
    this.loanInfoList = loanInfoList;
  }

  public GetRepaymentManageListOutputData(ArrayList<LoanInfoList> loanInfoList) {
    super();
    this.loanInfoList = loanInfoList;
  }

  public GetRepaymentManageListOutputData() {
    super();
  }
  

}
