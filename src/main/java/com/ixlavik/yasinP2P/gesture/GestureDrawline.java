/*
 * Touch layer over the dot grid: it records dots in the order they are touched, draws lines
 * between them plus a trailing line to the finger, and on lift turns the sequence into a digit
 * string. In setup mode that string goes to onGestureCodeInput. In verify mode it is compared with
 * passWord, and checkedSuccess or checkedFail is called. Input then stays locked until
 * clearDrawlineState runs, so the owner must call it, through GestureContentView, after every
 * result or later touches are ignored. Constants.isDrawTrue picks the line colour: 0 draws blue,
 * anything else red.
 */
package com.ixlavik.yasinP2P.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收触摸、连接九宫格的点并画线；手指抬起时给出密码（所连点的数字）
 */
public class GestureDrawline extends View {
	private GestureContentView contentView;
	private GestureAnimation gestureAnimation;
	private boolean isVerify;
	private String passWord;
	private GestureCallBack callBack;
	/**
	 * Holds indices 0..8 with no repeats; it drives both the drawn lines and the code string.
	 */
	private List<Integer> lockList = new ArrayList<Integer>(); // 已连接的点，按连接顺序
	private boolean isDrawEnable = true; // 抬手后到清除前不能再画
	/**
	 * True only between DOWN and UP; it gates the trailing line to the finger.
	 */
	private boolean isTouching;
	private float moveX, moveY;
	/**
	 * Finger position at touch-down, handed to GestureAnimation as the previous point on each move
	 * and on reset.
	 */
	private float[] posOld = new float[2];
	private Paint paint;
	/**
	 * Created on the constructing thread; used to post the delayed reset.
	 */
	private Handler handler = new Handler();

	public interface GestureCallBack {
		/**
		 * 设置模式：画完后给出密码
		 */
		public void onGestureCodeInput(String inputCode);

		/**
		 * 校验模式：密码正确
		 */
		public void checkedSuccess();

		/**
		 * 校验模式：密码错误
		 */
		public void checkedFail();
	}

	public GestureDrawline(Context context, GestureContentView contentView,
			GestureAnimation gestureAnimation, boolean isVerify, String passWord,
			GestureCallBack callBack) {
		super(context);
		this.contentView = contentView;
		this.gestureAnimation = gestureAnimation;
		this.isVerify = isVerify;
		this.passWord = passWord;
		this.callBack = callBack;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes events while locked, so touches during the result delay neither draw nor reach
		// views underneath.
		if (!isDrawEnable) {
			return true;
		}
		moveX = event.getX();
		moveY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Resets the colour to blue for a new gesture.
			Constants.isDrawTrue = 0;
			posOld[0] = moveX;
			posOld[1] = moveY;
			isTouching = true;
			selectPoint();
			break;
		case MotionEvent.ACTION_MOVE:
			selectPoint();
			gestureAnimation.DrawAirPlan(getContext(), new float[] { moveX, moveY }, posOld, true, true);
			break;
		case MotionEvent.ACTION_UP:
			isTouching = false;
			// A lift that connected no dot leaves the list empty, so no callback fires and drawing
			// stays enabled.
			if (!lockList.isEmpty()) {
				isDrawEnable = false;
				StringBuilder code = new StringBuilder();
				// Digits are index + 1 with no separator: the top row followed by the centre dot
				// gives "1235".
				for (int index : lockList) {
					code.append(index + 1);
				}
				if (!isVerify) {
					callBack.onGestureCodeInput(code.toString());
				} else if (code.toString().equals(passWord)) {
					callBack.checkedSuccess();
				} else {
					callBack.checkedFail();
				}
			}
			break;
		}
		// Redraws on every handled event so the trailing line follows the finger.
		invalidate();
		return true;
	}

	/**
	 * Adds the dot under the current position only once; dots the finger skips between two sampled
	 * positions are not added.
	 */
	private void selectPoint() {
		int index = contentView.getPointIndex(moveX, moveY);
		if (index >= 0 && !lockList.contains(index)) {
			lockList.add(index);
			contentView.setPointState(index, Constants.POINT_STATE_SELECTED);
		}
	}

	void clearDrawlineState(long delayTime, boolean isRight) {
		// On a wrong result, paints the connected dots red and sets the red line colour before the
		// reset is scheduled.
		if (!isRight) {
			Constants.isDrawTrue = 1;
			for (int index : lockList) {
				contentView.setPointState(index, Constants.POINT_STATE_WRONG);
			}
			gestureAnimation.DrawAirPlan(getContext(), new float[] { moveX, moveY }, posOld, true, false);
			invalidate();
		}
		Runnable clear = new Runnable() {
			@Override
			public void run() {
				// Dots are reset before the list is cleared, because the list is what says which
				// dots to reset.
				for (int index : lockList) {
					contentView.setPointState(index, Constants.POINT_STATE_NORMAL);
				}
				lockList.clear();
				Constants.isDrawTrue = 0;
				gestureAnimation.DrawAirPlan(getContext(), posOld, posOld, false, true);
				// Drawing is re-enabled only here, after the list is empty, so a new gesture never
				// starts on stale dots.
				isDrawEnable = true;
				invalidate();
			}
		};
		// Zero or a negative delay resets at once; otherwise the reset runs on the handler after
		// delayTime ms.
		if (delayTime <= 0) {
			clear.run();
		} else {
			handler.postDelayed(clear, delayTime);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Constants.isDrawTrue == 0 ? Color.parseColor("#00AAFF") : Color.parseColor("#FF3333"));
		// One segment per consecutive pair, so a single dot draws no fixed line.
		for (int i = 1; i < lockList.size(); i++) {
			int from = lockList.get(i - 1), to = lockList.get(i);
			canvas.drawLine(contentView.getCenterX(from), contentView.getCenterY(from),
					contentView.getCenterX(to), contentView.getCenterY(to), paint);
		}
		// The trailing line runs from the last dot to the finger only while touching.
		if (isTouching && !lockList.isEmpty()) {
			int last = lockList.get(lockList.size() - 1);
			canvas.drawLine(contentView.getCenterX(last), contentView.getCenterY(last), moveX, moveY, paint);
		}
	}
}
