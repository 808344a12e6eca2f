/*
 * Binds RwzItem entries to rows inflated from rwz_list_item, and reuses recycled rows through a
 * ViewHold stored in each view's tag. getView splits the rate, term, money, remaining count and
 * per-value fields through StringUtil.CancleChineseCharacters into main views and through
 * StringUtil.GetcleChineseCharacters into matching _2 or _unit views. It copies status, title,
 * credit level and transfer number unchanged. It keeps no state beyond the list it is given.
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
import com.ixlavik.yasinP2P.entity.getInvestMainPage.RwzItem;

import java.util.ArrayList;

/**
 * 主界面债权转让的Adapter
 */
public class RwzProjectListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The list is held by reference. A null list gives a count of zero, so getView is never asked
     * for a row.
     */
    private final ArrayList<RwzItem> list;

    public RwzProjectListAdapter(Context context, ArrayList<RwzItem> list) {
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
        // With a null list this returns a new empty RwzItem instead of null; otherwise position
        // must lie within the list.
        return list == null ? new RwzItem() : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is not tied to a particular item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        // The first bind inflates the row and caches its views in a new holder set as the tag.
        // Later binds of a recycled row reuse that tag.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = inflater.inflate(R.layout.rwz_list_item, parent, false);
            viewHold.receiveRate = (TextView) convertView.findViewById(R.id.rwz_receiveRate);
            viewHold.projectTime = (TextView) convertView.findViewById(R.id.rwz_projectTime);
            viewHold.projectMoney = (TextView) convertView.findViewById(R.id.rwz_projectMoney);

            viewHold.receiveRate_2 = (TextView) convertView.findViewById(R.id.rwz_receiveRate_2);
            viewHold.projectTime_2 = (TextView) convertView.findViewById(R.id.rwz_projectTime_2);
            viewHold.projectMoney_2 = (TextView) convertView.findViewById(R.id.rwz_projectMoney_2);

            viewHold.remainCount = (TextView) convertView.findViewById(R.id.rwz_remainCount);
            viewHold.remainCount_unit = (TextView) convertView.findViewById(R.id.rwz_remainCount_unit);
            viewHold.status = (TextView) convertView.findViewById(R.id.rwz_status);
            viewHold.loanTitileName = (TextView) convertView.findViewById(R.id.rwz_loanTitileName);
            viewHold.creditLevel = (TextView) convertView.findViewById(R.id.rwz_creditLevel);
            viewHold.perValue = (TextView) convertView.findViewById(R.id.rwz_perValue);
            viewHold.transferNum = (TextView) convertView.findViewById(R.id.rwz_transferNum);
            viewHold.perValue_unit = (TextView) convertView.findViewById(R.id.rwz_perValue_unit);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // The entity is read directly from list, not through getItem. This works because getCount
        // is zero when list is null.
        RwzItem entity = list.get(position);
        viewHold.receiveRate.setText(entity.getReceiveRate());
        viewHold.projectTime.setText(entity.getProjectTime());
        viewHold.projectMoney.setText(entity.getProjectMoney());

        // These calls replace the raw text set just above with the CancleChineseCharacters part of
        // each value. The GetcleChineseCharacters part goes to the _2 views next.
        viewHold.receiveRate.setText(StringUtil.CancleChineseCharacters(entity.getReceiveRate()));
        viewHold.projectTime.setText(StringUtil.CancleChineseCharacters(entity.getProjectTime()));
        viewHold.projectMoney.setText(StringUtil.CancleChineseCharacters(entity.getProjectMoney()));

        viewHold.receiveRate_2.setText(StringUtil.GetcleChineseCharacters(entity.getReceiveRate()));
        viewHold.projectTime_2.setText(StringUtil.GetcleChineseCharacters(entity.getProjectTime()));
        viewHold.projectMoney_2.setText(StringUtil.GetcleChineseCharacters(entity.getProjectMoney()));

        // Only the CancleChineseCharacters part of the remaining count goes here. Its
        // GetcleChineseCharacters part goes to remainCount_unit further down.
        viewHold.remainCount.setText(StringUtil.CancleChineseCharacters(entity.getRemainCount()));

        viewHold.status.setText(entity.getStatus());
        viewHold.loanTitileName.setText(entity.getLoanTitleName());
        viewHold.creditLevel.setText(entity.getCreditLevel());
        // perValue is split the same way: the main part goes here and the second part goes to
        // perValue_unit.
        viewHold.perValue.setText(StringUtil.CancleChineseCharacters(entity.getPerValue()));
        viewHold.perValue_unit.setText(StringUtil.GetcleChineseCharacters(entity.getPerValue()));
        viewHold.remainCount_unit.setText(StringUtil.GetcleChineseCharacters(entity.getRemainCount()));
        viewHold.transferNum.setText(entity.getTransferNum());
        return convertView;
    }

    /**
     * Caches the fourteen child views of one row. One instance is stored as each row's tag.
     */
    private static class ViewHold {
        private TextView receiveRate;
        private TextView projectTime;
        private TextView projectMoney;

        private TextView receiveRate_2;
        private TextView projectTime_2;
        private TextView projectMoney_2;

        private TextView remainCount;
        private TextView remainCount_unit;
        private TextView status;
        private TextView loanTitileName;
        private TextView creditLevel;
        private TextView perValue;
        private TextView perValue_unit;
        private TextView transferNum;
    }
}
