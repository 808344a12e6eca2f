/*
 * Exercises the app's Cordova plugins by calling the plugin manager of the news screen's web view
 * with callback id "cb" and reading back what the bridge queues for the page. An answer is
 * Cordova's encoded message: "S01 cb " before the payload on success, "F09 cb s" plus text for an
 * error and "F07 cb s" for an unknown action; ok() checks the success prefix and parses the JSON
 * after it. exec polls once right after settle(), while request keeps polling until the HTTP
 * answer arrives. Some tests change the test server's data or the network between calls to show
 * what the request plugin caches.
 */
package com.ixlavik.yasinP2P.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.TextView;

import com.ixlavik.yasinP2P.AppTestBase;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.CordovaWebViewActivity;
import com.ixlavik.yasinP2P.activity.ModifyPasswordActivity;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PageBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The plugins of config.xml, called as a page's cordova.exec calls them: from the news screen's web view. */
public class PluginTest extends AppTestBase {
	/**
	 * Arguments of sendRequest: path, method, security mode, parameters, and a fifth element the
	 * tests fill with "1" or "" through String.format.
	 */
	private static final String LEVY = "[\"LevyTypeBasecodeImpl.action\",\"post\",\"NONE_SECURITY\",{},\"%s\"]";
	private CordovaWebViewActivity news;
	private CordovaWebView web;

	@Before
	public void openNews() throws Exception {
		// as the news list opens an item
		news = start(CordovaWebViewActivity.class, new Intent().putExtra("newsType", 1).putExtra("title", "公司新闻")
				.putExtra("content", "<p>新闻</p>"));
		web = (CordovaWebView) news.findViewById(R.id.webView);
		// Bridge mode 0 leaves answers in the queue until polled, which is how exec and request
		// read them.
		PageBridge.open(web);
	}

	/** What the page gets back right after the call (null: nothing). */
	private String exec(String service, String action, String args) {
		web.pluginManager.exec(service, action, "cb", args);
		settle();
		// Only one message is popped: an action that answers later yields null here, so HTTP calls
		// go through request instead.
		return PageBridge.poll(web);
	}

	/** HttpRequestPlugin's sendRequest; waits for its answer. */
	private String request(String args) throws Exception {
		web.pluginManager.exec("HttpRequestPlugin", "sendRequest", "cb", args);
		// A one-element array carries the answer out, since the anonymous Callable may only
		// capture final locals; each poll removes the message it returns.
		final String[] got = new String[1];
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				got[0] = PageBridge.poll(web);
				return got[0] != null;
			}
		});
		return got[0];
	}

	private static JSONObject ok(String answer) throws Exception {
		// In "S01", S marks success, 0 no kept callback and 1 the OK status; "S01 cb " is 7
		// characters, so substring(7) starts at the brace. The answer is the failure message, so a
		// failed check shows what came back.
		assertTrue(answer, answer.startsWith("S01 cb {"));
		return new JSONObject(answer.substring(7));
	}

	@Test
	public void sendRequestPostsToTheServerAndAnswersItsJson() throws Exception {
		String home = "[\"homePage/index\",\"post\",\"NONE_SECURITY\",{\"userID\":\"10001\"}]";
		JSONObject answer = ok(request(home));
		assertEquals("0", answer.getString("retCode"));
		String project = answer.getJSONObject("data").getJSONObject("borrow").getString("projectNo");
		// By the time the answer arrives, the wait dialog is closed again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// a reply without repcode "1" is not kept: the next call reads the server again
		server.state().find("rwxList", "projectNo", project).put("projectName", "改名后的项目");
		assertEquals("改名后的项目", ok(request(home)).getJSONObject("data").getJSONObject("borrow").getString("projectName"));
	}

	@Test
	public void repcodeOneRepliesAreCachedUntilTheNetworkGoes() throws Exception {
		// The first call passes "1" and gets 2 entries; after the server gains a third, the next
		// call still answers 2.
		assertEquals(2, ok(request(String.format(LEVY, "1"))).getJSONArray("data").length());
		server.state().list("levyTypes").put(new JSONObject().put("code", "03").put("name", "定期定额征收"));
		assertEquals(2, ok(request(String.format(LEVY, ""))).getJSONArray("data").length());
		// LevyTypeBasecodeImpl.action never shows the wait dialog
		assertNull(ShadowDialog.getLatestDialog());

		ConnectivityManager cm = (ConnectivityManager) news.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// The active network is saved first so the test can restore it afterwards.
		shadowOf(cm).setActiveNetworkInfo(null);
		// Offline, the call fails with status 9, error, and the access-error text after the "s"
		// that marks a string payload.
		assertEquals("F09 cb s" + news.getString(R.string.error_access_server), request(String.format(LEVY, "")));
		shadowOf(cm).setActiveNetworkInfo(net);
		// going offline emptied the cache
		assertEquals(3, ok(request(String.format(LEVY, ""))).getJSONArray("data").length());
	}

	@Test
	public void aReplyThatIsNoJsonIsADataFormatError() throws Exception {
		// Only three arguments: a GET to a test server page whose reply is no JSON.
		assertEquals("F09 cb s" + news.getString(R.string.error_data_format),
				request("[\"" + server.url("/yeepay/page") + "\",\"get\",\"NONE_SECURITY\"]"));
	}

	@Test
	public void getVersionInfoAnswersTheSystemAndAppVersions() throws Exception {
		JSONObject v = ok(exec("VersionPlugin", "getVersionInfo", "[]"));
		assertEquals(Build.VERSION.SDK_INT, v.getInt("systemVersion"));
		// The keys are spelled appVerionCode and appVerionName, as the plugin answers them.
		assertEquals(1, v.getInt("appVerionCode"));
		assertEquals("1.0", v.getString("appVerionName"));
	}

	@Test
	public void modifyPsdOpensThePasswordScreenInApp() throws Exception {
		exec("CallActivityAndNativeDatePlugin", "modifyPsd", "[]");
		Intent next = nextIntent();
		assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
		// The default false makes a missing extra fail the check.
		assertTrue(next.getBooleanExtra("inApp", false));
	}

	@Test
	public void downLoadFileLeavesTheCallbackWithTheScreen() throws Exception {
		assertNull(exec("CallActivityAndNativeDatePlugin", "downLoadFile", "[]"));
		// The field is private, so reflection reads it; the kept context carries the id given to
		// exec.
		Field kept = CordovaWebViewActivity.class.getDeclaredField("myCallbackContext");
		kept.setAccessible(true);
		assertEquals("cb", ((CallbackContext) kept.get(news)).getCallbackId());
	}

	@Test
	public void changeTitleSetsTheTitleBar() throws Exception {
		assertEquals("S01 cb sOK", exec("CallActivityAndNativeDatePlugin", "changeTitle", "[\"标题\"]"));
		assertEquals("标题", ((TextView) news.getActionBar().getCustomView().findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void actionsThatOnlyAnswerOrDoNothing() throws Exception {
		assertNull(exec("CallActivityAndNativeDatePlugin", "userinfo", "[]"));
		assertEquals("S01 cb sOK", exec("CallActivityAndNativeDatePlugin", "photoBrowser", "[]"));
		assertEquals("S01 cb sOK", exec("JSService", "showNavigationBar", "[]"));
		// logoutApp only shows its alert; NativePlugin does nothing: the page is told the action is unknown
		assertNull(exec("CallActivityAndNativeDatePlugin", "logoutApp", "[]"));
		// F07 is Cordova's invalid-action status.
		assertEquals("F07 cb sInvalid action", exec("NativePlugin", "anything", "[]"));
		// The alert from logoutApp leaves the screen open.
		assertFalse(news.isFinishing());
	}
}
