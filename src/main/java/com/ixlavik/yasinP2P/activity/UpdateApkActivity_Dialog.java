/*
 * Shows an update prompt, downloads the APK to external storage and hands it to the system
 * installer. initView reads the extras: hasUpdata "0" shows the later and update buttons, and
 * policy "1" with a non-empty URL also starts the download at once. Downloads run on a plain
 * thread through getFileFromServer, which posts messages so the handler can drive the
 * ProgressDialog on the UI thread: 102 shows it, 100 sets the percent and 101 closes it. On
 * success installApk launches the installer and closes this screen.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.MToast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 软件更新activity
 */
public class UpdateApkActivity_Dialog extends BaseActivity implements
		View.OnClickListener {
	private Button leftButton;
	private Button rightButton;
	private TextView titleTv;
	private TextView messageTV;

	private ProgressDialog progressDialog = null;
	/**
	 * Kept as fields so the cancel button can close the output stream while the download thread is
	 * still writing.
	 */
	private HttpURLConnection conn;
	private FileOutputStream fos;
	private String updataFlag = "1";
	private String policy = "0";
	private String loadUrl = "";
	private String vison = "0";

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				progressDialog.setProgress(msg.arg1);
				break;
			case 101:
				progressDialog.cancel();
				break;
			case 102:
				progressDialog.show();
				break;
			}
		};
	};

	/**
	 * Returns null when external storage is not mounted; otherwise streams the URL into a fixed
	 * file in the storage root, replacing any earlier copy. Network and IO errors are thrown to
	 * the calling thread, which logs them.
	 */
	public File getFileFromServer(String path) throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);

			// 获取到文件的大小
			float length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(),
					"renwodaiUpdate.apk");
			fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			float count = 0;
			while ((len = bis.read(buffer)) != -1) {
				Message msg = new Message();
				fos.write(buffer, 0, len);
				count += len;
				// 将float强制转换为int类型舍弃掉小数点后面数据
				msg.arg1 = (int) (count * 100 / length);
				msg.what = 100;
				handler.sendMessage(msg);
			}
			// Code 101 closes the progress dialog once the last chunk is written.
			Message msg = new Message();
			msg.what = 101;
			handler.sendMessage(msg);
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {

			return null;

		}
	}

	@Override
	protected int getLayoutId() {

		return R.layout.activity_apk_update;
	}

	@Override
	protected String getTAG() {

		return UpdateApkActivity_Dialog.class.getSimpleName();
	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void showDialog() {

	}

	private void initView() {
		// The extras must be present; loadUrl is read only in the update branch below.
		updataFlag = getIntent().getExtras().getString("hasUpdata");
		policy = getIntent().getExtras().getString("policy");
		vison = getIntent().getExtras().getString("vison");

		titleTv = (TextView) findViewById(R.id.tv_title);
		titleTv.setText(getResources().getString(R.string.updDialog_title));
		messageTV = (TextView) findViewById(R.id.dialog_message);
		leftButton = (Button) findViewById(R.id.left_btn);

		TextView tv_oldvison = (TextView) findViewById(R.id.tv_oldvison);
		// A version of "0" means none was supplied, so the label keeps its layout text.
		if (!vison.equals("0")) {
			tv_oldvison.setText("更新系统版本为：" + vison);
		}

		if ("0".equals(updataFlag)) {
			if (!vison.equals("0")) {
				messageTV.setText("更新系统版本,取消更新可能导致功能不正常");
			} else {
				messageTV.setText(vison);
			}
			loadUrl = getIntent().getExtras().getString("loadUrl");
			rightButton = (Button) findViewById(R.id.right_btn);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setText(getResources().getString(
					R.string.updDialog_next_update));
			rightButton.setText(getResources().getString(
					R.string.updDialog_update));
			rightButton.setOnClickListener(this);
			// With policy "1" the download starts without waiting for a tap. The 102 message is
			// handled after onCreate returns, by which point initProgessDiloag has created the
			// dialog.
			if (policy.equals("1") && !StringUtil.isNull(loadUrl)) {
				handler.sendEmptyMessage(102);
				new Thread() {

					public void run() {
						try {
							File file;
							file = getFileFromServer(loadUrl);
							if (file != null) {
								installApk(file);
							}

						} catch (Exception e) {
							LogUtil.e(TAG, e.getMessage());

						}
						super.run();
					}
				}.start();
			}
		} else {
			// In the no-update branch only the left button stays, as a confirm button.
			findViewById(R.id.dialog_btn_line).setVisibility(View.GONE);
			findViewById(R.id.right_btn).setVisibility(View.GONE);

			messageTV.setText(getResources().getString(
					R.string.updata_message_no));
			leftButton.setText(getResources()
					.getString(R.string.upDialog_sure));
		}
		leftButton.setOnClickListener(this);
		initProgessDiloag();
	}

	/**
	 * 初始化进度条显示
	 */
	private void initProgessDiloag() {
		// Back and outside taps cannot dismiss the dialog, so the cancel button is the only way to
		// stop it early.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("下载中...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setButton("取消下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Closing the stream makes the download thread's next write throw, which ends that
				// thread; the partial file is then deleted.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				File file = new File(Environment.getExternalStorageDirectory(),
						"renwodaiUpdate.apk");
				if (file.exists()) {
					// 删除原来存在的apk文件
					file.delete();
				}
				progressDialog.cancel();
				MToast.makeShortToast("已取消下载");
			}
		});
		// A maximum of 100 matches the percentage sent with code 100.
		progressDialog.setMax(100);
		progressDialog.setIndeterminate(false);
	}

	// 安装apk
	private void installApk(File file) {
		// Opens the file with the package-archive MIME type through ACTION_VIEW, then closes this
		// screen.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(i);
		finish();
	}

	@Override
	public void onClick(View v) {
		// The left button closes the screen; the right one starts the download if a URL is known
		// and shows a toast otherwise.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			if (!StringUtil.isNull(loadUrl)) {
				handler.sendEmptyMessage(102);
				new Thread() {

					public void run() {
						try {
							File file;
							file = getFileFromServer(loadUrl);
							if (file != null) {
								installApk(file);
							}

						} catch (Exception e) {
							LogUtil.e(TAG, e.getMessage());

						}
						super.run();
					}
				}.start();
			} else {
				MToast.makeShortToast("获取下载路径失败，请稍后重试");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apk_update);
		initView();
	}

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}
}
