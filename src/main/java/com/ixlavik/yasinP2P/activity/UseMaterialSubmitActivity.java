/*
 * Lists the documents a loan application still needs and lets the user send the finished
 * application. Each time the screen resumes, GetDocStatusTask asks the server for the document
 * status and addButton rebuilds one row per required item, plus a grid, from the reply. A row or
 * grid tap opens UploadImgActivity for that item; coming back resumes the screen and reloads the
 * counts. The submit view, enabled only when the server marks the set as ready, runs
 * AffirmSubmitDocTask, which on success opens the success screen and closes this one and the apply
 * screen.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.GidViewAdapter_material;
import com.ixlavik.yasinP2P.entity.getDocStatus.GetDocStatusInputData;
import com.ixlavik.yasinP2P.entity.getDocStatus.GetDocStatusOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.MyGridView;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * 
 * 资料提交
 * 
 * 
 */
public class UseMaterialSubmitActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Index of the last tapped item into img_id and title; set from a row's view id or a grid
	 * position.
	 */
	private int nowChoosePosition = 0;

	private WaitDialog mWaitDialog;

	private TextView tv_tj;

	private MyGridView gidview_show;
	private MyGridView gidview_choosable_show;

	private Drawable grayBtnBackground;

	private RelativeLayout[] rela;

	private String borrowTypeFlag;

	private String borrowId;

	/**
	 * Row view ids; addButton fills entry i with i, so a row's id is its item index.
	 */
	private int[] bt_id;

	/**
	 * Loan product code from the intent; it picks the page title and is sent with both server
	 * calls.
	 */
	private String dtype;

	private GetDocStatusOutputData outputData;

	private String[] title;

	private String[] title_count;

	private String[] img_id;

	/**
	 * Number of rows addButton builds, equal to the item count of the last status reply.
	 */
	private int whitchButton;

	private LinearLayout ll_show;

	/**
	 * Row click handler. It reads the index from v.getId(), which works only because addButton
	 * sets each row's id to its position.
	 */
	private View.OnClickListener listener_rela = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			nowChoosePosition = v.getId();
			// 点击跳转到上传图片的activity
			Intent intent = new Intent(mContext, UploadImgActivity.class);
			intent.putExtra("fileType", img_id[nowChoosePosition]);
			intent.putExtra("title", title[nowChoosePosition]);
			intent.putExtra("borrowId", borrowId);
			intent.putExtra("borrowTypeFlag", borrowTypeFlag);
			intent.putExtra("dtype", dtype);
			intent.putExtra("position", nowChoosePosition);
			startActivity(intent);
		}
	};

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();

		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_material_application_new;
	}

	@Override
	protected String getTAG() {
		return UseMaterialSubmitActivity.class.getSimpleName();
	}

	/**
	 * Looks up the views and wires the click handlers; onCreate calls it after setContentView, so
	 * findViewById can resolve the ids.
	 */
	private void initView() {
		tv_tj = (TextView) findViewById(R.id.tv_tj);
		tv_tj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the wait dialog at once; the task's onPreExecute calls showDialog again,
				// and that second call returns early because the dialog is already up.
				showDialog();
				new AffirmSubmitDocTask().execute();
			}
		});

		gidview_show = (MyGridView) findViewById(R.id.gidview_show);
		gidview_choosable_show = (MyGridView) findViewById(R.id.gidview_choosable_show);
		ll_show = (LinearLayout) findViewById(R.id.ll_show);

		grayBtnBackground = getResources().getDrawable(R.drawable.gray_btn);
		// 隐藏右上角按钮
		findViewById(R.id.more).setVisibility(View.INVISIBLE);
		findViewById(R.id.verify_btn).setVisibility(View.GONE);
		gidview_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid position indexes the arrays that addButton builds, so this click works
				// only once a status reply has been loaded.
				nowChoosePosition = position;
				// 点击跳转到上传图片的activity
				Intent intent = new Intent(mContext, UploadImgActivity.class);
				intent.putExtra("fileType", img_id[nowChoosePosition]);
				intent.putExtra("title", title[nowChoosePosition]);
				intent.putExtra("borrowId", borrowId);
				intent.putExtra("borrowTypeFlag", borrowTypeFlag);
				intent.putExtra("dtype", dtype);
				intent.putExtra("position", nowChoosePosition);
				startActivity(intent);
			}

		});

		gidview_choosable_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				nowChoosePosition = position;
				// 点击跳转到上传图片的activity
				Intent intent = new Intent(mContext, UploadImgActivity.class);
				intent.putExtra("fileType", img_id[nowChoosePosition]);
				intent.putExtra("title", title[nowChoosePosition]);
				intent.putExtra("borrowId", borrowId);
				intent.putExtra("borrowTypeFlag", borrowTypeFlag);
				intent.putExtra("dtype", dtype);
				intent.putExtra("position", nowChoosePosition);
				startActivity(intent);
			 
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_material_application_new);
		mContext = getActivity();
		ActivityHelper.add(this);

		findViewById(R.id.back).setVisibility(View.VISIBLE);
		// The dialog stays up until GetDocStatusTask, started from onResume, ends and dismisses
		// it.
		showDialog();
		final Intent intent = getIntent();
		this.borrowId = intent.getStringExtra("borrowId");
		this.borrowTypeFlag = intent.getStringExtra("borrowTypeFlag");
		this.dtype = intent.getStringExtra("dtype");
		// The "dtype" extra must be present: a switch on a null String throws
		// NullPointerException. Unknown codes fall back to a generic title.
		switch (dtype) {
		case "gkx_day":
			super.setPageTitle("购开心");
			break;
		case "jsd_day":
			super.setPageTitle("金商贷");
			break;
		case "wkx_day":
			super.setPageTitle("沃开心");
			break;
		case "llg_day":
			super.setPageTitle("零立购");
			break;
		case "xxl_day":
			super.setPageTitle("薪享乐");
			break;
		case "sxd_day":
			super.setPageTitle("速想贷");
			break;
		case "qhb_day":
			super.setPageTitle("趣花呗");
			break;
		default:
			super.setPageTitle("申请资料提交");
			break;
		}
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from UploadImgActivity, so the per-item
		// counts and the submit state are refreshed.
		new GetDocStatusTask().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.loan_detail, menu);
		// Returning false keeps the inflated menu from being displayed.
		return false;
	}

	@Override
	public void onDestroy() {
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
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Dismisses the wait dialog so it does not outlive the hidden window.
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
	 * 确认申请资料异步操作
	 * 
	 */
	private class AffirmSubmitDocTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... arg0) {
			GetDocStatusInputData inputData = new GetDocStatusInputData();
			// Posts the same borrowTypeFlag, dtype and borrowId as the status query, under the
			// toLoanWarrant method.
			String method = "toLoanWarrant";
			inputData.setBorrowTypeFlag(borrowTypeFlag);
			inputData.setDtype(dtype);
			inputData.setBorrowId(borrowId);
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// A null result only closes the dialog; no message is shown.
			if (null != result) {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						Intent intent = new Intent(
								UseMaterialSubmitActivity.this,
								SubmitScucessActivity.class);
						startActivity(intent);
						finish();
						// Also closes the loan application screen if its static instance is set,
						// so going back does not return into the flow.
						if (ApplyLoanActivity.Instance_app != null) {
							ApplyLoanActivity.Instance_app.finish();
						}
					} else {
						// Any retCode other than "0" shows the server's retMsg and leaves the
						// screen open.
						MToast.makeShortToast(json.optString("retMsg"));
					}

				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
					MToast.makeShortToast("提交失败,请稍后再试");
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * 获取申请资料查询信息异步操作
	 * 
	 */
	private class GetDocStatusTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "获取申请资料查询信息失败,请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			GetDocStatusInputData inputData = new GetDocStatusInputData();
			String method = "getDocStatus";
			inputData.setBorrowTypeFlag(borrowTypeFlag);
			inputData.setDtype(dtype);
			inputData.setBorrowId(borrowId);
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			// onPostExecute does not run for a cancelled task, so the dialog is closed here.
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (null == result) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						// A "0" reply without a data object leaves outputData as it was.
						if (data != null) {
							outputData = mapper.readValue(data.toString(),
									GetDocStatusOutputData.class);
						}
					} else {
						MToast.makeShortToast(failMsg);
					}
					// Checked after both branches, so a failed reply still rebuilds the rows from
					// the data of an earlier successful load.
					if (outputData != null) {
						addButton();
					}
				} catch (Exception e) {
					// Parse or mapping errors are only logged; the rows keep their earlier state.
					LogUtil.e(TAG, e.getMessage());
				}

				super.onPostExecute(result);
			}
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

	}

	private void addButton() {
		// Clearing first stops repeated loads on each resume from stacking duplicate rows.
		ll_show.removeAllViews();
		if (outputData.getItemData() != null && outputData.getItemData().size() > 0) {
			// All per-item arrays are recreated at the reply's item count, and the same index is
			// used for every one of them.
			bt_id = new int[outputData.getItemData().size()];
			whitchButton = outputData.getItemData().size();
			title = new String[outputData.getItemData().size()];
			title_count = new String[outputData.getItemData().size()];
			img_id = new String[outputData.getItemData().size()];
			rela = new RelativeLayout[outputData.getItemData().size()];
			for (int i = 0; i < whitchButton; i++) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.layout_submint, null);
				bt_id[i] = i;
				img_id[i] = outputData.getItemData().get(i).getId();
				title[i] = outputData.getItemData().get(i).getItem_name();

				rela[i] = (RelativeLayout) view.findViewById(R.id.submit);
				TextView tv_name = (TextView) rela[i].findViewById(R.id.tv_name);
				TextView tv_number = (TextView) rela[i]
						.findViewById(R.id.tv_number);
				tv_name.setText(outputData.getItemData().get(i).getItem_name());
				int number = 0;
				if (outputData.getItemData().get(i).getAuthData() != null) {
					number = outputData.getItemData().get(i).getAuthData()
							.size();
				}
				// Example: an item with 3 auth entries gets "[3张]" here and "已3张" on its row; one
				// with no entries or a null list gets "[0张]" and "请上传".
				title_count[i] = "[" + number + "张]";
				if (number == 0) {
					tv_number.setText("请上传");
				} else {
					tv_number.setText("已" + number + "张");
				}
				// A view can have only one parent, so the row is detached from the inflated layout
				// before it is added to ll_show, or addView would throw.
				if (rela[i].getParent() != null) {
					ViewGroup vp = (ViewGroup) rela[i].getParent();
					vp.removeAllViews();
				}
				ll_show.addView(rela[i]);
				rela[i].setOnClickListener(listener_rela);
				// The id is the item index that listener_rela reads back on click.
				rela[i].setId(bt_id[i]);
			}
			// 判断button是否可被选
			if (outputData.getIsSubmit().equals("1")) {
				@SuppressWarnings("deprecation")
				Drawable drwable = this.getResources().getDrawable(
						R.drawable.strok_blue_fule);
				tv_tj.setBackgroundDrawable(drwable);
				tv_tj.setEnabled(true);
			} else {
				@SuppressWarnings("deprecation")
				Drawable drwable = this.getResources().getDrawable(
						R.drawable.yuanjiao_glary);
				tv_tj.setBackgroundDrawable(drwable);
				tv_tj.setEnabled(false);
			}
		}
		// An empty or missing item list clears the grid's adapter; the rows were already removed
		// above and the submit view keeps its earlier state.
		if (outputData.getItemData() != null && outputData.getItemData().size() > 0) {
			GidViewAdapter_material adapter = new GidViewAdapter_material(this,
					title, title_count, outputData.getItemData());
			gidview_show.setAdapter(adapter);

		} else {
			gidview_show.setAdapter(null);
		}

	}
}
