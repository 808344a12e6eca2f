/*
 * Screen-size and unit helpers: width and height come from the default display metrics of the
 * current activity held by AppContext, and px/dp conversion uses the density of a given context's
 * resources. The small-resource check builds on the width, and the control-width helper builds on
 * px2dip.
 */
package com.ixlavik.yasinP2P.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ixlavik.base.AppContext;
import com.ixlavik.utils.LogUtil;

/**
 * 屏幕相关util
 */
public class ScreenDimenUtil {
    private static final String TAG = "ScreenDimenUtil";

    /***
     * 获取屏幕分辨率的高度
     */
    public static int getScreenHeight() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Needs AppContext to hold a current activity at call time; the metrics describe the whole
        // default display, not the visible window frame.
        AppContext.INSTANCE.getCurActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int densityDpi = displayMetrics.densityDpi;
        LogUtil.i(TAG, "densityDpi-->" + densityDpi);
        Rect rectangle = new Rect();
        Window window = AppContext.INSTANCE.getCurActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        LogUtil.i(TAG, "widthPixels-->" + displayMetrics.heightPixels);
        return displayMetrics.heightPixels;
    }

    /***
     * 获取屏幕分辨率的宽度
     */
    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        AppContext.INSTANCE.getCurActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int densityDpi = displayMetrics.densityDpi;
        LogUtil.i(TAG, "densityDpi-->" + densityDpi);
        Rect rectangle = new Rect();
        Window window = AppContext.INSTANCE.getCurActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        LogUtil.i(TAG, "widthPixels-->" + displayMetrics.widthPixels);
        return displayMetrics.widthPixels;

    }

    /***
     * 是否需要小比例的图片资源
     */
    public static boolean isNeedSmallDimenRresource() {
        // Compares raw pixels, not dp, against 600, so a 720-pixel-wide screen returns false
        // whatever its density.
        return getScreenWidth() < 600;
    }


    /**
     * 获得实际宽度，px转dp
     */
    public static int getControlWide(RelativeLayout relay, Context c) {
        // getWidth stays 0 until the layout has been laid out, so calling this earlier yields 0.
        int wide_pix = relay.getWidth();
        int wide_dp = px2dip(c, wide_pix);
        return wide_dp;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest; at density 2, 101 px gives 50.5 + 0.5,
        // which becomes 51 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding: 10 dp at density 1.5 gives 15 + 0.5, truncated to 15 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
