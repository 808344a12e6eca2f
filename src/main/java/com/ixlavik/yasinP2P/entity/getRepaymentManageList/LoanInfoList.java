/*
 * Serializable repayment management row holding the loan's ID, title and status and the current
 * period's date and amount, all as strings. RepaymentManagementAdapter displays title, status,
 * repayAmount and planDate.
 */
package com.ixlavik.yasinP2P.entity.getRepaymentManageList;

import java.io.Serializable;

/**
 * 还款管理列表条目
 */
public class LoanInfoList implements Serializable {

	private static final long serialVersionUID = -5936652382483929230L;
	/**
	 * loanId is not shown in the adapter's row. GetRepaymentDetailInfoInputData has a field of the
	 * same name.
	 */
	private String loanId;
	private String loanTitle;
	private String loanStatus;
	private String planDate;// 本期还款日
	private String repayAmount;// 本期应还本息

	public String getLoanId() {
		return loanId;
	}

	public void setLoanId(String loanId) {
		this.loanId = loanId;
	}

	public String getLoanTitle() {
		return loanTitle;
	}

	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}

	public String getLoanStatus() {
		return loanStatus;
	}

	public void setLoanStatus(String loanStatus) {
		this.loanStatus = loanStatus;
	}

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public String getRepayAmount() {
		return repayAmount;
	}

	public void setRepayAmount(String repayAmount) {
		this.repayAmount = repayAmount;
	}
}
