/*
 * Serializable holder for a real name and ID card number as strings. It only stores them and
 * applies no format check or masking.
 */
package com.ixlavik.yasinP2P.entity.getAuthUserInfo;

import java.io.Serializable;

/**
 * 实名认证信息
 */
public class MemberRealNameAuthApp implements Serializable {

	private static final long serialVersionUID = -3144737000926301645L;
	private String realName;
	private String idCard;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
}
