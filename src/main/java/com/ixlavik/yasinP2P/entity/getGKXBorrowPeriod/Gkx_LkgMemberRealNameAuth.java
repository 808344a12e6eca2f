/*
 * Serializable real name and ID card pair with the same fields as MemberRealNameAuthApp but a
 * separate type. It stores the strings without checking them.
 */
package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

import java.io.Serializable;

/**
 * 实名认证信息
 */
public class Gkx_LkgMemberRealNameAuth implements Serializable {

	private static final long serialVersionUID = -5904129357040710516L;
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
