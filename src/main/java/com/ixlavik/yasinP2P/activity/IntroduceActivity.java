/*
 * Shows the "about us" image in a zoomable PhotoView, scaled to the screen width. The height is
 * derived from the width with a fixed 641:270 ratio.
 */
package com.ixlavik.yasinP2P.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.ScreenDimenUtil;

import uk.co.senab.photoview.PhotoView;

public class IntroduceActivity extends BaseActivity {

	@Override
	public void dismissDialog() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_introduce;
	}

	@Override
	protected String getTAG() {
		return IntroduceActivity.class.getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("关于我们");
		ActivityHelper.add(this);
		initView();
	}

	private void initView() {
		PhotoView iv_aboutus = (PhotoView)findViewById(R.id.iv_aboutus);
		Bitmap bp=BitmapFactory.decodeResource(getResources(),R.drawable.more_about);
		int wide=ScreenDimenUtil.getScreenWidth();
		// Integer math gives the height: for example, a width of 1080 gives 1080*641/270 = 2564.
		int heght=wide*641/270;
		Bitmap nowBitmap=StringUtil.zoomImg(bp, wide, heght);
		iv_aboutus.setImageBitmap(nowBitmap);
	}


	@Override
	public void showDialog() {
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.loan_detail, menu);
		// Returning false keeps the inflated menu from being displayed.
		return false;
	}



	@Override
	protected void onStop() {
		// dismissDialog is empty in this class, so this call has no effect.
		dismissDialog();
		super.onStop();
	}


	

}
