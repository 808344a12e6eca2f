/*
 * Serializable code/label pair for unit information with the label in name. It matches
 * DataListItem's shape but is a distinct type.
 */
package com.ixlavik.yasinP2P.entity.getAuthWorkInfo;

import java.io.Serializable;

/**
 * 单位信息字典项（编码、名称）
 */
public class UnitItem_name implements Serializable {

	private static final long serialVersionUID = 5867147697629146121L;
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
