/*
 * Callback interface that receives an ImageView together with the Bitmap produced for it.
 */
package com.ixlavik.yasinP2P.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImgCallBack {
    void resultImgCall(ImageView img, Bitmap bmp);
}
