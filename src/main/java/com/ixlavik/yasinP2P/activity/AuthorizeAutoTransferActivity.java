/*
 * Shows one switch for automatic bid authorization. Its first state comes from the "status" intent
 * extra, and it is refreshed from the server each time the screen resumes. Turning the switch on
 * posts toAuthorizeAutoTransfer and opens AuthorizeAutoWebView with the returned URL, action,
 * request and sign. Turning it off first asks for confirmation, then posts
 * closeAuthorizeAutoTransfer. Three AsyncTasks send the requests off the UI thread. In
 * onPostExecute each one parses a JSON envelope, where retCode "0" means success and "data" holds
 * the payload, which Jackson maps. They share authorizeStatus and the switch, and the open and
 * close tasks set the switch back on some failures.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.closeAuthorizeAutoTransfer.CloseAuthorizeAutoTransferInputData;
import com.ixlavik.yasinP2P.entity.closeAuthorizeAutoTransfer.CloseAuthorizeAutoTransferOutputData;
import com.ixlavik.yasinP2P.entity.getAuthorizeAutoTransferStatus.GetAuthorizeAutoTransferStatusInputData;
import com.ixlavik.yasinP2P.entity.getAuthorizeAutoTransferStatus.GetAuthorizeAutoTransferStatusOutputData;
import com.ixlavik.yasinP2P.entity.toAuthorizeAutoTransfer.ToAuthorizeAutoTransferInputData;
import com.ixlavik.yasinP2P.entity.toAuthorizeAutoTransfer.ToAuthorizeAutoTransferOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.zcw.togglebutton.ToggleButton;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * 自动投标授权开关
 */
@SuppressLint("HandlerLeak")
public class AuthorizeAutoTransferActivity extends BaseActivity {
	/**
	 * The server's open-auto-auth value. "0" shows the switch off, and any other value, including
	 * null, shows it on.
	 */
	private String authorizeStatus;// 投标授权状态

	private ToggleButton toggleButton;// 开关按钮

	private WaitDialog mWaitDialog;
	private AlertDialog.Builder builder;
	private ToAuthorizeAutoTransferOutputData authorizeAutoOutputData;// 投标授权出参
	private CloseAuthorizeAutoTransferOutputData closeAuthorize;// 关闭授权
	private GetAuthorizeAutoTransferStatusOutputData getAuthorizeAutoOutputData;// 获取投标授权状态

	/**
	 * Applies authorizeStatus to the switch and ignores msg.what. The status task posts message
	 * 1000 here after it updates the field, which queues the switch update on the main thread.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if ("0".equals(authorizeStatus)) {
				
				toggleButton.setToggleOff();
			} else {
				toggleButton.setToggleOn();
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_authorize;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("自动投标授权");
		ActivityHelper.add(this);
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// The confirmation is built once and shown each time the switch is turned off. Choosing
		// cancel, or dismissing the dialog with back, sets the switch on again because nothing was
		// closed.
		builder = new AlertDialog.Builder(this);
		builder.setTitle("警告");
		builder.setMessage("确定关闭自动授权按钮");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				new CloseAuthorizeAutoTransferTask().execute();// 关闭授权
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				toggleButton.setToggleOn();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				toggleButton.setToggleOn();
			}
		});
		
		// The launching intent must carry extras, or getExtras() returns null and this line fails.
		// A missing "status" key gives null, which shows the switch on.
		authorizeStatus = getIntent().getExtras().getString("status");
		toggleButton = (ToggleButton) findViewById(R.id.toglebutton);
		if ("0".equals(authorizeStatus)) {
			toggleButton.setToggleOff();
		} else {
			toggleButton.setToggleOn();
		}
		toggleButton.setOnToggleChanged((new ToggleButton.OnToggleChanged() {

			@Override
			public void onToggle(boolean on) {
				if (on) {// 开启自动授权按钮
					new AuthorizeAutoTransferTask().execute();
				} else {
					builder.show();
				}
			}
		}));
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void showDialog() {
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();

	}

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the authorization web view, so the
		// switch follows whatever was completed there.
		new GetAuthorizeAutoTransferStatusTask().execute(); // 获取自动投标授权状态
	}

	/**
	 * 自动投标
	 */
	private class AuthorizeAutoTransferTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "获取信息失败,请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			ToAuthorizeAutoTransferInputData inputData = new ToAuthorizeAutoTransferInputData();
			String method = "toAuthorizeAutoTransfer";
			// Returns the raw response body, or null when the request gets no result. The null
			// case is handled in onPostExecute.
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
		}

		@Override
		protected void onPreExecute() {
			// showDialog creates a new WaitDialog each time and replaces the mWaitDialog reference
			// that dismissDialog uses.
			showDialog();
			super.onPreExecute();

		}

		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		};

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// With no response, authorization never started, so the switch goes back off.
			if (result == null) {
				toggleButton.setToggleOff();
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							authorizeAutoOutputData = mapper.readValue(data.toString(),
									ToAuthorizeAutoTransferOutputData.class);
							if (authorizeAutoOutputData != null) {
								// The four response fields go to the web view as extras. The
								// switch stays on here until the status refresh on resume confirms
								// or corrects it.
								Intent intent = new Intent(getActivity(), AuthorizeAutoWebView.class);
								intent.putExtra("yeepayBaseUrl", authorizeAutoOutputData.getYeePayBaseUrl());
								intent.putExtra("actionName", authorizeAutoOutputData.getActionName());
								intent.putExtra("reqStr", authorizeAutoOutputData.getReq());
								intent.putExtra("signStr", authorizeAutoOutputData.getSign());
								startActivity(intent);
							} else {
								MToast.makeShortToast(failMsg);
							}

						} else {
							// Success without a data object turns the switch off without a
							// message.
							toggleButton.setToggleOff();
						}
					} else {
						toggleButton.setToggleOff();
						MToast.makeShortToast(json.getString("retMsg"));

					}
				} catch (Exception e) {
					// A parse or mapping error is only logged, and the switch keeps the state the
					// user chose.
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * 关闭自动投标授权
	 */
	private class CloseAuthorizeAutoTransferTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "获取信息失败,请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			CloseAuthorizeAutoTransferInputData inputData = new CloseAuthorizeAutoTransferInputData();
			String method = "closeAuthorizeAutoTransfer";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
		}

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();

		}

		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		};

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// With no response, only a toast is shown and the switch stays off.
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						// Success without a data object shows nothing and leaves the switch off.
						if (data != null) {
							closeAuthorize = mapper.readValue(data.toString(),
									CloseAuthorizeAutoTransferOutputData.class);
							if (closeAuthorize != null) {
								MToast.makeShortToast(json.optString("retMsg"));
							} else {
								MToast.makeShortToast(failMsg);
							}

						}
					} else {
						// The server refused to close, so authorization is still open and the
						// switch is turned back on.
						toggleButton.setToggleOn();
						MToast.makeShortToast(json.getString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * 获取自动投标授权状态
	 */

	private class GetAuthorizeAutoTransferStatusTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "获取信息失败,请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			GetAuthorizeAutoTransferStatusInputData inputData = new GetAuthorizeAutoTransferStatusInputData();
			String method = "getAuthorizeAutoTransferStatus";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
		}

		@Override
		protected void onPreExecute() {
			// No wait dialog is shown here, so the refresh on resume runs silently.
			super.onPreExecute();

		}

		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		};

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							getAuthorizeAutoOutputData = mapper.readValue(data.toString(),
									GetAuthorizeAutoTransferStatusOutputData.class);

						} else {
							MToast.makeShortToast(failMsg);
						}

					} else {
						MToast.makeShortToast(failMsg);
					}

					// getAuthorizeAutoOutputData is a field kept across runs. When this run's
					// request fails, the value parsed last time is applied again. A blank
					// isOpenAutoAuth leaves authorizeStatus unchanged.
					if (getAuthorizeAutoOutputData != null) {
						if (StringUtil.isNull(getAuthorizeAutoOutputData.getIsOpenAutoAuth())) {

						} else {
							authorizeStatus = getAuthorizeAutoOutputData.getIsOpenAutoAuth();
							// For example, isOpenAutoAuth "0" makes the handler turn the switch
							// off, and "1" turns it on.
							handle.sendEmptyMessage(1000);
						}
					}

				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}
		}
	}

}
