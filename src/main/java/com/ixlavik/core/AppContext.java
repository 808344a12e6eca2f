/*
 * Process-wide singleton holding the application Context and the current activity, so code without
 * a Context can reach them and post work to the UI thread through that activity.
 */
package com.ixlavik.core;

import android.app.Activity;
import android.content.Context;

import com.ixlavik.base.BaseActivity;

public class AppContext {
    private static final String TAG = "AppContext";

    public static AppContext INSTANCE = new AppContext();

    private Context mContext = null;
    
    private BaseActivity mCActivity = null;

    private AppContext() {
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getCurActivity() {
        return mCActivity;
    }

    public void runOnUiThread(Runnable action) {
        if (mCActivity != null) {
            mCActivity.runOnUiThread(action);
        }
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * The cast throws ClassCastException for an activity that isn't a BaseActivity.
     */
    public void setCurActivity(Activity activity) {
        mCActivity = (BaseActivity) activity;
    }
}
