/*
 * Describes one row of a repayment plan, with the period, type and amount all kept as strings;
 * rows are collected in order in GetProjectDetailInfoOutputData's repaymentPlan list.
 */
package com.ixlavik.yasinP2P.entity.getProjectDetailInfo;

/**
 * 还款计划内部类
 * 
 */
public class RepaymentPlanItem {

	private String expectedRepaymentPeriod;// 预计还款期
	private String type; // 类型
	private String repaymentAmount;// 还款金额

	/**
	 * Leaves all three fields null until their setters are called.
	 */
	public RepaymentPlanItem() {
	}

	public RepaymentPlanItem(String expectedRepaymentPeriod, String type,
			String repaymentAmount) {
		super();
		this.expectedRepaymentPeriod = expectedRepaymentPeriod;
		this.type = type;
		this.repaymentAmount = repaymentAmount;
	}

	public String getExpectedRepaymentPeriod() {
		return expectedRepaymentPeriod;
	}

	public String getRepaymentAmount() {
		return repaymentAmount;
	}

	public String getType() {
		return type;
	}

	public void setExpectedRepaymentPeriod(String expectedRepaymentPeriod) {
		this.expectedRepaymentPeriod = expectedRepaymentPeriod;
	}

	public void setRepaymentAmount(String repaymentAmount) {
		this.repaymentAmount = repaymentAmount;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The label reads "RepaymentPlan [" rather than the class name; a default instance prints
	 * "RepaymentPlan [expectedRepaymentPeriod=null, type=null, repaymentAmount=null]".
	 */
	@Override
	public String toString() {
		return "RepaymentPlan [expectedRepaymentPeriod="
				+ expectedRepaymentPeriod + ", type=" + type
				+ ", repaymentAmount=" + repaymentAmount + "]";
	}
}
