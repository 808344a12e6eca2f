/*
 * Walks the welcome, register, login and forgotten-password screens against the stub server. Each
 * refusal is read as a toast, and each result is checked in the server's user records and outbox.
 * registerScreen reaches the register form through the welcome screen, and the register tests type
 * the SMS code the server issued, fetched with sms(PHONE). PHONE has no user in the seed data, so
 * a successful registration creates one and a refused one leaves user(PHONE) null.
 */
package com.ixlavik.yasinP2P.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.ixlavik.base.GlobalState;
import com.ixlavik.stub.server.State;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.ForgetPasswordAcitivty;
import com.ixlavik.yasinP2P.activity.IntoWhitchUi;
import com.ixlavik.yasinP2P.activity.LockPatternActivity;
import com.ixlavik.yasinP2P.activity.LoginActivity;
import com.ixlavik.yasinP2P.activity.RegisterActivity;
import com.ixlavik.yasinP2P.activity.ShowContract;

import org.json.JSONObject;
import org.junit.Test;

/** Registering, logging in and resetting a forgotten password. */
public class RegisterLoginTest extends AccountTestBase {
	private static final String PHONE = "13900139000";

	/**
	 * Opens the welcome screen and follows its register link, the same way a new member reaches
	 * the form.
	 */
	private static RegisterActivity registerScreen() throws Exception {
		Activity which = start(IntoWhitchUi.class);
		click(which, R.id.tv_intoregsit);
		return reach(RegisterActivity.class);
	}

	@Test
	public void registerWithTheSmsCodeThenLogInAndSetAGesture() throws Exception {
		RegisterActivity reg = registerScreen();
		click(reg, R.id.regBtn);
		assertEquals("手机号不能为空", toast());
		// The terms link opens ShowContract, whose WebView is loaded with data containing the
		// terms title.
		click(reg, R.id.tv_htnr);
		WebView contract = (WebView) reach(ShowContract.class).findViewById(R.id.webview_show_conract);
		assertTrue(shadowOf(contract).getLastLoadData().data.contains("使用条款"));

		type(reg, R.id.reg_phone, PHONE);
		click(reg, R.id.getRegCodeBtn);
		// The code typed is the one the server issued to PHONE after the request.
		type(reg, R.id.reg_code, sms(PHONE));
		assertFalse(reg.findViewById(R.id.getRegCodeBtn).isEnabled());
		type(reg, R.id.reg_pswd, "pass1234");
		type(reg, R.id.reg_pswd2, "pass1234");
		((CheckBox) reg.findViewById(R.id.checkbox_isread)).setChecked(true);
		// Registration needs the terms box ticked and both passwords equal. Success shows the
		// success panel and stores the new user with the MD5 of the password.
		click(reg, R.id.regBtn);
		waitFor(reg, R.id.rela_show_regist_sucess);
		assertEquals(State.md5("pass1234"), user(PHONE).getString("password"));

		// Confirming the success panel logs the member in: the preference prefix becomes the
		// phone, the password hash is stored, and the gesture setup view is shown.
		click(reg, R.id.tv_regsit_shure);
		LockPatternActivity lock = reach(LockPatternActivity.class);
		assertEquals(PHONE, PreferencesUtils.getKeyPrefix());
		assertEquals(State.md5("pass1234"), PreferencesUtils.getValue("password", ""));
		assertTrue(shown(lock, R.id.lock_setting_view));
	}

	/**
	 * The seed phone is refused when a code is requested, and the seed phone used as login name is
	 * refused when that field loses focus. A code with an extra digit appended is refused, and no
	 * user is created.
	 */
	@Test
	public void aTakenPhoneOrNameOrAWrongSmsCodeDoesNotRegister() throws Exception {
		RegisterActivity reg = registerScreen();
		type(reg, R.id.reg_phone, SEED_PHONE);
		click(reg, R.id.getRegCodeBtn);
		waitToast("该手机号已注册");
		// Focus moves into the name field and then out of it, because the taken-name check runs
		// when the field loses focus.
		reg.findViewById(R.id.login_name).requestFocus();
		type(reg, R.id.login_name, SEED_PHONE);
		reg.findViewById(R.id.reg_pswd).requestFocus();
		waitToast("该登录名已被使用");

		type(reg, R.id.reg_phone, PHONE);
		click(reg, R.id.getRegCodeBtn);
		type(reg, R.id.reg_code, sms(PHONE) + "0");
		type(reg, R.id.reg_pswd, "pass1234");
		type(reg, R.id.reg_pswd2, "pass1234");
		((CheckBox) reg.findViewById(R.id.checkbox_isread)).setChecked(true);
		click(reg, R.id.regBtn);
		waitToast("短信验证码错误");
		assertNull(user(PHONE));
	}

	/**
	 * An empty name is refused at once, while a wrong password is refused only after the server
	 * answers. The seed password logs in as user 10001, stores its hash and opens the gesture
	 * screen.
	 */
	@Test
	public void logInFromTheWelcomeScreen() throws Exception {
		Activity which = start(IntoWhitchUi.class);
		click(which, R.id.tv_intologin);
		LoginActivity login = reach(LoginActivity.class);
		click(login, R.id.login);
		assertEquals("用户名不能为空", toast());
		type(login, R.id.username, SEED_PHONE);
		type(login, R.id.password, "wrong999");
		click(login, R.id.login);
		waitToast("用户名或密码错误");

		type(login, R.id.password, SEED_PASSWORD);
		click(login, R.id.login);
		reach(LockPatternActivity.class);
		assertEquals("10001", GlobalState.getInstance().getUserID());
		assertEquals(State.md5(SEED_PASSWORD), PreferencesUtils.getValue("password", ""));
	}

	/**
	 * The server mails a new password to the seed e-mail address, and the stored password becomes
	 * the MD5 of the mailed code. Closing the notice finishes the screen.
	 */
	@Test
	public void forgottenPasswordIsResetByMail() throws Exception {
		click(start(LoginActivity.class), R.id.forget_password);
		ForgetPasswordAcitivty forget = reach(ForgetPasswordAcitivty.class);
		click(forget, R.id.enter_ok);
		assertEquals("请输入邮箱地址", toast());
		type(forget, R.id.email, "zhang.wei@example.com");
		click(forget, R.id.enter_ok);
		waitFor(forget, R.id.rela_forget_alarm);
		// The stub server keeps each sent mail in its outbox list, searchable by recipient.
		JSONObject mail = server.state().find("outbox", "to", "zhang.wei@example.com");
		assertEquals(State.md5(mail.getString("code")), user(SEED_PHONE).getString("password"));
		click(forget, R.id.rela_forget_alarm_show);
		assertTrue(forget.isFinishing());
	}
}
