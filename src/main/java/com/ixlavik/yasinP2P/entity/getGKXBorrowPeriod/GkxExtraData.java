/*
 * Serializable merchant entry with code, name and riskLevel as strings. riskLevel is stored as
 * received, and no ordering or range is enforced here.
 */
package com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod;

import java.io.Serializable;

/**
 * 合作商户
 */
public class GkxExtraData implements Serializable {

	private static final long serialVersionUID = 2904288464529973154L;
	private String code;
	private String name;
	private String riskLevel;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}
}
