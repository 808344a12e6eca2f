/*
 * Checks the identity-and-contacts forms of the goods-instalment products, opened from the loan's
 * progress screen through its unit row. open asserts which form class that row starts, and save
 * fills the form with CertTestBase.fill and submits it. save then expects the workerAuth flag and
 * the materials screen as the next intent. Filled text reads "测试" plus the field's resource name,
 * which the tests look for in the server's work record or in a reopened form.
 */
package com.ixlavik.yasinP2P.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.LlgAndGkxInSchoolActivity;
import com.ixlavik.yasinP2P.activity.LlgAndGkxOnjobActivity;
import com.ixlavik.yasinP2P.activity.UseMaterialSubmitActivity;

import org.json.JSONObject;
import org.junit.Test;

/** Identity, home and contacts of the goods-instalment products (购开心, 零立购). */
public class IdentityTest extends CertTestBase {
	/**
	 * The loan's product and isstudnet choose the form: "2" gives the in-school form and "1" the
	 * employed one.
	 */
	private Activity open(JSONObject loan, String isstudnet, Class<?> form) throws Exception {
		click(apply(loan, isstudnet), R.id.rela_dwxxrz);
		Activity a = next();
		assertTrue(form.isInstance(a));
		return a;
	}

	private static void save(Activity form, JSONObject loan) throws Exception {
		fill(form);
		click(form, R.id.info_input_next);
		says("提交成功");
		assertFlag(loan, "workerAuth");
		assertEquals(UseMaterialSubmitActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void studentOfLlgSavesIdentityAndContacts() throws Exception {
		JSONObject loan = loan(7);
		save(open(loan, "2", LlgAndGkxInSchoolActivity.class), loan);
		assertEquals("测试ed_school_name", saved(loan, "work", "companyName"));
	}

	@Test
	public void employedGkxSavesAndTheNextLoadShowsIt() throws Exception {
		// This screen asks for its data with a trailing space in the method name
		JSONObject loan = loan(3);
		save(open(loan, "1", LlgAndGkxOnjobActivity.class), loan);
		// Reopening the form loads the saved values back from the server.
		Activity again = open(loan, "1", LlgAndGkxOnjobActivity.class);
		assertEquals("测试ed_unit_name", ((EditText) again.findViewById(R.id.ed_unit_name)).getText().toString());
	}

	@Test
	public void aWrongIdNumberIsRefused() throws Exception {
		// With the seed user's real name and ID number cleared, the form needs them typed. A
		// ten-character ID number is then refused at once.
		server.state().user("10001").put("realName", "").put("idCardNo", "");
		Activity a = open(loan(3), "2", LlgAndGkxInSchoolActivity.class);
		type(a, R.id.ed_detail_realName, "李娜");
		type(a, R.id.ed_detail_idcard, "1101051988");
		click(a, R.id.info_input_next);
		assertEquals("请输入正确的身份证!", toast());
	}
}
