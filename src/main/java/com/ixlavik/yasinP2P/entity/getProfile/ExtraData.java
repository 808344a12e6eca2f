/*
 * Serializable drop-down option with showCode, showName and showInfo strings. It holds values
 * only, and the code using it decides which one is shown and which is sent back.
 */
package com.ixlavik.yasinP2P.entity.getProfile;

import java.io.Serializable;

/**
 * 下拉选项（编码、名称、说明）
 */
public class ExtraData implements Serializable {

	private static final long serialVersionUID = -1232588299470739603L;
	private String showCode;
	private String showName;
	private String showInfo;

	public String getShowCode() {
		return showCode;
	}

	public void setShowCode(String showCode) {
		this.showCode = showCode;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getShowInfo() {
		return showInfo;
	}

	public void setShowInfo(String showInfo) {
		this.showInfo = showInfo;
	}
}
