package com.ixlavik.yasinP2P.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetLlgALLDataInputData;
import com.ixlavik.yasinP2P.view.OnChangedListener;
import com.ixlavik.yasinP2P.view.SlipButton;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Loan application form whose visible sections, amount hints and loading task depend on the
 * "loanType" extra ("1" to "7"). It handles its own button clicks and slip-button changes.
 */
public class LoanBasicInfoActivity extends BaseActivity implements
		OnChangedListener, View.OnClickListener {

	private String loanType;
	/**
	 * 标题
	 */
	private EditText mLoanTitle;
	/**
	 * 管理费
	 */
	private TextView management_cost;
	/**
	 * 日综合服务费率
	 */
	private TextView day_interest;
	/**
	 * 收取方式
	 */
	private LinearLayout managementCost;
	/**
	 * 还款方式spinner
	 */
	private Spinner repaymentTypeSpinner;
	/**
	 * 担保方式spinner
	 */
	private Spinner guaranteeSpinner;
	/**
	 * 店铺码
	 */
	private EditText storeCodeNewText;
	/**
	 * 银行卡详情
	 */
	private LinearLayout cardInfo;
	/**
	 * 手续费率
	 */
	private TextView poundage;
	/**
	 * 借款描述
	 */
	private EditText mLoanDetails;
	/**
	 * 银行卡扣款
	 */
	private LinearLayout bankDeduct;
	/**
	 * 担保方式
	 */
	private LinearLayout guarantee;
	/**
	 * 日综合服务费文本
	 */
	private TextView day_interest_text;
	/**
	 * 渠道码
	 */
	private EditText rwdApplyChannelCode;
	/*
	 * 借款金额确认提示框
	 */
	private AlertDialog.Builder diloag;

	private AlertDialog.Builder builder;

	private TextView tv_htnr;
	/**
	 * Mirrors the agreement checkbox, so it stays false until the user ticks it.
	 */
	private boolean isread = false;

	private String[] loan_type = { "", "loan.xzd", "loan.xzd",
			"loan.gkx_month_xyd", "loan.xyd", "loan.dyd",
			"loan.wkx_month_xyd", "loan.zero_interest_xyd" };

	/**
	 * Starts false and is set to true only by the confirm dialog that is built for type 3.
	 */
	private boolean isShureKTF = false;

	GetLlgALLDataInputData inputData_llgall;

	@ViewInject(R.id.rg_chooseuser)
	private RadioGroup rg_chooseuser;

	@ViewInject(R.id.ed_gkx_jkje)
	private EditText ed_gkx_jkje;
	@ViewInject(R.id.ed_gkx_spje)
	private EditText ed_gkx_spje;
	@ViewInject(R.id.loan_money)
	private EditText ed_loan_money;
	@ViewInject(R.id.ll_gkx_jkje)
	private LinearLayout ll_gkx_jkje;
	@ViewInject(R.id.ll_gkx_sksh)
	private LinearLayout ll_gkx_sksh;
	@ViewInject(R.id.ll_gkx_spje)
	private LinearLayout ll_gkx_spje;
	@ViewInject(R.id.ll_gkx_zxrydm)
	private LinearLayout ll_gkx_zxrydm;
	@ViewInject(R.id.ll_loan_jkyt)
	private LinearLayout ll_loan_jkyt;
	@ViewInject(R.id.loan_wkx_shdz)
	private EditText loan_wkx_shdz;
	@ViewInject(R.id.tv_gkx_loanmoneny_shure)
	private TextView tv_gkx_loanmoneny_shure;
	@ViewInject(R.id.tv_loan_gkx_sksh)
	private TextView tv_loan_gkx_sksh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before any @ViewInject field is used. The listeners attached to
		// loan_wkx_shdz and rg_chooseuser just below would otherwise hit null fields.
		ViewUtils.inject(this);
		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry extras with a "loanType" key. A missing bundle, or
		// switching on a null loanType, throws NullPointerException.
		loanType = bundle.getString("loanType");
		String title = bundle.getString("title");
		String subject = title;
		// If "title" is absent, Java string concatenation produces "null借款基本信息".
		super.setPageTitle(subject + "借款基本信息");
		loan_wkx_shdz.addTextChangedListener(shdzTwatcher);
		rg_chooseuser.setOnCheckedChangeListener(chooseUserListener);

		((CheckBox) findViewById(R.id.checkbox_isread))
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// This keeps isread in step with every toggle, including unticking.
						isread = isChecked;
					}
				});
		/*
		 * 借款合同内容
		 */
		tv_htnr = (TextView) findViewById(R.id.tv_jkht);
		// Clicks on the contract text go to this activity's onClick, along with the next-step,
		// repayment-plan and other buttons registered with this.
		tv_htnr.setOnClickListener(this);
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
		// The listener is registered before setChecked(true), so it is already attached when the
		// initial state is set.
		myBtn.SetOnChangedListener("", this);
		myBtn.setChecked(true);

		bankDeduct = ((LinearLayout) findViewById(R.id.bank_deduct));
		storeCodeNewText = ((EditText) findViewById(R.id.store_code_new));

		guarantee = ((LinearLayout) findViewById(R.id.guarantee));
		guaranteeSpinner = ((Spinner) findViewById(R.id.guarantee_type));
		ed_loan_money.addTextChangedListener(LoanMoneyChangerT);

		// 按借款类型调整界面
		switch (loanType) {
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
			// Confirming here is the only place that sets isShureKTF to true, and it also marks
			// the button as "已确认". It clears focus on ed_gkx_spje first.
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					ed_gkx_spje.clearFocus();
					isShureKTF = true;
					tv_gkx_loanmoneny_shure.setBackgroundResource(R.drawable.yuanjiao_glary);
					tv_gkx_loanmoneny_shure.setText("已确认");	
				}
			});
			tv_gkx_loanmoneny_shure.setOnClickListener(this);
			// Types 3 and 7 both watch ed_gkx_spje with the same watcher. In type 7, the label of
			// that row is changed to "借款金额".
			ed_gkx_spje.addTextChangedListener(GkxCoopMoneyChangerT);
			ll_gkx_spje.setVisibility(View.VISIBLE);
			ll_gkx_jkje.setVisibility(View.VISIBLE);
			// This disables the row container ll_gkx_jkje itself while keeping it visible.
			ll_gkx_jkje.setEnabled(false);

			findViewById(R.id.ll_wkx_jkje).setVisibility(View.GONE);
			// In types 3 and 7, ed_loan_money is not user-editable. The amount is entered through
			// the gkx fields instead.
			ed_loan_money.setEnabled(false);

			// This must run after the type-specific setup above, because it resets ed_gkx_jkje's
			// hint to "" and ed_loan_money's hint to "1000~10000元". In type 7, the hint set on
			// ed_gkx_jkje earlier in this case is therefore replaced.
			initGkxAndLlgUi();

			GkxAndLlg0To4Level();
			break;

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

		case "7":
			((TextView) findViewById(R.id.tv_gkx_spje_name)).setText("借款金额");
			ed_gkx_jkje.setHint("请输入接口金额");
			ll_gkx_jkje.setVisibility(View.GONE);
			ed_gkx_spje.addTextChangedListener(GkxCoopMoneyChangerT);
			ll_gkx_spje.setVisibility(View.VISIBLE);
			findViewById(R.id.ll_wkx_jkje).setVisibility(View.GONE);
			ed_loan_money.setEnabled(false);
			initGkxAndLlgUi();

			// inputData_llgall is created only for type 7. For every other type it stays null.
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
		// Removing the background makes ed_gkx_jkje look like a plain text value instead of an
		// input box.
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
		tv_loan_gkx_sksh.setOnClickListener(this);
	}
}
