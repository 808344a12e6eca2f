// Part of the stand-in for the app's server: the money area (account balances, recharge, withdrawal, bank card,
// the Yeepay account, real-name data, trade records, coupons). Payments go through the Yeepay stand-in: they
// change the state only when a test settles the order, as Yeepay's callback would.
package com.ixlavik.stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoneyApi implements Api {
	/** Withdrawal fee: 0.2% of the amount, at least 1 and at most 3 yuan. */
	static double fee(double amount) {
		return Math.round(Math.min(3, Math.max(1, amount * 0.002)) * 100) / 100.0;
	}

	@Override
	public void register(LenderServer s) {
		s.on(this, "getAccountInfo", "getAvailableBalance", "getYeePayFees", "toRecharge", "toWithdrawal", "toBandBankCard",
				"yeePay/getYeePayRegisterInfo", "submitRealnameAuthenticationInfo", "getTransactionRecord", "coupons/list",
				"entityCoupons/exchange");
	}

	@Override
	public JSONObject handle(String method, Request r) throws Exception {
		final JSONObject u = r.needUser();
		final State st = r.state;
		double avail = u.optDouble("avalibleAmount", 0), frozen = u.optDouble("freezeAmount", 0);
		if (method.equals("getAccountInfo")) {
			double income = 0;
			for (JSONObject rec : st.each("records")) {
				if (rec.optString("userID").equals(u.getString("userID")) && rec.optString("type").equals("收益")) {
					income += rec.optDouble("amount", 0);
				}
			}
			return LenderServer.ok(new JSONObject().put("accountBalance", State.money(avail + frozen))
					.put("avalibleAmount", State.money(avail)).put("freezeAmount", State.money(frozen))
					.put("incomeAmount", State.money(income)).put("platformAmount", State.money(u.optDouble("platformAmount", 0)))
					.put("withdrawFee", State.money(fee(avail))).put("cardNo", u.optString("cardNo"))
					.put("bank", u.optString("bank")));
		}
		if (method.equals("getAvailableBalance")) {
			return LenderServer.ok(new JSONObject().put("availableBalance", State.money(avail) + "元"));
		}
		if (method.equals("getYeePayFees")) {
			return LenderServer.ok(new JSONObject().put("fees", State.money(fee(amount(r, "balance")))));
		}
		if (method.equals("toRecharge")) {
			final double amount = amount(r, "amount");
			if (amount < 10) {
				return LenderServer.fail("单笔充值需大于等于10元");
			}
			return LenderServer.ok(LenderServer.shared().yeepay().order("toRecharge", order(u).put("amount", amount), new Yeepay.Effect() {
				@Override
				public void paid(JSONObject o) throws Exception {
					u.put("avalibleAmount", u.optDouble("avalibleAmount", 0) + amount);
					record(st, u, "充值", "收入", amount, "");
				}
			}));
		}
		if (method.equals("toWithdrawal")) {
			final double amount = amount(r, "amount"), fee = fee(amount);
			if (u.optString("cardNo").isEmpty()) {
				return LenderServer.fail("请先绑定银行卡");
			}
			if (amount < 1) {
				return LenderServer.fail("每笔提现金额最低1元");
			}
			if (amount + fee > avail) {
				return LenderServer.fail("余额不足");
			}
			return LenderServer.ok(LenderServer.shared().yeepay().order("toWithdraw", order(u).put("amount", amount).put("fee", fee),
					new Yeepay.Effect() {
						@Override
						public void paid(JSONObject o) throws Exception {
							double left = u.optDouble("avalibleAmount", 0) - amount - fee;
							if (left < 0) {
								throw new IllegalStateException("余额不足");
							}
							u.put("avalibleAmount", left);
							record(st, u, "提现", "支出", -amount, "");
							record(st, u, "提现手续费", "支出", -fee, "");
						}
					}));
		}
		if (method.equals("toBandBankCard")) {
			if (u.optString("yeepayUserID").isEmpty()) {
				return LenderServer.fail("请先开通易宝账户");
			}
			if (!u.optString("cardNo").isEmpty()) {
				return LenderServer.fail("易宝仅支持绑定一张银行卡");
			}
			// The card is the one entered on Yeepay's page: its callback carries cardNo and bank
			return LenderServer.ok(LenderServer.shared().yeepay().order("toBindBankCard", order(u), new Yeepay.Effect() {
				@Override
				public void paid(JSONObject o) throws Exception {
					u.put("cardNo", o.getString("cardNo")).put("bank", o.getString("bank"));
				}
			}));
		}
		if (method.equals("yeePay/getYeePayRegisterInfo")) {
			final String name = r.str("realName").trim(), idCard = r.str("idCardNo").trim();
			if (!u.optString("yeepayUserID").isEmpty()) {
				return LenderServer.fail("您已开通易宝账户");
			}
			if (name.isEmpty() || !idCard.matches("\\d{15}|\\d{17}[\\dXx]")) {
				return LenderServer.fail("请输入正确的姓名和身份证号");
			}
			JSONObject form = LenderServer.shared().yeepay().order("toRegister", order(u).put("realName", name).put("idCardNo", idCard),
					new Yeepay.Effect() {
						@Override
						public void paid(JSONObject o) throws Exception {
							u.put("yeepayUserID", "YB" + u.getString("userID")).put("realName", name).put("idCardNo", idCard)
									.put("realnameStatus", "1");
						}
					});
			// The app maps this strictly: {yeePayBaseUrl, req, sign} and posts to yeePayBaseUrl + "toRegister"
			form.remove("actionName");
			return LenderServer.ok(form);
		}
		if (method.equals("submitRealnameAuthenticationInfo")) {
			if (r.str("name").trim().isEmpty() || !r.str("id").matches("\\d{15}|\\d{17}[\\dXx]")) {
				return LenderServer.fail("身份证不合法，请输入正确的身份证号！");
			}
			u.put("realName", r.str("name").trim()).put("idCardNo", r.str("id")).put("realnameStatus", "1");
			return LenderServer.ok("实名认证信息提交成功", null);
		}
		if (method.equals("getTransactionRecord")) {
			String begin = r.str("beginDate"), end = r.str("endDate");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject rec : st.each("records")) {
				String day = rec.optString("time").length() < 10 ? "" : rec.optString("time").substring(0, 10);
				if (rec.optString("userID").equals(u.getString("userID")) && (begin.isEmpty() || day.compareTo(begin) >= 0)
						&& (end.isEmpty() || day.compareTo(end) <= 0)) {
					found.add(rec);
				}
			}
			Collections.sort(found, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return b.optString("time").compareTo(a.optString("time"));
				}
			});
			JSONArray page = new JSONArray();
			for (JSONObject rec : page(found, r)) {
				page.put(new JSONObject().put("transactionID", rec.optString("transactionID")).put("time", rec.optString("time"))
						.put("type", rec.optString("type")).put("operationType", rec.optString("operationType"))
						.put("amount", rec.optString("amount")).put("borrowName", rec.optString("borrowName")));
			}
			return LenderServer.ok(new JSONObject().put("records", page));
		}
		if (method.equals("coupons/list")) {
			String today = today();
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject c : st.each("coupons")) {
				// A usable coupon past its date counts as expired
				String status = c.optString("usageStatus").equals("1") && c.optString("overdueTime").compareTo(today) < 0 ? "3"
						: c.optString("usageStatus");
				if (c.optString("userID").equals(u.getString("userID")) && status.equals(r.str("usageStatus"))) {
					found.add(c);
				}
			}
			JSONArray list = new JSONArray();
			for (JSONObject c : page(found, r)) {
				list.put(new JSONObject().put("couponsAmout", c.getString("couponsAmout"))
						.put("couponsGetTime", c.getString("getTime")).put("couponsOverdue", c.getString("overdueTime"))
						.put("couponsCptype", c.getString("couponsCptype")));
			}
			return LenderServer.ok(list);
		}
		// entityCoupons/exchange: a code of the seed's list, once, gives its holder a usable coupon
		JSONObject code = st.find("exchangeCodes", "exchangeCode", r.str("exchangeCode").trim());
		if (code == null) {
			return LenderServer.fail("兑换码无效，请核对后重新输入");
		}
		if (code.has("usedBy")) {
			return LenderServer.fail("该兑换码已被使用");
		}
		code.put("usedBy", u.getString("userID"));
		JSONObject coupon = new JSONObject().put("id", st.newId()).put("userID", u.getString("userID"))
				.put("couponsName", code.getString("couponsName")).put("couponsAmout", code.getString("couponsAmout"))
				.put("getTime", today()).put("overdueTime", code.getString("overdueTime")).put("usageStatus", "1")
				.put("couponsCptype", code.getString("couponsCptype"));
		st.list("coupons").put(coupon);
		return LenderServer.ok("兑换成功", new JSONObject().put("data", new JSONObject()
				.put("couponsAmout", coupon.getString("couponsAmout")).put("couponsOverdue", coupon.getString("overdueTime"))));
	}

	/** A trade record of the user; every change of a balance adds one. */
	static void record(State st, JSONObject u, String type, String operationType, double amount, String borrowName)
			throws Exception {
		st.list("records").put(new JSONObject().put("userID", u.getString("userID")).put("transactionID", "T" + st.newId())
				.put("time", State.now()).put("type", type)
				.put("operationType", operationType).put("amount", State.money(amount)).put("borrowName", borrowName));
	}

	private static JSONObject order(JSONObject u) throws Exception {
		return new JSONObject().put("userID", u.getString("userID"));
	}

	private static double amount(Request r, String key) {
		try {
			return Double.parseDouble(r.str(key).replace("元", "").trim());
		} catch (NumberFormatException e) {
			throw new IllegalStateException("请输入正确的金额");
		}
	}

	/** The page the request asks for (pageNo from 0, pageSize rows). */
	private static List<JSONObject> page(List<JSONObject> all, Request r) {
		int size = Math.max(1, r.params.optInt("pageSize", 10)), from = Math.max(0, r.params.optInt("pageNo", 0)) * size;
		return from >= all.size() ? new ArrayList<JSONObject>() : all.subList(from, Math.min(all.size(), from + size));
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
	}
}
