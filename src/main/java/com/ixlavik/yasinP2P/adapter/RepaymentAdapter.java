/*
 * Shows repayment plan items as rows of repay_schedule_item with date, title, paid amount and
 * status. getItem declares RepaymentPlanItem as its return type, so callers get the item without a
 * cast.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getLoanRepaymentPlan.RepaymentPlanItem;

import java.util.List;

public class RepaymentAdapter extends BaseAdapter {

	private final Context context;
	private final List<RepaymentPlanItem> list;
	private final LayoutInflater inflater;

	public RepaymentAdapter(Context context, List<RepaymentPlanItem> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RepaymentPlanItem getItem(int position) {
		// For a null list a new empty RepaymentPlanItem is returned instead of indexing.
		return list == null ? new RepaymentPlanItem() : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;

		// Views are looked up once per new row and kept in the tag; recycled rows reuse them.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(R.layout.repay_schedule_item, parent, false);

			viewHold.date = (TextView) convertView.findViewById(R.id.repay_time);
			viewHold.title = (TextView) convertView.findViewById(R.id.repay_project);
			viewHold.paidBx = (TextView) convertView.findViewById(R.id.repay_money);
			viewHold.status = (TextView) convertView.findViewById(R.id.repay_status);

			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		RepaymentPlanItem entity = list.get(position);
		// The date is shown in its toString form, so getDate must return non-null for every item.
		viewHold.date.setText(entity.getDate().toString());
		viewHold.title.setText(entity.getTitle());
		viewHold.paidBx.setText(entity.getPaidBx() );
		viewHold.status.setText(entity.getStatus());
		return convertView;
	}

	/**
	 * Only date, title, paidBx and status are looked up and filled in getView.
	 */
	private static class ViewHold {
		private TextView date, title, paidBx, unpayBx, fx, progress, status;
	}

}
