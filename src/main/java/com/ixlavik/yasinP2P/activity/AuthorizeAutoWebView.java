/*
 * Loads a Cordova web view by posting a form to the intent's base URL joined with the action name,
 * with the "sign" and "req" extras URL-encoded as the body. A wait dialog is shown once the post
 * starts, and the chrome client closes it one second after the page reports full progress. The
 * page title defaults to "自动投标授权" and becomes "自动还款授权" when the "title" extra equals "zdhksq".
 */
package com.ixlavik.yasinP2P.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaChromeClient;

/**
 * 指向授权的WEBVIEW
 */
public class AuthorizeAutoWebView extends BaseActivity{
    /**
     * Held per instance. showDialog replaces it on every call.
     */
    private WaitDialog mWaitDialog;
    private final static String TAG = AuthorizeAutoWebView.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.yb_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("自动投标授权");
        initView();
    }

    private void initView(){
        // This first dialog is replaced by the one showDialog creates after the post starts.
        mWaitDialog = new WaitDialog(this);
        appView = (CordovaWebView) findViewById(R.id.yb_registe);
        appView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        appView.setHorizontalScrollBarEnabled(true);
        appView.setVerticalScrollBarEnabled(true);
        appView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        appView.getSettings().setBuiltInZoomControls(true);
        appView.setWebChromeClient(new MywebChomeClient());
        String yeepayBaseUrl = getIntent().getStringExtra("yeepayBaseUrl");
        String actionName = getIntent().getStringExtra("actionName");
        String reqStr = getIntent().getStringExtra("reqStr");
        String signStr = getIntent().getStringExtra("signStr");
        String url=yeepayBaseUrl+actionName;
        String title = getIntent().getStringExtra("title");
        if(title != null &&title.equals("zdhksq")){
            super.setPageTitle("自动还款授权");
        }
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not reached in
            // practice. The encoded body is plain ASCII, so getBytes gives the same bytes under
            // any default charset.
            String postData = "sign=" + URLEncoder.encode(signStr,"UTF-8") + "&req=" + URLEncoder.encode(reqStr,"UTF-8");
            appView.postUrl(url,postData.getBytes());
            // The dialog appears only after postUrl has been issued; if encoding threw, no dialog
            // is shown.
            showDialog();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getTAG() {
        return TAG;
    }

    @Override
    public void showDialog() {
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (mWaitDialog != null) {
            if (mWaitDialog.isDialogShowing()) {
                mWaitDialog.dismiss();
            }
        }
    }
    private class MywebChomeClient extends CordovaChromeClient{
        MywebChomeClient() {
            super(AuthorizeAutoWebView.this, AuthorizeAutoWebView.this.appView);
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Each time progress reaches 100, a dismissal is scheduled one second later. The
            // isDialogShowing check in dismissDialog makes any repeated call do nothing.
            if(newProgress==100){
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run(){
                        dismissDialog();
                    }
                },1000);
            }
        }
    }
}
