/*
 * Login request carrying a user name and a password string on top of BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.login;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 登录入参（密码为MD5）
 */
public class LoginInputData extends BaseInputData {

	private static final long serialVersionUID = -1521659512618890501L;
	private String userName;
	/**
	 * This class does no hashing, so callers must set the already-digested value the class comment
	 * asks for.
	 */
	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
