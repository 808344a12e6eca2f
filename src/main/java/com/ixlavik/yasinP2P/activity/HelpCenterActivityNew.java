/*
 * Shows the help center as an expandable list whose groups and children come from
 * ExpandableListViewAdapters. Tapping a child opens HelpCenterActivity_two_detail with the group
 * and child positions as the "groupname" and "childname" extras.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.ExpandableListViewAdapters;

public class HelpCenterActivityNew extends BaseActivity {

	@Override
	public void showDialog() {

	}

	@Override
	public void dismissDialog() {

	}

	@Override
	protected String getTAG() {
		return HelpCenterActivityNew.class.getSimpleName();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_news_list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("帮助中心");
		ActivityHelper.add(this);
		initView();
	}

	private void initView() {
		ExpandableListView listview = (ExpandableListView) findViewById(R.id.help_expandalistview);

		listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long id) {
				// The detail screen uses these two positions to index its resource arrays, so they
				// must match the adapter's order.
				intoTwoClass(groupPosition, childPosition);
				// The returned value tells the list whether the click was handled.
				return activityResultKeepRunning;
			}
		});

		ExpandableListViewAdapters adapter = new ExpandableListViewAdapters(this);
		listview.setAdapter(adapter);
	}

	/**
	 * Despite the parameter names, both values are integer positions, not names.
	 */
	private void intoTwoClass(int groupname, int childname) {
		Intent intent = new Intent(this, HelpCenterActivity_two_detail.class);
		intent.putExtra("groupname", groupname);
		intent.putExtra("childname", childname);
		startActivity(intent);
	}

}
