/*
 * A toggle switch view: each click flips the checked state, redraws it and notifies the listener
 * with the name given when that listener was registered. It draws a rounded track, green when on
 * and grey when off, with a white knob at the matching end, and asks for 52×28 dp unless the
 * parent constrains it.
 */
package com.ixlavik.yasinP2P.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：点一下切换开/关，开为绿色、关为灰色
 */
public class SlipButton extends View {
	private boolean isChecked;
	private String strName;
	private OnChangedListener changedListener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	public SlipButton(Context context) {
		this(context, null);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Taps reach performClick only on a clickable view, and that is where the state flips.
		setClickable(true);
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
		invalidate();
		// The listener fires on every call, including programmatic calls that leave the value
		// unchanged.
		if (changedListener != null) {
			changedListener.OnChanged(strName, isChecked);
		}
	}

	public void SetOnChangedListener(String name, OnChangedListener listener) {
		strName = name;
		changedListener = listener;
	}

	@Override
	public boolean performClick() {
		setChecked(!isChecked);
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// At density 2 this asks for 104×56 px. An EXACTLY spec replaces that size and an AT_MOST
		// spec caps it.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		rect.set(0, 0, getWidth(), h);
		paint.setColor(isChecked ? Color.parseColor("#4CB84C") : Color.parseColor("#BBBBBB"));
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		// The knob centre sits h/2 in from the chosen end, and its radius h/2 − 2 leaves a 2 px
		// rim. For example, at 104×56 and checked, cx = 76 and the radius is 26.
		float cx = isChecked ? getWidth() - h / 2 : h / 2;
		canvas.drawCircle(cx, h / 2, h / 2 - 2, paint);
	}
}
