/*
 * Serializable code/label pair whose label field is dictionaryName. Code reading it cannot switch
 * to DataListItem, which keeps the label in name.
 */
package com.ixlavik.yasinP2P.entity.getAuthUserInfo;

import java.io.Serializable;

/**
 * 字典项（编码、字典名称）
 */
public class DictionaryListItem implements Serializable {

	private static final long serialVersionUID = -7162517173194370843L;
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
