/*
 * Collects an investment or transfer amount, checks it against limits passed in the launching
 * Intent, and posts it to the server from one of four background tasks. onCreate reads the extras,
 * stamps the current time and calls initView, which shows either the transfer form (isUserCenter)
 * or the investment form and parses the price and remaining-share strings into numbers. inputType
 * picks the rules: "1" works in money checked against a minimum, a multiple and the remaining
 * amount, while "0" and any other value work in whole shares of price. The transfer form's
 * watchers post delayed messages to handlers that recompute the coefficient and per-share amount
 * once typing settles. Task results either finish the screen, show the server's message, or open
 * InvestDeductionWebView with the request and signature the server returns.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getAccountInfo.GetAccountInfoOutputData;
import com.ixlavik.yasinP2P.entity.toRwtInvest.ToRwtInvestInputData;
import com.ixlavik.yasinP2P.entity.toRwxInvest.ToRwxInvestInputData;
import com.ixlavik.yasinP2P.entity.toRwxInvest.ToRwxInvestOutputData;
import com.ixlavik.yasinP2P.entity.toRwzOversubscribed.ToRwzOversubscribedInputData;
import com.ixlavik.yasinP2P.entity.toTransfer.ToTransferInputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.AddAndSubView;
import com.lidroid.xutils.ViewUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入投资信息
 * 
 */
public class InvestInputActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Coupon picker label; a click opens ChooseCouponsActivity, and onActivityResult writes the
	 * chosen coupon amount or the default prompt back here.
	 */
	private TextView tv_choose_coupons;

	/**
	 * Amount field shared by every investment mode; in share modes moneyChange and the counter's
	 * onNumChange keep it in step with addAndSubView.
	 */
	private EditText ed_amount;

	/**
	 * This field and the ones through pre_amount belong to the transfer form and are bound only
	 * when isUserCenter is true; in the investment form they stay null.
	 */
	private TextView claims_money;

	private TextView toclaims_money;

	private EditText transfer_money;

	private EditText transfer_price;

	/**
	 * Shows transfer price as a percentage of transfer money; the handlers write it and
	 * verificationReqForm strips the percent sign before sending it.
	 */
	private TextView transfer_coefficient;

	private EditText split_copies;

	/**
	 * Per-share amount, transfer price divided by split copies, written by splitCopiesHandler.
	 */
	private TextView pre_amount;

	private AlertDialog dialog;
	private AddAndSubView addAndSubView;
	/**
	 * Price of one share after initView removes the currency mark and scales unit suffixes; set to
	 * 0 when no transferPrice extra arrives.
	 */
	private float price;
	private String projectNo;
	/**
	 * Share count sent by the share-based tasks; onClick first takes it from the counter, then
	 * replaces it with amount divided by price.
	 */
	private String num;
	/**
	 * Remaining-share string from the Intent; initView strips the share suffix and parses it into
	 * inter_remainDay.
	 */
	private String remainDay;
	private String hasCoupons;
	private String transferPrice;
	/**
	 * Coupon ids returned by ChooseCouponsActivity; moneyChange clears them in mode 1 whenever the
	 * amount changes, and ToRwxInvestTask sends an empty string when none are set.
	 */
	private String tCouponsIds;
	/**
	 * Re-entry guard: true only while moneyChange pushes a share count into addAndSubView, so text
	 * that the counter's listener writes back into ed_amount is ignored.
	 */
	private boolean isTextChanged = false;

	/**
	 * Remaining shares as a number; it caps the counter, the share count on submit and, multiplied
	 * by price, the entered amount.
	 */
	private int inter_remainDay;
	/**
	 * Per-user share bounds for mode 0; both checks in onClick require lowestLimit > 0, so 0, also
	 * the fallback when parsing fails, turns them off.
	 */
	private int lowestLimit, teamLimit;
	private AlertDialog.Builder builder;
	/**
	 * Generic failure toast for the investment tasks; ToTransferTask declares its own msg that
	 * shadows this one.
	 */
	private final String msg = "投资失败,请稍后重试";
	private GetAccountInfoOutputData outputData;
	private ToRwxInvestOutputData rwxOutputData;
	/**
	 * Mode from the Intent: "1" reaches ToRwxInvestTask (or ToTransferTask in the transfer form),
	 * "0" reaches ToRwtInvestTask, any other value reaches ToRwzInvestTask.
	 */
	private String inputType;
	/**
	 * Formatted time captured once in onCreate and sent as the bid time by ToRwxInvestTask, so it
	 * reflects when the screen opened rather than when the user confirmed.
	 */
	private String date;
	private boolean isUserCenter;
	private String bidNo;
	/**
	 * Claim amount shown in the transfer form; both transfer watchers reject a transfer money
	 * above it.
	 */
	private String bidMoney;
	/**
	 * Transferable amount; verificationReqForm rejects a transfer money above it.
	 */
	private String surplusMoney;
	/**
	 * 剩余可投金额
	 */
	private String remain = "";

	/**
	 * Minimum bid for mode 1, parsed only on submit; a non-numeric value makes onClick show the
	 * invalid-amount toast.
	 */
	private String lowerBidMoney;
	/**
	 * 必须是投标的倍数
	 */
	private String bidbs;
	/**
	 * Passed to ChooseCouponsActivity so it can list coupons for this bid.
	 */
	private String borrowId;
	/**
	 * Wait dialog recreated on each confirm click and reused by showDialog, so the tasks show and
	 * dismiss the same instance.
	 */
	private WaitDialog mWaitDialog;

	@Override
	public void dismissDialog() {
		// Called from every task's onPostExecute and from onDestroy; the null and showing checks
		// make it a no-op when no dialog is up.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	/**
	 * Recomputes the transfer coefficient after the price changes, but only after the input has
	 * been idle for a second.
	 */
	private TextWatcher transferPriceListener = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Each edit posts its own delayed message carrying the text at that moment;
			// editPriceHander acts only when that text still equals editPrice, so a burst of
			// keystrokes yields one update.
			Message msg = new Message();
			Bundle bundle = new Bundle();
			editPrice = s.toString();
			String transferMoney = transfer_money.getText().toString();
			String transferPrice = transfer_price.getText().toString();
			// A new price invalidates the per-copy split, so the copies are cleared and must be
			// re-entered.
			split_copies.setText("");
			if (!transferPrice.isEmpty()) {
				if (!transferMoney.isEmpty()) {
					// Both values are parsed here without a catch, so the fields are expected to
					// hold plain numbers; bidMoney must be set, which initView only does in the
					// transfer form.
					if (Float.parseFloat(transferMoney) > Float
							.parseFloat(bidMoney)) {
						MToast.makeShortToast("转让金额不得大于债权金额");
					} else {
						if (Float.parseFloat(transferPrice) > Float
								.parseFloat(transferMoney)) {
							MToast.makeShortToast("转让价格不得大于转让金额");
						} else {
							bundle.putString("transferPrice", editPrice);
							msg.what = 1000;
							msg.setData(bundle);
							// Fires after 1000 ms; stale messages from earlier keystrokes are
							// dropped by the equality check in the handler.
							editPriceHander.sendMessageDelayed(msg, 1000);
						}
					}

				} else {
					// Either field empty means no ratio can be formed, so the coefficient shows
					// 0%.
					transfer_coefficient.setText("0%");
				}
			} else {
				transfer_coefficient.setText("0%");
			}
		}
	};

	/**
	 * Keeps the share counter in step with a typed amount in share modes, and drops the coupon
	 * choice in mode 1.
	 */
	private TextWatcher moneyChange = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// In mode 1 a coupon picked for the old amount no longer applies, so the ids and the
			// label reset.
			if (inputType.equals("1"))
			{
				tCouponsIds = "";
				tv_choose_coupons.setText("选择优惠劵");
			} else if (isTextChanged) {
				return;
			} else {
				String enterMoney = ed_amount.getText().toString(); // 输入的钱
				// An unparsable amount stays 0, which fails the > 0 test below and changes
				// nothing; a price of 0 gives NaN for the remainder and also returns.
				float ff_enterNumber = 0;
				try {
					ff_enterNumber = Float.parseFloat(enterMoney);

				} catch (Exception e) {
					LogUtil.e("Exception", e.getMessage());
				}
				// Only exact multiples move the counter: price 100 and amount 300 give remainder 0
				// and 3 shares; amount 250 leaves remainder 50 and is ignored here, then rejected
				// on submit.
				if (ff_enterNumber % price == 0 && ff_enterNumber / price > 0) {

					int inter_num = (int) (ff_enterNumber / price);

					// The flag is raised around setNum so that any amount text the counter's
					// listener writes does not run this conversion again.
					isTextChanged = true;
					addAndSubView.setNum(inter_num);
					isTextChanged = false;
				} else {
					return;
				}
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	/**
	 * Runs the delayed coefficient calculation posted by transferPriceListener.
	 */
	@SuppressLint("HandlerLeak")
	Handler editPriceHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1000) {
				// The field may have been cleared during the delay, so emptiness is checked again
				// before parsing.
				if (transfer_price.getText().toString().trim().equals("")) {
					transfer_coefficient.setText("0%");
				}else{
				String OldFlag = msg.getData().getString("transferPrice");
				// A message whose carried text differs from the latest editPrice is stale and
				// skipped.
				if (OldFlag != null && OldFlag.equals(editPrice)) {
					// Coefficient is price × 100 / money: price 900 and money 1000 give 90.0,
					// shown as "90.0%".
					String coefficient = ""
							+ (Float.parseFloat(transfer_price.getText()
									.toString()) * 100)
							/ Float.parseFloat(transfer_money.getText()
									.toString());
					String transferof = Float.parseFloat(coefficient) + "%";
					transfer_coefficient.setText(transferof);
				}
				}
			}
		}
	};

	/**
	 * On a money change, clears the split copies and the price so both are re-entered against the
	 * new amount.
	 */
	private TextWatcher transferMoneyListener = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			String editMoney = s.toString();
			split_copies.setText("");
			// Clearing the price fires transferPriceListener with empty text, which sets the
			// coefficient to 0%; the price read on the next line is therefore empty.
			transfer_price.setText("");
			String transferPrice = transfer_price.getText().toString();
			String transferMoney = transfer_money.getText().toString();
			if (!transferMoney.isEmpty()) {
				if (!transferPrice.isEmpty()) {
					if (Float.parseFloat(transferMoney) > Float
							.parseFloat(bidMoney)) {
						MToast.makeShortToast("转让金额不得大于债权金额");
					} else {
						if (Float.parseFloat(transferPrice) > Float
								.parseFloat(transferMoney)) {
							MToast.makeShortToast("转让价格不得大于转让金额");
						} else {
							bundle.putString("transferMoney", editMoney);
							msg.what = 1000;
							msg.setData(bundle);
							editMoneyHandler.sendMessageDelayed(msg, 1000);
						}
					}

				} else {
					transfer_coefficient.setText("0%");
				}
			} else {
				transfer_coefficient.setText("0%");
			}
		}
	};
	/**
	 * Same delayed coefficient calculation as editPriceHander, for messages posted by
	 * transferMoneyListener.
	 */
	@SuppressLint("HandlerLeak")
	Handler editMoneyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1000) {
				if (transfer_money.getText().toString().trim().equals("")) {
					transfer_coefficient.setText("0%");
				}else{
				String OldFlag = msg.getData().getString("transferMoney");
				if (OldFlag != null && OldFlag.equals(editPrice)) {
					String coefficient = ""
							+ (Float.parseFloat(transfer_price.getText()
									.toString()) * 100)
							/ Float.parseFloat(transfer_money.getText()
									.toString());
					String transferof = Float.parseFloat(coefficient) + "%";
					transfer_coefficient.setText(transferof);
				}
				}
			}
		}
	};
	private String editPrice;

	/**
	 * Debounces edits to the split count the same way; empty text posts nothing, so pre_amount
	 * keeps its last value until new copies are typed.
	 */
	private TextWatcher splitCopiesListener = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			editsplitCopies = s.toString();
			String splitCopies = split_copies.getText().toString();
			if (!splitCopies.isEmpty()) {
				bundle.putString("splitCopies", editsplitCopies);
				msg.what = 1000;
				msg.setData(bundle);
				splitCopiesHandler.sendMessageDelayed(msg, 1000);
			}
		}
	};

	/**
	 * After the one-second delay, divides the transfer price by the latest copy count.
	 */
	@SuppressLint("HandlerLeak")
	Handler splitCopiesHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1000) {
				if (split_copies.getText().toString().trim().equals("")) {
					pre_amount.setText("0");
				}else{
				String OldFlag = msg.getData().getString("splitCopies");
				if (OldFlag != null && OldFlag.equals(editsplitCopies)) {

					try {
						// Price 900 and 3 copies give "300.0"; a non-numeric count or an empty
						// price throws, and the exception is only logged.
						String copies = ""
								+ (Float.parseFloat(transfer_price.getText()
										.toString()))
								/ Integer.parseInt(editsplitCopies);

						pre_amount.setText(copies);
					} catch (Exception e) {
						LogUtil.e("Exception", e.getMessage());
					}
				}
				}
			}
		}
	};
	private String editsplitCopies;

	@Override
	protected String getTAG() {
		return InvestInputActivity.class.getSimpleName();
	}

	/**
	 * Must run after onCreate has read the extras, because every branch here depends on inputType,
	 * isUserCenter and the price strings.
	 */
	private void initView() {

		// The surplus row shows remain as received, before the unit stripping further down
		// rewrites the field.
		if ("1".equals(inputType)) {
			findViewById(R.id.ll_surplus_money).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_surplus_money)).setText(remain);
		} else {
			findViewById(R.id.ll_surplus_money).setVisibility(View.GONE);
		}
		LinearLayout input_ll_mfje = (LinearLayout) findViewById(R.id.input_ll_mfje);
		EditText ed_mfje = (EditText) findViewById(R.id.ed_mfje);
		tv_choose_coupons = (TextView) findViewById(R.id.tv_choose_coupons);
		tv_choose_coupons.setOnClickListener(this);
		ed_amount = (EditText) findViewById(R.id.amount);
		// Transfer form: claim and transferable amounts are displayed, and the three watchers
		// drive the coefficient and per-share previews.
		if (isUserCenter) {
			findViewById(R.id.transfer_dialog).setVisibility(View.VISIBLE);
			findViewById(R.id.dialog_message_layout).setVisibility(View.GONE);
			claims_money = (TextView) findViewById(R.id.claims_money);
			toclaims_money = (TextView) findViewById(R.id.toclaims_money);
			transfer_money = (EditText) findViewById(R.id.transfer_money);
			transfer_price = (EditText) findViewById(R.id.transfer_price);
			transfer_coefficient = (TextView) findViewById(R.id.transfer_coefficient);
			split_copies = (EditText) findViewById(R.id.split_copies);
			pre_amount = (TextView) findViewById(R.id.pre_amount);
			claims_money.setText(bidMoney);
			toclaims_money.setText(surplusMoney);
			transfer_price.addTextChangedListener(transferPriceListener);
			transfer_money.addTextChangedListener(transferMoneyListener);
			split_copies.addTextChangedListener(splitCopiesListener);
		} else {
			findViewById(R.id.transfer_dialog).setVisibility(View.GONE);
			findViewById(R.id.dialog_message_layout).setVisibility(
					View.VISIBLE);

			LinearLayout inputCount = (LinearLayout) findViewById(R.id.input_ll_up);
			// Mode 1 is entered as money, so the share counter row is hidden.
			if ("1".equals(inputType)) {
				inputCount.setVisibility(View.GONE);
			} else {
				inputCount.setVisibility(View.VISIBLE);
			}
			LinearLayout mAddSubView = (LinearLayout) findViewById(R.id.add_sub_view);

			// A malformed number stops this block at that point, so later steps such as building
			// the counter and normalizing remain do not run.
			try {
				if (null == transferPrice || "".equals(transferPrice)) {
					transferPrice = "0";
					price = Float.parseFloat(transferPrice);
				}
				// Each unit mark is removed and scaled in turn: "1.5万" becomes 15000, "3千" becomes
				// 3000 and "500元" becomes 500.
				if (transferPrice.contains("￥")) {
					transferPrice = transferPrice.replace("￥", "");
					price = Float.parseFloat(transferPrice);
				}
				if (transferPrice.contains("万")) {
					transferPrice = transferPrice.replace("万", "");
					float float_Miriade = Float.parseFloat(transferPrice)
							* 10000f;
					price = float_Miriade;
				}
				if (transferPrice.contains("千")) {
					transferPrice = transferPrice.replace("千", "");
					float float_thousand = Float.parseFloat(transferPrice)
							* 1000f;
					price = float_thousand;
				}
				if (transferPrice.contains("元")) {
					transferPrice = transferPrice.replace("元", "");
					price = Float.parseFloat(transferPrice);
				}
				if (null == remainDay || "".equals(remainDay)) {
					remainDay = "0";
				}
				// Strips the share suffix, so "20份" parses to 20.
				if (remainDay.contains("份")) {
					remainDay = remainDay.replace("份", "");
				}

				inter_remainDay = Integer.parseInt(remainDay);
				// The counter is built with the remaining shares as its limit and added to its
				// placeholder layout.
				addAndSubView = new AddAndSubView(this, inter_remainDay, true);
				mAddSubView.addView(addAndSubView);
				addAndSubView
						.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {

							// Writes price × num, formatted by StringUtil, into the amount field,
							// which in turn runs moneyChange.
							@Override
							public void onNumChange(View view, int num) {
								ed_amount.setText(StringUtil
										.ChangeDoubleToString("" + (price * num)));

							}
						});
				// remain is compared as a number in onClick mode 1, so unit marks become plain
				// numbers: "2万" becomes "20000.0".
				if (remain.contains("万")) {
					remain = remain.replace("万", "");
					float float_remain = Float.parseFloat(remain) * 10000;
					remain = "" + float_remain;
				}
				if (remain.contains("元")) {
					remain = remain.replace("元", "");
					float float_remain = Float.parseFloat(remain);
					remain = "" + float_remain;
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		Button mCancelBtn = (Button) findViewById(R.id.invest_input_left_btn);
		Button mOkBtn = (Button) findViewById(R.id.invest_input_right_btn);
		mCancelBtn.setOnClickListener(this);
		mOkBtn.setOnClickListener(this);

		// Attached after the counter exists, because moneyChange calls addAndSubView.setNum.
		ed_amount.addTextChangedListener(moneyChange);
		if (!inputType.equals("1")) {
			input_ll_mfje.setVisibility(View.VISIBLE);
			// In the share modes the price row is filled from transferPrice after the unit
			// stripping above, passed through StringUtil.HasChinase.
			ed_mfje.setText(StringUtil.HasChinase(transferPrice));
		}
		// The coupon row appears unless hasCoupons is missing or exactly "false".
		if ((hasCoupons == null || hasCoupons.equals("false"))) {
			findViewById(R.id.ll_choose_coupons).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ll_choose_coupons).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.invest_input_left_btn:
			finish();
			break;
		case R.id.tv_choose_coupons: {
			// A coupon list needs an amount, so an empty amount field only shows a toast.
			String inputInvest = ((EditText) findViewById(R.id.amount))
					.getEditableText().toString();
			if (inputInvest.equals("")) {
				MToast.makeShortToast("请先输入金额");
			} else {
				Intent intent = new Intent(this, ChooseCouponsActivity.class);
				intent.putExtra("borrowId", borrowId);
				intent.putExtra("inputInvest", inputInvest);
				// The reply is read in onActivityResult, which checks result code 111 and ignores
				// the request code.
				startActivityForResult(intent, 11);
			}

			break;
		}
		case R.id.invest_input_right_btn:
			// A new wait dialog for this submit; the task's showDialog reuses it instead of
			// creating another.
			mWaitDialog = new WaitDialog(this);
			// In the transfer form only mode 1 submits, via verificationReqForm; any other mode
			// falls through with nothing sent.
			if (isUserCenter) {
				if ("1".equals(inputType)) {
					verificationReqForm();
					return;
				}
			} else {
				num = addAndSubView.getNum() + "";
				if ("0".equals(inputType)) {
					if (ed_amount.getText().toString().trim().equals("")) {
						MToast.makeShortToast("输入金额不能为空");
						return;
					} else {
						// Mode 0 checks run in order: share count against remaining shares, then
						// against teamLimit, then amount against the cap, then the multiple rule,
						// then lowestLimit.
						if (addAndSubView.getNum() > inter_remainDay) {
							MToast.makeShortToast("输入份数不能大于剩余份数");
							return;
						} else if (addAndSubView.getNum() > teamLimit
								&& lowestLimit > 0) {
							MToast.makeShortToast("份数不能大于最高加入份数");
							return;
						} else {
							String str_enterNumber = ed_amount.getText()
									.toString().trim();
							float ff_enterNumber = Float
									.parseFloat(str_enterNumber);
							// Amount cap is price × remaining shares: price 100 and 20 shares left
							// allow at most 2000.
							if (ff_enterNumber > price * inter_remainDay) {
								MToast.makeShortToast("输入金额不能大于剩余金额");
								return;
							} else if (ff_enterNumber % price == 0
									&& ff_enterNumber / price > 0) {
								int inter_num = (int) (ff_enterNumber / price);
								num = inter_num + "";
								// The lower limit is enforced only when enough shares remain to
								// meet it: lowestLimit 5 with 3 shares left lets a bid of 1 share
								// through.
								if (inter_remainDay >= lowestLimit
										&& addAndSubView.getNum() < lowestLimit
										&& lowestLimit > 0) {
									MToast.makeShortToast("份数不能小于下限");
									return;
								} else {
									// Without a stored user id the user is sent to
									// AlertOpenYBActivity and no bid is posted.
									if (isNotCertification()) {
										startActivity(new Intent(
												getActivity()
														.getApplicationContext(),
												AlertOpenYBActivity.class));
									} else {
										ToRwtInvestTask task = new ToRwtInvestTask();
										// Arguments are project number, share count and amount;
										// ToRwtInvestTask reads only the first and takes the share
										// count from the num field.
										task.execute(projectNo, num, ed_amount
												.getText().toString().trim());
									}
								}

							} else {
								MToast.makeShortToast("输入值必须是每份价格的倍数");
								return;
							}
						}
					}

				} else if ("1".equals(inputType)) {

					String inputInvest = ((EditText) findViewById(R.id.amount))
							.getEditableText().toString();
					if (inputInvest.equals("")) {
						MToast.makeShortToast("请输入正确的金额");
						return;
					} else {
						float inputInvestt;
						float lowerBidMoneyy;
						// A non-numeric amount or minimum bid both end in the same invalid-amount
						// toast.
						try {
							inputInvestt = Float.parseFloat(inputInvest);
							lowerBidMoneyy = Float.parseFloat(lowerBidMoney);
						} catch (Exception e) {
							MToast.makeShortToast("请输入正确的金额");
							return;
						}
						int bidbss = Integer.parseInt(bidbs);
						// Example with minimum 100, multiple 50 and remain 1000: 80 is too small,
						// 1200 exceeds remain, 120 leaves remainder 20 and is rejected, 150
						// passes.
						if (inputInvestt < lowerBidMoneyy
								&& Float.parseFloat(remain) > lowerBidMoneyy) {
							MToast.makeLongToast("输入不能小于最低投标额"
									+ lowerBidMoneyy);
							return;

						} else if (inputInvestt > Float.parseFloat(remain)) {
							MToast.makeLongToast("投标金额不能大于剩余投资金额");
							return;
						} else if (inputInvestt % bidbss != 0
								&& Float.parseFloat(remain) > lowerBidMoneyy
								&& inputInvestt != Float.parseFloat(remain)) {
							MToast.makeLongToast("必须是投标的倍数并且最小投标倍数为"
									+ bidbss);
							return;
						} else if (Double.parseDouble(remain) < lowerBidMoneyy
								&& inputInvestt != Float.parseFloat(remain)) {
							MToast.makeLongToast("投资金额只能为" + remain);
							return;
						} else {
							if (isNotCertification()) { // 未认证
								startActivity(new Intent(getActivity()
										.getApplicationContext(),
										AlertOpenYBActivity.class));
							} else {
								ToRwxInvestTask task = new ToRwxInvestTask();
								// Arguments are project number, amount string and the time
								// captured in onCreate.
								task.execute(projectNo, inputInvest, date);
							}
						}
					}
				} else {
					// Other share modes apply the remaining-share, cap and multiple checks of mode
					// 0 without the per-user limits.
					if (ed_amount.getText().toString().trim().equals("")) {
						MToast.makeShortToast("输入金额不能为空");
						return;
					} else {
						if (addAndSubView.getNum() > inter_remainDay) {
							MToast.makeShortToast("输入份数不能大于剩余份数");
							return;
						} else {
							String str_enterNumber = ed_amount.getText()
									.toString().trim();
							float ff_enterNumber = Float
									.parseFloat(str_enterNumber);
							if (ff_enterNumber > price * inter_remainDay) {
								MToast.makeShortToast("输入金额不能大于剩余金额");
								return;
							} else
									if (ff_enterNumber % price == 0
									&& ff_enterNumber / price > 0) {
								int inter_num = (int) (ff_enterNumber / price);
								num = inter_num + "";
								if (!isUserCenter) {
									if (isNotCertification()) {
										startActivity(new Intent(
												getActivity()
														.getApplicationContext(),
												AlertOpenYBActivity.class));
									} else {
										ToRwzInvestTask task = new ToRwzInvestTask();
										task.execute(projectNo, num, ed_amount
												.getText().toString().trim());
									}

								}

							} else {
								MToast.makeShortToast("输入值必须是每份加个的倍数");
								return;
							}
						}
					}

				}
			}
		}
	}

	/**
	 * True when the global user id is null or empty; every submit path checks this before starting
	 * a task.
	 */
	private boolean isNotCertification() {
		if (GlobalState.getInstance().getYeepayUserID() == null
				|| GlobalState.getInstance().getYeepayUserID().equals("")) {
			return true;
		} else {

			return false;
		}
	}

	/**
	 * 根据projectNO 来投标
	 * 
	 */
	private class ToRwtInvestTask extends AsyncTask<String, Void, String> {

		/**
		 * The join number comes from the num field set in onClick, not from params.
		 */
		@Override
		protected String doInBackground(String... params) {
			ToRwtInvestInputData inputData = new ToRwtInvestInputData();
			inputData.setGroupId(params[0]);
			inputData.setJoinNumber(num);

			String method = "toRwtInvest";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		/**
		 * retCode "0" shows success and closes, "1" shows the server's retMsg and closes; any
		 * other code leaves the screen open with no toast.
		 */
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

					if ("0".equals(flag)) {
						MToast.makeShortToast("投资成功");
						finish();
					} else if ("1".equals(flag)) {
						String errorMseesge = json.optString("retMsg");
						MToast.makeShortToast(errorMseesge);
						finish();
					}

				} catch (JSONException e) {
					MToast.makeShortToast(msg);

				}

			}
		}

		/**
		 * The wait dialog is shown on the UI thread before the request starts.
		 */
		@Override
		protected void onPreExecute() {

			showDialog();
			super.onPreExecute();
		}

	}

	/**
	 * 根据金额和投标时间来投标
	 * 
	 */
	private class ToRwxInvestTask extends AsyncTask<String, Void, String> {

		/**
		 * params are project number, amount and bid time; the amount was validated as a float in
		 * onClick before being parsed as a double here.
		 */
		@Override
		protected String doInBackground(String... params) {
			ToRwxInvestInputData inputData = new ToRwxInvestInputData();
			inputData.setBidMoney(Double.parseDouble(params[1]));
			inputData.setBidTime(params[2]);
			inputData.setBorrowID(params[0]);

			if (tCouponsIds != null && !tCouponsIds.equals("")) {
				inputData.setCouponIds(tCouponsIds);
			} else {
				inputData.setCouponIds("");
			}

			String method = "toRwxInvest";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// Every failure in this block, including a null result, is logged, and the user
			// sees msg.
			try {
				JSONObject json = new JSONObject(result);
				String flag = json.optString("retCode");

				if ("0".equals(flag)) {
					ObjectMapper mapper = StringUtil.GetObjectMapper();
					// With retCode "0" but no data object nothing is shown and the screen stays
					// open.
					JSONObject data = json.optJSONObject("data");
					if (data != null) {
						// The returned base URL, action name, request and signature are forwarded
						// unchanged to InvestDeductionWebView.
						rwxOutputData = mapper.readValue(data.toString(),
								ToRwxInvestOutputData.class);
						if (rwxOutputData != null) {
							Intent intent = new Intent(getActivity(),
									InvestDeductionWebView.class);
							intent.putExtra("yeepayBaseUrl",
									rwxOutputData.getYeePayBaseUrl());
							intent.putExtra("actionName",
									rwxOutputData.getActionName());
							intent.putExtra("reqStr", rwxOutputData.getReq());
							intent.putExtra("signStr", rwxOutputData.getSign());
							startActivity(intent);
							finish();
						} else {
							MToast.makeShortToast("投资失败,请稍后重试");
						}
					}
				} else {
					String errorMseesge = json.optString("retMsg");
					MToast.makeShortToast(errorMseesge);
				}
			} catch (Exception e) {
				LogUtil.e(TAG, e.getMessage());
				MToast.makeShortToast(msg);
			}
		}

		@Override
		protected void onPreExecute() {

			showDialog();
			super.onPreExecute();
		}

	}

	/**
	 * 根据摇标的projectNo 来认债
	 * 
	 */
	private class ToRwzInvestTask extends AsyncTask<String, Void, String> {

		/**
		 * params are project number, share count and amount, mapped one-to-one onto the request.
		 */
		@Override
		protected String doInBackground(String... params) {
			ToRwzOversubscribedInputData inputData = new ToRwzOversubscribedInputData();
			inputData.setProjectNo(params[0]);
			inputData.setCopies(params[1]);
			inputData.setAmount(params[2]);

			String method = "toRwzOversubscribed";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result means the request failed and gets the subscribe-failed toast; the
			// screen stays open.
			dismissDialog();
			try {
				if (result == null) {
					MToast.makeShortToast("认购失败,请稍后重试");
					return;
				}
				JSONObject json = new JSONObject(result);
				String flag = json.optString("retCode");

				if ("0".equals(flag)) {
					ObjectMapper mapper = StringUtil.GetObjectMapper();
					JSONObject data = json.optJSONObject("data");
					if (data != null) {
						// The reply is read into the same output type as ToRwxInvestTask and opens
						// the same web view.
						rwxOutputData = mapper.readValue(data.toString(),
								ToRwxInvestOutputData.class);
						if (rwxOutputData != null) {
							Intent intent = new Intent(getActivity(),
									InvestDeductionWebView.class);
							intent.putExtra("yeepayBaseUrl",
									rwxOutputData.getYeePayBaseUrl());
							intent.putExtra("actionName",
									rwxOutputData.getActionName());
							intent.putExtra("reqStr", rwxOutputData.getReq());
							intent.putExtra("signStr", rwxOutputData.getSign());
							startActivity(intent);
							finish();
						} else {
							MToast.makeShortToast("认购失败,请稍后重试");
						}
					}
					// On retCode "0" the screen closes even when no data object came back.
					finish();
				} else if ("1".equals(flag)) {
					String errorMseesge = json.optString("retMsg");
					MToast.makeShortToast(errorMseesge);
					finish();
				}

			} catch (JSONException e) {
				MToast.makeShortToast("认购失败,请稍后重试");
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				LogUtil.e("JsonMappingException", e.getMessage());
			} catch (IOException e) {
				LogUtil.e("IOException", e.getMessage());
			}

		}

		@Override
		protected void onPreExecute() {

			showDialog();
			super.onPreExecute();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any reply with result code 111 replaces tCouponsIds, even with null, which
		// ToRwxInvestTask then sends as an empty string.
		if (resultCode == 111) {
			String change01 = intent.getStringExtra("change01");
			tCouponsIds = intent.getStringExtra("tCouponsIds");
			if (change01 != null && !change01.equals("")) {
				// The coupon value is shown with the currency suffix; an empty value restores the
				// default prompt.
				String CouponsMoney = change01 + "元";
				tv_choose_coupons.setText(CouponsMoney);
			} else {
				tv_choose_coupons.setText("选择优惠劵");
			}
		}
	}

	/**
	 * Validates the transfer form in order: money, price, copies, then the money and price caps,
	 * before starting ToTransferTask.
	 */
	private void verificationReqForm() {
		if (StringUtil.isNull(transfer_money.getText().toString())) {
			MToast.makeShortToast("转出金额为空，请输入");
		} else if (StringUtil.isNull(transfer_price.getText().toString())) {
			MToast.makeShortToast("转让价格为空，请输入");
		} else {
			// Blank display fields are normalized so the values read below are never null.
			if (StringUtil.isNull(claims_money.getText().toString())) {
				claims_money.setText("");
			}
			if (StringUtil.isNull(toclaims_money.getText().toString())) {
				toclaims_money.setText("");
			}
			if (StringUtil.isNull(transfer_coefficient.getText().toString())) {
				transfer_coefficient.setText("0%");
			}

			if (StringUtil.isNull(split_copies.getText().toString())) {
				MToast.makeShortToast("转让份数为空，请输入");
			} else {
				if (StringUtil.isNull(pre_amount.getText().toString())) {
					pre_amount.setText("0元");
				}

				// Unit marks are stripped before sending: "90.0%" becomes "90.0" and "300.0元"
				// becomes "300.0".
				String coefficient = transfer_coefficient.getText().toString();
				if (coefficient.contains("%")) {
					coefficient = coefficient.replace("%", "");

				}
				String preAmount = pre_amount.getText().toString();
				if (preAmount.contains("元")) {
					preAmount = preAmount.replace("元", "");
				}
				try {

					// Money must not exceed surplusMoney and price must not exceed money: surplus
					// 5000, money 1000 and price 1200 is rejected.
					float inpuy_mount = Float.parseFloat(transfer_money
							.getText().toString());
					float surplus_mount = Float.parseFloat(surplusMoney);
					float inpuy_price = Float.parseFloat(transfer_price
							.getText().toString());
					if (inpuy_mount > surplus_mount) {
						MToast.makeShortToast("转出金额不能大于可转出金额");
						return;
					} else if (inpuy_price > inpuy_mount) {
						MToast.makeShortToast("转让价格不得大于转让金额");
						return;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					MToast.makeShortToast("请输入正确的金额");
					return;
				}
				// Argument order must match the indexes read in ToTransferTask.doInBackground.
				ToTransferTask task = new ToTransferTask();
				task.execute(new String[] {
						bidNo,
						transfer_money.getText().toString(),
						transfer_price.getText().toString(),
						coefficient,
						split_copies.getText().toString(),
						preAmount });
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invest_input;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is set first because showDialog and the tasks' toasts use it.
		mContext = this.getActivity();
		ActivityHelper.add(this);
		ViewUtils.inject(this);
		isUserCenter = getIntent().getBooleanExtra("isUserCenter", false);
		inputType = getIntent().getStringExtra("inputType");
		projectNo = getIntent().getStringExtra("projectNo");
		remainDay = getIntent().getStringExtra("remainDay");
		hasCoupons = getIntent().getStringExtra("hasCoupons");
		transferPrice = getIntent().getStringExtra("transferPrice");

		// Share limits apply only in mode 0; StringUtil.CancleChineseCharacters strips the text
		// before parsing, and a failed parse sets lowestLimit to 0, which disables the limit
		// checks.
		String lowestLimitt = "";
		String teamLimitt = "";
		if ("0".equals(inputType)) {
			lowestLimitt = getIntent().getStringExtra("lowestLimit");
			teamLimitt = getIntent().getStringExtra("teamLimit");

			lowestLimitt = StringUtil.CancleChineseCharacters(lowestLimitt);
			teamLimitt = StringUtil.CancleChineseCharacters(teamLimitt);
			try {
				lowestLimit = Integer.parseInt(lowestLimitt);
				teamLimit = Integer.parseInt(teamLimitt);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				lowestLimit = 0;
			}
		}

		// Money-mode extras are read only outside the transfer form; otherwise remain keeps its
		// empty default.
		if ("1".equals(inputType) && !isUserCenter) {
			lowerBidMoney = getIntent().getStringExtra("lowerBidMoney");
			bidbs = getIntent().getStringExtra("bidbs");
			remain = getIntent().getStringExtra("remain");
			hasCoupons = getIntent().getStringExtra("hasCoupons");
			borrowId = getIntent().getStringExtra("borrowId");

		}
		if (isUserCenter) {
			bidNo = getIntent().getStringExtra("bidNo");
			bidMoney = getIntent().getStringExtra("bidMoney");
			surplusMoney = getIntent().getStringExtra("surplusMoney");
		}

		// The layout is set after all extras are read and before initView looks up its views.
		setContentView(R.layout.activity_invest_input);
		// The time is formatted in the device's default locale and kept in date for
		// ToRwxInvestTask.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		date = formatter.format(curDate);
		initView();
	}

	@Override
	public void onDestroy() {
		// Closes any open wait dialog together with the activity.
		dismissDialog();
		super.onDestroy();

	}

	/**
	 * 弹出加载提示
	 */

	@Override
	public void showDialog() {
		// Created on first use with mContext; onClick usually supplies one already, and it is
		// reused after that.
		if (mWaitDialog == null) {
			mWaitDialog = new WaitDialog(mContext);
		}
		mWaitDialog.show();
	}

	private void showDilog() {
		if (builder == null) {
			builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("您的账户余额不足，是否立即充值");
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int i) {
							Bundle bundle = new Bundle();
							if (null != outputData) {
								bundle.putString("title", "充值");
								bundle.putString("accountBalance",
										outputData.getAccountBalance());
								bundle.putString("freezeAmount",
										outputData.getFreezeAmount());
								bundle.putString("withdrawFee",
										outputData.getWithdrawFee());
								String platformAmount = outputData
										.getPlatformAmount();
								if (null != platformAmount) {
									bundle.putString("platformAmount",
											platformAmount);
								} else {
									bundle.putString("platformAmount", "0元");
								}

								if (outputData == null) {
									MToast.makeShortToast("网络异常，请稍后再试");
									return;
								}
								bundle.putString("cardNo",
										outputData.getCardNo());

							}

							Intent MyInetnt = new Intent(InvestInputActivity.this,
									UserWithdrawRechargeActivity.class);
							MyInetnt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(MyInetnt);
						}
					});
		}

		builder.show();

		dialog = builder.show();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * 债权转让
	 */
	private class ToTransferTask extends AsyncTask<String, Void, String> {

		/**
		 * Shadows the outer msg so this task's failure toasts use its own text.
		 */
		private final String msg = "转让失败,请稍后重试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// super runs first here, unlike the other tasks; both calls happen on the UI thread
			// before the request.
			showDialog();

		}

		@Override
		protected String doInBackground(String... params) {
			// params are bid number, money, price, coefficient, copies and per-copy amount, in the
			// order verificationReqForm passes them.
			ToTransferInputData inputData = new ToTransferInputData();
			inputData.setBidNo(params[0]);
			inputData.setTransferMoney(params[1]);
			inputData.setTransferPrice(params[2]);
			inputData.setTransferCoefficient(params[3]);
			inputData.setTransferShare(params[4]);
			inputData.setEveryMoney(params[5]);

			String method = "toTransfer";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			try {
				// A null result shows the failure toast and keeps the form open so it can be
				// resubmitted.
				if (result == null) {
					MToast.makeShortToast(msg);
					return;
				}
				JSONObject json = new JSONObject(result);
				String flag = json.optString("retCode");

				// retCode "0" and "1" both close the screen, "1" showing the server's retMsg; any
				// other code leaves it open.
				if ("0".equals(flag)) {
					MToast.makeShortToast("转让成功");
					finish();
				} else if ("1".equals(flag)) {
					String errorMseesge = json.optString("retMsg");
					MToast.makeShortToast(errorMseesge);
					finish();
				}

			} catch (JSONException e) {
				MToast.makeShortToast("转让失败,请稍后重试");
			}
		}

	}
}
