/*
 * Lists the second-level help entries passed in by HelpCenterActivity under the "secondLevel"
 * extra, titled by the "title" extra. Tapping an entry opens HelpCenterWebView with that entry's
 * title and URL.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.HelpSecondLevelAdapter;
import com.ixlavik.yasinP2P.entity.getHelp.SecondLevel;

import java.util.ArrayList;

public class HelpSecondLevelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ArrayList<SecondLevel> list;

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void showDialog() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_help_second_list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getExtras().getString("title");
		super.setPageTitle(title);
		mContext = getActivity();
		ActivityHelper.add(this);
		// The serializable extra is cast unchecked to a list of SecondLevel and shared with the
		// adapter.
		list = (ArrayList<SecondLevel>) getIntent().getSerializableExtra("secondLevel");
		ListView listview = (ListView) findViewById(R.id.help_second_listview);
		HelpSecondLevelAdapter adapter = new HelpSecondLevelAdapter(mContext, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// This plain ListView has no offset, so the position indexes the list directly.
		SecondLevel secondLevel = list.get(position);
		Intent mIntent = new Intent(mContext, HelpCenterWebView.class);
		mIntent.putExtra("title", secondLevel.getTitle());
		mIntent.putExtra("url", secondLevel.getUrl());
		startActivity(mIntent);
	}

}
