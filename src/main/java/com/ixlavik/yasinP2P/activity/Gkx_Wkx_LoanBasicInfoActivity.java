/*
 * Collects the basic details of a loan application for loan types "3" and "7": receiving merchant,
 * customer type, installment term and goods amount. It then submits them and moves on to the next
 * form. onCreate starts a period request whose result fills OutputGkx, the customer-type spinner
 * and, when a borrowId came in, the previously saved values. Choosing a merchant in
 * GkxcoopBusinessActivity returns result code 102, which fetches that merchant's term list and
 * quota range into LLG0To4outdata. Spinner selections, the merchant code and the submit tasks all
 * write into the single shared GKXInput request. The next button validates with CheckFlied and the
 * agreement checkbox, then posts GKXInput.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GeGKXBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXOutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXinputData;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLlg_Gkx_InfoInout;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLoanXLlgBorrowPeriodOutputData;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.Llg_Gkx_borrowPeriods;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GetQHBBowPeriodInputData;
import com.ixlavik.yasinP2P.entity.getRegist.GetusuallyPdfInpute;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Activity hosting the whole form; it is its own click listener, so the next button, contract
 * link, merchant row and repayment-plan icon all route through onClick.
 */
public class Gkx_Wkx_LoanBasicInfoActivity extends BaseActivity implements View.OnClickListener {
	private String loanType;
	/**
	 * Code of the chosen receiving merchant; while it is empty, submission is refused and no term
	 * list is requested.
	 */
	private String Gkxsksh = "";
	private EditText  ed_spje;
	/**
	 * One request object filled step by step by onActivityResult, FillData and the spinner
	 * listener, and posted by both submit tasks.
	 */
	private ToGKXinputData GKXInput = new ToGKXinputData();
	/**
	 * Code of the chosen customer type, "" while the placeholder row is selected; "2" sends the
	 * user to the in-school activity after a successful submit.
	 */
	private String UserType = "";
	private TextView tv_merchant;
	private Spinner sp_loan_crowd, sp_loan_expires;
	/**
	 * Quota bounds are kept as strings and parsed with Integer.parseInt on each check; both start
	 * at "0", so until term data arrives any nonzero amount fails the range check.
	 */
	private String lowestQuota = "0";
	private String highestQuota = "0";
	private WaitDialog mWaitDialog;
	/**
	 * Parsed result of the initial period request; its period list is used for rates only while
	 * editing an existing borrowId and before any merchant-specific term list has been loaded.
	 */
	private GeGKXBorrowOutputData OutputGkx;
	/**
	 * Service fee value of the selected term, set in the term spinner listener and later forwarded
	 * to the repayment schedule.
	 */
	private String serviceFeeScale;
	/**
	 * Spinner position of the selected term, used directly as an index into the active
	 * borrowPeriods list; position 0 is the placeholder row.
	 */
	private int LasloantimePosition = 0;
	/**
	 * Term list and quota range for the chosen merchant; once set, it takes precedence over
	 * OutputGkx wherever both are consulted.
	 */
	private GetLoanXLlgBorrowPeriodOutputData LLG0To4outdata;
	private String borrowId;
	/**
	 * Lets the first customer-type selection while editing pass without re-fetching terms, so the
	 * saved term list filled by FillData is not replaced at start-up.
	 */
	private boolean isFrist = true;
	/**
	 * Contract type per loan type, indexed by Integer.parseInt(loanType): "3" gives
	 * "loan.gkx_month_xyd" and "7" gives "loan.zero_interest_xyd".
	 */
	private String[] loan_type = {"", "loan.xzd", "loan.xzd", "loan.gkx_month_xyd", "loan.xyd", "loan.dyd", "loan.wkx_month_xyd", "loan.zero_interest_xyd"};
	/**
	 * Mirrors the agreement checkbox; it is checked on the next button after the field validation.
	 */
	private boolean isread = false;

	@Override
	public void dismissDialog() {
		// Guards against a dialog that was never created or is already closed, since several tasks
		// call this in onPostExecute and onCancelled.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_basic_gkxandllg;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_basic_gkxandllg);
		super.setPageTitle(getIntent().getStringExtra("title"));
		// initView must run first, because the request callbacks read loanType and fill the
		// spinners it looks up.
		initView();
		requestData();
	}

	private void initView() {
		loanType = getIntent().getExtras().getString("loanType");
		borrowId = getIntent().getStringExtra("borrowID");
		RelativeLayout rela_sksh = (RelativeLayout) findViewById(R.id.rela_sksh);
		rela_sksh.setOnClickListener(this);
		tv_merchant = (TextView) findViewById(R.id.tv_merchant);
		sp_loan_crowd = (Spinner) findViewById(R.id.loan_crowd);
		sp_loan_expires = (Spinner) findViewById(R.id.loan_loan_expires);
		ed_spje = (EditText) findViewById(R.id.ed_spje);
		// The watcher removes a typed digit whenever the amount would exceed highestQuota.
		ed_spje.addTextChangedListener(GkxCoopMoneyChangerT);
		findViewById(R.id.info_input_next).setOnClickListener(this);
		findViewById(R.id.tv_jkht).setOnClickListener(this);
		CheckBox checkbox_isread = (CheckBox) findViewById(R.id.checkbox_isread);
		findViewById(R.id.iv_repayment_plan).setOnClickListener(this);
		checkbox_isread.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isread = isChecked;
			}
		});
		String ht_content = "我已阅读并同意《借款合同》的内容";
		// Colours only the 《…》 part of the agreement text, which is also the tappable contract
		// link.
		SetTextColor(ht_content);
	}

	private void requestData() {
		// Only "7" and "3" start a request; any other loan type leaves both spinners without
		// adapters.
		switch (loanType) {
			case "7":
				new GetLLGTask().execute();
				break;
			case "3":
				new GetGKXTask().execute();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.info_input_next: // 下一步
				// Order of checks: a merchant must be set, CheckFlied must pass and show its own
				// toast on failure, and only then is the agreement checkbox checked.
				if (!Gkxsksh.equals("") && CheckFlied()) {
					if (!isread) {
						MToast.makeShortToast("请阅读并同意借款合同");
						return;
					}
					switch (loanType) {
						case "7":
							// Loan type 7 submits the goods amount unchanged as the loan amount.
							new ToLLGSubmitTask().execute(ed_spje.getText().toString());
							break;
						case "3":
							// Loan type 3 submits a derived amount, the goods amount times the
							// selected term's advance fee rate; OutputGkx supplies the rate only
							// when editing and no merchant term list has been loaded.
							String KanTouFei = "";
							if (borrowId != null && !borrowId.equals("")) {
								if (LLG0To4outdata == null) {
									KanTouFei = MathLoanMoney(ed_spje.getText().toString(), OutputGkx.getBorrowPeriods().get(LasloantimePosition).getAdvanceFeeRate());
								} else {
									KanTouFei = MathLoanMoney(ed_spje.getText().toString(), LLG0To4outdata.getBorrowPeriods().get(LasloantimePosition).getAdvanceFeeRate());
								}
							} else {
								KanTouFei = MathLoanMoney(ed_spje.getText().toString(), LLG0To4outdata.getBorrowPeriods().get(LasloantimePosition).getAdvanceFeeRate());
							}
							new ToGKXSubmitTask().execute(KanTouFei);
							break;
					}
				}
				break;
			case R.id.tv_jkht: // 借款合同
				new GetPDFContractTask().execute();
				break;
			case R.id.rela_sksh: // 收款商户
				Intent intent_cooBusiness = new Intent(this, GkxcoopBusinessActivity.class);
				intent_cooBusiness.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent_cooBusiness.putExtra("loantype", loanType);
				// Request code 100; the reply is recognised in onActivityResult by result code 102
				// alone.
				startActivityForResult(intent_cooBusiness, 100);
				break;
			case R.id.iv_repayment_plan: //查看还款计划
				// Runs the same validation as submission, so a term and an amount exist before the
				// rates at LasloantimePosition are read.
				if (CheckFlied()) {
					Intent intent = new Intent(this, UserRepayScheduleActivity.class);
					intent.putExtra("loanType", loanType);
					if (borrowId != null && !borrowId.equals("")) {
						if (LLG0To4outdata == null) {
							// Monthly rate is passed as a fraction under the key "yearIr",
							// converted by cancelPercent_GKX, for example "1.5%" to "0.015".
							intent.putExtra("yearIr", cancelPercent_GKX(OutputGkx.getBorrowPeriods().get(LasloantimePosition).getMonthRate()));
							intent.putExtra("borrowPeriod", OutputGkx.getBorrowPeriods().get(LasloantimePosition).getDictionaryCode());
							intent.putExtra("serviceFeeScale", cancelPercent_GKX(serviceFeeScale));
						} else {
							intent.putExtra("yearIr", cancelPercent_GKX(LLG0To4outdata.getBorrowPeriods().get(LasloantimePosition).getMonthRate()));
							intent.putExtra("borrowPeriod", LLG0To4outdata.getBorrowPeriods().get(LasloantimePosition).getDictionaryCode());
							intent.putExtra("serviceFeeScale", cancelPercent_GKX(serviceFeeScale));
						}
					} else {
						intent.putExtra("yearIr", cancelPercent_GKX(LLG0To4outdata.getBorrowPeriods().get(LasloantimePosition).getMonthRate()));
						intent.putExtra("borrowPeriod", LLG0To4outdata.getBorrowPeriods().get(LasloantimePosition).getDictionaryCode());
						intent.putExtra("serviceFeeScale", cancelPercent_GKX(serviceFeeScale));
					}
					// The schedule gets the same loan amount that would be submitted: derived for
					// type 3, raw goods amount otherwise.
					if (loanType.equals("3")) {
						String KanTouFei = "";
						if (borrowId != null && !borrowId.equals("")) {
							if (LLG0To4outdata == null) {
								KanTouFei = MathLoanMoney(ed_spje.getText().toString(), OutputGkx.getBorrowPeriods().get(LasloantimePosition).getAdvanceFeeRate());
							} else {
								KanTouFei = MathLoanMoney(ed_spje.getText().toString(), LLG0To4outdata.getBorrowPeriods().get(LasloantimePosition).getAdvanceFeeRate());
							}
						} else {
							KanTouFei = MathLoanMoney(ed_spje.getText().toString(), LLG0To4outdata.getBorrowPeriods().get(LasloantimePosition).getAdvanceFeeRate());
						}
						intent.putExtra("loanFunds", KanTouFei);
					} else {
						intent.putExtra("loanFunds", ed_spje.getText().toString());
					}
					startActivity(intent);
				}
				break;
		}
	}

	/*
	* 商品金额乘以砍头费率，取整得到借款金额
	* */
	private String MathLoanMoney(String CoopMoney, String advanceFeeRate) {
		// The amount text was already parsed by Integer.parseInt in CheckFlied before every call
		// here.
		int inter_CoopMoney = Integer.parseInt(CoopMoney);
		BigDecimal dob_advanceFeeRate = BigDecimal.valueOf(Double.parseDouble(advanceFeeRate));
		// BigDecimal.valueOf uses the double's decimal form, so the product is exact; intValue
		// then drops the fraction rather than rounding, e.g. 2550 × 0.87 = 2218.50 gives "2218".
		BigDecimal dou_loanMoeny = BigDecimal.valueOf(inter_CoopMoney).multiply(dob_advanceFeeRate);
		return dou_loanMoeny.intValue() + "";
	}

	/**
	 * Checks run in a fixed order and only the first failure is toasted, e.g. 250 fails the
	 * multiple-of-100 rule before the range is looked at.
	 */
	private boolean CheckFlied() {
		boolean b = false;
		if (Gkxsksh.equals("")) {
			MToast.makeShortToast("请输入收款商户编码");
		} else if (UserType.equals("")) {
			MToast.makeShortToast("请选择客户类型");
		} else if (ed_spje.getText().toString().equals("")) {
			MToast.makeShortToast("请输入商品金额");
		} else if (GKXInput.getBorrowPeriod().equals("")) {
			MToast.makeShortToast("请选择分期期限");
		} else if (Integer.parseInt(ed_spje.getText().toString()) % 100 != 0) {
			MToast.makeShortToast("商品金额必须为100的倍数");
		} else if (Integer.parseInt(ed_spje.getText().toString()) < Integer.parseInt(lowestQuota) || Integer.parseInt(ed_spje.getText().toString()) > Integer.parseInt(highestQuota)) {
			MToast.makeShortToast("借款金额需大于等于" + Integer.parseInt(lowestQuota) + "且小于等于" + Integer.parseInt(highestQuota));
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * 请求GKX基础信息
	 */
	private class GetGKXTask extends AsyncTask<String, Integer, String> {

		// 操作失败提示信息
		private final String failMsg = "";

		@Override
		protected String doInBackground(String... params) {
			// borrowId is attached only when non-empty, so a new application sends an input with
			// no id.
			GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
			if (borrowId != null && !borrowId.equals("")) {
				inputData.setBorrowId(borrowId);
			}
			String method = "getGKXBorrowPeriodNew";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			// 关闭进度条
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// retCode "0" marks success, and the "data" object is mapped by Jackson into
					// OutputGkx.
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							OutputGkx = mapper.readValue(data.toString(),
									GeGKXBorrowOutputData.class);
						}
					} else {
						MToast.makeShortToast(failMsg);
					}
				} catch (Exception e) {
					LogUtil.e("借款", e.getMessage());
				}
				if (OutputGkx != null) {
					List<ExtraData> list_theCrowd = OutputGkx.getTheCrowds();
					if (list_theCrowd != null && list_theCrowd.size() > 0) {
						// Flag 0 makes selections in this spinner update the customer type.
						getSpinnerItemCrowds(sp_loan_crowd, list_theCrowd, 0); // 初始化客户类型
					}
					// Any non-null borrowId, even an empty one, takes the FillData path; otherwise
					// the term spinner gets only its placeholder row until a merchant is chosen.
					if (borrowId != null) {
						FillData();
					} else {
						ArrayList<Llg_Gkx_borrowPeriods> null_list = new ArrayList<>();
						getSpinnerItemExpires(sp_loan_expires, null_list, 1); // 初始化期限,分类为零,后期有别的loantype传回来则刷列表
					}
				}
				super.onPostExecute(result);
			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

	}

	/**
	 * 请求LLG基础信息
	 */
	private class GetLLGTask extends AsyncTask<String, Integer, String> {

		// 操作失败提示信息
		private final String failMsg = "";

		@Override
		protected String doInBackground(String... params) {
			GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
			if (borrowId != null && !borrowId.equals("")) {
				inputData.setBorrowId(borrowId);
			}
			// Same flow as GetGKXTask, calling "getLLGBorrowPeriod" and mapping into the same
			// OutputGkx type.
			String method = "getLLGBorrowPeriod";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			// 关闭进度条
			dismissDialog();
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
							OutputGkx = mapper.readValue(data.toString(),
									GeGKXBorrowOutputData.class);
						}
					} else {
						MToast.makeShortToast(failMsg);
					}
				} catch (Exception e) {
					LogUtil.e("借款", e.getMessage());
				}
				if (OutputGkx != null) {
					List<ExtraData> list_theCrowd = OutputGkx.getTheCrowds();
					if (list_theCrowd != null && list_theCrowd.size() > 0) {
						getSpinnerItemCrowds(sp_loan_crowd, list_theCrowd, 0); // 初始化客户类型
					}
					if (borrowId != null) {
						FillData();
					} else {
						ArrayList<Llg_Gkx_borrowPeriods> null_list = new ArrayList<>();
						getSpinnerItemExpires(sp_loan_expires, null_list, 1); // 初始化期限,分类为零,后期有别的loantype传回来则刷列表
					}
				}
				super.onPostExecute(result);
			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

	}

	/**
	 * 提交GKX基础信息
	 */
	private class ToGKXSubmitTask extends AsyncTask<String, Integer, String> {

		// 操作失败提示信息
		private final String failMsg = "申请失败,请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			String method = "toGKXLoanInfoSubmit";
			// The worker thread writes borrowId and the loan amount into the shared GKXInput just
			// before posting it.
			if (borrowId != null && !borrowId.equals("")) {
				GKXInput.setBorrowId(borrowId);
			}
			GKXInput.setLoanAmount(params[0]);
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					GKXInput);
		}

		ToGKXOutputData gkxOutputData;

		@Override
		protected void onPostExecute(String result) {
			// 关闭进度条
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");

					// On success the next form is chosen by customer type, given the new borrowId
					// and loan type, and this screen finishes so Back does not return to it.
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							gkxOutputData = mapper.readValue(data.toString(),
									ToGKXOutputData.class);
						}
						Class<?> cls;
						if (UserType.equals("2")) {
							cls = LlgAndGkxInSchoolActivity.class;
						} else {
							cls = LlgAndGkxOnjobActivity.class;
						}
						Intent intent = new Intent(Gkx_Wkx_LoanBasicInfoActivity.this,
								cls);
						Bundle bundleObject = new Bundle();
						bundleObject.putString("borrowId",
								gkxOutputData.getBorrowID());
						bundleObject.putString("loantype", loanType);
						intent.putExtras(bundleObject);
						startActivity(intent);
						Gkx_Wkx_LoanBasicInfoActivity.this.finish();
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
			showDialog();
		}

	}

	/**
	 * 显示等待框
	 */
	@Override
	public void showDialog() {
		// Each call creates a new WaitDialog and replaces the field, so dismissDialog closes only
		// the most recently shown one.
		mWaitDialog = new WaitDialog(getActivity());
		mWaitDialog.show();
	}

	/**
	 * 提交LLG基础信息
	 */
	private class ToLLGSubmitTask extends AsyncTask<String, Integer, String> {

		// 操作失败提示信息
		private final String failMsg = "申请失败,请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			// Type 7 puts the amount in unchanged and identifies an existing application through
			// setId instead of setBorrowId.
			String method = "toLLGLoanInfoSubmit";
			GKXInput.setLoanAmount(params[0]);
			if (borrowId != null && !borrowId.equals("")) {
				GKXInput.setId(borrowId);
			}
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					GKXInput);
		}

		ToGKXOutputData gkxOutputData;

		@Override
		protected void onPostExecute(String result) {
			// 关闭进度条
			dismissDialog();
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
							gkxOutputData = mapper.readValue(data.toString(),
									ToGKXOutputData.class);
						}
						Class<?> cls;
						if (UserType.equals("2")) {
							cls = LlgAndGkxInSchoolActivity.class;
						} else {
							cls = LlgAndGkxOnjobActivity.class;
						}
						Intent intent = new Intent(Gkx_Wkx_LoanBasicInfoActivity.this,
								cls);
						Bundle bundleObject = new Bundle();
						bundleObject.putString("borrowId",
								gkxOutputData.getBorrowID());
						bundleObject.putString("loantype", loanType);
						intent.putExtras(bundleObject);
						startActivity(intent);
						Gkx_Wkx_LoanBasicInfoActivity.this.finish();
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

	/**
	 * 获取GKX P0至P4
	 */
	private class GetGkx0To4Info extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// Sends both the merchant code and the customer type; callers start this only when
			// both are non-empty.
			GetLlg_Gkx_InfoInout inputData = new GetLlg_Gkx_InfoInout();
			inputData.setCoopBusinessVal(Gkxsksh);
			inputData.setTheCrowdVal(UserType);
			String method = "getBusinesses";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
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
						// The amount is cleared because the new term list can come with a
						// different quota range.
						ed_spje.setText("");
						JSONObject data = json.optJSONObject("data");
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						// Replacing LLG0To4outdata switches every rate lookup in onClick and the
						// spinner listener to this list.
						LLG0To4outdata = mapper.readValue(data.toString(),
								GetLoanXLlgBorrowPeriodOutputData.class);
						if (LLG0To4outdata != null) {
							ArrayList<Llg_Gkx_borrowPeriods> list_theCrowd = LLG0To4outdata
									.getBorrowPeriods();
							getSpinnerItemExpires(sp_loan_expires,
									list_theCrowd, 1);
							lowestQuota = LLG0To4outdata.getLowestQuota();
							highestQuota = LLG0To4outdata.getHighestQuota();
							// Shows the allowed range as the input hint, e.g. "500~5000元".
							ed_spje.setHint(lowestQuota + "~" + highestQuota + "元");

						}
					} else {
						// getString throws if "retMsg" is absent; the catch below only logs it.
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

	/**
	 * 获取LLG P0至P4
	 */
	private class GetLlg0To4Info extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// Type 7 terms are requested with the merchant code alone, so no customer type is
			// needed.
			GetLlg_Gkx_InfoInout inputData = new GetLlg_Gkx_InfoInout();
			inputData.setCoopBusinessVal(Gkxsksh);
			String method = "queryBorrowPeriod2";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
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
						JSONObject data = json.optJSONObject("data");
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						LLG0To4outdata = mapper.readValue(data.toString(),
								GetLoanXLlgBorrowPeriodOutputData.class);
						if (LLG0To4outdata != null) {
							ArrayList<Llg_Gkx_borrowPeriods> list_theCrowd = LLG0To4outdata
									.getBorrowPeriods();
							getSpinnerItemExpires(sp_loan_expires,
									list_theCrowd, 1);
							lowestQuota = LLG0To4outdata.getLowestQuota();
							highestQuota = LLG0To4outdata.getHighestQuota();
							ed_spje.setHint(lowestQuota + "~" + highestQuota + "元");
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 102 is the result code the merchant picker uses; the request code is not examined.
		if (resultCode == 102) {
			String GkxCoopBusinessName = intent.getStringExtra("GkxCoopBusinessName");
			tv_merchant.setText(GkxCoopBusinessName);
			Gkxsksh = intent.getStringExtra("GkxCoopBusinessCode");
			GKXInput.setCoopBusiness(Gkxsksh);
			if (!Gkxsksh.equals("")) {
				// Type 7 fetches terms right away; type 3 waits for a customer type, which the
				// crowd spinner listener then fetches with.
				if (loanType.equals("7")) {
					new GetLlg0To4Info().execute(); //获取LLG P0至P4
				} else if (loanType.equals("3") && !UserType.equals("")) {
					new GetGkx0To4Info().execute(); //获取GKX P0至P4
				}
				// The amount is cleared in both cases, before the term request returns.
				ed_spje.setText("");
			}
		}
	}

	private void SetTextColor(String str) {
		// Span runs from 《 up to and including 》: for the agreement text, bstart is 7 and bend is
		// 13, covering 《借款合同》.
		int bstart = str.indexOf("《");
		int bend = str.indexOf("》") + 1;
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#63C3D1")),
				bstart, bend,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((TextView) findViewById(R.id.tv_jkht)).setText(style);
	}

	/**
	 * 显示收款商户信息(第一次加载时使用)
	 */
	private void FillData() {
		// Only non-empty quotas replace the current bounds; otherwise the previous values stay,
		// "0" at start.
		if (OutputGkx.getHighestQuota() != null && !OutputGkx.getHighestQuota().equals("")) {
			highestQuota = OutputGkx.getHighestQuota();
		}
		if (OutputGkx.getLowestQuota() != null && !OutputGkx.getLowestQuota().equals("")) {
			lowestQuota = OutputGkx.getLowestQuota();
		}
		if (OutputGkx.getCoopBusiness() != null && !OutputGkx.getCoopBusiness().equals("")) {
			tv_merchant.setText(OutputGkx.getCoopBusiness());
		}
		Gkxsksh = OutputGkx.getCoopBusiness();
		GKXInput.setCoopBusiness(Gkxsksh);
		//客户类型
		if (OutputGkx.getTheCrowd() != null && !OutputGkx.getTheCrowd().equals("")) {
			// Position 0 is the placeholder row, so crowd codes "1" and "2" select positions 1 and
			// 2.
			if (OutputGkx.getTheCrowd().equals("1")) {
				sp_loan_crowd.setSelection(1);
			} else if (OutputGkx.getTheCrowd().equals("2")) {
				sp_loan_crowd.setSelection(2);
			}
		}
		//分期期限
		if (OutputGkx.getBorrowPeriods() != null && OutputGkx.getBorrowPeriods().size() > 0) {
			ArrayList<Llg_Gkx_borrowPeriods> MyKeepBorrowPeriods = OutputGkx.getBorrowPeriods();
			getSpinnerItemExpires(sp_loan_expires, MyKeepBorrowPeriods, 1);
			if (OutputGkx.getBorrowPeriod() != null && !OutputGkx.getBorrowPeriod().equals("")) {
				String borrowPeriod = OutputGkx.getBorrowPeriod();
				// getSampleCode returns the list index of the saved period code, or 0 (the
				// placeholder) when none matches.
				int NowChooseItem = getSampleCode(borrowPeriod, MyKeepBorrowPeriods);
				sp_loan_expires.setSelection(NowChooseItem);
			}
		}
		//商品金额
		if (OutputGkx.getLoanFunds() != null && !OutputGkx.getLoanFunds().equals("")) {
			// For type 3 the saved loanFunds is the amount after the fee rate, so dividing
			// reverses it: 2700 / 0.9 = 3000 after rounding; type 7 is truncated to int as is.
			double LoanFunds = Double.parseDouble(OutputGkx.getLoanFunds());
			int IntLoanFount = 0;
			if (loanType.equals("3")) {
				String advanceFeeRate = OutputGkx.getAdvanceFeeRate();
				double interAdvanceFeeRate = Double.parseDouble(advanceFeeRate);
				double myLoanMoeny = LoanFunds /interAdvanceFeeRate;
				IntLoanFount = (int) getDecimal(myLoanMoeny);
			} else if(loanType.equals("7")){
				IntLoanFount = (int) LoanFunds;
			}
			ed_spje.setText(IntLoanFount + "");
		}
	}

	/**四舍五入取整
	 * @param num
	 * @return
	 */
	public static double getDecimal(double num) {
		// NaN, for example from 0 / 0, maps to 0 instead of reaching BigDecimal, whose constructor
		// rejects it.
		if (Double.isNaN(num)) {
			return 0;
		}
		BigDecimal bd = new BigDecimal(num);
		// HALF_UP on the exact binary value turns 2999.9999999 into 3000 and 2.5 into 3.
		bd = bd.setScale(0 , BigDecimal.ROUND_HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * Only the query is trimmed; the first exact match wins, and 0 is returned when nothing
	 * matches.
	 */
	private int getSampleCode(String str, ArrayList<Llg_Gkx_borrowPeriods> data) {
		for (int i = 0; i < data.size(); i++) {
			if (str.trim().equals(data.get(i).getDictionaryCode())) {
				return i;
			}
		}
		return 0;
	}

	/***
	 * 初始化客户类型Spinner数据
	 *
	 * @param sp      spinner控件
	 * @param data    获取到的数据
	 * @param id      选择后的处理类型（0 客户类型，1 分期期限）
	 */
	private void getSpinnerItemCrowds(Spinner sp, List<ExtraData> data, int id) {
		// The placeholder row is inserted at index 0 of the list passed in, so spinner positions
		// line up with that list.
		data = SetPlaseChooseCrowds(data); // 设置请选择
		int length = data.size();
		String[] spinnerItem = new String[length];
		String[] spinnerID = new String[length];

		if (!StringUtil.isEmpty(data)) {
			for (int i = 0; i < length; i++) {
				if (data.get(i) == null && StringUtil.isEmpty(data.get(i))) {
					continue;
				}
				spinnerItem[i] = data.get(i).getShowName();
				spinnerID[i] = data.get(i).getShowCode();
			}
		}

		// Both arrays go to setSpinner, the names for display and the codes looked up by position
		// on selection.
		setSpinner(sp, spinnerItem, spinnerID, id);

	}

	/***
	 * 初始化分期期限Spinner数据
	 *
	 * @param sp      spinner控件
	 * @param data    获取到的数据
	 * @param id      选择后的处理类型（0 客户类型，1 分期期限）
	 */
	private void getSpinnerItemExpires(Spinner sp, ArrayList<Llg_Gkx_borrowPeriods> data, int id) {
		// Same scheme as the crowd spinner, using each period's display name and dictionary code.
		data = setPlaseChooseExpires(data); // 设置请选择
		int length = data.size();
		String[] spinnerItem = new String[length];
		String[] spinnerID = new String[length];

		if (!StringUtil.isEmpty(data)) {
			for (int i = 0; i < length; i++) {
				if (data.get(i) == null && StringUtil.isEmpty(data.get(i))) {
					continue;
				}
				spinnerItem[i] = data.get(i).getDictionaryShowname();
				spinnerID[i] = data.get(i).getDictionaryCode();
			}
		}

		setSpinner(sp, spinnerItem, spinnerID, id);

	}

	/**
	 * 判断请选择
	 */
	private ArrayList<Llg_Gkx_borrowPeriods> setPlaseChooseExpires(
			ArrayList<Llg_Gkx_borrowPeriods> list) {
		// An empty list still gets the placeholder, giving a one-row spinner whose only code is
		// "".
		if (list.size() == 0) {
			Llg_Gkx_borrowPeriods extradata = new Llg_Gkx_borrowPeriods();
			extradata.setDictionaryCode("");
			extradata.setDictionaryShowname("请选择分期期限（必选）");
			list.add(0, extradata);
		} else {
			// The loop always breaks on its first pass, so only element 0 is checked; a list that
			// already starts with the placeholder is returned unchanged, which keeps repeated
			// calls with the same list from stacking rows.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getDictionaryShowname()
						.equals("请选择分期期限（必选）")) {
					break;
				} else {
					Llg_Gkx_borrowPeriods extradata = new Llg_Gkx_borrowPeriods();
					extradata.setDictionaryCode("");
					extradata.setDictionaryShowname("请选择分期期限（必选）");
					list.add(0, extradata);
					break;
				}
			}
		}
		return list;
	}

	/**
	 * 判断请选择
	 */
	public static List<ExtraData> SetPlaseChooseCrowds(
			List<ExtraData> list) {
		if (list.size() == 0) {
			ExtraData extradata = new ExtraData();
			extradata.setShowCode("");
			extradata.setShowInfo("请选择客户类型（必选）");
			extradata.setShowName("请选择客户类型（必选）");
			list.add(0, extradata);
		} else {
			// Same first-element check as for terms, so a crowd list gets at most one extra
			// placeholder row at its head per call.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getShowName()
						.equals("请选择客户类型（必选）")) {
					break;
				} else {
					ExtraData extradata = new ExtraData();
					extradata.setShowCode("");
					extradata.setShowInfo("请选择客户类型（必选）");
					extradata.setShowName("请选择客户类型（必选）");
					list.add(0, extradata);
					break;
				}
			}
		}
		return list;
	}

	/**
	 * Spinner值的选择
	 *
	 * @param items 显示的值
	 */
	private void setSpinner(Spinner sp, final String[] items,
							final String[] spinnerID, final int flag) {
		// The adapter shows the names, while the listener maps the selected position back to
		// spinnerID for the request fields.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_show_title_black, items);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
		sp.setAdapter(spinnerAdapter);
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// 加载对应的值的ID，做提交请求数据对应使用。
				String itemStr = spinnerID[position];
				switch (flag) {
					case 0: //初始化客户类型
						// Customer type goes into both UserType and the request's open-crowd
						// field.
						UserType = itemStr;
						GKXInput.setOpenCrowd(UserType);
						switch (loanType) {
							case "3":
								// For type 3, a change of customer type re-fetches terms once a
								// merchant is chosen; when editing, the first selection is skipped
								// by isFrist.
								if (!Gkxsksh.equals("") && !UserType.equals("")) {
									if (borrowId != null && !borrowId.equals("")) {
										if (!isFrist) {
											new GetGkx0To4Info().execute();
										}
									} else {
										new GetGkx0To4Info().execute();
									}
								}
								isFrist = false;
								break;
						}
						//当客户类型重新选择的时候，将分期期限值复原
						if (borrowId == null || borrowId.equals("")) {
							sp_loan_expires.setSelection(0);
						}
						break;
					case 1: //初始化分类期限
						LasloantimePosition = position;
						switch (loanType) {
							case "7":
							case "3":
								// Position 0 clears the borrow period, which makes CheckFlied
								// reject submission with a term prompt.
								if (position != 0) {
									// Picks the rate source with the same rule as onClick, so the
									// fee, period and interest sent match the displayed term.
									if (borrowId != null && !borrowId.equals("")) {
										if (LLG0To4outdata == null) {
											serviceFeeScale = OutputGkx.getBorrowPeriods().get(position).getServiceFeeVal();
											GKXInput.setMonthlyManagementFee(serviceFeeScale);
											GKXInput.setBorrowPeriod(itemStr);
											// cancelPercent turns "2%" into "0.0200" and passes
											// values without % through unchanged.
											GKXInput.setPoundage(cancelPercent(OutputGkx.getPoundage()));
											GKXInput.setMonthlyInterest(cancelPercent(OutputGkx.getBorrowPeriods().get(position).getMonthRate()));
										} else {
											serviceFeeScale = LLG0To4outdata.getBorrowPeriods().get(position).getServiceFeeVal();
											GKXInput.setMonthlyManagementFee(serviceFeeScale);
											GKXInput.setBorrowPeriod(itemStr);
											GKXInput.setPoundage(cancelPercent(LLG0To4outdata.getPoundage()));
											GKXInput.setMonthlyInterest(cancelPercent(LLG0To4outdata.getBorrowPeriods().get(position).getMonthRate()));
										}
									} else {
										serviceFeeScale = LLG0To4outdata.getBorrowPeriods().get(position).getServiceFeeVal();
										GKXInput.setMonthlyManagementFee(serviceFeeScale);
										GKXInput.setBorrowPeriod(itemStr);
										GKXInput.setPoundage(cancelPercent(LLG0To4outdata.getPoundage()));
										GKXInput.setMonthlyInterest(cancelPercent(LLG0To4outdata.getBorrowPeriods().get(position).getMonthRate()));
									}
								} else {
									GKXInput.setBorrowPeriod("");
								}
								break;
						}
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
	}

	/**
	 * Blocks input above highestQuota: onTextChanged flags the overflow and afterTextChanged
	 * deletes the character before the cursor.
	 */
	TextWatcher GkxCoopMoneyChangerT = new TextWatcher() {
		int selectionEnd = 0;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String editable = ed_spje.getText().toString().trim();
			selectionEnd = 0;
			// An empty field or empty highestQuota skips the check, so only a filled value is
			// compared.
			if (!editable.equals("") && !highestQuota.equals("")) {
				if (Integer.parseInt(editable) > Integer.parseInt(highestQuota)) {
					MToast.makeShortToast("借款金额需大于等于" + Integer.parseInt(lowestQuota) + "且小于等于" + Integer.parseInt(highestQuota));
					// With highest "5000", typing a fifth 0 into "5000" toasts and the flag makes
					// the new digit get removed.
					selectionEnd = editable.length();
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The delete itself fires the watcher again; the shortened text is in range, so
			// selectionEnd returns to 0 and no second delete happens.
			if (selectionEnd > 0) {
				int selectionEndd = ed_spje.getSelectionEnd();
				s.delete(selectionEndd - 1, selectionEndd);
			}
		}
	};

	@Override
	protected String getTAG() {
		return null;
	}

	/**
	 * Only values containing % are divided by 100 and formatted to four decimals, e.g. "1.5%"
	 * gives "0.0150"; if the number part fails to parse, null is returned.
	 */
	private String cancelPercent(String str) {
		String k = null;
		if (str.contains("%")) {
			String s = str.replace("%", "");
			try {
				Double str_d = Double.parseDouble(s);
				str_d = str_d / 100;
				DecimalFormat df = new DecimalFormat("0.0000");
				k = df.format(str_d);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			// A value without % is returned as given, e.g. "0.015" stays "0.015".
			k = str;
		}
		return k;
	}

	/**
	 * Always divides by 100, with or without %: "1.5%" and "1.5" both give "0.015"; unparseable
	 * input is returned with any % removed.
	 */
	private String cancelPercent_GKX(String str) {
		String k = null;
		if (str.contains("%")) {
			str = str.replace("%", "");
		}
		try {
			Double str_d = Double.parseDouble(str);
			str_d = str_d / 100;
			k = str_d + "";
		} catch (NumberFormatException e) {
			e.printStackTrace();
			k = str;
		}
		return k;
	}

	/**
	 * 获取借款合同内容
	 */
	private class GetPDFContractTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... arg0) {
			GetusuallyPdfInpute GetusuallyPdf = new GetusuallyPdfInpute();
			// The contract type comes from loan_type indexed by the numeric loan type.
			GetusuallyPdf.setContractType(loan_type[Integer.parseInt(loanType)]);
			String method = "getContractContent";
			String httpResult = HttpUtil.getHttpConnectUtil().getPostWayResult(method, GetusuallyPdf);
			return httpResult;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Null or empty results end silently; there is no toast and no wait dialog for
				// this task.
				if (!TextUtils.isEmpty(result)) {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						// The contract body is forwarded as HTML under "customHtml" for
						// ShowContract to render.
						String content = json.getJSONObject("data").getString("content");
						if (content != null) {
							Intent intent = new Intent(Gkx_Wkx_LoanBasicInfoActivity.this, ShowContract.class);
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
	}
}
