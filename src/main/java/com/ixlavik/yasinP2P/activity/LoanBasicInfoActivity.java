/*
 * Collects the basic details of a loan application for one of seven loan kinds, chosen by the
 * "loanType" intent extra ("1" to "7"), and submits them to the server. onCreate shapes the form
 * for the kind and starts a fetch task. For kinds "1", "2", "4", "5" and "6", that task's parsed
 * result goes to initView, which fills the spinners through getSpinnerItem and setSpinner. One
 * spinner listener, keyed by a flag number, writes each choice into that kind's request object
 * (QHBInput, XXLInput, SXDInput, JSDInput, WKXInput, or GKXInput for both "3" and "7"). It also
 * records the last chosen rows, which later serve as indexes back into the fetched lists. Kinds
 * "3" and "7" fetch nothing until a merchant comes back from GkxcoopBusinessActivity.
 * initInputData validates the form and runs the matching submit task, which opens
 * ApplyLoanActivity on success; the repayment-plan button validates in a similar way and opens
 * UserRepayScheduleActivity.
 */
package com.ixlavik.yasinP2P.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.DictionaryListItem;
import com.ixlavik.yasinP2P.entity.getCityList.ToCityintputData;
import com.ixlavik.yasinP2P.entity.getCityList.ToCityoutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetGkxAllDataInputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetGkxAllDataOutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetLlgALLDataInputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXOutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXinputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.GeJSDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.ToJSDOutputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.ToJSDinputData;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLlgAndGkx0To4LevleItem;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLlg_Gkx_InfoInout;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.Llg_Gkx_borrowPeriods;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLoanXLlgBorrowPeriodOutputData;
import com.ixlavik.yasinP2P.entity.getPlan.GetPlanOutputData;
import com.ixlavik.yasinP2P.entity.getPlan.getPlanInputData;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GeQHBBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GetQHBBowPeriodInputData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.ToQHBOutputData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.ToQHBinputData;
import com.ixlavik.yasinP2P.entity.getRegist.GetusuallyPdfInpute;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.GetMyrwtDetail_syqxInput;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.GetSXDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.ToSXDOutputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.ToSXDinputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.GeWKXBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.GetWkxChargesInput;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.ToWKXOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.ToWKXinputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.WKXPhoneTypeAndLoanAmounts;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.GetXXLBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.ToXXLOutputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.ToXXLinputData;
import com.ixlavik.yasinP2P.entity.toLoanApply.ToLoanApplyInputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.OnChangedListener;
import com.ixlavik.yasinP2P.view.SlipButton;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;


public class LoanBasicInfoActivity extends BaseActivity implements
		OnChangedListener, View.OnClickListener {
	/**
	 * Label beside day_interest; initView and initWkx switch its text between the day-rate and
	 * month-rate string resources depending on the loan kind.
	 */
	private TextView day_interest_text;
	/**
	 * Both ed_loan_money and mLoanMoney are injected from R.id.loan_money, so they are the same
	 * view: the amount watcher is attached through ed_loan_money, while validation and submission
	 * read mLoanMoney.
	 */
	@ViewInject(R.id.loan_money)
	private EditText ed_loan_money;// 金额
	@ViewInject(R.id.loan_money)
	private EditText mLoanMoney;
	/**
	 * Shows the rate text; isPassperMonthyMoney treats an empty value here as "not ready", so no
	 * repayment quote is requested until initView has filled it.
	 */
	private TextView day_interest;
	private EditText mLoanTitle;// 标题
	private EditText mLoanDetails;// 借款详情
	@ViewInject(R.id.loan_use)
	private Spinner loanUse;// 借款用途
	@ViewInject(R.id.loan_life)
	private Spinner loanLife;

	/**
	 * Repayment-type spinner, filled with flag 2, so its selections land in the flag-2 branch of
	 * setSpinner's listener and set lastRembursementPosition.
	 */
	private Spinner repaymentTypeSpinner;
	/**
	 * Two-button dialog for kind "3": its positive button clears focus from the merchandise amount
	 * and marks the computed loan amount as confirmed (isShureKTF).
	 */
	private AlertDialog.Builder builder;
	
	/**
	 * Message-only prompt for kind "3"; initInputData and the confirm button reuse it with
	 * different messages before showing it.
	 */
	private AlertDialog.Builder diloag;

	/**
	 * Channel code typed by the user; it is passed as params[3] to the QHB, XXL, SXD and JSD
	 * submit tasks and as params[2] to the WKX task.
	 */
	private EditText rwdApplyChannelCode;
	/**
	 * Fee text; for kinds "1" and "2" it is rewritten whenever the crowd or period row changes,
	 * and cleared when the placeholder row is picked.
	 */
	private TextView poundage;// 手续费
	private TextView management_cost;// 管理费
	@ViewInject(R.id.open_group_spinner)
	private Spinner openGroupSpinner;// 是否公开

	/**
	 * Store code text, passed as params[4] to the QHB, XXL, SXD and JSD submit tasks.
	 */
	private EditText storeCodeNewText;
	/**
	 * Rate string as fetched, still carrying its percent sign; cancelPercent converts it before it
	 * goes into plan requests, submit inputs and schedule extras. For kind "5" it holds only the
	 * slice that getManagement_fee picks for the chosen repayment row.
	 */
	private String dayInterest = "";// 日利率

	/**
	 * Null until GetQHBTask parses a successful reply; initView, the spinner listener and the plan
	 * task dereference it for kind "1", so they rely on that fetch having succeeded.
	 */
	private GeQHBBorrowOutputData qhboutdata = null;// QHB 借款期限

	private GetXXLBorrowOutputData xxloutdata = null;// XXL 借款期限

	private GetSXDBorrowOutputData sxdoutdata = null;// SXD 借款期限

	private GeJSDBorrowOutputData jsdoutdata = null;// JSD 借款期限

	/**
	 * Fetched data for kind "6" (periods, crowds, repayment types, phone brands with models and
	 * packages, provinces, fees); set by GetWkxDetailSys and read by nearly every kind-"6" branch.
	 */
	private GeWKXBorrowOutputData wkxoutdata = null;// WKX 借款期限

	/**
	 * Request body for kind "2", filled field by field by the spinner listener (crowd, period,
	 * repayment type, use, poundage) and completed with amount and text fields in ToXXLSubmitTask.
	 */
	private ToXXLinputData XXLInput = new ToXXLinputData();// XXL 的放款方式借款期限利率等

	private ToSXDinputData SXDInput = new ToSXDinputData();// SXD 的放款方式借款期限利率等

	private ToQHBinputData QHBInput = new ToQHBinputData();// QHB 的放款方式借款期限利率等

	private ToGKXinputData GKXInput = new ToGKXinputData();// GKX 的放款方式借款期限利率等

	private ToWKXinputData WKXInput = new ToWKXinputData();// WKX 的放款方式借款期限利率等

	/**
	 * Starts as an empty object and is replaced by GetGkx0To4Info or GetLlg0To4Info; for kinds "3"
	 * and "7" it supplies the amount bounds and the periods, each period carrying an advance-fee
	 * rate and a service fee.
	 */
	private GetLoanXLlgBorrowPeriodOutputData LLG0To4outdata = new GetLoanXLlgBorrowPeriodOutputData();
	/** JSD 输入数据 */
	private ToJSDinputData JSDInput = new ToJSDinputData();

	/**
	 * Shared application object that the spinner listener fills with period, use, withhold date
	 * and store code whatever the loan kind.
	 */
	private final ToLoanApplyInputData inputData = new ToLoanApplyInputData();

	/**
	 * Created in onCreate only for kind "7"; GetLlgDataTask writes the merchant code into it, so
	 * it must exist before that task runs.
	 */
	GetLlgALLDataInputData inputData_llgall;

	/** GKX 全部数据 */
	private GetGkxAllDataOutputData GkxOutputAllData;
	/**
	 * Level string returned together with the merchant pick; ToLLGSubmitTask forwards it to
	 * ApplyLoanActivity.
	 */
	private String GkxCoopBusinessLevel;

	/** XXL 输出数据 */
	private ToXXLOutputData xxlOutputData;
	/** QHB 输出数据 */
	private ToQHBOutputData qhbOutputData;
	/** SXD 输出数据 */
	private ToSXDOutputData sxdOutputData;
	/** GKX 输出数据 */
	private ToGKXOutputData gkxOutputData;
	/** WKX 输出数据 */
	private ToWKXOutputData wkxOutputData;
	/** JSD 输出数据 */
	private ToJSDOutputData jsdOutputData;
	/**
	 * Phone model code chosen in the flag-10 spinner; together with wkx_zflx and wkx_jkqx it must
	 * be non-empty before GetWkxCharges asks for the charge figures.
	 */
	private String wkx_dhlx;
	/** 借款期限 */
	private String wkx_jkqx;
	/** 还款方式的手续费 */
	private String serviceFeeScale;
	/** 禮券資訊 */
	private String favorableType;
	/** 禮券資訊說明 */
	private String discountDesc;
	/**
	 * Package code chosen in the flag-12 spinner; the second of the three values GetWkxCharges
	 * requires.
	 */
	private String wkx_zflx;
	/** 添加银行卡或支付宝布局 */
	private LinearLayout cardInfo;
	/** 保证数布局 */
	private LinearLayout guarantee;
	/** 银行代扣布局 */
	private LinearLayout bankDeduct;
	/** 管理费布局 */
	private LinearLayout managementCost;
	/** 保证数 */
	private Spinner guaranteeSpinner;
	/** 等待动画 */
	private WaitDialog mWaitDialog;
	/**
	 * Contract link text: SetTextColor reddens the bracketed title, and a click downloads the loan
	 * contract through GetPDFContractTask.
	 */
	private TextView tv_htnr;
	/**
	 * Row hidden whenever the old-user radio is chosen or NewOldUse finds that new and old card
	 * users are not both supported.
	 */
	@ViewInject(R.id.ll_6syhxz)
	private LinearLayout ll_6syhxz;
	/** 用来记录现在选择的省份 */
	private String provinceCode;
	/** 省份列表 */
	@ViewInject(R.id.sp_wkx_sksh)
	private Spinner sp_wkx_sksh;
	/**
	 * Province spinner for kind "6", filled with flag 13; a non-placeholder choice triggers
	 * GetCityInfoTask.
	 */
	@ViewInject(R.id.sp_hj_area)
	private Spinner sp_hj_area;

	/**
	 * City spinner, first filled with a single placeholder from GetNullList and refilled with flag
	 * 14 when a province's cities arrive.
	 */
	@ViewInject(R.id.sp_hj_city)
	private Spinner sp_hj_city;
	/**
	 * Package spinner (flag 12), refilled without a placeholder each time a phone brand is chosen.
	 */
	@ViewInject(R.id.loan_wkx_tczf)
	private Spinner loan_wkx_tczf;
	/**
	 * Phone model spinner (flag 10), refilled without a placeholder for the chosen brand, so its
	 * row numbers index the brand's model list directly.
	 */
	@ViewInject(R.id.loan_wkx_sjjx)
	private Spinner loan_wkx_sjjx;
	/**
	 * Colour spinner (flag 11), refilled from the chosen model's colour list.
	 */
	@ViewInject(R.id.loan_wkx_sjys)
	private Spinner loan_wkx_sjys;
	/**
	 * Brand spinner (flag 9), filled with a placeholder first, so its row minus one is the brand
	 * index.
	 */
	@ViewInject(R.id.loan_wkx_sjpp)
	private Spinner loan_wkx_sjpp;
	/**
	 * Row holding the new/old user radio group; NewOldUse shows it only when both the model and
	 * the package allow it.
	 */
	@ViewInject(R.id.ll_chooseuser)
	private LinearLayout ll_chooseuser;
	@ViewInject(R.id.ll_gkx_spje)
	private LinearLayout ll_gkx_spje;
	@ViewInject(R.id.ll_gkx_jkje)
	private LinearLayout ll_gkx_jkje;
	@ViewInject(R.id.tv_gkx_loanmoneny_shure)
	private TextView tv_gkx_loanmoneny_shure;
	/**
	 * Row for choosing or typing the phone number, shown and hidden together with ll_chooseuser by
	 * NewOldUse.
	 */
	@ViewInject(R.id.ll_wkx_xzhm)
	private LinearLayout ll_wkx_xzhm;

	@ViewInject(R.id.ll_loan_jkyt)
	private LinearLayout ll_loan_jkyt;//借款用途

	/**
	 * Row hidden by initGkxAndLlgUi, yet the text of edt_gkx_zxrydm is still sent as the sales
	 * code in the kind "3" and "7" submit tasks.
	 */
	@ViewInject(R.id.ll_gkx_zxrydm)
	private LinearLayout ll_gkx_zxrydm;
	@ViewInject(R.id.edt_zxrydm)
	private EditText edt_gkx_zxrydm;

	/**
	 * Zero-based brand index saved by the flag-9 handler so the flag-10 handler can look up the
	 * model list of the same brand.
	 */
	private int NowChooseThelphoneType;
	/**
	 * Mirrors the agreement checkbox; initInputData stops with a prompt while it is false.
	 */
	private boolean isread = false;
	/**
	 * Merchandise amount for kind "3" and loan amount for kind "7"; its watcher enforces the upper
	 * bound and drives the fee calculation or the monthly quote.
	 */
	@ViewInject(R.id.ed_gkx_spje)
	private EditText ed_gkx_spje;
	/**
	 * Loan amount for kind "3", written by countGkxLoanMoney from the merchandise amount and the
	 * advance-fee rate; its text is what ToGKXSubmitTask sends.
	 */
	@ViewInject(R.id.ed_gkx_jkje)
	private EditText ed_gkx_jkje;

	/**
	 * Merchant row for kinds "3" and "7"; tapping its text view starts GkxcoopBusinessActivity,
	 * and the name comes back through onActivityResult.
	 */
	@ViewInject(R.id.ll_gkx_sksh)
	private LinearLayout ll_gkx_sksh;
	@ViewInject(R.id.tv_loan_gkx_sksh)
	private TextView tv_loan_gkx_sksh;
	/**
	 * Charge figures for kind "6", written by GetWkxOtherDataSys from the countWkxCharges reply.
	 */
	@ViewInject(R.id.tv_wkx_tcyf)
	private TextView tv_wkx_tcyf;
	@ViewInject(R.id.tv_wkx_fysjhf)
	private TextView tv_wkx_fysjhf;
	@ViewInject(R.id.tv_wkx_sqqd)
	private TextView tv_wkx_sqqd;
	@ViewInject(R.id.tv_wkx_plasestsjjx)
	private TextView tv_wkx_plasestsjjx;
	@ViewInject(R.id.tv_wkx_plasestczf)
	private TextView tv_wkx_plasestczf;
	@ViewInject(R.id.tv_wkx_plasesjys)
	private TextView tv_wkx_plasesjys;
	/** 预估额度 */
	@ViewInject(R.id.tv_wkx_ygje)
	private TextView tv_wkx_ygje;
	@ViewInject(R.id.tv_wkx_dkje)
	private TextView tv_wkx_dkje;
	/**
	 * Phone number field: disabled for new users, who pick a number through
	 * TellphoneNoumberChooseActivity, and editable for old users; its text is sent both as the
	 * subscribed number and, for old users, as the old number.
	 */
	@ViewInject(R.id.tv_wkx_xhhm)
	private EditText tv_wkx_xhhm;
	/**
	 * Delivery address for kind "6"; shdzTwatcher strips filtered characters as the user types.
	 */
	@ViewInject(R.id.loan_wkx_shdz)
	private EditText loan_wkx_shdz;
	@ViewInject(R.id.tv_loan_basic_xyscdzl)
	private TextView tv_loan_basic_xyscdzl;

	/**
	 * Merchant code from the merchant picker; it stays empty until a merchant is chosen, and the
	 * identity listener and period fetches wait for it.
	 */
	private String Gkxsksh = "";
	private String GkxtheCrowdVal = "";

	/**
	 * True when the second radio of rg_chooseuser is chosen; decides which prompt the empty-number
	 * check shows and whether ToWKXSubmitTask sends an old phone number.
	 */
	private boolean isOldUser = false;

	/**
	 * Loan kind "1" to "7" read from the intent extras; every branch in the class compares it as a
	 * string.
	 */
	private String loanType;
	/**
	 * Contract type keys indexed by Integer.parseInt(loanType) in GetPDFContractTask; entry 0 is a
	 * filler so that kind "1" maps to the second entry, e.g. kind "3" gives "loan.gkx_month_xyd".
	 */
	private String[] loan_type = { "", "loan.xzd", "loan.xzd",
			"loan.gkx_month_xyd", "loan.xyd", "loan.dyd",
			"loan.wkx_month_xyd", "loan.zero_interest_xyd" };
	/**
	 * "1" for a new user, "2" for an old user, and "0" once NewOldUse hides the choice;
	 * initInputData skips the phone-number check for "0", and it is sent as the WKX user type.
	 */
	private String userType;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_basic_info;
	}

	@ViewInject(R.id.rg_chooseuser)
	private RadioGroup rg_chooseuser;
	/**
	 * For kinds "3" and "7", turns the checked identity radio into a 1-based UserType and stores
	 * it as the open crowd; for kind "3" with a merchant already chosen it refetches the periods
	 * for that crowd.
	 */
	private RadioGroup.OnCheckedChangeListener identityListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
			// Scans every child and keeps the last checked one, so the result does not depend on
			// checkedId; a group with nothing checked yields row 0.
			int position = 0;
			int count = radioGroup.getChildCount();
			for (int size = 0; size < count; size++) {
				RadioButton rbb = (RadioButton) radioGroup.getChildAt(size);
				if (rbb.isChecked()) {
					position = size;
				}
			}
			// Converts the 0-based row to the 1-based code the server expects, e.g. the third
			// radio gives "3".
			int Whitch = position + 1;
			UserType = Whitch + "";
			// 借款申请输入数据贷款类目
			GKXInput.setOpenCrowd(Whitch + "");

			// Nothing is refetched until a merchant exists, because GetGkxAllDataTask sends the
			// merchant code with the crowd.
			if (!Gkxsksh.equals("")) {
				if (loanType.equals("3")) {
					new GetGkxAllDataTask().execute(Gkxsksh,
							UserType);
				}

			}
		}
	};
	/**
	 * Show-info of the chosen phone model row; NewOldUse offers the new/old user choice only when
	 * this and phonezflxInfo are both "1".
	 */
	private String phoneJxInfo;
	/**
	 * Show-info of the chosen package row, the second value NewOldUse checks.
	 */
	private String phonezflxInfo;
	/**
	 * Defaults to "1" so GkxAndLlg0To4Level can set an open crowd before any identity radio is
	 * clicked.
	 */
	private String UserType = "1";

	/** 新老用户选择Listener */
	private RadioGroup.OnCheckedChangeListener chooseUserListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The first radio means a new user: the number field is locked and the picker link
			// shown; any other radio means an old user who types the number. Both paths clear the
			// field so a number from the other mode is not carried over.
			int position = 0;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton rbb = (RadioButton) group.getChildAt(i);
				if (rbb.isChecked()) {
					position = i;
				}
			}
			if (position == 0) {
				isOldUser = false;
				userType = "1";
				tv_wkx_xhhm.setEnabled(false);
				findViewById(R.id.tv_wkx_choosenumber).setVisibility(View.VISIBLE);
				tv_wkx_xhhm.setText("");
			} else {
				isOldUser = true;
				tv_wkx_xhhm.setEnabled(true);
				userType = "2";
				findViewById(R.id.tv_wkx_choosenumber).setVisibility(View.GONE);
				ll_6syhxz.setVisibility(View.GONE);
				tv_wkx_xhhm.setText("");
			}

		}
	};
	/**
	 * Raw spinner row of the repayment type, 0 being the placeholder; plan requests and schedule
	 * extras use it directly as an index into the fetched repayment lists, and kind "5" uses it to
	 * pick a fee slice.
	 */
	private int lastRembursementPosition = 0;// 上次选择的还款方式位置
	/**
	 * Raw spinner row of the period, 0 being the placeholder; 0 makes isPassperMonthyMoney answer
	 * false, and non-zero values are used directly as indexes into the fetched period lists.
	 */
	private int LasloantimePosition = 0;// 上次选择的借款期限位置
	/**
	 * Crowd row from the flag-0 spinner; ToWKXSubmitTask reads the crowd code at this row.
	 */
	private int LastCrowd = 0;

	/**
	 * Title length cap, enforced in afterTextChanged of LoanTitleChangerT.
	 */
	int mMaxLenth = 20;// 输入框可以输入的最大长度
	/**
	 * 标题長度text
	 */
	TextWatcher LoanTitleChangerT = new TextWatcher() {// 阻止输入非法字符
		// Only its final value matters: onTextChanged overwrites it with the filtered title length
		// before afterTextChanged compares it with mMaxLenth.
		private int cou = 0;
		int selectionEnd = 0;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			cou = before + count;
			// Replacing the text re-enters this watcher with already filtered text, which then
			// matches and stops the recursion.
			String editable = mLoanTitle.getText().toString();
			String str = stringFilter(editable.toString());// 过滤非法字符
			if (!editable.equals(str)) {
				mLoanTitle.setText(str);
			}

			// setText moves the cursor to the start, so it is put back at the end after every
			// change.
			mLoanTitle.setSelection(mLoanTitle.length());
			cou = mLoanTitle.length();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			/** 设置输入长度 */
			if (cou > mMaxLenth) {
				// Deletes from index 20 up to the cursor, e.g. typing a 21st character at the end
				// removes that one character.
				selectionEnd = mLoanTitle.getSelectionEnd();
				s.delete(mMaxLenth, selectionEnd);// 根据起始位置指定删除
			}

		}
	};
	/** 最高借款額度 */
	private String highestQuota = "0";
	/** 最低借款額度 */
	private String lowestQuota = "0";
	/**
	 * 專案金額text
	 */
	TextWatcher GkxCoopMoneyChangerT = new TextWatcher() {
		// Set to non-zero in onTextChanged when the amount is over the upper bound, so
		// afterTextChanged knows to drop the character just typed.
		int selectionEnd = 0;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// Checks only the upper bound while typing; the lower bound is enforced at submission.
			// E.g. with a bound of 10000, typing "100000" shows the toast and the last digit is
			// removed, leaving "10000".
			String editable = ed_gkx_spje.getText().toString().trim();
			selectionEnd = 0;
			if (!editable.equals("") && !highestQuota.equals("")) {
				if (Integer.parseInt(editable) > Integer.parseInt(highestQuota)) {// 大于最高了
					MToast.makeShortToast("借款金额需大于等于"
							+ Integer.parseInt(lowestQuota) + "且小于等于"
							+ Integer.parseInt(highestQuota));
					selectionEnd = editable.length();
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Removes the single character before the cursor, which undoes the keystroke that
			// crossed the bound.
			if (selectionEnd != 0) {
				int selectionEndd = ed_gkx_spje.getSelectionEnd();
				s.delete(selectionEndd - 1, selectionEndd);// 根据起始位置指定删除
			} else {
				// Kind "7" asks for a monthly quote once a period is chosen and the amount is
				// non-empty; kind "3" recomputes the loan amount from the advance-fee rate
				// instead.
				if (loanType.equals("7")) {
					if (s.length() == 0) {
						((TextView) findViewById(R.id.tv_myyhke)).setText("0");

					}

					if (LLG0To4outdata != null
							&& LLG0To4outdata.getData() != null) {
						if (LasloantimePosition > 0) {
							if (isPassperMonthyMoney(loanType)) {
								new GetperMonthRepaymentTask().execute(
										ed_gkx_spje.getText().toString(),
										ed_loan_money.getText().toString());
							}
						}
					}
				} else if (loanType.equals("3")) {
					countGkxLoanMoney();
				}
			}

		}
	};

	/**
	 * 借款金額text
	 */
	TextWatcher LoanMoneyChangerT = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every change of the shared amount field either requests a new monthly figure or
			// clears it, depending on whether isPassperMonthyMoney finds the inputs complete.
			if (isPassperMonthyMoney(loanType)) {// 按月還款

				new GetperMonthRepaymentTask().execute(ed_gkx_jkje.getText()
						.toString(), ed_loan_money.getText().toString());
			} else {
				((TextView) findViewById(R.id.tv_myyhke)).setText("");
			}
		}
	};
	/**
	 * Whether the computed kind-"3" loan amount is confirmed; MathLoanMoney resets it on each
	 * recalculation, and the confirm dialog or a rate of exactly 1 sets it. initInputData blocks
	 * submission while it is false.
	 */
	private boolean isShureKTF = false;
	/**
	 * Advance-fee rate of the chosen kind-"3" period as a string; it is empty while no period is
	 * chosen, which stops countGkxLoanMoney.
	 */
	private String NowKTF = "";

	// 实时过滤非法字符
	TextWatcher shdzTwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Same filter-and-reset pattern as the title watcher, but without a length cap.
			String editable = loan_wkx_shdz.getText().toString();
			String str = stringFilter(editable.toString());// 过滤非法字符
			if (!editable.equals(str)) {
				loan_wkx_shdz.setText(str);
			}
			loan_wkx_shdz.setSelection(loan_wkx_shdz.length());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only the layout comes from the base class; everything else depends on the "loanType" and
		// "title" extras, so starting this screen without them fails.
		super.onCreate(savedInstanceState);
		// Injection has to run before any @ViewInject field is touched, such as loan_wkx_shdz on
		// the next lines.
		ViewUtils.inject(this);
		Bundle bundle = getIntent().getExtras();
		loanType = bundle.getString("loanType");
		String title = bundle.getString("title");
		String subject = title;
		super.setPageTitle(subject + "借款基本信息");
		// Listeners are attached for every loan kind, even where their views end up hidden.
		loan_wkx_shdz.addTextChangedListener(shdzTwatcher);
		rg_chooseuser.setOnCheckedChangeListener(chooseUserListener);

		((CheckBox) findViewById(R.id.checkbox_isread))
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isread = isChecked;
					}
				});
		/*
		 * 借款合同内容
		 */
		tv_htnr = (TextView) findViewById(R.id.tv_jkht);
		tv_htnr.setOnClickListener(this);
		// SetTextColor colours the bracketed contract title in this sentence red.
		String ht_content = "我已阅读并同意《借款合同》的内容";
		SetTextColor(ht_content);

		mLoanTitle = ((EditText) findViewById(R.id.loan_title));
		mLoanTitle.addTextChangedListener(LoanTitleChangerT);
		cardInfo = ((LinearLayout) findViewById(R.id.card_info));
        mLoanDetails = ((EditText) findViewById(R.id.loan_details));
		poundage = ((TextView) findViewById(R.id.counter_fee));
		day_interest_text = ((TextView) findViewById(R.id.day_interest_text));
		day_interest = ((TextView) findViewById(R.id.day_interest));
		repaymentTypeSpinner = ((Spinner) findViewById(R.id.repayment_type));
		managementCost = ((LinearLayout) findViewById(R.id.management_cost_text));
		management_cost = ((TextView) findViewById(R.id.management_cost));
		rwdApplyChannelCode = ((EditText) findViewById(R.id.channel_code));

		((TextView) findViewById(R.id.loan_type)).setText(title);
		// 初始化下一步按钮监听事件
		findViewById(R.id.info_input_next).setOnClickListener(this);
		findViewById(R.id.repaymentPlan).setOnClickListener(this);

		// 标准化还款方式初始化
		SlipButton myBtn = (SlipButton) findViewById(R.id.whether_standard);
		// The slip button is set to checked, and its OnChanged callback does nothing.
		myBtn.SetOnChangedListener("", this);
		myBtn.setChecked(true);

		bankDeduct = ((LinearLayout) findViewById(R.id.bank_deduct));
		storeCodeNewText = ((EditText) findViewById(R.id.store_code_new));

		guarantee = ((LinearLayout) findViewById(R.id.guarantee));
		guaranteeSpinner = ((Spinner) findViewById(R.id.guarantee_type));
		// Attached for all kinds; for kinds "3" and "7" the field is disabled, so only
		// programmatic changes reach the watcher.
		ed_loan_money.addTextChangedListener(LoanMoneyChangerT);

		// 按借款类型调整界面
		switch (loanType) {
		// Kind "1" (QHB): shows the day-rate row, hides bank and guarantee rows and starts
		// GetQHBTask, whose result initView turns into spinners.
		case "1":
			findViewById(R.id.open_group).setVisibility(View.GONE);
			findViewById(R.id.ll_day_interest).setVisibility(View.VISIBLE);
			findViewById(R.id.management_cost_text).setVisibility(View.GONE);
			guarantee.setVisibility(View.GONE);

			cardInfo.setVisibility(View.VISIBLE);
			bankDeduct.setVisibility(View.GONE);
			findViewById(R.id.ll_bandcard).setVisibility(View.GONE);
			findViewById(R.id.ll_which_openbank).setVisibility(View.GONE);
			findViewById(R.id.ll_ohther_card).setVisibility(View.GONE);
			findViewById(R.id.ll_other_bank).setVisibility(View.GONE);
			findViewById(R.id.guarantee).setVisibility(View.GONE);
			managementCost.setVisibility(View.GONE);
			guarantee.setVisibility(View.GONE);

			ed_loan_money.setHint("1000~10000元");
			new GetQHBTask().execute();
			break;

		// Kind "2" (XXL): hides bank rows and starts GetXXLTask.
		case "2":
			findViewById(R.id.ll_bandcard).setVisibility(View.GONE);
			findViewById(R.id.ll_which_openbank).setVisibility(View.GONE);
			findViewById(R.id.ll_ohther_card).setVisibility(View.GONE);
			findViewById(R.id.ll_other_bank).setVisibility(View.GONE);

			cardInfo.setVisibility(View.VISIBLE);
			bankDeduct.setVisibility(View.GONE);
			managementCost.setVisibility(View.GONE);
			guarantee.setVisibility(View.GONE);

			ed_loan_money.setHint("1000~10000元");

			new GetXXLTask().execute();
			break;

		case "3":
			// Kind "3": prepares both dialogs, switches to the merchandise/loan amount pair and
			// waits for a merchant before fetching any periods.
			diloag = new AlertDialog.Builder(LoanBasicInfoActivity.this);
			diloag.setTitle("消息提示框");
			diloag.setMessage("请您确认您的借款金额！");
			diloag.setNegativeButton("确认", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AlertDialog dialogg = diloag.show();
					dialogg.dismiss();
				}
			});
			builder = new AlertDialog.Builder(LoanBasicInfoActivity.this);
			builder.setTitle("消息选择框");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					AlertDialog dilog = builder.show();
					dilog.dismiss();
					
				}
			});
			// Confirming here is the manual path to isShureKTF; the other path is a rate of
			// exactly 1 in MathLoanMoney or on the confirm button.
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					ed_gkx_spje.clearFocus();
					isShureKTF = true;
					tv_gkx_loanmoneny_shure.setBackgroundResource(R.drawable.yuanjiao_glary);
					tv_gkx_loanmoneny_shure.setText("已确认");	
				}
			});
			// The confirm text view routes to the tv_gkx_loanmoneny_shure branch of onClick.
			tv_gkx_loanmoneny_shure.setOnClickListener(this);
			ed_gkx_spje.addTextChangedListener(GkxCoopMoneyChangerT);
			ll_gkx_spje.setVisibility(View.VISIBLE);
			ll_gkx_jkje.setVisibility(View.VISIBLE);
			ll_gkx_jkje.setEnabled(false);

			findViewById(R.id.ll_wkx_jkje).setVisibility(View.GONE);
			ed_loan_money.setEnabled(false);

			// initGkxAndLlgUi runs before GkxAndLlg0To4Level, and the second one hides further
			// rows and hooks the identity radios.
			initGkxAndLlgUi();

			GkxAndLlg0To4Level();
			break;

		// Kind "4" (SXD): shows the crowd spinner relabelled as applicant identity and the
		// management fee row, then starts GetSXDTask.
		case "4":
			findViewById(R.id.open_group).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_open_group)).setText("申请人身份");
			findViewById(R.id.ll_bandcard).setVisibility(View.GONE);
			findViewById(R.id.ll_which_openbank).setVisibility(View.GONE);
			findViewById(R.id.ll_ohther_card).setVisibility(View.GONE);
			findViewById(R.id.ll_other_bank).setVisibility(View.GONE);

			cardInfo.setVisibility(View.VISIBLE);
			bankDeduct.setVisibility(View.GONE);
			managementCost.setVisibility(View.VISIBLE);
			guarantee.setVisibility(View.GONE);

			ed_loan_money.setHint("10000~150000元");
			new GetSXDTask().execute();
			break;

		// Kind "5" (JSD): shows crowd, management fee and guarantee rows and starts GetJSDTask.
		case "5":
			findViewById(R.id.open_group).setVisibility(View.VISIBLE);

			cardInfo.setVisibility(View.GONE);
			bankDeduct.setVisibility(View.GONE);
			managementCost.setVisibility(View.VISIBLE);
			guarantee.setVisibility(View.VISIBLE);

			((TextView) findViewById(R.id.tv_open_group)).setText("群体类型");
			ed_loan_money.setHint("500000~5000000元");

			new GetJSDTask().execute();
			break;

		// Kind "6" (WKX): shows the phone, package, address and channel rows and starts
		// GetWkxDetailSys; the rest of its form is set up by initWkx and initView once the data
		// arrives.
		case "6":
			findViewById(R.id.ll_ssxz).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_appay_for_qddm).setVisibility(View.GONE);
			findViewById(R.id.ll_appay_for_wkx_qd).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_loan_loan_contact).setVisibility(View.VISIBLE);

			findViewById(R.id.ll_wkx_sjpp).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_wkx_sjjx).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_wkx_sjys).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_wkx_tczf).setVisibility(View.VISIBLE);

			findViewById(R.id.ll_wkx_jkje).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_wkx_shdz).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_6szxyh).setVisibility(View.GONE);
			new GetWkxDetailSys().execute();
			break;

		// Kind "7" reuses the kind-"3" amount field but labels it as the loan amount and hides the
		// computed-amount row.
		case "7":
			((TextView) findViewById(R.id.tv_gkx_spje_name)).setText("借款金额");
			ed_gkx_jkje.setHint("请输入接口金额");
			ll_gkx_jkje.setVisibility(View.GONE);
			ed_gkx_spje.addTextChangedListener(GkxCoopMoneyChangerT);
			ll_gkx_spje.setVisibility(View.VISIBLE);
			findViewById(R.id.ll_wkx_jkje).setVisibility(View.GONE);
			ed_loan_money.setEnabled(false);
			initGkxAndLlgUi();

			// Created here so GetLlgDataTask has a request object to write the merchant code into.
			inputData_llgall = new GetLlgALLDataInputData();

			GkxAndLlg0To4Level();
			break;
		default:
			break;
		}

	}

	/**
	 * 类型3与类型7共用的界面初始化
	 */
	private void initGkxAndLlgUi() {
		// Shared by kinds "3" and "7": the computed-amount field loses its edit background and
		// hint, and bank, guarantee, sales-code and use rows are hidden.
		ed_gkx_jkje.setBackground(null);
		ed_gkx_jkje.setHint("");
		findViewById(R.id.ll_bandcard).setVisibility(View.GONE);
		findViewById(R.id.ll_which_openbank).setVisibility(View.GONE);
		findViewById(R.id.ll_ohther_card).setVisibility(View.GONE);
		findViewById(R.id.ll_other_bank).setVisibility(View.GONE);
		cardInfo.setVisibility(View.VISIBLE);
		bankDeduct.setVisibility(View.GONE);
		guarantee.setVisibility(View.GONE);
		ll_gkx_sksh.setVisibility(View.VISIBLE);
		ll_gkx_zxrydm.setVisibility(View.GONE);
		ll_loan_jkyt.setVisibility(View.GONE);
		
		ed_loan_money.setHint("1000~10000元");
		// The merchant text starts the picker through onClick.
		tv_loan_gkx_sksh.setOnClickListener(this);
	}

	/**
	 * 系统初始化
	 */
	private void initView() {
		// Called by a fetch task once its output is non-null; each branch reads only the output
		// object of its own kind and fills the matching spinners with their flags.
		if ("1".equals(loanType)) {
			day_interest_text.setText(R.string.day_interest);
			dayInterest = qhboutdata.getInterestPerDay();
			day_interest.setText(qhboutdata.getInterestPerDay());

			List<ExtraData> borrowUseage = qhboutdata.getBorrowUse();
			getSpinnerItem(loanUse, borrowUseage, 3);
			List<ExtraData> period = qhboutdata.getBorrowPeriods();
			getSpinnerItem(loanLife, period, 1);
			List<ExtraData> list_repaymentTypes = qhboutdata.getRepaymentType();
			getSpinnerItem(repaymentTypeSpinner, list_repaymentTypes, 2);
			// Needs at least one poundage entry; the first one is shown until a period is chosen.
			poundage.setText(StringUtil.HasChinasePercent(qhboutdata.getPoundages().get(0).getShowName()));
			TextView tv_loan_basic_xyscdzl=(TextView) findViewById(R.id.tv_loan_basic_xyscdzl);
			tv_loan_basic_xyscdzl.setText(qhboutdata.getItemNames());
		} else if ("2".equals(loanType)) {
			day_interest_text.setText(R.string.day_interest);
			dayInterest = xxloutdata.getInterestPerDay();
			day_interest.setText(xxloutdata.getInterestPerDay());

			List<ExtraData> borrowUseage = xxloutdata.getBorrowUse();
			getSpinnerItem(loanUse, borrowUseage, 3);
			List<ExtraData> period = xxloutdata.getBorrowPeriods();
			getSpinnerItem(loanLife, period, 1);
			List<ExtraData> list_repaymentTypes = xxloutdata.getRepaymentType();
			getSpinnerItem(repaymentTypeSpinner, list_repaymentTypes, 2);
			openGroupSpinner = (Spinner) findViewById(R.id.open_group_spinner);
			List<ExtraData> list_theCrowd = xxloutdata.getTheCrowd();
			getSpinnerItem(openGroupSpinner, list_theCrowd, 0);

			poundage.setText(StringUtil.HasChinasePercent(xxloutdata.getPoundages().get(0).getShowName()));
			TextView tv_loan_basic_xyscdzl=(TextView) findViewById(R.id.tv_loan_basic_xyscdzl);
			tv_loan_basic_xyscdzl.setText(xxloutdata.getItemNames());
		} else if ("3".equals(loanType)) {
			// Kind "3" stores the amount bounds and maps each period's code and show name into
			// ExtraData so the generic spinner filler can use them.
			highestQuota = LLG0To4outdata.getHighestQuota();
			lowestQuota = LLG0To4outdata.getLowestQuota();
			List<ExtraData> period = new ArrayList<ExtraData>();
			for (Llg_Gkx_borrowPeriods item : LLG0To4outdata.getBorrowPeriods()) {
				ExtraData extraData = new ExtraData();
				extraData.setShowCode(item.getDictionaryCode());
				extraData.setShowName(item.getDictionaryShowname());
				period.add(extraData);
			}
			getSpinnerItem(loanLife, period, 1);
		} else if ("4".equals(loanType)) {
			day_interest_text.setText(R.string.month_interest);
			// For kind "4" the value from getYearIr is shown under the month-rate label and kept
			// in dayInterest.
			dayInterest = sxdoutdata.getYearIr();//月利息
			day_interest.setText(sxdoutdata.getYearIr());

			// The poundage and monthly rate are stored without percent signs, e.g. "1.5%" becomes
			// "0.0150".
			SXDInput.setPoundage(cancelPercent(sxdoutdata.getPoundages()));
			SXDInput.setMonthlyInterest(cancelPercent(sxdoutdata.getYearIr()));

			List<ExtraData> borrowUseage = sxdoutdata.getBorrowUses();
			getSpinnerItem(loanUse, borrowUseage, 3);
			List<ExtraData> period = sxdoutdata.getBorrowPeriods();
			getSpinnerItem(loanLife, period, 1);
			List<ExtraData> list_repaymentTypes = sxdoutdata.getRepaymentTypes();
			getSpinnerItem(repaymentTypeSpinner, list_repaymentTypes, 2);
			openGroupSpinner = (Spinner) findViewById(R.id.open_group_spinner);
			List<ExtraData> list_theCrowd = sxdoutdata.getTheCrowd();
			getSpinnerItem(openGroupSpinner, list_theCrowd, 0);

			poundage.setText(sxdoutdata.getPoundages());
			management_cost.setText(sxdoutdata.getServiceFeeScale().get(0).getShowInfo());
			TextView tv_loan_basic_xyscdzl=(TextView) findViewById(R.id.tv_loan_basic_xyscdzl);
			tv_loan_basic_xyscdzl.setText(sxdoutdata.getItemNames());
		} else if (loanType.equals("5")) {
			// The fee shown first is the part before the last comma of the first period's show
			// info, e.g. "0.5%,0.6%" gives "0.5%".
			management_cost.setText(getManagement_fee(jsdoutdata.getBorrowPeriods().get(0).getShowInfo(), 0));
			
			day_interest_text.setText(R.string.month_interest);
			poundage.setText(StringUtil.HasChinasePercent(jsdoutdata.getPoundage()));
			JSDInput.setPoundage(cancelPercent(jsdoutdata.getPoundage()));

			// The rate uses the same first-slice rule; the repayment-type handler later switches
			// both to the slice for the chosen row.
			day_interest.setText(getManagement_fee(jsdoutdata.getYearIr(), 0));
			JSDInput.setMonthlyInterest(cancelPercent(jsdoutdata.getYearIr()));
		
			List<ExtraData> borrowUseage = jsdoutdata.getBorrowUses();
			getSpinnerItem(loanUse, borrowUseage, 3);
			List<ExtraData> period = jsdoutdata.getBorrowPeriods();
			getSpinnerItem(loanLife, period, 1);
			openGroupSpinner = (Spinner) findViewById(R.id.open_group_spinner);
			List<ExtraData> list_theCrowd = jsdoutdata.getTheCrowds();
			getSpinnerItem(openGroupSpinner, list_theCrowd, 0);
			List<ExtraData> list_repaymentTypes = jsdoutdata.getRepaymentTypes();
			getSpinnerItem(repaymentTypeSpinner, list_repaymentTypes, 2);
			guaranteeSpinner = (Spinner) findViewById(R.id.guarantee_type);
			List<ExtraData> warrentTypes = jsdoutdata.getWarrentType();
			getSpinnerItem(guaranteeSpinner, warrentTypes, 6);

			TextView tv_loan_basic_xyscdzl=(TextView) findViewById(R.id.tv_loan_basic_xyscdzl);
			tv_loan_basic_xyscdzl.setText(jsdoutdata.getItemNames());
		} else if (loanType.equals("6")) {
			// initWkx wires the kind-"6" links and rows before the spinners are filled.
			initWkx();
			poundage.setText(StringUtil.HasChinasePercent(wkxoutdata.getPoundage()));
			management_cost.setText(wkxoutdata.getServiceFeeScale().get(0).getShowInfo());
			List<ExtraData> period = wkxoutdata.getBorrowPeriodMaps();// 借款期限
			getSpinnerItem(loanLife, period, 1);
			// The use spinner lists the use entry of every element, and the merchant spinner
			// starts with the merchants of the first element; the flag-3 handler switches
			// merchants when another use is chosen.
			if(wkxoutdata.getBorrowUseAndCoopBusiness()!= null && wkxoutdata.getBorrowUseAndCoopBusiness().size()>0){
				List<ExtraData> borrowUseage = new ArrayList<ExtraData>();
				for(int i=0;i<wkxoutdata.getBorrowUseAndCoopBusiness().size();i++){
					borrowUseage.add(wkxoutdata.getBorrowUseAndCoopBusiness().get(i).getBorrowUse());
				}
				getSpinnerItem(loanUse, borrowUseage, 3);
			}
			
			if(wkxoutdata.getBorrowUseAndCoopBusiness()!= null && wkxoutdata.getBorrowUseAndCoopBusiness().size()>0)
			{
				// Merchants come from the first use entry until the user picks a use.
				List<ExtraData> CoopBusinessMap=wkxoutdata.getBorrowUseAndCoopBusiness().get(0).getCoopBusiness();
				getSpinnerItem(sp_wkx_sksh, CoopBusinessMap, 8);
			}
			
			
			
			openGroupSpinner = (Spinner) findViewById(R.id.open_group_spinner);
			List<ExtraData> list_theCrowd = wkxoutdata.getOpenCrowdMaps();// 所属群体
			getSpinnerItem(openGroupSpinner, list_theCrowd, 0);
			List<ExtraData> list_repaymentTypes = wkxoutdata.getRepaymentTypeMaps(); // 还款方式

			getSpinnerItem(repaymentTypeSpinner, list_repaymentTypes, 2);

			// 手机品牌
			List<ExtraData> list_phoneTypes = new ArrayList<ExtraData>();
			// 省
			if (wkxoutdata.getCitySelectMaps() != null && wkxoutdata.getCitySelectMaps().size() > 0) {
				// The province list is filled only when present; the city spinner starts with just
				// the placeholder.
				getSpinnerItem(sp_hj_area, wkxoutdata.getCitySelectMaps(), 13);
			}
			// 市
			getSpinnerItem(sp_hj_city, GetNullList(), 14);
			//手机品牌
			for (int i = 0; i < wkxoutdata.getToWKXPhoneTypes().size(); i++) {
				list_phoneTypes.add(wkxoutdata.getToWKXPhoneTypes().get(i).getBrand());
			}
			getSpinnerItem(loan_wkx_sjpp, list_phoneTypes, 9);
		
			
			dayInterest=wkxoutdata.getInterestrate();
			day_interest.setText(wkxoutdata.getInterestrate());

			tv_loan_basic_xyscdzl.setText(wkxoutdata.getItemNames());

			ed_loan_money.setEnabled(false);
			// Selects the first province whose name contains "请选择", or row 0 when none does.
			String DefultCityName="请选择";
			int defultCity =setDefaultCity(DefultCityName,wkxoutdata.getCitySelectMaps());
			sp_hj_area.setSelection(defultCity);
		
			tv_wkx_sqqd.setText(wkxoutdata.getRwdApplyChannelCode());
		} else if (loanType.equals("7")) {
			// Kind "7" takes only the amount bounds from the fetched data; its period spinner is
			// not filled in this method.
			highestQuota = LLG0To4outdata.getHighestQuota();
			lowestQuota = LLG0To4outdata.getLowestQuota();
		}

	}

	/**
	 * 各个接口设置单签接口的特殊接口设置
	 */
	private void GkxAndLlg0To4Level() {
		// Sets the default crowd, hooks the identity radios to identityListener and hides the
		// rate, fee, repayment and detail rows that kinds "3" and "7" do not use.
		GKXInput.setOpenCrowd(UserType);

		mLoanTitle.setHint("请输入借款用途");
		findViewById(R.id.ll_userstate).setVisibility(View.VISIBLE);
		RadioGroup rp = (RadioGroup) findViewById(R.id.rg_userstate);
		rp.setOnCheckedChangeListener(identityListener);

		findViewById(R.id.open_group).setVisibility(View.GONE);
		findViewById(R.id.ll_poundage).setVisibility(View.GONE);
		findViewById(R.id.management_cost_text).setVisibility(View.GONE);
		findViewById(R.id.ll_repayment_type).setVisibility(View.GONE);
		findViewById(R.id.ll_day_interest).setVisibility(View.GONE);
		findViewById(R.id.ll_loan_details).setVisibility(View.GONE);
		findViewById(R.id.ll_need_update_material).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_title_name)).setText("借款用途");
	}

	/**
	 * 填充Spinner，首项为“请选择”
	 */
	private void getSpinnerItem(Spinner spinner, List<ExtraData> data, int flag) {
		// Builds three parallel arrays from the list with its "请选择" row, so that row i's show
		// name, code and info line up; setSpinner's listener looks up the code and info by the
		// selected row.
		List<ExtraData> list = StringUtil.SetPlaseChoose(data);

		int len = list.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];
		String[] spinnerShowInfo = new String[len];

		if (!StringUtil.isEmpty(list)) {
			for (int i = 0; i < len; i++) {
				if (list.get(i) != null || !StringUtil.isEmpty(list.get(i))) {
					spinnerItem[i] = list.get(i).getShowName();
					spinnerID[i] = list.get(i).getShowCode();
					spinnerShowInfo[i] = list.get(i).getShowInfo();
				}
			}
		}
		setSpinner(spinner, spinnerItem, spinnerID, spinnerShowInfo, flag);
	}

	/**
	 * 用0~4级字典项填充Spinner，首项为“请选择”
	 */
	private void getSpinnerItem_GetLlgAndGkx0To4LevleItem(Spinner spinner, ArrayList<GetLlgAndGkx0To4LevleItem> data, int flag) {
		// Same as getSpinnerItem, but for dictionary items: the code comes from the dictionary
		// code and both name and info from the dictionary show name.
		ArrayList<GetLlgAndGkx0To4LevleItem> list = StringUtil.setPlaseChoose_GetLlgAndGkx0To4LevleItem(data);

		int len = list.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];
		String[] spinnerShowInfo = new String[len];

		if (!StringUtil.isEmpty(list)) {
			for (int i = 0; i < len; i++) {
				if (list.get(i) != null || !StringUtil.isEmpty(list.get(i))) {
					spinnerItem[i] = list.get(i).getDictionaryShowname();
					spinnerID[i] = list.get(i).getDictionaryCode();
					spinnerShowInfo[i] = list.get(i).getDictionaryShowname();
				}
			}
		}
		setSpinner(spinner, spinnerItem, spinnerID, spinnerShowInfo, flag);
	}

	/**
	 * 直接填充Spinner，不加“请选择”
	 */
	private void getSpinnerItem_3(Spinner spinner, List<ExtraData> data, int flag) {
		// Adds no placeholder, so row 0 is a real entry; the flag-10 handler relies on this by
		// using the row directly as an index into the brand's model list.
		int len = data.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];
		String[] spinnerShowInfo = new String[len];

		if (!StringUtil.isEmpty(data)) {
			for (int i = 0; i < len; i++) {
				if (data.get(i) != null || !StringUtil.isEmpty(data.get(i))) {
					spinnerItem[i] = data.get(i).getShowName();
					spinnerID[i] = data.get(i).getShowCode();
					spinnerShowInfo[i] = data.get(i).getShowInfo();
				}
			}
		}
		setSpinner(spinner, spinnerItem, spinnerID, spinnerShowInfo, flag);
	}

	/**
	 * 用字典项填充Spinner，首项为“请选择”
	 */
	private void getSpinnerItem_2(Spinner spinner, ArrayList<DictionaryListItem> data, int flag) {
		// Fills a spinner from dictionary items (name and code) with a placeholder first;
		// GetCityInfoTask uses it for the city list.
		ArrayList<DictionaryListItem> list = StringUtil.SetPlaseChoose_2(data);

		int len = list.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];
		String[] spinnerShowInfo = new String[len];

		if (!StringUtil.isEmpty(list)) {
			for (int i = 0; i < len; i++) {
				if (list.get(i) != null || !StringUtil.isEmpty(list.get(i))) {
					spinnerItem[i] = list.get(i).getDictionaryName();
					spinnerID[i] = list.get(i).getCode();
					spinnerShowInfo[i] = list.get(i).getDictionaryName();
				}
			}
		}
		setSpinner(spinner, spinnerItem, spinnerID, spinnerShowInfo, flag);
	}

	/**
	 * The standard-repayment slip button reports here, and the handler does nothing.
	 */
	@Override
	public void OnChanged(String strName, boolean CheckState) {

	}

    /**
     * 校验下单输入，通过后提交对应类型的借款申请
     */
    private void initInputData() {
        // Checks run in a fixed order, and the first failure shows its toast and stops; only when
        // all pass is the wait dialog shown and a submit task started.
        if (!isread) {
            MToast.makeShortToast("请您先阅读并同意《借款合同》");
        } else if (mLoanTitle.getEditableText().toString().isEmpty()) {
            MToast.makeShortToast("请输入借款标题");
        } else if ((loanType.equals("1") || loanType.equals("2") || loanType.equals("4") || loanType.equals("5") || loanType.equals("6")) && mLoanMoney.getEditableText().toString().isEmpty()) {
            MToast.makeShortToast("请输入合法金额");
        } else if (!loanType.equals("3") && !loanType.equals("7") && mLoanMoney.getEditableText().toString().length() <= 9 && (Integer.parseInt(mLoanMoney.getEditableText().toString()) % 100 != 0)) {
            MToast.makeShortToast("借款金额必须为100的倍数");
        } else {
            // The kind-"3" and kind-"7" blocks run one after the other, each checking that the
            // amount field is filled and a multiple of 100.
            if (loanType.equals("3")) {
                if (ed_gkx_spje.getText().toString().equals("")) {
                    MToast.makeShortToast("请输入商品金额");
                    return;
                } else if (Integer.parseInt(ed_gkx_spje.getText().toString()) % 100 != 0) {
                    MToast.makeShortToast("商品金额必须为100的倍数");
                    return;
                }
            } if (loanType.equals("7")) {
                if (ed_gkx_spje.getText().toString().equals("")) {
                    MToast.makeShortToast("请输入借款金额");
                    return;
                } else if (Integer.parseInt(ed_gkx_spje.getText().toString()) % 100 != 0) {
                    MToast.makeShortToast("借款金额必须为100的倍数");
                    return;
                }
            }


            // Bounds for kind "1" are 1000 to 10000, then the period, repayment type and use
            // stored by the spinner listener must be non-empty.
            if ("1".equals(loanType)) {
                if (mLoanMoney.getEditableText().toString().length() > 9 || Integer.parseInt(mLoanMoney.getEditableText().toString()) < 1000 || Integer.parseInt(mLoanMoney.getEditableText().toString()) > 10000) {
                    MToast.makeShortToast("借款金额需大于等于1000且小于等于10000");
                    return;
                } else if ((this.QHBInput.getBorrowPeriod() == null) || (this.QHBInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if ((this.QHBInput.getRepaymentType() == null) || (this.QHBInput.getRepaymentType().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("还款类型不能为空");
                    return;
                } else if ((this.QHBInput.getBorrowUse() == null) || (this.QHBInput.getBorrowUse().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款用途不能为空");
                    return;
                }
            } else if ("2".equals(loanType)) {
                if (mLoanMoney.getEditableText().toString().length() > 9 || Integer.parseInt(mLoanMoney.getEditableText().toString()) < 1000 || Integer.parseInt(mLoanMoney.getEditableText().toString()) > 10000) {
                    MToast.makeShortToast("借款金额需大于等于1000且小于等于10000");
                    return;
                } else if ((this.XXLInput.getOpenCrowd() == null) || (this.XXLInput.getOpenCrowd().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("开放人群不能为空");
                    return;
                } else if ((this.XXLInput.getBorrowPeriod() == null) || (this.XXLInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if ((this.XXLInput.getRepaymentType() == null) || (this.XXLInput.getRepaymentType().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("还款类型不能为空");
                    return;
                } else if ((this.XXLInput.getBorrowUse() == null) || (this.XXLInput.getBorrowUse().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款用途不能为空");
                    return;
                }
            } else if ("3".equals(loanType)) {
                // Kind "3" also needs the computed loan amount, the merchant, the period and an
                // amount within the fetched bounds before the confirmation check.
                if (ed_gkx_jkje.getText().toString().trim().equals("")) {
                    MToast.makeShortToast("请输入合法金额");
                    return;
                } else if ((this.GKXInput.getCoopBusiness() == null) || (this.GKXInput.getCoopBusiness().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("收款商户不能为空");
                    return;
                } else if ((this.GKXInput.getBorrowPeriod() == null) || (this.GKXInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if (Integer.parseInt(ed_gkx_spje.getText().toString()) < Integer.parseInt(lowestQuota) || Integer.parseInt(ed_gkx_spje.getText().toString()) > Integer.parseInt(highestQuota)) {
                    MToast.makeShortToast("借款金额需大于等于" + Integer.parseInt(lowestQuota) + "且小于等于" + Integer.parseInt(highestQuota));
                    return;
                } else if (!isShureKTF) {
                    dismissDialog();
                    diloag.setMessage("请您确认您的借款金额！");
                    diloag.show();
                    return;
                }
            } else if ("4".equals(loanType)) {
                if (mLoanMoney.getEditableText().toString().length() > 9 || Integer.parseInt(mLoanMoney.getEditableText().toString()) < 10000 || Integer.parseInt(mLoanMoney.getEditableText().toString()) > 150000) {
                    MToast.makeShortToast("借款金额需大于等于" + "10000" + "且小于等于" + "150000");
                    return;
                } else if ((this.SXDInput.getOpenCrowd() == null) || (this.SXDInput.getOpenCrowd().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("申请人身份不能为空");
                    return;
                } else if ((this.SXDInput.getBorrowPeriod() == null) || (this.SXDInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if ((this.SXDInput.getRepaymentType() == null) || (this.SXDInput.getRepaymentType().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("还款类型不能为空");
                    return;
                } else if ((this.SXDInput.getBorrowUse() == null) || (this.SXDInput.getBorrowUse().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款用途不能为空");
                    return;
                }
            } else if ("5".equals(loanType)) {
                if (mLoanMoney.getEditableText().toString().length() > 9 || Integer.parseInt(mLoanMoney.getEditableText().toString()) < 500000 || Integer.parseInt(mLoanMoney.getEditableText().toString()) > 5000000) {
                    MToast.makeShortToast("借款金额需大于等于" + "500000" + "且小于等于" + "5000000");
                    return;
                } else if ((this.JSDInput.getOpenCrowd() == null) || (this.JSDInput.getOpenCrowd().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("群体类型不能为空");
                    return;
                } else if ((this.JSDInput.getBorrowPeriod() == null) || (this.JSDInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if ((this.JSDInput.getRepaymentType() == null) || (this.JSDInput.getRepaymentType().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("还款类型不能为空");
                    return;
                } else if ((this.JSDInput.getBorrowUse() == null) || (this.JSDInput.getBorrowUse().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款用途不能为空");
                    return;
                } else if ((this.JSDInput.getGuaranteeMode() == null) || (this.JSDInput.getGuaranteeMode().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("担保方式不能为空");
                    return;
                }
            } else if (loanType.equals("6")) {
                if (mLoanMoney.getEditableText().toString().length() > 9 || Integer.parseInt(mLoanMoney.getEditableText().toString()) < 1000 || Integer.parseInt(mLoanMoney.getEditableText().toString()) > 10000) {
                    MToast.makeShortToast("借款金额需大于等于" + "1000" + "且小于等于" + "10000");
                    return;
                } else if (this.WKXInput.getTheCrowd().equals("")) {
                    MToast.makeShortToast("开放人群不能为空");
                    dismissDialog();
                    return;
                } else if (this.WKXInput.getBorrowPeriod().equals("")) {
                    MToast.makeShortToast("借款期限不能为空");
                    dismissDialog();
                    return;
                } else if (tv_wkx_xhhm.getText().toString().equals("") && !userType.equals("0")) {
                    if (isOldUser) {
                        MToast.makeShortToast("请输入旧手机号码");
                        return;
                    } else {
                        MToast.makeShortToast("请选择手机号码");
                        return;
                    }
                } else if (this.WKXInput.getNativePlace_province().equals("") || this.WKXInput.getNativePlace().equals("")) {
                    MToast.makeShortToast("省市选择不能空");
                    dismissDialog();
                    return;
                } else if (loan_wkx_shdz.getText().toString().trim().equals("")) {
                    MToast.makeShortToast("请输入送货地址");
                    return;
                } else if (this.WKXInput.getRepaymentType().equals("")) {
                    MToast.makeShortToast("还款类型不能为空");
                    dismissDialog();
                    return;
                } else if (this.WKXInput.getBorrowUse().equals("")) {
                    MToast.makeShortToast("借款用途不能为空");
                    dismissDialog();
                    return;
                } else if (this.WKXInput.getBorrowUse().equals("")) {
                    MToast.makeShortToast("借款用途不能为空");
                    dismissDialog();
                    return;
                } else if (this.WKXInput.getCoopBusiness().equals("")) {
                    MToast.makeShortToast("收款商户不能为空");
                    dismissDialog();
                    return;
                }

            } else if ("7".equals(loanType)) {//流量购
                if ((this.GKXInput.getCoopBusiness() == null) || (this.GKXInput.getCoopBusiness().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("收款商户不能为空");
                    return;
                } else if ((this.GKXInput.getOpenCrowd() == null) || (this.GKXInput.getOpenCrowd().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("请选择身份状态");
                    return;
                } else if ((this.GKXInput.getBorrowPeriod() == null) || (this.GKXInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if (Integer.parseInt(ed_gkx_spje.getText().toString()) < Integer.parseInt(lowestQuota) || Integer.parseInt(ed_gkx_spje.getText().toString()) > Integer.parseInt(highestQuota)) {
                    MToast.makeShortToast("借款金额需大于等于" + Integer.parseInt(lowestQuota) + "且小于等于" + Integer.parseInt(highestQuota));
                    return;
                }
            }
            // The dialog shown here is dismissed in each submit task's onPostExecute.
            showDialog();
            switch (loanType) {
                case "1":
                    // The QHB, XXL, SXD and JSD tasks take the same five values: amount, details,
                    // title, channel code and store code.
                    new ToQHBSubmitTask().execute(new String[]{mLoanMoney.getEditableText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), rwdApplyChannelCode.getEditableText().toString(), storeCodeNewText.getEditableText().toString()});
                    break;
                case "2":
                    new ToXXLSubmitTask().execute(new String[]{mLoanMoney.getEditableText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), rwdApplyChannelCode.getEditableText().toString(), storeCodeNewText.getEditableText().toString()});
                    break;
                case "3":
                    new ToGKXSubmitTask().execute(new String[]{ed_gkx_jkje.getText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), edt_gkx_zxrydm.getEditableText().toString()});
                    break;
                case "4":
                    new ToSXDSubmitTask().execute(new String[]{mLoanMoney.getEditableText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), rwdApplyChannelCode.getEditableText().toString(), storeCodeNewText.getEditableText().toString()});
                    break;
                case "5":
                    new ToJSDSubmitTask().execute(new String[]{mLoanMoney.getEditableText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), rwdApplyChannelCode.getEditableText().toString(), storeCodeNewText.getEditableText().toString()});
                    break;
                case "6":
                    // WKX takes amount, title, channel code, poundage, phone number, address and
                    // details, plus the phone number again, which is used as the old number for
                    // old users.
                    new ToWKXSubmitTask().execute(new String[]{mLoanMoney.getEditableText().toString(), mLoanTitle.getEditableText().toString(), rwdApplyChannelCode.getEditableText().toString(), wkxoutdata.getPoundage(), tv_wkx_xhhm.getText().toString(), loan_wkx_shdz.getEditableText().toString(), mLoanDetails.getEditableText().toString(), tv_wkx_xhhm.getText().toString()});
                    break;
                case "7":
                    new ToLLGSubmitTask().execute(new String[]{ed_gkx_spje.getText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), edt_gkx_zxrydm.getEditableText().toString()});
                    break;
            }
        }
    }

    /**
     * 返回只含一个“请选择”占位项的List集合
     */
    private List<ExtraData> GetNullList() {
        // A one-row list holding only the "请选择" placeholder, used to reset the city spinner.
        ExtraData extra = new ExtraData();
        extra.setShowName("请选择");
        extra.setShowCode("");
        extra.setShowInfo("");
        List<ExtraData> list = new ArrayList<ExtraData>();
        list.add(extra);
        return list;
    }

	/**
	 * 设置适配器，有监听事件
	 *
	 * @param sp
	 *            Spinner控件
	 * @param data
	 *            适配器填充项
	 * @param dataId
	 *            界面拿到的id
	 * @param dataInfo
	 *            界面拿到的相关信息
	 */
	private void setSpinner(final Spinner sp, final String data[], final String[] dataId, final String[] dataInfo,
			final int flag) {

		// The listener closes over the three arrays and the flag, so every spinner filled through
		// here shares one dispatch keyed by flag. Android normally reports row 0 as selected once
		// the adapter is set, so each branch also runs for the placeholder row.
		ArrayAdapter<String> spinnerAadapter = new ArrayAdapter<String>(this,
				R.layout.spinner_show_title, data);
		spinnerAadapter.setDropDownViewResource(R.layout.spinner_item);
		sp.setAdapter(spinnerAadapter);
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The code and info of the chosen row; for the placeholder row these are whatever
				// the filler stored there.
				String itemStr = dataId[position];
				String itemInfo = dataInfo[position];

				// Flags: 0 crowd, 1 period, 2 repayment type, 3 use, 4 withhold date, 5 store, 6
				// guarantee, 7 target percentage, 8 merchant, 9 brand, 10 model, 11 colour, 12
				// package, 13 province, 14 city.
				if (flag == 0) { // 人群

					LastCrowd = position;
					switch (loanType) {
					case "1": // 期惠宝

						break;

					case "2": // 新新乐

						if (LastCrowd > 0) {
							// Both row numbers drop the first row here, and the reduced crowd
							// value stays in LastCrowd. The period branch below therefore uses
							// LastCrowd directly as a list index.
							LastCrowd = LastCrowd - 1;

							// E.g. crowd row 2 and period row 3 give LastCrowd 1 and period index
							// 2, so the fee is poundage entry 1*4+2 = 6; the index assumes four
							// poundage entries per crowd.
							int periodIndex = LasloantimePosition;
							if (periodIndex > 0) {
								periodIndex = periodIndex - 1;
							}

							poundage.setText(StringUtil
									.HasChinasePercent(xxloutdata.getPoundages()
											.get(LastCrowd * 4 + periodIndex)
											.getShowName()));

							XXLInput.setPoundage(cancelPercent(xxloutdata.getPoundages()
									.get(LastCrowd * 4 + periodIndex)
									.getShowCode()));

						} else {
							poundage.setText("");
							XXLInput.setPoundage("");
						}


						XXLInput.setOpenCrowd(itemStr);

						break;

					case "3": // 柜可寻

						break;

					case "4": // 随心贷
						SXDInput.setOpenCrowd(itemStr);

						break;

					case "5": // 急速贷


						JSDInput.setOpenCrowd(itemStr);



						break;

					case "6":

						WKXInput.setTheCrowd(itemStr);

						break;

						case "7":



						break;
					default:
						break;
					}

				} else if (1 == flag) { // 借款期限

							// The raw row is kept; plan requests and schedule extras use it
							// directly as a list index.
							LasloantimePosition = position;


					inputData.setBorrowPeriod(itemStr);

					if ("1".equals(loanType)) { // 期惠宝

						QHBInput.setBorrowPeriod(itemStr);


						// The row minus the placeholder picks the QHB poundage; at the placeholder
						// the display is cleared, but the stored poundage is still taken from
						// entry 0.
						if (position > 0) {
							position = position - 1;
							poundage.setText(StringUtil
									.HasChinasePercent(qhboutdata.getPoundages()
											.get(position).getShowName()));
						}


						else {
							poundage.setText("");
						}

						QHBInput.setPoundage(cancelPercent(qhboutdata.getPoundages()
								.get(position).getShowCode()));

					}

					else if ("2".equals(loanType)) { // 新新乐

						XXLInput.setBorrowPeriod(itemStr);

						// Uses the crowd index left by the crowd handler and the period row minus
						// one, e.g. LastCrowd 1 and period row 2 give entry 5.
						if (position > 0) {

							poundage.setText(StringUtil
									.HasChinasePercent(xxloutdata.getPoundages()
											.get(LastCrowd * 4 + (LasloantimePosition - 1))
											.getShowName()));

							XXLInput.setPoundage(cancelPercent(xxloutdata.getPoundages()
									.get(LastCrowd * 4 + (LasloantimePosition - 1))
									.getShowCode()));
						} else {

							XXLInput.setPoundage("");
							poundage.setText("");
						}


					} else if ("3".equals(loanType)) { // 柜可寻
						// The period row minus one picks the advance-fee rate and service fee; the
						// placeholder row empties NowKTF, so countGkxLoanMoney leaves the loan
						// amount unchanged.
						GKXInput.setBorrowPeriod(itemStr);
						NowKTF = "";
						if (position > 0) {
							NowKTF = LLG0To4outdata.getBorrowPeriods().get(position - 1).getAdvanceFeeRate();
							serviceFeeScale = LLG0To4outdata.getBorrowPeriods().get(position - 1).getServiceFeeVal();
						}
						countGkxLoanMoney();
					} else if ("4".equals(loanType)) { // 随心贷

						// The SXD management fee follows the period; the displayed text is cleared
						// at the placeholder, while the stored fee and serviceFeeScale come from
						// entry 0.
						if (position > 0) {
							position = position - 1;
							management_cost.setText(sxdoutdata
									.getServiceFeeScale().get(position)
									.getShowInfo());
						} else {
							management_cost.setText("");
						}
				// Stored without its percent sign for the submit request.
				SXDInput.setMonthlyManagementFee(cancelPercent(sxdoutdata
								.getServiceFeeScale().get(position)
								.getShowInfo()));
                        SXDInput.setBorrowPeriod(itemStr);


						serviceFeeScale = sxdoutdata.getServiceFeeScale()
								.get(position).getShowInfo();
                    }
					else if ("5".equals(loanType)) { // 急速贷

                        JSDInput.setBorrowPeriod(itemStr);

                        // The JSD period's show info holds comma-separated fee values, and the raw
                        // period row is used as the index here.
                        String Now_management_fee =jsdoutdata.getBorrowPeriods()
                                .get(position).getShowInfo();

                        int Nowposition =0;
                        // Repayment rows 0 and 1 both take the first slice, and any later row
                        // takes the part after the last comma; e.g. "0.5%,0.6%" with repayment row
                        // 2 gives "0.6%".
                        if (lastRembursementPosition>0){
                            Nowposition =  lastRembursementPosition-1;
                        }

                        Now_management_fee = getManagement_fee(Now_management_fee, Nowposition);

                        if (position == 0) {
                            management_cost.setText("");
                        }
                          else {
                            management_cost.setText(Now_management_fee);
                        }

                        serviceFeeScale = cancelPercent(Now_management_fee);

                        JSDInput.setMonthlyManagementFee(cancelPercent(Now_management_fee));
                    } else if ("6".equals(loanType)) {

						// Stored for GetWkxCharges, which needs the period together with the model
						// and package.
						wkx_jkqx = itemStr;

						// 借款周期跟着走 服务费
						if (position > 0) {
							position = position - 1;
							management_cost.setText(wkxoutdata
									.getServiceFeeScale().get(position)
									.getShowInfo());
						} else {
							management_cost.setText("");
						}

						WKXInput.setBorrowPeriod(itemStr);

						// The WKX service fee is kept without its percent sign; at the placeholder
						// row, entry 0 is used.
						serviceFeeScale = cancelPercent(wkxoutdata.getServiceFeeScale()
								.get(position).getShowInfo());

						// Requests new charge figures once the period, model and package are all
						// known.
						GetWkxCharges();

					} else if (loanType.equals("7")) {

					}


					// 借款期限/手续费
					if (isPassperMonthyMoney(loanType)) {

						// Kind "7" quotes on its own amount field; the plan task takes params[0]
						// for kinds "3" and "7" and params[1] otherwise.
						if (loanType.equals("7")) {
							new GetperMonthRepaymentTask()
									.execute(
											ed_gkx_spje.getText().toString(),
											ed_loan_money.getText().toString());
						} else {
							new GetperMonthRepaymentTask()
									.execute(
											ed_gkx_jkje.getText().toString(),
											ed_loan_money.getText().toString());
						}

					}

				} else if (2 == flag) {// 还款方式 Type

					// Raw row, with 0 as the placeholder; isPassperMonthyMoney for kind "5" waits
					// until it is non-zero.
					lastRembursementPosition = position;

					if ("3".equals(loanType)) {
                        GKXInput.setRepaymentType(itemStr);
					} else if ("1".equals(loanType)) {
                            QHBInput.setRepaymentType(itemStr);

					} else if ("2".equals(loanType)) {
							XXLInput.setRepaymentType(itemStr);
					} else if ("4".equals(loanType)) {

							SXDInput.setRepaymentType(itemStr);

					} else if ("5".equals(loanType)) {


                            JSDInput.setRepaymentType(itemStr);

                        // Kind "5" picks, by the repayment row minus one, which comma slice of the
                        // current period's fee and of the rate applies, e.g. rate "0.8%,0.9%" with
                        // row 2 gives "0.9%".
                        if (position > 0) {
                            position = position - 1;
                        }

                        // The fee string is read from the remembered raw period row, so this runs
                        // against whichever period was chosen last.
                        String Now_management_fee =jsdoutdata.getBorrowPeriods()
                                .get(LasloantimePosition).getShowInfo();

                        Now_management_fee = getManagement_fee(Now_management_fee, position);

                        management_cost.setText(Now_management_fee);

                        JSDInput.setMonthlyManagementFee(cancelPercent(Now_management_fee));
                        // The same slice feeds the rate display, dayInterest and, without its
                        // percent sign, the JSD monthly interest.
                        day_interest.setText(getManagement_fee(jsdoutdata.getYearIr(), position));

                        dayInterest = getManagement_fee(jsdoutdata.getYearIr(), position);//这里是获取并截取利率

                        String day_interest_str = getManagement_fee(jsdoutdata.getYearIr(), position);
                        day_interest_str = cancelPercent(day_interest_str);
                        JSDInput.setMonthlyInterest(day_interest_str);




					} else if (loanType.equals("6")) {
						WKXInput.setRepaymentType(itemStr);
					} else if (loanType.equals("7")) {

                            GKXInput.setRepaymentType(itemStr);
					}


					// A repayment change requests a new quote only for kinds "3", "5", "6" and
					// "7", and only if isPassperMonthyMoney finds the inputs complete.
					if ((loanType.equals("5")
                                || loanType.equals("3")
							|| loanType.equals("6") || loanType
								.equals("7"))) {
						if (isPassperMonthyMoney(loanType)) {
							new GetperMonthRepaymentTask()
									.execute(
											ed_gkx_jkje.getText().toString(),
											ed_loan_money.getText().toString());

						}
					}



				} else if (3 == flag) { // 借款用途

					// The use code goes into the shared object and into the matching per-kind
					// input; kind "3" stores no use.
					inputData.setBorrowUse(itemStr);

					if ("1".equals(loanType)) { // 期惠宝
						QHBInput.setBorrowUse(itemStr);
					} else if ("2".equals(loanType)) { // 新新乐
						XXLInput.setBorrowUse(itemStr);
					} else if ("3".equals(loanType)) { // 柜可寻

					} else if ("4".equals(loanType)) { // 随心贷
						SXDInput.setBorrowUse(itemStr);
					} else if ("5".equals(loanType)) { // 急速贷

						JSDInput.setBorrowUse(itemStr);
					} else if ("6".equals(loanType)) {
						// The use row minus the placeholder selects that use's merchant list,
						// which refills the merchant spinner with flag 8; the placeholder row
						// falls back to the first use.
						int temposition = position;
						if (temposition > 0) {
							temposition--;
						}

						List<ExtraData> XRBBUseInfoMap = wkxoutdata
								.getBorrowUseAndCoopBusiness()
								.get(temposition).getCoopBusiness();

						getSpinnerItem(sp_wkx_sksh, XRBBUseInfoMap,
								8); // 获得商户地址
						WKXInput.setBorrowUse(itemStr);
					}

				} else if (4 == flag) { // 期望扣款日期
					// Stores the displayed text of the chosen row rather than a code.
					inputData.setBankWithhold(parent.getItemAtPosition(
							position).toString());

				} else if (5 == flag) { // 门店
					inputData.setRwdStoreCode(itemStr);
				}  else if (6 == flag) {
					JSDInput.setGuaranteeMode(itemStr);
				} else if (7 == flag) {

					JSDInput.setTargetPercentage(itemStr);
                } else if (8 == flag) {
						if ("6".equals(loanType)) {
							// 合作经营
							WKXInput.setCoopBusiness(itemStr);
						}

				} else if (9 == flag) {
					// The brand code is stored even for the placeholder row; only a real brand
					// refills the model and package spinners.
					WKXInput.setBrand(itemStr);

					// Hides the three "please choose" hints, then turns the row into the
					// zero-based brand index that the model handler reuses.
					if (position != 0) {
					// 手机价格相关 初始化
					tv_wkx_plasesjys.setVisibility(View.GONE);
					tv_wkx_plasestczf.setVisibility(View.GONE);
					tv_wkx_plasestsjjx.setVisibility(View.GONE);
					position = position - 1;
					NowChooseThelphoneType = position;

					// Model entries of the chosen brand; each supplies the ExtraData shown in the
					// model spinner.
					ArrayList<WKXPhoneTypeAndLoanAmounts> wkxphone = wkxoutdata
							.getToWKXPhoneTypes().get(position)
							.getToWKXPhoneTypeAndLoanAmounts();

					List<ExtraData> WKXPhoneType = new ArrayList<ExtraData>();
					for (int i = 0; i < wkxphone.size(); i++) {
						WKXPhoneType.add(wkxphone.get(i).getPhoneTypeMap());
					}

					// 填充手机类型
					getSpinnerItem_3(loan_wkx_sjjx, WKXPhoneType, 10); // 手机类型


						// Packages of the same brand, listed without a placeholder so the first
						// package counts as chosen at once.
						getSpinnerItem_3(
										loan_wkx_tczf,
										wkxoutdata
												.getToWKXPhoneTypes()
												.get(position)
												.getPackMaps(),
										12); // 套餐类型

					}
				} else if (10 == flag) {
					// The model row indexes the brand's model list directly, since
					// getSpinnerItem_3 adds no placeholder row.
					phoneJxInfo = itemInfo;
					NewOldUse(itemInfo, phonezflxInfo);
					wkx_dhlx = itemStr;
					WKXInput.setPhoneType(wkx_dhlx);

					// Uses the brand index saved by the flag-9 handler to find the same brand's
					// models.
					ArrayList<WKXPhoneTypeAndLoanAmounts> wkxphone = wkxoutdata
							.getToWKXPhoneTypes().get(NowChooseThelphoneType)
							.getToWKXPhoneTypeAndLoanAmounts();

					List<ExtraData> colorMaps = new ArrayList<ExtraData>();
					for (int i = 0; i < wkxphone.get(position).getColorMaps()
							.size(); i++) {
						colorMaps.add(wkxphone.get(position).getColorMaps()
								.get(i));
					}


					// A model whose show info is "1" shows the tv_6szxyh link, and any other hides
					// it.
					if (wkxphone
							.get(position)
							.getPhoneTypeMap()
							.getShowInfo()
							.equals("1")) {

							findViewById(R.id.tv_6szxyh).setVisibility(View.VISIBLE);

					} else {
                        findViewById(R.id.tv_6szxyh).setVisibility(View.GONE);
					}

					// 填充手机颜色
					getSpinnerItem_3(loan_wkx_sjys, colorMaps, 11); // 手机颜色


					((TextView)findViewById(R.id.loan_money)).setText(wkxphone
							.get(position)
							.getLoanAmount());


					// The model's loan amount was just written into the shared amount field, which
					// also fires LoanMoneyChangerT, before the charges are refreshed.
					GetWkxCharges();

				} else if (11 == flag) {

					WKXInput.setColor(itemStr);

				}  else if (12 == flag) {

					// The package's show info is paired with the model's show info to decide
					// whether the new/old user choice is offered.
					phonezflxInfo = itemInfo;

					NewOldUse(phoneJxInfo, phonezflxInfo);

					wkx_zflx = itemStr;
					WKXInput.setPack(wkx_zflx);

					GetWkxCharges();

				}
				 else if (13 == flag) { // 省份
					// provinceCode is read by GetCityInfoTask when it runs, so it is set before
					// that task starts.
					provinceCode = itemStr;
					WKXInput.setNativePlace_province(itemStr);

					// 市区跟着走
					if (position == 0) {
						// Picking the placeholder province clears the city code and resets the
						// city spinner to its first row.
						WKXInput.setNativePlace("");
						sp_hj_city.setSelection(0);

					} else {
						// The city spinner is refilled only when the reply arrives; until then it
						// keeps its earlier rows.
						new LoanBasicInfoActivity.GetCityInfoTask().execute();
					}

				}

				else if (14 == flag) {
					// The city code is stored as chosen; the placeholder row gives an empty code,
					// which the kind-"6" check rejects.
					WKXInput.setNativePlace(itemStr);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	/**
	 * 发送授信申请
	 */
	private void sendAuditingApply() {
		// The next button goes straight to the form validation.
		initInputData();
	}

	/**
	 * 商品金额与所选期限都有时，按砍头费率算出借款金额
	 */
	private void countGkxLoanMoney() {
		// Runs only when both a rate and a merchandise amount exist; e.g. right after a merchant
		// change NowKTF may still hold the earlier period's rate.
		if (!NowKTF.equals("") && !ed_gkx_spje.getText().toString().equals("")) {
			ed_gkx_jkje.setText(MathLoanMoney(ed_gkx_spje.getText().toString(), NowKTF, true));
		}
	}

	private String MathLoanMoney(String CoopMoney, String advanceFeeRate,
			boolean isFoucase) {
		// Every recalculation withdraws any earlier confirmation and asks the user to confirm
		// again.
		tv_gkx_loanmoneny_shure
				.setBackgroundResource(R.drawable.yuanjiao_red_full);
		isShureKTF = false;
		tv_gkx_loanmoneny_shure.setText("请点击确认");
		// The product is cast to int, so fractions are dropped, e.g. 3333 × 1.05 = 3499.65 gives
		// "3499", and 5000 × 1.05 gives "5250".
		int inter_CoopMoney = Integer.parseInt(CoopMoney);
		double dob_advanceFeeRate = Double.parseDouble(advanceFeeRate);
		double dou_loanMoeny = inter_CoopMoney * dob_advanceFeeRate;
		// A rate of exactly 1 makes the loan amount equal to the merchandise amount, so it is
		// confirmed without asking.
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
		// Both flags have to be "1" to offer the new/old user choice; otherwise the user type is
		// fixed to "0" and the number rows are hidden.
		if (flag1 != null && flag2 != null && flag1.equals("1") && flag2.equals("1")) {
			ll_chooseuser.setVisibility(View.VISIBLE);
			ll_wkx_xzhm.setVisibility(View.VISIBLE);
			// Checking the first radio fires chooseUserListener, which applies the new-user
			// defaults and clears the number.
			rg_chooseuser.check(rg_chooseuser.getChildAt(0).getId());
		} else {
			// Setting "0" here is what lets initInputData skip the phone-number check.
			favorableType = "0";
			userType = "0";
			ll_wkx_xzhm.setVisibility(View.GONE);
			ll_chooseuser.setVisibility(View.GONE);
			ll_6syhxz.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Ids not handled here go to the base class.
		switch (v.getId()) {
		case R.id.info_input_next:
			sendAuditingApply();

			break;
		case R.id.tv_jkht:
			// 下载pdf合同（借款）
			new GetPDFContractTask().execute();
			break;
		case R.id.tv_loan_gkx_sksh:
			// The picker's reply is handled in onActivityResult under result code 102, where the
			// merchant code and name are read back.
			Intent intent_cooBusiness = new Intent(this,
					GkxcoopBusinessActivity.class);
			intent_cooBusiness.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent_cooBusiness.putExtra("loantype", loanType);
			startActivityForResult(intent_cooBusiness, 100);
			break;
		case R.id.tv_gkx_loanmoneny_shure:
			// Moving focus to the title takes it off the amount field before any dialog appears.
			mLoanTitle.requestFocus();
			// Without a rate or an amount, the user is told what is missing: the period first,
			// then the merchandise amount.
			if (NowKTF.equals("") || ed_gkx_spje.getText().toString().equals("")) {
				if (LasloantimePosition == 0) {
					MToast.makeShortToast("请您先选择借款期限");
				} else {
					diloag.setMessage("请您确认是否已输入商品金额！");
					diloag.show();
				}
			} else {
				try {
					// A rate of 1 confirms without asking; any other rate shows the computed loan
					// amount in the two-button dialog.
					Double dob_ktf = Double.parseDouble(NowKTF);
					if (dob_ktf == 1) {
						ed_gkx_spje.clearFocus();
						isShureKTF = true;
						tv_gkx_loanmoneny_shure
								.setBackgroundResource(R.drawable.yuanjiao_glary);
						tv_gkx_loanmoneny_shure.setText("系统自动确认");
					} else {
						// The message shows the computed amount currently in the loan-amount
						// field.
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
			// Repeats most of initInputData's amount and selection checks, but not the agreement
			// or title, and opens the schedule screen instead of submitting.
			String loanMoney = mLoanMoney.getEditableText().toString();
			// Kinds "3" and "7" need the merchandise amount, while the other kinds need the shared
			// amount field.
			if (!loanType.equals("3") && !loanType.equals("7") && loanMoney.isEmpty()) {
				MToast.makeShortToast("请输入合法金额");
			} else if ((loanType.equals("3") || loanType.equals("7"))
					&& ed_gkx_spje.getText().toString().trim().equals("")) {
				MToast.makeShortToast("请输入合法金额");
			} else {
				if ("1".equals(loanType)) {
					if (loanMoney.length() > 9 || Integer.parseInt(mLoanMoney.getEditableText()
							.toString()) < 1000
							|| Integer.parseInt(mLoanMoney
									.getEditableText().toString()) > 10000) {
						MToast.makeShortToast("借款金额需大于等于1000且小于等于10000");
						break;
					}
				} else if ("2".equals(loanType)) {
					if (loanMoney.length() > 9 || Integer.parseInt(mLoanMoney.getEditableText()
							.toString()) < 1000
							|| Integer.parseInt(mLoanMoney
									.getEditableText().toString()) > 10000) {
						MToast.makeShortToast("借款金额需大于等于1000且小于等于10000");
						break;
					}
				} else if ("3".equals(loanType) || "7".equals(loanType)) {
					// Kinds "3" and "7" must have a merchant, a crowd and a period, plus a
					// merchandise amount within the fetched bounds.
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
					if (loanMoney.length() > 9 || Integer.parseInt(mLoanMoney.getEditableText()
							.toString()) < 10000
							|| Integer.parseInt(mLoanMoney
									.getEditableText().toString()) > 150000) {
						MToast.makeShortToast("借款金额需大于等于10000且小于等于150000");
						break;
					}
				} else if ("5".equals(loanType)) {
					if (loanMoney.length() > 9 || Integer.parseInt(mLoanMoney.getEditableText()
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
					// For kind "6" the repayment code at the remembered raw row must be non-empty,
					// which rules out the placeholder row.
					if ((wkxoutdata.getRepaymentTypeMaps().get(
							lastRembursementPosition)).getShowCode()
							.equals("")) {
						MToast.makeShortToast("还款类型不能为空");
						break;
					}
				}
				// The multiple-of-100 rule for kinds "3" and "7" applies to the merchandise
				// amount.
				if ((loanType.equals("3") || loanType.equals("7"))
						&& Integer.parseInt(ed_gkx_spje.getText()
								.toString()) % 100 != 0) {
					MToast.makeShortToast("商品金额必须为100的倍数");
					break;
				}
				// The same length limit as in initInputData keeps parseInt within range before the
				// multiple-of-100 check.
				if (!loanType.equals("3")
						&& !loanType.equals("7") && loanMoney.length() <= 9
						&& Integer.parseInt(mLoanMoney.getEditableText()
								.toString()) % 100 != 0) {
					MToast.makeShortToast("借款金额必须为100的倍数");
					break;
				} else {
					// Each kind passes amount, rate without percent sign, and the repayment and
					// period codes at the remembered raw rows; kinds "4", "5" and "6" also pass
					// the service fee. Kinds "3" and "7" open the schedule with no extras.
					Intent intent = new Intent(this,
							UserRepayScheduleActivity.class);
					switch (loanType) {
					case "1":
						intent.putExtra("loanType", loanType);
						intent.putExtra("loanFunds", mLoanMoney.getText()
								.toString());
						intent.putExtra("yearIr",
								cancelPercent(dayInterest));
						intent.putExtra("repaymentType", ((qhboutdata
								.getRepaymentType().get(
										lastRembursementPosition))
								.getShowCode()));
						intent.putExtra("borrowPeriod", ((qhboutdata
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
						intent.putExtra("repaymentType", ((xxloutdata
								.getRepaymentType().get(
										lastRembursementPosition))
								.getShowCode()));
						intent.putExtra("borrowPeriod", ((xxloutdata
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
						intent.putExtra("repaymentType", (sxdoutdata
								.getRepaymentTypes().get(
										lastRembursementPosition))
								.getShowCode());
						intent.putExtra("borrowPeriod", (sxdoutdata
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
						intent.putExtra("repaymentType", (jsdoutdata
								.getRepaymentTypes().get(
										lastRembursementPosition))
								.getShowCode());
						intent.putExtra("borrowPeriod", (jsdoutdata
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
						intent.putExtra("repaymentType", (wkxoutdata
								.getRepaymentTypeMaps().get(
										lastRembursementPosition))
								.getShowCode());
						intent.putExtra("borrowPeriod", (wkxoutdata
								.getBorrowPeriodMaps().get(
										LasloantimePosition)).getShowCode());
						intent.putExtra("serviceFeeScale",
								cancelPercent(serviceFeeScale));
						break;
					case "3":
					case "7":

						break;
					default:
						break;
					}
					// Reached only after every check above has passed.
					startActivity(intent);
				}
			}
			break;
		default:

			super.onClick(v);

		}
	}

	@Override
	public void dismissDialog() {
		// Only the dialog most recently created by showDialog is reachable here.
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
		// Each call creates a new WaitDialog and replaces the reference, so an earlier dialog
		// still showing is no longer reachable through mWaitDialog.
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
		// E.g. "1.5%" becomes "0.0150" (divided by 100, four decimals); a value without a percent
		// sign is returned unchanged, and a percent value that will not parse gives null.
		String result = null;
		// The input must not be null, since contains is called on it.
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
		// Strips any percent sign and divides by 100 whether or not one was present, e.g. "1.5%"
		// gives "0.015" and "12" gives "0.12"; text that will not parse is returned after the sign
		// was stripped.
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

	/**
	 * Picks one part of a comma-separated value: whitch 0 gives everything before the last comma,
	 * and any other value gives everything after it. E.g. "0.5%,0.6%" gives "0.5%" or "0.6%".
	 */
	private String getManagement_fee(String value, int whitch) {
		if (whitch == 0) {
			// Without a comma the value is kept whole for whitch 0.
			if (value.contains(",")) {
				value = value.substring(0, value.lastIndexOf(","));
			}
		} else {
			// Without a comma lastIndexOf returns -1, so the substring starts at 0 and the whole
			// value is returned.
			value = value.substring(value.lastIndexOf(",") + 1, value.length());
		}
		return value;
	}

	private void SetTextColor(String text) {
		// 将《》括起的部分标红
		int bstart = text.indexOf("《");
		// The span covers both brackets: in the contract sentence the opening bracket is at index
		// 7 and the closing one at 12, so indexes 7 to 12 turn red.
		int bend = text.indexOf("》") + 1;
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		tv_htnr.setText(style);
	}

	private void initWkx() {

		// The channel link opens ShowContract in its "wkx_showpdf" mode.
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
		// Opens the number picker; the chosen number comes back under result code 101.
		findViewById(R.id.tv_wkx_choosenumber).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(LoanBasicInfoActivity.this,

						TellphoneNoumberChooseActivity.class);
						startActivityForResult(intent, 101);

					}
				});
		// Shows discountDesc, which GetWkxOtherDataSys fills when the charge reply includes it.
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
		// Shows the kind-"6" detail rows and switches the rate label to the month rate.
		findViewById(R.id.iv_wkx_line).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_wkx_show_detail).setVisibility(View.VISIBLE);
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
		// Branches on the result code rather than on the request code.
		super.onActivityResult(requestCode, resultCode, intent);
		// Result code 101 carries the phone number picked by TellphoneNoumberChooseActivity.
		if (resultCode == 101) {// 电话号码返回
			String tellphone = intent.getStringExtra("tellphone");
			tv_wkx_xhhm.setText(tellphone);
		} else if (resultCode == 102) {// 收款商户返回
			// Result code 102 carries the merchant name, code and level; the code goes into
			// GKXInput and gates the period fetch.
			String GkxCoopBusinessName = intent
					.getStringExtra("GkxCoopBusinessName");
			tv_loan_gkx_sksh.setText(GkxCoopBusinessName);
			Gkxsksh = intent.getStringExtra("GkxCoopBusinessCode");
			GkxCoopBusinessLevel = intent.getStringExtra("GkxCoopBusinessLevel");
			GKXInput.setCoopBusiness(Gkxsksh);
			// Kind "7" fetches periods through GetLlg0To4Info and kind "3" through GetGkx0To4Info;
			// ClearGkxData runs straight after starting the fetch, before its reply arrives.
			if (!Gkxsksh.equals("")) {
				if (loanType.equals("7")) {
					new GetLlg0To4Info().execute();
				} else if (loanType.equals("3")) {
					new GetGkx0To4Info().execute();
				}
				// The form is reset because the period, amounts and monthly figure belonged to the
				// previous merchant.
				ClearGkxData();

			}
		}

	}

	/**
	 * 选择了收款商户之后，清空借款期限、商品金额、借款金额及每月应还款
	 */
	private void ClearGkxData() {
		// The loan amount and the monthly figure are reset to "0" rather than emptied.
		GKXInput.setBorrowPeriod("");
		ed_gkx_spje.setText("");
		ed_gkx_jkje.setText("0");
		((TextView) findViewById(R.id.tv_myyhke)).setText("0");
	}

	/**
	 * 借款期限、支付类型、还款类型都已选定时，获取其他费用数据
	 */
	private void GetWkxCharges() {
		// Runs only when the period, package and model codes are all non-null and non-empty, e.g.
		// picking a period before a model does nothing until the model is chosen.
		if (wkx_dhlx != null && wkx_zflx != null && wkx_jkqx != null
				&& !wkx_dhlx.equals("") && !wkx_zflx.equals("")
				&& !wkx_jkqx.equals("")) {
			new GetWkxOtherDataSys().execute(wkx_jkqx, wkx_zflx, wkx_dhlx);
		}
	}

	public static String stringFilter(String str)
			throws PatternSyntaxException {
		// Removes every character listed in the class (slashes, punctuation, brackets, quotes,
		// newlines, tabs and similar), e.g. "A,b.c" becomes "Abc".
		String regEx = "[/~`\\:*?？!@#$%^&*()，。！!,.:';{}<>|\"\n\t]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	public boolean isPassperMonthyMoney(String LoanMoney){		
		// Every caller passes loanType. Kinds "1" and "2" need an amount, a rate and a period;
		// kind "4" also needs a management fee; the remaining kinds outside "3", "6" and "7" also
		// need a repayment type.
		if (!LoanMoney.equals("3")&&!LoanMoney.equals("6")&&!LoanMoney.equals("7")) {
			if (loanType.equals("1") || loanType.equals("2")  ) {
				if (!ed_loan_money.getText().toString().equals("")&&!day_interest.getText().toString().equals("")&& LasloantimePosition!=0) {
					return  true;
				}else {
					return  false;
				}
			}else {
				if (loanType.equals("4")) {
					if (!ed_loan_money.getText().toString().equals("")&&!day_interest.getText().toString().equals("")&& LasloantimePosition!=0
							 &&!management_cost.getText().toString().equals("")) {			
						return  true;
					}else {
						return  false;
					}
				}else {
					if (!ed_loan_money.getText().toString().equals("")&&!day_interest.getText().toString().equals("")&& LasloantimePosition!=0
							&&!management_cost.getText().toString().equals("")&&lastRembursementPosition!=0) {			
					   return  true;
					}else {
					   return  false;
					}
				}
	
			}
		} else {
			// Kinds "3", "6" and "7" need only a chosen period, plus a merchandise amount for "3"
			// and "7".
			if (LasloantimePosition != 0) {
				if (loanType.equals("3")||loanType.equals("7")) {
					if (!ed_gkx_spje.getText().toString().equals("")) {
						return true;
					}else {
						return false;
					}
				}else {
					return true;
				}
			} else {
				return false;
			}
		}

	}

	private class GetPDFContractTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Opens ShowContract with the returned HTML content when retCode is "0"; otherwise
				// retMsg is shown.
				if (!TextUtils.isEmpty(result)) {

					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						String content = json.getJSONObject("data").getString(
								"content");
						if (content != null) {
							Intent intent = new Intent(
									LoanBasicInfoActivity.this,
									ShowContract.class);
							intent.putExtra("customHtml", content);
							startActivity(intent);
						}
					} else {
						MToast.makeShortToast(json.optString("retMsg"));
					}

				}
			} catch (Exception e) {
				LogUtil.e("Exception", e.getMessage());
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			GetusuallyPdfInpute GetusuallyPdf = new GetusuallyPdfInpute();
			// Uses loanType as the index into loan_type, so kind "6" requests
			// "loan.wkx_month_xyd".
			GetusuallyPdf.setContractType(loan_type[Integer.parseInt(loanType)]);
			String method = "getContractContent";
			// Runs on the background thread of the task; the result string goes to onPostExecute.
			String resultString = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, GetusuallyPdf);
			return resultString;
		}

	}

	// 获取每月还款金额
	private class GetperMonthRepaymentTask extends
			AsyncTask<String, Integer, String> {

		/**
		 * Shown when the request returns null.
		 */
		private final String failMsg = "请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			// Builds the getPlan request for the current kind; kinds "3" and "7" add nothing here
			// and send only the loan amount.
			getPlanInputData planinputData = new getPlanInputData();
			String method = "getPlan";
			switch (loanType) {
			case "1":
				planinputData.setYearIr(cancelPercent(dayInterest));
				planinputData.setDtype("qhb_day");
				planinputData.setBorrowTypeFlag("1");
				// The remembered raw period row is used as the index into the fetched period list.
				planinputData.setBorrowPeriod(qhboutdata.getBorrowPeriods()
						.get(LasloantimePosition).getShowCode());
				break;
			case "2":
				planinputData.setDtype("xxl_day");
				planinputData.setBorrowTypeFlag("1");
				planinputData.setYearIr(cancelPercent(dayInterest));
				planinputData.setBorrowPeriod(xxloutdata.getBorrowPeriods()
						.get(LasloantimePosition).getShowCode());
				break;
			case "3":
				break;
				
			case "4":
				planinputData.setBorrowTypeFlag("2");
				planinputData.setYearIr(cancelPercent(dayInterest));
				planinputData.setBorrowPeriod(sxdoutdata.getBorrowPeriods()
						.get(LasloantimePosition).getShowCode());
				planinputData.setServiceFeeScale(cancelPercent(serviceFeeScale));
				break;
			case "5":
				planinputData.setBorrowTypeFlag("3");
				planinputData.setYearIr(cancelPercent(dayInterest));
				planinputData.setRepaymentType(jsdoutdata.getRepaymentTypes()
						.get(lastRembursementPosition).getShowCode());
				planinputData.setBorrowPeriod(jsdoutdata.getBorrowPeriods()
						.get(LasloantimePosition).getShowCode());
				planinputData.setServiceFeeScale(cancelPercent(serviceFeeScale));
				break;
			case "6":
				planinputData.setBorrowTypeFlag("wkx_month_xyd");
				planinputData.setYearIr(cancelPercent(dayInterest));
				planinputData.setRepaymentType(wkxoutdata.getRepaymentTypeMaps()
						.get(lastRembursementPosition).getShowCode());
				planinputData.setBorrowPeriod(wkxoutdata.getBorrowPeriodMaps()
						.get(LasloantimePosition).getShowCode());
				planinputData.setServiceFeeScale(cancelPercent(serviceFeeScale));
				break;
			case "7":
				break;
			}

			// params[0] is the kind-"3"/"7" amount field and params[1] the shared amount field,
			// matching the order every caller passes.
			if (loanType.equals("3")||loanType.equals("7")) {
				planinputData.setLoanFunds(params[0]);
			} else {
				planinputData.setLoanFunds(params[1]);
			}
			String resultString = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, planinputData);
			return resultString;
		}

		@Override
		protected void onPostExecute(String result) {
			// On retCode "0", the repayment figure of the first plan entry is shown; a reply with
			// no entries leaves the text as it was.
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						GetPlanOutputData outputdata = mapper.readValue(result,
								GetPlanOutputData.class);
						// The reply is mapped as a whole, not only its data node.
						if (outputdata != null && outputdata.getData().size() > 0) {
							TextView tv_myyhke = (TextView) LoanBasicInfoActivity.this
									.findViewById(R.id.tv_myyhke);
							tv_myyhke.setText(outputdata.getData().get(0).getYhkeze());

						}
					}else {
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e("借款", e.getMessage());
				}
				super.onPostExecute(result);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

	/**
	 * 获取城市列表异步
	 * 
	 */
	private class GetCityInfoTask extends AsyncTask<String, Integer, String> {

		/**
		 * Shown when the city request fails or returns an error code.
		 */
		private final String failMsg = "请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			// Sends the province code chosen in the flag-13 spinner.
			ToCityintputData cityinputData = new ToCityintputData();
			String method = "getCityList";
			cityinputData.setDicPcode(provinceCode);
			String resultString = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, cityinputData);
			return resultString;
		}

		@Override
		protected void onPostExecute(String result) {
			// Starts as an empty instance, so the city spinner is refilled even when the request
			// or parsing failed.
			ToCityoutputData toCityoutputData = new ToCityoutputData();
			super.onPostExecute(result);
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							toCityoutputData = mapper.readValue(data.toString(),
									ToCityoutputData.class);
						}
					} else {
						MToast.makeShortToast(failMsg);
					}
				} catch (Exception e) {
					LogUtil.e("借款", e.getMessage());
					MToast.makeShortToast(failMsg);
				}
				// Refilled with flag 14, so choosing a city stores its code in WKXInput.
				if (toCityoutputData != null) {
					getSpinnerItem_2(sp_hj_city, toCityoutputData.getCityList(),
							14);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * 按城市名字查找城市在列表中的位置
	 * 
	 * @param str
	 *            城市名字
	 * @param listDict
	 *            city数据
	 * @return int position 城市的位置，未找到时为0
	 */
	private int setDefaultCity(String str, ArrayList<ExtraData> listDict) {
		// Returns the row of the first entry whose name contains str, or 0 when none does.
		int position = 0;
		for (int i = 0; i < listDict.size(); i++) {
			if (listDict.get(i).getShowName().contains(str)) {
				position = i;
				break;
			}
		}
		return position;
	}

	private class ToJSDSubmitTask extends AsyncTask<String, Integer, String> {
		/**
		 * Shown when the submit request returns null.
		 */
		private final String failMsg = "申请失败,请稍后再试";
		@Override
		protected String doInBackground(String... params) {

			String method = "toJSDLoanInfoSubmit";
			// Fills the remaining JSD fields from the five submitted strings; the spinner choices
			// were stored earlier by the listener.
			JSDInput.setLoanAmount(params[0]);
			JSDInput.setLoanDetailInfo(params[1]);
			JSDInput.setLoanTitle(params[2]);
			JSDInput.setRwdApplyChannelCode(params[3]);
			JSDInput.setRwdStoreCode(params[4]);
			String resultString = HttpUtil.getHttpConnectUtil().getPostWayResult(
					method, JSDInput);
			return resultString;
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismisses the dialog shown by initInputData before handling the reply.
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						final JSONObject data = json.optJSONObject("data");
						if (data != null) {
							jsdOutputData = mapper.readValue(data.toString(), ToJSDOutputData.class);
						}
						// On success, opens ApplyLoanActivity with the new borrow id (empty when
						// none came back) and closes this screen.
						Intent intent = new Intent(mContext, ApplyLoanActivity.class);
						if (!StringUtil.isNull(jsdOutputData.getBorrowID())) {
							intent.putExtra("borrowID", jsdOutputData.getBorrowID());
						}else {
							intent.putExtra("borrowID", "");
						}
						// Kind "5" identifies itself to the next screen with borrow type "3" and
						// "jsd_day".
						intent.putExtra("borrowTypeFlag", "3");
						intent.putExtra("dtype", "jsd_day");
						intent.putExtra("loantype", loanType);
						startActivity(intent);
						finish();
					} else if ("1".equals(flag)) {
						MToast.makeShortToast(json.optString("retMsg"));
					}

				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	// 调用wkx费用计算接口
	private class GetWkxOtherDataSys extends
			AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// Asks countWkxCharges for the charges of one period, package and model.
			GetWkxChargesInput InputData = new GetWkxChargesInput();

			// Parameters are expected in the order period, package, model, as GetWkxCharges passes
			// them.
			InputData.setBorrowPeriod(params[0]);
			InputData.setPhoneCombo(params[1]);
			InputData.setPhoneType(params[2]);
			String method = "wkx/countWkxCharges";

			String resultString = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, InputData);
			return resultString;
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result != null && !result.equals("")) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONObject jsonData = jsonObject.getJSONObject("data");
					String loanAmount = jsonData.getString("loanAmount");
					String monthReturn = jsonData.getString("monthReturn");
					String monthSays = jsonData.getString("monthSays");
					String packageMonthlyFee = jsonData
							.getString("packageMonthlyFee");
					// Kept for the tv_6szxyh link, which shows it in ShowContract.
					if (jsonData.has("discountDesc")) {
						discountDesc = jsonData.getString("discountDesc");
					}
					// The four charge texts pass through StringUtil.HasChinase before they are
					// shown.
					tv_wkx_ygje.setText(StringUtil.HasChinase(monthReturn));
					tv_wkx_fysjhf.setText(StringUtil.HasChinase(monthSays));
					tv_wkx_tcyf.setText(StringUtil
							.HasChinase(packageMonthlyFee));
					tv_wkx_dkje.setText(StringUtil.HasChinase(loanAmount));

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
		}

	}

	// 获取业务信息并刷新界面
	private class GetGkx0To4Info extends
			AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// Sends the merchant code and the current UserType crowd to getBusinesses and maps the
			// whole reply into LLG0To4outdata.
			GetLlg_Gkx_InfoInout InputData = new GetLlg_Gkx_InfoInout();
			InputData.setCoopBusinessVal(Gkxsksh);
			// The crowd is read when the task runs, so the identity chosen at that moment is the
			// one sent.
			InputData.setTheCrowdVal(UserType);
			String method = "getBusinesses";
			String resultString = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, InputData);
			return resultString;
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result != null && !result.equals("")) {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						// Replacing the data and rerunning initView rebuilds the kind-"3" period
						// spinner and the amount bounds for this merchant.
						LLG0To4outdata = mapper.readValue(result,
								GetLoanXLlgBorrowPeriodOutputData.class);
						if (LLG0To4outdata != null) {
							initView();
							
						}
					} else {
					    MToast.makeShortToast(json.getString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e("借款", e.getMessage());
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
		}

	}

	// 获取借款期限
	private class GetLlg0To4Info extends
			AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// Kind "7" sends only the merchant code to queryBorrowPeriod2, with no crowd.
			GetLlg_Gkx_InfoInout InputData = new GetLlg_Gkx_InfoInout();
			InputData.setCoopBusinessVal(Gkxsksh);
			String method = "queryBorrowPeriod2";
			String resultString = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, InputData);
			return resultString;
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result != null && !result.equals("")) {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						// initView for kind "7" takes only the bounds from this reply.
						LLG0To4outdata = mapper.readValue(result,
								GetLoanXLlgBorrowPeriodOutputData.class);
						if (LLG0To4outdata != null) {
							initView();
							
						}
					} else {
					    MToast.makeShortToast(json.getString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e("借款", e.getMessage());
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
		}

	}

	private class ToSXDSubmitTask extends AsyncTask<String, Integer, String> {

		/**
		 * Shown when the submit request returns null.
		 */
		private final String failMsg = "申请失败,请稍后再试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			final String method = "toSXDLoanInfoSubmit";

			// Fills the remaining SXD fields from the five submitted strings.
			SXDInput.setLoanAmount(params[0]);
			SXDInput.setLoanDetailInfo(params[1]);
			SXDInput.setLoanTitle(params[2]);

			SXDInput.setRwdApplyChannelCode(params[3]);
			SXDInput.setRwdStoreCode(params[4]);

			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					SXDInput);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					final String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject jsonObj = json.optJSONObject("data");
						if (jsonObj != null) {
							sxdOutputData = mapper.readValue(
									jsonObj.toString(), ToSXDOutputData.class);
						}
						Intent intent = new Intent(mContext,
								ApplyLoanActivity.class);
						// On success opens ApplyLoanActivity with borrow type "2" and "sxd_day",
						// then closes this screen.
						if (!StringUtil.isNull(sxdOutputData.getBorrowID())) {
							intent.putExtra("borrowID",
									sxdOutputData.getBorrowID());
						} else {
							intent.putExtra("borrowID", "");
						}

						intent.putExtra("borrowTypeFlag", "2");
						intent.putExtra("dtype", "sxd_day");

						intent.putExtra("loantype", loanType);

						startActivity(intent);

						finish();
					} else if ("1".equals(flag)) {
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}
		}

	}

	private class ToWKXSubmitTask extends AsyncTask<String, Integer, String> {

		/**
		 * Shown when the submit request returns null.
		 */
		private final String failMsg = "申请失败,请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			final String method = "saveWKXBorrow";
			WKXInput.setLoanFunds(params[0]);
			WKXInput.setBorrowTitle(params[1]);
			WKXInput.setRwdApplyChannelCode(params[2]);
			// The poundage is set here from params[3] and set again below from the same fetched
			// value.
			WKXInput.setPoundage(cancelPercent(params[3]));
			WKXInput.setSubscribePhoneNo(params[4]);
			WKXInput.setAddress(params[5]);
			WKXInput.setDetailNote(params[6]);
			// The old number is sent only for old users; new users send just the subscribed
			// number.
			if (isOldUser) {
				WKXInput.setOldPhoneNo(params[7]);
			}

			// The service fee, the yearly rate and the user and favour types come from fields set
			// by the spinner listener and NewOldUse, not from params.
			WKXInput.setPoundage(cancelPercent(wkxoutdata.getPoundage()));
			WKXInput.setServiceFeeScale(serviceFeeScale);

			WKXInput.setYearIr(cancelPercent(wkxoutdata.getInterestrate()));

			WKXInput.setUserType(userType);
			WKXInput.setFavorableType(favorableType);

			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					WKXInput);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();

			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					final String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = new ObjectMapper();
						JSONObject jsonObj = json.optJSONObject("data");
						if (jsonObj != null) {
							wkxOutputData = mapper.readValue(jsonObj
									.toString(), ToWKXOutputData.class);
						}

						Intent intent = new Intent(mContext,
								ApplyLoanActivity.class);
						if (!StringUtil.isNull(wkxOutputData.getBorrowID())) {
							intent.putExtra("borrowID",
									wkxOutputData.getBorrowID());
						} else {
							intent.putExtra("borrowID", "");
						}

						// The crowd code at the remembered crowd row is passed to the next screen
						// under the "isstudnet" key.
						intent.putExtra("isstudnet", (wkxoutdata
								.getOpenCrowdMaps().get(LastCrowd)).getShowCode());
						intent.putExtra("borrowTypeFlag", "gkx_month_xyd");
						intent.putExtra("dtype", "gkx_day");

						intent.putExtra("loantype", loanType);

						startActivity(intent);
						finish();
					} else if ("1".equals(flag)) {
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}

		}

	}

	private class ToLLGSubmitTask extends AsyncTask<String, Integer, String> {

		/**
		 * Shown when the submit request returns null.
		 */
		private final String failMsg = "申请失败,请稍后再试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			final String method = "toLLGLoanInfoSubmit";

			// Kind "7" sends its own amount field as the loan amount, the sales code and the
			// chosen period's service fee without percent sign.
			GKXInput.setLoanAmount(params[0]);
			GKXInput.setLoanDetailInfo(params[1]);
			GKXInput.setLoanTitle(params[2]);
			GKXInput.setSalesCode(params[3]);
			// serviceFeeScale was set when the period was chosen.
			GKXInput.setMonthlyManagementFee(cancelPercent(serviceFeeScale));

			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					GKXInput);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					final String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject jsonObj = json.optJSONObject("data");
						if (jsonObj != null) {
							gkxOutputData = mapper.readValue(
									jsonObj.toString(), ToGKXOutputData.class);
						}

						Intent intent = new Intent(mContext,
								ApplyLoanActivity.class);
						if (!StringUtil.isNull(gkxOutputData.getBorrowID())) {
							intent.putExtra("borrowID",
									gkxOutputData.getBorrowID());
						} else {
							intent.putExtra("borrowID", "");
						}

						// The crowd, the borrow type "zero_interest_xyd" and the merchant level go
						// to ApplyLoanActivity.
						intent.putExtra("isstudnet", UserType);
						intent.putExtra("borrowTypeFlag", "zero_interest_xyd");
						intent.putExtra("dtype", "gkx_day");
						intent.putExtra("loantype", loanType);
						intent.putExtra("GkxCoopBusinessLevel",
								GkxCoopBusinessLevel);
						startActivity(intent);
						finish();
					} else if ("1".equals(flag)) {
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}
		}
	}

	private class ToGKXSubmitTask extends AsyncTask<String, Integer, String> {

		/**
		 * Shown when the submit request returns null.
		 */
		private final String failMsg = "申请失败,请稍后再试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			final String method = "toGKXLoanInfoSubmit";

			// Kind "3" sends the computed loan amount, not the merchandise amount.
			GKXInput.setLoanAmount(params[0]);
			GKXInput.setLoanDetailInfo(params[1]);
			GKXInput.setLoanTitle(params[2]);
			GKXInput.setSalesCode(params[3]);
			// Uses the service fee of the chosen period, as the kind-"7" task does.
			GKXInput.setMonthlyManagementFee(cancelPercent(serviceFeeScale));

			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					GKXInput);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					final String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject jsonObj = json.optJSONObject("data");
						if (jsonObj != null) {
							gkxOutputData = mapper.readValue(
									jsonObj.toString(), ToGKXOutputData.class);
						}

						Intent intent = new Intent(mContext,
								ApplyLoanActivity.class);
						if (!StringUtil.isNull(gkxOutputData.getBorrowID())) {
							intent.putExtra("borrowID",
									gkxOutputData.getBorrowID());
						} else {
							intent.putExtra("borrowID", "");
						}

						intent.putExtra("isstudnet", UserType);
						intent.putExtra("borrowTypeFlag", "gkx_month_xyd");
						intent.putExtra("dtype", "gkx_day");
						intent.putExtra("loantype", loanType);
						startActivity(intent);
						finish();
					} else if ("1".equals(flag)) {
						
						MToast.makeShortToast(json.optString("retMsg"));

					}

				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}
		}
	}

	private class ToXXLSubmitTask extends AsyncTask<String, Integer, String> {

		/**
		 * Shown when the submit request returns null.
		 */
		private final String failMsg = "申请失败,请稍后再试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			final String method = "toXXLLoanInfoSubmit";

			XXLInput.setLoanAmount(params[0]);
			XXLInput.setLoanDetailInfo(params[1]);
			XXLInput.setLoanTitle(params[2]);
			XXLInput.setRwdApplyChannelCode(params[3]);
			XXLInput.setRwdStoreCode(params[4]);
			// The XXL request also carries the day rate without its percent sign.
			XXLInput.setInterestPerDay(cancelPercent(dayInterest));

			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					XXLInput);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					final String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject jsonObj = json.optJSONObject("data");
						if (jsonObj != null) {
							xxlOutputData = mapper.readValue(jsonObj
									.toString(), ToXXLOutputData.class);
						}
						Intent intent = new Intent(mContext,
								ApplyLoanActivity.class);
						if (!StringUtil.isNull(xxlOutputData.getBorrowID())) {
							intent.putExtra("borrowID",
									xxlOutputData.getBorrowID());
						} else {
							intent.putExtra("borrowID", "");
						}

						intent.putExtra("borrowTypeFlag", "1");
						intent.putExtra("dtype", "xxl_day");

						intent.putExtra("loantype", loanType);

						startActivity(intent);

						finish();
					} else if ("1".equals(flag)) {
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}
		}
	}

	private class ToQHBSubmitTask extends AsyncTask<String, Integer, String> {

		/**
		 * Shown when the submit request returns null.
		 */
		private final String failMsg = "申请失败,请稍后再试";

		/**
		 * This task shows the progress dialog unless one is already showing, and onPostExecute
		 * dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			if (mWaitDialog == null || !mWaitDialog.isDialogShowing()) {
				showDialog();
			}
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			final String method = "toQHBLoanInfoSubmit";

			// Fills the remaining QHB fields from the five submitted strings.
			QHBInput.setLoanAmount(params[0]);
			QHBInput.setLoanDetailInfo(params[1]);
			QHBInput.setLoanTitle(params[2]);
			QHBInput.setRwdApplyChannelCode(params[3]);
			QHBInput.setRwdStoreCode(params[4]);
			// The QHB request also carries the day rate without its percent sign.
			QHBInput.setInterestPerDay(cancelPercent(dayInterest));

			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					QHBInput);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					final String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject jsonObj = json.optJSONObject("data");
						if (jsonObj != null) {
							qhbOutputData = mapper.readValue(
									jsonObj.toString(), ToQHBOutputData.class);
						}
						Intent intent = new Intent(mContext,
								ApplyLoanActivity.class);
						if (!StringUtil.isNull(qhbOutputData.getBorrowID())) {
							intent.putExtra("borrowID",
									qhbOutputData.getBorrowID());
						} else {
							intent.putExtra("borrowID", "");
						}
						intent.putExtra("borrowTypeFlag", "1");
						intent.putExtra("dtype", "qhb_day");
						intent.putExtra("loantype", loanType);
						startActivity(intent);
						finish();
					} else if ("1".equals(flag)) {
						dismissDialog();
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}
		}
	}

	private class GetQHBTask extends AsyncTask<String, Integer, String> {
    		
    		/**
    		 * Shown for a null reply, an error code, or when no data could be parsed.
    		 */
    		private final String failMsg ="获取借贷简介信息失败,请稍后再试";
    		
    		
    		@Override
    		protected String doInBackground(String... params) {
    			
    			// The request carries only an empty input object; the server method name selects
    			// the kind.
    			GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
    			String method = "getQHBBorrowPeriod";
    			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
    		}
    		
    		@Override
    		protected void onPreExecute() {
    			showDialog();
    			super.onPreExecute();
    		}
    		
    		
    		
    		@Override
    		protected void onPostExecute(String result) {
    			
    		     
    			dismissDialog();
    			if(result == null)
    			{
    			    MToast.makeShortToast(failMsg);
    			}
    			else
    			{
    			    try
    			    {
        			    JSONObject json=new JSONObject(result);
        			    String flag = json.optString("retCode");
        			    if("0".equals(flag))
        			    {
                            ObjectMapper mapper = StringUtil.GetObjectMapper();
                            JSONObject data = json.optJSONObject("data");
                            if(data != null)
                            {
                                qhboutdata = mapper.readValue(data.toString(), GeQHBBorrowOutputData.class);
                            }
                            
        			    }else
        			    {
        			        MToast.makeShortToast(failMsg);
                        }
                    } catch (Exception e)
                    {
                        LogUtil.e("借款", e.getMessage());
                    }
    	             
    			    
    			    // initView runs only with parsed data; otherwise the spinners stay empty and a
    			    // toast is shown.
    			    if(qhboutdata != null)//数据有效
    			    {
    			        initView();
    			    }else
    			    {
    			        MToast.makeShortToast(failMsg);
                    }
    				super.onPostExecute(result);
    			}
    		}
    	}

    	private class GetXXLTask extends AsyncTask<String, Integer, String> {
    		
    		/**
    		 * Same flow as GetQHBTask, for kind "2" with getXXLBorrowPeriod.
    		 */
    		private final String failMsg ="获取借贷简介信息失败,请稍后再试";
    		
    		
    		@Override
    		protected String doInBackground(String... params) {
    			
    			GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
    			String method = "getXXLBorrowPeriod";
    			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
    		}
    		
    		@Override
    		protected void onPreExecute() {
    			showDialog();
    			super.onPreExecute();
    		}
    		
    		
    		
    		@Override
    		protected void onPostExecute(String result) {
    			
    		     
    			dismissDialog();
    			if(result == null)
    			{
    			    MToast.makeShortToast(failMsg);
    			}
    			else
    			{
    			    try
    			    {
        			    JSONObject json=new JSONObject(result);
        			    String flag = json.optString("retCode");
        			    if("0".equals(flag))
        			    {
        			        ObjectMapper mapper = StringUtil.GetObjectMapper();
    			            JSONObject data = json.optJSONObject("data");
    			            if(data != null)
    			            {
    			                xxloutdata = mapper.readValue(data.toString(), GetXXLBorrowOutputData.class);
    			            }
        			    }else
        			    {
        			        MToast.makeShortToast(failMsg);
                        }
    			    } catch (Exception e)
                    {
                        LogUtil.e("借款", e.getMessage());
                    }
    	             
    			    // initView runs only when XXL data was parsed.
    			    if(xxloutdata != null)//数据有效
    			    {
    			        initView();
    			    }else
    			    {
    			        MToast.makeShortToast(failMsg);
                    }
    				super.onPostExecute(result);
    			}
    		}
    	}

    	private class GetSXDTask extends AsyncTask<String, Integer, String> {
    		
    		/**
    		 * Same flow as GetQHBTask, for kind "4" with getSXDBorrowPeriod.
    		 */
    		private final String failMsg ="获取借贷简介信息失败,请稍后再试";
    		
    		
    		@Override
    		protected String doInBackground(String... params) {
    			
    			GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
    			String method = "getSXDBorrowPeriod";
    			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
    		}
    		
    		@Override
    		protected void onPreExecute() {
    			showDialog();
    			super.onPreExecute();
    		}
    		
    		
    		
    		@Override
    		protected void onPostExecute(String result) {
    			
    		     
    			dismissDialog();
    			if(result == null)
    			{
    			    MToast.makeShortToast(failMsg);
    			}
    			else
    			{
    			    try
    			    {
        			    JSONObject json=new JSONObject(result);
        			    String flag = json.optString("retCode");
        			    if("0".equals(flag))
        			    {
        			        ObjectMapper mapper = StringUtil.GetObjectMapper();
    			            JSONObject data = json.optJSONObject("data");
    			            if(data != null)
    			            {
    			                sxdoutdata = mapper.readValue(data.toString(), GetSXDBorrowOutputData.class);
    			            }
        			    }else
        			    {
        			        MToast.makeShortToast(failMsg);
                        }
    			    } catch (Exception e)
                    {
                        LogUtil.e("借款", e.getMessage());
                    }
    	             
    			    // initView runs only when SXD data was parsed.
    			    if(sxdoutdata != null)//数据有效
    			    {
    			        initView();
    			    }else
    			    {
    			        MToast.makeShortToast(failMsg);
                    }
    				super.onPostExecute(result);
    			}
    		}
    	}

    	private class GetJSDTask extends AsyncTask<String, Integer, String> {
    		
    		/**
    		 * Same flow as GetQHBTask, for kind "5" with getJSDBorrowPeriod.
    		 */
    		private final String failMsg ="获取借贷简介信息失败,请稍后再试";
    		
    		
    		@Override
    		protected String doInBackground(String... params) {
    			
    			GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
    			String method = "getJSDBorrowPeriod";
    			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
    		}
    		
    		@Override
    		protected void onPreExecute() {
    			showDialog();
    			super.onPreExecute();
    		}
    		
    		
    		
    		@Override
    		protected void onPostExecute(String result) {
    			
    		     
    			dismissDialog();
    			if(result == null)
    			{
    			    MToast.makeShortToast(failMsg);
    			}
    			else
    			{
    			    try
    			    {
        			    JSONObject json=new JSONObject(result);
        			    String flag = json.optString("retCode");
        			    if("0".equals(flag))
        			    {
        			        ObjectMapper mapper = StringUtil.GetObjectMapper();
                            JSONObject data = json.optJSONObject("data");
                            if(data != null)
                            {
                                jsdoutdata = mapper.readValue(data.toString(), GeJSDBorrowOutputData.class);
                            }
        			    }else
        			    {
        			        MToast.makeShortToast(failMsg);
                        }
    			    } catch (Exception e)
                    {
                        LogUtil.e("借款", e.getMessage());
                    }
    	             
    			    // initView runs only when JSD data was parsed.
    			    if(jsdoutdata != null)//数据有效
    			    {
    			        initView();
    			    }else
    			    {
    			        MToast.makeShortToast(failMsg);
                    }
    				super.onPostExecute(result);
    			}
    		}
    	}

    	private class GetGkxAllDataTask extends AsyncTask<String, Integer, String> {
            /**
             * The failure message is empty, so a null reply shows an empty toast.
             */
            private final String failMsg ="";
            
            @Override
            protected String doInBackground(String... params) {
                
                // params are the merchant code and then the crowd, as identityListener passes
                // them.
                GetGkxAllDataInputData inputData = new GetGkxAllDataInputData();
                inputData.setCoopBusinessVal(params[0]);
                inputData.setTheCrowdVal(params[1]);
                String method = "getBusinesses";
                return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
            }
            
            @Override
            protected void onPreExecute() {
                showDialog();
                super.onPreExecute();
            }
            
            @Override
            protected void onPostExecute(String result) {
                
                 
                dismissDialog();
                if(result == null)
                {
                    MToast.makeShortToast(failMsg);
                }
                else
                {
                    try
                    {
                        JSONObject json=new JSONObject(result);
                        String flag = json.optString("retCode");
                        if("0".equals(flag))
                        {
                            ObjectMapper mapper = StringUtil.GetObjectMapper();
                            // The whole reply is mapped, and its data list becomes the period
                            // spinner.
                            GkxOutputAllData = mapper.readValue(result, GetGkxAllDataOutputData.class);
                            
                        }else
                        {
                            MToast.makeShortToast(json.optString("retMsg"));
                        }
                    } catch (Exception e)
                    {
                        LogUtil.e("借款", e.getMessage());
                    }
                                    
                    if(GkxOutputAllData != null)//数据有效
                    {
                        // Each period becomes an ExtraData with code and show name and empty info;
                        // an empty list leaves only the placeholder and clears the stored period.
                        ArrayList<ExtraData> jkqx_list = new ArrayList<ExtraData>();
                        // getData() must be non-null here, and each item must be a
                        // GkxAllDataExtra, or reading it throws.
                        for(int i=0;i<GkxOutputAllData.getData().size();i++)
                        {
                            ExtraData etra = new ExtraData();
                           String jkqxCode= GkxOutputAllData.getData().get(i).getDictionaryCode();
                           String jkqxDictionaryShowname= GkxOutputAllData.getData().get(i).getDictionaryShowname();
                            etra.setShowCode(jkqxCode);
                            etra.setShowName(jkqxDictionaryShowname);
                            etra.setShowInfo("");
                            jkqx_list.add(etra);
                        }
                        if(jkqx_list.size() > 0)
                        {
                            getSpinnerItem(loanLife, jkqx_list, 1);
                        }else
                        {
                            List<ExtraData> list_null = new ArrayList<ExtraData>();
                            getSpinnerItem(loanLife, list_null, 1);
                            GKXInput.setBorrowPeriod("");//借款期限
                        }
                        // After the rebuild the remembered period row is lowered by one if it was
                        // above 0.
                        if(LasloantimePosition>0)
                        {
                            LasloantimePosition=LasloantimePosition-1;
                        }
                    }
                    super.onPostExecute(result);
                }
            }
        }

    	private class GetLlgDataTask extends AsyncTask<String, Integer, String> {
           
            /**
             * The failure message is empty, so a null reply shows an empty toast.
             */
            private final String failMsg ="";
            
            @Override
            protected String doInBackground(String... params) {
                
                // Needs inputData_llgall, which onCreate creates only for kind "7".
                inputData_llgall.setCoopBusinessVal(params[0]);
                String method = "queryBorrowPeriod";
                return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData_llgall);
            }
            
            @Override
            protected void onPreExecute() {
                showDialog();
                super.onPreExecute();
            }
            
            @Override
            protected void onPostExecute(String result) {
                
                 
                dismissDialog();
                if(result == null)
                {
                    MToast.makeShortToast(failMsg);
                }
                else
                {
                    try
                    {
                        JSONObject json=new JSONObject(result);
                        String flag = json.optString("retCode");
                        if("0".equals(flag))
                        {
                            ObjectMapper mapper = StringUtil.GetObjectMapper();
                            // Fills the same GkxOutputAllData and period spinner as
                            // GetGkxAllDataTask, from the queryBorrowPeriod reply.
                            GkxOutputAllData = mapper.readValue(result, GetGkxAllDataOutputData.class);
                            
                        }else
                        {
                            MToast.makeShortToast(json.optString("retMsg"));
                        }
                    } catch (Exception e)
                    {
                        LogUtil.e("借款", e.getMessage());
                    }
                                    
                    if(GkxOutputAllData != null)//数据有效
                    {
                        ArrayList<ExtraData> jkqx_list = new ArrayList<ExtraData>();
                        for(int i=0;i<GkxOutputAllData.getData().size();i++)
                        {
                            ExtraData etra = new ExtraData();
                           String jkqxCode= GkxOutputAllData.getData().get(i).getDictionaryCode();
                           String jkqxDictionaryShowname= GkxOutputAllData.getData().get(i).getDictionaryShowname();
                            etra.setShowCode(jkqxCode);
                            etra.setShowName(jkqxDictionaryShowname);
                            etra.setShowInfo("");
                            jkqx_list.add(etra);
                        }
                        if(jkqx_list.size() > 0)
                        {
                            getSpinnerItem(loanLife, jkqx_list, 1);
                        }else
                        {
                            List<ExtraData> list_null = new ArrayList<ExtraData>();
                            getSpinnerItem(loanLife, list_null, 1);
                            GKXInput.setBorrowPeriod("");//借款期限
                        }
                        if(LasloantimePosition>0)
                        {
                            LasloantimePosition=LasloantimePosition-1;
                        }
                    }
                    super.onPostExecute(result);
                }
            }
    	}

    	/**
    	 * Fetches the kind-"6" data and, once it is parsed, hands it to initView, which sets up
    	 * the whole WKX form.
    	 */
    	private class GetWkxDetailSys extends AsyncTask<String, Integer, String> {
        		
        		
        		
        		@Override
        		protected String doInBackground(String... params) {
        			
        			// The request is an empty input object sent to getCheckNewsMethod.
        			GetMyrwtDetail_syqxInput inputData = new GetMyrwtDetail_syqxInput();
        			String method = "getCheckNewsMethod";
        			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        		}
        		
        		@Override
        		protected void onPreExecute() {
        		    showDialog();
        		}
        		
        		
        		   @Override
        		    protected void onCancelled() {
        		        dismissDialog();
        		        super.onCancelled();
        		    }
        		
        		@Override
        		protected void onPostExecute(String result) {
        			
        		     
        		    dismissDialog();
        		    if(result == null)
        		    {
        		        // A null reply ends here with no message; the dialog has already been
        		        // dismissed.
        		        return;
        		    }
        			try {
        				JSONObject json = new JSONObject(result);
        				ObjectMapper mapper = StringUtil.GetObjectMapper();
        				String flag = json.optString("retCode");
        				if("0".equals(flag))
        				{
        					JSONObject data = json.optJSONObject("data");
        					if(data != null)
        					{
        						wkxoutdata = mapper.readValue(data.toString(), GeWKXBorrowOutputData.class);
        					}
        				}else
        				{
        					MToast.makeShortToast(json.optString("retMsg"));
        				}
        				
        			} catch (JSONException e) {
        					e.printStackTrace();
        			} catch (JsonParseException e) {
        				LogUtil.e("JsonParseException", e.getMessage());
        			}catch (JsonMappingException e) {
        				LogUtil.e("JsonMappingException", e.getMessage());
        			}catch (IOException e) {
        				LogUtil.e("IOException", e.getMessage());
        			}
        			// initView runs only when WKX data was parsed; otherwise the kind-"6" spinners
        			// stay unfilled.
        			if(wkxoutdata != null)
        			{
        				initView();
        			}
        		}
        	}
}
