/*
 * Checks each product's personal-information form. save opens the form from the progress screen's
 * personal row, asserts its class, fills it with CertTestBase.fill and saves it. save then returns
 * the intent of the next screen, and opens compares that intent with the expected unit form. The
 * product given to loan() and the isstudnet extra together choose both forms; loan 6 with "2", for
 * example, reaches the GKX form and then the student unit form. Saved values are read back from
 * the loan's personal record on the server.
 */
package com.ixlavik.yasinP2P.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.GKXCertificationActivity;
import com.ixlavik.yasinP2P.activity.JSDCertificationActivity;
import com.ixlavik.yasinP2P.activity.QHBCertificationActivity;
import com.ixlavik.yasinP2P.activity.SXDCertificationActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitGKXActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitJSDActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitQHBActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitSXDActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitStudentctivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitXXLActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitWKXActivity;
import com.ixlavik.yasinP2P.activity.WKXCertificationActivity;
import com.ixlavik.yasinP2P.activity.XXLCertificationActivity;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;

/** Each product's personal form, opened from the application's progress, saves and opens the unit form. */
public class PersonalTest extends CertTestBase {
	/** Opens the personal form of the loan from its progress screen, fills and saves it: the screen it opens next. */
	private Intent save(JSONObject loan, String isstudnet, Class<?> form) throws Exception {
		click(apply(loan, isstudnet), R.id.rela_grxxrz);
		Activity a = next();
		assertTrue(form.isInstance(a));
		fill(a);
		click(a, R.id.next_step);
		says("保存信息成功");
		assertFlag(loan, "userAuth");
		return nextIntent();
	}

	private static void opens(Intent next, Class<?> screen) {
		assertEquals(screen.getName(), next.getComponent().getClassName());
	}

	/**
	 * fill writes "测试" plus the field's resource name, so the address field is saved as
	 * "测试address". A fresh form for the same borrowID loads that value back.
	 */
	@Test
	public void qhbSavesAndTheNextLoadShowsIt() throws Exception {
		JSONObject loan = loan(1);
		opens(save(loan, "1", QHBCertificationActivity.class), VerifiedUnitQHBActivity.class);
		assertEquals("测试address", saved(loan, "personal", "presentAddress"));
		Activity again = start(QHBCertificationActivity.class, new Intent().putExtra("borrowID", loan.getString("borrowId")));
		assertEquals("测试address", ((EditText) again.findViewById(R.id.address)).getText().toString());
	}

	@Test
	public void xxlSavesAndOpensTheUnitForm() throws Exception {
		opens(save(loan(2), "1", XXLCertificationActivity.class), VerifiedUnitXXLActivity.class);
	}

	/**
	 * The loan starts with a personal record that holds only an address and no marital status. The
	 * form must still load and show that address.
	 */
	@Test
	public void xxlFormShowsSavedDataWithoutAMaritalStatus() throws Exception {
		JSONObject loan = loan(2).put("personal", new JSONObject().put("presentAddress", "北京市朝阳区"));
		click(apply(loan, "1"), R.id.rela_grxxrz);
		final Activity a = next();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "北京市朝阳区".equals(text(a, R.id.address));
			}
		});
	}

	@Test
	public void wkxStudentSavesAndOpensTheSchoolForm() throws Exception {
		opens(save(loan(6), "2", GKXCertificationActivity.class), VerifiedUnitStudentctivity.class);
	}

	@Test
	public void sxdSavesAndOpensTheUnitForm() throws Exception {
		opens(save(loan(4), "1", SXDCertificationActivity.class), VerifiedUnitSXDActivity.class);
	}

	@Test
	public void jsdSavesWithItsCollateral() throws Exception {
		JSONObject loan = loan(5);
		opens(save(loan, "1", JSDCertificationActivity.class), VerifiedUnitJSDActivity.class);
		assertEquals("测试property_owner", saved(loan, "personal", "property_owner"));
	}

	@Test
	public void wkxOwnScreenSavesWithTheHouseholdAddressChosen() throws Exception {
		// Unreached (only the old loan detail opens it)
		loggedIn();
		JSONObject loan = loan(6);
		Activity a = start(WKXCertificationActivity.class, new Intent().putExtra("borrowID", loan.getString("borrowId")));
		fill(a);
		click(a, R.id.next_step);
		says("保存信息成功");
		opens(nextIntent(), VerifiedUnitWKXActivity.class);
		// fill picks the first real choice of each spinner, so a household city is chosen and its
		// code is saved.
		assertFalse(saved(loan, "personal", "cityCode").isEmpty());
	}

	@Test
	public void aMemberWithoutRealNameMustGiveIt() throws Exception {
		// Clearing the seed user's real name and ID number makes the form ask for them, and saving
		// it unfilled is refused at once.
		server.state().user("10001").put("realName", "").put("idCardNo", "");
		click(apply(loan(1), "1"), R.id.rela_grxxrz);
		Activity a = next();
		click(a, R.id.next_step);
		assertEquals("真实姓名不能为空", toast());
	}
}
