/*
 * ViewPager for use inside a vertically scrolling parent. It claims each touch sequence at DOWN
 * and gives it back to the parent once a move is more vertical than horizontal.
 */
package com.ixlavik.yasinP2P.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在可上下滑动的父控件（列表）里的ViewPager：横向滑动时不让父控件拦截触摸事件
 */
public class DecoratorViewPager extends ViewPager {
	private float mDownX, mDownY;

	public DecoratorViewPager(Context context) {
		super(context);
	}

	public DecoratorViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			// Claiming at once stops the parent from taking the first moves of a horizontal swipe.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// 竖向滑动交还给父控件
			if (Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
				// Once released, later horizontal moves in the same gesture do not reclaim it,
				// because only DOWN sets the flag again.
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
