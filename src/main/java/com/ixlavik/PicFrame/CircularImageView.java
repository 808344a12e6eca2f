/*
 * Composes up to five bitmaps into one square bitmap and sets it as the view's image.
 * setImageBitmaps works out the canvas size and each circle's center and radius, and drawCircle
 * fills each circle with one bitmap scaled to cover it. Bitmaps after the fifth are ignored. A
 * null or empty list leaves the current image unchanged.
 */
package com.ixlavik.PicFrame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 把最多5张图片剪成圆形，拼成一张圆形组合图显示
 */
public class CircularImageView extends ImageView {
	private static final int MAX_COUNT = 5;
	private static final int DEFAULT_SIZE = 120;

	public CircularImageView(Context context) {
		super(context);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageBitmaps(ArrayList<Bitmap> bitmaps) {
		if (bitmaps == null || bitmaps.isEmpty()) {
			return;
		}
		// Before layout getWidth() is 0, so the 120-pixel default is used. The height is never
		// read, so the result is always square.
		int size = getWidth() > 0 ? getWidth() : DEFAULT_SIZE;
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		int count = Math.min(bitmaps.size(), MAX_COUNT);
		// 一张图占满整圆，多张图的小圆绕中心排开
		float radius = count == 1 ? size / 2f : size / 4f;
		for (int i = 0; i < count; i++) {
			float cx = size / 2f, cy = size / 2f;
			if (count > 1) {
				// Angles start at -π/2, the top, and advance clockwise because canvas y grows
				// downward. With size 120 and four bitmaps, radius and offset are both 30, so the
				// first center is (60, 30) and the second is (90, 60). Each small circle touches
				// the outer edge.
				double angle = 2 * Math.PI * i / count - Math.PI / 2;
				cx += (size / 2f - radius) * Math.cos(angle);
				cy += (size / 2f - radius) * Math.sin(angle);
			}
			drawCircle(canvas, bitmaps.get(i), cx, cy, radius);
		}
		setImageBitmap(result);
	}

	private void drawCircle(Canvas canvas, Bitmap bitmap, float cx, float cy, float radius) {
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// Dividing the diameter by the shorter side makes the bitmap cover the circle. A 200x100
		// bitmap with radius 30 gets scale 0.6 and becomes 120x60, then it is shifted so its
		// center lies on (cx, cy).
		float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
		shader.setLocalMatrix(matrix);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		canvas.drawCircle(cx, cy, radius, paint);
	}
}
