/*
 * Shows a work-unit verification form for one borrowing record: it loads choice lists and earlier
 * entries from the server, then checks the user's input and submits it. initView reads borrowId
 * and starts GKXUintInfoTask, whose result fills the spinners and prefills text fields through
 * FillData. Spinner selections write codes straight into the shared SaveWorkInfo inputData. The
 * submit button checks the text fields and runs WorkInfoSaveTask, which adds the text values and
 * fixed borrow type markers to that same object and posts it. On success the activity finishes and
 * opens UseMaterialSubmitActivity with the same borrowId.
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
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.GetAuthWorkInfo;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.SaveWorkInfo;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitExtra;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitItem_dictionaryName;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitItem_name;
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
 * One onClick serves the submit button and both entry-time views; any other clicked id is passed
 * on to the base class.
 */
public class VerifiedUnitWKXActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Null until showDialog first runs; showDialog replaces it with a new dialog on each call.
	 */
	private WaitDialog mWaitDialog;
	private Spinner sp_unit_sort; // 单位性质
	private Spinner sp_unit_scale;// 单位规模
	private Spinner sp_unit_mouth_income; // 月收入
	private Spinner sp_unit_payment_away;// 发薪方式
	private Spinner sp_relation;// 与本人关系
	private Spinner sp_relation_2;// 与本人关系2
	private EditText ed_unit_tellphone;// 单位名称
	private EditText ed_unit_address;// 单位地址
	private EditText ed_unit_entry_time;// 入职时间
	private EditText ed_unit_job; // 从事工作
	private EditText ed_unit_pay;// 发工资日
	private EditText ed_unit_phone;// 单位电话
	private EditText ed_link_name;// 联系人
	private EditText relative_phone;// 联系方式
	private EditText ed_link_name_2;// 联系人2
	private EditText relative_phone_2;// 联系方式2
	/**
	 * Stays null until the load request returns retCode "0" with a data object that maps cleanly;
	 * FillData is only called when it is set.
	 */
	private UnitExtra outputData; // 单位认证结果
	/**
	 * Read from the starting intent, so it is null if the extra is absent; it is sent with both
	 * requests and passed on to the next screen.
	 */
	private String borrowId;// 标id
	/**
	 * Request body shared by the spinner listeners, which store selected codes, and
	 * WorkInfoSaveTask, which stores the text fields before posting.
	 */
	SaveWorkInfo inputData = new SaveWorkInfo();
	@Override
	public void dismissDialog() {
		// Guards against a dialog that was never created, since the load task calls this without
		// having shown one.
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
		return VerifiedUnitWKXActivity.class.getSimpleName();
	}

	private void initView() {
		// The id is captured before the load task starts because doInBackground reads it.
		borrowId = getIntent().getStringExtra("borrowId");
		// 控件赋值
		LinearLayout ll_unit_entry_time = (LinearLayout) findViewById(R.id.ll_unit_entry_time);
		// The row and the text field both open the date picker, so a tap on either sets the entry
		// time.
		ll_unit_entry_time.setOnClickListener(this);
		findViewById(R.id.info_input_next).setOnClickListener(this);// 单位认证提交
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
		// 下拉框赋值
		sp_unit_sort = (Spinner) findViewById(R.id.sp_unit_sort);
		sp_unit_scale = (Spinner) findViewById(R.id.sp_unit_scale);
		sp_unit_mouth_income = (Spinner) findViewById(R.id.sp_unit_mouth_income);
		sp_unit_payment_away = (Spinner) findViewById(R.id.sp_unit_payment_away);
		sp_relation = (Spinner) findViewById(R.id.sp_relation);
		sp_relation_2 = (Spinner) findViewById(R.id.sp_relation_2);
		// The load starts only after every view is bound, because its result is written into these
		// fields.
		new GKXUintInfoTask().execute();

	}

	// 信息回填
	private void FillData() {
		// 下拉框填充
		getSpinnerItem(sp_unit_sort, outputData.getCompanyTypeList(), 0); // 单位性质
		// Flags 0 to 5 tell setSpinner which SaveWorkInfo field receives the chosen code; the
		// first three lists use dictionaryName labels and the last three use name labels.
		getSpinnerItem(sp_unit_scale, outputData.getCompanyScaleList(), 1);// 单位规模
		getSpinnerItem(sp_unit_mouth_income, outputData.getSalaryList(), 2); // 月收入
		getSpinnerItem_2(sp_unit_payment_away, outputData.getPaydayWayList(), 3);// 发薪方式
		getSpinnerItem_2(sp_relation, outputData.getContactRelation1List(), 4);// 与本人关系
		getSpinnerItem_2(sp_relation_2, outputData.getContactRelation2List(), 5);// 与本人关系2
		// 信息回填
		if (outputData.getMemberContacts1DTO() != null) { // 联系人信息
			// A text field is only overwritten when the server value is non-null and non-empty;
			// otherwise the field keeps its layout content.
			if (outputData.getMemberContacts1DTO().getContactName() != null && !outputData.getMemberContacts1DTO().getContactName().equals("")
					&& outputData.getMemberContacts1DTO().getContactName().length() > 0) {
				ed_link_name.setText(outputData.getMemberContacts1DTO().getContactName());
			}
			if (outputData.getMemberContacts1DTO().getContactPhone() != null && !outputData.getMemberContacts1DTO().getContactPhone().equals("")
					&& outputData.getMemberContacts1DTO().getContactPhone().length() > 0) {
				relative_phone.setText(outputData.getMemberContacts1DTO().getContactPhone());
			}
		}
		if (outputData.getMemberContacts2DTO() != null) { // 联系人信息2
			if (outputData.getMemberContacts2DTO().getContactName() != null && !outputData.getMemberContacts2DTO().getContactName().equals("")
					&& outputData.getMemberContacts2DTO().getContactName().length() > 0) {
				ed_link_name_2.setText(outputData.getMemberContacts2DTO().getContactName());
			}
			if (outputData.getMemberContacts2DTO().getContactPhone() != null && !outputData.getMemberContacts2DTO().getContactPhone().equals("")
					&& outputData.getMemberContacts2DTO().getContactPhone().length() > 0) {
				relative_phone_2.setText(outputData.getMemberContacts2DTO().getContactPhone());
			}
		}
		if (outputData.getMemberJobDetailDTO() != null) {// 工作信息
			if (outputData.getMemberJobDetailDTO().getCompanyAddr() != null && !outputData.getMemberJobDetailDTO().getCompanyAddr().equals("")
					&& outputData.getMemberJobDetailDTO().getCompanyAddr().length() > 0) {
				ed_unit_address.setText(outputData.getMemberJobDetailDTO().getCompanyAddr());
			}
			if (outputData.getMemberJobDetailDTO().getCompanyName() != null && !outputData.getMemberJobDetailDTO().getCompanyName().equals("")
					&& outputData.getMemberJobDetailDTO().getCompanyName().length() > 0) {
				// The company name goes into ed_unit_tellphone, the same field that submit sends
				// as the company name.
				ed_unit_tellphone.setText(outputData.getMemberJobDetailDTO().getCompanyName());
			}
			if (outputData.getMemberJobDetailDTO().getWorkLife() != null && !outputData.getMemberJobDetailDTO().getWorkLife().equals("")
					&& outputData.getMemberJobDetailDTO().getWorkLife().length() > 0) {
				// The stored workLife value prefills the entry-time field, which submit sends back
				// as workLife.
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

	/**
	 * 单位认证下拉框填充(一)
	 */
	private void getSpinnerItem(Spinner spinner, ArrayList<UnitItem_dictionaryName> data, int flag) {

		// spinnerItem and spinnerID are parallel, so a label and its code share an index; an entry
		// the loop skips leaves null at that index in both.
		int len = data.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];

		if (!StringUtil.isEmpty(data)) {
			for (int i = 0; i < len; i++) {
				if (data.get(i) != null || !StringUtil.isEmpty(data.get(i))) {
					// The label shown comes from getDictionaryName, and the code stored on
					// selection comes from getCode.
					spinnerItem[i] = data.get(i).getDictionaryName();
					spinnerID[i] = data.get(i).getCode();
				}
			}
		}
		setSpinner(spinner, spinnerItem, spinnerID, flag);
	}

	/**
	 * 单位认证下拉框填充（二）
	 */
	private void getSpinnerItem_2(Spinner spinner, ArrayList<UnitItem_name> data, int flag) {

		// Same parallel label/code arrays as getSpinnerItem, but the labels come from getName.
		int len = data.size();
		String[] spinnerItem = new String[len];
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
	 * Binds the labels to the spinner and makes its selection listener copy the matching code into
	 * inputData.
	 */
	private void setSpinner(final Spinner sp, String[] items, final String[] spinnerID, final int flag) {

		// simple_spinner_item draws the closed spinner, and the app's spinner_item layout draws
		// each drop-down row.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
		sp.setAdapter(spinnerAdapter);
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the code array, so choosing the third label stores
				// spinnerID[2], not the label text.
				String itemStr = spinnerID[position];
				if (flag == 0) { // 单位性质
					inputData.setCompanyType(itemStr);
				} else if (flag == 1) { // 单位规模
					inputData.setCompanyScale(itemStr);
				} else if (flag == 2) { // 月收入
					inputData.setSalary(itemStr);
				} else if (flag == 3) { // 发薪方式
					inputData.setPaydayWay(itemStr);
				} else if (flag == 4) { // 与本人关系
					inputData.setContactRelation1(itemStr);
				} else { // 与本人关系2
					// Any flag other than 0 to 4, including 5, sets the second contact relation.
					inputData.setContactRelation2(itemStr);
				}
			}

			// Clearing the selection leaves the last stored code in inputData unchanged.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_input_next:// 提交
			// The checks run in order, and the first one that fails shows its message and stops
			// the submit.
			if (StringUtil.isEdNull(ed_unit_tellphone)) {
				MToast.makeShortToast("请输入单位名称");
			} else if (StringUtil.isEdNull(ed_unit_address)) {
				MToast.makeShortToast("请输入单位地址");
			} else if (StringUtil.isEdNull(ed_unit_entry_time)) {
				MToast.makeShortToast("请输入入职时间");
			} else if (StringUtil.isEdNull(ed_unit_job)) {
				MToast.makeShortToast("请输入职务");
			} else if (StringUtil.isEdNull(ed_unit_pay)) {
				MToast.makeShortToast("请输入发薪水日期");
			} else {
				// 发薪日须为小于32的数字
				boolean payDayInvalid;
				try {
					// Payday must parse as an int from 1 to 31, e.g. "15" passes, "0" and "32" fail;
					// text with non-digits, or a number outside int range, makes parseInt throw and
					// is counted invalid.
					payDayInvalid = Integer.parseInt(ed_unit_pay.getText().toString()) >= 32
							|| Integer.parseInt(ed_unit_pay.getText().toString()) < 1;
				} catch (Exception ex) {
					// Blank or non-numeric payday text ends up here and is treated as invalid.
					payDayInvalid = true;
				}
				if (payDayInvalid) {
					MToast.makeShortToast("请输入正确的发薪日期");
				} else if (StringUtil.isEdNull(ed_unit_phone)) {
					MToast.makeShortToast("请输入单位电话");
				} else if (StringUtil.isEdNull(ed_link_name)) {
					MToast.makeShortToast("请输入联系人");
				} else if (StringUtil.isEdNull(relative_phone)) {
					MToast.makeShortToast("请输入联系电话");
				} else if (!StringUtil.isPhone(relative_phone.getText().toString())) {
					MToast.makeShortToast("联系方式格式错误");
				} else if (relative_phone_2.getText().toString().trim().length() > 0
						&& !StringUtil.isPhone(relative_phone_2.getText().toString())) {
					// The second contact phone is optional: a blank value after trimming is
					// accepted, and any other value must pass isPhone.
					MToast.makeShortToast("联系方式格式错误");
				} else if (!StringUtil.isEdNull(ed_unit_phone) && !StringUtil.isPhone(ed_unit_phone.getText().toString())) {
					// The company phone, already required above, must also pass isPhone before
					// anything is sent.
					MToast.makeShortToast("单位电话格式错误");
				} else {
					// The order of these eleven strings must match the arg0 indices read in
					// doInBackground; the payday text is passed at both index 4 and index 10.
					new WorkInfoSaveTask().execute(ed_unit_tellphone.getText().toString(), ed_unit_address.getText().toString(), ed_unit_entry_time
							.getText().toString(), ed_unit_job.getText().toString(), ed_unit_pay.getText().toString(), ed_unit_phone.getText()
							.toString(), ed_link_name.getText().toString(), relative_phone.getText().toString(), ed_link_name_2.getText().toString(),
							relative_phone_2.getText().toString(), ed_unit_pay.getText().toString());
				}
			}
			break;
		
		case R.id.ll_unit_entry_time:
		case R.id.ed_unit_entry_time:
			// The picker writes the chosen date back into ed_unit_entry_time.
			DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog(this);
			dateTimePicKDialog.dateTimePicKDialog(ed_unit_entry_time, 1);		
			break;
		default:
			// Ids this screen does not handle are passed to the base class.
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initView runs last, after the base setup and page title, and also starts the network
		// load.
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("单位认证");
		initView();
	}

	@Override
	public void showDialog() {
		// Dismissed by dismissDialog from each task's onPostExecute or onCancelled.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	/**
	 * 单位信息提交
	 */
	private class WorkInfoSaveTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			String method = "toAuthWorkInfo";
			// These fixed markers match the ones sent by the load request and the extras passed to
			// the next screen.
			inputData.setBorrowTypeFlag("wkx_month_xyd");
			inputData.setDtype("wkx_day");
			inputData.setBorrowId(borrowId);
			// The indices follow the argument order built in onClick: 0 to 5 are company details,
			// and 6 to 9 are the two contacts.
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
			// Index 10 is also the payday text, so this sets paydayTime again to the same value.
			inputData.setPaydayTime(arg0[10]);

			// Runs on a background thread; a null return is shown as a network failure in
			// onPostExecute.
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
		}

		protected void onCancelled() {
			// onPostExecute does not run after a cancel, so the dialog is closed here instead.
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed before the result is handled, whatever the outcome.
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// "0" means saved and "1" shows the server message; any other code closes the
					// dialog with no message.
					if ("0".equals(flag)) {
						MToast.makeShortToast("提交成功");
						Intent intent = new Intent(VerifiedUnitWKXActivity.this, UseMaterialSubmitActivity.class);
						intent.putExtra("borrowId", borrowId);
						intent.putExtra("borrowTypeFlag", "wkx_month_xyd");
						intent.putExtra("dtype", "wkx_day");
						// Finishing first removes this form from the back stack, so going back
						// from the next screen skips it.
						finish();
						startActivity(intent); // 资料提交
					} else if ("1".equals(flag)) {
						MToast.makeShortToast(json.optString("retMsg"));
					}

				} catch (JSONException ex) {
					// A reply that is not valid JSON only asks the user to retry, and nothing is
					// saved locally.
					MToast.makeShortToast("请重试");
				}
			}
		};

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		};
	}

	/**
	 * 单位认证信息填充
	 */
	private class GKXUintInfoTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			// This local object shadows the inputData field and carries only borrowId and the
			// fixed markers, so spinner codes never reach the load request.
			GetAuthWorkInfo inputData = new GetAuthWorkInfo();
			inputData.setBorrowId(borrowId);
			inputData.setBorrowTypeFlag("wkx_month_xyd");
			inputData.setDtype("wkx_day");

			String method = "getAuthWorkInfo";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
		}

		/**
		 * The dialog is closed on cancel as well, because onPostExecute will not run.
		 */
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// This task never opens a dialog; the guard in dismissDialog makes this call harmless.
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// The mapper comes from StringUtil and is used only for the successful "data"
					// object.
					ObjectMapper objectMapper = StringUtil.GetObjectMapper();
					if ("0".equals(flag)) {
						JSONObject data = json.optJSONObject("data");
						// A success reply without a data object leaves outputData null, so no
						// prefill happens.
						if (data != null) {
							// Jackson maps the data JSON into UnitExtra; if mapping throws,
							// outputData is not assigned and one of the catches below shows a
							// retry message.
							outputData = objectMapper.readValue(data.toString(), UnitExtra.class);
						}

					} else if ("1".equals(flag)) {
						MToast.makeShortToast(json.optString("retMsg"));
					}

				} catch (JSONException ex) {
					// Each failure type shows the same retry message; the Jackson and IO cases
					// also log the exception message.
					MToast.makeShortToast("请重试");
				} catch (JsonParseException e) {
					MToast.makeShortToast("请重试");
					LogUtil.i("JsonParseException", e.getMessage());
				} catch (JsonMappingException e) {
					MToast.makeShortToast("请重试");
					LogUtil.i("JsonMappingException", e.getMessage());
				} catch (IOException e) {
					MToast.makeShortToast("请重试");
					LogUtil.i("IOException", e.getMessage());
				}
				// The form is filled only after a successful mapping, so an error reply leaves the
				// spinners without adapters.
				if (outputData != null) {
					FillData();
				}

			}
		};
	}
}
