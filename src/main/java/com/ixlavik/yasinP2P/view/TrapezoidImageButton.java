/*
 * Image button that accepts a press only where its own rendered image is not fully transparent, so
 * touches on clear areas are left to other views. onTouchEvent applies the pixel test only to
 * ACTION_DOWN; isTouchPointInView renders the view into a fresh bitmap and reads the touched
 * pixel's alpha.
 */
package com.ixlavik.yasinP2P.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageButton;

public class TrapezoidImageButton extends ImageButton {

    public TrapezoidImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TrapezoidImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrapezoidImageButton(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Later events of a gesture always reach super; returning false on a missed DOWN gives up
        // the whole gesture.
        if(isTouchPointInView(event.getX(), event.getY()) || event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }
 
    /**
     * 判断点是否在当前图像中
     * 
     * @param touchX touch事件X值
     * @param touchY touch事件Y值
     * 
     * @return true:点在图像中 false:点不在图像中
     */
    protected boolean isTouchPointInView(float touchX, float touchY) {
        Log.i("0000", "" + System.currentTimeMillis());
 
        Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(),Bitmap.Config.ARGB_8888);
        Log.i("1111", "" + System.currentTimeMillis());
 
        Canvas canvas = new Canvas(bitmap);
 
        // Drawing the whole view makes the test match what is shown on screen.
        this.draw(canvas);
        Log.i("2222", "" + System.currentTimeMillis());
 
        int x = (int) touchX;
        int y = (int) touchY;
 
        int color = 0;
 
        // Points outside the view count as misses and never reach getPixel.
        if ((x >= 0 && x<this.getWidth()) && (y >= 0) && y<this.getHeight()) {
            color = bitmap.getPixel(x, y);
            // Any non-zero alpha counts as a hit, even a nearly transparent pixel.
            int alpha = 0xff000000 & color;
            if (alpha == 0) {
                return false;
            } else {
                return true;
            }
        }
        return false;
 
    }
}
