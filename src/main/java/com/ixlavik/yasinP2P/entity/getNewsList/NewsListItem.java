/*
 * Serializable news or message entry: ID, title, content and the isNew flag. isNew is compared as
 * text, so only the exact string "0" makes NewsListAdapter draw the title in bold, and any other
 * value or null renders normally.
 */
package com.ixlavik.yasinP2P.entity.getNewsList;

import java.io.Serializable;

/**
 * 新闻/消息条目（isNew为"0"表示未读）
 */
public class NewsListItem implements Serializable {

	private static final long serialVersionUID = -8065268752542600469L;
	private String newsID;
	private String title;
	private String content;
	private String isNew;

	public String getNewsID() {
		return newsID;
	}

	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
}
