/*
 * Holds the gateway URL, request payload and signature for account opening. Unlike the recharge
 * and withdrawal outputs, it has no action name.
 */
package com.ixlavik.yasinP2P.entity.yeePayToRegister;

/**
 * 开通易宝账户出参
 */
public class GetUserRegisterInfoOutputData {

	private String yeePayBaseUrl;
	private String req;
	private String sign;

	public String getYeePayBaseUrl() {
		return yeePayBaseUrl;
	}

	public void setYeePayBaseUrl(String yeePayBaseUrl) {
		this.yeePayBaseUrl = yeePayBaseUrl;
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
