/*
 * Response wrapper for the news list call, holding NewsListItem entries. The list is null until
 * the setter or the one-argument constructor supplies it, and the constructor keeps the given list
 * itself, not a copy.
 */
package com.ixlavik.yasinP2P.entity.getNewsList;

import java.util.ArrayList;

/**
 * 新闻列表接口出参
 */
public class GetNewsListOutputData {
	private ArrayList<NewsListItem> newsList;

	public GetNewsListOutputData() {
	}

	public GetNewsListOutputData(ArrayList<NewsListItem> newsList) {
		this.newsList = newsList;
	}

	public ArrayList<NewsListItem> getNewsList() {
		return newsList;
	}

	public void setNewsList(ArrayList<NewsListItem> newsList) {
		this.newsList = newsList;
	}

}
