package com.ixlavik.yasinP2P.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXinputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.GeJSDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.ToJSDinputData;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GeQHBBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.GetSXDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.GeWKXBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.GetXXLBorrowOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.OnChangedListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import java.text.DecimalFormat;

public class LoanBasicInfoActivity extends BaseActivity implements OnChangedListener, View.OnClickListener {
	private String GkxCoopBusinessLevel;
	private LinearLayout bankDeduct;
	private LinearLayout cardInfo;
	private TextView day_interest_text;
	private String discountDesc;
	private String favorableType;
	private LinearLayout guarantee;
	private String loanType;
	@ViewInject(R.id.loan_money)
	private EditText mLoanMoney;
	private EditText mLoanTitle;
	private LinearLayout managementCost;
	private String serviceFeeScale;
	private String userType;
	private String wkx_dhlx;
	private String wkx_jkqx;
	private String wkx_zflx;

	private int LasloantimePosition = 0;// 借款期限
	private int lastRembursementPosition = 0;// 还款类型
	private TextView tv_htnr;
	private String dayInterest = "";//利率 
	private WaitDialog mWaitDialog;
	private AlertDialog.Builder builder;
	private GeQHBBorrowOutputData qhboutdata = null ;
	private GetXXLBorrowOutputData xxloutdata = null ;
	private GetSXDBorrowOutputData sxdoutdata = null;
	private GeJSDBorrowOutputData jsdoutdata = null;
	private GeWKXBorrowOutputData wkxoutdata = null;
	private ToGKXinputData GKXInput = new ToGKXinputData();
	private String Gkxsksh = "";
	@ViewInject(R.id.ll_6syhxz)
	private LinearLayout ll_6syhxz;
	@ViewInject(R.id.rg_chooseuser)
	private RadioGroup rg_chooseuser;

	// 去选号码
	@ViewInject(R.id.tv_wkx_xhhm)
	private EditText tv_wkx_xhhm;

	// 普通，以旧换新
	@ViewInject(R.id.ll_chooseuser)
	private LinearLayout ll_chooseuser;
	@ViewInject(R.id.ll_wkx_xzhm)
	private LinearLayout ll_wkx_xzhm;

	@ViewInject(R.id.tv_loan_gkx_sksh)
	private TextView tv_loan_gkx_sksh;
	@ViewInject(R.id.ed_gkx_jkje)
	private EditText ed_gkx_jkje;// 借款金额
	@ViewInject(R.id.ed_gkx_spje)
	private EditText ed_gkx_spje;// 商品金额
	private ToJSDinputData JSDInput = new ToJSDinputData();

	// 最高借款额度与最低借款额度
	private String lowestQuota = "0";
	private String highestQuota = "0";
	@ViewInject(R.id.tv_gkx_loanmoneny_shure)
	private TextView tv_gkx_loanmoneny_shure;
	private boolean isShureKTF = false; // 是否确认可提分
	private String NowKTF = "";
	private AlertDialog.Builder diloag;

	/**
	 * 发送授信申请
	 */
	private void sendAuditingApply() {
		initInputData();
	}

	private String MathLoanMoney(String CoopMoney, String advanceFeeRate,
			boolean isFoucase) {
		// Every call first resets the confirm button to its unconfirmed state. Only a rate of
		// exactly 1 with isFoucase set marks the amount as confirmed again.
		tv_gkx_loanmoneny_shure
				.setBackgroundResource(R.drawable.yuanjiao_red_full);
		isShureKTF = false;
		tv_gkx_loanmoneny_shure.setText("请点击确认");
		// Both inputs must be numeric strings: CoopMoney has to parse as an int and advanceFeeRate
		// as a double, or NumberFormatException propagates. The product is cut toward zero, so
		// 1500 × 1.05 gives "1575" and 1999 × 0.333 (665.667) gives "665".
		int inter_CoopMoney = Integer.parseInt(CoopMoney);
		double dob_advanceFeeRate = Double.parseDouble(advanceFeeRate);
		double dou_loanMoeny = inter_CoopMoney * dob_advanceFeeRate;
		if (dob_advanceFeeRate == 1 && isFoucase) {
			isShureKTF = true;
			tv_gkx_loanmoneny_shure
					.setBackgroundResource(R.drawable.yuanjiao_glary);
			tv_gkx_loanmoneny_shure.setText("系统自动确认");
		}
		return "" + (int) dou_loanMoeny;
	}

	/**
	 * 根据是否同时支持新卡、旧卡用户，显示或隐藏用户类型选择
	 * 
	 * @param flag1 是否支持新卡用户
	 * @param flag2 是否支持旧卡用户
	 */
	private void NewOldUse(String flag1, String flag2) {
		// The user type choice appears only when both flags are exactly "1", and the first option
		// is preselected. Otherwise both favorableType and userType are forced to "0".
		if (flag1 != null && flag2 != null && flag1.equals("1") && flag2.equals("1")) {
			ll_chooseuser.setVisibility(View.VISIBLE);
			ll_wkx_xzhm.setVisibility(View.VISIBLE);
			rg_chooseuser.check(rg_chooseuser.getChildAt(0).getId());
		} else {
			favorableType = "0";
			userType = "0";
			ll_wkx_xzhm.setVisibility(View.GONE);
			ll_chooseuser.setVisibility(View.GONE);
			ll_6syhxz.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_input_next:
			sendAuditingApply();

			break;
		case R.id.tv_jkht:
			// 下载pdf合同（借款）
			new GetPDFContractTask().execute();
			break;
		case R.id.tv_loan_gkx_sksh:
			Intent intent_cooBusiness = new Intent(this,
					GkxcoopBusinessActivity.class);
			// With CLEAR_TOP, any activities above an existing instance of the picker in the task
			// are closed instead of a second picker being stacked.
			intent_cooBusiness.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent_cooBusiness.putExtra("loantype", loanType);
			// The merchant picker's answer arrives in onActivityResult with result code 102.
			// Request code 100 is not checked there.
			startActivityForResult(intent_cooBusiness, 100);
			break;
		case R.id.tv_gkx_loanmoneny_shure:
			// Focus moves to the title field so the goods amount field loses focus before the
			// confirmation state is decided.
			mLoanTitle.requestFocus();
			if (NowKTF.equals("") || ed_gkx_spje.getText().toString().equals("")) {
				// Position 0 means no borrowing period has been chosen yet. Only after a period is
				// set does a missing goods amount get its own dialog.
				if (LasloantimePosition == 0) {
					MToast.makeShortToast("请您先选择借款期限");
				} else {
					diloag.setMessage("请您确认是否已输入商品金额！");
					diloag.show();
				}
			} else {
				try {
					Double dob_ktf = Double.parseDouble(NowKTF);
					// A ratio of 1 confirms automatically. Any other ratio asks the user to
					// confirm the shown loan amount. A ratio that does not parse is logged and
					// leaves the state unchanged.
					if (dob_ktf == 1) {
						ed_gkx_spje.clearFocus();
						isShureKTF = true;
						tv_gkx_loanmoneny_shure
								.setBackgroundResource(R.drawable.yuanjiao_glary);
						tv_gkx_loanmoneny_shure.setText("系统自动确认");
					} else {
						String str_aram = "请您确认借款金额"
								+ ed_gkx_jkje.getText().toString();
						builder.setMessage(str_aram
								+ "（计算公式: 商品金额 + 预收管理费）!");
						builder.show();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			break;
		case R.id.repaymentPlan:
			String loanMoney = mLoanMoney.getEditableText().toString();
			// Types "3" and "7" take their amount from ed_gkx_spje, all other types from
			// mLoanMoney. The empty checks run first so the later parseInt calls never see an
			// empty string.
			if (!loanType.equals("3") && !loanType.equals("7") && loanMoney.isEmpty()) {
				MToast.makeShortToast("请输入合法金额");
			} else if ((loanType.equals("3") || loanType.equals("7"))
					&& ed_gkx_spje.getText().toString().trim().equals("")) {
				MToast.makeShortToast("请输入合法金额");
			} else {
				// Ranges are inclusive. Types 1 and 2 allow 1000–10000, type 4 allows 10000–150000
				// and type 5 allows 500000–5000000. Each break leaves the outer case, so the
				// schedule screen is never started.
				if ("1".equals(loanType)) {
					if (Integer.parseInt(mLoanMoney.getEditableText()
							.toString()) < 1000
							|| Integer.parseInt(mLoanMoney
									.getEditableText().toString()) > 10000) {
						MToast.makeShortToast("借款金额需大于等于1000且小于等于10000");
						break;
					}
				} else if ("2".equals(loanType)) {
					if (Integer.parseInt(mLoanMoney.getEditableText()
							.toString()) < 1000
							|| Integer.parseInt(mLoanMoney
									.getEditableText().toString()) > 10000) {
						MToast.makeShortToast("借款金额需大于等于1000且小于等于10000");
						break;
					}
				} else if ("3".equals(loanType) || "7".equals(loanType)) {
					if (GKXInput.getCoopBusiness() == null
							|| GKXInput.getCoopBusiness().equals("")) {
						dismissDialog();
						MToast.makeShortToast("收款商户不能为空");
						break;
					} else if (GKXInput.getOpenCrowd() == null
							|| GKXInput.getOpenCrowd().equals("")) {
						dismissDialog();
						MToast.makeShortToast("开放人群不能为空");
						break;
					} else if (GKXInput.getBorrowPeriod() == null
							|| GKXInput.getBorrowPeriod().equals("")) {
						dismissDialog();
						MToast.makeShortToast("借款期限不能为空");
						break;
					} else if (ed_gkx_spje.getText().toString().equals("")) {
						MToast.makeShortToast("请输入商品金额");
						break;
					} else if (Integer
							.parseInt(ed_gkx_spje.getText().toString()) < Integer
							.parseInt(lowestQuota)
							|| Integer.parseInt(ed_gkx_spje.getText()
									.toString()) > Integer
									.parseInt(highestQuota)) {
						MToast.makeShortToast("借款金额需大于等于"
								+ Integer.parseInt(lowestQuota) + "且小于等于"
								+ Integer.parseInt(highestQuota));
						break;
					}

				} else if ("4".equals(loanType)) {
					if (Integer.parseInt(mLoanMoney.getEditableText()
							.toString()) < 10000
							|| Integer.parseInt(mLoanMoney
									.getEditableText().toString()) > 150000) {
						MToast.makeShortToast("借款金额需大于等于10000且小于等于150000");
						break;
					}
				} else if ("5".equals(loanType)) {
					if (Integer.parseInt(mLoanMoney.getEditableText()
							.toString()) < 500000
							|| Integer.parseInt(mLoanMoney
									.getEditableText().toString()) > 5000000) {
						MToast.makeShortToast("借款金额需大于等于500000且小于等于5000000");
						break;
					} else if (JSDInput.getRepaymentType() == null
							|| JSDInput.getRepaymentType().equals("")) {
						dismissDialog();
						MToast.makeShortToast("还款类型不能为空");
						break;
					}
				} else if ("6".equals(loanType)) {
					if (((ExtraData) wkxoutdata.getRepaymentTypeMaps().get(
							lastRembursementPosition)).getShowCode()
							.equals("")) {
						MToast.makeShortToast("还款类型不能为空");
						break;
					}
				}
				// The multiple-of-100 rule applies to the goods amount for types 3/7 and to the
				// loan amount otherwise. For example, 1550 is rejected and 1500 passes.
				if ((loanType.equals("3") || loanType.equals("7"))
						&& Integer.parseInt(ed_gkx_spje.getText()
								.toString()) % 100 != 0) {
					MToast.makeShortToast("商品金额必须为100的倍数");
					break;
				}
				if (!loanType.equals("3")
						&& !loanType.equals("7")
						&& Integer.parseInt(mLoanMoney.getEditableText()
								.toString()) % 100 != 0) {
					MToast.makeShortToast("借款金额必须为100的倍数");
					break;
				} else {
					Intent intent = new Intent(this,
							UserRepayScheduleActivity.class);
					switch (loanType) {
					case "1":
						intent.putExtra("loanType", loanType);
						intent.putExtra("loanFunds", mLoanMoney.getText()
								.toString());
						// The rate is passed as a fraction: "12.5%" becomes "0.1250".
						intent.putExtra("yearIr",
								cancelPercent(dayInterest));
						intent.putExtra("repaymentType", (((ExtraData) qhboutdata
								.getRepaymentType().get(
										lastRembursementPosition))
								.getShowCode()));
						intent.putExtra("borrowPeriod", (((ExtraData) qhboutdata
								.getBorrowPeriods().get(
										LasloantimePosition))
								.getShowCode()));

						break;
					case "2":
						intent.putExtra("loanType", loanType);
						intent.putExtra("loanFunds", mLoanMoney.getText()
								.toString());
						intent.putExtra("yearIr",
								cancelPercent(dayInterest));
						intent.putExtra("repaymentType", (((ExtraData) xxloutdata
								.getRepaymentType().get(
										lastRembursementPosition))
								.getShowCode()));
						intent.putExtra("borrowPeriod", (((ExtraData) xxloutdata
								.getBorrowPeriods().get(
										LasloantimePosition))
								.getShowCode()));
						break;
					case "4":
						intent.putExtra("loanType", loanType);
						intent.putExtra("loanFunds", mLoanMoney.getText()
								.toString());
						intent.putExtra("yearIr",
								cancelPercent(dayInterest));
						intent.putExtra("repaymentType", ((ExtraData) sxdoutdata
								.getRepaymentTypes().get(
										lastRembursementPosition))
								.getShowCode());
						intent.putExtra("borrowPeriod", ((ExtraData) sxdoutdata
								.getBorrowPeriods()
								.get(LasloantimePosition)).getShowCode());
						intent.putExtra("serviceFeeScale",
								cancelPercent(serviceFeeScale));
						break;
					case "5":
						intent.putExtra("loanType", loanType);
						intent.putExtra("loanFunds", mLoanMoney.getText()
								.toString());
						intent.putExtra("yearIr",
								cancelPercent(dayInterest));
						intent.putExtra("repaymentType", ((ExtraData) jsdoutdata
								.getRepaymentTypes().get(
										lastRembursementPosition))
								.getShowCode());
						intent.putExtra("borrowPeriod", ((ExtraData) jsdoutdata
								.getBorrowPeriods()
								.get(LasloantimePosition)).getShowCode());
						intent.putExtra("serviceFeeScale",
								cancelPercent(serviceFeeScale));
						break;
					case "6":
						intent.putExtra("loanType", loanType);
						intent.putExtra("loanFunds", mLoanMoney.getText()
								.toString());
						intent.putExtra("yearIr",
								cancelPercent(dayInterest));
						intent.putExtra("repaymentType", ((ExtraData) wkxoutdata
								.getRepaymentTypeMaps().get(
										lastRembursementPosition))
								.getShowCode());
						intent.putExtra("borrowPeriod", ((ExtraData) wkxoutdata
								.getBorrowPeriodMaps().get(
										LasloantimePosition)).getShowCode());
						intent.putExtra("serviceFeeScale",
								cancelPercent(serviceFeeScale));
						break;
					// Types 3 and 7, and any unknown type, start the schedule screen with no
					// extras.
					case "3":
					case "7":

						break;
					default:
						break;
					}
					startActivity(intent);
				}
			}
			break;
		default:

			// Any view id not handled here goes to BaseActivity.
			super.onClick(v);

		}
	}

	@Override
	public void dismissDialog() {
		// Does nothing if no wait dialog was ever created or it is already hidden.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void showDialog() {
		// Each call creates a new wait dialog and replaces the reference to the previous one.
		mWaitDialog = new WaitDialog(getActivity());
		mWaitDialog.show();
	}

	/**
	 * 去除利率百分号，并换算为四位小数
	 * 
	 * @param value
	 * @return 换算后的字符串，解析失败时为 null
	 */

	private String cancelPercent(String value) {
		// A value with "%" is divided by 100 and formatted to four decimals, so "8%" gives
		// "0.0800". A value without "%" is returned unchanged. A percent value that does not parse
		// yields null. A null value throws on contains.
		String result = null;
		if (value.contains("%")) {
			String s = value.replace("%", "");
			Double str_d;

			try {
				str_d = Double.parseDouble(s);
				str_d = str_d / 100;
				DecimalFormat df = new DecimalFormat("0.0000");
				result = df.format(str_d);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			result = value;
		}
		return result;

	}

	/**
	 * 去除利率百分号，并除以100
	 * 
	 * @param value
	 * @return 换算后的字符串，解析失败时为原值
	 */

	private String cancelPercent_GKX(String value) {
		// The "%" is removed, then the number is divided by 100 and turned into a string with
		// Double's default format, so "5%" gives "0.05". If parsing fails, the input is returned
		// without its percent sign.
		if (value.contains("%")) {
			value = value.replace("%", "");
		}
		Double str_d;
		String result;
		try {
			str_d = Double.parseDouble(value);
			str_d = str_d / 100;
			result = "" + str_d;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			result = value;
		}
		return result;

	}

	private String getManagement_fee(String value, int whitch) {
		// With whitch 0 this returns the text before the last comma, or the whole string if there
		// is none. Any other whitch returns the text after the last comma. For "a,b,c" that is
		// "a,b" or "c". With no comma, lastIndexOf gives -1, so the substring starts at 0 and the
		// whole string comes back.
		if (whitch == 0) {
			if (value.contains(",")) {
				value = value.substring(0, value.lastIndexOf(","));
			}
		} else {
			value = value.substring(value.lastIndexOf(",") + 1, value.length());
		}
		return value;
	}

	private void SetTextColor(String text) {
		// 将《》括起的部分标红
		int bstart = text.indexOf("《");
		// Only the first 《…》 pair is coloured. The +1 makes the span include the closing mark, so
		// "请阅读《借款合同》" colours "《借款合同》".
		int bend = text.indexOf("》") + 1;
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		tv_htnr.setText(style);
	}

	private void initWkx() {

		findViewById(R.id.tv_wkx_channel_pdf).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(LoanBasicInfoActivity.this,
								ShowContract.class);
						intent.putExtra("comefrom", "wkx_showpdf");
						startActivity(intent);

					}
				});
		findViewById(R.id.tv_wkx_choosenumber).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(LoanBasicInfoActivity.this,

						TellphoneNoumberChooseActivity.class);
						startActivityForResult(intent, 101);

					}
				});
		findViewById(R.id.tv_6szxyh).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(LoanBasicInfoActivity.this,
								ShowContract.class);
						intent.putExtra("comefrom", "show6S");
						intent.putExtra("text", discountDesc);
						startActivity(intent);

					}
				});
		findViewById(R.id.iv_wkx_line).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_wkx_show_detail).setVisibility(View.VISIBLE);
		// The layout is switched to monthly interest, and the bank card and guarantee rows are
		// hidden.
		day_interest_text.setText(R.string.month_interest);
		// 新机开通
		findViewById(R.id.store_new).setVisibility(View.GONE);
		// 开放人群
		findViewById(R.id.open_group).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_open_group)).setText("开放人群");
		// 绑定银行卡
		findViewById(R.id.ll_bandcard).setVisibility(View.GONE);
		// 选择开户银行
		findViewById(R.id.ll_which_openbank).setVisibility(View.GONE);
		// 使用其他银行卡
		findViewById(R.id.ll_ohther_card).setVisibility(View.GONE);
		// 其他开户银行
		findViewById(R.id.ll_other_bank).setVisibility(View.GONE);
		cardInfo.setVisibility(View.VISIBLE);
		bankDeduct.setVisibility(View.GONE);
		managementCost.setVisibility(View.VISIBLE);
		guarantee.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// This branches on resultCode, not requestCode. The number picker must return 101 and the
		// merchant picker 102, whatever request code started them.
		if (resultCode == 101) {// 电话号码返回
			String tellphone = intent.getStringExtra("tellphone");
			tv_wkx_xhhm.setText(tellphone);
		} else if (resultCode == 102) {// 收款商户返回
			String GkxCoopBusinessName = intent
					.getStringExtra("GkxCoopBusinessName");
			tv_loan_gkx_sksh.setText(GkxCoopBusinessName);
			Gkxsksh = intent.getStringExtra("GkxCoopBusinessCode");
			GkxCoopBusinessLevel = intent.getStringExtra("GkxCoopBusinessLevel");
			GKXInput.setCoopBusiness(Gkxsksh);
			// An empty merchant code skips both the fetch and the reset. The fetch task is started
			// before ClearGkxData, and the clear then drops the period and amounts chosen for the
			// old merchant.
			if (!Gkxsksh.equals("")) {
				if (loanType.equals("7")) {
					new GetLlg0To4Info().execute();
				} else if (loanType.equals("3")) {
					new GetGkx0To4Info().execute();
				}
				ClearGkxData();

			}
		}

	}

	/**
	 * 选择了收款商户之后，清空借款期限、商品金额、借款金额及每月应还款
	 */
	private void ClearGkxData() {
		GKXInput.setBorrowPeriod("");
		ed_gkx_spje.setText("");
		// The loan amount is reset to "0" rather than to an empty string.
		ed_gkx_jkje.setText("0");
		((TextView) findViewById(R.id.tv_myyhke)).setText("0");
	}

	/**
	 * 借款期限、支付类型、还款类型都已选定时，获取其他费用数据
	 */
	private void GetWkxCharges() {
		// The charges request runs only when period, payment type and repayment type are all
		// non-empty. They are passed in that order.
		if (wkx_dhlx != null && wkx_zflx != null && wkx_jkqx != null
				&& !wkx_dhlx.equals("") && !wkx_zflx.equals("")
				&& !wkx_jkqx.equals("")) {
			new GetWkxOtherDataSys().execute(wkx_jkqx, wkx_zflx, wkx_dhlx);
		}
	}

}
