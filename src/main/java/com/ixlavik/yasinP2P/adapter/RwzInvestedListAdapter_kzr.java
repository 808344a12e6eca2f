/*
 * Binds each Myrwzlist entry of the given list to one row of rwz_inverst_listview_item_kzr for a
 * ListView. Recycled rows reuse a ViewHold stored in the row's tag. getView writes the entry's
 * text fields and turns the tv_myinverst_zqzr button on or off from the entry's isCanTransfer
 * value. That button opens MyClaim with the entry's id as the "BorrowId" extra. The list is stored
 * by reference, not copied, so changes the caller makes to it show up once the adapter is
 * notified.
 */
package com.ixlavik.yasinP2P.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.MyClaim;
import com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList.GetRwzInvestedProjectListItem;
import com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList.Myrwzlist;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class RwzInvestedListAdapter_kzr extends BaseAdapter {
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
	public RwzInvestedListAdapter_kzr(Context context,
			ArrayList<Myrwzlist> arrayList) {
		this.context = context;
		this.list = arrayList;
		// The inflater is built once here so that getView does not look it up for every row.
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns a new GetRwzInvestedProjectListItem rather than null;
		// otherwise it returns the Myrwzlist at that position.
		return list == null ? new GetRwzInvestedProjectListItem() : list
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an id follows the slot, not the entry, when the list
		// is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		// Only a newly inflated row pays for the findViewById lookups; a recycled row gets its
		// holder back from the tag in the else branch.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(R.layout.rwz_inverst_listview_item_kzr,
					parent, false);
			viewHold.tv_rwz_inverst_title = (TextView) convertView
					.findViewById(R.id.tv_rwz_inverst_title);
			viewHold.rwz_db = (TextView) convertView.findViewById(R.id.rwz_db);
			viewHold.tv_rwz_tbje = (TextView) convertView
					.findViewById(R.id.tv_rwz_tbje);
			viewHold.rwz_jkqx = (TextView) convertView
					.findViewById(R.id.rwz_jkqx);
			viewHold.rwz_yhbx = (TextView) convertView
					.findViewById(R.id.rwz_yhbx);
			viewHold.rwz_zt = (TextView) convertView.findViewById(R.id.rwz_zt);
			viewHold.rwz_whbx = (TextView) convertView
					.findViewById(R.id.rwz_whbx);
			viewHold.rwz_ht = (TextView) convertView.findViewById(R.id.rwz_ht);
			viewHold.rwz_ht.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			viewHold.tv_myinverst_zqzr = (TextView) convertView
					.findViewById(R.id.tv_myinverst_zqzr);

			// Storing the holder in the tag is what lets a recycled row skip the lookups above.
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		// Every view below is rewritten on each call, because a recycled row still shows the
		// values of whichever entry used it before.
		final Myrwzlist entry = list.get(position);

		// An isCanTransfer of "0" gives the orange stroke background and an enabled button; any
		// other value, e.g. "1", gives yuanjiao_glary and setEnabled(false). Both branches set
		// both the background and the enabled state, so a recycled row never keeps the old state.
		if (entry.getIsCanTransfer().equals("0")) {
			viewHold.tv_myinverst_zqzr
					.setBackgroundResource(R.drawable.strok_all_orange_full);
			viewHold.tv_myinverst_zqzr.setEnabled(true);
		} else {
			viewHold.tv_myinverst_zqzr
					.setBackgroundResource(R.drawable.yuanjiao_glary);
			viewHold.tv_myinverst_zqzr.setEnabled(false);
		}

		viewHold.tv_rwz_inverst_title.setText(entry.getBorrowTitle());
		viewHold.rwz_db.setText(entry.getAuthenticationType());
		viewHold.tv_rwz_tbje.setText(StringUtil.HasChinase(entry.getBidMoney()));
		// The period cell is built from two fields, borrowPeriod and repayTypeShowName, in one
		// StringUtil.HasChinase_qx call.
		viewHold.rwz_jkqx.setText(StringUtil.HasChinase_qx(
				entry.getBorrowPeriod(), entry.getRepayTypeShowName()));

		viewHold.rwz_yhbx.setText(StringUtil.HasChinase(entry.getYhbx()));
		// The status is passed through StringUtil.getconditionJudgeState instead of being shown
		// raw.
		viewHold.rwz_zt.setText(StringUtil.getconditionJudgeState(entry
				.getStatus()));
		viewHold.rwz_whbx.setText(StringUtil.HasChinase(entry.getWhbx()));
		// The listener is replaced on every bind so that the click captures this row's final
		// entry; a listener left over from the row's earlier use would send the wrong id.
		viewHold.tv_myinverst_zqzr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MyClaim.class);
				intent.putExtra("BorrowId", entry.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's TextViews so that findViewById runs only once per inflated row.
	 */
	private static class ViewHold {
		private TextView tv_rwz_inverst_title;
		private TextView rwz_db;
		private TextView tv_rwz_tbje;
		private TextView rwz_jkqx;
		private TextView rwz_yhbx;
		private TextView rwz_zt;
		private TextView rwz_whbx;
		private TextView rwz_ht;

		private TextView tv_myinverst_zqzr;
	}

}
