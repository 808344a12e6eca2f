/*
 * Shows, updates and dismisses at most one progress dialog at a time through a shared static
 * field. Each showProgress overload funnels into the four-argument one, which dismisses any dialog
 * still on screen before it creates the next. setProgress and dismissProgress act only while that
 * dialog is showing, so calling them with nothing shown does nothing.
 */
package com.ixlavik.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlavik.yasinP2P.R;

public class ProgressDialogUtil {

	/**
	 * Holds the most recent dialog; it stays referenced after dismissal until the next
	 * showProgress replaces it.
	 */
	private static ProgressDialog progress;

	public static void dismissProgress() {
		if (null != progress && progress.isShowing()) {
			progress.dismiss();
		}
	}

	public static void setProgress(int progressCode) {
		if (null != progress && progress.isShowing()) {
			progress.setProgress(progressCode);
		}
	}

	public static void showProgress(Context ctx, int strResId) {
		showProgress(ctx, strResId, true, false);
	}

	public static void showProgress(Context ctx, int strResId, boolean hasProgress) {
		// Keeps the dialog cancelable by the back key and lets the caller choose between the
		// horizontal bar and the spinner layout.
		showProgress(ctx, strResId, true, hasProgress);
	}

	@SuppressLint("InflateParams") 
	public static void showProgress(Context ctx, int strResId,
			boolean cancelable, boolean hasProgress) {
		dismissProgress();
		progress = new ProgressDialog(ctx);
		progress.setCancelable(cancelable);// 返回键是否可取消
		if (hasProgress) {
			String msg = ctx.getResources().getString(strResId);
			progress.setMessage(msg);
			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progress.setProgress(0);
			progress.show();
		} else {
			View progressBar = LayoutInflater.from(ctx).inflate(R.layout.progressbar, null);
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.show();
			// Replaces the dialog body with the inflated progressbar layout after show(), so the
			// strResId message is not displayed in spinner mode.
			progress.setContentView(progressBar);
		}
	}

	private ProgressDialogUtil() {
	}

}
