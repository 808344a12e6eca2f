/*
 * Request parameters adding the phone string for a code request. It is stored as given and not
 * validated here.
 */
package com.ixlavik.yasinP2P.entity.getRegist;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 获取短信验证码入参
 */
public class GetVerificationCodeInputData extends BaseInputData {

	private static final long serialVersionUID = -8930208848580741006L;
	private String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
