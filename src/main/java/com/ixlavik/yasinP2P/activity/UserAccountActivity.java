/*
 * Shows the user's account balances and sends taps on to the withdraw, recharge, bank-card and
 * trade-record screens. Each onResume starts a GetAccountInfoTask with flag "0". The task posts
 * "getAccountInfo", maps the response's "data" object into outputData, fills the three balance
 * views and stores the card number in preferences. The withdraw and recharge handlers copy fields
 * from that cached outputData into a Bundle, and they refuse with a toast while it is still null.
 * The bound-card handler reruns the task with flag "1", so it picks between the binding web page
 * and the card detail screen only after a fresh fetch.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getAccountInfo.GetAccountInfoInputData;
import com.ixlavik.yasinP2P.entity.getAccountInfo.GetAccountInfoOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class UserAccountActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Holds the last successfully parsed account info. A later failed fetch, or one without a
	 * "data" object, leaves the earlier value in place.
	 */
	private GetAccountInfoOutputData outputData;
	/**
	 * showDialog replaces this with a new dialog each time, so dismissDialog acts on the most
	 * recently created one.
	 */
	private WaitDialog mWaitDialog;

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_account;
	}

	@Override
	protected String getTAG() {
		return UserAccountActivity.class.getSimpleName();
	}

	private void initView() {
		findViewById(R.id.rla_withdraw_cash).setOnClickListener(this);// 设置点击事件
		findViewById(R.id.rla_recharge).setOnClickListener(this);// 设置点击事件
		findViewById(R.id.rla_bound_card).setOnClickListener(this);// 设置点击事件
		findViewById(R.id.rla_trading_record).setOnClickListener(this);// 设置点击事件
	}

	@Override
	public void onClick(View v) {
		// Stays null for the bound-card and default branches, so nothing is started at the end of
		// this method; bound-card navigation happens later in the task's onPostExecute.
		@SuppressWarnings("rawtypes")
		Class targetClass = null;
		Bundle bundle = new Bundle();

		switch (v.getId()) {
		case R.id.rla_withdraw_cash:
			targetClass = UserWithdrawRechargeActivity.class;

			bundle.putString("title", "提现");// 填写标题
			// Withdrawal needs the card and balance fields; without fetched data it toasts a
			// network error and returns before any navigation.
			if (outputData != null) {
				bundle.putString("cardNo", outputData.getCardNo());
				bundle.putString("Bank", outputData.getBank());
				bundle.putString("accountBalance",
						outputData.getAccountBalance());
				bundle.putString("freezeAmount", outputData.getFreezeAmount());
				bundle.putString("withdrawFee", outputData.getWithdrawFee());
			} else {
				MToast.makeShortToast("网络异常，请稍后再试");
				return;
			}

			break;
		case R.id.rla_recharge:
			if (outputData == null) {
				MToast.makeShortToast("网络异常，请稍后再试");
				return;
			} else {
				targetClass = UserWithdrawRechargeActivity.class;
				bundle.putString("title", "充值");
				bundle.putString("accountBalance",
						outputData.getAccountBalance());
				bundle.putString("freezeAmount",
						outputData.getFreezeAmount());// 冻结余额
				bundle.putString("withdrawFee", outputData.getWithdrawFee());
				// A null platform amount is sent as the literal "0元", so the recharge screen
				// always receives a value under this key.
				String platformAmount = outputData.getPlatformAmount();
				if (platformAmount != null) {
					bundle.putString("platformAmount", platformAmount);
				} else {
					bundle.putString("platformAmount", "0元");
				}
				if (outputData != null) {
					bundle.putString("cardNo", outputData.getCardNo());// 银行卡
				} else {
					MToast.makeShortToast("网络异常，请稍后再试");
					return;
				}

			}

			break;
		case R.id.rla_bound_card:
			// Flag "1" tells onPostExecute to open a card screen after refreshing, whereas
			// onResume passes "0" to refresh only.
			new GetAccountInfoTask().execute("1");
			break;
		case R.id.rla_trading_record:
			targetClass = UserTradeRecordActivity.class;
			break;
		default:
			super.onClick(v);
			break;
		}

		// Only the withdraw, recharge and trade-record branches reach here with a target; for
		// trade records the Bundle is empty.
		if (targetClass != null) {
			Intent mIntent = new Intent(mContext, targetClass);
			mIntent.putExtras(bundle);
			startActivity(mIntent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_account);
		// mContext is later used for Intents and string lookups in onClick and in the task.
		mContext = getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("账户");
		initView();

	}

	@Override
	public void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}

	@Override
	public void showDialog() {
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();

	}

	/**
	 * 查询账户信息
	 * 
	 */
	private class GetAccountInfoTask extends AsyncTask<String, Void, String> {
		/**
		 * Toast text used when retCode is not "0" or when parsing or mapping throws.
		 */
		String msg = "查询账户信息失败,请稍后再试";
		/**
		 * Set from params[0] on the background thread and read in onPostExecute; "1" marks a
		 * bank-card request.
		 */
		String taskFlag = "0";

		@Override
		protected String doInBackground(String... params) {
			GetAccountInfoInputData inputData = new GetAccountInfoInputData();
			taskFlag = params[0];
			String methodName = "getAccountInfo";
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
			// A null result is reported as a network failure, and the views are left untouched.
			if (result == null) {
				MToast.makeShortToast(mContext
						.getString(R.string.network_req_fail));
			} else {
				try {
					JSONObject json = new JSONObject(result);

					String flag = json.optString("retCode");
					// Only retCode "0" counts as success; any other value shows msg.
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData = mapper.readValue(data.toString(),
									GetAccountInfoOutputData.class);
						}
					} else {
						MToast.makeShortToast(msg);
					}

				} catch (Exception e) {
					MToast.makeShortToast(msg);
					LogUtil.e(TAG, e.getMessage());
				}
				// Runs even after a failure toast, so the views are refilled from any earlier
				// outputData.
				if (outputData != null) {

					TextView account_balance = (TextView) findViewById(R.id.account_balance);
					account_balance.setText(outputData.getAccountBalance());

					TextView frozen_sum = (TextView) findViewById(R.id.frozen_sum);
					frozen_sum.setText(outputData.getFreezeAmount());

					TextView use_sum = (TextView) findViewById(R.id.use_sum);
					use_sum.setText(outputData.getAvalibleAmount());

					// The card number is saved under the key "cardNo" even when it is null or
					// empty.
					PreferencesUtils.putValue("cardNo",
							outputData.getCardNo());

					// 修改银行卡操作的时候
					if ("1".equals(taskFlag)) {
						// With no card on file, the binding web page opens with "00" passed as
						// amount and cardNo; otherwise the existing card's detail screen opens.
						if (TextUtils.isEmpty(outputData.getCardNo())) {
							Intent mIntent = new Intent(mContext,
									RechargeYeepayWebView.class);
							mIntent.putExtra("title", "绑卡");
							mIntent.putExtra("amount", "00");
							mIntent.putExtra("cardNo", "00");
							startActivity(mIntent);
						} else {
							Intent intent = new Intent(mContext,
									BankCardDetailActivity.class);
							intent.putExtra("cardNo", outputData.getCardNo());
							startActivity(intent);
						}
					}
				}

			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}
	}

	/**
	 * 恢复页面时调用方法在这里刷新页面
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so balances are reloaded after the withdraw,
		// recharge or binding screens close.
		new GetAccountInfoTask().execute("0");
	}
}
