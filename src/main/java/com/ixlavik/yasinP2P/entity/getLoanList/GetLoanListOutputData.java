/*
 * Wraps a loan-list response as one ArrayList of LoanListItem rows, which stays null until a
 * constructor or setLoanList supplies one.
 */
package com.ixlavik.yasinP2P.entity.getLoanList;

import java.util.ArrayList;

/**
 * @Type GetLoanListOutputData.java
 * @Desc 获取借款列表接口输出参数
 */
public class GetLoanListOutputData {
    private ArrayList<LoanListItem> loanList;

    public GetLoanListOutputData() {
        super();
    }

    public GetLoanListOutputData(ArrayList<LoanListItem> loanList) {
        super();
        // Keeps the caller's list reference rather than a copy, so later edits to that list show
        // through getLoanList.
        this.loanList = loanList;
    }

    public ArrayList<LoanListItem> getLoanList() {
        return loanList;
    }

    public void setLoanList(ArrayList<LoanListItem> loanList) {
        this.loanList = loanList;
    }
}
