/*
 * Adapts a list of second-level help entries to rows showing each entry's title. It inflates the
 * same row layout and fills the same text view id as the first-level adapter, and treats a null
 * list as empty.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getHelp.SecondLevel;

import java.util.ArrayList;

/**
 * 帮助中心二级列表：每行显示二级标题，点击后打开其网页
 */
public class HelpSecondLevelAdapter extends BaseAdapter {
	private final ArrayList<SecondLevel> list;
	private final LayoutInflater inflater;

	public HelpSecondLevelAdapter(Context context, ArrayList<SecondLevel> list) {
		// The list is held by reference; changes appear after the caller calls
		// notifyDataSetChanged.
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView never index into it.
		return list == null ? 0 : list.size();
	}

	@Override
	public SecondLevel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused, and only the title is rewritten for each position.
			convertView = inflater.inflate(R.layout.help_center_level_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.level1_item)).setText(list.get(position).getTitle());
		return convertView;
	}
}
