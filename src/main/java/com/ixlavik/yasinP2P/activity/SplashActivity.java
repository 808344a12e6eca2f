/*
 * Shows a local animated start page in a Cordova web view, then after four seconds routes the user
 * on. Push extras from the launching intent are kept in fields. The delayed task sends a first
 * launch to ScreenSlideActivity. Later launches go to LockPatternActivity with the push data when
 * the intent came from a push and lockPatternNotSet is false, and to IntoWhitchUi otherwise.
 * onDestroy clears IsStartThread, so the delayed task does nothing once the splash is gone.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.yasinP2P.R;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

/**
 * 此界面是欢迎界面
 */
public class SplashActivity extends BaseActivity {
/**
 * Guards the delayed navigation; only onDestroy sets it to false.
 */
private boolean IsStartThread=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_webview);
		
		ImageView iv_getfocusable=(ImageView)findViewById(R.id.iv_getfocusable);
		appView=(CordovaWebView)findViewById(R.id.recharge_yeepay);
	
		
		// Setting a listener makes the image clickable, so it consumes taps without doing
		// anything.
		iv_getfocusable.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		WebSettings settings = appView.getSettings() ;
		settings.setAllowFileAccess(false) ;
		
		appView.loadUrl("file:///android_asset/www/app/html/startAnimation/index.html");
		// MyWebViewClient makes appView visible 500 ms after the page finishes loading.
		appView.setWebViewClient(new MyWebViewClient());
		try {
			// Push values are only stored here; the delayed task forwards them.
			Intent intent = getIntent();
			ispush = intent.getBooleanExtra("IsPush", false);
			ispushTitle = intent.getStringExtra("title");
			ispushmessageId = intent.getStringExtra("newsID");
			ispushmessageType = intent.getStringExtra("newsType");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Created once here and filled in later inside the runnable.
		final Intent intent =new Intent();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(IsStartThread){
				/**判断是否是第一次开启应用*/
				boolean isFirst = (Boolean) PreferencesUtils.getValue(
						"isFirst", false);
				/**如果是第一次启动，则先进入功能引导页*/
				if (!isFirst) {
					intent.setClass(SplashActivity.this,ScreenSlideActivity.class);
				} else {
					boolean lockPatternNotSet = (Boolean)PreferencesUtils.getValue("lockPatternNotSet", false, false);
					if (ispush && !lockPatternNotSet) { // 如果没有设置过手势密码 就不让从挂接页面过来
						intent.putExtra("whithClassToLock", "0");
						intent.putExtra("IsPush", ispush);
						intent.putExtra("ispushTitle", ispushTitle);
						intent.putExtra("ispushmessageId", ispushmessageId);
						intent.putExtra("ispushmessageType", ispushmessageType);
						intent.setClass(SplashActivity.this, LockPatternActivity.class);
					} else {
						intent.setClass(SplashActivity.this,IntoWhitchUi.class);
					}
				}
				// CLEAR_TOP finishes any activities above the target if it is already in the task;
				// the splash then finishes itself.
				intent.addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				}
			}
		}, 4000);
		ActivityHelper.add(this);
	}

	public class MyWebViewClient extends CordovaWebViewClient{
		MyWebViewClient() {
			super(SplashActivity.this, SplashActivity.this.appView);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
				  new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
					    	SplashActivity.this.appView.setVisibility(View.VISIBLE);
						}
					}, 500);
		}
   }
	/**
	 * Push extras set in onCreate and forwarded only on the LockPatternActivity route.
	 */
	boolean ispush =false;
	private String  ispushTitle;
	private String  ispushmessageId;
	private String  ispushmessageType;

	@Override
	public void showDialog() {

	}

	@Override
	public void dismissDialog() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.welcome_webview;
	}

	@Override
	protected String getTAG() {
		return null;
	}
	@Override
	public void onDestroy() {
	super.onDestroy();
		IsStartThread=false;
	 }
}
