/*
 * Binds repayment-management rows into a list view: each row shows the loan title, its status, the
 * amount due this period and the repayment date. The amount is passed through
 * StringUtil.HasChinase before its label is prefixed. A row is inflated only when no recycled view
 * is offered; otherwise the existing view is refilled.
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
import com.ixlavik.yasinP2P.entity.getRepaymentManageList.LoanInfoList;

import java.util.ArrayList;

/**
 * 还款管理表的适配器（每行一笔还款中的借款）
 */
public class RepaymentManagementAdapter extends BaseAdapter {

	private final ArrayList<LoanInfoList> list;
	private final LayoutInflater inflater;

	public RepaymentManagementAdapter(Context context, ArrayList<LoanInfoList> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is not called for it.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.loan_money_item, parent, false);
		}
		// All four text fields are written on every call, so a recycled row never keeps the
		// previous loan's values.
		LoanInfoList item = list.get(position);
		((TextView) convertView.findViewById(R.id.loan_money)).setText(item.getLoanTitle());
		((TextView) convertView.findViewById(R.id.loan_type)).setText(item.getLoanStatus());
		((TextView) convertView.findViewById(R.id.loan_amount)).setText("本期应还 " + StringUtil.HasChinase(item.getRepayAmount()));
		((TextView) convertView.findViewById(R.id.expiration_time)).setText("还款日 " + item.getPlanDate());
		return convertView;
	}
}
