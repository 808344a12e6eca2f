/*
 * Lays out a 3x3 grid of round dots sized from the screen width and answers geometry questions for
 * GestureDrawline, which handles touches and drawing. The constructor creates nine child views in
 * the normal state, sets Constants.AirPlan from the cell size, and builds the animation and
 * drawline views. setParentView then stacks the grid, the drawline and the animation, in that
 * order and at the same size, in one FrameLayout. Dot indices run row by row: column index % 3,
 * row index / 3. getCenterX, getCenterY and getPointIndex all rely on that numbering, and the
 * stored pattern digits rely on it too.
 */
package com.ixlavik.yasinP2P.gesture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 手势密码的九宫格：9个点（第i个点的密码数字为i+1），
 * 上面盖一层画线并接收触摸的GestureDrawline和跟随手指的GestureAnimation
 */
public class GestureContentView extends ViewGroup {
	private int blockWidth; // 每格边长，屏幕宽度的三分之一
	private GestureDrawline gestureDrawline;
	private GestureAnimation gestureAnimation;

	/**
	 * @param isVerify 为true时校验passWord，否则把画出的密码交给callBack.onGestureCodeInput
	 */
	public GestureContentView(Context context, boolean isVerify, String passWord,
			GestureDrawline.GestureCallBack callBack) {
		super(context);
		// Integer division by 3: a 1080 px wide screen gives 360, so the grid is 1080 px square
		// and each dot is 180 px.
		blockWidth = getResources().getDisplayMetrics().widthPixels / 3;
		for (int i = 0; i < 9; i++) {
			addView(new View(context));
			setPointState(i, Constants.POINT_STATE_NORMAL);
		}
		// A third of a cell, for example 120 px for a 360 px cell.
		Constants.AirPlan = blockWidth / 3;
		gestureAnimation = new GestureAnimation(context);
		gestureDrawline = new GestureDrawline(context, this, gestureAnimation, isVerify, passWord, callBack);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot is measured to exactly half a cell, whatever specs the parent passes in.
		int pointSpec = MeasureSpec.makeMeasureSpec(blockWidth / 2, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(pointSpec, pointSpec);
		}
		// Always reports three cells square and ignores the incoming specs; setParentView sizes
		// the FrameLayout children to match.
		setMeasuredDimension(blockWidth * 3, blockWidth * 3);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			// Offsets a quarter cell from the centre on each side so the half-cell dot sits
			// centred in its cell.
			int left = (int) getCenterX(i) - blockWidth / 4;
			int top = (int) getCenterY(i) - blockWidth / 4;
			getChildAt(i).layout(left, top, left + blockWidth / 2, top + blockWidth / 2);
		}
	}

	/**
	 * 设置手势解锁显示到哪个布局里面
	 */
	public void setParentView(FrameLayout parent) {
		int size = blockWidth * 3;
		parent.addView(this, new FrameLayout.LayoutParams(size, size));
		parent.addView(gestureDrawline, new FrameLayout.LayoutParams(size, size));
		parent.addView(gestureAnimation, new FrameLayout.LayoutParams(size, size));
	}

	/**
	 * 保留画出的图案delayTime毫秒后清除并重新允许绘制；isRight为false时图案先显示为红色
	 */
	public void clearDrawlineState(long delayTime, boolean isRight) {
		gestureDrawline.clearDrawlineState(delayTime, isRight);
	}

	float getCenterX(int index) {
		// Index 4 gives column 1, so x = 1.5 * blockWidth.
		return (index % 3 + 0.5f) * blockWidth;
	}

	float getCenterY(int index) {
		return (index / 3 + 0.5f) * blockWidth;
	}

	/**
	 * 触摸点落在哪个点上，没有则返回-1
	 */
	int getPointIndex(float x, float y) {
		// Rejects points outside the grid first, so the cell index below always stays within 0..8.
		if (x < 0 || y < 0 || x >= blockWidth * 3 || y >= blockWidth * 3) {
			return -1;
		}
		// Finds the cell under the point, then accepts it only within a quarter cell of the
		// centre, a square test. For a 360 px cell, touch (500, 200) falls in cell 1 with centre
		// (540, 180); the offsets 40 and 20 are both under 90, so it returns 1.
		int index = (int) (y / blockWidth) * 3 + (int) (x / blockWidth);
		if (Math.abs(x - getCenterX(index)) < blockWidth / 4f
				&& Math.abs(y - getCenterY(index)) < blockWidth / 4f) {
			return index;
		}
		return -1;
	}

	void setPointState(int index, int state) {
		// Builds a fresh oval each call; any state other than SELECTED or WRONG falls back to the
		// grey normal colour.
		GradientDrawable point = new GradientDrawable();
		point.setShape(GradientDrawable.OVAL);
		if (state == Constants.POINT_STATE_SELECTED) {
			point.setColor(Color.parseColor("#00AAFF"));
		} else if (state == Constants.POINT_STATE_WRONG) {
			point.setColor(Color.parseColor("#FF3333"));
		} else {
			point.setColor(Color.parseColor("#CCCCCC"));
		}
		getChildAt(index).setBackground(point);
	}
}
