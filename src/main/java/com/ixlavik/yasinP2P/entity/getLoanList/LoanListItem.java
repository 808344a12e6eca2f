/*
 * One row of a loan list, giving type, description, project number, amount and status as strings
 * with plain accessors. The digit codes in loanType and loanStatus are passed through unchanged,
 * and nothing here maps them to meanings.
 */
package com.ixlavik.yasinP2P.entity.getLoanList;

/**
 * @Type LoanListItem.java
 * @Desc 我的借款列表项
 */
public class LoanListItem {
    private String loanType;// 借款类型 1、2、3、4分别表示不同的借款类型
    private String loanTitle; // 借款描述
    private String loanProjectNo; // 借款项目编号
    /**
     * The amount is kept as text, so any sum over rows must parse each value first.
     */
    private String loanAmount; // 借款金额
    private String loanStatus;// 借款状态 1、2、3、4、5、6代表不同的借款状态

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public LoanListItem() {
        super();
    }

    /**
     * Fills every field except loanType, which stays null until setLoanType is called, so rows
     * built this way carry no type.
     */
    public LoanListItem(String loanTitle, String loanProjectNo, String loanAmount, String loanStatus) {
        super();
        this.loanTitle = loanTitle;
        this.loanProjectNo = loanProjectNo;
        this.loanAmount = loanAmount;
        this.loanStatus = loanStatus;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getLoanProjectNo() {
        return loanProjectNo;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public String getLoanTitle() {
        return loanTitle;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setLoanProjectNo(String loanProjectNo) {
        this.loanProjectNo = loanProjectNo;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public void setLoanTitle(String loanTitle) {
        this.loanTitle = loanTitle;
    }
}
