/*
 * Shows a fixed gift exchange form image from a bundled drawable under its own page title and
 * registers the activity with ActivityHelper.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;

public class ShowGiftSingleActivity extends BaseActivity {

	private ImageView iv_show_pic;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gitfsingle;
	}

	@Override
	public void showDialog() {

	}

	@Override
	public void dismissDialog() {

	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gitfsingle);
		iv_show_pic = (ImageView) findViewById(R.id.iv_show_pic);
		initScreen();
		super.setPageTitle("礼品兑换单");
		ActivityHelper.add(this);
	}

	private void initScreen() {
		// The image is static; nothing is read from the intent or the network.
		iv_show_pic.setImageResource(R.drawable.rwt_show_giftsingle);
	}
}
