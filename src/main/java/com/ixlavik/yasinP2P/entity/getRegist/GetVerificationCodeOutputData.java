/*
 * Holds the code string returned by the verification code request.
 */
package com.ixlavik.yasinP2P.entity.getRegist;

/**
 * 获取短信验证码出参
 */
public class GetVerificationCodeOutputData {

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
