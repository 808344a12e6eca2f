/*
 * Request parameters adding phoneNumber. GetVerificationCodeInputData names its field phone
 * instead, so the two request types are not interchangeable.
 */
package com.ixlavik.yasinP2P.entity.getRegist;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 校验手机号入参
 */
public class GetvalidatePhoneNumberInputData extends BaseInputData {

	private static final long serialVersionUID = 3916584810184743098L;
	private String phoneNumber;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
