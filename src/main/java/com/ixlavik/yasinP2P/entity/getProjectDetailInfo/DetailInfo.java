/*
 * Holds the summary figures of one project's detail view, all kept as strings exactly as given, so
 * no amount, rate or date here is parsed or validated. It is one of the three parts bundled by
 * GetProjectDetailInfoOutputData, and is built either all at once through the seven-argument
 * constructor or field by field through setters.
 */
package com.ixlavik.yasinP2P.entity.getProjectDetailInfo;

/**
 * 项目详细信息内部类
 * 
 */
public class DetailInfo {

	private String annualRevenue; // 年化收益
	private String funding;// 资金
	private String validateAmount; // 总金额
	private String financingRates; // 已融资总额
	private String degreeOfCompletion; // 完成度
	private String repaymentType; // 还款方式
	private String biddingDeadline; // 投标截止时间

	public DetailInfo() {
		super();
	}

	/**
	 * Arguments are positional and all Strings in field declaration order, so swapping two of them
	 * still compiles without complaint.
	 */
	public DetailInfo(String annualRevenue, String funding,
			String validateAmount, String financingRates,
			String degreeOfCompletion, String repaymentType,
			String biddingDeadline) {
		super();
		this.annualRevenue = annualRevenue;
		this.funding = funding;
		this.validateAmount = validateAmount;
		this.financingRates = financingRates;
		this.degreeOfCompletion = degreeOfCompletion;
		this.repaymentType = repaymentType;
		this.biddingDeadline = biddingDeadline;
	}

	public String getAnnualRevenue() {
		return annualRevenue;
	}

	public String getBiddingDeadline() {
		return biddingDeadline;
	}

	public String getDegreeOfCompletion() {
		return degreeOfCompletion;
	}

	public String getFinancingRates() {
		return financingRates;
	}

	public String getFunding() {
		return funding;
	}

	public String getRepaymentType() {
		return repaymentType;
	}

	public String getValidateAmount() {
		return validateAmount;
	}

	public void setAnnualRevenue(String annualRevenue) {
		this.annualRevenue = annualRevenue;
	}

	public void setBiddingDeadline(String biddingDeadline) {
		this.biddingDeadline = biddingDeadline;
	}

	public void setDegreeOfCompletion(String degreeOfCompletion) {
		this.degreeOfCompletion = degreeOfCompletion;
	}

	public void setFinancingRates(String financingRates) {
		this.financingRates = financingRates;
	}

	public void setFunding(String funding) {
		this.funding = funding;
	}

	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}

	public void setValidateAmount(String validateAmount) {
		this.validateAmount = validateAmount;
	}

	/**
	 * Concatenates every field in declaration order and prints unset ones as null, so new
	 * DetailInfo().toString() gives "DetailInfo [annualRevenue=null, funding=null, ..." through
	 * "biddingDeadline=null]".
	 */
	@Override
	public String toString() {
		return "DetailInfo [annualRevenue=" + annualRevenue + ", funding="
				+ funding + ", validateAmount=" + validateAmount
				+ ", financingRates=" + financingRates + ", degreeOfCompletion="
				+ degreeOfCompletion + ", repaymentType=" + repaymentType
				+ ", biddingDeadline=" + biddingDeadline + "]";
	}
}
