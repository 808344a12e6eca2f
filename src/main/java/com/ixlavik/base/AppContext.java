/*
 * Process-wide singleton that records the most recently created BaseActivity and an application
 * Context, so code holding no Context of its own can reach them.
 */
package com.ixlavik.base;

import android.app.Activity;
import android.content.Context;

public class AppContext {
	public static AppContext INSTANCE = new AppContext();
	@SuppressWarnings("unused")
	private static final String TAG = "AppContext";

	private BaseActivity mCActivity = null;
	private Context mContext = null;

	private AppContext() {
	}

	public Context getContext() {
		return mContext;
	}

	public Activity getCurActivity() {
		return mCActivity;
	}

	public void runOnUiThread(Runnable r) {
		// If no activity has been recorded yet, the runnable is silently dropped.
		if (mCActivity != null) {
			mCActivity.runOnUiThread(r);
		}
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	public void setCurActivity(Activity activity) {
		mCActivity = (BaseActivity) activity;
	}
}
