/*
 * Composes an invitation picture for the signed-in user: a QR code for the invite link is drawn
 * over a background image scaled to the screen width and shown in a zoomable PhotoView. onCreate
 * decodes the background first. IsCreateErWeima then resolves the link and the file path, writes
 * the QR file on a worker thread only when the file is absent, and hands the decoded file to
 * ProdeceInvdate2Dbarcode on the UI thread. The link, path and QR-writing helpers are static and
 * read only GlobalState and the Context passed in.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.ScreenDimenUtil;
import com.ixlavik.yasinP2P.zxing.QRCodeUtil;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * 邀请注册页面
 * 
 */
public class InvateRegistActivity extends BaseActivity {

    private PhotoView iv_showeweima;
    /**
     * Decoded once in onCreate before IsCreateErWeima runs, so both the worker callback and the
     * direct path read a bitmap that is already set.
     */
    private Bitmap backgroundBitmap;
    /**
     * 二维码内容链接
     */
    private String qrUrl;
    /**
     * 二维码图片在本地的存储路径
     */
    private String filePath;

    @Override
    public void dismissDialog() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invateregist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setPageTitle("邀请注册");
        ActivityHelper.add(this);
        iv_showeweima = (PhotoView) findViewById(R.id.iv_showeweima);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.invite);
        IsCreateErWeima();
    }

    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    public void showDialog() {

    }

    /**
     * 生成二维码 邀请函
     */
    private void ProdeceInvdate2Dbarcode(Bitmap orgBitmap, Bitmap errcodeBitmap) {
        // 按屏幕宽度创建图片
        int bmp_w = ScreenDimenUtil.getScreenWidth();
        // Height keeps a 254:651 width-to-height ratio using integer division; for a
        // 1080-pixel-wide screen, 1080 * 651 / 254 = 703080 / 254, truncated to 2768.
        int bmp_h = bmp_w * 651 / 254;
        // The canvas bitmap takes the background's pixel config, and the background is then
        // stretched to exactly bmp_w by bmp_h so that it fills the canvas.
        Bitmap newBitmap = Bitmap.createBitmap(bmp_w, bmp_h, orgBitmap.getConfig());
        // 调整图片

        Bitmap backGroundBitomap = zoomImg(orgBitmap, bmp_w, bmp_h);

        // 画布
        Canvas cv = new Canvas(newBitmap);
        // 画背景
        cv.drawBitmap(backGroundBitomap, new Matrix(), null);
        // 画二维码
        if (errcodeBitmap != null) {
            // decodeFile gives null when the file cannot be read, and then only the background is
            // drawn. The QR size comes from the screen width alone: at 1080 it becomes 348 x 331
            // (1080*82/254 and 1080*78/254, truncated), so a square source is squeezed slightly in
            // height.
            Bitmap erWeiMaBitomap = zoomImg(errcodeBitmap, bmp_w * 82 / 254, bmp_w * 78 / 254);
            // x centres the QR horizontally and y puts its top at 180/651 of the height; at 1080 x
            // 2768 that gives x = (1080 - 348) / 2 = 366 and y = 2768 * 180 / 651 = 765.
            cv.drawBitmap(erWeiMaBitomap, (bmp_w - bmp_w * 82 / 254) / 2, bmp_h * 180 / 651, null);
        }
        iv_showeweima.setImageBitmap(newBitmap);
    }

    /**
     * 二维码生成
     */
    private void IsCreateErWeima() {
        // qrUrl is the empty string when the user has neither an invite code nor a member code,
        // and it is still passed on to the QR writer.
        qrUrl = getQrUrl();
        filePath = getQrFilePath(getActivity());

        File file = new File(filePath);
        // An existing file is shown as it is, without being regenerated from the current qrUrl, so
        // the picture is written only while its path has no file.
        if (!file.exists()) {// 如果二维码文件不存在，则生成
            // Encoding and saving an 800 x 800 image runs off the UI thread; the activity is
            // fetched again afterwards because it may have finished in the meantime.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    boolean success = createQRImage(getActivity(), qrUrl, filePath);
                    // If writing fails, nothing is drawn and the PhotoView stays empty.
                    if (success) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Decoding and setting the image are posted back to the UI thread because
                        // views may only be touched there.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Bitmap erweimaBitmap = BitmapFactory.decodeFile(filePath);
                                ProdeceInvdate2Dbarcode(backgroundBitmap, erweimaBitmap);
                            }
                        });
                    }
                }

            }).start();

        } else {// 如果二维码文件存在，则直接显示
            // onCreate already runs on the UI thread, so runOnUiThread executes this at once
            // rather than queueing it.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Bitmap erweimaBitmap = BitmapFactory.decodeFile(filePath);
                    ProdeceInvdate2Dbarcode(backgroundBitmap, erweimaBitmap);
                }
            });
        }

    }

    /** The user's invitation link, which the QR picture encodes; the account tab shows it too. */
    public static String getQrUrl() {
        String qrUrl;
        String inviteCode = GlobalState.getInstance().getInviteCode();
        // An invite code wins over the member code: with inviteCode "A1" the link is
        // BASE_URL_Erweima + "?inviteCode=A1", and with both codes null or empty the result is the
        // empty string.
        if (inviteCode == null || inviteCode.equals("")) {

            String memberCode = GlobalState.getInstance().getMemberCode();
            if (memberCode == null || memberCode.equals("")) {
                qrUrl = "";
            } else {
                qrUrl = Constant.BASE_URL_Erweima + "?memberCode=" + memberCode;
            }
        } else {
            qrUrl = Constant.BASE_URL_Erweima + "?inviteCode=" + inviteCode;
        }
        return qrUrl;
    }

    /** Where the user's QR picture is kept. */
    public static String getQrFilePath(Context context) {
        String inviteCode = GlobalState.getInstance().getInviteCode();
        String filePath;

        // A null or empty invite code selects the "AccountManager" file name; an invite code
        // uses the plain user-ID name.
        if (inviteCode == null || inviteCode.equals("")) {
            // With user ID 42 this gives <root>/qr_AccountManager42.jpg when there is no invite
            // code, and <root>/qr_42.jpg when there is one.
            filePath = getFileRoot(context) + File.separator + "qr_"
                    + "AccountManager" + GlobalState.getInstance().getUserID() + ".jpg";
        } else {
            filePath = getFileRoot(context) + File.separator + "qr_"
                    + GlobalState.getInstance().getUserID() + ".jpg";
        }

        return filePath;
    }

    /** Writes the 800 x 800 QR picture of qrUrl to filePath. */
    public static boolean createQRImage(Context context, String qrUrl, String filePath) {
        // The icon_aboutus drawable is decoded on every call and handed to QRCodeUtil together
        // with the size and path; the returned flag is QRCodeUtil's own result.
        return QRCodeUtil.createQRImage(qrUrl, 800, 800,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_aboutus), filePath);
    }

    /**
     * 获取存储文件的根目录
     * 
     * @return 返回文件存储的根路径
     */
    private static String getFileRoot(Context context) {
        String root = "";
        // The app-specific external directory is preferred only when storage is mounted.
        // getExternalFilesDir can still return null, so both that case and the unmounted case fall
        // back to internal files storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File extFilesDir = context.getExternalFilesDir(null);
            if (extFilesDir != null) {
                root = extFilesDir.getAbsolutePath();
            } else {
                root = context.getFilesDir().getAbsolutePath();
            }
        } else {// 外部存储不可用
            root = context.getFilesDir().getAbsolutePath();
        }
        return root;
    }

    /**
     * 图片缩放
     * 
     * @param bm 原图片
     * @param newWidth 目标宽度
     * @param newHeight 目标高度
     * @return 缩放后的图片
     */
    private Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Width and height are scaled independently, so the aspect ratio is not kept; fitting an
        // 800 x 800 QR to 348 x 331 gives factors 0.435 and 0.41375.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // postScale on an identity matrix makes it a pure scale, and createBitmap below applies it
        // to the whole source with filtering turned on.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

}
