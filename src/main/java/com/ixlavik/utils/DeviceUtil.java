/*
 * Returns the device's ANDROID_ID through OsUtils, which gives "" when it is unavailable.
 */
package com.ixlavik.utils;

import android.content.Context;

/**
 * 设备标识
 */
public class DeviceUtil {

	public static String getDeviceId(Context context) {
		return OsUtils.getAndroidID(context);
	}
}
