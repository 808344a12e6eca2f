/*
 * Reads a title, an amount and a card number from the launching intent, and uses the title to
 * start one of three background requests: withdrawal, recharge or card binding. Each request goes
 * through the shared HTTP helper, and its JSON reply is parsed on the UI thread. When retCode is
 * "0", the data object is mapped into an output entity. Its base URL, action name, sign and req
 * become a form-encoded POST loaded into the Cordova web view. For recharge and withdrawal the
 * wait dialog is shown again after posting, and the chrome client hides it one second after the
 * page reports full progress. Parsed results live in two activity fields that the tasks share.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getAboutUs.GetAboutUsInputData;
import com.ixlavik.yasinP2P.entity.toRecharge.ToRechargeInputData;
import com.ixlavik.yasinP2P.entity.toRecharge.ToRechargeOutputData;
import com.ixlavik.yasinP2P.entity.toWithdrawal.ToWithdrawalInputData;
import com.ixlavik.yasinP2P.entity.toWithdrawal.ToWithdrawalOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaChromeClient;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeYeepayWebView extends BaseActivity {

    /**
     * Each showDialog call replaces this reference, so dismissDialog can only close the dialog
     * shown most recently.
     */
    private WaitDialog mWaitDialog;
    private String mTitle;
    /**
     * amount and cardNo are handed to the tasks as params[0] and params[1], in that order.
     */
    private String amount;
    private String cardNo;

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_yeepay_webview;
    }

    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    public void showDialog() {
        // Builds a new dialog on every call instead of reusing the one made in initView.
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
    }

    @Override
    public void dismissDialog() {
        // The null and showing checks let both the tasks and the chrome client call this, even
        // when nothing is on screen.
        if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = getActivity();
        ActivityHelper.add(this);
        // The launching intent must carry the title, amount and cardNo extras, because calling
        // toString() on a missing one throws a NullPointerException here.
        Bundle bundle = this.getIntent().getExtras();
        mTitle = bundle.get("title").toString();
        amount = bundle.get("amount").toString();
        cardNo = bundle.get("cardNo").toString();
        super.setPageTitle(mTitle);
        initView();
    }

    private void initView() {
        mWaitDialog = new WaitDialog(this);
        // appView is not declared in this class. It must be assigned before MyWenChomeClient is
        // built, because that constructor reads it.
        appView = (CordovaWebView) findViewById(R.id.recharge_yeepay);
        appView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        appView.setHorizontalScrollBarEnabled(true);
        appView.setVerticalScrollBarEnabled(true);
        // The chrome client is installed before any task posts a URL, so that page progress can
        // close the dialog.
        appView.setWebChromeClient(new MyWenChomeClient());
        // A title of "提现" starts the withdrawal request and "充值" starts the recharge request. Any
        // other title starts card binding, which ignores amount and cardNo.
        if ("提现".equals(mTitle)) {
            new ToWithdrawalTask().execute(amount, cardNo);
        } else if ("充值".equals(mTitle)) {
            new ToRechargeTask().execute(amount, cardNo);
        } else {
            new bindCardTask().execute();
        }
    }

    /**
     * Passes this activity and its appView to CordovaChromeClient, so it can only be constructed
     * after appView has been found.
     */
    private class MyWenChomeClient extends CordovaChromeClient {
        MyWenChomeClient() {
            super(RechargeYeepayWebView.this, RechargeYeepayWebView.this.appView);
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 这里可以控制页面加载时候的动画效果
            super.onProgressChanged(view, newProgress);
            // 加载完毕的时候，结束动画
            if (newProgress == 100) {
                // 可以结束动画
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, 1000);

            }
        }
    }

    /**
     * Sends the "toRecharge" method, with params[0] as the amount and params[1] as the bank card
     * number.
     */
    private class ToRechargeTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            ToRechargeInputData inputData = new ToRechargeInputData();
            inputData.setAmount(params[0]);
            inputData.setBankCardNo(params[1]);
            String method = "toRecharge";
            // Runs off the UI thread. A null result from the helper is reported as a network
            // failure in onPostExecute.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }


        @Override
        protected void onPostExecute(String result) {
            // Closing the dialog first means the early returns and error toasts below leave no
            // dialog on screen.
            dismissDialog();

            if (result == null) {
                MToast.makeShortToast(mContext.getResources().getString(R.string.network_req_fail));
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                // optString yields "" when retCode is absent, so only an exact "0" succeeds. For
                // example, a reply of {"retCode":"1"} falls to the else toast.
                String flag = json.optString("retCode");
                if ("0".equals(flag)) {
                    ObjectMapper mapper = StringUtil.GetObjectMapper();
                    // optJSONObject returns null when data is missing or is not an object, and
                    // then the parse step is skipped.
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        try {
                            // On a parse failure the exception is logged and a retry toast shown;
                            // outputData keeps whatever it held before.
                            outputData = mapper.readValue(data.toString(),
                                    ToRechargeOutputData.class);
                            //get到了 outpudata后 在REechargeyeepayWebView 页面postUrl
                        } catch (Exception e) {
                            LogUtil.d(TAG, e.getMessage());
                            MToast.makeShortToast("请稍后重试");
                        }
                    }
                    if (outputData != null) {
                        dismissDialog();
                        String actionName = outputData.getActionName();
                        String req = outputData.getReq();
                        String sign = outputData.getSign();
                        String yeePayBaseUrl = outputData.getYeePayBaseUrl();
                        // Sets the Cordova load-URL timeout to 10000 ms before posting. Only the
                        // recharge path sets this.
                        RechargeYeepayWebView.this.setIntegerProperty("loadUrlTimeoutValue", 10000);
                        String encodesign = null;
                        try {
                            // Both values are URL-encoded as UTF-8, so that characters such as
                            // '+', '/' and '=' in a signature survive in the form body. The body
                            // takes the form sign=<encoded>&req=<encoded>.
                            encodesign = "sign=" + URLEncoder.encode(sign, "UTF-8") + "&req=" + URLEncoder.encode(req, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The base URL and the action name are joined with no separator, so the
                        // base must already end where the action name begins.
                        String url = yeePayBaseUrl + actionName;
                        // postUrl sends the encoded string as a POST body. After URL encoding the
                        // body is plain ASCII, so the default charset of getBytes() does not
                        // change it.
                        appView.postUrl(url, encodesign.getBytes());
                        // The dialog is shown again to cover the page load, and MyWenChomeClient
                        // closes it once progress reaches 100.
                        showDialog();
                    }
                } else {
                    MToast.makeShortToast("请稍后重试");

                }

            } catch (JSONException e) {
                LogUtil.d(TAG, e.getMessage());
                MToast.makeShortToast("请稍后重试");
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Mirrors ToRechargeTask, using the "toWithdrawal" method and ToWithdrawalOutputData. It
     * stores its result in withdrawalOutputData and leaves the load timeout unchanged.
     */
    private class ToWithdrawalTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            ToWithdrawalInputData inputData = new ToWithdrawalInputData();
            inputData.setAmount(params[0]);
            inputData.setBankCardNo(params[1]);
            String method = "toWithdrawal";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }


        @Override
        protected void onPostExecute(String result) {
            dismissDialog();

            if (result == null) {
                MToast.makeShortToast(mContext.getResources().getString(R.string.network_req_fail));
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                String flag = json.optString("retCode");
                if ("0".equals(flag)) {
                    ObjectMapper mapper = StringUtil.GetObjectMapper();
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        try {
                            withdrawalOutputData = mapper.readValue(data.toString(), ToWithdrawalOutputData.class);
                            //get到了 outpudata后 在REechargeyeepayWebView 页面postUrl
                        } catch (Exception e) {
                            LogUtil.d(TAG, e.getMessage());
                            MToast.makeShortToast("请稍后重试");
                        }
                    }
                    if (withdrawalOutputData != null) {
                        String actionName = withdrawalOutputData.getActionName();
                        String req = withdrawalOutputData.getReq();
                        String sign = withdrawalOutputData.getSign();
                        String yeePayBaseUrl = withdrawalOutputData.getYeePayBaseUrl();
                        // Starts as "" rather than null before the encoding step.
                        String encodesign = "";
                        try {
                            encodesign = "sign=" + URLEncoder.encode(sign, "UTF-8") + "&req=" + URLEncoder.encode(req, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String url = yeePayBaseUrl + actionName;
                        appView.postUrl(url, encodesign.getBytes());
                        showDialog();
                    }
                } else {
                    MToast.makeShortToast("请稍后重试");

                }

            } catch (JSONException e) {
                LogUtil.d(TAG, e.getMessage());
                MToast.makeShortToast("请稍后重试");
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Sends the "toBandBankCard" method with a GetAboutUsInputData that has no fields set here,
     * and ignores any execute params. Its reply is mapped into ToWithdrawalOutputData, so it
     * shares withdrawalOutputData with the withdrawal task.
     */
    private class bindCardTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            GetAboutUsInputData inputData = new GetAboutUsInputData();
            String method = "toBandBankCard";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }


        @Override
        protected void onPostExecute(String result) {
            dismissDialog();

            if (result == null) {
                MToast.makeShortToast(mContext.getResources().getString(R.string.network_req_fail));
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                String flag = json.optString("retCode");
                if ("0".equals(flag)) {
                    ObjectMapper mapper = StringUtil.GetObjectMapper();
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        try {
                            withdrawalOutputData = mapper.readValue(data.toString(), ToWithdrawalOutputData.class);
                            //get到了 outpudata后 在REechargeyeepayWebView 页面postUrl
                        } catch (Exception e) {
                            LogUtil.d(TAG, e.getMessage());
                            MToast.makeShortToast("请稍后重试");
                        }
                    }
                    if (withdrawalOutputData != null) {
                        String actionName = withdrawalOutputData.getActionName();
                        String req = withdrawalOutputData.getReq();
                        String sign = withdrawalOutputData.getSign();
                        String yeePayBaseUrl = withdrawalOutputData.getYeePayBaseUrl();
                        String encodesign = "";
                        try {
                            encodesign = "sign=" + URLEncoder.encode(sign, "UTF-8") + "&req=" + URLEncoder.encode(req, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String url = yeePayBaseUrl + actionName;
                        // Unlike the other two tasks, it shows no dialog after posting. The chrome
                        // client's delayed dismiss then finds no dialog showing.
                        appView.postUrl(url, encodesign.getBytes());
                    }
                } else {
                    MToast.makeShortToast("请稍后重试");

                }

            } catch (JSONException e) {
                LogUtil.d(TAG, e.getMessage());
                MToast.makeShortToast("请稍后重试");
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the dialog before doInBackground starts, and onPostExecute closes it.
            showDialog();
        }
    }

    /**
     * Written only in the tasks' onPostExecute on the UI thread. Their values persist for the life
     * of the activity instance.
     */
    private ToRechargeOutputData outputData;
    private ToWithdrawalOutputData withdrawalOutputData;

}
