/*
 * Response wrapper holding a loan repayment plan as a list of RepaymentPlanItem rows. The list is
 * null until the setter or the one-argument constructor supplies it.
 */
package com.ixlavik.yasinP2P.entity.getLoanRepaymentPlan;

import java.util.ArrayList;

/**
 * 借款还款计划接口出参
 */
public class GetLoanRepaymentPlanOutputData {
	private ArrayList<RepaymentPlanItem> repaymentPlan;

	public GetLoanRepaymentPlanOutputData() {
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through this object.
	 */
	public GetLoanRepaymentPlanOutputData(
			ArrayList<RepaymentPlanItem> repaymentPlan) {
		this.repaymentPlan = repaymentPlan;
	}

	public ArrayList<RepaymentPlanItem> getRepaymentPlan() {
		return repaymentPlan;
	}

	public void setRepaymentPlan(ArrayList<RepaymentPlanItem> repaymentPlan) {
		this.repaymentPlan = repaymentPlan;
	}

}
