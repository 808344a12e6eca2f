/*
 * Builds request parameters for server calls, each carrying common fields read from GlobalState:
 * user ID, OS version, device ID, app version and device type. getNewparams and Usual place these
 * fields in the query string, and Usual_pageNo adds paging fields to them. Usual_encrypt instead
 * joins them with the caller's map into one key=value&... string, which is RSA-encrypted and sent
 * as the request body.
 */
package com.ixlavik.base;

import com.ixlavik.yasinP2P.encrypt.RSAEncryptor;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.entity.ByteArrayEntity;

/**
 * 集中处理全局变量
 */
public class U {

	private static volatile U instance = null;

	// 获取单例对象
	/**
	 * 获取单例对象
	 * 
	 * @return 当前单例文件对应的对象
	 */
	public static U getInstance() {
		// Double-checked locking on a volatile field, so threads that race on first use still
		// share a single instance.
		if (instance == null) {
			synchronized (U.class) {
				if (instance == null) {
					instance = new U();
				}
			}
		}
		return instance;
	}

	// Get Method
	/**
	 * GET方式提交
	 * 
	 * @return 组装好的公共参数
	 */
	public static RequestParams getNewparams() {
		// Each call builds a fresh object, and the GlobalState getters read preferences at call
		// time, so later changes show up in the next request.
		RequestParams params = new RequestParams();
		GlobalState globalState = GlobalState.getInstance();
		params.addQueryStringParameter("userID", globalState.getUserID());
		params.addQueryStringParameter("osVersion", globalState.getOsVersion());
		params.addQueryStringParameter("deviceID", globalState.getDeviceID());
		params.addQueryStringParameter("appVersion", globalState.getAppVersion());
		params.addQueryStringParameter("deviceType", globalState.getDeviceType());
		return params;
	}

	/**
	 * 获取公共参数
	 * 
	 * @return 组装好的公共参数
	 */
	public static RequestParams Usual() {
		RequestParams params = getNewparams();
		return params;
	}

	/**
	 * @describe 拼接公共参数与请求参数，并进行 rsa 公钥加密
	 * @param map 请求参数
	 * @return params 请求参数
	 */

	public static RequestParams Usual_encrypt(HashMap<String, String> map) {
		GlobalState globalState = GlobalState.getInstance();
		StringBuffer buffer = new StringBuffer();

		// 先进行公共参数拼接
		String public_params = "userID=" + globalState.getUserID() + "&osVersion=" + globalState.getOsVersion() + "&deviceID=" + globalState.getDeviceID() + "&appVersion=" + globalState.getAppVersion() + "&deviceType="
				+ globalState.getDeviceType();

		RequestParams params = new RequestParams();
		try {
			// 遍历拼接参数
			// HashMap iteration order is unspecified, so the request parameters can appear in any
			// order after the common ones.
			for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
				// Each entry adds a trailing '&', which the next step strips. For {a=1, b=2} the
				// buffer holds "a=1&b=2&", which becomes "a=1&b=2"; an empty map gives "".
				String key = (String) iter.next();
				String value = map.get(key);
				buffer.append(key + "=" + value + "&");
			}

			// 拼接后的参数
			String addRequest = buffer.length() > 0 ? buffer.deleteCharAt(buffer.length() - 1).toString() : "";

			if (addRequest != null && !addRequest.equals("")) {
				// After deleteCharAt the buffer equals addRequest, giving, for example,
				// "userID=7&...&deviceType=2&a=1&b=2".
				public_params = public_params + "&" + buffer;
			}

			// 进行参数RSA加密
			byte[] ents = RSAEncryptor.encryptBytesToBytes(public_params.toString().getBytes());

			ByteArrayEntity entity = new ByteArrayEntity(ents);
			params.setBodyEntity(entity);

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	private static Object String(Set<String> name) {
		return null;
	}

	/**
	 * @describe 分页请求
	 * @param pageNo
	 *            页数
	 * @param pageSize
	 *            页量
	 * @return params 请求参数
	 */
	public static RequestParams Usual_pageNo(String pageNo, String pageSize) {
		// The paging values follow the common fields as query-string parameters.
		RequestParams params = getNewparams();
		// 页数
		params.addQueryStringParameter("pageNo", pageNo);
		// 页量
		params.addQueryStringParameter("pageSize", pageSize);
		return params;
	}

}
