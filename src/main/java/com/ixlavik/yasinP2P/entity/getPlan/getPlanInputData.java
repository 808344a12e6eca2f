/*
 * Request for the repayment plan calculation. It extends BaseInputData with the loan amount,
 * yearly rate, borrowing period, service fee ratio, repayment type and two further values, all
 * held as strings.
 */
package com.ixlavik.yasinP2P.entity.getPlan;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 还款计划信息入参
 * 
 */
public class getPlanInputData extends BaseInputData {

	private static final long serialVersionUID = -6427509517184609539L;
	/**
	 * This field and the next four start as empty strings, so unset values read as "" rather than
	 * null; any numeric parsing of them must allow for an empty value.
	 */
	private String loanFunds ="";    //借款金额
	private String yearIr ="";//借款年利率
	private String borrowPeriod ="";	//借款期限
	private String serviceFeeScale ="";//服务费比率
	private String repaymentType = "";
	/**
	 * Unlike the fields above, this and dtype have no default and read as null until set.
	 */
	private String borrowTypeFlag ;
	private String dtype;
	
	
	
	
	public String getRepaymentType() {
		return repaymentType;
	}
	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}
	public String getLoanFunds() {
		return loanFunds;
	}
	public void setLoanFunds(String loanFunds) {
		this.loanFunds = loanFunds;
	}
	public String getYearIr() {
		return yearIr;
	}
	public void setYearIr(String yearIr) {
		this.yearIr = yearIr;
	}
	public String getBorrowPeriod() {
		return borrowPeriod;
	}
	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}
	public String getServiceFeeScale() {
		return serviceFeeScale;
	}
	public void setServiceFeeScale(String serviceFeeScale) {
		this.serviceFeeScale = serviceFeeScale;
	}
	public String getBorrowTypeFlag() {
		return borrowTypeFlag;
	}
	public void setBorrowTypeFlag(String borrowTypeFlag) {
		this.borrowTypeFlag = borrowTypeFlag;
	}
	public String getDtype() {
		return dtype;
	}
	public void setDtype(String dtype) {
		this.dtype = dtype;
	}
	
	
	
	

}
