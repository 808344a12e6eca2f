/*
 * Lets a user ask for a password reset by email. The button checks the trimmed address, then a
 * background task posts it to the server's resetPassword method. The reply decides between
 * revealing a hidden confirmation area and showing a toast. A progress dialog is shown before the
 * request and dismissed when it returns, on stop and on destroy. The submit button stops taking
 * clicks for that span. The soft keyboard is raised shortly after the page resumes and lowered
 * when the user touches outside the input.
 */
package com.ixlavik.yasinP2P.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.resetPassword.ResetPasswordInputData;
import com.ixlavik.yasinP2P.utils.MToast;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h3>Description</h3> 忘记密码<br>
 * <br>
 */
public class ForgetPasswordAcitivty extends BaseActivity implements View.OnClickListener {

    /** 输入邮箱EditText */
    private EditText emailEt;
    
    /** 提交的button */
    private Button btn;
    
    /** 返回图标ImageView */
    private ImageView iv_forget_black;
    
    /** 返回布局RelativeLayout */
    private RelativeLayout rela_forget_alarm;
    
    /** 网络请求ProgressDialog */
    private ProgressDialog mDlg;

    /** 输入法键盘操控 */
    private static InputMethodManager manager;

    /**
     * Does nothing unless the dialog exists and is visible, so onStop, onDestroy and the task's
     * completion can each call it without checking first.
     */
    @Override
    public void dismissDialog() {
        if (mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password;
    }

    @Override
    protected String getTAG() {
        return ForgetPasswordAcitivty.class.getSimpleName();
    }

    /**
     * 重写的点击事件
     */
    @Override
    public void onClick(View v) {
        // The submit button starts a reset, the alarm layout closes the page, and any other view
        // goes to the base class handler.
        switch (v.getId()) {
            case R.id.enter_ok:
                resetPswd();
                break;
            case R.id.rela_forget_alarm_show:
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 重置密码的按钮
     * 
     */
    public void resetPswd() {
        // The address is trimmed first, so leading or trailing spaces neither fail validation nor
        // reach the server.
        String email = emailEt.getText().toString().trim();
        if (StringUtil.isEmailAddress(email)) {
            new ResetPasswordTask().execute(email);
        } else {
            // Reached only when validation failed: an empty trimmed input gets the
            // enter-an-address prompt, and anything else gets the invalid-address message.
            if (email.equals("")) {
                MToast.makeShortToast("请输入邮箱地址");
            } else {
                MToast.makeShortToast("无效的邮箱地址, 请重新输入");
            }
        }
    
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);
        super.setPageTitle("忘记密码");
        mContext = this.getActivity();
        iv_forget_black = (ImageView) findViewById(R.id.iv_forget_black);
        RelativeLayout rela_forget_alarm_show = (RelativeLayout) findViewById(R.id.rela_forget_alarm_show);
        rela_forget_alarm_show.setOnClickListener(this);
        rela_forget_alarm = (RelativeLayout) findViewById(R.id.rela_forget_alarm);
        emailEt = (EditText) findViewById(R.id.email);
        // Stored in a static field, so it is shared by all instances and overwritten by each
        // onCreate; onResume and onTouchEvent depend on it being set here.
        manager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        btn = (Button) findViewById(R.id.enter_ok);
        btn.setOnClickListener(this);
        // Created up front so showDialog and dismissDialog normally find an existing dialog.
        mDlg = new ProgressDialog(this);
        ActivityHelper.add(this);
    }

    @Override
    public void onDestroy() {
        if (mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 重写onResume()方法，弹出输入法
     */
    @Override
    protected void onResume() {
        // The keyboard is requested after a 300 ms delay on the Timer's own thread. The task
        // cancels its timer after its single run so that thread does not stay alive.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                manager.showSoftInput(emailEt, 0);
                timer.cancel();
            }
        }, 300);
        super.onResume();
    }

    @Override
    protected void onStop() {
        dismissDialog();
        super.onStop();
    }

    /**
     * 重写点击事件，处理点击屏幕，自动关闭输入法的操作
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press that reaches the activity, and is not consumed by a child view, hides the
        // keyboard. Both the focused view and its window token must exist.
        if (event.getAction()==MotionEvent.ACTION_DOWN){
          if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
          }
          
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showDialog() {
        // Recreates the dialog if it was cleared. Because it is not cancelable, the back key does
        // not close it; it stays up until dismissDialog runs.
        if (mDlg == null) {
            mDlg = new ProgressDialog(this);
        }
        mDlg.setMessage(getApplicationContext().getResources().getString(
                R.string.loading_now));
        mDlg.setCancelable(false);
        mDlg.show();
    }

    /**
     * @Description 重置密码的线程
     */
    private class ResetPasswordTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // The entered email is sent as the account, and the phone field is sent as an empty
            // string.
            ResetPasswordInputData inputData = new ResetPasswordInputData();
            inputData.setAccount(params[0]);
            inputData.setPhone("");
            String method = "resetPassword";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread. The button and dialog are restored first, so every outcome
            // below leaves the page usable again.
            btn.setClickable(true);
            dismissDialog();
            String restPasswordFail = getApplicationContext().getResources()
                    .getString(R.string.restPasswordFail);
            if (result != null) {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    String flag = resultObj.optString("retCode");
                    // retCode "0" reveals the confirmation views. Any other code shows the
                    // server's retMsg, while a null reply or unparsable JSON shows the generic
                    // restPasswordFail text.
                    if ("0".equals(flag)) {
                        iv_forget_black.setVisibility(View.VISIBLE);
                        rela_forget_alarm.setVisibility(View.VISIBLE);
                    } else {
                        MToast.makeShortToast(resultObj.optString("retMsg"));
                    }
                } catch (JSONException e) {
                    MToast.makeShortToast(restPasswordFail);
                }

            } else {
                MToast.makeShortToast(restPasswordFail);
            }
        }

        @Override
        protected void onPreExecute() {
            // Disables the button and shows the dialog before the request; onPostExecute reverses
            // both.
            btn.setClickable(false);
            showDialog();
        }
    }
}
