// Part of the stand-in for the app's server: investing. 任我团 group plans (rwtList, joins in rwtJoins),
// 任我选 projects (rwxList, bids), 任我转 claims on sale (rwzList: offers made from a bid, with their buys),
// the auto-bid authorisation, coupons chosen for a bid, and the contracts as small PDFs.
package com.ixlavik.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestApi implements Api {
	/** Coupons may pay this share of a bid. */
	private static final double COUPON_SHARE = 0.01;
	/** Fee rate of a claim transfer. */
	private static final String TRANSFER_FEE = "0.50%";
	private LenderServer server;

	@Override
	public void register(LenderServer s) {
		server = s;
		s.on(this, "getRwtList", "getRwxList", "getRwzList", "getRwtDetailInfo", "getRwxDetailInfo", "getRwzDetailInfo",
				"getAuthorizeAutoTransferStatus", "toAuthorizeAutoTransfer", "closeAuthorizeAutoTransfer", "toRwtInvest",
				"toRwxInvest", "toRwzOversubscribed", "findByHold", "getAllMemberBidList", "getRwtInvestedProjectList",
				"financialBenefitDetailInfo", "myGroupCreditorRights", "creditAssignmentList", "getRwzFormInfo",
				"toTransfer", "getCancelDebentureDetail", "cancelDebenture", "coupons/getCoupons",
				"coupons/updateActualAmt");
		HttpHandler pdf = new HttpHandler() {
			@Override
			public void handle(HttpExchange x) throws IOException {
				contract(x);
			}
		};
		s.raw("/rwd/app/downLoadContractForm", pdf);
		s.raw("/rwd/app/downLoadGroupContractFormByGroup", pdf);
	}

	@Override
	public JSONObject handle(String method, Request r) throws Exception {
		State st = r.state;
		JSONArray out = new JSONArray();
		if (method.equals("getRwtList")) {
			for (JSONObject g : page(st.each("rwtList"), r)) {
				out.put(new JSONObject().put("hasGift", g.getString("hasGift")).put("id", g.getString("groupId"))
						.put("title", g.getString("title")).put("code", g.getString("groupId"))
						.put("term", g.getInt("term") + "个月").put("leftBuyNum", String.valueOf(g.getInt("leftBuyNum")))
						.put("totalShare", String.valueOf(g.getInt("totalShare")))
						.put("totalAmount", State.money(g.getInt("totalShare") * g.getDouble("perShareAmount")))
						.put("hightestAnnualInterestRate", g.getString("hightestAnnualInterestRate"))
						.put("loyalInterestRate", g.getString("loyalInterestRate")).put("progress", progress(g))
						.put("canJoin", canJoin(g)));
			}
			return LenderServer.ok(new JSONObject().put("list", out));
		}
		if (method.equals("getRwxList")) {
			for (JSONObject p : page(st.each("rwxList"), r)) {
				out.put(HomeApi.rwxItem(p));
			}
			return LenderServer.ok(new JSONObject().put("rwxList", out));
		}
		if (method.equals("getRwzList")) {
			List<JSONObject> open = new ArrayList<JSONObject>();
			for (JSONObject o : st.each("rwzList")) {
				if (o.getString("status").equals("1")) {
					open.add(o);
				}
			}
			for (JSONObject o : page(open, r)) {
				JSONObject p = project(st, o.getString("borrowId"));
				int total = o.getInt("transferShare"), sold = sold(o);
				out.put(new JSONObject().put("projectNo", o.getString("projectNo"))
						.put("loanTitleName", p.getString("projectName"))
						.put("projectMoney", State.money(o.getDouble("transferMoney")) + "元")
						.put("projectTime", left(p) + "个月").put("perValue", State.money(o.getDouble("everyMoney")) + "元")
						.put("receiveRate", p.getString("maxReceiveRate") + "%").put("remainCount", (total - sold) + "份")
						.put("status", "转让中").put("transferNum", sold + "份")
						.put("transferRate", percent(sold * 100.0 / total)).put("transferTotal", total + "份")
						.put("creditLevel", p.getString("creditLevel")).put("warrantCompanyType", p.getString("warrantCompanyName")));
			}
			return LenderServer.ok(new JSONObject().put("rwzList", out));
		}
		if (method.equals("getRwtDetailInfo")) {
			JSONObject g = need(st.find("rwtList", "groupId", r.str("projectNo")), "团计划不存在");
			JSONObject d = pick(g, "title", "hightestAnnualInterestRate", "loyalInterestRate", "releaseTime", "lockDateTime",
					"groupOutDateTime", "joinStartTime", "joinEndTime", "redeemExpenseRatio", "debentureRate", "subsidyInterestRate",
					"groupEndRate", "hasGift", "nowStatus");
			for (String k : new String[] { "leftBuyNum", "totalShare", "lowestSubscribeShare", "hightestSubscribeShare" }) {
				d.put(k, String.valueOf(g.getInt(k)));
			}
			d.put("code", g.getString("groupId")).put("term", g.getInt("term") + "个月").put("canJoin", canJoin(g))
					.put("progress", progress(g)).put("perShareAmount", State.money(g.getDouble("perShareAmount")) + "元");
			// 浏览时为全部加入记录，我的持有（detailFlag 1）只列自己的
			JSONObject me = r.user();
			for (JSONObject j : st.each("rwtJoins")) {
				if (j.getString("groupId").equals(g.getString("groupId"))
						&& (!r.str("detailFlag").equals("1") || me != null && j.getString("userID").equals(me.getString("userID")))) {
					out.put(new JSONObject().put("userNic", j.getString("userNic")).put("joinTime", j.getString("joinTime"))
							.put("joinNumber", j.getInt("joinNumber") + "份")
							.put("joinMoney", State.money(j.getDouble("joinMoney")) + "元")
							.put("status", j.getString("status").equals("1") ? "加入成功" : "已退出"));
				}
			}
			return LenderServer.ok(d.put("joinRecordList", out));
		}
		if (method.equals("getRwxDetailInfo")) {
			JSONObject p = need(project(st, r.str("projectNo")), "项目不存在");
			double money = p.getDouble("projectMoney"), remain = p.getDouble("remain");
			for (JSONObject b : st.each("bids")) {
				if (b.getString("borrowId").equals(p.getString("projectNo"))) {
					out.put(new JSONObject().put("tenderPerson", b.getString("userNic"))
							.put("yearRate", p.getString("maxReceiveRate") + "%")
							.put("tenderAmount", State.money(b.getDouble("bidMoney"))).put("tenderTime", b.getString("bidTime")));
				}
			}
			return LenderServer.ok(new JSONObject().put("borrowTypeShowName", p.getString("borrowTypeShowName"))
					.put("borrowUsenote", p.getString("borrowUse")).put("tenderInfo", out)
					.put("projectInfo", new JSONObject().put("loanAmount", State.money(money))
							.put("rate", p.getString("maxReceiveRate") + "%").put("projectRange", p.getInt("projectTime") + "个月")
							.put("loanCompletRate", percent((money - remain) * 100 / money))
							.put("remain", State.money(remain)).put("tenderTotal", State.money(money - remain))
							.put("repaymentType", p.getString("repaymentType")).put("publishDate", p.getString("publishDate"))
							.put("status", p.getString("stateString")).put("lowerBidMoney", p.getString("lowerBidMoney"))
							.put("bidbs", p.getString("bidbs"))));
		}
		if (method.equals("getRwzDetailInfo")) {
			JSONObject o = need(st.find("rwzList", "projectNo", r.str("projectNo")), "债权不存在");
			JSONObject p = project(st, o.getString("borrowId"));
			JSONObject who = p.optJSONObject("borrower");
			int total = o.getInt("transferShare"), sold = sold(o);
			for (JSONObject b : buys(o)) {
				out.put(new JSONObject().put("origCreditor", o.getString("userNic")).put("newCreditor", b.getString("userNic"))
						.put("buyMoney", State.money(b.getDouble("amount"))).put("buyShare", b.getInt("copies") + "份")
						.put("buyTime", b.getString("time")));
			}
			JSONObject d = new JSONObject().put("projectName", p.getString("projectName"))
					.put("status", o.getString("status").equals("1") ? "转让中" : o.getString("status").equals("2") ? "已撤销" : "已转完")
					.put("transferRate", percent(sold * 100.0 / total)).put("transferCoefficient", coefficient(o))
					.put("transferAmount", State.money(o.getDouble("transferPrice")) + "元")
					.put("transferPrice", State.money(o.getDouble("everyMoney")) + "元").put("transferTotal", total + "份")
					.put("transactionsCount", sold + "份").put("transactionsFullCount", total + "份")
					.put("remainCount", (total - sold) + "份").put("remainRange", left(p) + "个月")
					.put("paymentOptions", p.getString("repaymentType"))
					.put("unRecivPrincipal", State.money(o.getDouble("transferMoney")) + "元")
					.put("yearRates", p.getString("maxReceiveRate") + "%").put("debentureList", out);
			if (who != null) {
				JSONArray auth = new JSONArray();
				for (int i = 0; i < who.getJSONArray("auths").length(); i++) {
					auth.put(new JSONObject().put("authName", who.getJSONArray("auths").getString(i))
							.put("date", p.getString("publishDate").substring(0, 10)));
				}
				d.put("age", who.getString("age")).put("authInfoList", auth).put("borrowInfo", new JSONObject()
						.put("memberDetail", pick(who, "gender", "degree", "maritalStatus", "hasCar", "hasHouse", "hasCarLoan", "hasHouseLoan"))
						.put("memberJobDetail", pick(who, "city", "workLife", "companyType")));
			}
			return LenderServer.ok(d);
		}
		if (method.equals("getRwtInvestedProjectList")) {
			// 任我团已投项目：按团合并的持有
			for (JSONObject h : page(holdings(st, r.needUser(), null), r)) {
				JSONObject g = st.find("rwtList", "groupId", h.getString("groupId"));
				out.put(new JSONObject().put("projectNo", g.getString("groupId")).put("projectName", g.getString("title"))
						.put("projectMoney", State.money(h.getDouble("joinMoney")) + "元").put("projectTime", g.getInt("term") + "个月")
						.put("minReceiveRate", g.getString("loyalInterestRate"))
						.put("maxReceiveRate", g.getString("hightestAnnualInterestRate")).put("complateRate", progress(g))
						.put("expirteTime", g.getString("groupOutDateTime")).put("remainCount", String.valueOf(g.getInt("leftBuyNum")))
						.put("totalCount", String.valueOf(g.getInt("totalShare"))).put("repaymentType", g.getString("repaymentType"))
						.put("warrantCompanyType", g.getString("warrantCompanyType")));
			}
			return LenderServer.ok(new JSONObject().put("rwtList", out));
		}
		JSONObject u = r.needUser();
		String me = u.getString("userID");
		if (method.equals("getAuthorizeAutoTransferStatus")) {
			return LenderServer.ok(new JSONObject().put("isOpenAutoAuth", u.optString("isOpenAutoAuth", "0")));
		}
		if (method.equals("toAuthorizeAutoTransfer")) {
			final JSONObject user = u;
			return LenderServer.ok(server.yeepay().order("toAuthorizeAutoTransfer", new JSONObject().put("userID", me),
					new Yeepay.Effect() {
						@Override
						public void paid(JSONObject order) throws Exception {
							user.put("isOpenAutoAuth", "1");
						}
					}));
		}
		if (method.equals("closeAuthorizeAutoTransfer")) {
			u.put("isOpenAutoAuth", "0");
			return LenderServer.ok("已取消自动投标授权", new JSONObject());
		}
		if (method.equals("toRwtInvest")) {
			JSONObject g = need(st.find("rwtList", "groupId", r.str("groupId")), "团计划不存在");
			int n = Integer.parseInt(r.str("joinNumber")), left = g.getInt("leftBuyNum");
			double amount = n * g.getDouble("perShareAmount");
			if (!u.optString("isOpenAutoAuth").equals("1")) {
				return LenderServer.fail("请先授权自动投标");
			} else if (canJoin(g).equals("0")) {
				return LenderServer.fail("该团已停止加入");
			} else if (n < 1 || n > left) {
				return LenderServer.fail("输入份数不能大于剩余份数");
			} else if (n > g.getInt("hightestSubscribeShare") || n < g.getInt("lowestSubscribeShare") && left >= g.getInt("lowestSubscribeShare")) {
				return LenderServer.fail("加入份数须在" + g.getInt("lowestSubscribeShare") + "至" + g.getInt("hightestSubscribeShare") + "份之间");
			} else if (u.getDouble("avalibleAmount") < amount) {
				return LenderServer.fail("可用余额不足，请先充值");
			}
			g.put("leftBuyNum", left - n);
			st.list("rwtJoins").put(new JSONObject().put("groupId", g.getString("groupId")).put("userID", me)
					.put("userNic", nick(u)).put("joinTime", State.now()).put("joinNumber", n).put("joinMoney", amount).put("status", "1"));
			pay(st, u, -amount, "投资", g.getString("title"));
			return LenderServer.ok("加入成功", null);
		}
		if (method.equals("toRwxInvest")) {
			final JSONObject p = need(project(st, r.str("borrowID")), "项目不存在");
			final double money = r.params.getDouble("bidMoney");
			String ids = ids(r.str("couponIds"));
			JSONObject chosen = u.optJSONObject("couponSelection");
			final double discount = ids.isEmpty() ? 0 : chosen != null && chosen.getString("ids").equals(ids) ? chosen.getDouble("amount") : -1;
			if (!p.getString("state").equals("B2")) {
				return LenderServer.fail("该项目已停止投标");
			} else if (money <= 0 || money > p.getDouble("remain")) {
				return LenderServer.fail("投标金额不能大于剩余投资金额");
			} else if (discount < 0) {
				return LenderServer.fail("优惠券不可用，请重新选择");
			} else if (u.getDouble("avalibleAmount") < money - discount) {
				return LenderServer.fail("可用余额不足，请先充值");
			}
			final JSONObject user = u;
			return LenderServer.ok(server.yeepay().order("toInvest", new JSONObject().put("userID", me)
					.put("borrowId", p.getString("projectNo")).put("bidMoney", money).put("couponIds", ids), new Yeepay.Effect() {
						@Override
						public void paid(JSONObject order) throws Exception {
							State st = server.state();
							if (money > p.getDouble("remain") || user.getDouble("avalibleAmount") < money - discount) {
								throw new IllegalStateException("项目剩余金额或可用余额不足");
							}
							p.put("remain", p.getDouble("remain") - money);
							if (p.getDouble("remain") == 0) {
								p.put("state", "B6").put("stateString", "满标");
							}
							for (String id : order.getString("couponIds").split(", ")) {
								JSONObject c = st.find("coupons", "id", id);
								if (c != null) {
									c.put("usageStatus", "2");
								}
							}
							user.remove("couponSelection");
							st.list("bids").put(new JSONObject().put("id", "B" + st.newId()).put("userID", user.getString("userID"))
									.put("userNic", nick(user)).put("borrowId", p.getString("projectNo")).put("bidMoney", money)
									.put("bidTime", State.now()));
							pay(st, user, discount - money, "投资", p.getString("projectName"));
						}
					}));
		}
		if (method.equals("toRwzOversubscribed")) {
			final JSONObject o = need(st.find("rwzList", "projectNo", r.str("projectNo")), "债权不存在");
			final int n = Integer.parseInt(r.str("copies"));
			final double amount = Double.parseDouble(r.str("amount"));
			if (!o.getString("status").equals("1") || n < 1 || n > o.getInt("transferShare") - sold(o)) {
				return LenderServer.fail("认购份数不能大于剩余份数");
			} else if (Math.abs(n * o.getDouble("everyMoney") - amount) > 0.005) {
				return LenderServer.fail("认购金额须为每份价格的倍数");
			} else if (o.getString("userID").equals(me)) {
				return LenderServer.fail("不能认购自己转让的债权");
			} else if (u.getDouble("avalibleAmount") < amount) {
				return LenderServer.fail("可用余额不足，请先充值");
			}
			final JSONObject user = u;
			return LenderServer.ok(server.yeepay().order("toTransferBuy", new JSONObject().put("userID", me)
					.put("projectNo", o.getString("projectNo")).put("copies", n).put("amount", amount), new Yeepay.Effect() {
						@Override
						public void paid(JSONObject order) throws Exception {
							State st = server.state();
							if (n > o.getInt("transferShare") - sold(o) || user.getDouble("avalibleAmount") < amount) {
								throw new IllegalStateException("剩余份数或可用余额不足");
							}
							String title = project(st, o.getString("borrowId")).getString("projectName");
							o.getJSONArray("buys").put(new JSONObject().put("id", "ZB" + st.newId()).put("userID", user.getString("userID"))
									.put("userNic", nick(user)).put("copies", n).put("amount", amount).put("time", State.now()));
							if (sold(o) == o.getInt("transferShare")) {
								o.put("status", "3");
							}
							pay(st, user, -amount, "购买债权", title);
							JSONObject seller = st.user(o.getString("userID"));
							if (seller != null) {
								pay(st, seller, amount, "债权转让", title);
							}
						}
					}));
		}
		if (method.equals("findByHold")) {
			for (JSONObject h : page(holdings(st, u, r.str("status")), r)) {
				JSONObject g = st.find("rwtList", "groupId", h.getString("groupId"));
				double earned = 0;
				for (JSONObject e : income(g, h)) {
					earned += e.getString("planDate").compareTo(State.now()) <= 0 ? e.getDouble("currency") : 0;
				}
				out.put(new JSONObject().put("groupId", g.getString("groupId")).put("title", g.getString("title"))
						.put("expectedAnnualReturnBefore", g.getString("hightestAnnualInterestRate"))
						.put("expectedAnnualReturnAfter", g.getString("loyalInterestRate"))
						.put("joinNumber", String.valueOf(h.getInt("joinNumber"))).put("joinMoney", State.money(h.getDouble("joinMoney")))
						.put("earnedIncome", State.money(earned)).put("lockTime", g.getString("lockDateTime"))
						.put("timeLimit", g.getInt("term") + "个月").put("exitTime", g.getString("groupOutDateTime"))
						.put("isDownload", h.getString("status").equals("1") ? "1" : "0").put("speedOfProgress", progress(g))
						.put("isAutomaticRepaymentAuthoritys", new JSONArray()));
			}
			return LenderServer.ok(out);
		}
		if (method.equals("financialBenefitDetailInfo")) {
			JSONObject g = need(st.find("rwtList", "groupId", r.str("groupId")), "团计划不存在");
			List<JSONObject> mine = holdings(st, u, null);
			for (JSONObject h : mine) {
				if (h.getString("groupId").equals(g.getString("groupId"))) {
					for (JSONObject e : page(income(g, h), r)) {
						out.put(e.put("currency", State.money(e.getDouble("currency"))));
					}
				}
			}
			return LenderServer.ok(out);
		}
		if (method.equals("myGroupCreditorRights")) {
			// 团计划的资金平均分散到团内各借款项目
			JSONObject g = need(st.find("rwtList", "groupId", r.str("groupId")), "团计划不存在");
			JSONArray loans = g.getJSONArray("loans");
			for (JSONObject h : holdings(st, u, null)) {
				for (int i = 0; h.getString("groupId").equals(g.getString("groupId")) && i < loans.length(); i++) {
					JSONObject p = project(st, loans.getString(i));
					out.put(new JSONObject().put("borrowId", p.getString("projectNo")).put("borrowTitle", p.getString("projectName"))
							.put("bidIr", p.getString("maxReceiveRate") + "%")
							.put("bidMoney", State.money(h.getDouble("joinMoney") / loans.length()) + "元")
							.put("bidTime", h.getString("joinTime")).put("isDownload", h.getString("status").equals("1") ? "1" : "0"));
				}
			}
			return LenderServer.ok(out);
		}
		if (method.equals("getAllMemberBidList")) {
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (JSONObject b : st.each("bids")) {
				if (b.getString("userID").equals(me) && tab(project(st, b.getString("borrowId"))).equals(r.str("tab"))) {
					mine.add(b);
				}
			}
			for (JSONObject b : page(mine, r)) {
				JSONObject p = project(st, b.getString("borrowId"));
				double[] c = claim(p, b.getDouble("bidMoney"));
				boolean started = p.has("startDate");
				out.put(new JSONObject().put("borrowId", p.getString("projectNo")).put("borrowCode", p.getString("projectNo"))
						.put("borrowTitle", p.getString("projectName")).put("bidMoney", State.money(b.getDouble("bidMoney")))
						.put("borrowPeriod", String.valueOf(p.getInt("projectTime"))).put("borrowStatus", p.getString("stateString"))
						.put("planDate", started ? month(p, p.getInt("repaidPeriods") + 1) : "")
						.put("lastPlanDate", started ? month(p, p.getInt("projectTime")) : "")
						.put("longPicketageTime", started ? p.getString("startDate") : b.getString("bidTime").substring(0, 10))
						.put("repayTypeShowName", p.getString("repaymentType")).put("yhbx", State.money(c[0]))
						.put("whbx", State.money(c[1])).put("contractPath", "").put("authenticationType", p.getString("warrantCompanyName")));
			}
			return LenderServer.ok(new JSONObject().put("list", out));
		}
		if (method.equals("creditAssignmentList")) {
			return LenderServer.ok(new JSONObject().put("list", new JSONArray(page(claims(st, me, r.str("tab")), r))));
		}
		if (method.equals("getRwzFormInfo")) {
			JSONObject b = myBid(st, me, r.str("bidNo"));
			double[] c = claim(project(st, b.getString("borrowId")), b.getDouble("bidMoney"));
			return LenderServer.ok(new JSONObject().put("bidMoney", State.money(b.getDouble("bidMoney")))
					.put("surplusMoney", State.money(surplus(st, b))).put("yhbx", State.money(c[0]))
					.put("whbj", State.money(c[1] - c[2])).put("whlx", State.money(c[2])).put("sxfl", TRANSFER_FEE));
		}
		if (method.equals("toTransfer")) {
			JSONObject b = myBid(st, me, r.str("bidNo"));
			double money = Double.parseDouble(r.str("transferMoney")), price = Double.parseDouble(r.str("transferPrice"));
			int n = Integer.parseInt(r.str("transferShare"));
			if (!tab(project(st, b.getString("borrowId"))).equals("1")) {
				return LenderServer.fail("该债权当前不可转让");
			} else if (money <= 0 || money > surplus(st, b)) {
				return LenderServer.fail("转出金额不能大于可转出金额");
			} else if (price <= 0 || price > money) {
				return LenderServer.fail("转让价格不得大于转让金额");
			} else if (n < 1 || n > 100) {
				return LenderServer.fail("转出份数须在1至100份之间");
			}
			st.list("rwzList").put(new JSONObject().put("projectNo", "Z" + st.newId()).put("bidId", b.getString("id"))
					.put("borrowId", b.getString("borrowId")).put("userID", me).put("userNic", nick(u)).put("transferMoney", money)
					.put("transferPrice", price).put("transferShare", n)
					.put("everyMoney", new BigDecimal(price / n).setScale(2, RoundingMode.DOWN).doubleValue())
					.put("status", "1").put("time", State.now()).put("buys", new JSONArray()));
			return LenderServer.ok("转让成功", null);
		}
		if (method.equals("getCancelDebentureDetail") || method.equals("cancelDebenture")) {
			JSONObject o = st.find("rwzList", "projectNo", r.str("bidId"));
			if (o == null || !o.getString("userID").equals(me)) {
				return LenderServer.fail("转让记录不存在");
			}
			double soldMoney = o.getDouble("transferMoney") * sold(o) / o.getInt("transferShare");
			if (method.equals("getCancelDebentureDetail")) {
				JSONObject b = st.find("bids", "id", o.getString("bidId"));
				return LenderServer.ok(new JSONObject().put("bidMoney", State.money(b.getDouble("bidMoney")))
						.put("surplusTransferMoney", State.money(o.getDouble("transferMoney") - soldMoney))
						.put("transferMoney", State.money(o.getDouble("transferMoney"))).put("transferOutMoney", State.money(soldMoney))
						.put("transferPrice", State.money(o.getDouble("transferPrice")))
						.put("yhbx", State.money(claim(project(st, b.getString("borrowId")), b.getDouble("bidMoney"))[0])));
			} else if (!o.getString("status").equals("1")) {
				return LenderServer.fail("该转让已结束，无法撤销");
			}
			o.put("status", "2");
			return LenderServer.ok("撤销成功", null);
		}
		if (method.equals("coupons/getCoupons")) {
			for (JSONObject c : st.each("coupons")) {
				if (c.getString("userID").equals(me) && c.getString("usageStatus").equals("1")) {
					out.put(pick(c, "id", "couponsName", "couponsAmout", "getTime", "overdueTime"));
				}
			}
			double bid = Double.parseDouble(r.str("bidMoney"));
			return LenderServer.ok(new JSONObject().put("maxCouponsAmt", State.money(bid * COUPON_SHARE)).put("couponsList", out));
		}
		// coupons/updateActualAmt: 记下这次投标所选的优惠券及实际抵扣金额，投标时按此扣减
		String ids = ids(r.str("couponsIds"));
		double sum = 0, amount = Double.parseDouble(r.str("actualTotalAmt"));
		for (String id : ids.split(", ")) {
			JSONObject c = st.find("coupons", "id", id);
			if (c == null || !c.getString("userID").equals(me) || !c.getString("usageStatus").equals("1")) {
				return LenderServer.fail("优惠券不可用");
			}
			sum += Double.parseDouble(c.getString("couponsAmout"));
		}
		if (amount <= 0 || amount > sum) {
			return LenderServer.fail("抵扣金额不能大于优惠券面额");
		}
		u.put("couponSelection", new JSONObject().put("ids", ids).put("amount", amount));
		return LenderServer.ok(null);
	}

	/** The user's claims for creditAssignmentList: 1 transferable bids, 2 offers on sale, 3 sold, 4 bought. */
	private static List<JSONObject> claims(State st, String me, String tab) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		if (tab.equals("1")) {
			for (JSONObject b : st.each("bids")) {
				JSONObject p = project(st, b.getString("borrowId"));
				if (b.getString("userID").equals(me) && tab(p).equals("1")) {
					double[] c = claim(p, b.getDouble("bidMoney"));
					// 按钮在 isCanTransfer 为 "0" 时可点：尚有可转本金
					out.add(item(p, b.getString("id")).put("bidMoney", State.money(b.getDouble("bidMoney")))
							.put("yhbx", State.money(c[0])).put("whbx", State.money(c[1])).put("status", p.getString("state"))
							.put("isCanTransfer", surplus(st, b) > 0 ? "0" : "1"));
				}
			}
			return out;
		}
		for (JSONObject o : st.each("rwzList")) {
			JSONObject p = project(st, o.getString("borrowId"));
			if (tab.equals("2") && o.getString("userID").equals(me) && o.getString("status").equals("1")) {
				out.add(item(p, o.getString("projectNo"))
						.put("bidMoney", State.money(st.find("bids", "id", o.getString("bidId")).getDouble("bidMoney")))
						.put("transferMoney", State.money(o.getDouble("transferMoney"))).put("transferCoefficient", coefficient(o))
						.put("transferShare", o.getInt("transferShare") + "份")
						.put("surplusShare", (o.getInt("transferShare") - sold(o)) + "份")
						.put("shareMoney", State.money(o.getDouble("everyMoney"))));
			}
			for (JSONObject b : buys(o)) {
				boolean sold = tab.equals("3") && o.getString("userID").equals(me);
				if (sold || tab.equals("4") && b.getString("userID").equals(me)) {
					out.add(item(p, b.getString("id")).put("oldBorrowTitle", p.getString("projectName"))
							.put("buyTime", b.getString("time")).put("userNic", b.getString("userNic"))
							.put("oldUserNic", o.getString("userNic")).put("buyShare", String.valueOf(b.getInt("copies")))
							.put("buyMoney", State.money(b.getDouble("amount"))).put("timeLimit", left(p) + "个月"));
				}
			}
		}
		return out;
	}

	private static JSONObject item(JSONObject p, String id) throws Exception {
		return new JSONObject().put("id", id).put("borrowId", p.getString("projectNo")).put("borrowTitle", p.getString("projectName"))
				.put("borrowPeriod", String.valueOf(p.getInt("projectTime"))).put("repayTypeShowName", p.getString("repaymentType"))
				.put("authenticationType", p.getString("warrantCompanyName")).put("contractPath", "");
	}

	/** The user's 任我团 joins merged by plan (status "1" holding, "2" exited, null both). */
	private static List<JSONObject> holdings(State st, JSONObject u, String status) throws Exception {
		Map<String, JSONObject> by = new LinkedHashMap<String, JSONObject>();
		for (JSONObject j : st.each("rwtJoins")) {
			if (j.getString("userID").equals(u.getString("userID")) && (status == null || j.getString("status").equals(status))) {
				JSONObject h = by.get(j.getString("groupId"));
				if (h == null) {
					by.put(j.getString("groupId"), new JSONObject(j.toString()));
				} else {
					h.put("joinNumber", h.getInt("joinNumber") + j.getInt("joinNumber"))
							.put("joinMoney", h.getDouble("joinMoney") + j.getDouble("joinMoney"));
				}
			}
		}
		return new ArrayList<JSONObject>(by.values());
	}

	/** 收益计划：锁定后每月付息，本金×年化收益率/12 */
	private static List<JSONObject> income(JSONObject g, JSONObject h) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		LocalDate lock = LocalDate.parse(g.getString("lockDateTime").substring(0, 10));
		double monthly = h.getDouble("joinMoney") * rate(g.getString("hightestAnnualInterestRate")) / 1200;
		for (int i = 1; i <= g.getInt("term"); i++) {
			out.add(new JSONObject().put("planDate", lock.plusMonths(i).toString()).put("borrowTitle", g.getString("title"))
					.put("currency", monthly));
		}
		return out;
	}

	/** 按月付息到期还本：{已收本息, 未收本息, 未收利息} */
	private static double[] claim(JSONObject p, double money) throws Exception {
		int term = p.getInt("projectTime"), paid = p.optInt("repaidPeriods");
		double monthly = money * rate(p.getString("maxReceiveRate")) / 1200;
		boolean done = paid >= term;
		return new double[] { monthly * paid + (done ? money : 0), monthly * (term - paid) + (done ? 0 : money),
				monthly * (term - paid) };
	}

	/** The principal of a bid not yet sold or offered. */
	private static double surplus(State st, JSONObject b) throws Exception {
		double left = b.getDouble("bidMoney");
		for (JSONObject o : st.each("rwzList")) {
			if (o.getString("bidId").equals(b.getString("id"))) {
				left -= o.getString("status").equals("1") ? o.getDouble("transferMoney")
						: o.getDouble("transferMoney") * sold(o) / o.getInt("transferShare");
			}
		}
		return left;
	}

	private static JSONObject myBid(State st, String me, String id) {
		JSONObject b = st.find("bids", "id", id);
		if (b == null || !b.optString("userID").equals(me)) {
			throw new IllegalStateException("债权不存在");
		}
		return b;
	}

	/** The tab of getAllMemberBidList a project's state belongs to: 3 bidding, 1 earning, 2 finished, 4 failed. */
	private static String tab(JSONObject p) {
		String s = p.optString("state");
		return s.equals("B4") || s.equals("B5") ? "4" : s.equals("D3") ? "2" : s.startsWith("D") || s.startsWith("S") ? "1" : "3";
	}

	private static JSONObject project(State st, String no) {
		return st.find("rwxList", "projectNo", no);
	}

	private static List<JSONObject> buys(JSONObject o) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < o.getJSONArray("buys").length(); i++) {
			out.add(o.getJSONArray("buys").getJSONObject(i));
		}
		return out;
	}

	private static int sold(JSONObject o) throws Exception {
		int n = 0;
		for (JSONObject b : buys(o)) {
			n += b.getInt("copies");
		}
		return n;
	}

	private static String coefficient(JSONObject o) throws Exception {
		return percent(o.getDouble("transferPrice") * 100 / o.getDouble("transferMoney"));
	}

	/** Months still to run. */
	private static int left(JSONObject p) throws Exception {
		return p.getInt("projectTime") - p.optInt("repaidPeriods");
	}

	/** The date of a repayment period, counted from the project's start. */
	private static String month(JSONObject p, int period) throws Exception {
		return LocalDate.parse(p.getString("startDate")).plusMonths(period).toString();
	}

	private static String canJoin(JSONObject g) throws Exception {
		return g.getString("nowStatus").equals("2") && g.getInt("leftBuyNum") > 0 ? "1" : "0";
	}

	private static String progress(JSONObject g) throws Exception {
		return percent((g.getInt("totalShare") - g.getInt("leftBuyNum")) * 100.0 / g.getInt("totalShare"));
	}

	private static String percent(double v) {
		return String.format(Locale.ROOT, "%.2f%%", v);
	}

	private static double rate(String text) {
		return Double.parseDouble(text.replace("%", ""));
	}

	/** Coupon ids as "12, 15", sorted, so two selections compare as text. */
	private static String ids(String text) {
		TreeSet<String> set = new TreeSet<String>();
		for (String id : text.split(",")) {
			if (!id.trim().isEmpty()) {
				set.add(id.trim());
			}
		}
		return String.join(", ", set);
	}

	private static JSONObject pick(JSONObject from, String... keys) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			o.put(k, from.get(k));
		}
		return o;
	}

	private static List<JSONObject> page(List<JSONObject> all, Request r) {
		int size = r.params.optInt("pageSize", 10), from = Math.min(all.size(), r.params.optInt("pageNo") * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	private static JSONObject need(JSONObject o, String missing) {
		if (o == null) {
			throw new IllegalStateException(missing);
		}
		return o;
	}

	static String nick(JSONObject u) throws Exception {
		String phone = u.getString("userPhoneNo");
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** Changes the available balance and adds the trade record. */
	private static void pay(State st, JSONObject u, double amount, String type, String name) throws Exception {
		u.put("avalibleAmount", u.getDouble("avalibleAmount") + amount);
		MoneyApi.record(st, u, type, amount < 0 ? "支出" : "收入", amount, name);
	}

	/** GET downLoadContractForm?borrowId=&userID= and downLoadGroupContractFormByGroup?groupId=: the contract as PDF. */
	private void contract(HttpExchange x) throws IOException {
		Map<String, String> q = new LinkedHashMap<String, String>();
		String query = x.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		List<String> lines;
		synchronized (server) {
			try {
				lines = x.getRequestURI().getPath().endsWith("ByGroup") ? groupContract(server.state(), q.get("groupId"))
						: contract(server.state(), String.valueOf(q.get("borrowId")), String.valueOf(q.get("userID")));
			} catch (Exception e) {
				lines = null;
			}
		}
		if (lines == null) {
			LenderServer.send(x, 404, "text/plain", new byte[0]);
		} else {
			LenderServer.send(x, 200, "application/pdf", pdf(lines));
		}
	}

	private static List<String> groupContract(State st, String groupId) throws Exception {
		JSONObject g = st.find("rwtList", "groupId", groupId);
		if (g == null) {
			return null;
		}
		List<String> lines = new ArrayList<String>(Arrays.asList("任我团计划协议", "团计划：" + g.getString("title") + "（" + groupId + "）",
				"期限：" + g.getInt("term") + "个月", "每份金额：" + State.money(g.getDouble("perShareAmount")) + "元",
				"总份数：" + g.getInt("totalShare") + "份，已加入" + (g.getInt("totalShare") - g.getInt("leftBuyNum")) + "份",
				"预期年化收益率：" + g.getString("hightestAnnualInterestRate") + "，忠诚奖：" + g.getString("loyalInterestRate"),
				"锁定期起：" + g.getString("lockDateTime") + "，退出：" + g.getString("groupOutDateTime"), "出借项目："));
		for (int i = 0; i < g.getJSONArray("loans").length(); i++) {
			JSONObject p = project(st, g.getJSONArray("loans").getString(i));
			lines.add("  " + p.getString("projectName") + "（" + p.getString("projectNo") + "）");
		}
		return lines;
	}

	private static List<String> contract(State st, String id, String me) throws Exception {
		if (id.equals("CONTRACTIONFORM_GROUP")) {
			return Arrays.asList("任我团计划协议（范本）", "出借人按份加入团计划，资金分散出借给团内借款项目。", "锁定期内不可退出，到期一次性清算本金及收益。",
					"提前退出须通过债权转让，转让费率见团计划详情。");
		}
		JSONObject u = st.user(me);
		if (u == null) {
			return null;
		}
		for (JSONObject o : st.each("rwzList")) {
			for (JSONObject b : buys(o)) {
				if (b.getString("id").equals(id) && (b.getString("userID").equals(me) || o.getString("userID").equals(me))) {
					return Arrays.asList("债权转让协议", "编号：" + id, "借款项目：" + project(st, o.getString("borrowId")).getString("projectName"),
							"转让人：" + o.getString("userNic") + "，受让人：" + b.getString("userNic"),
							"受让份数：" + b.getInt("copies") + "份，价款：" + State.money(b.getDouble("amount")) + "元", "日期：" + b.getString("time"));
				}
			}
		}
		JSONObject loan = st.find("loans", "borrowId", id);
		if (loan != null && loan.getString("userID").equals(me)) {
			return Arrays.asList("借款合同", "编号：" + id, "借款人：" + u.optString("realName") + "（" + nick(u) + "）",
					"借款标题：" + loan.getString("borrowTitle"), "借款金额：" + State.money(loan.getDouble("loanFunds")) + "元",
					"借款期限：" + loan.getString("borrowPeriod") + "，年利率：" + loan.getString("yearIr") + "%",
					"还款方式：" + loan.getString("repaymentType"));
		}
		// 出借人：直接投标，或经团计划分散出借到该项目
		JSONObject p = project(st, id);
		double lent = 0;
		for (JSONObject b : st.each("bids")) {
			lent += b.getString("userID").equals(me) && b.getString("borrowId").equals(id) ? b.getDouble("bidMoney") : 0;
		}
		for (JSONObject h : holdings(st, u, null)) {
			JSONArray loans = st.find("rwtList", "groupId", h.getString("groupId")).getJSONArray("loans");
			for (int i = 0; i < loans.length(); i++) {
				lent += loans.getString(i).equals(id) ? h.getDouble("joinMoney") / loans.length() : 0;
			}
		}
		if (p == null || lent == 0) {
			return null;
		}
		return Arrays.asList("借款协议", "项目：" + p.getString("projectName") + "（" + id + "）",
				"借款金额：" + State.money(p.getDouble("projectMoney")) + "元，期限：" + p.getInt("projectTime") + "个月",
				"年化收益率：" + p.getString("maxReceiveRate") + "%，还款方式：" + p.getString("repaymentType"),
				"出借人：" + nick(u) + "，出借金额：" + State.money(lent) + "元", "担保方：" + p.getString("warrantCompanyName"));
	}

	/** A one-page PDF of the lines, in the standard Chinese font STSong-Light (not embedded). */
	static byte[] pdf(List<String> lines) {
		StringBuilder text = new StringBuilder("BT /F1 18 Tf 50 780 Td");
		for (int i = 0; i < lines.size(); i++) {
			StringBuilder hex = new StringBuilder();
			for (char c : lines.get(i).toCharArray()) {
				hex.append(String.format("%04X", (int) c));
			}
			text.append(i == 0 ? " " : " 0 -26 Td ").append('<').append(hex).append("> Tj").append(i == 0 ? " /F1 12 Tf 0 -10 Td" : "");
		}
		text.append(" ET");
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
				"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
				"<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
				"<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 7 0 R >>",
				"<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>" };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
		write(out, "%PDF-1.4\n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", out.size()));
			write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
		}
		int start = out.size();
		write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String s) {
		byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
		out.write(b, 0, b.length);
	}
}
