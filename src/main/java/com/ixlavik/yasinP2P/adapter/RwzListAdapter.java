/*
 * Binds a list of RwzListItem entries to rows inflated from rwz_listview_item_main, and reuses
 * recycled rows through a ViewHold object kept in each row's tag. getView copies the entity's
 * fields into the row. Several values go through StringUtil.CancleChineseCharacters into a main
 * view and through StringUtil.GetcleChineseCharacters into a matching _2 view. The transfer rate
 * drives both the percent text, through showText, and the choice of one of seven invest_percent
 * progress drawables.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwzList.RwzListItem;

import java.util.ArrayList;

public class RwzListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The list is stored by reference, not copied, so later changes to it show only after the
     * owner calls notifyDataSetChanged. A null list makes getCount return zero, so no row is
     * requested.
     */
    private final ArrayList<RwzListItem> list;

    public RwzListAdapter(Context context, ArrayList<RwzListItem> list) {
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
        // With a null list this returns a new empty RwzListItem instead of null; otherwise
        // position must lie within the list.
        return list == null ? new RwzListItem() : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id does not follow its item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHold viewHold = null;
        // A new row is inflated and its child views are looked up once, then stored as its tag. A
        // recycled convertView already carries that holder, so the else branch only reads it back.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = inflater.inflate(R.layout.rwz_listview_item_main, parent, false);
            viewHold.tv_rwz_item_state = (TextView) convertView.findViewById(R.id.tv_rwz_item_state);
            viewHold.rwx_item_jd = (ImageView) convertView.findViewById(R.id.rwz_item_jd);
            viewHold.receiveRate_2 = (TextView) convertView.findViewById(R.id.receiveRate_2);
            viewHold.tv_repaymentType = (TextView) convertView.findViewById(R.id.repaymentType);
            viewHold.complateRate = (TextView) convertView.findViewById(R.id.tv_complateRate);
            viewHold.receiveRate = (TextView) convertView.findViewById(R.id.receiveRate);
            viewHold.projectTime = (TextView) convertView.findViewById(R.id.projectTime);
            viewHold.projectTime_2 = (TextView) convertView.findViewById(R.id.projectTime_2);
            viewHold.projectMoney = (TextView) convertView.findViewById(R.id.projectMoney);
            viewHold.remainCount = (TextView) convertView.findViewById(R.id.remainCount);
            viewHold.remainCount_2 = (TextView) convertView.findViewById(R.id.remainCount_2);
            viewHold.loanTitileName = (TextView) convertView.findViewById(R.id.projectName);
            viewHold.perValue = (TextView) convertView.findViewById(R.id.tv_every_price);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        RwzListItem entity = list.get(position);
        String complateRate;
        // TextUtils.isEmpty treats null and an empty string alike, so a missing transfer rate
        // becomes "0%". Both the percent text and the progress image below read this value.
        if (!TextUtils.isEmpty(entity.getTransferRate())) {
            complateRate = entity.getTransferRate();
        } else {
            complateRate = "0%";
        }
        viewHold.receiveRate.setText(StringUtil.CancleChineseCharacters(entity.getReceiveRate()));
        viewHold.projectTime.setText(entity.getProjectTime());
        viewHold.projectTime.setText(StringUtil.CancleChineseCharacters(entity.getProjectTime()));
        viewHold.projectTime_2.setText(StringUtil.GetcleChineseCharacters(entity.getProjectTime()));
        // showText cuts the rate to a whole percent, so "37.8%" is shown as "37%".
        viewHold.complateRate.setText(showText(complateRate));

        viewHold.projectMoney.setText(entity.getProjectMoney());
        // Shows the remaining count and the transfer total as "remaining/total", with each part
        // passed through CancleChineseCharacters.
        viewHold.remainCount.setText(StringUtil.CancleChineseCharacters(entity.getRemainCount()) + "/"
                + StringUtil.CancleChineseCharacters(entity.getTransferTotal()));
        viewHold.remainCount_2.setText(StringUtil.GetcleChineseCharacters(entity.getRemainCount()));
        viewHold.receiveRate_2.setText(StringUtil.GetcleChineseCharacters(entity.getReceiveRate()));
        viewHold.tv_repaymentType.setText(entity.getWarrantCompanyType());
        viewHold.loanTitileName.setText(entity.getLoanTitleName());
        viewHold.perValue.setText(entity.getPerValue());
        viewHold.tv_rwz_item_state.setText(entity.getStatus());
        
        // The rate, with its % sign removed, is cut to an int and placed in one range: (0,16],
        // (16,32], (32,50], (50,64], (64,80] or (80,100] pick invest_percent_2 through _7. Zero,
        // negative values and values above 100 pick invest_percent_1. For example, "45.6%" becomes
        // 45 and picks invest_percent_4, and "0.5%" becomes 0 and picks invest_percent_1. If the
        // rate does not parse, the exception is swallowed and the image is left unchanged.
        try {
            float float_complateRate = Float.parseFloat(complateRate.replace("%", ""));
            int inter_complateRate = (int) float_complateRate;
            if (inter_complateRate > 0 && inter_complateRate <= 16) {
                viewHold.rwx_item_jd.setImageResource(R.drawable.invest_percent_2);
            } else if (inter_complateRate > 16 && inter_complateRate <= 32) {
                viewHold.rwx_item_jd.setImageResource(R.drawable.invest_percent_3);
            } else if (inter_complateRate > 32 && inter_complateRate <= 50) {
                viewHold.rwx_item_jd.setImageResource(R.drawable.invest_percent_4);
            } else if (inter_complateRate > 50 && inter_complateRate <= 64) {
                viewHold.rwx_item_jd.setImageResource(R.drawable.invest_percent_5);
            } else if (inter_complateRate > 64 && inter_complateRate <= 80) {
                viewHold.rwx_item_jd.setImageResource(R.drawable.invest_percent_6);
            } else if (inter_complateRate > 80 && inter_complateRate <= 100) {
                viewHold.rwx_item_jd.setImageResource(R.drawable.invest_percent_7);
            } else {
                viewHold.rwx_item_jd.setImageResource(R.drawable.invest_percent_1);
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    // 将double类型的数据最小单位转成没有千分位的百分数
    private String showText(String text) {
        // s starts at "0%", so a null text or one that Double.parseDouble rejects still returns
        // "0%", because the exception is caught before s is replaced.
        String s = "0%";
        try {
            String str_canCent = text.replace("%", "");
            Double float_cancleUnit = Double.parseDouble(str_canCent);
            // intValue truncates toward zero instead of rounding, so 99.9 gives "99%" and -0.5
            // gives "0%".
            int inter_cancleUnit = float_cancleUnit.intValue();
            s = inter_cancleUnit + "%";
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Holds a row's child views so that a recycled row can be rebound without findViewById. One
     * instance lives in each row's tag.
     */
    private static class ViewHold {
        private TextView receiveRate;
        private TextView projectTime;
        private TextView projectTime_2;
        private TextView complateRate;
        private TextView projectMoney;
        private TextView remainCount;
        private TextView remainCount_2;
        private TextView receiveRate_2;
        private TextView tv_repaymentType;
        private TextView loanTitileName;
        private ImageView rwx_item_jd;
        private TextView perValue;
        private TextView tv_rwz_item_state;
    }

}
