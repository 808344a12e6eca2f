/*
 * Request to open a YeePay account, carrying the user's real name and identity card number.
 */
package com.ixlavik.yasinP2P.entity.yeePayToRegister;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 开通易宝账户入参
 */
public class GetUserRegisterInfoInputData extends BaseInputData {

	private static final long serialVersionUID = -3946449147104920056L;
	private String realName;
	/**
	 * Not validated here; IdcardUtils.validateCard can check the number before it is set.
	 */
	private String idCardNo;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
}
