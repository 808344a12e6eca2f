/*
 * Exercises the materials list and its picture upload screen for loans that loan() creates in
 * server state. materials starts the list directly the way a unit form would, and row reads a text
 * view from one row of ll_show. docs returns the loan's docs array from the server, which each
 * upload extends and each delete shrinks. uploadTheAlbumsFirstPicture goes through the choice
 * dialog and the album screen, then hands the album's result back to the upload screen by hand
 * before posting.
 */
package com.ixlavik.yasinP2P.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.PhoteListActivity;
import com.ixlavik.yasinP2P.activity.ShowBigPic;
import com.ixlavik.yasinP2P.activity.SubmitScucessActivity;
import com.ixlavik.yasinP2P.activity.UploadImgActivity;
import com.ixlavik.yasinP2P.activity.UseMaterialSubmitActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The materials of an application, their pictures uploaded, deleted and seen full size. */
public class MaterialsTest extends CertTestBase {
	/** The materials screen of the loan, as a unit form opens it. */
	private Activity materials(JSONObject loan) throws Exception {
		loggedIn();
		return start(UseMaterialSubmitActivity.class, new Intent().putExtra("borrowId", loan.getString("borrowId"))
				.putExtra("borrowTypeFlag", loan.getString("borrowTypeFlag")).putExtra("dtype", loan.getString("dtype")));
	}

	/**
	 * Row i is the i-th child of the ll_show container, and id picks the text view inside that
	 * row.
	 */
	private static String row(Activity a, int i, int id) {
		return ((TextView) ((ViewGroup) a.findViewById(R.id.ll_show)).getChildAt(i).findViewById(id)).getText().toString();
	}

	/**
	 * optJSONArray gives null while the loan has never had a doc, so callers read it only after an
	 * upload.
	 */
	private static JSONArray docs(JSONObject loan) throws Exception {
		return server.state().find("loans", "borrowId", loan.getString("borrowId")).optJSONArray("docs");
	}

	/**
	 * For loan 1 with both auth flags set, submit stays disabled until items 1 and 2 have
	 * pictures. After that, submitting finishes the screen, opens SubmitScucessActivity and sets
	 * the submitted flag.
	 */
	@Test
	public void theProductsItemsAreListedAndTheApplicationIsSubmittedOnceAllAreThere() throws Exception {
		JSONObject loan = loan(1).put("userAuth", "1").put("workerAuth", "1");
		click(apply(loan, "1"), R.id.rela_rzclsc);
		Activity a = next();
		assertEquals("身份证正反面", row(a, 0, R.id.tv_name));
		assertEquals("请上传", row(a, 1, R.id.tv_number));
		assertFalse(a.findViewById(R.id.tv_tj).isEnabled());
		((ViewGroup) a.findViewById(R.id.ll_show)).getChildAt(1).performClick();
		// Clicking row 1 sends an intent for the upload screen, titled with that item's name.
		Intent upload = nextIntent();
		assertEquals(UploadImgActivity.class.getName(), upload.getComponent().getClassName());
		assertEquals("学生证", upload.getStringExtra("title"));
		// The pictures go straight to the server, and a fresh materials screen then reads the new
		// counts and enables submit.
		upload(loan, "1");
		upload(loan, "2");
		final Activity again = materials(loan);
		assertEquals("已1张", row(again, 1, R.id.tv_number));
		assertFlag(loan, "docUploadSuccess");
		click(again, R.id.tv_tj);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return again.isFinishing();
			}
		});
		assertEquals(SubmitScucessActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertFlag(loan, "submitted");
	}

	/** Picks the album's first picture on the upload screen and uploads it. */
	private static void uploadTheAlbumsFirstPicture(UploadImgActivity up) throws Exception {
		((GridView) up.findViewById(R.id.gv_zqsc)).performItemClick(null, 0, 0);
		// Item 1 of the choice dialog is the album. The album is started here from the intent the
		// upload screen sent, not by Robolectric.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = nextIntent();
		PhoteListActivity album = start(PhoteListActivity.class, pick);
		((GridView) album.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
		click(album, R.id.button3);
		// Because the album was started here rather than by the upload screen, its result is
		// delivered with receiveResult as the answer to that same pick intent.
		shadowOf(up).receiveResult(pick, Activity.RESULT_OK, shadowOf(album).getResultIntent());
		click(up, R.id.post_llt);
		says("提交成功");
	}

	@Test
	public void aPictureFromTheAlbumIsUploadedListedAndDeleted() throws Exception {
		JSONObject loan = loan(2);
		((ViewGroup) materials(loan).findViewById(R.id.ll_show)).getChildAt(0).performClick();
		UploadImgActivity up = (UploadImgActivity) next();
		// Posting with no picture chosen is refused at once.
		click(up, R.id.post_llt);
		assertEquals("请至少选择一张照片", toast());
		GridView grid = (GridView) up.findViewById(R.id.gv_zqsc);
		grid.performItemClick(null, 0, 0);
		// No picture has been written yet and storage is not mounted, so choosing the album toasts
		// that there is no SD card.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("SD卡不存在", toast());

		picture("DCIM/Camera", "card.png");
		uploadTheAlbumsFirstPicture(up);
		assertEquals(1, docs(loan).length());

		// A second upload screen with the same intent loads the uploaded picture back from the
		// server.
		Activity again = start(UploadImgActivity.class, up.getIntent());
		final ViewGroup shown = (ViewGroup) again.findViewById(R.id.ll_show_alluploadimage);
		assertEquals(1, shown.getChildCount());
		((ViewGroup) shown.getChildAt(0)).getChildAt(1).performClick();
		// Each shown picture's second child asks to delete it. The positive button removes it from
		// the screen, and the server's docs follow.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shown.getChildCount() == 0;
			}
		});
		assertEquals(0, docs(loan).length());
	}

	@Test
	public void anAlbumPictureSentAsItIsStaysOnTheDevice() throws Exception {
		JSONObject loan = loan(2);
		((ViewGroup) materials(loan).findViewById(R.id.ll_show)).getChildAt(0).performClick();
		UploadImgActivity up = (UploadImgActivity) next();
		// The album picture has an upper-case PNG name, and it is uploaded as it is. The file must
		// still exist afterwards.
		File photo = picture("DCIM/Camera", "IMG_0001.PNG");
		uploadTheAlbumsFirstPicture(up);
		assertEquals(1, docs(loan).length());
		assertTrue(photo.exists());
	}

	@Test
	public void anUploadedPictureIsSeenFullSize() throws Exception {
		JSONObject loan = loan(2);
		loggedIn();
		upload(loan, "3");
		Activity up = start(UploadImgActivity.class, new Intent().putExtra("borrowId", loan.getString("borrowId"))
				.putExtra("borrowTypeFlag", "1").putExtra("dtype", "xxl_day").putExtra("title", "工作证明").putExtra("position", 1));
		// Each uploaded picture is a group whose first child is the thumbnail and whose second
		// child is the delete control.
		View thumb = ((ViewGroup) ((ViewGroup) up.findViewById(R.id.ll_show_alluploadimage)).getChildAt(0)).getChildAt(0);
		thumb.performClick();
		ShowBigPic big = (ShowBigPic) next();
		assertEquals(1, ((ViewPager) big.findViewById(R.id.viewpager)).getAdapter().getCount());
		// The picture is served back at the path the materials list gives
		InputStream in = new URL(server.url(docs(loan).getJSONObject(0).getString("path"))).openStream();
		// picture() rewrites id3.png from the same image, and the bytes the server returns must
		// equal that file.
		assertTrue(Arrays.equals(Files.readAllBytes(picture("DCIM", "id3.png").toPath()), in.readAllBytes()));
	}
}
