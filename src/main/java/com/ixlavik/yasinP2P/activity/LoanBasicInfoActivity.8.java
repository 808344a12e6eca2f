package com.ixlavik.yasinP2P.activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXOutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXinputData;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.ToQHBOutputData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.ToQHBinputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.ToSXDOutputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.ToSXDinputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.GeWKXBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.ToWKXOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.ToWKXinputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.ToXXLOutputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.ToXXLinputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.view.OnChangedListener;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Each submit task posts one loan form for its product. On retCode "0" it opens ApplyLoanActivity
 * with the new borrowID and closes this screen. On "1" it toasts the server's retMsg. A null
 * result toasts failMsg. Any other code, or a parse error, only logs.
 */
public class LoanBasicInfoActivity extends BaseActivity implements
		OnChangedListener, View.OnClickListener {

	/**
	 * The input objects are fields reused across submissions, so each run overwrites the values
	 * set by the previous one.
	 */
	private ToXXLOutputData xxlOutputData;
	private ToXXLinputData XXLInput = new ToXXLinputData();

	private ToSXDOutputData sxdOutputData;
	private ToSXDinputData SXDInput = new ToSXDinputData();

	private ToQHBOutputData qhbOutputData;
	private ToQHBinputData QHBInput = new ToQHBinputData();

	private String dayInterest = "";

	private ToGKXinputData GKXInput = new ToGKXinputData();
	private ToGKXOutputData gkxOutputData;

	private ToWKXinputData WKXInput = new ToWKXinputData();
	private ToWKXOutputData wkxOutputData;
	private GeWKXBorrowOutputData wkxoutdata = null;
	private String serviceFeeScale;

	private boolean isOldUser = false;

	private String GkxCoopBusinessLevel;
	private String userType;
	private String favorableType;

	/**
	 * This is sent as the "isstudnet" extra by the GKX and LLG tasks.
	 */
	private String UserType = "1";
	private String loanType;

	/**
	 * An index into wkxoutdata's open crowd list. It must be a valid position there when
	 * ToWKXSubmitTask finishes.
	 */
	private int LastCrowd = 0; 
	
	
	
	private class ToSXDSubmitTask extends AsyncTask<String, Integer, String> {

		private final String failMsg = "申请失败,请稍后再试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// params order: amount, detail info, title, channel code, store code.
			final String method = "toSXDLoanInfoSubmit";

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
					// optString gives "" when retCode is absent, so neither branch runs and
					// nothing is shown.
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
						// The receiver always gets a borrowID extra. It is "" rather than absent
						// when the server returns none.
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

						// Finishing after startActivity keeps Back from returning to the submitted
						// form.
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

		private final String failMsg = "申请失败,请稍后再试";

		/**
		 * params order: funds, title, channel code, poundage, subscribe phone, address, detail
		 * note, and old phone number. The old phone number is read only when isOldUser is set, so
		 * the caller passes eight values in that case and seven otherwise.
		 */
		@Override
		protected String doInBackground(String... params) {
			final String method = "saveWKXBorrow";
			WKXInput.setLoanFunds(params[0]);
			WKXInput.setBorrowTitle(params[1]);
			WKXInput.setRwdApplyChannelCode(params[2]);
			WKXInput.setPoundage(cancelPercent(params[3]));
			WKXInput.setSubscribePhoneNo(params[4]);
			WKXInput.setAddress(params[5]);
			WKXInput.setDetailNote(params[6]);
			if (isOldUser) {
				WKXInput.setOldPhoneNo(params[7]);
			}

			// The poundage and yearly rate sent come from wkxoutdata. That object must be loaded
			// before this task runs.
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
						// Unlike the other tasks, this one builds a plain ObjectMapper rather than
						// StringUtil.GetObjectMapper().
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

						// The extra key is spelled "isstudnet" and must match what
						// ApplyLoanActivity reads. The value is the show code of the crowd entry
						// at LastCrowd.
						intent.putExtra("isstudnet", ((ExtraData) wkxoutdata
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

	/**
	 * Shares GKXInput and gkxOutputData with ToGKXSubmitTask. It differs only in the server
	 * method, in borrowTypeFlag "zero_interest_xyd", and in also passing GkxCoopBusinessLevel.
	 */
	private class ToLLGSubmitTask extends AsyncTask<String, Integer, String> {

		private final String failMsg = "申请失败,请稍后再试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			final String method = "toLLGLoanInfoSubmit";

			GKXInput.setLoanAmount(params[0]);
			GKXInput.setLoanDetailInfo(params[1]);
			GKXInput.setLoanTitle(params[2]);
			GKXInput.setSalesCode(params[3]);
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

		private final String failMsg = "申请失败,请稍后再试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			final String method = "toGKXLoanInfoSubmit";

			GKXInput.setLoanAmount(params[0]);
			GKXInput.setLoanDetailInfo(params[1]);
			GKXInput.setLoanTitle(params[2]);
			GKXInput.setSalesCode(params[3]);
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

		private final String failMsg = "申请失败,请稍后再试";

		/**
		 * This task shows the progress dialog itself, and onPostExecute dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			final String method = "toQHBLoanInfoSubmit";

			QHBInput.setLoanAmount(params[0]);
			QHBInput.setLoanDetailInfo(params[1]);
			QHBInput.setLoanTitle(params[2]);
			QHBInput.setRwdApplyChannelCode(params[3]);
			QHBInput.setRwdStoreCode(params[4]);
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
}
