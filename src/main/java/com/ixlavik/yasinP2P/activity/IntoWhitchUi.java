/*
 * Entry chooser, shown with the action bar hidden, that lets the user log in, register or browse
 * as a guest. Each choice starts another activity. The login and guest paths also finish this
 * screen, so back does not return to it, while registering leaves it on the stack underneath.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.Constant;

/**
 * 进入哪个界面：登录、注册，或以游客身份随便逛逛
 */
public class IntoWhitchUi extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActionBar.hide();
		findViewById(R.id.tv_intologin).setOnClickListener(this);
		findViewById(R.id.tv_intoregsit).setOnClickListener(this);
		findViewById(R.id.tv_tourist).setOnClickListener(this);
		ActivityHelper.add(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_intologin:
			// 设置过手势密码的用户先解锁手势，否则输入账号密码登录
			Class<?> cls = (Boolean) PreferencesUtils.getValue("lockPatternNotSet", true, false) ? LoginActivity.class
					: LockPatternActivity.class;
			// Either target screen gets the same two extras; isComefromWhitchUi marks the launch
			// as coming from this chooser.
			Intent login = new Intent(this, cls);
			login.putExtra("whithClassToLock", "0");
			login.putExtra("isComefromWhitchUi", true);
			startActivity(login);
			finish();
			break;
		case R.id.tv_intoregsit:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.tv_tourist:
			// 游客：不带用户信息进入主界面
			Constant.isLogin = false;
			StringUtil.CancleUseInfo();
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		default:
			// Views not handled here fall through to the base class handler.
			super.onClick(v);
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_intowhich_ui;
	}

	@Override
	protected String getTAG() {
		return IntoWhitchUi.class.getSimpleName();
	}

	@Override
	public void showDialog() {
	}

	@Override
	public void dismissDialog() {
	}
}
