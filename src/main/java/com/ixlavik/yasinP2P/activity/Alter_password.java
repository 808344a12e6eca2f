/*
 * Lets the user change the login password. initScreen prefills the phone from GlobalState, leaves
 * the code field and code button disabled, and wires the save button to StartAlter_Password. That
 * method checks the typed old password against the hash stored under "password" in preferences and
 * validates the new and confirm fields. It then starts AlterPassword_ays with the stored hash and
 * a MacMD5 hash of the new password. The task posts to modifyPassword and, on retCode "0", sets
 * "lockPatternNotSet" and closes the screen.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.MD5;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.modifyPassword.ModifyPasswordInputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.MacMD5;

import org.json.JSONException;
import org.json.JSONObject;

public class Alter_password extends BaseActivity {
	private EditText ed_create_new_password, ed_affirm_new_password,
			ed_before_password;
	private EditText ed_tellphone;
	private Button getRegCodeBtn;
	/**
	 * Seconds left on the code-button countdown driven by the handler; reset to 60 when it reaches
	 * 0.
	 */
	private int totle_Time = 60;


	@Override
	protected int getLayoutId() {
		return R.layout.alter_password;
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void showDialog() {
	}

	@Override
	public void dismissDialog() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initScreen();
		super.setPageTitle("修改密码");
	}

	/************************************** 实例 ***********************************************/
	private void initScreen() {
		ed_before_password = (EditText) findViewById(R.id.ed_get_old_password);
		EditText ed_reg_code = (EditText) findViewById(R.id.reg_code);
		ed_reg_code.setEnabled(false);
		ed_tellphone = (EditText) findViewById(R.id.ed_tellphone);
		// Without a stored phone number, the field is cleared instead of showing null.
		if(!StringUtil.isNull(GlobalState.getInstance().getUserPhoneNo())){
			ed_tellphone.setText(GlobalState.getInstance().getUserPhoneNo());
		}else{
			ed_tellphone.setText("");
		}
		ed_create_new_password = (EditText) findViewById(R.id.ed_create_new_password);
		ed_affirm_new_password = (EditText) findViewById(R.id.ed_affirm_new_password);

		Button bt_keep_save_password = (Button) findViewById(R.id.bt_keep_save_password);
		bt_keep_save_password.setOnClickListener(listener);
		getRegCodeBtn = (Button) findViewById(R.id.getRegCodeBtn);
		// The code button starts greyed and disabled; only the end of the handler countdown
		// re-enables it with the textview_exit background.
		getRegCodeBtn.setBackground(getResources().getDrawable(
				R.drawable.textview_exit_glary));
		getRegCodeBtn.setEnabled(false);
	}

	/** 按钮点击事件设置 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.getRegCodeBtn:
				getRegCode();
				break;
			case R.id.bt_keep_save_password:
				StartAlter_Password();
				break;

			default:
				break;
			}
		}
	};

	/** 获取验证码 */
	private void getRegCode() {
		String ed_tellphone_text = ed_tellphone.getText().toString().trim();
		// Only a failed phone-number check produces feedback here.
		if (!StringUtil.isPhoneNumber(ed_tellphone_text)) {
			MToast.makeLongToast("请输入手机号码");
		}
	}

	/** 验证验证码计时 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Each message with what 1 is one tick: 60 becomes 59 and the button reads "59s
				// 后再次发送"; at 0 the text, enabled state and background are restored.
				totle_Time = totle_Time - 1;
				String FinallyTime = String.valueOf(totle_Time) + "s 后再次发送";
				getRegCodeBtn.setText(FinallyTime);
				if (totle_Time == 0) {
					totle_Time = 60;
					getRegCodeBtn.setText("获取验证码");
					getRegCodeBtn.setEnabled(true);
					getRegCodeBtn.setBackground(getResources().getDrawable(
							R.drawable.textview_exit));
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 校验输入并提交修改密码
	 */
	private void StartAlter_Password() {
		if (ed_before_password.getText().toString().trim().equals("")) {
			MToast.makeShortToast("原密码不能为空");
		} else {
			// The stored hash is compared with MD5.getMD5 of the untrimmed old password, although
			// the emptiness check above trims it.
			String getOldPassworrd = (String) PreferencesUtils.getValue(
					"password", "");
			String NowPassworrd = MD5.getMD5(ed_before_password.getText()
					.toString());
			if (!getOldPassworrd.equals(NowPassworrd)) {
				MToast.makeShortToast("请输入正确的原密码");
			} else {
				// Checks run in order: new field empty, confirm field empty, confirm field passing
				// isLetterDigit and isLengthValidity with bounds 6 and 16, then trimmed equality
				// of the two fields.
				if (ed_create_new_password.getText().toString().trim()
						.equals("")) {
					Toast.makeText(Alter_password.this, "修改密码不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (ed_affirm_new_password.getText().toString().trim()
						.equals("")) {
					Toast.makeText(Alter_password.this, "确认密码不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (StringUtil.isLetterDigit(ed_affirm_new_password
						.getText().toString())
						&& StringUtil.isLengthValidity(
								ed_affirm_new_password.getText().toString(), 6,
								16)) {
					// The format check is applied only to the confirm field; this equality test
					// ties the new field to it.
					if (!ed_create_new_password.getText().toString().trim()
							.equals(ed_affirm_new_password.getText().toString().trim())) {
						Toast.makeText(Alter_password.this, "确认密码不相同",
								Toast.LENGTH_SHORT).show();
					}else{
						//传当前原密码和新密码
						AlterPassword_ays alterwd_ays = new AlterPassword_ays();
						// Sends the stored hash as the old password; the check at the start of
						// this method has already matched it against the typed text.
						String OldPassword = (String) PreferencesUtils.getValue(
								"password", "");
						// The new password is hashed with MacMD5.md5 of the trimmed text, while
						// the old password was checked with MD5.getMD5.
						String newPassword = MacMD5.md5(ed_create_new_password.getText().toString().trim());
						
						alterwd_ays.execute(OldPassword, newPassword);
					}
				}else{
					MToast.makeLongToast("密码格式不正确");
				}
			}
		}
	}

	/**
	 * 修改密码异步请求
	 */
	private class AlterPassword_ays extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			//此处，传递参数
			ModifyPasswordInputData mdpInputData = new ModifyPasswordInputData();
			// Parameter order matches the execute call: index 0 is the old hash and index 1 is the
			// new hash.
			mdpInputData.setPassword(params[0]);
			mdpInputData.setNewPassword(params[1]);
			
            String method="modifyPassword";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,mdpInputData);
		}
		@Override
		protected void onPostExecute(String result) {
			//请求失败
			if (result == null) {
				// A null result means the HTTP request failed, so no JSON parsing is attempted.
				MToast.makeShortToast(getString(R.string.network_req_fail));
				super.onPostExecute(result);
				return;
			}
			try {
				//返回结果
				JSONObject json = new JSONObject(result);
				String flag = json.optString("retCode");
				//修改密码成功
				if ("0".equals(flag)) {
					MToast.makeShortToast(json.optString("retMsg"));
					// On success the server's retMsg is shown, the "lockPatternNotSet" preference
					// is set to true and the screen closes; on any other code only retMsg is
					// shown.
					PreferencesUtils.putValue("lockPatternNotSet", true);
					Alter_password.this.finish();
				} else {
					MToast.makeShortToast(json.optString("retMsg"));
				}
			} catch (JSONException e) {
				// A malformed response is only printed, leaving the screen open with no message to
				// the user.
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}
}
