/*
 * Runs a named JavaScript function in one shared WebView, which registerExecuteJSWebView must set
 * before executeJSFuction is called; each call is posted to the UI thread.
 */
package com.ixlavik.yasinP2P.execute;

import android.webkit.WebView;

import com.ixlavik.base.AppContext;
import com.ixlavik.utils.LogUtil;

/**
 * JavaScript执行控制器
 */
public class JSExecuteContoller {

	private final static String TAG = "TaxJSExecuteContoller";

	public final static JSExecuteContoller INSTANCE = new JSExecuteContoller();

	private WebView executeJSwWebView = null;

	private JSExecuteContoller() {

	}

	public void executeJSFuction(final String funcionName, final String argJson) {
		LogUtil.i(TAG, "executeJSFuction --function name:>" + funcionName
				+ "  args: " + argJson);
		AppContext.INSTANCE.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The argument text goes in unquoted, so name f with {"a":1} loads
				// javascript:f({"a":1}).
				executeJSwWebView.loadUrl("javascript:" + funcionName + "(" + argJson + ")");
			}
		});
	}

	public void registerExecuteJSWebView(WebView webView) {
		this.executeJSwWebView = webView;
	}
}
