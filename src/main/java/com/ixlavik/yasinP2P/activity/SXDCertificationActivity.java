/*
 * Collects a borrower's personal details for the loan named by the intent's borrowID. The form is
 * pre-filled from the server and saved back with the toAuthUserInfo call. initView wires the radio
 * groups and the next-step button, then GetAuthUserInfoTask loads dictionaries and saved answers
 * into outputData and fills the views. The radio and spinner listeners write each choice into the
 * shared request authUserInfoInoutData, so checks and selections made while restoring land there
 * too. Picking a province stores its code in provinceCode and runs GetCityInfoTask to reload the
 * cities. VerificationForm checks the form and runs ToAuthUserInfoTask, which opens
 * VerifiedUnitSXDActivity on success and finishes this screen.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class SXDCertificationActivity extends BaseActivity {
    private EditText e_mail;
    private EditText ed_xydzed;
    private EditText weixin;
    private EditText address;
    private EditText living_phone;

    private RadioGroup xingbie;
    private Spinner top_education; // 最高学历

    private Spinner credit_card_num; // 信用卡张数
    private RadioGroup marital_status; // 婚姻状态
    private Spinner children_num; // 子女个数
    private RadioGroup without_house; // 有无房产
    private RadioGroup without_houseloan; // 房产贷款
    private RadioGroup without_car; // 是否有车
    private RadioGroup without_carloan; // 车辆贷款
    private Spinner sp_hj_area; // 户籍地址所在省份
    private Spinner sp_hj_city;
    private String borrowID;
    /**
     * Parsed data of a successful save; ToAuthUserInfoTask only checks that it is non-null before
     * moving on.
     */
    private ToAuthUserInfoOutputData authUserInfoOutputData;
    /**
     * Code of the chosen residence province. The province spinner and GetAuthUserInfoTask write
     * it, and GetCityInfoTask reads it in the background to request that province's cities.
     */
    private String provinceCode="";
    /**
     * Request body built up across the screen: listeners fill choice codes as selections change,
     * and VerificationForm adds the text fields just before ToAuthUserInfoTask posts it.
     */
    private ToAuthUserInfoInputData authUserInfoInoutData = new ToAuthUserInfoInputData();
    /**
     * Server dictionaries and saved values from GetAuthUserInfoTask, null until that call parses
     * successfully; listeners map radio positions to codes through its lists.
     */
    private GetAuthUserInfoOutputData outputData;
    /**
     * Only the most recently created dialog is held here, so dismissDialog acts on that one.
     */
    private WaitDialog mWaitDialog;
    /**
     * Index selected in the city spinner after GetCityInfoTask matches the saved city code. It
     * stays 0 if no city fetch ran, and is handed on to VerifiedUnitSXDActivity.
     */
    private int cityPosition; //户籍城市在列表中的位置
    /**
     * Index of the saved province in the province list, set by GetAuthUserInfoTask and passed to
     * the next screen with cityPosition.
     */
    private int provincePosition; //户籍省份在列表中的位置
    /**
     * 性别点击事件
     */
    private RadioGroup.OnCheckedChangeListener xingbieListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Takes the index of the last checked child, or 0 when none is checked; every child
            // must be a RadioButton or the cast throws.
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked()) {
                    position = i;
                }
            }
            // The guard skips changes made before outputData is loaded. After that, child index i
            // picks gender list entry i, so the button order must match that list.
            if (outputData != null) {
                authUserInfoInoutData.setGender(outputData.getGenderList().get(position).getCode());
            }
        }
    };

    /**
     * 婚姻状态
     */
    private RadioGroup.OnCheckedChangeListener maritalStatusListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked()) {
                    position = i;
                }
            }
            // The buttons this code adds to the group are inflated by GetAuthUserInfoTask in
            // getMaritalStatusList order, after outputData is set, which is why the child index is
            // used directly as the list index.
            authUserInfoInoutData.setMaritalStatus(outputData.getMaritalStatusList().get(position).getCode());
        }
    };

    /**
     * 判断有无房产点击事件
     */
    private RadioGroup.OnCheckedChangeListener without_houseListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked()) {
                    position = i;
                }
            }
            // Child 0 pairs with the saved value "0" when restoring. Choosing it blocks taps on
            // both loan buttons and clears the loan group, which fires without_houseloanListener
            // with nothing checked and so stores "0" as the loan value.
            if (position == 0) {
                without_houseloan.getChildAt(0).setClickable(false);
                without_houseloan.getChildAt(1).setClickable(false);
                without_houseloan.clearCheck();
            } else {
                without_houseloan.getChildAt(0).setClickable(true);
                without_houseloan.getChildAt(1).setClickable(true);
            }

            // Stores the child index as text, e.g. the second button gives "1";
            // GetAuthUserInfoTask maps "0" back to child 0 and any other value to child 1.
            authUserInfoInoutData.setHasHouse(position + "");
        }
    };

    /**
     * 判断房产贷款点击事件
     */
    private RadioGroup.OnCheckedChangeListener without_houseloanListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked()) {
                    position = i;
                }
            }

            // After a clearCheck from without_houseListener no child is checked, so position stays
            // 0 and the loan value becomes "0".
            authUserInfoInoutData.setHasHouseLoan(position + "");

        }
    };

    /**
     * 判断是否有车点击事件
     */
    private RadioGroup.OnCheckedChangeListener without_carListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked()) {
                    position = i;
                }
            }

            // Same rule as the house group: child 0 blocks and clears the car-loan buttons, and
            // that clear stores "0" for the car loan through without_carLoanListener.
            if (position == 0) {
                without_carloan.getChildAt(0).setClickable(false);
                without_carloan.getChildAt(1).setClickable(false);
                without_carloan.clearCheck();
            } else {
                without_carloan.getChildAt(0).setClickable(true);
                without_carloan.getChildAt(1).setClickable(true);
            }
            authUserInfoInoutData.setHasCar(position + "");
        }
    };

    /**
     * 车辆贷款点击事件
     */
    private RadioGroup.OnCheckedChangeListener without_carLoanListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int position = 0;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                RadioButton rbb = (RadioButton) group.getChildAt(i);
                if (rbb.isChecked()) {
                    position = i;
                }
            }

            // Index as text; a clearCheck from without_carListener arrives here as "0".
            authUserInfoInoutData.setHasCarLoan(position + "");
        }
    };

    /**
     * 进入下一步
     */
    private View.OnClickListener nextStepClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Validation decides whether the save request is sent; nothing is posted from here
            // directly.
            VerificationForm();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_sxd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BaseActivity field mContext and registers this activity with ActivityHelper
        // before the views are wired.
        this.mContext = getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("个人信息认证");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        ed_xydzed = (EditText) findViewById(R.id.ed_xydzed);
        // The loan id comes from the "borrowID" extra; a missing extra leaves it null, and it is
        // reused by both requests and the next screen.
        borrowID = getIntent().getStringExtra("borrowID");
        e_mail = (EditText) findViewById(R.id.e_mail);
        weixin = (EditText) findViewById(R.id.weixin);
        xingbie = (RadioGroup) findViewById(R.id.xingbie);
        // Checked before the listener is attached, so this default writes no gender into the
        // request.
        xingbie.check(xingbie.getChildAt(0).getId());
        xingbie.setOnCheckedChangeListener(xingbieListener);
        top_education = (Spinner) findViewById(R.id.top_education);
        credit_card_num = (Spinner) findViewById(R.id.credit_card_num);
        marital_status = (RadioGroup) findViewById(R.id.marital_status);
        marital_status.setOnCheckedChangeListener(maritalStatusListener);
        children_num = (Spinner) findViewById(R.id.children_num);
        address = (EditText) findViewById(R.id.address);
        living_phone = (EditText) findViewById(R.id.living_phone);
        sp_hj_area = (Spinner) findViewById(R.id.sp_hj_area);
        sp_hj_city = (Spinner) findViewById(R.id.sp_hj_city);
        Button next_step = (Button) findViewById(R.id.next_step);
        next_step.setOnClickListener(nextStepClickListener);

        without_house = (RadioGroup) findViewById(R.id.without_house);
        // The house-loan group is looked up by the id without_mortgage.
        without_houseloan = (RadioGroup) findViewById(R.id.without_mortgage);
        without_car = (RadioGroup) findViewById(R.id.without_car);
        without_carloan = (RadioGroup) findViewById(R.id.without_carloan);
        // Listeners are attached before the fetch below, so the checks GetAuthUserInfoTask makes
        // while restoring saved values also update the request.
        without_house.setOnCheckedChangeListener(without_houseListener);
        without_houseloan.setOnCheckedChangeListener(without_houseloanListener);
        without_car.setOnCheckedChangeListener(without_carListener);
        without_carloan.setOnCheckedChangeListener(without_carLoanListener);
        // Starts the load; its onPreExecute shows the wait dialog that its onPostExecute
        // dismisses.
        new GetAuthUserInfoTask().execute();
    }

    /**
     * 初始化Spinner数据
     *
     * @param spinner spinner
     * @param data    数据
     * @param flag    选项类型，见setSpinner
     */
    private void getSpinnerItem(Spinner spinner, ArrayList<DictionaryListItem> data, final int flag) {// (key,value)
        // Arrays are sized from the list StringUtil.SetPlaseChoose_2 returns, not from data. They
        // are filled in parallel, so index i holds the shown name and the sent code of the same
        // entry.
        ArrayList<DictionaryListItem> list = StringUtil.SetPlaseChoose_2(data);
        int len = list.size();
        final String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];
        final String[] spinnerShowInfo = new String[len];
        if (!StringUtil.isEmpty(list)) {
            for (int i = 0; i < len; i++) {
                if (list.get(i) != null || !StringUtil.isEmpty(list.get(i))) {
                    spinnerItem[i] = list.get(i).getDictionaryName();
                    spinnerID[i] = list.get(i).getCode();
                    spinnerShowInfo[i] = list.get(i).getDictionaryName();
                }
            }
        }
        // setSpinner reads codes from spinnerID by selected position, so both arrays keep the
        // adapter's order.
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    private void getSpinnerItem_2(Spinner spinner, ArrayList<DictionaryListItem> data, final int flag) {// (key,value)
        // Same as getSpinnerItem without the extra display array; used for the province and city
        // spinners.
        ArrayList<DictionaryListItem> list = StringUtil.SetPlaseChoose_2(data);
        int len = list.size();
        final String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];

        if (!StringUtil.isEmpty(list)) {
            for (int i = 0; i < len; i++) {
                if (list.get(i) != null || !StringUtil.isEmpty(list.get(i))) {
                    spinnerItem[i] = list.get(i).getDictionaryName();
                    spinnerID[i] = list.get(i).getCode();
                }
            }
        }
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    private void getSpinnerDataItem(Spinner spinner, ArrayList<DataListItem> data, final int flag) {// (key,value)
        // Same pattern for DataListItem entries after StringUtil.SetPlaseChoose_3, taking getName
        // for display and getCode for the value.
        ArrayList<DataListItem> list = StringUtil.SetPlaseChoose_3(data);
        int len = list.size();
        final String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];

        if (!StringUtil.isEmpty(list)) {
            for (int i = 0; i < len; i++) {
                if (list.get(i) != null || !StringUtil.isEmpty(list.get(i))) {
                    spinnerItem[i] = list.get(i).getName();
                    spinnerID[i] = list.get(i).getCode();
                }
            }
        }
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    /**
     * @param sp        要设置的Spinner
     * @param items     Spinner选项
     * @param spinnerID Spinner项对应的ID
     * @param flag      1 学历，2 信用卡张数，3 子女个数，4 住房条件，5 户籍省份，其他 户籍城市
     */
    private void setSpinner(final Spinner sp, final String[] items, final String[] spinnerID, final int flag) {
        // Items are the display names; the listener below maps the selected position back into
        // spinnerID, so the two arrays must stay index-aligned.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_show_title, items);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp.setAdapter(spinnerAdapter);
        // Replaces any earlier listener, so rebuilding the city spinner with flag 6 keeps it
        // writing city codes.
        sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The code at the picked position, e.g. position 2 sends spinnerID[2].
                String itemStr = spinnerID[position];
                if (1 == flag) {// 学历
                    authUserInfoInoutData.setDegree(itemStr);
                } else if (2 == flag) { // 信用卡张数
                    authUserInfoInoutData.setCreditNum(itemStr);
                    // Compares the shown text, not the code, with "0". That choice empties and
                    // disables the credit line field, whose text VerificationForm later copies
                    // into setCreditLine.
                    if (items[position].equals("0")){
                        ed_xydzed.setText("");
                        ed_xydzed.setEnabled(false);
                    }else {
                        ed_xydzed.setEnabled(true);
                    }
                } else if (3 == flag) { // 子女个数
                    authUserInfoInoutData.setChildNum(itemStr);
                } else if (4 == flag) { //住房条件
                    authUserInfoInoutData.setDwelingCondtion(itemStr);
                } else if (5 == flag) {
                    // Position 0 clears the city code and resets the city spinner to its first
                    // entry instead of fetching; any other position reloads the city list.
                    provinceCode = itemStr;
                    authUserInfoInoutData.setProvinceCode(itemStr);
                    if (position == 0) {
                        authUserInfoInoutData.setCityCode("");
                        sp_hj_city.setSelection(0);
                    } else {
                        // This spinner is only built inside GetAuthUserInfoTask once outputData is
                        // non-null, which GetCityInfoTask relies on when it reads
                        // outputData.getCityCode.
                        new GetCityInfoTask().execute();
                    }
                } else {
                    // Any flag outside 1 to 5 is treated as the city spinner; the callers pass 6.
                    authUserInfoInoutData.setCityCode(itemStr);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * 验证表单，信息完整性校验
     */
    private void VerificationForm() {
        // Checks run in order and stop at the first failure with a single toast. The degree, card
        // count, province and city values are read from the request, so they reflect the last
        // spinner selection event rather than the views.
        if (e_mail.getEditableText().toString().isEmpty()) {
            MToast.makeShortToast("邮箱不能为空");
        } else if (authUserInfoInoutData.getDegree().equals("")) {
            MToast.makeShortToast("请选择最高学历");
        } else if (authUserInfoInoutData.getCreditNum().equals("")) {
            MToast.makeShortToast("请选择信用卡张数");
        } else if (authUserInfoInoutData.getCityCode().equals("") || authUserInfoInoutData.getProvinceCode().equals("")){
            // Fails if either code is empty, as after the province spinner's position 0 sets the
            // city code to "".
            MToast.makeShortToast("户籍地址不能为空");
        } else if (address.getEditableText().toString().isEmpty()) {
            MToast.makeShortToast("居住地址不能为空,不能为特殊字符");
        } else if (!(living_phone.getEditableText().toString().isEmpty()) && !(StringUtil.isPhone(living_phone.getEditableText().toString()))) {
            // Reached only when the phone field is non-empty and StringUtil.isPhone rejects it; an
            // empty field passes.
            MToast.makeShortToast("居住电话格式不正确");
        } else { //入学时间没处理

            // Only text fields are copied here, since the choice codes are already in the request;
            // borrow type flag "2" matches the one GetAuthUserInfoTask sends.
            authUserInfoInoutData.setBorrowId(borrowID);
            authUserInfoInoutData.setBorrowTypeFlag("2");
            authUserInfoInoutData.setEmail(e_mail.getEditableText().toString());
            authUserInfoInoutData.setSocialNum(weixin.getEditableText().toString());
            // School year and graduation fields are sent empty from this form.
            authUserInfoInoutData.setEnterSchoolYear("");
            authUserInfoInoutData.setGraduationEdu("");
            authUserInfoInoutData.setCreditLine(ed_xydzed.getText().toString());
            authUserInfoInoutData.setPresentAddress(address.getEditableText().toString());
            authUserInfoInoutData.setAddressPhone(living_phone.getEditableText().toString());
            new ToAuthUserInfoTask().execute();
        }
    }

    @Override
    protected String getTAG() {
        return SXDCertificationActivity.class.getSimpleName();
    }

    /**
     * 显示ProgressDialog
     */
    @Override
    public void showDialog() {

        // A new dialog is created on each call, and dismissDialog acts only on the latest one.
        mWaitDialog =  new WaitDialog(
                this);

        mWaitDialog.show();

    }

    /**
     * 销毁ProgressDialog
     */
    @Override
    public void dismissDialog() {
        // Does nothing when no dialog was created or it is no longer showing.
        if (mWaitDialog != null
                && mWaitDialog.isDialogShowing())
            mWaitDialog.dismiss();
    }

    /**
     * 获取城市信息
     */
    private class GetCityInfoTask extends AsyncTask<String, Integer, String> {
        private final String failMsg = "请稍后再试";

        @Override
        protected String doInBackground(String... params) {
            ToCityintputData cityinputData = new ToCityintputData();
            String method = "getCityList";
            // Requests the cities of whatever province code is current when the background work
            // starts.
            cityinputData.setDicPcode(provinceCode);
            // onPostExecute treats a null result as no data received.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, cityinputData);
        }

        @Override
        protected void onPostExecute(String result) {
            // Starts as an empty object, so the spinner update below also runs when parsing fails
            // or retCode is not "0".
            ToCityoutputData toCityoutputData = new ToCityoutputData();
            super.onPostExecute(result);
            if (result == null) { // 比如网络请求为获取到数据，result为空
                MToast.makeShortToast("请稍后再试");
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // Only retCode "0" counts as success; the "data" object is then mapped with
                    // Jackson onto ToCityoutputData.
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            toCityoutputData = mapper.readValue(data.toString(), ToCityoutputData.class);
                        }
                    } else {
                        MToast.makeShortToast("请稍后再试");
                    }
                } catch (Exception e) {
                    LogUtil.e("借款", e.getMessage());
                    MToast.makeShortToast(failMsg);
                }

                if (toCityoutputData != null) {

                    // Rebuilds the city spinner with flag 6, which also reattaches the listener
                    // that writes city codes.
                    getSpinnerItem_2(sp_hj_city, toCityoutputData.getCityList(), 6);
                    if (outputData.getCityCode() != null) {
                        String cityCode = outputData.getCityCode();
                        // Restores the saved city by finding its code in the new list; the index
                        // is kept in cityPosition for the next screen.
                        cityPosition = StringUtil.getSampleCode(cityCode,
                                toCityoutputData.getCityList());
                    try {
                        // The size check keeps an out-of-range index from reaching setSelection,
                        // and the catch only logs anything else thrown there.
                        if (cityPosition < toCityoutputData.getCityList().size()) {
                            sp_hj_city.setSelection(cityPosition);
                        }

                    } catch (Exception e) {
                        LogUtil.e("Exception", e.getMessage());
                    }
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Loads the form's dictionaries and saved answers and fills every view; the checks and
     * selections it makes also feed the request through the listeners.
     */
    private class GetAuthUserInfoTask extends AsyncTask<String, Integer, String> {
        private final String failMsg = "获取个人信息认证信息失败,请稍后再试";

        @Override
        protected String doInBackground(String... params) {
            GetAuthUserInfoInputData inputData = new GetAuthUserInfoInputData();
            inputData.setBorrowId(borrowID);
            inputData.setBorrowTypeFlag("2");
            inputData.setDtype("sxd_day");
            String method = "getAuthUserInfo";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result) {
            // Closes the dialog opened in onPreExecute before any result handling, failures
            // included.
            dismissDialog();
            if (result == null) { // 比如网络请求为获取到数据，result为空
                MToast.makeShortToast("获取个人信息认证信息失败,请稍后再试");
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // Success needs retCode "0". A parse exception is only logged, which leaves
                    // outputData null so the branch below shows the failure toast.
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            outputData = mapper.readValue(data.toString(), GetAuthUserInfoOutputData.class);
                        }
                    } else {
                        MToast.makeShortToast("获取个人信息认证信息失败,请稍后再试");
                    }
                } catch (Exception e) {
                    LogUtil.e("借款", e.getMessage());
                }
                // Everything below depends on outputData; each check or selection made here fires
                // a listener attached in initView and so writes a request value.
                if (outputData != null) {
                    // With no members record the e-mail field is cleared and enabled for typing.
                    if (!StringUtil.isEmpty(outputData.getMembersDTO())) {
                        e_mail.setText(outputData.getMembersDTO().getEmail());
                    }else{
                        e_mail.setText("");
                        e_mail.setEnabled(true);
                    }
                    if (!StringUtil.isEmpty(outputData.getMemberDetail())) {
                        weixin.setText(outputData.getMemberDetail().getSocialNum());
                        // Any gender other than 男 selects the second button.
                        if ("男".equals(outputData.getMemberDetail().getGender())) {
                            xingbie.check(xingbie.getChildAt(0).getId());
                        } else {
                            xingbie.check(xingbie.getChildAt(1).getId());
                        }
                        // A saved house value of "0" checks the first button, which blocks the
                        // loan buttons. Any other value checks the second button and then restores
                        // the saved loan answer the same way, and an empty or null value also
                        // checks the second button.
                        if(outputData.getMemberDetail().getHasHouse()!=null && !outputData.getMemberDetail().getHasHouse().equals("")) {
                            if (outputData.getMemberDetail().getHasHouse().equals("0")) {
                                without_house.check(without_house.getChildAt(0).getId());
                            } else {
                                without_house.check(without_house.getChildAt(1).getId());
                                if(outputData.getMemberDetail().getHasHouseLoan()!=null && !outputData.getMemberDetail().getHasHouseLoan().equals("")) {
                                    if (outputData.getMemberDetail().getHasHouseLoan().equals("0")) {
                                        without_houseloan.check(without_houseloan.getChildAt(0).getId());
                                    } else {
                                        without_houseloan.check(without_houseloan.getChildAt(1).getId());
                                    }
                                }
                            }

                        }else{
                            without_house.check(without_house.getChildAt(1).getId());
                        }

                        // Same mapping as the house group, applied to the car and car-loan
                        // buttons.
                        if(outputData.getMemberDetail().getHasCar()!=null && !outputData.getMemberDetail().getHasCar().equals("")) {
                            if (outputData.getMemberDetail().getHasCar().equals("0")) {
                                without_car.check(without_car.getChildAt(0).getId());
                            } else {
                                without_car.check(without_car.getChildAt(1).getId());
                                if(outputData.getMemberDetail().getHasCarLoan()!=null && !outputData.getMemberDetail().getHasCarLoan().equals("")) {
                                    if (outputData.getMemberDetail().getHasCarLoan().equals("0")) {
                                        without_carloan.check(without_carloan.getChildAt(0).getId());
                                    } else {
                                        without_carloan.check(without_carloan.getChildAt(1).getId());
                                    }
                                }
                            }
                        }else{
                            without_car.check(without_car.getChildAt(1).getId());
                        }

                    }else{
                        // Without member detail, gender, house and car default to their first
                        // buttons, which also writes those defaults into the request.
                        xingbie.check(xingbie.getChildAt(0).getId());
                        without_house.check(without_house.getChildAt(0).getId());
                        without_car.check(without_car.getChildAt(0).getId());
                    }
                    ArrayList<DictionaryListItem> degrees = outputData.getDegreesList();
                    getSpinnerItem(top_education, degrees, 1);
                    // Finds the saved degree code in the dictionary list and selects that index.
                    int DegreesDownPosition = StringUtil.getSampleCode(outputData.getGdegree(),
                            degrees);
                    top_education.setSelection(DegreesDownPosition);

                    ArrayList<DataListItem> creditNumList = outputData.getCreditNumList();
                    getSpinnerDataItem(credit_card_num, creditNumList, 2);
                    // The card count is restored only when the member detail holds one; otherwise
                    // the spinner keeps its initial item.
                    if (outputData.getMemberDetail() != null && outputData.getMemberDetail().getCreditNum() != null) {
                        int CreditNumPosition = StringUtil.getSampleCode_DataListItem(outputData.getMemberDetail()
                                .getCreditNum(), outputData.getCreditNumList());
                        credit_card_num.setSelection(CreditNumPosition);
                    }

                    // One RadioButton is inflated per marital status entry and added in list
                    // order, so the button added at step i pairs with entry i, as
                    // maritalStatusListener expects.
                    int len = outputData.getMaritalStatusList().size();
                    for (int i = 0; i < len; i++) {
                        RadioButton radio = (RadioButton) LayoutInflater.from(SXDCertificationActivity.this)
                                .inflate(R.layout.radiobutton, marital_status, false);
                        radio.setText(outputData.getMaritalStatusList().get(i).getName());
                        marital_status.addView(radio);
                        if (outputData.getMemberDetail() != null) {
                            if (outputData.getMemberDetail().getMaritalStatus() != null
                                    && outputData.getMemberDetail().getMaritalStatus()
                                    .equals(outputData.getMaritalStatusList().get(i).getCode())) {
                                // Checking the matching entry fires maritalStatusListener, which
                                // stores that entry's code in the request.
                                marital_status.check(marital_status.getChildAt(i).getId());
                            } else if (i == 0) {
                                // 默认选中第一项，后续匹配项会覆盖
                                marital_status.check(marital_status.getChildAt(0).getId());
                            }
                        } else {
                            // With no member detail the first entry is checked on each pass.
                            marital_status.check(marital_status.getChildAt(0).getId());
                        }

                    }

                    ArrayList<DataListItem> childNumList = outputData.getChildNumList();
                    getSpinnerDataItem(children_num, childNumList, 3);
                    if (outputData.getMemberDetail() != null && outputData.getMemberDetail().getChildNum() != null) {
                        int ChildNumPosition = StringUtil.getSampleCode_DataListItem(outputData.getMemberDetail()
                                .getChildNum(), outputData.getChildNumList());
                        children_num.setSelection(ChildNumPosition);
                    }
                    // The province spinner and its listener are set up only when the list is
                    // non-empty.
                    if (outputData.getProvinceList() != null && outputData.getProvinceList().size() > 0) {

                        getSpinnerItem_2(sp_hj_area, outputData.getProvinceList(), 5);
                    }
                    // provinceCode takes the saved value before selection. Selecting
                    // provincePosition fires the province listener, which reloads cities through
                    // GetCityInfoTask for any position other than 0.
                    provinceCode = outputData.getProvinceCode();
                    provincePosition = StringUtil.getSampleCode(provinceCode,
                            outputData.getProvinceList());
                    sp_hj_area.setSelection(provincePosition);

                    // The city spinner is first filled from this response's cities; a city fetch
                    // started by the province selection replaces it when it returns.
                    if (outputData.getCityList() != null && outputData.getCityList().size() > 0) {
                        getSpinnerItem_2(sp_hj_city, outputData.getCityList(), 6);
                    }

                    // Text fields are restored only when member detail exists; otherwise they keep
                    // their current content.
                    if (outputData.getMemberDetail() != null) {
                        address.setText(outputData.getMemberDetail().getPresentAddress());
                        living_phone.setText(outputData.getMemberDetail().getAddressPhone());
                        ed_xydzed.setText(outputData.getMemberDetail().getCreditLine());
                    }

                } else {
                    MToast.makeShortToast("获取个人信息认证信息失败,请稍后再试");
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

    /**
     * 保存个人信息认证信息
     */
    private class ToAuthUserInfoTask extends AsyncTask<String, Integer, String> {
        private final String failMsg = "保存个人信息认证信息失败,请稍后再试";

        @Override
        protected String doInBackground(String... params) {
            String method = "toAuthUserInfo";
            // Posts authUserInfoInoutData as built by the listeners and VerificationForm.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, authUserInfoInoutData);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            if (result == null) { // 比如网络请求为获取到数据，result为空
                MToast.makeShortToast("保存个人信息认证信息失败,请稍后再试");
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // Moving on needs retCode "0" and a mapped "data" object; a missing data
                    // object counts as a failed save.
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            authUserInfoOutputData = mapper.readValue(data.toString(), ToAuthUserInfoOutputData.class);
                        }
                        if (authUserInfoOutputData != null) {
                            MToast.makeShortToast("保存信息成功");
                            Intent intent = new Intent(getActivity(), VerifiedUnitSXDActivity.class);
                            Bundle bundle = new Bundle();
                            // Hands the province list, borrow id and both restored positions to
                            // the next screen; cityPosition is 0 if no city fetch ever ran.
                            bundle.putSerializable("key", outputData.getProvinceList());
                            bundle.putString("borrowId", borrowID);
                            bundle.putInt("cityPosition",cityPosition);
                            bundle.putInt("provincePosition",provincePosition);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing removes this form from the back stack once the save
                            // succeeds.
                            finish();
                        } else {
                            MToast.makeShortToast("保存个人信息认证信息失败,请稍后再试");
                        }
                    } else {
                        MToast.makeShortToast("保存个人信息认证信息失败,请稍后再试");
                    }
                } catch (Exception e) {
                    // Parse and mapping errors are logged and reported with the save failure
                    // toast.
                    LogUtil.e("借款", e.getMessage());
                    MToast.makeShortToast(failMsg);
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog shown here is the one dismissed first thing in onPostExecute.
            showDialog();
            super.onPreExecute();
        }
    }
}
