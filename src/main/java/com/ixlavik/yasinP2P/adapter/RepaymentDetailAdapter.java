/*
 * Shows per-period repayment details from LoanDetailInfo in rows of repay_detail_item. Each row
 * has planned and actual dates, planned and actual capital and accrual, and the earlierInterest,
 * overdueInterest, overdueBreachFee and managementFee values. Each of the eleven text views is
 * filled straight from its matching getter, with no formatting.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRepaymentDetailInfo.LoanDetailInfo;

import java.util.List;

public class RepaymentDetailAdapter extends BaseAdapter {

	private final Context context;
	private final List<LoanDetailInfo> list;
	private final LayoutInflater inflater;

	public RepaymentDetailAdapter(Context context, List<LoanDetailInfo> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView never indexes a null list.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// For a null list a new empty LoanDetailInfo is returned instead of indexing.
		return list == null ? new LoanDetailInfo() : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		// New rows are inflated and their eleven views cached in the tag; recycled rows reuse that
		// holder.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(R.layout.repay_detail_item, parent, false);

			viewHold.period = (TextView) convertView.findViewById(R.id.period);
			viewHold.planDate = (TextView) convertView.findViewById(R.id.planDate);
			viewHold.realityDate = (TextView) convertView.findViewById(R.id.realityDate);
			viewHold.planCapital = (TextView) convertView.findViewById(R.id.planCapital);
			viewHold.planAccrual = (TextView) convertView.findViewById(R.id.planAccrual);
			viewHold.realityCapital = (TextView) convertView.findViewById(R.id.realityCapital);
			viewHold.realityAccrual = (TextView) convertView.findViewById(R.id.realityAccrual);
			viewHold.earlierInterest = (TextView) convertView.findViewById(R.id.earlierInterest);
			viewHold.overdueInterest = (TextView) convertView.findViewById(R.id.overdueInterest);
			viewHold.overdueBreachFee = (TextView) convertView.findViewById(R.id.overdueBreachFee);
			viewHold.managementFee = (TextView) convertView.findViewById(R.id.managementFee);

			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		// Every view is set on each bind, so a recycled row shows none of its previous values;
		// elements must be non-null.
		LoanDetailInfo entity = list.get(position);
		viewHold.period.setText(entity.getPeriod());
		viewHold.planDate.setText(entity.getPlanDate());
		viewHold.realityDate.setText(entity.getRealityDate());
		viewHold.planCapital.setText(entity.getPlanCapital());
		viewHold.planAccrual.setText(entity.getPlanAccrual());
		viewHold.realityCapital.setText(entity.getRealityCapital());
		viewHold.realityAccrual.setText(entity.getRealityAccrual());

		viewHold.earlierInterest.setText(entity.getEarlierInterest());
		viewHold.overdueInterest.setText(entity.getOverdueInterest());
		viewHold.overdueBreachFee.setText(entity.getOverdueBreachFee());
		viewHold.managementFee.setText(entity.getManagementFee());
		return convertView;
	}

	/**
	 * Holds one row's eleven text views and is kept as the row's tag.
	 */
	private static class ViewHold {
		private TextView period, planDate, planCapital, planAccrual, realityDate, realityCapital, realityAccrual, earlierInterest, overdueInterest, overdueBreachFee, managementFee;
	}

}
