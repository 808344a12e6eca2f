/*
 * Checks the typed username and password, MD5-hashes the password and posts both to the "login"
 * endpoint from a background task. On success it saves the username as the preferences key prefix
 * along with the hashed password, copies the returned user fields into the GlobalState singleton
 * and opens the gesture-lock screen. The static loginThis reference lets that screen close this
 * one later. onDestroy clears it only while it still points here, so a newer instance is not unset
 * when an older one is destroyed.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.login.LoginInputData;
import com.ixlavik.yasinP2P.entity.login.LoginOutputData;
import com.ixlavik.yasinP2P.entity.login.UserInfo;
import com.ixlavik.yasinP2P.entity.login.VersionInfo;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.MacMD5;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import org.json.JSONObject;

/**
 * 登录：用户名和密码登录成功后，进入手势密码的设置或解锁
 */
public class LoginActivity extends BaseActivity {
	/** 手势密码界面登录成功后关闭本界面 */
	public static LoginActivity loginThis;
	private EditText usernameEt, passwordEt;
	private WaitDialog mWaitDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle(getString(R.string.login));
		loginThis = this;
		usernameEt = (EditText) findViewById(R.id.username);
		passwordEt = (EditText) findViewById(R.id.password);
		// The stored key prefix is the last successful username, so this field is prefilled after
		// the first login.
		usernameEt.setText(PreferencesUtils.getKeyPrefix());
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.forget_password).setOnClickListener(this);
		ActivityHelper.add(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			// Both fields are trimmed, so input of only spaces counts as empty and is rejected
			// before any request is made.
			String username = usernameEt.getText().toString().trim();
			String password = passwordEt.getText().toString().trim();
			if (username.equals("")) {
				MToast.makeShortToast(getString(R.string.username_empty));
			} else if (password.equals("")) {
				MToast.makeShortToast(getString(R.string.password_empty));
			} else {
				// Only the MD5 digest is sent; the task gets it as params[1] and later stores that
				// same digest.
				new LoginTask().execute(username, MacMD5.md5(password));
			}
			break;
		case R.id.register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.forget_password:
			startActivity(new Intent(this, ForgetPasswordAcitivty.class));
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	private class LoginTask extends AsyncTask<String, Integer, String> {
		/**
		 * Kept on the task so onPostExecute can save the exact username and hashed password that
		 * were sent.
		 */
		private String username, password;

		@Override
		protected void onPreExecute() {
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			username = params[0];
			password = params[1];
			LoginInputData inputData = new LoginInputData();
			inputData.setUserName(username);
			inputData.setPassword(password);
			return HttpUtil.getHttpConnectUtil().getPostWayResult("login", inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// A null result is treated as the server refusing the connection.
			if (result == null) {
				MToast.makeShortToast(getString(R.string.server_refused));
				return;
			}
			try {
				JSONObject json = new JSONObject(result);
				JSONObject data = json.optJSONObject("data");
				// Success needs both retCode "0" and a data object. Otherwise the server's retMsg
				// is shown, falling back to the generic wrong-credentials text when retMsg is
				// absent.
				if (!"0".equals(json.optString("retCode")) || data == null) {
					MToast.makeShortToast(json.optString("retMsg", getString(R.string.userOrpsd_error)));
					return;
				}
				LoginOutputData outputData = StringUtil.GetObjectMapper().readValue(data.toString(), LoginOutputData.class);
				// 用户名作为本地存储的前缀，密码以MD5保存，供手势密码界面再次登录
				PreferencesUtils.setKeyPrefix(username);
				PreferencesUtils.putValue("password", password);
				UserInfo userinfo = outputData.getUserInfo();
				GlobalState state = GlobalState.getInstance();
				state.setUserID(userinfo.getUserID());
				state.setInviteCode(userinfo.getInviteCode());
				state.setMemberCode(userinfo.getMemberCode());
				state.setYeepayUserID(userinfo.getYeepayUserID());
				state.setRealnameStatus(userinfo.getRealnameStatus());
				state.setUserPhoneNo(userinfo.getUserPhoneNo());
				state.setUserEmail(userinfo.getUserEmail());
				VersionInfo versionInfo = outputData.getVersionInfo();
				// Version info is optional in the reply; when it is missing, the stored version
				// code is left unchanged.
				if (!StringUtil.isEmpty(versionInfo)) {
					state.setVersionCode(versionInfo.getVersionCode());
				}
				// 设置或解锁手势密码：从应用内页面来的，之后回到该页面；否则由手势界面关闭本界面并进入主界面
				Intent intent = new Intent(LoginActivity.this, LockPatternActivity.class);
				intent.putExtra("whithClassToLock", "0");
				startActivity(intent);
				// When login was reached from inside the app, this screen finishes at once;
				// otherwise it stays open for the gesture screen to close through loginThis.
				if (Constant.isComefromApp) {
					finish();
				}
			} catch (Exception e) {
				// Any parse or mapping failure, including a reply with no userInfo (which makes
				// the field copy throw), is logged and reported as wrong credentials.
				LogUtil.e(TAG, "login", e);
				MToast.makeShortToast(getString(R.string.userOrpsd_error));
			}
		}
	}

	@Override
	public void showDialog() {
		// A new dialog is built on each call, and only the latest one is kept for dismissDialog.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		dismissDialog();
		if (loginThis == this) {
			loginThis = null;
		}
		ActivityHelper.remove(this);
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected String getTAG() {
		return LoginActivity.class.getSimpleName();
	}
}
