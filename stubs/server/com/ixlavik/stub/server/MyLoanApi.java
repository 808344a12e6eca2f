// Part of the stand-in for the app's server: my loans and repayment. The user's loans (list "loans": those the
// loan application created and the seed's) by state, their repayment periods computed from amount, rate, term
// and repayment type, the sums of the statistics, giving up a pending loan, and the automatic-repayment
// authorisation, which Yeepay grants only when a test settles its order.
// Period state of a loan: paidPeriods (n) periods repaid, then overduePeriods (n) overdue by overdueDays (n),
// counted from loanTime ("yyyy-MM-dd", else the publish date). isAutoRepay "1" = the loan repays automatically,
// autoRepayAuth "1" = the borrower authorised it at Yeepay.
package com.ixlavik.stub.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyLoanApi implements Api {
	private static final String[] PRODUCTS = { "", "趣花呗", "薪享乐", "购开心", "速享贷", "金商贷", "沃开心", "零立购" };
	private static final String[] CODES = { "", "qhb", "xxl", "gkx", "sxd", "jsd", "wkx", "llg" };
	/** The contract kind, which the app reads as borrowPhoto ("xzd" = one repayment after a term in days). */
	private static final String[] KINDS = { "", "xzd", "xzd", "gkx_month_xyd", "xyd", "dyd", "wkx_month_xyd",
			"zero_interest_xyd" };
	private static final Map<String, String> STATUS = new HashMap<String, String>();
	static {
		String[] s = ("A1 编辑,A2 担保待确认,A3 已担保(担保确认),A4 担保退回,A34 系统待确认发标,A5 系统确认,A6 系统退回,"
				+ "A7 用户弃标(发标前),A8 用户待发标,B1 已发标,B2 投标中,B3 投标延期,B4 系统弃标（流标）,B5 用户弃标（发标之后）,B6 满标,"
				+ "C0 等待系统确认定标,C1 用户定标,C2 已转账,D1 还款中,D2 逾期,D22 重度逾期,D3 已结标").split(",");
		for (String pair : s) {
			STATUS.put(pair.substring(0, pair.indexOf(' ')), pair.substring(pair.indexOf(' ') + 1));
		}
	}
	/** Monthly management fee, daily overdue interest and the one-off breach fee, as parts of the amounts. */
	private static final double FEE = 0.003, OVERDUE_RATE = 0.0005, BREACH = 0.02;

	@Override
	public void register(LenderServer s) {
		s.on(this, "getMyBorrowList", "getborrowReport", "getOverdueReport", "getBorrowInfo", "getRepaymentDetail",
				"giveUpBorrow", "getLoanList", "getLoanDetailInfo", "getRepaymentManageList", "getRepaymentDetailInfo",
				"isAutomaticRepaymentAuthority", "toAuthorizeAutoRepayment");
	}

	@Override
	public JSONObject handle(String method, Request r) throws Exception {
		JSONObject u = r.needUser();
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject l : r.state.each("loans")) {
			if (l.optString("userID").equals(u.getString("userID"))) {
				mine.add(l);
			}
		}
		Collections.reverse(mine); // newest first
		if (method.equals("getMyBorrowList")) {
			JSONArray list = new JSONArray();
			for (JSONObject l : page(r, mine, r.str("tab"))) {
				list.put(item(l));
			}
			return LenderServer.ok(new JSONObject().put("list", list));
		}
		if (method.equals("getborrowReport") || method.equals("getOverdueReport")) {
			return LenderServer.ok(method.equals("getborrowReport") ? borrowReport(mine) : overdueReport(mine));
		}
		if (method.equals("getLoanList")) {
			JSONArray list = new JSONArray();
			for (JSONObject l : page(r, mine, null)) {
				list.put(new JSONObject().put("loanProjectNo", l.getString("borrowId")).put("loanTitle", l.optString("borrowTitle"))
						.put("loanType", CODES[type(l)] + "_type").put("loanAmount", State.money(amount(l)) + "元")
						.put("loanStatus", "1".equals(canGiveup(l)) ? "待补充资料" : statusName(l)));
			}
			return LenderServer.ok(new JSONObject().put("loanList", list));
		}
		if (method.equals("getRepaymentManageList")) {
			JSONArray list = new JSONArray();
			for (JSONObject l : page(r, mine, "5")) {
				JSONObject next = nextUnpaid(l);
				list.put(new JSONObject().put("loanId", l.getString("borrowId")).put("loanTitle", l.optString("borrowTitle"))
						.put("loanStatus", statusName(l)).put("planDate", next.optString("planDate"))
						.put("repayAmount", State.money(next.optDouble("planCapital", 0) + next.optDouble("planAccrual", 0))));
			}
			return LenderServer.ok(new JSONObject().put("loanInfoList", list));
		}
		String id = r.str(method.equals("getLoanDetailInfo") ? "loanProjectNo" : method.equals("getRepaymentDetailInfo") ? "loanId" : "borrowId");
		JSONObject l = null;
		for (JSONObject m : mine) {
			if (m.getString("borrowId").equals(id)) {
				l = m;
			}
		}
		if (l == null) {
			return LenderServer.fail("借款不存在");
		}
		if (method.equals("getBorrowInfo")) {
			String guarantee = type(l) == 5 ? "抵押担保" : "信用借款";
			return LenderServer.ok(new JSONObject().put("borrowId", id).put("borrowTitle", l.optString("borrowTitle"))
					.put("borrowPhoto", KINDS[type(l)]).put("borrowPeriod", l.optString("borrowPeriod"))
					.put("loanFunds", State.money(amount(l))).put("bidCount", String.valueOf(l.optInt("bidCount")))
					.put("irType", "年利率" + l.optString("yearIr") + "%").put("repaymentType", l.optString("repaymentType"))
					.put("userNic", u.optString("realName", u.optString("username"))).put("warrentType", guarantee));
		}
		if (method.equals("getRepaymentDetail")) {
			JSONObject data = new JSONObject();
			List<JSONObject> periods = periods(l);
			for (int i = 0; i < periods.size(); i++) {
				data.put(String.valueOf(i + 1), new JSONArray().put(periods.get(i)));
			}
			return LenderServer.ok(data);
		}
		if (method.equals("getRepaymentDetailInfo")) {
			JSONArray list = new JSONArray();
			List<JSONObject> periods = periods(l);
			int from = r.params.optInt("pageNo") * pageSize(r);
			for (int i = from; i < periods.size() && i < from + pageSize(r); i++) {
				JSONObject p = periods.get(i);
				JSONObject row = new JSONObject().put("period", "第" + (i + 1) + "期");
				for (String k : new String[] { "planDate", "realityDate", "planCapital", "planAccrual", "realityCapital",
						"realityAccrual", "earlierInterest", "overdueInterest", "overdueBreachFee", "managementFee" }) {
					row.put(k, p.getString(k));
				}
				list.put(row);
			}
			return LenderServer.ok(new JSONObject().put("loanDetailInfo", list));
		}
		if (method.equals("getLoanDetailInfo")) {
			List<JSONObject> periods = periods(l);
			double interest = 0;
			for (JSONObject p : periods) {
				interest += p.getDouble("planAccrual");
			}
			String tab = tab(l);
			String step = "2".equals(tab) ? ("1".equals(canGiveup(l)) ? "25%" : "50%") : "4".equals(tab) ? "75%" : "100%";
			return LenderServer.ok(new JSONObject().put("loanAmount", State.money(amount(l)) + "元")
					.put("loanType", PRODUCTS[type(l)]).put("loanTime", start(l).toString())
					.put("loanExpireTime", periods.get(periods.size() - 1).getString("planDate"))
					.put("rangeNum", l.optString("borrowPeriod") + (days(l) ? "天" : "个月"))
					.put("interest", State.money(interest) + "元")
					.put("serviceCharge", State.money(l.optDouble("serviceCharge", 0)) + "元")
					.put("currentLoanStep", step).put("theCrowd", l.optString("theCrowd", "1")));
		}
		if (method.equals("giveUpBorrow")) {
			if (!"2".equals(tab(l)) || !"1".equals(canGiveup(l))) {
				return LenderServer.fail("该借款已提交审核，不能放弃");
			}
			l.put("status", "A7"); // 用户弃标(发标前)
			return LenderServer.ok("放弃借款成功", null);
		}
		if (method.equals("isAutomaticRepaymentAuthority")) {
			return LenderServer.ok(new JSONObject().put("borrowCoding", l.optString("autoRepayAuth", "0")));
		}
		// toAuthorizeAutoRepayment: a Yeepay order; the loan counts as authorised once it is paid
		if (!"1".equals(l.optString("isAutoRepay"))) {
			return LenderServer.fail("该借款未设自动还款");
		}
		final JSONObject loan = l;
		return LenderServer.ok(LenderServer.shared().yeepay().order("toAuthorizeAutoRepayment",
				new JSONObject().put("userID", u.getString("userID")).put("borrowId", id), new Yeepay.Effect() {
					@Override
					public void paid(JSONObject order) throws Exception {
						loan.put("autoRepayAuth", "1");
					}
				}));
	}

	private static int pageSize(Request r) {
		return r.params.optInt("pageSize", 10) > 0 ? r.params.optInt("pageSize", 10) : 10;
	}

	/** One page of the loans of a tab (null = all). */
	private static List<JSONObject> page(Request r, List<JSONObject> loans, String tab) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject l : loans) {
			String t = tab(l);
			if (tab == null || tab.equals(t) || (tab.startsWith("5.") && "5".equals(t) && tab.equals("5.4") == overdue(l))) {
				out.add(l);
			}
		}
		int from = r.params.optInt("pageNo") * pageSize(r);
		return out.subList(Math.min(from, out.size()), Math.min(from + pageSize(r), out.size()));
	}

	/** The list tab of a loan: "2" applying, "4" fundraising, "5" repaying, "6" repaid, "1" given up or failed. */
	private static String tab(JSONObject l) {
		String s = l.optString("status");
		if (s.equals("A7") || s.equals("B4") || s.equals("B5")) {
			return "1";
		}
		return s.isEmpty() || s.startsWith("A") ? "2" : s.startsWith("B") || s.startsWith("C0") || s.startsWith("C1") ? "4"
				: s.equals("D3") ? "6" : "5";
	}

	private static boolean overdue(JSONObject l) {
		return l.optString("status").startsWith("D2");
	}

	/** "1" while an application still lacks its forms or documents: it may be supplemented or given up. */
	private static String canGiveup(JSONObject l) {
		return "2".equals(tab(l)) && !"1".equals(l.optString("submitted")) ? "1" : "0";
	}

	private static String statusName(JSONObject l) {
		String name = STATUS.get(l.optString("status"));
		return name == null ? l.optString("status") : name;
	}

	private static double amount(JSONObject l) {
		return l.optDouble("loanFunds", 0);
	}

	private static int type(JSONObject l) {
		int t = l.optInt("loanType", 2);
		return t >= 1 && t <= 7 ? t : 2;
	}

	private static boolean days(JSONObject l) {
		return KINDS[type(l)].equals("xzd");
	}

	private static LocalDate start(JSONObject l) {
		String d = l.optString("loanTime", l.optString("publishTime"));
		return d.length() >= 10 ? LocalDate.parse(d.substring(0, 10)) : LocalDate.now();
	}

	/**
	 * The repayment periods: one after the term in days for "xzd" loans, else one a month, equal instalments for
	 * 等额本息 and interest only until the last month otherwise; paid, overdue or due by the loan's counts.
	 */
	static List<JSONObject> periods(JSONObject l) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		double amount = amount(l), rate = l.optDouble("yearIr", 0) / 100, left = amount;
		int term = Math.max(1, l.optInt("borrowPeriod", 1)), n = days(l) ? 1 : term;
		double monthly = rate / 12, instalment = monthly == 0 ? amount / n : amount * monthly * Math.pow(1 + monthly, n) / (Math.pow(1 + monthly, n) - 1);
		int repaid = paid(l, n), late = l.optInt("overduePeriods"), lateDays = l.optInt("overdueDays");
		for (int i = 1; i <= n; i++) {
			double accrual = days(l) ? amount * rate * term / 360 : left * monthly;
			double capital = i == n ? left : l.optString("repaymentType").equals("等额本息") ? instalment - accrual : 0;
			left -= capital;
			String fee = State.money(amount * FEE), date = (days(l) ? start(l).plusDays(term) : start(l).plusMonths(i)).toString();
			double due = round(capital) + round(accrual);
			double lateInterest = i > repaid && i <= repaid + late ? due * OVERDUE_RATE * lateDays : 0;
			boolean done = i <= repaid;
			String cap = State.money(capital), acc = State.money(accrual), none = "0.00";
			out.add(new JSONObject().put("isRepay", done ? "0" : "1").put("planDate", date).put("realityDate", done ? date : "")
					.put("planCapital", cap).put("planAccrual", acc).put("realityCapital", done ? cap : none)
					.put("realityAccrual", done ? acc : none).put("earlierInterest", none)
					.put("overdueInterest", State.money(lateInterest)).put("overdueBreachFee", State.money(lateInterest > 0 ? due * BREACH : 0))
					.put("managementFee", fee).put("alreadyCapital", done ? cap : none).put("alreadyAccrual", done ? acc : none)
					.put("alreadyManagementFee", done ? fee : none).put("alreadyOverdueBreachFee", none)
					.put("alreadyOverdueInterest", none));
		}
		return out;
	}

	/** Periods repaid: all of a repaid loan. */
	static int paid(JSONObject l, int n) {
		return "6".equals(tab(l)) ? n : Math.min(l.optInt("paidPeriods"), n);
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	private static JSONObject nextUnpaid(JSONObject l) throws Exception {
		for (JSONObject p : periods(l)) {
			if (p.getString("isRepay").equals("1")) {
				return p;
			}
		}
		return new JSONObject();
	}

	/** Sums over a loan's periods: [paid, unpaid, overdue due, overdue penalties, overdue periods, severe]. */
	static double[] sums(JSONObject l) throws Exception {
		double[] s = new double[6];
		for (JSONObject p : periods(l)) {
			double due = p.getDouble("planCapital") + p.getDouble("planAccrual");
			s[p.getString("isRepay").equals("0") ? 0 : 1] += due;
			double penalty = p.getDouble("overdueInterest") + p.getDouble("overdueBreachFee");
			if (penalty > 0) {
				s[2] += due;
				s[3] += penalty;
				s[4]++;
				s[5] += l.optInt("overdueDays") > 30 ? 1 : 0;
			}
		}
		return s;
	}

	/** A loan as the lists of "my loans" and of repayment management show it. */
	private static JSONObject item(JSONObject l) throws Exception {
		boolean funded = "5".equals(tab(l)) || "6".equals(tab(l));
		double[] s = funded ? sums(l) : new double[6];
		List<JSONObject> periods = periods(l);
		return new JSONObject().put("borrowId", l.getString("borrowId")).put("borrowCode", "JK" + l.getString("borrowId"))
				.put("borrowTitle", l.optString("borrowTitle")).put("borrowPhoto", KINDS[type(l)])
				.put("loanFunds", State.money(amount(l)))
				.put("bidMoney", State.money(funded || l.optString("status").equals("B6") ? amount(l) : l.optDouble("bidMoney", 0)))
				.put("yearIr", l.optString("yearIr") + "%").put("borrowPeriod", l.optString("borrowPeriod"))
				.put("status", statusName(l)).put("theCrowd", l.optString("theCrowd", "1"))
				.put("repayTypeShowName", PRODUCTS[type(l)] + "-" + l.optString("repaymentType"))
				.put("authenticationType", type(l) == 5 ? "实地认证" : "信用认证")
				.put("longPublishTime", l.optString("publishTime").length() >= 10 ? l.optString("publishTime").substring(0, 10) : "")
				.put("longPlanDate", funded ? nextUnpaid(l).optString("planDate") : "")
				.put("longEndTime", funded ? periods.get(periods.size() - 1).getString("planDate") : "")
				.put("yhbx", State.money(s[0])).put("whbx", State.money(s[1])).put("yhfx", State.money(s[3]))
				.put("yhqs", String.valueOf(funded ? paid(l, periods.size()) : 0))
				.put("canGiveup", canGiveup(l)).put("isAutoRepay", l.optString("isAutoRepay", "0"))
				.put("canAheadRepay", String.valueOf(Math.max(0, periods.size() - paid(l, periods.size()) - 1)))
				.put("isRepay", s[1] > 0 ? "0" : "1");
	}

	private static JSONObject borrowReport(List<JSONObject> loans) throws Exception {
		double total = 0, repaid = 0, unpaid = 0;
		int published = 0, succeeded = 0, paidPeriods = 0, duePeriods = 0;
		for (JSONObject l : loans) {
			String s = l.optString("status");
			published += s.startsWith("A") ? 0 : 1;
			if ("5".equals(tab(l)) || "6".equals(tab(l))) {
				double[] sum = sums(l);
				int n = periods(l).size();
				succeeded++;
				total += amount(l);
				repaid += sum[0];
				unpaid += sum[1];
				paidPeriods += paid(l, n);
				duePeriods += n - paid(l, n);
			}
		}
		return new JSONObject().put("zjkje", State.money(total)).put("zfbbs", String.valueOf(published))
				.put("yhbx", State.money(repaid)).put("dhbx", State.money(unpaid)).put("cgjkbs", String.valueOf(succeeded))
				.put("yhqbs", String.valueOf(paidPeriods)).put("dhqbs", String.valueOf(duePeriods));
	}

	private static JSONObject overdueReport(List<JSONObject> loans) throws Exception {
		double[] t = new double[6];
		for (JSONObject l : loans) {
			if ("5".equals(tab(l))) {
				double[] s = sums(l);
				for (int i = 2; i < 6; i++) {
					t[i] += s[i];
				}
			}
		}
		return new JSONObject().put("dfyqbx", State.money(t[2])).put("dfyqfx", State.money(t[3]))
				.put("yqcs", String.valueOf((int) t[4])).put("yzyqcs", String.valueOf((int) t[5]));
	}
}
