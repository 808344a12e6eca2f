/*
 * Feeds a ListView with one row per RwxListItem from the rwx_listview_item layout, reusing rows
 * through a ViewHold in the view tag. getView sets rate, time and money twice each through two
 * StringUtil helpers, shows a truncated completion percentage, picks a status stamp from the
 * item's state code and sizes a progress strip to the completion. The completion text drives three
 * steps in turn: the percentage label, the "100.00%" full case and the strip width, so a change to
 * its format affects all three.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.RwxListItem;
import com.ixlavik.yasinP2P.utils.ScreenDimenUtil;

import java.util.ArrayList;

public class RwxInvestedListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private final Context context;

    /**
     * Held by reference, not copied; getCount and getItem treat null as empty.
     */
    private final ArrayList<RwxListItem> list;

    public RwxInvestedListAdapter(final Context context, final ArrayList<RwxListItem> list) {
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
        return list == null ? new RwxListItem() : list.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position is the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHold viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHold();
            // Inflated only when no recycled row is offered.
            convertView = inflater.inflate(R.layout.rwx_listview_item, parent, false);
            
            viewHolder.receiveRate = (TextView) convertView.findViewById(R.id.receiveRate);
            viewHolder.iv_invest_stamp = (ImageView) convertView.findViewById(R.id.invest_stamp);
            viewHolder.show_processbar_right=(ImageView)convertView.findViewById(R.id.show_processbar_right);
            viewHolder.ll_progress = (LinearLayout) convertView.findViewById(R.id.ll_progress);
            viewHolder.projectTime = (TextView) convertView.findViewById(R.id.projectTime);
            viewHolder.complateRate = (TextView) convertView.findViewById(R.id.tv_complateRate);
            viewHolder.projectMoney = (TextView) convertView.findViewById(R.id.projectMoney);
            viewHolder.projectName = (TextView) convertView.findViewById(R.id.projectName);
           
           
            viewHolder.receiveRate_2 = (TextView) convertView.findViewById(R.id.receiveRate_2);

            viewHolder.projectTime_2 = (TextView) convertView.findViewById(R.id.projectTime_2);
            viewHolder.projectMoney_2 = (TextView) convertView.findViewById(R.id.projectMoney_2);
            viewHolder.warrantCompanyName = (TextView) convertView.findViewById(R.id.tv_rwx_danbao);
            // The holder is kept on the tag so rebinding skips findViewById.
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHold) convertView.getTag();
        }
        
        RwxListItem entity = list.get(position);
    
        String complateRate;
        // An empty or null rate falls back to "0%", which later gives a strip width of 0 before
        // conversion.
        if (!TextUtils.isEmpty(entity.getComplateRate())) {
            complateRate = entity.getComplateRate();
        }
        else {

            complateRate = "0" + "%";
        }
        // Each of rate, time and money goes through CancleChineseCharacters here and through
        // GetcleChineseCharacters for its _2 view below.
        viewHolder.receiveRate.setText(StringUtil.CancleChineseCharacters(entity.getMaxReceiveRate()));
        viewHolder.projectTime.setText(StringUtil.CancleChineseCharacters(entity.getProjectTime()));
        viewHolder.projectMoney.setText(StringUtil.CancleChineseCharacters(entity.getProjectMoney()));
        // showText truncates, so "87.65%" shows as "87%". A non-numeric rate makes showText throw
        // NumberFormatException; the raw rate text is shown instead.
        try {
            viewHolder.complateRate.setText(showText(complateRate));
        } catch (NumberFormatException e) {
            viewHolder.complateRate.setText(complateRate);
        }
        viewHolder.projectName.setText(entity.getProjectName());
        viewHolder.warrantCompanyName.setText(entity.getWarrantCompanyName());

        viewHolder.receiveRate_2.setText(StringUtil.GetcleChineseCharacters(entity.getMaxReceiveRate()));

        viewHolder.projectTime_2.setText(StringUtil.GetcleChineseCharacters(entity.getProjectTime()));
        viewHolder.projectMoney_2.setText(StringUtil.GetcleChineseCharacters(entity.getProjectMoney()));
       
	// Only the exact text "100.00%" counts as full: it shows the right-end image and blanks the
	// label set above, while "100%" or "100.0%" falls to the else and hides the image.
	if(complateRate.equals("100.00%"))
	{
            viewHolder.show_processbar_right.setVisibility(View.VISIBLE);
            viewHolder.complateRate.setText("");
            
	} 
	else 
	{
	    viewHolder.show_processbar_right.setVisibility(View.GONE);
	}
        
        // getState() must be non-null, since equals is called on it directly. Branches are tried
        // in order and the first match picks the stamp: B4, B5 or A7 get invest_knot_biao, B6 gets
        // invest_stamp, B3, D2 or D22 get inverst_yq, D3 gets invest_knot and C1 gets invest_ydb.
        if (entity.getState().equals("B4")||entity.getState().equals("B5")||entity.getState().equals("A7")) 
        {
            viewHolder.iv_invest_stamp.setImageResource(R.drawable.invest_knot_biao);
            viewHolder.iv_invest_stamp.setVisibility(View.VISIBLE);

	} 
        else if (entity.getState().equals("B6")) 
        {
            viewHolder.iv_invest_stamp.setImageResource(R.drawable.invest_stamp);
            viewHolder.iv_invest_stamp.setVisibility(View.VISIBLE);


	} else if (entity.getState().equals("B3") ||entity.getState().equals("D2")||entity.getState().equals("D22")) {

            viewHolder.iv_invest_stamp.setImageResource(R.drawable.inverst_yq);
            viewHolder.iv_invest_stamp.setVisibility(View.VISIBLE);

	} else if (entity.getState().equals("D3"))
	{
            viewHolder.iv_invest_stamp.setImageResource(R.drawable.invest_knot);
            viewHolder.iv_invest_stamp.setVisibility(View.VISIBLE);

	}
	else if (entity.getState().equals("C1"))
	{
            viewHolder.iv_invest_stamp.setImageResource(R.drawable.invest_ydb);
            viewHolder.iv_invest_stamp.setVisibility(View.VISIBLE);
	}
	else if (complateRate.equals("100.00%"))
	{
            // Reached only when no listed state matched; a full item then gets invest_stamp and
            // the right-end image again.
            viewHolder.show_processbar_right.setVisibility(View.VISIBLE);
            viewHolder.complateRate.setText("");
            viewHolder.iv_invest_stamp.setVisibility(View.VISIBLE);
            viewHolder.iv_invest_stamp.setImageResource(R.drawable.invest_stamp);
	} 
	else 
	{

            // Neither a listed state nor full, so both images are hidden and a recycled row drops
            // its old stamp; in the state branches the right-end image keeps the visibility set by
            // the full check above.
            viewHolder.iv_invest_stamp.setVisibility(View.GONE);
            viewHolder.show_processbar_right.setVisibility(View.GONE);
	}

        // The strip's full track is the screen width in dp minus 55. If px2dip gives 360, the
        // track is 305 dp; a rate of "42.7%" truncates to 42, so the width is 305 * 42 / 100 = 128
        // dp, which dip2px turns back into pixels.
        int wide=ScreenDimenUtil.getScreenWidth();
        wide=ScreenDimenUtil.px2dip(context, wide)-55;
       
        // Any failure in parsing or sizing is swallowed, and the strip keeps the layout params it
        // already had.
        try{
            float float_complateRate=Float.parseFloat(complateRate.replace("%", ""));           
            int inter_complateRate=(int)float_complateRate;
            // Integer math multiplies before dividing; dividing first would turn 305 / 100 into 3
            // before scaling.
            wide=(wide*inter_complateRate)/100;
            wide=ScreenDimenUtil.dip2px(context, wide);
            int height=ScreenDimenUtil.dip2px(context, 5.0F);
            RelativeLayout.LayoutParams lParams=new RelativeLayout.LayoutParams(wide,height);
            // -1 equals RelativeLayout.TRUE, pinning the strip to the parent's bottom edge.
            lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);            
            viewHolder.ll_progress.setLayoutParams(lParams);
        }catch (Exception e) {
        }

        return convertView;
    }

    /**
     * Drops every percent sign, parses the rest as a float and truncates toward zero, so "100.00%"
     * becomes "100%" and "0.9%" becomes "0%"; a non-numeric string throws NumberFormatException to
     * the caller.
     */
    private String showText(final String str) {
       
        String str_canCent = str.replace("%", "");
        
        float float_cancleUnit=Float.parseFloat(str_canCent);
        int inter_cancleUnit=(int)float_cancleUnit;
        return inter_cancleUnit + "%";
    }

    /**
     * Caches the row's text views, the two images and the progress strip.
     */
    private static class ViewHold {

        private TextView receiveRate;
       
        private TextView projectTime;
        private TextView projectMoney;
        private TextView complateRate;
        private TextView projectName;

        private TextView receiveRate_2;

        private TextView projectTime_2;
        private TextView projectMoney_2;
        
        private TextView warrantCompanyName;
       
        private ImageView iv_invest_stamp,show_processbar_right;

        private LinearLayout ll_progress;

    }

}
