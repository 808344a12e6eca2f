/*
 * Collects a borrower's personal details for a loan application, with answers filled in from the
 * server. When the screen opens, initView reads the loan type, borrow ID and student flag from the
 * intent, binds the views and hides rows by loan type. It then starts GetAuthUserInfoTask, which
 * loads the option lists and saved answers and fills the spinners and radio groups. Every listener
 * writes the user's choice into the one shared request object, authUserInfoInoutData, and choosing
 * a province starts GetCityInfoTask to reload the city spinner. The next-step button validates the
 * form, adds the text fields and posts the request through ToAuthUserInfoTask, which opens the
 * next screen when the save succeeds.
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
import android.widget.TextView;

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

public class GKXCertificationActivity extends BaseActivity {
	/**
	 * Loan type code from the intent. Values "3", "6" and "7" decide which rows are shown and
	 * which Dtype/BorrowTypeFlag pair is sent; any other value leaves both flags unset.
	 */
	private String loantype;
	private String borrowID;
	/**
	 * "1" relabels the education row and changes its error message; "2" sends the user to the
	 * student screen after a successful save.
	 */
	private String isstudnet;//判断是否是在读学生
	private RadioGroup xingbie, without_house, without_houseloan, without_car, without_carloan;// 性别、房产、房贷、车产、车贷
	private EditText weixin, address, living_phone, e_mail, ed_xydzed;
	private Spinner top_education, credit_card_num, living_status;
	private Spinner sp_hj_area, sp_hj_city;// 户籍所在地(省,市)
	/**
	 * Parent code sent with the city request; set by the province spinner and by the prefill.
	 */
	private String provinceCode = "";// 省份编码
	private WaitDialog mWaitDialog;
	// 居住情况
	private String dwelingCondtion;
	/**
	 * Position of the saved city in the reloaded city list. It stays 0 unless GetCityInfoTask
	 * finds a saved city code, and it is passed to the next screen.
	 */
	private int cityPosition;
	/**
	 * Position of the saved province code in the province list, found during the prefill and
	 * passed to the next screen.
	 */
	private int provincePosition;
	/**
	 * The one request object shared by every listener and by VerificationForm and
	 * ToAuthUserInfoTask. Choices persist in it across failed submits because it is never
	 * recreated.
	 */
	private ToAuthUserInfoInputData authUserInfoInoutData = new ToAuthUserInfoInputData();
	/**
	 * Response from GetAuthUserInfoTask. It is null until that task parses data, and the gender
	 * listener, the city task and the save task all read it.
	 */
	private GetAuthUserInfoOutputData outputData;
	/**
	 * Set only when a save returns retCode "0" together with a data object.
	 */
	private ToAuthUserInfoOutputData authUserInfoOutputData;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_personal_gkx;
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

	@SuppressWarnings("static-access")
	private void initView() {
		// The intent must carry loantype and isstudnet, because later lines call equals on them
		// directly.
		loantype = getIntent().getStringExtra("loantype");
		borrowID = getIntent().getStringExtra("borrowID");
		isstudnet = getIntent().getStringExtra("isstudnet");
		TextView tv_gkx_showxl = (TextView) findViewById(R.id.tv_gkx_showxl);
		ed_xydzed = (EditText) findViewById(R.id.ed_xydzed);
		e_mail = (EditText) findViewById(R.id.e_mail);
		weixin = (EditText) findViewById(R.id.weixin);
		xingbie = (RadioGroup) findViewById(R.id.xingbie);
		xingbie.setOnCheckedChangeListener(xingbieListener);
		top_education = (Spinner) findViewById(R.id.top_education);
		credit_card_num = (Spinner) findViewById(R.id.credit_card_num);
		address = (EditText) findViewById(R.id.address);
		living_status = (Spinner) findViewById(R.id.living_status);
		living_phone = (EditText) findViewById(R.id.living_phone);
		sp_hj_area = (Spinner) findViewById(R.id.sp_hj_area);
		sp_hj_city = (Spinner) findViewById(R.id.sp_hj_city);
		Button next_step = (Button) findViewById(R.id.next_step);
		next_step.setOnClickListener(nextStepClickListener);
		// 房产
		without_house = (RadioGroup) findViewById(R.id.without_house);
		without_houseloan = (RadioGroup) findViewById(R.id.without_mortgage);
		without_car = (RadioGroup) findViewById(R.id.without_car);
		without_carloan = (RadioGroup) findViewById(R.id.without_carloan);
		without_house.setOnCheckedChangeListener(without_houseListener);
		without_houseloan.setOnCheckedChangeListener(without_houseloanListener);
		without_car.setOnCheckedChangeListener(without_carListener);
		without_carloan.setOnCheckedChangeListener(without_carLoanListener);
		// For "7" this row is made visible, but the block at 115 hides it again, so it ends up
		// hidden for type 7.
		if(loantype.equals("6")){
			findViewById(R.id.view_zns).setVisibility(View.GONE);
		}else if(loantype.equals("7")){
			findViewById(R.id.view_zns).setVisibility(View.VISIBLE);
		}
		//判断当前状态是否在读
		if(isstudnet.equals("1")){
			tv_gkx_showxl.setText("最高学历");
		}
		// Types 3 and 7 hide the credit card, house, car and education rows and their dividers.
		// VerificationForm checks the degree and card count only for type 6, so these hidden rows
		// never block a submit.
		if(loantype.equals("3")||loantype.equals("7")){
			findViewById(R.id.ll_gkx_dc_number).setVisibility(View.GONE);
			findViewById(R.id.ll_gkx_dc_limit).setVisibility(View.GONE);
			findViewById(R.id.ll_whether_house).setVisibility(View.GONE);
			findViewById(R.id.ll_whether_houseloan).setVisibility(View.GONE);
			findViewById(R.id.ll_whether_car).setVisibility(View.GONE);
			findViewById(R.id.ll_whether_carloan).setVisibility(View.GONE);
			findViewById(R.id.ll_gkx_education).setVisibility(View.GONE);
			findViewById(R.id.view_highest_education).setVisibility(View.GONE);
			findViewById(R.id.view_gkx_dc_number).setVisibility(View.GONE);
			findViewById(R.id.view_hyzk).setVisibility(View.GONE);
			findViewById(R.id.view_zns).setVisibility(View.GONE);
			findViewById(R.id.view_whether_house).setVisibility(View.GONE);
			findViewById(R.id.view_whether_houseloan).setVisibility(View.GONE);
			findViewById(R.id.view_whether_car).setVisibility(View.GONE);
			findViewById(R.id.view_whether_carloan).setVisibility(View.GONE);
		}
		
		
		// Started last so that every view and listener exists before the response fills them. Its
		// check() and setSelection calls fire the listeners above.
		new GetAuthUserInfoTask().execute();
	}

	// 性别
	private RadioGroup.OnCheckedChangeListener xingbieListener = new RadioGroup.OnCheckedChangeListener() {// 声明一个一个监听器
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// If no button is checked, for example after clearCheck, index stays 0. The loop keeps
			// the last checked child and casts every child, so the group must hold only
			// RadioButtons.
			int index = 0;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton rbb = (RadioButton) group.getChildAt(i);
				if (rbb.isChecked()) {
					index = i;
				}
			}
			// The index of the checked button is used as a position in the server's gender list,
			// so the layout's button order must match that list. Nothing is recorded until
			// outputData is loaded; GetAuthUserInfoTask calls check() after that.
			if (outputData != null) {
				authUserInfoInoutData.setGender(outputData.getGenderList().get(index).getCode());
			}
		}
	};

	private RadioGroup.OnCheckedChangeListener without_houseListener = new RadioGroup.OnCheckedChangeListener() {// 声明一个一个监听器
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The index of the checked button becomes the stored code, so button 0 must mean "no"
			// and button 1 "yes". The prefill relies on this when it checks child 0 for "0".
			int index = 0;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton rbb = (RadioButton) group.getChildAt(i);
				if (rbb.isChecked()) {
					index = i;
				}
			}
			// Choosing "no house" disables and clears the house-loan buttons. The clearCheck fires
			// the house-loan listener with nothing checked, so its index stays 0 and hasHouseLoan
			// becomes "0". Example: tapping the first button sends hasHouse "0" and hasHouseLoan
			// "0".
			if (index == 0) {
				// 无房产
				without_houseloan.getChildAt(0).setClickable(false);
				without_houseloan.getChildAt(1).setClickable(false);
				without_houseloan.clearCheck();
			} else {
				without_houseloan.getChildAt(0).setClickable(true);
				without_houseloan.getChildAt(1).setClickable(true);
			}
			authUserInfoInoutData.setHasHouse(index + "");// 有无房产选择

		}
	};
	
	//有无房贷
	private RadioGroup.OnCheckedChangeListener without_houseloanListener = new RadioGroup.OnCheckedChangeListener() {// 声明一个一个监听器
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int index = 0;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton rbb = (RadioButton) group.getChildAt(i);
				if (rbb.isChecked()) {
					index = i;
				}
			}
			// Records "0" or "1". It is also reached with "0" whenever the house listener clears
			// this group.
			authUserInfoInoutData.setHasHouseLoan(index + "");// 有无房贷选择
		}
	};

	//车产
	private RadioGroup.OnCheckedChangeListener without_carListener = new RadioGroup.OnCheckedChangeListener() {// 声明一个一个监听器
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Same logic as the house listener. Index 0 ("no car") disables and clears the
			// car-loan group, which through its listener writes hasCarLoan "0".
			int index = 0;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton rbb = (RadioButton) group.getChildAt(i);
				if (rbb.isChecked()) {
					index = i;
				}
			}
			if (index == 0) {
				// 无车产
				without_carloan.getChildAt(0).setClickable(false);
				without_carloan.getChildAt(1).setClickable(false);
				without_carloan.clearCheck();
			} else {
				without_carloan.getChildAt(0).setClickable(true);
				without_carloan.getChildAt(1).setClickable(true);
			}
			authUserInfoInoutData.setHasCar(index + "");// 有无车产选择
		}
	};
	
	//车贷
	private RadioGroup.OnCheckedChangeListener without_carLoanListener = new RadioGroup.OnCheckedChangeListener() {// 声明一个一个监听器
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int index = 0;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton rbb = (RadioButton) group.getChildAt(i);
				if (rbb.isChecked()) {
					index = i;
				}
			}
			// Records "0" or "1" by button position, and "0" when the car listener clears the
			// group.
			authUserInfoInoutData.setHasCarLoan(index + "");// 有无车贷选择
		}
	};

	/**
	 * 设置Spinner adapter
	 * 
	 * @param spinner
	 * @param data
	 * @param flag
	 *            1 教育 2 信用卡张数 3 子女数量 4 居住情况 5 户籍省 6 户籍市 7 居住情况
	 */
	private void getSpinnerItem(Spinner spinner,
			ArrayList<DictionaryListItem> data, int flag) {

		// Display names and codes are kept in parallel arrays, so the row shown at position i
		// sends spinnerID[i]. The rows come from the list this call returns, not from data
		// directly.
		ArrayList<DictionaryListItem> list = StringUtil.SetPlaseChoose_2(data);
		int len = list.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];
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

	// 设置Spinner adapter
	private void getSpinnerDataItem(Spinner spinner,
			ArrayList<DataListItem> data, int flag) {

		// Works like getSpinnerItem but reads getName from DataListItem entries; it is used for
		// the credit card count list.
		ArrayList<DataListItem> list = StringUtil.SetPlaseChoose_3(data);
		int len = list.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];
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

	// 设置Spinner adapter
	private void getSpinnerItem_2(Spinner spinner,
			ArrayList<DictionaryListItem> data, int flag) {

		// Same body as getSpinnerItem; used for the province and city spinners.
		ArrayList<DictionaryListItem> list = StringUtil.SetPlaseChoose_2(data);
		int len = list.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];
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
	 * Binds the display labels to the spinner and routes each selection by flag to a setter on the
	 * shared request. Android also reports the first selection after the adapter is set, so the
	 * row at position 0 is written once during setup.
	 */
	private void setSpinner(Spinner sp, final String[] items, final String[] spinnerID, final int flag) {
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_show_title, items);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
		sp.setAdapter(spinnerAdapter);
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Position indexes both arrays, so items and spinnerID must have the same order.
				final String itemStr = spinnerID[position];

					if (1 == flag) {// 教育状况
					authUserInfoInoutData.setDegree(itemStr);
				} else if (2 == flag) {// 信用卡张数
					authUserInfoInoutData.setCreditNum(itemStr);
					//信用卡张数为0时清空并禁用额度输入
					if (items[position].equals("0")){
						ed_xydzed.setText("");
						ed_xydzed.setEnabled(false);
					}else {
						ed_xydzed.setEnabled(true);
					}
				} else if (3 == flag) {
					authUserInfoInoutData.setChildNum(itemStr);
				} else if (4 == flag) {
					authUserInfoInoutData.setDwelingCondtion(itemStr);
				} else if (5 == flag) {

					// provinceCode must be updated before GetCityInfoTask starts, because its
					// background work reads this field.
					provinceCode = itemStr;
					authUserInfoInoutData.setProvinceCode(itemStr);
					//选中请选择的时候给空
					if(position == 0){
						authUserInfoInoutData.setCityCode("");
						authUserInfoInoutData.setProvinceCode("");
						sp_hj_city.setSelection(0);
					}else{
						new GetCityInfoTask().execute();
					}
					
				} else if (6 == flag) {// 市
					authUserInfoInoutData.setCityCode(itemStr);
				} else if (7 == flag) {
					authUserInfoInoutData.setDwelingCondtion(itemStr);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

	}

	private View.OnClickListener nextStepClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			VerificationForm();
		}
	};

	// 下一步
	private void VerificationForm() {
		// Checks run in a fixed order and only the first failure is shown: email, then degree and
		// card count (type 6 only), then province and city, address, and the phone format.
		if (e_mail.getEditableText().toString().isEmpty()) {
			MToast.makeShortToast("邮箱不能为空");
		} else {
			if(loantype.equals("6")){
				if (authUserInfoInoutData.getDegree().equals("")) {
					if(isstudnet.equals("1")){
						MToast.makeShortToast("请选择最高学历");
					}else {
						MToast.makeShortToast("请选择在读学历");
					}
					return;
				} else if (authUserInfoInoutData.getCreditNum().equals("")) {
					MToast.makeShortToast("请选择信用卡张数");
					return;
				}
			}
			// The codes are empty after the province is reset to position 0, or when no city has
			// been recorded.
			if (authUserInfoInoutData.getProvinceCode().equals("") || authUserInfoInoutData.getCityCode().equals("")) {
				MToast.makeShortToast("请选择户籍地址");
				return;
			} else if (address.getEditableText().toString().isEmpty()) {
				MToast.makeShortToast("居住地址不能为空,不能为特殊字符");
			} else if (!living_phone.getEditableText().toString().isEmpty()&&!StringUtil.isPhone(living_phone.getEditableText().toString())) {
				MToast.makeShortToast("居住电话格式不正确");
			} else {
				if (authUserInfoInoutData.getProvinceCode() != null && !authUserInfoInoutData.getProvinceCode().equals("")) {
					if (authUserInfoInoutData.getCityCode() != null&& !authUserInfoInoutData.getCityCode().equals("")) {
						// Uses the same loan-type mapping as GetAuthUserInfoTask, so the save goes
						// to the same borrow type the data was loaded for.
						switch (loantype) {
						case "3":
							authUserInfoInoutData.setDtype("gkx_day");
							authUserInfoInoutData.setBorrowTypeFlag("gkx_month_xyd");
							break;
						case "6":
							authUserInfoInoutData.setDtype("wkx_day");
							authUserInfoInoutData.setBorrowTypeFlag("wkx_month_xyd");
							break;
						case "7":
							authUserInfoInoutData.setDtype("llg_day");
							authUserInfoInoutData.setBorrowTypeFlag("zero_interest_xyd");
							break;
						default:break;
						}
						// Text fields are copied only at submit time, while spinner and radio
						// choices were already written by their listeners.
						authUserInfoInoutData.setBorrowId(borrowID);
						authUserInfoInoutData.setEmail(e_mail.getEditableText().toString());
						authUserInfoInoutData.setSocialNum(weixin.getEditableText().toString());
						authUserInfoInoutData.setAddressPhone(living_phone.getEditableText().toString());
						authUserInfoInoutData.setCreditLine(ed_xydzed.getEditableText().toString());
						authUserInfoInoutData.setPresentAddress(address.getEditableText().toString());
						new ToAuthUserInfoTask().execute();

					} else {
						MToast.makeShortToast("户籍地址不能为空");
					}
				} else {
					MToast.makeShortToast("户籍地址不能为空");
				}
			}
		}
	}

	// 根据省查城市
	private class GetCityInfoTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "请稍后再试";

		@Override
		protected String doInBackground(String... param) {
			// Reads provinceCode when the task runs, which is the value the province spinner just
			// set.
			ToCityintputData cityinputData = new ToCityintputData();
			String method = "getCityList";
			cityinputData.setDicPcode(provinceCode);// 省ID
			String result = HttpUtil.getHttpConnectUtil().getPostWayResult(method, cityinputData);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Starts as an empty object, so the block at 472 still runs after a failed or non-zero
			// response, using whatever getCityList returns on an empty object.
			ToCityoutputData toCityoutputData = new ToCityoutputData();
			super.onPostExecute(result);
			if (null == result) {
				MToast.makeShortToast(failMsg);
				return;
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// A retCode of "0" marks success; only then is the data object mapped into the
					// city output.
					if ("0".equals(flag)) {
						// 处理逻辑

						ObjectMapper mapper = StringUtil.GetObjectMapper();
						final JSONObject data = json.optJSONObject("data");
						if (data != null) {
							toCityoutputData = mapper.readValue(data.toString(),ToCityoutputData.class);
						}
					} else {
						MToast.makeShortToast(failMsg);
					}
				} catch (Exception e) {
					LogUtil.e("借款", e.getMessage());
					MToast.makeShortToast(failMsg);
				}

				if (toCityoutputData != null) {
					getSpinnerItem_2(sp_hj_city, toCityoutputData.getCityList(),6);
					// The province spinner gets its listener only after GetAuthUserInfoTask has
					// set outputData, so outputData is not null when this task runs.
					if (outputData.getCityCode() != null) {
						String cityCode = outputData.getCityCode();
						// Restores the saved city after every city reload. The size check leaves
						// the current selection alone if the position is past the list.
						// setSelection fires the flag 6 listener, which records the city code.
						cityPosition = StringUtil.getSampleCode(cityCode,toCityoutputData.getCityList());
						try {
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

	// 获取个人信息认证信息
	private class GetAuthUserInfoTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "获取个人信息认证信息失败,请稍后再试";

		@Override
		protected String doInBackground(String... param) {
			GetAuthUserInfoInputData inputData = new GetAuthUserInfoInputData();
			// Identifies which borrow to load and, through the same loan-type mapping used on
			// save, which borrow type.
			inputData.setBorrowId(borrowID);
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
				default:break;
			}
			String method = "getAuthUserInfo";
			String result = HttpUtil.getHttpConnectUtil().getPostWayResult(
					method, inputData);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed first so it goes away on every outcome, including a null
			// result.
			dismissDialog();
			if (null == result) {
				MToast.makeShortToast(failMsg);
				return;
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						// 处理逻辑

						ObjectMapper mapper = StringUtil.GetObjectMapper();
						final JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData = mapper.readValue(data.toString(),GetAuthUserInfoOutputData.class);
						}
					} else {
						MToast.makeShortToast(failMsg);
					}
				} catch (Exception e) {
					// Parse errors are only logged here. If outputData is still null afterwards,
					// the toast at 646 reports the failure.
					LogUtil.e("借款", e.getMessage());
				}

				if (outputData != null) {
					// 邮箱
					if (!StringUtil.isEmpty(outputData.getMembersDTO())) {
						e_mail.setText(outputData.getMembersDTO().getEmail());
					} else {
						e_mail.setText("");
						e_mail.setEnabled(true);
					}
					// 获取userDetails
					if (!StringUtil.isEmpty(outputData.getMemberDetail())) {
						dwelingCondtion = outputData.getMemberDetail().getDwelingCondtion();
						// 微信
						weixin.setText(outputData.getMemberDetail().getSocialNum());
						// Any gender value other than "男", including null, checks the second
						// button. check() fires xingbieListener, which now sees outputData and
						// records the matching gender code.
						if ("男".equals(outputData.getMemberDetail().getGender())) {
							xingbie.check(xingbie.getChildAt(0).getId());
						} else {
							xingbie.check(xingbie.getChildAt(1).getId());

						}
						// Saved house value "0" checks the first button. Any other non-empty value
						// checks the second button and then restores the loan choice. A null or
						// empty value falls to the second button. Each check() fires the listener,
						// which writes hasHouse.
						if (outputData.getMemberDetail().getHasHouse() != null
								&& !outputData.getMemberDetail().getHasHouse().equals("")) {
							if (outputData.getMemberDetail().getHasHouse().equals("0")) {
								without_house.check(without_house.getChildAt(0).getId());
							} else {
								without_house.check(without_house.getChildAt(1).getId());
								if (outputData.getMemberDetail().getHasHouseLoan() != null
										&& !outputData.getMemberDetail().getHasHouseLoan().equals("")) {
									if (outputData.getMemberDetail().getHasHouseLoan().equals("0")) {
										without_houseloan.check(without_houseloan.getChildAt(0).getId());
									} else {
										without_houseloan.check(without_houseloan.getChildAt(1).getId());
									}
								}
							}
						} else {
							without_house.check(without_house.getChildAt(1).getId());
						}
						// 是否有车产
						if (outputData.getMemberDetail().getHasCar() != null
								&& !outputData.getMemberDetail().getHasCar().equals("")) {
							if (outputData.getMemberDetail().getHasCar().equals("0")) {
								without_car.check(without_car.getChildAt(0).getId());// 未购车
							} else {
								without_car.check(without_car.getChildAt(1).getId());// 购车
								if (outputData.getMemberDetail().getHasCarLoan() != null
										&& !outputData.getMemberDetail().getHasCarLoan().equals("")) {
									if (outputData.getMemberDetail().getHasCarLoan().equals("0")) {
										without_carloan.check(without_carloan.getChildAt(0).getId());
									} else {
										without_carloan.check(without_carloan.getChildAt(1).getId());
									}
								}
							}
						} else {
							without_car.check(without_car.getChildAt(1).getId());
						}
					} else {
						// With no saved detail, the first buttons are checked. For house and car
						// this means "no", which also disables and clears their loan groups.
						xingbie.check(xingbie.getChildAt(0).getId());// 男
						// 设置默认
						without_house.check(without_house.getChildAt(0).getId());
						without_car.check(without_car.getChildAt(0).getId());
					}
					// 教育
					ArrayList<DictionaryListItem> degrees = outputData.getDegreesList();
					// The adapter is set before the saved degree is looked up. setSelection then
					// fires the flag 1 listener, which writes the degree code.
					getSpinnerItem(top_education, degrees, 1);
					if (outputData.getGdegree() != null) {
						int DegreesDownPosition = StringUtil.getSampleCode(outputData.getGdegree(),degrees);
						top_education.setSelection(DegreesDownPosition);
					}
					// 信用卡张数
					ArrayList<DataListItem> creditNumList = outputData.getCreditNumList();
					getSpinnerDataItem(credit_card_num, creditNumList, 2);
					if (outputData.getMemberDetail() != null&& outputData.getMemberDetail().getCreditNum() != null) {
						// Moves the card count spinner to the saved count; the flag 2 listener
						// then records it and enables or disables the credit-line field.
						int CreditNumPosition = StringUtil.getSampleCode_DataListItem(outputData.getMemberDetail().getCreditNum(),outputData.getCreditNumList());
						credit_card_num.setSelection(CreditNumPosition);
					}
					// 户籍省
					if (outputData.getProvinceList() != null && outputData.getProvinceList().size() > 0) {
						// The province adapter is built only for a non-empty list, but the
						// selection at 632 is applied either way. A position above 0 fires the
						// flag 5 listener, which starts GetCityInfoTask to load cities and restore
						// the saved city.
						getSpinnerItem_2(sp_hj_area, outputData.getProvinceList(), 5);
					}
					provinceCode = outputData.getProvinceCode();
					provincePosition = StringUtil.getSampleCode(provinceCode,outputData.getProvinceList());
					sp_hj_area.setSelection(provincePosition);

					// 户籍市
					if (outputData.getCityList() != null && outputData.getCityList().size() > 0) {
						// Fills the city spinner from this response right away. GetCityInfoTask
						// may replace it once the province selection is reported.
						getSpinnerItem_2(sp_hj_city, outputData.getCityList(),6);
					}

					if (outputData.getMemberDetail() != null) {
						// Text fields are filled last. setText on ed_xydzed keeps the saved value
						// even if the card count listener later disables the field.
						address.setText(outputData.getMemberDetail().getPresentAddress());
						living_phone.setText(outputData.getMemberDetail().getAddressPhone());
						ed_xydzed.setText(outputData.getMemberDetail().getCreditLine());
					}

				} else {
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

	//个人信息认证
	private class ToAuthUserInfoTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "保存个人信息认证信息失败,请稍后再试";

		@Override
		protected String doInBackground(String... param) {
			// Posts the shared request exactly as VerificationForm left it.
			String method = "toAuthUserInfo";
			String result = HttpUtil.getHttpConnectUtil().getPostWayResult(method, authUserInfoInoutData);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (null == result) {
				MToast.makeShortToast(failMsg);
				return;
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						// 处理逻辑

						ObjectMapper mapper = StringUtil.GetObjectMapper();
						final JSONObject data = json.optJSONObject("data");
						if (data != null) {
							authUserInfoOutputData = mapper.readValue(data.toString(),ToAuthUserInfoOutputData.class);
						}
						// Success needs retCode "0" and a parsed data object; anything else shows
						// failMsg.
						if (authUserInfoOutputData != null) {
							MToast.makeShortToast("保存信息成功");
							//在读学生
							if(isstudnet.equals("2")){
								Intent intent = new Intent(getActivity(),VerifiedUnitStudentctivity.class);
								Bundle budle = new Bundle();
								budle.putSerializable("key", outputData.getProvinceList());
								budle.putString("borrowId", borrowID);
								budle.putString("loantype", loantype);
								switch (loantype) {
									case "3":
										budle.putString("Dtype", "gkx_day");
										budle.putString("BorrowTypeFlag", "gkx_month_xyd");
										break;
									case "6":
										budle.putString("Dtype", "wkx_day");
										budle.putString("BorrowTypeFlag", "wkx_month_xyd");
										break;
									case "7":
										budle.putString("Dtype", "llg_day");
										budle.putString("BorrowTypeFlag","zero_interest_xyd");
										break;
									default:break;
								}
								// These are the positions of the saved codes found during the
								// prefill, not the user's current spinner choices.
								budle.putInt("cityPosition", cityPosition);
								budle.putInt("provincePosition", provincePosition);
								intent.putExtras(budle);
								startActivity(intent);
							}else {
								Intent intent = new Intent(getActivity(),VerifiedUnitGKXActivity.class);
								Bundle budle = new Bundle();
								budle.putSerializable("key", outputData.getProvinceList());
								budle.putString("borrowId", borrowID);
								budle.putString("loantype", loantype);
								budle.putInt("cityPosition", cityPosition);
								budle.putInt("provincePosition", provincePosition);
								intent.putExtras(budle);
								startActivity(intent);
							}
							// Closes this screen after starting the next one, so Back does not
							// return to the finished form.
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
	
	@Override
	protected String getTAG() {
		return GKXCertificationActivity.class.getSimpleName();
	}

	@Override
	public void showDialog() {
		// A new dialog is created on every call, so dismissDialog closes only the latest one. Both
		// load and save tasks show it before they start and close it when they finish; the city
		// task shows none.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {

		// Safe to call when no dialog was ever shown, because of the null check.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}
}
