/*
 * Cordova plugin that maps action strings from the web page to native steps: storing the callback
 * on the hosting activity, showing the logout alert, opening the password screen or changing the
 * title. Actions it doesn't know go to CordovaPlugin's default, which reports them as not found.
 */
package com.ixlavik.plugin;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.activity.CordovaWebViewActivity;
import com.ixlavik.yasinP2P.activity.ModifyPasswordActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：用于跳转到指定的页面
 */
public class CallActivityAndNativeDatePlugin extends CordovaPlugin {
	public static final String tag = "CallActivityAndNativeDatePlugin";

	/**
	 * 用于打开指定的原生界面
	 */
	public static final String USERINFO = "userinfo"; // 用户信息

	private static final String DOWNLOADFILE = "downLoadFile"; // 用于文件的下载操作
	/** 注销 */
	private static final String CLOSE = "logoutApp";
	/** 修改密码 */
	private static final String MODIFY = "modifyPsd";

	public static final String ACTION = "call";

	private static final String PHOTO_BROWSER = "photoBrowser";
	
	private static final String CHANGE_TITLE = "changeTitle";

	@Override
	@SuppressLint("NewApi")
	public boolean execute(String action, JSONArray args,
			final CallbackContext callbackContext) throws JSONException {
		// Returns true without calling the callback, so the JavaScript side gets no result.
		if (action.equals(USERINFO)) {
			return true;

		} else if (DOWNLOADFILE.equals(action)) {
			// Hands the callback to the activity for a later reply, so no result is sent here; the
			// activity must be a CordovaWebViewActivity or the cast throws.
			cordova.getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					CordovaWebViewActivity cordovaWebViewActivity = (CordovaWebViewActivity) cordova
							.getActivity();
					cordovaWebViewActivity.setCallBackContext(callbackContext);
				}
			});
			return true;

		} else if (CLOSE.equals(action)) { // 注销账号
			BaseActivity ca = (BaseActivity) cordova.getActivity();
			ca.showAlert("");
			return true;
		} else if (MODIFY.equals(action)) {
			Intent modifyIntent = new Intent().setClass(cordova.getActivity(),
					ModifyPasswordActivity.class);
			// Passes inApp=true to the started activity; no result goes back through the callback.
			modifyIntent.putExtra("inApp", true);
			cordova.getActivity().startActivity(modifyIntent);
			return true;
		} else if (PHOTO_BROWSER.equals(action)) {
			cordova.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
			callbackContext.success();
			return true;
		} else if (action.equals(CHANGE_TITLE)) {
			// getString throws JSONException when args has no first element, and execute passes it
			// on to Cordova.
			final String title = args.getString(0);
			changeTitle(title);
			// Success is sent right away, before the posted title change has run.
			callbackContext.success();
			return true;
		}
		return super.execute(action, args, callbackContext);

	}

	/**
	 * 修改标题
	 * 
	 * @param title
	 */
	private void changeTitle(final String title) {
		// Posted to the UI thread because view changes must happen there.
		cordova.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BaseActivity ca = ((BaseActivity) cordova.getActivity());
				ca.changeTitle(title);
			}
		});
	}

	private void echo(String message, CallbackContext callbackContext) {
		if (message != null && message.length() > 0) {
			try {
				callbackContext.success(new JSONObject(message));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			callbackContext.error("Expected one non-empty string argument.");
		}
	}
}
