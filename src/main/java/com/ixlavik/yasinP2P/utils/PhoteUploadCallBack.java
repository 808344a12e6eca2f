/*
 * Callback interface that delivers an ImageView and a Bitmap, with the same shape as ImgCallBack.
 */
package com.ixlavik.yasinP2P.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 晒图 返回结果
 */
public interface PhoteUploadCallBack {
    void resultImgCall(ImageView img, Bitmap bmp);
}
