/*
 * Shows a personal-information form for a loan, fills it from the server and submits it before
 * moving to the next step. onCreate starts GetAuthUserInfoTask, which keeps its result in
 * outputData and writes it into the text fields, radio groups and spinners. Setting those controls
 * fires their listeners, which record codes and flags into the shared authUserInfoInoutData
 * request. Picking a province runs GetCityInfoTask to rebuild the city spinner. The next-step
 * button runs VerificationForm, which checks the form, copies the text fields into the request and
 * sends it with ToAuthUserInfoTask; on success the data moves to VerifiedUnitQHBActivity and this
 * screen finishes.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.DataListItem;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.DictionaryListItem;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.GetAuthUserInfoInputData;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.GetAuthUserInfoOutputData;
import com.ixlavik.yasinP2P.entity.getCityList.ToCityintputData;
import com.ixlavik.yasinP2P.entity.getCityList.ToCityoutputData;
import com.ixlavik.yasinP2P.entity.toAuthUserInfo.ToAuthUserInfoInputData;
import com.ixlavik.yasinP2P.entity.toAuthUserInfo.ToAuthUserInfoOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Form state lives in fields shared by the listeners and the three AsyncTask inner classes; their
 * onPostExecute callbacks read and write those fields on the UI thread, while the doInBackground
 * methods read provinceCode and authUserInfoInoutData.
 */
public class QHBCertificationActivity extends BaseActivity
{
    /**
     * Spinners for credit card count, degree, and registered-residence province and city; their
     * items come from outputData or the city response, built through getSpinnerItem or
     * getSpinnerItem_2.
     */
    private Spinner credit_card_num, sp_education, sp_hj_area, sp_hj_city;

    /**
     * House and car groups are read by index: the listeners store child 0 as "0" and child 1 as
     * "1", and the loader checks the child in the same way from the server value.
     */
    private RadioGroup xingbie, without_house, without_houseloan, without_car, without_carloan;

    /**
     * Text inputs filled by the loader and read back in VerificationForm at submit time; ed_xydzed
     * is also emptied and locked by the credit-card spinner.
     */
    private EditText name, idcard, e_mail, weixin, address, living_phone, ed_xydzed;

    /**
     * Response of the first load, null until GetAuthUserInfoTask parses a success; the gender
     * listener, the city task and the submit task all read from it.
     */
    private GetAuthUserInfoOutputData outputData;

    /**
     * Parsed submit response; only whether it is non-null is checked before moving on.
     */
    private ToAuthUserInfoOutputData authUserInfoOutputData;

    /**
     * Province code sent by GetCityInfoTask; set from the load response and again whenever a real
     * province is picked.
     */
    private String provinceCode = "";

    /**
     * Loan id from the launching intent, sent in both requests and passed to the next screen.
     */
    private String borrowID;

    /**
     * Index chosen in the province spinner, passed on to the next screen.
     */
    private int provincePosition;

    /**
     * Index of the saved city in the latest city list; only GetCityInfoTask sets it, so it stays 0
     * if no city list was loaded.
     */
    private int cityPosition;

    /**
     * Request body built up piece by piece: listeners store radio and spinner codes as they
     * change, and VerificationForm adds the text fields just before sending.
     */
    private ToAuthUserInfoInputData authUserInfoInoutData = new ToAuthUserInfoInputData();

    /**
     * Current wait dialog, replaced on each showDialog call.
     */
    private WaitDialog mWaitDialog;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_personal_qhb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("趣花呗");
        initView();
        // The load starts only after initView, because its onPostExecute writes into the views
        // found there and relies on their listeners already being attached to record what it sets.
        new GetAuthUserInfoTask().execute();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    private void initView()
    {
        ed_xydzed = (EditText) findViewById(R.id.ed_xydzed);
        // Read under the key "borrowID"; the next screen receives it under "borrowId".
        borrowID = getIntent().getStringExtra("borrowID");
        name = (EditText) findViewById(R.id.name);
        idcard = (EditText) findViewById(R.id.idcard);
        e_mail = (EditText) findViewById(R.id.e_mail);
        weixin = (EditText) findViewById(R.id.weixin);

        sp_education = (Spinner) findViewById(R.id.sp_education);
        sp_hj_area = (Spinner) findViewById(R.id.sp_hj_area);
        sp_hj_city = (Spinner) findViewById(R.id.sp_hj_city);

        xingbie = (RadioGroup) findViewById(R.id.xingbie);
        // Listeners are attached before any data is loaded, so the check() calls made by
        // GetAuthUserInfoTask run them and fill the request.
        xingbie.setOnCheckedChangeListener(xingbieListener);
        without_house = (RadioGroup) findViewById(R.id.without_house);
        without_houseloan = (RadioGroup) findViewById(R.id.without_mortgage);
        without_car = (RadioGroup) findViewById(R.id.without_car);
        without_carloan = (RadioGroup) findViewById(R.id.without_carloan);

        // The house and car listeners also enable or clear their loan groups; the loan listeners
        // only record a flag.
        without_house.setOnCheckedChangeListener(without_houseListener);
        without_houseloan.setOnCheckedChangeListener(without_houseloanListener);
        without_car.setOnCheckedChangeListener(without_carListener);
        without_carloan.setOnCheckedChangeListener(without_carLoanListener);

        address = (EditText) findViewById(R.id.address);
        living_phone = (EditText) findViewById(R.id.living_phone);
        Button next_step = (Button) findViewById(R.id.next_step);
        next_step.setOnClickListener(nextStepClickListener);
        credit_card_num = (Spinner) findViewById(R.id.credit_card_num);
    }

    private View.OnClickListener nextStepClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
            case R.id.next_step:
                VerificationForm();
                break;
            default:
                break;
            }
        }

    };

    /**
     * Checks run in a fixed order and only the first failing one shows a message; an empty name,
     * for example, stops at the first branch even if the e-mail is empty too. Degree, credit count
     * and the province and city codes are checked on the request object, because the spinners
     * write them there rather than into views. The living phone is optional: an empty value skips
     * its format check, a non-empty one must pass StringUtil.isPhone.
     */
    private void VerificationForm()
    {
        if (name.getEditableText().toString().isEmpty())
        {
            MToast.makeShortToast("真实姓名不能为空");
        }
        else if (idcard.getEditableText().toString().isEmpty())
        {
            MToast.makeShortToast("身份证号不能为空");
        }
        else if (e_mail.getEditableText().toString().isEmpty())
        {
            MToast.makeShortToast("邮箱不能为空");
        }
        else if (authUserInfoInoutData.getDegree().equals(""))
        {
            MToast.makeShortToast("请选择在读学历");
        }
        else if (authUserInfoInoutData.getCreditNum().equals(""))
        {
            MToast.makeShortToast("请选择在信用卡张数");
        }
        else if (authUserInfoInoutData.getCityCode().equals("") || authUserInfoInoutData.getProvinceCode().equals(""))
        {
            MToast.makeShortToast("户籍地址不能为空");
        }
        else if (address.getEditableText().toString().isEmpty())
        {
            MToast.makeShortToast("居住地址不能为空,不能为特殊字符");
        }
        else if (!StringUtil.isEmailAddress(e_mail.getEditableText().toString()))
        {
            MToast.makeShortToast("邮箱格式不正确");
        }
        else if (!living_phone.getEditableText().toString().isEmpty() && !StringUtil.isPhone(living_phone.getEditableText().toString()))
        {
            MToast.makeShortToast("居住电话格式不正确,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
        }
        else
        {
            // All checks passed: the text fields are copied into the request, while radio and
            // spinner values are already there from their listeners. The type flag "1" and dtype
            // "qhb_day" match those sent by the load request.
            authUserInfoInoutData.setCreditLine(ed_xydzed.getText().toString());
            authUserInfoInoutData.setBorrowId(borrowID);
            authUserInfoInoutData.setBorrowTypeFlag("1");
            authUserInfoInoutData.setRealName(name.getText().toString());
            authUserInfoInoutData.setIdCard(idcard.getText().toString());
            authUserInfoInoutData.setDtype("qhb_day");
            authUserInfoInoutData.setEmail(e_mail.getEditableText().toString());
            authUserInfoInoutData.setPresentAddress(address.getEditableText().toString());
            authUserInfoInoutData.setSocialNum(weixin.getEditableText().toString());
            authUserInfoInoutData.setAddressPhone(living_phone.getEditableText().toString());
            // A new task is built for each submit; the wait dialog shown in its onPreExecute stays
            // up until its onPostExecute.
            new ToAuthUserInfoTask().execute();
        }
    }

    @Override
    protected String getTAG()
    {
        return QHBCertificationActivity.class.getSimpleName();
    }

    @Override
    public void showDialog()
    {
        // A new dialog is created on every call; any earlier one is closed first.
        dismissDialog();
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
    }

    @Override
    public void dismissDialog()
    {
        // The guard makes calls with no dialog yet, or an already closed one, do nothing.
        if (mWaitDialog != null && mWaitDialog.isDialogShowing())
        {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Finds the checked button by scanning the children; the last checked index wins, and position
     * stays 0 when none is checked.
     */
    private RadioGroup.OnCheckedChangeListener xingbieListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++)
            {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked())
                {
                    position = i;
                }
            }
            // The gender code is taken by button index from outputData's gender list, so the radio
            // buttons must stay in the same order as that list. Nothing is recorded until
            // outputData is loaded; the check() calls in GetAuthUserInfoTask come after that.
            if (outputData != null)
            {
                authUserInfoInoutData.setGender(outputData.getGenderList().get(position).getCode());
            }
        }
    };

    /**
     * Index 0 makes both house-loan buttons unclickable and clears the loan group; if a loan
     * button was checked, clearing runs without_houseloanListener, which finds no checked child
     * and stores "0". Index 1 makes the loan buttons clickable again.
     */
    private RadioGroup.OnCheckedChangeListener without_houseListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++)
            {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked())
                {
                    position = i;
                }
            }
            // Only the first two loan children are toggled, so the loan group is handled as
            // holding two buttons.
            if (position == 0)
            {
                without_houseloan.getChildAt(0).setClickable(false);
                without_houseloan.getChildAt(1).setClickable(false);
                without_houseloan.clearCheck();
            }
            else
            {
                without_houseloan.getChildAt(0).setClickable(true);
                without_houseloan.getChildAt(1).setClickable(true);
            }
            // The index is stored as a string, first button "0" and second "1", the same values
            // the loader compares against.
            authUserInfoInoutData.setHasHouse(position + "");
        }
    };

    /**
     * Records the house-loan index as "0" or "1"; with no button checked, as after clearCheck, it
     * stores "0".
     */
    private RadioGroup.OnCheckedChangeListener without_houseloanListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++)
            {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked())
                {
                    position = i;
                }
            }
            authUserInfoInoutData.setHasHouseLoan(position + "");
        }
    };

    /**
     * Same pattern as the house group: index 0 locks and clears the car-loan group, index 1
     * unlocks it, and the index is stored as the car flag.
     */
    private RadioGroup.OnCheckedChangeListener without_carListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++)
            {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked())
                {
                    position = i;
                }
            }
            if (position == 0)
            {
                without_carloan.getChildAt(0).setClickable(false);
                without_carloan.getChildAt(1).setClickable(false);
                without_carloan.clearCheck();
            }
            else
            {
                without_carloan.getChildAt(0).setClickable(true);
                without_carloan.getChildAt(1).setClickable(true);
            }
            authUserInfoInoutData.setHasCar(position + "");
        }
    };

    /**
     * Stores the car-loan index; a cleared group gives "0".
     */
    private RadioGroup.OnCheckedChangeListener without_carLoanListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++)
            {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked())
                {
                    position = i;
                }
            }
            authUserInfoInoutData.setHasCarLoan(position + "");
        }
    };

    /**
     * Loads the saved profile and the choice lists for this loan, then fills the form from them.
     */
    private class GetAuthUserInfoTask extends AsyncTask<String, Integer, String>
    {
        private final String failMsg = "获取个人信息认证信息失败,请稍后再试";

        @Override
        protected String doInBackground(String... params)
        {
            // Request keyed by loan id, type flag "1" and dtype "qhb_day", posted under the method
            // name getAuthUserInfo; a null result is handled as a failed request.
            GetAuthUserInfoInputData inputData = new GetAuthUserInfoInputData();
            inputData.setBorrowId(borrowID);
            inputData.setBorrowTypeFlag("1");
            inputData.setDtype("qhb_day");
            String method = "getAuthUserInfo";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result)
        {
            // The dialog is closed before any outcome is handled, so it is closed whichever branch
            // runs below.
            dismissDialog();
            if (result == null)
            {
                MToast.makeShortToast("获取个人信息认证信息失败,请稍后再试");
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // Only retCode "0" counts as success; the data object is mapped into
                    // outputData with the shared ObjectMapper, and a missing data object leaves
                    // outputData as it was.
                    if ("0".equals(flag))
                    {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null)
                        {
                            outputData = mapper.readValue(data.toString(), GetAuthUserInfoOutputData.class);
                        }
                    }
                    else
                    {
                        MToast.makeShortToast("获取个人信息认证信息失败,请稍后再试");
                    }
                }
                catch (Exception e)
                {
                    // A parse failure shows the failure message and leaves the form as it is.
                    LogUtil.e("借款", e.getMessage());
                    MToast.makeShortToast("获取个人信息认证信息失败,请稍后再试");
                    return;
                }
                // Order matters from here: outputData is set before any check() call, so
                // xingbieListener can look up the gender code.
                if (outputData != null)
                {
                    // Name and id card are filled only when the real-name record exists and both
                    // values are non-empty; they are locked only while GlobalState holds a
                    // non-empty user id, otherwise they stay editable.
                    if (!StringUtil.isEmpty(outputData.getMemberRealNameAuth()) && !outputData.getMemberRealNameAuth().getRealName().equals("")
                            && !outputData.getMemberRealNameAuth().getIdCard().equals(""))
                    {

                        name.setText(outputData.getMemberRealNameAuth().getRealName());
                        idcard.setText(outputData.getMemberRealNameAuth().getIdCard());
                        if (GlobalState.getInstance().getYeepayUserID() != null && !GlobalState.getInstance().getYeepayUserID().equals(""))
                        {
                            name.setEnabled(false);
                            idcard.setEnabled(false);
                        }
                    }
                    else
                    {
                        name.setText("");
                        name.setEnabled(true);
                        idcard.setText("");
                        idcard.setEnabled(true);
                    }

                    if (!StringUtil.isEmpty(outputData.getMembersDTO()))
                    {
                        e_mail.setText(outputData.getMembersDTO().getEmail());
                    }
                    else
                    {
                        e_mail.setText("");
                        e_mail.setEnabled(true);
                    }

                    if (!StringUtil.isEmpty(outputData.getMemberDetail()))
                    {
                        weixin.setText(outputData.getMemberDetail().getSocialNum());
                        // Gender text equal to the literal here checks the first button; any other
                        // value checks the second.
                        if ("男".equals(outputData.getMemberDetail().getGender()))
                        {
                            xingbie.check(xingbie.getChildAt(0).getId());
                        }
                        else
                        {
                            xingbie.check(xingbie.getChildAt(1).getId());
                        }
                        // A house flag "0" checks the first button, whose listener then locks the
                        // loan group; any other non-empty value checks the second and restores the
                        // saved loan choice. A null or empty flag also checks the second button
                        // but leaves the loan group unchecked.
                        if (null != outputData.getMemberDetail().getHasHouse() && !outputData.getMemberDetail().getHasHouse().equals(""))
                        {
                            if (outputData.getMemberDetail().getHasHouse().equals("0"))
                            {
                                without_house.check(without_house.getChildAt(0).getId());
                            }
                            else
                            {
                                without_house.check(without_house.getChildAt(1).getId());
                                if (null != outputData.getMemberDetail().getHasHouseLoan() && !outputData.getMemberDetail().getHasHouseLoan().equals(""))
                                {
                                    if (outputData.getMemberDetail().getHasHouseLoan().equals("0"))
                                    {
                                        without_houseloan.check(without_houseloan.getChildAt(0).getId());
                                    }
                                    else
                                    {
                                        without_houseloan.check(without_houseloan.getChildAt(1).getId());
                                    }
                                }
                            }
                        }
                        else
                        {
                            without_house.check(without_house.getChildAt(1).getId());
                        }

                        // The car flags follow the same rules as the house flags above.
                        if (null != outputData.getMemberDetail().getHasCar() && !outputData.getMemberDetail().getHasCar().equals(""))
                        {
                            if (outputData.getMemberDetail().getHasCar().equals("0"))
                            {
                                without_car.check(without_car.getChildAt(0).getId());
                            }
                            else
                            {
                                without_car.check(without_car.getChildAt(1).getId());
                                if (null != outputData.getMemberDetail().getHasCarLoan() && !outputData.getMemberDetail().getHasCarLoan().equals(""))
                                {
                                    if (outputData.getMemberDetail().getHasCarLoan().equals("0"))
                                    {
                                        without_carloan.check(without_carloan.getChildAt(0).getId());
                                    }
                                    else
                                    {
                                        without_carloan.check(without_carloan.getChildAt(1).getId());
                                    }
                                }
                            }
                        }
                        else
                        {
                            without_car.check(without_car.getChildAt(1).getId());
                        }
                    }
                    else
                    {
                        // Without member details the form starts at the first gender, house and
                        // car buttons, which also locks both loan groups.
                        xingbie.check(xingbie.getChildAt(0).getId());
                        without_house.check(without_house.getChildAt(0).getId());
                        without_car.check(without_car.getChildAt(0).getId());
                    }

                    // Spinners are built only from non-empty lists; the saved value is mapped to a
                    // position by StringUtil and selected, which lets the spinner listener store
                    // its code in the request.
                    if (outputData.getCreditNumList() != null && outputData.getCreditNumList().size() > 0)
                    {
                        getSpinnerItem(credit_card_num, outputData.getCreditNumList(), 0);
                        if (outputData.getMemberDetail() != null && outputData.getMemberDetail().getCreditNum() != null)
                        {
                            int CreditNumPosition = StringUtil.getSampleCode_DataListItem(outputData.getMemberDetail().getCreditNum(),
                                    outputData.getCreditNumList());
                            credit_card_num.setSelection(CreditNumPosition);
                        }
                    }

                    if (outputData.getDegreesDownList() != null && outputData.getDegreesDownList().size() > 0)
                    {
                        // Flag 1 marks the degree spinner; the saved degree is looked up in the
                        // same list the spinner was built from.
                        getSpinnerItem_2(sp_education, outputData.getDegreesDownList(), 1);
                        if (outputData.getGdegree() != null)
                        {
                            int DegreesDownPosition = StringUtil.getSampleCode(outputData.getGdegree(), outputData.getDegreesDownList());
                            sp_education.setSelection(DegreesDownPosition);
                        }
                    }

                    if (outputData.getProvinceList() != null && outputData.getProvinceList().size() > 0)
                    {
                        getSpinnerItem_2(sp_hj_area, outputData.getProvinceList(), 2);
                    }
                    // The saved province is selected even when the list was empty; a non-zero
                    // position fires the province branch of the spinner listener, which starts
                    // GetCityInfoTask to load that province's cities.
                    provinceCode = outputData.getProvinceCode();
                    provincePosition = StringUtil.getSampleCode(provinceCode, outputData.getProvinceList());
                    sp_hj_area.setSelection(provincePosition);
                    // At position 0 the province branch starts no city request, so the city
                    // spinner is built from the city list in the load response instead.
                    if (provincePosition == 0 && outputData.getCityList().size() > 0)
                    {
                        getSpinnerItem_2(sp_hj_city, outputData.getCityList(), 3);
                    }

                    // Free-text fields are filled last from member details; they are read back
                    // only at submit time.
                    if (outputData.getMemberDetail() != null)
                    {
                        address.setText(outputData.getMemberDetail().getPresentAddress());
                        living_phone.setText(outputData.getMemberDetail().getAddressPhone());
                        ed_xydzed.setText(outputData.getMemberDetail().getCreditLine());
                    }
                }
                else
                {
                    MToast.makeShortToast("获取个人信息认证信息失败,请稍后再试");
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute()
        {
            // Shows the wait dialog before the request; onPostExecute closes it.
            showDialog();
            super.onPreExecute();
        }
    }

    /**
     * Posts the filled request under toAuthUserInfo and moves to the next step on success.
     */
    private class ToAuthUserInfoTask extends AsyncTask<String, Integer, String>
    {
        private final String failMsg = "保存个人信息认证信息失败,请稍后再试";

        @Override
        protected String doInBackground(String... params)
        {
            String method = "toAuthUserInfo";
            // Reads the shared request object on the background thread; VerificationForm finished
            // writing it before starting this task.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, authUserInfoInoutData);
        }

        @Override
        protected void onPostExecute(String result)
        {
            dismissDialog();
            if (result == null)
            {
                MToast.makeShortToast("保存个人信息认证信息失败,请稍后再试");
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag))
                    {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null)
                        {
                            authUserInfoOutputData = mapper.readValue(data.toString(), ToAuthUserInfoOutputData.class);
                        }

                        // Success needs both retCode "0" and a parsed data object; none of the
                        // response's fields are used beyond that.
                        if (authUserInfoOutputData != null)
                        {
                            MToast.makeShortToast("保存信息成功");
                            Intent intent = new Intent(getActivity(), VerifiedUnitQHBActivity.class);
                            Bundle bundleObject = new Bundle();
                            // The next screen gets the province list from the load response plus
                            // the loan id and the province and city positions chosen here;
                            // finish() ends this form so Back does not return to it.
                            bundleObject.putSerializable("key", outputData.getProvinceList());
                            bundleObject.putString("borrowId", borrowID);
                            bundleObject.putInt("cityPosition", cityPosition);
                            bundleObject.putInt("provincePosition", provincePosition);
                            intent.putExtras(bundleObject);
                            startActivity(intent);
                            finish();
                        }
                        else
                        {
                            MToast.makeShortToast("保存个人信息认证信息失败,请稍后再试");
                        }
                    }
                    else
                    {
                        MToast.makeShortToast("保存个人信息认证信息失败,请稍后再试");
                    }
                }
                catch (Exception e)
                {
                    LogUtil.e("借款", e.getMessage());
                    MToast.makeShortToast("保存个人信息认证信息失败,请稍后再试");
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute()
        {
            showDialog();
            super.onPreExecute();
        }
    }

    /**
     * Loads the cities of provinceCode, rebuilds the city spinner and then selects the city saved
     * in the load response. Unlike the other two tasks it shows no wait dialog.
     */
    private class GetCityInfoTask extends AsyncTask<String, Integer, String>
    {
        private final String failMsg = "请稍后再试";

        @Override
        protected String doInBackground(String... params)
        {
            ToCityintputData cityinputData = new ToCityintputData();
            String method = "getCityList";
            // provinceCode is read here on the background thread; the province listener assigns it
            // before calling execute.
            cityinputData.setDicPcode(provinceCode);
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, cityinputData);
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Starts as a fresh object and is replaced only by a parsed success, so the rebuild
            // below runs whether or not a response was parsed.
            ToCityoutputData toCityoutputData = new ToCityoutputData();
            super.onPostExecute(result);
            if (result == null)
            {
                MToast.makeShortToast("请稍后再试");
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag))
                    {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null)
                        {
                            toCityoutputData = mapper.readValue(data.toString(), ToCityoutputData.class);
                        }
                    }
                    else
                    {
                        MToast.makeShortToast("请稍后再试");
                    }
                }
                catch (Exception e)
                {
                    LogUtil.e("借款", e.getMessage());
                    MToast.makeShortToast(failMsg);
                }
                if (toCityoutputData != null)
                {
                    getSpinnerItem_2(sp_hj_city, toCityoutputData.getCityList(), 3);

                    // cityCode comes from outputData, so it is the saved city; picking another
                    // province still looks for that code in the new list.
                    if (outputData.getCityCode() != null)
                    {
                        String cityCode = outputData.getCityCode();
                        // The position is kept in cityPosition for the next screen and applied
                        // only when it lies inside the list; with 5 cities, for example, a
                        // position of 5 or more is not selected.
                        cityPosition = StringUtil.getSampleCode(cityCode, toCityoutputData.getCityList());
                        try
                        {
                            if (cityPosition < toCityoutputData.getCityList().size())
                            {
                                sp_hj_city.setSelection(cityPosition);
                            }
                        }
                        catch (Exception e)
                        {
                            LogUtil.e("Exception", e.getMessage());
                        }
                    }
                }
            }
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }
    }

    /**
     * Turns DataListItem entries into two parallel arrays, names for display and codes for
     * storage, so a selected position maps straight to its code; the list first passes through
     * StringUtil.SetPlaseChoose_3.
     */
    private void getSpinnerItem(Spinner spinner, ArrayList<DataListItem> data, final int flag)
    {
        ArrayList<DataListItem> list = StringUtil.SetPlaseChoose_3(data);
        int len = list.size();
        final String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];
        if (!StringUtil.isEmpty(list))
        {
            for (int i = 0; i < len; i++)
            {
                if (list.get(i) == null && StringUtil.isEmpty(list.get(i)))
                {
                    continue;
                }
                spinnerItem[i] = list.get(i).getName();
                spinnerID[i] = list.get(i).getCode();
            }
        }
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    /**
     * Same as getSpinnerItem for DictionaryListItem entries, labelled by dictionary name, with the
     * list first passed through StringUtil.SetPlaseChoose_2.
     */
    private void getSpinnerItem_2(Spinner spinner, ArrayList<DictionaryListItem> data, final int flag)
    {
        ArrayList<DictionaryListItem> list = StringUtil.SetPlaseChoose_2(data);
        int len = list.size();
        final String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];
        if (!StringUtil.isEmpty(list))
        {
            for (int i = 0; i < len; i++)
            {
                if (list.get(i) == null && StringUtil.isEmpty(list.get(i)))
                {
                    continue;
                }
                spinnerItem[i] = list.get(i).getDictionaryName();
                spinnerID[i] = list.get(i).getCode();
            }
        }
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    // flag: 0 credit card count, 1 degree, 2 province, 3 city
    private void setSpinner(Spinner sp, final String[] items, final String[] spinnerID, final int flag)
    {
        // Each call replaces the adapter and the listener, which is how the city spinner is
        // rebuilt for every new province.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_show_title, items);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp.setAdapter(spinnerAdapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The position indexes spinnerID, built in the same order as items, to get the
                // code to store.
                String itemStr = spinnerID[position];
                if (flag == 0)
                {
                    authUserInfoInoutData.setCreditNum(itemStr);
                    // When the shown label is the text "0", the credit line field is emptied and
                    // locked; any other label unlocks it and keeps its text.
                    if (items[position].equals("0"))
                    {
                        ed_xydzed.setText("");
                        ed_xydzed.setEnabled(false);
                    }
                    else
                    {
                        ed_xydzed.setEnabled(true);
                    }
                }
                else if (flag == 1)
                {
                    authUserInfoInoutData.setDegree(itemStr);
                }
                else if (flag == 2)
                {
                    // Position 0 counts as no province: both codes are cleared and the city
                    // spinner goes back to its first entry, so the address check in
                    // VerificationForm fails until a province is picked.
                    provincePosition = position;
                    if (position == 0)
                    {
                        authUserInfoInoutData.setCityCode("");
                        sp_hj_city.setSelection(0);
                        authUserInfoInoutData.setProvinceCode("");
                    }
                    else
                    {
                        // A real province stores its code, updates provinceCode and loads its
                        // cities; provinceCode is set before execute because the task reads it in
                        // the background.
                        authUserInfoInoutData.setProvinceCode(itemStr);
                        provinceCode = itemStr;
                        new GetCityInfoTask().execute();
                    }
                }
                else if (flag == 3)
                {
                    // Stores the city code, which together with the province branch supplies both
                    // codes the address check needs.
                    authUserInfoInoutData.setCityCode(itemStr);
                }
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }

        });
    }

}
