/*
 * Shows a prompt to open an account. OK starts YeePayVeritified and finishes this activity so that
 * back does not return here. Cancel only finishes, and any other click goes to BaseActivity's
 * onClick.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;

/**
 * 提示开通易宝账户：确定进入实名认证开户，取消返回
 */
public class AlertOpenYBActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("开通易宝账户");
		findViewById(R.id.ok_btn).setOnClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			startActivity(new Intent(this, YeePayVeritified.class));
			finish();
			break;
		case R.id.cancel_btn:
			finish();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.alert_open_yb;
	}

	@Override
	protected String getTAG() {
		return AlertOpenYBActivity.class.getSimpleName();
	}

	/**
	 * No step here shows or hides a dialog, so both hooks are empty.
	 */
	@Override
	public void showDialog() {
	}

	@Override
	public void dismissDialog() {
	}
}
