/*
 * Password-recovery request pairing an account name with a phone number on top of BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.resetPassword;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 找回密码入参
 */
public class ResetPasswordInputData extends BaseInputData {

	private static final long serialVersionUID = 4323270591068468890L;
	private String account;
	/**
	 * Kept as raw text; nothing here checks its format or matches it to the account.
	 */
	private String phone;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
