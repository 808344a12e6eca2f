package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/** 
 * @ClassName: ToGKXinputData 
 */
public class ToGKXinputData extends BaseInputData{
	/**
	 * String openCrowd 开放人群
	 */
	private String openCrowd="";
	
	/**
	 * String loanTitle 标题
	 */
	private String loanTitle="";
	
	/**
	 * String loanAmount 贷款金额
	 */
	private String loanAmount="";
	
	/**
	 * String borrowPeriod 借款期限
	 */
	private String borrowPeriod="";
	
	/**
	 * String poundage 手续费
	 */
	private String poundage="";
	
	/**
	 * String monthlyManagementFee 月度管理费
	 */
	private String monthlyManagementFee="";	
	
	/**
	 * String rwdApplyChannel	渠道
	 */
	private String rwdApplyChannel="";
	
	/**
	 * String repaymentType 还款方式
	 */
	private String repaymentType="";
	
	/**
	 * String borrowUse 借款用途	
	 */
	private String borrowUse="";
	
	/**
	 * String monthlyInterest 月利率
	 */
	private String monthlyInterest="";
	
	/**
	 * String loanDetailInfo	借款详细描述
	 */
	private String loanDetailInfo="";
		
	/**
	 * String coopBusiness 业务选择 
	 */
	private String coopBusiness ="";
	
	/**
	 * String salesCode 收益选择	
	 */
	private String salesCode ="";		

	/**
	 * String riskLevel 风险测评等级	
	 */
	private String riskLevel ="";

	/**
	 * String borrowId 记录ID
	 */
	private String borrowId ="";
	
	/**
	 * String id 记录ID
	 */
	private String id ="";

	/**
	 * @return openCrowd
	 */
	public String getOpenCrowd() {
		// Every field in this class starts as an empty string, so an unset value reads "" rather
		// than null. A setter called with null still stores null.
		return openCrowd;
	}

	/**
	 * @param openCrowd --String
	 */
	public void setOpenCrowd(String openCrowd) {
		this.openCrowd = openCrowd;
	}

	/**
	 * @return loanTitle
	 */
	public String getLoanTitle() {
		return loanTitle;
	}

	/**
	 * @param loanTitle --String
	 */
	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}

	/**
	 * @return loanAmount
	 */
	public String getLoanAmount() {
		// Amount kept as a raw string; no format, sign or range is checked here.
		return loanAmount;
	}

	/**
	 * @param loanAmount --String
	 */
	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}

	/**
	 * @return borrowPeriod
	 */
	public String getBorrowPeriod() {
		return borrowPeriod;
	}

	/**
	 * @param borrowPeriod --String
	 */
	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}

	/**
	 * @return poundage
	 */
	public String getPoundage() {
		return poundage;
	}

	/**
	 * @param poundage --String
	 */
	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}

	/**
	 * @return monthlyManagementFee
	 */
	public String getMonthlyManagementFee() {
		return monthlyManagementFee;
	}

	/**
	 * @param monthlyManagementFee --String
	 */
	public void setMonthlyManagementFee(String monthlyManagementFee) {
		this.monthlyManagementFee = monthlyManagementFee;
	}

	/**
	 * @return rwdApplyChannel
	 */
	public String getRwdApplyChannel() {
		return rwdApplyChannel;
	}

	/**
	 * @param rwdApplyChannel --String
	 */
	public void setRwdApplyChannel(String rwdApplyChannel) {
		this.rwdApplyChannel = rwdApplyChannel;
	}

	/**
	 * @return repaymentType
	 */
	public String getRepaymentType() {
		return repaymentType;
	}

	/**
	 * @param repaymentType --String
	 */
	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}

	/**
	 * @return borrowUse
	 */
	public String getBorrowUse() {
		return borrowUse;
	}

	/**
	 * @param borrowUse --String
	 */
	public void setBorrowUse(String borrowUse) {
		this.borrowUse = borrowUse;
	}

	/**
	 * @return monthlyInterest
	 */
	public String getMonthlyInterest() {
		// Rate kept as a raw string; no format or range is checked here.
		return monthlyInterest;
	}

	/**
	 * @param monthlyInterest --String
	 */
	public void setMonthlyInterest(String monthlyInterest) {
		this.monthlyInterest = monthlyInterest;
	}

	/**
	 * @return loanDetailInfo
	 */
	public String getLoanDetailInfo() {
		return loanDetailInfo;
	}

	/**
	 * @param loanDetailInfo --String
	 */
	public void setLoanDetailInfo(String loanDetailInfo) {
		this.loanDetailInfo = loanDetailInfo;
	}
	
	/**
	 * borrowId and id are separate fields with the same description, so setting one does not set
	 * the other.
	 */
	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getSalesCode() {
		return salesCode;
	}

	public void setSalesCode(String salesCode) {
		this.salesCode = salesCode;
	}

	public String getCoopBusiness() {
		return coopBusiness;
	}

	public void setCoopBusiness(String coopBusiness) {
		this.coopBusiness = coopBusiness;
	}
	
}
