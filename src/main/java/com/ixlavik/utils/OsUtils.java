/*
 * Reads device and app version details. Every method taking a Context returns "" or 0 instead of
 * throwing when the Context is null or the package lookup fails.
 */
package com.ixlavik.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备与版本信息（context为空时返回空值）
 */
public class OsUtils {

	public static String getAndroidID(Context context) {
		String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		if (context == null) {
			return null;
		}
		try {
			// Flag 0 asks for basic package info only. NameNotFoundException is logged and mapped
			// to null, so callers fall back to their defaults.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e("OsUtils", "", e);
			return null;
		}
	}
}
