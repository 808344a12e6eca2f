// Stand-in for xUtils 2.x (not served by any registry): sends a real HTTP request off the main thread and
// answers its callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.client.utils.URLEncodedUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	private static final int TIME_OUT = 15000;

	/**
	 * Returns nothing in this stub, while xUtils' send returns an HttpHandler through which the
	 * caller can cancel the request.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = -1;
				try {
					String target = url;
					if (params != null && !params.getQueryStringParams().isEmpty()) {
						target += (url.contains("?") ? "&" : "?")
								+ URLEncodedUtils.format(params.getQueryStringParams(), "UTF-8");
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
					conn.setConnectTimeout(TIME_OUT);
					conn.setReadTimeout(TIME_OUT);
					conn.setRequestMethod(method.name());
					if (method == HttpRequest.HttpMethod.POST) {
						conn.setDoOutput(true);
						OutputStream out = conn.getOutputStream();
						if (params != null && params.getEntity() != null) {
							params.getEntity().writeTo(out);
						}
						out.close();
					}
					status = conn.getResponseCode();
					if (status >= 300) {
						throw new java.io.IOException("HTTP " + status);
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1;) {
						body.write(buffer, 0, n);
					}
					in.close();
					final ResponseInfo<String> info = new ResponseInfo<String>(status, body.toString("UTF-8"));
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(info);
						}
					});
				} catch (final Exception e) {
					final HttpException error = new HttpException(status, e.getMessage(), e);
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(error, error.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
