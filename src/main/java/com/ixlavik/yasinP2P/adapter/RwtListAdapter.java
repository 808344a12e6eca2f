/*
 * Feeds a ListView with one row per RwtListItem, built from the rwt_listview_item_main layout.
 * getCount, getItem and getItemId read the shared list, and getView fills a row from the item at a
 * position. Inflated rows are reused through a ViewHold stored as the view's tag, so each bind
 * must set every field, including the progress bar and gift icon, or a recycled row keeps its old
 * values.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwtList.RwtListItem;
import com.ixlavik.yasinP2P.view.NumberProgressBar;

import java.util.ArrayList;

public class RwtListAdapter extends BaseAdapter{

    private final LayoutInflater inflater;

    private final Context context;

    /**
     * Held by reference, not copied; getCount and getItem treat a null list as empty.
     */
    private final ArrayList<RwtListItem> list;

    public RwtListAdapter(final Context context, final ArrayList<RwtListItem> list) {
        this.context = context;
        this.list = list;
        // Built once from the context and reused for every row inflation.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(final int position) {
        // With a null list this returns a new empty item rather than null; getCount is then 0, so
        // the ListView never binds a row for it.
        return list == null ? new RwtListItem() : list.get(position);
    }
    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHold viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHold();

            // Inflated only when no recycled row is offered; attachToRoot is false because the
            // ListView adds the row itself.
            convertView = inflater.inflate(R.layout.rwt_listview_item_main, parent, false);
            viewHolder.tv_rwt_syfs = (TextView) convertView.findViewById(R.id.tv_rwt_syfs);
            viewHolder.numberprogressbar = (NumberProgressBar) convertView.findViewById(R.id.numberprogressbar);
            viewHolder.projectName = (TextView) convertView.findViewById(R.id.projectName);
            viewHolder.tv_rwt_zfs = (TextView) convertView.findViewById(R.id.tv_rwt_zfs);
            viewHolder.tv_rwt_qx = (TextView) convertView.findViewById(R.id.tv_rwt_qx);
            
            viewHolder.tv_rwt_syl = (TextView) convertView.findViewById(R.id.tv_rwt_syl);
            viewHolder.tv_rwt_jj = (TextView) convertView.findViewById(R.id.tv_rwt_jj);
            viewHolder.totalAmount = (TextView) convertView.findViewById(R.id.totalAmount);
            viewHolder.rwt_gift = (ImageView)convertView.findViewById(R.id.iv_show_gift);
            // The holder rides on the tag so a recycled row skips the findViewById lookups.
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHold) convertView.getTag();
        }
       
        // No null check here, because getView is only reached for positions below getCount.
        RwtListItem entity = list.get(position);
        viewHolder.tv_rwt_syfs.setText(entity.getLeftBuyNum());
        viewHolder.tv_rwt_zfs.setText(entity.getTotalShare());
        viewHolder.tv_rwt_qx.setText(entity.getTerm());
        // A trailing plus follows the highest rate, so "12" shows as "12+".
        viewHolder.tv_rwt_syl.setText(entity.getHightestAnnualInterestRate()+"+");
        viewHolder.tv_rwt_jj.setText(entity.getLoyalInterestRate());
        // The amount is prefixed with the yuan sign, so "5000" shows as "￥5000".
        viewHolder.totalAmount.setText("￥"+entity.getTotalAmount());
        viewHolder.projectName.setText(entity.getTitle());
        
        
        // Progress arrives as text such as "42.5%". The sign is stripped, and the bar gets the
        // integer part (42) and the exact value (42.5). A null or non-numeric value is swallowed,
        // and the bar is reset to zero so a reused row does not keep its last progress.
        try{
            String progress=entity.getProgress().replace("%", "");
            float float_complateRate=Float.parseFloat(progress);
            double double_complateRate=Double.parseDouble(progress);
            int inter_complateRate=(int)float_complateRate;
            viewHolder.numberprogressbar.setProgress(inter_complateRate,double_complateRate);
        }catch (Exception e) {
            viewHolder.numberprogressbar.setProgress(0, 0);
        }
        

        // Only the exact text "1" shows the gift icon; null, "0" or anything else hides it, and
        // the explicit hide clears an icon left on a recycled row.
        if (entity.getHasGift() != null&&entity.getHasGift().equals("1")) {
            viewHolder.rwt_gift.setVisibility(View.VISIBLE);
        }else {
            viewHolder.rwt_gift.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so each rebind only sets content.
     */
    private static class ViewHold {
       
        private TextView projectName,tv_rwt_syfs,tv_rwt_zfs,tv_rwt_qx,tv_rwt_syl,tv_rwt_jj,totalAmount;
        private ImageView rwt_gift;
        private NumberProgressBar numberprogressbar;
    }

}
