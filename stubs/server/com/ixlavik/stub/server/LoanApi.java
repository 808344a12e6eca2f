// Part of the stand-in for the app's server: the loan application. Product descriptions and form
// configuration (from the seed's loanProducts, merchants, provinces, phoneNos), the repayment estimate, the
// product forms' submits (loans in the state's "loans"), the application's progress and its final submit.
package com.ixlavik.stub.server;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanApi implements Api {
	private static final String[] COMMON = { "userID", "osVersion", "deviceID", "appVersion", "deviceType", "pageNo",
			"pageSize" };

	@Override
	public void register(LenderServer s) {
		s.on(this, "getQHBTotalDataAndDescription", "getXXLTotalDataAndDescription", "getGKXTotalDataAndDescription",
				"getSXDTotalDataAndDescription", "getJSDTotalDataAndDescription", "wkx/getWKXTotalDataAndDescription",
				"getLLGTotalDataAndDescription", "getBorrowAndInvestState", "getQHBBorrowPeriod", "getXXLBorrowPeriod",
				"getSXDBorrowPeriod", "getJSDBorrowPeriod", "getGKXBorrowPeriodNew", "getLLGBorrowPeriod",
				"getCheckNewsMethod", "findStoreByPage", "getBusinesses", "queryBorrowPeriod", "queryBorrowPeriod2",
				"wkx/countWkxCharges", "wkx/loadUnicomSubscribePhoneNos", "getCityList", "getPlan",
				"toQHBLoanInfoSubmit", "toXXLLoanInfoSubmit", "toSXDLoanInfoSubmit", "toJSDLoanInfoSubmit",
				"toGKXLoanInfoSubmit", "toLLGLoanInfoSubmit", "saveWKXBorrow", "borrowWarrantPmgressbarByNew",
				"toLoanWarrant");
	}

	@Override
	public JSONObject handle(String method, Request r) throws Exception {
		String m = method.replace("wkx/", "");
		if (m.endsWith("TotalDataAndDescription")) {
			return LenderServer.ok(new JSONObject().put("description", description(r.state, m.substring(3, 6))));
		}
		if (m.matches("get(QHB|XXL|SXD|JSD)BorrowPeriod")) {
			return LenderServer.ok(form(product(r.state, m.substring(3, 6))));
		}
		if (m.equals("getGKXBorrowPeriodNew") || m.equals("getLLGBorrowPeriod")) {
			return LenderServer.ok(goodsForm(r, m.substring(3, 6)));
		}
		if (m.equals("getCheckNewsMethod")) {
			return LenderServer.ok(wkxForm(r.state));
		}
		if (m.equals("findStoreByPage")) {
			JSONArray found = new JSONArray();
			for (JSONObject s : r.state.each("merchants")) {
				if (offers(s, r.str("borrowTypeFlag"))
						&& (s.getString("name").contains(r.str("name")) || s.getString("code").contains(r.str("name")))) {
					found.put(new JSONObject().put("code", s.get("code")).put("name", s.get("name"))
							.put("riskLevel", s.get("riskLevel")));
				}
			}
			return LenderServer.ok(page(found, r));
		}
		if (m.equals("getBusinesses") || m.equals("queryBorrowPeriod2") || m.equals("queryBorrowPeriod")) {
			return quota(r, m);
		}
		if (m.equals("countWkxCharges")) {
			return charges(r);
		}
		if (m.equals("loadUnicomSubscribePhoneNos")) {
			return LenderServer.ok(new JSONObject().put("list", page(freeNumbers(r.state), r)));
		}
		if (m.equals("getCityList")) {
			JSONObject p = r.state.find("provinces", "code", r.str("dicPcode"));
			if (p == null) {
				return LenderServer.fail("请选择省份");
			}
			JSONArray cities = new JSONArray();
			for (int i = 0; i < p.getJSONArray("cities").length(); i++) {
				JSONArray c = p.getJSONArray("cities").getJSONArray(i);
				cities.put(new JSONObject().put("code", c.get(0)).put("dictionaryName", c.get(1)));
			}
			return LenderServer.ok(new JSONObject().put("cityList", cities));
		}
		if (m.equals("getPlan")) {
			return plan(r.str("loanFunds"), r.str("yearIr"), r.str("borrowPeriod"), r.str("repaymentType"),
					r.str("serviceFeeScale"), r.str("borrowTypeFlag"));
		}
		if (m.endsWith("LoanInfoSubmit") || m.equals("saveWKXBorrow")) {
			return submit(r, m.equals("saveWKXBorrow") ? "WKX" : m.substring(2, 5));
		}
		if (m.equals("getBorrowAndInvestState")) {
			String pending = "0", overdue = "0", user = r.needUser().getString("userID");
			for (JSONObject l : r.state.each("loans")) {
				if (l.getString("userID").equals(user)) {
					String st = l.getString("status");
					pending = st.startsWith("A") && l.optString("submitted").equals("1") ? "1" : pending;
					overdue = st.equals("D2") || st.equals("D22") ? "1" : overdue;
				}
			}
			return LenderServer.ok(new JSONObject().put("existBorrow", pending).put("hasLaterBorrow", overdue));
		}
		JSONObject loan = ownLoan(r, r.str("borrowId"));
		if (loan == null) {
			return LenderServer.fail("借款信息不存在");
		}
		boolean done = true;
		JSONObject flags = new JSONObject();
		for (String k : new String[] { "userAuth", "workerAuth", "docUploadSuccess" }) {
			flags.put(k, loan.optString(k, "0"));
			done &= flags.getString(k).equals("1");
		}
		if (m.equals("borrowWarrantPmgressbarByNew")) {
			return LenderServer.ok(flags);
		}
		// toLoanWarrant: the application goes to review
		if (!done) {
			return LenderServer.fail("请先完成个人认证、单位认证和材料上传");
		}
		if (loan.optString("submitted").equals("1")) {
			return LenderServer.fail("该借款已提交审核");
		}
		loan.put("submitted", "1").put("submitTime", State.now());
		return LenderServer.ok("提交成功", new JSONObject().put("borrowId", loan.get("borrowId")));
	}

	/** The page the request names (pageNo from 0, pageSize rows). */
	private static JSONArray page(JSONArray all, Request r) throws Exception {
		JSONArray page = new JSONArray();
		int size = r.params.optInt("pageSize", 10);
		for (int i = r.params.optInt("pageNo") * size; i < all.length() && page.length() < size; i++) {
			page.put(all.get(i));
		}
		return page;
	}

	static JSONObject product(State st, String shortName) throws Exception {
		return st.data.getJSONObject("loanProducts").getJSONObject(shortName);
	}

	/** Rows [code, name, info?] as the app's spinner entries {showCode, showName, showInfo}. */
	private static JSONArray opt(JSONArray rows) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; rows != null && i < rows.length(); i++) {
			JSONArray row = rows.getJSONArray(i);
			out.put(new JSONObject().put("showCode", row.getString(0)).put("showName", row.getString(1))
					.put("showInfo", row.optString(2, "")));
		}
		return out;
	}

	/** Opt entries whose code, name and info are the same text. */
	private static JSONArray opt(JSONArray texts, int column) throws Exception {
		JSONArray rows = new JSONArray();
		for (int i = 0; i < texts.length(); i++) {
			Object v = texts.get(i);
			String t = v instanceof JSONArray ? ((JSONArray) v).getString(column) : v.toString();
			rows.put(new JSONArray().put(t).put(t).put(t));
		}
		return opt(rows);
	}

	private static String names(JSONArray rows) throws Exception {
		StringBuilder b = new StringBuilder();
		for (int i = 0; rows != null && i < rows.length(); i++) {
			b.append(i > 0 ? "、" : "").append(rows.getJSONArray(i).getString(1));
		}
		return b.toString();
	}

	private static String description(State st, String s) throws Exception {
		JSONObject p = product(st, s);
		int lo = p.optInt("min"), hi = p.optInt("max");
		if (!p.has("min")) {
			lo = Integer.MAX_VALUE;
			for (JSONObject shop : st.each("merchants")) {
				if (offers(shop, p.getString("flag"))) {
					lo = Math.min(lo, shop.getInt("lowestQuota"));
					hi = Math.max(hi, shop.getInt("highestQuota"));
				}
			}
		}
		String repay = p.has("repaymentTypes") ? names(p.getJSONArray("repaymentTypes")) : "按月分期还款";
		return p.getString("name") + "：" + p.getString("intro") + "\n期限：" + names(p.getJSONArray("periods"))
				+ "\n额度：" + lo + "~" + hi + "元\n还款方式：" + repay + "\n所需资料：" + p.getString("itemNames");
	}

	/** The configuration of the QHB, XXL, SXD and JSD forms, under each product's own keys. */
	private static JSONObject form(JSONObject p) throws Exception {
		JSONObject d = new JSONObject().put("itemNames", p.get("itemNames"));
		JSONArray periods = opt(p.getJSONArray("periods")), uses = opt(p.getJSONArray("uses")),
				repay = opt(p.getJSONArray("repaymentTypes")), crowds = opt(p.optJSONArray("crowds"));
		switch (p.getString("loanType")) {
		case "1":
		case "2":
			d.put("interestPerDay", p.get("rate")).put("borrowUse", uses).put("repaymentType", repay)
					.put("poundages", opt(p.getJSONArray("poundages"), 0)).put("borrowPeriods", periods);
			return p.getString("loanType").equals("2") ? d.put("theCrowd", crowds) : d;
		case "4":
			return d.put("yearIr", p.get("rate")).put("poundages", p.get("poundage")).put("repaymentTypes", repay)
					.put("borrowUses", uses).put("theCrowd", crowds).put("borrowPeriods", periods)
					.put("serviceFeeScale", opt(p.getJSONArray("periods"), 2));
		default:
			return d.put("yearIr", p.get("rate")).put("poundage", p.get("poundage")).put("theCrowds", crowds)
					.put("warrentType", opt(p.getJSONArray("warrentTypes"))).put("borrowUses", uses)
					.put("borrowPeriods", periods).put("serviceFeeScale", opt(p.getJSONArray("periods"), 2))
					.put("repaymentTypes", repay).put("deficitApproval", opt(p.getJSONArray("deficitApproval")));
		}
	}

	/** The WKX form: periods, crowds, uses with their merchants, provinces and the phones with their packs. */
	private static JSONObject wkxForm(State st) throws Exception {
		JSONObject p = product(st, "WKX");
		JSONArray uses = new JSONArray(), phones = new JSONArray(), provinces = new JSONArray();
		for (int i = 0; i < p.getJSONArray("uses").length(); i++) {
			JSONObject u = p.getJSONArray("uses").getJSONObject(i);
			uses.put(new JSONObject().put("borrowUse", opt(new JSONArray().put(u.get("use"))).get(0))
					.put("coopBusiness", opt(u.getJSONArray("merchants"))));
		}
		for (int i = 0; i < p.getJSONArray("phones").length(); i++) {
			JSONObject b = p.getJSONArray("phones").getJSONObject(i);
			JSONArray types = new JSONArray();
			for (int j = 0; j < b.getJSONArray("types").length(); j++) {
				JSONObject t = b.getJSONArray("types").getJSONObject(j);
				types.put(new JSONObject().put("loanAmount", t.get("amount"))
						.put("phoneTypeMap", opt(new JSONArray().put(t.get("type"))).get(0))
						.put("colorMaps", opt(t.getJSONArray("colors"))));
			}
			phones.put(new JSONObject().put("brand", opt(new JSONArray().put(b.get("brand"))).get(0))
					.put("packMaps", opt(b.getJSONArray("packs"))).put("toWKXPhoneTypeAndLoanAmounts", types));
		}
		for (JSONObject pr : st.each("provinces")) {
			provinces.put(new JSONArray().put(pr.get("code")).put(pr.get("dictionaryName")));
		}
		return new JSONObject().put("poundage", p.get("poundage")).put("interestrate", p.get("rate"))
				.put("itemNames", p.get("itemNames")).put("rwdApplyChannelCode", p.get("channel"))
				.put("borrowPeriodMaps", opt(p.getJSONArray("periods"))).put("openCrowdMaps", opt(p.getJSONArray("crowds")))
				.put("repaymentTypeMaps", opt(p.getJSONArray("repaymentTypes")))
				.put("serviceFeeScale", opt(p.getJSONArray("periods"), 2)).put("citySelectMaps", opt(provinces))
				.put("borrowUseAndCoopBusiness", uses).put("toWKXPhoneTypes", phones);
	}

	private static boolean offers(JSONObject merchant, String flag) throws Exception {
		return ("," + merchant.getString("flags") + ",").contains("," + flag + ",");
	}

	/** A goods-instalment period {dictionaryCode, dictionaryShowname, advanceFeeRate, monthRate, serviceFeeVal}. */
	private static JSONObject period(JSONArray row) throws Exception {
		return new JSONObject().put("dictionaryCode", row.get(0)).put("dictionaryShowname", row.get(1))
				.put("advanceFeeRate", row.get(2)).put("monthRate", row.get(3)).put("serviceFeeVal", row.get(4));
	}

	/** The goods amounts a merchant allows and the product's periods; students get half the top amount. */
	private static JSONObject quotaSet(JSONObject p, JSONObject merchant, String crowd) throws Exception {
		JSONArray periods = new JSONArray();
		for (int i = 0; i < p.getJSONArray("periods").length(); i++) {
			periods.put(period(p.getJSONArray("periods").getJSONArray(i)));
		}
		int hi = merchant.getInt("highestQuota");
		return new JSONObject().put("lowestQuota", merchant.getString("lowestQuota"))
				.put("highestQuota", String.valueOf(crowd.equals("2") ? hi / 200 * 100 : hi))
				.put("poundage", p.get("poundage")).put("borrowPeriods", periods);
	}

	private static JSONObject merchant(State st, String code, String flag) throws Exception {
		JSONObject s = st.find("merchants", "code", code);
		return s != null && offers(s, flag) ? s : null;
	}

	/** getBusinesses (GKX) and queryBorrowPeriod2 (LLG): the quota set in data and beside retCode, as the callers read one or the other. */
	private static JSONObject quota(Request r, String m) throws Exception {
		JSONObject p = product(r.state, m.equals("getBusinesses") ? "GKX" : "LLG");
		JSONObject shop = merchant(r.state, r.str("coopBusinessVal"), p.getString("flag"));
		if (shop == null) {
			return LenderServer.fail("收款商户不存在");
		}
		if (m.equals("getBusinesses") && r.str("theCrowdVal").isEmpty()) {
			return LenderServer.fail("请选择客户类型");
		}
		JSONObject q = quotaSet(p, shop, r.str("theCrowdVal"));
		if (m.equals("queryBorrowPeriod")) {
			JSONArray rows = q.getJSONArray("borrowPeriods");
			for (int i = 0; i < rows.length(); i++) {
				rows.getJSONObject(i).put("poundage", q.get("poundage")).put("lowestQuota", q.get("lowestQuota"))
						.put("highestQuota", q.get("highestQuota"));
			}
			return LenderServer.ok(rows);
		}
		JSONObject answer = LenderServer.ok(q);
		for (Iterator<String> k = q.keys(); k.hasNext();) {
			String key = k.next();
			answer.put(key, q.get(key));
		}
		return answer;
	}

	/** The GKX/LLG form: customer types and periods, and the saved application when borrowId names one. */
	private static JSONObject goodsForm(Request r, String s) throws Exception {
		JSONObject p = product(r.state, s);
		JSONObject d = new JSONObject().put("theCrowds", opt(p.getJSONArray("crowds")))
				.put("poundage", p.get("poundage")).put("borrowPeriods", new JSONArray());
		for (int i = 0; i < p.getJSONArray("periods").length(); i++) {
			d.getJSONArray("borrowPeriods").put(period(p.getJSONArray("periods").getJSONArray(i)));
		}
		JSONObject loan = r.str("borrowId").isEmpty() ? null : ownLoan(r, r.str("borrowId"));
		JSONObject shop = loan == null ? null : merchant(r.state, loan.optString("coopBusiness"), p.getString("flag"));
		if (shop == null) {
			return d;
		}
		JSONObject q = quotaSet(p, shop, loan.optString("theCrowd"));
		for (int i = 0; i < p.getJSONArray("periods").length(); i++) {
			JSONArray row = p.getJSONArray("periods").getJSONArray(i);
			if (row.getString(0).equals(loan.optString("borrowPeriod"))) {
				d.put("advanceFeeRate", row.get(2)).put("yearIr", row.get(3)).put("serviceFeeScale", row.get(4));
			}
		}
		return d.put("borrowId", loan.get("borrowId")).put("borrowPeriod", loan.get("borrowPeriod"))
				.put("coopBusiness", shop.get("code")).put("name", shop.get("name")).put("riskLevel", shop.get("riskLevel"))
				.put("loanFunds", State.money(loan.getDouble("loanFunds"))).put("theCrowd", loan.optString("theCrowd"))
				.put("lowestQuota", q.get("lowestQuota")).put("highestQuota", q.get("highestQuota"));
	}

	private static JSONArray freeNumbers(State st) throws Exception {
		JSONArray free = new JSONArray();
		for (int i = 0; i < st.data.getJSONArray("phoneNos").length(); i++) {
			String no = st.data.getJSONArray("phoneNos").getString(i);
			boolean taken = false;
			for (JSONObject l : st.each("loans")) {
				taken |= no.equals(l.optJSONObject("form") == null ? null : l.getJSONObject("form").optString("subscribePhoneNo"));
			}
			if (!taken) {
				free.put(no);
			}
		}
		return free;
	}

	/** WKX charges: the phone's price, its monthly instalment, the pack's monthly fee and the bill it returns. */
	private static JSONObject charges(Request r) throws Exception {
		JSONObject p = product(r.state, "WKX"), type = null;
		JSONArray pack = null;
		for (int i = 0; i < p.getJSONArray("phones").length(); i++) {
			JSONObject b = p.getJSONArray("phones").getJSONObject(i);
			for (int j = 0; j < b.getJSONArray("types").length(); j++) {
				JSONObject t = b.getJSONArray("types").getJSONObject(j);
				type = t.getJSONArray("type").getString(0).equals(r.str("phoneType")) ? t : type;
			}
			for (int j = 0; j < b.getJSONArray("packs").length(); j++) {
				JSONArray k = b.getJSONArray("packs").getJSONArray(j);
				pack = k.getString(0).equals(r.str("phoneCombo")) ? k : pack;
			}
		}
		String fee = null;
		for (int i = 0; i < p.getJSONArray("periods").length(); i++) {
			JSONArray row = p.getJSONArray("periods").getJSONArray(i);
			fee = row.getString(0).equals(r.str("borrowPeriod")) ? row.getString(2) : fee;
		}
		if (type == null || pack == null || fee == null) {
			return LenderServer.fail("请选择手机型号、套餐和借款期限");
		}
		JSONObject first = plan(type.getString("amount"), p.getString("rate"), r.str("borrowPeriod"), "1", fee, "wkx_month_xyd")
				.getJSONArray("data").getJSONObject(0);
		JSONObject d = new JSONObject().put("loanAmount", type.get("amount")).put("monthReturn", first.get("yhkeze"))
				.put("monthSays", State.money(pack.getDouble(4))).put("packageMonthlyFee", State.money(pack.getDouble(3)));
		return LenderServer.ok(type.has("offer") ? d.put("discountDesc", type.get("offer")) : d);
	}

	/** A rate as a fraction: "1.2%" is 0.012, "0.012" stays; empty is 0. */
	private static double rate(String v) {
		v = v.trim();
		if (v.isEmpty()) {
			return 0;
		}
		return v.endsWith("%") ? Double.parseDouble(v.substring(0, v.length() - 1)) / 100 : Double.parseDouble(v);
	}

	/**
	 * The instalments: repaymentType 1 (or none) equal instalments, 2 interest monthly and principal at the end,
	 * 3 all at the end; each month also carries the management fee (serviceFeeScale of the principal). QHB/XXL
	 * (borrowTypeFlag 1) give a daily rate, the others a monthly one.
	 */
	static JSONObject plan(String funds, String yearIr, String borrowPeriod, String type, String feeScale, String flag)
			throws Exception {
		double amount, r, fee;
		int n;
		try {
			amount = Double.parseDouble(funds);
			n = Integer.parseInt(borrowPeriod.trim());
			r = rate(yearIr) * (flag.equals("1") ? 30 : 1);
			fee = rate(feeScale) * amount;
		} catch (NumberFormatException e) {
			return LenderServer.fail("请输入借款金额、借款期限和利率");
		}
		if (amount <= 0 || n <= 0) {
			return LenderServer.fail("请输入借款金额、借款期限和利率");
		}
		JSONArray rows = new JSONArray();
		double instalment = r == 0 ? amount / n : amount * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
		int count = type.equals("3") ? 1 : n;
		for (int i = 1; i <= count; i++) {
			double due = type.equals("2") ? amount * r + (i == n ? amount : 0) + fee
					: type.equals("3") ? amount * (1 + r * n) + fee * n : instalment + fee;
			rows.put(new JSONObject().put("periods", "第" + i + "期").put("yhkeze", State.money(due)));
		}
		return LenderServer.ok(rows);
	}

	private static JSONObject ownLoan(Request r, String borrowId) throws Exception {
		JSONObject l = r.state.find("loans", "borrowId", borrowId);
		return l != null && l.getString("userID").equals(r.needUser().getString("userID")) ? l : null;
	}

	/** A product form's submit: creates the loan (or updates it when its id is sent) in status A1. */
	private static JSONObject submit(Request r, String s) throws Exception {
		JSONObject u = r.needUser(), p = product(r.state, s);
		String id = r.str("borrowId").isEmpty() ? r.str("id") : r.str("borrowId");
		JSONObject loan = id.isEmpty() ? null : ownLoan(r, id);
		if (!id.isEmpty() && (loan == null || loan.optString("submitted").equals("1"))) {
			return LenderServer.fail(loan == null ? "借款信息不存在" : "该借款已提交审核，不能修改");
		}
		String funds = s.equals("WKX") ? r.str("loanFunds") : r.str("loanAmount");
		double amount = funds.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(funds) : 0;
		String period = r.str("borrowPeriod");
		String crowd = s.equals("WKX") ? r.str("theCrowd") : r.str("openCrowd");
		if (p.has("min") && (amount < p.getInt("min") || amount > p.getInt("max"))) {
			return LenderServer.fail("借款金额需大于等于" + p.getInt("min") + "且小于等于" + p.getInt("max"));
		}
		if (!p.has("min") && (merchant(r.state, r.str("coopBusiness"), p.getString("flag")) == null || amount <= 0)) {
			return LenderServer.fail("收款商户不能为空");
		}
		if (period.isEmpty()) {
			return LenderServer.fail("借款期限不能为空");
		}
		if (s.equals("WKX") && r.str("userType").equals("1") && !freeNumbers(r.state).toString()
				.contains("\"" + r.str("subscribePhoneNo") + "\"")) {
			return LenderServer.fail("该号码已被选用，请重新选择");
		}
		if (loan == null) {
			loan = new JSONObject().put("borrowId", r.state.newId()).put("userID", u.get("userID"))
					.put("status", "A1").put("userAuth", "0").put("workerAuth", "0").put("docUploadSuccess", "0")
					.put("submitted", "0").put("publishTime", State.now());
			r.state.list("loans").put(loan);
		}
		String title = s.equals("WKX") ? r.str("borrowTitle") : r.str("loanTitle");
		JSONObject form = new JSONObject(r.params.toString());
		for (String k : COMMON) {
			form.remove(k);
		}
		// The yearly rate in percent, as the loans list keeps it: QHB/XXL send a daily rate, the others a monthly
		// one (GKX/LLG in percent without the sign)
		boolean daily = s.equals("QHB") || s.equals("XXL"), goods = !p.has("min");
		String sent = daily ? r.str("interestPerDay") : s.equals("WKX") ? r.str("yearIr") : r.str("monthlyInterest");
		String repay = goods ? "按月分期还款" : r.str("repaymentType");
		for (int i = 0; !goods && i < p.getJSONArray("repaymentTypes").length(); i++) {
			JSONArray row = p.getJSONArray("repaymentTypes").getJSONArray(i);
			repay = row.getString(0).equals(repay) ? row.getString(1) : repay;
		}
		loan.put("loanType", p.get("loanType")).put("borrowTypeFlag", p.get("flag")).put("dtype", p.get("dtype"))
				.put("borrowTitle", title.isEmpty() ? p.getString("name") + "借款" : title).put("loanFunds", amount)
				.put("borrowPeriod", period).put("yearIr", State.money(rate(sent) / (goods ? 100 : 1) * (daily ? 360 : 12) * 100))
				.put("repaymentType", repay)
				.put("theCrowd", crowd).put("coopBusiness", r.str("coopBusiness")).put("form", form);
		if (goods) {
			// For 购开心/零立购 this form is the application's first step (借款标信息), as the personal form is for the others
			loan.put("userAuth", "1");
		}
		return LenderServer.ok(new JSONObject().put("borrowID", loan.get("borrowId")));
	}
}
