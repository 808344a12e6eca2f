/*
 * Runs the phone-number registration screen. It checks form fields locally, asks the server
 * through HttpUtil POST calls whether the login name and phone number are acceptable, requests an
 * SMS code, submits the registration and then logs in automatically. Each server call is its own
 * AsyncTask. Its onPostExecute reads a JSON reply in which retCode "0" means success and retMsg
 * holds the server's message. Getting a code is a chain: once the phone check passes, the SMS
 * request starts and the button greys out while a Timer posts one message per second to the UI
 * Handler for a 60-second countdown. The SMS reply fills outputData, whose code DoRegisterTask
 * later sends, and a successful registration reveals a panel whose confirm button runs
 * LoginVerify.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.doRegister.DoRegisterInputData;
import com.ixlavik.yasinP2P.entity.getRegist.GetValidateUserNameInputData;
import com.ixlavik.yasinP2P.entity.getRegist.GetVerificationCodeInputData;
import com.ixlavik.yasinP2P.entity.getRegist.GetVerificationCodeOutputData;
import com.ixlavik.yasinP2P.entity.getRegist.GetusuallyPdfInpute;
import com.ixlavik.yasinP2P.entity.getRegist.GetvalidatePhoneNumberInputData;
import com.ixlavik.yasinP2P.entity.login.LoginInputData;
import com.ixlavik.yasinP2P.entity.login.LoginOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.MacMD5;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:注册Activity
 */

public class RegisterActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Form inputs. The phone number also serves as the user name for registration and login.
     * mailEt and loginName are only checked on focus loss and are not part of the register
     * request.
     */
    private EditText phoneEt, pswdEt, pswd2Et, regCodeEt,
            mailEt, loginName;
    private Button getRegCodeBtn;
    private TextView tv_htnr;
    /**
     * Markers shown beside a field when its check fails. Clicking one clears the matching field in
     * onClick.
     */
    private ImageView iv_phone_mistake, iv_pswd_mistake,
            iv_usenane_mistake,
            iv_mail_mistake,
            iv_pswd_mistake_2;
    /**
     * Reply of the SMS-code request. initView starts it as an empty object so DoRegisterTask can
     * call getCode() even if no code was fetched. It is replaced only when the server returns a
     * data object.
     */
    private GetVerificationCodeOutputData outputData;
    /**
     * Mapped login reply. LoginVerify runs its success steps only while this is non-null.
     */
    private LoginOutputData outputDataLogin;
    private InputMethodManager manager;

    private WaitDialog mWaitDialog;

    private String code;

    private String phone;
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left in the resend countdown. The Handler lowers it once per tick, and both its zero
     * branch and endTimer set it back to 60.
     */
    private int totle_Time = 60;
    /**
     * Mirrors the terms checkbox. doRegister will not submit while it is false.
     */
    private boolean isread;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The timer fires its first tick with no delay, so the label shows 59s at
                    // once. After 60 ticks the count reaches 0 and the branch below cancels the
                    // timer and restores the button.
                    totle_Time--;
                    getRegCodeBtn.setText(totle_Time + "s 后重试");
                    if (totle_Time == 0) {
                        totle_Time = 60;
                        timer.cancel();
                        getRegCodeBtn.setText("获得短信验证码");
                        getRegCodeBtn.setEnabled(true);
                        getRegCodeBtn
                                .setBackground(getResources()
                                        .getDrawable(
                                                R.drawable.textview_exit));
                    }
                    break;
            }
        }
    };

    // 从注册自动登录
    private void toLogin() {
        // The prefix is set from the trimmed phone number before the login task starts, ahead of
        // the preference writes LoginVerify makes on success.
        PreferencesUtils.setKeyPrefix(getEditTextContent(phoneEt));
        new LoginVerify().execute(getEditTextContent(phoneEt),
                getEditTextContent(pswdEt));
    }

    @Override
    public void dismissDialog() {
        // showDialog replaces mWaitDialog on every call, so only the latest dialog can be
        // dismissed here.
        if (mWaitDialog != null && mWaitDialog.isDialogShowing())
            mWaitDialog.dismiss();
    }

    private void doRegister() {
        // Checks run in a fixed order and only the first failure is toasted. The order is:
        // emptiness of phone, code, password and confirmation, then phone format, then each
        // password for letters or digits and a length of 6 to 16, then equality, and last the
        // terms checkbox.
        if (phoneEt.getText().toString().trim().equals("")) {
            MToast.makeShortToast("手机号不能为空");
        } else if (regCodeEt.getText().toString().trim().equals("")) {
            MToast.makeShortToast("验证码不能为空");
        } else if (pswdEt.getText().toString().trim().equals("")) {
            MToast.makeShortToast("密码不能为空");
        } else if (pswd2Et.getText().toString().trim().equals("")) {
            MToast.makeShortToast("确认密码不能为空");
        } else if (!StringUtil.isPhoneNumber(phoneEt.getText().toString()
                .trim())) {
            MToast.makeLongToast("手机号码无效");
        } else if (!StringUtil.isLetterDigit(pswdEt.getText().toString())
                || !StringUtil.isLengthValidity(pswdEt.getText().toString(),
                6, 16)) {
            MToast.makeLongToast("密码格式不正确");
        } else if (!StringUtil.isLetterDigit(pswd2Et.getText().toString())
                || !StringUtil.isLengthValidity(pswd2Et.getText()
                .toString(), 6, 16)) {
            MToast.makeLongToast("确认密码格式不正确");
        } else if (!pswd2Et.getText().toString()
                .equals(pswdEt.getText().toString())) {
            MToast.makeLongToast("两次输入密码不一致！");
        }
        else if(isread){
            // No arguments are passed, because DoRegisterTask reads the fields and outputData
            // itself.
            new DoRegisterTask().execute();
        }else{
            MToast.makeShortToast("请您先阅读并同意《使用条款》");
        }
    }

    private boolean focusToView(View view) {
        // Makes the view focusable, including by touch, before asking for focus. Returns whether
        // requestFocus succeeded.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return view.requestFocus();
    }

    private String getEditTextContent(EditText editText) {
        String text = "";
        // A null view gives an empty string instead of throwing; otherwise the text is trimmed.
        if (editText != null) {
            text = editText.getText().toString().trim();
        }
        return text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    private void getRegCode() {
        // 检验手机号格式
        String phone = phoneEt.getText().toString().trim();
        // A badly formatted number is rejected locally with no server call. A valid one goes to
        // the server phone check, which starts the SMS request only if the server accepts the
        // number.
        if (!StringUtil.isPhoneNumber(phone)) {
            MToast.makeLongToast("请输入正确手机号码");
        } else {
            new GetTellphoneNumberTask().execute(phoneEt.getText()
                    .toString().trim());
        }
    }

    private void getRegCodeChangeColor() {
        // Greys out and disables the button for the countdown. The Handler at zero or endTimer
        // enables it again.
        getRegCodeBtn.setBackground(getResources().getDrawable(
                R.drawable.textview_exit_glary));
        getRegCodeBtn.setEnabled(false);
        startTimer();
    }

    private void startTimer() {
        // Any earlier timer and task are cancelled first so two timers never post ticks together,
        // which would make totle_Time fall by two each second.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        timer = new Timer();
        /*
         * TimerTask的子类实现了Runnable
		 * 我们把所要干的事情写在run()方法中,等到间隔到了时间就执行这个run()方法
		 */
        task = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                // 每秒发送一次倒计时消息
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
        // First tick immediately, then one every 1000 ms until the Handler or endTimer cancels the
        // timer.
        timer.schedule(task, 0, 1 * 1000);
    }

    @Override
    protected String getTAG() {
        return RegisterActivity.class.getSimpleName();
    }

    private void initView() {
        getRegCodeBtn = (Button) findViewById(R.id.getRegCodeBtn);
        tv_htnr = (TextView) findViewById(R.id.tv_htnr);
        String string="我已阅读并同意《使用条款》的内容";
        // The text must contain 《 before 》 so SetTextColor can find the span to color.
        SetTextColor(string);
        tv_htnr.setOnClickListener(this);
        //清除用户名编辑框
        iv_usenane_mistake = (ImageView) findViewById(R.id.iv_usenane_mistake);
        iv_usenane_mistake.setOnClickListener(this);
        // Confirm button inside the success panel that DoRegisterTask reveals.
        findViewById(R.id.tv_regsit_shure).setOnClickListener(this);
        // 清除密码编辑框
        iv_pswd_mistake = (ImageView) findViewById(R.id.iv_pswd_mistake);
        iv_pswd_mistake.setOnClickListener(this);
        //清除重复密码
        iv_pswd_mistake_2 = (ImageView) findViewById(R.id.iv_pswd_mistake_2);
        iv_pswd_mistake_2.setOnClickListener(this);
        //清除电话号码
        iv_phone_mistake = (ImageView) findViewById(R.id.iv_phone_mistake);
        iv_phone_mistake.setOnClickListener(this);
        //清除邮箱
        iv_mail_mistake = (ImageView) findViewById(R.id.iv_mail_mistake);
        iv_mail_mistake.setOnClickListener(this);
        findViewById(R.id.getRegCodeBtn).setOnClickListener(this);
        findViewById(R.id.regBtn).setOnClickListener(this);
        phoneEt = (EditText) findViewById(R.id.reg_phone);
        pswdEt = (EditText) findViewById(R.id.reg_pswd);
        pswd2Et = (EditText) findViewById(R.id.reg_pswd2);
        regCodeEt = (EditText) findViewById(R.id.reg_code);
        mailEt = (EditText) findViewById(R.id.reg_mail);
        loginName = (EditText) findViewById(R.id.login_name);
        EditText nickname = (EditText) findViewById(R.id.nickname);

        phoneEt.setOnFocusChangeListener(this);
        loginName.setOnFocusChangeListener(this);
        pswdEt.setOnFocusChangeListener(this);
        pswd2Et.setOnFocusChangeListener(this);
        mailEt.setOnFocusChangeListener(this);
        // Starting with an empty reply keeps outputData non-null when DoRegisterTask runs before
        // any code was received.
        outputData = new GetVerificationCodeOutputData();
        CheckBox checkbox_isread=(CheckBox)findViewById(R.id.checkbox_isread);
        checkbox_isread.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isread follows every change of the checkbox, in both directions.
                if(isChecked){
                    isread=true;
                }
                else{
                    isread=false;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                super.onClick(v);
                // falls through to clearing the login name
            case R.id.iv_usenane_mistake:
                loginName.setText("");
                break;
            case R.id.iv_phone_mistake:
                phoneEt.setText("");
                break;
            case R.id.getRegCodeBtn:
                // Runs the local phone check, then the server phone check, then the SMS request.
                getRegCode();
                break;
            case R.id.iv_pswd_mistake:
                pswdEt.setText("");
                break;
            case R.id.iv_pswd_mistake_2:
                pswd2Et.setText("");
                break;
            case R.id.iv_mail_mistake:
                mailEt.setText("");
                break;
            case R.id.tv_htnr:
                //使用条款
                new GetPDFContractTask().execute();
                break;
            case R.id.regBtn:
                //同意协议立即注册
                    doRegister();
                break;
            case R.id.tv_regsit_shure:
                //注册成功后的事件
                toLogin();
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up views by id and would
        // otherwise get null.
        setContentView(R.layout.activity_register);
        mContext = getActivity();
        ActivityHelper.add(this);
        // Used by onTouchEvent to hide the soft keyboard.
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        super.setPageTitle("注册");
        initView();
    }

    @Override
    protected void onStop() {
        // Closes any wait dialog when the screen is no longer visible.
        dismissDialog();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer and removing queued ticks stops the Handler from changing the
        // button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing. Every field check runs when a field loses focus.
        if (hasFocus) {// 获得焦点
            switch (v.getId()) {
                default:
                    break;
            }
        } else {// 失去焦点
            switch (v.getId()) {
                case R.id.login_name:
                    // An empty name hides the marker. A name failing the local 6 to 20 rule shows
                    // it with a toast. Only a name passing that rule is sent to the server by
                    // GetUserNameTask.
                    if (loginName.getText().toString().trim().equals("")) {
                        iv_usenane_mistake.setVisibility(View.GONE);
                    } else {
                        // 登录名格式校验通过后再到后台验证
                        if (!StringUtil.isUsrName(loginName.getText().toString(),6, 20)) {
                            MToast.makeShortToast("登录名由6-20位数字，字母，下划线组成");
                            iv_usenane_mistake.setVisibility(View.VISIBLE);
                        } else {
                            new GetUserNameTask().execute(loginName.getText()
                                    .toString());
                        }
                    }
                    break;
                case R.id.reg_pswd:
                    // Same password rule as doRegister: letters or digits only, 6 to 16 long. A
                    // valid or empty field hides the marker.
                    if (pswdEt.getText().toString().trim().equals("")) {
                        iv_pswd_mistake.setVisibility(View.GONE);
                    } else if (!StringUtil.isLetterDigit(pswdEt.getText()
                            .toString())
                            || !StringUtil.isLengthValidity(pswdEt.getText()
                            .toString(), 6, 16)) {

                        iv_pswd_mistake.setVisibility(View.VISIBLE);
                        MToast.makeLongToast("密码格式不正确");
                    }else{
                        iv_pswd_mistake.setVisibility(View.GONE);
                    }
                    break;
                case R.id.reg_pswd2:
                    if (pswd2Et.getText().toString().trim().equals("")) {
                        iv_pswd_mistake_2.setVisibility(View.GONE);
                    } else if (!StringUtil.isLetterDigit(pswd2Et.getText()
                            .toString())
                            || !StringUtil.isLengthValidity(pswd2Et.getText()
                            .toString(), 6, 16)) {

                        iv_pswd_mistake_2.setVisibility(View.VISIBLE);
                        MToast.makeLongToast("密码格式不正确");
                    } else if(!pswd2Et.getText().toString().equals(pswdEt.getText().toString())){

                        MToast.makeLongToast("两次输入密码不一致！");
                        iv_pswd_mistake_2.setVisibility(View.VISIBLE);
                    }else{
                            iv_pswd_mistake_2.setVisibility(View.GONE);
                    }
                    break;
                case R.id.reg_mail:
                    if (mailEt.getText().toString().trim().equals("")) {
                        iv_mail_mistake.setVisibility(View.GONE);
                    } else {
                        // An empty mail field is allowed and hides the marker. Any other text must
                        // pass StringUtil.isEmailAddress.
                        if (!StringUtil.isEmailAddress(mailEt.getText()
                                .toString().trim())) {
                            iv_mail_mistake.setVisibility(View.VISIBLE);
                            MToast.makeLongToast("邮箱错误");
                        } else {
                            iv_mail_mistake.setVisibility(View.GONE);
                        }

                    }
                    break;
            }
        }
    }

    /**
     * Stops the countdown early and restores the button. Used when the server refuses to send a
     * code, so the user can retry without waiting.
     */
    private void endTimer() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        totle_Time = 60;
        getRegCodeBtn.setText("获取短信验证码");
        getRegCodeBtn.setEnabled(true);
        getRegCodeBtn
                .setBackground(getResources()
                        .getDrawable(
                                R.drawable.textview_exit));
    }

    /**
     * 点击屏幕时隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that reach the activity, meaning no child view consumed them, hide the
        // keyboard of the focused view on ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                // hidden input method
                manager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showDialog() {
        // A new dialog is made on each call. A task's onPreExecute shows it, and its onPostExecute
        // or onCancelled dismisses it.
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
    }

    /**
     * 使用条款点击事件内容
     */
    private class GetPDFContractTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... args) {
            GetusuallyPdfInpute GetusuallyPdf = new GetusuallyPdfInpute();
            // Asks getContractContent for the contract of type "register" and returns the raw
            // reply string.
            GetusuallyPdf.setContractType("register");
            String method = "getContractContent";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    GetusuallyPdf);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                if (!TextUtils.isEmpty(result)) {
                    // An empty reply is ignored. Invalid JSON or a missing data or content entry
                    // throws and is only logged, so the user sees nothing.
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        String content = json.getJSONObject("data")
                                .getString("content");
                        if (content != null) {
                            // The content goes to ShowContract as HTML under the customHtml extra.
                            Intent intent = new Intent(RegisterActivity.this,
                                    ShowContract.class);
                            intent.putExtra("customHtml", content);
                            startActivity(intent);
                        }
                    } else
                        MToast.makeShortToast(json.optString("retMsg"));
                }
            } catch (Exception e) {
                LogUtil.e("Exception", e.getMessage());
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * 手机号验证
     */
    private class GetTellphoneNumberTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... args) {
            // Sends the number to validatePhoneNumber, which decides whether it can be registered.
            GetvalidatePhoneNumberInputData GetUserNameinputData = new GetvalidatePhoneNumberInputData();
            GetUserNameinputData.setPhoneNumber(args[0]);
            String method = "validatePhoneNumber";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    GetUserNameinputData);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        // The server accepted the number. The marker is hidden, the SMS code is
                        // requested for the number as currently typed, and the countdown starts.
                        iv_phone_mistake.setVisibility(View.GONE);
                        GetVerificationCodeTask task = new GetVerificationCodeTask();
                        task.execute(phoneEt.getText().toString().trim());
                        // 按钮变灰
                        getRegCodeChangeColor();
                    } else {
                        // The server refused the number. The marker is shown with the server's
                        // message, and no code is requested.
                        iv_phone_mistake.setVisibility(View.VISIBLE);
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                }
            } catch (Exception e) {
                LogUtil.e("Exception", "Exception:" + e.getMessage());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * 用户名验证
     */
    private class GetUserNameTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... args) {
            GetValidateUserNameInputData GetUserNameinputData = new GetValidateUserNameInputData();
            // The name is sent untrimmed; onFocusChange already checked its format.
            GetUserNameinputData.setUserName(args[0]);
            String method = "validateUserName";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    GetUserNameinputData);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // retCode "0" hides the name marker. Any other code shows the marker with the
                    // server's message.
                    if ("0".equals(flag)) {
                        iv_usenane_mistake.setVisibility(View.GONE);
                    } else {
                        iv_usenane_mistake.setVisibility(View.VISIBLE);
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                }
            } catch (Exception e) {
                LogUtil.e("Exception", "Exception:" + e.getMessage());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * 获取短信验证码
     */
    private class GetVerificationCodeTask extends
            AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... args) {
            GetVerificationCodeInputData inputData = new GetVerificationCodeInputData();
            inputData.setPhone(args[0]);
            // Asks the server to send an SMS code to the given number; the reply carries a data
            // object.
            String method = "sendregistersmscode";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
        }

        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            // Closes the dialog opened in onPreExecute before handling the reply.
            dismissDialog();
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            // The mapped reply replaces outputData. Its code is what
                            // DoRegisterTask sends alongside the code the user typed.
                            outputData = mapper.readValue(data.toString(),
                                    GetVerificationCodeOutputData.class);
                        }
                    } else {
                        // A refused request stops the countdown so the button works again at once.
                        endTimer();
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                } else {
                    // After an empty reply or a parse failure the countdown keeps running, so the
                    // user must wait for it to end before asking again.
                    MToast.makeShortToast("获取短信验证码失败, 请稍后再试");
                }
            } catch (Exception e) {
                MToast.makeShortToast("获取短信验证码失败, 请稍后再试");
            }
        }

        @Override
        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }
    }

    /**
     * 用户名登录
     */
    private class LoginVerify extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            LoginInputData inputData = new LoginInputData();
            inputData.setUserName(params[0]);
            // Only the MD5 hash of the password is sent.
            inputData.setPassword(MacMD5.md5(params[1]));
            String method = "login";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
        }

        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            // A null reply means no response came back, so the server_refused text is shown.
            if (result == null) {
                MToast.makeShortToast(mContext.getResources().getString(
                        R.string.server_refused));
                return;
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            try {
                                // A mapping failure is only logged and leaves outputDataLogin
                                // unchanged, so the success steps below may not run.
                                outputDataLogin = mapper.readValue(
                                        data.toString(), LoginOutputData.class);
                            } catch (Exception e) {
                                LogUtil.d(TAG, e.getMessage());
                            }
                        }
                        if (outputDataLogin != null) {
                            // On success, an open LoginActivity is closed too. The password hash
                            // is stored, LockPatternActivity starts, and isFirst is set to true.
                            if (LoginActivity.loginThis != null) {
                                LoginActivity.loginThis.finish();
                            }
                            finish();
                            PreferencesUtils.putValue("password", MacMD5.md5(getEditTextContent(pswdEt)));
                            Intent intent = new Intent();
                            intent.setClass(RegisterActivity.this,
                                    LockPatternActivity.class);
                            startActivity(intent);
                            PreferencesUtils.putValue("isFirst", true);
                        }
                    } else if ("1".equals(flag)) {
                        // retCode "1" means wrong user name or password. Other codes show nothing.
                        MToast.makeShortToast(mContext.getResources().getString(
                                R.string.userOrpsd_error));
                    }

                } catch (JSONException e) {
                    LogUtil.d(TAG, e.getMessage());
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute() {
            showDialog();
        }
    }

    /**
     * 提交注册信息
     */
    private class DoRegisterTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... args) {
            DoRegisterInputData inputData = new DoRegisterInputData();
            // The password is sent as the MD5 of the trimmed text and the phone as the user name.
            // code comes from the SMS reply, while identifyCode is what the user typed.
            inputData.setPassword(MacMD5.md5(getEditTextContent(pswdEt)));
            // 注册时候phone就等于用户名
            inputData.setPhone(getEditTextContent(phoneEt));
            inputData.setCode(outputData.getCode());
            inputData.setIdentifyCode(getEditTextContent(regCodeEt));
            String method = "doRegister";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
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
                // A null reply shows the network failure text.
                MToast.makeShortToast(mContext
                        .getString(R.string.network_req_fail));
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        MToast.makeShortToast(json.optString("retMsg"));
                        // Success reveals the panel whose confirm button calls toLogin.
                        findViewById(R.id.rela_show_regist_sucess).setVisibility(View.VISIBLE);
                    } else if ("1".equals(flag)) {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON shows a generic retry message.
                    MToast.makeShortToast("注册失败请重试");
                }
            }
        }

        @Override
        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }
    }
    private void SetTextColor(String str){
        // For "我已阅读并同意《使用条款》的内容", bstart is 7 and bend is 12 + 1 = 13, so indices 7 to 12 are
        // colored, covering the title and both brackets.
        int bstart=str.indexOf("《");
        int bend=str.indexOf("》")+1;
        SpannableStringBuilder style=new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#8ED9D9")), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_htnr.setText(style);
    }



}
