/*
 * Collects a real name and ID card number, prefilled from the "realName" and "realCard" intent
 * extras. When submit is tapped it checks them and, if they pass, starts YBOpeningWebView with the
 * trimmed values as "realName" and "idCardNo". It then finishes itself.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

public class YeePayVeritified extends BaseActivity {

	private EditText realName;
	private EditText idCard;
	private WaitDialog mWaitDialog;

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_yeepay_veritified;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("实名认证");
		initView();
	}

	private void initView() {
		realName = (EditText) findViewById(R.id.name);
		idCard = (EditText) findViewById(R.id.idcard);
		// The incoming ID number is read from the "realCard" extra, while the outgoing intent uses
		// "idCardNo".
		String MyrealName = getIntent().getStringExtra("realName");
		String MyrealCard = getIntent().getStringExtra("realCard");
		if (MyrealName != null && !MyrealName.equals("")) {
			realName.setText(MyrealName);
		}
		if (MyrealCard != null && !MyrealCard.equals("")) {
			idCard.setText(MyrealCard);
		}
		findViewById(R.id.submit_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			askYeePay();
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * 校验姓名和身份证后跳转易宝开户页面
	 * 
	 */
	private void askYeePay() {
		// The length is checked on the untrimmed text, so only exactly 15 or 18 characters pass;
		// for example, 17 digits shows the ID toast.
		if (idCard.getText().toString().length() != 18
				&& idCard.getText().toString().length() != 15) {
			MToast.makeShortToast("请输入正确的身份证!");
		} else {
			LogUtil.i("身分证长度：", idCard.getText().toString().length() + "");
			// An empty name, or an ID of 15 spaces (which passes the length check), is rejected here
			// with a message.
			if (!realName.getText().toString().trim().equals("")
					&& realName.getText().toString().trim().length() != 0) {
				if (!idCard.getText().toString().trim().equals("")
						&& idCard.getText().toString().trim().length() != 0) {
					Intent intent = new Intent(getActivity(),
							YBOpeningWebView.class);
					intent.putExtra("realName", realName.getText().toString()
							.trim());
					intent.putExtra("idCardNo", idCard.getText().toString()
							.trim());
					startActivity(intent);
					// Finishing removes this form from the back stack once the register screen is
					// launched.
					finish();

				} else {
					MToast.makeShortToast("请输入正确的身份证!");
				}
			} else {
				MToast.makeShortToast("请输入真实姓名!");
			}
		}
	}

	/**
	 * 展示加载状态
	 */
	@Override
	public void showDialog() {
		// A new dialog is created on each call, replacing the previous reference.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	/**
	 * 取消加载状态
	 */
	@Override
	public void dismissDialog() {
		if ((mWaitDialog != null) && (mWaitDialog.isDialogShowing())) {
			mWaitDialog.dismiss();
		}
	}

}
