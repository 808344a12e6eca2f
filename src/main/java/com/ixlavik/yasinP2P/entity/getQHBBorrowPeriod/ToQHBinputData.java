/*
 * Collects the values of a borrow application as strings, on top of the fields inherited from
 * BaseInputData: title, amount, period, the fee chosen for that period, reward channel and store
 * codes, repayment type, use, daily rate and detail text. Every field starts null and is set on
 * its own, so matching poundage to borrowPeriod is left to whoever fills the object.
 */
package com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class ToQHBinputData extends BaseInputData {

	// 借款标题
	private String loanTitle;

	// 借款金额
	private String loanAmount;

	// 借款期限
	private String borrowPeriod;

	/* 通过借款期限筛选的借款手续费 */
	private String poundage;

	/* 奖励类型 */
	private String rwdApplyChannelCode;

	/* 申请欣享券 */
	private String rwdStoreCode;

	/* 还款方式 */
	private String repaymentType;

	/* 借款用途 */
	private String borrowUse;

	/* 日利率 */
	private String interestPerDay;

	/* 借款信息详情 */
	private String loanDetailInfo;

	public String getLoanTitle() {
		return loanTitle;
	}

	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}

	public String getLoanAmount() {
		return loanAmount;
	}

	/**
	 * The amount stays a string, so a value such as "5000.00" is passed on as typed and converting
	 * it is up to the consumer.
	 */
	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}

	public String getBorrowPeriod() {
		return borrowPeriod;
	}

	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}

	public String getPoundage() {
		return poundage;
	}

	/**
	 * Stores the fee string as given; nothing here ties it to the current borrowPeriod.
	 */
	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}

	public String getRwdApplyChannelCode() {
		return rwdApplyChannelCode;
	}

	public void setRwdApplyChannelCode(String rwdApplyChannelCode) {
		this.rwdApplyChannelCode = rwdApplyChannelCode;
	}

	public String getRwdStoreCode() {
		return rwdStoreCode;
	}

	public void setRwdStoreCode(String rwdStoreCode) {
		this.rwdStoreCode = rwdStoreCode;
	}

	public String getRepaymentType() {
		return repaymentType;
	}

	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}

	public String getBorrowUse() {
		return borrowUse;
	}

	public void setBorrowUse(String borrowUse) {
		this.borrowUse = borrowUse;
	}

	public String getInterestPerDay() {
		return interestPerDay;
	}

	public void setInterestPerDay(String interestPerDay) {
		this.interestPerDay = interestPerDay;
	}

	public String getLoanDetailInfo() {
		return loanDetailInfo;
	}

	public void setLoanDetailInfo(String loanDetailInfo) {
		this.loanDetailInfo = loanDetailInfo;
	}

}
