package com.ixlavik.utils;

import com.ixlavik.base.IxlavikApplication;

/**
 * IxlavikApplication.RESOURCES must be set before any call.
 */
public class StringResourceUtil {
	public static String getStringById(int strId) {
		return IxlavikApplication.RESOURCES.getString(strId);
	}
}
