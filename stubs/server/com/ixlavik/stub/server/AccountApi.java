// Part of the stand-in for the app's server: the account (log in, register with an SMS code, contracts,
// passwords, the person centre). No SMS or mail gateway: what would be sent goes to the state's "outbox"
// list {to, ticket, code} and to the log.
package com.ixlavik.stub.server;

import java.util.Random;

import org.json.JSONObject;

/**
 * Answers the account calls from the shared State. Users live in its "users" list and sent codes
 * in its "outbox" list. Each method name picks one branch of handle, and any registered name that
 * no earlier branch matches ends in the final getPersonCenterInfo branch.
 */
public class AccountApi implements Api {
	/**
	 * Pairs of {contractType, title}; getContractContent scans them in order and the first match
	 * wins.
	 */
	private static final String[][] CONTRACTS = { { "register", "使用条款" }, { "loan.xzd", "个人消费借款协议" },
			{ "loan.xyd", "个人信用借款协议" }, { "loan.dyd", "抵押借款协议" }, { "loan.gkx_month_xyd", "购开心分期借款协议" },
			{ "loan.wkx_month_xyd", "沃开心分期借款协议" }, { "loan.zero_interest_xyd", "零立购免息借款协议" } };
	/**
	 * One unseeded Random serves both the SMS codes and the reset passwords, so the values differ
	 * from run to run.
	 */
	private final Random random = new Random();

	@Override
	public void register(LenderServer s) {
		// Of these ten names, handle tests the first nine one by one; getPersonCenterInfo is the
		// fallthrough.
		s.on(this, "login", "sendregistersmscode", "validatePhoneNumber", "validateUserName", "doRegister",
				"getContractContent", "resetPassword", "modifyPassword", "modifyPassword.json", "getPersonCenterInfo");
	}

	@Override
	public JSONObject handle(String method, Request r) throws Exception {
		State st = r.state;
		if (method.equals("login")) {
			// byName tries the phone first, then the login name, so either one logs in.
			JSONObject u = byName(st, r.str("userName"));
			// An unknown name and a wrong password give the same message.
			if (u == null || !u.getString("password").equals(r.str("password"))) {
				return LenderServer.fail("用户名或密码错误");
			}
			JSONObject info = new JSONObject();
			// optString writes "" for a missing key, so userInfo always carries all eight keys.
			for (String k : new String[] { "userID", "username", "userPhoneNo", "realnameStatus", "memberCode",
					"inviteCode", "userEmail", "yeepayUserID" }) {
				info.put(k, u.optString(k));
			}
			return LenderServer.ok("登录成功", new JSONObject().put("userInfo", info));
		}
		if (method.equals("validatePhoneNumber") || method.equals("validateUserName")) {
			boolean phone = method.equals("validatePhoneNumber");
			// Both checks use byName, which matches phone or username alike. Success carries no
			// message.
			return byName(st, r.str(phone ? "phoneNumber" : "userName")) == null ? LenderServer.ok(null)
					: LenderServer.fail(phone ? "该手机号已注册" : "该登录名已被使用");
		}
		if (method.equals("sendregistersmscode")) {
			String phone = r.str("phone");
			if (byName(st, phone) != null) {
				return LenderServer.fail("该手机号已注册");
			}
			// The ticket goes back to the app as "code", and doRegister expects it again as code,
			// with the digits as identifyCode. For example, a draw of 42 gives "000042" through
			// %06d.
			String ticket = st.newId();
			send(st, phone, ticket, String.format("%06d", random.nextInt(1000000)));
			return LenderServer.ok("验证码已发送", new JSONObject().put("code", ticket));
		}
		if (method.equals("doRegister")) {
			String phone = r.str("phone");
			JSONObject sms = st.find("outbox", "ticket", r.str("code"));
			if (byName(st, phone) != null) {
				return LenderServer.fail("该手机号已注册");
			}
			// All three must hold: the ticket exists, it was sent to this phone, and the six
			// digits agree.
			if (sms == null || !sms.getString("to").equals(phone) || !sms.getString("code").equals(r.str("identifyCode"))) {
				return LenderServer.fail("短信验证码错误");
			}
			// Blanking the ticket makes the code single-use: a second doRegister with it finds no
			// outbox entry.
			sms.put("ticket", "");
			String id = st.newId();
			// The phone serves as both the username and the phone number. The new id also builds
			// the invite and member codes, so id 7 gives INV7 and M7. Balances start at 0 and
			// realnameStatus at "0".
			st.list("users").put(new JSONObject().put("userID", id).put("username", phone).put("userPhoneNo", phone)
					.put("password", r.str("password")).put("userEmail", "").put("realName", "").put("idCardNo", "")
					.put("realnameStatus", "0").put("yeepayUserID", "").put("inviteCode", "INV" + id)
					.put("memberCode", "M" + id).put("avalibleAmount", 0).put("freezeAmount", 0).put("cardNo", "")
					.put("bank", "").put("isOpenAutoAuth", "0"));
			return LenderServer.ok("注册成功", null);
		}
		if (method.equals("getContractContent")) {
			for (String[] c : CONTRACTS) {
				if (c[0].equals(r.str("contractType"))) {
					// The party paragraph appears only when the request has a session user.
					JSONObject u = r.user();
					String party = u == null ? "" : "<p>甲方：" + u.optString("realName") + "（" + u.optString("userPhoneNo") + "）</p>";
					return LenderServer.ok(new JSONObject().put("content", "<html><body><h3>" + c[1] + "</h3>" + party
							+ "<p>双方本着平等自愿的原则订立本" + c[1] + "，共同遵守。</p></body></html>"));
				}
			}
			return LenderServer.fail("没有该合同");
		}
		if (method.equals("resetPassword")) {
			String account = r.str("account");
			// An empty account is refused before the lookup, so it never matches users whose
			// userEmail is "".
			JSONObject u = account.isEmpty() ? null : st.find("users", "userEmail", account);
			if (u == null) {
				return LenderServer.fail("该邮箱未绑定账户");
			}
			// For example, a draw of 123 gives "pw000123". The user keeps State.md5 of it, and the
			// plain text goes to the outbox with an empty ticket.
			String password = String.format("pw%06d", random.nextInt(1000000));
			u.put("password", State.md5(password));
			send(st, account, "", password);
			return LenderServer.ok("新密码已发送到您的邮箱", null);
		}
		if (method.equals("modifyPassword")) {
			JSONObject u = r.needUser();
			if (!u.getString("password").equals(r.str("password"))) {
				return LenderServer.fail("原密码错误");
			}
			u.put("password", r.str("newPassword"));
			return LenderServer.ok("密码修改成功", null);
		}
		if (method.equals("modifyPassword.json")) {
			// Plain form with only the new password: the caller is the user of the JSESSIONID session
			JSONObject u = r.user();
			// No session user is checked first, then an empty password; null means the change goes
			// ahead.
			String msg = u == null ? "请先登录" : r.str("password").isEmpty() ? "请输入密码" : null;
			if (msg == null) {
				u.put("password", r.str("password"));
			}
			// This call answers in its own {result:{flag,data}} shape, with flag "0" on success
			// and "1" on error.
			return new JSONObject().put("result",
					new JSONObject().put("flag", msg == null ? "0" : "1").put("data", msg == null ? "密码修改成功" : msg));
		}
		// getPersonCenterInfo: exactly the keys of the app's strict class
		JSONObject u = r.needUser();
		JSONObject info = new JSONObject();
		for (String k : new String[] { "idCardNo", "realName", "userID", "username", "yeepayUserID" }) {
			info.put(k, u.optString(k));
		}
		for (String k : new String[] { "userDepartment", "userImageUrl", "userLevel", "userManagerImageUrl",
				"userManagerName", "userManagerNo", "userManagerPhoneNo" }) {
			info.put(k, "");
		}
		// The flag is "0" when realnameStatus is "1", and "1" otherwise.
		return LenderServer.ok(info.put("isCarryOutRealNameAuthentication", u.optString("realnameStatus").equals("1") ? "0" : "1"));
	}

	/** The user registered under this phone or login name. */
	private static JSONObject byName(State st, String name) {
		// An empty name skips both lookups and gives null.
		JSONObject u = name.isEmpty() ? null : st.find("users", "userPhoneNo", name);
		// The username lookup runs only when the phone lookup found no one.
		return u != null || name.isEmpty() ? u : st.find("users", "username", name);
	}

	/** What an SMS or a mail would carry: kept in the outbox and written to the log. */
	private static void send(State st, String to, String ticket, String code) throws Exception {
		// Messages are only ever appended; redeeming a code blanks its ticket but keeps the entry.
		st.list("outbox").put(new JSONObject().put("to", to).put("ticket", ticket).put("code", code));
		// StartApp points System.out at a null stream, so under it this line prints nothing.
		System.out.println("server stand-in: message to " + to + ": " + code);
	}
}
