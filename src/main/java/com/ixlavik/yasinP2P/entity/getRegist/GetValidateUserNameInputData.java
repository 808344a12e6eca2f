/*
 * Request parameters adding a userName string to the common fields. The name is stored as given,
 * without trimming or checks.
 */
package com.ixlavik.yasinP2P.entity.getRegist;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 校验用户名入参
 */
public class GetValidateUserNameInputData extends BaseInputData {

	private static final long serialVersionUID = 1636332794256594562L;
	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
