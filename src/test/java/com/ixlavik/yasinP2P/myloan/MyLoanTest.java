/*
 * Drives the borrower's loan screens the way a user would and checks what their lists and panels
 * draw from the test server's loan records. The helpers find a pager page's ListView by the class
 * name of its wrapped adapter, render every data row through the adapter's getView, and flatten
 * each row's visible texts into one "|"-joined string, so most assertions compare prefixes or
 * suffixes of that string. Tests that change a record through loan(id) then click a tab or picture
 * again so the screen asks anew, and the later assertions depend on that order. Actions that open
 * another screen are checked by the class and extras of the next intent, not by the opened screen.
 */
package com.ixlavik.yasinP2P.myloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlavik.yasinP2P.AppTestBase;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.ApplyLoanActivity;
import com.ixlavik.yasinP2P.activity.AuthorizeAutoWebView;
import com.ixlavik.yasinP2P.activity.GiveUpMyLoan;
import com.ixlavik.yasinP2P.activity.LoanDetailActivity;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.MyLoanItemActivity;
import com.ixlavik.yasinP2P.activity.MyLoanListActivity;
import com.ixlavik.yasinP2P.activity.RepaymentDetailActivity;
import com.ixlavik.yasinP2P.activity.RepaymentManagementActivity;
import com.ixlavik.yasinP2P.activity.UserLoanListActivity;
import com.ixlavik.yasinP2P.activity.UserRepaymentActivity;
import com.ixlavik.yasinP2P.activity.UserWithdrawRechargeActivity;
import com.ixlavik.yasinP2P.activity.XXLCertificationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;

/** My loans and repayment, from the account tab's 我的借款 against the server stand-in. */
public class MyLoanTest extends AppTestBase {

	/** 我的借款 as the account tab opens it, logged in. */
	private MyLoanListActivity myLoans() throws Exception {
		loggedIn();
		return start(MyLoanListActivity.class);
	}

	/** The list of a page (0 my loans, 1 repayment management). */
	private static ListView list(Activity a, int page) {
		// Each pager child is cast to ListView and its adapter to HeaderViewListAdapter, so a
		// child or adapter of any other type fails with a ClassCastException.
		ViewGroup pager = (ViewGroup) a.findViewById(R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView lv = (ListView) pager.getChildAt(i);
			// A list that has no adapter yet is skipped for both pages, not unwrapped.
			Object adapter = lv.getAdapter() == null ? null : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
			// Page 0 takes the first list whose adapter class name starts with
			// "MyLoanListAdapter"; page 1 takes the first with any other adapter, because false ==
			// (1 == 0) is true, so a name that does not start that way matches.
			if (adapter != null && adapter.getClass().getSimpleName().startsWith("MyLoanListAdapter") == (page == 0)) {
				return lv;
			}
		}
		// Reached when no child list has a fitting adapter.
		throw new AssertionError("no list of page " + page);
	}

	/** The rows a list shows, as its adapter draws them. */
	private static List<View> rows(ListView lv) {
		// Rows come from the wrapped adapter, so headers and footers are left out and index 0 is
		// the first data row. Each getView gets a null convertView and builds a fresh row, not the
		// one on screen; clicking a view inside it runs only the listeners the adapter set in
		// getView.
		ListAdapter adapter = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getView(i, null, lv));
		}
		return rows;
	}

	/** The visible texts of a view, joined by "|". */
	private static String texts(View v) {
		// A hidden or gone view yields "" for itself and all its children, so the string also
		// shows which labels and buttons are visible: a row with a visible "A" and a gone "B"
		// gives "A|".
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Buttons extend TextView, so captions such as 补充资料 and 放弃借款 land in the string like any
		// label.
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		StringBuilder b = new StringBuilder();
		// Children are visited in order, depth first; a view that is neither a TextView nor a
		// ViewGroup, such as an ImageView, adds nothing.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			b.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}

	private static JSONObject loan(String id) {
		// The tests put fields into the returned record and then expect the screens to show the
		// change, so they rely on it being the server's own record rather than a copy.
		return server.state().find("loans", "borrowId", id);
	}


	/**
	 * After opening the list through the main screen's menu, the test clicks the state tabs in
	 * turn; each click redraws page 0, so list(a, 0) and rows are fetched again after every click
	 * instead of being reused.
	 */
	@Test
	public void listsMyLoansByStateAndRetriesAnEmptyTab() throws Exception {
		loggedIn();
		MainActivity main = start(MainActivity.class);
		click(main, R.id.ll_menu_3);
		click(main, R.id.ll_mine_loan);
		MyLoanListActivity a = (MyLoanListActivity) next();
		List<View> applying = rows(list(a, 0));
		assertEquals(1, applying.size());
		assertTrue(texts(applying.get(0)).startsWith("薪享乐借款|JK30001|借款金额|5000.00元|"));
		// The pending row of 30001 ends with both action buttons, which
		// supplementsAPendingApplication and givesUpAPendingLoan click through tv_myloan_bczl and
		// tv_myloan_state.
		assertTrue(texts(applying.get(0)).endsWith("|补充资料|放弃借款|"));
		click(a, R.id.tv_myloan_title_1);
		List<View> raising = rows(list(a, 0));
		assertEquals(2, raising.size());
		// only a full loan that repays automatically offers the authorisation
		assertTrue(texts(raising.get(0)).startsWith("金商贷门店扩张|JK30005|自动还款授权|"));
		assertTrue(texts(raising.get(1)).startsWith("速享贷经营周转|JK30002|借款金额|"));
		click(a, R.id.tv_myloan_title_2);
		List<View> repaying = rows(list(a, 0));
		assertTrue(texts(repaying.get(0)).startsWith("速享贷进货周转|JK30006|逾期|投标金额|12000.00元|"));
		assertTrue(texts(repaying.get(0)).endsWith("|还款进度|2/6|借款合同|"));
		// 30006 is overdue with 2 of 6 periods paid; the second repaying row has paid none of its
		// one period and ends with the authorisation button instead of the contract link.
		assertTrue(texts(repaying.get(1)).endsWith("|还款进度|0 / 1|自动还款授权|"));
		click(a, R.id.tv_myloan_title_3);
		assertTrue(texts(rows(list(a, 0)).get(0)).startsWith("薪享乐借款（已还清）|JK30004|已结标|"));
		click(a, R.id.tv_myloan_title_4);
		// The last tab starts empty, so the no-data picture is shown; the steps below click that
		// picture to make the screen ask again.
		assertEquals(0, rows(list(a, 0)).size());
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_nodata).getVisibility());
		// the platform abandons a bid meanwhile; tapping the picture asks again
		loan("30002").put("status", "B4");
		click(a, R.id.iv_nodata);
		assertTrue(texts(rows(list(a, 0)).get(0)).startsWith("速享贷经营周转|JK30002|系统弃标（流标）|"));
	}

	/**
	 * Page 1 opens through rela_loan_hkgl; its tabs 0, 1 and 2 hold the normal, early and overdue
	 * repayments this test checks.
	 */
	@Test
	public void managesRepaymentsByKind() throws Exception {
		MyLoanListActivity a = myLoans();
		click(a, R.id.rela_loan_hkgl);
		List<View> normal = rows(list(a, 1));
		assertEquals(1, normal.size());
		// Compared whole, so an extra visible label or a hidden 立即还款 button fails it; 30003 has
		// repaid nothing yet.
		assertEquals("趣花呗消费借款|JK30003|还款日期|2024-02-08|已还本息|0.00元|待还本息|3002.50元|已还罚息|0.00元|借款合同|立即还款|",
				texts(normal.get(0)));
		click(a, R.id.tv_myloan_title_1);
		// a loan with only its last period left cannot be repaid early
		assertFalse(rows(list(a, 1)).get(0).findViewById(R.id.tv_myloan_ljhk).isEnabled());
		click(a, R.id.tv_myloan_title_2);
		ListView overdue = list(a, 1);
		assertTrue(texts(rows(overdue).get(0)).contains("|待还本息|8282.32元|应还罚息|56.94元|"));
		// Position 1 reaches the first data row, since ListView positions count the header ahead
		// of the rows; the extras name 30006, the row at index 0.
		overdue.performItemClick(null, 1, 0);
		Intent item = nextIntent();
		assertEquals(MyLoanItemActivity.class.getName(), item.getComponent().getClassName());
		assertEquals("30006", item.getStringExtra("borrowId"));
		// The title extra equals the index of the overdue tab clicked above; the item screen shows
		// it as 逾期还款 in showsOneLoansPeriods.
		assertEquals("2", item.getStringExtra("title"));
	}

	@Test
	public void showsLoanAndOverdueStatistics() throws Exception {
		MyLoanListActivity a = myLoans();
		// rela_loan_jktj opens the statistics panel; its tab 1 switches to the overdue figures.
		click(a, R.id.rela_loan_jktj);
		assertEquals("17000.00元", text(a, R.id.tv_myloan_zjkze));
		// 30004 repaid whole (2000 + 3 days' interest 2.00) and two instalments of 30006 (2 x 2070.58);
		// the list's rows hold a view of the same id, the panel's own is filled
		assertEquals("6143.16元", text(a, R.id.tv_myloan_yhbx));
		assertEquals("5", text(a, R.id.tv_myloan_fbjkbs));
		assertEquals("3", text(a, R.id.tv_myloan_cgjkbs));
		assertEquals("3", text(a, R.id.tv_myloan_yhqbs));
		assertEquals("5", text(a, R.id.tv_myloan_whqbs));
		click(a, R.id.tv_myloan_title_1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_myloan_yqtj).getVisibility());
		// One overdue instalment of 30006 and its penalty: the same 56.94 the overdue repayment
		// list shows.
		assertEquals("2070.58元", text(a, R.id.tv_myloan_dfyqbx));
		assertEquals("56.94元", text(a, R.id.tv_myloan_dfyqfx));
		assertEquals("尊敬的用户，您已逾期1次，请珍惜您的个人信用，按时完成还款", text(a, R.id.tv_myloan_ararm));
		// once the overdue period is repaid
		loan("30006").put("status", "D1").put("paidPeriods", 3).put("overduePeriods", 0);
		// Clicking the already selected tab asks the server again, which is how the changed record
		// reaches the panel.
		click(a, R.id.tv_myloan_title_1);
		assertEquals("0", text(a, R.id.tv_myloan_yqbs));
		assertTrue(text(a, R.id.tv_myloan_ararm).contains("暂无逾期记录"));
	}

	@Test
	public void showsOneLoansPeriods() throws Exception {
		MyLoanListActivity a = myLoans();
		click(a, R.id.rela_loan_hkgl);
		click(a, R.id.tv_myloan_title_2);
		list(a, 1).performItemClick(null, 1, 0);
		Activity item = next();
		assertEquals("逾期还款", text(item, R.id.tv_myloanitem_title));
		assertEquals("12000.00元", text(item, R.id.tv_myloan_jkje));
		assertEquals("4笔", text(item, R.id.tv_myloan_tbbs));
		ViewGroup periods = (ViewGroup) item.findViewById(R.id.ll_show_hkjhb_yhk);
		assertEquals(7, periods.getChildCount()); // the header and 6 months
		// Principal plus interest makes each instalment: 1950.58 + 120.00 = 2070.58, paid in full
		// for period 1.
		assertTrue(texts(periods.getChildAt(1)).startsWith("第1期|1950.58元|1950.58元|120.00元|120.00元|0.00元|"));
		// Period 3 is unpaid: 1989.79 + 80.79 = 2070.58 with 0元 paid, and 15.53 + 41.41 = 56.94,
		// the penalty total the statistics show.
		assertTrue(texts(periods.getChildAt(3)).startsWith("第3期|1989.79元|0元|80.79元|0元|15.53元|0元|36.00元|0元|41.41元|"));
		click(item, R.id.tv_myloan_yqhk);
		// The overdue schedule replaces the repaid one rather than showing beside it.
		assertEquals(View.GONE, item.findViewById(R.id.hcorllow_yhk).getVisibility());
		assertEquals(View.VISIBLE, item.findViewById(R.id.hcorllow_yqhk).getVisibility());
	}

	/**
	 * getStringExtra gives null for a key that differs by a single letter, so the keys, "borrowID"
	 * and "isstudnet" included, are written exactly as the application screen must read them.
	 */
	@Test
	public void supplementsAPendingApplication() throws Exception {
		MyLoanListActivity a = myLoans();
		rows(list(a, 0)).get(0).findViewById(R.id.tv_myloan_bczl).performClick();
		Intent apply = nextIntent();
		assertEquals(ApplyLoanActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals("2", apply.getStringExtra("loantype"));
		assertEquals("xxl_day", apply.getStringExtra("dtype"));
		assertEquals("30001", apply.getStringExtra("borrowID"));
		assertEquals("1", apply.getStringExtra("isstudnet"));
	}

	@Test
	public void givesUpAPendingLoan() throws Exception {
		MyLoanListActivity a = myLoans();
		rows(list(a, 0)).get(0).findViewById(R.id.tv_myloan_state).performClick();
		GiveUpMyLoan giveUp = (GiveUpMyLoan) next();
		click(giveUp, R.id.myloan_qd);
		// The toast and the record are read only after the screen is finishing, which waitUntil
		// polls for through finished().
		waitUntil(finished(giveUp));
		assertEquals("放弃借款成功", toast());
		assertEquals("A7", loan("30001").getString("status"));
		click(a, R.id.tv_myloan_title_0);
		// With status A7 the loan leaves the pending tab and shows in the last tab as given up
		// before the bid.
		assertEquals(0, rows(list(a, 0)).size());
		click(a, R.id.tv_myloan_title_4);
		assertTrue(texts(rows(list(a, 0)).get(0)).startsWith("薪享乐借款|JK30001|用户弃标(发标前)|"));
	}

	/**
	 * isFinishing turns true once the activity has called finish(), which ends the wait.
	 */
	private static Callable<Boolean> finished(final Activity a) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return a.isFinishing();
			}
		};
	}

	/**
	 * Row 0 of tab 1 is 30005, the full loan that offers authorisation; the intent's reqStr keys
	 * the order the test server's yeepay() keeps pending, and settle pays it.
	 */
	@Test
	public void authorisesAutomaticRepaymentOncePaid() throws Exception {
		MyLoanListActivity a = myLoans();
		click(a, R.id.tv_myloan_title_1);
		View fullLoan = rows(list(a, 0)).get(0);
		fullLoan.findViewById(R.id.tv_start_zdhksq).performClick();
		Intent web = nextIntent();
		assertEquals(AuthorizeAutoWebView.class.getName(), web.getComponent().getClassName());
		String req = web.getStringExtra("reqStr");
		assertEquals("30005", server.yeepay().pending().get(req).getString("borrowId"));
		// The authorisation page is started with the same intent the click produced, as the click
		// itself would start it.
		Activity page = start(AuthorizeAutoWebView.class, web);
		assertEquals("自动还款授权", ((TextView) page.getActionBar().getCustomView().findViewById(R.id.title)).getText());
		// unpaid, the order grants nothing
		assertEquals("0", loan("30005").getString("autoRepayAuth"));
		server.yeepay().settle(req);
		assertEquals("1", loan("30005").getString("autoRepayAuth"));
		// The row drawn before settling is clicked again; this time the test waits for the success
		// toast rather than for a new page.
		fullLoan.findViewById(R.id.tv_start_zdhksq).performClick();
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "你已成功授权".equals(toast());
			}
		});
	}

	@Test
	public void repayNowOpensTheRechargeScreen() throws Exception {
		MyLoanListActivity a = myLoans();
		click(a, R.id.rela_loan_hkgl);
		rows(list(a, 1)).get(0).findViewById(R.id.tv_myloan_ljhk).performClick();
		Intent recharge = nextIntent();
		assertEquals(UserWithdrawRechargeActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals("充值", recharge.getStringExtra("title"));
		// Checked with contains, so the balance's decimals or unit don't matter.
		assertTrue(recharge.getStringExtra("accountBalance").contains("50000"));
	}

	@Test
	public void olderLoanListAndDetail() throws Exception {
		loggedIn();
		UserLoanListActivity loans = start(UserLoanListActivity.class);
		ListView lv = (ListView) loans.findViewById(R.id.loan_list);
		List<View> rows = rows(lv);
		// The last row is 30001; it is compared whole, status text included.
		assertEquals("薪享乐借款|薪享乐|5000.00元|待补充资料|", texts(rows.get(rows.size() - 1)));
		// Passing rows.size() reaches the last data row, one past its index because of the header.
		lv.performItemClick(null, rows.size(), 0);
		Activity detail = next();
		assertTrue(detail instanceof LoanDetailActivity);
		assertEquals("5000.00元", text(detail, R.id.use_sum));
		assertEquals("6天", text(detail, R.id.rangeNum));
		click(detail, R.id.tv_supplement);
		Intent cert = nextIntent();
		assertEquals(XXLCertificationActivity.class.getName(), cert.getComponent().getClassName());
		assertEquals("30001", cert.getStringExtra("borrowID"));
	}

	@Test
	public void olderRepaymentTableAndDetail() throws Exception {
		loggedIn();
		RepaymentManagementActivity table = start(RepaymentManagementActivity.class);
		ListView lv = (ListView) table.findViewById(R.id.loan_list);
		// 2070.58 is one instalment of 30006, as on the newer screens.
		assertEquals("速享贷进货周转|逾期|本期应还 2070.58元|还款日 2024-04-10|", texts(rows(lv).get(0)));
		lv.performItemClick(null, 1, 0);
		Activity detail = next();
		assertTrue(detail instanceof RepaymentDetailActivity);
		List<View> periods = rows((ListView) detail.findViewById(R.id.repay_detail_list));
		assertEquals(6, periods.size());
		// Index 2 is the third period, with the same 15.53 penalty as 第3期 on the item screen.
		assertTrue(texts(periods.get(2)).contains("|逾期罚息|15.53|"));
	}

	@Test
	public void olderRepaymentTableSaysWhenEmpty() throws Exception {
		loggedIn();
		// Both records change before the screen starts, so its first load already sees the new
		// statuses and answers with the empty-table toast.
		loan("30003").put("status", "D3");
		loan("30006").put("status", "D3");
		start(RepaymentManagementActivity.class);
		assertEquals("您还没有更多的还款表哦", toast());
	}

	@Test
	public void olderRepaymentSchedule() throws Exception {
		loggedIn();
		UserRepaymentActivity plan = start(UserRepaymentActivity.class);
		// The wait ends on whichever comes first, so an error toast ends it with no adapter set
		// and the next line then fails on the null adapter.
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return toast() != null || ((ListView) plan.findViewById(R.id.repayment_list)).getAdapter() != null;
			}
		});
		assertTrue(((ListView) plan.findViewById(R.id.repayment_list)).getAdapter().getCount() > 0);
	}
}
