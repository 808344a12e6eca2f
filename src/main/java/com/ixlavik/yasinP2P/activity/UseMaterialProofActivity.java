package com.ixlavik.yasinP2P.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.UploadFileUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.AddImagesAdapter;
import com.ixlavik.yasinP2P.entity.confirmSubmitDoc.UpLoadFileInput;
import com.ixlavik.yasinP2P.entity.updateLoanFile.UploadLoanFileOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * 个人信用用款证明
 * 
 */
public class UseMaterialProofActivity extends BaseActivity implements
		View.OnClickListener {

	private Bundle bundle;

	private GridView mImageView;

	public UploadLoanFileOutputData outputData;

	private Button mUploadMaterialImg;

	/**
	 * Static, so the list outlives this activity. It carries picked paths across the finish in
	 * onPause and a later relaunch with intentType "1". It is only emptied by the else branch in
	 * onCreate.
	 */
	private static ArrayList<String> imgListFile = new ArrayList<String>();

	ArrayList<String> idcardList = new ArrayList<String>();

	private String fileType;

	private AddImagesAdapter mImageAdapter;

	private WaitDialog mWaitDialog;

	private int mPendingTasks;

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();

		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_material_proof;
	}

	@Override
	protected String getTAG() {
		return UseMaterialProofActivity.class.getSimpleName();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.uploadMaterialImg:

			String itemId = fileType;
			String authCircle = "2017-10-01";

			// The list is never reassigned, so only running uploads make this check fail. An empty
			// list starts no upload and shows no dialog.
			if(imgListFile != null && mPendingTasks == 0){
				int len = imgListFile.size();
				for (int i = 0; i < len; i++) {     
					String path = imgListFile.get(i);
					// Each path gets its own task, and every task shows the shared wait dialog.
					// Only the last task to end dismisses it and may finish the activity.
					mPendingTasks++;
					new SubmitDocTask().execute(path, itemId, authCircle);     
				}
			}
			
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getActivity();
		ActivityHelper.add(this);
		setContentView(R.layout.activity_material_proof);
		this.bundle = getIntent().getExtras();

		mUploadMaterialImg = (Button) findViewById(R.id.uploadMaterialImg);
		mUploadMaterialImg.setOnClickListener(this);

		mImageView = (GridView) findViewById(R.id.gridView);

		// The extras bundle and the "fileType" extra must be present. Values other than "1" to "4"
		// keep the layout's default title.
		fileType = bundle.getString("fileType");
		if ("1".equals(fileType)) {
			super.setPageTitle("身份认证");
		} else if ("2".equals(fileType)) {
			super.setPageTitle("工作认证");
		} else if ("3".equals(fileType)) {
			super.setPageTitle("信用报告");
		} else if ("4".equals(fileType)) {
			super.setPageTitle("收入证明");
		}

		ArrayList<String> listfile = new ArrayList<String>();
		listfile = bundle.getStringArrayList("files");

		// The "intentType" extra must be present. "1" appends the incoming files to the shared
		// list, so the same path sent twice is listed twice. Any other value replaces the shared
		// list with the incoming files, which are shown and sent by the upload button.
		// send.
		if (bundle.getString("intentType").equals("1")) {
			int len = listfile.size();
			for (int i = 0; i < len; i++) {
				imgListFile.add(listfile.get(i));
			}
			mImageAdapter = new AddImagesAdapter(this, imgListFile);
		} else {
			imgListFile.clear();
			if (listfile != null) {
				imgListFile.addAll(listfile);
			}
			mImageAdapter = new AddImagesAdapter(this, imgListFile);
		}

		mImageView.setAdapter(mImageAdapter);

		mImageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Tapping any cell opens the picker for the same fileType, whatever position was
				// tapped.
				Intent intent = new Intent(UseMaterialProofActivity.this,
						ImgFileListActivity.class);

				intent.putExtra("fileType", fileType);
				startActivity(intent);
			}
		});
		mImageView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View arg1, int position, long arg3) {

						final String imgData = (String) parent
								.getItemAtPosition(position);
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								UseMaterialProofActivity.this);
						dialog.setTitle("删除图片");
						dialog.setMessage("确认删除该图片?");
						dialog.setPositiveButton("确认",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface arg0, int arg1) {
										// Removes the first matching path from the shared list
										// only.
										imgListFile.remove(imgData);
										mImageAdapter.notifyDataSetChanged();
									}
								});
						dialog.setNegativeButton("取消", null);
						dialog.show();

						return true;
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.loan_detail, menu);
		// Returning false keeps the inflated menu from being shown.
		return false;
	}

	@Override
	public void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Leaving this screen, including for ImgFileListActivity, finishes it. The picker
		// therefore starts a new instance, which re-reads its extras and relies on the static list
		// for earlier picks.
		finish();
		super.onPause();

	}

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}

	@Override
	public void showDialog() {
		// 已有等待框在显示时不再重复创建
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			return;
		}
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	/**
	 * 上传文件异步操作
	 * 
	 */
	private class SubmitDocTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			File file = new File(params[0]);
			String itemID = params[1];
			String authCircle = params[2];
			UpLoadFileInput inputData = new UpLoadFileInput();
			inputData.setItemId(itemID);
			inputData.setUserID(GlobalState.getInstance().getUserID());
			inputData.setAuthCircle(authCircle);

			// 接口名字
			String method = "submitDoc";
			return UploadFileUtil.uploadFile(file, method, inputData);
		}

		@Override
		protected void onCancelled() {
			mPendingTasks--;
			if (mPendingTasks == 0) {
				dismissDialog();
			}
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			mPendingTasks--;
			boolean last = mPendingTasks == 0;
			if (last) {
				dismissDialog();
			}
			// A null result ends the screen once no upload is left running. A retCode other than
			// "0" or "1" is ignored without a message.
			if (null == result) {
				MToast.makeShortToast("上传资料失败！");
				if (last) {
					finish();
				}
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						MToast.makeShortToast("提交成功");
						if (last) {
							finish();
						}
					} else if ("1".equals(flag)) {
						MToast.makeShortToast(json.optString("retMsg"));
					}

				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
					MToast.makeShortToast("上传资料失败！");
				}
				super.onPostExecute(result);
			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

	}

}
