/*
 * Animates a number in a TextView from 0 up to a target, then shows the exact final value and
 * calls an optional end listener. A withNumber overload must run before start(), which builds a
 * ValueAnimator over floats from 0 to mNumber lasting mDuration ms. Every frame and the final text
 * go through format(), whose style follows the withNumber overload called last.
 */
package com.ixlavik.yasinP2P.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字从0滚动增长到目标值的TextView
 */
public class RiseNumberTextView extends TextView implements IRiseNumber {
	private float mNumber;
	private double mDoubleNumber;
	/**
	 * Set by whichever withNumber overload ran last; it decides both the rolling frames and the
	 * final text.
	 */
	private boolean mIsInt;
	private long mDuration = 1000;
	private EndListener mEndListener;

	public interface EndListener {
		public void onEndFinish();
	}

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void withNumber(int number) {
		mNumber = number;
		mDoubleNumber = number;
		mIsInt = true;
	}

	/**
	 * floatNumber用于滚动过程，doubleNumber为最终显示的精确值
	 */
	@Override
	public void withNumber(float floatNumber, double doubleNumber) {
		mNumber = floatNumber;
		mDoubleNumber = doubleNumber;
		mIsInt = false;
	}

	@Override
	public void setDuration(long duration) {
		mDuration = duration;
	}

	@Override
	public void setOnEndListener(EndListener callback) {
		mEndListener = callback;
	}

	/**
	 * @param textColor 颜色资源id，如R.color.xxx
	 */
	@Override
	public void setNowTextColor(int textColor) {
		setTextColor(getResources().getColor(textColor));
	}

	@Override
	public void start() {
		// The target float is passed by value here, but mDoubleNumber is read only when the
		// animation ends, so a withNumber call made mid-run changes the final text and not the
		// frames.
		ValueAnimator animator = ValueAnimator.ofFloat(0, mNumber);
		animator.setDuration(mDuration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setText(format((Float) animation.getAnimatedValue()));
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The final text uses the double, not the rolled float, so float rounding never
				// shows at the end.
				setText(format(mDoubleNumber));
				if (mEndListener != null) {
					mEndListener.onEndFinish();
				}
			}
		});
		animator.start();
	}

	private String format(double number) {
		// Whole-number mode truncates: 7.9 gives "7". Otherwise there are always two decimals: 5
		// gives "5.00" and 3.14159 gives "3.14".
		return mIsInt ? String.valueOf((int) number) : new DecimalFormat("0.00").format(number);
	}
}
