/*
 * Shows a loan's repayment schedule in a list. On creation it starts a background request to the
 * getLoanRepaymentPlan service method. When the reply comes back on the UI thread, it checks the
 * JSON envelope, maps the data object with Jackson and binds the repayment plan list to the
 * ListView through RepaymentAdapter. A wait dialog covers the request from pre-execute until the
 * task finishes or is cancelled, and failures are reported with short toasts.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.RepaymentAdapter;
import com.ixlavik.yasinP2P.entity.getLoanRepaymentPlan.GetLoanRepaymentPlanInputData;
import com.ixlavik.yasinP2P.entity.getLoanRepaymentPlan.GetLoanRepaymentPlanOutputData;
import com.ixlavik.yasinP2P.entity.getLoanRepaymentPlan.RepaymentPlanItem;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class UserRepaymentActivity extends BaseActivity {
    private ListView mRepayList;
    
    private RepaymentAdapter adapter;
    
    private TextView mRepayTotal, mInterest, mPrincipal;
    
    private WaitDialog mWaitDialog;
    
    private ArrayList<RepaymentPlanItem> list;
    
    /**
     * Holds the last successfully mapped reply; its repayment plan list becomes the adapter's
     * data.
     */
    private GetLoanRepaymentPlanOutputData outputData;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment;
    }
    
    @Override
    protected String getTAG() {
        return null;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("还款时间表");
        // The task starts before initView, but its onPostExecute runs on the main thread after
        // onCreate returns, so mRepayList is already assigned when the result is bound.
        new GetLoanRepaymentPlanTask().execute();
        initView();
    }
    
    private void initView() {
        mRepayTotal = (TextView)findViewById(R.id.repay_total);
        mInterest = (TextView)findViewById(R.id.interest);
        mPrincipal = (TextView)findViewById(R.id.principal);
        mRepayList = (ListView)findViewById(R.id.repayment_list);
        mRepayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }
    
    /**
     * The dialog opens in onPreExecute; both onPostExecute and onCancelled dismiss it, so a
     * cancelled request does not leave it on screen.
     */
    private class GetLoanRepaymentPlanTask extends AsyncTask<String, Void, String> {
        private String msg = "查询还款时间表失败, 请稍后再试";
        
        @Override
        protected String doInBackground(String... params) {
            GetLoanRepaymentPlanInputData inputData = new GetLoanRepaymentPlanInputData();
            String method = "getLoanRepaymentPlan";
            // Returns the raw reply text; a null result means the request failed and is turned
            // into the network-failure toast in onPostExecute.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }
        
        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }
        
        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            if (result == null) {
                MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
            }
            else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // Only retCode "0" leads to parsing; "1" shows the failure toast, and any
                    // other code leaves the list unchanged without a message.
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            // The data object is re-serialized to a string so that Jackson can map
                            // it into the output class; a mapping error falls through to the catch
                            // below.
                            outputData = mapper.readValue(data.toString(), GetLoanRepaymentPlanOutputData.class);
                            if (outputData != null) {
                                list = outputData.getRepaymentPlan();
                                adapter = new RepaymentAdapter(mContext, list);
                                mRepayList.setAdapter(adapter);
                            }
                            else {
                                MToast.makeShortToast(msg);
                            }
                        }
                        else {
                            MToast.makeShortToast(msg);
                        }
                    }
                    else if ("1".equals(flag)) {
                        MToast.makeShortToast(msg);
                    }
                }
                catch (Exception e) {
                    // Any exception here, whether from malformed JSON or from Jackson, is logged
                    // and reported with the same failure message.
                    LogUtil.e(TAG, e.getMessage());
                    MToast.makeShortToast(msg);
                }
            }
        }
        
        @Override
        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }
    }
    
    @Override
    public void showDialog() {
        // Each call creates a new dialog and replaces the field, so dismissDialog can only reach
        // the most recently shown one.
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
    }
    
    @Override
    public void dismissDialog() {
        // The null check allows dismissDialog to be called before showDialog has ever run.
        if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }
}
