/*
 * Serializable code/label pair whose label is in name. DictionaryListItem has the same shape but
 * uses dictionaryName, so the two types are not interchangeable.
 */
package com.ixlavik.yasinP2P.entity.getAuthUserInfo;

import java.io.Serializable;

/**
 * 字典项（编码、名称）
 */
public class DataListItem implements Serializable {

	private static final long serialVersionUID = 2563153690152316259L;
	private String code;
	private String name;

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
}
