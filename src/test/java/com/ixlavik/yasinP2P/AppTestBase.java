package com.ixlavik.yasinP2P;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixlavik.base.AppContext;
import com.ixlavik.base.GlobalState;
import com.ixlavik.db.Dbop;
import com.ixlavik.stub.server.LenderServer;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.view.LockPatternUtils;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric against the server stand-in, fresh for every test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static LenderServer server;

	@BeforeClass
	public static void startServer() {
		// Before the app's Constant is loaded: it reads the server's address once
		server = LenderServer.shared();
	}

	@Before
	public void freshState() throws Exception {
		server.reset();
		new PreferencesUtils().resetSharedPreferences();
		ActivityHelper.mActivities.clear();
		Constant.isLogin = false;
		Constant.isComefromApp = false;
		Constant.ChooseIsHome = 0;
		Constant.ChooseLoanType = 2;
		// Toasts go to the context the first screen of the start (a BaseActivity) registers; MainActivity registers none
		AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
		// Singletons of the previous test: the logged-in user, Dbop's helper bound to the previous application
		forget(GlobalState.class, "instance");
		SQLiteOpenHelper db = (SQLiteOpenHelper) forget(Dbop.class, "mDbHelper");
		if (db != null) {
			db.close();
		}
	}

	/** Lets background calls still running answer before the test is torn down, so that none lands in the next one. */
	@After
	public void finishBackgroundCalls() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 3000;
		while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
			settle();
		}
	}

	/** Sets a private static of the app back to null, as a fresh process has it; returns the old value. */
	private static Object forget(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		Object old = f.get(null);
		f.set(null, null);
		return old;
	}

	/** Logs the seed user in as the app keeps a login: phone as key prefix, password MD5, GlobalState, gesture. */
	protected JSONObject loggedIn() throws Exception {
		JSONObject u = server.state().user("10001");
		PreferencesUtils.setKeyPrefix(u.getString("userPhoneNo"));
		PreferencesUtils.putValue("password", u.getString("password"));
		PreferencesUtils.putValue("lockPatternNotSet", false, false);
		GlobalState g = GlobalState.getInstance();
		g.setUserID(u.getString("userID"));
		g.setUserPhoneNo(u.getString("userPhoneNo"));
		g.setUserEmail(u.getString("userEmail"));
		g.setYeepayUserID(u.getString("yeepayUserID"));
		g.setRealnameStatus(u.getString("realnameStatus"));
		g.setInviteCode(u.getString("inviteCode"));
		g.setMemberCode(u.getString("memberCode"));
		Constant.isLogin = true;
		// A logged-in user has set a gesture lock (the login goes through it); the account tab checks it
		new LockPatternUtils(RuntimeEnvironment.getApplication()).savaLockpatternNew("12369");
		return u;
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T a = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
		settle();
		return a;
	}

	/** The screen the app started last, opened as Android would open it. */
	protected static Activity next() throws Exception {
		Intent next = nextIntent();
		return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	/** The screen the app started last; waits for it, since a server answer on another thread may start it. */
	protected static Intent nextIntent() throws Exception {
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
		}
		v.performClick();
		settle();
	}

	/** Lets background calls answer: they run on real threads and post back to the main looper. */
	protected static void settle() {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits (at most 10 s) until the condition holds, running the main looper meanwhile. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			settle();
		}
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void waitToast(final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(toast());
			}
		});
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
		settle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
