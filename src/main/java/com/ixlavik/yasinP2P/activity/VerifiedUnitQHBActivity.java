/*
 * Collects a student's school details, living-cost answers and two contacts for a borrow request,
 * pre-fills them from the server, and submits them. On creation it reads a province list and
 * borrowId from the launching intent and runs QHBUintInfoTask, whose parsed UnitExtra response
 * drives FillData to build the spinners and set saved text. Spinner choices are written straight
 * into the shared SaveWorkInfo field by one listener keyed on a flag, and choosing a province
 * starts GetCityInfoTask to load that province's cities. The Next button validates fields in a
 * fixed order; once all pass, WorkInfoSaveTask copies the texts into the same SaveWorkInfo, posts
 * it, and on success moves to UseMaterialSubmitActivity.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.DictionaryListItem;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.GetAuthWorkInfo;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.SaveWorkInfo;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitExtra;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitItem_dictionaryName;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitItem_name;
import com.ixlavik.yasinP2P.entity.getCityList.ToCityintputData;
import com.ixlavik.yasinP2P.entity.getCityList.ToCityoutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

//趣花呗认证

public class VerifiedUnitQHBActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Text inputs for the school and the two contacts; ed_link_company holds contact 1's phone
     * number, both when pre-filled and when sent as ContactPhone1, and relative_phone_2 holds
     * contact 2's phone.
     */
    private EditText ed_please_fill_school_name,
            ed_please_fill_school_address, ed_please_fill_school_specialty,// 所在专业
            ed_please_fill_school_college, // 所在学院
            ed_please_fill_school_dormitoryno, ed_link_name, ed_link_name_2, ed_link_company, relative_phone_2;

    /**
     * Dropdowns whose selected codes fill inputData; sp_hj_area and sp_hj_city are bound to the
     * sp_unit_area and sp_unit_city views and hold province and city.
     */
    private Spinner sp_life_cost, sp_get_hz, sp_other_income_comefrom,
            sp_relation, sp_relation_2, sp_hj_area, sp_hj_city;
    private WaitDialog mWaitDialog;

    /**
     * Parsed getAuthWorkInfo response; it stays null until QHBUintInfoTask parses a successful
     * reply, and FillData and GetCityInfoTask both read it, so both must run only after that.
     */
    private UnitExtra outputData;

    /**
     * Province entries passed in under the intent extra "key"; FillData builds the province
     * spinner from them only when the list is non-empty.
     */
    ArrayList<DictionaryListItem> ProvinceList;
    /**
     * Read from the intent extras, sent with both the load and the save request, and forwarded to
     * the next screen.
     */
    private String borrowId;

    /**
     * Index of the saved province within the province spinner; it stays 0 when no match is
     * computed, and 0 makes FillData give the city spinner an empty list.
     */
    private int provincePosition = 0;
    /**
     * Written by the flag 5 listener together with inputData, and read by GetCityInfoTask as the
     * parent code of the city query.
     */
    private String provinceCode = "";// 户籍省份代码
    /**
     * Request body built in two stages: spinner listeners set salary, frequency, income source,
     * relations, province and city codes as the user picks, and WorkInfoSaveTask adds the texts
     * and fixed fields just before posting; onClick validates the spinner part from here.
     */
    SaveWorkInfo inputData = new SaveWorkInfo();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_qhb_verified;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("趣花呗");
        initView();

    }

    private void initView() {
        // Requires a launching intent with extras carrying "key" and "borrowId".
        Bundle bundleObject = this.getIntent().getExtras();
        ProvinceList = (ArrayList<DictionaryListItem>) bundleObject
                .getSerializable("key");
        borrowId = bundleObject.getString("borrowId");

        findViewById(R.id.info_input_next).setOnClickListener(this);

        ed_please_fill_school_name = (EditText) findViewById(R.id.ed_please_fill_school_name);
        ed_please_fill_school_address = (EditText) findViewById(R.id.ed_please_fill_school_address);
        ed_please_fill_school_specialty = (EditText) findViewById(R.id.ed_please_fill_school_specialty);
        ed_please_fill_school_college = (EditText) findViewById(R.id.ed_please_fill_school_college);
        ed_please_fill_school_dormitoryno = (EditText) findViewById(R.id.ed_please_fill_school_dormitoryno);

        ed_link_name = (EditText) findViewById(R.id.ed_link_name);
        ed_link_company = (EditText) findViewById(R.id.ed_link_company);

        relative_phone_2 = (EditText) findViewById(R.id.relative_phone_2);
        ed_link_name_2 = (EditText) findViewById(R.id.ed_link_name_2);

        sp_life_cost = (Spinner) findViewById(R.id.sp_life_cost);
        sp_get_hz = (Spinner) findViewById(R.id.sp_get_hz);
        sp_other_income_comefrom = (Spinner) findViewById(R.id.sp_other_income_comefrom);

        sp_relation = (Spinner) findViewById(R.id.sp_relation);
        sp_relation_2 = (Spinner) findViewById(R.id.sp_relation_2);

        sp_hj_area = (Spinner) findViewById(R.id.sp_unit_area);
        sp_hj_city = (Spinner) findViewById(R.id.sp_unit_city);

        // Started only after every view is bound, because FillData, run when this task finishes,
        // writes into those views.
        new QHBUintInfoTask().execute();
    }

    // 初始化数据
    private void FillData() {
        // Each getSpinnerItem* call replaces the spinner's adapter and listener, and its flag (0
        // to 6) picks which inputData field the listener writes; the saved value is then matched
        // to a position by StringUtil and selected. Example: a saved salary matched at position 2
        // selects row 2, and the listener stores spinnerID[2] as the salary.
        getSpinnerItem(sp_life_cost, outputData.getSalaryList(), 0);
        if (outputData.getMemberJobDetailDTO() != null
                && outputData.getMemberJobDetailDTO().getSalary() != null) {
            int Salaryposition = StringUtil.getSampleCode_UnitItem_dictionaryName(
                    outputData.getMemberJobDetailDTO().getSalary(),
                    outputData.getSalaryList());
            sp_life_cost.setSelection(Salaryposition);
        }

        // Receive frequency, income source and both relations come as UnitItem_name lists, so they
        // go through getSpinnerItem_2 with flags 1 to 4.
        getSpinnerItem_2(sp_get_hz, outputData.getReceiveFrequencyList(), 1);
        if (outputData.getMemberJobDetailDTO() != null
                && outputData.getMemberJobDetailDTO().getReceiveFrequency() != null) {
            int ReceiveFrequencyposition = StringUtil.getSampleCode_UnitItem_name(
                    outputData.getMemberJobDetailDTO().getReceiveFrequency(),
                    outputData.getReceiveFrequencyList());
            sp_get_hz.setSelection(ReceiveFrequencyposition);
        }

        getSpinnerItem_2(sp_other_income_comefrom, outputData
                .getOtherRevenueStreamList(), 2);
        if (outputData.getMemberJobDetailDTO() != null
                && outputData.getMemberJobDetailDTO().getOtherRevenueStream() != null) {
            int OtherRevenueStreamposition = StringUtil
                    .getSampleCode_UnitItem_name(outputData
                                    .getMemberJobDetailDTO().getOtherRevenueStream(),
                            outputData.getOtherRevenueStreamList());
            sp_other_income_comefrom.setSelection(OtherRevenueStreamposition);
        }

        getSpinnerItem_2(sp_relation, outputData.getContactRelation1List(), 3);
        if (outputData.getMemberContacts1DTO() != null
                && outputData.getMemberContacts1DTO().getContactRelation() != null) {
            int ContactRelation1position = StringUtil
                    .getSampleCode_UnitItem_name(outputData
                            .getMemberContacts1DTO().getContactRelation(),
                            outputData.getContactRelation1List());
            sp_relation.setSelection(ContactRelation1position);
        }

        getSpinnerItem_2(sp_relation_2, outputData.getContactRelation2List(),
                4);
        if (outputData.getMemberContacts2DTO() != null
                && outputData.getMemberContacts2DTO().getContactRelation() != null) {
            int ContactRelation1position_2 = StringUtil
                    .getSampleCode_UnitItem_name(outputData
                            .getMemberContacts2DTO().getContactRelation(),
                            outputData.getContactRelation2List());
            sp_relation_2.setSelection(ContactRelation1position_2);
        }

        // The province spinner gets its adapter only for a non-empty list; the province selection
        // below is applied either way.
        if (ProvinceList != null && ProvinceList.size() > 0) {
            getSpinnerItem_3(sp_hj_area, ProvinceList, 5);
        }
        // A null province code throws at trim and is caught, leaving provincePosition at 0 on
        // first fill; selecting a nonzero position fires the flag 5 listener, which starts
        // GetCityInfoTask.
        try {
            String provincePosition_str = outputData.getProvinceCode();
            provincePosition_str = provincePosition_str.trim();
            provincePosition = StringUtil.getSampleCode(provincePosition_str,
                    ProvinceList);
        } catch (Exception e) {
        }

        sp_hj_area.setSelection(provincePosition);

        // With no saved province the city spinner is still given an adapter and its flag 6
        // listener, built from an empty list, instead of waiting for a province to be picked.
        if (provincePosition == 0) {
            getSpinnerItem_3(sp_hj_city, new ArrayList<DictionaryListItem>(), 6);
        }

        // Each saved text is copied only when non-null and non-empty, so a value the server leaves
        // blank keeps what the field already shows; the null check comes first so equals is never
        // called on null.
        if (outputData.getMemberContacts1DTO() != null) {
            if (outputData.getMemberContacts1DTO().getContactName() != null
                    && !outputData.getMemberContacts1DTO().getContactName()
                    .equals("")
                    && outputData.getMemberContacts1DTO().getContactName()
                    .length() > 0) {
                ed_link_name.setText(outputData.getMemberContacts1DTO()
                        .getContactName());
            }
            if (outputData.getMemberContacts1DTO().getContactPhone() != null
                    && !outputData.getMemberContacts1DTO().getContactPhone()
                    .equals("")
                    && outputData.getMemberContacts1DTO().getContactPhone()
                    .length() > 0) {
                // Contact 1's phone goes into ed_link_company, the field onClick checks with
                // isPhone and WorkInfoSaveTask sends as ContactPhone1.
                ed_link_company.setText(outputData.getMemberContacts1DTO()
                        .getContactPhone());
            }
        }

        if (outputData.getMemberContacts2DTO() != null) {
            if (outputData.getMemberContacts2DTO().getContactName() != null
                    && !outputData.getMemberContacts2DTO().getContactName()
                    .equals("")
                    && outputData.getMemberContacts2DTO().getContactName()
                    .length() > 0) {
                ed_link_name_2.setText(outputData.getMemberContacts2DTO()
                        .getContactName());
            }
            if (outputData.getMemberContacts2DTO().getContactPhone() != null
                    && !outputData.getMemberContacts2DTO().getContactPhone()
                    .equals("")
                    && outputData.getMemberContacts2DTO().getContactPhone()
                    .length() > 0) {
                relative_phone_2.setText(outputData.getMemberContacts2DTO()
                        .getContactPhone());
            }

        }

        // School details come back in the job-detail object: company name and address carry the
        // school name and address, major the specialty, rwdClass the college and roomNumber the
        // dormitory, matching how WorkInfoSaveTask sends them.
        if (outputData.getMemberJobDetailDTO() != null) {
            if (outputData.getMemberJobDetailDTO().getCompanyAddr() != null
                    && !outputData.getMemberJobDetailDTO().getCompanyAddr()
                    .equals("")
                    && outputData.getMemberJobDetailDTO().getCompanyAddr()
                    .length() > 0) {
                ed_please_fill_school_address.setText(outputData
                        .getMemberJobDetailDTO().getCompanyAddr());
            }
            if (outputData.getMemberJobDetailDTO().getCompanyName() != null
                    && !outputData.getMemberJobDetailDTO().getCompanyName()
                    .equals("")
                    && outputData.getMemberJobDetailDTO().getCompanyName()
                    .length() > 0) {
                ed_please_fill_school_name.setText(outputData
                        .getMemberJobDetailDTO().getCompanyName());
            }
            if (outputData.getMemberJobDetailDTO().getMajor() != null
                    && !outputData.getMemberJobDetailDTO().getMajor()
                    .equals("")
                    && outputData.getMemberJobDetailDTO().getMajor().length() > 0) {
                ed_please_fill_school_specialty.setText(outputData
                        .getMemberJobDetailDTO().getMajor());
            }
            if (outputData.getMemberJobDetailDTO().getRwdClass() != null
                    && !outputData.getMemberJobDetailDTO().getRwdClass()
                    .equals("")
                    && outputData.getMemberJobDetailDTO().getRwdClass()
                    .length() > 0) {
                ed_please_fill_school_college.setText(outputData
                        .getMemberJobDetailDTO().getRwdClass());
            }
            if (outputData.getMemberJobDetailDTO().getRoomNumber() != null
                    && !outputData.getMemberJobDetailDTO().getRoomNumber()
                    .equals("")
                    && outputData.getMemberJobDetailDTO().getRoomNumber()
                    .length() > 0) {
                ed_please_fill_school_dormitoryno.setText(outputData
                        .getMemberJobDetailDTO().getRoomNumber());
            }
        }

    }

    @Override
    protected String getTAG() {
        return VerifiedUnitQHBActivity.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
        // Checks run top to bottom and only the first failure shows a toast, so their order
        // decides the message; an empty school name with no salary chosen reports only the school
        // name. Spinner checks read inputData, so they rely on the listeners having stored a code.
        switch (v.getId()) {
            case R.id.info_input_next:

                if (StringUtil.isEdNull(ed_please_fill_school_name)) {
                    MToast.makeShortToast("学校名称不能为空");
                } else if (StringUtil.isEdNull(ed_please_fill_school_address)) {
                    MToast.makeShortToast("学校地址不能为空");
                } else if (StringUtil.isEdNull(ed_please_fill_school_specialty)) {
                    MToast.makeShortToast("所在专业不能为空");
                } else if (StringUtil.isEdNull(ed_please_fill_school_college)) {
                    MToast.makeShortToast("所在学院不能为空");
                } else if (StringUtil.isEdNull(ed_please_fill_school_dormitoryno)) {
                    MToast.makeShortToast("宿舍号不能为空");
                } else if (inputData.getProvinceCode().equals("")
                        || inputData.getCityCode().equals("")) {
                    MToast.makeShortToast("就读城市不能为空");
                } else if (inputData.getSalary().equals("")) {
                    MToast.makeShortToast("请选择月生活费");
                } else if (inputData.getReceiveFrequency().equals("")) {
                    MToast.makeShortToast("请选择领取频率");
                } else if (inputData.getOtherRevenueStream().equals("")) {
                    MToast.makeShortToast("请选择其他收入");
                } else if (StringUtil.isEdNull(ed_link_name)) {
                    MToast.makeShortToast("联系人姓名不能为空");
                } else if (inputData.getContactRelation1().equals("")) {
                    MToast.makeShortToast("请选择与联系人的关系");
                } else if (StringUtil.isEdNull(ed_link_company)) {
                    MToast.makeShortToast("联系方式不能为空");
                } else if (!StringUtil.isPhone(ed_link_company.getText().toString())) {
                    MToast
                            .makeShortToast("联系方式格式错误,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
                } else if (relative_phone_2.getText().toString().trim()
                        .length() > 0
                        && !StringUtil.isPhone(relative_phone_2.getText().toString())) {
                    MToast
                            .makeShortToast("联系方式格式错误,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
                } else {
                    // The nine strings must stay in this order, because WorkInfoSaveTask reads
                    // them by index 0 to 8; index 7, for example, is contact 1's phone from
                    // ed_link_company.
                    new WorkInfoSaveTask().execute(ed_please_fill_school_name
                                    .getText().toString(),
                            ed_please_fill_school_address.getText().toString(),
                            ed_please_fill_school_specialty.getText()
                                    .toString(),
                            ed_please_fill_school_college.getText().toString(),
                            ed_please_fill_school_dormitoryno.getText()
                                    .toString(),
                            ed_link_name.getText().toString(), ed_link_name_2
                                    .getText().toString(), ed_link_company
                                    .getText().toString(), relative_phone_2.getText().toString());
                }
                break;
            default:
                // Any other id goes to BaseActivity's click handling.
                super.onClick(v);
        }
    }

    @Override
    public void showDialog() {
        // Each call creates a new WaitDialog and replaces mWaitDialog, so dismissDialog can close
        // only the most recent one.
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
    }

    /**
     * 关闭等待框
     */
    @Override
    public void dismissDialog() {
        if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }

    private void getSpinnerItem(Spinner spinner,
                                ArrayList<UnitItem_dictionaryName> data, int flag)
    {
        // Builds parallel label and code arrays of equal length from the list returned by
        // SetPlaseChoose_4, so one spinner position indexes both; labels come from
        // getDictionaryName and codes from getCode.
        data = StringUtil.SetPlaseChoose_4(data);
        int len = data.size();
        final String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];

        if (!StringUtil.isEmpty(data)) {
            for (int i = 0; i < len; i++) {
                if (data.get(i) != null || !StringUtil.isEmpty(data.get(i))) {
                    spinnerItem[i] = data.get(i).getDictionaryName();
                    spinnerID[i] = data.get(i).getCode();
                }
            }
        }
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    /* 省份、就读城市下拉框 */
    private void getSpinnerItem_3(Spinner spinner,
                                  ArrayList<DictionaryListItem> data, int flag)
    {
        // Same split as getSpinnerItem for DictionaryListItem lists, passed through
        // SetPlaseChoose_6; used with flag 5 for provinces and flag 6 for cities.
        data = StringUtil.SetPlaseChoose_6(data);
        int len = data.size();
        final String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];

        if (!StringUtil.isEmpty(data)) {
            for (int i = 0; i < len; i++) {
                if (data.get(i) != null || !StringUtil.isEmpty(data.get(i))) {

                    spinnerItem[i] = data.get(i).getDictionaryName();
                    spinnerID[i] = data.get(i).getCode();

                }
            }
        }
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    /**
     * Same split for UnitItem_name lists, passed through SetPlaseChoose_5, with labels taken from
     * getName instead of getDictionaryName.
     */
    private void getSpinnerItem_2(Spinner spinner, ArrayList<UnitItem_name> data, int flag)
    {
        data = StringUtil.SetPlaseChoose_5(data);

        int len = data.size();
        final String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];

        if (!StringUtil.isEmpty(data)) {

            for (int i = 0; i < len; i++) {
                if (data.get(i) != null || !StringUtil.isEmpty(data.get(i))) {

                    spinnerItem[i] = data.get(i).getName();
                    spinnerID[i] = data.get(i).getCode();
                }
            }
        }
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    /**
     * The adapter shows spinnerItem while the listener maps the chosen position into spinnerID, so
     * the code, not the label, lands in inputData; the flag captured here picks the target field.
     */
    private void setSpinner(final Spinner sp, final String[] spinnerItem,
                            final String[] spinnerID, final int flag) {

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_show_title, spinnerItem);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp.setAdapter(spinnerAdapter);

        sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Example: with flag 3 and row 1 chosen, spinnerID[1] becomes ContactRelation1,
                // which onClick later checks for emptiness.
                String itemStr = spinnerID[position];
                if (flag == 0) {
                    inputData.setSalary(itemStr);

                } else if (flag == 1) {
                    inputData.setReceiveFrequency(itemStr);

                } else if (flag == 2) {
                    inputData.setOtherRevenueStream(itemStr);

                } else if (flag == 3) {
                    inputData.setContactRelation1(itemStr);
                } else if (flag == 4) {
                    inputData.setContactRelation2(itemStr);
                } else if (flag == 5) {
                    // provinceCode is assigned before GetCityInfoTask starts, so the task's query
                    // uses the newly chosen province.
                    provinceCode = itemStr;
                    inputData.setProvinceCode(itemStr);
                    // Row 0 counts as no province: the city code is cleared and the city spinner
                    // reset to row 0; any other row reloads the city list.
                    if (position == 0) {
                        inputData.setCityCode("");
                        sp_hj_city.setSelection(0);
                    } else {
                        new GetCityInfoTask().execute();
                    }

                } else if (flag == 6) {
                    // Set both by the user and by the saved-city selection made in
                    // GetCityInfoTask.
                    inputData.setCityCode(itemStr);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /* 获取就读城市列表 */
    private class GetCityInfoTask extends AsyncTask<String, Integer, String> {
        /**
         * Shown when the request returns null, when retCode is not "0", or when parsing throws.
         */
        private final String failMsg = "请稍后再试";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            ToCityintputData cityinputData = new ToCityintputData();
            String method = "getCityList";
            // Reads provinceCode when the background work runs, using the field the flag 5
            // listener last wrote.
            cityinputData.setDicPcode(provinceCode);
            String obj = HttpUtil.getHttpConnectUtil().getPostWayResult(method, cityinputData);
            return obj;
        }

        @Override
        protected void onPostExecute(String result) {
            // Created before parsing so the city spinner is rebuilt even when retCode is not "0"
            // or parsing throws; in those cases this fresh object is what gets used.
            ToCityoutputData toCityoutputData = new ToCityoutputData();
            super.onPostExecute(result);
            if (result == null) {
                MToast.makeShortToast(failMsg);
            } else {

                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");

                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            toCityoutputData = mapper.readValue(data.toString(),
                                    ToCityoutputData.class);
                        }

                    } else {
                        MToast.makeShortToast(failMsg);
                    }
                } catch (Exception e) {
                    LogUtil.e("借款", e.getMessage());
                    MToast.makeShortToast(failMsg);
                }

                if (toCityoutputData != null) {
                    // Rebuilds the city spinner with flag 6, then reselects the saved city from
                    // outputData; a saved city matched at position 4 in a list of 10 passes the
                    // size check, selects row 4, and the flag 6 listener stores that city's code.
                    getSpinnerItem_3(sp_hj_city, toCityoutputData.getCityList(), 6);

                    if (outputData.getCityCode() != null) {
                        String cityPosition_str = outputData.getCityCode();
                        cityPosition_str = cityPosition_str.trim();
                        int cityPosition = StringUtil.getSampleCode(cityPosition_str,
                                toCityoutputData.getCityList());//选中就读城市
                        try {
                            // The selection is made only when the index is below the city list's
                            // size; any exception here is logged and otherwise ignored.
                            if (cityPosition < toCityoutputData.getCityList()
                                    .size()) {
                                sp_hj_city.setSelection(cityPosition);
                            }
                        } catch (Exception e) {
                            LogUtil.e("Exception", e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the details already saved for borrowId, with the wait dialog shown from start to
     * finish, and on success hands them to FillData.
     */
    private class QHBUintInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // This local GetAuthWorkInfo shadows the SaveWorkInfo field of the same name, which
            // this task leaves untouched.
            GetAuthWorkInfo inputData = new GetAuthWorkInfo();
            inputData.setBorrowId(borrowId);
            // The same borrowTypeFlag "1" and dtype "qhb_day" are sent on save and passed to
            // UseMaterialSubmitActivity.
            inputData.setBorrowTypeFlag("1");
            inputData.setDtype("qhb_day");

            String method = "getAuthWorkInfo";
            String obj = HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
            return obj;
        }

        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is closed on every path here, and onCancelled closes it when the task is
            // cancelled.
            dismissDialog();
            if (null == result) {
                MToast.makeShortToast(mContext
                        .getString(R.string.network_req_fail));
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    // retCode "0" parses data into outputData and "1" shows the server's retMsg;
                    // any other code shows nothing and leaves outputData as it was, so the form
                    // stays unfilled.
                    String flag = json.optString("retCode");

                    ObjectMapper mapper = StringUtil.GetObjectMapper();
                    if ("0".equals(flag)) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            outputData = mapper.readValue(data.toString(),
                                    UnitExtra.class);
                        }

                    } else if ("1".equals(flag)) {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                } catch (JSONException e) {
                    MToast.makeShortToast("请重试");
                } catch (JsonParseException e) {
                    MToast.makeShortToast("请重试");
                    LogUtil.e("JsonParseException", e.getMessage());
                } catch (JsonMappingException e) {
                    MToast.makeShortToast("请重试");
                    LogUtil.e("JsonMappingException", e.getMessage());
                } catch (IOException e) {
                    MToast.makeShortToast("请重试");
                    LogUtil.e("IOException", e.getMessage());
                }

                // FillData runs only with a parsed response, since every spinner it builds reads
                // from outputData.
                if (outputData != null) {

                    FillData();

                }
            }
        }
    }

    /**
     * Posts the form: the spinner codes already stored in inputData plus the texts passed from
     * onClick and the fixed request fields.
     */
    private class WorkInfoSaveTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String method = "toAuthWorkInfo";
            // Writes into the shared inputData field on the background thread; params follow the
            // onClick order, so school name, address, specialty, college and dormitory fill
            // companyName, companyAddr, major, rwdClass and roomNumber.
            inputData.setBorrowId(borrowId);
            inputData.setBorrowTypeFlag("1");
            inputData.setDtype("qhb_day");
            inputData.setCompanyName(params[0]);
            inputData.setCompanyAddr(params[1]);
            inputData.setMajor(params[2]);
            inputData.setRwdClass(params[3]);
            inputData.setRoomNumber(params[4]);
            inputData.setContactName1(params[5]);
            inputData.setContactName2(params[6]);
            inputData.setContactPhone1(params[7]);
            inputData.setContactPhone2(params[8]);

            String obj = HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
            return obj;
        }

        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            if (null == result) {
                MToast.makeShortToast(mContext
                        .getString(R.string.network_req_fail));
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");

                    // On success a toast shows, this screen finishes and UseMaterialSubmitActivity
                    // starts with the same borrowId, flag and dtype; retCode "1" shows the
                    // server's retMsg, and other codes show nothing.
                    if ("0".equals(flag)) {
                        MToast.makeShortToast("提交成功");
                        finish();
                        Intent intent = new Intent(VerifiedUnitQHBActivity.this, UseMaterialSubmitActivity.class);
                        intent.putExtra("borrowId", borrowId);
                        intent.putExtra("borrowTypeFlag", "1");
                        intent.putExtra("dtype", "qhb_day");
                        startActivity(intent);

                    } else if ("1".equals(flag)) {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                } catch (JSONException e) {
                    MToast.makeShortToast("请重试");
                }
            }
        }
    }

}
