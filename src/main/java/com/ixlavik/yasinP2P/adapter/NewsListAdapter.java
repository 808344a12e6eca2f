/*
 * Feeds news items into a list view, reusing recycled rows and rendering a title in bold when its
 * isNew flag is the string "0", otherwise in normal weight. getCount treats a null list as empty,
 * but getItem and getView index the list directly, so they assume a non-null list and an in-range
 * position.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getNewsList.NewsListItem;

import java.util.ArrayList;

/**
 * 新闻、公告与站内信列表：未读（isNew 为 "0"）的标题加粗
 */
public class NewsListAdapter extends BaseAdapter {
	private final ArrayList<NewsListItem> list;
	private final LayoutInflater inflater;

	public NewsListAdapter(Context context, ArrayList<NewsListItem> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the view never asks getView for a position.
		return list == null ? 0 : list.size();
	}

	@Override
	public NewsListItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_item, parent, false);
		}
		NewsListItem item = list.get(position);
		TextView title = (TextView) convertView.findViewById(R.id.news_title);
		title.setText(item.getTitle());
		// The typeface is set on every bind because rows are recycled, and the NORMAL branch stops
		// a reused row from staying bold. Calling equals on the literal means a null isNew renders
		// normal instead of throwing.
		title.setTypeface(null, "0".equals(item.getIsNew()) ? Typeface.BOLD : Typeface.NORMAL);
		return convertView;
	}
}
