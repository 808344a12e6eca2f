/*
 * Holds the risk-control section of a project's detail view as seven free-text strings: the
 * financing enterprise, its business agent, project area, annualised rate, loan purpose, current
 * financed amount and current credit line. It is bundled with DetailInfo and the repayment plan
 * inside GetProjectDetailInfoOutputData. Nothing is parsed or validated, so a rate or amount is
 * only as well-formed as the string a caller supplies.
 */
package com.ixlavik.yasinP2P.entity.getProjectDetailInfo;

/**
 * 风险控制内部类
 * 
 */
public class RiskControl {

	private String financingEnterprises; // 融资企业
	private String financingBusinessAgent; // 融资企业经营代理
	private String projectAreaLocation; // 按项目区域
	private String annualisedRates; // 按年化利率
	private String purposeOfTheLoans; // 借款用途
	/**
	 * Both this and currentCreditLines are strings, so any comparison or arithmetic on them needs
	 * the caller to parse them first.
	 */
	private String currentFinancingFullAmount; // 当前融资全额
	private String currentCreditLines; // 当前信用额度

	/**
	 * Leaves every field null until the matching setter is called.
	 */
	public RiskControl() {
		super();
	}

	/**
	 * Takes seven positional String parameters in field declaration order; because they all share
	 * one type, a misordered argument still compiles.
	 */
	public RiskControl(String financingEnterprises,
			String financingBusinessAgent, String projectAreaLocation,
			String annualisedRates, String purposeOfTheLoans,
			String currentFinancingFullAmount, String currentCreditLines) {
		super();
		this.financingEnterprises = financingEnterprises;
		this.financingBusinessAgent = financingBusinessAgent;
		this.projectAreaLocation = projectAreaLocation;
		this.annualisedRates = annualisedRates;
		this.purposeOfTheLoans = purposeOfTheLoans;
		this.currentFinancingFullAmount = currentFinancingFullAmount;
		this.currentCreditLines = currentCreditLines;
	}

	public String getAnnualisedRates() {
		return annualisedRates;
	}

	public String getCurrentCreditLines() {
		return currentCreditLines;
	}

	public String getCurrentFinancingFullAmount() {
		return currentFinancingFullAmount;
	}

	public String getFinancingBusinessAgent() {
		return financingBusinessAgent;
	}

	public String getFinancingEnterprises() {
		return financingEnterprises;
	}

	public String getProjectAreaLocation() {
		return projectAreaLocation;
	}

	public String getPurposeOfTheLoans() {
		return purposeOfTheLoans;
	}

	public void setAnnualisedRates(String annualisedRates) {
		this.annualisedRates = annualisedRates;
	}

	public void setCurrentCreditLines(String currentCreditLines) {
		this.currentCreditLines = currentCreditLines;
	}

	public void setCurrentFinancingFullAmount(
			String currentFinancingFullAmount) {
		this.currentFinancingFullAmount = currentFinancingFullAmount;
	}

	public void setFinancingBusinessAgent(String financingBusinessAgent) {
		this.financingBusinessAgent = financingBusinessAgent;
	}

	public void setFinancingEnterprises(String financingEnterprises) {
		this.financingEnterprises = financingEnterprises;
	}

	public void setProjectAreaLocation(String projectAreaLocation) {
		this.projectAreaLocation = projectAreaLocation;
	}

	public void setPurposeOfTheLoans(String purposeOfTheLoans) {
		this.purposeOfTheLoans = purposeOfTheLoans;
	}

	/**
	 * Prints all seven fields in declaration order and shows unset ones as null, so a default
	 * instance gives "RiskControl [financingEnterprises=null, ..., currentCreditLines=null]".
	 */
	@Override
	public String toString() {
		return "RiskControl [financingEnterprises=" + financingEnterprises
				+ ", financingBusinessAgent=" + financingBusinessAgent
				+ ", projectAreaLocation=" + projectAreaLocation
				+ ", annualisedRates=" + annualisedRates
				+ ", purposeOfTheLoans=" + purposeOfTheLoans
				+ ", currentFinancingFullAmount=" + currentFinancingFullAmount
				+ ", currentCreditLines=" + currentCreditLines + "]";
	}
}
