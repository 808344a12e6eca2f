/*
 * Response for the loan fee calculation, extending BaseOutputData with the computed figures as
 * text. It carries the borrowTime, service fee and its rate, interest and its rate, and fee and
 * round values. A second group covers the initial service fee, monthly charges and total cost. No
 * arithmetic happens here: whatever computes the fees fills these through the setters, and each
 * field stays null until set.
 */
package com.ixlavik.yasinP2P.entity.getLoancount;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

/***
 * 借款费用计算出参实体
 * 
 */
public class GetLoanCountoutPutData extends BaseOutputData {

	private static final long serialVersionUID = -8562531125746251273L;
	private String borrowTime;
	private String serviceRateString; // 服务费百分比
	private String serviceFee; // 服务费
	/**
	 * Each rate is stored as its own text next to its amount, and the two are set separately, so
	 * nothing here keeps a rate and its amount consistent.
	 */
	private String rateString; // 利息百分比
	private String returnFee; // 利息
	private String fee;
	private String round;

	/**
	 * Held as a string rather than a boolean, so readers must compare it against whatever text the
	 * writer stores; unset means null.
	 */
	private String calculatorGkxBorrowTool; // 是否启用管理费、账户管理费等计算工具

	private String initialServerRateFee; // 初始服务费率
	/**
	 * The accessors are named getNitialServerFee and setNitialServerFee, so the bean property name
	 * is nitialServerFee, and any mapping by name must use that spelling.
	 */
	private String nitialServerFee; // 初始服务费
	private String monthManageFee; // 月账户管理费
	private String monthRateFee; // 月综合利率管理费
	private String totalBorrowFee; // 成本总费用

	public String getBorrowTime() {
		return borrowTime;
	}

	public void setBorrowTime(String borrowTime) {
		this.borrowTime = borrowTime;
	}

	public String getServiceRateString() {
		return serviceRateString;
	}

	public void setServiceRateString(String serviceRateString) {
		this.serviceRateString = serviceRateString;
	}

	public String getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	public String getRateString() {
		return rateString;
	}

	public void setRateString(String rateString) {
		this.rateString = rateString;
	}

	public String getReturnFee() {
		return returnFee;
	}

	public void setReturnFee(String returnFee) {
		this.returnFee = returnFee;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getRound() {
		return round;
	}

	public String getCalculatorGkxBorrowTool() {
		return calculatorGkxBorrowTool;
	}

	public void setCalculatorGkxBorrowTool(String calculatorGkxBorrowTool) {
		this.calculatorGkxBorrowTool = calculatorGkxBorrowTool;
	}

	public void setRound(String round) {
		this.round = round;
	}

	public String getInitialServerRateFee() {
		return initialServerRateFee;
	}

	public void setInitialServerRateFee(String initialServerRateFee) {
		this.initialServerRateFee = initialServerRateFee;
	}

	public String getNitialServerFee() {
		return nitialServerFee;
	}

	public void setNitialServerFee(String nitialServerFee) {
		this.nitialServerFee = nitialServerFee;
	}

	public String getMonthManageFee() {
		return monthManageFee;
	}

	public void setMonthManageFee(String monthManageFee) {
		this.monthManageFee = monthManageFee;
	}

	public String getMonthRateFee() {
		return monthRateFee;
	}

	public void setMonthRateFee(String monthRateFee) {
		this.monthRateFee = monthRateFee;
	}

	public String getTotalBorrowFee() {
		return totalBorrowFee;
	}

	public void setTotalBorrowFee(String totalBorrowFee) {
		this.totalBorrowFee = totalBorrowFee;
	}
	
	

}
