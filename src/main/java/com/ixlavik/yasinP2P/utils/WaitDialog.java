/*
 * Wraps one ProgressDialog with a loading message and guards show and dismiss so repeated calls do
 * nothing.
 */
package com.ixlavik.yasinP2P.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时的等待对话框
 */
public class WaitDialog {
	private ProgressDialog mDialog;

	public WaitDialog(Context context) {
		mDialog = new ProgressDialog(context);
		mDialog.setMessage("正在加载...");
		// Touches outside do not close it; the cancelable setting is left unchanged, so the back
		// key still follows the dialog default.
		mDialog.setCanceledOnTouchOutside(false);
	}

	public void show() {
		// The isShowing guards make repeated show or dismiss calls harmless.
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	public void dismiss() {
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	public boolean isDialogShowing() {
		return mDialog.isShowing();
	}
}
