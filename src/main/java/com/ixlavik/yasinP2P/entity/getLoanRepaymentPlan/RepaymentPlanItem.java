/*
 * One row of a loan repayment plan, holding seven text values. Nothing is parsed or checked, so
 * amounts, dates, progress and status stay exactly as the caller set them.
 */
package com.ixlavik.yasinP2P.entity.getLoanRepaymentPlan;

/**
 * 借款还款计划项
 */
public class RepaymentPlanItem {
	private String title;
	private String date;
	private String progress;
	private String paidBx;
	private String fx;
	private String unpayBx;
	private String status;

	public RepaymentPlanItem() {
	}

	/**
	 * All seven parameters are strings matched by position. Swapping two, such as paidBx and
	 * unpayBx, still compiles and quietly stores each value in the other's field.
	 */
	public RepaymentPlanItem(String title, String date, String progress,
			String paidBx, String fx, String unpayBx, String status) {
		this.title = title;
		this.date = date;
		this.progress = progress;
		this.paidBx = paidBx;
		this.fx = fx;
		this.unpayBx = unpayBx;
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getPaidBx() {
		return paidBx;
	}

	public void setPaidBx(String paidBx) {
		this.paidBx = paidBx;
	}

	public String getFx() {
		return fx;
	}

	public void setFx(String fx) {
		this.fx = fx;
	}

	public String getUnpayBx() {
		return unpayBx;
	}

	public void setUnpayBx(String unpayBx) {
		this.unpayBx = unpayBx;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
