/*
 * Collects and submits a borrower's work unit and contact details for a loan. On creation,
 * initView reads a province list, borrowId and loantype from the launching intent's extras, hides
 * several job rows for loantype "3" or "7", and starts GKXUintInfoTask. That task posts
 * getAuthWorkInfo and, on retCode "0", maps the returned data into outputData and calls FillData
 * to preset the spinners and text fields. Every spinner gets its listener from setSpinner, which
 * writes the chosen code into the shared inputData according to an int flag. Choosing a province
 * other than the first starts GetCityInfoTask to load its cities. The Next button checks the
 * fields in a fixed order, then WorkInfoSaveTask posts toAuthWorkInfo and, on success, opens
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
 * 单位认证
 *
 */
public class VerifiedUnitGKXActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Holds the company name, not a phone number: FillData fills it from getCompanyName, and its
	 * text is sent as params[0], which WorkInfoSaveTask passes to setCompanyName.
	 */
	private EditText ed_unit_tellphone;
	private EditText ed_unit_address;
	private EditText ed_unit_entry_time;
	private EditText ed_unit_job;
	private EditText ed_unit_pay;
	private EditText ed_unit_phone;
	private EditText ed_link_name;
	private EditText relative_phone;
	private EditText ed_link_name_2;
	private EditText relative_phone_2;
	/**
	 * Created anew by each showDialog call and closed by dismissDialog; it stays null until the
	 * first save starts.
	 */
	private WaitDialog mWaitDialog;
	private Spinner sp_unit_sort;
	private Spinner sp_unit_scale;
	private Spinner sp_unit_mouth_income;
	private Spinner sp_unit_payment_away;
	private Spinner sp_relation;
	private Spinner sp_relation_2;
	/**
	 * Bound to R.id.sp_unit_area. It carries flag 9 and lists provinces; sp_hj_city below carries
	 * flag 10 and lists the cities of the chosen province.
	 */
	private Spinner sp_hj_area;
	private Spinner sp_hj_city;
	/**
	 * Read from the intent extra "key"; may be null, in which case FillData builds no province
	 * adapter.
	 */
	ArrayList<DictionaryListItem> ProvinceList;
	/**
	 * Null until GKXUintInfoTask maps a retCode "0" response. GetCityInfoTask also reads the saved
	 * city code from it.
	 */
	private UnitExtra outputData;
	private Spinner sp_unit_other_comein;
	private Spinner sp_salstructure;
	/**
	 * Index of the saved province inside ProvinceList. It stays 0 when there is no saved code or
	 * the lookup throws.
	 */
	private int provincePosition = 0;
	/**
	 * Code of the last selected province. The flag 9 listener writes it on the UI thread, and
	 * GetCityInfoTask reads it in the background.
	 */
	private String provinceCode = "";
	/**
	 * Shared request object for the save. Spinner listeners put selected codes here, onClick reads
	 * them to validate, and WorkInfoSaveTask adds the text fields and posts it.
	 */
	SaveWorkInfo inputData = new SaveWorkInfo();
	private String borrowId;
	/**
	 * Expected to be "3", "6" or "7". The three switches map it to borrowTypeFlag and dtype; any
	 * other value leaves both unset.
	 */
	private String loantype;

	@Override
	public void dismissDialog() {
		// GKXUintInfoTask calls this without ever showing a dialog, so mWaitDialog may still be
		// null here.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_unit_gkx_verified;
	}

	@Override
	protected String getTAG() {
		return VerifiedUnitGKXActivity.class.getSimpleName();
	}

	private void initView() {
		// The extras bundle is expected to hold the province list, borrowId and loantype; the cast
		// to ArrayList is unchecked.
		Bundle bundleObject = getIntent().getExtras();
		ProvinceList = (ArrayList<DictionaryListItem>) bundleObject
				.getSerializable("key"); // 获取省份列表
		borrowId = bundleObject.getString("borrowId");
		loantype = bundleObject.getString("loantype");

		LinearLayout ll_unit_entry_time = (LinearLayout) findViewById(R.id.ll_unit_entry_time);
		ll_unit_entry_time.setOnClickListener(this);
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
		sp_unit_other_comein = (Spinner) findViewById(R.id.sp_unit_other_comein);
		ed_link_name_2 = (EditText) findViewById(R.id.ed_link_name_2);
		relative_phone_2 = (EditText) findViewById(R.id.relative_phone_2);
		sp_unit_sort = (Spinner) findViewById(R.id.sp_unit_sort);
		sp_unit_scale = (Spinner) findViewById(R.id.sp_unit_scale);
		sp_unit_mouth_income = (Spinner) findViewById(R.id.sp_unit_mouth_income);
		sp_unit_payment_away = (Spinner) findViewById(R.id.sp_unit_payment_away);
		sp_relation = (Spinner) findViewById(R.id.sp_relation);
		sp_relation_2 = (Spinner) findViewById(R.id.sp_relation_2);
		sp_salstructure = (Spinner) findViewById(R.id.sp_salstructure);
		sp_hj_area = (Spinner) findViewById(R.id.sp_unit_area);
		sp_hj_city = (Spinner) findViewById(R.id.sp_unit_city);
		
		// For loantype "3" and "7" the job rows are hidden. onClick demands their values only for
		// "6", so hidden fields are never required.
		if (loantype.equals("3") || loantype.equals("7")) {
			Hidefield();
		}

		// Started after every view is bound, because FillData writes into these widgets when the
		// response arrives.
		new GKXUintInfoTask().execute();
	}
	
	/**
	 * Each row is hidden together with its matching view_ element, so no leftover gap remains
	 * between rows.
	 */
	private void Hidefield() {
		findViewById(R.id.ll_unit_entry_time).setVisibility(View.GONE);
		findViewById(R.id.view_unit_entry_time).setVisibility(View.GONE);
		findViewById(R.id.ll_unit_job).setVisibility(View.GONE);
		findViewById(R.id.view_unit_job).setVisibility(View.GONE);
		findViewById(R.id.ll_unit_sort).setVisibility(View.GONE);
		findViewById(R.id.view_unit_sort).setVisibility(View.GONE);
		findViewById(R.id.ll_unit_mouth_income).setVisibility(View.GONE);
		findViewById(R.id.view_unit_mouth_income).setVisibility(View.GONE);
		findViewById(R.id.ll_unit_payment_away).setVisibility(View.GONE);
		findViewById(R.id.view_unit_payment_away).setVisibility(View.GONE);
	}

	/**
	 * Runs on the UI thread once outputData is set. For each spinner it builds the adapter first,
	 * then moves to the saved value's index as found by the StringUtil lookup. Spinners report
	 * selections through onItemSelected, so saved values reach inputData through the listeners
	 * without any user action.
	 */
	private void FillData() {
		// The last argument is the flag setSpinner uses to choose the inputData setter: 0 company
		// type, 1 scale, 2 salary, 3 payday way, 4 and 5 contact relations, 6 other revenue, 8
		// salary structure, 9 province, 10 city.
		getSpinnerItem(sp_unit_sort, outputData.getCompanyTypeList(), 0);
		if (outputData.getMemberJobDetailDTO() != null
				&& outputData.getMemberJobDetailDTO().getCompanyType() != null) {
			int CompanyTypeposition = StringUtil
					.getSampleCode_UnitItem_dictionaryName(outputData
							.getMemberJobDetailDTO().getCompanyType(),
							outputData.getCompanyTypeList());
			sp_unit_sort.setSelection(CompanyTypeposition);
		}

		getSpinnerItem(sp_unit_scale, outputData.getCompanyScaleList(), 1);
		if (outputData.getMemberJobDetailDTO() != null
				&& outputData.getMemberJobDetailDTO().getCompanyScale() != null) {
			int CompanyScaleposition = StringUtil
					.getSampleCode_UnitItem_dictionaryName(outputData
							.getMemberJobDetailDTO().getCompanyScale(),
							outputData.getCompanyScaleList());
			sp_unit_scale.setSelection(CompanyScaleposition);
		}

		getSpinnerItem(sp_unit_mouth_income, outputData.getSalaryList(), 2);
		if (outputData.getMemberJobDetailDTO() != null
				&& outputData.getMemberJobDetailDTO().getSalary() != null) {
			int Salaryposition = StringUtil
					.getSampleCode_UnitItem_dictionaryName(outputData
							.getMemberJobDetailDTO().getSalary(), outputData
							.getSalaryList());
			sp_unit_mouth_income.setSelection(Salaryposition);
		}

		// Payday way, the two contact relations and other revenue are UnitItem_name lists. They
		// use getSpinnerItem_2 and the _name lookup, not the dictionaryName pair.
		getSpinnerItem_2(sp_unit_payment_away, outputData.getPaydayWayList(), 3);
		if (outputData.getMemberJobDetailDTO() != null
				&& outputData.getMemberJobDetailDTO().getPaydayWay() != null) {
			int PaydayWayposition = StringUtil
					.getSampleCode_UnitItem_name(
							outputData.getMemberJobDetailDTO().getPaydayWay(),
							outputData.getPaydayWayList());
			sp_unit_payment_away.setSelection(PaydayWayposition);
		}
		getSpinnerItem_2(sp_relation, outputData.getContactRelation1List(), 4);
		if (outputData.getMemberContacts1DTO() != null
				&& outputData.getMemberContacts1DTO().getContactRelation() != null) {
			int ContactRelation1position = StringUtil
					.getSampleCode_UnitItem_name(
							outputData.getMemberContacts1DTO()
									.getContactRelation(), outputData
									.getContactRelation1List());
			sp_relation.setSelection(ContactRelation1position);
		}
		getSpinnerItem_2(sp_relation_2, outputData.getContactRelation2List(), 5);
		if (outputData.getMemberContacts2DTO() != null
				&& outputData.getMemberContacts2DTO().getContactRelation() != null) {
			int ContactRelation1position_2 = StringUtil
					.getSampleCode_UnitItem_name(
							outputData.getMemberContacts2DTO()
									.getContactRelation(), outputData
									.getContactRelation2List());
			sp_relation_2.setSelection(ContactRelation1position_2);
		}

		getSpinnerItem_2(sp_unit_other_comein,
				outputData.getOtherRevenueStreamList(), 6);
		if (outputData.getMemberJobDetailDTO() != null
				&& outputData.getMemberJobDetailDTO().getOtherRevenueStream() != null) {
			int otherrevenueposition = StringUtil
					.getSampleCode_UnitItem_name(
							outputData.getMemberJobDetailDTO()
									.getOtherRevenueStream(),
							outputData.getOtherRevenueStreamList());
			sp_unit_other_comein.setSelection(otherrevenueposition);
		}

		// The saved salary structure is read from outputData itself, not from the job detail DTO
		// like the fields above.
		getSpinnerItem(sp_salstructure, outputData.getSalStructureList(), 8);
		if (outputData.getSalStructure() != null) {
			int SalStructureposition = StringUtil
					.getSampleCode_UnitItem_dictionaryName(
							outputData.getSalStructure(),
							outputData.getSalStructureList());
			sp_salstructure.setSelection(SalStructureposition);
		}

		// With no province list, sp_hj_area gets no adapter, so flag 9 never fires and the city
		// spinner stays empty.
		if (ProvinceList != null && ProvinceList.size() > 0) {
			getSpinnerItem_3(sp_hj_area, ProvinceList, 9);
		}

		// A null province code makes trim throw. The empty catch then keeps provincePosition at
		// its previous value, which is 0 on the first fill.
		try {
			String provincePosition_str = outputData.getProvinceCode();
			provincePosition_str = provincePosition_str.trim();
			provincePosition = StringUtil.getSampleCode(provincePosition_str,
					ProvinceList);// 获取省份所在的位置
		} catch (Exception e) {
		}

		// Selecting a position above 0 fires the flag 9 listener, which starts GetCityInfoTask to
		// load the matching cities.
		sp_hj_area.setSelection(provincePosition);

		// With no saved province, the city spinner is still given an adapter and the flag 10
		// listener, built from an empty list.
		if (provincePosition == 0) {
			getSpinnerItem_3(sp_hj_city, new ArrayList<DictionaryListItem>(), 10);
		}

		// Each text field is filled only when the saved value is non-null and non-empty; otherwise
		// the field keeps its layout default.
		if (outputData.getMemberContacts1DTO() != null) {
			if (outputData.getMemberContacts1DTO().getContactName() != null
					&& !outputData.getMemberContacts1DTO().getContactName()
							.equals("")
					&& outputData.getMemberContacts1DTO()
							.getContactName().length() > 0) {
				ed_link_name.setText(outputData.getMemberContacts1DTO()
						.getContactName());
			}

			if (outputData.getMemberContacts1DTO().getContactPhone() != null
					&& !outputData.getMemberContacts1DTO().getContactPhone()
							.equals("")
					&& outputData.getMemberContacts1DTO().getContactPhone()
							.length() > 0) {
				relative_phone.setText(outputData.getMemberContacts1DTO()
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

		if (outputData.getMemberJobDetailDTO() != null) {
			if (outputData.getMemberJobDetailDTO().getCompanyAddr() != null
					&& !outputData.getMemberJobDetailDTO().getCompanyAddr()
							.equals("")
					&& outputData.getMemberJobDetailDTO().getCompanyAddr()
							.length() > 0) {
				ed_unit_address.setText(outputData.getMemberJobDetailDTO()
						.getCompanyAddr());
			}

			if (outputData.getMemberJobDetailDTO().getCompanyName() != null
					&& !outputData.getMemberJobDetailDTO().getCompanyName()
							.equals("")
					&& outputData.getMemberJobDetailDTO().getCompanyName()
							.length() > 0) {
				// The saved company name goes into ed_unit_tellphone, the field that onClick
				// checks as the unit name.
				ed_unit_tellphone.setText(outputData.getMemberJobDetailDTO()
						.getCompanyName());
			}

			// The saved work life is shown in the entry time field, and that field's text is sent
			// back as setWorkLife.
			if (outputData.getMemberJobDetailDTO().getWorkLife() != null
					&& !outputData.getMemberJobDetailDTO().getWorkLife()
							.equals("")
					&& outputData.getMemberJobDetailDTO().getWorkLife()
							.length() > 0) {
				ed_unit_entry_time.setText(outputData.getMemberJobDetailDTO()
						.getWorkLife());
			}

			if (outputData.getMemberJobDetailDTO().getPost() != null
					&& !outputData.getMemberJobDetailDTO().getPost().equals("")
					&& outputData.getMemberJobDetailDTO().getPost().length() > 0) {
				ed_unit_job.setText(outputData.getMemberJobDetailDTO().getPost());
			}

			// The saved payday goes into ed_unit_pay, which onClick requires to be a whole number
			// from 1 to 31.
			if (outputData.getMemberJobDetailDTO().getPaydayTime() != null
					&& !outputData.getMemberJobDetailDTO().getPaydayTime()
							.equals("")
					&& outputData.getMemberJobDetailDTO().getPaydayTime()
							.length() > 0) {
				ed_unit_pay.setText(outputData.getMemberJobDetailDTO()
						.getPaydayTime());
			}

			if (outputData.getMemberJobDetailDTO().getCompanyTel() != null
					&& !outputData.getMemberJobDetailDTO().getCompanyTel()
							.equals("")
					&& outputData.getMemberJobDetailDTO().getCompanyTel()
							.length() > 0)
				ed_unit_phone.setText(outputData.getMemberJobDetailDTO()
						.getCompanyTel());
		}
	}

	/**
	 * 配置spinner的item的显示和内容
	 * 
	 */
	private void getSpinnerItem(Spinner spinner,
			ArrayList<UnitItem_dictionaryName> data, int flag) {
		// Builds two parallel arrays from the list StringUtil returns: display names and codes at
		// the same index. setSpinner turns a selected position into spinnerID[position]; for
		// example, picking row 2 stores the code at index 2.
		data = StringUtil.SetPlaseChoose_4(data);
		int len = data.size();
		String[] spinnerItem = new String[len];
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
	 * 配置spinner的item的显示和内容
	 * 
	 */
	private void getSpinnerItem_2(Spinner spinner,
			ArrayList<UnitItem_name> data, int flag) {

		// Same as getSpinnerItem, but for UnitItem_name entries: the display text comes from
		// getName.
		data = StringUtil.SetPlaseChoose_5(data);

		int len = data.size();
		String[] spinnerItem = new String[len];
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
	 * 配置spinner的item的显示和内容
	 * 
	 */
	private void getSpinnerItem_3(Spinner spinner,
			ArrayList<DictionaryListItem> data, int flag) {

		// Used for the province and city spinners, both built from DictionaryListItem lists.
		data = StringUtil.SetPlaseChoose_2(data);

		int len = data.size();
		String[] spinnerItem = new String[len];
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
	 * The adapter uses spinner_show_title for the closed spinner and spinner_item for the
	 * dropdown. The listener keeps this call's spinnerID and flag, so rebuilding a spinner, as
	 * happens to the city spinner on each province change, replaces both.
	 */
	private void setSpinner(Spinner sp, String[] items, final String[] spinnerID, final int flag) {
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_show_title, items);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
		sp.setAdapter(spinnerAdapter);
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The stored value is the code, not the displayed name.
				String itemStr = spinnerID[position];

				if (flag == 0) {
					inputData.setCompanyType(itemStr);
				} else if (flag == 1) {
					inputData.setCompanyScale(itemStr);
				} else if (flag == 2) {
					inputData.setSalary(itemStr);
				} else if (flag == 3) {
					inputData.setPaydayWay(itemStr);
				} else if (flag == 4) {
					inputData.setContactRelation1(itemStr);
				} else if (flag == 5) {
					inputData.setContactRelation2(itemStr);
				} else if (flag == 6) {
					inputData.setOtherRevenueStream(itemStr);
				} else if (flag == 8) {
					inputData.setSalStructure(itemStr);
				} else if (flag == 9) {
					// provinceCode is set before the task starts, so its doInBackground sends the
					// newly chosen province.
					provinceCode = itemStr;
					inputData.setProvinceCode(itemStr);

					// Position 0 clears the city code, so onClick then stops with the choose-city
					// message. Any other position loads cities, and the rebuilt city spinner
					// writes its selected code back through flag 10.
					if (position == 0) {
						inputData.setCityCode("");
					} else {
						new GetCityInfoTask().execute();
					}

				} else if (flag == 10) {
					inputData.setCityCode(itemStr);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Loads the saved work info. It has no onPreExecute, so no wait dialog is shown for this
	 * request.
	 */
	private class GKXUintInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// This local inputData is a separate GetAuthWorkInfo request and shadows the field;
			// the SaveWorkInfo field is left untouched here.
			GetAuthWorkInfo inputData = new GetAuthWorkInfo();

			inputData.setBorrowId(borrowId);

			// The same loantype to borrowTypeFlag and dtype mapping appears in WorkInfoSaveTask
			// and in its success intent; all three must change together.
			switch (loantype) {
			case "3":
				inputData.setBorrowTypeFlag("gkx_month_xyd");
				inputData.setDtype("gkx_day");
				break;

			case "6":
				inputData.setBorrowTypeFlag("wkx_month_xyd");
				inputData.setDtype("wkx_day");
				break;

			case "7":
				inputData.setBorrowTypeFlag("zero_interest_xyd");
				inputData.setDtype("llg_day");
				break;
			}

			String method = "getAuthWorkInfo";
			// A null result is reported in onPostExecute as a failed network request.
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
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
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
			} else {

				try {
					JSONObject json = new JSONObject(result);
					// retCode "0" means success and "1" shows the server's retMsg; any other code
					// shows nothing.
					String flag = json.optString("retCode");
					ObjectMapper mapper = StringUtil.GetObjectMapper();
					if ("0".equals(flag)) {
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							// Jackson maps the data object into UnitExtra. If data is missing,
							// outputData keeps its previous value.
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
				// FillData runs only when outputData exists, so a failed load leaves the spinners
				// without adapters.
				if (outputData != null) {
					FillData();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The checks run in a fixed order; the first one that fails shows its message and returns,
		// so the user sees only one problem at a time.
		switch (v.getId()) {
		case R.id.info_input_next:
			if (StringUtil.isEdNull(ed_unit_tellphone)) {
				MToast.makeShortToast("请输入单位名称");
				return;
			}

			if (StringUtil.isEdNull(ed_unit_address)) {
				MToast.makeShortToast("请输入单位地址");
				return;
			}

			// Both codes come from the province and city listeners. Choosing the first province
			// row clears the city code, which makes this check fail.
			if (inputData.getCityCode().equals("")
					|| inputData.getProvinceCode().equals("")) {
				MToast.makeShortToast("请选择工作城市");
				return;
			}

			if (inputData.getCompanyScale().equals("")) {
				MToast.makeShortToast("请选择单位规模");
				return;
			}
			
			if (inputData.getSalStructure().equals("")) {
				MToast.makeShortToast("请选择收入结构");
				return;
			}

			if (StringUtil.isEdNull(ed_unit_phone)) {
				MToast.makeShortToast("请输入单位电话");
				return;
			}
			
			// Only loantype "6" requires entry time, job, company type, salary and payday way,
			// matching the rows that Hidefield hides for "3" and "7".
			if (loantype.equals("6") ) {
				if (StringUtil.isEdNull(ed_unit_entry_time)) {
					MToast.makeShortToast("请输入入职时间");
					return;
				}
				
				if (StringUtil.isEdNull(ed_unit_job)) {
					MToast.makeShortToast("请输入职务");
					return;
				}
				
				if (inputData.getCompanyType().equals("")) {
					MToast.makeShortToast("请选择单位性质");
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
			}

			// The payday must parse as an int from 1 to 31. Text that is not numeric, or that is
			// beyond int range, throws and is rejected with the same message.
			if (StringUtil.isEdNull(ed_unit_pay)) {
				MToast.makeShortToast("请输入发薪水日期");
				return;
			} else {
				String day = ed_unit_pay.getText().toString();
				try {
					if (Integer.parseInt(day) >= 32 || Integer.parseInt(day) < 1) {
						MToast.makeShortToast("请输入正确的发薪日期");
						return;
					}
				} catch (Exception e) {
					MToast.makeShortToast("请输入正确的发薪日期");
					return;
				}
			}

			if (inputData.getOtherRevenueStream().equals("")) {
				MToast.makeShortToast("请选择其他收入");
				return;
			}

			if (StringUtil.isEdNull(ed_link_name)) {
				MToast.makeShortToast("请输入联系人");
				return;
			}

			if (inputData.getContactRelation1().equals("")) {
				MToast.makeShortToast("请选择与直属联系人之间的关系");
				return;
			}

			if (StringUtil.isEdNull(relative_phone)) {
				MToast.makeShortToast("请输入联系电话");
				return;
			} else {
				if (!StringUtil.isPhone(relative_phone.getText().toString())) {
					MToast.makeShortToast("联系方式格式错误");
					return;
				}
			}

			// The second contact is optional: its phone is checked only when it is non-blank after
			// trimming.
			if (relative_phone_2.getText().toString().trim().length() > 0
					&& !StringUtil
							.isPhone(relative_phone_2.getText().toString())) {
				MToast.makeShortToast("联系方式格式错误");
				return;
			}

			// The unit phone was already required above, so on this path it is non-empty and only
			// its format is checked here.
			if (!StringUtil.isEdNull(ed_unit_phone)) {
				if (!StringUtil.isPhone(ed_unit_phone.getText().toString())) {
					MToast.makeShortToast("单位电话格式错误");
					return;
				}
			}

			// The order of these ten strings must match the params indices in
			// WorkInfoSaveTask.doInBackground, for example params[4] becomes the payday time.
			new WorkInfoSaveTask().execute(
					ed_unit_tellphone.getText().toString(), ed_unit_address
							.getText().toString(), ed_unit_entry_time.getText()
							.toString(), ed_unit_job.getText().toString(),
					ed_unit_pay.getText().toString(), ed_unit_phone.getText()
							.toString(), ed_link_name.getText().toString(),
					relative_phone.getText().toString(), ed_link_name_2
							.getText().toString(), relative_phone_2.getText()
							.toString());
			break;
		
		// Tapping either the row or the field opens the date picker, which writes its result into
		// ed_unit_entry_time.
		case R.id.ll_unit_entry_time:
		case R.id.ed_unit_entry_time:
			DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog(
					VerifiedUnitGKXActivity.this);
			dateTimePicKDialog
					.dateTimePicKDialog(ed_unit_entry_time, 1);
			break;
		default:
			// Any other clicked id goes to BaseActivity's handler.
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext must be set before initView starts the load task, because the task's failure
		// path reads a string through it.
		mContext = this.getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("单位认证");
		initView();
	}

	@Override
	public void showDialog() {
		// Each call creates a new dialog and replaces the previous reference; dismissDialog closes
		// only the latest one.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	/**
	 * Adds the text values and loan type fields to the shared inputData in the background; the
	 * spinner codes are already there from the listeners.
	 */
	private class WorkInfoSaveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String method = "toAuthWorkInfo";

			switch (loantype) {
			case "3":
				inputData.setBorrowTypeFlag("gkx_month_xyd");
				inputData.setDtype("gkx_day");
				break;

			case "6":
				inputData.setBorrowTypeFlag("wkx_month_xyd");
				inputData.setDtype("wkx_day");
				break;

			case "7":
				inputData.setBorrowTypeFlag("zero_interest_xyd");
				inputData.setDtype("llg_day");
				break;
			}
			// params follows the order set in onClick: company name, address, work life, post,
			// payday, company phone, then name and phone for both contacts.
			inputData.setBorrowId(borrowId);
			inputData.setCompanyName(params[0]);
			inputData.setCompanyAddr(params[1]);
			inputData.setWorkLife(params[2]);
			inputData.setPost(params[3]);
			inputData.setPaydayTime(params[4]);
			inputData.setCompanyTel(params[5]);
			inputData.setContactName1(params[6]);
			inputData.setContactPhone1(params[7]);
			inputData.setContactName2(params[8]);
			inputData.setContactPhone2(params[9]);
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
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
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
			} else {

				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// finish() does not stop this method, so the next activity still starts after
					// this one is marked to close.
					if ("0".equals(flag)) {
						MToast.makeShortToast("提交成功");
						finish();
						// UseMaterialSubmitActivity receives the same borrowTypeFlag and dtype
						// that were posted for this loantype, along with borrowId.
						Intent intent = new Intent(VerifiedUnitGKXActivity.this, UseMaterialSubmitActivity.class);
						switch (loantype) {
						case "3":
							intent.putExtra("borrowTypeFlag", "gkx_month_xyd");
							intent.putExtra("dtype", "gkx_day");
							break;

						case "6":
							intent.putExtra("borrowTypeFlag", "wkx_month_xyd");
							intent.putExtra("dtype", "wkx_day");
							break;

						case "7":
							intent.putExtra("borrowTypeFlag", "zero_interest_xyd");
							intent.putExtra("dtype", "llg_day");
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
			// Shows the wait dialog that onPostExecute or onCancelled later closes through
			// dismissDialog.
			showDialog();
			super.onPreExecute();
		}
	}

	/**
	 * Loads the cities of provinceCode and rebuilds the city spinner. It shows no wait dialog.
	 */
	private class GetCityInfoTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			ToCityintputData cityinputData = new ToCityintputData();
			String method = "getCityList";
			// provinceCode is read when the task runs, so the request uses whichever province was
			// selected last.
			cityinputData.setDicPcode(provinceCode);
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, cityinputData);
		}

		@Override
		protected void onPostExecute(String result) {
			// Replaced only when retCode is "0" and the response has a data object.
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
							toCityoutputData = mapper.readValue(
									data.toString(), ToCityoutputData.class);
						}
					} else {
						MToast.makeShortToast(failMsg);
					}
				} catch (Exception e) {
					MToast.makeShortToast(failMsg);
					LogUtil.e("借款", e.getMessage());
				}

				if (toCityoutputData != null) {

					int cityPosition;

					// Rebuilding the city spinner installs a new adapter and a new flag 10
					// listener, so the city code in inputData follows the new list.
					getSpinnerItem_3(sp_hj_city,
							toCityoutputData.getCityList(), 10);

					// The saved city from outputData is restored only when a saved code exists and
					// its index is below the size of the loaded city list.
					if (outputData.getCityCode() != null) {
						String cityPosition_str = outputData.getCityCode();
						cityPosition_str = cityPosition_str.trim();
						cityPosition = StringUtil.getSampleCode(cityPosition_str,
								toCityoutputData.getCityList());// 获取市所在的位置

						try {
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

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
}
