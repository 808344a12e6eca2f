/*
 * Serializable bean pairing an authentication name with its date. Both are kept as plain strings,
 * so no parsing or format check happens in this class.
 */
package com.ixlavik.yasinP2P.entity.getRwzDetailInfo;

import java.io.Serializable;

/**
 * 任我转认证信息
 */
public class AuthInfoList implements Serializable {

	private static final long serialVersionUID = 6115668253278374360L;
	private String authName;
	/**
	 * Holds date text in whatever format the sender supplies.
	 */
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
