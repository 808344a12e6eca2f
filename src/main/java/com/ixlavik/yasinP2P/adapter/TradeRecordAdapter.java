/*
 * Binds TransactionRecord entries to rows inflated from trading_record_item, and reuses recycled
 * rows through a ViewHold tag. Each row shows the record's type, borrow name, time and amount as
 * received, and colours the amount text by its sign.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getTransactionRecord.TransactionRecord;

import java.util.ArrayList;

/**
 * 交易记录的Adapter
 */
public class TradeRecordAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The list is held by reference. A null list gives a count of zero, so no row is ever bound.
     */
    private final ArrayList<TransactionRecord> list;

    public TradeRecordAdapter(Context context, ArrayList<TransactionRecord> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns a new empty TransactionRecord; otherwise position must lie
        // within the list.
        return list == null ? new TransactionRecord() : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        // On the first bind the row is inflated and its four text views are cached in the tag. A
        // recycled row reads them back.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = inflater.inflate(R.layout.trading_record_item, parent, false);
            viewHold.mTradType = (TextView) convertView.findViewById(R.id.trading_type);
            viewHold.mTradTime = (TextView) convertView.findViewById(R.id.trading_time);
            viewHold.mTradMoney = (TextView) convertView.findViewById(R.id.trading_money);
            viewHold.tv_loan_title = (TextView) convertView.findViewById(R.id.tv_loan_title);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        TransactionRecord entity = list.get(position);
        String getType = entity.getType();
        if ("0".equals(getType)) {

        } else if ("1".equals(getType)) {

        } else if ("2".equals(getType)) {

        } else if ("3".equals(getType)) {

        } else if ("4".equals(getType)) {

        } else if ("5".equals(getType)) {

        }
        // The type string from the record is shown exactly as received.
        viewHold.mTradType.setText(entity.getType());
        viewHold.tv_loan_title.setText(entity.getBorrowName());
        viewHold.mTradTime.setText(entity.getTime());
        // Amounts below zero get one colour, and zero or positive amounts get the other. For
        // example, "-50.00" gets the first and "0" gets the second. A non-numeric amount throws
        // NumberFormatException, which is logged, and the colour the row already had is left in
        // place.
        try {
            if (Float.parseFloat(entity.getAmount()) < 0) {
                viewHold.mTradMoney.setTextColor(Color.rgb(23, 150, 17));
            } else {
                viewHold.mTradMoney.setTextColor(Color.rgb(233, 84, 97));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The amount text is set after the colour either way, so it appears even when parsing
        // failed.
        viewHold.mTradMoney.setText(entity.getAmount());
        return convertView;
    }

    /**
     * Caches one row's type, time, amount and title views. It is stored as the row's tag.
     */
    private static class ViewHold {

        TextView mTradType;

        TextView mTradTime;

        TextView mTradMoney;
        private TextView tv_loan_title;
    }

}
