/*
 * Cordova plugin answering getVersionInfo with a JSON object of the Android SDK level and the
 * app's version code and name from VersionManager, under the keys systemVersion, appVerionCode and
 * appVerionName.
 */
package com.ixlavik.plugin;

import android.os.Build;

import com.ixlavik.version.VersionManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取版本信息
 * 
 * 
 */
public class VersionPlugin extends CordovaPlugin {
	private static final String GET_VERSION_INFO = "getVersionInfo";
	private static final String SYSTEM_VERSION = "systemVersion";
	private static final String APP_VERSION_CODE = "appVerionCode";
	private static final String APP_VERSION_NAME = "appVerionName";

	@Override
	public boolean execute(String action, CordovaArgs args,
			CallbackContext callbackContext) throws JSONException {

		JSONObject obj = new JSONObject();
		if (action.equals(GET_VERSION_INFO)) {
			obj.put(SYSTEM_VERSION, Build.VERSION.SDK_INT);

			VersionManager.VersionInfo version = VersionManager.getVersionInfo();
			obj.put(APP_VERSION_CODE, version.versionCode);
			obj.put(APP_VERSION_NAME, version.versionName);
			callbackContext.success(obj);
		}
		// True is returned for any action, but only getVersionInfo ever sends a result.
		return true;
	}

}
