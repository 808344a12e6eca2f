/*
 * Holds the headline terms of one loan project as plain strings: amount, rate, term, amount
 * raised, remaining balance, minimum tender unit, repayment method, publish time and status.
 * Values are only stored and returned. No arithmetic, parsing or cross-check takes place, so units
 * and formats are whatever the producer supplies.
 */
package com.ixlavik.yasinP2P.entity.getSelectDetailInfo;

public class ProjectInfo {

	
	/**	--loanAmount		：	借款总金额	**/
	private String loanAmount;
	
	/**	--rate			：	利率			**/
	private String rate;
	
	/**	--projectRange	：	借款期限		**/
	private String projectRange;
	/**	--loanCompletRate		：	已筹标金额	**/
	private String loanCompletRate;
	
	/**	--remain			：	标的可用余额	**/
	private String remain;
	
	/**	--tenderTotal	：	最小投标单位		**/
	private String tenderTotal;
	
	/**	--repaymentType	：	还款方式			**/
	private String repaymentType;
	
	/**	--publishDate	：	发布时间			**/
	private String publishDate;
	
	/**	--status			：	标状态			**/
	private String status;
	/**
	 * Leaves every field null until setters fill it.
	 */
	public ProjectInfo() {
		super();
	}
	/**
	 * @param loanAmount
	 * @param rate
	 * @param projectRange
	 * @param loanCompletRate
	 * @param remain
	 * @param tenderTotal
	 * @param repaymentType
	 * @param publishDate
	 * @param status
	 */
	public ProjectInfo(String loanAmount, String rate, String projectRange,
			String loanCompletRate, String remain, String tenderTotal,
			String repaymentType, String publishDate, String status) {
		// All nine parameters are String, so swapping two arguments, for example rate and
		// projectRange, compiles without warning and mislabels the data; keep calls in declared
		// order.
		super();
		this.loanAmount = loanAmount;
		this.rate = rate;
		this.projectRange = projectRange;
		this.loanCompletRate = loanCompletRate;
		this.remain = remain;
		this.tenderTotal = tenderTotal;
		this.repaymentType = repaymentType;
		this.publishDate = publishDate;
		this.status = status;
	}


	public String getLoanAmount() {
		return loanAmount;
	}


	public String getLoanCompletRate() {
		return loanCompletRate;
	}


	public String getProjectRange() {
		return projectRange;
	}


	public String getPublishDate() {
		return publishDate;
	}


	public String getRate() {
		return rate;
	}


	/**
	 * remain and loanAmount are independent fields here; nothing keeps the remaining balance
	 * consistent with the total or with the amount raised.
	 */
	public String getRemain() {
		return remain;
	}


	public String getRepaymentType() {
		return repaymentType;
	}


	public String getStatus() {
		return status;
	}


	public String getTenderTotal() {
		return tenderTotal;
	}


	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}


	public void setLoanCompletRate(String loanCompletRate) {
		this.loanCompletRate = loanCompletRate;
	}


	public void setProjectRange(String projectRange) {
		this.projectRange = projectRange;
	}


	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}


	public void setRate(String rate) {
		this.rate = rate;
	}


	public void setRemain(String remain) {
		this.remain = remain;
	}


	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public void setTenderTotal(String tenderTotal) {
		this.tenderTotal = tenderTotal;
	}
	
}
