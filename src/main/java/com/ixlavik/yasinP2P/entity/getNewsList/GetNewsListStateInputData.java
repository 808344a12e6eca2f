/*
 * Request parameters naming one message by newsID plus a type string. Both are set by the caller
 * after construction.
 */
package com.ixlavik.yasinP2P.entity.getNewsList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 站内信已读入参
 */
public class GetNewsListStateInputData extends BaseInputData {

	private static final long serialVersionUID = -2742085619552592070L;
	private String newsID;
	private String type;

	public String getNewsID() {
		return newsID;
	}

	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
