/*
 * Shows and submits a borrower's personal certification form. On create, the activity binds its
 * views, reads "borrowID" from the intent and starts GetAuthUserInfoTask, which posts
 * getAuthUserInfo and fills the inputs, radio groups and spinners from the response held in
 * outputData. Spinner and radio listeners write the chosen codes into the shared
 * authUserInfoInoutData request. A non-zero province choice starts GetCityInfoTask to rebuild the
 * city spinner. The next-step button runs VerificationForm, which validates the form, copies the
 * text fields into the request and posts it through ToAuthUserInfoTask; on success it opens
 * VerifiedUnitXXLActivity and finishes.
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
import com.ixlavik.base.GlobalState;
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

public class XXLCertificationActivity extends BaseActivity {
	/**
	 * Text inputs of the form. ed_xydzed is switched on and off by the credit-card-count spinner
	 * (flag 2): a row labelled "0" clears and disables it.
	 */
	private EditText name, idcard, e_mail, weixin, address, living_phone,
			ed_xydzed;
	private RadioGroup xingbie, marital_status;
	private Spinner top_education, credit_card_num, children_num, sp_hj_area,
			sp_hj_city;

	/**
	 * Yes/no groups whose checked child index (0 or 1) is sent as the string "0" or "1". The house
	 * and car listeners lock the matching loan group when child 0 is checked.
	 */
	private RadioGroup without_house, without_houseloan, without_car,
			without_carloan;

	/**
	 * Request built up in place by the spinner and radio listeners and by VerificationForm, then
	 * posted as a whole by ToAuthUserInfoTask.
	 */
	private ToAuthUserInfoInputData authUserInfoInoutData = new ToAuthUserInfoInputData();
	private ToAuthUserInfoOutputData authUserInfoOutputData;
	private WaitDialog mWaitDialog;
	/**
	 * Parsed getAuthUserInfo data; null until GetAuthUserInfoTask succeeds. The gender and marital
	 * listeners read its option lists, GetCityInfoTask reads its saved city code, and its province
	 * list is forwarded to the next screen.
	 */
	private GetAuthUserInfoOutputData outputData;

	/**
	 * Read from the intent extra "borrowID", sent in both the load and save requests, and
	 * forwarded to the next screen as "borrowId".
	 */
	private String borrowID;

	/**
	 * Province code that GetCityInfoTask sends as dicPcode. It is set from the loaded response and
	 * again on each non-zero province selection, so it must be assigned before that task is
	 * started.
	 */
	private String provinceCode = "";

	/**
	 * cityPosition is computed by GetCityInfoTask from the saved city code; provincePosition by
	 * the load and by the province spinner. Both are passed to the next screen.
	 */
	private int cityPosition, provincePosition;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_personal_xxl;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("薪享乐");
		// The form stays empty until GetAuthUserInfoTask, started at the end of initView, fills
		// it.
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		ed_xydzed = (EditText) findViewById(R.id.ed_xydzed);
		// Read before the load task is started, because that task sends it.
		borrowID = getIntent().getStringExtra("borrowID");
		name = (EditText) findViewById(R.id.name);
		idcard = (EditText) findViewById(R.id.idcard);
		e_mail = (EditText) findViewById(R.id.e_mail);
		weixin = (EditText) findViewById(R.id.weixin);

		xingbie = (RadioGroup) findViewById(R.id.xingbie);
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
		// The house-loan group is bound from the layout id without_mortgage.
		without_houseloan = (RadioGroup) findViewById(R.id.without_mortgage);
		without_car = (RadioGroup) findViewById(R.id.without_car);
		without_carloan = (RadioGroup) findViewById(R.id.without_carloan);

		without_house.setOnCheckedChangeListener(without_houseListener);
		without_houseloan
				.setOnCheckedChangeListener(without_houseloanListener);
		without_car.setOnCheckedChangeListener(without_carListener);
		without_carloan.setOnCheckedChangeListener(without_carLoanListener);

		// Started last so every view and listener is bound before onPostExecute fills the form.
		// Programmatic check() calls fire the radio listeners and setSelection fires the spinner
		// listener, which is how loaded values reach authUserInfoInoutData.
		new GetAuthUserInfoTask().execute();
	}

	/**
	 * Builds two parallel arrays from the list returned by StringUtil.SetPlaseChoose_2: labels for
	 * display and codes for the request. Index i in both describes the same row, so the selection
	 * listener can turn a position into a code. An empty list gives a spinner with no rows.
	 */
	private void getSpinnerItem(Spinner spinner,
			ArrayList<DictionaryListItem> data, int flag) {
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
	 * Same as getSpinnerItem, but for DataListItem rows labelled by getName and prepared by
	 * StringUtil.SetPlaseChoose_3.
	 */
	private void getSpinnerDataItem(Spinner spinner,
			ArrayList<DataListItem> data, int flag) {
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

	/**
	 * Its body matches getSpinnerItem; the load and city tasks use it for the province spinner
	 * (flag 5) and the city spinner (flag 6).
	 */
	private void getSpinnerItem_2(Spinner spinner,
			ArrayList<DictionaryListItem> data, int flag) {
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
	 * Attaches the labels and a listener whose flag picks the request field that gets the selected
	 * code: 1 degree, 2 credit-card count, 3 children, 4 dwelling condition, 5 province, and any
	 * other value city.
	 */
	private void setSpinner(Spinner sp, final String[] items,
			final String[] spinnerID, final int flag) {

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_show_title, items);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);

		sp.setAdapter(spinnerAdapter);
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The code comes from spinnerID while the label in items is at the same position;
				// the credit-count branch below tests the label, not the code.
				String itemStr = spinnerID[position];
				if (1 == flag) {
					authUserInfoInoutData.setDegree(itemStr);
				} else if (2 == flag) {
					authUserInfoInoutData.setCreditNum(itemStr);
					// Selecting the row labelled "0" empties and disables the credit-line input,
					// so VerificationForm then sends an empty credit line. Any other row
					// re-enables the input but keeps its text.
					if (items[position].equals("0")) {
						ed_xydzed.setText("");
						ed_xydzed.setEnabled(false);
					} else {
						ed_xydzed.setEnabled(true);
					}
				} else if (3 == flag) {
					authUserInfoInoutData.setChildNum(itemStr);
				} else if (4 == flag) {
					authUserInfoInoutData.setDwelingCondtion(itemStr);
				} else if (5 == flag) {
					// The first province row clears both the province and city codes and resets
					// the city spinner to its first row. That makes the household-address check in
					// VerificationForm fail until a real province and city are chosen.
					provincePosition = position;
					if (position == 0) {
						authUserInfoInoutData.setCityCode("");
						sp_hj_city.setSelection(0);
						authUserInfoInoutData.setProvinceCode("");
					} else {
						authUserInfoInoutData.setProvinceCode(itemStr);
						provinceCode = itemStr;
						// Every non-zero selection, including the setSelection made during the
						// load, starts a new city fetch for the code just stored.
						new GetCityInfoTask().execute();
					}
				} else {
					// Reached for flag 6, the city spinner.
					authUserInfoInoutData.setCityCode(itemStr);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

	}

	/**
	 * Finds the checked child by scanning the group; with nothing checked, position stays 0. The
	 * index is mapped into outputData's gender list, so the child order must follow that list.
	 * Before the load finishes, nothing is recorded.
	 */
	private RadioGroup.OnCheckedChangeListener xingbieListener = new RadioGroup.OnCheckedChangeListener() {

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
			if (outputData != null) {
				authUserInfoInoutData.setGender(outputData
						.getGenderList().get(position).getCode());
			}
		}
	};

	/**
	 * The radio buttons in this group are inflated one per marital status entry during the load,
	 * so child index i matches list entry i.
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
			authUserInfoInoutData.setMaritalStatus(outputData
					.getMaritalStatusList().get(position).getCode());
		}
	};

	/**
	 * Child 0 makes both loan buttons unclickable and clears the loan group. clearCheck fires the
	 * loan listener with nothing checked, so its position stays 0 and hasHouseLoan becomes "0".
	 * Child 1 makes the loan buttons clickable again but does not pick one.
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
			if (position == 0) {
				without_houseloan.getChildAt(0).setClickable(false);
				without_houseloan.getChildAt(1).setClickable(false);
				without_houseloan.clearCheck();
			} else {
				without_houseloan.getChildAt(0).setClickable(true);
				without_houseloan.getChildAt(1).setClickable(true);
			}
			// The index becomes the value: child 0 sends "0" and child 1 sends "1".
			authUserInfoInoutData.setHasHouse(position + "");
		}
	};

	/**
	 * Records the loan answer as the checked index. This also runs after a clearCheck from the
	 * house listener, which gives "0".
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
			authUserInfoInoutData.setHasHouseLoan(position + "");
		}
	};

	/**
	 * Same locking rule as the house listener, applied to the car-loan group; clearing it sets
	 * hasCarLoan to "0" through the car-loan listener.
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
			authUserInfoInoutData.setHasCarLoan(position + "");
		}
	};

	/**
	 * The click only validates; the request is sent from inside VerificationForm when every check
	 * passes.
	 */
	private View.OnClickListener nextStepClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			VerificationForm();
		}
	};

	/**
	 * 下一步提交信息到服务器验证
	 */
	private void VerificationForm() {
		// Checks run in a fixed order and the first failure shows one toast and returns without
		// sending anything. Degree, credit count and province/city are read from codes that the
		// spinner listeners stored, so an empty code counts as no choice.
		if (name.getEditableText().toString().isEmpty()) {
			MToast.makeShortToast("真实姓名不能为空");
			return;
		}
		if (idcard.getEditableText().toString().isEmpty()) {
			MToast.makeShortToast("身份证号不能为空");
			return;
		}
		if (e_mail.getEditableText().toString().isEmpty()) {
			MToast.makeShortToast("邮箱不能为空");
			return;
		}
		if (authUserInfoInoutData.getDegree().equals("")) {
			MToast.makeShortToast("请选择最高学历");
			return;
		}
		if (authUserInfoInoutData.getCreditNum().equals("")) {
			MToast.makeShortToast("请选择信用张数");
			return;
		}
		// Both codes must be non-empty. Choosing the first province row resets both to "".
		if (authUserInfoInoutData.getCityCode().equals("")
				|| authUserInfoInoutData.getProvinceCode().equals(""))
		{
			MToast.makeShortToast("户籍地址不能为空");
			return;
		}
		if (address.getEditableText().toString().isEmpty()) {
			MToast.makeShortToast("居住地址不能为空,不能为特殊字符");
			return;
		}
		// The living phone is optional: it is checked with StringUtil.isPhone only when something
		// was typed.
		if (!living_phone.getEditableText().toString().isEmpty()) {
			if (!(StringUtil.isPhone(living_phone.getEditableText().toString()))) {
				MToast.makeShortToast("居住电话格式不正确,格式为手机或者座机，座机格式为xxx-xxxxxxxx或xxxx-xxxxxxxx");
				return;
			}
		}

		// The borrow id and the fixed flag values "1" and "xxl_day" are the same ones
		// GetAuthUserInfoTask sends with its request.
		authUserInfoInoutData.setBorrowId(borrowID);
		authUserInfoInoutData.setBorrowTypeFlag("1");
		authUserInfoInoutData.setDtype("xxl_day");
		authUserInfoInoutData.setRealName(name.getText().toString());
		authUserInfoInoutData.setIdCard(idcard.getText().toString());
		authUserInfoInoutData.setEmail(e_mail.getEditableText().toString());
		authUserInfoInoutData.setSocialNum(weixin.getEditableText().toString());
		authUserInfoInoutData.setAddressPhone(living_phone.getEditableText()
				.toString());
		authUserInfoInoutData.setCreditLine(ed_xydzed.getEditableText()
				.toString());
		authUserInfoInoutData.setPresentAddress(address.getEditableText()
				.toString());

		// Everything else in the request was already set by the listeners.
		new ToAuthUserInfoTask().execute();
	}

	/**
	 * 保存个人认证信息
	 *
	 */
	private class ToAuthUserInfoTask extends
			AsyncTask<String, Integer, String> {
		/**
		 * Posts the request with toAuthUserInfo. onPostExecute treats a null result, a retCode
		 * other than "0", a missing mapped object or any parse exception as failure and shows a
		 * toast.
		 */
		private final String failMsg = "保存个人信息认证信息失败,请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			String method = "toAuthUserInfo";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(
					method, authUserInfoInoutData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// The response body under "data" is mapped with Jackson only when retCode is
					// exactly "0".
					if("0".equals(flag)) {
						ObjectMapper mapper = new ObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							authUserInfoOutputData = mapper.readValue(
									data.toString(),
									ToAuthUserInfoOutputData.class);
						}
						if (authUserInfoOutputData != null) {
							MToast.makeShortToast("保存信息成功");
							Intent intent = new Intent(
									XXLCertificationActivity.this,
									VerifiedUnitXXLActivity.class);
							Bundle bundleObject = new Bundle();
							// Forwards the loaded province list together with the borrow id and
							// the province and city positions, so the next screen can use the same
							// lists and selections.
							bundleObject.putSerializable("key",
									outputData.getProvinceList());
							bundleObject.putString("borrowId", borrowID);
							bundleObject.putInt("cityPosition", cityPosition);
							bundleObject.putInt("provincePosition",
									provincePosition);
							intent.putExtras(bundleObject);
							startActivity(intent);
							// Finishing removes this screen, so going back from the next screen
							// does not return to the submitted form.
							finish();
						} else
							MToast.makeShortToast("保存个人信息认证信息失败,请稍后再试");

					} else{
						MToast.makeShortToast("保存个人信息认证信息失败,请稍后再试");
					}
				} catch (Exception e) {
					// Parse and mapping errors are logged under the tag "借款" and reported with the
					// shared failure toast.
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
		return XXLCertificationActivity.class.getSimpleName();
	}

	/**
	 * 获取个人信息列表
	 *
	 */
	private class GetAuthUserInfoTask extends
			AsyncTask<String, Integer, String> {

		/**
		 * Loads the saved profile and the option lists. outputData is set only when retCode is "0"
		 * and "data" is present. A parse error is only logged, and the fill below then uses
		 * whatever outputData already holds.
		 */
		private final String failMsg = "获取个人信息认证信息失败,请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			GetAuthUserInfoInputData inputData = new GetAuthUserInfoInputData();
			inputData.setBorrowId(borrowID);
			inputData.setBorrowTypeFlag("1");
			inputData.setDtype("xxl_day");
			String method = "getAuthUserInfo";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(
					method, inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if("0".equals(flag)) {
						ObjectMapper mapper = new ObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData = mapper.readValue(
									data.toString(),
									GetAuthUserInfoOutputData.class);
						}
					}else{
						MToast.makeShortToast(failMsg);
					}
				} catch (Exception e) {
					LogUtil.e("借款", e.getMessage());
				}
				// The form is filled in this order: identity, email, social number with the
				// gender, house and car radios, then the degree and credit spinners, marital
				// radios, children spinner, province and city, and last the address fields.
				if (outputData != null) {
					// Name and ID are prefilled only when the real-name record has both values.
					// They are locked only when GlobalState holds a non-empty yeepay user id;
					// otherwise they stay editable.
					if (!StringUtil.isEmpty(outputData
							.getMemberRealNameAuth())
							&& !outputData.getMemberRealNameAuth().getRealName()
									.equals("")
							&& !outputData.getMemberRealNameAuth()
									.getIdCard().equals("")) {
						name.setText(outputData
								.getMemberRealNameAuth().getRealName());
						idcard.setText(outputData
								.getMemberRealNameAuth().getIdCard());
						if (GlobalState.getInstance().getYeepayUserID() != null
								&& !GlobalState.getInstance()
										.getYeepayUserID().equals("")) {
							name.setEnabled(false);
							idcard.setEnabled(false);
						}
					} else {
						name.setText("");
						name.setEnabled(true);
						idcard.setText("");
						idcard.setEnabled(true);
					}
					if (!StringUtil.isEmpty(outputData.getMembersDTO())) {
						e_mail.setText(outputData.getMembersDTO().getEmail());
					} else {
						e_mail.setText("");
						e_mail.setEnabled(true);
					}
					if (!StringUtil.isEmpty(outputData.getMemberDetail())) {
						weixin.setText(outputData.getMemberDetail()
								.getSocialNum());
						// A gender value equal to the literal "男" checks child 0; any other value,
						// including null, checks child 1.
						if ("男".equals(outputData.getMemberDetail().getGender())) {
							xingbie.check(xingbie.getChildAt(0).getId());
						} else {
							xingbie.check(xingbie.getChildAt(1).getId());
						}
						// A stored hasHouse of "0" checks child 0, which locks the loan group
						// through its listener. Any other non-empty value checks child 1 and
						// restores the saved loan answer. A missing value checks child 1 and
						// leaves the loan group unchosen.
						if (outputData.getMemberDetail().getHasHouse() != null
								&& !outputData.getMemberDetail().getHasHouse()
										.equals("")) {
							if (outputData.getMemberDetail().getHasHouse()
									.equals("0")) {
								without_house.check(without_house.getChildAt(0)
										.getId());
							} else {
								without_house.check(without_house.getChildAt(1)
										.getId());
								if (outputData.getMemberDetail()
										.getHasHouseLoan() != null
										&& !outputData
												.getMemberDetail()
												.getHasHouseLoan().equals("")) {
									if (outputData.getMemberDetail()
											.getHasHouseLoan().equals("0")) {
										without_houseloan.check(without_houseloan
												.getChildAt(0).getId());
									} else {
										without_houseloan.check(without_houseloan
												.getChildAt(1).getId());
									}
								}
							}
						} else {
							without_house.check(without_house.getChildAt(1)
									.getId());
						}
						// The car and car-loan answers are restored with the same rules as house
						// and house loan.
						if (outputData.getMemberDetail().getHasCar() != null
								&& !outputData.getMemberDetail().getHasCar()
										.equals("")) {
							if (outputData.getMemberDetail().getHasCar()
									.equals("0")) {
								without_car.check(without_car.getChildAt(0)
										.getId());
							} else {
								without_car.check(without_car.getChildAt(1)
										.getId());
								if (outputData.getMemberDetail()
										.getHasCarLoan() != null
										&& !outputData
												.getMemberDetail()
												.getHasCarLoan().equals("")) {
									if (outputData.getMemberDetail()
											.getHasCarLoan().equals("0")) {
										without_carloan.check(without_carloan
												.getChildAt(0).getId());
									} else {
										without_carloan.check(without_carloan
												.getChildAt(1).getId());
									}
								}
							}
						} else {
							without_car.check(without_car.getChildAt(1).getId());
						}

					} else {
						// With no member detail, gender, house and car default to child 0, so both
						// loan groups end up locked with loan values "0".
						xingbie.check(xingbie.getChildAt(0).getId());
						without_house.check(without_house.getChildAt(0)
								.getId());
						without_car.check(without_car.getChildAt(0).getId());
					}
					// 最高学历
					ArrayList<DictionaryListItem> degrees = outputData
							.getDegreesList();
					// The spinner is built before its selection is set. The saved degree code is
					// turned into a position by StringUtil.getSampleCode against the raw degree
					// list.
					getSpinnerItem(top_education, degrees, 1);
					if (outputData.getGdegree() != null) {
						int DegreesDownPosition = StringUtil.getSampleCode(
								outputData.getGdegree(),
								outputData.getDegreesList());
						top_education.setSelection(DegreesDownPosition);
					}
					// 信用卡张数
					ArrayList<DataListItem> creditNumList = outputData
							.getCreditNumList();
					getSpinnerDataItem(credit_card_num, creditNumList, 2);
					if (null != outputData.getMemberDetail()) {
						if (outputData.getMemberDetail().getCreditNum() != null) {
							int CreditNumPosition = StringUtil
									.getSampleCode_DataListItem(outputData
											.getMemberDetail().getCreditNum(),
											outputData.getCreditNumList());
							credit_card_num.setSelection(CreditNumPosition);
						}
					}
					// 婚姻
					int len = outputData.getMaritalStatusList().size();
					for (int i = 0; i < len; i++) {
						RadioButton radio = (RadioButton) LayoutInflater.from(
								XXLCertificationActivity.this).inflate(
								R.layout.radiobutton, marital_status, false);
						radio.setText(outputData.getMaritalStatusList().get(i)
								.getName());
						marital_status.addView(radio);
						// A stored status equal to entry i checks that button. Otherwise the first
						// button is checked when i is 0, and a later match replaces that choice;
						// with no member detail, the first button is checked.
						if (null != outputData.getMemberDetail()) {
							if (outputData.getMaritalStatusList().get(i).getCode()
									.equals(outputData.getMemberDetail()
											.getMaritalStatus())) {
								marital_status.check(marital_status
										.getChildAt(i).getId());
							} else if (i == 0) {
								// default to the first option until a match is found
								marital_status.check(marital_status
										.getChildAt(0).getId());
							}
						} else {
							marital_status.check(marital_status.getChildAt(0)
									.getId());
						}
					}

					// 子女
					ArrayList<DataListItem> childNumList = outputData
							.getChildNumList();
					getSpinnerDataItem(children_num, childNumList, 3);
					if (null != outputData.getMemberDetail()) {
						if (outputData.getMemberDetail().getChildNum() != null) {
							int ChildNumPosition = StringUtil
									.getSampleCode_DataListItem(outputData
											.getMemberDetail().getChildNum(),
											outputData.getChildNumList());
							children_num.setSelection(ChildNumPosition);
						}
					}

					// 户籍省市
					if (outputData.getProvinceList() != null
							&& outputData.getProvinceList().size() > 0) {
						getSpinnerItem_2(sp_hj_area,
								outputData.getProvinceList(), 5);
					}

						// The saved province code is turned into a position. Selecting it runs the
						// flag-5 listener, which starts a city fetch for any position other than
						// 0.
						provinceCode = outputData.getProvinceCode();
						provincePosition = StringUtil.getSampleCode(
								provinceCode,
								outputData.getProvinceList());
						sp_hj_area.setSelection(provincePosition);

						// At position 0 no city fetch runs, so the city spinner is filled from the
						// city list in this response instead.
						if (provincePosition == 0
								&& outputData.getCityList().size() > 0) {
							getSpinnerItem_2(sp_hj_city, outputData
									.getCityList(), 6);
						}
					if (null != outputData.getMemberDetail()) {
						address.setText(outputData.getMemberDetail()
								.getPresentAddress());
						living_phone.setText(outputData.getMemberDetail()
								.getAddressPhone());
						ed_xydzed.setText(outputData.getMemberDetail()
								.getCreditLine());
					}
				} else
					MToast.makeShortToast(failMsg);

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
	public void showDialog() {
		// Each call creates a new dialog, and the field keeps only the latest one, which is the
		// one dismissDialog closes.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		// Dismisses only when a dialog exists and is showing, so calling it twice, or before
		// showDialog, does nothing.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	/**
	 * 获取城市信息列表
	 *
	 */
	private class GetCityInfoTask extends AsyncTask<String, Integer, String> {

		/**
		 * Fetches the city list for provinceCode. Unlike the other tasks, it shows no wait dialog.
		 */
		private final String failMsg = "请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			ToCityintputData cityinputData = new ToCityintputData();
			String method = "getCityList";
			cityinputData.setDicPcode(provinceCode);

			return HttpUtil.getHttpConnectUtil().getPostWayResult(
					method, cityinputData);
		}

		@Override
		protected void onPostExecute(String result) {
			// Starts as a fresh instance, so the null check below passes even when the request or
			// parsing fails, and the city spinner is then rebuilt from this default object.
			ToCityoutputData toCityoutputData = new ToCityoutputData();
			super.onPostExecute(result);
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = new ObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							toCityoutputData = mapper.readValue(
									data.toString(),
									ToCityoutputData.class);
						}
					} else
						MToast.makeShortToast(failMsg);
				} catch (Exception e) {
					LogUtil.e("借款", e.getMessage());
					MToast.makeShortToast(failMsg);
				}
				if (toCityoutputData != null) {
					// 户籍城市
					getSpinnerItem_2(sp_hj_city,
							toCityoutputData.getCityList(), 6);
					// On every fetch, the saved city code from the load response is searched in
					// the new list. The selection is applied only when the found position is
					// smaller than the list size, and cityPosition keeps that found value for the
					// next screen.
					if (outputData.getCityCode() != null) {
						String cityCode = outputData.getCityCode();
						cityPosition = StringUtil.getSampleCode(cityCode,
								toCityoutputData.getCityList());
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
