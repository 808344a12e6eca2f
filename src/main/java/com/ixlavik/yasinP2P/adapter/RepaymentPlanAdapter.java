/*
 * Backs a ListView of RepaymentPlanItem rows. getView inflates repay_plan_item only when no
 * recycled view is offered and looks up its six TextViews into a ViewHold. It stores that holder
 * as the view's tag, so later calls reuse it instead of searching the layout again.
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

import java.util.ArrayList;

public class RepaymentPlanAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<RepaymentPlanItem> list;
	private final LayoutInflater inflater;

	public RepaymentPlanAdapter(Context context,
			ArrayList<RepaymentPlanItem> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		// A null list reports zero rows, so getView's direct list.get is reached only for a real
		// list.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list == null ? new RepaymentPlanItem() : list
				.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		// A recycled convertView already carries the ViewHold from its own inflation, so the cast
		// on getTag relies on every row view coming from this branch.
		if (null == convertView) {
			viewHold = new ViewHold();
			convertView = inflater
					.inflate(R.layout.repay_plan_item, parent, false);
			viewHold.rate = (TextView) convertView
					.findViewById(R.id.plan_rate);
			viewHold.perPrincipal = (TextView) convertView
					.findViewById(R.id.plan_perPrincipal);
			viewHold.rangeNum = (TextView) convertView
					.findViewById(R.id.plan_rangeNum);
			viewHold.perInterest = (TextView) convertView
					.findViewById(R.id.plan_perInterest);
			viewHold.serviceCharge = (TextView) convertView
					.findViewById(R.id.plan_serviceCharge);
			viewHold.repaymentTotal = (TextView) convertView
					.findViewById(R.id.plan_repaymentTotal);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		
		RepaymentPlanItem item = list.get(position);

		return convertView;

	}

	private static class ViewHold {
		private TextView rate;
		private TextView perPrincipal;
		private TextView rangeNum;
		private TextView perInterest;
		private TextView serviceCharge;
		private TextView repaymentTotal;
	}

}
