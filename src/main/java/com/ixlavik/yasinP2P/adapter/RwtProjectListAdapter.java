/*
 * Feeds a ListView with one row per RwtItem from the rwt_list_item layout, reusing rows through a
 * ViewHold kept in the view tag. getView first takes the item, then finds or reuses the holder,
 * then derives fallbacks for an empty rate or funding percentage and writes every field. Rate,
 * project time and money each appear twice: the same text goes through
 * StringUtil.CancleChineseCharacters for the first view and StringUtil.GetcleChineseCharacters for
 * its _2 twin.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getInvestMainPage.RwtItem;

import java.util.ArrayList;

public class RwtProjectListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private final Context context;

    /**
     * Held by reference, not copied; getCount and getItem treat null as an empty list.
     */
    private final ArrayList<RwtItem> list;

    public RwtProjectListAdapter(final Context context, final ArrayList<RwtItem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(final int position) {
        // A null list yields a fresh empty RwtItem instead of null.
        return list == null ? new RwtItem() : list.get(position);
    }
    @Override
    public long getItemId(final int position) {
        // The position is the id, so ids shift when the list changes.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHold viewHolder = null;

        // Read before the view is prepared; valid only for positions below getCount, which the
        // ListView respects.
        final RwtItem entity = list.get(position);
        if (convertView == null) {
            viewHolder = new ViewHold();

            convertView = inflater.inflate(R.layout.rwt_list_item, parent, false);
            viewHolder.receiveRate = (TextView) convertView.findViewById(R.id.receiveRate);
            viewHolder.projectTime = (TextView) convertView.findViewById(R.id.projectTime);
            viewHolder.projectMoney = (TextView) convertView.findViewById(R.id.projectMoney);
            viewHolder.receiveRate_2 = (TextView) convertView.findViewById(R.id.receiveRate_2);
            viewHolder.projectTime_2 = (TextView) convertView.findViewById(R.id.projectTime_2);
            viewHolder.projectMoney_2 = (TextView) convertView.findViewById(R.id.projectMoney_2);

            viewHolder.remainCount = (TextView) convertView.findViewById(R.id.remainCount);
            viewHolder.totalCount = (TextView) convertView.findViewById(R.id.totalCount);
            viewHolder.complateRate = (TextView) convertView.findViewById(R.id.complateRate);
            viewHolder.projectName = (TextView) convertView.findViewById(R.id.projectName);
            viewHolder.expirteTime = (TextView) convertView.findViewById(R.id.expirteTime);
            viewHolder.repaymentType = (TextView) convertView.findViewById(R.id.repaymentType);
            // Storing the holder lets later binds of this row skip findViewById.
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHold) convertView.getTag();
        }
        String receiveRate;
        // An empty or null rate is replaced by a fixed fallback text, which then goes through the
        // same two StringUtil helpers as a real rate.
        if (!TextUtils.isEmpty(entity.getMaxReceiveRate())) {
            receiveRate = entity.getMaxReceiveRate();
        }
        else {

            receiveRate = "0" + " * 100" + " + %";
        }

        // 筹款百分比
        String complateRate;
        if (!TextUtils.isEmpty(entity.getComplateRate())) {
            complateRate = entity.getComplateRate();
        }
        else {

            // The funding percentage is shown raw below, so its fallback is a plain zero percentage.
            complateRate = "0%";
        }

        // Empty or null time and money become "" before reaching the helpers, so the helpers
        // always receive a non-null string here.
        viewHolder.receiveRate.setText(StringUtil.CancleChineseCharacters(receiveRate));
        viewHolder.projectTime.setText(StringUtil.CancleChineseCharacters(!TextUtils.isEmpty(entity.getProjectTime()) ? entity.getProjectTime() : ""));
        viewHolder.projectMoney.setText(StringUtil.CancleChineseCharacters(!TextUtils.isEmpty(entity.getProjectMoney()) ? entity.getProjectMoney()
                : ""));
        // The _2 views receive the same three values, passed through GetcleChineseCharacters
        // instead.
        viewHolder.receiveRate_2.setText(StringUtil.GetcleChineseCharacters(receiveRate));
        viewHolder.projectTime_2.setText(StringUtil.GetcleChineseCharacters(!TextUtils.isEmpty(entity.getProjectTime()) ? entity.getProjectTime()
                : ""));
        viewHolder.projectMoney_2.setText(StringUtil.GetcleChineseCharacters(!TextUtils.isEmpty(entity.getProjectMoney()) ? entity.getProjectMoney()
                : ""));

        // Counts are shown unchanged, or blank when empty, so a recycled row never keeps another
        // item's counts.
        viewHolder.remainCount.setText(!TextUtils.isEmpty(entity.getRemainCount()) ? entity.getRemainCount() : "");
        viewHolder.totalCount.setText(!TextUtils.isEmpty(entity.getTotalCount()) ? entity.getTotalCount() : "");
        viewHolder.complateRate.setText(complateRate);
        // These three are set straight from the item, with no emptiness check.
        viewHolder.projectName.setText(entity.getProjectName());
        viewHolder.expirteTime.setText(entity.getExpirteTime());
        viewHolder.repaymentType.setText(entity.getRepaymentType());
        
        return convertView;
    }

    /**
     * Holds the row's twelve text views so rebinding needs no lookups.
     */
    private static class ViewHold {

        private TextView receiveRate;
        private TextView projectTime;
        private TextView projectMoney;
        private TextView receiveRate_2;
        private TextView projectTime_2;
        private TextView projectMoney_2;
        private TextView totalCount;
        private TextView remainCount;
        private TextView complateRate;
        private TextView projectName, expirteTime, repaymentType;
    }

}
