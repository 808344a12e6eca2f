/*
 * Drives the gesture-lock flow through the real screens against the server: setting a pattern
 * after login, unlocking with it, falling back to the password login, changing the pattern, and
 * locking again after time in the background. storedLogin fakes what an earlier session leaves on
 * the device. Patterns are digit strings over the 3×3 grid, which draw() traces.
 */
package com.ixlavik.yasinP2P.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.ixlavik.base.GlobalState;
import com.ixlavik.stub.server.State;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.AccountAndsafetyActivity;
import com.ixlavik.yasinP2P.activity.IntoWhitchUi;
import com.ixlavik.yasinP2P.activity.LockPatternActivity;
import com.ixlavik.yasinP2P.activity.LoginActivity;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.ModificationGesturePasswordActivity;
import com.ixlavik.yasinP2P.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

/** Setting the gesture, unlocking with it, leaving it for a password login, changing it, and locking again after the app was in the background. */
public class GestureTest extends AccountTestBase {

	/** A login kept on the device, with a gesture set, as after an earlier session. */
	private static void storedLogin(String password) {
		// The prefix is set first, so the values below are stored under this phone's keys.
		PreferencesUtils.setKeyPrefix(SEED_PHONE);
		// The password is hashed like the app's own login, so "oldpass1" gives a hash the server
		// refuses.
		PreferencesUtils.putValue("password", State.md5(password));
		PreferencesUtils.putValue("lockPatternNotSet", false, false);
		savePattern("14789");
	}

	@Test
	public void logInFromTheAccountTabAndSetAGesture() throws Exception {
		// The controller is kept so the tabs can be paused and resumed later, making them reload
		// the account.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		click(main, R.id.ll_menu_3);
		assertTrue(shown(main, R.id.rela_show_hint_login));
		click(main, R.id.tv_shure_hint_login);
		LoginActivity login = reach(LoginActivity.class);
		type(login, R.id.username, SEED_PHONE);
		type(login, R.id.password, SEED_PASSWORD);
		click(login, R.id.login);
		LockPatternActivity lock = reach(LockPatternActivity.class);
		assertTrue(login.isFinishing());

		// Three points fall below the four-point minimum and are rejected.
		draw(lock, R.id.gesture_container_setting, "123");
		assertEquals("最少链接4个点, 请重新输入", text(lock, R.id.tv_ararm));
		// Drawing the same pattern a second time confirms it.
		draw(lock, R.id.gesture_container_setting, "1235");
		draw(lock, R.id.gesture_container_setting, "1235");
		assertEquals("设置成功", toast());
		waitFinished(lock);
		assertEquals("1235", pattern());
		assertTrue(Constant.isLogin);

		c.pause().resume();
		waitText(main, R.id.tv_account_name, SEED_PHONE);
		assertFalse(shown(main, R.id.rela_show_hint_login));
	}

	@Test
	public void unlockWithTheGestureLogsInAgain() throws Exception {
		storedLogin(SEED_PASSWORD);
		click(start(IntoWhitchUi.class), R.id.tv_intologin);
		LockPatternActivity lock = reach(LockPatternActivity.class);
		assertTrue(shown(lock, R.id.lock_check_view));
		assertEquals(SEED_PHONE, text(lock, R.id.welcome_user));
		// A prefix of the stored "14789" is still wrong, because the whole pattern must match.
		draw(lock, R.id.gesture_container_judge, "1478");
		assertEquals("密码错误", text(lock, R.id.tv_lock_alarm));
		draw(lock, R.id.gesture_container_judge, "14789");
		assertEquals("密码正确", text(lock, R.id.tv_lock_alarm));
		// The unlock logs in again with the stored password, so GlobalState ends up holding the
		// seed user.
		reach(MainActivity.class);
		assertEquals("10001", GlobalState.getInstance().getUserID());
		assertTrue(Constant.isLogin);
	}

	@Test
	public void aStoredLoginTheServerRefusesLeadsToTheLoginScreen() throws Exception {
		storedLogin("oldpass1");
		LockPatternActivity lock = start(LockPatternActivity.class);
		draw(lock, R.id.gesture_container_judge, "14789");
		reach(LoginActivity.class);
	}

	@Test
	public void forgottenGestureOrOtherAccountGoesToThePasswordLogin() throws Exception {
		storedLogin(SEED_PASSWORD);
		click(start(LockPatternActivity.class), R.id.forget_pattern_btn);
		reach(LoginActivity.class);
		assertEquals("", pattern());
		// The default passed is false, so reading true proves the flag was stored.
		assertTrue((Boolean) PreferencesUtils.getValue("lockPatternNotSet", false, false));

		storedLogin(SEED_PASSWORD);
		// isLogin is set so the other-account path can be seen clearing it.
		Constant.isLogin = true;
		click(start(LockPatternActivity.class), R.id.login_other_account);
		reach(LoginActivity.class);
		assertFalse(Constant.isLogin);
		// The default passed is true, so reading false proves a stored false.
		assertFalse((Boolean) PreferencesUtils.getValue("lockPatternNotSet", true, false));
	}

	@Test
	public void changeTheGestureFromAccountAndSecurity() throws Exception {
		loggedIn();
		// This replaces the pattern that loggedIn saved, so the old one is known.
		savePattern("14789");
		AccountAndsafetyActivity safety = start(AccountAndsafetyActivity.class);
		click(safety, R.id.ll_password_manager);
		click(safety, R.id.tv_modification);
		ModificationGesturePasswordActivity change = reach(ModificationGesturePasswordActivity.class);
		draw(change, R.id.gesture_container_setting, "1235");
		draw(change, R.id.gesture_container_setting, "1236");
		assertEquals("与上一次绘制不一致，请重新绘制", text(change, R.id.tv_remind));
		// After the mismatch, the screen still compares against the first draw.
		draw(change, R.id.gesture_container_setting, "1235");
		assertTrue(change.isFinishing());
		assertEquals("1235", pattern());
	}

	/** The user leaves the app from its tabs: another app comes to the front, the tabs stop. */
	private static void leave(ActivityController<MainActivity> tabs) {
		ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo();
		app.processName = RuntimeEnvironment.getApplication().getPackageName();
		app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		// Running processes now list the app as cached, not in the foreground.
		shadowOf(am).setProcesses(Collections.singletonList(app));
		tabs.pause().stop();
	}

	@Test
	public void leavingFromTheTabsLocksAgainOnlyAfterTheDelay() throws Exception {
		loggedIn();
		ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
		// Earlier starts are cleared, so the checks see only screens started on return.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		leave(tabs);
		tabs.restart().resume();
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		leave(tabs);
		// six minutes away
		PreferencesUtils.putValue("Backgrounder_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis() - 6 * 60 * 1000)));
		// The background time was backdated after leave() ran, so this return counts as six
		// minutes away and brings back the lock screen.
		tabs.restart().resume();
		Intent lock = nextIntent();
		assertEquals(LockPatternActivity.class.getName(), lock.getComponent().getClassName());
		// The extra marks the lock screen as opened on return from the background.
		assertTrue(lock.getBooleanExtra("Backgrounderinto", false));
	}
}
