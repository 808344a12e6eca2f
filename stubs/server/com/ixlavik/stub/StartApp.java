// Part of the stand-in host: Android is not here, so this starts the app as Android would, under Robolectric,
// against the server stand-in: the Application, then the launcher activity; it lets the splash's delay pass,
// follows each screen that opens (tapping the guide's enter button and "随便逛逛" where a user must choose),
// shows each of the main tabs, and prints every screen: its class and the texts it shows.
package com.ixlavik.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlavik.stub.server.LenderServer;
import com.ixlavik.yasinP2P.activity.SplashActivity;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

public class StartApp {
	/** The screens are printed here; the host's and the app's own logging is silenced. */
	static final PrintStream SCREEN = new PrintStream(new FileOutputStream(FileDescriptor.out), true);

	public static void main(String[] args) {
		PrintStream quiet = new PrintStream(OutputStream.nullOutputStream());
		System.setOut(quiet);
		System.setErr(quiet);
		Result result = new JUnitCore().run(Run.class);
		for (Failure f : result.getFailures()) {
			SCREEN.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {
		@BeforeClass
		public static void server() {
			LenderServer.shared();
		}

		@Test
		public void start() throws Exception {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
			print(screen, "");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			screen = follow(); // the first-run guide
			screen.findViewById(id(screen, "enterAppBtn")).performClick();
			screen = follow(); // login, register or browse
			screen.findViewById(id(screen, "tv_tourist")).performClick();
			screen = follow(); // the main tabs
			String[] tabs = { "ll_menu_0", "ll_menu_1", "ll_menu_2", "ll_menu_3", "ll_menu_4" };
			for (String tab : tabs) {
				screen.findViewById(id(screen, tab)).performClick();
				settle();
				print(screen, " — " + ((TextView) ((ViewGroup) screen.findViewById(id(screen, tab))).getChildAt(1)).getText());
			}
		}

		/** Opens the screen the last one started, lets its calls to the server finish, and prints it. */
		private static Activity follow() throws Exception {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			Activity screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			settle();
			print(screen, "");
			return screen;
		}

		/** Lets the screen's background calls answer (they run on real threads and post back). */
		private static void settle() throws InterruptedException {
			for (int i = 0; i < 30; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
		}

		private static int id(Activity a, String name) {
			return a.getResources().getIdentifier(name, "id", a.getPackageName());
		}

		private static void print(Activity screen, String what) {
			StringBuilder texts = new StringBuilder();
			collect(screen.getWindow().getDecorView(), texts);
			SCREEN.println("== " + screen.getClass().getSimpleName() + what);
			SCREEN.println("   " + texts.toString().trim());
		}

		private static void collect(View v, StringBuilder texts) {
			if (v.getVisibility() != View.VISIBLE) {
				return;
			}
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				texts.append(((TextView) v).getText().toString().replace('\n', ' ')).append(" | ");
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					collect(((ViewGroup) v).getChildAt(i), texts);
				}
			}
		}
	}
}
