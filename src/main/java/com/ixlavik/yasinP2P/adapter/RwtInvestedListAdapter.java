/*
 * Backs a ListView of RwtListItem projects, each with a bar showing how far it is funded. getView
 * reuses a ViewHold stored in the row's tag and replaces empty fields with defaults. It fills two
 * sets of TextViews by passing the same strings through StringUtil.CancleChineseCharacters and
 * StringUtil.GetcleChineseCharacters, and marks a fully funded project with a stamp. It then sizes
 * ll_progress as a share of the width from ScreenDimenUtil, using the completion percentage;
 * showText trims that percentage for display.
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
import com.ixlavik.yasinP2P.entity.getRwtInvestedProjectList.RwtListItem;
import com.ixlavik.yasinP2P.utils.ScreenDimenUtil;

import java.util.ArrayList;

public class RwtInvestedListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<RwtListItem> list;
	private final LayoutInflater inflater;

	public RwtInvestedListAdapter(Context context, ArrayList<RwtListItem> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list.get at the top of getView runs only while
		// list exists.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? new RwtListItem() : list
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched before the recycle check; this relies on position being below getCount.
		RwtListItem entity = list.get(position);
		ViewHold viewHolder = null;
		if (null == convertView) {
			viewHolder = new ViewHold();
			convertView = inflater
					.inflate(R.layout.rwt_listview_item, parent, false);
			viewHolder.show_processbar_right  = (ImageView)convertView.findViewById(R.id.show_processbar_right);
			viewHolder.ll_progress = (LinearLayout)convertView.findViewById(R.id.ll_progress);
			viewHolder.iv_invest_stamp = (ImageView) convertView
					.findViewById(R.id.invest_stamp);
			viewHolder.receiveRate = (TextView) convertView
					.findViewById(R.id.receiveRate);
			viewHolder.projectTime = (TextView) convertView
					.findViewById(R.id.projectTime);
			viewHolder.projectMoney = (TextView) convertView
					.findViewById(R.id.projectMoney);
			viewHolder.remainCount = (TextView) convertView
					.findViewById(R.id.remainCount);
			viewHolder.totalCount = (TextView) convertView
					.findViewById(R.id.totalCount);
			viewHolder.complateRate = (TextView) convertView
					.findViewById(R.id.tv_complateRate);
			viewHolder.projectName = (TextView) convertView
					.findViewById(R.id.projectName);
			viewHolder.expirteTime = (TextView) convertView
					.findViewById(R.id.expirteTime);
			viewHolder.receiveRate_2 = (TextView) convertView
					.findViewById(R.id.receiveRate_2);
			viewHolder.projectTime_2 = (TextView) convertView
					.findViewById(R.id.projectTime_2);
			viewHolder.projectMoney_2 = (TextView) convertView
					.findViewById(R.id.projectMoney_2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHold) convertView.getTag();
		}

		// An empty or null rate or completion falls back to "0%" so the percentage parsing below
		// gets a number. The other four fields fall back to an empty string.
		String receiveRate = "";
		if(!TextUtils.isEmpty(entity.getMaxReceiveRate())){
			receiveRate = entity.getMaxReceiveRate();
		}else{
			receiveRate = "0%";
		}
		String complateRate = "";
		if(!TextUtils.isEmpty(entity.getComplateRate())){
			complateRate = entity.getComplateRate();
		}else{
			complateRate = "0%";
		}
		String projectTime = "";
		if(!TextUtils.isEmpty(entity.getProjectTime())){
			projectTime = entity.getProjectTime();
		}else{
			projectTime = "";
		}
		String projectMoney = "";
		if(!TextUtils.isEmpty(entity.getProjectMoney())){
			projectMoney = entity.getProjectMoney();
		}else{
			projectMoney = "";
		}
		String remainCount = "";
		if(!TextUtils.isEmpty(entity.getRemainCount())){
			remainCount = entity.getRemainCount();
		}else{
			remainCount = "";
		}
		String totalCount = "";
		if(!TextUtils.isEmpty(entity.getTotalCount())){
			totalCount = entity.getTotalCount();
		}else{
			totalCount = "";
		}
		
		try {
			viewHolder.complateRate.setText(showText(complateRate));
		} catch (NumberFormatException e) {
			viewHolder.complateRate.setText(complateRate);
		}
		
		
	    totalCount = StringUtil.CancleChineseCharacters(totalCount);
		viewHolder.receiveRate.setText(StringUtil
				.CancleChineseCharacters(receiveRate));
		viewHolder.projectTime.setText(StringUtil
				.CancleChineseCharacters(projectTime));
		viewHolder.projectMoney.setText(StringUtil
				.CancleChineseCharacters(projectMoney));
		
		viewHolder.receiveRate_2.setText(StringUtil
				.GetcleChineseCharacters(receiveRate));
		viewHolder.projectTime_2.setText(StringUtil
				.GetcleChineseCharacters(projectTime));
		viewHolder.projectMoney_2.setText(StringUtil
				.GetcleChineseCharacters(projectMoney));
		
		remainCount = StringUtil
				.CancleChineseCharacters(remainCount);
		// The remaining count ends with "/" and the total goes in the next view, so together they
		// read as remaining/total.
		viewHolder.remainCount.setText(remainCount+"/");
		viewHolder.totalCount.setText(totalCount);
		// Only the exact text "100.00%" counts as full, so "100%" does not match. Visibility is
		// set in both branches so a recycled row drops the previous project's stamp. The
		// percentage text cleared here is written again by showText on the next bind.
		if (complateRate.equals("100.00%")) {
			viewHolder.show_processbar_right.setVisibility(View.VISIBLE);
			viewHolder.complateRate.setText("");
			viewHolder.iv_invest_stamp.setVisibility(View.VISIBLE);
		} else {
			viewHolder.show_processbar_right.setVisibility(View.GONE);
			viewHolder.iv_invest_stamp.setVisibility(View.GONE);
		}
		// Name and expiry time are shown as returned, with no default for empty values.
		viewHolder.projectName.setText(entity.getProjectName());
		viewHolder.expirteTime.setText(entity.getExpirteTime());
		
		//设置进度条长度
		int screenWidth = ScreenDimenUtil.getScreenWidth();
		// Width in dp available to the bar: the screen width passed through px2dip, minus 55.
		int availableWidth = ScreenDimenUtil.px2dip(context, screenWidth) - 55;
		// A non-numeric completion rate throws here, and the empty catch leaves ll_progress with
		// the layout params it already has, which on a recycled row are the previous project's.
		try {
			// Example: an availableWidth of 305 and "37.85%" give rateInt 37, scaled 11285 and a
			// width of 112 dp, which dip2px turns into pixels. Multiplying before dividing leaves
			// the integer truncation to the last step.
			float rate = Float.parseFloat(complateRate.replace("%", ""));
			int rateInt = (int) rate;
			int scaled = (availableWidth * rateInt);
			int progressWidth = scaled / 100;
			progressWidth = ScreenDimenUtil.dip2px(context, progressWidth);
			// The bar is 5 dp high and pinned to its parent's bottom edge.
			int height = ScreenDimenUtil.dip2px(context, 5);
			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(progressWidth, height);
			lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			viewHolder.ll_progress.setLayoutParams(lParams);
			
		} catch (Exception e) {
		}

		return convertView;

	}
	/**
	 * Drops the fraction of a percentage, so "37.85%" becomes "37%". The input must be numeric
	 * once "%" is removed. Otherwise it throws NumberFormatException, and getView shows the raw
	 * text.
	 */
	private String showText(String num) {
		String receiveRate = "";
		receiveRate = num.replace("%", "");
		float f = Float.parseFloat(receiveRate);
		int i = (int) f;
		receiveRate = i + "%";
		return receiveRate;
	}
	private static class ViewHold {
		private TextView receiveRate;
		private TextView projectTime;
		private TextView projectMoney;
		private TextView receiveRate_2;
		private TextView projectTime_2;
		private TextView projectMoney_2;
		private TextView complateRate;
		private TextView totalCount;
		private TextView remainCount;
		private TextView expirteTime;
		private TextView projectName;
		private ImageView iv_invest_stamp;
		private LinearLayout ll_progress;
		private ImageView show_processbar_right;
	}
}
