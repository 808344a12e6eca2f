/*
 * Cancels a debt transfer for one bid whose id comes from the Intent extra "bidId". Opening the
 * screen runs getCancleDataTask, which posts getCancelDebentureDetail and fills six amount views
 * from the reply's "data" object. Tapping the confirm view runs getCancleTask, which posts
 * cancelDebenture and closes the screen when retCode is "0". Both tasks send the same bidId field,
 * so initView must read it before either task starts.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.toTransfer.CancleTransferInputData;
import com.ixlavik.yasinP2P.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

public class CancleClaim extends BaseActivity {

	/**
	 * The six views show, in order: total claim, total transfer amount, income received, transfer
	 * price, amount transferred out and remaining transferable amount.
	 */
	private TextView tv_claim_zqje;
	private TextView tv_claim_zczj;
	private TextView tv_claim_ysy;
	private TextView tv_claim_zrjg;
	private TextView tv_claim_yzcje;
	private TextView tv_claim_syzcje;
	// 参数投标id
	private String bidId;

	@Override
	protected int getLayoutId() {
		return R.layout.acticity_cancleclaim;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("撤销债权转让");
		setContentView(R.layout.acticity_cancleclaim);
		initView();
	}
	

	/**
	 * Each tap starts a new cancel request, so repeated taps can send the request more than once.
	 */
	private OnClickListener listener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			new getCancleTask().execute();
		}
	};

	/*** 
	 * 初始化布局
	 */
	private void initView() {
		// bidId must be set before getCancleDataTask is started at the end of this method, because
		// doInBackground reads the field.
		bidId = getIntent().getStringExtra("bidId");
		TextView tv_shure = (TextView) findViewById(R.id.tv_shure);
		tv_shure.setOnClickListener(listener);
		tv_claim_zqje = (TextView) findViewById(R.id.tv_claim_zqje);
		tv_claim_zczj = (TextView) findViewById(R.id.tv_claim_zczj);
		tv_claim_ysy = (TextView) findViewById(R.id.tv_claim_ysy);
		tv_claim_zrjg = (TextView) findViewById(R.id.tv_claim_zrjg);
		tv_claim_yzcje = (TextView) findViewById(R.id.tv_claim_yzcje);
		tv_claim_syzcje = (TextView) findViewById(R.id.tv_claim_syzcje);

		
		new getCancleDataTask().execute();
	}
	
	/**
	 * Runs the HTTP post off the main thread and updates the views in onPostExecute, which runs on
	 * the main thread.
	 */
	private class getCancleDataTask extends AsyncTask<String, Void, String> {
		private final String msg = "转让失败,请稍后重试";

		@Override
		protected void onPreExecute() {
			// 连接服务器之前
			super.onPreExecute();
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			CancleTransferInputData inputData = new CancleTransferInputData();
			inputData.setBidId(bidId);
			String method = "getCancelDebentureDetail";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			try {
				JSONObject json = new JSONObject(result);
				// optString gives an empty string when retCode is missing, so neither branch runs
				// and the views keep their layout text.
				String flag = json.optString("retCode");
				if ("0".equals(flag)) {
					// getJSONObject and getString throw JSONException if "data" or any of the six
					// keys is missing, and the catch below then shows a toast. Views already set
					// before the failing key keep their new values.
					JSONObject ob_data = json.getJSONObject("data");
					String bidMoney = ob_data.getString("bidMoney");//债权总额
					String  surplusTransferMoney= ob_data.getString("surplusTransferMoney");// 剩余可转余额
					String transferMoney= ob_data.getString("transferMoney");//总转让款
					String transferOutMoney= ob_data.getString("transferOutMoney");//已转出款
					String transferPrice= ob_data.getString("transferPrice");//总让价 
					String yhbx = ob_data.getString("yhbx");// 已收收益
					tv_claim_zqje.setText(bidMoney);
					tv_claim_zczj.setText(transferMoney);
					tv_claim_ysy.setText(yhbx);
					tv_claim_zrjg.setText(transferPrice);
					tv_claim_yzcje.setText(transferOutMoney);
					tv_claim_syzcje.setText(surplusTransferMoney);
				} else if ("1".equals(flag)) {
					// A "1" reply is only logged; the user sees no message.
					LogUtil.e("NET_REQ_FAILURE", "NET_REQ_FAILURE");
				}
			} catch (JSONException e) {
				MToast.makeShortToast(msg);
			}
		}
	}
	
	/**
	 * Sends the actual cancellation for bidId.
	 */
	private class getCancleTask extends AsyncTask<String, Void, String> {
		private final String msg = "转让失败,请稍后重试";

		@Override
		protected void onPreExecute() {
			// 连接服务器之前
			super.onPreExecute();
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			CancleTransferInputData inputData = new CancleTransferInputData();
			inputData.setBidId(bidId);
			String method = "cancelDebenture";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			try {
				JSONObject json = new JSONObject(result);
				String flag = json.optString("retCode");
				// On "0" the server's retMsg is shown and the screen closes. On "1" the message is
				// shown and the screen stays open so the user can try again.
				if ("0".equals(flag)) {
					MToast.makeShortToast(json.getString("retMsg"));
					finish();
				} else if ("1".equals(flag)) {
					MToast.makeShortToast(json.getString("retMsg"));
				}
			} catch (JSONException e) {
				MToast.makeShortToast(msg);
			}
		}
	}

	@Override
	public void showDialog() {
		
	}

	@Override
	public void dismissDialog() {
		
	}

	@Override
	protected String getTAG() {
		return null;
	}

}
