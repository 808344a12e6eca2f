/*
 * Binds Myrwzlist entries to rows of rwz_inverst_listview_item_zrz, reusing recycled rows through
 * a ViewHold stored as the row tag. A bind fills the title and guarantee type, and passes the bid
 * money, transfer money and per-share value through StringUtil.HasChinase. It joins the borrow
 * period with the repayment type through StringUtil.HasChinase_qx, shows the transfer coefficient
 * through HasChinasePercent, and writes the transferred and remaining shares as given. The
 * tv_cancle_zr view opens CancleClaim with the entry's id under the "bidId" key.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.CancleClaim;
import com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList.GetRwzInvestedProjectListItem;
import com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList.Myrwzlist;

import java.util.ArrayList;

/**
 * 转让中项目的适配器
 */
public class RwzInvestedListAdapter_zrz extends BaseAdapter {
	/** 上下文对象 */
	private final Context context;
	/** 布局加载器 */
	private final LayoutInflater inflater;
	/** 实例化对象很多,声明集合 */
	private final ArrayList<Myrwzlist> list;

	/**
	 * @param context
	 *            上下文对象
	 * @param arrayList
	 *            实例化对象的集合
	 */
	public RwzInvestedListAdapter_zrz(Context context,
			ArrayList<Myrwzlist> arrayList) {
		this.context = context;
		this.list = arrayList;
		// The inflater comes from the same context later used to start CancleClaim.
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list gives a count of zero, so the ListView requests no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns a new GetRwzInvestedProjectListItem; otherwise it returns
		// the Myrwzlist at the given position.
		return list == null ? new GetRwzInvestedProjectListItem() : list
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, so it does not stay with an entry when the list changes
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		// Inflates and looks up the ten views only for a new row; otherwise the holder comes from
		// the tag set at inflation.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(
					R.layout.rwz_inverst_listview_item_zrz, parent, false);
			viewHold.rwz_inverst_zrz_title = (TextView) convertView
					.findViewById(R.id.rwz_inverst_zrz_title);
			viewHold.rwz_inverst_zrz_danbao = (TextView) convertView
					.findViewById(R.id.rwz_inverst_zrz_danbao);
			viewHold.rwz_inverst_zrz_tbje = (TextView) convertView
					.findViewById(R.id.rwz_inverst_zrz_tbje);
			viewHold.rwz_inverst_zrz_jkqx = (TextView) convertView
					.findViewById(R.id.rwz_inverst_zrz_jkqx);
			viewHold.rwz_inverst_zrz_zcje = (TextView) convertView
					.findViewById(R.id.rwz_inverst_zrz_zcje);
			viewHold.rwz_inverst_zrz_zrfs = (TextView) convertView
					.findViewById(R.id.rwz_inverst_zrz_zrfs);
			viewHold.rwz_inverst_zrz_zrxs = (TextView) convertView
					.findViewById(R.id.rwz_inverst_zrz_zrxs);
			viewHold.rwz_inverst_zrz_syfs = (TextView) convertView
					.findViewById(R.id.rwz_inverst_zrz_syfs);
			viewHold.rwz_inverst_zrz_mfjz = (TextView) convertView
					.findViewById(R.id.rwz_inverst_zrz_mfjz);
			viewHold.tv_cancle_zr = (TextView) convertView
					.findViewById(R.id.tv_cancle_zr);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		// final so that the cancel listener can capture this row's entry.
		final Myrwzlist entity = list.get(position);

		// For a null entry the row is returned without changes: a recycled row keeps the previous
		// entry's texts and cancel listener, and a new row shows the layout's defaults.
		if (entity != null) {
			viewHold.rwz_inverst_zrz_title.setText(entity.getBorrowTitle());
			viewHold.rwz_inverst_zrz_danbao.setText(entity
					.getAuthenticationType());
			viewHold.rwz_inverst_zrz_tbje.setText(StringUtil.HasChinase(entity
					.getBidMoney()));
			// The period cell combines borrowPeriod with repayTypeShowName in a single
			// StringUtil.HasChinase_qx call.
			viewHold.rwz_inverst_zrz_jkqx.setText(StringUtil.HasChinase_qx(
					entity.getBorrowPeriod(), entity.getRepayTypeShowName()));
			viewHold.rwz_inverst_zrz_zcje.setText(StringUtil.HasChinase(entity
					.getTransferMoney()));
			viewHold.rwz_inverst_zrz_zrfs.setText(entity.getTransferShare());
			// The transfer coefficient goes through StringUtil.HasChinasePercent, unlike the money
			// fields, which go through HasChinase.
			viewHold.rwz_inverst_zrz_zrxs.setText(StringUtil
					.HasChinasePercent(entity.getTransferCoefficient()));
			viewHold.rwz_inverst_zrz_syfs.setText(entity.getSurplusShare());
			viewHold.rwz_inverst_zrz_mfjz.setText(StringUtil.HasChinase(entity
					.getShareMoney()));
			// Replaced on every non-null bind so that the click cancels this row's entry; the id
			// travels as the "bidId" extra for CancleClaim to read.
			viewHold.tv_cancle_zr.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, CancleClaim.class);
					intent.putExtra("bidId", entity.getId());
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	/**
	 * Caches the ten TextViews of one row so that each findViewById runs once per inflated view.
	 */
	private static class ViewHold {
		private TextView rwz_inverst_zrz_title;
		private TextView rwz_inverst_zrz_danbao;
		private TextView rwz_inverst_zrz_tbje;
		private TextView rwz_inverst_zrz_jkqx;
		private TextView rwz_inverst_zrz_zcje;
		private TextView rwz_inverst_zrz_zrfs;
		private TextView rwz_inverst_zrz_zrxs;
		private TextView rwz_inverst_zrz_syfs;
		private TextView rwz_inverst_zrz_mfjz;
		private TextView tv_cancle_zr;
	}

}
