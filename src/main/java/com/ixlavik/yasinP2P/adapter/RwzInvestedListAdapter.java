/*
 * Binds GetRwzInvestedProjectListItem entries to rows showing rate, term, amount, remaining count
 * over total, per-unit value, title and a transfer completion rate. The transfer rate string is
 * read once and drives three things: the integer percentage text from showText, a stamp and
 * right-end image chosen together with the item's status text, and the width of a progress bar
 * sized from the screen width. Child views are cached in a ViewHold kept as the row tag.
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
import com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList.GetRwzInvestedProjectListItem;
import com.ixlavik.yasinP2P.utils.ScreenDimenUtil;

import java.util.ArrayList;

public class RwzInvestedListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * May be null; getCount then returns 0.
	 */
	private final ArrayList<GetRwzInvestedProjectListItem> list;
	private final LayoutInflater inflater;

	public RwzInvestedListAdapter(Context context,
			ArrayList<GetRwzInvestedProjectListItem> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);

	}

	@Override
	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return (list == null) ? new GetRwzInvestedProjectListItem() : list
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		if (convertView == null) {

			vh = new ViewHold();
			convertView = inflater.inflate(R.layout.rwz_listview_item, parent,
					false);
			vh.tv_repaymentType = (TextView) convertView
					.findViewById(R.id.repaymentType);
			vh.ll_progress = (LinearLayout) convertView
					.findViewById(R.id.ll_progress);
			vh.complateRate = (TextView) convertView.findViewById(R.id.tv_complateRate);
			vh.receiveRate = (TextView) convertView.findViewById(R.id.receiveRate);
			vh.show_processbar_right = (ImageView) convertView
					.findViewById(R.id.show_processbar_right);
			vh.projectTime = (TextView) convertView.findViewById(R.id.projectTime);
			vh.projectTime_2 = (TextView) convertView.findViewById(R.id.projectTime_2);
			vh.iv_invest_stamp = (ImageView) convertView.findViewById(R.id.invest_stamp);
			vh.projectMoney = (TextView) convertView.findViewById(R.id.projectMoney);
			vh.remainCount = (TextView) convertView.findViewById(R.id.remainCount);
			vh.remainCount_2 = (TextView) convertView.findViewById(R.id.remainCount_2);
			vh.loanTitileName = (TextView) convertView.findViewById(R.id.projectName);
			vh.perValue = (TextView) convertView.findViewById(R.id.tv_every_price);

			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		GetRwzInvestedProjectListItem entity = list.get(position);

		// string类型的完成率
		String complateRate;

		// An empty or null transfer rate becomes "0%", which parses to 0 and so gives a zero-width
		// bar and no sold-out image.
		if (!TextUtils.isEmpty(entity.getTransferRate())) {
			complateRate = entity.getTransferRate(); // 完成率
		} else {
			complateRate = "0%";
		}

		vh.receiveRate.setText(entity.getReciveRate());
		vh.projectTime.setText(entity.getProjectTime());
		// This call replaces the text set just above. The term view ends up with the
		// CancleChineseCharacters result, and projectTime_2 gets the GetcleChineseCharacters
		// result.
		vh.projectTime.setText(StringUtil
				.CancleChineseCharacters(entity.getProjectTime()));
		vh.projectTime_2.setText(StringUtil
				.GetcleChineseCharacters(entity.getProjectTime()));
		// A non-numeric rate makes showText throw NumberFormatException; the raw rate text is
		// shown instead.
		try {
			vh.complateRate.setText(showText(complateRate));
		} catch (NumberFormatException e) {
			vh.complateRate.setText(complateRate);
		}
		vh.projectMoney.setText(entity.getProjectMoney());
		// Shows the two counts as "remaining/total", with each side passed through
		// CancleChineseCharacters.
		vh.remainCount.setText(StringUtil.CancleChineseCharacters(entity
				.getRemainCount())
				+ "/"
				+ StringUtil.CancleChineseCharacters(entity.getTransferTotal()));
		vh.remainCount_2.setText(StringUtil
				.GetcleChineseCharacters(entity.getRemainCount()));
		vh.tv_repaymentType.setText(entity.getWarrantCompanyType());
		vh.loanTitileName.setText(entity.getLoanTitleName());
		vh.perValue.setText(entity.getPerValue());
		// Only the exact strings "100.00%" and "100%" count as complete, so "100.0%" does not.
		// Completion blanks the percentage text, overriding showText, and shows the right-end
		// image.
		if (complateRate.equals("100.00%") || complateRate.equals("100%")) {
			vh.complateRate.setText("");
			vh.show_processbar_right.setVisibility(View.VISIBLE);
		} else {
			vh.show_processbar_right.setVisibility(View.GONE);
		}

		// Status markers are tried in order and the first match wins, so an item whose status
		// holds more than one marker gets the earlier stamp. These branches set only the stamp and
		// leave the right-end image as set above.
		if (entity.getStatus().contains("逾期")) {
			vh.iv_invest_stamp.setVisibility(View.VISIBLE);
			vh.iv_invest_stamp.setImageResource(R.drawable.inverst_yq);
		} else if (entity.getStatus().contains("结标")) {
			vh.iv_invest_stamp.setVisibility(View.VISIBLE);
			vh.iv_invest_stamp.setImageResource(R.drawable.invest_knot);
		} else if (entity.getStatus().contains("流标")
				|| entity.getStatus().contains("弃标")) {
			vh.iv_invest_stamp.setVisibility(View.VISIBLE);
			vh.iv_invest_stamp.setImageResource(R.drawable.invest_knot_biao);
		} else {
			// With no status marker, a complete rate shows the invest_sold_out stamp; otherwise
			// both images are hidden so a recycled row drops its old stamp.
			if (complateRate.equals("100.00%") || complateRate.equals("100%")) {
				vh.iv_invest_stamp
						.setImageResource(R.drawable.invest_sold_out);
				vh.show_processbar_right.setVisibility(View.VISIBLE);
				vh.iv_invest_stamp.setVisibility(View.VISIBLE);
				vh.complateRate.setText("");
			} else {
				vh.show_processbar_right.setVisibility(View.GONE);
				vh.iv_invest_stamp.setVisibility(View.GONE);
			}
		}

		// 进度的宽度处理
		int wide = ScreenDimenUtil.getScreenWidth();
		// Bar width in dp is the screen width converted from px, less 55 dp. On a 360 dp screen
		// that gives 305 dp, and a rate of "40%" gives 305 * 40 / 100 = 122 dp, which is converted
		// back to px before use.
		wide = ScreenDimenUtil.px2dip(context, wide);
		wide = wide - 55;
		try {
			float float_complateRate = Float.parseFloat(complateRate.replace(
					"%", ""));

			int inter_complateRate = (int) float_complateRate;

			// The rate is truncated first and integer division follows, so the width always rounds
			// down.
			wide = (wide * inter_complateRate) / 100;

			wide = ScreenDimenUtil.dip2px(context, wide);

			int height = ScreenDimenUtil.dip2px(context, 5);

			// The bar is 5 dp high and pinned to the bottom of its parent. If the rate cannot be
			// parsed, the catch skips this step and the bar keeps its earlier layout params.
			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
					wide, height);
			lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			vh.ll_progress.setLayoutParams(lParams);
		} catch (Exception e) {

		}
		return convertView;
	}

	private static class ViewHold {

		private TextView receiveRate;
		private TextView projectTime;
		private TextView projectMoney;
		private TextView remainCount;
		private TextView complateRate;
		private TextView remainCount_2;
		private TextView projectTime_2;
		private TextView tv_repaymentType;
		private TextView loanTitileName;
		private TextView perValue;

		private ImageView iv_invest_stamp;

		/* 进度条 */
		private LinearLayout ll_progress;
		/* 进度条后的小图 */
		private ImageView show_processbar_right;

	}

	/**
	 * 完成率取整后显示
	 */
	private String showText(String text) {
		// Every '%' is removed before parsing: "66.67%" becomes 66.67, truncates to 66 and returns
		// "66%". Unlike RwxListAdapter.showText, this throws on unparsable text, and the caller
		// catches that.
		String str_canCent = text.replace("%", "");
		float float_cancleUnit = Float.parseFloat(str_canCent);

		int inter_cancleUnit = (int) float_cancleUnit;

		return inter_cancleUnit + "%";
	}

}
