/*
 * Covers the goods-instalment form for two products. The tests fill and submit it, step through
 * its validation order, preview the plan, reopen a saved application for editing, search the
 * merchants, and carry one application from the loan tab through identity and materials to
 * submission. Every check of the saved loan reads the test server's record, found by the borrowId
 * that the next screen receives. Merchant rows are picked through the shared merchant() helper,
 * which hands the picker's result back to the form.
 */
package com.ixlavik.yasinP2P.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.ApplyLoanActivity;
import com.ixlavik.yasinP2P.activity.Gkx_Wkx_LoanBasicInfoActivity;
import com.ixlavik.yasinP2P.activity.LlgAndGkxOnjobActivity;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.SubmitScucessActivity;
import com.ixlavik.yasinP2P.activity.UseMaterialSubmitActivity;
import com.ixlavik.yasinP2P.activity.UserRepayScheduleActivity;
import com.ixlavik.yasinP2P.cert.CertTestBase;

import org.json.JSONObject;
import org.junit.Test;

/** The goods-instalment form (购开心, 零立购) and its merchant picker. */
public class GoodsFormTest extends LoanTestBase {

	private static JSONObject submitted(Activity a) throws Exception {
		// A valid submit hands off to the identity screen, not the progress screen, and passes the
		// ID as borrowId; the progress screen uses borrowID.
		click(a, R.id.info_input_next);
		Intent next = nextIntent();
		assertEquals(LlgAndGkxOnjobActivity.class.getName(), next.getComponent().getClassName());
		return loan(next.getStringExtra("borrowId"));
	}

	@Test
	public void fillAndSubmitThe购开心Form() throws Exception {
		loggedIn();
		Activity a = form(Gkx_Wkx_LoanBasicInfoActivity.class, "3", "购开心");
		pick(a, R.id.loan_crowd, "在职");
		merchant(a, R.id.rela_sksh, 1);
		assertEquals("数码港（文三路店）", text(a, R.id.tv_merchant));
		// The hint shows the amount range that the picked merchant allows for the chosen customer
		// type.
		assertEquals("1000~20000元", ((EditText) a.findViewById(R.id.ed_spje)).getHint().toString());
		pick(a, R.id.loan_loan_expires, "6期");
		type(a, R.id.ed_spje, "3000");
		tick(a);
		JSONObject loan = submitted(a);
		// the loan is the goods amount plus the advance fee (rate 1.08 for 6 instalments)
		assertEquals(3240, loan.getInt("loanFunds"));
		// Merchant row 1 is stored by its code, S1001, while the form shows its name.
		assertEquals("S1001", loan.getString("coopBusiness"));
		assertEquals("6", loan.getString("borrowPeriod"));
		// A1 is the status a fresh submit leaves on the record, the same as for the basic form's
		// products.
		assertEquals("A1", loan.getString("status"));
	}

	@Test
	public void the购开心FormNamesEachMistakeAndShowsThePlan() throws Exception {
		loggedIn();
		Activity a = form(Gkx_Wkx_LoanBasicInfoActivity.class, "3", "购开心");
		// The plan link checks for a merchant before anything else.
		refused(a, R.id.iv_repayment_plan, "请输入收款商户编码");
		merchant(a, R.id.rela_sksh, 3);
		refused(a, R.id.info_input_next, "请选择客户类型");
		// students may buy for half the merchant's top amount
		pick(a, R.id.loan_crowd, "在校学生");
		assertEquals("500~2500元", ((EditText) a.findViewById(R.id.ed_spje)).getHint().toString());
		// The checks run in this order: customer type, goods amount present, period, multiple of
		// 100, the type's range, then the contract tick. Each step below clears exactly one of
		// them.
		refused(a, R.id.info_input_next, "请输入商品金额");
		type(a, R.id.ed_spje, "2450");
		refused(a, R.id.info_input_next, "请选择分期期限");
		pick(a, R.id.loan_loan_expires, "3期");
		// 2450 is inside the range but not a multiple of 100, so that check fires only once a
		// period is set.
		refused(a, R.id.info_input_next, "商品金额必须为100的倍数");
		type(a, R.id.ed_spje, "400");
		// 400 is a multiple of 100 but is below the student minimum of 500.
		refused(a, R.id.info_input_next, "借款金额需大于等于500且小于等于2500");
		type(a, R.id.ed_spje, "2000");
		refused(a, R.id.info_input_next, "请阅读并同意借款合同");
		click(a, R.id.iv_repayment_plan);
		Intent plan = nextIntent();
		assertEquals(UserRepayScheduleActivity.class.getName(), plan.getComponent().getClassName());
		// The plan gets the financed amount: 2000 of goods × 1.05 for 3 periods = 2100.
		assertEquals("2100", plan.getStringExtra("loanFunds"));
		assertEquals("3", plan.getStringExtra("borrowPeriod"));
	}

	@Test
	public void a零立购ApplicationIsEditedFromItsProgress() throws Exception {
		loggedIn();
		Activity a = form(Gkx_Wkx_LoanBasicInfoActivity.class, "7", "零立购");
		pick(a, R.id.loan_crowd, "在职");
		merchant(a, R.id.rela_sksh, 2);
		pick(a, R.id.loan_loan_expires, "6期");
		type(a, R.id.ed_spje, "5000");
		tick(a);
		// A fresh borrowId, kept so the test can check that the edit below updates this record
		// rather than adding a new one.
		String id = submitted(a).getString("borrowId");
		// 我的借款 (申请中) opens the progress; 借款标信息 leads back to the saved form
		Activity progress = start(ApplyLoanActivity.class, new Intent().putExtra("borrowID", id).putExtra("loantype", "7")
				.putExtra("borrowTypeFlag", "zero_interest_xyd").putExtra("dtype", "llg_day").putExtra("isstudnet", "1"));
		assertEquals("借款标信息", text(progress, R.id.tv_personal_certificate));
		click(progress, R.id.rela_grxxrz);
		Activity edit = next();
		// On reopening, the merchant field holds the code rather than the name, and the amount and
		// period come back from the saved form.
		assertEquals("S1002", text(edit, R.id.tv_merchant));
		assertEquals("5000", text(edit, R.id.ed_spje));
		assertTrue(String.valueOf(((android.widget.Spinner) edit.findViewById(R.id.loan_loan_expires)).getSelectedItem()).contains("6期"));
		type(edit, R.id.ed_spje, "6000");
		tick(edit);
		JSONObject loan = submitted(edit);
		assertEquals(id, loan.getString("borrowId"));
		// 零立购 adds no advance fee here: the 6000 typed is the 6000 stored.
		assertEquals(6000, loan.getInt("loanFunds"));
	}

	@Test
	public void searchAndPickAPartnerMerchant() throws Exception {
		loggedIn();
		Activity a = form(Gkx_Wkx_LoanBasicInfoActivity.class, "3", "购开心");
		click(a, R.id.rela_sksh);
		Activity shops = opened();
		ListView list = (ListView) shops.findViewById(R.id.lv_answer);
		// The count is the adapter's rows less two, so three merchants are listed before the
		// search and one after it.
		assertEquals(3, list.getAdapter().getCount() - 2);
		type(shops, R.id.ed_serch, "书店");
		click(shops, R.id.iv_serch);
		assertEquals(1, list.getAdapter().getCount() - 2);
		click(shops, R.id.iv_close_a);
		Intent picked = shadowOf(shops).getResultIntent();
		// Closing after the search hands back the single remaining match with result code 102, its
		// code and name under the Gkx keys.
		assertEquals(102, shadowOf(shops).getResultCode());
		assertEquals("S1003", picked.getStringExtra("GkxCoopBusinessCode"));
		assertEquals("学府书店", picked.getStringExtra("GkxCoopBusinessName"));
	}

	@Test
	public void a购开心LoanGoesFromTheTabThroughIdentityAndMaterialsToReview() throws Exception {
		loggedIn();
		loan("30006").put("status", "D3"); // the seed user's overdue loan, repaid
		MainActivity main = loanTab();
		click(main, R.id.ll_loan_gkx);
		click(main, R.id.tv_enter);
		Activity a = next();
		pick(a, R.id.loan_crowd, "在职");
		merchant(a, R.id.rela_sksh, 1);
		pick(a, R.id.loan_loan_expires, "6期");
		type(a, R.id.ed_spje, "3000");
		tick(a);
		click(a, R.id.info_input_next);
		// the identity step, as the form opens it
		Activity identity = next();
		assertTrue(identity instanceof LlgAndGkxOnjobActivity);
		// The record is looked up only once; later assertions read the same object, which the
		// server changes in place.
		JSONObject loan = loan(identity.getIntent().getStringExtra("borrowId"));
		CertTestBase.fill(identity);
		click(identity, R.id.info_input_next);
		assertEquals(UseMaterialSubmitActivity.class.getName(), nextIntent().getComponent().getClassName());
		// 我的借款 (补充资料) opens the progress: the materials open, and once they are there the loan is submitted
		Activity progress = start(ApplyLoanActivity.class, new Intent().putExtra("borrowID", loan.getString("borrowId"))
				.putExtra("loantype", "3").putExtra("borrowTypeFlag", "gkx_month_xyd").putExtra("dtype", "gkx_day")
				.putExtra("isstudnet", "1"));
		// The materials row opens the upload screen again, this time from the progress screen.
		click(progress, R.id.rela_rzclsc);
		assertEquals(UseMaterialSubmitActivity.class.getName(), nextIntent().getComponent().getClassName());
		CertTestBase.upload(loan, "1");
		CertTestBase.upload(loan, "3");
		// The progress screen is restarted with its own intent so that it reads the uploaded
		// materials before the submit.
		progress = start(ApplyLoanActivity.class, progress.getIntent());
		click(progress, R.id.tv_apply_loan);
		assertEquals(SubmitScucessActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertEquals("1", loan.getString("submitted"));
	}
}
