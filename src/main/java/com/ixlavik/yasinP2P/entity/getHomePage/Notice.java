/*
 * Serializable home page notice with id and title strings. It stores them as received, with no
 * checks.
 */
package com.ixlavik.yasinP2P.entity.getHomePage;

import java.io.Serializable;

/**
 * 首页公告
 */
public class Notice implements Serializable {

	private static final long serialVersionUID = 2661530546602071611L;
	private String id;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
