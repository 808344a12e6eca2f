/*
 * Adapts a list of first-level help entries to rows showing each entry's title, reusing recycled
 * row views. A null list is shown as empty.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getHelp.Level1;

import java.util.ArrayList;

/**
 * 帮助中心一级列表：每行显示一级标题
 */
public class HelpLevelAdapter extends BaseAdapter {
	private final ArrayList<Level1> list;
	private final LayoutInflater inflater;

	public HelpLevelAdapter(Context context, ArrayList<Level1> list) {
		// The list is held by reference, so changes to the caller's list appear once the caller
		// calls notifyDataSetChanged.
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are never asked for a position in
		// it.
		return list == null ? 0 : list.size();
	}

	@Override
	public Level1 getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused, and only the title text is reset for each position.
			convertView = inflater.inflate(R.layout.help_center_level_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.level1_item)).setText(list.get(position).getTitle());
		return convertView;
	}
}
