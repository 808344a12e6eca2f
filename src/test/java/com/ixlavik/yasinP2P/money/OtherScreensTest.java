/*
 * Drives screens that are reached only by intents, starting each with the extras its caller would
 * pass and checking both the views and the stub server's state. Several tests end a Yeepay flow
 * through pay(), which settles the newest pending order, so the app must already have created an
 * order before pay() runs. Validation tests correct one field per click, so each press of the
 * submit button brings up the next rule the screen checks.
 */
package com.ixlavik.yasinP2P.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.ixlavik.stub.server.State;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.AuthorizeAutoTransferActivity;
import com.ixlavik.yasinP2P.activity.AuthorizeAutoWebView;
import com.ixlavik.yasinP2P.activity.EarningsDetailsActivity;
import com.ixlavik.yasinP2P.activity.RechargeYeepayWebView;
import com.ixlavik.yasinP2P.activity.UseMaterialSubmitActivity;
import com.ixlavik.yasinP2P.activity.UserAccountActivity;
import com.ixlavik.yasinP2P.activity.UserAddBankCardActivity;
import com.ixlavik.yasinP2P.activity.UserAddBankCardDetailsActivity;
import com.ixlavik.yasinP2P.activity.UserAddBankCardWebView;
import com.ixlavik.yasinP2P.activity.UserBankChooseActivity;
import com.ixlavik.yasinP2P.activity.UserWithdrawRechargeActivity;
import com.ixlavik.yasinP2P.activity.VerifiedActivity;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Screens that nothing in the app starts (or that another area's list opens), started as their callers would. */
public class OtherScreensTest extends MoneyTestBase {

	@Test
	public void autoBidAuthorisationSwitch() throws Exception {
		loggedIn();
		// The status extra of 0 opens the screen with the switch off, so the first toggle leads to
		// the authorisation web page rather than a dialog.
		Activity a = start(AuthorizeAutoTransferActivity.class, new Intent().putExtra("status", "0"));
		click(a, R.id.toglebutton);
		assertTrue(next() instanceof AuthorizeAutoWebView);
		// With no entered fields, the newest pending order is settled as it is, and the stub
		// server records the flag as turned on.
		pay();
		assertEquals("1", user().getString("isOpenAutoAuth"));
		click(a, R.id.toglebutton);
		// Turning the switch off asks for confirmation first; pressing the positive button starts
		// the change on the server.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		settle();
		assertEquals("0", user().getString("isOpenAutoAuth"));
	}

	@Test
	public void earningsOfAGroupPlan() throws Exception {
		loggedIn();
		// as the Rwt row of my investments opens it: the group the user joined and its title
		String groupId = server.state().find("rwtJoins", "userID", "10001").getString("groupId");
		String title = server.state().find("rwtList", "groupId", groupId).getString("title");
		Activity a = start(EarningsDetailsActivity.class,
				new Intent().putExtra("projectNo", groupId).putExtra("earningdetails_title", title));
		assertEquals("示例团名称:" + title, text(a, R.id.tv_title));
		// The first row fills in only after the screen's request returns, so waitFor polls while
		// letting main-looper time pass.
		waitFor(a, R.id.tv_mytwt_item_1, title);
	}

	@Test
	public void realNameFormOnTheOwnServer() throws Exception {
		loggedIn();
		Activity a = start(VerifiedActivity.class);
		click(a, R.id.verify_btn);
		assertEquals("真实姓名不能为空", toast());
		// Each pair is a view id name and its text; the ID number, phone, birthday and email
		// values here are refused by the screen and replaced one at a time below.
		String[][] form = { { "name", "李华" }, { "idcard", "110105198802143021" }, { "phone", "1380013" },
				{ "birthday", "1988-02-15" }, { "school", "城东大学" }, { "address", "城东路1号" }, { "company", "城东公司" },
				{ "office", "会计" }, { "company_tel", "010-12345678" }, { "email", "lihua" }, { "company_address", "城东路2号" },
				{ "relative_name", "李明" }, { "relationship", "父亲" }, { "relative_phone", "13900139000" } };
		for (String[] f : form) {
			// getIdentifier turns each key into the view id of the same name, so every key must
			// match an id in the layout.
			type(a, a.getResources().getIdentifier(f[0], "id", a.getPackageName()), f[1]);
		}
		click(a, R.id.verify_btn);
		// With every field filled, the ID number is the first check to fail; the accepted one
		// below differs only in its last character.
		assertEquals("身份证不合法，请输入正确的身份证号！", toast());
		type(a, R.id.idcard, "11010519880214302X");
		click(a, R.id.verify_btn);
		assertEquals("请输入正确的手机号码！", toast());
		type(a, R.id.phone, "13800138000");
		click(a, R.id.verify_btn);
		assertEquals("请输入正确的出生日期！", toast());
		// The accepted birth date is the one whose digits appear in the ID number.
		type(a, R.id.birthday, "1988-02-14");
		click(a, R.id.verify_btn);
		assertEquals("请输入正确的邮箱地址！", toast());
		type(a, R.id.email, "lihua@example.com");
		click(a, R.id.verify_btn);
		// The final toast comes after a server round trip, so it is awaited rather than read at
		// once.
		waitToast("实名认证信息提交成功");
		assertEquals(UseMaterialSubmitActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertEquals("李华", user().getString("realName"));
	}

	@Test
	public void olderAccountAndCardScreens() throws Exception {
		loggedIn();
		Activity account = start(UserAccountActivity.class);
		// The seed user's balance as the older account screen formats it.
		waitFor(account, R.id.account_balance, "50000.00");
		click(account, R.id.rla_recharge);
		Intent recharge = nextIntent();
		assertEquals(UserWithdrawRechargeActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals("充值", recharge.getStringExtra("title"));
		click(account, R.id.rla_bound_card);
		assertEquals("绑卡", nextIntent().getStringExtra("title"));

		Activity add = start(UserAddBankCardActivity.class, new Intent().putExtra("title", "添加银行卡"));
		// This number is refused; the one typed next, which differs only in its last digit, is
		// accepted and opens the details screen.
		type(add, R.id.card_number, "6222020200112233445");
		click(add, R.id.add_bank_card);
		assertEquals("请输入正确的银行卡号！", toast());
		type(add, R.id.card_number, "6222020200112233446");
		click(add, R.id.add_bank_card);
		Activity details = next();
		assertTrue(details instanceof UserAddBankCardDetailsActivity);
		// The details screen shows the issuing bank for the typed number.
		assertEquals("中国工商银行", text(details, R.id.card_type));
		click(details, R.id.add_bank_card);
		waitToast("绑卡成功");
		// Confirming the card leaves a pending Yeepay order for binding, which order() waits for.
		assertEquals("toBindBankCard", order().getString("actionName"));

		final Activity web = start(UserAddBankCardWebView.class);
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The web view loads its page only after the order is made, so the test waits for
				// a loaded URL before comparing it.
				return shadowOf((WebView) web.findViewById(R.id.yb_registe)).getLastLoadedUrl() != null;
			}
		});
		JSONObject o = order();
		// The expected URL is the stub Yeepay page with the order's req value and, as sign, the
		// MD5 of that value.
		assertEquals(server.url("/yeepay/") + "?req=" + o.getString("req") + "&sign=" + State.md5(o.getString("req")),
				shadowOf((WebView) web.findViewById(R.id.yb_registe)).getLastLoadedUrl());
		// The card number and bank code are put on the order as if entered on Yeepay's page;
		// settling it stores the bank on the user.
		pay("cardNo", "6222020200112233446", "bank", "ICBC");
		assertEquals("ICBC", user().getString("bank"));

		Activity choose = start(UserBankChooseActivity.class, new Intent().putExtra("title", "提现")
				.putExtra("cardNo", "6222020200112233446").putExtra("Bank", "ICBC").putExtra("amount", "100"));
		assertEquals("中国工商银行", text(choose, R.id.choose_bank_name));
		click(choose, R.id.bank_card_btn);
		Intent withdraw = nextIntent();
		assertEquals(RechargeYeepayWebView.class.getName(), withdraw.getComponent().getClassName());
		assertEquals("100", withdraw.getStringExtra("amount"));
	}
}
