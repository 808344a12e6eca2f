/*
 * Fills in each product of the basic loan form and submits it. The tests check the rates and
 * monthly figures the form derives, the toast each missing or wrong field raises, and the fields
 * that reach the test server's record. submitted() ticks the contract and submits, then expects
 * the progress screen with the product's type flag and daily-rate key, and returns the new record.
 * Side screens for numbers, contracts and offers are opened from the form, and their results are
 * handed back through the shared helpers.
 */
package com.ixlavik.yasinP2P.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.ApplyLoanActivity;
import com.ixlavik.yasinP2P.activity.LoanBasicInfoActivity;
import com.ixlavik.yasinP2P.activity.ShowContract;
import com.ixlavik.yasinP2P.activity.TellphoneNoumberChooseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The product forms of LoanBasicInfoActivity: 趣花呗, 薪享乐, 速享贷, 金商贷, 沃开心 (and the 购开心 variant). */
public class LoanFormTest extends LoanTestBase {

	/** Submits the ticked form; the next screen is the application's progress. */
	private static JSONObject submitted(Activity a, String borrowTypeFlag, String dtype) throws Exception {
		tick(a);
		click(a, R.id.info_input_next);
		Intent next = nextIntent();
		assertEquals(ApplyLoanActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(borrowTypeFlag, next.getStringExtra("borrowTypeFlag"));
		assertEquals(dtype, next.getStringExtra("dtype"));
		// The form closes itself once it hands off to the progress screen.
		assertTrue(a.isFinishing());
		// The progress screen takes the ID as borrowID, while the goods form's identity step uses
		// borrowId.
		return loan(next.getStringExtra("borrowID"));
	}

	@Test
	public void fillAndSubmitThe趣花呗Form() throws Exception {
		loggedIn();
		Activity a = form(LoanBasicInfoActivity.class, "1", "趣花呗");
		assertEquals("身份证、学生证、本人银行卡", text(a, R.id.tv_loan_basic_xyscdzl));
		type(a, R.id.loan_title, "买电脑");
		type(a, R.id.loan_money, "3000");
		pick(a, R.id.loan_life, "3个月");
		// The fee label shows the period's rate; the record stores the same rate as a fraction, so
		// 1.5% becomes 0.0150.
		assertEquals("1.5%", text(a, R.id.counter_fee));
		// 3000 in 3 equal instalments at 0.05% a day (1.5% a month)
		assertEquals("1030.15", text(a, R.id.tv_myyhke));
		pick(a, R.id.repayment_type, "等额本息");
		pick(a, R.id.loan_use, "数码产品");
		JSONObject loan = submitted(a, "1", "qhb_day");
		assertEquals("A1", loan.getString("status"));
		assertEquals("买电脑", loan.getString("borrowTitle"));
		assertEquals(3000, loan.getInt("loanFunds"));
		assertEquals("3", loan.getString("borrowPeriod"));
		assertEquals("0.0150", loan.getJSONObject("form").getString("poundage"));
	}

	@Test
	public void the趣花呗FormNamesEachMissingField() throws Exception {
		loggedIn();
		Activity a = form(LoanBasicInfoActivity.class, "1", "趣花呗");
		// The contract tick is checked before any field. After it come title, amount, period,
		// repayment type and use.
		refused(a, R.id.info_input_next, "请您先阅读并同意《借款合同》");
		tick(a);
		refused(a, R.id.info_input_next, "请输入借款标题");
		type(a, R.id.loan_title, "买电脑");
		refused(a, R.id.info_input_next, "请输入合法金额");
		type(a, R.id.loan_money, "3050");
		// 3050 is inside the range but fails the multiple-of-100 check, which runs before the
		// range check; 20000 then fails the range.
		refused(a, R.id.info_input_next, "借款金额必须为100的倍数");
		type(a, R.id.loan_money, "20000");
		refused(a, R.id.info_input_next, "借款金额需大于等于1000且小于等于10000");
		type(a, R.id.loan_money, "3000");
		refused(a, R.id.info_input_next, "借款期限不能为空");
		pick(a, R.id.loan_life, "3个月");
		refused(a, R.id.info_input_next, "还款类型不能为空");
		pick(a, R.id.repayment_type, "等额本息");
		refused(a, R.id.info_input_next, "借款用途不能为空");
	}

	@Test
	public void fillAndSubmitThe薪享乐Form() throws Exception {
		loggedIn();
		Activity a = form(LoanBasicInfoActivity.class, "2", "薪享乐");
		type(a, R.id.loan_title, "装修");
		type(a, R.id.loan_money, "6000");
		pick(a, R.id.loan_life, "6个月");
		// pick() matches by contains, so 按月付息 selects the row 按月付息到期还本, which is the value the
		// record stores.
		pick(a, R.id.repayment_type, "按月付息");
		pick(a, R.id.loan_use, "装修");
		tick(a);
		// 薪享乐 asks for its open group only after the common fields pass, so this refusal comes
		// with everything else filled in.
		refused(a, R.id.info_input_next, "开放人群不能为空");
		pick(a, R.id.open_group_spinner, "公务员");
		// the fee depends on the crowd and the period
		assertEquals("1%", text(a, R.id.counter_fee));
		JSONObject loan = submitted(a, "1", "xxl_day");
		// 公务员 reaches the record as crowd code 2.
		assertEquals("2", loan.getString("theCrowd"));
		assertEquals("按月付息到期还本", loan.getString("repaymentType"));
	}

	@Test
	public void fillAndSubmitThe速享贷Form() throws Exception {
		loggedIn();
		Activity a = form(LoanBasicInfoActivity.class, "4", "速享贷");
		// For 速享贷 the same spinner is labelled as the applicant's identity, and its refusal
		// message uses that label.
		assertEquals("申请人身份", text(a, R.id.tv_open_group));
		type(a, R.id.loan_title, "经营周转");
		type(a, R.id.loan_money, "50000");
		pick(a, R.id.loan_life, "12个月");
		assertEquals("0.4%", text(a, R.id.management_cost));
		pick(a, R.id.repayment_type, "等额本息");
		pick(a, R.id.loan_use, "经营周转");
		tick(a);
		refused(a, R.id.info_input_next, "申请人身份不能为空");
		pick(a, R.id.open_group_spinner, "个体经营者");
		JSONObject loan = submitted(a, "2", "sxd_day");
		assertEquals(50000, loan.getInt("loanFunds"));
		// The 0.4% shown becomes 0.0040 in the saved form.
		assertEquals("0.0040", loan.getJSONObject("form").getString("monthlyManagementFee"));
	}

	@Test
	public void fillAndSubmitThe金商贷Form() throws Exception {
		loggedIn();
		Activity a = form(LoanBasicInfoActivity.class, "5", "金商贷");
		type(a, R.id.loan_title, "设备采购");
		type(a, R.id.loan_money, "800000");
		// As with 薪享乐, the contains match picks the interest-only repayment row.
		pick(a, R.id.repayment_type, "按月付息");
		pick(a, R.id.loan_life, "12个月");
		// rate and fee follow the repayment type
		assertEquals("1.2%", text(a, R.id.day_interest));
		assertEquals("0.45%", text(a, R.id.management_cost));
		// interest only: 1.2% of 800000 plus the 0.45% fee each month
		assertEquals("13200.00", text(a, R.id.tv_myyhke));
		pick(a, R.id.loan_use, "设备采购");
		tick(a);
		// 金商贷 asks for two more fields, in order: group type, then guarantee mode.
		refused(a, R.id.info_input_next, "群体类型不能为空");
		pick(a, R.id.open_group_spinner, "小微企业主");
		refused(a, R.id.info_input_next, "担保方式不能为空");
		pick(a, R.id.guarantee_type, "抵押担保");
		JSONObject loan = submitted(a, "3", "jsd_day");
		assertEquals("1", loan.getJSONObject("form").getString("guaranteeMode"));
		// The yearly rate is twelve months of the 1.2% monthly rate: 1.2 × 12 = 14.40.
		assertEquals("14.40", loan.getString("yearIr"));
	}

	@Test
	public void fillAndSubmitThe沃开心FormWithANewNumber() throws Exception {
		loggedIn();
		Activity a = form(LoanBasicInfoActivity.class, "6", "沃开心");
		type(a, R.id.loan_title, "买手机");
		pick(a, R.id.loan_wkx_sjpp, "华为");
		pick(a, R.id.loan_wkx_sjjx, "P9");
		pick(a, R.id.loan_wkx_tczf, "76");
		pick(a, R.id.loan_life, "12个月");
		// the phone's price is the amount; the charges come from phone, pack and period
		assertEquals("3000", text(a, R.id.loan_money));
		// The pack and the monthly return are shown with two decimals and a currency suffix; the
		// total line repeats the monthly payment with that same suffix.
		assertEquals("76.00元", text(a, R.id.tv_wkx_tcyf));
		assertEquals("40.00元", text(a, R.id.tv_wkx_fysjhf));
		assertEquals(text(a, R.id.tv_myyhke) + "元", text(a, R.id.tv_wkx_ygje));
		pick(a, R.id.open_group_spinner, "在职");
		pick(a, R.id.repayment_type, "等额本息");
		pick(a, R.id.loan_use, "购买手机");
		pick(a, R.id.sp_wkx_sksh, "文三路");
		tick(a);
		// The number checks run after the other fields: first that a number kind is chosen, then,
		// for the second kind, that the old number is given.
		refused(a, R.id.info_input_next, "请选择手机号码");
		RadioGroup numberKind = (RadioGroup) a.findViewById(R.id.rg_chooseuser);
		numberKind.getChildAt(1).performClick();
		refused(a, R.id.info_input_next, "请输入旧手机号码");
		numberKind.getChildAt(0).performClick();
		// The number picker lists the free numbers and hands the chosen one back
		click(a, R.id.tv_wkx_choosenumber);
		Activity numbers = opened();
		// The third row of the free-number list is clicked, and the screen shows that number
		// before it is confirmed.
		shadowOf((ListView) numbers.findViewById(R.id.lv_number)).performItemClick(2);
		assertEquals("18600002222", text(numbers, R.id.tv_choose_number));
		click(numbers, R.id.tv_shure);
		// The picker was started for a result, so back() replays that result into the form using
		// the stored intent.
		back(a, numbers);
		assertEquals("18600002222", text(a, R.id.tv_wkx_xhhm));
		// After the number, the form needs a province and city, then a delivery address.
		refused(a, R.id.info_input_next, "省市选择不能空");
		pick(a, R.id.sp_hj_area, "浙江");
		pick(a, R.id.sp_hj_city, "杭州");
		refused(a, R.id.info_input_next, "请输入送货地址");
		type(a, R.id.loan_wkx_shdz, "文三路100号");
		// 沃开心 reaches the progress screen with the same type flag and rate key as the 购开心 variant
		// below.
		JSONObject loan = submitted(a, "gkx_month_xyd", "gkx_day");
		assertEquals("18600002222", loan.getJSONObject("form").getString("subscribePhoneNo"));
		// The picked city reaches the server as a code in nativePlace, not as its label.
		assertEquals("330100", loan.getJSONObject("form").getString("nativePlace"));
		assertEquals(3000, loan.getInt("loanFunds"));
	}

	@Test
	public void theNumberPickerSaysWhenNoNumberIsLeft() throws Exception {
		// With an empty number list on the server, the picker reports that there is no data; this
		// test does not log in.
		server.state().data.put("phoneNos", new JSONArray());
		start(TellphoneNoumberChooseActivity.class);
		assertEquals("暂无数据", toast());
	}

	@Test
	public void readTheContractAndThe沃开心Texts() throws Exception {
		loggedIn();
		Activity a = form(LoanBasicInfoActivity.class, "6", "沃开心");
		click(a, R.id.tv_jkht);
		Activity contract = next();
		assertTrue(contract instanceof ShowContract);
		// The contract screen shows the agreement as data loaded into its WebView, so the test
		// searches the loaded data for the agreement's title.
		assertTrue(shadowOf((WebView) contract.findViewById(R.id.webview_show_conract)).getLastLoadData().data
				.contains("沃开心分期借款协议"));
		assertEquals("WKX0571", text(a, R.id.tv_wkx_sqqd));
		click(a, R.id.tv_wkx_channel_pdf);
		Activity channel = next();
		assertTrue(channel instanceof ShowContract);
		// The channel text opens the same contract screen, this time showing its scroll view.
		assertEquals(View.VISIBLE, channel.findViewById(R.id.scrollview).getVisibility());
		pick(a, R.id.loan_wkx_sjpp, "华为");
		pick(a, R.id.loan_wkx_sjjx, "P9");
		pick(a, R.id.loan_wkx_tczf, "76");
		pick(a, R.id.loan_life, "24个月");
		click(a, R.id.tv_6szxyh);
		Activity offer = next();
		// The offer text is built from the phone, the pack and the 24-month period chosen just
		// above.
		assertEquals("新用户选购华为P9并办理76元套餐，每月返还话费40元。", text(offer, R.id.tv_show_text));
		click(offer, R.id.iv_close_a);
		assertTrue(offer.isFinishing());
	}

	@Test
	public void the购开心VariantAsksForThePeriodAndTheGoodsAmountThenSubmits() throws Exception {
		// LoanFragment_new's route: 购开心 on this form
		loggedIn();
		Activity a = form(LoanBasicInfoActivity.class, "3", "购开心");
		// The amount confirm link refuses until a period is picked.
		refused(a, R.id.tv_gkx_loanmoneny_shure, "请您先选择借款期限");
		merchant(a, R.id.tv_loan_gkx_sksh, 2);
		assertEquals("优家家居（城西店）", text(a, R.id.tv_loan_gkx_sksh));
		tick(a);
		type(a, R.id.loan_title, "买沙发");
		refused(a, R.id.info_input_next, "请输入商品金额");
		// the merchant's quota and the periods' advance fee: 3000 of goods for 3 periods at 1.05
		pick(a, R.id.loan_life, "3期");
		type(a, R.id.ed_gkx_spje, "3000");
		assertEquals("3150", text(a, R.id.ed_gkx_jkje));
		// Confirming the amount opens a dialog, and clicking its positive button accepts the
		// amount before the submit.
		click(a, R.id.tv_gkx_loanmoneny_shure);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		JSONObject loan = submitted(a, "gkx_month_xyd", "gkx_day");
		// The record keeps the financed 3150, not the 3000 of goods.
		assertEquals(3150, loan.getInt("loanFunds"));
		assertEquals("3", loan.getString("borrowPeriod"));
	}
}
