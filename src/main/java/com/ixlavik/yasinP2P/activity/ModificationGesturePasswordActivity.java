/*
 * Lets the user set a new gesture pattern by drawing it twice: the first valid drawing is kept,
 * and the second must match it before it is saved and the screen closes. mIsFirstInput and
 * mFirstPassword carry state between the two drawings, and a tap on the reset text sends the next
 * drawing back to the first step. The same callback checks the length and shows prompt text with a
 * shake animation.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.gesture.GestureContentView;
import com.ixlavik.yasinP2P.gesture.GestureDrawline;
import com.ixlavik.yasinP2P.view.LockPatternUtils;

public class ModificationGesturePasswordActivity extends BaseActivity {
	private GestureContentView mGestureContentView;
	private FrameLayout gesture_container_setting;
	private TextView tv_ararm;
	private LockPatternUtils lockPatternUtils;
	private String mFirstPassword = null;
	private TextView tv_cxhz;
	/**
	 * True while the next valid drawing is the first one; any valid drawing sets it false, and
	 * only the reset tap sets it back.
	 */
	private boolean mIsFirstInput = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifcationgesturepassword);
		initView();
		super.setPageTitle("修改手势");
		ActivityHelper.add(this);
	}

	private void initView() {
		tv_cxhz = (TextView) findViewById(R.id.tv_cxhz);
		tv_cxhz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mFirstPassword is not cleared here; the next valid drawing overwrites it.
				mIsFirstInput = true;
				tv_ararm.setText("设置手势密码");
			}
		});
		lockPatternUtils = new LockPatternUtils(this);
		gesture_container_setting = (FrameLayout) findViewById(R.id.gesture_container_setting);
		tv_ararm = (TextView) findViewById(R.id.tv_remind);

		mGestureContentView = new GestureContentView(this, false,
				"", new GestureDrawline.GestureCallBack() {
					@Override
					public void onGestureCodeInput(String inputCode) {
						Animation shakeAnimation = null;
						// Codes shorter than 4 characters are rejected without changing
						// mIsFirstInput, so the user retries the same step.
						if (!isInputPassValidate(inputCode)) {
							tv_ararm.setText("最少链接4个点, 请重新输入");
							mGestureContentView.clearDrawlineState(0L, false);

						} else {
							if (mIsFirstInput) {
								mFirstPassword = inputCode;
								mGestureContentView.clearDrawlineState(0L, false);
								tv_ararm.setText("再次确认解锁图案");
								shakeAnimation = AnimationUtils.loadAnimation(
										ModificationGesturePasswordActivity.this,
										R.anim.shake);
								tv_ararm.startAnimation(shakeAnimation);

							} else {
								// On a mismatch mFirstPassword is kept, so the user can keep
								// trying to confirm against the first drawing.
								if (inputCode.equals(mFirstPassword)) {
									tv_ararm.setText("设置成功");
									mGestureContentView.clearDrawlineState(
											1500L, true);
									lockPatternUtils.savaLockpatternNew(mFirstPassword);
									finish();
								} else {
									tv_ararm.setText("与上一次绘制不一致，请重新绘制");
									shakeAnimation = AnimationUtils
											.loadAnimation(
													ModificationGesturePasswordActivity.this,
													R.anim.shake);
									tv_ararm.startAnimation(shakeAnimation);
									mGestureContentView.clearDrawlineState(1500L, false);
								}
							}
							// Runs after both branches, which also makes a second-step mismatch
							// stay in the confirm step.
							mIsFirstInput = false;
						}
					}

					@Override
					public void checkedSuccess() {
					}

					@Override
					public void checkedFail() {
					}
				});
		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(gesture_container_setting);
	}

	/**
	 * Returns false for null, empty, or fewer than 4 characters; for example "123" fails and
	 * "1234" passes.
	 */
	private boolean isInputPassValidate(String inputPassword) {
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
			return false;
		}
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modifcationgesturepassword;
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
}
