package com.ixlavik.yasinP2P.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixlavik.stub.server.State;
import com.ixlavik.yasinP2P.AppTestBase;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.MainActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/** The money screens as the logged-in seed user reaches them, and the Yeepay payments a test settles. */
public abstract class MoneyTestBase extends AppTestBase {

	protected static JSONObject user() {
		return server.state().user("10001");
	}

	/** The fourth tab of the main screen, logged in, balances loaded. */
	protected MainActivity accountTab() throws Exception {
		loggedIn();
		MainActivity main = start(MainActivity.class);
		click(main, R.id.ll_menu_3);
		waitFor(main, R.id.use_sum, State.money(user().getDouble("avalibleAmount")));
		return main;
	}

	/** Waits until the view shows the text, letting time pass (the balances count up). */
	protected static void waitFor(final Activity a, final int id, final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
				return a.findViewById(id) != null && text.equals(text(a, id));
			}
		});
	}


	/** The newest pending Yeepay order (waiting for the app's call that makes it). */
	protected static JSONObject order() throws Exception {
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !server.yeepay().pending().isEmpty();
			}
		});
		JSONObject newest = null;
		for (JSONObject o : server.yeepay().pending().values()) {
			newest = o;
		}
		return newest;
	}

	/** Yeepay's callback for the newest order, with what the user entered on Yeepay's page. */
	protected static void pay(String... entered) throws Exception {
		JSONObject o = order();
		for (int i = 0; i < entered.length; i += 2) {
			o.put(entered[i], entered[i + 1]);
		}
		server.yeepay().settle(o.getString("req"));
	}

	/** The user's newest trade record. */
	protected static JSONObject lastRecord() throws Exception {
		JSONArray records = server.state().list("records");
		return records.getJSONObject(records.length() - 1);
	}
}
