/*
 * Base for screens built as plain view objects rather than activities. Subclasses supply init and
 * getContentView, and the base adds view lookup, resource reads, keyboard hiding and detaching
 * contentView from its parent. removeContentView and the loading helpers post through the activity
 * held by AppContext, so one must already be registered. parseResult treats a server JSON reply as
 * successful only when its status field equals the string "0".
 */
package com.ixlavik.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixlavik.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/* **********************************************************************************
 * 
 * 界面的父类 
 *
 */
public abstract class BaseView implements View.OnClickListener, View.OnTouchListener {
	private final static String TAG = "BaseView";
	protected final ViewGroup.LayoutParams LAYOUT_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	protected ViewGroup rootViewGroup;
	/** 页面填充的Activity **/
	public Context context = null;
	/** 页面的根视图 **/
	protected View contentView = null;
	private static final String RESPONSE_RESULT_SUCC = "0";

	public BaseView(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * 初始化页面的数据,每次加载时都需要调用该方法进行重新加载数据
	 * 
	 */
	public abstract void init();

	/**
	 * 
	 * 删除视图
	 * 
	 */
	public void removeContentView() {
		AppContext.INSTANCE.getCurActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The check runs inside the runnable because the view may already be detached when
				// it executes; in that case removal does nothing.
				if (contentView != null && contentView.getParent() != null) {
					ViewGroup group = (ViewGroup) contentView.getParent();
					group.removeView(contentView);
				}
			}
		});
	}

	/**
	 * 
	 * 获取页面视图
	 */
	public abstract View getContentView();

	/**
	 * 禁止点击事件的冒泡
	 */
	protected void stopClickEventBubble(View view) {
		// Giving the view a listener makes it clickable, so its taps are consumed and only logged
		// rather than passed to views underneath. This replaces any listener set earlier.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.i(TAG, "stopClickEventBubble  view id :" + v.getId());
			}
		});
	}

	/**
	 * 获取子视图
	 */
	protected View findViewById(View parentView, int resId) {
		return parentView.findViewById(resId);
	}

	protected View findViewById(int resId) {
		// Requires contentView to be set; the lookup searches only under that root.
		return contentView.findViewById(resId);
	}

	/**
	 * 
	 * 返回String
	 * 
	 */
	protected String getString(int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * 
	 * 返回尺寸dimension
	 * 
	 */
	protected int getDimension(int resId) {
		// getDimension returns pixels as a float, and the cast truncates, so 10.7 becomes 10.
		return (int) context.getResources().getDimension(resId);

	}

	/**
	 * 
	 * 显示加载提示框
	 * 
	 */
	protected void showLoading(String text) {
		AppContext.INSTANCE.getCurActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * 
	 * 显示加载提示框
	 * 
	 */
	protected void showLoading(int resId) {
		showLoading(getString(resId));
	}

	/**
	 * 
	 * 关闭进度条
	 * 
	 */
	protected void stopLoading() {
		AppContext.INSTANCE.getCurActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * 
	 * 解析服务器返回的结果信息
	 * 
	 */
	public boolean parseResult(String result) {
		boolean isSucc = false;
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsObj = new JSONObject(result);
				// 成功
				if (RESPONSE_RESULT_SUCC.equals(jsObj.get("status"))) {
					isSucc = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSucc;
	}

	/**
	 * 
	 * 返回键的处理：从父视图中移除当前视图，移除成功返回true
	 * 
	 */
	public boolean dispatchBackPressed() {
		// Unlike removeContentView this runs immediately, so the caller must be on the UI thread.
		// A false result means nothing was detached.
		if (contentView != null && contentView.getParent() != null) {
			ViewGroup vg = (ViewGroup) contentView.getParent();
			vg.removeView(contentView);

			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch event unconsumed.
		return false;
	}

	/**
	 * 
	 * 隐藏软键盘
	 * 
	 */

	protected void hideSoftInputFromWindow(View editView) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is cleared first; the window token comes from the same view, which needs to be
		// attached.
		editView.clearFocus();
		imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
	}

	protected ViewGroup getParent() {
		if (contentView != null) {
			return (ViewGroup) contentView.getParent();
		}
		return null;
	}

	// 一般用于子页面加载父页面使用
	protected View inflate(int layoutId) {
		// With a null root, the layout_ attributes of the XML root element are ignored until the
		// view is added to a parent.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

}
