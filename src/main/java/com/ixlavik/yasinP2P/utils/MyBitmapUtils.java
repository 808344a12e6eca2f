/*
 * Decodes an image file at a reduced power-of-two scale to save memory.
 */
package com.ixlavik.yasinP2P.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class MyBitmapUtils {

	/** 按2的幂采样读入图片，宽高不小于约width x height时继续缩小 */
	public static Bitmap getSmallBmpFromFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Keeps doubling while another halving would still reach either target. For 4000x3000 with
		// target 1000x1000: 2000 gives 2, 1000 gives 4, then 500 and 375 stop, and the image
		// decodes at 1000x750.
		while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
