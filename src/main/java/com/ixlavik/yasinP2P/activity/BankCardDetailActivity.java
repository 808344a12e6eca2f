/*
 * Shows one bank card's details from values passed in the starting Intent and offers a withdraw
 * action. initView reads the card number, bank code, available balance, frozen amount and fee into
 * fields and fills the card views. It picks a bank logo by matching substrings of the resolved
 * bank name. onClick later forwards the same five values to UserWithdrawRechargeActivity, so
 * initView must run before any click for the fields to be set.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.BankInfoUtils;

public class BankCardDetailActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * The five string fields are only carried from the incoming extras to the withdraw screen;
	 * only cardNo and bank are shown here.
	 */
	private String cardNo;// 银行卡号
	private String bank;
	private String accountBalance;// 可用余额
	private String freezeAmount;// 冻结
	private String withdrawFee;// 手续费
	@Override
	protected int getLayoutId() {
		return R.layout.activity_bankcard_detail;
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("银行卡信息");
		ActivityHelper.add(this);
		mContext = this.getActivity();
		initView();
	}
	
	/***
	 * 初始化布局
	 */
	private void initView() {
		// 提现按钮
		findViewById(R.id.ll_tixian_btn).setVisibility(View.VISIBLE);
		TextView tv_tixian_text = (TextView) findViewById(R.id.tv_tixian_text);
		tv_tixian_text.setText("提现");
		tv_tixian_text.setOnClickListener(this);
		// The extras keys read here must match the keys used by whichever screen starts this
		// activity.
		cardNo = getIntent().getExtras().getString("cardNo");
		bank = getIntent().getExtras().getString("bank");
		accountBalance = getIntent().getExtras().getString("accountBalance");
		freezeAmount = getIntent().getExtras().getString("freezeAmount");
		withdrawFee = getIntent().getExtras().getString("withdrawFee");
		
		
		TextView mBankNumber = (TextView) findViewById(R.id.bank_number);
		TextView mBankName = (TextView) findViewById(R.id.bank_name);
		ImageView mBankImg = (ImageView) findViewById(R.id.bank_img);
		TextView userName = (TextView) findViewById(R.id.username);
		mBankNumber.setText(cardNo);
		// The user-name view shows the preference key prefix from PreferencesUtils rather than a
		// value from the Intent.
		userName.setText(PreferencesUtils.getKeyPrefix());
		
        // The bank code from the Intent is turned into a display name, and that name, not the
        // code, drives the logo choice below.
        String  bankName =	BankInfoUtils.getBank(bank);
        mBankName.setText(bankName);
		// Checks run in order and the first matching substring wins: a name containing both "农业"
		// and "中国" gets the 农业 logo because that branch comes first. If nothing matches, the image
		// keeps whatever background the layout gave it.
		if (bankName.contains("招商")) {
			mBankImg.setBackgroundResource(R.drawable.bank_zhaoshang_icon);
		} else if (bankName.contains("农业")) {
			mBankImg.setBackgroundResource(R.drawable.bank_nongye_icon);
		} else if (bankName.contains("北京")) {
			mBankImg.setBackgroundResource(R.drawable.bank_beijing_icon);
		} else if (bankName.contains("邮政")) {
			mBankImg.setBackgroundResource(R.drawable.bank_youzheng_icon);
		} else if (bankName.contains("工商")) {
			mBankImg.setBackgroundResource(R.drawable.bank_gongshang_icon);
		} else if (bankName.contains("光大")) {
			mBankImg.setBackgroundResource(R.drawable.bank_guangda_icon);
		} else if (bankName.contains("广东发展")) {
			mBankImg.setBackgroundResource(R.drawable.bank_guangfa_icon);
		} else if (bankName.contains("建设")) {
			mBankImg.setBackgroundResource(R.drawable.bank_jianse_icon);
		} else if (bankName.contains("交通")) {
			mBankImg.setBackgroundResource(R.drawable.bank_jiaotong_icon);
		} else if (bankName.contains("民生")) {
			mBankImg.setBackgroundResource(R.drawable.bank_minsheng_icon);
		} else if (bankName.contains("中国平安")) {
			mBankImg.setBackgroundResource(R.drawable.bank_pingan_icon);
		} else if (bankName.contains("中国银行")) {
			mBankImg.setBackgroundResource(R.drawable.bank_zhongguo_icon);
		} else if (bankName.contains("中信")) {
			mBankImg.setBackgroundResource(R.drawable.bank_zhongxin_icon);
		}
	}
	

	@Override
	public void showDialog() {

	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Builds the withdraw request from the values captured in initView, with the title "提现"
		// (withdraw).
		case R.id.tv_tixian_text: {
			Bundle bundle = new Bundle();
			bundle.putString("title", "提现");
			bundle.putString("cardNo", cardNo);
			// The bank code goes under the capitalised key "Bank", unlike the lowercase key read
			// in initView, so the receiving screen must read it with this spelling.
			bundle.putString("Bank", bank);
			bundle.putString("accountBalance",accountBalance);
			bundle.putString("freezeAmount", freezeAmount);
			bundle.putString("withdrawFee", withdrawFee);
			Intent intent = new Intent(BankCardDetailActivity.this,
					UserWithdrawRechargeActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
			break;

		default:
			break;
		}

	}

}
