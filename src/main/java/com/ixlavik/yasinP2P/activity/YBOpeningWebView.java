/*
 * Reads a real name and ID card number from the launching intent and posts them in a background
 * task to "yeePay/getYeePayRegisterInfo". When the reply's retCode is "0", the "data" object is
 * mapped to output data, and a form-encoded sign and req are POSTed to the returned base URL plus
 * "toRegister" inside the Cordova web view. The wait dialog shows while the request runs and again
 * while the page loads. The chrome client hides it one second after progress reaches 100, and
 * onStop hides it too. A missing reply, non-zero retCode, bad JSON or missing data ends in a toast
 * instead.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.yeePayToRegister.GetUserRegisterInfoInputData;
import com.ixlavik.yasinP2P.entity.yeePayToRegister.GetUserRegisterInfoOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaChromeClient;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class YBOpeningWebView extends BaseActivity {
	private static final String TAG = YBOpeningWebView.class.getSimpleName();
	/**
	 * Belongs to this instance of the screen; initView creates it on each creation.
	 */
	private WaitDialog mWaitDialog;
	/**
	 * Set only in onPostExecute, from the reply's "data" object.
	 */
	private GetUserRegisterInfoOutputData outputData;
	private String realName;
	private String idCardNo;

	@Override
	protected int getLayoutId() {
		return R.layout.yb_webview;
	}

	@Override
	protected String getTAG() {
		return TAG;
	}

	private void initView() {
		realName = getIntent().getStringExtra("realName");
		idCardNo = getIntent().getStringExtra("idCardNo");
		mWaitDialog = new WaitDialog(this);
		// appView must be assigned before MywebChromeClient is constructed, because that
		// constructor passes appView to its superclass.
		appView = (CordovaWebView) findViewById(R.id.yb_registe);
		appView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		appView.setHorizontalScrollBarEnabled(true);
		appView.setVerticalScrollBarEnabled(true);
		appView.setWebChromeClient(new MywebChromeClient());
		// The task starts last because onPreExecute shows mWaitDialog and onPostExecute loads into
		// appView, and both are set up above.
		new GetYeepayRegisterInfo().execute();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is set before initView because the task's onPostExecute reads string resources
		// through it.
		mContext = getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("易宝账户注册");
		initView();
	}

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}

	@Override
	public void showDialog() {
		// Rebuilt lazily so showDialog still works if the dialog was never created.
		if (null == mWaitDialog) {
			mWaitDialog = new WaitDialog(mContext);
		}
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		if ((mWaitDialog != null) && (mWaitDialog.isDialogShowing())) {
			mWaitDialog.dismiss();
		}
	}

	private class MywebChromeClient extends CordovaChromeClient {
		MywebChromeClient() {
			super(YBOpeningWebView.this, YBOpeningWebView.this.appView);
		}
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// At 100 the dialog is dismissed after a 1000 ms delay, so it also closes the dialog
			// that onPostExecute reopens before posting the register page.
			if (newProgress == 100) {
				// 网页加载完毕,关闭进度对话框
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
					}
				}, 1000);
			}
		}
	}

	private class GetYeepayRegisterInfo extends
			AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... arg0) {
			String method = "yeePay" + "/" + "getYeePayRegisterInfo";
			GetUserRegisterInfoInputData inputData = new GetUserRegisterInfoInputData();
			inputData.setRealName(realName);
			inputData.setIdCardNo(idCardNo);
			// onPostExecute treats a null result as a network failure.
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			// 取消转菊花
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			// 打开转菊花
			showDialog();
		};

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			JSONObject jsonObj;
			if (result == null) {
				dismissDialog();
				// 无网络提示
				MToast.makeShortToast(mContext.getResources().getString(
						R.string.network_req_fail));
			} else {
				// 联网成功
				try {
					jsonObj = new JSONObject(result);
					String retCode = jsonObj.optString("retCode");
					// Only the string "0" counts as success; any other code shows the server's
					// retMsg.
					if ("0".equals(retCode)) {
						ObjectMapper objectMapper = new ObjectMapper();
						JSONObject trasDetail = jsonObj.optJSONObject("data");

						if (trasDetail != null) {
							try {
								outputData = objectMapper.readValue(
										trasDetail.toString(),
										GetUserRegisterInfoOutputData.class);
							} catch (Exception e) {
								LogUtil.d(TAG, e.getMessage());
							}
						}
						// If "data" is absent or cannot be mapped, outputData stays null and
						// a failure message is shown.
						if (null != outputData) {
							dismissDialog();

							// If encoding throws, paramString stays empty, and the empty check
							// below reports failure instead of posting.
							String paramString = "";
							try {
								// Both values are URL-encoded, for example sign "a b" and req
								// "x=y" give "sign=a+b&req=x%3Dy".
								paramString = "sign="
										+ URLEncoder.encode(outputData.getSign(),
												"UTF-8") + "&req="
										+ URLEncoder.encode(outputData.getReq(),
												"UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							// No separator is inserted, so the base URL from the server must
							// already end where "toRegister" can be appended directly.
							String url = outputData.getYeePayBaseUrl()
									+ "toRegister";
							if (!StringUtil.isNull(paramString)) {
								// The dialog is shown again so the chrome client can close it once
								// the register page finishes loading.
								showDialog();
								// After URL encoding the body is plain ASCII, so getBytes yields
								// the same bytes under any default charset.
								appView.postUrl(url, paramString.getBytes());
							} else {
								MToast.makeShortToast("请求易宝注册页面失败, 请稍后重试");
							}
						} else {
							MToast.makeShortToast("请求易宝注册页面失败, 请稍后重试");
						}
					} else {
						String retMeg = jsonObj.optString("retMsg");
						MToast.makeShortToast(retMeg);
					}
				} catch (JSONException e) {
					LogUtil.d(TAG, e.getMessage());
					MToast.makeShortToast("请求易宝注册页面失败, 请稍后重试");
				}
				super.onPostExecute(result);
			}
		}

	}
}
