/*
 * Holds the Activity it is constructed with and exposes no methods.
 */
package com.ixlavik.yasinP2P.utils;

import android.app.Activity;

/**
 * 添加图片界面的辅助类，持有所在的Activity
 */
public class AddImagesUtil {

	private final Activity activity;

	public AddImagesUtil(Activity activity) {
		this.activity = activity;
	}
}
