/*
 * Serializable code/label pair for unit information with the label in dictionaryName. It matches
 * DictionaryListItem field for field but is a separate type, so neither can stand in for the
 * other.
 */
package com.ixlavik.yasinP2P.entity.getAuthWorkInfo;

import java.io.Serializable;

/**
 * 单位信息字典项（编码、字典名称）
 */
public class UnitItem_dictionaryName implements Serializable {

	private static final long serialVersionUID = -543893715181831940L;
	private String code;
	private String dictionaryName;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDictionaryName() {
		return dictionaryName;
	}

	public void setDictionaryName(String dictionaryName) {
		this.dictionaryName = dictionaryName;
	}
}
