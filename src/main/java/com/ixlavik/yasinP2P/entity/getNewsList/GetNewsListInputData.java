/*
 * Request parameters adding a type string. pageNo and pageSize come from BaseInputData and are 0
 * unless set.
 */
package com.ixlavik.yasinP2P.entity.getNewsList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 新闻列表入参（分页见BaseInputData）
 */
public class GetNewsListInputData extends BaseInputData {

	private static final long serialVersionUID = -322899094038829711L;
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
