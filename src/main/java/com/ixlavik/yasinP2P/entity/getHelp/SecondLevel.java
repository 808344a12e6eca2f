/*
 * Serializable help-center entry pairing a title with a url. The url is kept as a string and is
 * not parsed or validated here.
 */
package com.ixlavik.yasinP2P.entity.getHelp;

import java.io.Serializable;

/**
 * 帮助中心二级条目
 */
public class SecondLevel implements Serializable {

	private static final long serialVersionUID = 7033893105174948505L;
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
