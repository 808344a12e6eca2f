/*
 * Drives the account screens of the logged-in seed user under Robolectric and checks the outcome
 * in the stub server's user record, the app's preferences and its global state. Each test starts
 * from loggedIn() and moves between screens with the base class's start, click, type and reach
 * helpers. It reads the app's reply to each step with toast or waitToast. The password tests
 * compare the stored password with State.md5 of the new one. The log-out test exits twice on one
 * MainActivity, and assertLoggedOut checks the same three values after each exit.
 */
package com.ixlavik.yasinP2P.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.ixlavik.base.GlobalState;
import com.ixlavik.stub.server.State;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.AccountAndsafetyActivity;
import com.ixlavik.yasinP2P.activity.Alter_password;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.ModifyPasswordActivity;
import com.ixlavik.yasinP2P.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Changing the password (in the app and from a web page), account and security, logging out. */
public class PasswordAndSecurityTest extends AccountTestBase {

	/**
	 * Walks the in-app change in order: save with everything empty, then a wrong old password,
	 * then the seed password with two equal new ones. Only the last of these reaches the stored
	 * record.
	 */
	@Test
	public void changeThePasswordAfterCheckingTheOldOne() throws Exception {
		loggedIn();
		AccountAndsafetyActivity safety = start(AccountAndsafetyActivity.class);
		click(safety, R.id.ll_password_manager);
		click(safety, R.id.tv_modification_password);
		Alter_password alter = reach(Alter_password.class);
		assertEquals(SEED_PHONE, text(alter, R.id.ed_tellphone));
		click(alter, R.id.bt_keep_save_password);
		// toast() is read at once here and again for the wrong old password, so both refusals must
		// be shown without waiting on the server, unlike the success reply that needs waitToast.
		assertEquals("原密码不能为空", toast());
		type(alter, R.id.ed_get_old_password, "abc99999");
		click(alter, R.id.bt_keep_save_password);
		assertEquals("请输入正确的原密码", toast());

		type(alter, R.id.ed_get_old_password, SEED_PASSWORD);
		type(alter, R.id.ed_create_new_password, "newpass1");
		type(alter, R.id.ed_affirm_new_password, "newpass1");
		click(alter, R.id.bt_keep_save_password);
		waitToast("密码修改成功");
		// The server keeps only the MD5 of a password, so the new one is compared as
		// State.md5("newpass1").
		assertEquals(State.md5("newpass1"), user(SEED_PHONE).getString("password"));
		assertTrue(alter.isFinishing());
		// After a password change the gesture lock is left marked as not set in preferences.
		assertTrue((Boolean) PreferencesUtils.getValue("lockPatternNotSet", false));
	}

	@Test
	public void changeThePasswordFromAWebPage() throws Exception {
		loggedIn();
		// The page that calls modifyPsd made its plain requests as the user: the JSESSIONID session knows them
		HttpUtil.getHttpConnectUtil().getPostWayResult(server.url("getPersonCenterInfo"), "{\"userID\":\"10001\"}",
				HttpUtil.SecurityType.NONE_SECURITY);
		// Saving with both fields empty is refused at once with a toast.
		ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, new Intent().putExtra("inApp", true));
		click(modify, R.id.modify_password);
		assertEquals("请输入密码", toast());
		type(modify, R.id.firstPassword, "newpass1");
		type(modify, R.id.SecondPassword, "newpass1");
		click(modify, R.id.modify_password);
		// A successful change here answers with a dialog rather than a toast, and its OK button
		// leads back to MainActivity.
		waitUntilDialog();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		reach(MainActivity.class);
		assertEquals(State.md5("newpass1"), user(SEED_PHONE).getString("password"));
	}

	/**
	 * Polls until the latest dialog is showing and contains the OK button. A dismissed dialog, or
	 * one without that button, does not end the wait.
	 */
	private static void waitUntilDialog() throws Exception {
		waitUntil(new java.util.concurrent.Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && d.findViewById(R.id.dialog_button_ok) != null;
			}
		});
	}

	/**
	 * A gesture pattern is saved before MainActivity starts. The account tab then shows the seed
	 * phone, and the safety screen shows the phone, e-mail and real-name details of the seed user.
	 */
	@Test
	public void accountAndSecurityShowsTheAccount() throws Exception {
		loggedIn();
		savePattern("14789");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.ll_menu_3);
		waitText(main, R.id.tv_account_name, SEED_PHONE);
		click(main, R.id.ll_account_safety);
		AccountAndsafetyActivity safety = reach(AccountAndsafetyActivity.class);
		assertEquals(SEED_PHONE, text(safety, R.id.tv_salfey_username));
		assertEquals(SEED_PHONE, text(safety, R.id.tv_salfey_tellphone));
		assertEquals("zhang.wei@example.com", text(safety, R.id.tv_salfey_email));
		// Each row click opens its detail panel, which shown() confirms before its values are
		// read.
		click(safety, R.id.ll_salfey_email);
		assertTrue(shown(safety, R.id.rela_email));
		click(safety, R.id.ll_autonym_certification);
		assertTrue(shown(safety, R.id.ll_realname));
		assertEquals("张伟", text(safety, R.id.tv_relaname_name));
		assertEquals("11010519880214302X", text(safety, R.id.tv_relaname_idcard));
	}

	/**
	 * Logs out twice on the same MainActivity, first from the more tab and then, after loggedIn
	 * again, from the account tab. Each exit only takes effect once confirm() accepts the dialog.
	 */
	@Test
	public void logOutFromTheMoreTabAndFromTheAccountTab() throws Exception {
		loggedIn();
		savePattern("14789");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.ll_menu_4);
		click(main, R.id.more_exit);
		confirm();
		// After the more-tab exit the exit item is hidden. After the account-tab exit the login
		// hint is shown instead.
		assertFalse(shown(main, R.id.more_exit));
		assertLoggedOut();

		loggedIn();
		click(main, R.id.ll_menu_3);
		waitText(main, R.id.tv_account_name, SEED_PHONE);
		click(main, R.id.tv_exit);
		confirm();
		assertTrue(shown(main, R.id.rela_show_hint_login));
		assertLoggedOut();
	}

	/**
	 * A logged-out app has an empty user ID, Constant.isLogin false, and the gesture lock marked
	 * as not set.
	 */
	private static void assertLoggedOut() {
		assertEquals("", GlobalState.getInstance().getUserID());
		assertFalse(Constant.isLogin);
		assertTrue((Boolean) PreferencesUtils.getValue("lockPatternNotSet", false, false));
	}
}
