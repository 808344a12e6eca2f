/*
 * Shows one loan project's details with a four-step progress strip, and offers an action to
 * supplement materials. onCreate reads projectNo and isAddmaterial from the intent and starts
 * GetLoanDetailInfoTask, which maps the reply into outputData, fills the text views and lights the
 * steps. Tapping the supplement text runs GetBorrowAndInvestStateTask, which opens a certification
 * screen chosen by outputData's loan type when the server reports no open borrow. The second task
 * depends on the first: until outputData is set, it shows only its failure message.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getBorrowAndInvestState.GetBorrowAndInvestStateInputData;
import com.ixlavik.yasinP2P.entity.getLoanDetailInfo.GetLoanDetailInfoInputData;
import com.ixlavik.yasinP2P.entity.getLoanDetailInfo.GetLoanDetailInfoOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanDetailActivity extends BaseActivity implements View.OnClickListener {

    private WaitDialog mWaitDialog;
    private ImageView mStep4;
    private ImageView mStep5;
    private ImageView mStep6;
    private ImageView mStep7;
    private TextView mLoanAmount;
    private TextView mLoanType;
    private TextView mLoanTime;
    private TextView mLoanExpireTime;
    private TextView mRangeNum;
    private TextView mInterest;
    private TextView mServiceCharge;
    private TextView tv_supplement;
    private String projectNo;
    private String existBorrow;
    /**
     * Null until GetLoanDetailInfoTask parses a successful reply; GetBorrowAndInvestStateTask
     * reads the loan type and crowd value from it.
     */
    private GetLoanDetailInfoOutputData outputData;
    /**
     * 当前借款进度（百分比）
     */
    private String stepType = "0";
    /**
     * Read from the intent (default false) before initView, which uses it to show or hide the
     * supplement text.
     */
    private boolean isAddmaterial;

    /**
     * 
     * @param id 当前所在步骤
     */
    private void showOrHideStatus(int id) {
        // Steps at indexes 0 to id get the filled image and later ones the empty image. For
        // example, id 1 fills step4 and step5 and leaves step6 and step7 empty; an id of 3 or more
        // fills all four, and a negative id fills none.
        List<ImageView> mStep = new ArrayList<ImageView>();
        mStep.add(mStep4);
        mStep.add(mStep5);
        mStep.add(mStep6);
        mStep.add(mStep7);
        int len = mStep.size();
        for (int i = 0; i < len; i++) {
            if (i <= id) {
                mStep.get(i).setImageResource(R.drawable.loan_detail_image0);
            } else {
                mStep.get(i).setImageResource(R.drawable.loan_detail_image1);
            }
        }
    }

    @Override
    public void dismissDialog() {
        // Does nothing when no dialog exists or it is not showing, so both onDestroy and
        // onPostExecute can call it.
        if ((mWaitDialog != null) && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override
    protected String getTAG() {
        return LoanDetailActivity.class.getSimpleName();

    }

    private void initView() {
        tv_supplement = (TextView) findViewById(R.id.tv_supplement);
        tv_supplement.setOnClickListener(this);
        mLoanAmount = (TextView) findViewById(R.id.use_sum);
        mLoanType = (TextView) findViewById(R.id.loanType);
        mLoanTime = (TextView) findViewById(R.id.loanTime);
        mLoanExpireTime = (TextView) findViewById(R.id.loanExpireTime);
        mRangeNum = (TextView) findViewById(R.id.rangeNum);
        mInterest = (TextView) findViewById(R.id.interest);
        mServiceCharge = (TextView) findViewById(R.id.serviceCharge);

        mStep4 = (ImageView) findViewById(R.id.step4);
        mStep5 = (ImageView) findViewById(R.id.step5);
        mStep6 = (ImageView) findViewById(R.id.step6);
        mStep7 = (ImageView) findViewById(R.id.step7);

        if (isAddmaterial) {
            tv_supplement.setVisibility(View.VISIBLE);
        } else {
            tv_supplement.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // R.id.steps is the progress strip wired up in onCreate, and it opens the guide; other ids
        // go to the base class.
        switch (v.getId()) {
        case R.id.steps:
            startActivity(new Intent(getApplicationContext(), GuideActivity.class));
            break;
        case R.id.tv_supplement:
            // Each tap starts a new request, and nothing here blocks repeated taps.
            new GetBorrowAndInvestStateTask().execute();
            break;
        default:
            super.onClick(v);
            break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_detail);
        // mContext must be set before execute below, because execute runs onPreExecute at once and
        // showDialog builds the dialog from mContext.
        mContext = getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("借款详情");
        projectNo = getIntent().getStringExtra("projectNo");
        isAddmaterial = getIntent().getBooleanExtra("isAddmaterial", false);
        new GetLoanDetailInfoTask().execute(getIntent().getStringExtra("projectNo"));
        LinearLayout stepEvent = (LinearLayout) findViewById(R.id.steps);
        stepEvent.setOnClickListener(this);
        // Views are bound after the task starts; this works because onPostExecute is posted to the
        // main thread and runs only after onCreate returns.
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.loan_detail, menu);
        // Returning false keeps the inflated menu from being shown.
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
        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(mContext);
        }
        mWaitDialog.show();
    }

    private class GetBorrowAndInvestStateTask extends AsyncTask<String, Integer, String> {

        /**
         * Shown for a null response, for retCode "1" and for a reply that cannot be read; other
         * codes show nothing.
         */
        private String msg = "请求失败! 请检查您的网络连接";

        @Override
        protected String doInBackground(String... params) {
            GetBorrowAndInvestStateInputData inputData = new GetBorrowAndInvestStateInputData();
            String method_name = "getBorrowAndInvestState";
            // The request carries an input object with no fields set here, and the reply is either
            // a JSON string or null.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method_name, inputData);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                MToast.makeShortToast(msg);
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");

                    // retCode "0" marks success and is the only code that can open a certification
                    // screen.
                    if ("0".equals(flag)) {

                        // The activity may be gone by the time the reply arrives.
                        if (getActivity() == null) {
                            return;
                        }
                        JSONObject data = json.optJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        // getString throws if existBorrow is missing; that is caught below and
                        // msg is shown.
                        existBorrow = data.getString("existBorrow");
                        // An existBorrow of "0" (spaces trimmed) means there is no open borrow, so
                        // the certification step may go ahead; any other value shows that a
                        // project is still awaiting review.
                        if (existBorrow.trim().equals("0")) {
                            // The detail request may not have succeeded yet, which leaves no loan
                            // type to pick a screen from.
                            if (outputData == null) {
                                MToast.makeShortToast(msg);
                                return;
                            }
                            Class<?> toCertificationClass;
                            // The first loan-type substring that matches decides the screen, so a
                            // type containing "薪享乐" opens XXLCertificationActivity; a type that
                            // matches none falls through to JSDCertificationActivity.
                            if (outputData.getLoanType().contains("趣花呗")) {
                                toCertificationClass = QHBCertificationActivity.class;
                            } else if (outputData.getLoanType().contains("薪享乐")) {
                                toCertificationClass = XXLCertificationActivity.class;
                            } else if (outputData.getLoanType().contains("购开心")) {
                                toCertificationClass = GKXCertificationActivity.class;
                            } else if (outputData.getLoanType().contains("沃开心")) {
                                toCertificationClass = WKXCertificationActivity.class;
                            } else if (outputData.getLoanType().contains("速享贷")) {
                                toCertificationClass = SXDCertificationActivity.class;
                            } else {
                                toCertificationClass = JSDCertificationActivity.class;
                            }
                            Intent certificationIntent = new Intent(LoanDetailActivity.this, toCertificationClass);
                            // projectNo is passed on as borrowID, and the crowd value goes under
                            // the "isstudnet" key.
                            certificationIntent.putExtra("borrowID", projectNo);
                            certificationIntent.putExtra("isstudnet", outputData.getTheCrowd());
                            startActivity(certificationIntent);
                        } else {
                            MToast.makeShortToast("您还有未审核的标！");
                        }
                    } else if ("1".equals(flag)) {
                        MToast.makeShortToast(msg);
                    }

                } catch (JSONException e) {
                    MToast.makeShortToast(msg);
                }
                super.onPostExecute(result);
            }

        }

    }

    private class GetLoanDetailInfoTask extends AsyncTask<String, Void, String> {
        /**
         * Shown for retCode "1" and, through the catch below, for any parsing or mapping failure.
         */
        private String flag = "获取借款详情信息失败,请稍后再试";

        @Override
        protected String doInBackground(String... arg0) {
            GetLoanDetailInfoInputData inputData = new GetLoanDetailInfoInputData();
            // arg0[0] is the projectNo extra that onCreate passes in.
            inputData.setLoanProjectNo(arg0[0]);
            String method_name = "getLoanDetailInfo";
            String result = null;

            result = HttpUtil.getHttpConnectUtil().getPostWayResult(method_name, inputData);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            // The dialog closes before any branch runs, so it never stays up after a reply of any
            // kind.
            dismissDialog();
            if (result == null) {
                MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
            } else {

                try {
                    ObjectMapper om = StringUtil.GetObjectMapper();
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        JSONObject data = json.optJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        // Jackson maps the data object into outputData. A mapping error, or a null
                        // field reaching trim below, throws and lands in the catch, which can
                        // leave the views only partly filled.
                        outputData = om.readValue(data.toString(), GetLoanDetailInfoOutputData.class);

                        mLoanAmount.setText(outputData.getLoanAmount().trim());
                        mLoanType.setText(outputData.getLoanType().trim());
                        mLoanTime.setText(outputData.getLoanTime().trim());
                        mLoanExpireTime.setText(outputData.getLoanExpireTime().trim());
                        mRangeNum.setText(outputData.getRangeNum().trim());
                        mInterest.setText(outputData.getInterest().trim());
                        mServiceCharge.setText(outputData.getServiceCharge().trim());

                        stepType = outputData.getCurrentLoanStep().trim();

                        if (!StringUtil.isNull(stepType)) {
                            // stepNum is a boxed Double, but comparing it with an int literal
                            // unboxes it, so 50 matches 50.0 numerically.
                            Double stepNum = 0.0;
                            // 只解析带百分号的进度值
                            if (stepType.contains("%")) {
                                // "50%" becomes "50" and parses to 50.0; a value without a percent
                                // sign, or text that does not parse, leaves stepNum at 0.0.
                                stepType = stepType.replace("%", "");
                                try {
                                    stepNum = Double.parseDouble(stepType);
                                } catch (Exception e) {

                                }
                            }

                            // Only the exact values 25, 50, 75 and 100 map to indexes 0 to 3;
                            // anything else, such as 60 or 0, lights just the first step.
                            if (stepNum == 25) {
                                showOrHideStatus(0);
                            } else if (stepNum == 50) {
                                showOrHideStatus(1);
                            } else if (stepNum == 75) {
                                showOrHideStatus(2);
                            } else if (stepNum == 100) {
                                showOrHideStatus(3);
                            } else {
                                showOrHideStatus(0);
                            }
                        } else {
                            showOrHideStatus(0);
                        }

                    } else if ("1".equals(flag)) {
                        // this.flag names the field, because the local flag declared above shadows
                        // it.
                        MToast.makeShortToast(this.flag);
                    }
                } catch (Exception e) {
                    // The local flag is out of scope in this catch, so this also shows the field's
                    // failure text.
                    MToast.makeShortToast(flag);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread as soon as execute is called, before the request starts.
            showDialog();
            super.onPreExecute();
        }

    }

}
