/*
 * Collects a borrower's identity, residence, employer and two emergency contacts for the loan
 * given by borrowId and loantype, prefills them from the server, and posts them back. onCreate
 * calls initView, which binds the views and starts GKXUintInfoTask; when that succeeds, outputData
 * holds the response and FillData fills the text fields and builds the spinners through
 * getSpinnerItem_2, getSpinnerItem_3 and setSpinner. The spinner listeners write the selected
 * codes into the shared inputData, and a province pick starts GetCityInfoTask or GetCityInfoTask2
 * to load that province's cities. The submit button runs onClick's validation chain, then
 * WorkInfoSaveTask copies the text fields into inputData, posts it, and on success opens
 * UseMaterialSubmitActivity.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.DictionaryListItem;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.GetAuthWorkInfo;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.SaveWorkInfo;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitItem_name;
import com.ixlavik.yasinP2P.entity.getCityList.ToCityintputData;
import com.ixlavik.yasinP2P.entity.getCityList.ToCityoutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetGkx_LlgIntPutData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Spinner listeners on the UI thread write inputData, and so does WorkInfoSaveTask.doInBackground
 * on its worker thread. onClick validates inputData before that task starts.
 */
public class LlgAndGkxOnjobActivity extends BaseActivity implements View.OnClickListener {
    private EditText relative_phone_2;
    private EditText relative_phone;
    private EditText ed_link_name_2;
    private EditText ed_link_name;

    private EditText ed_unit_phone;
    // 单位详细地址
    private EditText ed_unit_detail_address;
    // 单位名称
    private EditText ed_unit_name;
    // 当前居住地址
    private EditText ed_now_current_address;
    // 紧急联系人1，2
    private Spinner sp_relation;
    private Spinner sp_relation_2;

    private Spinner sp_hj_city_2;
    private Spinner sp_hj_area_2;

    /**
     * Holds the prefill response parsed by GKXUintInfoTask and stays null until that request
     * succeeds. FillData and the onPostExecute of both city tasks read it directly, so they must
     * only run after it is set.
     */
    private GetGkx_LlgIntPutData outputData;
    private String borrowId;
    private EditText ed_detail_idcard;
    private EditText ed_detail_realName;
    private Spinner sp_hj_city;
    private Spinner sp_hj_area;
    /**
     * A scratch index reused by FillData for both the residence and the work province lookups. It
     * starts at 0, which is the placeholder row.
     */
    private int provincePosition = 0;
    /**
     * The province list from the server. getSpinnerItem_3 inserts the placeholder into this same
     * list object, so when the list backs the second province spinner the placeholder is already
     * at index 0 and is not added again.
     */
    ArrayList<DictionaryListItem> ProvinceList;

    /**
     * The request body for the save call. Spinner listeners store the relation, province and city
     * codes here as the user picks them, and WorkInfoSaveTask adds the text fields and loan-type
     * flags just before posting.
     */
    SaveWorkInfo inputData = new SaveWorkInfo();
    /**
     * provinceCode is the residence province code, written by the flag 9 listener and read by
     * GetCityInfoTask. provinceUnitCode below plays the same role for the work province (flag 7)
     * and GetCityInfoTask2.
     */
    private String provinceCode = "";
    private String provinceUnitCode = "";
    /**
     * The loan type from the intent extras. "3" and "7" choose the page title and the
     * borrowTypeFlag/dtype pair sent to the server; any other value leaves both unset.
     */
    private String loantype;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llg_gkx_onjob;
    }

    @Override
    protected String getTAG() {
        return LlgAndGkxOnjobActivity.class.getSimpleName();
    }
    
    private void initView() {
    	 // borrowId and loantype come from the launching intent and are later sent with both the
    	 // load request and the save request.
    	 Bundle bundleObject = this.getIntent().getExtras();
     	borrowId = bundleObject.getString("borrowId");
     	loantype = bundleObject.getString("loantype");

     	// The null check covers only this title switch. A title set here replaces the generic one,
     	// because onCreate calls initView after setting that generic title.
     	if(loantype != null) {
     		switch (loantype) {
			case "3":
				super.setPageTitle("购开心");
				break;
			case "7":
				super.setPageTitle("零立购");
				break;
			default:
				break;
			}
     	}
    	 ed_now_current_address = (EditText) findViewById(R.id.ed_detail_address);

         sp_hj_area = (Spinner) findViewById(R.id.sp_unit_area);
         sp_hj_city = (Spinner) findViewById(R.id.sp_unit_city);
         sp_hj_area_2 = (Spinner) findViewById(R.id.sp_unit_area_2);
         sp_hj_city_2 = (Spinner) findViewById(R.id.sp_unit_city_2);

         ed_unit_name = (EditText) findViewById(R.id.ed_unit_name);
         // The entry-time row is registered for clicks, but the matching case in onClick does
         // nothing.
         LinearLayout ll_unit_entry_time = (LinearLayout) findViewById(R.id.ll_unit_entry_time);
         ll_unit_entry_time.setOnClickListener(this);
         this.findViewById(R.id.info_input_next).setOnClickListener(this);

         ed_unit_detail_address = (EditText) findViewById(R.id.ed_unit_detail_address);
         ed_unit_phone = (EditText) findViewById(R.id.ed_unit_phone);

         ed_link_name = (EditText) findViewById(R.id.ed_link_name);
         relative_phone = (EditText) findViewById(R.id.relative_phone);
         ed_link_name_2 = (EditText) findViewById(R.id.ed_link_name_2);
         relative_phone_2 = (EditText) findViewById(R.id.relative_phone_2);

         sp_relation = (Spinner) findViewById(R.id.sp_relation);
         sp_relation_2 = (Spinner) findViewById(R.id.sp_relation_2);

         ed_detail_realName = (EditText) findViewById(R.id.ed_detail_realName);
         ed_detail_idcard = (EditText) findViewById(R.id.ed_detail_idcard);

         // Starts loading the saved form data. Everything that fills the fields happens later,
         // when its onPostExecute calls FillData.
         new GKXUintInfoTask().execute();
	}
    /**
     * Order matters for the spinners. Each spinner gets its adapter before setSelection, and a
     * province selection triggers the setSpinner listener that starts a city load, so the city
     * spinners are filled later by the city tasks, not here.
     */
    private void FillData() {
        if (outputData.getMemberRealNameAuthApp() != null) {
            if (outputData.getMemberRealNameAuthApp().getRealName() != null
                    && !outputData.getMemberRealNameAuthApp().getRealName().equals("")) {
                ed_detail_realName.setText(outputData.getMemberRealNameAuthApp().getRealName());
                ed_detail_idcard.setText(outputData.getMemberRealNameAuthApp().getIdCard());
                // A known name and ID are shown, and both fields are locked only when the user ID
                // read from GlobalState is non-empty; otherwise they stay editable.
                if (GlobalState.getInstance().getYeepayUserID() != null
                        && !GlobalState.getInstance().getYeepayUserID().equals("")) {
                    ed_detail_idcard.setEnabled(false);
                    ed_detail_realName.setEnabled(false);
                }
            } else {
                ed_detail_realName.setText("");
                ed_detail_realName.setEnabled(true);
                ed_detail_idcard.setText("");
                ed_detail_idcard.setEnabled(true);
            }
        } else {
            // Missing real-name data is handled the same way as an empty name.
            ed_detail_realName.setText("");
            ed_detail_realName.setEnabled(true);
            ed_detail_idcard.setText("");
            ed_detail_idcard.setEnabled(true);
        }
        int ContactRelation1position;
        int ContactRelation1position_2;
        // getSpinnerItem_2 inserts the placeholder into the server's relation list itself. The
        // index from getSampleCode_UnitItem_name is therefore counted against the same list the
        // spinner shows, placeholder included.
        getSpinnerItem_2(sp_relation, outputData.getContactRelation1List(), 4);
        if (outputData.getMemberContacts1DTO() != null && outputData.getMemberContacts1DTO().getContactRelation() != null) {
            ContactRelation1position = StringUtil.getSampleCode_UnitItem_name(outputData
                    .getMemberContacts1DTO().getContactRelation(), outputData
                    .getContactRelation1List());
            sp_relation.setSelection(ContactRelation1position);
        }
        getSpinnerItem_2(sp_relation_2, outputData.getContactRelation2List(), 5);
        if (outputData.getMemberContacts2DTO() != null && outputData.getMemberContacts2DTO().getContactRelation() != null) {

            ContactRelation1position_2 = StringUtil.getSampleCode_UnitItem_name(outputData
                    .getMemberContacts2DTO().getContactRelation(), outputData
                    .getContactRelation2List());
            sp_relation_2.setSelection(ContactRelation1position_2);
        }

        // Contact names and phones are copied only when non-empty, so an absent value leaves the
        // field as it was.
        if (outputData.getMemberContacts1DTO() != null) {
            if (outputData.getMemberContacts1DTO().getContactName() != null
                    && !outputData.getMemberContacts1DTO().getContactName().equals("")
                    && outputData.getMemberContacts1DTO().getContactName().length() > 0) {
                ed_link_name.setText(outputData.getMemberContacts1DTO().getContactName());
            }
            if (outputData.getMemberContacts1DTO().getContactPhone() != null
                    && !outputData.getMemberContacts1DTO().getContactPhone().equals("")
                    && outputData.getMemberContacts1DTO().getContactPhone().length() > 0) {
                relative_phone.setText(outputData.getMemberContacts1DTO().getContactPhone());
            }
        }
        if (outputData.getMemberContacts2DTO() != null) {
            if (outputData.getMemberContacts2DTO().getContactName() != null
                    && !outputData.getMemberContacts2DTO().getContactName().equals("")
                    && outputData.getMemberContacts2DTO().getContactName().length() > 0) {
                ed_link_name_2.setText(outputData.getMemberContacts2DTO().getContactName());
            }
            if (outputData.getMemberContacts2DTO().getContactPhone() != null
                    && !outputData.getMemberContacts2DTO().getContactPhone().equals("")
                    && outputData.getMemberContacts2DTO().getContactPhone().length() > 0) {
                relative_phone_2.setText(outputData.getMemberContacts2DTO().getContactPhone());
            }
        }
        // 省市、行政区县
        String provincePosition_str;

        // The province list is replaced only by a non-empty server list; otherwise the list held
        // before, if any, is kept.
        if (outputData.getProvinceList() != null && outputData.getProvinceList().size() > 0) {
            ProvinceList = outputData.getProvinceList();
        }
        if (ProvinceList != null && ProvinceList.size() > 0) {
            getSpinnerItem_3(sp_hj_area, ProvinceList, 9, false);
        }
        // A null native-place pid throws at trim and is caught here. provincePosition then keeps
        // its previous value, which is 0 on the first fill, and that selects the placeholder.
        try {
            provincePosition_str = outputData.getNativePlacePid();
            provincePosition_str = provincePosition_str.trim();
            provincePosition = StringUtil.getSampleCode(provincePosition_str,
                    ProvinceList);
        } catch (Exception e) {
            LogUtil.e("e", e.getMessage());
        }
        // A non-zero selection fires the flag 9 listener, which starts GetCityInfoTask. At
        // position 0 the listener clears the residence city instead.
        sp_hj_area.setSelection(provincePosition);

        // With no province chosen, the city spinner gets an adapter with no rows, because
        // SetPlaseChoose_2 adds no placeholder to an empty list. It stays empty until a province
        // is picked.
        if (provincePosition == 0) {
            getSpinnerItem_3(sp_hj_city, new ArrayList<DictionaryListItem>(),
                    10, true);
        }
        // 工作城市省份
        if (ProvinceList != null && ProvinceList.size() > 0) {
            getSpinnerItem_3(sp_hj_area_2, ProvinceList, 7, false);
        }
        // Reset so that a failed work-province lookup falls back to the placeholder instead of
        // reusing the residence province index.
        provincePosition = 0;
        try {
            provincePosition_str = outputData.getCityPid();
            provincePosition_str = provincePosition_str.trim();
            provincePosition = StringUtil.getSampleCode(provincePosition_str,
                    ProvinceList);
        } catch (Exception e) {
            LogUtil.e("e", e.getMessage());
        }
        // The same pattern with flag 7: a real province starts GetCityInfoTask2 and position 0
        // clears the work city.
        sp_hj_area_2.setSelection(provincePosition);
        if (provincePosition == 0) {
            getSpinnerItem_3(sp_hj_city_2, new ArrayList<DictionaryListItem>(), 8, true);
        }
        // 户籍 末尾
        if (!outputData.getCompanyName().equals("")) {
            ed_unit_name.setText(outputData.getCompanyName());
        }
        if (!outputData.getPresentAddress().equals("")) {
            ed_now_current_address.setText(outputData.getPresentAddress());
        }
        if (!outputData.getCompanyAddr().equals("")) {
            ed_unit_detail_address.setText(outputData.getCompanyAddr());
        }
        if (!outputData.getCompanyTel().equals("")) {
            ed_unit_phone.setText(outputData.getCompanyTel());
        }
    }
    /**
     * 请求传参设置超始索引项
     *
     * @param data
     * @param IsCity 是否为市
     */
    private void getSpinnerItem_3(Spinner spinner, ArrayList<DictionaryListItem> data, final int flag, boolean IsCity) {
        // SetPlaseChoose_2 changes the caller's list in place. Callers rely on this when they
        // later look up a position in that same list, because it then matches the spinner rows.
        ArrayList<DictionaryListItem> list = SetPlaseChoose_2(data, IsCity);
        int len = list.size();
        // The parallel arrays map a spinner position p to spinnerID[p]. For example, [placeholder
        // with code "", item A with code "X"] makes position 1 yield "X" and position 0 yield "".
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
     * 设置请选择项
     *
     * @param list
     * @param isCity
     * @return
     */
    private ArrayList<DictionaryListItem> SetPlaseChoose_2(ArrayList<DictionaryListItem> list, boolean isCity) {
        // Only the first element is checked, because the loop breaks after one pass. If its name
        // is not the placeholder, a placeholder with an empty code is inserted at index 0 of this
        // same list. Running it twice on one list adds only one placeholder, and an empty list is
        // returned unchanged.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // isCity selects the district/county placeholder text; otherwise the province/city
                // text is used.
                if (isCity) {
                    if (!list.get(i).getDictionaryName().equals("请选择所在区/县")) {
                        DictionaryListItem extradata = new DictionaryListItem();
                        extradata.setCode("");
                        extradata.setDictionaryName("请选择所在区/县");
                        list.add(0, extradata);
                    }
                } else {

                    if (!list.get(i).getDictionaryName().equals("请选择所在省/市")) {
                        DictionaryListItem extradata = new DictionaryListItem();
                        extradata.setCode("");
                        extradata.setDictionaryName("请选择所在省/市");
                        list.add(0, extradata);
                    }
                }
                break;
            }

        }
        return list;
    }
    /**
     * 请求传参设置超始索引项
     *
     * @param data
     * @param flag
     */
    private void getSpinnerItem_2(Spinner spinner, ArrayList<UnitItem_name> data, final int flag) {
        // 参数集合
        ArrayList<UnitItem_name> list = SetPlaseChoose_5(data);
        // Builds the arrays the same way as getSpinnerItem_3, with getName for the labels. The
        // placeholder's empty code at position 0 is what onClick treats as no relation chosen.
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
     * 设置请选择项
     *
     * @param list
     * @return
     */
    private ArrayList<UnitItem_name> SetPlaseChoose_5(ArrayList<UnitItem_name> list) {
        // Inserts the placeholder in a single pass, like SetPlaseChoose_2, and changes the
        // server's relation list in place.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getName().equals("请选择联系人关系")) {
                    UnitItem_name extradata = new UnitItem_name();
                    extradata.setCode("");
                    extradata.setName("请选择联系人关系");
                    list.add(0, extradata);
                }
                break;
            }

        }
        return list;
    }
    /**
     * Sets up an adapter for the labels and a listener that maps the selected position to its code
     * through spinnerID and routes it by flag. Flags 4 and 5 set the two contact relations, 7 and
     * 8 the work province and city, and 9 and 10 the residence province and city; the residence
     * city is stored as the native place.
     */
    private void setSpinner(Spinner sp, String[] items, final String[] spinnerID, final int flag) {
        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                this, R.layout.spinner_show_title_black, items);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        // 将ArrayAdapter加入spinner中
        sp.setAdapter(spinnerAdapter);
        // 获取Spinner用户选择的项目
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The position indexes the same array the labels came from, so position 0 always
                // yields the placeholder's empty code.
                String itemStr = spinnerID[position];
                if (flag == 4) {
                    inputData.setContactRelation1(itemStr);
                } else if (flag == 5) {

                    inputData.setContactRelation2(itemStr);
                } else if (flag == 7) {
                    provinceUnitCode = itemStr;
                    // Flags 7 and 9 both call setProvinceCode, so the province code sent on save
                    // comes from whichever of the two spinners fired last.
                    inputData.setProvinceCode(itemStr);
                    if (position == 0) {
                        inputData.setCityCode("");
                        inputData.setCity("");
                    } else {
                        // A real work province clears the stored work city and starts
                        // GetCityInfoTask2, which reads provinceUnitCode as set just above.
                        new GetCityInfoTask2().execute();
                        inputData.setCity("");
                    }
                } else if (flag == 8) {
                    inputData.setCity(itemStr);
                } else if (flag == 9) {
                    provinceCode = itemStr;
                    inputData.setProvinceCode(itemStr);
                    if (position == 0) {
                        inputData.setCityCode("");
                        inputData.setNativePlace("");
                    } else {
                        inputData.setNativePlace("");
                        // A real residence province clears the stored native place and starts
                        // GetCityInfoTask, which reads provinceCode as set just above.
                        new GetCityInfoTask().execute();
                    }
                } else if (flag == 10) {
                    inputData.setNativePlace(itemStr);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    // 城市信息
    private class GetCityInfoTask extends AsyncTask<String, Integer, String> {

        private final String failMsg = "请稍后再试";

        @Override
        protected String doInBackground(String... params) {
            // Posts getCityList with provinceCode. The field is read when the worker runs, so the
            // value used is the one from the most recent flag 9 selection.
            ToCityintputData cityinputData = new ToCityintputData();
            String method = "getCityList";
            cityinputData.setDicPcode(provinceCode);
            String resultListStr = HttpUtil.getHttpConnectUtil().getPostWayResult(method, cityinputData);
            return resultListStr;
        }

        @Override
        protected void onPostExecute(String result) {
            // Starts as an empty object and is replaced only by a successful parse. A non-zero
            // retCode or a parse failure still reaches the block below, with no cities.
            ToCityoutputData toCityoutputData = new ToCityoutputData();
            super.onPostExecute(result);
            if (result == null) {
                MToast.makeShortToast(failMsg);

            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        ObjectMapper objectMapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            toCityoutputData = objectMapper
                                    .readValue(data.toString(), ToCityoutputData.class);
                        }
                    } else {
                        MToast.makeShortToast(failMsg);
                    }
                } catch (Exception e) {
                    LogUtil.e("借款", e.getMessage());
                    MToast.makeShortToast(failMsg);
                }

                if (toCityoutputData != null) {
                    // A missing city list becomes an empty one, so the spinner is still rebuilt
                    // and simply ends up with no rows.
                    if (toCityoutputData.getCityList() == null) {
                        toCityoutputData.setCityList(new ArrayList<DictionaryListItem>());
                    }

                    // getSpinnerItem_3 puts the placeholder into getCityList() itself, so the
                    // lookup below and the size check both count it. For example, cities [A, B]
                    // become [placeholder, A, B] with size 3.
                    getSpinnerItem_3(sp_hj_city, toCityoutputData.getCityList(),
                            10, true);
                    // 居住城市
                    if (outputData.getNativePlace() != null
                            && !outputData.getNativePlace().equals("")) {
                        String cityPosition_str = outputData.getNativePlace();
                        cityPosition_str = cityPosition_str.trim();
                        int cityPosition = StringUtil.getSampleCode(
                                cityPosition_str, toCityoutputData.getCityList());
                        try {
                            // The bound check keeps setSelection within the adapter's rows,
                            // whatever index the lookup returns.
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
     * Does the same request and handling as GetCityInfoTask, but for the work province. It sends
     * provinceUnitCode, fills the work city spinner with flag 8 and preselects
     * outputData.getCity().
     */
    private class GetCityInfoTask2 extends AsyncTask<String, Integer, String> {

        private final String failMsg = "请稍后再试";

        @Override
        protected String doInBackground(String... params) {
            ToCityintputData cityinputData = new ToCityintputData();
            String method = "getCityList";
            cityinputData.setDicPcode(provinceUnitCode);
            String resultListStr = HttpUtil.getHttpConnectUtil().getPostWayResult(method, cityinputData);
            return resultListStr;
        }

        @Override
        protected void onPostExecute(String result) {
            ToCityoutputData toCityoutputData = new ToCityoutputData();
            super.onPostExecute(result);
            if (result == null) {
                MToast.makeShortToast(failMsg);

            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        ObjectMapper objectMapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            toCityoutputData = objectMapper
                                    .readValue(data.toString(), ToCityoutputData.class);
                        }
                    } else {
                        MToast.makeShortToast(failMsg);
                    }
                } catch (Exception e) {
                    LogUtil.e("借款", e.getMessage());
                    MToast.makeShortToast(failMsg);
                }

                if (toCityoutputData != null) {
                    if (toCityoutputData.getCityList() == null) {
                        toCityoutputData.setCityList(new ArrayList<DictionaryListItem>());
                    }

                    getSpinnerItem_3(sp_hj_city_2, toCityoutputData.getCityList(),
                            8, true);
                    // The saved work city from the prefill is looked up on every reload of this
                    // spinner, so a later province change runs the same lookup against the new
                    // list.
                    if (outputData.getCity() != null
                            && !outputData.getCity().equals("")) {
                        String cityPosition_str = outputData.getCity();
                        cityPosition_str = cityPosition_str.trim();
                        int cityPosition = StringUtil.getSampleCode(
                                cityPosition_str, toCityoutputData.getCityList());
                        try {
                            if (cityPosition < toCityoutputData.getCityList().size()) {
                                sp_hj_city_2.setSelection(cityPosition);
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
     * Checks run in a fixed order, and the first failure shows its toast and stops, so each tap
     * shows at most one message. Other view ids go to the base class handler.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ed_unit_entry_time:
            case R.id.ll_unit_entry_time:
                break;
            case R.id.info_input_next:
                if (ed_detail_realName.getEditableText().toString().isEmpty()) {
                    MToast.makeShortToast("真实姓名不能为空");
                } else if (ed_detail_idcard.getEditableText().toString().isEmpty()) {
                    MToast.makeShortToast("身份证号不能为空");
                } else if (ed_detail_idcard.getText().toString().length() != 18 && ed_detail_idcard.getText().toString().length() != 15) {
                    MToast.makeShortToast("请输入正确的身份证!");
                } else {
                    LogUtil.i("身分证长度：", ed_detail_idcard.getText().toString().length() + "");
                    // The city checks read inputData, not the widgets. Those codes come from the
                    // spinner listeners, and the placeholder stores an empty code, so an unpicked
                    // spinner fails here.
                    if (inputData.getNativePlace() == null
                            || inputData.getNativePlace().equals("")) {
                        MToast.makeShortToast("请选择居住城市");
                    } else if (inputData.getCity() == null
                            || inputData.getCity().equals("")) {
                        MToast.makeShortToast("请选择工作城市");
                    } else if (StringUtil.isEdNull(ed_now_current_address)) {
                        MToast.makeShortToast("请输入详细地址");
                    } else if (StringUtil.isEdNull(ed_unit_name)) {
                        MToast.makeShortToast("请输入单位全称");
                    } else if (StringUtil.isEdNull(ed_unit_detail_address)) {
                        MToast.makeShortToast("请输入单位地址");
                    } else if (StringUtil.isEdNull(ed_unit_phone)) {
                        MToast.makeShortToast("请输入单位电话");
                    } else if (!StringUtil.isPhone(ed_unit_phone.getText().toString())) {
                        MToast.makeShortToast("单位电话格式错误,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
                    } else if (StringUtil.isEdNull(ed_link_name)) {
                        MToast.makeShortToast("请输入联系人");
                    } else if (inputData.getContactRelation1()
                            .equals("")) {
                        MToast.makeShortToast("请选择与直属联系人之间的关系");
                    } else if (StringUtil.isEdNull(relative_phone)) {
                        MToast.makeShortToast("请输入联系电话");
                    } else if (!StringUtil.isPhone(relative_phone.getText()
                            .toString())) {
                        MToast.makeShortToast("联系方式格式错误,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
                    } else if (StringUtil.isEdNull(ed_link_name_2)) {
                        MToast.makeShortToast("请输入其他联系人");
                    } else if (inputData.getContactRelation2().equals("")) {
                        MToast.makeShortToast("请选择与其他联系人之间的关系");
                    } else if (StringUtil.isEdNull(relative_phone_2)) {
                        MToast.makeShortToast("请输入其他联系人联系电话");
                    } else if (!StringUtil.isPhone(relative_phone_2.getText()
                            .toString())) {
                        MToast.makeShortToast("其他联系人联系方式格式错误,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
                    } else if (relative_phone_2.getText().toString().trim().length() > 0
                            && !StringUtil.isPhone(relative_phone_2.getText().toString())) {
                        MToast.makeShortToast("联系方式格式错误");
                    } else {
                        // WorkInfoSaveTask.doInBackground reads these ten strings by position as
                        // arg0[0] to arg0[9], so their order here must match that mapping.
                        new WorkInfoSaveTask().execute(
                                ed_now_current_address.getText().toString(),
                                ed_unit_name.getText().toString(),
                                ed_unit_detail_address.getText().toString(),
                                ed_unit_phone.getText().toString(),
                                ed_link_name.getText().toString(),
                                relative_phone.getText().toString(),
                                ed_link_name_2.getText().toString(),
                                relative_phone_2.getText().toString(),
                                ed_detail_realName.getText().toString(),
                                ed_detail_idcard.getText().toString()
                        );
                    }
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mContext is set before initView so that the tasks' onPostExecute can load string
        // resources through it.
        mContext = this.getActivity();

        ActivityHelper.add(this);
        super.setPageTitle("信息认证");
        initView();
    }

    /**
     * Posts the form. onPreExecute shows the wait dialog, doInBackground completes inputData and
     * calls toAuthWorkInfo, and onPostExecute or onCancelled dismisses the dialog.
     */
    private class WorkInfoSaveTask extends AsyncTask<String, Void, String> {


        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected String doInBackground(String... arg0) {

            String method = "toAuthWorkInfo";
            // The loan type chooses the same borrowTypeFlag/dtype pair that GKXUintInfoTask sends
            // when loading, so the save goes to the same loan product.
            switch (loantype) {
                case "3":
                    inputData.setBorrowTypeFlag("gkx_month_xyd");
                    inputData.setDtype("gkx_day");
                    break;
                case "7":
                    inputData.setBorrowTypeFlag("zero_interest_xyd");
                    inputData.setDtype("llg_day");
                    break;
                default:
                    break;
            }
            // Each arg0 index matches the argument order used in onClick.
            inputData.setBorrowId(borrowId);
            inputData.setPresentAddress(arg0[0]);
            inputData.setCompanyName(arg0[1]);
            inputData.setCompanyAddr(arg0[2]);
            inputData.setCompanyTel(arg0[3]);
            inputData.setContactName1(arg0[4]);
            inputData.setContactPhone1(arg0[5]);
            inputData.setContactName2(arg0[6]);
            inputData.setContactPhone2(arg0[7]);
            inputData.setRealName(arg0[8]);
            inputData.setIdCard(arg0[9]);
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();

            if (result == null) {
                MToast.makeShortToast(mContext
                        .getString(R.string.network_req_fail));
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // On success this activity finishes and the next step opens with the same
                    // borrowId and loan-type pair. retCode "1" shows the server's retMsg, and any
                    // other code shows nothing.
                    if ("0".equals(flag)) {
                        MToast.makeShortToast("提交成功");

                        LlgAndGkxOnjobActivity.this.finish();
                        Intent intent = new Intent(LlgAndGkxOnjobActivity.this, UseMaterialSubmitActivity.class);
                        switch (loantype) {
                            case "3":
                                intent.putExtra("borrowTypeFlag", "gkx_month_xyd");
                                intent.putExtra("dtype", "gkx_day");
                                break;
                            case "7":
                                intent.putExtra("borrowTypeFlag", "zero_interest_xyd");
                                intent.putExtra("dtype", "llg_day");
                                break;
                            default:
                                break;
                        }
                        intent.putExtra("borrowId", borrowId);
                        startActivity(intent);

                    } else if ("1".equals(flag)) {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                } catch (JSONException e) {
                    MToast.makeShortToast("请重试");
                }
            }
        }

        @Override
        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }
    }

    /**
     * Loads the saved data for this loan. This task has no onPreExecute, so the dismissDialog in
     * its onPostExecute does nothing unless a dialog from the save task is still showing.
     */
    private class GKXUintInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... arg0) {
            GetAuthWorkInfo inputData = new GetAuthWorkInfo();
            inputData.setBorrowId(borrowId);
            switch (loantype) {
                case "3":
                    inputData.setBorrowTypeFlag("gkx_month_xyd");
                    inputData.setDtype("gkx_day");
                    break;
                case "7":
                    inputData.setBorrowTypeFlag("zero_interest_xyd");
                    inputData.setDtype("llg_day");
                    break;
                default:
                    break;
            }
            String method = "getMemberNewsByLlgAndGkxInfo ";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();

            if (result == null) {
                MToast.makeShortToast(mContext
                        .getString(R.string.network_req_fail));
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    ObjectMapper objectMapper = StringUtil.GetObjectMapper();
                    // Only retCode "0" with a data object reaches FillData. retCode "1" shows
                    // retMsg, and other codes leave the form empty.
                    if ("0".equals(flag)) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            try {
                                // The form is filled only when the data object parses. An
                                // IOException leaves the fields empty and shows a retry message.
                                outputData = objectMapper.readValue(
                                        data.toString(), GetGkx_LlgIntPutData.class);
                                if (outputData != null) {
                                    FillData();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                MToast.makeShortToast("请重试");
                            }
                        }
                    } else if ("1".equals(flag)) {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                } catch (JSONException e) {
                    MToast.makeShortToast("请重试");
                }
            }
        }


        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }
    }

    /**
     * Holds the most recent dialog. Each showDialog creates a new one and replaces this reference.
     */
    private WaitDialog mWaitDialog;

    @Override
    public void dismissDialog() {
        if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        mWaitDialog = new WaitDialog(LlgAndGkxOnjobActivity.this);
        mWaitDialog.show();
    }
}
