/*
 * Holds the basic facts of one borrowing, such as bid count, title, period, amount, interest type
 * and repayment type, for returning to a caller. Every field is a String with a bare getter and
 * setter and no checks, so numbers arrive as text and any field left unset reads as null.
 */
package com.ixlavik.yasinP2P.entity.getLoanList;

/**
 * @Type GetLoanhkOutputData.java
 * @Desc 获取借款基本信息
 */
public class GetLoanhkOutputData {
	/**
	 * The count is kept as text, so sorting or comparing it here would be alphabetical and would
	 * put "10" before "9".
	 */
	private String bidCount;
	private String borrowId;
	private String borrowPeriod;
	private String borrowPhoto;
	private String borrowTitle;
	private String irType;
	/**
	 * The amount is kept as text, so no rounding or scale is applied here, and callers must parse
	 * it before any arithmetic.
	 */
	private String loanFunds;
	private String repaymentType;
	private String userNic;
	private String warrentType;

	public String getBidCount() {
		return bidCount;
	}

	public void setBidCount(String bidCount) {
		this.bidCount = bidCount;
	}

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public String getBorrowPeriod() {
		return borrowPeriod;
	}

	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}

	public String getBorrowPhoto() {
		return borrowPhoto;
	}

	public void setBorrowPhoto(String borrowPhoto) {
		this.borrowPhoto = borrowPhoto;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public String getIrType() {
		return irType;
	}

	public void setIrType(String irType) {
		this.irType = irType;
	}

	public String getLoanFunds() {
		return loanFunds;
	}

	public void setLoanFunds(String loanFunds) {
		this.loanFunds = loanFunds;
	}

	public String getRepaymentType() {
		return repaymentType;
	}

	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}

	public String getUserNic() {
		return userNic;
	}

	public void setUserNic(String userNic) {
		this.userNic = userNic;
	}

	public String getWarrentType() {
		return warrentType;
	}

	public void setWarrentType(String warrentType) {
		this.warrentType = warrentType;
	}

}
