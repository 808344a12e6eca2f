/*
 * Encodes text as a QR code bitmap of the requested size, optionally stamps a scaled logo at its
 * centre, and writes it to a file. zxing builds a BitMatrix using UTF-8, the highest
 * error-correction level and a one-module margin; each cell becomes one opaque black or white
 * pixel. Empty content, or any exception, which is logged, gives false.
 */
package com.ixlavik.yasinP2P.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixlavik.utils.CloseableUtil;
import com.ixlavik.utils.LogUtil;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

	/**
	 * 生成二维码图片（中间可放logo）并保存到filePath，.jpg/.jpeg存为JPEG，其余存为PNG
	 *
	 * @return 是否生成成功
	 */
	public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
		// Null or empty content returns before any file is opened.
		if (content == null || content.length() == 0) {
			return false;
		}
		FileOutputStream out = null;
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Level H tolerates the most damage, which leaves room for the logo covering the
			// centre.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			int[] pixels = new int[widthPix * heightPix];
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					// The pixels are stored row by row: with width 200, cell (3,2) lands at index
					// 403.
					pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
			if (logoBm != null) {
				bitmap = addLogo(bitmap, logoBm);
			}
			// The check ignores case, so ".JPG" is saved as JPEG. A null path throws, is caught,
			// and returns false.
			String lower = filePath.toLowerCase();
			Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? Bitmap.CompressFormat.JPEG
					: Bitmap.CompressFormat.PNG;
			out = new FileOutputStream(filePath);
			// The quality of 100 matters only for JPEG, since PNG is lossless.
			return bitmap.compress(format, 100, out);
		} catch (Exception e) {
			LogUtil.e("QRCodeUtil", "", e);
			return false;
		} finally {
			// This runs on every path, including the return of compress's result.
			CloseableUtil.close(out);
		}
	}

	/** logo缩放到二维码宽度的1/5，画在正中 */
	private static Bitmap addLogo(Bitmap src, Bitmap logo) {
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		// A zero-sized logo would make the scale infinite, so the plain code is returned instead.
		if (logo.getWidth() == 0 || logo.getHeight() == 0) {
			return src;
		}
		float scale = srcWidth / 5f / logo.getWidth();
		Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(src, 0, 0, null);
		// Scaling about the centre and then drawing the logo centred in unscaled coordinates keeps
		// it centred. With a 500 px code and a 200 px logo, the scale is 0.5: the logo is drawn at
		// 150–350 and lands at 200–300.
		canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
		canvas.drawBitmap(logo, (srcWidth - logo.getWidth()) / 2f, (srcHeight - logo.getHeight()) / 2f, null);
		return bitmap;
	}
}
