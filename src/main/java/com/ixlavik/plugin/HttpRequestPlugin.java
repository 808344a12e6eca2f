/*
 * Serves the page's sendRequest calls through HttpUtil, backed by an in-memory response cache.
 * sendRequest reads url, method, security type, params and a no-cache flag, then starts a
 * RequestAsyncTask: onPreExecute may show the loading dialog, doInBackground checks the network,
 * resolves the URL, consults or fills the cache and fetches, and onPostExecute turns the text into
 * a Cordova success, error or session-expired alert. The cache and the last-store time are static,
 * shared by every instance and task.
 */
package com.ixlavik.plugin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.IxlavikApplication;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.ProgressDialogUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.Constant;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送网络请求
 * 
 * 
 */
public class HttpRequestPlugin extends CordovaPlugin {
	private static final String SEND_REQUEST = "sendRequest";

	private static final String TAG = "HttpRequestPlugin";

	/**
	 * Response bodies keyed by url + "_" + params, filled only for replies whose repcode is the
	 * string "1".
	 */
	private static final HashMap<String, String> HTTP_RESULTS = new HashMap<String, String>(
			50);
	/**
	 * Cache keys in insertion order, capped at 50; the head is the oldest and is evicted together
	 * with its body when the queue is full.
	 */
	private static final LinkedBlockingQueue<String> HTTP_CACHE_URL = new LinkedBlockingQueue<String>(
			HttpRequestPlugin.MAX_CACHE_COUNT);
	private static final int MAX_CACHE_COUNT = 50;
	// 请求时间
	private static long requestTime = 0;
	// 会话有效时间
	private static final long SESSION_ACTIVE_TIME = 30 * 60 * 1000;

	/**
	 * Cleared by sendRequest for one URL and restored by onPreExecute, so the loading dialog is
	 * skipped for that single request only.
	 */
	private boolean isLoading = true;

	@Override
	public boolean execute(String action, CordovaArgs args,
			CallbackContext callbackContext) throws JSONException {
		if (action.equals(SEND_REQUEST)) {
			sendRequest(callbackContext, args);
		}
		// Answers true for every action; anything but sendRequest gets no callback at all.
		return true;
	}

	// 发送请求
	private void sendRequest(CallbackContext callbackContext, CordovaArgs args)
			throws JSONException {
		String url = args.getString(0);
		LogUtil.d(TAG, "url===" + url);
		if (url.equals("LevyTypeBasecodeImpl.action")) {
			isLoading = false;
		}
		LogUtil.d(TAG, "isLoading===" + isLoading);

		String method = args.getString(1);

		String securityType = args.getString(2);

		JSONObject paramsObj = args.optJSONObject(3);
		String params = paramsObj != null ? paramsObj.toString() : "";

		String noUseCache = args.optString(4);

		RequestAsyncTask task = new RequestAsyncTask(callbackContext);
		task.execute(new String[] { url, method, securityType, params,
				noUseCache });
	}

	private class RequestAsyncTask extends AsyncTask<String, Void, String> {
		private final CallbackContext callbackContext;

		public RequestAsyncTask(CallbackContext callbackContext) {
			this.callbackContext = callbackContext;
		}

		@SuppressLint("DefaultLocale") @Override
		protected String doInBackground(String... params) {
			String result = null;
			// 判断网络是否可用
			boolean hasNet = HttpUtil.network(IxlavikApplication
					.getApplication());
			// Offline, both caches are emptied and null is returned, which onPostExecute reports
			// as error_access_server.
			if (!hasNet) {
				HTTP_RESULTS.clear();
				HTTP_CACHE_URL.clear();
				return result;
			}

			// Lower-cased only for the scheme test; the original text is used, e.g. "list.action"
			// becomes Constant.BASE_URL + "list.action".
			String pUrl = params[0].toLowerCase();
			String url;
			if (!pUrl.startsWith("http://") && !pUrl.startsWith("https://")) {
				url = Constant.BASE_URL + params[0];
			} else {
				url = params[0];
			}

			String method = params[1];
			String securityType = params[2];
			String requestParams = params[3];
			String noUseCache;
			if (params.length > 4) {
				noUseCache = params[4];
			} else {
				noUseCache = "";
			}
			LogUtil.e(TAG, "requestParams:" + requestParams);
			// 将参数也放在key上
			String cacheKey = url + "_" + requestParams;
			// 判断当前请求时间，超过30分钟的清除缓存重新获取
			long now = System.currentTimeMillis();
			// requestTime starts at 0 and moves only when a fetched body parses as JSON, so the
			// first request and any request 30 minutes (1,800,000 ms) or more after that skip the
			// cache and drop this key's entry.
			if (now - requestTime >= SESSION_ACTIVE_TIME) {
				HTTP_RESULTS.remove(cacheKey);
				HTTP_CACHE_URL.remove(cacheKey);
			}else if(TextUtils.isEmpty(noUseCache) || noUseCache.equals("null")){
				result = HTTP_RESULTS.get(cacheKey);
			}
			// 发送请求
			if (TextUtils.isEmpty(result) && hasNet) {
				try {
					// An unknown securityType name makes valueOf throw; the catch below logs it
					// and the task returns null.
					if ("post".equals(method)) {
						result = HttpUtil.getHttpConnectUtil()
								.getPostWayResult(url, requestParams,
										HttpUtil.SecurityType.valueOf(securityType));
					} else {
						result = HttpUtil.getHttpConnectUtil().getWayResult(
								url, requestParams,
								HttpUtil.SecurityType.valueOf(securityType));
					}
					if (!TextUtils.isEmpty(result)) {
						// Keeps eviction and insertion of queue and map in step when tasks run
						// concurrently.
						synchronized (HTTP_CACHE_URL) {
							if (HTTP_CACHE_URL.size() >= MAX_CACHE_COUNT) {
								String firstKey = HTTP_CACHE_URL.poll();
								HTTP_RESULTS.remove(firstKey);
							}
							try {
								HTTP_CACHE_URL.put(cacheKey);

							} catch (InterruptedException e) {
								LogUtil.e(TAG, "", e);
								HTTP_CACHE_URL.clear();
							}
							// A body that isn't JSON throws here; it is logged and the text is
							// still returned, for onPostExecute to report as error_data_format.
							JSONObject obj = new JSONObject(result);
							String repcode = obj.optString("repcode");
							// 返回码正确才缓存结果
							if (repcode.equals("1")) {
								HTTP_RESULTS.put(cacheKey, result);
							}
							requestTime = now;
						}
					}
				} catch (Exception e) {
					LogUtil.e(TAG, "", e);
				}
			}

			// 休眠100毫秒
			try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			ProgressDialogUtil.dismissProgress();

			((BaseActivity) cordova.getActivity()).dismissDialog();
			try {
				// null means offline or a failed request; "" gives success with no payload.
				if (result == null) {
					callbackContext.error(IxlavikApplication.getApplication()
							.getString(R.string.error_access_server));
				} else if (result.equals("")) {
					callbackContext.success();
				} else {
					JSONObject json = new JSONObject(result);

					// session失效
					final Class<?> sessionErrorClass = IxlavikApplication
							.getApplication().getSessionErrorActivityClass();
					// 判断session是否有效
					if (IxlavikApplication.getApplication().isSessionError(
							json)) {
						if (sessionErrorClass != null) {
							showSessionErrorAlert(sessionErrorClass);
						} else {
							callbackContext.error(json);
						}
					} else {
						callbackContext.success(json);
					}
				}
			} catch (JSONException e) {
				LogUtil.e(TAG, "", e);
				callbackContext.error(IxlavikApplication.getApplication()
						.getString(R.string.error_data_format));
			}
		}

		@Override
		protected void onPreExecute() {

			if (isLoading == true) {
				LogUtil.e(TAG, "isLoading==" + isLoading);
				((BaseActivity) cordova.getActivity()).showDialog();
			}
			isLoading = true;
			LogUtil.e(TAG, "isLoading==" + isLoading);
		}
	}

	/**
	 * Posts to the UI thread; the button opens the given activity with FLAG_ACTIVITY_CLEAR_TOP,
	 * which drops activities above an existing instance of it.
	 */
	private void showSessionErrorAlert(final Class<?> sessionErrorClass) {
		cordova.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder b = new AlertDialog.Builder(cordova
						.getActivity());
				b.setTitle(R.string.info);
				b.setMessage(R.string.error_session);
				b.setNegativeButton(R.string.buttonname,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent sessionErrorIntent = new Intent(cordova
										.getActivity(), sessionErrorClass);
								sessionErrorIntent
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								cordova.getActivity().startActivity(
										sessionErrorIntent);
							}
						});
				b.show();
			}
		});
	}

}
