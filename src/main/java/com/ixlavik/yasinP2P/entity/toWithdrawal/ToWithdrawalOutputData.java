/*
 * Holds what the client needs to post a withdrawal form to the YeePay gateway: base URL, action
 * name, request payload and signature.
 */
package com.ixlavik.yasinP2P.entity.toWithdrawal;

/**
 * 提现出参（易宝表单）
 */
public class ToWithdrawalOutputData {

	private String yeePayBaseUrl;
	private String actionName;
	/**
	 * req and sign are passed on as a pair; this class neither builds the payload nor checks the
	 * signature against it.
	 */
	private String req;
	private String sign;

	public String getYeePayBaseUrl() {
		return yeePayBaseUrl;
	}

	public void setYeePayBaseUrl(String yeePayBaseUrl) {
		this.yeePayBaseUrl = yeePayBaseUrl;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getReq() {
		return req;
	}

	public void setReq(String req) {
		this.req = req;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
