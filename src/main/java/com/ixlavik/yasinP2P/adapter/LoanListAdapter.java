/*
 * Lists loan entries, each row showing the title, amount, status and a product label chosen from
 * substrings of the loan type. Rows are recycled through a holder stored on the view tag, and a
 * null list is treated as empty.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getLoanList.LoanListItem;

import java.util.List;

/**
 * 构建贷款列表的适配器
 * 
 */
public class LoanListAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private final List<LoanListItem> list;

	public LoanListAdapter(Context context, List<LoanListItem> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position then.
		return (list == null) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list an empty LoanListItem is returned instead of null.
		return (list == null) ? new LoanListItem() : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		if (convertView == null) {
			viewHold = new ViewHold();
			// Inflating with the parent but without attaching applies the parent's layout params
			// while leaving attachment to the list.
			convertView = inflater.inflate(R.layout.loan_money_item, parent,
					false);
			viewHold.mLoanName = (TextView) convertView
					.findViewById(R.id.loan_money);
			viewHold.mLoanMoney = (TextView) convertView
					.findViewById(R.id.loan_amount);
			viewHold.mLoanTime = (TextView) convertView
					.findViewById(R.id.expiration_time);

		
				viewHold.loan_type = (TextView) convertView
						.findViewById(R.id.loan_type);
			
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		LoanListItem entity = list.get(position);
		viewHold.mLoanName.setText(entity.getLoanTitle());
		viewHold.mLoanMoney.setText(entity.getLoanAmount());
		// The view named for expiration time shows the loan status.
		viewHold.mLoanTime.setText(entity.getLoanStatus());

		// Checked in order and the first marker found wins; a type containing none of the five
		// markers gets the last, default label, e.g. "sxd_type" matches the first branch.
		if (entity.getLoanType().contains("sxd_type")) {
			viewHold.loan_type.setText("速享贷");
		} else if (entity.getLoanType().contains("jsd_type")) {
			viewHold.loan_type.setText("金商贷");
		} else if (entity.getLoanType().contains("xxl_type")) {
			viewHold.loan_type.setText("薪享乐");
		} else if (entity.getLoanType().contains("gkx_type")) {
			viewHold.loan_type.setText("购开心");
		} else if (entity.getLoanType().contains("wkx_type")) {
			viewHold.loan_type.setText("沃开心");
		} else {
			viewHold.loan_type.setText("趣花呗");
		}
		
		return convertView;
	}

	private static class ViewHold {
		private TextView mLoanName;
		private TextView mLoanMoney;
		private TextView mLoanTime;
		TextView loan_type;
	}

}
