/*
 * Binds invested-project rows (Mylist entries) to an inflated item layout for a ListView.
 * Looked-up child views are cached in a ViewHold stored as the row's tag, so recycled rows skip
 * findViewById. getView fills in the borrow period with the repayment type, the bid money, the
 * title, the authentication type, dates and the getYhbx and getWhbx amounts. Clicking the contract
 * block starts a background thread chain that calls StringUtil.RequestPDF with the row's borrow id
 * and the adapter's context.
 */
package com.ixlavik.yasinP2P.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.Mylist;
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.RwxListItem;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class RwxInvestedListAdapter_syz extends BaseAdapter {
	/**
	 * Held by reference, not copied, and may be null; getCount then reports zero rows, so the
	 * ListView never asks getView for a position.
	 */
	private final ArrayList<Mylist> list;
	private final Context context;
	private final LayoutInflater inflater;

	/**
	 * The inflater is built once from the given context and reused for every row.
	 */
	public RwxInvestedListAdapter_syz(Context context, ArrayList<Mylist> list,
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
		// A null convertView means no recycled row is available, so a new layout is inflated and
		// its children are looked up once. Otherwise the ViewHold saved as the tag is reused, and
		// every field below is overwritten so no text stays from the row's previous item.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(
					R.layout.rwx_inverst_listview_item_main_syz, parent, false);
			viewHold.projectTime = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_jkqx);
			viewHold.projectMoney = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_monery);
			viewHold.tv_rwx_inverst_title = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_title);
			viewHold.warrantCompanyName = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_danbao);
			viewHold.tv_rwx_inverst_data = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_data);
			viewHold.tv_rwx_inverst_yhbx = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_yhbx);
			viewHold.tv_rwx_inverst_whbx = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_whbx);
			viewHold.tv_rwx_inverst_jkht = (LinearLayout) convertView
					.findViewById(R.id.tv_rwx_inverst_jkck);
			viewHold.tv_rwx_inverst_xyhkr = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_xyhkr);
			viewHold.tv_rwx_inverst_dqr = (TextView) convertView
					.findViewById(R.id.tv_rwx_inverst_dqr);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		// Final because the click listener below captures it. Each rebinding replaces the
		// listener, so a recycled row requests the contract of the item it currently shows.
		final Mylist entity = list.get(position);
		// 借款合同点击事件
		viewHold.tv_rwx_inverst_jkht.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 开启
				new Thread(new Runnable() {

					@Override
					public void run() {
						// The outer thread only starts this inner one, which makes the request off
						// the main thread using the captured item's borrow id.
						new Thread(new Runnable() {

							@Override
							public void run() {
								// 请求借款合同PDF
								StringUtil.RequestPDF("downLoadContractForm",
										entity.getBorrowId(), context);
							}
						}).start();
					}
				}).start();
			}
		});

		// HasChinase_qx combines the period and the repayment type name into one label; the money
		// fields here and below each go through HasChinase.
		viewHold.projectTime.setText(StringUtil.HasChinase_qx(
				entity.getBorrowPeriod(), entity.getRepayTypeShowName()));
		viewHold.projectMoney.setText(StringUtil.HasChinase(entity
				.getBidMoney()));
		viewHold.tv_rwx_inverst_title.setText(entity.getBorrowTitle());
		viewHold.warrantCompanyName.setText(entity.getAuthenticationType());
		viewHold.tv_rwx_inverst_data
				.setText(entity.getLongPicketageTime());
		viewHold.tv_rwx_inverst_yhbx.setText(StringUtil.HasChinase(entity
				.getYhbx()));
		viewHold.tv_rwx_inverst_whbx.setText(StringUtil.HasChinase(entity
				.getWhbx()));
		viewHold.tv_rwx_inverst_xyhkr.setText(entity
				.getPlanDate());
		viewHold.tv_rwx_inverst_dqr.setText(entity
				.getLastPlanDate());
		return convertView;
	}

	/**
	 * Child views of one inflated row, kept as that row's tag.
	 */
	private static class ViewHold {
		private TextView tv_rwx_inverst_data;
		private TextView warrantCompanyName; // 担保方
		private TextView projectTime; // 项目期限
		private TextView projectMoney; // 项目金额
		private TextView tv_rwx_inverst_title; // 投资标题
		private TextView tv_rwx_inverst_whbx;
		private TextView tv_rwx_inverst_yhbx;
		private LinearLayout tv_rwx_inverst_jkht; // 借款合同
		private TextView tv_rwx_inverst_xyhkr;
		private TextView tv_rwx_inverst_dqr;

	}
}
