package com.ixlavik.yasinP2P.cert;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixlavik.utils.UploadFileUtil;
import com.ixlavik.yasinP2P.AppTestBase;
import com.ixlavik.yasinP2P.activity.ApplyLoanActivity;
import com.ixlavik.yasinP2P.entity.confirmSubmitDoc.UpLoadFileInput;
import com.ixlavik.yasinP2P.utils.PhoteUpload_Const;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

/** The loan application's certification steps, reached from the application's progress screen. */
public abstract class CertTestBase extends AppTestBase {
	static final String ID = "11010519880214302X";
	private static final String[] FLAG = { "", "1", "1", "gkx_month_xyd", "2", "3", "wkx_month_xyd", "zero_interest_xyd" };
	private static final String[] DTYPE = { "", "qhb_day", "xxl_day", "gkx_day", "sxd_day", "jsd_day", "wkx_day", "llg_day" };

	@Before
	public void noPictureChosen() {
		// the upload screen's static list of chosen pictures outlives a test's screens
		PhoteUpload_Const.datalist.clear();
	}

	/** A new loan of the seed user being applied for (status A1), of product 1..7; its record in the server. */
	static JSONObject loan(int type) throws Exception {
		JSONObject loan = new JSONObject().put("borrowId", server.state().newId()).put("userID", "10001")
				.put("loanType", String.valueOf(type)).put("borrowTypeFlag", FLAG[type]).put("dtype", DTYPE[type])
				.put("status", "A1").put("userAuth", "0").put("workerAuth", "0").put("docUploadSuccess", "0");
		server.state().list("loans").put(loan);
		return loan;
	}

	/** The progress screen of that loan, as the product form opens it (isstudnet "2" = student). */
	ApplyLoanActivity apply(JSONObject loan, String isstudnet) throws Exception {
		loggedIn();
		return start(ApplyLoanActivity.class, new Intent().putExtra("borrowID", loan.getString("borrowId"))
				.putExtra("borrowTypeFlag", loan.getString("borrowTypeFlag")).putExtra("dtype", loan.getString("dtype"))
				.putExtra("loantype", loan.getString("loanType")).putExtra("isstudnet", isstudnet));
	}

	/** Fills every empty field with a valid value and picks the first choice of every spinner left unchosen. */
	public static void fill(Activity a) {
		// a choice may load the next spinner's choices (a province its cities): again until nothing is left
		for (int round = 0; round < 6 && (fill(a.getWindow().getDecorView()) || round < 2); round++) {
			settle();
		}
	}

	private static boolean fill(View v) {
		boolean changed = false;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				changed |= fill(((ViewGroup) v).getChildAt(i));
			}
		}
		if (v instanceof Spinner && ((Spinner) v).getSelectedItemPosition() <= 0 && ((Spinner) v).getCount() > 1) {
			((Spinner) v).setSelection(1);
			return true;
		} else if (v instanceof EditText && v.isEnabled() && ((EditText) v).getText().length() == 0) {
			int t = ((EditText) v).getInputType();
			String name = v.getResources().getResourceEntryName(v.getId());
			((EditText) v).setText(name.contains("idcard") ? ID : t == InputType.TYPE_NULL ? "2020-03-01"
					: t == InputType.TYPE_CLASS_PHONE ? "13900139000" : t == InputType.TYPE_CLASS_NUMBER ? "15"
							: (t & InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) != 0 ? "li.na@example.com" : "测试" + name);
			return true;
		}
		return changed;
	}

	/** Waits for the screen's answer to a call: the toast with this text. */
	static void says(final String text) throws Exception {
		try {
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return text.equals(toast());
				}
			});
		} catch (AssertionError e) {
			assertEquals(text, toast());
		}
	}

	/** The value the server keeps for the loan. */
	static String saved(JSONObject loan, String form, String key) throws Exception {
		return server.state().find("loans", "borrowId", loan.getString("borrowId")).getJSONObject(form).getString(key);
	}

	static void assertFlag(JSONObject loan, String flag) throws Exception {
		assertEquals("1", server.state().find("loans", "borrowId", loan.getString("borrowId")).getString(flag));
	}

	/** A small PNG picture on the device's (mounted) external storage, in the named folder. */
	static File picture(String folder, String name) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		dir.mkdirs();
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		img.setRGB(3, 3, 0x2A8EE0);
		File f = new File(dir, name);
		ImageIO.write(img, "png", f);
		return f;
	}

	/** Uploads a picture of the loan's material item as the upload screen does. */
	public static void upload(JSONObject loan, String itemId) throws Exception {
		UpLoadFileInput in = new UpLoadFileInput();
		in.setItemId(itemId);
		in.setBorrowId(loan.getString("borrowId"));
		assertEquals("0", new JSONObject(UploadFileUtil.uploadFile(picture("DCIM", "id" + itemId + ".png"), "submitDocNew", in))
				.getString("retCode"));
	}
}
