/*
 * Collects a fourteen-field real-name authentication form, checks it locally, then posts it to the
 * server in the background and opens the material submission screen on success. onCreate sets
 * mContext and calls initView, which binds every EditText and the two click targets. The verify
 * button leads to submitVerify, which fills the shared inputData field and runs the checks in
 * order. Only if all pass does it start SubmitRealnameAuthenticationTask, whose doInBackground
 * sends that same inputData while showDialog and dismissDialog bracket the request.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.submitRealnameAuthenticationInfo.SubmitRealnameAuthenticationInfoInputData;
import com.ixlavik.yasinP2P.utils.IdcardUtils;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import org.json.JSONObject;

/** 
 * 实名认证
 */
public class VerifiedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initView and replaced on each showDialog call.
     */
    private WaitDialog mWaitDialog;

    /**
     * Bound in initView and read by submitVerify, so initView must run before any click is
     * handled.
     */
    private EditText mName, mIdcard, mPhone, mSchool, mAddress, mCompany,
            mOffice, mCompanyTel, mEmail, mCompanyAddress, mRelativeName,
            mRelationship, mRelativePhone, mBirthday;

    @Override
    public void dismissDialog() {
        // The null and isDialogShowing checks let this run even when nothing is open, as in
        // onCancelled.
        if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    protected String getTAG() {
        return VerifiedActivity.class.getSimpleName();
    }

    private void initView() {
        findViewById(R.id.more).setVisibility(View.GONE);
        // Submission starts only from this button's click, routed through onClick.
        findViewById(R.id.verify_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.verify_btn).setOnClickListener(this);
        mWaitDialog = new WaitDialog(this);
        mName = (EditText) findViewById(R.id.name);
        mIdcard = (EditText) findViewById(R.id.idcard);
        mPhone = (EditText) findViewById(R.id.phone);
        mSchool = (EditText) findViewById(R.id.school);
        mAddress = (EditText) findViewById(R.id.address);
        mCompany = (EditText) findViewById(R.id.company);
        mOffice = (EditText) findViewById(R.id.office);
        mCompanyTel = (EditText) findViewById(R.id.company_tel);
        mEmail = (EditText) findViewById(R.id.email);
        mCompanyAddress = (EditText) findViewById(R.id.company_address);
        mRelativeName = (EditText) findViewById(R.id.relative_name);
        mRelationship = (EditText) findViewById(R.id.relationship);
        mRelativePhone = (EditText) findViewById(R.id.relative_phone);
        mBirthday = (EditText) findViewById(R.id.birthday);

        LinearLayout mChooseCalendar = (LinearLayout) findViewById(R.id.choose_calender);
        mChooseCalendar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids this class does not handle are passed on to BaseActivity's onClick.
        switch (v.getId()) {
            case R.id.verify_btn:
                submitVerify();

                break;

            case R.id.choose_calender:
                DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog(
                        VerifiedActivity.this);
                // The picker is bound to mBirthday, whose text is later checked against the birth
                // date taken from the ID number.
                dateTimePicKDialog.dateTimePicKDialog(mBirthday, 1);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView because onPostExecute uses mContext for string lookup and for the
        // next Intent.
        mContext = getActivity();
        ActivityHelper.add(VerifiedActivity.this);
        super.setPageTitle("实名认证");

        initView();
    }

    @Override
    public void showDialog() {
        // Each call replaces the dialog created in initView. Any dialog still showing is closed
        // first, since dismissDialog only closes the most recent instance.
        dismissDialog();
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
    }

    /**
     * The background task reads this field rather than execute arguments, so it must be filled
     * before execute is called.
     */
    private SubmitRealnameAuthenticationInfoInputData inputData = null;

    private void submitVerify() {
        inputData = new SubmitRealnameAuthenticationInfoInputData();
        inputData.setType("0");
        inputData.setName(mName.getText().toString());
        inputData.setId(mIdcard.getText().toString());
        inputData.setPhone(mPhone.getText().toString());
        inputData.setBirthday(mBirthday.getText().toString());
        inputData.setSchool(mSchool.getText().toString());
        inputData.setHomeAddress(mAddress.getText().toString());
        inputData.setCompany(mCompany.getText().toString());
        inputData.setTitle(mOffice.getText().toString());
        inputData.setWorkPhone(mCompanyTel.getText().toString());
        inputData.setEmail(mEmail.getText().toString());
        inputData.setCompanAddress(mCompanyAddress.getText().toString());
        inputData.setContactorName(mRelativeName.getText().toString());
        inputData.setRelationship(mRelationship.getText().toString());
        inputData.setContactorPhone(mRelativePhone.getText().toString());
        // Each showEmptyLog call is treated as returning true for an empty value. The && chain
        // stops at the first empty field in form order, so only that field's label is passed on
        // and no later checks run.
        if (!StringUtil.showEmptyLog(inputData.getName(), "真实姓名")
                && !StringUtil.showEmptyLog(inputData.getId(), "身份证号")
                && !StringUtil.showEmptyLog(inputData.getPhone(), "手机号码")
                && !StringUtil.showEmptyLog(inputData.getBirthday(), "出生日期")
                && !StringUtil.showEmptyLog(inputData.getSchool(), "毕业院校")
                && !StringUtil.showEmptyLog(inputData.getHomeAddress(), "居住地址")
                && !StringUtil.showEmptyLog(inputData.getCompany(), "公司名称")
                && !StringUtil.showEmptyLog(inputData.getTitle(), "职位")
                && !StringUtil.showEmptyLog(inputData.getWorkPhone(), "公司电话")
                && !StringUtil.showEmptyLog(inputData.getEmail(), "工作邮箱")
                && !StringUtil.showEmptyLog(inputData.getCompanAddress(), "公司地址")
                && !StringUtil.showEmptyLog(inputData.getContactorName(), "姓名")
                && !StringUtil.showEmptyLog(inputData.getRelationship(), "关系")
                && !StringUtil.showEmptyLog(inputData.getContactorPhone(), "手机")) {
            // Format checks run in a fixed order: ID number, then both phone numbers, then birth
            // date against the ID, then email. The first failure shows a toast and returns, so no
            // request is sent.
            if (!IdcardUtils.validateCard(inputData.getId())) {
                MToast.makeLongToast("身份证不合法，请输入正确的身份证号！");
                return;
            } else if (!StringUtil.isPhoneNumber(inputData.getPhone())
                    || !StringUtil.isPhoneNumber(inputData.getContactorPhone())) {
                MToast.makeLongToast("请输入正确的手机号码！");
                return;
            } else {
                // Hyphens are removed before an exact string compare. For example, "1990-01-02"
                // becomes "19900102", which must equal the result of getBirthByIdCard character
                // for character.
                String getBirthday = inputData.getBirthday().replace("-", "");
                if (!IdcardUtils.getBirthByIdCard(inputData.getId()).equals(
                        getBirthday)) {
                    MToast.makeLongToast("请输入正确的出生日期！");
                    return;
                }
                if (!StringUtil.isEmailAddress(inputData.getEmail())) {
                    MToast.makeLongToast("请输入正确的邮箱地址！");
                    return;
                }
                // A new task is created for each submission because an AsyncTask instance can run
                // only once.
                new SubmitRealnameAuthenticationTask().execute();
            }
        }
    }

    private class SubmitRealnameAuthenticationTask extends
            AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... arg0) {
            String method = "submitRealnameAuthenticationInfo";
            // Runs off the UI thread. A null result is what onPostExecute reports as a network
            // failure.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
        }

        @Override
        protected void onCancelled() {
            // Closes the wait dialog when the task is cancelled, because onPostExecute does not
            // run in that case.
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            if (result == null) {
                // A null response shows the generic network-failure string rather than trying to
                // parse it.
                MToast.makeShortToast(mContext
                        .getString(R.string.network_req_fail));
                return;
            }

            try {
                JSONObject json = new JSONObject(result);
                // optString returns an empty string when retCode is absent. That empty value fails
                // the "0" check and falls through to the retMsg branch.
                String flag = json.optString("retCode");
                if ("0".equals(flag)) {
                    MToast.makeLongToast("实名认证信息提交成功");
                    // Passes a title and a flag of "0" to the next screen. finish then removes
                    // this form from the back stack.
                    Intent intent = new Intent(mContext,
                            UseMaterialSubmitActivity.class);
                    intent.putExtra("title", "申请材料提交");
                    intent.putExtra("flag", "0");
                    startActivity(intent);
                    finish();
                } else {
                    MToast.makeShortToast(json.optString("retMsg"));
                }

            } catch (Exception e) {
                // JSONObject throws on a body that is not valid JSON, and this message covers that
                // case.
                MToast.makeShortToast("提交失败，请重试。");
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // request.
            showDialog();
            super.onPreExecute();
        }
    }

}
