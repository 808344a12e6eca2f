/*
 * Shows a news article as HTML in a CordovaWebView. Intent extras decide the source: a
 * notification push carries a title, news id and type that DoNewDetail posts to getNewsDetail,
 * while a normal launch carries the HTML and a category index directly. The web view is
 * initialised before any loadData so the page can reach plugins. DoNewDetail shows a WaitDialog
 * while running and dismisses it on completion or cancellation, and onDestroy dismisses any dialog
 * still open.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getNewsList.GetNewsDetailInput;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *用CordovaWebView显示新闻内容的Activity
 */
public class CordovaWebViewActivity extends BaseActivity{
	private CallbackContext myCallbackContext;
	
	private boolean isPush = false;
	private String ispushTitle, ispushmessageType, ispushmessageId;
	private WaitDialog mWaitDialog;
	/**
	 * Category names indexed by newsType, used only in the failure message.
	 */
	private final String windowTitle[] = { "通知公告", "公司新闻", "行业资讯" };
	/**
	 * Fields are initialised before onCreate, so the initial failure message always uses index 0.
	 */
	private int newsType = 0;
	/**
	 * Set in onCreate once newsType is known, so the message names the current category.
	 */
	String fail = "请求" + windowTitle[newsType] + "失败";
	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	/**
	 * 此方法将返回子类的标签名
	 */
	@Override
	protected String getTAG() {
		return CordovaWebViewActivity.class.getSimpleName();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for DoNewDetail, which reads string resources through it.
		mContext = getActivity();
		ActivityHelper.add(this);
		String title = "";
		String content = "";
		// The intent extras are read on every creation, including after a restore.
		{
			Bundle localBundle = getIntent().getExtras();
			if (localBundle != null) {
				/** 2得到是否为通知栏推送过来的 */
				isPush =localBundle.getBoolean("isPush");
				if (isPush) {
					/** 3得到推送过来的参数 */
					ispushTitle = localBundle.getString("title");
					ispushmessageId = localBundle.getString("newsID");
					ispushmessageType = localBundle.getString("newsType");
					super.setPageTitle(ispushTitle);
				} else {
					// getInt gives 0 when the key is absent.
					newsType = localBundle.getInt("newsType");
					content = localBundle.getString("content");
					title = localBundle.getString("title");
					super.setPageTitle(title);
				}
			}
		}
		appView = (CordovaWebView) findViewById(R.id.webView);
		// Cordova 3.7.2只在loadUrl时初始化布局里的CordovaWebView：loadData前先初始化，页面才能调用插件
		appView.init(this, makeWebViewClient(appView), makeChromeClient(appView), pluginEntries,
				internalWhitelist, externalWhitelist, preferences);
		appView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		appView.setHorizontalScrollBarEnabled(true);
		appView.setVerticalScrollBarEnabled(true);
		appView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 适应屏幕，内容将自动缩放
		appView.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮，支持缩放
		// A push fetches the content from the server; otherwise the content must already be in the
		// intent.
		if (isPush) {
			new DoNewDetail().execute();
		}else{
			if (TextUtils.isEmpty(content)) {
				// The bounds check guards the array index; an out-of-range newsType keeps the
				// message built at field initialisation, which names the first category.
				if (newsType < windowTitle.length) {
					fail = "请求" + windowTitle[newsType] + "失败";
				}
				MToast.makeShortToast(fail);
			} else {
				// The explicit UTF-8 charset keeps non-ASCII text from being garbled.
				appView.loadData(content, "text/html; charset=utf-8", "utf-8");
			}
		}
	}
	
	@Override
	public void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}

	public void setCallBackContext(CallbackContext callbackContext) {
		this.myCallbackContext = callbackContext;
	}

	@Override
	public void showAlert(String string) {
		
	}

	@Override
	public void dismissDialog() {
		// mWaitDialog is null until showDialog runs, so this check lets onDestroy call it when no
		// request was made.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing())
			mWaitDialog.dismiss();
	}

	@Override
	public void showDialog() {
		// Each call creates a new dialog and replaces the reference to any earlier one.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}
	
	private class DoNewDetail extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			GetNewsDetailInput inputData = new GetNewsDetailInput();
			inputData.setNewsType(ispushmessageType);
			inputData.setNewsID(ispushmessageId);
			final String method = "getNewsDetail";
			result = HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
			return result;
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// A null result is reported as a network failure.
			if (null == result) {
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
			} else {
				try {
					JSONObject json = new JSONObject(result);
					final String flag = json.optString("retCode");
					// Code "0" loads data.content, code "1" shows retMsg, and any other code
					// leaves the page unchanged.
					if ("0".equals(flag)) {
						JSONObject jsondata = json.optJSONObject("data");
						final String mcontent = jsondata.optString("content");
						// 加载新闻内容
						appView.loadData(mcontent, "text/html; charset=utf-8", "utf-8");
					} else if ("1".equals(flag)) {
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (JSONException e) {
					LogUtil.e("JSONException", e.getMessage());
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

	}
}
