/*
 * Runs HTTP GET and POST requests off the calling thread and reports each outcome to a
 * HttpWrapperCallback. The two send methods wrap url, arguments and callback in a HttpRequest
 * runnable, tag it with a method string and queue it on a shared five-thread pool, where run()
 * picks doPost or doGet. Both build a fresh client and hand it to executeRequest, which calls the
 * callback once per request and then shuts that client down. Callbacks therefore run on a pool
 * thread, not the UI thread.
 */
package com.ixlavik.core.http;

import com.ixlavik.core.Constant;
import com.ixlavik.utils.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpHelper {
	private static final String HTTP_GET_METHOD = "GET";
	private static final String HTTP_POST_METHOD = "POSG";
	private static final int THREAD_POOL_THREAD_MAX_COUNT = 5;
	private static final String TAG = HttpHelper.class.getSimpleName();
	/**
	 * Overwritten by every getHttpClient call; each request works from the client it was handed,
	 * not from this shared field.
	 */
	private HttpClient mClient;
	private static final String CHARSET = "UTF-8";
	
	/**
	 * Milliseconds, used alike for the connection-manager wait, the connect timeout and the socket
	 * read timeout: 50000 ms is 50 seconds.
	 */
	private static final int CONNECT_TIME_OUT = 50000;

	/**
	 * At most five requests run at once; further ones wait in the pool's queue.
	 */
	private static ExecutorService THREAD_POOL = Executors
			.newFixedThreadPool(THREAD_POOL_THREAD_MAX_COUNT);
	public static HttpHelper INSTANCE = new HttpHelper();

	/**
	 * A new client per request is needed because executeRequest shuts its connection manager down
	 * afterwards. Expect-continue makes a POST send its headers first and wait for the server
	 * before the body.
	 */
	private HttpClient getHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		HttpProtocolParams.setUseExpectContinue(params, true);
		ConnManagerParams.setTimeout(params, CONNECT_TIME_OUT);
		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIME_OUT);
		HttpConnectionParams.setSoTimeout(params, CONNECT_TIME_OUT);
		// 创建HttpClient对象
		mClient = new DefaultHttpClient(params);
		return mClient;
	}

	/**
	 * 发送Get请求
	 * 
	 * @param nameValuePairs
	 *            请求参数
	 * @param url
	 *            请求的url
	 */
	public void sendGetHttpRequest(HashMap<String, String> nameValuePairs,
			String url, HttpWrapperCallback<String> callback) {
		LogUtil.i(TAG, "sendGetHttpRequest--url->" + url);
		// HTTP GET method
		HttpRequest request = new HttpRequest(url, nameValuePairs, callback);
		// Set after construction but before queuing; run() reads it on the pool thread.
		request.requestMethod = HTTP_GET_METHOD;
		THREAD_POOL.execute(request);
	}

	/**
	 * 发送Post请求
	 * 
	 * @param nameValuePairs
	 *            请求参数
	 * @param url
	 *            请求的url
	 */
	public void sendPostHttpRequest(HashMap<String, String> nameValuePairs,
			String url, HttpWrapperCallback<String> callback) {
		LogUtil.i(TAG, "sendPostHttpRequest--url->" + url);
		// HTTP POST method
		HttpRequest request = new HttpRequest(url, nameValuePairs, callback);
		// run() compares against this same constant, so any other value falls through to GET.
		request.requestMethod = HTTP_POST_METHOD;
		THREAD_POOL.execute(request);
	}

	private class HttpRequest implements Runnable {
		private final String url;
		private final HashMap<String, String> args;
		private final HttpWrapperCallback<String> callback;
		private String requestMethod;

		public HttpRequest(String url, HashMap<String, String> args,
				HttpWrapperCallback<String> callback) {
			this.url = url;
			this.args = args;
			this.callback = callback;
		}

		/**
		 * Argument values are URL-encoded into the query string, in HashMap iteration order.
		 */
		public void doGet(String url, HashMap<String, String> args,
				HttpWrapperCallback<String> callback) {
			HttpGet request = new HttpGet(getParameterUrl(url, args));
			executeRequest(getHttpClient(), request, callback);
		}

		public void doPost(String url, HashMap<String, String> args,
				HttpWrapperCallback<String> callback) {
			HttpPost httpPost = new HttpPost(url);
			if (args != null && !args.isEmpty()) {
				try {
					final List<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
					final Iterator<?> keys = args.keySet().iterator();
					while (keys.hasNext()) {
						final String key = (String) keys.next();
						final BasicNameValuePair param = new BasicNameValuePair(
								key, args.get(key));
						pairList.add(param);
					}
					httpPost.setEntity(new UrlEncodedFormEntity(pairList,
							CHARSET));
				} catch (UnsupportedEncodingException e) {
					// On an encoding failure the body stays unset and the request is still sent.
					LogUtil.e(TAG, "", e);
				}
			}
			final HttpClient client = getHttpClient();
			executeRequest(client, httpPost, callback);
		}

		private void executeRequest(HttpClient client,
				HttpUriRequest request, HttpWrapperCallback<String> callback) {
			LogUtil.i(TAG, "url===>" + request.getURI().toString());
			// Set before each callback call, so an exception thrown inside the callback is only
			// logged and doesn't lead to a second, failure callback below.
			boolean delivered = false;
			try {
				HttpResponse httpResponse = client.execute(request);
				// 正常返回
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity resEntity = httpResponse.getEntity();
					// A 200 response without an entity reports success with null data.
					String result = (resEntity == null) ? null
							: EntityUtils.toString(resEntity, CHARSET);
					delivered = true;
					callback.onResultSuccess(result);
					return;
				} else {
					delivered = true;
					// Any other status reaches the callback as its own code, e.g. a 404 response
					// gives onResultFailure(404, ...).
					callback.onResultFailure(httpResponse.getStatusLine().getStatusCode(),"服务器访问异常!");
					return;
				}
			} catch (ClientProtocolException e) {
				LogUtil.e(TAG, "", e);
			} catch (IOException e) {
				LogUtil.e(TAG, "", e);
			} catch (Exception e) {
				LogUtil.e(TAG, "", e);
			} finally {
				// Runs on every path, including the early returns, releasing the connections of
				// this one-shot client.
				client.getConnectionManager().shutdown();
			}
			// Reached only when execute or reading the body threw; such failures are reported as
			// SERVER_NOT_ACCEPT (13) instead of an HTTP status.
			if (!delivered) {
				callback.onResultFailure(Constant.HttpResponseCode.SERVER_NOT_ACCEPT,"服务器访问异常!");
			}
		}

		private String encodeValue(String value) {
			try {
				// String.valueOf turns a null value into the text "null"; URLEncoder then encodes
				// like any value, e.g. "a b&c" becomes "a+b%26c".
				return URLEncoder.encode(String.valueOf(value), CHARSET);
			} catch (UnsupportedEncodingException e) {
				LogUtil.e(TAG, "", e);
				return String.valueOf(value);
			}
		}

		/**
		 * Get参数拼接
		 * 
		 * @param url
		 * @param args
		 * @return
		 */
		public String getParameterUrl(String url, HashMap<String, String> args) {
			StringBuffer string = new StringBuffer();
			if (args != null && !args.isEmpty()) {
				for (Iterator<String> iterator = args.keySet().iterator(); iterator
						.hasNext();) {
					String key = iterator.next();
					string.append(string.length() == 0 ? "?" + key + "="
							+ encodeValue(args.get(key)) : "&" + key + "=" + encodeValue(args.get(key)));
				}
			}
			LogUtil.i(TAG, "getParameter-->" + string);
			return url + string.toString();
		}

		@Override
		public void run() {
			LogUtil.i(TAG, "run--method->" + requestMethod);
			if (HTTP_POST_METHOD.equals(requestMethod)) {
				doPost(url, args, callback);
			} else {
				doGet(url, args, callback);
			}
		}
	}

}
