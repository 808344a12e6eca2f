package com.ixlavik.utils;

import com.ixlavik.core.MainApplication;

/**
 * MainApplication.RESOURCES must be set before any call.
 */
public class StringResourceUtil {
	public static String getStringById(int strId) {
		return MainApplication.RESOURCES.getString(strId);
	}
}
