/*
 * Loads an applicant's saved work details for one borrow record, lets the user edit them,
 * validates the form and submits it. onCreate calls initView, which reads the borrow id and
 * province list from the launching intent and starts SXDUintInfoTask; its result lands in
 * outputData and FillData then fills the text fields and dictionary spinners. Spinner picks are
 * written into the shared SaveWorkInfo inputData by the setSpinner listener. A province pick runs
 * GetCityInfoTask, which rebuilds the city spinner. On submit, onClick checks the fields in a
 * fixed order and WorkInfoSaveTask posts the text fields plus the collected codes.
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

/**
 * 
 * 类描述： 工作信息 
 */
public class VerifiedUnitSXDActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created anew by each showDialog call and shared by both network tasks; dismissDialog checks
     * it for null, so it can run before any dialog exists.
     */
    private WaitDialog mWaitDialog;

    /**
     * Plain text inputs read at submit time; ed_unit_tellphone carries the company name, since
     * FillData fills it from getCompanyName and onClick sends it as the first save parameter,
     * which becomes setCompanyName.
     */
    private EditText ed_unit_tellphone, ed_unit_address, ed_unit_entry_time, ed_unit_job, ed_unit_pay, ed_unit_phone;
    private EditText relative_phone, ed_link_name, relative_phone_2, ed_link_name_2;

    /**
     * Dictionary-backed selectors; each one is bound to a flag in setSpinner that decides which
     * SaveWorkInfo setter gets the chosen code.
     */
    private Spinner sp_unit_sort, sp_unit_scale, sp_unit_mouth_income, sp_unit_payment_away, sp_unit_other_comein,
            sp_relation, sp_relation_2, sp_salstructure;

    // 区
    ArrayList<DictionaryListItem> ProvinceList;
    /**
     * Filled from ProvinceList with flag 9, so its selection supplies the province code and drives
     * the city lookup.
     */
    private Spinner sp_hj_area;
    /**
     * Index into the province spinner restored from the saved province code; it stays 0 when that
     * code cannot be matched or read, which FillData treats as no province chosen.
     */
    private int provincePosition = 0;

    // 市
    private Spinner sp_hj_city;

    // 省code
    private String provinceCode = "";

    /**
     * Collects the submission: the spinner listener writes codes into it as selections change, and
     * WorkInfoSaveTask adds the text fields and fixed request values just before posting. The
     * provinceCode field keeps a copy of the province code for GetCityInfoTask to read.
     */
    SaveWorkInfo inputData = new SaveWorkInfo();

    /**
     * Taken from the launching intent and sent with the load request, the save request and the
     * intent for the next screen.
     */
    private String borrowId;
    /**
     * Saved work data from getAuthWorkInfo; it stays null until the load succeeds, and
     * GetCityInfoTask reads its city code, so city restoring relies on the load finishing first.
     */
    private UnitExtra outputData;

    /**
     * Hides the wait dialog only when one exists and is showing, so the tasks can call it whether
     * or not a dialog was opened.
     */
    @Override
    public void dismissDialog() {
        if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_sxd_verified;
    }

    @Override
    protected String getTAG() {
        return VerifiedUnitSXDActivity.class.getSimpleName();
    }

    /**
     * Binds views and starts loading the saved data; requires the intent extras to be present,
     * because getExtras is used without a null check.
     */
    private void initView() {

        Bundle bundleObject = getIntent().getExtras();
        // The province dictionary arrives ready-made under the "key" extra, so no request is made
        // for provinces, only for cities.
        ProvinceList = (ArrayList<DictionaryListItem>) bundleObject.getSerializable("key");
        borrowId = bundleObject.getString("borrowId");
        // The row and the entry-time field itself both open the same date picker in onClick.
        findViewById(R.id.ll_unit_entry_time).setOnClickListener(this);
        findViewById(R.id.info_input_next).setOnClickListener(this);

        ed_unit_tellphone = (EditText) findViewById(R.id.ed_unit_tellphone);
        ed_unit_address = (EditText) findViewById(R.id.ed_unit_address);
        ed_unit_entry_time = (EditText) findViewById(R.id.ed_unit_entry_time);
        ed_unit_entry_time.setOnClickListener(this);
        ed_unit_job = (EditText) findViewById(R.id.ed_unit_job);
        ed_unit_pay = (EditText) findViewById(R.id.ed_unit_pay);
        ed_unit_phone = (EditText) findViewById(R.id.ed_unit_phone);

        ed_link_name = (EditText) findViewById(R.id.ed_link_name);
        relative_phone = (EditText) findViewById(R.id.relative_phone);
        ed_link_name_2 = (EditText) findViewById(R.id.ed_link_name_2);
        relative_phone_2 = (EditText) findViewById(R.id.relative_phone_2);

        sp_unit_sort = (Spinner) findViewById(R.id.sp_unit_sort);
        sp_unit_scale = (Spinner) findViewById(R.id.sp_unit_scale);
        sp_unit_mouth_income = (Spinner) findViewById(R.id.sp_unit_mouth_income);
        sp_unit_payment_away = (Spinner) findViewById(R.id.sp_unit_payment_away);
        sp_unit_other_comein = (Spinner) findViewById(R.id.sp_unit_other_comein);
        sp_relation = (Spinner) findViewById(R.id.sp_relation);
        sp_relation_2 = (Spinner) findViewById(R.id.sp_relation_2);
        sp_salstructure = (Spinner) findViewById(R.id.sp_salstructure);

        sp_hj_area = (Spinner) findViewById(R.id.sp_unit_area);
        sp_hj_city = (Spinner) findViewById(R.id.sp_unit_city);

        // Started last so that every view FillData touches is already bound when the result comes
        // back.
        new SXDUintInfoTask().execute();
    }

    /**
     * Runs after a successful load. For each dictionary spinner it first builds the adapter and
     * then, when the saved record has a value, selects the matching index found by a StringUtil
     * lookup. Text fields are set only for non-null, non-empty saved values, so blank fields are
     * left as they are.
     */
    private void FillData() {
        // For example, the company-type list becomes the adapter with flag 0, and the saved
        // company type is then matched against that same list to pick its index.
        getSpinnerItem(sp_unit_sort, outputData.getCompanyTypeList(), 0);
        if (outputData.getMemberJobDetailDTO() != null && outputData.getMemberJobDetailDTO().getCompanyType() != null) {
            int CompanyTypeposition = StringUtil.getSampleCode_UnitItem_dictionaryName(outputData
                    .getMemberJobDetailDTO().getCompanyType(), outputData.getCompanyTypeList());
            sp_unit_sort.setSelection(CompanyTypeposition);
        }

        getSpinnerItem(sp_unit_scale, outputData.getCompanyScaleList(), 2);

        if (outputData.getMemberJobDetailDTO() != null && outputData.getMemberJobDetailDTO().getCompanyScale() != null) {
            int CompanyScaleposition = StringUtil.getSampleCode_UnitItem_dictionaryName(outputData
                    .getMemberJobDetailDTO().getCompanyScale(), outputData.getCompanyScaleList());
            sp_unit_scale.setSelection(CompanyScaleposition);
        }

        getSpinnerItem(sp_unit_mouth_income, outputData.getSalaryList(), 3);

        if (outputData.getMemberJobDetailDTO() != null && outputData.getMemberJobDetailDTO().getSalary() != null) {
            int Salaryposition = StringUtil.getSampleCode_UnitItem_dictionaryName(outputData.getMemberJobDetailDTO()
                    .getSalary(), outputData.getSalaryList());
            sp_unit_mouth_income.setSelection(Salaryposition);
        }

        // Payday way, other income and both contact relations use UnitItem_name lists, so they are
        // built with getSpinnerItem_2 and matched with getSampleCode_UnitItem_name rather than the
        // dictionaryName variants.
        getSpinnerItem_2(sp_unit_payment_away, outputData.getPaydayWayList(), 4);

        if (outputData.getMemberJobDetailDTO() != null && outputData.getMemberJobDetailDTO().getPaydayWay() != null) {
            int PaydayWayposition = StringUtil.getSampleCode_UnitItem_name(outputData.getMemberJobDetailDTO()
                    .getPaydayWay(), outputData.getPaydayWayList());
            sp_unit_payment_away.setSelection(PaydayWayposition);
        }

        getSpinnerItem_2(sp_unit_other_comein, outputData.getOtherRevenueStreamList(), 5);

        if (outputData.getMemberJobDetailDTO() != null
                && outputData.getMemberJobDetailDTO().getOtherRevenueStream() != null) {
            int otherrevenueposition = StringUtil.getSampleCode_UnitItem_name(outputData.getMemberJobDetailDTO()
                    .getOtherRevenueStream(), outputData.getOtherRevenueStreamList());
            sp_unit_other_comein.setSelection(otherrevenueposition);
        }

        getSpinnerItem_2(sp_relation, outputData.getContactRelation1List(), 6);

        if (outputData.getMemberContacts1DTO() != null
                && outputData.getMemberContacts1DTO().getContactRelation() != null) {
            int ContactRelation1position = StringUtil.getSampleCode_UnitItem_name(outputData.getMemberContacts1DTO()
                    .getContactRelation(), outputData.getContactRelation1List());
            sp_relation.setSelection(ContactRelation1position);
        }

        getSpinnerItem_2(sp_relation_2, outputData.getContactRelation2List(), 7);

        if (outputData.getMemberContacts2DTO() != null
                && outputData.getMemberContacts2DTO().getContactRelation() != null) {
            int ContactRelation1position_2 = StringUtil.getSampleCode_UnitItem_name(outputData
                    .getMemberContacts2DTO().getContactRelation(), outputData.getContactRelation2List());
            sp_relation_2.setSelection(ContactRelation1position_2);
        }

        getSpinnerItem(sp_salstructure, outputData.getSalStructureList(), 8);

        // The income structure is read from the top level of outputData, not from the job detail
        // object like the other job fields.
        if (outputData.getSalStructure() != null) {
            int SalStructureposition = StringUtil.getSampleCode_UnitItem_dictionaryName(outputData.getSalStructure(),
                    outputData.getSalStructureList());
            sp_salstructure.setSelection(SalStructureposition);
        }

        // 区省市

        if (ProvinceList != null && ProvinceList.size() > 0) {
            // The province adapter is built only when the intent supplied a non-empty list.
            getSpinnerItem_3(sp_hj_area, ProvinceList, 9);
        }

        // A missing saved province code makes trim throw; the catch keeps provincePosition at its
        // current value, 0 on first fill.
        try {
            String provincePosition_str = outputData.getProvinceCode();
            // 去空格
            provincePosition_str = provincePosition_str.trim();
            provincePosition = StringUtil.getSampleCode(provincePosition_str, ProvinceList);
        } catch (Exception e) {
        }

        // Selecting the province fires the flag 9 listener, so a non-zero restored position loads
        // the cities and restores the saved city.
        sp_hj_area.setSelection(provincePosition);

        // With no province, the city spinner gets an adapter built from an empty list rather than
        // having none at all.
        if (provincePosition == 0) {
            ArrayList<DictionaryListItem> cityList = new ArrayList<DictionaryListItem>();
            getSpinnerItem_3(sp_hj_city, cityList, 10);
        }

        // Contact 1 name and phone are copied into the first contact fields only when present and
        // not empty.
        if (outputData.getMemberContacts1DTO() != null) {
            if (outputData.getMemberContacts1DTO().getContactName() != null
                    && !outputData.getMemberContacts1DTO().getContactName().equals("")) {
                if (outputData.getMemberContacts1DTO().getContactName().length() > 0) {
                    ed_link_name.setText(outputData.getMemberContacts1DTO().getContactName());
                }
            }
            if (outputData.getMemberContacts1DTO().getContactPhone() != null
                    && !outputData.getMemberContacts1DTO().getContactPhone().equals("")) {
                if (outputData.getMemberContacts1DTO().getContactPhone().length() > 0) {
                    relative_phone.setText(outputData.getMemberContacts1DTO().getContactPhone());
                }
            }
        }

        if (outputData.getMemberContacts2DTO() != null) {
            if (outputData.getMemberContacts2DTO().getContactName() != null
                    && !outputData.getMemberContacts2DTO().getContactName().equals("")) {
                if (outputData.getMemberContacts2DTO().getContactName().length() > 0) {
                    ed_link_name_2.setText(outputData.getMemberContacts2DTO().getContactName());
                }

            }
            if (outputData.getMemberContacts2DTO().getContactPhone() != null
                    && !outputData.getMemberContacts2DTO().getContactPhone().equals("")) {
                if (outputData.getMemberContacts2DTO().getContactPhone().length() > 0) {
                    relative_phone_2.setText(outputData.getMemberContacts2DTO().getContactPhone());
                }
            }
        }
        if (outputData.getMemberJobDetailDTO() != null) {
            if (outputData.getMemberJobDetailDTO().getCompanyAddr() != null
                    && !outputData.getMemberJobDetailDTO().getCompanyAddr().equals("")) {
                if (outputData.getMemberJobDetailDTO().getCompanyAddr().length() > 0) {
                    ed_unit_address.setText(outputData.getMemberJobDetailDTO().getCompanyAddr());
                }
            }
            if (outputData.getMemberJobDetailDTO().getCompanyName() != null
                    && !outputData.getMemberJobDetailDTO().getCompanyName().equals("")) {
                if (outputData.getMemberJobDetailDTO().getCompanyName().length() > 0) {
                    // The saved company name goes into ed_unit_tellphone, the field that onClick
                    // checks and sends as the company name.
                    ed_unit_tellphone.setText(outputData.getMemberJobDetailDTO().getCompanyName());
                }
            }

            if (outputData.getMemberJobDetailDTO().getWorkLife() != null
                    && !outputData.getMemberJobDetailDTO().getWorkLife().equals("")) {

                if (outputData.getMemberJobDetailDTO().getWorkLife().length() > 0) {
                    ed_unit_entry_time.setText(outputData.getMemberJobDetailDTO().getWorkLife());
                }
            }

            if (outputData.getMemberJobDetailDTO().getPost() != null
                    && !outputData.getMemberJobDetailDTO().getPost().equals("")) {
                if (outputData.getMemberJobDetailDTO().getPost().length() > 0) {
                    ed_unit_job.setText(outputData.getMemberJobDetailDTO().getPost());
                }
            }

            if (outputData.getMemberJobDetailDTO().getPaydayTime() != null
                    && !outputData.getMemberJobDetailDTO().getPaydayTime().equals("")) {
                if (outputData.getMemberJobDetailDTO().getPaydayTime().length() > 0) {
                    ed_unit_pay.setText(outputData.getMemberJobDetailDTO().getPaydayTime());
                }
            }

            if (outputData.getMemberJobDetailDTO().getCompanyTel() != null
                    && !outputData.getMemberJobDetailDTO().getCompanyTel().equals("")) {
                if (outputData.getMemberJobDetailDTO().getCompanyTel().length() > 0) {
                    ed_unit_phone.setText(outputData.getMemberJobDetailDTO().getCompanyTel());
                }
            }
        }
    }

    /**
     * Turns a UnitItem_dictionaryName list into parallel label and code arrays and hands them to
     * setSpinner. The list returned by StringUtil.SetPlaseChoose_4 sets the length of both arrays,
     * so an adapter position always indexes both.
     */
    private void getSpinnerItem(Spinner spinner, ArrayList<UnitItem_dictionaryName> data, int flag) {
        ArrayList<UnitItem_dictionaryName> list = StringUtil.SetPlaseChoose_4(data);
        int len = list.size();

        String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];

        if (!StringUtil.isEmpty(list)) {
            for (int i = 0; i < len; i++) {
                if (list.get(i) != null || !StringUtil.isEmpty(list.get(i))) {
                    spinnerItem[i] = list.get(i).getDictionaryName();
                    spinnerID[i] = list.get(i).getCode();
                }
            }
        }

        // spinnerID is captured by the listener, so the codes stay tied to this adapter until the
        // spinner is rebuilt.
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    /**
     * Same as getSpinnerItem, but for UnitItem_name entries, whose label comes from getName.
     */
    private void getSpinnerItem_2(Spinner spinner, ArrayList<UnitItem_name> data, int flag) {
        ArrayList<UnitItem_name> list = StringUtil.SetPlaseChoose_5(data);
        int len = list.size();

        String[] spinnerItem = new String[len];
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
     * Same pattern for DictionaryListItem lists, used for the province and city spinners.
     */
    private void getSpinnerItem_3(Spinner spinner, ArrayList<DictionaryListItem> data, int flag) {
        ArrayList<DictionaryListItem> list = StringUtil.SetPlaseChoose_2(data);
        int len = list.size();

        String[] spinnerItem = new String[len];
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

    /**
     * Installs the adapter and a selection listener that maps the selected position back to a code
     * through spinnerID and routes it by flag. Flags 0 to 8 each store the code in one
     * SaveWorkInfo field, 9 handles the province and 10 the city.
     */
    private void setSpinner(final Spinner sp, String[] items, final String[] spinnerID, final int flag) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_show_title, items);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp.setAdapter(spinnerAdapter);

        sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the array built alongside the adapter items, so position
                // and code stay in step.
                String itemStr = spinnerID[position];

                if (flag == 0) {
                    // 单位性质
                    inputData.setCompanyType(itemStr);
                } else if (flag == 1) {
                    // 行业种类
                    inputData.setCompanyIndustry(itemStr);
                } else if (flag == 2) {
                    // 公司规模
                    inputData.setCompanyScale(itemStr);
                } else if (flag == 3) {
                    // 月收入
                    inputData.setSalary(itemStr);
                } else if (flag == 4) {
                    // 发薪方式
                    inputData.setPaydayWay(itemStr);
                } else if (flag == 5) {
                    // 其他收入
                    inputData.setOtherRevenueStream(itemStr);
                } else if (flag == 6) {
                    // 联系人关系1
                    inputData.setContactRelation1(itemStr);
                } else if (flag == 7) {
                    // 联系人关系2
                    inputData.setContactRelation2(itemStr);
                } else if (flag == 8) {
                    // 收入结构
                    inputData.setSalStructure(itemStr);
                } else if (flag == 9) {
                    // 省code
                    provinceCode = itemStr;
                    // provinceCode is assigned before GetCityInfoTask starts, because its
                    // background step reads that field rather than taking a parameter.
                    inputData.setProvinceCode(itemStr);
                    // Position 0 is taken as no province: the city selection is reset and the city
                    // code cleared, so submit reports a missing work city. Any other position, for
                    // example 2, stores spinnerID[2] and fetches that province's cities.
                    if (position == 0) {
                        sp_hj_city.setSelection(0);
                        inputData.setCityCode("");
                    } else {
                        new GetCityInfoTask().execute();
                    }
                } else if (flag == 10) {
                    // 市code
                    inputData.setCityCode(itemStr);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Handles the submit button, which runs the validation chain, and the entry-time controls,
     * which open the date picker; other ids go to the base class.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.info_input_next:
            // Checks run in a fixed order and each failure shows one toast and returns, so the
            // user sees only the first problem.
            if (StringUtil.isEdNull(ed_unit_tellphone)) {
                MToast.makeShortToast("单位名称不能为空");
                return;
            }
            if (StringUtil.isEdNull(ed_unit_address)) {
                MToast.makeShortToast("单位地址不能为空");
                return;
            }
            if (StringUtil.isEdNull(ed_unit_entry_time)) {
                MToast.makeShortToast("入职时间不能为空");
                return;
            }
            // Company type and scale are reported only when the stored code is empty; while no
            // selection has been stored yet they stay null and pass this check.
            if (inputData.getCompanyType() != null) {
                if (inputData.getCompanyType().equals("")) {
                    MToast.makeShortToast("请选择单位性质");
                    return;
                }
            }
            if (inputData.getCompanyScale() != null) {
                if (inputData.getCompanyScale().equals("")) {
                    MToast.makeShortToast("请选择单位规模");
                    return;
                }
            }
            // Both the city and the province code must be non-empty; choosing province position 0
            // clears the city code, so this fails until a real province and city are picked.
            if (inputData.getCityCode().equals("") || inputData.getProvinceCode().equals("")) {
                MToast.makeShortToast("请选择工作城市");
                return;
            }
            if (StringUtil.isEdNull(ed_unit_job)) {
                MToast.makeShortToast("职务不能为空");
                return;
            }
            if (inputData.getSalary().equals("")) {
                MToast.makeShortToast("请选择月收入");
                return;
            }
            if (inputData.getPaydayWay().equals("")) {
                MToast.makeShortToast("请选择发薪方式");
                return;
            }
            if (StringUtil.isEdNull(ed_unit_pay)) {
                MToast.makeShortToast("发薪日期不能为空");
                return;
            }

            if (inputData.getSalStructure().equals("")) {
                MToast.makeShortToast("请选择收入结构");
                return;
            }
            if (inputData.getOtherRevenueStream().equals("")) {
                MToast.makeShortToast("请选择其他收入");
                return;
            }
            if (StringUtil.isEdNull(ed_unit_pay)) {
                MToast.makeShortToast("请输入发薪水日期");
                return;
            }
            try {
                // The pay day must parse as an int from 1 to 31. For example, "15" passes, while "32"
                // is rejected. Non-numeric text such as "15th" throws NumberFormatException and is
                // rejected with the same message.
                int payDay = Integer.parseInt(ed_unit_pay.getText().toString());
                if (payDay > 0 && payDay < 32) {

                } else {
                    MToast.makeShortToast("请输入正确的发薪日期");
                    return;
                }
            } catch (Exception e) {
                MToast.makeShortToast("请输入正确的发薪日期");
                return;
            }

            if (StringUtil.isEdNull(ed_unit_phone)) {
                MToast.makeShortToast("单位电话不能为空");
                return;
            }
            if (StringUtil.isEdNull(ed_link_name)) {
                MToast.makeShortToast("直属联系人不能为空");
                return;
            }
            if (inputData.getContactRelation1().equals("")) {
                MToast.makeShortToast("请选择与直系联系人的关系");
                return;
            }
            if (StringUtil.isEdNull(relative_phone)) {
                MToast.makeShortToast("直属联系方式不能为空");
                return;
            } else if (!StringUtil.isPhone(relative_phone.getText().toString())) {
                MToast.makeShortToast("联系方式格式错误");
                return;
            }

            // The second contact is optional: its phone is checked only when it has text after
            // trimming.
            if (relative_phone_2.getText().toString().trim().length() > 0) {
                if (!StringUtil.isPhone(relative_phone_2.getText().toString())) {
                    MToast.makeShortToast("联系方式格式错误");
                    return;
                }
            }

            // The company phone is already known to be non-empty here, so this check only tests
            // its format.
            if (!StringUtil.isEdNull(ed_unit_phone)) {
                if (!StringUtil.isPhone(ed_unit_phone.getText().toString())) {
                    MToast.makeShortToast("单位电话格式错误");
                    return;
                }
            }

            // The order of these ten strings must match the params indexes that
            // WorkInfoSaveTask.doInBackground maps to SaveWorkInfo setters.
            new WorkInfoSaveTask().execute(ed_unit_tellphone.getText().toString(), ed_unit_address.getText()
                    .toString(), ed_unit_entry_time.getText().toString(), ed_unit_job.getText().toString(),
                    ed_unit_pay.getText().toString(), ed_unit_phone.getText().toString(), ed_link_name.getText()
                            .toString(), relative_phone.getText().toString(), ed_link_name_2.getText().toString(),
                    relative_phone_2.getText().toString());
            break;
        case R.id.ll_unit_entry_time:
        case R.id.ed_unit_entry_time:
            // The picker writes the chosen value straight into ed_unit_entry_time.
            DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog(this);
            dateTimePicKDialog.dateTimePicKDialog(ed_unit_entry_time, 1);
            break;
        default:
            super.onClick(v);
            break;
        }
    }

    /**
     * Posts the filled SaveWorkInfo to toAuthWorkInfo while a wait dialog is shown, then reacts to
     * retCode: 0 moves on to the material screen, 1 shows the server message.
     */
    private class WorkInfoSaveTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The borrow type flag "2" and dtype "sxd_day" match the values used by the load
            // request and passed on to the next screen.
            String method = "toAuthWorkInfo";
            inputData.setBorrowTypeFlag("2");

            inputData.setDtype("sxd_day");

            inputData.setBorrowId(borrowId);

            // 单位名称
            inputData.setCompanyName(params[0]);

            // 单位地址
            inputData.setCompanyAddr(params[1]);

            // 入职时间
            inputData.setWorkLife(params[2]);

            // 职务
            inputData.setPost(params[3]);

            // 发薪日期
            inputData.setPaydayTime(params[4]);

            // 单位电话
            inputData.setCompanyTel(params[5]);

            // 直系联系人
            inputData.setContactName1(params[6]);

            // 直系联系人电话
            inputData.setContactPhone1(params[7]);

            // 备用联系人
            inputData.setContactName2(params[8]);

            // 备用联系人电话
            inputData.setContactPhone2(params[9]);

            // Returns the raw response text; onPostExecute treats null as a network failure.
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            if (result == null) {
                MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
            } else {
                try {
                    JSONObject json = new JSONObject(result);

                    String flag = json.optString("retCode");
                    // Any retCode other than "0" or "1" ends with no message to the user.
                    if ("0".equals(flag)) {

                        MToast.makeShortToast("提交成功");
                        Intent intent = new Intent(VerifiedUnitSXDActivity.this, UseMaterialSubmitActivity.class);
                        intent.putExtra("borrowId", borrowId);
                        intent.putExtra("borrowTypeFlag", "2");
                        intent.putExtra("dtype", "sxd_day");
                        // This screen is finished and the next one is started with the same borrow
                        // id and request type.
                        finish();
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

    /**
     * Fetches the cities for provinceCode and rebuilds the city spinner, then tries to re-select
     * the city code saved in outputData.
     */
    private class GetCityInfoTask extends AsyncTask<String, Integer, String> {
        private final String failMsg = "请稍后再试";

        @Override
        protected String doInBackground(String... params) {
            ToCityintputData cityinputData = new ToCityintputData();
            String method = "getCityList";
            // The province code comes from the shared field set by the flag 9 listener just before
            // execute.
            cityinputData.setDicPcode(provinceCode);
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, cityinputData);
        }

        @Override
        protected void onPostExecute(String result) {
            // Starts as a new empty object and is replaced only by a successful parse, so the city
            // spinner is rebuilt with its list even after a failed request.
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
                            toCityoutputData = mapper.readValue(data.toString(), ToCityoutputData.class);
                        }
                    } else {
                        MToast.makeShortToast(failMsg);
                    }
                } catch (Exception e) {
                    // Parse failures are logged and reported to the user.
                    LogUtil.e("借款", e.getMessage());
                    MToast.makeShortToast(failMsg);
                }
                if (toCityoutputData != null) {
                    getSpinnerItem_3(sp_hj_city, toCityoutputData.getCityList(), 10);
                    // The saved city code is tried against every newly loaded city list, including
                    // ones for a province the user picked after loading.
                    if (outputData.getCityCode() != null) {
                        String cityPosition_str = outputData.getCityCode();
                        // 去空格
                        cityPosition_str = cityPosition_str.trim();
                        int cityPosition = StringUtil.getSampleCode(cityPosition_str, toCityoutputData.getCityList());
                        try {
                            // The selection is applied only when the found index is below the size
                            // of the loaded city list; anything thrown here is logged.
                            if (cityPosition < toCityoutputData.getCityList().size()) {
                                sp_hj_city.setSelection(cityPosition);
                            }
                        } catch (Exception e) {
                            LogUtil.i("Exception", e.getMessage());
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
     * Registers the activity with ActivityHelper, sets the page title and layout, then calls
     * initView, which starts the data load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("单位认证");
        setContentView(R.layout.activity_unit_sxd_verified);
        initView();
    }

    /**
     * Creates and shows a fresh wait dialog each time; WorkInfoSaveTask calls it in onPreExecute.
     */
    @Override
    public void showDialog() {
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();

    }

    /**
     * Requests the saved work information for borrowId and, on retCode 0 with a data object, maps
     * it into outputData with Jackson before calling FillData.
     */
    private class SXDUintInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected String doInBackground(String... params) {

            // This local GetAuthWorkInfo hides the activity's SaveWorkInfo field of the same name,
            // so the load request never touches the submission data.
            GetAuthWorkInfo inputData = new GetAuthWorkInfo();
            inputData.setBorrowId(borrowId);
            inputData.setBorrowTypeFlag("2");
            inputData.setDtype("sxd_day");
            String method = "getAuthWorkInfo";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            if (result == null) {
                MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // The mapper is used only on the success branch to map the data object into
                    // UnitExtra.
                    ObjectMapper mapper = StringUtil.GetObjectMapper();
                    if ("0".equals(flag)) {

                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            outputData = mapper.readValue(data.toString(), UnitExtra.class);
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
                // FillData runs only when a UnitExtra was parsed; after a failure the toast is
                // shown and the form stays empty.
                if (outputData != null) {
                    FillData();
                }

            }
        }
    }

}
