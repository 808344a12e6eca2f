/*
 * Bundles a project's detail response from three parts: a DetailInfo summary, a RiskControl block
 * and an ordered repayment plan. It only holds the references it is given and does not check them.
 */
package com.ixlavik.yasinP2P.entity.getProjectDetailInfo;

import java.util.ArrayList;

public class GetProjectDetailInfoOutputData {

	private DetailInfo detailInfo;
	private RiskControl riskControl;
	/**
	 * Its setter and the constructor require the concrete ArrayList type; it is null until set, so
	 * readers cannot assume an empty list.
	 */
	private ArrayList<RepaymentPlanItem> repaymentPlan;

	public GetProjectDetailInfoOutputData() {
		super();
	}


	public GetProjectDetailInfoOutputData(DetailInfo detailInfo,
			RiskControl riskControl, ArrayList<RepaymentPlanItem> repaymentPlan) {
		super();
		this.detailInfo = detailInfo;
		this.riskControl = riskControl;
		this.repaymentPlan = repaymentPlan;
	}


	public DetailInfo getDetailInfo() {
		return detailInfo;
	}

	public ArrayList<RepaymentPlanItem> getRepaymentPlan() {
		return repaymentPlan;
	}

	public RiskControl getRiskControl() {
		return riskControl;
	}

	public void setDetailInfo(DetailInfo detailInfo) {
		this.detailInfo = detailInfo;
	}

	public void setRepaymentPlan(ArrayList<RepaymentPlanItem> repaymentPlan) {
		this.repaymentPlan = repaymentPlan;
	}

	public void setRiskControl(RiskControl riskControl) {
		this.riskControl = riskControl;
	}

}
