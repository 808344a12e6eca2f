/*
 * Lets a user offer part of a claim on a bid for transfer: it loads the claim's figures from the
 * server, recomputes derived values as the user types, and submits a transfer request. initView
 * binds the views, attaches the watchers and starts getRwzFormInfoTask, whose result fills
 * bidMoney, surplusMoney and sxfl, which the watchers, MathIncome and verificationReqForm read
 * later. Editing the amount clears the price and copies fields, and editing the price clears
 * copies, so the fields are filled in the order amount, price, copies. Price and amount edits post
 * delayed messages that recompute the coefficient, while copies edits post an immediate message
 * that computes the per-share amount and the net income. The button runs verificationReqForm,
 * which on success starts ToTransferTask, and the screen closes once the server accepts.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.toTransfer.ToTransferInputData;
import com.ixlavik.yasinP2P.entity.toTransfer.TogetRwzFormInfoInputData;
import com.ixlavik.yasinP2P.utils.MToast;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MyClaim extends BaseActivity {

	/**
	 * Warning dialog built once in initView and shown by editPriceHander each time the price is
	 * below 90% of the amount.
	 */
	AlertDialog.Builder builder;
	//债权金额
	private TextView claims_money;
	//转出金额
	private EditText transfer_money;
	//转让价格
	private EditText transfer_price;
	//可转金额
	private TextView toclaims_money;
	//转让系数
	private TextView transfer_coefficient;
	//拆分份数
	private EditText split_copies;
	//转让每份金额
	private TextView pre_amount;
	//拆分份数勾
	private CheckBox chebox_cffs;
	//拆分份数提示
	private TextView tv_cffs;
	//转让金额勾
	private CheckBox chebox_zrje;
	//转让金额提示
	private TextView tv_zrje;
	//转让价格勾
	private CheckBox chebox_zrjg;
	//转让价格提示
	private TextView tv_zrjg;
	//实际转让收入
	private TextView tv_myclaim_sjzrsr;
	//手续费率
	private TextView tv_myclaim_sxfl;
	//待收利息
	private TextView tv_myclaim_dslx;
	//待收本金
	private TextView tv_myclaim_dsbj;
	//预收益信息
	private TextView tv_myclaim_ysy;
	private Button info_input_next;
	/**
	 * Bid id taken from the "BorrowId" intent extra; it is sent with both server requests.
	 */
	private String BidNo;
	private String bidMoney;//债权总额
	private String surplusMoney;//可转金额
	private String nowPre_amount;//每份金额
	/**
	 * The latest text of each input, saved by its watcher so a handler can tell whether a queued
	 * message is still current.
	 */
	private String editMoney;
	private String editPrice;
	private String editsplitCopies;
	private String yhbx;//预计收益信息
	private String whbj;//待转本金
	private String whlx;//待转利息
	private String sxfl;//手续费率
	/**
	 * Per-share amount with its unit suffix removed, filled by verificationReqForm just before
	 * submitting.
	 */
	private String preAmount;
	/**
	 * Coefficient as a fraction, for example "85.00%" becomes "0.8500", filled by
	 * verificationReqForm for the request.
	 */
	private String coefficient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("债权转让");
		// The layout must be set before initView, since initView looks up every view with
		// findViewById.
		setContentView(R.layout.myclaim);
		initView();
	}

	protected int getLayoutId() {
		return R.layout.myclaim;
	}

	@Override
	protected String getTAG() {
		return null;
	}

	private void initView() {

		// Only the dialog's content is set up here; editPriceHander decides when it appears.
		builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("转让系数低于90%，请谨慎操作");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		chebox_zrje = (CheckBox) findViewById(R.id.chebox_zrje);
		tv_zrje = (TextView) findViewById(R.id.tv_zrje);
		chebox_zrjg = (CheckBox) findViewById(R.id.chebox_zrjg);
		tv_zrjg  =  (TextView)findViewById(R.id.tv_zrjg);
		chebox_cffs  =  (CheckBox)findViewById(R.id.chebox_cffs);
		tv_cffs  =  (TextView)findViewById(R.id.tv_cffs);
		tv_myclaim_sjzrsr  =  (TextView)findViewById(R.id.tv_myclaim_sjzrsr);
		tv_myclaim_sxfl  =  (TextView)findViewById(R.id.tv_myclaim_sxfl);
		tv_myclaim_dslx  =  (TextView)findViewById(R.id.tv_myclaim_dslx);
		tv_myclaim_dsbj  =  (TextView)findViewById(R.id.tv_myclaim_dsbj);
		tv_myclaim_ysy  =  (TextView)findViewById(R.id.tv_myclaim_ysy);
		BidNo = getIntent().getStringExtra("BorrowId");
		info_input_next  =  (Button) findViewById(R.id.info_input_next);
		info_input_next.setOnClickListener(listener);
		//债权金额
		claims_money = (TextView) findViewById(R.id.claims_money);
		//可转金额
		toclaims_money = (TextView) findViewById(R.id.toclaims_money);
		// 转出金额
		transfer_money = (EditText) findViewById(R.id.transfer_money);
		// Each watcher is attached before the server data arrives, so the fields can be edited
		// while bidMoney and surplusMoney are still null; the watchers parse those fields and
		// catch the errors.
		transfer_money.addTextChangedListener(transferMoneyListener);
		//转让价格
		transfer_price = (EditText) findViewById(R.id.transfer_price);
		transfer_price.addTextChangedListener(transferPriceListener);
		//转让系数
		transfer_coefficient = (TextView) findViewById(R.id.transfer_coefficient);
		//拆分份数
		split_copies = (EditText) findViewById(R.id.split_copies);
		split_copies.addTextChangedListener(splitCopiesListenerr);
		// 转让每份金额
		pre_amount = (TextView) findViewById(R.id.pre_amount);
		// Started last so that every view it fills is already bound; the results arrive later on
		// the main thread in onPostExecute.
		new getRwzFormInfoTask().execute();
	}
	/**
	 * These overrides are empty, so the calls in the tasks' onPreExecute and onPostExecute show
	 * and hide nothing.
	 */
	@Override
	public void showDialog() {
	}

	@Override
	public void dismissDialog() {
	}

	/**
	 * Returns 0 for null, empty or non-numeric text, so callers can compare the result without
	 * catching errors.
	 */
	private double ChangeStringToDouble(String str)
	{
		double str_b = 0;
		try {
			str_b = Double.parseDouble(str);
		} catch (Exception e) {
		}
		return str_b;
	}


	//拆分份数为空、为0或大于100份时返回true
	private boolean GetValue(String str)
	{
		// Null or empty input keeps the default true, so a blank field counts as invalid.
		boolean z = true;
		int nowStr;
		if (str != null && !str.equals("")) {
			try {
				nowStr = Integer.parseInt(str);
			} catch (NumberFormatException e) {
				return true;
			}
			// Only nonzero counts up to 100 give false, for example "3" gives false and "0" or
			// "150" give true.
			if (nowStr <= 100 && nowStr != 0) {
				z = false;
			} else {
				z = true;
			}
		}
		return z;
	}

	/**
	 * Net income is the price minus the fee share: if the fee rate parses to 0.01, a price of 1000
	 * gives 1000 - 10 = 990.
	 */
	private void MathIncome()
	{
		try
		{
			String zrjg = transfer_price.getText().toString();
			Double.parseDouble(zrjg);
			double float_zrjg = Double.parseDouble(zrjg);
			// sxfl is set only after getRwzFormInfoTask succeeds; until then any error here is
			// caught and the income view keeps its old text.
			double sxfll = StringUtil.cancleUnint(sxfl);
			double float_sjzrsr = float_zrjg - sxfll * float_zrjg;
			String sjzrsr = StringUtil.ChangeDoubleToString("" + float_sjzrsr);
			tv_myclaim_sjzrsr.setText(sjzrsr);
		}
		catch (Exception e) {
		}
	}


	/**
	 * Checks run in order and stop at the first failure, showing a toast; only when all pass is
	 * the request sent.
	 */
	private void verificationReqForm() {
		if (StringUtil.isNull(transfer_money.getText().toString())) {
			MToast.makeShortToast("转出金额为空，请输入");
			return;
		}
		if (StringUtil.isNull(transfer_price.getText().toString())) {
			MToast.makeShortToast("转让价格为空，请输入");
			return;
		}
		// Empty display fields get placeholder text so the parsing below has something to work
		// with.
		if(StringUtil.isNull(claims_money.getText().toString())){
			claims_money.setText("");
		}
		if(StringUtil.isNull(toclaims_money.getText().toString())){
			toclaims_money.setText("");
		}
		if(StringUtil.isNull(transfer_coefficient.getText().toString())){
			transfer_coefficient.setText("0%");
		}

		if (StringUtil.isNull(split_copies.getText().toString())) {
			MToast.makeShortToast("转让份数为空，请输入");
			return;
		}
		if(transfer_price.getText().toString().equals("0")){
			MToast.makeShortToast("转让价格不能为0");
			return;
		}

		if(StringUtil.isNull(pre_amount.getText().toString())){
			pre_amount.setText("0元");
		}
		// The coefficient is shown as a percent and sent as a fraction through cancelPercent.
		coefficient = transfer_coefficient.getText().toString();
		if(coefficient.contains("%")){
			coefficient = cancelPercent(coefficient);
		}
		preAmount = pre_amount.getText().toString();
		if(preAmount.contains("元")){
			preAmount = preAmount.replace("元","");
		}

		// GetValue also rejects zero and non-numeric counts, though the toast names only the limit
		// of 100.
		if(GetValue(split_copies.getText().toString())){
			MToast.makeShortToast("转出份数不能大于100份");
			return;
		}
		// If any of these three values fails to parse, the exception is printed and the request
		// is not sent.
		try {
			float inpuy_mount = Float.parseFloat(transfer_money.getText().toString());
			// surplusMoney is null until the form info has loaded, so parsing throws and the
			// submission stops in the catch below.
			float surplus_mount = Float.parseFloat(surplusMoney);
			float inpuy_price = Float.parseFloat(transfer_price.getText().toString());
			if (inpuy_mount > surplus_mount) {
				MToast.makeShortToast("转出金额不能大于可转出金额");
				return;
			}
			if(inpuy_price > inpuy_mount){
				MToast.makeShortToast("转让价格不得大于转让金额");
				return;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
		// pre_amount reads "0" when the copies field was emptied, and then nothing is sent.
		if(!pre_amount.getText().toString().equals("0")){
			new ToTransferTask().execute(BidNo, transfer_money.getText().toString(), transfer_price.getText().toString(), coefficient, split_copies.getText().toString(), preAmount);
		}
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			verificationReqForm();
		}
	};

	private TextWatcher splitCopiesListenerr = new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		// The copies field is emptied whenever the price or amount changes, so this also runs with
		// empty text after those edits.
		@Override
		public void afterTextChanged(Editable s)
		{
			Message msg = new Message();
			Bundle bundle = new Bundle();
			editsplitCopies = s.toString();
			String splitCopies = split_copies.getText().toString();
			if ((s.toString().equals("")) && (ChangeStringToDouble(splitCopies) != 0.0D)) {
				chebox_cffs.setVisibility(View.GONE);
				tv_cffs.setVisibility(View.VISIBLE);
			} else {
				chebox_cffs.setVisibility(View.VISIBLE);
				tv_cffs.setVisibility(View.GONE);
			}
			// GetValue's result sets the final state of the check mark and hint, whatever the
			// check above chose.
			if (GetValue(s.toString())) {
				chebox_cffs.setVisibility(View.GONE);
				tv_cffs.setVisibility(View.VISIBLE);
			} else {
				chebox_cffs.setVisibility(View.VISIBLE);
				tv_cffs.setVisibility(View.GONE);
			}
			// The message goes out without a delay, so the per-share amount updates on each
			// keystroke.
			if (!splitCopies.isEmpty())
			{
				bundle.putString("splitCopies", editsplitCopies);
				msg.what = 1000;
				msg.setData(bundle);
				splitCopiesHandler.sendMessage(msg);
			}
		}
	};


	@SuppressLint({"HandlerLeak"}) Handler splitCopiesHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 1000)
			{
				if (split_copies.getText().toString().trim().equals(""))
				{
					pre_amount.setText("0");
				}
				else
				{
					String copies;
					String OldFlag = msg.getData().getString("splitCopies");
					// The comparison is by reference: the message is handled only while
					// editsplitCopies still holds the same string object that was stored when it
					// was posted.
					if (OldFlag == editsplitCopies)
					{
						try
						{
							// Per-share amount is price divided by copies, for example 900 / 3 =
							// 300 before formatting; a non-numeric price or count throws and is
							// ignored.
							copies = "" + Double.parseDouble(transfer_price.getText().toString()) / Integer.parseInt(editsplitCopies);
							pre_amount.setText(StringUtil.ChangeDoubleToString_2(copies)+"元");
							nowPre_amount = StringUtil.ChangeDoubleToString_2(copies);
							// The net income is recomputed each time the per-share amount changes.
							MathIncome();
						}
						catch (Exception e) {
						}
					}
				}
			}
		}
	};

	private TextWatcher transferPriceListener = new TextWatcher() {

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
			editPrice = s.toString();
			String transferMoney = transfer_money.getText().toString();
			String transferPrice = transfer_price.getText().toString();
			// A new price makes the old income and split invalid; clearing split_copies runs its
			// watcher as well.
			tv_myclaim_sjzrsr.setText("");
			split_copies.setText("");

			// A price that is empty, zero, negative or non-numeric shows the hint instead of the
			// check mark.
			if((s.toString().equals("")) || (ChangeStringToDouble(transferPrice) <= 0.0D)) {
				chebox_zrjg.setVisibility(View.GONE);
				tv_zrjg.setVisibility(View.VISIBLE);
			}else {
				chebox_zrjg.setVisibility(View.VISIBLE);
				tv_zrjg.setVisibility(View.GONE);
			}
			if (!transferPrice.isEmpty()) {
				if (!transferMoney.isEmpty()) {
					try {
						// bidMoney is null before the form info loads, so this throws and the
						// catch shows the hint.
						if(Float.parseFloat(transferMoney)>Float.parseFloat(bidMoney)){
							MToast.makeShortToast("转让金额不得大于债权金额");
							chebox_zrjg.setVisibility(View.GONE);
							tv_zrjg.setVisibility(View.VISIBLE);
						}else if(Float.parseFloat(transferPrice)>Float.parseFloat(transferMoney)){
							MToast.makeShortToast("转让价格不得大于转让金额");
							chebox_zrjg.setVisibility(View.GONE);
							tv_zrjg.setVisibility(View.VISIBLE);
						}else{
							bundle.putString("transferPrice", editPrice);
							msg.what = 1000;
							msg.setData(bundle);
							// Delayed by one second; the handler skips the message if the price
							// has changed since it was posted.
							editPriceHander.sendMessageDelayed(msg, 1000);
						}
					} catch (Exception e) {
						chebox_zrjg.setVisibility(View.GONE);
						tv_zrjg.setVisibility(View.VISIBLE);
					}
					
				} else{
					transfer_coefficient.setText("0%");
				}
				
			} else{
				transfer_coefficient.setText("0%");
			}
		}

	};

	private TextWatcher transferMoneyListener = new TextWatcher() {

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
			editMoney = s.toString();
			// Clearing these fields runs their watchers too, and transferPrice read just below is
			// then empty.
			split_copies.setText("");
			transfer_price.setText("");
			String transferPrice = transfer_price.getText().toString();
			String transferMoney = transfer_money.getText().toString();

			// The amount is marked valid only when it is above 100 and no more than the
			// transferable amount.
			if((s.toString().equals("")) || (ChangeStringToDouble(transferMoney) > ChangeStringToDouble(surplusMoney))
					|| (ChangeStringToDouble(transferMoney) <= 100.0D)) {
					chebox_zrje.setVisibility(View.GONE);
					tv_zrje.setVisibility(View.VISIBLE);
			}else {
				chebox_zrje.setVisibility(View.VISIBLE);
				tv_zrje.setVisibility(View.GONE);
			}

			if (!transferMoney.isEmpty()) {
				if (!transferPrice.isEmpty()) {
					// These comparisons run only when transferPrice is not empty.
					if(Float.parseFloat(transferMoney)>Float.parseFloat(bidMoney)){
						MToast.makeShortToast("转让金额不得大于债权金额");
					}else if(Float.parseFloat(transferPrice)>Float.parseFloat(transferMoney)){
						MToast.makeShortToast("转让价格不得大于转让金额");
					}else{
						bundle.putString("transferMoney", editMoney);
						msg.what  =  1000;
						msg.setData(bundle);
						editMoneyHandler.sendMessageDelayed(msg, 1000);
					}
				} else{
					transfer_coefficient.setText("0%");
				}
			}else{
				transfer_coefficient.setText("0%");
			}
		}

	};

	@SuppressLint({"HandlerLeak"}) Handler editPriceHander = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 1000)
			{
				if (transfer_price.getText().toString().trim().equals(""))
				{
					transfer_coefficient.setText("0.00%");
				}
				else
				{
					// only act on the delayed message if the input has not changed since
					String OldFlag = msg.getData().getString("transferPrice");
					if (OldFlag == editPrice) {
						// Coefficient is price over amount in percent, for example 850 * 100 /
						// 1000 = 85, which is below 90 and shows the warning dialog.
						String coefficient = "" + Double.parseDouble(transfer_price.getText().toString()) * 100.0D / Double.parseDouble(transfer_money.getText().toString());
						// The threshold check uses float arithmetic, while the displayed value
						// comes from the double result above.
						if (Float.parseFloat(transfer_price.getText().toString()) * 100.0F / Float.parseFloat(transfer_money.getText().toString()) < 90.0F) {
							builder.show();
						}
						transfer_coefficient.setText(StringUtil.ChangeDoubleToString(coefficient) + "%");
					}
				}
			}
		}
	};

	@SuppressLint({"HandlerLeak"})
	Handler editMoneyHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 1000)
			{
				if (transfer_money.getText().toString().trim().equals(""))
				{
					transfer_coefficient.setText("0%");
				}
				else
				{
					String OldFlag = msg.getData().getString("transferMoney");
					// The stored amount text is compared by reference with editPrice, so the
					// recomputation runs only when both fields point to the same string object.
					if (OldFlag == editPrice) {
						String coefficient = "" + Float.parseFloat(transfer_price.getText().toString()) * 100.0F / Float.parseFloat(transfer_money.getText().toString());
						// The float result is shown as-is with a percent sign, without the
						// formatting the price handler uses.
						transfer_coefficient.setText(Float.parseFloat(coefficient) + "%");
					}
				}
			}
		}
	};

	/**
	 * Turns a percent string into a fraction with four decimals, for example "85.00%" gives
	 * "0.8500"; a value that will not parse returns null after the stack trace is printed.
	 */
	private String cancelPercent(String str){
		String k = null;
		if(str.contains("%")){
			String s = str.replace("%","");
			try {
				Double str_d = Double.parseDouble(s)/100;
				DecimalFormat df =new DecimalFormat("0.0000");
				k = df.format(str_d);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else{
			// Text without a percent sign is returned unchanged.
			k =str;
		}
		return k;
	}


	/**
	 * Loads the claim figures for BidNo; the execute arguments are not used.
	 */
	private class getRwzFormInfoTask extends AsyncTask<String, Void, String> {
		private final String msg = "转让失败,请稍后重试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			TogetRwzFormInfoInputData inputData = new TogetRwzFormInfoInputData();
			inputData.setBidNo(BidNo);
			String method  =  "getRwzFormInfo";
			// Runs off the main thread; the raw response is parsed in onPostExecute.
			String result = HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			try {
				JSONObject json = new JSONObject(result);

				String flag = json.optString("retCode");
				// Only retCode "0" fills the fields; for "1" nothing is shown and the fields stay
				// null.
				if ("0".equals(flag)) {

					JSONObject ob_data = json.getJSONObject("data");
					// These strings are read later by the watchers, MathIncome and
					// verificationReqForm.
					bidMoney = ob_data.getString("bidMoney");
					surplusMoney = ob_data.getString("surplusMoney");
					yhbx = ob_data.getString("yhbx");
					whbj = ob_data.getString("whbj");
					whlx = ob_data.getString("whlx");
					sxfl = ob_data.getString("sxfl");
					tv_myclaim_ysy.setText(StringUtil.HasChinase(yhbx));
					claims_money.setText(StringUtil.HasChinase(bidMoney));
					toclaims_money.setText(StringUtil.HasChinase(surplusMoney));
					tv_myclaim_dsbj.setText(StringUtil.HasChinase(whbj));
					tv_myclaim_dslx.setText(StringUtil.HasChinase(whlx));
					tv_myclaim_sxfl.setText(sxfl);
				} else if ("1".equals(flag)) {
				}

			} catch (JSONException e) {
				// A response that is not valid JSON shows the generic failure toast.
				MToast.makeShortToast(msg);
			}
		}
	}

	/**
	 * Sends the transfer request; the execute arguments must come in this order: bid id, amount,
	 * price, coefficient, share count, per-share amount.
	 */
	private class ToTransferTask extends AsyncTask<String, Void, String> {
		private final String msg = "转让失败,请稍后重试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			ToTransferInputData inputData = new ToTransferInputData();
			inputData.setBidNo(params[0]);
			inputData.setTransferMoney(params[1]);
			inputData.setTransferPrice(params[2]);
			inputData.setTransferCoefficient(params[3]);
			inputData.setTransferShare(params[4]);
			inputData.setEveryMoney(params[5]);
			String method  =  "toTransfer";
			String result = HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			try {
				JSONObject json = new JSONObject(result);

				String flag = json.optString("retCode");
				if ("0".equals(flag)) {
					MToast.makeShortToast("转让成功");
					// On success the screen closes and no further edits are handled.
					finish();
				} else if ("1".equals(flag)) {
					// On a rejection the server's own message is shown for longer, and the screen
					// stays open for correction.
					MToast.makeLongToast(json.optString("retMsg"));
				}

			} catch (JSONException e) {
				MToast.makeShortToast(msg);
			}
		}
	}
}
