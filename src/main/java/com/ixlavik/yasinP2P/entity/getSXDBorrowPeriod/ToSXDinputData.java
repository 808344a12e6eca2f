package com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * Request body for submitting a loan, built on the shared fields in BaseInputData. Every value is
 * kept as text and stored exactly as given, amounts and rates included. Nothing here parses, trims
 * or range-checks a value, so a blank or malformed amount only fails where the value is finally
 * read.
 */
public class ToSXDinputData extends BaseInputData {

	/**
	 * 标题
	 */
	private String loanTitle;
	/**
	 * 借款金额
	 */
	private String loanAmount;
	/**
	 * 借款期限
	 */
	private String borrowPeriod;
	/**
	 * 服务费费率
	 */
	private String poundage;
	/**
	 * 渠道号
	 */
	private String rwdApplyChannelCode;
	/**
	 * 门店号
	 */
	private String rwdStoreCode;
	/**
	 * 还款类型
	 */
	private String repaymentType;
	/**
	 * 借款用途
	 */
	private String borrowUse;
	/**
	 * 月利率
	 */
	private String monthlyInterest;
	/**
	 * 借款描述
	 */
	private String loanDetailInfo;
	/**
	 * 月管理费率
	 */
	private String monthlyManagementFee;
	/**
	 * 开通人群
	 */
	private String openCrowd;
	/**
	 * @return the repaymentType
	 */
	public String getRepaymentType() {
		return repaymentType;
	}
	/**
	 * @param repaymentType
	 *            the repaymentType to set
	 */
	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}
	/**
	 * @return the borrowUse
	 */
	public String getBorrowUse() {
		return borrowUse;
	}
	/**
	 * @param borrowUse
	 *            the borrowUse to set
	 */
	public void setBorrowUse(String borrowUse) {
		this.borrowUse = borrowUse;
	}
	/**
	 * @return the monthlyInterest
	 */
	public String getMonthlyInterest() {
		return monthlyInterest;
	}
	/**
	 * @param monthlyInterest
	 *            the monthlyInterest to set
	 */
	public void setMonthlyInterest(String monthlyInterest) {
		// Rates travel as text as well. Whatever notation the caller uses is passed on untouched,
		// and this class never compares it with the rate lists offered elsewhere.
		this.monthlyInterest = monthlyInterest;
	}
	/**
	 * @return the loanDetailInfo
	 */
	public String getLoanDetailInfo() {
		return loanDetailInfo;
	}
	/**
	 * @param loanDetailInfo
	 *            the loanDetailInfo to set
	 */
	public void setLoanDetailInfo(String loanDetailInfo) {
		this.loanDetailInfo = loanDetailInfo;
	}
	/**
	 * @return the monthlyManagementFee
	 */
	public String getMonthlyManagementFee() {
		return monthlyManagementFee;
	}
	/**
	 * @param monthlyManagementFee
	 *            the monthlyManagementFee to set
	 */
	public void setMonthlyManagementFee(String monthlyManagementFee) {
		this.monthlyManagementFee = monthlyManagementFee;
	}
	/**
	 * @return the openCrowd
	 */
	public String getOpenCrowd() {
		return openCrowd;
	}
	/**
	 * @param openCrowd
	 *            the openCrowd to set
	 */
	public void setOpenCrowd(String openCrowd) {
		this.openCrowd = openCrowd;
	}
	/**
	 * @return the loanTitle
	 */
	public String getLoanTitle() {
		return loanTitle;
	}
	/**
	 * @param loanTitle
	 *            the loanTitle to set
	 */
	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}
	/**
	 * @return the loanAmount
	 */
	public String getLoanAmount() {
		return loanAmount;
	}
	/**
	 * @param loanAmount
	 *            the loanAmount to set
	 */
	public void setLoanAmount(String loanAmount) {
		// Accepts any string, including null or empty. The amount is not turned into a number
		// here, so its precision and format are whatever the caller passes.
		this.loanAmount = loanAmount;
	}
	/**
	 * @return the borrowPeriod
	 */
	public String getBorrowPeriod() {
		return borrowPeriod;
	}
	/**
	 * @param borrowPeriod
	 *            the borrowPeriod to set
	 */
	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}
	/**
	 * @return the poundage
	 */
	public String getPoundage() {
		return poundage;
	}
	/**
	 * @param poundage
	 *            the poundage to set
	 */
	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}
	/**
	 * @return the rwdApplyChannelCode
	 */
	public String getRwdApplyChannelCode() {
		return rwdApplyChannelCode;
	}
	/**
	 * @param rwdApplyChannelCode
	 *            the rwdApplyChannelCode to set
	 */
	public void setRwdApplyChannelCode(String rwdApplyChannelCode) {
		this.rwdApplyChannelCode = rwdApplyChannelCode;
	}
	/**
	 * @return the rwdStoreCode
	 */
	public String getRwdStoreCode() {
		return rwdStoreCode;
	}
	/**
	 * @param rwdStoreCode
	 *            the rwdStoreCode to set
	 */
	public void setRwdStoreCode(String rwdStoreCode) {
		this.rwdStoreCode = rwdStoreCode;
	}

}
