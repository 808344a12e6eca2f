/*
 * Shows a card number received from the previous screen, along with a bank name looked up from the
 * number's first six characters, and sends a binding request when the button is tapped.
 * ToBandBankCardTask posts "toBandBankCard" on a background thread with a wait dialog shown around
 * the call. It reports success, or the server's retMsg, as a toast. onCreate reads cardNum before
 * initView, because initView needs it for the bank lookup.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.toBandBankCard.ToBandBankCardInputData;
import com.ixlavik.yasinP2P.utils.BankInfoUtils;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAddBankCardDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private WaitDialog mWaitDialog;
	private String cardNum;

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_bankcard_details;
	}

	@Override
	protected String getTAG() {
		return UserAddBankCardDetailsActivity.class.getSimpleName();
	}

	private void initView() {
		Button mNextStepBtn = (Button) findViewById(R.id.add_bank_card);
		mNextStepBtn.setText("绑卡");
		mNextStepBtn.setOnClickListener(this);
		TextView mConsenTextView = (TextView) findViewById(R.id.testweb);
		mConsenTextView.setText("用户协议");

		// The lookup takes cardNum's first six characters, so cardNum must have at least six
		// characters or substring throws StringIndexOutOfBoundsException.
		TextView mCardType = (TextView) findViewById(R.id.card_type);
		// 根据卡号前六位获取所属银行
		String ss = cardNum.substring(0, 6);
		char[] sss = ss.toCharArray();
		mCardType.setText(BankInfoUtils.getNameOfBank(sss, 0));

		TextView mCardNumber = (TextView) findViewById(R.id.card_namber);
		mCardNumber.setText(cardNum);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_bank_card:
			// Each tap starts a new task, so repeated taps send repeated binding requests.
			new ToBandBankCardTask().execute(cardNum);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bankcard_details);
		mContext = getActivity();
		ActivityHelper.add(this);// 添加到活动管理器
		Bundle extras = getIntent().getExtras();
		String mTitle = extras.getString("title");
		// Must be assigned before initView runs, since initView dereferences it for the bank
		// lookup and the number display.
		cardNum = extras.getString("cardNum");
		super.setPageTitle(mTitle);
		initView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.loan_detail, menu);
		// Returning false keeps the inflated menu from being displayed.
		return false;
	}

	@Override
	public void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}

	@Override
	public void showDialog() {
		// The dialog is created once and reused for every later request from this activity.
		if (mWaitDialog == null) {
			mWaitDialog = new WaitDialog(mContext);
		}
		mWaitDialog.show();

	}

	/**
	 * 异步线程，绑定银行卡
	 * 
	 */
	private class ToBandBankCardTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			ToBandBankCardInputData inputData = new ToBandBankCardInputData();

			String methodName = "toBandBankCard";

			String mResultJson = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(methodName, inputData);

			return mResultJson;
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(mContext
						.getString(R.string.network_req_fail));
			} else {
				JSONObject json;
				try {

					json = new JSONObject(result);
					String flag = json.optString("retCode");
					// Only retCode "0" counts as success; any other code toasts the
					// server-provided retMsg text.
					if ("0".equals(flag)) {
						MToast.makeLongToast("绑卡成功");
					} else {
						MToast.makeShortToast(json.optString("retMsg"));
					}

				} catch (JSONException e) {

					// A malformed response only prints the stack trace, and the user sees no
					// message.
					e.printStackTrace();
				}

			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}
	}
}
