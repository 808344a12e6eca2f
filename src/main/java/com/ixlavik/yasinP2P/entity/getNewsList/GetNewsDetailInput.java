/*
 * Request parameters for one news detail, identified by newsID together with newsType. Both are
 * strings added to the common fields filled at construction.
 */
package com.ixlavik.yasinP2P.entity.getNewsList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 新闻详情入参
 */
public class GetNewsDetailInput extends BaseInputData {

	private static final long serialVersionUID = -576483878416016656L;
	private String newsID;
	private String newsType;

	public String getNewsID() {
		return newsID;
	}

	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}
}
