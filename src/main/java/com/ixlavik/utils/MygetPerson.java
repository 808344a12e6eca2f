/*
 * Requests person-center data in the background as a POST named "getPersonCenterInfo", then parses
 * the reply on the UI thread. From the reply it copies the getYeepayUserID value into GlobalState.
 * The parsed result is kept in a static field that all calls share.
 */
package com.ixlavik.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.ixlavik.base.GlobalState;
import com.ixlavik.yasinP2P.entity.getPersonCenterInfo.GetPersonCenterInfoInputData;
import com.ixlavik.yasinP2P.entity.getPersonCenterInfo.GetPersonCenterInfoOutputData;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * 就是获取个人信息
 * 
 */
public class MygetPerson {
	private static GetPersonCenterInfoOutputData outputData_usercenter = null;

	public static void getYbaoInfo(Context context) {
		// The context argument is not used, and AsyncTask expects execute to be called from the
		// main thread.
		new GetPersonCenterInfo().execute();
	}

	private static class GetPersonCenterInfo extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			GetPersonCenterInfoInputData entity = new GetPersonCenterInfoInputData();
			String name = "getPersonCenterInfo";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(name, entity);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result);
					String mResultCode = json.optString("retCode");
					if ("0".equals(mResultCode)) {
						ObjectMapper mapper = new ObjectMapper();
						JSONObject rsJSONObject = json.optJSONObject("data");
						if (rsJSONObject != null) {
	
						// Only a retCode of "0" with a non-null "data" object replaces the cached
						// result; any other reply, or a parse exception, leaves the previous
						// result in place.
						outputData_usercenter = mapper.readValue(rsJSONObject.toString(),
								GetPersonCenterInfoOutputData.class);
						}
					}

				} catch (Exception e) {
					LogUtil.e("Exception", e.getMessage());
					
				}
				// This check reads the static field, so after a failed call a result from an
				// earlier call is pushed to GlobalState again.
				if (outputData_usercenter != null) {
					GlobalState.getInstance().setYeepayUserID(outputData_usercenter.getYeepayUserID());
				}
			}
		}

	}
}
