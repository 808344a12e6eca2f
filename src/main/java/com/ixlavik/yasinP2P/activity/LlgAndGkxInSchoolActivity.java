/*
 * Collects a student borrower's real name, ID number, native province and city, current address,
 * school name and two contacts, then submits them for one borrow request. onCreate calls initView,
 * which reads borrowId and loantype from the intent and starts GKXUintInfoTask; its parsed reply
 * goes into outputData, and FillData uses it to prefill fields and build the spinners. Spinner
 * listeners write the selected codes into the shared inputData. A province choice starts
 * GetCityInfoTask, which rebuilds the city spinner. The next button validates everything in
 * onClick, and WorkInfoSaveTask posts inputData, finishes this screen and opens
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

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for the next button; any other clicked id is passed up to
 * BaseActivity.onClick.
 */
public class LlgAndGkxInSchoolActivity extends  BaseActivity implements View.OnClickListener{

	private Spinner sp_relation,sp_relation_2;		 //联系人关系
	
	private Spinner sp_hj_area,sp_hj_city;		 //单位地址
	
	/**
	 * Passed straight into getSpinnerItem_3, whose helper inserts the province prompt at index 0
	 * of this same list object, so list indexes match spinner positions afterwards.
	 */
	ArrayList<DictionaryListItem> ProvinceList;       //用来存储 籍贯省信息表

	/**
	 * Shared payload: the spinner listeners fill the relation, province and city codes, onClick
	 * reads them for validation, and WorkInfoSaveTask adds the typed text before posting it.
	 */
	SaveWorkInfo inputData = new SaveWorkInfo();    //上传数据

	private EditText ed_link_name,ed_link_name_2, relative_phone,relative_phone_2, ed_detail_realName,ed_detail_idcard, ed_now_current_address, ed_school_name;

	/**
	 * Stays null until GKXUintInfoTask gets retCode "0" with a data object; FillData and
	 * GetCityInfoTask both read it.
	 */
	private GetGkx_LlgIntPutData outputData;   //服务器返回的数据

	/**
	 * "3" and "7" pick the page title and the borrow type flag and dtype sent to the server; other
	 * values leave those unset here.
	 */
	private String loantype;
	private String borrowId;

	/**
	 * Index in the province spinner, where 0 is the prompt entry; keeps its value when the lookup
	 * in FillData throws.
	 */
	private int provincePosition=0;   //籍贯
	
	/**
	 * Held in a field because GetCityInfoTask reads it in doInBackground instead of taking it as a
	 * parameter, so it must be set before that task starts.
	 */
	private String provinceCode=""; 

	private WaitDialog mWaitDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_llg_gkx_inschool;
	}

	@Override
	protected String getTAG() {
		return LlgAndGkxInSchoolActivity.class.getSimpleName();
	}

	/**
	 * Replaces the title set in onCreate only for loantype "3" or "7", binds the views, and starts
	 * the load task that later drives FillData.
	 */
	private void initView() {
		
		Bundle bundleObject = getIntent().getExtras();
		borrowId = bundleObject.getString("borrowId");
		loantype = bundleObject.getString("loantype");  //区分借款类型
		
		if(loantype!=null){
			switch(loantype){
			case "3":
				super.setPageTitle("购开心");
				break;
			case "7":
				super.setPageTitle("零利购");
				break;
			}
		}
		
		// 下一步
		findViewById(R.id.info_input_next).setOnClickListener(this);

		ed_school_name = (EditText) findViewById(R.id.ed_school_name);//学校名称
		
		ed_now_current_address = (EditText) findViewById(R.id.ed_detail_address); // 现居住地址

		ed_link_name = (EditText) findViewById(R.id.ed_link_name); // 联系人

		relative_phone = (EditText) findViewById(R.id.relative_phone);// 联系电话

		ed_link_name_2 = (EditText) findViewById(R.id.ed_link_name_2); // 联系人2

		relative_phone_2 = (EditText) findViewById(R.id.relative_phone_2);// 联系电话2

		sp_relation = (Spinner) findViewById(R.id.sp_relation);// 逾期联系人联系关系
		sp_relation_2 = (Spinner) findViewById(R.id.sp_relation_2);// 逾期联系人联系关系2

		sp_hj_area = (Spinner) findViewById(R.id.sp_unit_area);// 籍贯
		sp_hj_city = (Spinner) findViewById(R.id.sp_unit_city);// 籍贯

		ed_detail_realName = (EditText) findViewById(R.id.ed_detail_realName);// 真实姓名
		ed_detail_idcard = (EditText) findViewById(R.id.ed_detail_idcard);// 身份证号

		// 获取单位信息(省市)
		new GKXUintInfoTask().execute(new String[0]);
	}
	
	
	/**
	 * Called only from GKXUintInfoTask.onPostExecute after outputData is parsed. It fills identity
	 * fields, builds the relation and province spinners, selects saved values, and prefills
	 * address, school and contact text.
	 */
	private void FillData(){
		
		if(outputData.getMemberRealNameAuthApp()!=null){
			
		// Identity fields are prefilled only when a non-empty real name exists; otherwise both
		// fields are cleared and left editable.
		if(outputData.getMemberRealNameAuthApp().getRealName()!=null&&!outputData.getMemberRealNameAuthApp().getRealName().equals("")){
			
			ed_detail_realName.setText(outputData.getMemberRealNameAuthApp().getRealName());
			ed_detail_idcard.setText(outputData.getMemberRealNameAuthApp().getIdCard());
			
			//已有支付账户ID的
			if(GlobalState.getInstance().getYeepayUserID()!=null&&!GlobalState.getInstance().getYeepayUserID().equals("")){
				// Once GlobalState holds a non-empty payment account user ID, the prefilled name
				// and ID number are locked so they cannot be edited.
				ed_detail_idcard.setEnabled(false);
				ed_detail_realName.setEnabled(false);
			}			
			
			}else{//没有实名认证过的
				ed_detail_realName.setText("");
				ed_detail_realName.setEnabled(true);
				
				ed_detail_idcard.setText("");
				ed_detail_idcard.setEnabled(true);
			}
		}else{
			
			ed_detail_realName.setText("");
			ed_detail_realName.setEnabled(true);
			
			ed_detail_idcard.setText("");
			ed_detail_idcard.setEnabled(true);
		}
		
		

		
		//获取与联系人1的关系
		getSpinnerItem_2(sp_relation, outputData.getContactRelation1List(), 4);
		// 已经认证的
		if (outputData.getMemberContacts1DTO() != null) {
			if (outputData.getMemberContacts1DTO().getContactRelation()!= null) {
				// The returned index is used directly as a spinner position, where position 0 is
				// the prompt entry.
				int ContactRelation1position = StringUtil.getSampleCode_UnitItem_name(
						outputData.getMemberContacts1DTO().getContactRelation(), outputData.getContactRelation1List());
				// Changing the selection triggers the listener built in setSpinner with flag 4,
				// which records the matching code in inputData.
				sp_relation.setSelection(ContactRelation1position);
			}
		}

		//获取与联系人2的关系
		getSpinnerItem_2(sp_relation_2, outputData.getContactRelation2List(), 5);
		// 已经认证的
		if (outputData.getMemberContacts2DTO() != null) {
			if (outputData.getMemberContacts2DTO().getContactRelation()!= null) {
			int ContactRelation1position_2 = StringUtil.getSampleCode_UnitItem_name(
					outputData.getMemberContacts2DTO().getContactRelation(), outputData.getContactRelation2List());
			sp_relation_2.setSelection(ContactRelation1position_2);
			}
		}

		//获取联系人1的联系方式，，，名字和号码
		if(outputData.getMemberContacts1DTO()!=null){
			// Only a non-empty saved name or phone overwrites the field; empty or null values
			// leave whatever is already typed.
			if(outputData.getMemberContacts1DTO().getContactName()!=null
					&&!outputData.getMemberContacts1DTO().getContactName().equals("")
					&&outputData.getMemberContacts1DTO().getContactName().length()>0)
			{
				ed_link_name.setText(outputData.getMemberContacts1DTO().getContactName());
			}
			if(outputData.getMemberContacts1DTO().getContactPhone()!=null
					&&!outputData.getMemberContacts1DTO().getContactPhone().equals("")
					&&outputData.getMemberContacts1DTO().getContactPhone().length()>0)
			{
				relative_phone.setText(outputData.getMemberContacts1DTO().getContactPhone());
			}
		}
		//获取联系人2的联系方式，，，名字和号码
		if(outputData.getMemberContacts2DTO() != null){
			if(outputData.getMemberContacts2DTO().getContactName()!=null
					&&!outputData.getMemberContacts2DTO().getContactName().equals("")
					&&outputData.getMemberContacts2DTO().getContactName().length()>0){
				ed_link_name_2.setText(outputData.getMemberContacts2DTO().getContactName());
			}
			if(outputData.getMemberContacts2DTO().getContactPhone()!=null
					&&!outputData.getMemberContacts2DTO().getContactPhone().equals("")
					&&outputData.getMemberContacts2DTO().getContactPhone().length()>0){
				relative_phone_2.setText(outputData.getMemberContacts2DTO().getContactPhone());
			}
		}
		
		// 获取籍贯的省内容
		if(outputData.getProvinceList()!=null&&outputData.getProvinceList().size() > 0) {
			// A missing or empty province list from the server keeps the previous ProvinceList
			// rather than replacing it.
			ProvinceList = outputData.getProvinceList();

		}
		if(ProvinceList!=null&&ProvinceList.size()>0)
		{
			// Flag 9 makes a province choice start a city lookup; false selects the province
			// prompt text.
			getSpinnerItem_3(sp_hj_area, ProvinceList, 9, false);
		}
	
		try {			
			// A null pid makes trim throw, which is caught and logged, leaving provincePosition at
			// its earlier value, initially 0.
			String provincePosition_str = outputData.getNativePlacePid();   //获取省的ID
			provincePosition_str = provincePosition_str.trim();  //把两边的空格去掉
			// ProvinceList already has the prompt at index 0, so a server list [A, B] is now
			// [prompt, A, B] and A sits at spinner position 1.
			provincePosition =StringUtil.getSampleCode(provincePosition_str, ProvinceList);  //获取省在列表中的位置
		} catch (Exception e) {
			LogUtil.e("e",e.getMessage());  //没有获取到的话 显示默认 请选择
		}

		// A non-zero position makes the flag 9 listener start GetCityInfoTask, which then
		// reselects the saved city.
		sp_hj_area.setSelection(provincePosition);   //设置 省 的数据
		
		// An empty list gets no prompt inserted, because the helper acts only on non-empty lists,
		// so the city spinner is left with no items until a province is chosen.
		if( provincePosition==0)
		{
			//获取市初始信息
			getSpinnerItem_3(sp_hj_city, new ArrayList<DictionaryListItem>(), 10, true);
		}
		
		// 认证过的信息
		if (outputData.getPresentAddress().equals("") == false) {
			ed_now_current_address.setText(outputData.getPresentAddress());
		}
		
		if(outputData.getCompanyName().equals("")==false){
			ed_school_name.setText(outputData.getCompanyName());
		}
		
		
	}
	
	
	// 公共方法,获取字典表内容.
	private void getSpinnerItem_3(Spinner spinner, ArrayList<DictionaryListItem> data, final int flag, boolean isCity) {
		// Builds parallel name and code arrays so spinner position i maps to spinnerID[i] in the
		// listener. The inserted prompt carries code "", which onClick treats as nothing selected.
		ArrayList<DictionaryListItem> list = SetPlaseChoose_2(data, isCity);

		int len = list.size();
		String[] spinnerItem = new String[len]; // 拿出所有数据
		final String[] spinnerID = new String[len]; // 同时存储对应的ID
		if (!StringUtil.isEmpty(list)) {
			for (int i = 0; i < len; i++) {
				if (list.get(i) == null && StringUtil.isEmpty(list.get(i))) {
					continue;
				}
				spinnerItem[i] = list.get(i).getDictionaryName();
				spinnerID[i] = list.get(i).getCode();
			}
		}
		setSpinner(spinner, spinnerItem, spinnerID, flag);
	}

	// 公共方法
	private void getSpinnerItem_2(Spinner spinner, ArrayList<UnitItem_name> data, final int flag) {
		// Same mapping as getSpinnerItem_3, but for relation items, using getName for the label.
		ArrayList<UnitItem_name> list = SetPlaseChoose_5(data);

		int len = list.size();
		String[] spinnerItem = new String[len]; // 拿出所有数据
		final String[] spinnerID = new String[len]; // 同时存储对应的ID

		if (!StringUtil.isEmpty(list)) {
			for (int i = 0; i < len; i++) {
				if (list.get(i) == null && StringUtil.isEmpty(list.get(i))) {
					continue;
				}
				spinnerItem[i] = list.get(i).getName();
				spinnerID[i] = list.get(i).getCode();
			}
		}

		setSpinner(spinner, spinnerItem, spinnerID, flag);
	}

	// 联系人关系控件
	private ArrayList<UnitItem_name> SetPlaseChoose_5(ArrayList<UnitItem_name> list) {

		// The loop body runs once, checking only the first element. A prompt with empty code is
		// inserted at index 0 of the same list unless one is already there, so repeated calls do
		// not stack prompts. An empty list comes back unchanged.
		if (list.size() > 0) {
			for (int i = 0; i < list.size();) {
				if (!list.get(i).getName().equals("请选择联系人关系")) {
						UnitItem_name extradata = new UnitItem_name();
						extradata.setCode("");
						extradata.setName("请选择联系人关系");
						list.add(0, extradata);
					break;
				}
				break;
			}
		}
		return list;
	}

	// 省市区控件
	private ArrayList<DictionaryListItem> SetPlaseChoose_2(ArrayList<DictionaryListItem> list, boolean isCity) {

		// Same single check as SetPlaseChoose_5; isCity selects the city prompt text, otherwise
		// the province prompt text is used.
		if (list.size() > 0) {
			for (int i = 0; i < list.size();) {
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
	 * Gives the spinner an adapter over items and a listener that turns the chosen position into a
	 * code from spinnerID. flag selects the target: 4 and 5 for the two contact relations, 9 for
	 * province, 10 for city.
	 */
	private void setSpinner(Spinner sp, String[] items, final String[] spinnerID, final int flag) {
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_show_title_black,
				items);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
		sp.setAdapter(spinnerAdapter);
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String itemStr = spinnerID[position];
				if (flag == 4) {
					inputData.setContactRelation1(itemStr); // 选择与直属联系人的关系
					
				} else if (flag == 5) {
					inputData.setContactRelation2(itemStr); // 选择与其他联系人的关系
				}
				else if (flag == 9) {
					// Set before GetCityInfoTask starts, because that task reads provinceCode when
					// it runs.
					provinceCode = itemStr;// 选择省
					inputData.setProvinceCode(itemStr);
					
					//当没选择的时候 市的下拉框为默认
					if(position!=0){
					// Each new non-prompt province selection sends its own city request, and each
					// response rebuilds the city spinner.
					new GetCityInfoTask().execute(new String[0]);
					} else {
						// Choosing the province prompt clears the city so onClick rejects the form
						// with the choose-city message.
						inputData.setNativePlace("");
					}
				} else if (flag == 10) {
					// The city prompt has code "", so picking it leaves native place empty and
					// fails validation.
					inputData.setNativePlace(itemStr);  //所在市
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Checks run in order and stop at the first failure, showing one toast. Name and ID must be
	 * non-empty, and the ID must have length 15 or 18; for example "1234" has length 4 and is
	 * rejected.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.info_input_next: //下一步

			if(ed_detail_realName.getEditableText().toString().isEmpty()) {
				MToast.makeShortToast("真实姓名不能为空");
				break;
			}
			if(ed_detail_idcard.getEditableText().toString().isEmpty()) {
				MToast.makeShortToast("身份证号不能为空");
				break;
			}
			if(ed_detail_idcard.getText().toString().length()!=18&&ed_detail_idcard.getText().toString().length()!=15){
				MToast.makeShortToast("请输入正确的身份证!");
				break;
			}
			LogUtil.i("身分证长度：", "" + ed_detail_idcard.getText().toString().length());
			// Native place and both relation codes come from the spinner listeners, not from text
			// fields.
			if (inputData.getNativePlace().equals("")) {
				MToast.makeShortToast("请选择城市");
			}
			else if (StringUtil.isEdNull(ed_now_current_address)) {
				MToast.makeShortToast("请输入现居住地址");
			} else if (StringUtil.isEdNull(ed_school_name)) {
				MToast.makeShortToast("请输入学校名称");
			} else if (StringUtil.isEdNull(ed_link_name)) {
				MToast.makeShortToast("请输入联系人");
			} else if (inputData.getContactRelation1().equals("")) {
				MToast.makeShortToast("请选择与直属联系人之间的关系");
			} else if (StringUtil.isEdNull(relative_phone)) {
				MToast.makeShortToast("请输入联系电话");
			} else if (StringUtil.isPhone(relative_phone.getText().toString()) == false) {
				MToast.makeShortToast("联系方式格式错误,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
			} else if (StringUtil.isEdNull(ed_link_name_2)) {
				MToast.makeShortToast("请输入其他联系人");
			} else if (inputData.getContactRelation2().equals("")) {
				MToast.makeShortToast("请选择与其他联系人之间的关系");
			} else if (StringUtil.isEdNull(relative_phone_2)) {
				MToast.makeShortToast("请输入其他联系人联系电话");
			} else if (StringUtil.isPhone(relative_phone_2.getText().toString())== false) {
				MToast.makeShortToast("其他联系人联系方式格式错误,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
			} else if (relative_phone_2.getText().toString().trim().length() > 0
					&& StringUtil.isPhone(relative_phone_2.getText().toString()) == false) {
				MToast.makeShortToast("联系方式格式错误");
			}  else {
				// The argument order is fixed: WorkInfoSaveTask reads indexes 0 to 7 as contact 1
				// name and phone, contact 2 name and phone, address, school, real name and ID
				// number.
				new WorkInfoSaveTask().execute(ed_link_name.getText().toString(), relative_phone.getText().toString(),ed_link_name_2.getText().toString(), relative_phone_2.getText().toString(),ed_now_current_address.getText().toString(),ed_school_name.getText().toString(),ed_detail_realName.getText().toString(),ed_detail_idcard.getText().toString());
			}
			break;
		default:
			// Any other view id is handled by BaseActivity.
			super.onClick(v);
		}
	}
	
	//服务器端返回的数据加载的数据
		private class GKXUintInfoTask extends AsyncTask<String, Void, String> {

			@Override
			protected String doInBackground(String... arg0) {
				// This local shadows the outer inputData; the load request uses its own
				// GetAuthWorkInfo object, and the save payload is not touched.
				GetAuthWorkInfo inputData = new GetAuthWorkInfo();
				
				inputData.setBorrowId(borrowId);  //设置borrowId
				
				//根据贷款类型设置 BorrowTypeFlag 和 Dtype
				switch(loantype){
				case "3":
					inputData.setBorrowTypeFlag("gkx_month_xyd");
					inputData.setDtype("gkx_day");
				    break;
				case "7":
					inputData.setBorrowTypeFlag("zero_interest_xyd");
					inputData.setDtype("llg_day");
					break;
				}
				
				String method = "getMemberNewsByLlgAndGkxInfo";
				// A null result is treated in onPostExecute as a network failure.
				return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
			}

			@Override
			protected void onCancelled() {
				// This task has no onPreExecute, so it shows no dialog; dismissDialog still runs
				// safely because it checks that a dialog exists and is showing.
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
						// retCode "0" means success, "1" shows the server's retMsg, and any other
						// code is ignored without a message.
						String flag = json.optString("retCode");
						ObjectMapper mapper =  StringUtil.GetObjectMapper();
						if ("0".equals(flag)) {
							JSONObject data = json.optJSONObject("data");
							if (null != data) {
								// outputData is assigned only when a data object is present; parse
								// errors show a retry toast instead.
								outputData = mapper.readValue(data.toString(), GetGkx_LlgIntPutData.class);
							}
						}  else if ("1".equals(flag)) {
							MToast.makeShortToast(json.optString("retMsg"));
						}
					} catch (JSONException e) {
						MToast.makeShortToast("请重试");
					} catch (JsonParseException e) {
						MToast.makeShortToast("请重试");
						LogUtil.e("JsonParseException",e.getMessage());
					} catch (JsonMappingException e) {
						MToast.makeShortToast("请重试");
						LogUtil.e("JsonMappingException",e.getMessage());
					} catch (IOException e) {
						MToast.makeShortToast("请重试");
						LogUtil.e("IOException",e.getMessage());
					}
					
					// Without parsed data FillData is skipped, leaving the spinners without
					// adapters.
					if( outputData != null){
						FillData();
					}
				}
				
			}
		} 
	
	//根据省id查询市区
	private class GetCityInfoTask extends AsyncTask<String, Integer, String> {

		/**
		 * Shown for a null response, a non-"0" retCode and any parse exception.
		 */
		private final String failMsg="请稍后再试";
		
		@Override
		protected String doInBackground(String... params) {
			ToCityintputData cityinputData=new ToCityintputData();
			String method = "getCityList";
			// Reads the province code stored by the flag 9 listener.
			cityinputData.setDicPcode(provinceCode);
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, cityinputData);
		}

		@Override
		protected void onPostExecute(String result) {
			ObjectMapper mapper;
			// Starts as an empty object, so the rebuild below also runs after a non-"0" code or a
			// caught exception.
			ToCityoutputData toCityoutputData = new ToCityoutputData();			
			super.onPostExecute(result);
			// 请求失败
			if (result == null) {
				// On a null response the city is cleared and the city spinner is emptied, so no
				// city from an earlier province can be submitted.
				MToast.makeShortToast(failMsg);
				inputData.setNativePlace("");
				getSpinnerItem_3(sp_hj_city, new ArrayList<DictionaryListItem>(), 10, true);
				return;
			}
			
			// 请求成功
			try {
				JSONObject json = new JSONObject(result);
				String flag = json.optString("retCode");
				// 成功请求
				if ("0".equals(flag)) {

					mapper =  StringUtil.GetObjectMapper();
					JSONObject data = json.optJSONObject("data");
					if (null != data) {
						toCityoutputData = mapper.readValue(data.toString(), ToCityoutputData.class);
					}
				} else {
					MToast.makeShortToast(failMsg);
				}
			} catch (Exception e) {
				LogUtil.e("借款", e.getMessage());
				MToast.makeShortToast(failMsg);
			}

			if(toCityoutputData!=null){
				// Falls back to an empty list when the response has no city list.
				ArrayList<DictionaryListItem> cityList = toCityoutputData.getCityList() != null
						? toCityoutputData.getCityList() : new ArrayList<DictionaryListItem>();
				// Clears any city chosen for the previous province before the spinner is rebuilt.
				inputData.setNativePlace("");
				getSpinnerItem_3(sp_hj_city,cityList,10,true);     //市区
				// Re-applies the saved city each time a province's list loads, so the saved city
				// is reselected whenever it appears in the new list.
				if(outputData.getNativePlace() != null && !outputData.getNativePlace().equals("")) {

					String cityPosition_str = outputData.getNativePlace();   //获取市的ID
					cityPosition_str = cityPosition_str.trim();  //把两边的空格去掉
					// cityList now has the prompt at index 0, inserted in place by
					// getSpinnerItem_3, so the index is a spinner position.
					int cityPosition =StringUtil.getSampleCode(cityPosition_str, cityList);  //获取市在列表中的位置
					try {
						// Guards setSelection against an index past the end of the list.
						if (cityPosition < cityList.size()) {
							sp_hj_city.setSelection(cityPosition);
						}
					} catch (Exception e) {
						LogUtil.e("Exception",e.getMessage());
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
	 * 单位信息
	 */
	private class WorkInfoSaveTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			// Fills the shared inputData on the background thread just before posting it.
			String method = "toAuthWorkInfo"; // 保存单位信息（请求接口）
			
			switch(loantype){
			case "3":
				inputData.setBorrowTypeFlag("gkx_month_xyd");
				inputData.setDtype("gkx_day");
			    break;
			case "7":
				inputData.setBorrowTypeFlag("zero_interest_xyd");
				inputData.setDtype("llg_day");
				break;
			}
			
			inputData.setBorrowId(borrowId);
			
			// Indexes match the argument order used in onClick.
			inputData.setContactName1(arg0[0]);
			
	        inputData.setContactPhone1(arg0[1]);
	        
	        inputData.setContactName2(arg0[2]);
	        
	        inputData.setContactPhone2(arg0[3]);
	        
	        inputData.setPresentAddress(arg0[4]); //设置现居住地址
	        
	        inputData.setCompanyName(arg0[5]);//设置学校名字					

	        inputData.setRealName(arg0[6]);
			
	        inputData.setIdCard(arg0[7]);//设置身份证号
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);

		}

		@Override
		protected void onCancelled() {
			// Hides the wait dialog opened in onPreExecute if the task is cancelled.
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog from onPreExecute is closed before any result handling.
			dismissDialog();

			if (result == null) {
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
				return;
			} else {

				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// On success this screen finishes and the next one starts with borrowId and
					// the borrow type flag and dtype that match loantype; "6" is also mapped here.
					if ("0".equals(flag)) {
						MToast.makeShortToast("提交成功");
						finish();

						Intent intent = new Intent(LlgAndGkxInSchoolActivity.this, UseMaterialSubmitActivity.class);
						
						
						switch(loantype){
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
						// retCode "1" shows the server's message and leaves the form open for
						// correction; other codes show nothing.
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (JSONException e) {
					MToast.makeShortToast("请重试");
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// The dialog is shown before the request starts and closed in onPostExecute or
			// onCancelled.
			showDialog();
			super.onPreExecute();
		}

	}

	/**
	 * mContext is set before initView because the tasks use it for message strings. The title set
	 * here is replaced by initView for loantype "3" and "7".
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("单位认证");
		initView();
	}

	@Override
	public void showDialog() {
		// Each call creates a new dialog and replaces the stored reference.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		// The null and showing checks let both tasks call this even when no dialog was opened.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}
}
