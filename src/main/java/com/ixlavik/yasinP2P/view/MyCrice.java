/*
 * Draws a circular gauge: an outline circle, a tinted segment whose height grows with progress, a
 * rounded bar across the lower part, and three centred labels. onSizeChanged derives the centre
 * and radius that drawData reads on every draw. The setters change progress or label text and call
 * invalidate to schedule a redraw.
 */
package com.ixlavik.yasinP2P.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixlavik.utils.StringUtil;

public class MyCrice extends View {
	private Paint paintCricle;
	private Paint paintArc;
	private Paint paintRect;
	private int cX = 0;
	private int cY = 0;
	private int mW = 0;
	private int mH = 0;
	private int cR = 0;
	private Context context;
	private String ararmText = "还款进度";
	private String ararmTextProgress = "60%";
	private String ararmBottonText = "还款中";
	private int progress = 60;

	public MyCrice(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public MyCrice(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		paintCricle = new Paint();
		paintCricle.setAntiAlias(true);
		paintCricle.setStrokeWidth(1.5f);
		paintCricle.setStyle(Paint.Style.STROKE);
		paintCricle.setColor(0xfffb2a2c);

		paintArc = new Paint();
		paintArc.setAntiAlias(true);
		paintArc.setStyle(Paint.Style.FILL);
		paintArc.setColor(0xfff9cdc9);

		paintRect = new Paint();
		paintRect.setAntiAlias(true);
		paintRect.setStyle(Paint.Style.FILL);
		paintRect.setColor(0xffeb544e);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Subtracting 10 leaves a 5 px margin per side; e.g. 210x110 gives cX 105, cY 55, cR 50.
		mW = w - 10;
		mH = h - 10;
		cX = w / 2;
		cY = h / 2;
		cR = Math.min(mW, mH) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawData(canvas);
	}

	private void drawData(Canvas canvas) {
		
		RectF arcRectf = new RectF();
		arcRectf.left = cX - cR;
		arcRectf.top = cY - cR;
		arcRectf.right = cX + cR;
		arcRectf.bottom = cY + cR;
		// fill height: from 0.5 * cR up to 2 * cR depending on progress
		double scace = ((double) progress / 100d) * 1.5 * cR+0.5d*cR;
		// drawArc angles start at three o'clock and run clockwise. cR - scace is the chord's
		// offset below centre, and acos gives its half-angle θ from straight down; e.g. cR 50,
		// progress 60: scace 70, acos(-0.4) ≈ 113.6°, startAngle ≈ -23.6°.
		float startAngle = (float) (90-(Math.acos((cR - scace) / cR))*180/Math.PI);
		
		// Works out to 2θ, so the arc is symmetric about the bottom: progress 0 gives 120°,
		// progress 100 gives 360°.
		float sweepAngle = 360 - (90 + startAngle) * 2;
		
		// useCenter false with a FILL paint shades the segment between arc and chord, not a wedge.
		canvas.drawArc(arcRectf, startAngle, sweepAngle, false, paintArc);
		canvas.drawCircle(cX, cY, cR, paintCricle);
		RectF rectRectf = new RectF();
		// cR·sin(60°) is the circle's half-width at cR/2 below centre, so the bar's top corners
		// meet the outline; the fill's minimum height of 0.5·cR ends at this top edge.
		rectRectf.left = (float) (cX - cR*Math.sin(Math.PI/3));
		rectRectf.top =  cY+cR/2;
		rectRectf.right =  (float) (cX + cR*Math.sin(Math.PI/3));
		rectRectf.bottom =  cY+cR+5;
		canvas.drawRoundRect(rectRectf, 10f, 10f, paintRect);
		Paint mpaint = new Paint();
		mpaint.setStrokeWidth(3);
		mpaint.setColor(Color.parseColor("#000000"));
		mpaint.setAntiAlias(false);
		mpaint.setTextSize(StringUtil.dip2px(getContext(), 8));
		int textWide = getFontWidth(mpaint, ararmText);
		// Centred horizontally, with the baseline raised by the width of two characters as a rough
		// line height.
		canvas.drawText(ararmText, cX - textWide / 2, cY
				- getFontWidth(mpaint, "宽宽"), mpaint);

		mpaint.setColor(Color.parseColor("#ff0000"));
		mpaint.setTextSize(StringUtil.dip2px(getContext(), 12));
		int textWide_progress = getFontWidth(mpaint, ararmTextProgress);
		canvas.drawText(ararmTextProgress, cX - textWide_progress / 2, cY,
				mpaint);

		mpaint.setColor(Color.parseColor("#ffffff"));
		int state_progress = getFontWidth(mpaint, ararmBottonText);
		mpaint.setTextSize(StringUtil.dip2px(getContext(), 12));
		// Half the bar height; adding half a character's width puts the baseline roughly mid-bar.
		float kmbuttom = ((cY+cR+5)-(cY+cR/2))/2f;
		canvas.drawText(ararmBottonText, cX  - state_progress / 2, cY
				+ cR / 2 + kmbuttom+getFontWidth(mpaint, "宽")/2, mpaint);
	}

	/**
	 * 得到 画笔字体长度
	 */
	private int getFontWidth(Paint paint, String str) {
		Rect rect = new Rect();
		// Returns the ink-bounds width, not the advance width, and 0 for null or empty text.
		if (str == null || str.equals(""))
			return 0;
		int len = str.length();
		paint.getTextBounds(str, 0, len, rect);
		return rect.width();
	}

	public void setProgress(int progress) {
		// Values outside 0..100 are ignored, leaving progress and its label unchanged.
		if (progress >= 0 && progress <= 100) {
			this.progress = progress;
		} else {
			return;
		}
		ararmTextProgress = progress + "%";
		invalidate();
	}

	public void setTitle(String title) {
		ararmText = title;
		invalidate();
	}

	public void setState(String statle) {
		ararmBottonText = statle;
		invalidate();
	}

}
