/*
 * Robolectric tests walk the invest flows through InvestTestBase's helpers. investTab opens a page
 * of the invest tab, list finds an XListView by the adapter class behind its rows, and row and tap
 * skip the header. opened and started check which screen came next, and pay settles the single
 * pending order at the fake Yeepay. Money moves in two ways: a group-plan purchase changes the
 * balance once InvestInputActivity finishes, while a project bid or claim purchase starts
 * InvestDeductionWebView and changes nothing until pay() runs. Assertions check both screen texts
 * and the server records.
 */
package com.ixlavik.yasinP2P.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ixlavik.base.GlobalState;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.AlertOpenYBActivity;
import com.ixlavik.yasinP2P.activity.AuthorizeAutoWebView;
import com.ixlavik.yasinP2P.activity.ChooseCouponsActivity;
import com.ixlavik.yasinP2P.activity.IntoWhitchUi;
import com.ixlavik.yasinP2P.activity.InvestDeductionWebView;
import com.ixlavik.yasinP2P.activity.InvestInputActivity;
import com.ixlavik.yasinP2P.activity.LoginActivity;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.RwtDetailActivity;
import com.ixlavik.yasinP2P.activity.RwxDetailActivity;
import com.ixlavik.yasinP2P.activity.RwzDetailActivity;
import com.ixlavik.yasinP2P.activity.YeePayVeritified;
import com.ixlavik.yasinP2P.adapter.RwtListAdapter;
import com.ixlavik.yasinP2P.adapter.RwxListAdapter;
import com.ixlavik.yasinP2P.adapter.RwzListAdapter;
import com.ixlavik.yasinP2P.view.XListView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;

/** The invest tab's lists, the three project details, investing (with coupons) and the Yeepay page. */
public class InvestTest extends InvestTestBase {

	@Test
	public void browseTheThreeLists() throws Exception {
		MainActivity main = investTab(R.id.rela_inverst_rwt);
		XListView rwt = list(main, RwtListAdapter.class);
		// Counts include two list decorations, so 3 + 2 means three group plans.
		assertEquals(3 + 2, rwt.getCount());
		assertEquals("任我团2026年第12期", text(row(rwt, 0), R.id.projectName));
		assertEquals("60", text(row(rwt, 0), R.id.tv_rwt_syfs));
		click(main, R.id.rela_inverst_rwx);
		XListView rwx = list(main, RwxListAdapter.class);
		assertEquals(5 + 2, rwx.getCount());
		assertEquals("投标中", text(row(rwx, 1), R.id.tv_rwx_item_state));
		click(main, R.id.rela_inverst_rwz);
		XListView rwz = list(main, RwzListAdapter.class);
		// 两笔在售的转让：李**的 Z1001（已售10份），本人的 Z1002
		assertEquals(2 + 2, rwz.getCount());
		// The first transfer shows remaining copies over total copies.
		assertEquals("40/50", text(row(rwz, 0), R.id.remainCount));
	}

	@Test
	public void joinAGroupPlanAfterAuthorisingAutoBids() throws Exception {
		loggedIn();
		tap(list(investTab(R.id.rela_inverst_rwt), RwtListAdapter.class), 0);
		RwtDetailActivity detail = opened(RwtDetailActivity.class);
		// 未授权自动投标：先授权，易宝确认后才可参团
		waitText(detail, R.id.rwt_detail_investBtn, "点击授权");
		click(detail, R.id.rwt_detail_investBtn);
		// started() only checks the Intent and never opens the authorisation page, so pay() stands
		// in for Yeepay's confirmation.
		started(AuthorizeAutoWebView.class);
		pay();
		assertEquals("1", user().getString("isOpenAutoAuth"));
		// Refreshing reloads the detail so the button reflects the new authorisation.
		click(detail, R.id.ll_base_reshflsh);
		waitText(detail, R.id.rwt_detail_investBtn, "点击参团");
		click(detail, R.id.rwt_detail_investBtn);
		InvestInputActivity input = opened(InvestInputActivity.class);
		type(input, R.id.amount, "3000");
		click(input, R.id.invest_input_right_btn);
		// The input screen finishes only after the server accepted the purchase.
		waitUntil(() -> input.isFinishing());
		assertEquals("投资成功", toast());
		assertEquals(47000, user().getDouble("avalibleAmount"), 0);
		// 3000 at 1000 a copy buys three copies, taking the plan from the 60 the list showed to
		// 57; the balance goes from 50000 to 47000.
		assertEquals(57, find("rwtList", "groupId", "G202612").getInt("leftBuyNum"));
	}

	@Test
	public void buyATransferredClaimPaysOnTheYeepayPage() throws Exception {
		loggedIn();
		tap(list(investTab(R.id.rela_inverst_rwz), RwzListAdapter.class), 0);
		RwzDetailActivity detail = opened(RwzDetailActivity.class);
		waitText(detail, R.id.rwz_detail_zrjg, "4900.00元");
		click(detail, R.id.rwz_btn);
		InvestInputActivity input = opened(InvestInputActivity.class);
		// 98 a copy: an amount of no whole number of copies is refused
		type(input, R.id.amount, "196.5");
		click(input, R.id.invest_input_right_btn);
		// 196.5 / 98 is about 2.005 copies and is refused; 196 / 98 = 2 copies passes.
		assertEquals("输入值必须是每份加个的倍数", toast());
		type(input, R.id.amount, "196");
		click(input, R.id.invest_input_right_btn);
		// The deduction page is only started; post() sends its form to the fake Yeepay page in its
		// place.
		Intent page = started(InvestDeductionWebView.class);
		// 易宝页面（本机替身）收到这笔订单，未支付前什么都不变
		assertTrue(post(page).contains("等待支付确认"));
		assertEquals(50000, user().getDouble("avalibleAmount"), 0);
		// One earlier purchase is on record; after payment a second entry holds the 2 copies.
		assertEquals(1, find("rwzList", "projectNo", "Z1001").getJSONArray("buys").length());
		pay();
		assertEquals(50000 - 196, user().getDouble("avalibleAmount"), 0.001);
		// User 10002 is the seller: 8000 + 196 reaches that balance only after settlement.
		assertEquals(8000 + 196, server.state().user("10002").getDouble("avalibleAmount"), 0.001);
		assertEquals(2, find("rwzList", "projectNo", "Z1001").getJSONArray("buys").getJSONObject(1).getInt("copies"));
	}

	@Test
	public void bidOnAProjectWaitsForThePayment() throws Exception {
		loggedIn();
		// Row 1 is the project in bidding, RWX20240502.
		tap(list(investTab(R.id.rela_inverst_rwx), RwxListAdapter.class), 1);
		RwxDetailActivity detail = opened(RwxDetailActivity.class);
		waitText(detail, R.id.rwx_detail_ktje, "108800.00元");
		click(detail, R.id.rwx_detail_investBtn);
		InvestInputActivity input = opened(InvestInputActivity.class);
		type(input, R.id.amount, "5000");
		click(input, R.id.invest_input_right_btn);
		InvestDeductionWebView page = opened(InvestDeductionWebView.class);
		// The project's remaining amount stays at 108800 until the order is paid.
		assertEquals(108800, find("rwxList", "projectNo", "RWX20240502").getDouble("remain"), 0);
		JSONObject order = pay();
		// The settled order carries the same req string the page was started with, which ties the
		// payment to this bid.
		assertEquals(page.getIntent().getStringExtra("reqStr"), order.getString("req"));
		// 108800 − 5000 = 103800 left on the project, and 50000 − 5000 = 45000 left in the
		// balance.
		assertEquals(103800, find("rwxList", "projectNo", "RWX20240502").getDouble("remain"), 0);
		assertEquals(45000, user().getDouble("avalibleAmount"), 0);
	}

	@Test
	public void couponsLowerWhatABidCosts() throws Exception {
		loggedIn();
		// Starting the detail with extras skips the list; status "1" is the same value the other
		// direct starts use.
		RwxDetailActivity detail = start(RwxDetailActivity.class, new Intent().putExtra("projectNo", "RWX20240502")
				.putExtra("projectName", "车辆周转借款第2期").putExtra("status", "1"));
		waitText(detail, R.id.rwx_detail_ktje, "108800.00元");
		click(detail, R.id.rwx_detail_investBtn);
		InvestInputActivity input = opened(InvestInputActivity.class);
		click(input, R.id.tv_choose_coupons);
		// Choosing coupons before an amount is entered is refused, since the cap depends on the
		// amount.
		assertEquals("请先输入金额", toast());
		type(input, R.id.amount, "5000");
		click(input, R.id.tv_choose_coupons);
		ChooseCouponsActivity coupons = opened(ChooseCouponsActivity.class);
		ViewGroup rows = (ViewGroup) coupons.findViewById(R.id.ll_show_choose_coupour);
		// The screen builds two coupon rows; their checkable views carry the ids 0 and 1.
		waitUntil(() -> rows.getChildCount() == 2);
		rows.getChildAt(0).findViewById(0).performClick();
		rows.getChildAt(1).findViewById(1).performClick();
		// 50+20 元的券，本次最多抵扣投资额的1%
		assertEquals("50.0元", text(coupons, R.id.tv_show_sjsydje));
		click(coupons, R.id.tv_choose_coupons_shure);
		waitUntil(() -> coupons.isFinishing());
		// Robolectric does not deliver results by itself; receiveResult hands the coupon screen's
		// result Intent to the input screen under request code 111.
		shadowOf(input).receiveResult(new Intent(input, ChooseCouponsActivity.class), 111, shadowOf(coupons).getResultIntent());
		assertEquals("50.0元", text(input, R.id.tv_choose_coupons));
		click(input, R.id.invest_input_right_btn);
		started(InvestDeductionWebView.class);
		pay();
		// 5000 minus the 50 discount leaves 4950 to take from the balance.
		assertEquals(50000 - 4950, user().getDouble("avalibleAmount"), 0);
		// Coupon 15 is marked "2" only once the order is paid.
		assertEquals("2", find("coupons", "id", "15").getString("usageStatus"));
	}

	@Test
	public void amountRulesOfAGroupPlan() throws Exception {
		loggedIn();
		Intent i = new Intent().putExtra("inputType", "0").putExtra("projectNo", "G202612").putExtra("remainDay", "60")
				.putExtra("lowestLimit", "2").putExtra("teamLimit", "20").putExtra("transferPrice", "1000.00元");
		InvestInputActivity input = start(InvestInputActivity.class, i);
		// An empty amount is checked before any copy rule.
		click(input, R.id.invest_input_right_btn);
		assertEquals("输入金额不能为空", toast());
		type(input, R.id.amount, "2500");
		click(input, R.id.invest_input_right_btn);
		// 2500 is not a multiple of the 1000 copy price, so it is refused.
		assertEquals("输入值必须是每份价格的倍数", toast());
		// A refused amount keeps the input screen open.
		assertFalse(input.isFinishing());
	}

	@Test
	public void aVisitorIsSentToLogIn() throws Exception {
		// tv_tourist enters as a visitor, with no login.
		click(start(IntoWhitchUi.class), R.id.tv_tourist);
		started(MainActivity.class);
		Activity detail = start(RwtDetailActivity.class, new Intent().putExtra("projectNo", "G202612")
				.putExtra("projectName", "任我团2026年第12期").putExtra("whitchUi", 0));
		waitText(detail, R.id.rwt_detail_investBtn, "请先登录");
		click(detail, R.id.rwt_detail_investBtn);
		// The login screen is started with a whithClassToLock extra of "0".
		assertEquals("0", started(LoginActivity.class).getStringExtra("whithClassToLock"));
	}

	@Test
	public void withoutAYeepayAccountTheUserIsAskedToOpenOne() throws Exception {
		loggedIn();
		// 没有易宝账户的用户
		user().put("yeepayUserID", "");
		// Both the server record and the app's GlobalState are cleared, so neither still holds an
		// account id.
		GlobalState.getInstance().setYeepayUserID("");
		RwxDetailActivity detail = start(RwxDetailActivity.class, new Intent().putExtra("projectNo", "RWX20240502")
				.putExtra("projectName", "车辆周转借款第2期").putExtra("status", "1"));
		click(detail, R.id.rwx_detail_investBtn);
		AlertOpenYBActivity alert = opened(AlertOpenYBActivity.class);
		click(alert, R.id.ok_btn);
		started(YeePayVeritified.class);
	}

	/** What the deduction page posts, sent to the Yeepay page: the page's text. */
	private static String post(Intent page) throws Exception {
		// Builds the target from the yeepayBaseUrl and actionName extras and sends the sign and
		// req extras as a form POST.
		HttpURLConnection c = (HttpURLConnection) new URL(page.getStringExtra("yeepayBaseUrl") + page.getStringExtra("actionName")).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("sign=" + page.getStringExtra("signStr") + "&req=" + page.getStringExtra("reqStr")).getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// The fake Yeepay page echoes the order's req, which is checked before its text is
			// returned.
			assertTrue(html.contains(page.getStringExtra("reqStr")));
			return html;
		}
	}
}
