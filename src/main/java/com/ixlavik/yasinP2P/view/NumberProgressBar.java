/*
 * Horizontal progress bar drawn as three pieces along the vertical centre: an orange bar for the
 * reached part, the percentage text, then a grey bar to the right edge. setProgress sets the bar
 * length and the label separately, so they can differ, and then triggers a redraw. Height comes
 * from the text size plus padding, and width comes from the parent.
 */
package com.ixlavik.yasinP2P.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * 带百分比文字的进度条：已完成部分、"xx.x%"文字、未完成部分
 */
public class NumberProgressBar extends View {
	/**
	 * The bar length runs in whole units from 0 to MAX.
	 */
	private static final int MAX = 100;
	private int mProgress;
	private String mText = "0%";
	private Paint mReachedPaint, mUnreachedPaint, mTextPaint;
	private float mBarHeight, mTextOffset;

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Bar height, text gap and text size are in dp, scaled by screen density.
		mBarHeight = 2 * density;
		mTextOffset = 3 * density;
		mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mReachedPaint.setColor(Color.parseColor("#FF7A00"));
		mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mUnreachedPaint.setColor(Color.parseColor("#CCCCCC"));
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setColor(Color.parseColor("#FF7A00"));
		mTextPaint.setTextSize(12 * density);
	}

	/**
	 * @param progress 进度条长度（0-100，整数部分）
	 * @param percent  显示的精确百分数，如66.7显示为"66.7%"
	 */
	public void setProgress(int progress, double percent) {
		// Clamps the bar length to 0..100; percent is not clamped.
		mProgress = Math.max(0, Math.min(MAX, progress));
		// "0.##" keeps up to two decimals and drops trailing zeros: 66.7 gives "66.7%", 50.0 gives
		// "50%", 66.666 gives "66.67%".
		mText = new DecimalFormat("0.##").format(percent) + "%";
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The wanted height is the text's full ascent-to-descent height plus vertical padding;
		// resolveSize then applies the parent's limits.
		int height = (int) (mTextPaint.descent() - mTextPaint.ascent()) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		float centerY = getHeight() / 2f;
		float textWidth = mTextPaint.measureText(mText);
		// The reached bar scales over the width left after the text and its two gaps, so at 100
		// the text still fits. With width 300, text 40 and offset 6, progress 50 gives (300 - 40 -
		// 12) * 50 / 100 = 124 px.
		float reachedEnd = left + (right - left - textWidth - 2 * mTextOffset) * mProgress / MAX;
		if (mProgress > 0) {
			canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
		}
		// At 0 the text starts at the left edge with no gap.
		float textStart = mProgress > 0 ? reachedEnd + mTextOffset : left;
		// The baseline offset centres the text vertically on the bar.
		canvas.drawText(mText, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
		float unreachedStart = textStart + textWidth + mTextOffset;
		// The grey bar is skipped when the text already reaches the right edge.
		if (unreachedStart < right) {
			canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
		}
	}
}
