/*
 * Drives the account tab, and the money screens it opens, against the test server's user record.
 * The tests cover balances, recharge, withdrawal with its fee, card binding, real-name account
 * opening and the invite QR code. Payments go through a payment web page: the balance and records
 * change only when the test calls pay(). The tab shows those changes after pullToRefresh(), which
 * calls the tab fragment's refresh directly.
 */
package com.ixlavik.yasinP2P.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.BankCardDetailActivity;
import com.ixlavik.yasinP2P.activity.BoundCardActivity;
import com.ixlavik.yasinP2P.activity.MainActivity;
import com.ixlavik.yasinP2P.activity.RechargeYeepayWebView;
import com.ixlavik.yasinP2P.activity.ShowBigEweimaActivity;
import com.ixlavik.yasinP2P.activity.UserWithdrawRechargeActivity;
import com.ixlavik.yasinP2P.activity.YBOpeningWebView;
import com.ixlavik.yasinP2P.activity.YeePayVeritified;
import com.ixlavik.yasinP2P.fragment.UserAccountFragment;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.view.XListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The account tab and the screens it opens. */
public class AccountTabTest extends MoneyTestBase {

	/** A pull on the tab's list, as after coming back from a payment. */
	private static void pullToRefresh(MainActivity main) {
		// The account fragment sits in the main screen's rL_show container. Calling its onRefresh
		// with the tab's list does what a pull would, and settle() follows before any view is
		// read.
		UserAccountFragment tab = (UserAccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.rL_show);
		tab.onRefresh((XListView) main.findViewById(R.id.usercenter_xlistview));
		settle();
	}

	@Test
	public void tabShowsTheBalancesTheServerHolds() throws Exception {
		user().put("avalibleAmount", 1234.5).put("freezeAmount", 100);
		MainActivity main = accountTab();
		// The total is available plus frozen: 1234.50 + 100.00 = 1334.50.
		waitFor(main, R.id.account_balance, "1334.50");
		assertEquals("1234.50", text(main, R.id.use_sum));
		assertEquals("100.00", text(main, R.id.frozen_sum));
		assertEquals("120.50", text(main, R.id.tv_user_centeer_ljsy));
		assertEquals("13800138000", text(main, R.id.tv_account_name));
	}

	@Test
	public void rechargeRaisesTheBalanceOnlyWhenYeepayPays() throws Exception {
		MainActivity main = accountTab();
		click(main, R.id.tv_recharge);
		Activity recharge = next();
		assertTrue(recharge instanceof UserWithdrawRechargeActivity);
		waitFor(recharge, R.id.available_balance, "50000.00元");
		click(recharge, R.id.withdraw_recharge_btn);
		assertEquals("请输入金额。", toast());
		// A lone dot counts as no amount, and 5 is under the minimum of 10 per recharge.
		type(recharge, R.id.input_money, ".");
		click(recharge, R.id.withdraw_recharge_btn);
		assertEquals("请输入金额。", toast());
		type(recharge, R.id.input_money, "5");
		click(recharge, R.id.withdraw_recharge_btn);
		assertEquals("单笔充值需大于等于10元", toast());
		type(recharge, R.id.input_money, "500");
		click(recharge, R.id.withdraw_recharge_btn);
		assertTrue(next() instanceof RechargeYeepayWebView);
		// The order holds 500, but the balance stays at 50000 until the payment completes.
		assertEquals(500, order().getDouble("amount"), 0);
		assertEquals(50000, user().getDouble("avalibleAmount"), 0);
		pay();
		assertEquals("充值", lastRecord().getString("type"));
		assertEquals("500.00", lastRecord().getString("amount"));
		// The tab shows the new balance only after a refresh.
		pullToRefresh(main);
		waitFor(main, R.id.use_sum, "50500.00");
	}

	@Test
	public void withdrawalFromTheBoundCardChargesItsFee() throws Exception {
		user().put("cardNo", "6222020200112233446").put("bank", "ICBC");
		MainActivity main = accountTab();
		click(main, R.id.ll_bound_card);
		Activity card = next();
		assertTrue(card instanceof BankCardDetailActivity);
		assertEquals("中国工商银行", text(card, R.id.bank_name));
		assertEquals("6222020200112233446", text(card, R.id.bank_number));
		click(card, R.id.tv_tixian_text);
		Activity withdraw = next();
		// The withdrawable amount is the balance less the 3 kept back: 50000 − 3 = 49997.
		waitFor(withdraw, R.id.tv_recharge_alarm, "可提现金额：49,997.00元");
		// 余额要留3元：49998 不够
		type(withdraw, R.id.input_money, "49998");
		// The fee appears only after the main looper advances; 1.1 seconds of idle time lets the
		// delayed update run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		waitFor(withdraw, R.id.poundage_money, "3.00元");
		// The amount deducted is the sum plus its fee: 49998 + 3 = 50001.
		assertEquals("50001.00元", text(withdraw, R.id.withdraw_sjkkje));
		click(withdraw, R.id.withdraw_recharge_btn);
		// Submitting first shows a warning panel, and the amount checks run only when it is
		// confirmed.
		assertEquals(View.VISIBLE, withdraw.findViewById(R.id.rela_warn).getVisibility());
		click(withdraw, R.id.tv_rela_warn_affirm);
		assertEquals("余额不足", toast());
		type(withdraw, R.id.input_money, "0.5");
		click(withdraw, R.id.withdraw_recharge_btn);
		click(withdraw, R.id.tv_rela_warn_affirm);
		assertEquals("每笔提现金额最低1元", toast());
		type(withdraw, R.id.input_money, "1000");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// The fee for 1000 is 2.00, against 3.00 for the larger sum above.
		waitFor(withdraw, R.id.poundage_money, "2.00元");
		click(withdraw, R.id.withdraw_recharge_btn);
		click(withdraw, R.id.tv_rela_warn_affirm);
		assertTrue(next() instanceof RechargeYeepayWebView);
		assertEquals(50000, user().getDouble("avalibleAmount"), 0);
		pay();
		// After payment the balance drops by both amount and fee: 50000 − 1000 − 2 = 48998.
		assertEquals(48998, user().getDouble("avalibleAmount"), 0.001);
		assertEquals("提现手续费", lastRecord().getString("type"));
		// The fee is recorded as its own negative entry.
		assertEquals("-2.00", lastRecord().getString("amount"));
	}

	@Test
	public void bankCardIsBoundOnYeepaysPage() throws Exception {
		MainActivity main = accountTab();
		// 没有卡时提现：先要绑卡
		click(main, R.id.rla_withdraw_cash);
		Activity withdraw = next();
		type(withdraw, R.id.input_money, "100");
		click(withdraw, R.id.withdraw_recharge_btn);
		click(withdraw, R.id.tv_rela_warn_affirm);
		waitToast("请执行绑卡操作");
		click(main, R.id.ll_bound_card);
		Activity bound = next();
		assertTrue(bound instanceof BoundCardActivity);
		click(bound, R.id.tv_bound_addcard);
		assertTrue(next() instanceof RechargeYeepayWebView);
		// Binding goes through the same payment page, as an order with its own action name.
		assertEquals("toBindBankCard", order().getString("actionName"));
		pay("cardNo", "6228480402564890018", "bank", "ABC");
		assertEquals("6228480402564890018", user().getString("cardNo"));
		pullToRefresh(main);
		// 账户页每次拿到账户信息都记下卡号
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The stored card number is read with an empty default, so the wait ends only once
				// a refresh has saved the new number.
				return "6228480402564890018".equals(PreferencesUtils.getValue("cardNo", ""));
			}
		});
		click(main, R.id.ll_bound_card);
		Activity card = next();
		assertTrue(card instanceof BankCardDetailActivity);
		// The card screen now names the bank that the payment step bound.
		assertEquals("中国农业银行", text(card, R.id.bank_name));
	}

	@Test
	public void realNameOpensTheYeepayAccount() throws Exception {
		// An empty payment account ID sends the recharge button to real-name verification.
		user().put("yeepayUserID", "");
		MainActivity main = accountTab();
		click(main, R.id.tv_recharge);
		Activity verify = next();
		assertTrue(verify instanceof YeePayVeritified);
		assertEquals("张伟", text(verify, R.id.name));
		type(verify, R.id.idcard, "1101051988");
		click(verify, R.id.submit_btn);
		// Ten digits are refused as an ID card number; the 18-character number below passes.
		assertEquals("请输入正确的身份证!", toast());
		type(verify, R.id.idcard, "11010519880214302X");
		click(verify, R.id.submit_btn);
		assertTrue(next() instanceof YBOpeningWebView);
		JSONObject o = order();
		assertEquals("toRegister", o.getString("actionName"));
		assertEquals("11010519880214302X", o.getString("idCardNo"));
		// The account ID stays empty until the registration is paid through.
		assertEquals("", user().getString("yeepayUserID"));
		pay();
		assertEquals("YB10001", user().getString("yeepayUserID"));
		assertEquals("1", user().getString("realnameStatus"));
	}

	@Test
	public void qrCodeOpensFullScreenAndATapClosesIt() throws Exception {
		MainActivity main = accountTab();
		click(main, R.id.iv_erweima);
		Intent shown = nextIntent();
		// The QR image is saved under the app's files directory, and its path is passed to the
		// full-screen viewer.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qr_10001.jpg");
		assertEquals(file.getPath(), shown.getStringExtra("filePath"));
		// The code holds the invite page URL with the user's invite code as a query parameter.
		assertEquals(Constant.BASE_URL_Erweima + "?inviteCode=" + user().getString("inviteCode"), qrText(file));
		final Activity qr = start(ShowBigEweimaActivity.class, shown);
		// The image loads after the screen starts, so the wait ends once the view holds a
		// drawable, before the tap.
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((ImageView) qr.findViewById(R.id.iv_show)).getDrawable() != null;
			}
		});
		click(qr, R.id.iv_show);
		assertTrue(qr.isFinishing());
	}

	/** What the QR picture in the file says. */
	private static String qrText(File file) throws Exception {
		// Decodes the saved file and copies its pixels row by row. It then runs ZXing's QR reader
		// on a binarized luminance image of those pixels.
		Bitmap b = BitmapFactory.decodeFile(file.getPath());
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
	}
}
