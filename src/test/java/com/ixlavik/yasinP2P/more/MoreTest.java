/*
 * Walks the 更多 tab and the screens it leads to, checking their texts, the intents they fire, and
 * what the stub server keeps or serves. Robolectric records started activities without launching
 * them, so where a screen needs the intent its caller built, the test starts it with that intent.
 * moreTab() clears the recorded starts, so each nextIntent() after it refers only to the test's
 * own clicks. Main-looper work and server answers are awaited through waitUntil or by idling the
 * looper.
 */
package com.ixlavik.yasinP2P.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlavik.yasinP2P.AppTestBase;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.FeedbackActivity;
import com.ixlavik.yasinP2P.activity.HelpCenterActivity;
import com.ixlavik.yasinP2P.activity.HelpCenterActivityNew;
import com.ixlavik.yasinP2P.activity.HelpCenterActivity_two_detail;
import com.ixlavik.yasinP2P.activity.HelpCenterWebView;
import com.ixlavik.yasinP2P.activity.HelpSecondLevelActivity;
import com.ixlavik.yasinP2P.activity.IntroduceActivity;
import com.ixlavik.yasinP2P.activity.InvateRegistActivity;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.MessageActivity;
import com.ixlavik.yasinP2P.activity.RelationUsActivity;
import com.ixlavik.yasinP2P.activity.Showpdf;
import com.ixlavik.yasinP2P.activity.UpdateApkActivity;
import com.ixlavik.yasinP2P.activity.UpdateApkActivity_Dialog;
import com.ixlavik.yasinP2P.utils.ScreenDimenUtil;
import com.poqop.document.DocumentView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class MoreTest extends AppTestBase {

	/** The app's main screen showing its last tab, 更多. */
	private static MainActivity moreTab() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.ll_menu_4);
		// Running pending transactions puts the tab's fragment views in place, so the click
		// targets exist.
		main.getSupportFragmentManager().executePendingTransactions();
		// Clears starts recorded while opening the main screen, so the next nextIntent() belongs
		// to the test's own click.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return main;
	}

	private static String title(Activity a) {
		// Screens show their title in a custom action-bar view, so the text is read from that
		// view's title field.
		return ((TextView) a.getActionBar().getCustomView().findViewById(R.id.title)).getText().toString();
	}


	@Test
	public void moreTabShowsTheVersionAndOpensItsScreens() throws Exception {
		MainActivity main = moreTab();
		assertEquals("当前版本号为：1", text(main, R.id.now_vison));
		// entries and screens are parallel: the i-th row must open the i-th activity, so both
		// arrays must change together.
		int[] entries = { R.id.more_helpcenter, R.id.more_about_us, R.id.more_feelback, R.id.more_contact, R.id.more_message,
				R.id.rela_yazc };
		Class<?>[] screens = { HelpCenterActivityNew.class, IntroduceActivity.class, FeedbackActivity.class,
				RelationUsActivity.class, MessageActivity.class, InvateRegistActivity.class };
		for (int i = 0; i < entries.length; i++) {
			click(main, entries[i]);
			assertEquals(screens[i].getName(), nextIntent().getComponent().getClassName());
		}
	}

	@Test
	public void helpCentreTopicShowsTheServersQuestions() throws Exception {
		click(moreTab(), R.id.more_helpcenter);
		Activity help = next();
		ExpandableListView groups = (ExpandableListView) help.findViewById(R.id.help_expandalistview);
		assertEquals("产品介绍", groups.getExpandableListAdapter().getGroup(0));
		// The group must be expanded for its children to have a flat position; the click then
		// targets the second child of the first group.
		groups.expandGroup(0);
		groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
		final Activity detail = next();
		assertEquals("任我选", title(detail));
		final ExpandableListView qa = (ExpandableListView) detail.findViewById(R.id.help_expandalistview);
		// The detail screen's questions come from the server, so its adapter is absent until the
		// answer arrives.
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return qa.getExpandableListAdapter() != null;
			}
		});
		ExpandableListAdapter a = qa.getExpandableListAdapter();
		assertEquals(2, a.getGroupCount());
		assertEquals("什么是任我选？", a.getGroup(0));
		// Child 0 of group 1 is the answer to the second question.
		assertEquals("100元起投，按100元的整数倍递增。", a.getChild(1, 0));

		// A question answered by a picture (客服热线, as the coupon screen opens a topic directly)
		final Activity phone = start(HelpCenterActivity_two_detail.class,
				new Intent().putExtra("groupname", 7).putExtra("childname", 0));
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((ExpandableListView) phone.findViewById(R.id.help_expandalistview)).getExpandableListAdapter() != null;
			}
		});
		// Here the answer is a picture: the child holds the image's URL on the stub server
		// followed by a fixed suffix.
		String image = (String) ((ExpandableListView) phone.findViewById(R.id.help_expandalistview))
				.getExpandableListAdapter().getChild(0, 0);
		assertEquals(server.url("/rwd/pic/2a8ee0.png") + "detail_imgview_jpg", image);
	}

	@Test
	public void oldHelpCentreOpensTheServedHelpPage() throws Exception {
		final HelpCenterActivity help = start(HelpCenterActivity.class);
		final ListView levels = (ListView) help.findViewById(R.id.help_listview);
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// getCount includes header and footer views, so they are subtracted to wait for
				// the two served levels.
				return levels.getCount() - levels.getHeaderViewsCount() - levels.getFooterViewsCount() == 2;
			}
		});
		levels.performItemClick(null, 1, 0);
		Activity second = next();
		assertEquals("新手入门", title(second));
		ListView pages = (ListView) second.findViewById(R.id.help_second_listview);
		assertEquals(2, pages.getCount());
		// The second page of this level opens the web view under its own title.
		pages.performItemClick(null, 1, 1);
		Activity page = next();
		assertTrue(page instanceof HelpCenterWebView);
		assertEquals("如何充值", title(page));
		String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.recharge_yeepay)).getLastLoadedUrl();
		assertEquals(server.url("/rwd/help/recharge.html"), url);
		// The loaded URL is fetched here as well, to check that the stub serves the matching help
		// page.
		String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(html.contains("<h3>如何充值</h3>"));
	}

	@Test
	public void feedbackIsCheckedAndKeptByTheServer() throws Exception {
		click(moreTab(), R.id.more_feelback);
		final Activity feedback = next();
		click(feedback, R.id.tv_submit);
		assertEquals("意见不能为空", toast());
		((EditText) feedback.findViewById(R.id.ed_your_message)).setText("希望增加夜间模式");
		click(feedback, R.id.tv_submit);
		assertEquals("邮箱不能为空", toast());
		((EditText) feedback.findViewById(R.id.your_mail)).setText("zhangwei");
		click(feedback, R.id.tv_submit);
		// The email format check is awaited rather than read at once, unlike the two empty-field
		// checks above.
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "请输入正确的邮箱".equals(toast());
			}
		});
		((EditText) feedback.findViewById(R.id.your_mail)).setText("zhang.wei@example.com");
		click(feedback, R.id.tv_submit);
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Success shows an in-screen panel, not a toast, and by then the server holds the
				// feedback.
				return feedback.findViewById(R.id.rela_feedback_scucess).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(1, server.state().list("feedbacks").length());
		JSONObject kept = server.state().list("feedbacks").getJSONObject(0);
		assertEquals("希望增加夜间模式", kept.getString("content"));
		assertEquals("zhang.wei@example.com", kept.getString("contact"));
		// With no topic chosen, the stored toptopic is 无.
		assertEquals("无", kept.getString("toptopic"));
	}

	@Test
	public void aboutUsShowsTheImageAtScreenWidth() throws Exception {
		ImageView about = (ImageView) start(IntroduceActivity.class).findViewById(R.id.iv_aboutus);
		// The image is scaled to the screen width, so its intrinsic width equals the width
		// ScreenDimenUtil reports.
		assertEquals(ScreenDimenUtil.getScreenWidth(), about.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void contactUsAsksTheOtherAppsOrSaysNoneIsInstalled() throws Exception {
		Activity contact = start(RelationUsActivity.class);
		click(contact, R.id.Official_blog);
		// By default every intent is recorded even when no app handles it, so each entry's intent
		// can be checked first.
		assertEquals("http://weibo.com/example-p2p", nextIntent().getDataString());
		click(contact, R.id.Official_tellpnone);
		Intent call = nextIntent();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4001234567", call.getDataString());
		click(contact, R.id.rela_open_position);
		assertEquals("geo", nextIntent().getData().getScheme());
		click(contact, R.id.relayout_modification_password);
		assertEquals("com.tencent.mm", nextIntent().getComponent().getPackageName());

		// With activity checking on, starting an intent that no installed app resolves fails, and
		// the screen falls back to its toasts.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no map app, no WeChat
		click(contact, R.id.rela_open_position);
		assertEquals("您得先安装地图", toast());
		click(contact, R.id.relayout_modification_password);
		assertEquals("您还没安装微信!", toast());
	}

	@Test
	public void rateOpensTheStorePage() throws Exception {
		click(moreTab(), R.id.more_encouage);
		Intent store = nextIntent();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store page is addressed by the app's own package name.
		assertEquals("http://android.myapp.com/myapp/detail.htm?apkName=com.ixlavik.yasinP2P", store.getDataString());
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		// The download is saved under external storage, so storage must report as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(moreTab(), R.id.more_jxgx);
		Intent offer = nextIntent();
		// The offer intent carries the version data the update screen reads, so the screen is
		// started with it directly.
		Activity update = start(UpdateApkActivity.class, offer);
		assertEquals(View.VISIBLE, update.findViewById(R.id.ll_need_update).getVisibility());
		assertEquals("1.新增邀请注册二维码\n2.修复已知问题", text(update, R.id.tv_update_vision));
		click(update, R.id.tv_start_dw);
		assertTrue(next() instanceof UpdateApkActivity_Dialog);
		// After the download, the app hands the file to the package installer by its MIME type.
		Intent install = nextIntent();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "renwodaiUpdate.apk"), apk);
		byte[] served = new URL(offer.getStringExtra("loadUrl")).openStream().readAllBytes();
		// Equal lengths show that the whole served file was saved.
		assertEquals(served.length, apk.length());
	}

	// An offer that is not newer than the app's own version
	@Test
	public void sameVersionShowsUpToDate() throws Exception {
		// Setting the served version to 1.0 makes the offer no newer than the app's version 1, so
		// the up-to-date panel shows.
		server.state().list("versions").getJSONObject(0).put("versionCode", "1.0");
		click(moreTab(), R.id.more_jxgx);
		Activity update = start(UpdateApkActivity.class, nextIntent());
		assertEquals(View.VISIBLE, update.findViewById(R.id.ll_notupdate).getVisibility());
		assertEquals("当前的版本为：V1", text(update, R.id.now_update));
	}

	// A download that fails leaves its progress open; the user cancels it
	@Test
	public void failedDownloadIsCancelled() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Started directly with the extras the update screen would pass, but with a download URL
		// that fails.
		Activity update = start(UpdateApkActivity_Dialog.class, new Intent().putExtra("hasUpdata", "0").putExtra("policy", "1")
				.putExtra("vison", "2.0").putExtra("loadUrl", server.url("/rwd/download/missing.apk")));
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		((ProgressDialog) progress).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the cancel work posted to the main looper before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已取消下载", toast());
		// the button labelled as the update starts the download again
		assertEquals(update.getString(R.string.updDialog_update), text(update, R.id.right_btn));
		click(update, R.id.right_btn);
		shadowOf(Looper.getMainLooper()).idle();
		// The same progress dialog is shown again for the new attempt.
		assertTrue(progress.isShowing());
	}

	@Test
	public void inviteDrawsTheQrCodeOfTheInviteCode() throws Exception {
		loggedIn();
		click(moreTab(), R.id.rela_yazc);
		final Activity invite = next();
		// The QR image is saved under the logged-in user's id, here 10001.
		final File qr = new File(invite.getFilesDir(), "qr_10001.jpg");
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The wait needs both a non-empty saved file and a drawable on the image view.
				return qr.length() > 0 && ((ImageView) invite.findViewById(R.id.iv_showeweima)).getDrawable() != null;
			}
		});
	}

	@Test
	public void contractPdfIsShown() throws Exception {
		File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "contract.pdf");
		FileOutputStream out = new FileOutputStream(pdf);
		// A minimal PDF text with two page objects; the toast of 1/2 below reports the first of
		// those two pages.
		out.write("%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n2 0 obj << /Type /Page >> endobj\n%%EOF\n"
				.getBytes(StandardCharsets.ISO_8859_1));
		out.close();
		Activity show = start(Showpdf.class, new Intent().putExtra("path", pdf.getPath()));
		// Half a second of looper time lets the viewer open the file and add its document view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		FrameLayout frame = (FrameLayout) show.findViewById(R.id.fL_show_pdf);
		assertTrue(frame.getChildAt(0) instanceof DocumentView);
		assertEquals("1/2", toast());
	}
}
