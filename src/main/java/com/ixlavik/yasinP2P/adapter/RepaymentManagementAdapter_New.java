/*
 * Shows a list of MyLoanList loans in rows of repayment_management_item and lets the user act on
 * each row. getView inflates a row once and keeps its views in a ViewHold stored as the view's
 * tag. On every call it rebinds the row's texts, the contract-download click, the early-repay
 * button state and the MyCrice progress. A tap on tv_myloan_ljhk starts GetAccountInfoTask, which
 * posts getAccountInfo in the background, parses the reply into outputData on the UI thread, and
 * then opens UserWithdrawRechargeActivity with the account figures in a Bundle. The constructor's
 * tag chooses the penalty label (2) and decides whether the button state is managed (1).
 */
package com.ixlavik.yasinP2P.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.UserWithdrawRechargeActivity;
import com.ixlavik.yasinP2P.entity.getAccountInfo.GetAccountInfoInputData;
import com.ixlavik.yasinP2P.entity.getAccountInfo.GetAccountInfoOutputData;
import com.ixlavik.yasinP2P.entity.getLoanList.MyLoanList;
import com.ixlavik.yasinP2P.entity.getRepaymentManageList.LoanInfoList;
import com.ixlavik.yasinP2P.view.MyCrice;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RepaymentManagementAdapter_New extends BaseAdapter{
	/**
	 * Button backgrounds, loaded again from resources on each bind when tag is 1.
	 */
	private Drawable dw_blue;
	private Drawable dw_glay;
	private final Context context;
	private final List<MyLoanList> list;
	private final LayoutInflater inflater;
	/**
	 * Fixed for the adapter's life, and read both when a row is inflated and when it is bound.
	 */
	private int tag;
	/**
	 * Account data from the last reply whose retCode was "0" and that carried a data object;
	 * onPostExecute reads it to build the Bundle.
	 */
	private GetAccountInfoOutputData outputData;

	public RepaymentManagementAdapter_New(Context context,
			List<MyLoanList> list, int tag) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(this.context);
		this.tag = tag;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView, which indexes list directly, is never asked for
		// a row.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? new LoanInfoList() : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		if (null == convertView) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(R.layout.repayment_management_item,
					parent, false);
			viewHold.mycrice = (MyCrice) convertView
					.findViewById(R.id.mycrice);
			viewHold.mLoanName = (TextView) convertView
					.findViewById(R.id.tv_myloan_title);
			viewHold.tv_myloan_hkrq = (TextView) convertView
					.findViewById(R.id.tv_myloan_hkrq);
			viewHold.tv_myloan_yhbx = (TextView) convertView
					.findViewById(R.id.tv_myloan_yhbx);
			viewHold.tv_myloan_yhfx = (TextView) convertView
					.findViewById(R.id.tv_myloan_yhfx);
			viewHold.tv_myloan_ljhk = (TextView) convertView
					.findViewById(R.id.tv_myloan_ljhk);
			viewHold.tv_repayment_yhfx = (TextView) convertView
					.findViewById(R.id.tv_repayment_yhfx);
			viewHold.tv_borrowcode = (TextView) convertView
					.findViewById(R.id.tv_borrowcode);
			// Set only at inflation because the listener does not depend on the row: every row's
			// button fetches the same account info.
			viewHold.tv_myloan_ljhk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new GetAccountInfoTask().execute();
				}
			});
			// The label depends only on tag, which never changes, so setting it once per inflated
			// view also covers recycled rows.
			if (this.tag == 2) {
				viewHold.tv_repayment_yhfx.setText("应还罚息");
			} else {
				viewHold.tv_repayment_yhfx.setText("已还罚息");
			}
			viewHold.tv_myloan_whbx = (TextView) convertView
					.findViewById(R.id.tv_myloan_whbx);
			viewHold.tv_myloan_ht = (TextView) convertView
					.findViewById(R.id.tv_myloan_ht);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		final MyLoanList LoanList = list.get(position);
		if (LoanList != null) {
			// Reset on every bind because the listener captures this row's LoanList; otherwise a
			// recycled view would download the previous row's contract.
			viewHold.tv_myloan_ht.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The download runs on its own Thread, so the click handler returns at once on
					// the UI thread.
					new Thread(new Runnable() {
						public void run() {
							StringUtil.RequestPDF("downLoadContractForm", LoanList.getBorrowId(), context);
						}
					}).start();
				}
			});
			viewHold.mLoanName.setText(LoanList.getBorrowTitle());
			viewHold.tv_myloan_hkrq.setText(LoanList.getLongPlanDate());
			viewHold.tv_myloan_yhbx.setText(StringUtil.HasChinase(LoanList.getYhbx()));
			viewHold.tv_myloan_yhfx.setText(StringUtil.HasChinase(LoanList.getYhfx()));
			viewHold.tv_borrowcode.setText(LoanList.getBorrowCode());
			viewHold.tv_myloan_whbx.setText(StringUtil.HasChinase(LoanList.getWhbx()));
			// Both branches set the background and the enabled state, so a recycled row never
			// keeps the previous loan's button state. With any other tag the button is left as
			// inflated.
			if (tag == 1) {
				// A null canAheadRepay counts as allowed; only the exact string "0" greys out and
				// disables the button.
				if (LoanList.getCanAheadRepay() != null && LoanList.getCanAheadRepay().equals("0")) {
					dw_glay = context.getResources().getDrawable(R.drawable.gray_btn);
					viewHold.tv_myloan_ljhk.setBackgroundDrawable(dw_glay);
					viewHold.tv_myloan_ljhk.setEnabled(false);
				} else {
					dw_blue = context.getResources().getDrawable(R.drawable.strok_blue_fule);
					viewHold.tv_myloan_ljhk.setBackgroundDrawable(dw_blue);
					viewHold.tv_myloan_ljhk.setEnabled(true);
				}
			}
		}
		// Placed outside the null check so that a null row still resets the recycled circle to 0.
		viewHold.mycrice.setProgress(LoanList == null ? 0 : MathQx(LoanList.getYhqs(),LoanList.getBorrowPeriod()));
		return convertView;

	}
	/**
	 * 计算百分比并转化成int类型
	 * */
	private int MathQx(String YhqsStr, String borrowPeriodStr) {
		// Example: "3" of "12" periods gives 3/12*100 = 25, and the cast truncates, so 2 of 3
		// gives 66. A zero period makes the float quotient infinite, which the cast turns into
		// Integer.MAX_VALUE; 0 over 0 is NaN, which becomes 0. Non-numeric text falls through to
		// return 0.
		try {
			float Yhqs = Float.parseFloat(YhqsStr);
			float borrowPeriod = Float.parseFloat(borrowPeriodStr);
			int percent = (int)((Yhqs / borrowPeriod) * 100);
			return percent;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}

	private static class ViewHold {
		TextView mLoanName;
		private TextView tv_myloan_hkrq;
		private TextView tv_myloan_yhbx;
		private TextView tv_repayment_yhfx;
		private TextView tv_borrowcode;
		private TextView tv_myloan_whbx;
		private TextView tv_myloan_yhfx;
		private TextView tv_myloan_ljhk;
		private TextView tv_myloan_ht;
		private MyCrice mycrice;
	}
	
	private class GetAccountInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
        	 // Runs off the UI thread; the raw reply string goes to onPostExecute, which ignores
        	 // null.
        	 GetAccountInfoInputData inputData = new GetAccountInfoInputData();
             String method = "getAccountInfo";
             String result = HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
             return result;
        }

        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
        	// Runs on the UI thread. Any exception from JSON parsing or Jackson mapping is
        	// swallowed, and outputData keeps whatever value it already had.
        	if (result != null) {
        		try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// Only retCode "0" together with a non-null data object replaces outputData.
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData = mapper.readValue(data.toString(), GetAccountInfoOutputData.class);
						}
					}
				} catch (Exception e) {
				}
        		
        		// The recharge screen is opened only once outputData holds account data.
        		if (outputData != null) {
	        		Intent intent = new Intent(context,UserWithdrawRechargeActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", "充值");
					bundle.putString("accountBalance", outputData.getAccountBalance());
					bundle.putString("freezeAmount",outputData.getFreezeAmount());
					bundle.putString("withdrawFee", outputData.getWithdrawFee());
					String platform = outputData.getPlatformAmount();
					// A missing platform amount is sent as a fixed default text rather than as
					// null.
					if(platform != null){
					   bundle.putString("platformAmount", platform);
					}else{
					   bundle.putString("platformAmount", "0元");
					}
					if(outputData!=null){
						 bundle.putString("cardNo", outputData.getCardNo());
				    }
					intent.putExtras(bundle);
					context.startActivity(intent);
        		}
        	}
        }
	}
}
