/*
 * Shows a personal-information form for a loan identified by the borrowID intent extra, loads its
 * choices and saved answers from the server, and submits the filled form. onCreate calls initView,
 * which binds the views and listeners and then starts GetAuthUserInfoTask. That task stores the
 * reply in outputData and fills the spinners, text fields and radio groups from it. Spinner and
 * radio listeners write codes into the shared authUserInfoInoutData as the user picks, and picking
 * a province starts GetCityInfoTask to refill the city spinner. The next button runs
 * VerificationForm, which copies the text fields into authUserInfoInoutData and starts
 * ToAuthUserInfoTask; on a successful reply it opens VerifiedUnitJSDActivity and finishes.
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
import android.widget.LinearLayout;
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

/**
 * The three AsyncTask inner classes read and write this activity's fields directly. Their
 * onPostExecute methods run on the UI thread, against the same state the listeners change.
 */
public class JSDCertificationActivity extends BaseActivity {

	/**
	 * Holds only the dialog made by the latest showDialog call, so dismissDialog can close only
	 * that one.
	 */
	private WaitDialog mWaitDialog;

	/**
	 * Read from the "borrowID" intent extra in initView. It is sent as the borrow id both when
	 * loading and when submitting, and is passed on to the next screen.
	 */
	private String borrowID; // 大借款id
	// 性别
	private RadioGroup xingbie;
	// 是否有房
	private RadioGroup without_house;
	// 是否有车
	private RadioGroup without_car;
	// 婚姻状况
	private RadioGroup marital_status;

	private Spinner top_education;// 最高学历
	private EditText address;	// 现居住地址
	private EditText living_phone; // 居住电话
	private Spinner sp_hj_area; // 户籍地址(省)
	private Spinner sp_hj_city; // 户籍地址(市)
	/**
	 * Parsed reply of GetAuthUserInfoTask, null until that task parses a data object. The gender
	 * and marital listeners index into its lists, and GetCityInfoTask reads its saved city code.
	 */
	private GetAuthUserInfoOutputData outputData;
	private Spinner collateral_type; //抵押物类型
	
	private EditText ed_ssdemail;//邮箱
	private EditText property_owner; //抵押物产权人
    private EditText ed_warrants_no; //抵押物产权证号
	
	private EditText ed_family_equity_people; //家庭资产（房产）产权人
	private EditText ed_family_equity_address; //家庭资产（房产）房产地址
	private Spinner Sp_equity_state; //抵押物权益状态（房产状态）
	private Spinner sp_other_house_count; //家庭拥有其他房产套数
	private Spinner sp_car_brand; //家庭拥有其他车辆辆数
	private Spinner car_quity_stateList; //家庭车辆状态
	private LinearLayout ll_hashouse;
	private LinearLayout ll_hascar;
	private EditText ed_equity_addressl; //抵押物物坐落地址
	
	
	private EditText ed_care_peple; //汽车资产产权人
	private EditText ed_care_brand; //汽车品牌型号
	private EditText ed_wockcity; //工作城市
	
	/**
	 * Code of the chosen province. It is set when the server data loads and whenever the province
	 * spinner changes, and GetCityInfoTask reads it in the background as the parent code for the
	 * city query.
	 */
	private String provinceCode="";
	

	/**
	 * Set only by ToAuthUserInfoTask. A non-null value after a retCode "0" reply is what lets the
	 * screen move on.
	 */
	private ToAuthUserInfoOutputData authUserInfoOutputData;
	/**
	 * Request built up over the life of the screen. Listeners set the coded choices as they
	 * change, and VerificationForm adds the text fields just before submit. VerificationForm calls
	 * equals directly on several of its getters.
	 */
	private ToAuthUserInfoInputData authUserInfoInoutData=new ToAuthUserInfoInputData();

	
	/**
	 * Follow the second button of the has-house and has-car groups. When true, VerificationForm
	 * also requires the matching family-asset fields.
	 */
	private boolean isHouse=false; //是否有房产
	private boolean isCare=false; //是否有车产

	

	protected int getLayoutId() {
		return R.layout.activity_personal_jxd;
	}

	protected String getTAG() {
		return JSDCertificationActivity.class.getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("个人信息认证");

		// initView also starts the initial load, so every view must be bound before that task's
		// onPostExecute runs.
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
	
	}

	

	/***
	 * 初始化控件
	 */
	
	private void initView() {
		
		ed_ssdemail = (EditText) findViewById(R.id.ed_ssdemail);
		ed_wockcity = (EditText) findViewById(R.id.ed_wockcity);
		ed_care_peple =(EditText) findViewById(R.id.ed_care_peple);
		ed_care_brand = (EditText) findViewById(R.id.ed_care_brand);
		ed_family_equity_people = (EditText) findViewById(R.id.ed_family_equity_people);
		ed_family_equity_address = (EditText) findViewById(R.id.ed_family_equity_address);
		Sp_equity_state = (Spinner) findViewById(R.id.sp_equity_state);
		sp_other_house_count = (Spinner)findViewById(R.id.sp_other_house_count);
		sp_car_brand = (Spinner) findViewById(R.id.sp_car_brand);
		car_quity_stateList = (Spinner) findViewById(R.id.car_quity_stateList);
		ll_hashouse =(LinearLayout) findViewById(R.id.ll_hashouse);
		ll_hascar =(LinearLayout) findViewById(R.id.ll_hascar);
		ed_equity_addressl =(EditText) findViewById(R.id.ed_equity_addressl);
		ed_warrants_no =(EditText) findViewById(R.id.ed_warrants_no);
		// A missing extra leaves borrowID null, and that null is then sent in both requests.
		borrowID = getIntent().getStringExtra("borrowID");
		
        collateral_type = (Spinner)findViewById(R.id.collateral_type);
		property_owner = (EditText) findViewById(R.id.property_owner);
		

		// 性别
		xingbie = (RadioGroup) findViewById(R.id.xingbie);
		// Each radio group gets its listener before GetAuthUserInfoTask checks buttons, so those
		// programmatic checks are recorded in the request too.
		xingbie.setOnCheckedChangeListener(xingbieListener);

		// 最高学历
		top_education = (Spinner) findViewById(R.id.top_education);
		// 婚姻状况

		marital_status = (RadioGroup) findViewById(R.id.marital_status);
		// GetAuthUserInfoTask later adds one button to this group for each marital status the
		// server sends.
		marital_status.setOnCheckedChangeListener(maritalStatusListener);
		without_house = (RadioGroup) findViewById(R.id.without_house);
		without_house.setOnCheckedChangeListener(withoutHouseListener);
		without_car = (RadioGroup) findViewById(R.id.without_car);
		without_car.setOnCheckedChangeListener(withoutCarListener);

		// 现住地址
		address = (EditText) findViewById(R.id.address);
		
		// 居住电话
		living_phone = (EditText) findViewById(R.id.living_phone);

		// 户籍地址(省)
		sp_hj_area = (Spinner) findViewById(R.id.sp_hj_area);
		// 户籍地址(市)
		sp_hj_city = (Spinner) findViewById(R.id.sp_hj_city);

		// 下一步按钮
		Button next_step = (Button) findViewById(R.id.next_step);
		next_step.setOnClickListener(nextStepClickListener);
		// Started last, after every field it fills has been bound; its onPreExecute shows the wait
		// dialog.
		new GetAuthUserInfoTask().execute();
	}

	/**
	 * 所有下拉框的数据初始化
	 * 
	 * @param spinner
	 * @param data
	 * @param flag
	 */
	private void getSpinnerItem(Spinner spinner,
			ArrayList<DictionaryListItem> data, int flag) {
		// Builds two parallel arrays from the list returned by StringUtil.SetPlaseChoose_2:
		// display names for the adapter and codes for the listener, at the same index in each. An
		// entry that the check skips leaves null at its index in both arrays.
		int len; // 长度
		data = StringUtil.SetPlaseChoose_2(data);

		len = data.size(); // 长度
		String[] spinnerItem = new String[len]; // 初始化下拉框内容
		String[] spinnerID = new String[len];
		if (!(StringUtil.isEmpty(data))) {

			for (int i = 0; i < len; i++) {
				if (data.get(i) == null && StringUtil.isEmpty(data.get(i))) // 判断是否为空
				{
					continue;
				} else {
					spinnerItem[i] = data.get(i).getDictionaryName();
					spinnerID[i] = data.get(i).getCode();
				}

			}
		}
		// setSpinner keeps spinnerID, so the code for a chosen row is looked up by that row's
		// position in this array.
		setSpinner(spinner, spinnerItem, spinnerID, flag);

	}
	
	/**
	 * 所有下拉框的数据初始化
	 * 
	 * @param spinner
	 * @param data
	 * @param flag
	 */
	private void getSpinnerItem_2(Spinner spinner,
			ArrayList<DictionaryListItem> data, int flag) {
		// Same steps as getSpinnerItem. The province and city spinners are filled through this
		// method.
		int len; // 长度
		data = StringUtil.SetPlaseChoose_2(data);

		len = data.size(); // 长度
		String[] spinnerItem = new String[len]; // 初始化下拉框内容
		String[] spinnerID = new String[len];
		if (!(StringUtil.isEmpty(data))) {

			for (int i = 0; i < len; i++) {
				if (data.get(i) == null && StringUtil.isEmpty(data.get(i))) // 判断是否为空
				{
					continue;
				} else {
					spinnerItem[i] = data.get(i).getDictionaryName();
					spinnerID[i] = data.get(i).getCode();
				}

			}
		}
		setSpinner(spinner, spinnerItem, spinnerID, flag);

	}
	
	/**
	 * 所有下拉框的数据初始化
	 * 
	 * @param spinner
	 * @param data
	 * @param flag
	 */
	private void getSpinnerDataItem(Spinner spinner,
			ArrayList<DataListItem> data, int flag) {
		int len; // 长度
		// Same steps for DataListItem lists, after StringUtil.SetPlaseChoose_3, taking getName for
		// the label and getCode for the code.
		data = StringUtil.SetPlaseChoose_3(data);

		len = data.size(); // 长度
		String[] spinnerItem = new String[len]; // 初始化下拉框内容
		String[] spinnerID = new String[len];
		if (!(StringUtil.isEmpty(data))) {

			for (int i = 0; i < len; i++) {
				if (data.get(i) == null && StringUtil.isEmpty(data.get(i))) // 判断是否为空
				{
					continue;
				} else {
					spinnerItem[i] = data.get(i).getName();
					spinnerID[i] = data.get(i).getCode();
				}

			}
		}
		setSpinner(spinner, spinnerItem, spinnerID, flag);

	}

	/**
	 * 某一个下拉框的数据初始化
	 * 
	 * @param sp
	 * @param items
	 * @param spinnerID
	 * @param flag
	 */
	private void setSpinner(final Spinner sp, String[] items,
			final String[] spinnerID, final int flag) {
		// Each call replaces the spinner's adapter and listener. A spinner that is refilled later,
		// such as the city spinner, therefore reports codes from its newest array.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_show_title, items);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
		sp.setAdapter(spinnerAdapter);

		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// position comes from the adapter built on items, so items and spinnerID must have
				// the same length and order.
				String itemStr = spinnerID[position];
				// flag chooses which request field gets the code. For example, with flag 12,
				// picking the row at position 2 stores spinnerID[2] as the degree. Any flag not
				// listed, such as 6 for the city spinner, reaches the last branch and sets the
				// city code.
				if (4 == flag) { //抵押物类型
					authUserInfoInoutData.setCollaterals_type(itemStr);
				} else if (12 == flag) {
					authUserInfoInoutData.setDegree(itemStr);
				} else if (14 == flag) {
					authUserInfoInoutData.setChildNum(itemStr);
				} else if (16 == flag) {
					authUserInfoInoutData.setOtherHouseNum(itemStr);
				} else if (17 == flag) {
					authUserInfoInoutData.setOtherCarNum(itemStr);
				}else if (18 == flag) {
					authUserInfoInoutData.setCarPropertyState(itemStr);
				}else if (13 == flag) {
					authUserInfoInoutData.setHousePropertyState(itemStr);
				}else if (11 == flag) {
					authUserInfoInoutData.setDwelingCondtion(itemStr);
				}else if (5 == flag) {
					// provinceCode is set before GetCityInfoTask starts, because that task reads
					// the field in doInBackground.
					provinceCode=itemStr;
					authUserInfoInoutData.setProvinceCode(itemStr);
					// Position 0 counts as no province: the city code is cleared and the city
					// spinner returns to its first row without a server call. Any other position
					// asks the server for that province's cities.
					if (position == 0) {
						authUserInfoInoutData.setCityCode("");
						sp_hj_city.setSelection(0);

					} else {
						new GetCityInfoTask().execute();
					}
				} else {

					authUserInfoInoutData.setCityCode(itemStr);
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * 性别
	 */
	private RadioGroup.OnCheckedChangeListener xingbieListener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Scans the group for the checked child, and position stays 0 if none is checked. The
			// cast needs every child of the group to be a RadioButton.
			int position = 0;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton rbb = (RadioButton) group.getChildAt(i);

				if (rbb.isChecked()) {
					position = i;
				}
			}

			// The child index is used as an index into outputData's gender list, so the buttons in
			// the layout must be in the same order as that list. Nothing is recorded until outputData
			// is loaded.
			if (outputData != null) {
				authUserInfoInoutData.setGender(outputData.getGenderList()
						.get(position).getCode());
			}
		}
	};
	
	/**
	 * 是否有房
	 */
	private RadioGroup.OnCheckedChangeListener withoutHouseListener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int position = 0;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton rbb = (RadioButton) group.getChildAt(i);

				if (rbb.isChecked()) {
					position = i;
				}
			}
			// Only the second button (index 1) means yes: it shows the house section and turns on
			// its checks. For example, checking the second child stores hasHouse "1", and checking
			// the first stores "0".
			if(position==1){
				ll_hashouse.setVisibility(View.VISIBLE);
				isHouse=true;
			}else{
				ll_hashouse.setVisibility(View.GONE);
				isHouse=false;
			}
			authUserInfoInoutData.setHasHouse(position+"");
		}
	};
	
	/**
	 * 是否有车
	 */
	private RadioGroup.OnCheckedChangeListener withoutCarListener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int position = 0;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton rbb = (RadioButton) group.getChildAt(i);

				if (rbb.isChecked()) {
					position = i;
				}
			}
			// Same rule for cars. Index 1 shows ll_hascar, sets isCare and stores hasCar "1";
			// index 0 hides it and stores "0".
			if(position==1){
				ll_hascar.setVisibility(View.VISIBLE);
				isCare=true;
			}else{
				ll_hascar.setVisibility(View.GONE);
				isCare=false;
			}
			authUserInfoInoutData.setHasCar(position+"");
		}
	};
	
	/**
	 * 婚姻状态
	 */
	private RadioGroup.OnCheckedChangeListener maritalStatusListener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int position = 0;
			int count = group.getChildCount();
			for (int i = 0; i < count; i++) {
				RadioButton rbb = (RadioButton) group.getChildAt(i);

				if (rbb.isChecked()) {
					position = i;
				}
			}

			// The child index picks the code from outputData's marital list, so the buttons must
			// follow that list's order. GetAuthUserInfoTask adds and checks these buttons only
			// after it has set outputData.
			authUserInfoInoutData.setMaritalStatus(outputData
					.getMaritalStatusList().get(position).getCode());
		}
	};
	/**
	 * 下一步按钮
	 */
	private View.OnClickListener nextStepClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			VerificationForm();
		}
	};
	/****
	 * 表单验证
	 */
	private void VerificationForm() {
		// The checks run in a fixed order and only the first failure is shown as a toast. Nothing
		// is sent until every check passes. The collateral type is read from the request object
		// because the flag 4 spinner listener writes it there.
		if(authUserInfoInoutData.getCollaterals_type().equals("")){
			MToast.makeShortToast("请选择抵押物类型");
		}else if(property_owner.getEditableText().toString().isEmpty()){
			MToast.makeShortToast("抵押物产权人不能为空");
		}else if(ed_warrants_no.getEditableText().toString().isEmpty()){
			MToast.makeShortToast("抵押物产权证号不能为空");
		}else if(ed_equity_addressl.getEditableText().toString().isEmpty()){
			MToast.makeShortToast("坐落地址不能为空");
		}else {
			// The house and car checks apply only when the matching radio is on yes. Each failure
			// returns at once, so the later checks are skipped.
			if(isHouse){
				if(ed_family_equity_people.getEditableText().toString().isEmpty()){
					MToast.makeShortToast("家庭资产（房产）产权人不能为空");
					return;
				}
				if(ed_family_equity_address.getEditableText().toString().isEmpty()){
					MToast.makeShortToast("家庭资产（房产）房产地址不能为空");
					return;
				}
				
			}
			if(isCare){
				if(ed_care_peple.getEditableText().toString().isEmpty()){
					MToast.makeShortToast("汽车资产产权人不能为空");
					return;
				}
				if(ed_care_brand.getEditableText().toString().isEmpty()){
					MToast.makeShortToast("汽车品牌不能为空");
					return;
				}
			}
			
			 // Second chain of checks, reached only after the collateral checks and any house or
			 // car checks have passed.
			 if(ed_ssdemail.getEditableText().toString().isEmpty()){//邮箱
				MToast.makeShortToast("邮箱不能为空");
			}else if(authUserInfoInoutData.getDegree().equals("")){
				MToast.makeShortToast("请选择最高学历");
			}else if(authUserInfoInoutData.getCityCode().equals("")||authUserInfoInoutData.getProvinceCode().equals("")){
				MToast.makeShortToast("请选择户籍地址");
			}else if (ed_wockcity.getEditableText().toString()
					.isEmpty()) {
				MToast.makeShortToast("工作城市不能为空");
			}else if (address.getEditableText().toString()
					.isEmpty()) {
				MToast.makeShortToast("居住地址不能为空");
			} else if (!(living_phone.getEditableText().toString().isEmpty())
					&& !StringUtil.isPhone(living_phone.getEditableText()
							.toString())) {
				// The living phone may be left empty. Only a non-empty value that
				// StringUtil.isPhone rejects stops the submit.
				MToast.makeShortToast("居住电话格式不正确");
				// 户籍地址(省) sp_hj_area
				
			} else if ((authUserInfoInoutData.getProvinceCode() == null || authUserInfoInoutData.getProvinceCode()
					.equals(""))) {
				MToast.makeShortToast("户籍地址不能为空");
			}

			// 户籍地址(市)    sp_hj_city
			else if ((authUserInfoInoutData.getCityCode() == null
					|| authUserInfoInoutData.getCityCode().equals(""))) {
				MToast.makeShortToast("户籍地址不能为空");
			} else if ((authUserInfoInoutData.getProvinceCode() == null || authUserInfoInoutData.getProvinceCode()
					.equals(""))) {
				MToast.makeShortToast("户籍地址不能为空");
			}
			
			else {
	
				// The text fields are copied into the request only after all checks pass. Borrow
				// type flag "3" matches the flag sent by GetAuthUserInfoTask.
				authUserInfoInoutData.setBorrowId(borrowID);
				authUserInfoInoutData.setBorrowTypeFlag("3");
				
				authUserInfoInoutData.setProperty_owner(property_owner.getText().toString());  //抵押物产权人
				authUserInfoInoutData.setCarBrand(ed_care_brand.getText().toString()); //汽车品牌
				authUserInfoInoutData.setHouseAddress(ed_family_equity_address.getText().toString()); //家庭资产（房产）房产地址
				authUserInfoInoutData.setCarPropertyOwner(ed_care_peple.getText().toString());//汽车资产产权人
				authUserInfoInoutData.setHousePropertyOwner(ed_family_equity_people.getText().toString());//家庭资产（房产）产权人
				authUserInfoInoutData.setWarrants_no(ed_warrants_no.getText().toString());//抵押物产权证号
				// The same address text is stored as both the address and, below, the
				// presentAddress of the request.
				authUserInfoInoutData.setAddress(address.getText().toString());//现住地址
				authUserInfoInoutData.setEmail(ed_ssdemail.getText().toString());//邮箱
				
				
				authUserInfoInoutData.setAddressPhone(living_phone.getText()
						.toString()); // 居住电话
				authUserInfoInoutData.setWorkCity(ed_wockcity.getText().toString()); //工作城市
				authUserInfoInoutData.setPresentAddress(address.getText()
						.toString()); // 现住地址

				// ToAuthUserInfoTask reads authUserInfoInoutData in doInBackground, after this
				// method has returned.
				new ToAuthUserInfoTask().execute();

			}
		}
		
	}

	/**
	 * 加载动画
	 */
	public void showDialog() {
		// 加载动画

		mWaitDialog = new WaitDialog(this);
		// Each call makes a new WaitDialog and drops the reference to any earlier one.
		mWaitDialog.show();
	}

	public void dismissDialog() {
		// Does nothing when no dialog has been made yet or the current one is already closed.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) // 取消获取之前的等待框
		{
			mWaitDialog.dismiss();
		}
	}
	/**
	 * 提交个人信息认证
	 */
	
	
	private class ToAuthUserInfoTask extends AsyncTask<String, Integer, String> {
		/**
		 * Posts authUserInfoInoutData under the method name "toAuthUserInfo". It moves to the next
		 * screen only when the reply has retCode "0" and a data object that parses.
		 */
		private final String failMsg = "保存个人信息认证信息失败,请稍后再试";

		protected String doInBackground(String... params) {
			String method = "toAuthUserInfo";
			// A null result is treated as a failed call in onPostExecute.
			String resultStr = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, authUserInfoInoutData);
			return resultStr;
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed before any result handling, so a parse error still clears it.
			// Exceptions are logged and show failMsg.
			dismissDialog();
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
	          				authUserInfoOutputData = mapper.readValue(data.toString(),
	          						ToAuthUserInfoOutputData.class);
	          				
	          				
	          			 }
	          			// Any reply other than retCode "0" with a parsed data object shows failMsg
	          			// and keeps the form open.
	          			if(authUserInfoOutputData!=null){
	          				//保存信息成功
	          				MToast.makeShortToast("保存信息成功");
	          				
	          					Intent intent_jxd = new Intent(getActivity(), VerifiedUnitJSDActivity.class);
	          					// The next screen gets the borrow id under the key "borrowId".
	          					// finish closes this form so the back button does not return to
	          					// it.
	          					intent_jxd.putExtra("borrowId", borrowID);
	          					startActivity(intent_jxd);
	          					finish();
	          				
	          			}else{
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
			// The dialog opens on the UI thread before the request starts, and onPostExecute
			// closes it whatever the result.
			showDialog();
			super.onPreExecute();
		}
	}

	

	/**
	 * 获取个人信息认证信息
	 */
	private class GetAuthUserInfoTask extends AsyncTask<String, Integer, String> {
		/**
		 * Loads the choice lists and saved answers for this loan, then fills every control from
		 * them.
		 */
		private final String failMsg = "获取个人信息认证信息失败,请稍后再试";

		protected String doInBackground(String... params) {
			// The request carries the borrow id, borrow type "3" and dtype "jsd_day". The same
			// type flag is sent on submit.
			GetAuthUserInfoInputData inputData = new GetAuthUserInfoInputData();
			inputData.setBorrowId(borrowID);
			inputData.setBorrowTypeFlag("3");
			inputData.setDtype("jsd_day");
			String method = "getAuthUserInfo";
			String resultStr = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, inputData);
			return resultStr;
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				// Parse errors are only logged here. If outputData is still null afterwards, the
				// branch at the end shows failMsg.
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData = mapper.readValue(data.toString(),
									GetAuthUserInfoOutputData.class);
							
						}
					} else {
						MToast.makeShortToast(failMsg);
					}
				} catch (Exception e) {
					LogUtil.e("借款", e.getMessage());
				}

				// 将数据填充进控件
				if (outputData != null) {
					ArrayList<DataListItem> collateralsTypeList=outputData.getCollateralsTypeList();
					// The collateral list is filled without a size check. The saved collateral
					// type then picks the row whose position StringUtil.getSampleCode_DataListItem
					// returns for its code.
					getSpinnerDataItem(collateral_type, collateralsTypeList, 4);
					if(outputData.getCollateralsDTO()!=null){
						if(outputData.getCollateralsDTO().getCollaterals_type()!=null){
							int Collaterals_typePosition = StringUtil.getSampleCode_DataListItem(outputData.getCollateralsDTO().getCollaterals_type(), outputData.getCollateralsTypeList());
							collateral_type.setSelection(Collaterals_typePosition);
						}
					}
					if(outputData.getMembersDTO()!=null){
						ed_ssdemail.setText(outputData.getMembersDTO().getEmail());
					}
					if(outputData.getCollateralsDTO()!=null){
						property_owner.setText(outputData.getCollateralsDTO().getProperty_owner());
						ed_warrants_no.setText(outputData.getCollateralsDTO().getWarrants_no());
						ed_equity_addressl.setText(outputData.getCollateralsDTO().getAddress());
						
					}
					if (outputData.getMemberDetail()!=null) {
						ed_family_equity_people.setText(outputData.getMemberDetail().getHousePropertyOwner());
						ed_care_peple.setText(outputData.getMemberDetail().getCarPropertyOwner());
						
						living_phone.setText(outputData.getMemberDetail().getAddressPhone());
						address.setText(outputData.getMemberDetail().getPresentAddress());
						ed_family_equity_address.setText(outputData.getMemberDetail().getHouseAddress());
						ed_care_brand.setText(outputData.getMemberDetail().getCarBrand());
						ed_wockcity.setText(outputData.getMemberDetail().getWorkCity());
					}
					// Each optional list fills its spinner only when it has entries, and its saved
					// code from memberDetail then picks the row. The listener set with the spinner
					// records the chosen code under that spinner's flag.
					if(outputData.getHousePropertyStateList()!=null&&outputData.getHousePropertyStateList().size()>0){
						ArrayList<DataListItem> equity_stateList=outputData.getHousePropertyStateList();
						getSpinnerDataItem(Sp_equity_state, equity_stateList, 13);	
						if(outputData.getMemberDetail()!=null){
							if(outputData.getMemberDetail().getHousePropertyState()!=null){
								int HousePropertyStatePosition = StringUtil.getSampleCode_DataListItem(outputData.getMemberDetail().getHousePropertyState(), outputData.getHousePropertyStateList());
								Sp_equity_state.setSelection(HousePropertyStatePosition);
							}
						}
					}
					if(outputData.getOtherHouseNumList()!=null&&outputData.getOtherHouseNumList().size()>0){
						ArrayList<DataListItem> OtherHouseNumListList=outputData.getOtherHouseNumList();
						getSpinnerDataItem(sp_other_house_count, OtherHouseNumListList, 16);
						if(outputData.getMemberDetail()!=null){
							if(outputData.getMemberDetail().getOtherHouseNum()!=null){
								int OtherHouseNumPosition = StringUtil.getSampleCode_DataListItem(outputData.getMemberDetail().getOtherHouseNum(), outputData.getOtherHouseNumList());
								sp_other_house_count.setSelection(OtherHouseNumPosition);
							}
						}
							
					}
					
					if(outputData.getCarPropertyStateList()!=null&&outputData.getCarPropertyStateList().size()>0){
						ArrayList<DataListItem> carr_quity_stateList=outputData.getCarPropertyStateList();
						getSpinnerDataItem(car_quity_stateList, carr_quity_stateList, 18);
						if(outputData.getMemberDetail()!=null){
							if(outputData.getMemberDetail().getCarPropertyState()!=null){
								int carr_quity_statePosition = StringUtil.getSampleCode_DataListItem(outputData.getMemberDetail().getCarPropertyState(), outputData.getCarPropertyStateList());
								car_quity_stateList.setSelection(carr_quity_statePosition);
							}
						}
					}
					if(outputData.getOtherCarNumList()!=null&&outputData.getOtherCarNumList().size()>0){
						ArrayList<DataListItem> OtherCarNumList=outputData.getOtherCarNumList();
						getSpinnerDataItem(sp_car_brand, OtherCarNumList, 17);	
						if(outputData.getMemberDetail()!=null){
						  	if(outputData.getMemberDetail().getOtherCarNum()!=null){
						  		int OtherCarNumPosition = StringUtil.getSampleCode_DataListItem(outputData.getMemberDetail().getOtherCarNum(), outputData.getOtherCarNumList());
						  		sp_car_brand.setSelection(OtherCarNumPosition);
						  	}
						}
					}
				    // check fires the group's listener, so these calls also record gender,
				    // hasHouse and hasCar in the request and show or hide the asset sections. Any
				    // saved gender other than "男" selects the second button.
				    if(!StringUtil.isEmpty(outputData.getMemberDetail())){
						if ("男".equals(outputData.getMemberDetail().getGender())) {
							xingbie.check(xingbie.getChildAt(0).getId());
						} else {
							xingbie.check(xingbie.getChildAt(1).getId());
						} 
						// Only a saved value of "1" checks the yes button; null or any other value
						// checks the first one.
						if(outputData.getMemberDetail().getHasHouse()!=null&&outputData.getMemberDetail().getHasHouse().equals("1")){
							without_house.check(without_house.getChildAt(1).getId());
						}else{
							without_house.check(without_house.getChildAt(0).getId());
						}
						if(outputData.getMemberDetail().getHasCar()!=null&&outputData.getMemberDetail().getHasCar().equals("1")){
							without_car.check(without_car.getChildAt(1).getId());
						}else{
							without_car.check(without_car.getChildAt(0).getId());
						}
					}else{
						// Without member details, every group starts on its first button.
						xingbie.check(xingbie.getChildAt(0).getId());
						without_house.check(without_house.getChildAt(0).getId());
				    	without_car.check(without_car.getChildAt(0).getId());
					}
					

					// 最高学历
					ArrayList<DictionaryListItem> degreesList = outputData.getDegreesList();
					// The degree spinner uses flag 12. The saved degree, when present, picks its
					// row through StringUtil.getSampleCode.
					getSpinnerItem(top_education, degreesList, 12);
					
					if (outputData.getGdegree() != null) {
						int degreesPosition=StringUtil.getSampleCode(outputData.getGdegree(), outputData.getDegreesList());
						top_education.setSelection(degreesPosition);
					}
					// One radio button is inflated for each marital status and added in list
					// order, so a child index matches the list index that maritalStatusListener
					// uses. The first child is checked, and then a saved status whose code matches
					// a list entry overrides it.
					int len = (outputData.getMaritalStatusList().size());
					for (int i = 0; i < len; i++) {
						RadioButton radio = (RadioButton) LayoutInflater.from(JSDCertificationActivity.this)
								.inflate(R.layout.radiobutton, marital_status, false);
						radio.setText(outputData.getMaritalStatusList().get(i)
								.getName());
						marital_status.addView(radio);
					}
					marital_status.check(marital_status.getChildAt(0)
							.getId());
                    int len1 = (outputData.getMaritalStatusList().size());
					for (int i = 0; i < len1; i++) {
						if (outputData.getMemberDetail() != null
								&& outputData.getMemberDetail().getMaritalStatus() != null
								&& outputData.getMemberDetail()
										.getMaritalStatus()
										.equals(outputData
												.getMaritalStatusList().get(i)
												.getCode())) {
							marital_status.check(marital_status.getChildAt(i)
									.getId());
						}
					}

					// 户籍地址(省) sp_hj_area
					if (outputData.getProvinceList() != null&&outputData.getProvinceList().size()>0) {
						// The province spinner is filled only when the list has entries, and from
						// then on it uses flag 5.
						getSpinnerItem_2(sp_hj_area, outputData.getProvinceList(),
								5);
					}
					// 设置省市
					provinceCode=outputData.getProvinceCode();
					int provincePosition=StringUtil.getSampleCode(provinceCode, outputData.getProvinceList());
					sp_hj_area.setSelection(provincePosition);
					// 户籍地址(市)
					if (outputData.getCityList() != null&&outputData.getCityList().size()>0) {
						// The city spinner is first filled from the cities sent with this reply,
						// with flag 6. GetCityInfoTask replaces its adapter when it finishes.
						getSpinnerItem_2(sp_hj_city, outputData.getCityList(), 6);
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

	/**
	 * 获取城市信息
	 */
	private class GetCityInfoTask extends AsyncTask<String, Integer, String> {
		/**
		 * Fetches the cities for provinceCode and refills the city spinner. Unlike the other two
		 * tasks, it shows no wait dialog.
		 */
		private final String failMsg = "请稍后再试";

		protected String doInBackground(String... params) {
			ToCityintputData cityinputData = new ToCityintputData();
			cityinputData.setDicPcode(provinceCode);
			String method = "getCityList";
			String resultStr = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, cityinputData);
			return resultStr;
		}

		@Override
		protected void onPostExecute(String result) {
			// toCityoutputData starts as a new instance, so the fill below still runs when the
			// call fails or the data object is missing.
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
				if(toCityoutputData!=null){
					// 户籍地址(市)
					getSpinnerItem_2(sp_hj_city, toCityoutputData.getCityList(),
							6);
					// After each province change, the saved city code from the initial load is
					// looked up in the new list. The size check keeps setSelection within that
					// list.
					if(outputData.getCityCode()!=null){
						String cityCode=outputData.getCityCode();
						int cityPosition=StringUtil.getSampleCode(cityCode, toCityoutputData.getCityList());
						try {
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

	

}
