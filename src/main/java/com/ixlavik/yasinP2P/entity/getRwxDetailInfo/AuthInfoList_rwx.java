/*
 * Serializable pair of authName and date strings. The date is kept as text, so any parsing or
 * ordering is done by the caller.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

import java.io.Serializable;

/**
 * 任我选认证信息
 */
public class AuthInfoList_rwx implements Serializable {

	private static final long serialVersionUID = -370855001304193095L;
	private String authName;
	private String date;

	public String getAuthName() {
		return authName;
	}

	public void setAuthName(String authName) {
		this.authName = authName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
