/*
 * Shows RwxListItem entries as rows in which rate, term and amount are each split into a value
 * view and a unit view, alongside the name, guarantor, state and a completion rate. The completion
 * rate string drives both the displayed integer percentage, via showText, and which of seven
 * progress drawables the row's image shows. Views are cached in a ViewHold set as the row tag, so
 * recycled rows skip lookups.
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
import com.ixlavik.yasinP2P.entity.getRwxList.RwxListItem;

import java.util.ArrayList;

public class RwxListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * May be null; getCount then returns 0.
	 */
	private final ArrayList<RwxListItem> list;
	private final LayoutInflater inflater;

	public RwxListAdapter(Context context, ArrayList<RwxListItem> list) {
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
		return (list == null) ? new RwxListItem() : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(R.layout.rwx_listview_item_main,
					parent, false);
			viewHold.rwx_item_jd = (ImageView) convertView
					.findViewById(R.id.rwx_item_jd);
			viewHold.tv_rwx_item_state = (TextView) convertView
					.findViewById(R.id.tv_rwx_item_state); // 状态
			viewHold.receiveRate = (TextView) convertView
					.findViewById(R.id.receiveRate);// 用于任务宝的apr
			viewHold.projectTime = (TextView) convertView
					.findViewById(R.id.projectTime);// 用于任务宝的期限周期
			viewHold.projectMoney = (TextView) convertView
					.findViewById(R.id.projectMoney);// 用于任务宝的金额
			viewHold.complateRate = (TextView) convertView
					.findViewById(R.id.tv_complateRate);// 完成率
			viewHold.projectName = (TextView) convertView
					.findViewById(R.id.projectName);// 应用于任务宝项目名称
			viewHold.receiveRate_2 = (TextView) convertView
					.findViewById(R.id.receiveRate_2);// 用于任务宝的apr 单位
			viewHold.projectTime_2 = (TextView) convertView
					.findViewById(R.id.projectTime_2);// 用于任务宝的期限周期 单位
			viewHold.projectMoney_2 = (TextView) convertView
					.findViewById(R.id.projectMoney_2);// 用于任务宝的金额 单位
			viewHold.tv_rwx_danbao = (TextView) convertView
					.findViewById(R.id.tv_rwx_danbao);

			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		RwxListItem entity = list.get(position);

		String complateRate;

		// An empty or null rate falls back to "0%", so both showText and the bucket parse below
		// receive a parsable string in that case.
		if (!TextUtils.isEmpty(entity.getComplateRate())) {
			complateRate = entity.getComplateRate(); // 完成率
		} else {
			complateRate = "0%";
		}

		// Each value view gets the source text through CancleChineseCharacters, and its _2 partner
		// gets the same text through GetcleChineseCharacters, matching the value and unit comments
		// in ViewHold.
		viewHold.receiveRate.setText(StringUtil.CancleChineseCharacters(entity
				.getMaxReceiveRate()));
		viewHold.projectTime.setText(StringUtil.CancleChineseCharacters(entity
				.getProjectTime()));
		viewHold.projectMoney.setText(StringUtil
				.CancleChineseCharacters(entity.getProjectMoney()));
		viewHold.complateRate.setText(showText(complateRate));
		viewHold.projectName.setText(entity.getProjectName());
		viewHold.receiveRate_2.setText(StringUtil.GetcleChineseCharacters(entity
				.getMaxReceiveRate()));
		viewHold.projectTime_2.setText(StringUtil
				.GetcleChineseCharacters(entity.getProjectTime()));
		viewHold.projectMoney_2.setText(StringUtil
				.GetcleChineseCharacters(entity.getProjectMoney()));

		viewHold.tv_rwx_danbao.setText(entity.getWarrantCompanyName()); // 担保方
		viewHold.tv_rwx_item_state.setText(entity.getStateString());

		// 进度的百分比
		try {
			// Any '%' is stripped and the rate is truncated to an int: "37.5%" gives 37, which
			// falls in (32, 48] and selects invest_percent_4. Zero, negative values and anything
			// above 100 fall through to invest_percent_1. If parsing throws, the empty catch
			// leaves the image unchanged, so a recycled row keeps its previous drawable.
			float float_complateRate = Float.parseFloat(complateRate.replace(
					"%", ""));

			int inter_complateRate = (int) float_complateRate;

			// Buckets are 16 wide and include their upper bound: 16 picks invest_percent_2, while
			// 17 picks invest_percent_3.
			if ((inter_complateRate > 0) && inter_complateRate <= 16) {
				viewHold.rwx_item_jd
						.setImageResource(R.drawable.invest_percent_2);
			} else if (inter_complateRate > 16 && inter_complateRate <= 32) {
				viewHold.rwx_item_jd
						.setImageResource(R.drawable.invest_percent_3);
			} else if (inter_complateRate > 32 && inter_complateRate <= 48) {
				viewHold.rwx_item_jd
						.setImageResource(R.drawable.invest_percent_4);
			} else if (inter_complateRate > 48 && inter_complateRate <= 64) {
				viewHold.rwx_item_jd
						.setImageResource(R.drawable.invest_percent_5);
			} else if (inter_complateRate > 64 && inter_complateRate <= 80) {
				viewHold.rwx_item_jd
						.setImageResource(R.drawable.invest_percent_6);
			} else if (inter_complateRate > 80 && inter_complateRate <= 100) {
				viewHold.rwx_item_jd
						.setImageResource(R.drawable.invest_percent_7);
			} else {
				viewHold.rwx_item_jd
						.setImageResource(R.drawable.invest_percent_1);
			}
		} catch (Exception e) {
		}
		return convertView;
	}

	private static class ViewHold {

		private TextView receiveRate; // 任务宝apr value
		private TextView projectTime; // 任务宝周期 value
		private TextView projectMoney; // 任务宝金额 value
		private TextView complateRate; // 完成率
		private TextView projectName; // 任务宝项目名称
		private TextView receiveRate_2; // 任务宝apr 单位
		private TextView projectTime_2; // 任务宝周期 单位
		private TextView projectMoney_2; // 任务宝金额 单位
		private TextView tv_rwx_danbao; // 担保方
		private TextView tv_rwx_item_state; // 状态
		private ImageView rwx_item_jd; // 进度

	}

	/**
	 * 完成率取整后显示，解析失败时为 0%
	 */
	private String showText(String text) {
		// Stays "0%" if parsing throws, so "abc", "" or null all show 0%. "45.8%" parses to 45.8,
		// and intValue truncates it to 45, giving "45%".
		String result = "0%";
		try {
			String str_canCent = text.replace("%", "");
			Double float_cancleUnit = Double.parseDouble(str_canCent);

			int inter_cancleUnit = float_cancleUnit.intValue();

			result = inter_cancleUnit + "%";
		} catch (Exception e) {
		}

		return result;
	}

}
