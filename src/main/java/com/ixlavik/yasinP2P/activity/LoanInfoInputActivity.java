/*
 * Collects a loan application: the loan-type code arrives as the "loanType" intent extra, the user
 * enters an amount and picks a period in a spinner, and each spinner selection with a non-blank
 * amount fetches a repayment plan into the list. The next button runs the apply request when
 * GlobalState holds a Yeepay user ID, or opens AlertOpenYBActivity when it does not. Both
 * background tasks share one WaitDialog, which is shown in onPreExecute and dismissed in
 * onPostExecute, onStop and onDestroy. Replies are JSON read by "retCode": "0" for success, with
 * the payload in "data", and "1" for failure, with the text in "retMsg".
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.RepaymentPlanAdapter;
import com.ixlavik.yasinP2P.entity.getLoanRepaymentPlan.GetLoanRepaymentPlanInputData;
import com.ixlavik.yasinP2P.entity.getLoanRepaymentPlan.GetLoanRepaymentPlanOutputData;
import com.ixlavik.yasinP2P.entity.toLoanApply.ToLoanApplyInputData;
import com.ixlavik.yasinP2P.entity.toLoanApply.ToLoanApplyOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanInfoInputActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener {
	private Button mNextBtn;
	private Spinner mPeriodNum;
	private EditText mAmountEt;
	private ListView mPlanList;
	private ArrayAdapter<String> periodAdapter;
	private WaitDialog mWaitDialog;
	/**
	 * One-based period taken from the spinner position, so position 2 gives 3; it stays 0 until
	 * the spinner reports a selection, and ToLoanApplyTask sends whatever value it holds.
	 */
	private int mRangeNum;
	/**
	 * Raw type code from the intent, sent unchanged as the apply request's loan type.
	 */
	private String loanType;
	private TextView mLoanType;
	private RepaymentPlanAdapter adapter;
	/**
	 * Replaced by the decoded reply on each successful plan request.
	 */
	private GetLoanRepaymentPlanOutputData outputData;

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_input_next:
			// The amount is only trimmed here and is not checked for blank before the apply
			// request is sent.
			if (GlobalState.getInstance().getYeepayUserID()!=null) {
				// The trimmed amount is the task's only argument and is read back as arg0[0].
				new ToLoanApplyTask().execute(mAmountEt.getText().toString().trim());
			}else {
				Intent intent = new Intent(getActivity().getApplicationContext(), AlertOpenYBActivity.class);
				startActivity(intent);
			}
			
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_info_input;
	}

	@Override
    protected String getTAG() {
	    return LoanInfoInputActivity.class.getSimpleName();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_info_input);
		// Dialogs and string lookups in the tasks use this context.
		mContext = getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("借贷信息录入");
		initView();
	}
		
	
	private void initView() {
		//获取借款类型
		loanType = getIntent().getExtras().getString("loanType");
		mLoanType = (TextView) findViewById(R.id.loan_type);
		//显示借款类型
		if ("1".equals(loanType)) {
			 mLoanType.setText("薪资贷");
		} else if("2".equals(loanType)) {
			 mLoanType.setText("信用贷");
		} else if("3".equals(loanType)) {
			mLoanType.setText("抵押贷");
		}else {
			mLoanType.setText("");
		}
		mNextBtn = (Button) findViewById(R.id.info_input_next);
		
		mPeriodNum = (Spinner) findViewById(R.id.spinner);
		// Registering this listener is what drives plan requests, since onItemSelected starts
		// them.
		mPeriodNum.setOnItemSelectedListener(this);
		
		mPlanList = (ListView) findViewById(R.id.repay_plan_list);
		mNextBtn.setOnClickListener(this);	
		mAmountEt = (EditText) findViewById(R.id.loan_amount);
		outputData = new GetLoanRepaymentPlanOutputData();
	}


	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Spinner positions start at 0, so the first entry means a period of 1.
		mRangeNum = arg2 + 1;// 从0开始
		// With a blank amount, only a toast appears and the list keeps its previous plan.
		if (StringUtil.isNullOrEmpty(mAmountEt.getText().toString().trim())) {
			MToast.makeLongToast("请输入金额");
		}else {
			GetLoanRepaymentPlanTask task = new GetLoanRepaymentPlanTask();
			task.execute();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}


	
	@Override
	public void showDialog() {
		// Created lazily and then reused, so both tasks share the same dialog instance.
		if (mWaitDialog == null) {
			mWaitDialog = new WaitDialog(mContext);
		}
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		// Checks that the dialog exists and is showing, so calls from onStop or onDestroy do
		// nothing if no dialog was ever shown.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.loan_detail, menu);
		return false;
	}

	@Override
	protected void onStop() {
		// Dismissed before the activity stops so a task still running does not leave the dialog on
		// screen.
		dismissDialog();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}
	
	
	
	
	// 获取还款计划
	private class GetLoanRepaymentPlanTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			GetLoanRepaymentPlanInputData inputData = new GetLoanRepaymentPlanInputData();
			String method = "getLoanRepaymentPlan";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// A null reply is reported as a network failure.
			if (result == null) {
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));// 网络连接异常
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					
					// Only retCode "0" updates the plan; "1" shows the server's message and any
					// other code changes nothing on screen.
					if ("0".equals(flag)) { // 成功
						// 获取对象属性转换
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							// Each success builds a new adapter from the returned plan instead of
							// updating the old one.
							outputData = mapper.readValue(data.toString(), GetLoanRepaymentPlanOutputData.class);
							adapter = new RepaymentPlanAdapter(getApplicationContext(), outputData.getRepaymentPlan());
							mPlanList.setAdapter(adapter);
						}
						
					} else if ("1".equals(flag)) { // 失败
						MToast.makeLongToast(json.optString("retMsg"));
					}
				} catch (Exception e) {
					// A malformed reply is logged and reported to the user.
					LogUtil.d(TAG, e.getMessage());
					// The JSON parse and the Jackson mapping share this handler, so either failure
					// shows the same toast as a null reply.
					MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
				}
			}
		}
	}
	
	
	

	// 借款申请
	private class ToLoanApplyTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			ToLoanApplyInputData inputData = new ToLoanApplyInputData();
			inputData.setLoanType(loanType);
			inputData.setLoanAmount(arg0[0]);
			// Sends the period as text; for example, mRangeNum 3 becomes "3".
			inputData.setBorrowPeriod(String.valueOf(mRangeNum));
			String method = "toLoanApply";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));// 网络连接异常
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					
					if ("0".equals(flag)) { // 成功
						// 获取对象属性转换
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						// With retCode "0" but no "data" object, no toast is shown.
						if (data != null) {
							try {
								// The server's retMsg is shown before data is mapped; a
								// mapping error only prints a stack trace.
								MToast.makeLongToast(json.optString("retMsg"));
								ToLoanApplyOutputData outputPData = mapper.readValue(data.toString(),
										ToLoanApplyOutputData.class);
								
							} catch (JsonParseException e) {
								e.printStackTrace();
							} catch (JsonMappingException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						
					} else if ("1".equals(flag)) { // 失败
						// Any code other than "0" or "1" changes nothing on screen.
						MToast.makeLongToast(json.optString("retMsg"));
					}
				} catch (JSONException e) {
					// Unlike the plan task, a malformed reply here only prints a stack trace and
					// shows the user nothing.
					e.printStackTrace();
				}
			}
		}
	}
	
}
