/*
 * Robolectric tests cover the message centre, the news lists by category and the news page, driven
 * through the app's screens against the fake server state. first() waits until a list holds a real
 * row and returns position 1, the first item after the header. category() taps a NoticeActivity
 * entry and returns the news list on the screen it starts. Pages that show a news text are read
 * through HomeTest.shown, which returns the loaded HTML or null. Each test edits the server state
 * before opening a list, so the list's fetch reflects the change.
 */
package com.ixlavik.yasinP2P.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ixlavik.yasinP2P.AppTestBase;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.CordovaWebViewActivity;
import com.ixlavik.yasinP2P.activity.IntoWhitchUi;
import com.ixlavik.yasinP2P.activity.LoginActivity;
import com.ixlavik.yasinP2P.activity.MessageActivity;
import com.ixlavik.yasinP2P.activity.NoticeActivity;
import com.ixlavik.yasinP2P.entity.getNewsList.NewsListItem;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Message centre, news by category and the news page. */
public class NewsTest extends AppTestBase {

	/** The list's first item (after the pull-to-refresh header) once it has one. */
	private static NewsListItem first(final ListView list) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The count includes two list decorations besides the items, as the invest tests'
				// "n + 2" counts show, so more than two means at least one item arrived.
				return list.getAdapter().getCount() > 2;
			}
		});
		return (NewsListItem) list.getItemAtPosition(1);
	}

	/** NoticeActivity's entry opens the news list of its category. */
	private static ListView category(int entry) throws Exception {
		click(start(NoticeActivity.class), entry);
		// next() gives the screen the entry started; its news_list is the list returned.
		return (ListView) next().findViewById(R.id.news_list);
	}

	@Test
	public void messageCentreListsNoticesAndMySiteMessages() throws Exception {
		// A visitor who browses without logging in
		click(start(IntoWhitchUi.class), R.id.tv_tourist);
		Activity main = next();
		click(main, R.id.ll_menu_4);
		click(main, R.id.more_message);
		MessageActivity centre = (MessageActivity) next();
		// The visitor sees the public notices without logging in.
		assertEquals("五一假期充值提现安排", first((ListView) centre.findViewById(R.id.xlist_message)).getTitle());
		// My messages need a login
		click(centre, R.id.iv_message_tx);
		assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
		// After login, a second tap on the same centre opens the personal messages instead of the
		// login screen.
		loggedIn();
		click(centre, R.id.iv_message_tx);
		ListView mine = (ListView) centre.findViewById(R.id.xlist_message_tx);
		NewsListItem unread = first(mine);
		assertEquals("您的借款申请已提交", unread.getTitle());
		// An isNew of "0" marks the message as unread in the server data.
		assertEquals("0", unread.getIsNew());
		// Opening it shows the message and reports it read
		mine.performItemClick(null, 1, 0);
		Intent page = nextIntent();
		assertEquals(CordovaWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(unread.getContent(), page.getStringExtra("content"));
		// The server record is watched directly: the wait ends once the app has reported the
		// message read and isNew is no longer "0".
		final JSONObject message = server.state().find("siteMessages", "newsID", "101");
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !message.optString("isNew").equals("0");
			}
		});
	}

	@Test
	public void newsOfACategoryOpenWithTheirText() throws Exception {
		ListView news = category(R.id.relayout_news);
		assertEquals("平台累计成交突破一亿元", first(news).getTitle());
		// Position 1 opens the first news item, whose page then loads its text from the server.
		news.performItemClick(null, 1, 0);
		assertTrue(HomeTest.shown(next()).contains("感谢各位用户的支持"));
	}

	@Test
	public void emptyCategorySaysNoData() throws Exception {
		// With newsList emptied, any category's request returns nothing, and the app answers with
		// the "暂无数据" toast.
		server.state().data.put("newsList", new JSONArray());
		category(R.id.relyout_information);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "暂无数据".equals(toast());
			}
		});
	}

	@Test
	public void newsWithoutTextSaysTheRequestFailed() throws Exception {
		// Emptying news 1's content makes the page's text request fail; the test then taps
		// position 2, the second row of the notice list.
		server.state().find("newsList", "newsID", "1").put("content", "");
		ListView notices = category(R.id.relyout_notice);
		first(notices);
		notices.performItemClick(null, 2, 0);
		Activity page = next();
		assertEquals("请求通知公告失败", toast());
		// The failed page never loaded HTML, so HomeTest.shown gives null.
		assertEquals(null, HomeTest.shown(page));
		// the message names the news' own category
		server.state().find("newsList", "newsID", "3").put("content", "");
		ListView news = category(R.id.relayout_news);
		first(news);
		news.performItemClick(null, 1, 0);
		next();
		// The same failure on a company-news item yields a toast that names that category.
		assertEquals("请求公司新闻失败", toast());
	}
}
