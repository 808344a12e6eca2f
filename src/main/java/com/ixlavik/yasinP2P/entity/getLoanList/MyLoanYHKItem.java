/*
 * Holds one installment of a repayment schedule: planned and actual dates, planned principal and
 * interest, repaid amounts, and the fees and penalties for early or late payment. Every value is a
 * String with a bare getter and setter, and nothing computes totals, so any outstanding figure is
 * left to the caller. For example, planCapital "1000.00" and alreadyCapital "400.00" leave 600.00
 * of principal only after both are parsed. Unset fields read as null.
 */
package com.ixlavik.yasinP2P.entity.getLoanList;

public class MyLoanYHKItem {
	/**
	 * Dates are kept as text in whatever format the source sends, and no parsing happens here.
	 */
	private String planDate;// 计划时间
	private String realityDate;// 实际时间
	/**
	 * Stored as text, so a check must compare it with "1" rather than treat the value as a
	 * boolean.
	 */
	private String isRepay;// 是否还款（0:未还款;1:已还款）
	private String planCapital;// 计划本金
	private String planAccrual;// 计划利息
	private String realityCapital;// 已还本金
	private String realityAccrual;// 已还利息
	private String earlierInterest; // 提前还款利息
	private String overdueInterest;// 逾期利息
	private String overdueBreachFee;// 逾期违约费
	private String managementFee;// 管理费
	/**
	 * Separate from realityCapital even though both carry the same description. The class never
	 * copies or reconciles one into the other, so each must be set on its own.
	 */
	private String alreadyCapital;// 已还本金
	private String alreadyAccrual;// 已还利息
	private String alreadyManagementFee;// 已还管理费
	private String alreadyOverdueBreachFee;// 已还违约费
	/**
	 * Not checked against overdueInterest, so a repaid figure larger than the charge is stored as
	 * given.
	 */
	private String alreadyOverdueInterest;// 已还逾期利息

	public String getIsRepay() {
		return isRepay;
	}

	public void setIsRepay(String isRepay) {
		this.isRepay = isRepay;
	}

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public String getRealityDate() {
		return realityDate;
	}

	public void setRealityDate(String realityDate) {
		this.realityDate = realityDate;
	}

	public String getPlanCapital() {
		return planCapital;
	}

	public void setPlanCapital(String planCapital) {
		this.planCapital = planCapital;
	}

	public String getPlanAccrual() {
		return planAccrual;
	}

	public void setPlanAccrual(String planAccrual) {
		this.planAccrual = planAccrual;
	}

	public String getRealityCapital() {
		return realityCapital;
	}

	public void setRealityCapital(String realityCapital) {
		this.realityCapital = realityCapital;
	}

	public String getRealityAccrual() {
		return realityAccrual;
	}

	public void setRealityAccrual(String realityAccrual) {
		this.realityAccrual = realityAccrual;
	}

	public String getEarlierInterest() {
		return earlierInterest;
	}

	public void setEarlierInterest(String earlierInterest) {
		this.earlierInterest = earlierInterest;
	}

	public String getOverdueInterest() {
		return overdueInterest;
	}

	public void setOverdueInterest(String overdueInterest) {
		this.overdueInterest = overdueInterest;
	}

	public String getOverdueBreachFee() {
		return overdueBreachFee;
	}

	public void setOverdueBreachFee(String overdueBreachFee) {
		this.overdueBreachFee = overdueBreachFee;
	}

	public String getManagementFee() {
		return managementFee;
	}

	public void setManagementFee(String managementFee) {
		this.managementFee = managementFee;
	}

	public String getAlreadyCapital() {
		return alreadyCapital;
	}

	public void setAlreadyCapital(String alreadyCapital) {
		this.alreadyCapital = alreadyCapital;
	}

	public String getAlreadyAccrual() {
		return alreadyAccrual;
	}

	public void setAlreadyAccrual(String alreadyAccrual) {
		this.alreadyAccrual = alreadyAccrual;
	}

	public String getAlreadyManagementFee() {
		return alreadyManagementFee;
	}

	public void setAlreadyManagementFee(String alreadyManagementFee) {
		this.alreadyManagementFee = alreadyManagementFee;
	}

	public String getAlreadyOverdueBreachFee() {
		return alreadyOverdueBreachFee;
	}

	public void setAlreadyOverdueBreachFee(String alreadyOverdueBreachFee) {
		this.alreadyOverdueBreachFee = alreadyOverdueBreachFee;
	}

	public String getAlreadyOverdueInterest() {
		return alreadyOverdueInterest;
	}

	public void setAlreadyOverdueInterest(String alreadyOverdueInterest) {
		this.alreadyOverdueInterest = alreadyOverdueInterest;
	}

}
