/*
 * Collects a borrower's personal details for the loan whose id arrives in the "borrowID" extra,
 * then submits them. Creating the activity binds the views and starts GetAuthUserInfoTask, which
 * stores the server reply in outputData, prefills email, social number and gender, and builds the
 * spinners and marital radio buttons from the reply's code lists. Spinner and radio listeners
 * write the chosen codes into the shared authUserInfoInoutData as the user picks, and a province
 * choice starts GetCityInfoTask to fill the city spinner. The next-step button validates the form,
 * copies the text fields into that same object, and ToAuthUserInfoTask posts it, opening
 * VerifiedUnitWKXActivity on success.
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

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class WKXCertificationActivity extends BaseActivity {
    private EditText e_mail, weixin, living_phone, total_credits, address;
    private RadioGroup marital_status, xingbie;
    private Spinner top_education, credit_card_num, children_num, living_status, sp_hj_area, sp_hj_city;
    /**
     * Parsed getAuthUserInfo reply. It stays null until the load task succeeds, and the radio
     * listeners and the city task read code lists and saved codes from it.
     */
    private GetAuthUserInfoOutputData outputData;
    private ToAuthUserInfoOutputData authUserInfoOutputData;
    /**
     * Request body for toAuthUserInfo, filled piecemeal: listeners set codes whenever a selection
     * changes, and VerificationForm adds the text fields just before ToAuthUserInfoTask sends it.
     */
    private ToAuthUserInfoInputData authUserInfoInoutData = new ToAuthUserInfoInputData();
    /**
     * 借款编号
     */
    private String borrowID;
    /**
     * Replaced on every showDialog call, so dismissDialog can only close the most recent dialog.
     */
    private WaitDialog mWaitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_wkx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("个人信息认证");
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        total_credits = (EditText) findViewById(R.id.ed_xydzed);
        borrowID = getIntent().getStringExtra("borrowID");
        e_mail = (EditText) findViewById(R.id.e_mail);
        weixin = (EditText) findViewById(R.id.weixin);
        xingbie = (RadioGroup) findViewById(R.id.xingbie);
        // The gender listener is attached before any data arrives; the check() calls in the load
        // task fire it once outputData is set.
        xingbie.setOnCheckedChangeListener(xingbieListener);
        top_education = (Spinner) findViewById(R.id.top_education);
        credit_card_num = (Spinner) findViewById(R.id.credit_card_num);
        marital_status = (RadioGroup) findViewById(R.id.marital_status);
        marital_status.setOnCheckedChangeListener(maritalStatusListener);
        children_num = (Spinner) findViewById(R.id.children_num);
        address = (EditText) findViewById(R.id.address);
        living_status = (Spinner) findViewById(R.id.living_status);
        sp_hj_area = (Spinner) findViewById(R.id.sp_hj_area);
        sp_hj_city = (Spinner) findViewById(R.id.sp_hj_city);
        living_phone = (EditText) findViewById(R.id.living_phone);
        Button next_step = (Button) findViewById(R.id.next_step);
        next_step.setOnClickListener(nextStepClickListener);

        // Started last so that every view field is bound before onPostExecute writes to them.
        new GetAuthUserInfoTask().execute();
    }

    /**
     * 获取后台下拉框
     */
    private void getSpinnerItem(Spinner spinner, List<DictionaryListItem> data, int flag) {
        // The names and codes arrays share indexes, so setSpinner's listener can turn a selected
        // position back into the server code. An empty list gives arrays of length zero and a
        // spinner with no rows.
        int len = data.size();
        String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];
        if (!StringUtil.isEmpty(data)) {
            for (int i = 0; i < len; i++) {
                if (null != data.get(i) || !StringUtil.isEmpty(data.get(i))) {
                    spinnerItem[i] = data.get(i).getDictionaryName();
                    spinnerID[i] = data.get(i).getCode();
                }
            }
        }
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    /**
     * Same as getSpinnerItem, except that DataListItem supplies its label through getName instead
     * of getDictionaryName.
     */
    private void getSpinnerDataItem(Spinner spinner, List<DataListItem> data, int flag) {
        int len = data.size();
        String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];
        if (!StringUtil.isEmpty(data)) {
            for (int i = 0; i < len; i++) {
                if (null != data.get(i) || !StringUtil.isEmpty(data.get(i))) {
                    spinnerItem[i] = data.get(i).getName();
                    spinnerID[i] = data.get(i).getCode();
                }
            }
        }
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    /**
     * The flag selects the target field: 1 is degree, 2 is credit card count, 3 is child count,
     * 5 is household province, 6 is household city, and any other value is dwelling condition.
     */
    private void setSpinner(Spinner sp, String[] items, final String[] spinnerID, final int flag) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, items);
        // The closed spinner uses the platform row layout and the open list uses the app's
        // spinner_item layout.
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp.setAdapter(spinnerAdapter);
        // Android also reports the initial selection, so each spinner writes its first row's code
        // into the request as soon as its adapter is set.
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemStr = spinnerID[position];
                if (1 == flag) {
                    authUserInfoInoutData.setDegree(itemStr);
                } else if (2 == flag) {
                    authUserInfoInoutData.setCreditNum(itemStr);
                } else if (3 == flag) {
                    authUserInfoInoutData.setChildNum(itemStr);
                } else if (5 == flag) {
                    // Position 0 is "请选择": no province, so no city either.
                    authUserInfoInoutData.setProvinceCode(position == 0 ? "" : itemStr);
                    // Any province change clears the city code, so a city from the previous
                    // province cannot be submitted. For example, picking a province at position 3
                    // stores its code, empties cityCode, and fetches that province's cities; the
                    // city spinner listener then sets cityCode again.
                    authUserInfoInoutData.setCityCode("");
                    if (position > 0) {
                        new GetCityInfoTask().execute(itemStr);
                    }
                } else if (6 == flag) {
                    authUserInfoInoutData.setCityCode(itemStr);
                } else {
                    // Reached by flag 4, which the load task passes for the dwelling-condition
                    // spinner.
                    authUserInfoInoutData.setDwelingCondtion(itemStr);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 填写信息监听事件
     */
    private RadioGroup.OnCheckedChangeListener xingbieListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Uses the index of the checked child rather than checkedId, so the radio children
            // must be in the same order as the server's gender list. If no child is checked,
            // position stays 0.
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked()) {
                    position = i;
                }
            }
            // Skipped while outputData is null, for example when the user taps before the load
            // finishes.
            if (outputData != null) {
                authUserInfoInoutData.setGender(outputData.getGenderList().get(position).getCode());
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener maritalStatusListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Same index lookup. Here the children are the buttons added in the order of
            // maritalStatusList, so child i maps to entry i.
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked()) {
                    position = i;
                }
            }
            authUserInfoInoutData.setMaritalStatus(outputData.getMaritalStatusList().get(position).getCode());
        }
    };

    private View.OnClickListener nextStepClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VerificationForm();
        }

    };

    /**
     * 提交信息验证
     */
    private void VerificationForm() {

        // The checks run top to bottom and stop at the first failure, so the user sees only one
        // toast at a time.
        if (e_mail.getEditableText().toString().isEmpty()) {
            MToast.makeShortToast("邮箱不能为空");
            return;
        }
        // Degree, card count and household place come from codes that the spinner listeners
        // stored, not from the views themselves.
        if (authUserInfoInoutData.getDegree().equals("")) {
            MToast.makeShortToast("请选择最高学历");
            return;
        }
        if (authUserInfoInoutData.getCreditNum().equals("")) {
            MToast.makeShortToast("请选择信用卡张数");
            return;
        }
        // The province code is empty when the prompt row is chosen, and the city code is empty
        // after any province change until a city is selected, so both must be set.
        if (authUserInfoInoutData.getProvinceCode().equals("") || authUserInfoInoutData.getCityCode().equals("")) {
            MToast.makeShortToast("请选择户籍地址");
            return;
        }
        if (address.getEditableText().toString().isEmpty()) {
            MToast.makeShortToast("居住地址不能为空,不能为特殊字符");
            return;
        } else if (!living_phone.getEditableText().toString().isEmpty()) {
            if (!StringUtil.isPhone(living_phone.getEditableText().toString())) {
                MToast.makeShortToast("居住电话格式不正确");
                return;
            }
        }
        // Text fields are copied only after validation passes; the spinner and radio codes are
        // already in the object.
        authUserInfoInoutData.setBorrowId(borrowID);
        // Same loan-type flag that the load request sends.
        authUserInfoInoutData.setBorrowTypeFlag("wkx_month_xyd");
        authUserInfoInoutData.setEmail(e_mail.getEditableText().toString());
        authUserInfoInoutData.setSocialNum(weixin.getEditableText().toString());
        authUserInfoInoutData.setAddressPhone(living_phone.getEditableText().toString());
        authUserInfoInoutData.setCreditLine(total_credits.getEditableText().toString());
        authUserInfoInoutData.setPresentAddress(address.getEditableText().toString());
        new ToAuthUserInfoTask().execute();
    }

    @Override
    protected String getTAG() {
        return WKXCertificationActivity.class.getSimpleName();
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

    /**
     * 个人信息认证查询请求
     */
    private class GetAuthUserInfoTask extends AsyncTask<String, Integer, String> {
        private final String failMsg = "获取个人信息认证信息失败,请稍后再试";

        @Override
        protected String doInBackground(String... params) {
            GetAuthUserInfoInputData inputData = new GetAuthUserInfoInputData();
            inputData.setBorrowId(borrowID);
            inputData.setBorrowTypeFlag("wkx_month_xyd");
            inputData.setDtype("");
            String method = "getAuthUserInfo";
            // Posts to getAuthUserInfo; onPostExecute treats a null result as a failure.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result) {
            // Closes the dialog that onPreExecute opened, whatever the outcome.
            dismissDialog();
            if (result == null) {
                MToast.makeShortToast(failMsg);
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // A retCode of "0" counts as success. Any other code shows failMsg, while a
                    // parse exception is only logged.
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (null != data) {
                            outputData = mapper.readValue(data.toString(), GetAuthUserInfoOutputData.class);
                        }
                    } else {
                        MToast.makeShortToast(failMsg);
                    }
                } catch (Exception e) {
                    LogUtil.e("借款", e.getMessage());
                }
                // The form is filled whenever outputData is set; otherwise failMsg is shown.
                if (null != outputData) {
                    if (!StringUtil.isEmpty(outputData.getMembersDTO())) {
                        e_mail.setText(outputData.getMembersDTO().getEmail());
                    } else {
                        e_mail.setText("");
                        e_mail.setEnabled(true);
                    }
                    if (!StringUtil.isEmpty(outputData.getMemberDetail())) {
                        weixin.setText(outputData.getMemberDetail().getSocialNum());
                        // A saved gender equal to the male label checks child 0, and any other
                        // value checks child 1. Either check fires xingbieListener, which stores
                        // the gender code found at that index.
                        if ("男".equals(outputData.getMemberDetail().getGender())) {
                            xingbie.check(xingbie.getChildAt(0).getId());
                        } else {
                            xingbie.check(xingbie.getChildAt(1).getId());
                        }
                    } else {
                        weixin.setText("");
                        // With no saved member detail, the first gender button is checked by
                        // default, so a gender code is still stored.
                        xingbie.check(xingbie.getChildAt(0).getId());
                    }
                    //最高学历下拉框
                    List<DictionaryListItem> degrees = outputData.getDegreesList();
                    getSpinnerItem(top_education, degrees, 1);
                    //信用卡张数下拉框
                    List<DataListItem> creditNumList = outputData.getCreditNumList();
                    getSpinnerDataItem(credit_card_num, creditNumList, 2);
                    // Adds one RadioButton for each marital entry and checks the one whose code
                    // equals the member's saved status. That fires maritalStatusListener, which
                    // stores the same code; getChildAt(i) picks the button that was just added.
                    int len = outputData.getMaritalStatusList().size();
                    //婚姻状态
                    for (int i = 0; i < len; i++) {
                        final RadioButton radio = new RadioButton(WKXCertificationActivity.this);
                        radio.setText(outputData.getMaritalStatusList().get(i).getName());
                        marital_status.addView(radio);
                        if (null != outputData.getMemberDetail()) {
                            if (null != outputData.getMemberDetail().getMaritalStatus()
                                    && outputData.getMemberDetail()
                                    .getMaritalStatus()
                                    .equals(outputData.getMaritalStatusList().get(i).getCode())) {
                                marital_status.check(marital_status.getChildAt(i).getId());
                            }
                        }
                    }
                    //孩子信息
                    List<DataListItem> childNumList = outputData.getChildNumList();
                    getSpinnerDataItem(children_num, childNumList, 3);
                    //住宅状态
                    List<DataListItem> dwelingCondtionList = outputData.getDwelingCondtionList();
                    getSpinnerDataItem(living_status, dwelingCondtionList, 4);
                    //户籍省市
                    getSpinnerItem(sp_hj_area, StringUtil.SetPlaseChoose_2(outputData.getProvinceList()), 5);
                    sp_hj_area.setSelection(StringUtil.getSampleCode(outputData.getProvinceCode(), outputData.getProvinceList()));
                } else {
                    MToast.makeShortToast(failMsg);
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the wait dialog before the request starts; onPostExecute dismisses it.
            showDialog();
            super.onPreExecute();
        }
    }


    /**
     * 获取户籍省份的城市列表
     */
    private class GetCityInfoTask extends AsyncTask<String, Integer, String> {
        private final String failMsg = "请稍后再试";

        @Override
        protected String doInBackground(String... params) {
            ToCityintputData cityinputData = new ToCityintputData();
            // The province code passed by the flag-5 listener is the only request parameter.
            cityinputData.setDicPcode(params[0]);
            return HttpUtil.getHttpConnectUtil().getPostWayResult("getCityList", cityinputData);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // No retCode check is made here. A missing data object or any parse error falls
                // into the catch, which logs it and shows failMsg.
                JSONObject data = new JSONObject(result).optJSONObject("data");
                ToCityoutputData cities = new ObjectMapper().readValue(data.toString(), ToCityoutputData.class);
                // The city list also gets a prompt row, so the position-to-code mapping matches
                // the province spinner.
                getSpinnerItem(sp_hj_city, StringUtil.SetPlaseChoose_2(cities.getCityList()), 6);
                // Preselects the saved city from the load reply, and the flag-6 listener stores
                // its code.
                sp_hj_city.setSelection(StringUtil.getSampleCode(outputData.getCityCode(), cities.getCityList()));
            } catch (Exception e) {
                LogUtil.e("借款", e.getMessage());
                MToast.makeShortToast(failMsg);
            }
        }
    }

    /**
     * 保存个人信息认证信息
     */
    private class ToAuthUserInfoTask extends AsyncTask<String, Integer, String> {
        private final String failMsg = "保存个人信息认证信息失败,请稍后再试";

        @Override
        protected String doInBackground(String... params) {
            String method = "toAuthUserInfo";
            // Sends the shared request object exactly as the listeners and VerificationForm left
            // it.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, authUserInfoInoutData);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            if (result == null) {
                MToast.makeShortToast(failMsg);
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // Success needs retCode "0" and a parsed data object; either failing shows
                    // failMsg.
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (null != data) {
                            authUserInfoOutputData = mapper.readValue(data.toString(), ToAuthUserInfoOutputData.class);
                        }
                        if (null != authUserInfoOutputData) {
                            MToast.makeShortToast("保存信息成功");
                            Intent intent = new Intent(getActivity(), VerifiedUnitWKXActivity.class);
                            // Passes the loan id on under the key "borrowId".
                            intent.putExtra("borrowId", borrowID);
                            startActivity(intent);
                            // Closes this form so that Back on the next screen does not return to
                            // it.
                            finish();
                        } else {
                            MToast.makeShortToast(failMsg);
                        }
                    } else {
                        MToast.makeShortToast(failMsg);
                    }
                } catch (Exception e) {
                    LogUtil.e("借款", e.getMessage());
                    MToast.makeShortToast(failMsg);
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }
    }

}
