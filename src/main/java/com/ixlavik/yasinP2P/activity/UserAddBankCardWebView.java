/*
 * Fetches binding parameters and loads the payment provider's binding page into a Cordova web
 * view. initView creates the wait dialog, finds the web view and starts GetToBandBankCard straight
 * away. That task posts "toBandBankCard", maps the "data" object into outputData and builds the
 * page URL from its base URL plus req and sign query parameters. Each failure path shows a toast,
 * and the dialog is dismissed in onPostExecute, onCancelled and onStop.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.toBandBankCard.ToBandBankCardInputData;
import com.ixlavik.yasinP2P.entity.toBandBankCard.ToBandBankCardOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import org.apache.cordova.CordovaWebView;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAddBankCardWebView extends BaseActivity{

	/**
	 * Per instance, so each activity has its own dialog. initView creates it for this
	 * instance.
	 */
	private WaitDialog mWaitDialog;

	/**
	 * Returned by getTAG and used as the log tag for mapping and JSON errors.
	 */
	private final static String TAG = UserAddBankCardWebView.class
			.getSimpleName();

	// 返回的易宝绑卡信息
	private ToBandBankCardOutputData outputData;

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.yb_webview;
	}

	@Override
	protected String getTAG() {
		return UserAddBankCardWebView.TAG;
	}

	private void initView() {
		mWaitDialog = new WaitDialog(this);
		// appView is not declared in this class, so it is inherited, and the request's page is
		// loaded into it.
		appView = (CordovaWebView) findViewById(R.id.yb_registe);

		appView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		appView.setHorizontalScrollBarEnabled(true);
		appView.setVerticalScrollBarEnabled(true);

		// The request starts as soon as the view is set up, with no user action needed.
		new GetToBandBankCard().execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			super.onClick(v);
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("绑卡");
		initView();
	}

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}

	@Override
	public void showDialog() {
		// A dialog already exists once initView has run, so this branch only matters if showDialog
		// is called before initView.
		if (mWaitDialog == null) {
			mWaitDialog = new WaitDialog(mContext);
		}
		mWaitDialog.show();

	}

	private class GetToBandBankCard extends
			AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {

			ToBandBankCardInputData inputData = new ToBandBankCardInputData();

			String methodName = "toBandBankCard";
			String mResultJson = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(methodName, inputData);

			return mResultJson;
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();

			if (result == null) {
				// The second dismiss is harmless, because dismissDialog only acts while the dialog
				// is showing.
				dismissDialog();
				MToast.makeShortToast(mContext.getResources().getString(
						R.string.network_req_fail));
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// Only retCode "0" continues to mapping; any other code toasts the same
					// failure message as the other error paths.
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							// A mapping failure is logged. outputData then stays null on a fresh
							// activity, no page loads and the failure message below is shown.
							try {
								outputData = mapper.readValue(data.toString(),
										ToBandBankCardOutputData.class);
							} catch (Exception e) {

								LogUtil.d(TAG, e.getMessage());
							}
						}
						// Without parsed data, nothing loads and a failure message is shown.
						if (outputData != null) {
							// webview载入易宝页面
							String url = outputData.getYeePayBaseUrl()
									+ "?req=" + outputData.getReq() + "&sign="
									+ outputData.getSign();
							// The URL is built as base + "?req=" + req + "&sign=" + sign, using
							// values taken from the parsed response.
							appView.loadUrl(url);
							dismissDialog();
						} else {
							MToast.makeShortToast("请求易宝注册页面失败, 请稍后重试");
						}
					} else {
						MToast.makeShortToast("请求易宝注册页面失败, 请稍后重试");

					}
				} catch (JSONException e) {
					// Unparseable JSON is logged, and the user gets a failure toast.
					LogUtil.d(TAG, e.getMessage());
					MToast.makeShortToast("请求易宝注册页面失败, 请稍后重试");
				}
				// Called only on the non-null path; the null-result branch skips it.
				super.onPostExecute(result);
			}
		}

		@Override
		protected void onPreExecute() {
			// The dialog stays up until onPostExecute or onCancelled dismisses it, or until onStop
			// does.
			showDialog();
		}
	}

}
