/*
 * Opens a URL in a Cordova web view, with the title and url taken from the intent extras. A wait
 * dialog appears before loading and is dismissed one second after the page reports full progress.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaChromeClient;

public class HelpCenterWebView extends BaseActivity {

	private WaitDialog mWaitDialog;
	private String url;

	@Override
	protected int getLayoutId() {
		return R.layout.recharge_yeepay_webview;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		ActivityHelper.add(this);
		Bundle bundle = getIntent().getExtras();
		// get(...).toString() throws if either extra is missing.
		String mTitle = bundle.get("title").toString();
		url = bundle.get("url").toString();
		super.setPageTitle(mTitle);
		initView();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		showDialog();
		// appView is an inherited field; it must be set before MyWebViewClient is built, since
		// that constructor reads it.
		appView = (CordovaWebView) findViewById(R.id.recharge_yeepay);
		
        appView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        appView.setHorizontalScrollBarEnabled(true);
        appView.setVerticalScrollBarEnabled(true);
        appView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        appView.getSettings().setBuiltInZoomControls(true);
		appView.loadUrl(url);
		
		appView.setWebChromeClient(new MyWebViewClient() );
		
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void showDialog() {
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}
	
	/**
	 * A Cordova Chrome client whose only added job is closing the wait dialog when loading
	 * completes.
	 */
	public class MyWebViewClient extends CordovaChromeClient{
		MyWebViewClient() {
			super(HelpCenterWebView.this, HelpCenterWebView.this.appView);
		}
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
            // Only progress 100 triggers the dismissal, which runs one second later on a new
            // Handler.
            if (newProgress == 100) {
            		new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
					}
				}, 1000);
            }
		}
		
	}

}
