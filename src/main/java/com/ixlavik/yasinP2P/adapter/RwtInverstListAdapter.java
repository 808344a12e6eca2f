/*
 * Backs a ListView of RwtListItem projects. getView inflates rwt_inverst_listview_item_main only
 * when no view is recycled and keeps its six TextViews in a ViewHold stored as the view's tag. On
 * every call it writes the item's name, money, rate, time and count into those views.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwtInvestedProjectList.RwtListItem;

import java.util.ArrayList;

public class RwtInverstListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<RwtListItem> list;
	private final LayoutInflater inflater;

	public RwtInverstListAdapter(Context context, ArrayList<RwtListItem> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView's list.get is called only while list exists.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? new RwtListItem() : list
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched before the recycle check; this relies on position being below getCount, which is
		// 0 for a null list.
		RwtListItem entity = list.get(position);
		ViewHold viewHolder = null;
		if (null == convertView) {
			viewHolder = new ViewHold();
			convertView = inflater.inflate(R.layout.rwt_inverst_listview_item_main,
					parent, false);
			viewHolder.tv_rwt_inverst_title = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_title);
			viewHolder.tv_rwt_inverst_jhje = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_jhje);
			viewHolder.tv_rwt_inverst_yqnhsyl = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yqnhsyl);
			viewHolder.tv_rwt_inverst_qx = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_qx);
			viewHolder.tv_rwt_inverst_zdctfs = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_zdctfs);
			viewHolder.tv_rwt_inverst_zgctfs = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_zgctfs);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHold) convertView.getTag();
		}
		// All six texts are set on every call, so a recycled row never keeps the previous item's
		// values. Each getter's value is shown exactly as returned, with no formatting.
		viewHolder.tv_rwt_inverst_title.setText(entity.getProjectName());
		viewHolder.tv_rwt_inverst_jhje.setText(entity.getProjectMoney());
		viewHolder.tv_rwt_inverst_yqnhsyl.setText(entity.getMaxReceiveRate());
		viewHolder.tv_rwt_inverst_qx.setText(entity.getProjectTime());
		viewHolder.tv_rwt_inverst_zdctfs.setText(entity.getRemainCount());
		viewHolder.tv_rwt_inverst_zgctfs.setText(entity.getRemainCount());
		return convertView;
	}

	private static class ViewHold {
		private TextView tv_rwt_inverst_title;
		private TextView tv_rwt_inverst_jhje;
		private TextView tv_rwt_inverst_yqnhsyl;
		private TextView tv_rwt_inverst_qx;
		private TextView tv_rwt_inverst_zdctfs;
		private TextView tv_rwt_inverst_zgctfs;

	}
}
