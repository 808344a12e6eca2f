package com.ixlavik.yasinP2P.activity;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetGkxAllDataOutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetLlgALLDataInputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXOutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXinputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.GeJSDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.ToJSDOutputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.ToJSDinputData;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLoanXLlgBorrowPeriodOutputData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GeQHBBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.ToQHBOutputData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.ToQHBinputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.GetSXDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.ToSXDOutputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.ToSXDinputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.GeWKXBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.ToWKXOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.ToWKXinputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.GetXXLBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.ToXXLOutputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.ToXXLinputData;
import com.ixlavik.yasinP2P.entity.toLoanApply.ToLoanApplyInputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.OnChangedListener;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LoanBasicInfoActivity extends BaseActivity implements
		OnChangedListener, View.OnClickListener {
	private TextView day_interest_text;
	@ViewInject(R.id.loan_money)
	private EditText ed_loan_money;// 金额
	/**
	 * Injected from the same view id as ed_loan_money, so both fields refer to one EditText and
	 * either can be read.
	 */
	@ViewInject(R.id.loan_money)
	private EditText mLoanMoney;
	private TextView day_interest;
	private EditText mLoanTitle;// 标题
	private EditText mLoanDetails;// 借款详情
	@ViewInject(R.id.loan_use)
	private Spinner loanUse;// 借款用途
	@ViewInject(R.id.loan_life)
	private Spinner loanLife;

	private Spinner repaymentTypeSpinner;
	private AlertDialog.Builder builder;
	
	private AlertDialog.Builder diloag;

	private EditText rwdApplyChannelCode;
	private TextView poundage;// 手续费
	private TextView management_cost;// 管理费
	@ViewInject(R.id.open_group_spinner)
	private Spinner openGroupSpinner;// 是否公开

	private EditText storeCodeNewText;
	private String dayInterest = "";// 日利率

	private GeQHBBorrowOutputData qhboutdata = null;// QHB 借款期限

	private GetXXLBorrowOutputData xxloutdata = null;// XXL 借款期限

	private GetSXDBorrowOutputData sxdoutdata = null;// SXD 借款期限

	private GeJSDBorrowOutputData jsdoutdata = null;// JSD 借款期限

	private GeWKXBorrowOutputData wkxoutdata = null;// WKX 借款期限

	private ToXXLinputData XXLInput = new ToXXLinputData();// XXL 的放款方式借款期限利率等

	private ToSXDinputData SXDInput = new ToSXDinputData();// SXD 的放款方式借款期限利率等

	private ToQHBinputData QHBInput = new ToQHBinputData();// QHB 的放款方式借款期限利率等

	private ToGKXinputData GKXInput = new ToGKXinputData();// GKX 的放款方式借款期限利率等

	private ToWKXinputData WKXInput = new ToWKXinputData();// WKX 的放款方式借款期限利率等

	private GetLoanXLlgBorrowPeriodOutputData LLG0To4outdata = new GetLoanXLlgBorrowPeriodOutputData();
	/** JSD 输入数据 */
	private ToJSDinputData JSDInput = new ToJSDinputData();

	private final ToLoanApplyInputData inputData = new ToLoanApplyInputData();

	GetLlgALLDataInputData inputData_llgall;

	/** GKX 全部数据 */
	private GetGkxAllDataOutputData GkxOutputAllData;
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
	private String wkx_dhlx;
	/** 借款期限 */
	private String wkx_jkqx;
	/** 还款方式的手续费 */
	private String serviceFeeScale;
	/** 禮券資訊 */
	private String favorableType;
	/** 禮券資訊說明 */
	private String discountDesc;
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
	private TextView tv_htnr;
	@ViewInject(R.id.ll_6syhxz)
	private LinearLayout ll_6syhxz;
	/** 用来记录现在选择的省份 */
	private String provinceCode;
	/** 省份列表 */
	@ViewInject(R.id.sp_wkx_sksh)
	private Spinner sp_wkx_sksh;
	@ViewInject(R.id.sp_hj_area)
	private Spinner sp_hj_area;

	@ViewInject(R.id.sp_hj_city)
	private Spinner sp_hj_city;
	@ViewInject(R.id.loan_wkx_tczf)
	private Spinner loan_wkx_tczf;
	@ViewInject(R.id.loan_wkx_sjjx)
	private Spinner loan_wkx_sjjx;
	@ViewInject(R.id.loan_wkx_sjys)
	private Spinner loan_wkx_sjys;
	@ViewInject(R.id.loan_wkx_sjpp)
	private Spinner loan_wkx_sjpp;
	@ViewInject(R.id.ll_chooseuser)
	private LinearLayout ll_chooseuser;
	@ViewInject(R.id.ll_gkx_spje)
	private LinearLayout ll_gkx_spje;
	@ViewInject(R.id.ll_gkx_jkje)
	private LinearLayout ll_gkx_jkje;
	@ViewInject(R.id.tv_gkx_loanmoneny_shure)
	private TextView tv_gkx_loanmoneny_shure;
	@ViewInject(R.id.ll_wkx_xzhm)
	private LinearLayout ll_wkx_xzhm;

	@ViewInject(R.id.ll_loan_jkyt)
	private LinearLayout ll_loan_jkyt;//借款用途

	@ViewInject(R.id.ll_gkx_zxrydm)
	private LinearLayout ll_gkx_zxrydm;
	@ViewInject(R.id.edt_zxrydm)
	private EditText edt_gkx_zxrydm;

	private int NowChooseThelphoneType;
	private boolean isread = false;
	@ViewInject(R.id.ed_gkx_spje)
	private EditText ed_gkx_spje;
	@ViewInject(R.id.ed_gkx_jkje)
	private EditText ed_gkx_jkje;

	@ViewInject(R.id.ll_gkx_sksh)
	private LinearLayout ll_gkx_sksh;
	@ViewInject(R.id.tv_loan_gkx_sksh)
	private TextView tv_loan_gkx_sksh;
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
	@ViewInject(R.id.tv_wkx_xhhm)
	private EditText tv_wkx_xhhm;
	@ViewInject(R.id.loan_wkx_shdz)
	private EditText loan_wkx_shdz;
	@ViewInject(R.id.tv_loan_basic_xyscdzl)
	private TextView tv_loan_basic_xyscdzl;

	/**
	 * An empty string marks that no value has been chosen yet. The identity listener tests for it.
	 */
	private String Gkxsksh = "";
	private String GkxtheCrowdVal = "";

	private boolean isOldUser = false;

	private String loanType;
	/**
	 * Index 0 is empty, and indexes 1 and 2 map to the same key.
	 */
	private String[] loan_type = { "", "loan.xzd", "loan.xzd",
			"loan.gkx_month_xyd", "loan.xyd", "loan.dyd",
			"loan.wkx_month_xyd", "loan.zero_interest_xyd" };
	private String userType;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_basic_info;
	}

	@ViewInject(R.id.rg_chooseuser)
	private RadioGroup rg_chooseuser;
	private RadioGroup.OnCheckedChangeListener identityListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
			int position = 0;
			int count = radioGroup.getChildCount();
			// Every child must be a RadioButton or the cast fails. If none is checked, position
			// stays 0 and the crowd becomes 1.
			for (int size = 0; size < count; size++) {
				RadioButton rbb = (RadioButton) radioGroup.getChildAt(size);
				if (rbb.isChecked()) {
					position = size;
				}
			}
			// The checked index is turned into a 1-based crowd value, so the first button gives
			// "1".
			int Whitch = position + 1;
			UserType = Whitch + "";
			// 借款申请输入数据贷款类目
			GKXInput.setOpenCrowd(Whitch + "");

			// loanType must already be set, since equals is called on it. The refetch is skipped
			// until a value for Gkxsksh has been chosen.
			if (!Gkxsksh.equals("")) {
				if (loanType.equals("3")) {
					new GetGkxAllDataTask().execute(Gkxsksh,
							UserType);
				}

			}
		}
	};
	private String phoneJxInfo;
	private String phonezflxInfo;
	/**
	 * Defaults to "1", matching the first identity button, until the listener runs.
	 */
	private String UserType = "1";

	/** 新老用户选择Listener */
	private RadioGroup.OnCheckedChangeListener chooseUserListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int position = 0;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton rbb = (RadioButton) group.getChildAt(i);
				if (rbb.isChecked()) {
					position = i;
				}
			}
			// The first button means a new user (userType "1") and the number field is locked. Any
			// other button means an existing user (userType "2") with the number entered by hand.
			// Both paths clear the previous number.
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
	 * Remembered positions let a spinner change be compared with the previous choice.
	 */
	private int lastRembursementPosition = 0;// 上次选择的还款方式位置
	private int LasloantimePosition = 0;// 上次选择的借款期限位置
	private int LastCrowd = 0;

	/**
	 * Upper bound for the title length, enforced in afterTextChanged.
	 */
	int mMaxLenth = 20;// 输入框可以输入的最大长度
	/**
	 * 标题長度text
	 */
	TextWatcher LoanTitleChangerT = new TextWatcher() {// 阻止输入非法字符
		private int cou = 0;
		int selectionEnd = 0;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			cou = before + count;
			String editable = mLoanTitle.getText().toString();
			String str = stringFilter(editable.toString());// 过滤非法字符
			// setText re-enters this watcher; the comparison ends the recursion because the second
			// pass finds nothing left to filter.
			if (!editable.equals(str)) {
				mLoanTitle.setText(str);
			}

			// Replacing the text resets the cursor, so it is moved back to the end before later
			// input arrives.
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
				// Deletes from the limit to the cursor. With 23 characters and the cursor at the
				// end, characters 20 to 22 are removed and the title stays at 20.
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
		int selectionEnd = 0;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			String editable = ed_gkx_spje.getText().toString().trim();
			selectionEnd = 0;
			// Both values go through Integer.parseInt, so this relies on the field and the quotas
			// holding plain decimal integers within int range. Otherwise it throws.
			if (!editable.equals("") && !highestQuota.equals("")) {
				if (Integer.parseInt(editable) > Integer.parseInt(highestQuota)) {// 大于最高了
					MToast.makeShortToast("借款金额需大于等于"
							+ Integer.parseInt(lowestQuota) + "且小于等于"
							+ Integer.parseInt(highestQuota));
					// A non-zero value tells afterTextChanged to drop the character just typed.
					// With a quota of 50000, typing a sixth digit after 50000 shows the toast and
					// removes that digit.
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
			if (selectionEnd != 0) {
				int selectionEndd = ed_gkx_spje.getSelectionEnd();
				// Removes the character before the cursor, which is the new one when typing at the
				// end.
				s.delete(selectionEndd - 1, selectionEndd);// 根据起始位置指定删除
			} else {
				if (loanType.equals("7")) {
					if (s.length() == 0) {
						((TextView) findViewById(R.id.tv_myyhke)).setText("0");

					}

					if (LLG0To4outdata != null
							&& LLG0To4outdata.getData() != null) {
						// Monthly repayment is requested only once period data has loaded and a
						// period other than position 0 is chosen.
						if (LasloantimePosition > 0) {
							if (isPassperMonthyMoney(loanType)) {
								new GetperMonthRepaymentTask().execute(
										ed_gkx_spje.getText().toString(),
										ed_loan_money.getText().toString());
							}
						}
					}
				} else if (loanType.equals("3")) {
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
			// Every edit starts a new task, so several requests can be in flight while the user
			// types.
			if (isPassperMonthyMoney(loanType)) {// 按月還款

				new GetperMonthRepaymentTask().execute(ed_gkx_jkje.getText()
						.toString(), ed_loan_money.getText().toString());
			} else {
				((TextView) findViewById(R.id.tv_myyhke)).setText("");
			}
		}
	};
	private boolean isShureKTF = false;
	private String NowKTF = "";

	// 实时过滤非法字符
	TextWatcher shdzTwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Same filtering and cursor handling as the title watcher, without a length limit.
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

}
