package com.ixlavik.yasinP2P.invest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlavik.yasinP2P.AppTestBase;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** What the invest tests share: lists on a screen and their rows, texts, the next screen, Yeepay's callback. */
abstract class InvestTestBase extends AppTestBase {
	/** The invest tab of the main screen, on the page of this header (rela_inverst_rwt/rwx/rwz). */
	static MainActivity investTab(int page) {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.ll_menu_1);
		click(main, page);
		return main;
	}

	/** The pull-to-refresh list under the screen whose rows come from this adapter, once it has rows. */
	static XListView list(final Activity a, final Class<?> adapter) throws Exception {
		final List<XListView> found = new ArrayList<XListView>();
		waitUntil(() -> {
			found.clear();
			find(a.getWindow().getDecorView(), adapter, found);
			return !found.isEmpty() && found.get(0).getCount() > 2;
		});
		return found.get(0);
	}

	private static void find(View v, Class<?> adapter, List<XListView> found) {
		if (v instanceof XListView && adapter.isInstance(((HeaderViewListAdapter) ((XListView) v).getAdapter()).getWrappedAdapter())) {
			found.add((XListView) v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			find(((ViewGroup) v).getChildAt(i), adapter, found);
		}
	}

	/** Row i of a pull-to-refresh list as it shows it (position 0 is the header). */
	static View row(ListView l, int i) {
		return l.getAdapter().getView(i + 1, null, l);
	}

	static void tap(ListView l, int i) {
		l.performItemClick(row(l, i), i + 1, i);
		settle();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void waitText(final Activity a, final int id, final String text) throws Exception {
		waitUntil(() -> text(a, id).equals(text));
	}

	/** Waits until the app starts a screen, checks it is this one and opens it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T opened(Class<T> screen) throws Exception {
		Activity a = next();
		assertEquals(screen, a.getClass());
		return (T) a;
	}

	/** The screen the app started next, not opened. */
	static Intent started(Class<?> screen) throws Exception {
		Intent next = nextIntent();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Yeepay's callback for the one pending order: the payment goes through. */
	static JSONObject pay() throws Exception {
		assertEquals(1, server.yeepay().pending().size());
		String req = server.yeepay().pending().keySet().iterator().next();
		JSONObject order = server.yeepay().pending().get(req);
		server.yeepay().settle(req);
		return order;
	}

	static JSONObject user() {
		return server.state().user("10001");
	}

	static JSONObject find(String list, String key, String value) {
		return server.state().find(list, key, value);
	}
}
