/*
 * Fills rows of rwz_inverst_listview_item_wgmdzq from a list of Myrwzlist entries. Each row's
 * TextViews are cached in a ViewHold kept in the row tag, so recycled rows skip the lookups. Each
 * bind writes the entry's old borrow title, authentication type, time limit, share count, old user
 * nickname and buy money. It also sets tv_rwt_inverst_yzc_djck so that a click runs
 * StringUtil.RequestPDF for the entry's id on a new thread.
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
public class RwzInvestedListAdapter_wgmdzq extends BaseAdapter {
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
	public RwzInvestedListAdapter_wgmdzq(Context context,
			ArrayList<Myrwzlist> arrayList) {
		this.context = context;
		this.list = arrayList;
		// The inflater is created once for all rows from the same context that is later passed to
		// RequestPDF.
		this.inflater = LayoutInflater.from(this.context);
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not asked for any.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns a new GetRwzInvestedProjectListItem; otherwise it returns
		// the Myrwzlist at the position.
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
		// Inflation and the seven lookups happen only for a new row; a recycled row takes its
		// holder from the tag.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(
					R.layout.rwz_inverst_listview_item_wgmdzq, parent, false);
			viewHold.tv_rwt_inverst_yzc_djck = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_djck);
			viewHold.tv_rwt_inverst_yzc_title = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_title);
			viewHold.tv_rwt_inverst_yzc_danbao = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_danbao);
			viewHold.tv_rwt_inverst_yzc_gmqx = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_gmqx);
			viewHold.tv_rwt_inverst_yzc_yzqr = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_yzqr);
			viewHold.tv_rwt_inverst_yzc_gmfs = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_gmfs);
			viewHold.tv_rwt_inverst_yzc_gmje = (TextView) convertView
					.findViewById(R.id.tv_rwt_inverst_yzc_gmje);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		// The entry is final so that the click listener below can capture it; every field is
		// rewritten, so no value from a recycled row's earlier entry stays visible.
		final Myrwzlist entity = list.get(position);
		viewHold.tv_rwt_inverst_yzc_title.setText(entity.getOldBorrowTitle());
		viewHold.tv_rwt_inverst_yzc_danbao.setText(entity
				.getAuthenticationType());
		viewHold.tv_rwt_inverst_yzc_gmqx.setText(entity.getTimeLimit());
		// The share count is joined with the unit 份, so a buyShare of 3 shows as "3份".
		viewHold.tv_rwt_inverst_yzc_gmfs.setText(entity.getBuyShare() + "份");
		viewHold.tv_rwt_inverst_yzc_yzqr.setText(entity.getOldUserNic());
		viewHold.tv_rwt_inverst_yzc_gmje.setText(StringUtil.HasChinase(entity
				.getBuyMoney()));
		// The listener is set again on each bind so that the click uses this row's entity, not the
		// one from the row's earlier use.
		viewHold.tv_rwt_inverst_yzc_djck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // RequestPDF runs on a new worker thread, not the UI thread, with the literal
                // action "downLoadContractForm", the entry id and the adapter's context. Each tap
                // starts its own thread, so quick repeated taps send repeated requests.
                new Thread(new Runnable() {
					@Override
					public void run() {
						StringUtil.RequestPDF("downLoadContractForm", entity
								.getId(), context);
					}
				}).start();		
			}
		});
		return convertView;
	}

	/**
	 * Caches the seven TextViews of one row, filled once at inflation and read back through the
	 * tag.
	 */
	private static class ViewHold {
		private TextView tv_rwt_inverst_yzc_title;
		private TextView tv_rwt_inverst_yzc_danbao;
		private TextView tv_rwt_inverst_yzc_gmqx;
		private TextView tv_rwt_inverst_yzc_yzqr;
		private TextView tv_rwt_inverst_yzc_gmje;
		private TextView tv_rwt_inverst_yzc_gmfs;
		private TextView tv_rwt_inverst_yzc_djck;
	}

}
