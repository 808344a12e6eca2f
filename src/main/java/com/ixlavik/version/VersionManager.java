/*
 * Looks up the app's own version name and code from the package manager, and separately starts an
 * HTTP GET for the latest version by handing the caller's callback to HttpUtil.RequestAsyncTask.
 * The two lookups are independent, so comparing the local version with the server's is left to the
 * caller.
 */
package com.ixlavik.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixlavik.base.Callback;
import com.ixlavik.base.IxlavikApplication;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;

public class VersionManager {
	
	private static final String TAG = "VersionManager";

	/**
	 * Fetches the latest version info from the server asynchronously.
	 * @param url
	 * @param securityType
	 * @param callback
	 */
	public static void getLastVersionInfoFromServer(String url,HttpUtil.SecurityType securityType,Callback<String> callback) {
		// The method string is passed as lowercase "get", together with the caller's security
		// type.
		HttpUtil.RequestAsyncTask reqeust = new HttpUtil.RequestAsyncTask(url, "get" ,securityType,callback);
		reqeust.execute();
	}

	public static VersionInfo getVersionInfo(){
		VersionInfo versionInfo = null;
		try {
			Context context = IxlavikApplication.getApplication();
			// On NameNotFoundException the error is logged and null is returned, so callers must
			// check the result before reading its fields.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
			versionInfo = new VersionInfo();
			versionInfo.versionName = info.versionName;
			versionInfo.versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(TAG, "", e);
		}
		return versionInfo;
	}
	
	static public class VersionInfo{
		public String versionName;
		public int versionCode;
	}
}
