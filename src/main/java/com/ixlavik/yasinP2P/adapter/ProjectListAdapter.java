/*
 * Shows recommended projects as rows of project_list_item. Rate, term and amount each appear in
 * two text views from the same source string. The plain view gets the value passed through
 * StringUtil.CancleChineseCharacters, and the matching "_2" view gets it passed through
 * StringUtil.GetcleChineseCharacters. Completion rate, project name and warrant company name go
 * through the first helper only.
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
import com.ixlavik.yasinP2P.entity.getInvestMainPage.RecommendProject;

import java.util.ArrayList;

public class ProjectListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<RecommendProject> list;
	private final LayoutInflater inflater;

	public ProjectListAdapter(Context context, ArrayList<RecommendProject> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is not called for it.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// For a null list a new empty RecommendProject is returned instead of indexing into the
		// list.
		return list == null ? new RecommendProject() : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		// Inflate and look up views only when no recycled row is given; otherwise reuse the holder
		// stored as its tag.
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(R.layout.project_list_item, parent, false);

			viewHold.receiveRate = (TextView) convertView.findViewById(R.id.receiveRate);
			viewHold.projectTime = (TextView) convertView.findViewById(R.id.projectTime);
			viewHold.projectMoney = (TextView) convertView.findViewById(R.id.projectMoney);

			viewHold.receiveRate_2 = (TextView) convertView.findViewById(R.id.receiveRate_2);
			viewHold.projectTime_2 = (TextView) convertView.findViewById(R.id.projectTime_2);
			viewHold.projectMoney_2 = (TextView) convertView.findViewById(R.id.projectMoney_2);

			viewHold.complateRate = (TextView) convertView.findViewById(R.id.complateRate);
			viewHold.projectName = (TextView) convertView.findViewById(R.id.projectName);
			// The field named repaymentType holds the view with id warrantCompanyName and is
			// filled with the warrant company name below.
			viewHold.repaymentType = (TextView) convertView.findViewById(R.id.warrantCompanyName);

			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		// The element is used without a null check, so every element in the list must be non-null.
		RecommendProject entity = list.get(position);
		viewHold.receiveRate.setText(StringUtil.CancleChineseCharacters(entity.getMaxReceiveRate()));
		viewHold.projectTime.setText(StringUtil.CancleChineseCharacters(entity.getProjectTime()));
		viewHold.projectMoney.setText(StringUtil.CancleChineseCharacters(entity.getProjectMoney()));

		viewHold.receiveRate_2.setText(StringUtil.GetcleChineseCharacters(entity.getMaxReceiveRate()));
		viewHold.projectTime_2.setText(StringUtil.GetcleChineseCharacters(entity.getProjectTime()));
		viewHold.projectMoney_2.setText(StringUtil.GetcleChineseCharacters(entity.getProjectMoney()));

		viewHold.complateRate.setText(StringUtil.CancleChineseCharacters(entity.getComplateRate()));
		viewHold.projectName.setText(StringUtil.CancleChineseCharacters(entity.getProjectName()));
		viewHold.repaymentType.setText(StringUtil.CancleChineseCharacters(entity.getWarrantCompanyName()));
		return convertView;
	}

	/**
	 * Holds one row's nine text views and is kept as the row's tag.
	 */
	private static class ViewHold {
		private TextView receiveRate, projectTime, projectMoney, receiveRate_2, projectTime_2, projectMoney_2, complateRate, projectName, repaymentType;
	}

}
