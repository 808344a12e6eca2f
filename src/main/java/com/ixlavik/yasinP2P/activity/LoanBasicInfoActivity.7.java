package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getCityList.ToCityintputData;
import com.ixlavik.yasinP2P.entity.getCityList.ToCityoutputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.GeJSDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.ToJSDOutputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.ToJSDinputData;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLlg_Gkx_InfoInout;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLoanXLlgBorrowPeriodOutputData;
import com.ixlavik.yasinP2P.entity.getPlan.GetPlanOutputData;
import com.ixlavik.yasinP2P.entity.getPlan.getPlanInputData;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GeQHBBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getRegist.GetusuallyPdfInpute;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.GetSXDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.GeWKXBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.GetWkxChargesInput;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.GetXXLBorrowOutputData;
import com.ixlavik.yasinP2P.entity.toLoanApply.ToLoanApplyInputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.view.OnChangedListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanBasicInfoActivity extends BaseActivity implements OnChangedListener, View.OnClickListener {

	// 选中的借款期限位置
	private int LasloantimePosition = 0;

	// 选中的还款方式位置
	private int lastRembursementPosition = 0;

	// 日利率
	private String dayInterest = "";

	private String loanType;

	private TextView day_interest;
	// 借款金额
	@ViewInject(R.id.loan_money)
	private EditText ed_loan_money;
	@ViewInject(R.id.ed_gkx_spje)
	private EditText ed_gkx_spje;
	private String provinceCode, serviceFeeScale;
	@ViewInject(R.id.sp_hj_city)
	private Spinner sp_hj_city;
	private TextView management_cost;

	private GeQHBBorrowOutputData qhboutdata = null;
	private GetXXLBorrowOutputData xxloutdata = null;
	
	private GetSXDBorrowOutputData sxdoutdata = null;
	private GeJSDBorrowOutputData jsdoutdata = null;
	@ViewInject(R.id.tv_wkx_ygje)
	private TextView tv_wkx_ygje;
	@ViewInject(R.id.tv_wkx_fysjhf)
	private TextView tv_wkx_fysjhf;
	@ViewInject(R.id.tv_wkx_tcyf)
	private TextView tv_wkx_tcyf;
	@ViewInject(R.id.tv_wkx_dkje)
	private TextView tv_wkx_dkje;
	private String discountDesc;

	// jsd提交参数
	private ToJSDinputData JSDInput = new ToJSDinputData();
	private ToJSDOutputData jsdOutputData;


	public static String stringFilter(String str)
			throws PatternSyntaxException {
		// Strips ASCII and full-width punctuation, newlines and tabs, so for example "a,b。c？"
		// becomes "abc".
		String regEx = "[/~`\\:*?？!@#$%^&*()，。！!,.:';{}<>|\"\n\t]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	/**
	 * The argument is compared with loan type codes, not an amount. For types other than 3, 6 and
	 * 7, the result needs a non-empty amount, a non-empty daily rate and a term other than
	 * position 0. Type 4 also needs a management cost, and every other type also needs a repayment
	 * method other than position 0.
	 */
	public boolean isPassperMonthyMoney(String LoanMoney){		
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
			// For types 3, 6 and 7, only a chosen term is needed, and types 3 and 7 also need the
			// ed_gkx_spje amount.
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
				if (!TextUtils.isEmpty(result)) {

					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// Any retCode other than "0" shows the server's retMsg, and an empty or
					// unparsable reply does nothing.
					if ("0".equals(flag)) {
						String content = json.getJSONObject("data").getString(
								"content");
						if (content != null) {
							Intent intent = new Intent(
									LoanBasicInfoActivity.this,
									ShowContract.class);
							// The contract text from the reply is passed to ShowContract as HTML
							// under "customHtml".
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
			// loanType must be "1" to "7", because it is parsed and used directly as an index.
			// Index 0 is an empty filler, so for example "4" picks "loan.xyd".
			GetusuallyPdf.setContractType(loan_type[Integer.parseInt(loanType)]);
			String method = "getContractContent";
			String resultString = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, GetusuallyPdf);
			return resultString;
		}

	}

	// 获取每月还款金额
	private class GetperMonthRepaymentTask extends
			AsyncTask<String, Integer, String> {

		private final String failMsg = "请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			getPlanInputData planinputData = new getPlanInputData();
			String method = "getPlan";
			switch (loanType) {
			case "1":
				planinputData.setYearIr(cancelPercent(dayInterest));
				planinputData.setDtype("qhb_day");
				planinputData.setBorrowTypeFlag("1");
				// The saved spinner position is used directly as the list index, so the list must
				// stay in the same order as the spinner entries.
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
			// Types 3 and 7 send only the loan amount, with no rate, term or type flag.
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

			// Callers must pass at least two params: types 3 and 7 take the amount from params[0],
			// and all others from params[1].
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
						// Only the first plan entry is shown, and an empty list leaves the
						// previous figure on screen.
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

		private final String failMsg = "请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			ToCityintputData cityinputData = new ToCityintputData();
			String method = "getCityList";
			cityinputData.setDicPcode(provinceCode);
			String resultString = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, cityinputData);
			return resultString;
		}

		@Override
		protected void onPostExecute(String result) {
			// Starts as an empty object, so the city spinner is still filled when the reply is an
			// error, has no data or fails to parse.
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
				}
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
		int position = 0;
		for (int i = 0; i < listDict.size(); i++) {
			// Matches the first entry whose name contains str. An empty str therefore matches
			// index 0, and "not found" also returns 0, so the two cases cannot be told apart.
			if (listDict.get(i).getShowName().contains(str)) {
				position = i;
				break;
			}
		}
		return position;
	}

	private final ToLoanApplyInputData inputData = new ToLoanApplyInputData();
	/**
	 * Indexed by the numeric loanType, where index 0 is a filler and types 1 and 2 share the same
	 * contract type.
	 */
	private String[] loan_type = { "", "loan.xzd", "loan.xzd",
			"loan.gkx_month_xyd", "loan.xyd", "loan.dyd", "loan.wkx_month_xyd", "loan.zero_interest_xyd" };

	/**
	 * Sent as the cooperation business value in both business and term queries, and empty until
	 * set.
	 */
	private String Gkxsksh = "";
	/**
	 * Sent as the crowd value in the business query, with "1" as the default.
	 */
	private String UserType = "1";
	private GeWKXBorrowOutputData wkxoutdata = null;


	private class ToJSDSubmitTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "申请失败,请稍后再试";
		@Override
		protected String doInBackground(String... params) {

			String method = "toJSDLoanInfoSubmit";
			// The params order is amount, detail, title, channel code, store code. Values are
			// written into the shared JSDInput field, so anything set on it earlier is sent as
			// well.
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
			// Closes the dialog first, so it goes away on every outcome, including a null reply.
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						// If data is absent, jsdOutputData keeps whatever value it held before.
						final JSONObject data = json.optJSONObject("data");
						if (data != null) {
							jsdOutputData = mapper.readValue(data.toString(), ToJSDOutputData.class);
						}
						Intent intent = new Intent(mContext, ApplyLoanActivity.class);
						if (!StringUtil.isNull(jsdOutputData.getBorrowID())) {
							intent.putExtra("borrowID", jsdOutputData.getBorrowID());
						}else {
							intent.putExtra("borrowID", "");
						}
						intent.putExtra("borrowTypeFlag", "3");
						intent.putExtra("dtype", "jsd_day");
						intent.putExtra("loantype", loanType);
						startActivity(intent);
						// This screen is finished after handing off to ApplyLoanActivity, so Back
						// does not return to the submitted form.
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
			GetWkxChargesInput InputData = new GetWkxChargesInput();

			// The params order is borrow period, phone combo, phone type.
			InputData.setBorrowPeriod(params[0]);
			InputData.setPhoneCombo(params[1]);
			InputData.setPhoneType(params[2]);
			String method = "wkx/countWkxCharges";

			String resultString = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, InputData);
			return resultString;
		}

		/**
		 * After cancellation onPostExecute does not run, so the dialog opened in onPreExecute must
		 * be closed here.
		 */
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
					// A missing key throws JSONException, which leaves all four fee fields
					// unchanged.
					JSONObject jsonData = jsonObject.getJSONObject("data");
					String loanAmount = jsonData.getString("loanAmount");
					String monthReturn = jsonData.getString("monthReturn");
					String monthSays = jsonData.getString("monthSays");
					String packageMonthlyFee = jsonData
							.getString("packageMonthlyFee");
					// discountDesc is overwritten only when the reply carries it, so otherwise the
					// earlier value stays.
					if (jsonData.has("discountDesc")) {
						discountDesc = jsonData.getString("discountDesc");
					}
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

	// 借款期限及业务信息
	private GetLoanXLlgBorrowPeriodOutputData LLG0To4outdata = new GetLoanXLlgBorrowPeriodOutputData();
	
	// 获取业务信息并刷新界面
	private class GetGkx0To4Info extends
			AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			GetLlg_Gkx_InfoInout InputData = new GetLlg_Gkx_InfoInout();
			// Sends both Gkxsksh and UserType, while GetLlg0To4Info sends only Gkxsksh. Both
			// replace LLG0To4outdata and rebuild the view.
			InputData.setCoopBusinessVal(Gkxsksh);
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
						// Maps the whole reply, not just its data object.
						LLG0To4outdata = mapper.readValue(result,
								GetLoanXLlgBorrowPeriodOutputData.class);
						if (LLG0To4outdata != null) {
							initView();
							
						}
					} else {
					    // getString throws if retMsg is missing, and that is caught and only
					    // logged.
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
			GetLlg_Gkx_InfoInout InputData = new GetLlg_Gkx_InfoInout();
			InputData.setCoopBusinessVal(Gkxsksh);
			// Same handling as GetGkx0To4Info, but it calls queryBorrowPeriod2 without the user
			// type.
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

}
