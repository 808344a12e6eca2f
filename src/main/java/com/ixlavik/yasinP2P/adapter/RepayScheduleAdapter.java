/*
 * Lists repayment periods from MyPeriods, each row showing the period and the getYhkeze text. Row
 * backgrounds alternate between a parsed tint and white by position.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getPlan.MyPeriods;

import java.util.ArrayList;

public class RepayScheduleAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<MyPeriods> list;
    private final LayoutInflater inflater;

    public RepayScheduleAdapter(Context context, ArrayList<MyPeriods> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // For a null list getItem returns an Integer 0 placeholder rather than a MyPeriods.
        return list == null ? Integer.valueOf(0) : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        // Inflate and cache views only for a new row; a recycled row returns its stored holder.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = inflater.inflate(R.layout.repay_schedule_item_new, parent, false);

            viewHold.tv_qs = (TextView) convertView.findViewById(R.id.tv_qs);
            viewHold.tv_yhkze = (TextView) convertView.findViewById(R.id.tv_yhkze);
            viewHold.ll_repay_bg = (LinearLayout) convertView.findViewById(R.id.ll_repay_bg);

            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        MyPeriods entity = list.get(position);
        // The background is set in both branches because recycled rows keep their previous color.
        // Even positions (0, 2, 4) get the tint and odd ones white, whatever row the view came
        // from.
        if (position % 2 == 0) {
            viewHold.ll_repay_bg.setBackgroundColor(Color.parseColor("#E9F7F8"));//#E9F7F8
        } else {
            viewHold.ll_repay_bg.setBackgroundColor(Color.WHITE);
        }
        viewHold.tv_qs.setText(entity.getPeriods());
        viewHold.tv_yhkze.setText(entity.getYhkeze());
        return convertView;
    }

    /**
     * Holds the two text views and the background layout of one row.
     */
    private static class ViewHold {
        private TextView tv_qs, tv_yhkze;
        private LinearLayout ll_repay_bg;
    }

}
