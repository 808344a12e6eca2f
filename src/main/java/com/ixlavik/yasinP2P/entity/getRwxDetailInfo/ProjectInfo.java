/*
 * Holds one project's detail values as plain strings, with a no-argument constructor, an
 * all-fields constructor, getters and setters. Nothing is parsed, checked or converted, so
 * amounts, rates and dates stay in whatever text form the caller supplies, and any field not set
 * stays null.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

public class ProjectInfo {

	private String loanAmount;
	private String rate;
	private String projectRange;
	private String loanCompletRate;
	private String remain;
	private String tenderTotal;
	private String repaymentType;
	private String publishDate;
	private String status;
	// 大金额起投下限
	private String lowerBidMoney;
	// 大金额起投递增值
	private String bidbs;

	/**
	 * Leaves every field null; callers fill it in through the setters.
	 */
	public ProjectInfo() {
	}

	/**
	 * Arguments are assigned by position in the same order as the field declarations; since all
	 * eleven are String, swapping two of them still compiles and silently stores the values in the
	 * wrong fields.
	 */
	public ProjectInfo(String loanAmount, String rate, String projectRange,
			String loanCompletRate, String remain, String tenderTotal,
			String repaymentType, String publishDate, String status,
			String lowerBidMoney, String bidbs) {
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
		this.lowerBidMoney = lowerBidMoney;
		this.bidbs = bidbs;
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

	/**
	 * The two bid-limit fields are stored as text like the rest, so any numeric comparison against
	 * them has to parse them first.
	 */
	public String getLowerBidMoney() {
		return lowerBidMoney;
	}

	public void setLowerBidMoney(String lowerBidMoney) {
		this.lowerBidMoney = lowerBidMoney;
	}

	public String getBidbs() {
		return bidbs;
	}

	public void setBidbs(String bidbs) {
		this.bidbs = bidbs;
	}

}
