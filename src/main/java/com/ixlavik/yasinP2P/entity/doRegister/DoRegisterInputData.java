/*
 * Registration request parameters: password, phone, code and identifyCode as plain strings on top
 * of the inherited common fields. Nothing is validated here, and the setters store whatever they
 * receive, including null.
 */
package com.ixlavik.yasinP2P.entity.doRegister;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 注册入参
 */
public class DoRegisterInputData extends BaseInputData {

	private static final long serialVersionUID = -600099572797224734L;
	private String password;
	private String phone;
	private String code;
	private String identifyCode;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIdentifyCode() {
		return identifyCode;
	}

	public void setIdentifyCode(String identifyCode) {
		this.identifyCode = identifyCode;
	}
}
