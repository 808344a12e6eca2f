/*
 * Static helpers for Android screens: reading screen density, converting between dp and px,
 * swapping pressed and normal images on touch, checking connectivity and showing a no-network
 * dialog, plus small bitmap, string and date lookups. Several methods cast their Context to
 * Activity, so they need an Activity and not an application context. setImageStatus also reaches
 * into ActivityHelper and finishes every tracked non-login screen when a touch is released.
 */
package com.ixlavik.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 常用的界面、网络和屏幕相关工具方法
 */
public class FunctionUtil {

	/**
	 * Both this field and info are written only by networkAlter, and each call replaces the values
	 * from the previous check.
	 */
	private static ConnectivityManager connectivityManager;

	private static NetworkInfo info;

	/**
	 * 获取设备分辨率
	 * 
	 * @describe
	 */
	public static int getDevicesDensity(Context ctx) {
		// ctx must be an Activity or the cast throws ClassCastException; of the values computed
		// below, only densityDpi is returned.
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) ctx).getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		// wide
		int width = metric.widthPixels;
		// high
		int height = metric.heightPixels;
		// scale factor
		float density = metric.density;
		// The number of pixels on each inch.Default value...
		int densityDpi = metric.densityDpi; // 120 160 240 320
		// Product of the number of pixels.These parameters are used to determine the end screen resolution.
		double sqrtPixels = Math.sqrt(Math.pow(width, 2)
				+ Math.pow(height, 2));
		// Inch of a number scaled.
		double sqrtDip = sqrtPixels / (160f * density);

		return densityDpi;
	}

	/**
	 * 设置popwindow的宽高
	 * 
	 * @param view
	 * @return
	 * @describe
	 */
	public static int setPopWindowScale(View view) {

        // 0 / 2 is 0, so every call returns 0 whatever view is passed.
        int popscale = 480 * 800 / 480;
        int height = 0 / 2;
        return height;
    }

	/**
	 * 根据密度值转换成像素值，让屏幕分辨率更加精确
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 11 dp gives
		// 16.5 + 0.5 = 17.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据像素值转换成密度值
	 * 
	 * @param context
	 * @param pxValue
	 * @return
	 * @describe
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The same rounding in reverse: at density 1.5, 25 px gives 16.67 + 0.5, which is cast to
		// 17 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 显示文字字样的设置
	 * 
	 * @param context
	 * @param view
	 * @param size
	 */
	public static void getTextViewSize(Context context, View view, int size) {
		// 获取屏幕的分辨率
		int wide = 480;
		int high = 800;
		if (wide == 320 && high == 480) {
			// Button is a subclass of TextView, so a Button also takes this first branch.
			if (view instanceof TextView) {
				((TextView) view).setTextSize(size);
			} else if (view instanceof Button) {
				((Button) view).setTextSize(size);
			}
		}
	}

	public static void setFontSize(Context context, View view, int Size) {

		// 获取屏幕的分辨率
		int wide = 480;
		int high = 800;
		// DENSITY_HIGH is 240 dpi, and because the check goes through getScreenDensityDpi, context
		// must be an Activity.
		if (getScreenDensityDpi(context) == DisplayMetrics.DENSITY_HIGH) {
			if (wide == 320 && high == 480) {
				if (view instanceof TextView) {
					((TextView) view).setTextSize(Size - 3);
				} else if (view instanceof Button) {
					((Button) view).setTextSize(Size - 3);
				}
			}
		}

	}

	/**
	 * 获取字符串
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static String getStringById(Context context, int id) {
		return context.getResources().getString(id);
	}

	/**
	 * 获取分辨率的DensityDpi
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenDensityDpi(Context context) {
		// The context is cast to Activity to reach its window manager, so a non-Activity context
		// throws ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm.densityDpi;
	}

	/**
	 * 状态面板交互设计
	 * 
	 * @param imgView
	 * @param event
	 * @param touchImage
	 * @param normaiImage
	 */
	public static void setImageStatus(ImageView imgView, MotionEvent event,
			int touchImage, int normaiImage) {
		// Only DOWN and UP are handled, so MOVE and CANCEL leave the image as it is.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			imgView.setImageResource(touchImage);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			imgView.setImageResource(normaiImage);
			// Releasing the view also finishes every tracked activity other than LoginActivity
			// through ActivityHelper.removePart.
			ActivityHelper.removePart();
		}
	}

	/**
	 * 电信界面按钮交互
	 * 
	 * @param imgView
	 * @param event
	 * @param touchImage
	 * @param normaiImage
	 */
	public static void setTelexImageStatus(ImageView imgView,
			MotionEvent event, int touchImage, int normaiImage) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			imgView.setImageResource(touchImage);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			imgView.setImageResource(normaiImage);
		}
	}

	/**
	 * 设备的版本系统信息
	 * 
	 * @return
	 */
	public static String getAndroidOSVersion() {
		// The Chinese labels read system, model and version number, and they are followed by
		// Build.MODEL and Build.VERSION.RELEASE.
		String version = "系统：Android,机型：" + Build.MODEL + ",版本号"
				+ Build.VERSION.RELEASE;
		return version;
	}

	/**
	 * 检测网络是否可用
	 * 
	 * @return
	 */
	public static boolean isConnectedWithInternet(Context context) {
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and that case maps to
		// false.
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * 没网络名的提示框
	 * 
	 * @param context
	 * @return
	 */
	public static boolean networkAlter(final Context context) {
		// Unlike isConnectedWithInternet, this only tests for a non-null active network and does
		// not call isAvailable.
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		info = connectivityManager.getActiveNetworkInfo();
		boolean networkTag = false;
		if (info != null)
			networkTag = true;
		else {
			networkTag = false;
			// The dialog needs a context that can show windows, normally an Activity, and its OK
			// button does nothing beyond the default dismissal.
			AlertDialog alerdDialog = new AlertDialog.Builder(context)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.no_network_title)
					.setMessage(R.string.no_network)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).create();
			alerdDialog.show();
		}
		return networkTag;
	}

	public static void recordLogInfo(JSONObject jsonObject) {
	}

	/**
	 * 释放图片所占用的内存
	 * 
	 * @param bm
	 */

	public static void reclaimMemory(Bitmap bm) {
		// bm must not be null, and System.gc only requests a collection without guaranteeing one.
		if (!bm.isRecycled()) {
			bm.recycle();
			System.gc();
		}
	}

	/**
	 * 只读取到位流
	 * 
	 * @param context
	 * @param resId
	 * @return
	 * @describe
	 */
	public static android.graphics.Bitmap readBitmap(Context context, int resId) {
		// A fresh Options object is passed with no fields set, so decoding uses BitmapFactory's
		// defaults.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		return BitmapFactory.decodeResource(context.getResources(), resId, opt);
	}

	/**
	 * Swaps the image or background of the view between the pressed and
	 * normal resources depending on the touch action.
	 */
	public static void changeImage(Context context, View view,
			MotionEvent event, int touchImage, int normaiImage) {
		// Branch order matters: ImageButton extends ImageView and Button extends TextView, so both
		// match an earlier test. Image views get their image swapped, while text views and view
		// groups get their background swapped.
		if (view instanceof ImageView) {
			ImageView imgView = (ImageView) view;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				imgView.setImageResource(touchImage);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				imgView.setImageResource(normaiImage);
			}
		} else if (view instanceof ImageButton) {
			ImageButton imgView = (ImageButton) view;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				imgView.setImageResource(touchImage);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				imgView.setImageResource(normaiImage);
			}
		} else if (view instanceof Button) {
			Button imgView = (Button) view;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				imgView.setBackgroundResource(touchImage);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				imgView.setBackgroundResource(normaiImage);
			}
		} else if (view instanceof TextView) {
			TextView imgView = (TextView) view;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				imgView.setBackgroundResource(touchImage);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				imgView.setBackgroundResource(normaiImage);
			}
		} else if (view instanceof ViewGroup) {
			// A view of any other type falls through every test and keeps its look.
			ViewGroup imgView = (ViewGroup) view;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				imgView.setBackgroundResource(touchImage);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				imgView.setBackgroundResource(normaiImage);
			}
		}
	}

	/**
	 * Get the current year
	 * 
	 * @return
	 */
	public static int getCurrentYear() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.getInstance uses the default time zone and locale, so the year follows the
		// device settings.
		return calendar.get(Calendar.YEAR);
	}

}
