/*
 * Robolectric tests drive MainActivity's home tab against the fake server from AppTestBase. Tests
 * edit that server's state before or during a run to steer what the tab fetches. home() starts the
 * activity and waits for the recommended project's title to be filled, so later assertions read
 * loaded data rather than empty placeholders. shown(MainActivity) flushes pending fragment
 * transactions before reading the fragment in rL_show. The static shown(Activity) returns the HTML
 * last loaded into a page's WebView and is also used by NewsTest.
 */
package com.ixlavik.yasinP2P.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlavik.yasinP2P.AppTestBase;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.RegisterActivity;
import com.ixlavik.yasinP2P.activity.RwxDetailActivity;
import com.ixlavik.yasinP2P.fragment.InverstFragment;
import com.ixlavik.yasinP2P.fragment.LoanFragment;
import com.ixlavik.yasinP2P.utils.Constant;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The home tab and the reply cache it keeps in Dbop. */
public class HomeTest extends AppTestBase {

	/**
	 * Casts to TextView, so the id must name a TextView or the test fails with a
	 * ClassCastException.
	 */
	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** MainActivity's first tab once the home page has answered. */
	private static MainActivity home() throws Exception {
		final MainActivity main = start(MainActivity.class);
		// A non-empty title only appears once the home request has answered, so this wait
		// separates loaded data from the layout's blank start.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text(main, R.id.tv_homepager_tj_title).length() > 0;
			}
		});
		return main;
	}

	private static Object shown(MainActivity main) {
		// Fragment commits run later; running the pending ones first makes findFragmentById report
		// the fragment the last click chose, not the one shown before it.
		main.getSupportFragmentManager().executePendingTransactions();
		return main.getSupportFragmentManager().findFragmentById(R.id.rL_show);
	}

	@Test
	public void homeShowsTheRecommendedProjectAndNoticeOfTheState() throws Exception {
		final MainActivity main = home();
		assertEquals("车辆周转借款第2期", text(main, R.id.tv_homepager_tj_title));
		assertEquals("12.00", text(main, R.id.tv_homepager_tj_nhsy));
		assertEquals("12个月", text(main, R.id.tv_homepager_tj_qx));
		assertEquals("45.6%", text(main, R.id.tv_complateRate));
		assertEquals("五一假期充值提现安排", text(main, R.id.tv_homepager_wzwh));
		// The project fills up: coming back to the tab shows the next open one
		server.state().find("rwxList", "projectNo", "RWX20240502").put("remain", 0).put("state", "B6");
		// Leaving the tab and coming back makes the home tab ask again; with RWX20240502 now at
		// remain 0 and state B6, another project becomes the recommended one.
		click(main, R.id.ll_menu_4);
		click(main, R.id.ll_menu_0);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text(main, R.id.tv_homepager_tj_title).equals("装修消费借款第3期");
			}
		});
		assertEquals("0.0%", text(main, R.id.tv_complateRate));
	}

	@Test
	public void serverRefusalIsToasted() throws Exception {
		// An empty rwxList leaves the home reply with no project to recommend, which the app
		// reports with the "暂无数据" toast.
		server.state().data.put("rwxList", new org.json.JSONArray());
		MainActivity main = start(MainActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "暂无数据".equals(toast());
			}
		});
		// with no project to recommend, its row and the notice line open nothing
		click(main, R.id.rela_homepager_tj);
		click(main, R.id.tv_homepager_wzwh);
		// peekNextStartedActivity returns null only if neither click started any screen.
		assertNull(shadowOf(main.getApplication()).peekNextStartedActivity());
	}

	@Test
	public void bannersLeadToTheirTabsAndToRegistration() throws Exception {
		// Banners of the state: register, Rwx list, 趣花呗
		final MainActivity main = home();
		final ViewPager banner = (ViewPager) main.findViewById(R.id.viewpager);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return banner.getAdapter() != null;
			}
		});
		banner.setCurrentItem(0);
		banner.getChildAt(0).performClick();
		Intent register = nextIntent();
		assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
		banner.setCurrentItem(1);
		banner.getChildAt(0).performClick();
		assertTrue(shown(main) instanceof InverstFragment);
		// Constant.ChooseIsHome is a static that the navigation leaves behind; the second banner
		// sets it to 1, while the shortcut test expects 2 and then 0.
		assertEquals(1, Constant.ChooseIsHome);
	}

	@Test
	public void loanBannerChoosesTheProduct() throws Exception {
		// Every banner leads to the same product: the banner slides by itself every 4 s
		for (JSONObject banner : server.state().each("banners")) {
			banner.put("turePageCode", "04");
		}
		MainActivity main = home();
		final ViewPager banner = (ViewPager) main.findViewById(R.id.viewpager);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return banner.getAdapter() != null;
			}
		});
		banner.getChildAt(0).performClick();
		assertTrue(shown(main) instanceof LoanFragment);
		// With every banner coded "04", the click lands on LoanFragment with ChooseLoanType set to
		// 3, whichever page the sliding banner has reached.
		assertEquals(3, Constant.ChooseLoanType);
	}

	@Test
	public void shortcutsOpenTheInvestLists() throws Exception {
		MainActivity main = home();
		click(main, R.id.ll_homepager_rwz);
		assertTrue(shown(main) instanceof InverstFragment);
		assertEquals(2, Constant.ChooseIsHome);
		// The first shortcut left the invest tab showing, so the home tab is chosen again before
		// the second shortcut is tapped.
		click(main, R.id.ll_menu_0);
		click(main, R.id.ll_homepager_rwt);
		assertEquals(0, Constant.ChooseIsHome);
	}

	@Test
	public void recommendedProjectOpensItsDetail() throws Exception {
		click(home(), R.id.rela_homepager_tj);
		Intent detail = nextIntent();
		assertEquals(RwxDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("RWX20240502", detail.getStringExtra("projectNo"));
		// The detail opens with the recommended project's number and a detailFlag of "0".
		assertEquals("0", detail.getStringExtra("detailFlag"));
	}

	@Test
	public void noticeOpensAndFetchesItsText() throws Exception {
		click(home(), R.id.tv_homepager_wzwh);
		// The notice screen fills its WebView only after its own fetch, so the test waits until
		// shown(page) stops returning null.
		final Activity page = next();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shown(page) != null;
			}
		});
		assertTrue(shown(page).contains("五一假期期间充值正常"));
	}

	/** The HTML a CordovaWebViewActivity shows, or null. */
	static String shown(Activity page) {
		// getLastLoadData stays null until the page calls loadData, so a page whose request failed
		// yields null here.
		ShadowWebView.LoadData d = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadData();
		return d == null ? null : d.data;
	}

	@Test
	public void cachedReplyShowsOnTheNextStartBeforeTheNetwork() throws Exception {
		// Finishing after the first load leaves the home reply in the cache for the next start.
		home().finish();
		// The title changes on the server only after the cache was written, so the old title on
		// screen can only come from the cache.
		JSONObject notice = server.state().find("newsList", "newsID", "2").put("title", "清明假期安排");
		// Next start: the cached reply is on screen before the tab asks the server
		ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).create().start();
		assertEquals("五一假期充值提现安排", text(again.get(), R.id.tv_homepager_wzwh));
		again.resume().visible();
		final MainActivity main = again.get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text(main, R.id.tv_homepager_wzwh).equals("清明假期安排");
			}
		});
		assertEquals("清明假期安排", notice.getString("title"));
	}
}
