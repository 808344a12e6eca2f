/*
 * Checks each product's unit form, for work or for school, opened from the progress screen's unit
 * row. open asserts which form class the loan's product and isstudnet choose. save fills and
 * submits the form, expects the workerAuth flag, and checks that the next screen is the materials
 * list for the same dtype and borrowId. Where a value is read back, it comes from the loan's work
 * record, whose filled text is "测试" plus the field's resource name.
 */
package com.ixlavik.yasinP2P.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.UseMaterialSubmitActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitGKXActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitJSDActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitQHBActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitSXDActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitStudentctivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitWKXActivity;
import com.ixlavik.yasinP2P.activity.VerifiedUnitXXLActivity;

import org.json.JSONObject;
import org.junit.Test;

/** L19a–g: each unit (work or school) form, opened from the application's progress, saves and opens the materials. */
public class UnitTest extends CertTestBase {
	/** Fills and saves the form; it opens the materials screen of the loan's product. */
	private static void save(Activity form, JSONObject loan) throws Exception {
		fill(form);
		click(form, R.id.info_input_next);
		says("提交成功");
		assertFlag(loan, "workerAuth");
		Intent next = nextIntent();
		assertEquals(UseMaterialSubmitActivity.class.getName(), next.getComponent().getClassName());
		// Both extras must carry the loan's own values, so that the materials screen opens for
		// this loan and product.
		assertEquals(loan.getString("dtype"), next.getStringExtra("dtype"));
		assertEquals(loan.getString("borrowId"), next.getStringExtra("borrowId"));
	}

	/** The unit form the progress screen opens for the loan. */
	private Activity open(JSONObject loan, String isstudnet, Class<?> form) throws Exception {
		click(apply(loan, isstudnet), R.id.rela_dwxxrz);
		Activity a = next();
		assertTrue(form.isInstance(a));
		return a;
	}

	/**
	 * For loan 1, the employed choice opens the QHB form, which asks for a school name. That name
	 * is saved as companyName and is shown again when the form is reopened.
	 */
	@Test
	public void qhbSchoolSavesAndTheNextLoadShowsIt() throws Exception {
		JSONObject loan = loan(1);
		save(open(loan, "1", VerifiedUnitQHBActivity.class), loan);
		assertEquals("测试ed_please_fill_school_name", saved(loan, "work", "companyName"));
		Activity again = open(loan, "1", VerifiedUnitQHBActivity.class);
		assertEquals("测试ed_please_fill_school_name",
				((EditText) again.findViewById(R.id.ed_please_fill_school_name)).getText().toString());
	}

	@Test
	public void xxlUnitSaves() throws Exception {
		JSONObject loan = loan(2);
		save(open(loan, "1", VerifiedUnitXXLActivity.class), loan);
	}

	/**
	 * Loan 6 opens the GKX unit form when employed, and the student form when isstudnet is "2".
	 */
	@Test
	public void wkxOnJobUnitSaves() throws Exception {
		JSONObject loan = loan(6);
		save(open(loan, "1", VerifiedUnitGKXActivity.class), loan);
	}

	@Test
	public void wkxStudentSchoolSaves() throws Exception {
		JSONObject loan = loan(6);
		save(open(loan, "2", VerifiedUnitStudentctivity.class), loan);
	}

	@Test
	public void sxdUnitSaves() throws Exception {
		JSONObject loan = loan(4);
		save(open(loan, "1", VerifiedUnitSXDActivity.class), loan);
	}

	@Test
	public void jsdBusinessSaves() throws Exception {
		JSONObject loan = loan(5);
		save(open(loan, "1", VerifiedUnitJSDActivity.class), loan);
		assertEquals("测试ed_unit_main_business", saved(loan, "work", "mainBusiness"));
	}

	@Test
	public void wkxOwnUnitScreenSaves() throws Exception {
		// Unreached: only the unreached WKX personal screen opens it
		loggedIn();
		JSONObject loan = loan(6);
		// Only borrowId is passed, yet save still expects the materials intent to carry the loan's
		// dtype.
		save(start(VerifiedUnitWKXActivity.class, new Intent().putExtra("borrowId", loan.getString("borrowId"))), loan);
		// the payday way is the chosen way's code, not the payday
		assertEquals("2", saved(loan, "work", "paydayWay"));
	}
}
