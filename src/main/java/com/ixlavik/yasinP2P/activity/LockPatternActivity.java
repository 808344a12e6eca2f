/*
 * A gesture lock screen that either lets the user set a new unlock pattern or checks a drawn
 * pattern against the stored one, depending on whether LockPatternUtils returns a non-empty stored
 * pattern. initView picks the mode and builds one GestureContentView in the matching container,
 * and showWitchLockView makes that container's layout visible. After a successful set or check, a
 * delayed handler message runs toMainPage. toMainPage then finishes, opens MainActivity, or logs
 * in again in the background through LoginVerify using the stored credentials. The screen shares
 * state with other screens through static Constant flags, GlobalState and the "lockPatternNotSet"
 * preference.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixlavik.yasinP2P.gesture.GestureContentView;
import com.ixlavik.yasinP2P.gesture.GestureDrawline;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.view.LockPatternUtils;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class LockPatternActivity extends BaseActivity {
	private LinearLayout setting_lock_ll, check_lock_ll;
	/**
	 * Flags read from the launching intent in GetIntentValue; they decide how toMainPage routes
	 * and how the back key behaves.
	 */
	private boolean isPush = false, isInputPassword = false,
			Backgrounderinto = false, isComefromWhitchUi = false;
	private String ispushTitle, ispushmessageType, ispushmessageId;
	public static LockPatternActivity Instance_app;
	/**
	 * Static, so it outlives this instance; it is set only by the other-account button, and
	 * nothing in this class resets it.
	 */
	private static boolean otherAccountBeClick = false;
	private GestureContentView mGestureContentView,mGestureContentView_check;
	// 用于展示的手势容器
	private FrameLayout gesture_container_setting,gesture_container_judge;
	private TextView tv_ararm,tv_lock_alarm;
	private LoginOutputData outputData;
	private LockPatternUtils lockPatternUtils;
	// 返回键的点击时间
	private long exitTime = 0;

	/**
	 * Message code 2 arrives 500 ms after a pattern is accepted, so the success text and line
	 * state show before navigation; any other code is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				toMainPage();
				break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lock;
	}

	@Override
	protected String getTAG() {
		return LockPatternActivity.class.getSimpleName();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_aginadraw:
			// Restarts the setting flow, so the next valid draw is taken as a new first pattern
			// and overwrites mFirstPassword.
			mIsFirstInput=true;
			tv_ararm.setText("");
			break;
		case R.id.forget_pattern_btn:
			// Forgetting the pattern wipes it, marks the pattern as not set, and sends the user to
			// a fresh login.
			lockPatternUtils.clearLock();
			PreferencesUtils.putValue("lockPatternNotSet", true, false);
			Intent intent = new Intent(this, LoginActivity.class);
			this.finish();
			startActivity(intent);
			break;
		case R.id.login_other_account:
			// Switching accounts clears the login flag and records the click in the static flag
			// read by showWitchLockView.
			Constant.isLogin=false;
			otherAccountBeClick = true;
			PreferencesUtils.putValue("lockPatternNotSet", false, false);
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock);
		GetIntentValue();
		initView();
	}

	/**
	 * Any exception while reading extras is only logged, and the remaining fields keep their false
	 * or null defaults.
	 */
	private void GetIntentValue() {
		try {
			Intent intent = getIntent();
			isInputPassword = intent.getBooleanExtra("isInputGesture", false);
			LogUtil.i("isInputPassword=", "" + isInputPassword);
			isComefromWhitchUi = intent.getBooleanExtra("isComefromWhitchUi",
					false);
			isPush = intent.getBooleanExtra("IsPush", false);
			Backgrounderinto = intent.getBooleanExtra("Backgrounderinto", false);
			ispushTitle = intent.getStringExtra("ispushTitle");
			ispushmessageType = intent.getStringExtra("ispushmessageType");
			ispushmessageId = intent.getStringExtra("ispushmessageId");
		} catch (Exception e) {
			LogUtil.e("Exception:", e.getMessage());
		}
	}

	private void initView() {
		TextView tv_aginadraw=(TextView) findViewById(R.id.tv_aginadraw);
		tv_aginadraw.setOnClickListener(this);
		tv_ararm=(TextView) findViewById(R.id.tv_ararm);
		tv_lock_alarm=(TextView) findViewById(R.id.tv_lock_alarm);
		setting_lock_ll = (LinearLayout) findViewById(R.id.lock_setting_view);
		check_lock_ll = (LinearLayout) findViewById(R.id.lock_check_view);
		gesture_container_setting = (FrameLayout) findViewById(R.id.gesture_container_setting);
		gesture_container_judge=(FrameLayout) findViewById(R.id.gesture_container_judge);
		TextView welcomeUser = (TextView) findViewById(R.id.welcome_user);
		// The same key prefix later serves as the username for the silent re-login in toMainPage.
		welcomeUser.setText(PreferencesUtils.getKeyPrefix());

		 Button forgetBtn = (Button)
		 findViewById(R.id.forget_pattern_btn);
		 forgetBtn.setOnClickListener(this);
		 //其它账号登陆
		 Button otherAccount=(Button) findViewById(R.id.login_other_account);
		 otherAccount.setOnClickListener(this);
		 
		 lockPatternUtils=new LockPatternUtils(this);
			// A non-empty stored pattern selects check mode; otherwise the two-draw setting mode
			// is built.
			String KeePPassword = lockPatternUtils.getLockPaternString();
			if (!KeePPassword.equals("")) {
				CheckPasword(KeePPassword);
			} else {
				setingDrawUi();
			}
		 showWitchLockView();
		mActionBar.hide();
		// Registering here lets ActivityHelper.exitAll in exitPressAgain close this screen.
		ActivityHelper.add(this);
	}
	
	/**
	 *设置手势图案：两次绘制一致后保存
	 */
	private void setingDrawUi() {
		// Setting mode passes false and an empty pattern, so nothing is verified inside the view
		// and every draw comes back through onGestureCodeInput.
		mGestureContentView = new GestureContentView(this, false, "",
				new GestureDrawline.GestureCallBack() {
					@Override
					public void onGestureCodeInput(String inputCode) {
						// A draw of fewer than 4 points, e.g. a code of length 3, is rejected
						// before the return; mIsFirstInput is not changed, so the user stays in
						// the same stage.
						if (isInputPassValidate(inputCode)) {
							tv_ararm.setText("最少链接4个点, 请重新输入");
							mGestureContentView.clearDrawlineState(0, false);
							return;
						}
						// The first valid draw is kept; the next one must equal it exactly.
						if (mIsFirstInput) {
							mFirstPassword = inputCode;
							mGestureContentView.clearDrawlineState(0, false);
							tv_ararm.setText("再次确认解锁图案");
							Animation shakeAnimation = AnimationUtils.loadAnimation(LockPatternActivity.this, R.anim.shake);
							tv_ararm.startAnimation(shakeAnimation);
						} else {
							if (inputCode.equals(mFirstPassword)) {
								tv_ararm.setText("设置成功");
								Toast.makeText(LockPatternActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
								lockPatternUtils.savaLockpatternNew(mFirstPassword);
								// 添加缓冲效果
								Message msg = new Message();
								msg.what = 2;
								// The line state is cleared after 1000 ms, but navigation is
								// queued at 500 ms.
								mGestureContentView.clearDrawlineState(1000, true);
								handler.sendMessageDelayed(msg,500);
							} else {
								// On a mismatch, mIsFirstInput stays false, so later draws are
								// still compared with the same first pattern until "draw again"
								// resets it.
								tv_ararm.setText("与上一次绘制不一致，请重新绘制");
								// 左右移动动画
								Animation shakeAnimation = AnimationUtils.loadAnimation(LockPatternActivity.this, R.anim.shake);
								tv_ararm.startAnimation(shakeAnimation);
								mGestureContentView.clearDrawlineState(500, false);
							}
						}
						// Reached after every valid draw, which moves the flow into the confirm
						// stage.
						mIsFirstInput = false;
					}

					@Override
					public void checkedSuccess() {

					}

					@Override
					public void checkedFail() {

					}
				});
		mGestureContentView.setParentView(gesture_container_setting);
	}
	private void CheckPasword(String OldPasword) {
		// In check mode the view compares the drawing with OldPasword itself and reports only
		// through checkedSuccess or checkedFail.
		mGestureContentView_check = new GestureContentView(this, true,OldPasword,
				new GestureDrawline.GestureCallBack() {
			@Override
			public void onGestureCodeInput(String inputCode) {
			}
			@Override
			public void checkedSuccess() {
				tv_lock_alarm.setTextColor(Color.WHITE);
				tv_lock_alarm.setText("密码正确");
				Message msg = new Message();
				// Same timing as setting mode: the line state clears at 1500 ms, and toMainPage
				// runs at 500 ms.
				mGestureContentView_check.clearDrawlineState(1500, true);
				msg.what = 2;
				handler.sendMessageDelayed(msg,500);
			}
			@Override
			public void checkedFail() {
				tv_lock_alarm.setTextColor(Color.RED);
				mGestureContentView_check.clearDrawlineState(500, false);
				tv_lock_alarm.setText("密码错误");
				// 左右移动动画
				Animation shakeAnimation = AnimationUtils.loadAnimation(LockPatternActivity.this, R.anim.shake);
				tv_lock_alarm.startAnimation(shakeAnimation);
			}
		});
		mGestureContentView_check.setParentView(gesture_container_judge);
		
	}


	/**
	 * State of the two-draw setting flow, shared between onClick and the setting callback.
	 */
	private String mFirstPassword = null;
	private boolean mIsFirstInput = true;


	@Override
	public void showDialog() {
	}

	@Override
	public void dismissDialog() {
	}

	/**
	 * Both branches show the check view when the stored pattern is non-empty and the setting view
	 * otherwise.
	 */
	private void showWitchLockView() {
		if (otherAccountBeClick) {
			if (lockPatternUtils.getLockPaternString() != null
					&& !"".equals(lockPatternUtils.getLockPaternString())) {
				setting_lock_ll.setVisibility(View.GONE);
				check_lock_ll.setVisibility(View.VISIBLE);
			} else {
				setting_lock_ll.setVisibility(View.VISIBLE);
				check_lock_ll.setVisibility(View.GONE);
			}
		} else {
			//是否设置图案
			String showResult = lockPatternUtils.getLockPaternString();
			if (TextUtils.isEmpty(showResult)) {
				setting_lock_ll.setVisibility(View.VISIBLE);
				check_lock_ll.setVisibility(View.GONE);
			} else {
				setting_lock_ll.setVisibility(View.GONE);
				check_lock_ll.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Route after unlock, for example: Backgrounderinto true with isComefromWhitchUi false only
	 * finishes, revealing the app underneath. If isInputPassword is set, MainActivity opens
	 * directly. Otherwise an empty stored password or username leads to login, and anything else
	 * starts LoginVerify.
	 */
	private void toMainPage() {
		if (Backgrounderinto && !isComefromWhitchUi) {//直接返回下方
			finish();
		} else {
			// Cleared so that a later back press finishes this screen instead of asking for a
			// double press.
			Backgrounderinto = false;
			if (isInputPassword) {
				IntoMainActivity();
			} else {
				String getOldPassworrd = (String) PreferencesUtils.getValue(
						"password", "");
				String username = PreferencesUtils.getKeyPrefix();
				if (getOldPassworrd.equals("") || username.equals("")) {
					IntoLoginActivity();
				} else {
					new LoginVerify().execute(new String[] { username,
							getOldPassworrd });
				}
			}
		}
	}

	/**
	 * Posts a "login" request off the UI thread and routes on the parsed reply in onPostExecute.
	 */
	private class LoginVerify extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			LoginInputData inputData = new LoginInputData();
			inputData.setUserName(params[0]);
			inputData.setPassword(params[1]);
			String method = "login";

			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result means no usable response; a toast is shown and the screen stays put.
			if (result == null) {
				MToast.makeShortToast(mContext.getResources().getString(
						R.string.server_refused));
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// retCode "0" copies the returned user fields into GlobalState and opens the
					// main page, "1" goes to login, and other codes do nothing.
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							try {
								// If the data fails to parse, the user is sent to the login
								// screen.
								outputData = mapper.readValue(
										data.toString(), LoginOutputData.class);
							} catch (Exception e) {
								LogUtil.d(TAG, e.getMessage());
								IntoLoginActivity();
							}
						}
						if (outputData != null) {
							UserInfo userinfo = outputData.getUserInfo();
							GlobalState.getInstance().setUserID(userinfo.getUserID());
							GlobalState.getInstance()
									.setInviteCode(userinfo.getInviteCode());
							GlobalState.getInstance().setMemberCode(
									userinfo.getMemberCode());
							GlobalState.getInstance().setYeepayUserID(
									userinfo.getYeepayUserID());
							GlobalState.getInstance().setRealnameStatus(
									userinfo.getRealnameStatus());
							GlobalState.getInstance().setUserPhoneNo(
									userinfo.getUserPhoneNo());

							VersionInfo versionInfo = outputData
									.getVersionInfo();
							GlobalState.getInstance().setUserEmail(
									outputData.getUserInfo()
											.getUserEmail());
							// The version code is copied only when version info is present.
							if (!StringUtil.isEmpty(versionInfo)) {
								GlobalState.getInstance().setVersionCode(
										versionInfo.getVersionCode());
							}
							IntoMainActivity();
						}
					} else if ("1".equals(flag)) {
						IntoLoginActivity();
					}
				} catch (JSONException e) {
					LogUtil.d(TAG, e.getMessage());
					IntoLoginActivity();
				}
				super.onPostExecute(result);
			}

		}
	}

	private void IntoLoginActivity() {
		Intent intent = new Intent(this, LoginActivity.class);
		// CLEAR_TOP reuses a LoginActivity already in the task and drops the activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void IntoMainActivity() {
		// When the user came from inside the app, the only step is marking them logged in before
		// finishing. Otherwise MainActivity starts with the push extras, and any open
		// LoginActivity is closed first.
		if (Constant.isComefromApp) {
			Constant.isLogin = true;
		} else {
			Intent mIntent = new Intent(this, MainActivity.class);
			mIntent.putExtra("newsID", ispushmessageId);
			mIntent.putExtra("newsType", ispushmessageType);
			mIntent.putExtra("title", ispushTitle);
			mIntent.putExtra("isPush", isPush);
			if (LoginActivity.loginThis != null) {
				LoginActivity.loginThis.finish();
				LoginActivity.loginThis = null;
			}
			startActivity(mIntent);
			Constant.isLogin = true;
		}
		// Both paths clear the not-set marker before finishing.
		PreferencesUtils.putValue("lockPatternNotSet", false, false);
		finish();
	}

	/**
	 * Returns true for an invalid pattern: null, empty or shorter than 4, e.g. "123" gives true
	 * and "1234" gives false.
	 */
	private boolean isInputPassValidate(String inputPassword) {
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// When the screen was opened from background, back needs a double press to exit;
			// otherwise it clears the user ID and closes only this screen.
			if (Backgrounderinto) {
				exitPressAgain();
			} else {
				GlobalState.getInstance().setUserID("");// 清空用户ID
				finish();
			}
			handled = true;// 表示已经自行处理了该事件
			break;
		}
		// The back key is always consumed here; other keys go to the base handling.
		return handled ? handled : super.onKeyUp(keyCode, event);
	}

	/**
	 * 退出常连按两次退出程序
	 */
	private void exitPressAgain() {
		// The first press shows a toast and records the time, and since exitTime starts at 0 the
		// very first press always lands here. A second press within 2000 ms, e.g. at 1500 ms,
		// exits.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			MToast.makeShortToast("再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			// Exit resets the background and login flags, then closes every registered activity,
			// MainActivity and this screen.
			PreferencesUtils.putValue("Backgrounder", false);
			Constant.isLogin = false;
			PreferencesUtils.putValue("Backgrounder", false);
			Constant.isComefromApp = false;
			ActivityHelper.exitAll();
			if (MainActivity.ThisMain != null) {
				MainActivity.ThisMain.finish();
			}
			finish();
		}
	}
}
