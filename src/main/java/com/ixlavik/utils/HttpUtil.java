/*
 * Sends HTTP GET and POST requests for the app and returns the response body as a string, or null
 * when the request or the response fails. All calls go through one lazily created singleton, which
 * builds and caches an Apache HttpClient. That client registers https only when a PKCS12 client
 * key store exists at the path given to initCertificatePath, so that method must be called before
 * the first request. The HttpClient requests send the shared sessionId as a JSESSIONID cookie, and
 * executeRequest refreshes it from the Set-Cookie headers of successful responses. Two AsyncTask
 * subclasses run these calls off the main thread and pass the result to a Callback, while a
 * separate HttpURLConnection method posts RSA-encrypted JSON as a multipart file and decrypts the
 * reply.
 */
package com.ixlavik.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.ixlavik.base.Callback;
import com.ixlavik.base.IxlavikApplication;
import com.ixlavik.yasinP2P.encrypt.RSAEncryptor;
import com.ixlavik.yasinP2P.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.Header;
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
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

	/**
	 * Charset used to form-encode bodies, to URL-encode query values and as the fallback when
	 * decoding response bodies.
	 */
	private static final String CHARSET = "UTF-8";

	/**
	 * Overwritten by each network() call, so these hold the results of the most recent lookup.
	 */
	private static ConnectivityManager connectivityManager;
	private static NetworkInfo info;
	/**
	 * Shared client built by getHttpClient. It is reused only while it has an https scheme, so
	 * without a client key store a new client is built for every request.
	 */
	private static HttpClient customerHttpClient;

	/**
	 * Loaded PKCS12 client key store. SSLSocketFactoryEx reads this field and the password when it
	 * builds its key managers.
	 */
	private KeyStore clientkey;

	/**
	 * Set by initCertificatePath. getHttpClient builds a File from the path, and a null path there
	 * throws NullPointerException before any request is made.
	 */
	private String clientKeyStorePassword;
	private String clienKeyStorePath;

	/**
	 * Key store types: PKCS12 for the client key file and BKS for the empty trust store created in
	 * getHttpClient.
	 */
	private static final String CLIENT_CER_TYPE = "PKCS12";
	private static final String SERVER_CER_TYPE = "BKS";

	/** set the method of connecting HTTP to GET */
	public static final String GET_METHOD = "get";

	/** set the method of connecting HTTP to POST */
	public static final String POST_METHOD = "post";

	private static final String TAG = "HttpUtil";

	/**
	 * Singleton pattern for HttpUtil
	 * 
	 * @return a instance of HttpUtil
	 */
	public static HttpUtil getHttpConnectUtil() {
		// Holder is loaded on the first call, so class initialization creates the single instance
		// lazily and thread-safely.
		return Holder.httpUtil;
	}

	private static class Holder {
		static HttpUtil httpUtil = new HttpUtil();
	}

	/**
	 * Get connection state of mobile network or WIFI network
	 * 
	 * @param context
	 *            Activity context
	 * @return connection state
	 */
	public static boolean network(Context context) {
		// Returns true exactly when getActiveNetworkInfo reports a network; nothing else about
		// that network is checked.
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * set the type of HTTP
	 */
	public enum SecurityType {
		SECURITY_SERVER, SECURITY_CLIENT, SECURITY_BOTH, NONE_SECURITY
	}

	/**
	 * Connect and read timeout in milliseconds for the multipart HttpURLConnection post;
	 * HttpClient requests use the 15000 ms set in getHttpClient instead.
	 */
	private static final int TIME_OUT = 10000;

	/**
	 * Private so that Holder's instance is the only one; the certificate path and password stay
	 * null until initCertificatePath is called.
	 */
	private HttpUtil() {
	}

	/*
	 * The sessionID
	 */
	private static String sessionId = "";

	/**
	 * execute request asynchronous
	 * 
	 * 
	 */
	public static class RequestAsyncTask extends AsyncTask<String, Void, String> {

		private final Callback<String> callback;
		private final String url;
		private final String method;
		private final HttpUtil.SecurityType securityType;

		/**
		 * 
		 * Alternative constructor.
		 * 
		 * @param url
		 *            URL string
		 * @param method
		 *            HTTP method
		 * @param securityType
		 *            HTTP secure method
		 * @param callback
		 *            callback
		 */
		public RequestAsyncTask(String url, String method,
				SecurityType securityType, Callback<String> callback) {
			super();
			this.url = url;
			this.method = method;
			this.securityType = securityType;
			this.callback = callback;

		}

		@Override
		protected String doInBackground(String... params) {

			String result = null;

			// Only the exact string "get" selects GET. Any other method, including null, is sent
			// as a POST whose body is params[0], treated as a JSON string and flattened to form
			// fields.
			if (GET_METHOD.equals(method)) {

				// GET ignores the execute() arguments and adds no query parameters.
				result = HttpUtil.getHttpConnectUtil().getWayResult(url, null,
						securityType);
			} else {
				String param = null;
				if ((params != null) && (params.length > 0)) {
					param = params[0];
				}
				result = HttpUtil.getHttpConnectUtil().getPostWayResult(url,
						param, securityType);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			if (callback != null) {
				// onPostExecute runs on the main thread, and the callback receives null for a
				// failed request, a non-200 status or a missing body alike.
				callback.execute(result);

			}
		}
	}

	/**
	 * 
	 * execute request asynchronous
	 * 
	 * 
	 */
	public static class KeyValueRequestAsyncTask
			extends
				AsyncTask<List<BasicNameValuePair>, Void, String> {

		private final Callback<String> callback;
		private final String url;
		private final HttpUtil.SecurityType securityType;

		/**
		 * 
		 * Alternative constructor.
		 * 
		 * @param url
		 *            URL string
		 * @param securityType
		 *            HTTP secure method
		 * @param callback
		 *            callback
		 */
		public KeyValueRequestAsyncTask(String url, SecurityType securityType,
				Callback<String> callback) {

			super();
			this.url = url;

			this.securityType = securityType;
			this.callback = callback;
		}

		@Override
		protected String doInBackground(List<BasicNameValuePair>... param) {

			// Skips the request when no active network is reported; onPostExecute then passes null
			// to the callback.
			if (!HttpUtil.network(IxlavikApplication.getApplication())) {

				return null;
			}

			String result = null;

			List<BasicNameValuePair> param0 = null;
			if ((param != null) && (param.length > 0)) {
				param0 = param[0];
			}
			// A null or empty list sends a POST with no body.
			result = HttpUtil.getHttpConnectUtil().getPostWayResult(url,
					param0, securityType);

			return result;

		}

		@Override
		protected void onPostExecute(String bookInfos) {
			if (callback != null) {
				callback.execute(bookInfos);

			}
		}
	}

	/** create and return HTTPClient */
	public synchronized HttpClient getHttpClient(SecurityType securityType) {
		// The cached client is returned only if https was registered, meaning the client key store
		// was found when it was built; otherwise a new client and connection manager replace it.
		if ((customerHttpClient != null)
				&& customerHttpClient
						.getConnectionManager().getSchemeRegistry()
						.getSchemeNames().contains("https")) {
			return customerHttpClient;
		}

		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, CHARSET);
		HttpProtocolParams.setUseExpectContinue(params, true);
		// Timeout for obtaining a connection from the pool
		ConnManagerParams.setTimeout(params, 15000);
		// Connection and socket read timeouts are 15000 ms each.
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 15000);

		FileInputStream fileInputStream = null;
		InputStream inputStream = null;
		SchemeRegistry registry = null;

		try {

			registry = new SchemeRegistry();

			// Plain HTTP on port 80 is always registered, so http URLs work whether or not a
			// client certificate exists.
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));

			File clientCer = new File(clienKeyStorePath);
			// Without a client certificate only plain HTTP is registered
			if (clientCer.exists()) {

				clientkey = KeyStore.getInstance(CLIENT_CER_TYPE);

				fileInputStream = new FileInputStream(clientCer);

				clientkey.load(fileInputStream, clientKeyStorePassword
						.toCharArray());

				KeyStore trustKeyStore = KeyStore.getInstance(SERVER_CER_TYPE);
				// Loading with null input creates an empty key store of the BKS type.
				trustKeyStore.load(null, null);

				// SSLSocketFactoryEx is an inner class that reads clientkey and
				// clientKeyStorePassword, so both must be set before this line, as the steps above
				// do.
				SSLSocketFactory sslSocketFactory = new SSLSocketFactoryEx(
						clientkey, clientKeyStorePassword, trustKeyStore);

				registry.register(new Scheme("https", sslSocketFactory, 443));
			}

		} catch (KeyStoreException e) {
			// Each failure is only logged; the client is still built below with the schemes
			// registered so far, normally just http.
			LogUtil.e(TAG, "", e);
		} catch (FileNotFoundException e) {
			LogUtil.e(TAG, "", e);
		} catch (KeyManagementException e) {
			LogUtil.e(TAG, "", e);
		} catch (NoSuchAlgorithmException e) {
			LogUtil.e(TAG, "", e);
		} catch (UnrecoverableKeyException e) {
			LogUtil.e(TAG, "", e);
		} catch (CertificateException e) {
			LogUtil.e(TAG, "", e);
		} catch (IOException e) {
			LogUtil.e(TAG, "", e);
		} finally {
			CloseableUtil.close(fileInputStream, inputStream);

		}

		// A thread-safe connection manager lets the shared client serve several AsyncTasks at
		// once.
		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				params, registry);
		customerHttpClient = new DefaultHttpClient(manager, params);

		return customerHttpClient;
	}

	/** post */
	public String getPostWayResult(String url,
			List<BasicNameValuePair> paramList, SecurityType securityType) {

		HttpPost httpPost = new HttpPost(url);
		HttpEntity entity = null;

		// A null or empty list leaves the POST without an entity.
		if ((paramList != null) && (paramList.size() > 0)) {

			try {

				// Form-encodes the pairs, so [a=1, b="x y"] becomes a=1&b=x+y.
				entity = new UrlEncodedFormEntity(paramList, CHARSET);
				httpPost.setEntity(entity);
			} catch (UnsupportedEncodingException e) {
				LogUtil.e(TAG, "", e);
			}

		}

		HttpClient httpClient = getHttpClient(securityType);
		String result = executeRequest(httpClient, httpPost);
		return result;

	}

	/** http client post */
	public String encryptPostClient(String method, Object paramList) {
		StringEntity entity = null;
		// The endpoint path is appended directly to Constant.BASE_URL with no separator added.
		String url = Constant.BASE_URL + method;
		HttpPost httpPost = new HttpPost(url);
		if (!sessionId.equals("")) {
			httpPost.setHeader("Cookie", "JSESSIONID=" + sessionId);
		}
		if (paramList != null) {

			try {
				ObjectMapper mapper = new ObjectMapper();
				// Jackson serializes the object, and the JSON is then parsed again so that its
				// top-level keys can be sent as form fields instead of a raw JSON body.
				String jsonParam = mapper.writeValueAsString(paramList);
				LogUtil.d("ReqParameter------", jsonParam);
				entity = new StringEntity(jsonParam);
				List<BasicNameValuePair> lists = new ArrayList<BasicNameValuePair>();

				// The form entity set below replaces this raw JSON entity; the raw JSON remains
				// only if form encoding throws.
				httpPost.setEntity(entity);

				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(jsonParam);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Iterator<?> items = null;

				if (jsonObject != null) {
					items = jsonObject.keys();
				}

				if (items != null) {
					while (items.hasNext()) {
						String key = (String) items.next();
						// optString turns any value into text: a nested object or array is sent as
						// its JSON text and a number as its decimal form.
						String value = jsonObject.optString(key);
						BasicNameValuePair basicNameValuePair = new BasicNameValuePair(
								key, value);
						lists.add(basicNameValuePair);
					}
				}

				// Example: {"id":7,"name":"a b"} becomes id=7&name=a+b. If the JSON failed to
				// parse, the list is empty and an empty form is sent.
				entity = new UrlEncodedFormEntity(lists, CHARSET);// 内容编码
				httpPost.setEntity(entity);

			} catch (UnsupportedEncodingException e) {
				LogUtil.e(TAG, "", e);
			} catch (JsonGenerationException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		SecurityType securityType = SecurityType.NONE_SECURITY;
		HttpClient httpClient = getHttpClient(securityType);
		String result = executeRequest(httpClient, httpPost);
		return result;
	}

	/**
	 * process request {@return the response data from server}
	 * 
	 * @param httpClient
	 *            the client request is to be executed with
	 * @param httpUriRequest
	 *            the request to execute
	 * 
	 * 
	 */
	private String executeRequest(HttpClient httpClient,
			HttpUriRequest httpUriRequest) {

		String strResult = null;
		LogUtil.i(TAG, "url===>" + httpUriRequest.getURI().toString());
		// The Cookie header is set here so that every request through this method carries the
		// current session, replacing any Cookie the caller already set.
		if (!TextUtils.isEmpty(sessionId)) {
			httpUriRequest.setHeader("Cookie", "JSESSIONID=" + sessionId);
		}

		// Every failure caught below, including runtime exceptions, is logged and turns into a
		// null result rather than a thrown exception.
		try {

			HttpResponse httpResponse = httpClient.execute(httpUriRequest);

			int StateCode = httpResponse.getStatusLine().getStatusCode();
			Log.i("da", StateCode + "");
			// Only status 200 yields a body. Any other status drains the entity so the pooled
			// connection can be reused, and null is returned.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity httpEntity = httpResponse.getEntity();

				Header[] head = httpResponse.getHeaders("set-cookie");

				// Each Set-Cookie header overwrites sessionId in turn, so the last one wins.
				// Example: "JSESSIONID=ab12; Path=/" is cut at the first semicolon and stripped to
				// ab12; a cookie with no semicolon is taken whole.
				for (int i = 0; i < head.length; i++) {
					LogUtil.e("sessionid", head.length + "");
					LogUtil.e("sessionid", head[i].getValue());

					String cookie = head[i].getValue();
					int end = cookie.indexOf(";");
					sessionId = cookie.substring(0, end < 0 ? cookie.length() : end)
							.replace("JSESSIONID=", "");

				}
				if (httpEntity == null) {
					strResult = null;
				} else {
					// The body is decoded with the charset declared by the response if there is
					// one, and with UTF-8 otherwise.
					strResult = EntityUtils.toString(httpEntity, CHARSET);// Gets
																			// the
																			// server
																			// response
																			// data
				}
			} else if (httpResponse.getEntity() != null) {
				httpResponse.getEntity().consumeContent();
			}

		} catch (ClientProtocolException e) {
			LogUtil.e(TAG, "", e);
		} catch (IOException e) {
			LogUtil.e(TAG, "", e);
		} catch (Exception e) {
			LogUtil.e(TAG, "", e);
		}

		LogUtil.i(TAG, "sessionid===" + sessionId + ":" + strResult);

		return strResult;
	}

	/**
	 * Copies the given bytes through a DataOutputStream.
	 * 
	 * @param tmpStr
	 *            the bytes to copy
	 * @return the copied bytes
	 * */
	public byte[] getData(byte[] tmpStr) {
		// Writes the bytes through a DataOutputStream into memory and returns a new array with the
		// same content. A null input raises NullPointerException, which is rethrown wrapped in a
		// RuntimeException.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try {
			dos.write(tmpStr);
			dos.flush();
			dos.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return baos.toByteArray();
	}

	/**
	 * @param url
	 *            URL string
	 * @param jsonString
	 *            the parameter list
	 * @param securityType
	 *            HTTP secure method
	 * @return server response string
	 */
	public String getPostWayResult(String url, String jsonString,
			SecurityType securityType) {
		StringEntity entity = null;
		HttpPost httpPost = new HttpPost(url);
		if (!sessionId.equals("")) {
			httpPost.setHeader("Cookie", "JSESSIONID=" + sessionId);
		}
		// Null or empty JSON sends a POST with no body.
		if (!TextUtils.isEmpty(jsonString)) {

			try {

				// This raw JSON body is kept only if the form encoding below throws; otherwise the
				// form entity replaces it.
				entity = new StringEntity(jsonString);
				List<BasicNameValuePair> lists = new ArrayList<BasicNameValuePair>();

				httpPost.setEntity(entity);

				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(jsonString);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Iterator<?> items = null;

				if (jsonObject != null) {
					items = jsonObject.keys();
				}

				if (items != null) {
					while (items.hasNext()) {
						String key = (String) items.next();
						String value = jsonObject.optString(key);
						BasicNameValuePair basicNameValuePair = new BasicNameValuePair(
								key, value);
						lists.add(basicNameValuePair);
					}
				}

				// Top-level JSON keys become form fields, so {"user":"a","page":2} is sent as
				// user=a&page=2. Unparseable JSON yields an empty form body.
				entity = new UrlEncodedFormEntity(lists, CHARSET);// 内容编码
				httpPost.setEntity(entity);

			} catch (UnsupportedEncodingException e) {
				LogUtil.e(TAG, "", e);
			}

		}
		HttpClient httpClient = getHttpClient(securityType);
		String result = executeRequest(httpClient, httpPost);
		return result;

	}

	/**
	 * Request is performed in get mode, then the results are stored to a
	 * private file
	 * 
	 * @param url
	 *            URL string
	 * @param fileName
	 *            name of the file the response is written to
	 * @param context
	 *            context object
	 * @param securityType
	 *            HTTP secure method
	 * 
	 * @return server response string
	 */
	public String getWayResult(String url, String fileName, Context context,
			SecurityType securityType) {
		String result = null;
		LogUtil.e("url====", url);
		HttpClient httpClient = getHttpClient(securityType);
		HttpGet httpGet = new HttpGet(url);
		// The cookie is set directly because this path calls execute itself and bypasses
		// executeRequest, so Set-Cookie headers in its responses do not update sessionId.
		if (!sessionId.equals("")) {
			httpGet.setHeader("Cookie", "JSESSIONID=" + sessionId);
		}

		try {

			HttpResponse httpResponse = httpClient.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity httpEntity = httpResponse.getEntity();
				// The private file is opened, and so created or truncated, before the body is
				// read; a 200 response with no entity therefore leaves an empty file.
				FileOutputStream os = context.openFileOutput(fileName,
						Context.MODE_PRIVATE);

				try {
					if (httpEntity == null) {
						result = null;
					} else {
						result = EntityUtils.toString(httpEntity, CHARSET);
					}

					if (result != null) {
						// getBytes uses the platform default charset, which can differ from the
						// charset used to decode the body.
						os.write(result.getBytes());
					}
				} finally {
					os.close();
				}
			} else if (httpResponse.getEntity() != null) {
				httpResponse.getEntity().consumeContent();
			}

		} catch (ClientProtocolException e) {
			LogUtil.e(TAG, "", e);
			JSONObject obj = new JSONObject();
			// On a protocol error an empty JSONObject is passed to FunctionUtil.recordLogInfo,
			// while I/O errors are only logged. Both cases return null.
			FunctionUtil.recordLogInfo(obj);
		} catch (IOException e) {
			LogUtil.e(TAG, "", e);
		}

		return result;
	}

	/**
	 * Request is performed in get mode.
	 * 
	 * @param url
	 *            URL string
	 * @param param
	 *            the parameters as a JSON string
	 * @param securityType
	 *            HTTP secure method
	 * 
	 * @return server response string
	 */
	public String getWayResult(String url, String param,
			SecurityType securityType) {

		// Keys and URL-encoded values are appended to the query, in JSONObject key order.
		// Example: {"page":1,"size":20} gives url?page=1&size=20. Unparseable JSON leaves the URL
		// unchanged.
		String serverUrl = initGetParams(url, param);

		LogUtil.e("url====", serverUrl);
		HttpClient httpClient = getHttpClient(securityType);
		HttpGet httpGet = new HttpGet(serverUrl);

		String result = executeRequest(httpClient, httpGet);
		return result;
	}

	/**
	 * 
	 * <p>
	 * Use methods to initialize certificates.
	 * 
	 * @param clientName
	 *            certificates file name
	 * @param clientPassword
	 *            certificate password
	 */
	public void initCertificatePath(String clientName, String clientPassword) {

		// Only stores the values. They take effect the next time getHttpClient builds a client,
		// and a cached client that already has https is kept.
		clienKeyStorePath = clientName;

		clientKeyStorePassword = clientPassword;
	}

	/**
	 * 
	 * get initialization parameters
	 * 
	 * @param url
	 *            URL string
	 * @param paramString
	 *            the parameters as a JSON string
	 * @return the URL with the parameters appended as a query string
	 */
	private String initGetParams(String url, String paramString) {
		String serverUrl = url;
		// Null or empty parameters return the URL unchanged.
		if (!TextUtils.isEmpty(paramString)) {
			StringBuilder buffer = null;
			String key;
			try {
				JSONObject jsonObject = new JSONObject(paramString);
				Iterator<?> items = jsonObject.keys();

				buffer = new StringBuilder();

				// The separator goes before every pair except the first.
				while (items.hasNext()) {
					if (buffer.length() != 0) {
						buffer.append("&");
					}
					key = (String) items.next();
					// Only values are URL-encoded; keys are appended as they are.
					buffer.append(key).append("=")
							.append(URLEncoder.encode(jsonObject.optString(key), CHARSET));

				}

				// Any parsed object appends the query, so {} yields the URL followed by a bare
				// '?'.
				if (buffer.length() >= 0) {
					serverUrl += "?" + buffer.toString();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		return serverUrl;
	}

	private class SSLSocketFactoryEx extends SSLSocketFactory {
		/**
		 * This TLS context, not the parent's, produces every socket returned by the overrides
		 * below.
		 */
		SSLContext sslContext = SSLContext.getInstance("TLS");

		public SSLSocketFactoryEx(KeyStore truststore,
				String clientPassword, KeyStore clientKeyStore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {

			super(truststore, clientPassword, clientKeyStore);

			KeyManagerFactory kmf = KeyManagerFactory
					.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			// Key managers are built from the outer instance's client key store and password, so
			// the client certificate can be presented when the server asks for one.
			kmf.init(clientkey, clientKeyStorePassword.toCharArray());

			KeyManager[] kms = kmf.getKeyManagers();

			// Null trust managers and a null random source let the provider fall back to its
			// defaults.
			sslContext.init(kms, null, null);

		}

		@Override
		public Socket createSocket() throws IOException {
			// Returns an unconnected socket, which the connection manager connects itself.
			return sslContext.getSocketFactory().createSocket();
		}

		@Override
		public Socket createSocket(
				Socket socket, String targetHost, int targetPort,
				boolean autoClose) throws IOException, UnknownHostException {

			// Layers TLS over a socket that is already connected, then checks the host name with
			// the parent's verifier, which throws if the name does not match.
			SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory()
					.createSocket(socket, targetHost, targetPort, autoClose);
			getHostnameVerifier().verify(targetHost, sslSocket);
			return sslSocket;
		}

	}
	/**
	 * shutdown HttpClient
	 */
	public void shutdownHttpClient() {
		// Shuts down the connection manager, which closes the cached client's pooled connections.
		if (customerHttpClient != null
				&& customerHttpClient.getConnectionManager() != null) {
			customerHttpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Posts the RSA-encrypted JSON form of the parameters as a multipart file
	 * and decrypts the response.
	 * 
	 * @param method
	 *            the method path appended to the base URL
	 * @param paramList
	 *            the object serialized to JSON
	 * @return the result string
	 */
	public String getPostWayResult(String method, Object paramList) {

		String urlStr = Constant.BASE_URL + method;
		String result = null;
		// A fresh random boundary for each request keeps it from appearing inside the encrypted
		// bytes.
		String BOUNDARY = UUID.randomUUID().toString(); // 边界标识
																// 随机生成
		String PREFIX = "--";
		String LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data"; // 内容类型
		HttpURLConnection conn = null;
		DataOutputStream dos = null;
		InputStream input = null;

		try {
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(TIME_OUT);
			conn.setConnectTimeout(TIME_OUT);

			ObjectMapper mapper = new ObjectMapper();
			String jsonParam = mapper.writeValueAsString(paramList);

			conn.setDoInput(true); // 允许输入流
			conn.setDoOutput(true); // 允许输出流
			conn.setUseCaches(false); // 不允许使用缓存
			conn.setRequestMethod("POST"); // 请求方式
			conn.setRequestProperty("Charset", CHARSET);
			conn.setRequestProperty("connection", "keep-alive");
			// The boundary declared here must match the delimiters written into the body below.
			conn.setRequestProperty("Content-Type", CONTENT_TYPE
					+ ";boundary=" + BOUNDARY);
			// A body is written only for non-empty JSON. If nothing is written, the response code
			// is never read and the result stays null.
			if (jsonParam != null && jsonParam.length() > 0) {
				dos = new DataOutputStream(
						conn.getOutputStream());
				StringBuffer sb = new StringBuffer();

				// Part header: --boundary, then a part named file with filename file and an
				// octet-stream type, then a blank line before the body.
				sb.append(PREFIX); // 消息头
				sb.append(BOUNDARY);
				sb.append(LINE_END);
				sb.append("Content-Disposition: form-data; name=\"file\"; filename=\""
						+ "file" + "\"" + LINE_END);
				sb.append("Content-Type: application/octet-stream; charset="
						+ CHARSET + LINE_END);
				sb.append(LINE_END);
				dos.write(sb.toString().getBytes());

				try {
					byte[] sendBytes = null;

					// If encryption throws, the part is sent with an empty body, but the closing
					// boundary is still written.
					sendBytes = RSAEncryptor.encryptString2Bytes(jsonParam);
					dos.write(sendBytes);

				} catch (Exception e) {
					e.printStackTrace();
				}
				dos.write(LINE_END.getBytes());

				// The closing delimiter puts the boundary between two "--", as in
				// --<boundary>--\r\n.
				byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
						.getBytes();

				dos.write(end_data);
				dos.flush();

				// getResponseCode sends the request and waits for the status. Only 200 leads to
				// reading and decrypting the body; any other status returns null.
				int res = conn.getResponseCode();

				if (res == 200) {
					input = conn.getInputStream();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					// The whole response is read into memory in 1024-byte chunks, because
					// decryption takes the complete byte array.
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = input.read(buffer)) != -1) {
						baos.write(buffer, 0, len);
					}
					input.close();
					baos.close();

					byte[] resultBt = baos.toByteArray();
					try {
						result = RSAEncryptor.decryptBytes2String(resultBt);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, so the streams and the connection are released even when writing
			// or reading throws.
			closeQuietly(dos);
			closeQuietly(input);
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * Logs instead of throwing, so a failure during cleanup in a finally block cannot replace the
	 * method's result.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				LogUtil.e(TAG, "", e);
			}
		}
	}

}
