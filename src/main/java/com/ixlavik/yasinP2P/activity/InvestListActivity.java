/*
 * Lists three categories of invested products as clickable rows. Clicks go to onClick, which maps
 * a row id to a target screen. Only the rwt row has a target, RwtInvestedListActivity. The other
 * two rows are wired up but open nothing.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;

/**
 * 已投资产列表
 */
public class InvestListActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout mRwxLl, mRwtLl, mRwzLl;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invest_list;
	}

	@Override
	protected String getTAG() {
		return InvestListActivity.class.getSimpleName();
	}

	@Override
	public void showDialog() {

	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("已投投资种类");
		mRwtLl = (LinearLayout) findViewById(R.id.invest_rwt);
		mRwxLl = (LinearLayout) findViewById(R.id.invest_rwx);
		mRwzLl = (LinearLayout) findViewById(R.id.invest_rwz);

		mRwtLl.setOnClickListener(this);
		mRwxLl.setOnClickListener(this);
		mRwzLl.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// cls stays null for the rwx and rwz rows, so the start step below is skipped and the tap
		// does nothing.
		Class cls = null;
		switch (v.getId()) {

		case R.id.invest_rwt:

			cls = RwtInvestedListActivity.class;
			break;

		case R.id.invest_rwx:

			break;
		case R.id.invest_rwz:

			break;

		default:
			// Ids other than the three rows go to the base class's click handling.
			super.onClick(v);
			break;
		}
		if (null != cls) {
			// Builds the intent from the application context rather than the activity.
			Intent mIntent = new Intent(this.getApplicationContext(), cls);
			this.startActivity(mIntent);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.loan_detail, menu);
		// Returning false means the inflated menu is not displayed, even though it is built.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		// dismissDialog is empty in this class, so this call has no effect here.
		this.dismissDialog();
		super.onStop();
	}
}
