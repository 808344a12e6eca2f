/*
 * The activity collects a borrower's employer and contact details for the request named by
 * borrowId, which arrives in the launching Intent together with a province list. On creation,
 * XXLUintInfoTask fetches earlier work info, builds each spinner from the option lists in that
 * response, and preselects and fills the fields with saved values. When a spinner item is
 * selected, its option code is written into the shared SaveWorkInfo inputData. Text fields are
 * read only when the next button passes validation. Choosing a province runs GetCityInfoTask to
 * rebuild the city spinner, and a valid submission runs WorkInfoSaveTask, which on success
 * replaces this screen with UseMaterialSubmitActivity.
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

public class VerifiedUnitXXLActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Text inputs. Despite its name, ed_unit_tellphone holds the company name: it is validated as
	 * that and sent as companyName in the save request.
	 */
	private EditText ed_unit_tellphone, ed_unit_address, ed_unit_entry_time, ed_unit_job, ed_unit_pay, ed_other_enter, ed_unit_phone, ed_link_name,
			relative_phone, ed_link_name_2, relative_phone_2;
	/**
	 * Each spinner is bound through setSpinner with a flag number that decides which inputData
	 * field its selection writes. sp_hj_area and sp_hj_city hold the work province and city.
	 */
	private Spinner sp_unit_sort, sp_unit_scale, sp_unit_mouth_income, sp_unit_payment_away, sp_unit_other_comein, sp_relation, sp_relation_2,
			sp_salstructure, sp_hj_area, sp_hj_city;
	private WaitDialog mWaitDialog;
	/**
	 * Parsed getAuthWorkInfo response. It stays null if the request fails or returns no data, and
	 * then FillData is skipped entirely.
	 */
	private UnitExtra outputData;
	private String borrowId;
	/**
	 * Province options from the Intent extra "key". They feed the province spinner and the lookup
	 * of the saved province's position.
	 */
	ArrayList<DictionaryListItem> ProvinceList;
	/**
	 * Index applied to the province spinner after loading. It keeps its previous value, 0 at
	 * first, when the saved-code lookup throws.
	 */
	private int provincePosition = 0;
	/**
	 * Code of the province currently selected. GetCityInfoTask reads it in the background as the
	 * parent code for the city request.
	 */
	private String provinceCode = "";
	/**
	 * Shared save request. Spinner listeners fill its code fields as selections change, onClick
	 * validation reads them, and WorkInfoSaveTask adds the text fields before sending it.
	 */
	SaveWorkInfo inputData = new SaveWorkInfo();

	@Override
	public void dismissDialog() {
		// showDialog creates a new WaitDialog on every call, so this only closes the most recent
		// one.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_unit_xxl_verified;
	}

	@Override
	protected String getTAG() {
		return VerifiedUnitXXLActivity.class.getSimpleName();
	}

	/**
	 * Requires extras in the launching Intent. Without them, getExtras returns null and the next
	 * line throws.
	 */
	private void initView() {
		Bundle bundleObject = getIntent().getExtras();
		ProvinceList = (ArrayList<DictionaryListItem>) bundleObject.getSerializable("key");
		borrowId = bundleObject.getString("borrowId");
		findViewById(R.id.info_input_next).setOnClickListener(this);
		LinearLayout ll_unit_entry_time = (LinearLayout) findViewById(R.id.ll_unit_entry_time);
		ll_unit_entry_time.setOnClickListener(this);
		ed_unit_tellphone = (EditText) findViewById(R.id.ed_unit_tellphone);
		ed_unit_address = (EditText) findViewById(R.id.ed_unit_address);
		ed_unit_entry_time = (EditText) findViewById(R.id.ed_unit_entry_time);
		ed_unit_entry_time.setOnClickListener(this);
		ed_unit_job = (EditText) findViewById(R.id.ed_unit_job);
		ed_unit_pay = (EditText) findViewById(R.id.ed_unit_pay);
		ed_other_enter = (EditText) findViewById(R.id.ed_other_enter);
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
		// The load starts only after every view is bound, because its onPostExecute fills these
		// views through FillData.
		new XXLUintInfoTask().execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_input_next:
			// Checks run in form order, and the first failure shows a toast and nothing is sent.
			// Spinner-backed checks read the codes the selection listeners stored in inputData,
			// not the spinners themselves.
			if (StringUtil.isEdNull(ed_unit_tellphone)) {
				MToast.makeShortToast("单位名称不能为空");
			} else if (StringUtil.isEdNull(ed_unit_address)) {
				MToast.makeShortToast("单位地址不能为空");
			} else if (StringUtil.isEdNull(ed_unit_entry_time)) {
				MToast.makeShortToast("入职时间不能为空");
			} else if (inputData.getCompanyType().equals("")) {
				MToast.makeShortToast("请选择单位性质");
			} else if (inputData.getCompanyScale().equals("")) {
				MToast.makeShortToast("请选择单位规模");
			} else if (inputData.getProvinceCode().equals("") || inputData.getCityCode().equals("")) {
				MToast.makeShortToast("请选择工作城市");
			} else if (StringUtil.isEdNull(ed_unit_job)) {
				MToast.makeShortToast("职务不能为空");
			} else if (inputData.getSalary().equals("")) {
				MToast.makeShortToast("请选择月收入");
			} else if (inputData.getPaydayWay().equals("")) {
				MToast.makeShortToast("请选择发薪方式");
			} else if (StringUtil.isEdNull(ed_unit_pay)) {
				MToast.makeShortToast("发薪日期不能为空");
			} else {
				try {
					// Integer.parseInt does not trim whitespace. "15" is accepted, but " 15" with
					// a leading space throws and is rejected by the catch below.
					int day = Integer.parseInt(ed_unit_pay.getText().toString());
					if (day < 1 || day >= 32) {
						MToast.makeShortToast("请输入正确的发薪日期");
						// The break leaves the whole switch case, so none of the later checks run
						// and nothing is saved. Text that is not an integer, or a value below 1 or
						// of 32 or more, is rejected.
						break;
					}
				} catch (Exception e) {
					MToast.makeShortToast("请输入正确的发薪日期");
					break;
				}
				// These checks run only after the payday value has been accepted, because both
				// rejection paths break out of the case.
				if (inputData.getSalStructure().equals("")) {
					MToast.makeShortToast("请选择收入结构");
				} else if (inputData.getOtherRevenueStream().equals("")) {
					MToast.makeShortToast("请选择其他收入");
				} else if (StringUtil.isEdNull(ed_unit_phone)) {
					MToast.makeShortToast("单位电话不能为空");
				} else if (StringUtil.isEdNull(ed_link_name)) {
					MToast.makeShortToast("直属联系人不能为空");
				} else if (inputData.getContactRelation1().equals("")) {
					MToast.makeShortToast("请选择与直属联系人之间的关系");
				} else if (StringUtil.isEdNull(relative_phone)) {
					MToast.makeShortToast("直属联系方式不能为空");
				} else if (!StringUtil.isPhone(relative_phone.getText().toString())) {
					// 联系方式非手机和座机号码
					MToast.makeShortToast("联系方式格式错误,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
				} else if (relative_phone_2.getText().toString().trim().length() > 0 && !StringUtil.isPhone(relative_phone_2.getText().toString())) {
					// The second contact phone is optional. It is format-checked only when its
					// trimmed text is non-empty, so a blank value passes.
					MToast.makeShortToast("联系方式格式错误,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
				} else if (!StringUtil.isEdNull(ed_unit_phone) && !StringUtil.isPhone(ed_unit_phone.getText().toString())) {
					// Emptiness was already rejected at the company phone check above, so in
					// practice only the format test decides here.
					MToast.makeShortToast("单位电话格式错误,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
				} else {
					// The argument order must match the arg0 indices in
					// WorkInfoSaveTask.doInBackground: 0 company name, 1 address, 2 entry time, 3
					// post, 4 payday, 5 company phone, 6–7 first contact name and phone, 8–9
					// second contact name and phone.
					new WorkInfoSaveTask().execute(ed_unit_tellphone.getText().toString(), ed_unit_address.getText().toString(), ed_unit_entry_time
							.getText().toString(), ed_unit_job.getText().toString(), ed_unit_pay.getText().toString(), ed_unit_phone.getText()
							.toString(), ed_link_name.getText().toString(), relative_phone.getText().toString(), ed_link_name_2.getText().toString(),
							relative_phone_2.getText().toString());
				}
			}
			break;
		case R.id.ll_unit_entry_time:
		// The row and the field both open the same picker, which writes its result into
		// ed_unit_entry_time.
		case R.id.ed_unit_entry_time:
			// 时间选择器
			DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog(VerifiedUnitXXLActivity.this);
			dateTimePicKDialog.dateTimePicKDialog(ed_unit_entry_time, 1);
			break;
		default:
			// Any other view id is handled by BaseActivity.
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext must be set before initView starts the load, because the failure toast in
		// onPostExecute reads it.
		mContext = getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("薪享乐");
		this.initView();
	}

	@Override
	public void showDialog() {
		// Called from each task's onPreExecute and dismissed in onPostExecute or onCancelled.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	/**
	 * Builds two arrays over the list returned by StringUtil.SetPlaseChoose_2, display names and
	 * codes at the same index, so setSpinner can map a selected position back to its code.
	 */
	private void getSpinnerItem_3(Spinner s, ArrayList<DictionaryListItem> getList, int flag) {
		ArrayList<DictionaryListItem> list = StringUtil.SetPlaseChoose_2(getList);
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
		setSpinner(s, spinnerItem, spinnerID, flag);
	}

	/**
	 * Same as getSpinnerItem_3, but for UnitItem_dictionaryName lists passed through
	 * SetPlaseChoose_4.
	 */
	private void getSpinnerItem(Spinner s, ArrayList<UnitItem_dictionaryName> getList, int flag) {
		ArrayList<UnitItem_dictionaryName> list = StringUtil.SetPlaseChoose_4(getList);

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
		setSpinner(s, spinnerItem, spinnerID, flag);
	}

	/**
	 * Same array building, but labels come from getName rather than getDictionaryName, and the
	 * list passes through SetPlaseChoose_5.
	 */
	private void getSpinnerItem_2(Spinner s, ArrayList<UnitItem_name> getList, int flag) {
		ArrayList<UnitItem_name> list = StringUtil.SetPlaseChoose_5(getList);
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
		setSpinner(s, spinnerItem, spinnerID, flag);
	}

	/**
	 * Installs the adapter and a listener that routes the selected code by flag: 0 type, 1
	 * industry, 2 scale, 3 salary, 4 payday way, 5 other revenue, 6–7 contact relations, 8 salary
	 * structure, 9 province, 10 city. Android also calls onItemSelected for the initial selection
	 * and for setSelection calls, so FillData's preselections reach inputData too.
	 */
	private void setSpinner(Spinner s, String[] spinnerItem, final String[] spinnerID, final int flag) {
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_show_title, spinnerItem);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
		s.setAdapter(spinnerAdapter);
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				// spinnerID is indexed by adapter position. For example, selecting position 2
				// stores spinnerID[2] into the field chosen by flag.
				String itemStr = spinnerID[position];
				if (flag == 0) {
					inputData.setCompanyType(itemStr);
				} else if (flag == 1) {
					inputData.setCompanyIndustry(itemStr);
				} else if (flag == 2) {
					inputData.setCompanyScale(itemStr);
				} else if (flag == 3) {
					inputData.setSalary(itemStr);
				} else if (flag == 4) {
					inputData.setPaydayWay(itemStr);
				} else if (flag == 5) {
					inputData.setOtherRevenueStream(itemStr);
				} else if (flag == 6) {
					inputData.setContactRelation1(itemStr);
				} else if (flag == 7) {
					inputData.setContactRelation2(itemStr);
				} else if (flag == 8) {
					inputData.setSalStructure(itemStr);
				} else if (flag == 9) {
					// Stored before the task starts, because GetCityInfoTask reads provinceCode
					// from its background thread.
					provinceCode = itemStr;
					inputData.setProvinceCode(itemStr);
					// Position 0 of the province spinner counts as no province: the city spinner
					// goes back to its first item and the city code is cleared. Any other position
					// fetches that province's cities.
					if (position == 0) {
						sp_hj_city.setSelection(0);
						inputData.setCityCode("");
					} else {
						new GetCityInfoTask().execute();
					}
				} else if (flag == 10) {
					inputData.setCityCode(itemStr);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Fetches saved work info for borrowId with the fixed type flag "1" and dtype "xxl_day", then
	 * fills the form on the UI thread.
	 */
	private class XXLUintInfoTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			// This local GetAuthWorkInfo shadows the activity's inputData field. It builds only
			// the load request and leaves the save request untouched.
			GetAuthWorkInfo inputData = new GetAuthWorkInfo();
			inputData.setBorrowId(borrowId);
			inputData.setBorrowTypeFlag("1");
			inputData.setDtype("xxl_day");
			String method = "getAuthWorkInfo";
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
				return;
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					ObjectMapper mapper = StringUtil.GetObjectMapper();
					// retCode "0" parses data into outputData, and "1" shows the server's retMsg.
					// Any other code is ignored silently, and parse errors show a retry toast.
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
			}
			// Reached after both success and error toasts. It fills the form only if some response
			// was parsed into outputData.
			if (outputData != null) {
				FillData();
			}

		}

		/**
		 * For each spinner, the adapter is built first and the saved code's position is selected
		 * afterwards, because setSelection needs the adapter in place. The selection listeners
		 * then copy those codes into inputData.
		 */
		private void FillData() {
			getSpinnerItem(sp_unit_sort, outputData.getCompanyTypeList(), 0);
			if (outputData.getMemberJobDetailDTO() != null && outputData.getMemberJobDetailDTO().getCompanyType() != null) {
				int CompanyTypeposition = StringUtil.getSampleCode_UnitItem_dictionaryName(outputData.getMemberJobDetailDTO().getCompanyType(),
						outputData.getCompanyTypeList());
				sp_unit_sort.setSelection(CompanyTypeposition);
			}

			getSpinnerItem(sp_unit_scale, outputData.getCompanyScaleList(), 2);
			if (outputData.getMemberJobDetailDTO() != null && outputData.getMemberJobDetailDTO().getCompanyScale() != null) {
				int CompanyScaleposition = StringUtil.getSampleCode_UnitItem_dictionaryName(outputData.getMemberJobDetailDTO().getCompanyScale(),
						outputData.getCompanyScaleList());
				sp_unit_scale.setSelection(CompanyScaleposition);
			}

			getSpinnerItem(sp_unit_mouth_income, outputData.getSalaryList(), 3);
			if (outputData.getMemberJobDetailDTO() != null && outputData.getMemberJobDetailDTO().getSalary() != null) {
				int Salaryposition = StringUtil.getSampleCode_UnitItem_dictionaryName(outputData.getMemberJobDetailDTO().getSalary(),
						outputData.getSalaryList());
				sp_unit_mouth_income.setSelection(Salaryposition);
			}

			getSpinnerItem_2(sp_unit_payment_away, outputData.getPaydayWayList(), 4);
			if (outputData.getMemberJobDetailDTO() != null && outputData.getMemberJobDetailDTO().getPaydayWay() != null) {
				int PaydayWayposition = StringUtil.getSampleCode_UnitItem_name(outputData.getMemberJobDetailDTO().getPaydayWay(),
						outputData.getPaydayWayList());
				sp_unit_payment_away.setSelection(PaydayWayposition);
			}

			getSpinnerItem_2(sp_unit_other_comein, outputData.getOtherRevenueStreamList(), 5);
			if (outputData.getMemberJobDetailDTO() != null && outputData.getMemberJobDetailDTO().getOtherRevenueStream() != null) {
				int otherrevenueposition = StringUtil.getSampleCode_UnitItem_name(outputData.getMemberJobDetailDTO().getOtherRevenueStream(),
						outputData.getOtherRevenueStreamList());
				sp_unit_other_comein.setSelection(otherrevenueposition);
			}

			getSpinnerItem_2(sp_relation, outputData.getContactRelation1List(), 6);
			if (outputData.getMemberContacts1DTO() != null && outputData.getMemberContacts1DTO().getContactRelation() != null) {
				int ContactRelation1position = StringUtil.getSampleCode_UnitItem_name(outputData.getMemberContacts1DTO().getContactRelation(),
						outputData.getContactRelation1List());
				sp_relation.setSelection(ContactRelation1position);
			}

			getSpinnerItem_2(sp_relation_2, outputData.getContactRelation2List(), 7);
			if (outputData.getMemberContacts2DTO() != null && outputData.getMemberContacts2DTO().getContactRelation() != null) {
				int ContactRelation1position_2 = StringUtil.getSampleCode_UnitItem_name(outputData.getMemberContacts2DTO().getContactRelation(),
						outputData.getContactRelation2List());
				sp_relation_2.setSelection(ContactRelation1position_2);
			}

			getSpinnerItem(sp_salstructure, outputData.getSalStructureList(), 8);
			// The salary structure comes from the top level of the response, not from the job
			// detail object.
			if (outputData.getSalStructure() != null) {
				int SalStructureposition = StringUtil.getSampleCode_UnitItem_dictionaryName(outputData.getSalStructure(),
						outputData.getSalStructureList());
				sp_salstructure.setSelection(SalStructureposition);
			}
			// The province spinner gets an adapter only when the Intent supplied a non-empty list.
			if (ProvinceList != null && ProvinceList.size() > 0) {
				getSpinnerItem_3(sp_hj_area, ProvinceList, 9);
			}
			// If getProvinceCode returns null, trim throws, the empty catch swallows it, and
			// provincePosition keeps its prior value.
			try {
				String provincePosition_str = outputData.getProvinceCode();
				provincePosition_str = provincePosition_str.trim();
				provincePosition = StringUtil.getSampleCode(provincePosition_str, ProvinceList);
			} catch (Exception e) {

			}
			// Selecting a non-zero position triggers the flag 9 listener, which starts
			// GetCityInfoTask. That task then preselects the saved city.
			sp_hj_area.setSelection(provincePosition);
			// Saved names and phones are copied only when non-empty, so a blank saved value leaves
			// the field as it is.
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

			// Each job detail value fills its text field only when present and non-empty.
			if (outputData.getMemberJobDetailDTO() != null) {
				if (outputData.getMemberJobDetailDTO().getCompanyAddr() != null && !outputData.getMemberJobDetailDTO().getCompanyAddr().equals("")
						&& outputData.getMemberJobDetailDTO().getCompanyAddr().length() > 0) {
					ed_unit_address.setText(outputData.getMemberJobDetailDTO().getCompanyAddr());
				}
				if (outputData.getMemberJobDetailDTO().getCompanyName() != null && !outputData.getMemberJobDetailDTO().getCompanyName().equals("")
						&& outputData.getMemberJobDetailDTO().getCompanyName().length() > 0) {
					ed_unit_tellphone.setText(outputData.getMemberJobDetailDTO().getCompanyName());
				}
				if (outputData.getMemberJobDetailDTO().getOtherIncome() != null && !outputData.getMemberJobDetailDTO().getOtherIncome().equals("")
						&& outputData.getMemberJobDetailDTO().getOtherIncome().length() > 0) {
					ed_other_enter.setText(outputData.getMemberJobDetailDTO().getOtherIncome());
				}
				if (outputData.getMemberJobDetailDTO().getWorkLife() != null && !outputData.getMemberJobDetailDTO().getWorkLife().equals("")
						&& outputData.getMemberJobDetailDTO().getWorkLife().length() > 0) {
					ed_unit_entry_time.setText(outputData.getMemberJobDetailDTO().getWorkLife());
				}
				if (outputData.getMemberJobDetailDTO().getPost() != null && !outputData.getMemberJobDetailDTO().getPost().equals("")
						&& outputData.getMemberJobDetailDTO().getPost().length() > 0) {
					ed_unit_job.setText(outputData.getMemberJobDetailDTO().getPost());
				}
				if (outputData.getMemberJobDetailDTO().getPaydayTime() != null && !outputData.getMemberJobDetailDTO().getPaydayTime().equals("")
						&& outputData.getMemberJobDetailDTO().getPaydayTime().length() > 0) {
					ed_unit_pay.setText(outputData.getMemberJobDetailDTO().getPaydayTime());
				}
				if (outputData.getMemberJobDetailDTO().getCompanyTel() != null && !outputData.getMemberJobDetailDTO().getCompanyTel().equals("")
						&& outputData.getMemberJobDetailDTO().getCompanyTel().length() > 0) {
					ed_unit_phone.setText(outputData.getMemberJobDetailDTO().getCompanyTel());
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
	 * Copies the validated text values and the fixed flag, dtype and borrowId onto the shared
	 * inputData, whose spinner codes are already set, and posts it to toAuthWorkInfo.
	 */
	private class WorkInfoSaveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... arg0) {
			String method = "toAuthWorkInfo";
			inputData.setBorrowTypeFlag("1");
			inputData.setDtype("xxl_day");
			inputData.setBorrowId(borrowId);
			// These indices follow the argument order of the execute call in onClick.
			inputData.setCompanyName(arg0[0]);
			inputData.setCompanyAddr(arg0[1]);
			inputData.setWorkLife(arg0[2]);
			inputData.setPost(arg0[3]);
			inputData.setPaydayTime(arg0[4]);
			inputData.setCompanyTel(arg0[5]);
			inputData.setContactName1(arg0[6]);
			inputData.setContactPhone1(arg0[7]);
			inputData.setContactName2(arg0[8]);
			inputData.setContactPhone2(arg0[9]);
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
				return;
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// On success the same borrowId, type flag and dtype are passed on. finish
					// means Back will not return to this form.
					if ("0".equals(flag)) {
						MToast.makeShortToast("提交成功");
						Intent intent = new Intent(VerifiedUnitXXLActivity.this, UseMaterialSubmitActivity.class);
						intent.putExtra("borrowId", borrowId);
						intent.putExtra("borrowTypeFlag", "1");
						intent.putExtra("dtype", "xxl_day");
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

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();

		}
	}

	/**
	 * Loads the cities of the province in provinceCode. Unlike the other tasks, it shows no wait
	 * dialog.
	 */
	private class GetCityInfoTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			ToCityintputData cityinputData = new ToCityintputData();
			String method = "getCityList";
			// Reads the field when the background work runs, which may be later than the selection
			// that started the task.
			cityinputData.setDicPcode(provinceCode);
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, cityinputData);
		}

		@Override
		protected void onPostExecute(String result) {
			// Starts as a fresh object and is replaced only when retCode is "0" and data is
			// present.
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
					LogUtil.e("借款", e.getMessage());
					MToast.makeShortToast(failMsg);
				}
				if (toCityoutputData != null) {
					// Rebuilds the city spinner with flag 10, so city selections write cityCode.
					// The saved city is then preselected when the loaded data has one.
					getSpinnerItem_3(sp_hj_city, toCityoutputData.getCityList(), 10);
					if (outputData.getCityCode() != null) {
						// 市
						String cityPosition_str = outputData.getCityCode();
						cityPosition_str = cityPosition_str.trim();
						int cityPosition = StringUtil.getSampleCode(cityPosition_str, toCityoutputData.getCityList());
						try {
							// Applies the position only when it is inside the new city list, so an
							// out-of-range result leaves the spinner's default selection.
							if (cityPosition < toCityoutputData.getCityList().size())
								sp_hj_city.setSelection(cityPosition);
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
