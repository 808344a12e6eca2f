/*
 * Password-change request carrying the current and the new password. Per the class comment, both
 * are expected as digests.
 */
package com.ixlavik.yasinP2P.entity.modifyPassword;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 修改密码入参（均为MD5）
 */
public class ModifyPasswordInputData extends BaseInputData {

	private static final long serialVersionUID = 8060713612979042321L;
	private String password;
	/**
	 * Stored exactly as set; this class does not compare newPassword with password or check its
	 * strength.
	 */
	private String newPassword;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
