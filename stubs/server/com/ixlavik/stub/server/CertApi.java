// Part of the stand-in for the app's server: the certification steps of a loan application (personal data,
// work or school data, identity and contacts), the uploaded materials, and the old loan-entry calls.
// The member's data are kept on the user (personal, work, docs of the old upload screen) and copied on the
// loan (personal, work, docs [{id, itemId, path, datumId, bytes}]); the loan's flags follow from them.
package com.ixlavik.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A loan starts with toLoanApply at status A1 with its userAuth, workerAuth and docUploadSuccess
 * flags set to "0". The later calls name it by borrowId. toAuthUserInfo and toAuthWorkInfo set a
 * flag to "1", and docsDone sets docUploadSuccess from the pictures uploaded. The get calls
 * rebuild the forms from the saved copies plus the seed's dictionaries in state.data.
 */
public class CertApi implements Api {
	/** The keys of the app's memberDetail, collateralsDTO, memberJobDetailDTO (only these may be sent back). */
	private static final String[] DETAIL = ("addressPhone authorizedWithholding bank bankName beginYear cardAccount carBrand"
			+ " carModel carMoney carOwnershipStatus carPropertyOwner carPropertyState childNum creditLine creditNum"
			+ " dwelingCondtion endYear enterSchoolYear gender graduationEdu hasCar hasCarLoan hasHouse hasHouseLoan"
			+ " houseAddress houseMoney houseOwnershipStatus housePropertyOwner housePropertyState localCarNum localHouseNum"
			+ " maritalStatus otherCarNum otherHouseNum presentAddress socialNum workCity").split(" ");
	/**
	 * Picked from the same saved personal form as DETAIL and sent back as collateralsDTO.
	 */
	private static final String[] COLLATERAL = "collateralsId collaterals_type property_owner warrants_no address".split(" ");
	/**
	 * Picked from the saved work form and sent back as memberJobDetailDTO.
	 */
	private static final String[] JOB = ("companyAddr companyIndustry companyName companyScale companyTel companyType major"
			+ " otherIncome otherRevenueStream paydayTime paydayWay post receiveFrequency roomNumber rwdClass salary studentNum"
			+ " workLife established paidupCapital mainBusiness salYear premisesAddress premisesRoperties premisesType"
			+ " memberJobDetailId").split(" ");
	/** Keys every request carries besides its own. */
	private static final String COMMON = " userID osVersion deviceID appVersion deviceType pageNo pageSize ";

	@Override
	public void register(final LenderServer s) {
		// handle tests ten of these eleven names; delDocInfo is the branch reached when none
		// matches.
		s.on(this, "getAuthUserInfo", "toAuthUserInfo", "getAuthWorkInfo", "toAuthWorkInfo", "getMemberNewsByLlgAndGkxInfo",
				"getDocStatus", "submitDocNew", "submitDoc", "delDocInfo", "getLoanRepaymentPlan", "toLoanApply");
		// The uploaded pictures: /rwd/upload/<id>/<file name>
		s.raw("/rwd/upload/", new HttpHandler() {
			@Override
			public void handle(HttpExchange x) throws IOException {
				// "/rwd/upload/17/a.png" splits into "", "rwd", "upload", "17", "a.png", so
				// part[3] is the id and the file name is not checked. A bare "/rwd/upload/" has
				// too few parts and gets 404.
				String[] part = x.getRequestURI().getPath().split("/");
				JSONObject doc = part.length > 3 ? doc(s.state(), part[3]) : null;
				if (doc == null) {
					LenderServer.send(x, 404, "text/plain", new byte[0]);
				} else {
					// The type follows the stored path's extension: .png gives image/png, and
					// anything else gives image/jpeg.
					String type = doc.optString("path").toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
					LenderServer.send(x, 200, type, Base64.getDecoder().decode(doc.optString("bytes")));
				}
			}
		});
	}

	@Override
	public JSONObject handle(String method, Request r) throws Exception {
		// Every method here, the repayment plan included, goes through needUser first.
		JSONObject user = r.needUser();
		if (method.equals("getLoanRepaymentPlan")) {
			return repaymentPlan(r, user);
		} else if (method.equals("toLoanApply")) {
			// As the loan forms' submits: an application names its amount, type and period
			if (!r.str("loanAmount").matches("\\d+(\\.\\d+)?") || Double.parseDouble(r.str("loanAmount")) <= 0) {
				// Reached when loanAmount is not plain digits with an optional decimal part, or is
				// zero: "0.00", "-5" and "1e3" all land here.
				return LenderServer.fail("借款金额不能为空");
			} else if (r.str("loanType").isEmpty()) {
				return LenderServer.fail("借款类型不能为空");
			} else if (r.str("borrowPeriod").isEmpty()) {
				return LenderServer.fail("借款期限不能为空");
			}
			// loanTitle is stored as borrowTitle. The id goes back to the app under borrowID with
			// a capital D.
			JSONObject loan = new JSONObject().put("borrowId", r.state.newId()).put("userID", user.getString("userID"))
					.put("loanType", r.str("loanType")).put("borrowTitle", r.str("loanTitle"))
					.put("loanFunds", r.params.optDouble("loanAmount", 0)).put("borrowPeriod", r.str("borrowPeriod"))
					.put("status", "A1").put("userAuth", "0").put("workerAuth", "0").put("docUploadSuccess", "0")
					.put("submitted", "0");
			r.state.list("loans").put(loan);
			return LenderServer.ok("借款申请已提交", new JSONObject().put("borrowID", loan.getString("borrowId")));
		} else if (method.equals("submitDoc")) {
			// The old upload screen names no loan: the picture joins the member's own materials
			if (r.uploads.isEmpty()) {
				return LenderServer.fail("请选择图片");
			}
			// Only the first upload is kept. It goes to the user's docs, not a loan's, so no loan
			// flag changes.
			JSONObject doc = addDoc(r, user);
			return LenderServer.ok("上传成功", new JSONObject().put("id", doc.getString("id")));
		}
		JSONObject loan = null;
		if (!method.equals("delDocInfo")) {
			// Every remaining call except delDocInfo needs a loan with this borrowId. A loan owned
			// by another member answers as if it did not exist.
			loan = r.state.find("loans", "borrowId", r.str("borrowId"));
			if (loan == null || !loan.optString("userID").equals(user.getString("userID"))) {
				return LenderServer.fail("借款不存在");
			}
		}
		if (method.equals("getAuthUserInfo")) {
			return LenderServer.ok(authUserInfo(r, user, loan));
		} else if (method.equals("toAuthUserInfo")) {
			// fields keeps everything the form sent except the COMMON keys.
			JSONObject personal = fields(r);
			// The user's copy is what saved() falls back to for this member's later loans that
			// have no form of their own.
			loan.put("personal", personal).put("userAuth", "1");
			user.put("personal", personal);
			// The real name and ID number are taken only when the form names both.
			realName(user, personal);
			// A non-empty email replaces the user's userEmail, which is the key resetPassword
			// looks up.
			if (!personal.optString("email").isEmpty()) {
				user.put("userEmail", personal.getString("email"));
			}
			return LenderServer.ok("保存成功", new JSONObject().put("borrowTypeFlag", r.str("borrowTypeFlag"))
					.put("dtype", r.str("dtype")).put("borrowId", loan.getString("borrowId")));
		} else if (method.equals("getAuthWorkInfo")) {
			return LenderServer.ok(workInfo(r, user, loan));
		} else if (method.equals("getMemberNewsByLlgAndGkxInfo")) {
			return LenderServer.ok(identityInfo(r, user, loan));
		} else if (method.equals("toAuthWorkInfo")) {
			JSONObject work = fields(r);
			loan.put("work", work).put("workerAuth", "1");
			user.put("work", work);
			realName(user, work);
			return LenderServer.ok("提交成功", new JSONObject().put("borrowId", loan.getString("borrowId")));
		} else if (method.equals("getDocStatus")) {
			return LenderServer.ok(docStatus(r, loan));
		} else if (method.equals("submitDocNew")) {
			// The item must exist and must list the loan's dtype among its products.
			if (item(r.state, loan, r.str("itemId")) == null) {
				return LenderServer.fail("资料类型不存在");
			} else if (r.uploads.isEmpty()) {
				return LenderServer.fail("请选择图片");
			}
			JSONObject doc = addDoc(r, loan);
			// Recomputed after each upload, so the loan's docUploadSuccess follows the pictures it
			// holds.
			docsDone(r.state, loan);
			return LenderServer.ok("上传成功", new JSONObject().put("id", doc.getString("id")));
		}
		// delDocInfo: the pictures named in ids (comma separated), among the member's loans
		int removed = 0;
		// Each comma-separated id is trimmed and looked for in every loan of the caller. The
		// pictures kept on the user by submitDoc are not searched.
		for (String id : r.str("ids").split(",")) {
			for (JSONObject l : r.state.each("loans")) {
				JSONArray docs = l.optJSONArray("docs");
				for (int i = 0; docs != null && i < docs.length(); i++) {
					// Loans of other members are skipped by this check, even when an id matches.
					if (l.optString("userID").equals(user.getString("userID"))
							&& docs.getJSONObject(i).getString("id").equals(id.trim())) {
						// The break right after the removal means the shifted indexes are never
						// read.
						docs.remove(i);
						// A removal can leave a required item empty, so the flag is recomputed for
						// that loan.
						docsDone(r.state, l);
						removed++;
						break;
					}
				}
			}
		}
		// The answer is a failure only when no id named a picture.
		return removed == 0 ? LenderServer.fail("图片不存在") : LenderServer.ok("删除成功", new JSONObject());
	}

	/** The request's own fields, as the form sent them. */
	private static JSONObject fields(Request r) throws Exception {
		JSONObject out = new JSONObject();
		for (Iterator<String> keys = r.params.keys(); keys.hasNext();) {
			String key = keys.next();
			// COMMON is padded with spaces, so only whole keys match: "pageNo" is dropped, but
			// "page" is kept because " page " is not in the string.
			if (!COMMON.contains(" " + key + " ")) {
				out.put(key, r.str(key));
			}
		}
		return out;
	}

	/** A form that names the member's real name and ID number records them on the member. */
	private static void realName(JSONObject user, JSONObject form) throws Exception {
		if (!form.optString("realName").isEmpty() && !form.optString("idCard").isEmpty()) {
			user.put("realName", form.getString("realName")).put("idCardNo", form.getString("idCard"));
		}
	}

	/** The named keys of a saved form (absent keys left out). */
	private static JSONObject pick(JSONObject saved, String[] keys) throws Exception {
		JSONObject out = new JSONObject();
		for (String key : keys) {
			if (saved.has(key)) {
				out.put(key, saved.getString(key));
			}
		}
		return out;
	}

	/** What the loan's member saved: the loan's own copy, else the member's last one; null when none. */
	private static JSONObject saved(JSONObject user, JSONObject loan, String key) {
		// The loan's own copy wins. A new loan has none, so it shows the member's last saved form.
		return loan.has(key) ? loan.optJSONObject(key) : user.optJSONObject(key);
	}

	/** The cities of a province (the seed's provinces list them as [code, name]), as the app's Dict items. */
	private static JSONArray cities(State state, String provinceCode) throws Exception {
		JSONArray out = new JSONArray();
		// An unknown or empty province code finds nothing and gives an empty list.
		JSONObject p = state.find("provinces", "code", provinceCode);
		for (int i = 0; p != null && i < p.getJSONArray("cities").length(); i++) {
			JSONArray c = p.getJSONArray("cities").getJSONArray(i);
			// Each [code, name] pair becomes {code, dictionaryName}.
			out.put(new JSONObject().put("code", c.getString(0)).put("dictionaryName", c.getString(1)));
		}
		return out;
	}

	/** The province of a city, "" when none. */
	private static String province(State state, String cityCode) throws Exception {
		// The first province listing the city wins. identityInfo uses this to fill nativePlacePid
		// and cityPid.
		for (JSONObject p : state.each("provinces")) {
			JSONArray cities = p.getJSONArray("cities");
			for (int i = 0; i < cities.length(); i++) {
				if (cities.getJSONArray(i).getString(0).equals(cityCode)) {
					return p.getString("code");
				}
			}
		}
		return "";
	}

	private static JSONArray provinces(State state) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject p : state.each("provinces")) {
			out.put(new JSONObject().put("code", p.getString("code")).put("dictionaryName", p.getString("dictionaryName")));
		}
		return out;
	}

	private static JSONObject dicts(State state, String name, JSONObject out) throws Exception {
		JSONObject d = state.data.getJSONObject(name);
		for (Iterator<String> keys = d.keys(); keys.hasNext();) {
			String key = keys.next();
			// Round-tripping through toString builds new arrays, so the answer shares no objects
			// with the seed.
			out.put(key, new JSONArray(d.getJSONArray(key).toString()));
		}
		return out;
	}

	private static JSONObject contact(JSONObject work, String n) throws Exception {
		// For n "1" this reads contactName1, contactPhone1 and contactRelation1 of the saved work
		// form; a missing key gives "".
		return new JSONObject().put("contactName", work.optString("contactName" + n))
				.put("contactPhone", work.optString("contactPhone" + n)).put("contactRelation", work.optString("contactRelation" + n));
	}

	private static JSONObject authUserInfo(Request r, JSONObject user, JSONObject loan) throws Exception {
		JSONObject p = saved(user, loan, "personal");
		JSONObject out = dicts(r.state, "authDicts", new JSONObject()).put("borrowId", loan.getString("borrowId"))
				.put("borrowTypeFlag", r.str("borrowTypeFlag")).put("dtype", r.str("dtype"))
				.put("memberRealNameAuth", new JSONObject().put("realName", user.optString("realName"))
						.put("idCard", user.optString("idCardNo")))
				.put("membersDTO", new JSONObject().put("userNic", user.optString("username")).put("email", user.optString("userEmail")))
				.put("provinceList", provinces(r.state));
		// With no saved form, the province code is "" and cityList comes back empty.
		String provinceCode = p == null ? "" : p.optString("provinceCode");
		out.put("cityList", cities(r.state, provinceCode));
		if (p != null) {
			// The form's degree goes out as gdegree. Only the keys the form holds appear in
			// memberDetail and collateralsDTO.
			out.put("memberDetail", pick(p, DETAIL)).put("collateralsDTO", pick(p, COLLATERAL)).put("gdegree", p.optString("degree"))
					.put("provinceCode", provinceCode).put("cityCode", p.optString("cityCode"));
		}
		return out;
	}

	private static JSONObject workInfo(Request r, JSONObject user, JSONObject loan) throws Exception {
		JSONObject w = saved(user, loan, "work");
		JSONObject out = dicts(r.state, "workDicts", new JSONObject()).put("borrowId", loan.getString("borrowId"))
				.put("borrowTypeFlag", r.str("borrowTypeFlag")).put("dtype", r.str("dtype"));
		if (w != null) {
			out.put("provinceCode", w.optString("provinceCode")).put("cityCode", w.optString("cityCode"))
					.put("salStructure", w.optString("salStructure")).put("memberJobDetailDTO", pick(w, JOB))
					.put("memberContacts1DTO", contact(w, "1")).put("memberContacts2DTO", contact(w, "2"));
		}
		return out;
	}

	/** The identity, home and contacts form of the goods-instalment products. */
	private static JSONObject identityInfo(Request r, JSONObject user, JSONObject loan) throws Exception {
		JSONObject w = saved(user, loan, "work");
		// An empty object stands in when nothing was saved, so every field of the answer is "".
		w = w == null ? new JSONObject() : w;
		JSONObject d = r.state.data.getJSONObject("workDicts");
		return new JSONObject().put("borrowId", loan.getString("borrowId")).put("borrowTypeFlag", r.str("borrowTypeFlag"))
				.put("dtype", r.str("dtype")).put("provinceList", provinces(r.state))
				.put("contactRelation1List", d.getJSONArray("contactRelation1List"))
				.put("contactRelation2List", d.getJSONArray("contactRelation2List"))
				.put("memberRealNameAuthApp", new JSONObject().put("realName", user.optString("realName"))
						.put("idCard", user.optString("idCardNo")))
				.put("memberContacts1DTO", contact(w, "1")).put("memberContacts2DTO", contact(w, "2"))
				.put("companyName", w.optString("companyName")).put("companyAddr", w.optString("companyAddr"))
				.put("companyTel", w.optString("companyTel")).put("presentAddress", w.optString("presentAddress"))
				.put("dwelingCondtion", w.optString("dwelingCondtion")).put("provinceCode", w.optString("provinceCode"))
				.put("cityCode", w.optString("cityCode")).put("nativePlace", w.optString("nativePlace"))
				.put("nativePlacePid", province(r.state, w.optString("nativePlace"))).put("city", w.optString("city"))
				.put("cityPid", province(r.state, w.optString("city")));
	}

	/** The material item of the loan's product with this id, or null. */
	private static JSONObject item(State state, JSONObject loan, String id) {
		for (JSONObject item : state.each("docItems")) {
			// products is a space-separated list. For example, dtype "llg" matches "gkx llg"
			// because " gkx llg " contains " llg ".
			if (item.optString("id").equals(id) && (" " + item.optString("products") + " ").contains(" " + loan.optString("dtype") + " ")) {
				return item;
			}
		}
		return null;
	}

	private static JSONObject docStatus(Request r, JSONObject loan) throws Exception {
		JSONArray items = new JSONArray();
		for (JSONObject item : r.state.each("docItems")) {
			// Passing the item's own id filters the seed's items down to those of the loan's
			// product.
			if (item(r.state, loan, item.getString("id")) == null) {
				continue;
			}
			JSONArray auth = new JSONArray();
			JSONArray docs = loan.optJSONArray("docs");
			for (int i = 0; docs != null && i < docs.length(); i++) {
				JSONObject doc = docs.getJSONObject(i);
				if (doc.getString("itemId").equals(item.getString("id"))) {
					// The stored path becomes a full URL that the /rwd/upload/ handler serves.
					auth.put(new JSONObject().put("id", doc.getString("id")).put("datumId", doc.getString("datumId"))
							.put("path", LenderServer.shared().url(doc.getString("path"))));
				}
			}
			items.put(new JSONObject().put("id", item.getString("id")).put("item_name", item.getString("item_name"))
					.put("authData", auth));
		}
		return new JSONObject().put("borrowId", loan.getString("borrowId")).put("borrowTypeFlag", r.str("borrowTypeFlag"))
				.put("dtype", r.str("dtype")).put("isSubmit", docsDone(r.state, loan) ? "1" : "0").put("itemData", items);
	}

	/** Keeps the uploaded picture in the owner's docs; it is served at its path. */
	private static JSONObject addDoc(Request r, JSONObject owner) throws Exception {
		Request.Upload img = r.uploads.get(0);
		String id = r.state.newId();
		// datumId repeats itemId. The path embeds the new id, which is what the upload handler
		// looks up.
		JSONObject doc = new JSONObject().put("id", id).put("itemId", r.str("itemId")).put("datumId", r.str("itemId"))
				.put("authCircle", r.str("authCircle")).put("path", "/rwd/upload/" + id + "/" + img.filename)
				.put("bytes", Base64.getEncoder().encodeToString(img.bytes));
		// The docs array is created on the owner's first upload.
		if (!owner.has("docs")) {
			owner.put("docs", new JSONArray());
		}
		owner.getJSONArray("docs").put(doc);
		return doc;
	}

	/** Whether every required item of the loan's product has a picture; sets the loan's docUploadSuccess. */
	private static boolean docsDone(State state, JSONObject loan) throws Exception {
		// done starts true, so a product with no required item counts as complete.
		boolean done = true;
		for (JSONObject item : state.each("docItems")) {
			if (item(state, loan, item.getString("id")) != null && item.getString("required").equals("1")) {
				boolean has = false;
				JSONArray docs = loan.optJSONArray("docs");
				for (int i = 0; docs != null && i < docs.length(); i++) {
					has |= docs.getJSONObject(i).getString("itemId").equals(item.getString("id"));
				}
				done &= has;
			}
		}
		// The flag is written on every call, whether or not it changed.
		loan.put("docUploadSuccess", done ? "1" : "0");
		return done;
	}

	private static JSONObject doc(State state, String id) {
		// Loans are searched before users, so a picture id found in a loan is served from there.
		for (JSONObject owner : state.each("loans")) {
			JSONObject d = docIn(owner, id);
			if (d != null) {
				return d;
			}
		}
		for (JSONObject owner : state.each("users")) {
			JSONObject d = docIn(owner, id);
			if (d != null) {
				return d;
			}
		}
		return null;
	}

	private static JSONObject docIn(JSONObject owner, String id) {
		JSONArray docs = owner.optJSONArray("docs");
		for (int i = 0; docs != null && i < docs.length(); i++) {
			if (docs.optJSONObject(i).optString("id").equals(id)) {
				return docs.optJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * The member's loans being repaid or repaid, one row each, summed over the periods my loans compute: paid and
	 * unpaid principal and interest, the overdue penalties, the next due date.
	 */
	private static JSONObject repaymentPlan(Request r, JSONObject user) throws Exception {
		JSONArray rows = new JSONArray();
		for (JSONObject loan : r.state.each("loans")) {
			String status = loan.optString("status");
			// Only the caller's loans whose status starts with D are listed.
			if (!loan.optString("userID").equals(user.getString("userID")) || !status.startsWith("D")) {
				continue;
			}
			// my loans' own periods (repayment type, overdue penalties)
			List<JSONObject> periods = MyLoanApi.periods(loan);
			int n = periods.size(), paid = MyLoanApi.paid(loan, n);
			double[] sums = MyLoanApi.sums(loan);
			// The due date is that of the first unpaid period, capped at the last one. With 3 of
			// 12 paid it is period index 3; with all 12 paid it is index 11.
			String due = periods.get(Math.min(paid, n - 1)).getString("planDate");
			// sums indexes 0, 1 and 3 fill paidBx, unpayBx and fx; index 2 is not used here. The
			// row reads "已还清" only when every period is paid.
			rows.put(new JSONObject().put("title", loan.optString("borrowTitle")).put("date", due)
					.put("progress", paid + "/" + n).put("paidBx", State.money(sums[0])).put("fx", State.money(sums[3]))
					.put("unpayBx", State.money(sums[1])).put("status", paid == n ? "已还清" : "还款中"));
		}
		return LenderServer.ok(new JSONObject().put("repaymentPlan", rows));
	}
}
