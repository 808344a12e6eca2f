/*
 * Collects a student borrower's school, living-cost, income and emergency-contact details,
 * prefills them from the server, and submits them back. On creation it reads the loan type,
 * province list and borrow id from the launching intent, then QHBUintInfoTask fetches saved data
 * into outputData, and FillData builds the spinners and fills the text fields from it. Each
 * spinner's selection listener writes its chosen code into the shared inputData, and choosing a
 * province starts GetCityInfoTask, which rebuilds the city spinner. The next button validates the
 * fields and inputData, then WorkInfoSaveTask posts everything and, on success, opens the
 * material-submission screen.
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

//单位认证-学生
public class VerifiedUnitStudentctivity extends BaseActivity implements View.OnClickListener {

	private WaitDialog mWaitDialog;// 认证请求等待框
	private EditText ed_please_fill_school_name;// 学校名称
	private EditText ed_please_fill_school_address;// 学校地址
	private EditText ed_please_fill_school_specialty;// 所在专业
	private EditText ed_please_fill_school_college;// 所在学院
	private EditText ed_please_fill_school_dormitoryno;// 宿舍号
	private EditText ed_link_name;// 第一联系人 姓名
	private EditText ed_link_name_2;// 第2联系人 姓名
	private EditText ed_link_company;// 第一联系人 联系方式
	private EditText relative_phone_2;// 第2联系人 联系方式
	private Spinner sp_life_cost;// 月生活费
	private Spinner sp_get_hz;// 领取频率
	private Spinner sp_other_income_comefrom;// 其他收入
	private Spinner sp_relation;// 第一联系人 关系
	private Spinner sp_relation_2;// 第2联系人 关系
	/**
	 * Compared as the strings "3", "6" and "7"; it picks the borrowTypeFlag/dtype pair sent in
	 * both requests, hides the living-cost row, and makes salary required only for "6".
	 */
	private String loantype;// 借款标的类型
	private Spinner sp_hj_area;// 就读省
	private Spinner sp_hj_city;// 就读城市
	/**
	 * Arrives through the intent extra "key". When it is null or empty, FillData never builds the
	 * province spinner.
	 */
	ArrayList<DictionaryListItem> ProvinceList;// 省
	/**
	 * Index into the province spinner. Position 0 counts as "no province", which clears the city
	 * code in the flag-5 listener and builds an empty city spinner in FillData.
	 */
	private int provincePosition = 0;
	/**
	 * Set by the flag-5 listener before GetCityInfoTask starts, because that task reads this field
	 * on its background thread.
	 */
	private String provinceCode = "";
	/**
	 * Shared save request. Spinner listeners fill its code fields as selections happen, onClick
	 * validates those codes, and WorkInfoSaveTask adds the text values and posts it.
	 */
	SaveWorkInfo inputData = new SaveWorkInfo();

	/**
	 * Stays null until QHBUintInfoTask receives retCode "0" with a data object; FillData runs only
	 * when it is non-null.
	 */
	private UnitExtra outputData;
	private String borrowId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mContext must be set before the tasks finish, because their onPostExecute reads error
		// strings through it.
		mContext = this.getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("单位认证");
		initView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_unit_qhb_verified;
	}

	private void initView() {
		// The launching intent must carry extras with loantype, since loantype is dereferenced
		// below without a null check.
		Bundle bundleObject = getIntent().getExtras();
		loantype = bundleObject.getString("loantype");
		ProvinceList = (ArrayList<DictionaryListItem>) bundleObject.getSerializable("key");
		borrowId = bundleObject.getString("borrowId");
		this.findViewById(R.id.info_input_next).setOnClickListener(this);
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
		// Hides the living-cost row for type "3" and for any type string ending in "7".
		if (loantype.equals("3") || loantype.endsWith("7")) {// 隐藏月生活费
			findViewById(R.id.ll_life_cost).setVisibility(View.GONE);
			findViewById(R.id.view_life_cost).setVisibility(View.GONE);
		}
		// Started after every view is bound, because FillData writes into these fields when the
		// response arrives.
		new QHBUintInfoTask().execute(); // 获取单位信息
	}

	// 获取返回的数据赋值
	private void FillData() {

		// 月生活费
		getSpinnerItem(sp_life_cost, outputData.getSalaryList(), 0);
		// The flag passed to each getSpinnerItem call (0 here, 1 to 4 below) selects which
		// inputData field that spinner's listener writes. A saved value is preselected only when
		// present, using the index StringUtil returns for it in the same list.
		if (outputData.getMemberJobDetailDTO() != null && outputData.getMemberJobDetailDTO().getSalary() != null) {
			int Salaryposition = StringUtil.getSampleCode_UnitItem_dictionaryName(outputData.getMemberJobDetailDTO()
					.getSalary(), outputData.getSalaryList());
			sp_life_cost.setSelection(Salaryposition);
		}
		// 领取频率
		getSpinnerItem_2(sp_get_hz, outputData.getReceiveFrequencyList(), 1);
		if (outputData.getMemberJobDetailDTO() != null
				&& outputData.getMemberJobDetailDTO().getReceiveFrequency() != null) {
			int ReceiveFrequencyposition = StringUtil.getSampleCode_UnitItem_name(outputData.getMemberJobDetailDTO()
					.getReceiveFrequency(), outputData.getReceiveFrequencyList());
			sp_get_hz.setSelection(ReceiveFrequencyposition);
		}
		// 其他收入
		getSpinnerItem_2(sp_other_income_comefrom, outputData.getOtherRevenueStreamList(), 2);
		if (outputData.getMemberJobDetailDTO() != null
				&& outputData.getMemberJobDetailDTO().getOtherRevenueStream() != null) {
			int OtherRevenueStreamposition = StringUtil.getSampleCode_UnitItem_name(outputData.getMemberJobDetailDTO()
					.getOtherRevenueStream(), outputData.getOtherRevenueStreamList());
			sp_other_income_comefrom.setSelection(OtherRevenueStreamposition);
		}
		// 第1联系人关系
		getSpinnerItem_2(sp_relation, outputData.getContactRelation1List(), 3);
		if (outputData.getMemberContacts1DTO() != null
				&& outputData.getMemberContacts1DTO().getContactRelation() != null) {
			int ContactRelation1position = StringUtil.getSampleCode_UnitItem_name(outputData
					.getMemberContacts1DTO().getContactRelation(), outputData.getContactRelation1List());
			sp_relation.setSelection(ContactRelation1position);
		}
		// 第2联系人关系
		getSpinnerItem_2(sp_relation_2, outputData.getContactRelation2List(), 4);
		if (outputData.getMemberContacts2DTO() != null
				&& outputData.getMemberContacts2DTO().getContactRelation() != null) {
			int ContactRelation1position_2 = StringUtil.getSampleCode_UnitItem_name(outputData.getMemberContacts2DTO()
					.getContactRelation(), outputData.getContactRelation2List());
			sp_relation_2.setSelection(ContactRelation1position_2);
		}
		// 就读地
		if (ProvinceList != null && ProvinceList.size() > 0) { // 省列表
			getSpinnerItem_3(sp_hj_area, ProvinceList, 5);
			sp_hj_area.setSelection(provincePosition); // 默认省
		}

		// If getProvinceCode() is null, trim() throws, the empty catch swallows it, and
		// provincePosition keeps its previous value.
		try {
			String provincePosition_str = outputData.getProvinceCode(); // 省
			provincePosition_str = provincePosition_str.trim();
			provincePosition = StringUtil.getSampleCode(provincePosition_str, ProvinceList); // 获取所在省位于列表里的位置
		} catch (Exception e) {

		}
		// Selecting a non-zero province fires the flag-5 listener, which starts GetCityInfoTask to
		// load and build the city spinner.
		sp_hj_area.setSelection(provincePosition);
		// With no province, the city spinner is built from an empty list, so it shows only what
		// StringUtil.SetPlaseChoose_2 puts into that list.
		if (provincePosition == 0) {
			getSpinnerItem_3(sp_hj_city, new ArrayList<DictionaryListItem>(), 6);
		}
		// 第1联系人信息
		if (outputData.getMemberContacts1DTO() != null) {
			// Each text field is overwritten only when the saved value is non-empty, so blank
			// server values leave the layout's text unchanged.
			if (outputData.getMemberContacts1DTO().getContactName() != null
					&& !outputData.getMemberContacts1DTO().getContactName().equals("")
					&& outputData.getMemberContacts1DTO().getContactName().length() > 0) {
				ed_link_name.setText(outputData.getMemberContacts1DTO().getContactName());
			}
			if (outputData.getMemberContacts1DTO().getContactPhone() != null
					&& !outputData.getMemberContacts1DTO().getContactPhone().equals("")
					&& outputData.getMemberContacts1DTO().getContactPhone().length() > 0) {
				ed_link_company.setText(outputData.getMemberContacts1DTO().getContactPhone());
			}
		}
		// 第2联系人信息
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
		// 学校名称 地址 专业 学院 宿舍号
		if (outputData.getMemberJobDetailDTO() != null) {
			// School data travels in the job-detail fields: companyAddr holds the address,
			// companyName the school name, rwdClass the college and roomNumber the dormitory
			// number, matching how WorkInfoSaveTask stores them.
			if (outputData.getMemberJobDetailDTO().getCompanyAddr() != null
					&& !outputData.getMemberJobDetailDTO().getCompanyAddr().equals("")
					&& outputData.getMemberJobDetailDTO().getCompanyAddr().length() > 0) {
				ed_please_fill_school_address.setText(outputData.getMemberJobDetailDTO().getCompanyAddr());
			}

			if (outputData.getMemberJobDetailDTO().getCompanyName() != null
					&& !outputData.getMemberJobDetailDTO().getCompanyName().equals("")
					&& outputData.getMemberJobDetailDTO().getCompanyName().length() > 0) {
				ed_please_fill_school_name.setText(outputData.getMemberJobDetailDTO().getCompanyName());
			}

			if (outputData.getMemberJobDetailDTO().getMajor() != null
					&& !outputData.getMemberJobDetailDTO().getMajor().equals("")
					&& outputData.getMemberJobDetailDTO().getMajor().length() > 0) {
				ed_please_fill_school_specialty.setText(outputData.getMemberJobDetailDTO().getMajor());
			}

			if (outputData.getMemberJobDetailDTO().getRwdClass() != null
					&& !outputData.getMemberJobDetailDTO().getRwdClass().equals("")
					&& outputData.getMemberJobDetailDTO().getRwdClass().length() > 0) {
				ed_please_fill_school_college.setText(outputData.getMemberJobDetailDTO().getRwdClass());
			}

			if (outputData.getMemberJobDetailDTO().getRoomNumber() != null
					&& !outputData.getMemberJobDetailDTO().getRoomNumber().equals("")
					&& outputData.getMemberJobDetailDTO().getRoomNumber().length() > 0) {
				ed_please_fill_school_dormitoryno.setText(outputData.getMemberJobDetailDTO().getRoomNumber());
			}
		}
	}

	@Override
	protected String getTAG() {
		return VerifiedUnitStudentctivity.class.getSimpleName();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The checks run in order and stop at the first failure with a single toast. On success
		// the nine strings go to WorkInfoSaveTask in the order it reads arg0[0] to arg0[8], so the
		// two sides must change together.
		case R.id.info_input_next:

			// 保存请求操作
			if ((StringUtil.isEdNull(ed_please_fill_school_name))) {
				MToast.makeShortToast("学校名称不能为空");
			} else if ((StringUtil.isEdNull(ed_please_fill_school_address))) {
				MToast.makeShortToast("学校地址不能为空");
			} else if ((StringUtil.isEdNull(ed_please_fill_school_specialty))) {
				MToast.makeShortToast("所在专业不能为空");
			} else if ((StringUtil.isEdNull(ed_please_fill_school_college))) {
				MToast.makeShortToast("所在学院不能为空");
			} else if ((StringUtil.isEdNull(ed_please_fill_school_dormitoryno))) {
				MToast.makeShortToast("宿舍号不能为空");
			} else if (inputData.getProvinceCode().equals("") || inputData.getCityCode().equals("")) {
				MToast.makeShortToast("请选择就读城市");
			} else if (loantype.equals("6") && inputData.getSalary().equals("")) {
				MToast.makeShortToast("请选择月生活费");
			} else if (inputData.getReceiveFrequency().equals("")) {
				MToast.makeShortToast("请选择领取频率");
			} else if (inputData.getOtherRevenueStream().equals("")) {
				MToast.makeShortToast("请选择其他收入");
			} else if ((StringUtil.isEdNull(ed_link_name))) {
				MToast.makeShortToast("联系人姓名不能为空");
			} else if (inputData.getContactRelation1().equals("")) {
				MToast.makeShortToast("请选择于直系联系人之间的关系");
			} else if ((StringUtil.isEdNull(ed_link_company))) {
				MToast.makeShortToast("联系方式不能为空");
			} else if (!StringUtil.isPhone(ed_link_company.getText().toString())) {
				MToast.makeShortToast("联系方式格式错误");
			} else if (relative_phone_2.getText().toString().trim().length() > 0
					&& !StringUtil.isPhone(relative_phone_2.getText().toString())) {
				MToast.makeShortToast("联系方式格式错误");
			} else {
				// 提交请求
				new WorkInfoSaveTask().execute(ed_please_fill_school_name.getText().toString(),
						ed_please_fill_school_address.getText().toString(), ed_please_fill_school_specialty.getText()
								.toString(), ed_please_fill_school_college.getText().toString(),
						ed_please_fill_school_dormitoryno.getText().toString(), ed_link_name.getText().toString(),
						ed_link_name_2.getText().toString(), ed_link_company.getText().toString(),
						relative_phone_2.getText().toString());
			}
			break;
		default:
			// Clicks on other views fall through to BaseActivity's handler.
			super.onClick(v);
			break;
		}
	}

	@Override
	public void showDialog() {
		// A new dialog is created on each call, and dismissDialog only reaches the one created
		// most recently.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		// The null check allows dismissDialog to run before any dialog was shown.
		if ((null != mWaitDialog) && (mWaitDialog.isDialogShowing())) {
			mWaitDialog.dismiss();
		}
	}

	// 获取单位认证信息的请求任务
	private class QHBUintInfoTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {

			// This local GetAuthWorkInfo shadows the activity's SaveWorkInfo field; the fetch
			// request carries only the borrow id and the type flags.
			GetAuthWorkInfo inputData = new GetAuthWorkInfo();
			inputData.setBorrowId(borrowId);
			// The loan-type mapping is repeated in WorkInfoSaveTask and in its success branch. For
			// a type outside "3", "6" and "7", no flag or dtype is set.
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
			default:
				break;
			}
			String method = "getAuthWorkInfo";
			// Runs off the UI thread. A null return is treated in onPostExecute as a network
			// failure.
			String urlStr = HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);

			return urlStr;
		}

		@Override
		protected void onCancelled() {
			// Cancelling the task still closes the wait dialog opened in onPreExecute.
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
					// optString yields "" when retCode is missing, so neither branch runs and no
					// toast appears.
					String flag = json.optString("retCode");

					ObjectMapper mapper = StringUtil.GetObjectMapper();

					if ("0".equals(flag)) {
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							// Maps the data object into UnitExtra with the ObjectMapper supplied
							// by StringUtil.
							outputData = mapper.readValue(data.toString(), UnitExtra.class);
						}
					} else if ("1".equals(flag)) {
						String retMsg = json.optString("retMsg");
						// retCode "1" shows the server's own retMsg to the user.
						MToast.makeShortToast(retMsg);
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
				// Runs after the try, so any outputData set earlier is still used to fill the form
				// even when a later step threw.
				if (outputData != null) {
					FillData();
				}
			}
		}
	}

	/**
	 * Builds parallel label and code arrays from the list returned by StringUtil.SetPlaseChoose_4,
	 * so spinner position i maps to spinnerID[i]. For example, a returned list of three items
	 * gives three labels and three codes, and position 2 yields the third code.
	 */
	private void getSpinnerItem(Spinner spinner, ArrayList<UnitItem_dictionaryName> data, int flag) {
		data = StringUtil.SetPlaseChoose_4(data);
		int len = data.size();
		String spinnerItem[] = new String[len];
		String[] spinnerID = new String[len];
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
	 * Same as getSpinnerItem but for DictionaryListItem lists, used for provinces and cities, with
	 * StringUtil.SetPlaseChoose_2 shaping the list.
	 */
	private void getSpinnerItem_3(Spinner spinner, ArrayList<DictionaryListItem> data, int flag) {
		data = StringUtil.SetPlaseChoose_2(data);
		int len = data.size();
		String spinnerItem[] = new String[len];
		String[] spinnerID = new String[len];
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
	 * Variant for UnitItem_name lists: labels come from getName() and the list is shaped by
	 * StringUtil.SetPlaseChoose_5.
	 */
	private void getSpinnerItem_2(Spinner spinner, ArrayList<UnitItem_name> data, int flag) {
		data = StringUtil.SetPlaseChoose_5(data);
		int len = data.size();
		String spinnerItem[] = new String[len];
		String[] spinnerID = new String[len];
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
	 * The final spinnerID array and flag are captured by the listener, so each spinner keeps
	 * writing the code chosen at build time into one fixed inputData field.
	 */
	private void setSpinner(Spinner sp, String[] items, final String[] spinnerID, final int flag) {
		// 第一步：声明一个适配器，将分类的数据绑定到适配器上
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_show_title, items);
		// 第二步：为适配器设置下拉列表下拉时的菜单样式
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
		// 第三步：将适配器添加到下拉列表上
		sp.setAdapter(spinnerAdapter);
		// 第四步：添加监听器，为下拉列表设置事件的响应
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

				// The code is looked up by position, so items and spinnerID must have the same
				// length and order.
				final String itemStr = spinnerID[position];
				if (flag == 0) {// 月生活费
					inputData.setSalary(itemStr);
				} else if (flag == 1) {// 领取频率
					inputData.setReceiveFrequency(itemStr);
				} else if (flag == 2) {// 其他收入
					inputData.setOtherRevenueStream(itemStr);
				} else if (flag == 3) {// 第1项关系
					inputData.setContactRelation1(itemStr);
				} else if (flag == 4) {// 第2项关系
					inputData.setContactRelation2(itemStr);
				} else if (flag == 5) {// 就读省
					// provinceCode is set before the task starts, because GetCityInfoTask reads it
					// in doInBackground.
					provinceCode = itemStr;
					inputData.setProvinceCode(itemStr);
					// A non-zero province fetches its cities; position 0 instead clears the city
					// code so the city check in onClick fails.
					if (position != 0) {
						new GetCityInfoTask().execute();
					} else {
						inputData.setCityCode("");
					}

				} else if (flag == 6) {// 所在就读城市代码
					// City selections come from the spinner rebuilt by GetCityInfoTask or by
					// FillData.
					inputData.setCityCode(itemStr);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Loads the cities of provinceCode and rebuilds the city spinner. Unlike the other tasks, it
	 * shows no wait dialog.
	 */
	private class GetCityInfoTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "请稍后再试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			ToCityintputData cityinputData = new ToCityintputData();
			String method = "getCityList";
			// Reads the field at run time, so it uses whatever province was set just before
			// execute().
			cityinputData.setDicPcode(provinceCode);
			String urlStr = HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					cityinputData);
			return urlStr;
		}

		@Override
		protected void onPostExecute(String result) {
			// Starts as an empty object, so after an error code or a parse failure the city
			// spinner is still rebuilt from whatever that object's getCityList() returns.
			ToCityoutputData toCityoutputData = new ToCityoutputData();
			super.onPostExecute(result);
			if (result == null) {
				MToast.makeShortToast("请稍后再试");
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
					// Rebuilding the city spinner sets a new flag-6 listener, which writes the
					// selected city code into inputData.
					getSpinnerItem_3(sp_hj_city, toCityoutputData.getCityList(), 6);
					// 所在就读城市
					String cityPosition_str = outputData.getCityCode(); // 就读市
					if (cityPosition_str != null) {
						cityPosition_str = cityPosition_str.trim();
						int cityPosition = StringUtil.getSampleCode(cityPosition_str, toCityoutputData.getCityList()); // 获取所在市位于列表里的位置
						try {
							// Applies the index only when it is less than the city list's size;
							// any exception thrown here is caught and logged.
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
	}

	// 提交保存 信息异步请求
	private class WorkInfoSaveTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {

			String method = "toAuthWorkInfo";
			// Fills the shared inputData field, which already holds the spinner codes recorded by
			// the listeners.
			inputData.setBorrowId(borrowId);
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
			default:
				break;
			}
			// The indices follow the order of the execute() arguments in onClick: school name,
			// address, major, college, dormitory, then both contact names and both phones.
			inputData.setCompanyName(arg0[0]);
			inputData.setCompanyAddr(arg0[1]);
			inputData.setMajor(arg0[2]);
			inputData.setRwdClass(arg0[3]);
			inputData.setRoomNumber(arg0[4]);
			inputData.setContactName1(arg0[5]);
			inputData.setContactName2(arg0[6]);
			inputData.setContactPhone1(arg0[7]);
			inputData.setContactPhone2(arg0[8]);
			// The post runs on the background thread; a null result is reported as a network
			// failure in onPostExecute.
			String urlStr = HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);

			return urlStr;
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed before the result is inspected, so it closes on every
			// outcome.
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");

					// On success the next screen receives the same borrow id and the same
					// flag/dtype pair chosen for the request.
					if ("0".equals(flag)) {
						MToast.makeShortToast("提交成功");
						Intent intent = new Intent(VerifiedUnitStudentctivity.this, UseMaterialSubmitActivity.class);
						intent.putExtra("borrowId", borrowId);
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
						default:
							break;
						}
						// finish() before startActivity removes this form from the back stack; the
						// activity can still launch the intent during the same call.
						finish();
						startActivity(intent);
					} else if ("1".equals(flag)) {
						String retMsg = json.optString("retMsg");
						MToast.makeShortToast(retMsg);
					}
				} catch (JSONException e) {
					MToast.makeShortToast("请重试");
				}
			}
		}
	}
}
