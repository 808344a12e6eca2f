/*
 * Supplies a help menu to an expandable list. Group titles come from the string array more_help,
 * and the children of group i come from more_help_child_i for i from 0 to 7. Child icons are
 * looked up in More_expandListView_Pic.Menu by the same group and child index. All text is loaded
 * once in the constructor. Group rows switch dot, text color and background depending on whether
 * they are expanded.
 */
package com.ixlavik.yasinP2P.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.yasinP2P.LeftChildPic.More_expandListView_Pic;
import com.ixlavik.yasinP2P.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ExpandableListViewAdapters extends BaseExpandableListAdapter {

	private Context mContext;
	private LayoutInflater layoutInflater;
	/**
	 * Group i pairs with child.get(i), so more_help can hold at most the 8 groups loaded into
	 * child.
	 */
	private String[] group;
	// 数组中存放与每个组对应的子项目
	private List<String[]> child = new ArrayList<String[]>();
	private Drawable img_on, img_off;

	public ExpandableListViewAdapters(Context context) {
		this.mContext = context;
		Resources res = mContext.getResources();
		// 收起时显示的圆点
		img_off = res.getDrawable(R.drawable.more_dot_cyan);
		// Bounds must be set because setCompoundDrawables draws using the drawable's current
		// bounds.
		img_off.setBounds(0, 0, img_off.getMinimumWidth(),
				img_off.getMinimumHeight());
		img_on = res.getDrawable(R.drawable.more_dot_white);
		// img_on is sized from img_off's minimum size, so both dots take the same space.
		img_on.setBounds(0, 0, img_off.getMinimumWidth(),
				img_off.getMinimumHeight());
		SetData();
	}

	private void SetData() {
		// 把Group和child内容放入集合组中
		if (mContext != null) {
			layoutInflater = LayoutInflater.from(mContext);
			group = mContext.getResources().getStringArray(R.array.more_help);
			child.add(mContext.getResources().getStringArray(
					R.array.more_help_child_0));
			child.add(mContext.getResources().getStringArray(
					R.array.more_help_child_1));
			child.add(mContext.getResources().getStringArray(
					R.array.more_help_child_2));
			child.add(mContext.getResources().getStringArray(
					R.array.more_help_child_3));
			child.add(mContext.getResources().getStringArray(
					R.array.more_help_child_4));
			child.add(mContext.getResources().getStringArray(
					R.array.more_help_child_5));
			child.add(mContext.getResources().getStringArray(
					R.array.more_help_child_6));
			child.add(mContext.getResources().getStringArray(
					R.array.more_help_child_7));
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return child.get(groupPosition)[childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return child.get(groupPosition).length;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHoler();
			convertView = layoutInflater.inflate(
					R.layout.more_help_xpandlistview_child, null);
			viewHolder.childName = (TextView) convertView
					.findViewById(R.id.menu_child_name);
			viewHolder.childIcon = (ImageView)convertView.findViewById(R.id.menu_child_icon);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoler) convertView.getTag();
		}

		String childN = child.get(groupPosition)[childPosition];
		viewHolder.childName.setText(childN);

		// Menu needs an entry for every group and child index shown, in the same layout as the
		// string arrays.
		int icons = More_expandListView_Pic.Menu[groupPosition][childPosition];
		viewHolder.childIcon.setImageResource(icons);

		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group[groupPosition];
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return group.length;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new row is inflated on every call, ignoring convertView, so its colors and dot always
		// follow isExpanded.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.more_help_xpandlistview_group, null);
		TextView tV_sm_group = (TextView) view.findViewById(R.id.tV_sm_group);
		tV_sm_group.setText(group[groupPosition]);
		LinearLayout ll_more_help_epandlistview = (LinearLayout) view
				.findViewById(R.id.ll_more_help_epandlistview);
		if (isExpanded) {
			tV_sm_group.setCompoundDrawables(img_on, null, null, null);
			tV_sm_group.setTextColor(Color.WHITE);
			ll_more_help_epandlistview
					.setBackgroundColor((Color.parseColor("#62BAC6")));
		} else {
			tV_sm_group.setTextColor(Color.parseColor("#999999"));
			tV_sm_group.setCompoundDrawables(img_off, null, null, null);
			ll_more_help_epandlistview.setBackgroundColor(Color.WHITE);
		}

		return view;
	}

	/**
	 * The 40 height and 36 left padding are raw pixels, not density-independent units.
	 */
	public TextView getGenericView(String s) {
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 40);
		TextView text = new TextView(mContext);
		text.setLayoutParams(lp);
		// Center the text vertically
		text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// Set the text starting position
		text.setPadding(36, 0, 0, 0);
		text.setText(s);
		return text;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * One holder field is shared by all calls; getChildView assigns it before each use.
	 */
	ViewHoler viewHolder = null;

	class ViewHoler {

		TextView childName;
		ImageView childIcon;
	}
}
