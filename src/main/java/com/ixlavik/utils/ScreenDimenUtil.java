/*
 * Reads screen metrics and orientation from AppContext's current activity to pick a bundled
 * database path, report pixel size and density, decide whether to force portrait, and report
 * orientation. The no-argument methods need that activity to be non-null, and only
 * isPortraitVersion checks for it. It also keeps a bottom toolbar height, defaulting to 120, that
 * setUIFrameBottomToolBarHeight overwrites from JSON arguments.
 */
package com.ixlavik.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

import com.ixlavik.core.AppContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 
 * Description 屏幕信息工具类
 */
public class ScreenDimenUtil {

	private final static String TAG = "IovScreenDimenUtil";
	private static final String LARGE_SCREEN_DIMEN_DATABASES_FILE_PATH = "database/iov.db";
	/**
	 * Stores the last result of isPortraitVersion; it is written and returned there and read
	 * nowhere else in this class.
	 */
	private static boolean IS_PORTRAIT = true;
	private static final int SMALL_DIMEN_1280x720_WIDTH = 720;
	private static final int SMALL_DIMEN_1280x720_HEIGHT = 1280;
	private static final int SMALL_DIMEN_1280x800_WIDTH = 800;
	private static final int SMALL_DIMEN_1280x800_HEIGHT = 1280;
	private static final String SMALL_SCREEN_DIMEN_DATABASES_FILE_PATH = "database/smallSize/iov.db";

	public static int UIFRAME_BOTTOM_TOOL_BAR_HEIGHT = 120;

	/**
	 * Portrait selects the small-screen path. Landscape selects it only when width is at most 800
	 * and height at most 1280 pixels, so a landscape 1280x800 display (width 1280) gets the large
	 * path while 800x480 gets the small one. Other orientations keep the large path.
	 */
	public static String getDatabaseFilePathByScreenDimens() {
		String filePath = LARGE_SCREEN_DIMEN_DATABASES_FILE_PATH;
		DisplayMetrics m = new DisplayMetrics();
		AppContext.INSTANCE.getCurActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
		if (AppContext.INSTANCE.getCurActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			filePath = SMALL_SCREEN_DIMEN_DATABASES_FILE_PATH;
		} else if (AppContext.INSTANCE.getCurActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (m.widthPixels <= SMALL_DIMEN_1280x800_WIDTH && m.heightPixels <= SMALL_DIMEN_1280x800_HEIGHT) {
				filePath = SMALL_SCREEN_DIMEN_DATABASES_FILE_PATH;
			}
		} else if (AppContext.INSTANCE.getCurActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (m.widthPixels <= SMALL_DIMEN_1280x800_WIDTH && m.heightPixels <= SMALL_DIMEN_1280x800_HEIGHT) {
				filePath = SMALL_SCREEN_DIMEN_DATABASES_FILE_PATH;
			}
		}
		return filePath;
	}

	public static float getDensity() {
		DisplayMetrics metric = new DisplayMetrics();
		AppContext.INSTANCE.getCurActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.density;// 屏幕的密度
	}

	/**
	 * Returns the full display height from DisplayMetrics; the visible frame is queried and logged
	 * around it but does not affect the result.
	 */
	public static int getScreenHeight() {
		DisplayMetrics m = new DisplayMetrics();
		AppContext.INSTANCE.getCurActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
		LogUtil.i(TAG, "densityDpi-->" + m.densityDpi);
		Rect frame = new Rect();
		AppContext.INSTANCE.getCurActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		LogUtil.i(TAG, "widthPixels-->" + m.heightPixels);
		return m.heightPixels;
	}

	/**
	 * Returns the full display width; like getScreenHeight, the visible frame plays no part in the
	 * value.
	 */
	public static int getScreenWidth() {
		DisplayMetrics m = new DisplayMetrics();
		AppContext.INSTANCE.getCurActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
		LogUtil.i(TAG, "densityDpi-->" + m.densityDpi);
		Rect frame = new Rect();
		AppContext.INSTANCE.getCurActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		LogUtil.i(TAG, "widthPixels-->" + m.widthPixels);
		return m.widthPixels;
	}

	/**
	 * Portrait always returns false. Otherwise the result is true when landscape with width at
	 * most 1280 and height at most 800, e.g. 1280x800. If that test fails, the result falls back
	 * to the product name: true unless Build.PRODUCT contains "pad" in any letter case. So a
	 * 1920x1080 landscape device named "xpad" gives false, and one named "phone" gives true.
	 */
	@SuppressLint("DefaultLocale")
	public static boolean isNeedSetActivityPortraitMode() {
		boolean isNeed = false;
		if (AppContext.INSTANCE.getCurActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			isNeed = false;
		} else {
			isNeed = false;
			DisplayMetrics m = new DisplayMetrics();
			AppContext.INSTANCE.getCurActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
			LogUtil.i(TAG, "densityDpi-->" + m.densityDpi);
			Rect frame = new Rect();
			AppContext.INSTANCE.getCurActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			LogUtil.i(TAG, "status bar height-->" + frame.top);
			LogUtil.i(TAG, "m.density-->" + m.density);
			LogUtil.i(TAG, "widthPixels-->" + m.widthPixels);
			LogUtil.i(TAG, "heightPixels-->" + m.heightPixels);
			if (AppContext.INSTANCE.getCurActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (m.widthPixels <= SMALL_DIMEN_1280x800_HEIGHT && m.heightPixels <= SMALL_DIMEN_1280x800_WIDTH) {
					isNeed = true;
				}
			}
			if (!isNeed) {
				String device = android.os.Build.PRODUCT;
				if (!device.toLowerCase().contains("pad")) {
					isNeed = true;
				}
				LogUtil.i(TAG, "device" + device);
			}
		}
		return isNeed;
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param context
	 *            context
	 * @return 屏幕高度像素点
	 */
	public static int getScreenHeight(Context context) {
		// The context must be an Activity because it is cast to one; any other Context throws
		// ClassCastException here.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeigh = dm.heightPixels;
		return screenHeigh;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 *            context
	 * @return 屏幕宽度像素点
	 */
	public static int getScreenWhite(Context context) {
		// Same Activity precondition as getScreenHeight(Context); returns the width in pixels.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		return screenWidth;
	}

	/***
	 * 判断当前页面是否为竖屏
	 * 
	 * @return 竖屏返回 true
	 */
	@SuppressWarnings("deprecation")
	public static boolean isPortraitVersion() {

		// With no current activity, the method reports landscape (false) rather than failing.
		if (AppContext.INSTANCE.getCurActivity() != null) {
			int screenDir = AppContext.INSTANCE.getCurActivity().getResources().getConfiguration().orientation;

			if (screenDir == Configuration.ORIENTATION_PORTRAIT) {
				// 页面竖向
				IS_PORTRAIT = true;
			} else {
				// 页面横向
				IS_PORTRAIT = false;
			}
		} else {
			IS_PORTRAIT = false;
		}
		return IS_PORTRAIT;
	}

	/**
	 * Reads "height" from the first object in args. A zero height leaves the previous value. A
	 * missing key, a non-object entry or an empty array lands in the catch and also keeps it.
	 * Negative values are stored as given.
	 */
	public static void setUIFrameBottomToolBarHeight(JSONArray args) {
		try {
			JSONObject param = args.getJSONObject(0);
			int height = param.getInt("height");
			if(height!=0){
				UIFRAME_BOTTOM_TOOL_BAR_HEIGHT = height;
			}
			LogUtil.i(TAG, "footer bar height-->" + height);
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.i(TAG, "footer bar height-->" + e.toString());
		}
	}
}
