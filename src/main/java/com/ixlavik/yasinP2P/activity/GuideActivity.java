/*
 * Shows a static step-by-step guide page whose title is set in onCreate. Its options menu is
 * inflated but, because onCreateOptionsMenu returns false, never displayed, and the dialog hooks
 * do nothing.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;

/**
 * <h3>Description</h3> 指引<br>
 * <br>
 */
public class GuideActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        super.setPageTitle("办理步骤指引");
        ActivityHelper.add(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.guide, menu);
        // Returning false tells Android not to show the options menu, even though it was inflated
        // above.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action, and other items go to the base class.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected String getTAG() {
        return GuideActivity.class.getSimpleName();
    }
    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}
}
