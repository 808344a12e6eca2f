/*
 * Opens a Cordova web view that POSTs a signed, form-encoded request to an address built from
 * intent extras, and shows a wait dialog until the page finishes loading. onCreate sets mContext
 * and then calls initView, which creates the dialog, binds the view, attaches the progress client
 * and sends the request. The dialog closes when load progress reaches 100 or when the activity
 * stops.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaChromeClient;

public class InvestDeductionWebView extends BaseActivity {

    /**
     * Each instance holds its own dialog; initView always replaces it with one bound
     * to this activity.
     */
    private WaitDialog mWaitDialog;
    private static final String TAG = InvestDeductionWebView.class.getSimpleName();

    @Override
    public void dismissDialog() {
        if ((mWaitDialog != null) && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yb_webview;
    }

    @Override
    protected String getTAG() {
        return TAG;
    }

    private void initView() {
        // Created before showDialog, so the lazy branch there, which depends on mContext, is not
        // taken on this path.
        mWaitDialog = new WaitDialog(this);
        showDialog();
        // appView must be bound before the chrome client is built, because the client's
        // constructor passes this.appView on.
        appView = (CordovaWebView) findViewById(R.id.yb_registe);
        appView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        appView.setHorizontalScrollBarEnabled(true);
        appView.setVerticalScrollBarEnabled(true);
        appView.setWebChromeClient(new MywebClentchome());
        String yeepayBaseUrl = getIntent().getStringExtra("yeepayBaseUrl");
        String actionName = getIntent().getStringExtra("actionName");
        String reqStr = getIntent().getStringExtra("reqStr");
        String signStr = getIntent().getStringExtra("signStr");

        // The base URL and action name are joined directly; a missing extra becomes the text
        // "null" in the URL.
        String requestUrl = yeepayBaseUrl + actionName;
        String postData = "";
        try {
            // The body is sign=...&req=... with both values URL-encoded; for example, a req of "a
            // b&c" is sent as "a+b%26c". UTF-8 is always supported, so the empty-body fallback in
            // the catch is not reached in practice.
            postData = "sign=" + URLEncoder.encode(signStr, "UTF-8") + "&req=" + URLEncoder.encode(reqStr, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // After encoding, the body is plain ASCII, so getBytes gives the same bytes under any
        // default charset.
        appView.postUrl(requestUrl, postData.getBytes());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set before initView so that showDialog has a context if it ever has to
        // create the dialog itself.
        mContext = getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("投资扣款");
        initView();
    }

    @Override
    protected void onStop() {
        // Closes the dialog when the page leaves the screen, which also covers loads that never
        // report 100.
        dismissDialog();
        super.onStop();
    }

    @Override
    public void showDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(mContext);
        }
        mWaitDialog.show();
    }

    private class MywebClentchome extends CordovaChromeClient {
        MywebClentchome() {
            super(InvestDeductionWebView.this, InvestDeductionWebView.this.appView);
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only the final progress value closes the dialog; intermediate values leave it
            // showing.
            if (newProgress == 100) {
                dismissDialog();
            }
        }
    }

}
