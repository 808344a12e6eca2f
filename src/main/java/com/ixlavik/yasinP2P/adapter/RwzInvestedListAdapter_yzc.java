/*
 * Shows Myrwzlist entries in rows of rwz_inverst_listview_item_yzc. Each row's views are cached in
 * a ViewHold attached to its tag. A bind writes the borrow title, authentication type, buy time
 * (formatted by StringUtil.CancleTime), buyer nickname, share count and buy money. The
 * tv_rwt_inverst_yzc_djck view starts a background StringUtil.RequestPDF call for the entry's id.
 * The list and context come from the constructor, and the list is stored without copying.
 */
package com.ixlavik.yasinP2P.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList.GetRwzInvestedProjectListItem;
import com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList.Myrwzlist;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class RwzInvestedListAdapter_yzc extends BaseAdapter {
	/** 上下文对象 */
	private final Context context;
	/** 布局加载器 */
	private final LayoutInflater inflater;
	/** 实例化对象很多,声明集合 */
	private final ArrayList<Myrwzlist> list;
	private String PDFurl;

	/**
	 * @param context
	 *            上下文对象
	 * @param arrayList
	 *            实例化对象的集合
	 */
	public RwzInvestedListAdapter_yzc(Context context,
			ArrayList<Myrwzlist> arrayList) {
		this.context = context;
		this.list = arrayList;
		// One inflater is created per adapter from the context that later goes to RequestPDF.
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list means no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns a new, empty GetRwzInvestedProjectListItem instead of
		// null.
		return list == null ? new GetRwzInvestedProjectListItem() : list
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		// A new row is inflated without attaching it to the parent (false), since the ListView
		// adds it itself; the lookups run only here.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(
					R.layout.rwz_inverst_listview_item_yzc, parent, false);
			viewHold.tv_rwt_inverst_yzc_djck = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_djck);
			viewHold.tv_rwt_inverst_yzc_title = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_title);
			viewHold.tv_rwt_inverst_yzc_danbao = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_danbao);
			viewHold.tv_rwt_inverst_yzc_cjsj = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_cjsj);
			viewHold.tv_rwt_inverst_yzc_gmr = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_gmr);
			viewHold.tv_rwt_inverst_yzc_gmfs = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_gmfs);
			viewHold.tv_rwt_inverst_yzc_gmje = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_gmje);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		// final lets the click listener keep this row's entity even after the row is recycled for
		// another position and rebound.
		final Myrwzlist entity = list.get(position);

		viewHold.tv_rwt_inverst_yzc_title.setText(entity.getBorrowTitle());
		viewHold.tv_rwt_inverst_yzc_danbao.setText(entity
				.getAuthenticationType());
		// The buy time is shown through StringUtil.CancleTime, not as the raw value from
		// getBuyTime.
		viewHold.tv_rwt_inverst_yzc_cjsj.setText(StringUtil.CancleTime(entity
				.getBuyTime()));
		viewHold.tv_rwt_inverst_yzc_gmr.setText(entity.getUserNic());
		// Appends the unit 份 to the share count, e.g. 5 becomes "5份".
		viewHold.tv_rwt_inverst_yzc_gmfs.setText(entity.getBuyShare() + "份");
		viewHold.tv_rwt_inverst_yzc_gmje.setText(StringUtil.HasChinase(entity
				.getBuyMoney()));
		// Re-set on every bind; otherwise a recycled row would keep a listener that holds an
		// earlier entry.
		viewHold.tv_rwt_inverst_yzc_djck
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The request runs on a fresh worker thread with the action
						// "downLoadContractForm", the entry id and the context, so the UI thread
						// is not blocked while it runs; each tap starts a new thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								StringUtil.RequestPDF("downLoadContractForm",
										entity.getId(), context);
							}
						}).start();

					}

				});
		return convertView;
	}

	/**
	 * Keeps one row's seven TextViews so that getView skips findViewById for recycled rows.
	 */
	private static class ViewHold {
		private TextView tv_rwt_inverst_yzc_title;
		private TextView tv_rwt_inverst_yzc_danbao;
		private TextView tv_rwt_inverst_yzc_cjsj;
		private TextView tv_rwt_inverst_yzc_gmr;
		private TextView tv_rwt_inverst_yzc_gmje;
		private TextView tv_rwt_inverst_yzc_gmfs;
		private TextView tv_rwt_inverst_yzc_djck;
	}

}
