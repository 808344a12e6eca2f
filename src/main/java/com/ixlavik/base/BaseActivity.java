/*
 * Base class for the app's Cordova-hosted screens. onCreate inflates the subclass layout, replaces
 * the action bar with a custom bar whose back controls finish the screen, and registers the
 * activity in AppContext. onStop and onResume share the "Backgrounder" preference flag. onStop
 * sets the flag with a timestamp when StringUtil.isBackground is true, Constant.isLogin is set and
 * Constant.isCammer is not. The next onResume clears the flag and, if StringUtil.IsCanSeelp
 * agrees, opens LockPatternActivity. Both static helpers can be called from activities outside
 * this hierarchy.
 */
package com.ixlavik.base;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.LockPatternActivity;
import com.ixlavik.yasinP2P.utils.Constant;

import org.apache.cordova.CordovaActivity;

/**
 * activity基类
 */
@SuppressLint("InflateParams")
public abstract class BaseActivity extends CordovaActivity implements View.OnClickListener {
	protected Context mContext;
	protected String TAG;

	protected TextView pageTitle;

	protected ActionBar mActionBar;

	/**
	 * 标题栏返回按钮关闭当前界面
	 */
	@Override
	public void onClick(View v) {
		// Both back ids end the screen, and every other id is ignored here, so subclasses that
		// override onClick should call super to keep this behaviour.
		switch (v.getId()) {
		case R.id.back_img:
		case R.id.back:
			finish();
			break;
		}
	}

	protected abstract int getLayoutId();// 获取每个Activity的布局

	protected abstract String getTAG();// 每个Activity的标记名称TAG

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is set before getTAG runs, so TAG is still null during getLayoutId.
		setContentView(getLayoutId());
		TAG = getTAG();
		mContext = getApplicationContext();

		// getActionBar may return null, for example under a theme without an action bar. pageTitle
		// is only assigned inside this branch, so setPageTitle depends on it having run.
		mActionBar = getActionBar();

		if (mActionBar != null) {
			mActionBar.setDisplayHomeAsUpEnabled(false);
			mActionBar.setDisplayShowCustomEnabled(true);
			mActionBar.setDisplayShowHomeEnabled(false);
			mActionBar.setDisplayShowTitleEnabled(false);
			mActionBar.setDisplayUseLogoEnabled(false);
			mActionBar.setHomeButtonEnabled(false);

			View actionbarLayout = LayoutInflater.from(this).inflate(R.layout.actionbar_layout, null);
			View mmore = actionbarLayout.findViewById(R.id.more);
			// INVISIBLE hides the view but keeps its space in the custom bar's layout.
			mmore.setVisibility(View.INVISIBLE);
			actionbarLayout.findViewById(R.id.back).setOnClickListener(this);
			actionbarLayout.findViewById(R.id.back_img).setOnClickListener(this);
			pageTitle = (TextView) actionbarLayout.findViewById(R.id.title);
			mActionBar.setCustomView(actionbarLayout);
		}

		// Registration happens on every create but not on resume, so AppContext holds the last
		// activity created, which may not be the one in front.
		AppContext.INSTANCE.setCurActivity(this);
		AppContext.INSTANCE.setContext(getApplicationContext());
		LogUtil.i(TAG, "Activity just started");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		relockIfBackgrounded(this);
	}

	/** Also called by the main tabs' screen, which is not a BaseActivity. */
	public static void relockIfBackgrounded(Activity activity) {
		// The stored value is cast to Boolean and defaults to false when the key is absent.
		Boolean backgrounder = (Boolean) PreferencesUtils.getValue("Backgrounder", false);

		if (backgrounder) {
			// Both branches clear the flag, so each stop that sets it triggers at most one lock
			// check. CLEAR_TOP reuses an existing lock screen in the task by removing the
			// activities above it.
			if (StringUtil.IsCanSeelp()) {
				Intent intentLock = new Intent(activity, LockPatternActivity.class);
				intentLock.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PreferencesUtils.putValue("Backgrounder", false);
				intentLock.putExtra("Backgrounderinto", true);
				activity.startActivity(intentLock);
			} else {
				PreferencesUtils.putValue("Backgrounder", false);
			}
		}

	}

	protected void setPageTitle(String title) {
		pageTitle.setText(title);
	}

	public void changeTitle(String name) {
		setPageTitle(name);
	}

	public void showAlert(String text) {

	}

	public abstract void showDialog();

	public abstract void dismissDialog();

	@Override
	protected void onStop() {
		super.onStop();
		markIfBackgrounded(this);
	}

	/** Also called by the main tabs' screen, which is not a BaseActivity. */
	public static void markIfBackgrounded(Activity activity) {
		Boolean isBackground = StringUtil.isBackground(activity);
		// All three conditions must hold. Any other stop resets the flag, so a later resume does
		// not lock.
		if (isBackground && Constant.isLogin && !Constant.isCammer) {
			PreferencesUtils.putValue("Backgrounder", true);
			PreferencesUtils.putValue("Backgrounder_time", StringUtil.getCurrentTime_hh());
		} else {
			PreferencesUtils.putValue("Backgrounder", false);
		}

	}
}
