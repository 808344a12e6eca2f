/*
 * Confirms giving up a loan. The borrow id comes from the launching intent, the confirm view posts
 * it to the server's giveUpBorrow method on a background task, and the cancel view just closes the
 * page. The dialog hooks are empty, so no progress is shown while the request runs.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getLoanList.GetUpLoanInputData;
import com.ixlavik.yasinP2P.utils.MToast;

import org.json.JSONObject;

/**
 * <h3>Description</h3> 放弃借款<br>
 * <br>
 */
public class GiveUpMyLoan extends BaseActivity {

    /** 借款ID */
	private String borrowId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_giveup_loan;
	}

	/* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_giveup_loan);
		// Read once here and used later by the background task; a missing extra leaves it null.
		borrowId = getIntent().getStringExtra("borrowId");
		TextView myloan_qd = (TextView) findViewById(R.id.myloan_qd);
		myloan_qd.setOnClickListener(listener);
		TextView myloan_qx = (TextView) findViewById(R.id.myloan_qx);
		myloan_qx.setOnClickListener(listener);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clicks on views other than the two buttons are ignored.
			switch (v.getId()) {
				case R.id.myloan_qd:
					new GetLoanListTask().execute();
					break;
				case R.id.myloan_qx:
					finish();
					break;
			}

		}
	};

	/**
	 * 
	 * 放弃借款的线程
	 * 
	 */
	private class GetLoanListTask extends AsyncTask<String, Void, String> {

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected String doInBackground(String... params) {
			// 封装发送数据
			GetUpLoanInputData inputData = new GetUpLoanInputData();
			// borrowId is read from the activity field on the background thread. It is only
			// written in onCreate, before any task can start.
			inputData.setBorrowId(borrowId);

			String method = "giveUpBorrow";

			HttpUtil utils = HttpUtil.getHttpConnectUtil();

			return utils.getPostWayResult(method, inputData);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onCancelled()
		 */
		@Override
		protected void onCancelled() {
			// dismissDialog is empty in this class, so cancelling only runs the base AsyncTask
			// behaviour.
			dismissDialog();
			super.onCancelled();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// A null reply shows the network failure text and keeps the page open.
			if (result == null) {
                MToast.makeShortToast(mContext
                        .getString(R.string.network_req_fail));
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// Whatever the retCode, the server's retMsg is toasted and the page closes, so
					// success and refusal differ only in the message shown.
					if ("0".equals(flag)) {
                        MToast.makeShortToast(json.optString("retMsg"));
						finish();
					} else {
                        MToast.makeShortToast(json.optString("retMsg"));
						finish();
					}
				} catch (Exception e) {
					// A parse failure is logged and the request failure text is shown; the page stays open.
					LogUtil.e(TAG, e.getMessage());
                    MToast.makeShortToast(mContext
                            .getString(R.string.network_req_fail));
				}
			}

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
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
