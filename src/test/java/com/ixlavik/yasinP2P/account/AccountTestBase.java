package com.ixlavik.yasinP2P.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavik.yasinP2P.AppTestBase;
import com.ixlavik.yasinP2P.view.LockPatternUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: typing, reading, drawing a gesture, waiting for the next screen. */
public abstract class AccountTestBase extends AppTestBase {
	protected static final String SEED_PHONE = "13800138000", SEED_PASSWORD = "abc12345";

	protected static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Lets delayed messages (gesture clearing, the lock screen's next step) run, and drawing happen. */
	protected static void later() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		settle();
	}

	/**
	 * Draws a pattern given by its code ("1235") on the gesture view of the container as a finger would:
	 * down on the first point, through the points' centres, up.
	 */
	protected static void draw(Activity a, int container, String code) {
		View line = ((ViewGroup) a.findViewById(container)).getChildAt(1);
		float b = a.getResources().getDisplayMetrics().widthPixels / 3;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= code.length(); i++) {
			int p = code.charAt(Math.min(i, code.length() - 1)) - '1';
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < code.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			MotionEvent e = MotionEvent.obtain(t, t, action, (p % 3 + 0.5f) * b, (p / 3 + 0.5f) * b, 0);
			line.dispatchTouchEvent(e);
			e.recycle();
		}
		later();
	}

	/** The gesture stored for the current user ("" when none). */
	protected static String pattern() {
		return new LockPatternUtils(RuntimeEnvironment.getApplication()).getLockPaternString();
	}

	protected static void savePattern(String code) {
		new LockPatternUtils(RuntimeEnvironment.getApplication()).savaLockpatternNew(code);
	}

	/** Waits until the app starts a screen, which must be this one, then opens it. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T reach(Class<T> screen) throws Exception {
		Activity a = next();
		assertEquals(screen, a.getClass());
		return (T) a;
	}

	protected static void waitFor(final Activity a, final int id) throws Exception {
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return a.findViewById(id) != null && a.findViewById(id).isShown();
			}
		});
	}

	protected static void waitFinished(final Activity a) throws Exception {
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return a.isFinishing();
			}
		});
	}

	/** Waits until the view shows this text (a view inside a list exists once the list is laid out). */
	protected static void waitText(final Activity a, final int id, final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				later();
				return a.findViewById(id) != null && text.equals(text(a, id));
			}
		});
	}

	/** Waits for the SMS the stand-in sends to the phone, and gives its code. */
	protected static String sms(final String phone) throws Exception {
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.state().find("outbox", "to", phone) != null;
			}
		});
		return server.state().find("outbox", "to", phone).getString("code");
	}

	/** Answers the dialog shown last with its positive button. */
	protected static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	protected static JSONObject user(String phone) {
		return server.state().find("users", "userPhoneNo", phone);
	}
}
