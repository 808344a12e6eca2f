/*
 * Exercises the loan calculator for three products and the repayment-plan preview of the basic
 * form. It checks each input rule by its toast and each computed monthly figure to the cent.
 */
package com.ixlavik.yasinP2P.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.LoanBasicInfoActivity;
import com.ixlavik.yasinP2P.activity.LoancounterActivity;
import com.ixlavik.yasinP2P.activity.UserRepayScheduleActivity;

import org.junit.Test;

/** The loan calculator and the repayment schedule. */
public class CalculatorTest extends LoanTestBase {

	/**
	 * Starts the calculator with only the product code, under the key loanType; the progress
	 * screen uses loantype instead.
	 */
	private static Activity calculator(String loanType) {
		return start(LoancounterActivity.class, new Intent().putExtra("loanType", loanType));
	}

	@Test
	public void countTheMonthlyRepaymentOfA趣花呗Loan() throws Exception {
		Activity a = calculator("1");
		// The checks run in this order: empty amount, then the 1000 to 10000 range, then the
		// multiple of 100. Each one refuses before any count is made.
		refused(a, R.id.tv_start_count, "请输入借款金额");
		type(a, R.id.tv_loancount_jkje, "500");
		refused(a, R.id.tv_start_count, "借款金额需大于等于1000且小于等于10000");
		type(a, R.id.tv_loancount_jkje, "1050");
		refused(a, R.id.tv_start_count, "借款金额应该是100的倍数");
		type(a, R.id.tv_loancount_jkje, "3000");
		pick(a, R.id.sp_loancount_jkqx, "3个月");
		click(a, R.id.tv_start_count);
		// 1030.15 matches an equal-instalment payment on 3000 at 1.5% a month: 3000 × 0.015 ×
		// 1.015³ / (1.015³ − 1) = 3000 × 0.34338 ≈ 1030.15.
		assertEquals("1030.15", text(a, R.id.tv_myhke));
	}

	@Test
	public void countA金商贷LoanRepaidMonthlyInterestOnly() throws Exception {
		Activity a = calculator("5");
		// ten digits are past any amount; typing them counts nothing
		type(a, R.id.tv_loancount_jkje, "3000000000");
		type(a, R.id.tv_loancount_jkje, "600000");
		pick(a, R.id.sp_loancount_hklx, "按月付息到期还本");
		// 9300.00 is 1.55% of 600000 for a single interest-only month.
		click(a, R.id.tv_start_count);
		// the rate and the fee of the chosen repayment type
		assertEquals("9300.00", text(a, R.id.tv_myhke));
	}

	@Test
	public void countA购开心LoanAtAMerchantAndOpenItsSchedule() throws Exception {
		Activity a = calculator("3");
		type(a, R.id.tv_loancount_jkje, "3000");
		// No count is made until a merchant is chosen, even when an amount has been typed.
		refused(a, R.id.tv_start_count, "请选择收款商户");
		merchant(a, R.id.tv_gkx_sksh, 1);
		assertEquals("数码港（文三路店）", text(a, R.id.tv_gkx_sksh));
		// The amount is typed again after the picker returns, and the monthly figure below appears
		// without pressing the count button.
		type(a, R.id.tv_loancount_jkje, "3000");
		// goods 3000 plus the 5% advance fee, 3 instalments at 1.5% a month and a 0.5% fee
		assertEquals("1097.41", text(a, R.id.tv_myhke));
		click(a, R.id.tv_query_refund);
		Intent plan = nextIntent();
		assertEquals(UserRepayScheduleActivity.class.getName(), plan.getComponent().getClassName());
		// The schedule receives the financed amount, 3000 × 1.05 = 3150, and not the goods amount.
		assertEquals("3150", plan.getStringExtra("loanFunds"));
	}

	@Test
	public void previewTheRepaymentScheduleOfAForm() throws Exception {
		loggedIn();
		Activity form = form(LoanBasicInfoActivity.class, "1", "趣花呗");
		type(form, R.id.loan_money, "3000");
		pick(form, R.id.loan_life, "3个月");
		pick(form, R.id.repayment_type, "按月付息到期还本");
		click(form, R.id.repaymentPlan);
		Activity plan = next();
		ListView rows = (ListView) plan.findViewById(R.id.repay_month_list);
		// Four adapter rows: a header row and one row for each month of the 3-month period.
		assertEquals(4, rows.getAdapter().getCount());
		// interest (1.5% a month) every month, the principal with the last one
		String[] expected = { "期数 应还款总额（元）", "第1期 45.00", "第2期 45.00", "第3期 3045.00" };
		for (int i = 0; i < expected.length; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			assertEquals(expected[i], text(row, R.id.tv_qs) + " " + text(row, R.id.tv_yhkze));
		}
		click(plan, R.id.iv_close_a);
		assertTrue(plan.isFinishing());
	}

	/**
	 * Reads a TextView inside a list row, where the row is a View rather than an activity.
	 */
	private static String text(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}
}
