/*
 * Checks the loan tab of the main screen. The tests cover how a product's description and apply
 * button lead to the right form, the login and loan-status checks that can stop an application,
 * the calculator and tariff link, and the procedure guide.
 */
package com.ixlavik.yasinP2P.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.Gkx_Wkx_LoanBasicInfoActivity;
import com.ixlavik.yasinP2P.activity.GuideActivity;
import com.ixlavik.yasinP2P.activity.LoanBasicInfoActivity;
import com.ixlavik.yasinP2P.activity.LoancounterActivity;
import com.ixlavik.yasinP2P.activity.LoginActivity;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.Wkx_TariffActivity;

import org.junit.Test;

public class LoanTabTest extends LoanTestBase {

	@Test
	public void pickAProductReadItsDescriptionAndStartApplying() throws Exception {
		loggedIn();
		loan("30006").put("status", "D3"); // the seed user's overdue 速享贷 loan, repaid
		MainActivity main = loanTab();
		click(main, R.id.ll_loan_qhb);
		assertEquals("趣花呗的产品介绍", text(main, R.id.introduce_name));
		Spanned intro = (Spanned) ((TextView) main.findViewById(R.id.loan_introduce)).getText();
		// Selecting a product fills the description panel. Only the first foreground-colour span
		// is taken, and its text, line break included, is the amount range.
		ForegroundColorSpan red = intro.getSpans(0, intro.length(), ForegroundColorSpan.class)[0];
		assertEquals("1000~10000元\n",
				intro.subSequence(intro.getSpanStart(red), intro.getSpanEnd(red)).toString());
		click(main, R.id.tv_enter);
		Intent next = nextIntent();
		assertEquals(LoanBasicInfoActivity.class.getName(), next.getComponent().getClassName());
		// The form receives the product as loanType, 1 for 趣花呗.
		assertEquals("1", next.getStringExtra("loanType"));
		// 零立购 goes to the goods-instalment form; its amounts come from the merchants
		click(main, R.id.ll_loan_llg);
		assertTrue(text(main, R.id.loan_introduce).contains("额度：1000~30000元"));
		click(main, R.id.tv_enter);
		assertEquals(Gkx_Wkx_LoanBasicInfoActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void applyingNeedsALoginAndNoPendingOrOverdueLoan() throws Exception {
		StringUtil.CancleUseInfo(); // logged out, as 退出登录 leaves it
		// When logged out, the apply button opens the login screen instead of a form.
		click(loanTab(), R.id.tv_enter);
		assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
		loggedIn();
		MainActivity main = loanTab();
		// the seed user's 速享贷 loan 30006 is overdue
		refused(main, R.id.tv_enter, "请先还清您逾期的借款标后，再发起一个新的标的！");
		// The checks run in order, and the overdue loan blocks first. Once 30006 is repaid,
		// marking 30001 submitted leaves a loan waiting for review, which blocks with its own
		// message.
		loan("30006").put("status", "D3");
		loan("30001").put("submitted", "1");
		refused(main, R.id.tv_enter, "您还有未审核的标！");
	}

	@Test
	public void theCalculatorLinkOpensTheTariffFor沃开心() throws Exception {
		// This test opens the tab without calling loggedIn(); the calculator link and the guide
		// test below work without a login.
		MainActivity main = loanTab();
		click(main, R.id.ll_loan_xxl);
		click(main, R.id.tv_loan_count);
		Intent calc = nextIntent();
		assertEquals(LoancounterActivity.class.getName(), calc.getComponent().getClassName());
		// The link passes the selected product, 2 for 薪享乐.
		assertEquals("2", calc.getStringExtra("loanType"));
		click(main, R.id.ll_loan_wkx);
		// For 沃开心 the same link changes its text and opens the tariff screen instead of the
		// calculator.
		assertEquals("套餐资费详情", text(main, R.id.tv_loan_count));
		click(main, R.id.tv_loan_count);
		Activity tariff = next();
		assertTrue(tariff instanceof Wkx_TariffActivity);
		// The tariff screen's title is a TextView in the action bar's custom view.
		assertEquals("套餐资费详情", tariff.getActionBar().getCustomView().<TextView>findViewById(R.id.title).getText().toString());
	}

	@Test
	public void readTheLoanProcedureGuide() throws Exception {
		click(loanTab(), R.id.tv_loan_jklc);
		Activity guide = next();
		assertTrue(guide instanceof GuideActivity);
		// The guide's first page is the first child of the content view, and its first text starts
		// with the first step.
		ViewGroup page = (ViewGroup) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) page.getChildAt(0)).getText().toString().startsWith("第一步"));
	}
}
