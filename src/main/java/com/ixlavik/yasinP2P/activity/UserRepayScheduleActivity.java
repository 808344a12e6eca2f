/*
 * Fetches and shows a repayment schedule for loan terms passed in the launching intent. initView
 * reads the loanType, loanFunds, yearIr, repaymentType, borrowPeriod and serviceFeeScale extras,
 * then at once starts GetperMonthRepaymentTask, which maps loanType to request flags and posts the
 * "getPlan" method. On retCode "0" the whole response is mapped to GetPlanOutputData, a header row
 * is put in front of its periods and the list is shown through RepayScheduleAdapter. The close
 * icon finishes the screen; onStop and onDestroy close any wait dialog.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.RepayScheduleAdapter;
import com.ixlavik.yasinP2P.entity.getPlan.GetPlanOutputData;
import com.ixlavik.yasinP2P.entity.getPlan.MyPeriods;
import com.ixlavik.yasinP2P.entity.getPlan.getPlanInputData;
import com.ixlavik.yasinP2P.entity.getRepaymentTimeList.CurrentRepaymentInfo;
import com.ixlavik.yasinP2P.entity.getRepaymentTimeList.GetQHBRepaymentTimeListOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class UserRepayScheduleActivity extends BaseActivity {

    private WaitDialog mWaitDialog;
    private ArrayList<CurrentRepaymentInfo> list;
    private ListView mRepayList;

    /**
     * String extras read in initView and copied unchanged into the request; getStringExtra leaves
     * a field null when its extra is absent.
     */
    private String loanType, loanFunds, yearIr, repaymentType, borrowPeriod, serviceFeeScale;

    @Override
    public void dismissDialog() {
        if (null != mWaitDialog && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_plan;
    }

    @Override
    protected String getTAG() {
        return UserRepayScheduleActivity.class.getSimpleName();
    }

    private RepayScheduleAdapter adapter;

    private ImageView iv_close_a;

    private void initView() {

        mRepayList = (ListView) findViewById(R.id.repay_month_list);

        iv_close_a = (ImageView) findViewById(R.id.iv_close_a);

        iv_close_a.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        loanType = intent.getStringExtra("loanType");
        loanFunds = intent.getStringExtra("loanFunds");
        yearIr = intent.getStringExtra("yearIr");
        repaymentType = intent.getStringExtra("repaymentType");
        borrowPeriod = intent.getStringExtra("borrowPeriod");
        serviceFeeScale = intent.getStringExtra("serviceFeeScale");

        // The task starts without showDialog, so no wait dialog appears during this request.
        new GetperMonthRepaymentTask().execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set before initView starts the task.
        mContext = this.getActivity();
        ActivityHelper.add(this);
        initView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.loan_detail, menu);
        return false;
    }

    @Override
    public void onDestroy() {

        dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {

        dismissDialog();
        super.onStop();
    }

    @Override
    public void showDialog() {

        // Each call makes a new WaitDialog and keeps only the latest in mWaitDialog, so
        // dismissDialog reaches only the most recent one.
        mWaitDialog = new WaitDialog(this);

        mWaitDialog.show();
    }

    private class GetperMonthRepaymentTask extends AsyncTask<String, Integer, String> {

        private final String failMsg = "请稍后再试";

        @Override
        protected String doInBackground(String... params) {
            getPlanInputData planinputData = new getPlanInputData();
            String method = "getPlan";
            // Types "1" and "2" set a dtype plus borrowTypeFlag "1"; "3" to "7" set only
            // borrowTypeFlag, and any other value leaves both unset. Example: loanType "4" sends
            // borrowTypeFlag "2" with no dtype.
            if (loanType.equals("1")) {
                planinputData.setDtype("qhb_day");
                planinputData.setBorrowTypeFlag("1");
            } else if (loanType.equals("2")) {
                planinputData.setDtype("xxl_day");
                planinputData.setBorrowTypeFlag("1");
            } else if (loanType.equals("3")) {
                planinputData.setBorrowTypeFlag("gkx_month_xyd");
            } else if (loanType.equals("4")) {
                planinputData.setBorrowTypeFlag("2");
            } else if (loanType.equals("5")) {
                planinputData.setBorrowTypeFlag("3");
            } else if (loanType.equals("6")) {
                planinputData.setBorrowTypeFlag("wkx_month_xyd");
            } else if (loanType.equals("7")) {
                planinputData.setBorrowTypeFlag("zero_interest_xyd");
            }

            // The remaining terms are copied from the intent whatever the loan type.
            planinputData.setYearIr(yearIr);
            planinputData.setRepaymentType(repaymentType);
            planinputData.setBorrowPeriod(borrowPeriod);
            planinputData.setServiceFeeScale(serviceFeeScale);
            planinputData.setLoanFunds(loanFunds);
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, planinputData);
        }

        @Override
        protected void onPostExecute(String result) {
            // Starts as an empty object and is replaced only when retCode is "0".
            GetPlanOutputData outputdata = new GetPlanOutputData();

            // A null result shows failMsg and skips super.onPostExecute.
            if (null == result) {
                MToast.makeShortToast(failMsg);
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        ObjectMapper mObjectMapper = StringUtil.GetObjectMapper();
                        // Unlike the loan list, the whole response rather than its "data" member
                        // is mapped, so GetPlanOutputData must model the outer envelope with the
                        // periods under getData.
                        outputdata = mObjectMapper.readValue(result, GetPlanOutputData.class);
                        // A null getData throws here. That exception reaches the catch block,
                        // which logs it and shows the failure message.
                        if (null != outputdata && outputdata.getData().size() > 0) {
                            ArrayList<MyPeriods> list = outputdata.getData();
                            // Header row for the schedule table
                            MyPeriods myperiods = new MyPeriods();
                            myperiods.setPeriods("期数");
                            myperiods.setYhkeze("应还款总额（元）");
                            // Inserted at index 0 of the list returned by getData, so the adapter
                            // sees this header as row 0 followed by each period; only periods and
                            // yhkeze are set on it.
                            list.add(0, myperiods);
                            adapter = new RepayScheduleAdapter(UserRepayScheduleActivity.this, list);
                            mRepayList.setAdapter(adapter);
                        }
                    } else {
                        // getString throws when "retMsg" is missing. In that case the error is
                        // logged and the failure message is shown.
                        MToast.makeShortToast(json.getString("retMsg"));
                    }
                } catch (Exception e) {
                    LogUtil.e("e", e.getMessage());
                    MToast.makeShortToast(failMsg);
                }
                super.onPostExecute(result);

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    GetQHBRepaymentTimeListOutputData qhboutputData;

}
