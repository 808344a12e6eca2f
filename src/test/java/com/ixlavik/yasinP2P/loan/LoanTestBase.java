package com.ixlavik.yasinP2P.loan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixlavik.yasinP2P.AppTestBase;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.MainActivity;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/** The loan tab and the small steps the loan tests repeat. */
abstract class LoanTestBase extends AppTestBase {
	private static Intent opened;

	/** The main screen with the loan tab open. */
	static MainActivity loanTab() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.ll_menu_2);
		main.getSupportFragmentManager().executePendingTransactions();
		settle();
		return main;
	}

	/** A product form as the loan tab opens it. */
	static Activity form(Class<? extends Activity> screen, String loanType, String title) {
		return start(screen, new Intent().putExtra("loanType", loanType).putExtra("title", title));
	}

	static void tick(Activity a) {
		((CheckBox) a.findViewById(R.id.checkbox_isread)).setChecked(true);
	}

	/** Picks the spinner row whose text contains the label. */
	static void pick(Activity a, int id, String label) {
		Spinner sp = (Spinner) a.findViewById(id);
		for (int i = 0; i < sp.getCount(); i++) {
			if (String.valueOf(sp.getItemAtPosition(i)).contains(label)) {
				sp.setSelection(i);
				settle();
				return;
			}
		}
		throw new AssertionError("no row " + label);
	}

	/** Clicks and expects the toast. */
	static void refused(Activity a, int id, String toast) {
		click(a, id);
		assertEquals(toast, toast());
	}

	/** The screen the caller just started for a result, opened as Android would. */
	static Activity opened() throws Exception {
		opened = nextIntent();
		return start(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened);
	}

	/** Opens the merchant picker from the form and, once its list has loaded, picks its n-th row. */
	static void merchant(Activity form, int viewId, final int row) throws Exception {
		click(form, viewId);
		Activity shops = opened();
		final ListView list = (ListView) shops.findViewById(R.id.lv_answer);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > row;
			}
		});
		shadowOf(list).performItemClick(row);
		back(form, shops);
	}

	/** Hands the finished screen's result back to its caller. */
	static void back(Activity caller, Activity screen) {
		shadowOf(caller).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		settle();
	}

	static JSONObject loan(String borrowId) {
		return server.state().find("loans", "borrowId", borrowId);
	}
}
