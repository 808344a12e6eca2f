/*
 * Custom view drawing a four-step horizontal progress track: a grey line with a coloured segment
 * up to the current step, numbered circles, a label under each circle, and two optional rows of
 * text supplied through SetData. onMeasure fixes the height from the text size, onSizeChanged
 * stores the width from which every horizontal position is derived, and SetData stores the lists
 * and step then calls invalidate so onDraw repaints. Steps numbered up to Nowplan are drawn a
 * second time with highlight paints over the grey ones.
 */
package com.ixlavik.yasinP2P.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixlavik.utils.StringUtil;

import java.util.ArrayList;

/**
 * 任我投流程
 */
public class RwtProgress extends View {
    /**
     * View width in pixels, set only in onSizeChanged; before the first layout it is 0, which puts
     * every circle and line at x 0.
     */
    private int ScreenWide;
    private int marginTop;
    private Paint paint_green;
    private Paint paint_write;
    private int Nowplan = 0;
    private int StartWideLocation = 0;
    /**
     * Radius derived from the width of "333" in the 10dp text paint: if "333" measures 30 px, (15
     * + 30) / 2 gives 22.
     */
    private int CriceRadius;
    private int CriceLocation;
    /**
     * The label count sets the number of circles, so each non-empty list passed to SetData must
     * hold at least this many entries.
     */
    private String[] drawContent = new String[]{"任我团发布", "开放加入", "加入截止", "到期退出"};
    private ArrayList<String> drawData_y=new ArrayList<>();
    private ArrayList<String> drawData_s=new ArrayList<>();

    public RwtProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RwtProgress(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        // Paints are rebuilt on every draw, and CriceRadius is recomputed exactly as in onMeasure
        // so drawing and measured height agree.
        marginTop = StringUtil.dip2px(getContext(), 10);
        paint_green = new Paint();
        paint_green.setColor(Color.parseColor("#63C3D1"));
        paint_green.setStrokeWidth(3);
        paint_green.setAntiAlias(false);
        paint_green.setTextSize(StringUtil.dip2px(getContext(), 10));

        paint_write = new Paint();
        paint_write.setColor(Color.parseColor("#ffffff"));
        paint_write.setStrokeWidth(3);
        paint_write.setAntiAlias(false);
        paint_write.setTextSize(StringUtil.dip2px(getContext(), 10));

        Paint panit = new Paint();
        panit.setColor(Color.parseColor("#C1C1C1"));
        panit.setStrokeWidth(3);
        panit.setAntiAlias(false);
        panit.setTextSize(StringUtil.dip2px(getContext(), 10));
        int xx = getFontWidth(panit, "333");
        CriceRadius = (xx / 2 + xx) / 2;
        drawGlayLine(canvas, panit);
        drawGlayCrice(canvas, panit);
    }

    /****
     * 画线
     */
    private void drawGlayLine(Canvas canvas, Paint paint) {
        canvas.drawLine(StartWideLocation, CriceRadius + marginTop, ScreenWide, CriceRadius + marginTop, paint);
        // Integer division happens first: width 1000 gives 250 per step, so Nowplan 2 fills the
        // line up to x 500 over the full-width grey line.
        int green_wide = ScreenWide / 4 * Nowplan;
        canvas.drawLine(StartWideLocation, CriceRadius + marginTop, green_wide, CriceRadius + marginTop, paint_green);
    }

    /**
     * 画园
     */
    private void drawGlayCrice(Canvas canvas, Paint paint) {
        // Each step owns a quarter of the width with its circle centred in it: width 1000 puts
        // centres at 125, 375, 625 and 875.
        CriceLocation = ScreenWide / 4 / 2;
        int everyPosition = ScreenWide / 4;
        int CriceLocation_all;
        CriceLocation_all=CriceLocation;
        for (int i = 1; i < drawContent.length + 1; i++) {
            CriceLocation_all = everyPosition * i - CriceLocation;
            canvas.drawCircle(CriceLocation_all, CriceRadius + marginTop, CriceRadius, paint);
            if (i <= Nowplan) {
                canvas.drawCircle(CriceLocation_all, CriceRadius + marginTop, CriceRadius, paint_green);
            }
        }
        int TextWide= getFontWidth(paint, 3 + "");
        Paint panit_litter = new Paint();
        panit_litter.setColor(Color.parseColor("#C1C1C1"));
        panit_litter.setStrokeWidth(3);
        panit_litter.setAntiAlias(false);
        panit_litter.setTextSize(StringUtil.dip2px(getContext(), 10));
        for (int i = 1; i < drawContent.length + 1; i++) {
            CriceLocation_all = everyPosition * i - CriceLocation;
            // This turns the caller's grey paint black for the step numbers; the grey circles were
            // already drawn with it.
            paint.setColor(Color.parseColor("#000000"));
            // Numbers are centred using the width of "3" and lowered by two thirds of it to sit
            // roughly on the circle's centre line.
            canvas.drawText(i + "", CriceLocation_all - TextWide / 2, CriceRadius + TextWide * 2 / 3 + marginTop, paint);
            if (i <= Nowplan) {
                canvas.drawText(i + "", CriceLocation_all - TextWide / 2, CriceRadius + TextWide * 2 / 3 + marginTop, paint_write);
            }
        }

        for (int i = 1; i < drawContent.length + 1; i++) {
            String str_i = drawContent[i - 1];
            CriceLocation_all = everyPosition * i - CriceLocation;
            // Labels are centred under each circle with the baseline at 3 radii plus marginTop,
            // one radius below the circle's bottom edge.
            canvas.drawText(str_i, CriceLocation_all - getFontWidth(panit_litter, str_i) / 2, CriceRadius * 2 + CriceRadius + marginTop, panit_litter);
            if (i <= Nowplan) {
                canvas.drawText(str_i, CriceLocation_all - getFontWidth(panit_litter, str_i) / 2, CriceRadius * 2 + CriceRadius + marginTop, paint_green);
            }
        }
        Paint paint_drawtime = new Paint();
        paint_drawtime.setAntiAlias(true);
        paint_drawtime.setColor(Color.parseColor("#C1C1C1"));
        paint_drawtime.setStrokeWidth(3);
        paint_drawtime.setTextSize(StringUtil.dip2px(getContext(), 10));
        // The upper row is drawn only for a non-empty list; entries 0 to 3 are then read, so fewer
        // than four throws IndexOutOfBoundsException, and each entry uses either the highlight or
        // the grey paint.
        if (drawData_y != null && drawData_y.size() > 0) {
            for (int i = 1; i < drawContent.length + 1; i++) {
                String str_i =drawData_y.get(i - 1);
                CriceLocation_all = everyPosition * i - CriceLocation;
                if (i <= Nowplan) {
                    canvas.drawText(str_i, CriceLocation_all - getFontWidth(paint_drawtime, str_i) / 2, CriceRadius * 2 + CriceRadius * 2 + marginTop, paint_green);
                } else {
                    canvas.drawText(str_i, CriceLocation_all - getFontWidth(paint_drawtime, str_i) / 2, CriceRadius * 2 + CriceRadius * 2 + marginTop, paint_drawtime);
                }
            }
        }
        Paint paint_drawtime_s = new Paint();
        paint_drawtime_s.setAntiAlias(true);
        paint_drawtime_s.setColor(Color.parseColor("#C1C1C1"));
        paint_drawtime_s.setStrokeWidth(3);
        paint_drawtime_s.setTextSize(StringUtil.dip2px(getContext(), 10));
        if (drawData_s != null && drawData_s.size() > 0) {
            for (int i = 1; i < drawContent.length + 1; i++) {
                String str_i =drawData_s.get(i - 1);
                CriceLocation_all = everyPosition * i - CriceLocation;
                // Lower row baseline is at 5 radii plus marginTop, one radius below the upper row;
                // centring uses paint_drawtime, which has the same text size as paint_drawtime_s.
                canvas.drawText(str_i, CriceLocation_all - getFontWidth(paint_drawtime, str_i) / 2, CriceRadius * 2 + CriceRadius * 2 + CriceRadius + marginTop, paint_drawtime);
                if (i <= Nowplan) {
                    canvas.drawText(str_i, CriceLocation_all - getFontWidth(paint_drawtime, str_i) / 2, CriceRadius * 2 + CriceRadius * 2 + CriceRadius + marginTop, paint_green);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint panit = new Paint();
        panit.setColor(Color.parseColor("#C1C1C1"));
        panit.setStrokeWidth(3);
        panit.setAntiAlias(false);
        panit.setTextSize(StringUtil.dip2px(getContext(), 10));
        int xx= getFontWidth(panit, "333");
        CriceRadius = (xx / 2 + xx) / 2;
        marginTop = StringUtil.dip2px(getContext(), 10);
        // Height is 5 radii for circles, labels and both rows plus marginTop twice; with radius 22
        // and marginTop 30 that is 110 + 60 = 170, while the width is taken from the spec whatever
        // its mode.
        int height = CriceRadius * 2 + CriceRadius * 2 + CriceRadius + marginTop + marginTop;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * EXACTLY returns the spec size; otherwise the suggested minimum plus padding is used, raised
     * to the spec size for width or capped by it for height under AT_MOST.
     */
    private int measure(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ScreenWide = w;
    }

    /****
     * 获取字符串宽度
     */
    private int getFontWidth(Paint paint, String str) {
        int iRet = 0;
        // Null or empty strings measure as 0 without touching the paint; otherwise the tight
        // bounding-box width is returned, which can be narrower than the advance width.
        if (str != null && !str.equals("")) {
            int len = str.length();
            Rect rect = new Rect();
            paint.getTextBounds(str, 0, len, rect);
            iRet = rect.width();
        }
        return iRet;
    }

    /**
     * 设置数据 @data_y上排时间 @data_s下排时间 @Nowplan设置当前进度
     */
    public void SetData(ArrayList<String> data_y,ArrayList<String> data_s,int Nowplan) {
        // The lists are kept by reference, so later changes by the caller appear on the next draw;
        // a null list skips its row.
        drawData_y=data_y;
        drawData_s=data_s;
        this.Nowplan=Nowplan;
        invalidate();
    }
}
