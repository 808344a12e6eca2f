/*
 * Response wrapper for a list of NewsListItem. list stays null until set, and NewsListAdapter's
 * getCount treats that as zero rows.
 */
package com.ixlavik.yasinP2P.entity.getNewsList;

import java.util.ArrayList;

/**
 * 站内信列表出参
 */
public class GetNewsListArarmOutputData {

	private ArrayList<NewsListItem> list;

	public ArrayList<NewsListItem> getList() {
		return list;
	}

	public void setList(ArrayList<NewsListItem> list) {
		this.list = list;
	}
}
