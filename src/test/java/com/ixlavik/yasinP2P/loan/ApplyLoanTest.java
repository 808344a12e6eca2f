/*
 * Drives the application-progress screen against the test server's seeded loan records, which each
 * test reads and edits directly through loan(). The first test takes loan 30001 from one step of
 * three done to a full submit, then checks that a second submit is refused. The second test shows
 * that submitting an ID the server has no record of is refused.
 */
package com.ixlavik.yasinP2P.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.ApplyLoanActivity;
import com.ixlavik.yasinP2P.activity.LoancounterActivity;
import com.ixlavik.yasinP2P.activity.SubmitScucessActivity;
import com.ixlavik.yasinP2P.activity.XXLCertificationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The application's progress (ApplyLoanActivity) and its final submit. */
public class ApplyLoanTest extends LoanTestBase {

	@Test
	public void followTheProgressAndSubmitTheApplication() throws Exception {
		loggedIn();
		// the seed's 薪享乐 application 30001: personal step done, unit step and materials not yet
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ApplyLoanActivity.class).putExtra("borrowID", "30001")
				.putExtra("loantype", "2").putExtra("borrowTypeFlag", "1").putExtra("dtype", "xxl_day").putExtra("isstudnet", "1");
		ActivityController<ApplyLoanActivity> c = Robolectric.buildActivity(ApplyLoanActivity.class, open).setup();
		settle();
		ApplyLoanActivity a = c.get();
		assertEquals("已完成", text(a, R.id.tv_user_sfwc));
		assertEquals("未完成", text(a, R.id.tv_unit_sfwc));
		// 33.33% is one step of three done: 1 / 3 = 0.3333, shown with two decimals.
		assertEquals("33.33%", text(a, R.id.tv_applyloan_jd));
		// Both the materials step and the final submit are refused while earlier steps are still
		// open, and each has its own message.
		refused(a, R.id.rela_rzclsc, "请您先进行个人认证和单位认证");
		refused(a, R.id.tv_apply_loan, "请您先进行个人借款资料填写认证");
		click(a, R.id.ll_jsq);
		assertEquals(LoancounterActivity.class.getName(), nextIntent().getComponent().getClassName());
		click(a, R.id.rela_grxxrz);
		Intent personal = nextIntent();
		assertEquals(XXLCertificationActivity.class.getName(), personal.getComponent().getClassName());
		assertEquals("30001", personal.getStringExtra("borrowID"));
		// the unit step and the uploads (their own screens) are done meanwhile; back here the progress is full
		loan("30001").put("workerAuth", "1").put("docUploadSuccess", "1");
		// Changing the server record does not move the labels by itself. The pause and resume
		// cycle makes the screen load its progress again, and with all three steps done it shows
		// 100%.
		c.pause().resume();
		settle();
		assertEquals("100.00%", text(a, R.id.tv_applyloan_jd));
		click(a, R.id.tv_apply_loan);
		Activity done = next();
		assertTrue(done instanceof SubmitScucessActivity);
		assertEquals("了解详情请到个人中心>我的借款中进行查看", text(done, R.id.tv_aram));
		JSONObject loan = loan("30001");
		// The submit is recorded on the same server record the test edited above.
		assertEquals("1", loan.getString("submitted"));
		click(done, R.id.tv_return_homepager);
		// Returning home from the success screen finishes it together with the progress screen
		// beneath it.
		assertTrue(done.isFinishing() && a.isFinishing());
		// a second submit of the same application is refused by the server
		refused(a, R.id.tv_apply_loan, "该借款已提交审核");
	}

	@Test
	public void anApplicationTheServerDoesNotKnowIsRefusedOnSubmit() throws Exception {
		loggedIn();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ApplyLoanActivity.class).putExtra("borrowID", "39999")
				.putExtra("loantype", "2").putExtra("borrowTypeFlag", "1").putExtra("dtype", "xxl_day").putExtra("isstudnet", "1");
		ApplyLoanActivity a = Robolectric.buildActivity(ApplyLoanActivity.class, open).setup().get();
		settle();
		// Loan 39999 is not in the seed, yet the screen still opens; only the submit reports the
		// missing record.
		refused(a, R.id.tv_apply_loan, "借款信息不存在");
	}
}
