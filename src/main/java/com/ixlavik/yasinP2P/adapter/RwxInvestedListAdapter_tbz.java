/*
 * Binds Mylist entries to a compact invested-project row showing the borrow period with the
 * repayment type, the bid money, the title, the authentication type and the borrow status. It uses
 * the same ViewHold-in-tag recycling as the _syz adapter, but with a different layout and no click
 * handling. Items are read straight from the list passed in, which is kept by reference.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.Mylist;
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.RwxListItem;

import java.util.ArrayList;

public class RwxInvestedListAdapter_tbz extends BaseAdapter {
	/**
	 * May be null; getCount then reports zero rows, so getView is not called.
	 */
	private final ArrayList<Mylist> list;
	private final Context context;
	private final LayoutInflater inflater;

	public RwxInvestedListAdapter_tbz(Context context, ArrayList<Mylist> list,
			int ChildPageNo) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);

	}

	@Override
	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return (list == null) ? new RwxListItem() : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		// Inflates and looks up children only for a fresh row. Recycled rows reuse the tagged
		// ViewHold, and all five texts are reset below.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(
					R.layout.rwx_inverst_listview_item_main_tbz, parent, false);
			viewHold.projectTime = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_jkqx);
			viewHold.projectMoney = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_monery);
			viewHold.projectName = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_title);
			viewHold.warrantCompanyName = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_danbao);
			viewHold.tv_rwx_inverst_state = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_state);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		final Mylist entity = list.get(position);

		// Period and repayment type are merged by HasChinase_qx, while the bid money goes through
		// HasChinase.
		viewHold.projectTime.setText(StringUtil.HasChinase_qx(
				entity.getBorrowPeriod(), entity.getRepayTypeShowName()));
		viewHold.projectMoney.setText(StringUtil.HasChinase(entity
				.getBidMoney()));
		viewHold.projectName.setText(entity.getBorrowTitle());
		viewHold.warrantCompanyName.setText(entity.getAuthenticationType());
		viewHold.tv_rwx_inverst_state.setText(entity
				.getBorrowStatus());
		return convertView;
	}

	/**
	 * Holds the five text views of one row.
	 */
	private static class ViewHold {
		private TextView warrantCompanyName; // 担保方
		private TextView projectTime; // 项目期限
		private TextView projectMoney; // 项目金额
		private TextView projectName; // 项目名称
		private TextView tv_rwx_inverst_state; // 项目状态

	}
}
