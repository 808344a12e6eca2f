/*
 * Response type that carries a list of per-period LoanDetailInfo rows on top of BaseOutputData.
 * The constructor and the setter store the caller's list reference as it is, so later changes to
 * that list show up here. The no-arg constructor leaves the list null.
 */
package com.ixlavik.yasinP2P.entity.getRepaymentDetailInfo;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

import java.util.ArrayList;

public class GetRepaymentDetailInfoOutputData extends BaseOutputData {
  
  private static final long serialVersionUID = -3617394671244880774L;
  
  private ArrayList<LoanDetailInfo> loanDetailInfo; 

  public ArrayList<LoanDetailInfo> getLoanDetailInfo() {
    return loanDetailInfo;
  }
  
  public void setLoanDetailInfo(ArrayList<LoanDetailInfo> loanDetailInfo) {
    this.loanDetailInfo = loanDetailInfo;
  }
  
  public GetRepaymentDetailInfoOutputData(ArrayList<LoanDetailInfo> loanDetailInfo) {
    super();
    this.loanDetailInfo = loanDetailInfo;
  }

  public GetRepaymentDetailInfoOutputData() {
    super();
  }
  
}
