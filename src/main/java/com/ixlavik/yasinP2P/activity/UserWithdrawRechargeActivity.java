/*
 * Drives a screen that either recharges or withdraws funds, with the mode chosen by the title in
 * the launch extras, and hands the confirmed amount and card number to RechargeYeepayWebView. On
 * start and on each resume it fetches the available balance in the background and shows it along
 * with a derived investable amount. In withdraw mode, edits to the amount field are delayed one
 * second through a Handler before a fee request runs, and its result fills in the fee and
 * total-deduction views. Confirming a withdrawal checks the loaded balance, and when no card
 * number was supplied it first fetches account info to get one.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.ixlavik.yasinP2P.entity.getAvailableBalance.GetAvailableBalanceInputData;
import com.ixlavik.yasinP2P.entity.getAvailableBalance.GetAvailableBalanceOutputData;
import com.ixlavik.yasinP2P.entity.getYeePayFees.GetYeePayFeesInputData;
import com.ixlavik.yasinP2P.entity.getYeePayFees.GetYeePayFeesOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.text.DecimalFormat;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the submit button and the recharge background share one click
 * switch; ids it doesn't handle go to the base class.
 */
public class UserWithdrawRechargeActivity extends BaseActivity implements View.OnClickListener {


	private EditText mInputMoney;
	private TextView tv_freezeAmount,tv_account_balance;
	private TextView poundageMoney,
			mWithdrawMoney;
	private Button mWithdrawBtn;
	private TextView mAvaBalance,promptText;
	// 等待框
	private WaitDialog mWaitDialog;
	/**
	 * Last successfully parsed balance response; written only by GetAvailableBalanceTask on a zero
	 * retCode and read by the withdraw confirm check, which does nothing while it is still null.
	 */
	private GetAvailableBalanceOutputData outputData;
	private GetYeePayFeesOutputData feesOutputData;
	/**
	 * mTitle selects the mode: the code compares it to the withdraw and recharge titles and also
	 * shows it on the button and the amount label. inputMoney holds the amount captured when
	 * submit was pressed, which the confirm listener and GetAccountInfoTask reuse later.
	 */
	private String mTitle,inputMoney,freezeAmount,accountBalance;
	private LinearLayout ll_recharege_ararm,ll_withdraw_yqts,ll_withdraw_sjkkje,ll_withdraw_choosebankcard;
	private EditText ed_withdraw_choose_card;
	private	TextView withdraw_sjkkje;
	private TextView tv_recharge_alarm;
	private String str_recharge_alarm;
	private String str_canMaxrecharge;
	/**
	 * Withdrawal notice shown in promptText; SetTextColor looks up two exact substrings of it, so
	 * edits here must keep both intact.
	 */
	private String tv_tixian = "您的资金将由您的易宝账户转入您的提现银行卡。根据不同银行的处理速度，您的资金一般会在1至5个工作日到账（如遇双休或法定节假日顺延）。如需快速到账，请登录PC端选择加急提现功能。如有疑问，请致电示例平台客服：400-0000-000。";
	private String cardNo="";
	/**
	 * Latest text of the amount field, set on every edit; the handler compares it with the
	 * snapshot carried by a delayed message to tell whether typing has stopped.
	 */
	private String NowFlag;

	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			Message msg = new Message();
			Bundle bundle = new Bundle();
			NowFlag = s.toString().toString();
			// Only withdraw mode schedules fee lookups; poundageMoney is looked up only in the
			// withdraw branch of initView, so it is null in recharge mode.
			if ("提现".equals(mTitle)) {
				String inputMoney = mInputMoney.getText().toString();
				if (!inputMoney.isEmpty()) {
					bundle.putString("now", NowFlag);

					msg.what = 1000;
					msg.setData(bundle);
					// Each keystroke queues its own message one second out carrying the text as it
					// was then; older messages still arrive but are ignored once newer text has
					// replaced NowFlag.
					handler.sendMessageDelayed(msg,1000);
				}else{
					poundageMoney.setText("");
					withdraw_sjkkje.setText("");
				}

			}

		}
	};

	/**
	 * Runs on the main thread; a message with what 1000 clears the fee views if the field has
	 * since been emptied, and otherwise may start a fee request for the current text.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1000){

				if(mInputMoney.getText().toString().trim().equals("")){
					poundageMoney.setText("");
					withdraw_sjkkje.setText("");
				} else{

					String OldFlag = msg.getData().getString("now");
					// 输入在延时期间未再变化时才查询手续费
					if(OldFlag == NowFlag){
						new GetYeePayFeesTask().execute(mInputMoney.getEditableText().toString());
					}

				}

			}
		}
	};

	/**
	 * Shows the balance less 3 as the investable amount in the recharge notice. Example: "103.5元"
	 * strips to "103.5", giving 100.5, shown as "100.50"; "2元" gives -1, which is clamped to
	 * "0.00".
	 */
	private void getCantouzi(String cantouzi){
		String str;
		if (cantouzi.contains("元")){
			str = cantouzi.replace("元","");
		}else{
			str = cantouzi;
		}

		double money = 0;
		try {
			money=Double.parseDouble(str)-3;
		}catch(Exception e){
			// If parsing fails, money keeps its initial 0 and the notice shows 0.00; a value with
			// grouping commas or a currency sign ends up here, since only the unit is stripped.
			LogUtil.e("Exception",e.getMessage());
		}

		if(money<=0){
			money = 0;
		}

		// Grouped format with two decimals, so 12345.6 becomes "12,345.60".
		DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
		String ktz = decimalFormat.format(money);
		// Plain text is set first, then SetTexttColor replaces it with a styled copy that
		// highlights the amount.
		tv_recharge_alarm.setText(str_recharge_alarm + ktz + "元");
		String test = str_recharge_alarm + ktz + "元";
		SetTexttColor(test,"" + ktz);
	}
	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_withdraw_recharge;
	}

	@Override
	protected String getTAG() {
		return UserWithdrawRechargeActivity.class.getSimpleName();
	}


	/**
	 * Binds views and configures the two modes; it reads mTitle, cardNo, freezeAmount and
	 * accountBalance, so onCreate must set those before calling it.
	 */
	private void initView() {
		withdraw_sjkkje = (TextView)findViewById(R.id.withdraw_sjkkje);
		tv_recharge_alarm = (TextView)findViewById(R.id.tv_recharge_alarm);
		str_recharge_alarm = getResources().getString(R.string.with_recharg_aram);

		ll_recharege_ararm = (LinearLayout)findViewById(R.id.ll_recharege_ararm);
		ll_withdraw_yqts = (LinearLayout)findViewById(R.id.ll_withdraw_yqts);
		ll_withdraw_sjkkje  = (LinearLayout)findViewById(R.id.ll_withdraw_sjkkje);
		ll_withdraw_choosebankcard = (LinearLayout)findViewById(R.id.ll_withdraw_choosebankcard);
		ed_withdraw_choose_card = (EditText)findViewById(R.id.ed_withdraw_choose_card);
		ed_withdraw_choose_card.setText(cardNo);
		promptText = (TextView) findViewById(R.id.prompt_text);
		mWithdrawMoney = (TextView) findViewById(R.id.withdraw_money);
		tv_freezeAmount = (TextView) findViewById(R.id.frozen_sum);
		tv_freezeAmount.setText(freezeAmount+"元");
		tv_account_balance = (TextView) findViewById(R.id.account_balance);
		tv_account_balance.setText(accountBalance+"元");
		mWithdrawMoney.setText(mTitle + "金额：");
		mInputMoney = (EditText) findViewById(R.id.input_money);
		// Recharge mode hides the withdraw-only rows and lets taps on the background layout
		// dismiss the keyboard.
		if ("充值".equals(mTitle)) {
			promptText.setVisibility(View.GONE);
			ll_recharege_ararm.setVisibility(View.VISIBLE);
			ll_withdraw_yqts.setVisibility(View.GONE);
			ll_withdraw_sjkkje.setVisibility(View.GONE);
			ll_withdraw_choosebankcard.setVisibility(View.GONE);

			mInputMoney.setHint("请输入充值金额，单笔需大于等于10元");
			promptText.setText(R.string.chongzhi_prompt_content);
			findViewById(R.id.line2).setVisibility(View.VISIBLE);
			findViewById(R.id.poundage).setVisibility(View.GONE);
			findViewById(R.id.line1).setVisibility(View.GONE);
			findViewById(R.id.recharge_layout).setOnClickListener(this);

		} else {
			// Withdraw mode styles the notice and looks up poundageMoney, which the watcher and
			// fee task need.
			promptText.setVisibility(View.VISIBLE);
			ll_recharege_ararm.setVisibility(View.GONE);

			mInputMoney.setHint("每笔提现金额最低1元");
			SetTextColor( tv_tixian);
			findViewById(R.id.poundage).setVisibility(View.VISIBLE);
			findViewById(R.id.daichangkuan).setVisibility(View.GONE);
			findViewById(R.id.line2).setVisibility(View.GONE);
			poundageMoney = (TextView) findViewById(R.id.poundage_money);
		}
		mWithdrawBtn = (Button) findViewById(R.id.withdraw_recharge_btn);
		// 按钮文字
		mWithdrawBtn.setText(mTitle);
		mWithdrawBtn.setOnClickListener(this);
		mAvaBalance = (TextView) findViewById(R.id.available_balance);
		mInputMoney.addTextChangedListener(watcher);

		// Starts a balance request; onResume starts another each time the screen comes to the
		// foreground.
		new GetAvailableBalanceTask().execute();
	}

	/**
	 * Styles the withdraw notice: one sentence grey and the phone number red and clickable. Both
	 * substrings must appear verbatim in text, since indexOf returns -1 otherwise and the span
	 * ranges would be invalid.
	 */
	private void SetTextColor(String text){
		int abstart = text.indexOf("如需快速到账，请登录PC端选择加急提现功能。");
		int bend = abstart + "如需快速到账，请登录PC端选择加急提现功能。".length();

		int btstart = text.indexOf("400-0000-000");

		int btend = btstart+"400-0000-000".length();

		SpannableStringBuilder style=new SpannableStringBuilder(text);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#535151")),abstart,bend,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.RED),btstart,btend,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		ClickableSpan  clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {

				// Tries a direct call first; without the call permission startActivity throws
				// SecurityException and the dialer is opened instead, which needs no permission.
				Intent intentt = new Intent(Intent.ACTION_CALL,

						Uri.parse("tel:4000000000"));

				try {
					startActivity(intentt);
				} catch (SecurityException e) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
				}

			}

		};
		style.setSpan(clickableSpan, btstart, btend,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		promptText.setText(style);
		// LinkMovementMethod is needed for the ClickableSpan to receive taps.
		promptText.setMovementMethod(LinkMovementMethod.getInstance());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.recharge_layout:
				keyBoardCancle();
				break;

			case R.id.withdraw_recharge_btn:
				// The amount is captured once here; both modes reject empty or non-numeric input
				// before any further check.
				inputMoney = mInputMoney.getText().toString();
				if (inputMoney.isEmpty()) {
					MToast.makeLongToast("请输入金额。");
					return;
				}
				try {
					Double.parseDouble(inputMoney);
				} catch (NumberFormatException e) {
					MToast.makeLongToast("请输入金额。");
					return;
				}
				if ("提现".equals(mTitle)) {
					// Withdrawal is a two-step confirm: the warn panel is shown and the real
					// checks run in its affirm listener, which is registered again on each valid
					// withdraw submit.
					findViewById(R.id.rela_warn).setVisibility(View.VISIBLE);
					findViewById(R.id.tv_rela_warn_affirm).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// With no balance loaded the tap does nothing; the balance string is
							// stripped of the currency sign and unit before parsing.
							if (outputData != null) {
							String availableBalance = outputData.getAvailableBalance().toString();
								String str = availableBalance;

								if (str.contains("￥")){
									str = str.replace("￥","");
								}

								if (str.contains("元")){
									str = str.replace("元","");
								}

							// Keeps 3 in reserve: with a balance of "100.00", an amount of 98
							// fails because 97 < 98, while 97 passes. The 1 minimum is checked
							// next, then a card number is required.
							if (Double.parseDouble(str)-3 < Double.parseDouble(inputMoney)) {
								MToast.makeLongToast("余额不足");
							} else if (Double.parseDouble(inputMoney) < 1){
								MToast.makeLongToast("每笔提现金额最低1元");
							}else if (cardNo == null || cardNo.equals("")){
								// With no card from the extras, GetAccountInfoTask fetches one and
								// opens the web view itself.
								new GetAccountInfoTask().execute();
							}else{
								//非必填项不为空，跳转到易宝界面进行提交
								Intent intent = new Intent(mContext, RechargeYeepayWebView.class);
								intent.putExtra("title", mTitle);
								intent.putExtra("amount", inputMoney);
								intent.putExtra("cardNo", cardNo);
								startActivity(intent);
								// finish closes this screen after a withdrawal is handed off; the
								// recharge path below keeps it, and onResume refreshes the balance
								// on return.
								finish();
							}
						}
					}
					});
					findViewById(R.id.tv_warn_close).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							findViewById(R.id.rela_warn).setVisibility(View.GONE);
						}
					});
				} else{
					// Recharge has a 10 minimum and no balance check.
					if (Double.parseDouble(inputMoney) < 10){
						MToast.makeLongToast("单笔充值需大于等于10元");
					} else{
						//充值时判断金额是否大于等于10
						Intent intent = new Intent(mContext, RechargeYeepayWebView.class);
						intent.putExtra("title", mTitle);
						intent.putExtra("amount", inputMoney);
						intent.putExtra("cardNo", cardNo);
						startActivity(intent);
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
		setContentView(R.layout.activity_withdraw_recharge);
		mContext = getActivity();
		ActivityHelper.add(this);
		// Mode and prefilled values come from the extras and must be read before initView, which
		// depends on them.
		Bundle bundle = getIntent().getExtras();
		mTitle = bundle.getString("title");
		cardNo = bundle.getString("cardNo");
		freezeAmount = bundle.getString("freezeAmount");
		accountBalance = bundle.getString("accountBalance");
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
		// noinspection SimplifiableIfStatement
		if (item.getItemId() == R.id.action_settings) {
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
		// One WaitDialog is reused by all three tasks: each shows it in onPreExecute and dismisses
		// it in onPostExecute, so overlapping tasks share it and the first to finish closes it.
		if (mWaitDialog == null) {
			mWaitDialog = new WaitDialog(mContext);
		}
		mWaitDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 获取可用余额
		new GetAvailableBalanceTask().execute();
	}

	/**
	 * Fetches the available balance. On retCode "0" it parses the data object into outputData; any
	 * other code toasts the server's retMsg.
	 */
	private class GetAvailableBalanceTask extends
			AsyncTask<String, Void, String> {
		private final String failMsg = "查询可用余额失败,请稍后再试";

		@Override
		protected String doInBackground(String... strings) {
			GetAvailableBalanceInputData inputData = new GetAvailableBalanceInputData();
			String method = "getAvailableBalance";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					// 直接将返回的信息解析
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData = mapper.readValue(data.toString(),
									GetAvailableBalanceOutputData.class);
						}
					} else {
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
					MToast.makeShortToast(failMsg);
				}
				// outputData is only replaced on success, so after a failed request a value from
				// an earlier one is still shown; with none loaded yet, the failure toast appears.
				if (outputData != null) {
					mAvaBalance.setText(outputData.getAvailableBalance());
					getCantouzi(outputData.getAvailableBalance());
				} else {
					MToast.makeShortToast(failMsg);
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
	 * Called when the recharge background is tapped; isActive guards the hide call.
	 */
	public void keyBoardCancle() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard for the amount field's window.
		if (imm.isActive()){
			imm.hideSoftInputFromWindow(mInputMoney.getWindowToken(), 0);
		}
	}

	/**
	 * Requests the fee for the amount passed as the single parameter, then fills the fee and
	 * total-deduction views.
	 */
	private class GetYeePayFeesTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... strings) {
			GetYeePayFeesInputData inputData = new GetYeePayFeesInputData();
			inputData.setBalance(strings[0]);
			String method = "getYeePayFees";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
			} else {
				try {
					// 直接将返回的信息解析
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							feesOutputData = mapper.readValue(data.toString(),
									GetYeePayFeesOutputData.class);
						}
					} else {
						MToast.makeShortToast( json.optString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
					MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
				}
				// Like outputData, feesOutputData survives a failed request, so an earlier fee can
				// be shown for the current amount.
				if (feesOutputData != null) {

					// The field may have been cleared while the request ran; the total then reads
					// 0元.
					if(mInputMoney.getText().toString().trim().equals("")){
						poundageMoney.setText("");
						withdraw_sjkkje.setText("0元");
					}else{
						poundageMoney.setText(feesOutputData.getFees() + "元");
						try {
							String RechargeMoney = mInputMoney.getEditableText().toString();
							Double RechargeMoney_d = Double.parseDouble(RechargeMoney);

							Double Fees = Double.parseDouble(feesOutputData.getFees());
							withdraw_sjkkje.setVisibility(View.VISIBLE);
							// The total is amount plus fee; for example, 100 with a fee of 2 gives
							// "102.00".
							if (RechargeMoney_d == 0) {
								withdraw_sjkkje.setText("0元");
							} else {
								// "###.00" has no required integer digit, so a sum below 1 prints
								// like ".50"; only the exact ".00" result is rewritten to "0.00".
								DecimalFormat df = new DecimalFormat("###.00");

								String str_df = "" +df.format(RechargeMoney_d + Fees);
								if (str_df.equals(".00")) {
									str_df = "0.00";
								}
								withdraw_sjkkje.setText(str_df+"元");
							}
						}catch (Exception e){
							// A non-numeric amount or fee hides the total view.
							withdraw_sjkkje.setVisibility(View.GONE);
						}




					}
				} else {
					MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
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
	 * Looks up the bound card when none was passed in; a non-blank card number opens the web view
	 * with the saved inputMoney and finishes this screen. A non-zero retCode or a blank card asks
	 * the user to bind a card.
	 */
	private class GetAccountInfoTask extends AsyncTask<String, Void, String> {

		String msg = "查询账户信息失败,请稍后再试";
		@Override
		protected String doInBackground(String... strings) {
			GetAccountInfoInputData inputData = new GetAccountInfoInputData();
			String method = "getAccountInfo";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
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
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
			} else {
				try {
					// 直接将返回的信息解析
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputDataa = mapper.readValue(data.toString(),
									GetAccountInfoOutputData.class);
							if (outputDataa.getCardNo() != null && !outputDataa.getCardNo().trim().equals("")) {
								Intent intent = new Intent(mContext, RechargeYeepayWebView.class);
								intent.putExtra("title", mTitle);
								intent.putExtra("amount", inputMoney);
								intent.putExtra("cardNo", outputDataa.getCardNo());
								startActivity(intent);
								finish();
							} else{
								MToast.makeShortToast("请执行绑卡操作");
							}
						}
					} else {
						MToast.makeShortToast("请执行绑卡操作");
					}
				} catch (Exception e) {
					MToast.makeShortToast(msg);
					LogUtil.e(TAG, e.getMessage());
				}
				// Stores the card number in preferences whenever an account object exists,
				// including one kept from an earlier run of this task or one with a blank card.
				if (outputDataa != null) {
					PreferencesUtils.putValue("cardNo", outputDataa.getCardNo());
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
	 * Account info from the last successful GetAccountInfoTask; kept across runs.
	 */
	GetAccountInfoOutputData outputDataa;





	/**
	 * Colors the first occurrence of part orange within text and shows the result in
	 * tv_recharge_alarm; part must occur in text.
	 */
	private void SetTexttColor(String text,String part) {


		int bstart = text.indexOf(part);

		int bend = bstart+part.length();

		SpannableStringBuilder style=new SpannableStringBuilder(text);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#E37720")),bstart,bend,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		tv_recharge_alarm.setText(style);

	}

}
