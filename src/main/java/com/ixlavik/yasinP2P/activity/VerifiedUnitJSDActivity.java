/*
 * Collects and submits a borrower's company and contact details for a loan application, pre-filled
 * with values the server already holds. On creation the screen reads `borrowId` from its intent,
 * binds its views and starts `XXLUintInfoTask`, which posts `getAuthWorkInfo`, maps the reply's
 * `data` into `UnitExtra`, builds each spinner from its option list and pre-selects saved values.
 * Spinner listeners write the chosen codes into the shared `inputData`. Tapping next runs a chain
 * of checks and then starts `WorkInfoSaveTask`, which adds the text fields to `inputData`, posts
 * `toAuthWorkInfo` and on success opens `UseMaterialSubmitActivity`.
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

/*
 * 借速贷项目公司认证页面
 */
public class VerifiedUnitJSDActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Text inputs whose current text is passed, by position, as the ten arguments of
	 * `WorkInfoSaveTask`.
	 */
	private EditText ed_unit_name, ed_unit_entry_time, ed_unit_main_business,
			ed_unit_yearly_sell_income, ed_unit_fixation_number,
			ed_unit_manage_where, ed_link_name, ed_link_name_2, relative_phone,
			relative_phone_2;

	/**
	 * Each spinner gets a flag in `setSpinner` that decides which `SaveWorkInfo` setter receives
	 * the code of the selected entry.
	 */
	private Spinner sp_unit_scale, sp_unit_nature, sp_unit_kind, sp_relation,
			sp_relation_2, sp_salstructure, sp_unit_sp_company_name,
			sp_unit_sp_company_vocation;
	/**
	 * Replaced by a new dialog on every `showDialog` call; `dismissDialog` only closes the one
	 * referenced here.
	 */
	private WaitDialog mWaitDialog;
	/**
	 * Read from the launching intent in `initView` before the load task starts, then sent in both
	 * requests and forwarded to the next screen.
	 */
	private String borrowId;

	/**
	 * Request body shared across the screen: spinner listeners fill in codes, `onClick` checks
	 * those codes, and `WorkInfoSaveTask` adds the text fields before posting it.
	 */
	SaveWorkInfo inputData = new SaveWorkInfo();

	/**
	 * 公司认证信息查询接口返回
	 */
	private UnitExtra outputData;

	/**
	 * Loads previously saved company data and option lists; the request runs in `doInBackground`,
	 * and all view updates happen in `onPostExecute`.
	 */
	private class XXLUintInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// This local `GetAuthWorkInfo` hides the activity's `inputData` field only inside this
			// method; the spinner listeners below still write to the field.
			GetAuthWorkInfo inputData = new GetAuthWorkInfo();
			inputData.setBorrowId(borrowId);
			// The same "3" and "jsd_day" values are used by the save request and passed on to
			// `UseMaterialSubmitActivity`.
			inputData.setBorrowTypeFlag("3");
			inputData.setDtype("jsd_day");
			String method = "getAuthWorkInfo";
			// A null return is treated by `onPostExecute` as a network failure.
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed first, so it also closes when the reply fails to parse.
			dismissDialog();

			if (result == null) {
				MToast.makeShortToast(mContext
						.getString(R.string.network_req_fail));
			} else {
				try {
					JSONObject json = new JSONObject(result);
					// Only retCode "0" is processed and only "1" shows the server's `retMsg`; any
					// other code produces no message and fills nothing.
					String flag = json.optString("retCode");
					ObjectMapper mapper = StringUtil.GetObjectMapper();
					if ("0".equals(flag)) {
						JSONObject data = json.optJSONObject("data");
						// When `data` is absent, `outputData` keeps its earlier value, which is
						// null on the first load, so the form stays empty.
						if (data != null) {
							outputData = mapper.readValue(data.toString(),
									UnitExtra.class);
						}

					} else if ("1".equals(flag)) {
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (JSONException e) {
					// Any parse or mapping failure shows the same retry toast; only the Jackson
					// exceptions are logged.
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

				// Filling runs only once a `UnitExtra` exists, because `FillData` dereferences
				// `outputData` without checking it.
				if (outputData != null) {
					FillData();
				}

			}
		}

		/**
		 * For each spinner, the adapter is built first, and then the saved code is looked up in
		 * the same server list to set the selection; the text fields are filled last.
		 */
		private void FillData() {

			// SetJobInfo
			getSpinnerItem(sp_unit_sp_company_vocation,
					outputData.getCompanyIndustryList(), 9); // 所属行业

			// Both the job-detail object and its field must be non-null before the lookup;
			// otherwise the spinner keeps its default selection.
			if (outputData.getMemberJobDetailDTO() != null
					&& outputData.getMemberJobDetailDTO().getCompanyIndustry() != null) {
				int CompanyIndustryposition = StringUtil
						.getSampleCode_UnitItem_dictionaryName(
								outputData.getMemberJobDetailDTO()
										.getCompanyIndustry(),
								outputData.getCompanyIndustryList());

				sp_unit_sp_company_vocation
						.setSelection(CompanyIndustryposition); // 所属行业
			}

			getSpinnerItem(sp_unit_sp_company_name,
					outputData.getCompanyTypeList(), 10);
			if (outputData.getMemberJobDetailDTO() != null
					&& outputData.getMemberJobDetailDTO().getCompanyType() != null) {
				int CompanyTypeposition = StringUtil
						.getSampleCode_UnitItem_dictionaryName(outputData
								.getMemberJobDetailDTO().getCompanyType(),
								outputData.getCompanyTypeList());
				sp_unit_sp_company_name.setSelection(CompanyTypeposition); // 公司类别
			}

			getSpinnerItem(sp_unit_scale, outputData.getCompanyScaleList(), 2); // 单位规模

			if (outputData.getMemberJobDetailDTO() != null
					&& outputData.getMemberJobDetailDTO().getCompanyScale() != null) {
				int CompanyScaleposition = StringUtil
						.getSampleCode_UnitItem_dictionaryName(outputData
								.getMemberJobDetailDTO().getCompanyScale(),
								outputData.getCompanyScaleList());
				sp_unit_scale.setSelection(CompanyScaleposition); // 单位规模

			}

			// Premises, relation and contact lists hold `UnitItem_name` entries, so they use
			// `getSpinnerItem_2` and the `_name` lookup instead of the dictionary-name variants.
			getSpinnerItem_2(sp_unit_nature,
					outputData.getPremisesRopertiesList(), 3); // 经营场所性质

			if (outputData.getMemberJobDetailDTO() != null
					&& outputData.getMemberJobDetailDTO()
							.getPremisesRoperties() != null) {
				int PremisesRopertiesposition = StringUtil
						.getSampleCode_UnitItem_name(outputData
								.getMemberJobDetailDTO().getPremisesRoperties(),
								outputData.getPremisesRopertiesList());

				sp_unit_nature.setSelection(PremisesRopertiesposition); // 经营场所性质

			}

			getSpinnerItem_2(sp_unit_kind, outputData.getPremisesTypeList(), 1); // 经营场所类型
			if (outputData.getMemberJobDetailDTO() != null
					&& outputData.getMemberJobDetailDTO().getPremisesType() != null) {
				int PremisesTypeposition = StringUtil
						.getSampleCode_UnitItem_name(outputData
								.getMemberJobDetailDTO().getPremisesType(),
								outputData.getPremisesTypeList());
				sp_unit_kind.setSelection(PremisesTypeposition); // 经营场所类型

			}

			getSpinnerItem_2(sp_relation,
					outputData.getContactRelation1List(), 6); // 联系人关系
			// Relation spinners are pre-selected from the contact objects, not from the job-detail
			// object.
			if (outputData.getMemberContacts1DTO() != null
					&& outputData.getMemberContacts1DTO().getContactRelation() != null) {
				int ContactRelation1position = StringUtil
						.getSampleCode_UnitItem_name(outputData
								.getMemberContacts1DTO().getContactRelation(),
								outputData.getContactRelation1List());
				sp_relation.setSelection(ContactRelation1position); // 联系人关系

			}

			getSpinnerItem_2(sp_relation_2,
					outputData.getContactRelation2List(), 7); // 联系人关系
			if (outputData.getMemberContacts2DTO() != null
					&& outputData.getMemberContacts2DTO().getContactRelation() != null) {
				int ContactRelation1position_2 = StringUtil
						.getSampleCode_UnitItem_name(outputData
								.getMemberContacts2DTO().getContactRelation(),
								outputData.getContactRelation2List());
				sp_relation_2.setSelection(ContactRelation1position_2); // 联系人关系

			}

			getSpinnerItem(sp_salstructure, outputData.getSalStructureList(), 8); // 收入结构
			// Income structure is read from the top level of `UnitExtra`, so this check does not
			// depend on `getMemberJobDetailDTO`.
			if (outputData.getSalStructure() != null) {
				int SalStructureposition = StringUtil
						.getSampleCode_UnitItem_dictionaryName(
								outputData.getSalStructure(),
								outputData.getSalStructureList());
				sp_salstructure.setSelection(SalStructureposition); // 收入结构

			}

			// SetContacts
			if (outputData.getMemberContacts1DTO() != null) {
				// A contact name or phone is written only when it is non-null and non-empty;
				// otherwise the field keeps whatever it already shows.
				if (outputData.getMemberContacts1DTO().getContactName() != null
						&& !outputData.getMemberContacts1DTO().getContactName()
								.equals("")
						&& outputData.getMemberContacts1DTO().getContactName()
								.length() > 0)
					ed_link_name.setText(outputData.getMemberContacts1DTO()
							.getContactName());

				if (outputData.getMemberContacts1DTO().getContactPhone() != null
						&& !outputData.getMemberContacts1DTO()
								.getContactPhone().equals("")
						&& outputData.getMemberContacts1DTO().getContactPhone()
								.length() > 0)
					relative_phone.setText(outputData.getMemberContacts1DTO()
							.getContactPhone());
			}

			if (outputData.getMemberContacts2DTO() != null) {
				if (outputData.getMemberContacts2DTO().getContactName() != null
						&& !outputData.getMemberContacts2DTO().getContactName()
								.equals("")
						&& outputData.getMemberContacts2DTO().getContactName()
								.length() > 0)
					ed_link_name_2.setText(outputData.getMemberContacts2DTO()
							.getContactName());

				if (outputData.getMemberContacts2DTO().getContactPhone() != null
						&& !outputData.getMemberContacts2DTO()
								.getContactPhone().equals("")
						&& outputData.getMemberContacts2DTO().getContactPhone()
								.length() > 0)
					relative_phone_2.setText(outputData.getMemberContacts2DTO()
							.getContactPhone());
			}

			// These six fields are copied without per-value checks, whenever the job-detail object
			// exists.
			if (outputData.getMemberJobDetailDTO() != null) {
				ed_unit_name.setText(outputData.getMemberJobDetailDTO()
						.getCompanyName());

				ed_unit_entry_time.setText(outputData.getMemberJobDetailDTO()
						.getEstablished());

				ed_unit_main_business.setText(outputData
						.getMemberJobDetailDTO().getMainBusiness());

				ed_unit_yearly_sell_income.setText(outputData
						.getMemberJobDetailDTO().getSalYear());

				ed_unit_fixation_number.setText(outputData
						.getMemberJobDetailDTO().getCompanyTel());

				ed_unit_manage_where.setText(outputData.getMemberJobDetailDTO()
						.getPremisesAddress());

			}
		}

		/**
		 * Builds two parallel arrays from the list returned by `SetPlaseChoose_4`: labels for
		 * display and codes for the listener. Spinner position i therefore maps to `spinnerID[i]`.
		 */
		private void getSpinnerItem(Spinner spinner,
				ArrayList<UnitItem_dictionaryName> items, int flag) {
			ArrayList<UnitItem_dictionaryName> list = StringUtil
					.SetPlaseChoose_4(items);

			int len = list.size();
			String[] spinnerItem = new String[len];
			// Declared final so that the anonymous listener created in `setSpinner` can read it.
			final String[] spinnerID = new String[len];

			if (!StringUtil.isEmpty(list)) {
				for (int i = 0; i < len; i++) {
					// An entry that fails this check leaves null at its index in both arrays, so
					// the positions still line up with the list.
					if (list.get(i) != null || !StringUtil.isEmpty(list.get(i))) {
						spinnerItem[i] = list.get(i).getDictionaryName();
						spinnerID[i] = list.get(i).getCode();
					}
				}
			}

			setSpinner(spinner, spinnerItem, spinnerID, flag);
		}

		/**
		 * Same as `getSpinnerItem`, but the list comes from `SetPlaseChoose_5` and labels come
		 * from `getName`.
		 */
		private void getSpinnerItem_2(Spinner spinner,
				ArrayList<UnitItem_name> items, int flag) {
			ArrayList<UnitItem_name> list = StringUtil.SetPlaseChoose_5(items);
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
		 * The flag chooses the target field: 1 premises type, 2 company scale, 3 premises
		 * properties, 6 and 7 the two contact relations, 8 income structure, 9 industry, 10
		 * company type. Any other flag stores nothing. For example, picking position 2 on the
		 * industry spinner (flag 9) stores `spinnerID[2]` via `setCompanyIndustry`.
		 */
		private void setSpinner(Spinner sp, String[] items,
				final String[] spinnerID, final int flag) {
			ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
					VerifiedUnitJSDActivity.this, R.layout.spinner_show_title,
					items);
			spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
			sp.setAdapter(spinnerAdapter);

			sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent,
						View view, int position, long id) {
					// A Spinner also reports a selection after an adapter is set or `setSelection`
					// is called, so pre-selected server codes reach `inputData` without the user
					// touching the spinner.
					String itemStr = spinnerID[position];

					if (flag == 1) {
						inputData.setPremisesType(itemStr);

					} else if (flag == 2) {
						inputData.setCompanyScale(itemStr);

					} else if (flag == 3) {
						inputData.setPremisesRoperties(itemStr);

					} else if (flag == 6) {
						inputData.setContactRelation1(itemStr);

					} else if (flag == 7) {
						inputData.setContactRelation2(itemStr);

					} else if (flag == 8) {
						inputData.setSalStructure(itemStr);

					} else if (flag == 9) {
						inputData.setCompanyIndustry(itemStr);

					} else if (flag == 10) {
						inputData.setCompanyType(itemStr);

					}
				}

				// Leaves the previously stored code unchanged.
				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}

		/**
		 * Runs on the UI thread before `doInBackground`, so the wait dialog is visible for the
		 * whole request.
		 */
		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}
	}

	/**
	 * Sends the completed form; the caller must pass the ten strings in the order that `onClick`
	 * uses.
	 */
	class WorkInfoSaveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// The param order is: 0 company name, 1 established date, 2 main business, 3 yearly
			// income, 4 company phone, 5 premises address, 6–7 first contact name and phone, 8–9
			// second contact name and phone.
			String method = "toAuthWorkInfo";

			// SetBorrowid
			inputData.setBorrowTypeFlag("3");
			// These fixed values match the ones sent by the load request for the same `borrowId`.
			inputData.setDtype("jsd_day");
			inputData.setBorrowId(borrowId);

			// SetBasicInfo
			inputData.setCompanyName(params[0]);
			inputData.setEstablished(params[1]);
			inputData.setMainBusiness(params[2]);
			inputData.setSalYear(params[3]);
			inputData.setCompanyTel(params[4]);
			inputData.setPremisesAddress(params[5]);

			// SetContacts
			inputData.setContactName1(params[6]);
			inputData.setContactPhone1(params[7]);
			inputData.setContactName2(params[8]);
			inputData.setContactPhone2(params[9]);

			// The body also carries every code written earlier by the spinner listeners.
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed before the result is examined, so it closes on failure too.
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(mContext
						.getString(R.string.network_req_fail));
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// On success, the screen shows a toast, closes itself and opens the materials
					// screen with the same borrow id, type flag and `dtype`.
					if ("0".equals(flag)) {
						MToast.makeShortToast("提交成功");
						finish();
						Intent intent = new Intent(
								VerifiedUnitJSDActivity.this,
								UseMaterialSubmitActivity.class);
						intent.putExtra("borrowId", borrowId);
						intent.putExtra("borrowTypeFlag", "3");
						intent.putExtra("dtype", "jsd_day");
						startActivity(intent);

					} else if ("1".equals(flag)) {
						// As in the load task, only code "1" shows the server message; other
						// non-zero codes give no feedback.
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (JSONException e) {
					// An unparseable reply asks the user to retry; the form stays as entered.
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

	@Override
	protected int getLayoutId() {
		// The layout must contain every view id looked up in `initView`.
		return R.layout.activity_unit_jsd_verified;
	}

	/**
	 * Must run after the content view is set, since it binds views and `FillData` later writes
	 * into them.
	 */
	private void initView() {
		borrowId = getIntent().getStringExtra("borrowId");

		ed_link_name = (EditText) findViewById(R.id.ed_link_name);

		relative_phone = (EditText) findViewById(R.id.relative_phone);

		ed_link_name_2 = (EditText) findViewById(R.id.ed_link_name_2);

		relative_phone_2 = (EditText) findViewById(R.id.relative_phone_2);

		findViewById(R.id.info_input_next).setOnClickListener(this);
		ed_unit_name = (EditText) findViewById(R.id.ed_unit_name);
		ed_unit_entry_time = (EditText) findViewById(R.id.ed_unit_entry_time);
		// The entry-time field opens a date picker on tap, handled in `onClick`.
		ed_unit_entry_time.setOnClickListener(this);
		ed_unit_main_business = (EditText) findViewById(R.id.ed_unit_main_business);
		ed_unit_yearly_sell_income = (EditText) findViewById(R.id.ed_unit_yearly_sell_income);
		ed_unit_fixation_number = (EditText) findViewById(R.id.ed_unit_fixation_number);
		ed_unit_manage_where = (EditText) findViewById(R.id.ed_unit_manage_where);
		sp_unit_scale = (Spinner) findViewById(R.id.sp_unit_scale);
		sp_unit_nature = (Spinner) findViewById(R.id.sp_unit_nature);

		sp_unit_kind = (Spinner) findViewById(R.id.sp_unit_kind);
		sp_relation = (Spinner) findViewById(R.id.sp_relation);
		sp_relation_2 = (Spinner) findViewById(R.id.sp_relation_2);
		sp_salstructure = (Spinner) findViewById(R.id.sp_salstructure);
		sp_unit_sp_company_name = (Spinner) findViewById(R.id.sp_unit_sp_company_name);
		sp_unit_sp_company_vocation = (Spinner) findViewById(R.id.sp_unit_sp_company_vocation);

		// Started last so that `borrowId` and every view are set before the reply arrives.
		new XXLUintInfoTask().execute();
	}

	@Override
	public void onClick(View v) {
		// Handles the next button and the entry-time field; other ids go to the base class.
		switch (v.getId()) {
		case R.id.info_input_next:
			// The checks run in this order, and the first failure shows its toast and stops. For
			// example, if the name is filled but the entry time is empty, only the entry-time
			// message appears and nothing is sent. Spinner checks read codes already stored in
			// `inputData`.
			if (StringUtil.isEdNull(ed_unit_name)) {
				MToast.makeShortToast("企业名称不能为空");
			} else if (StringUtil.isEdNull(ed_unit_entry_time)) {
				MToast.makeShortToast("成立时间不能为空");
			} else if (inputData.getCompanyType().equals("")) {
				MToast.makeShortToast("请选择公司类别");
			} else if (inputData.getCompanyIndustry().equals("")) {
				MToast.makeShortToast("请选择所属行业");
			} else if (StringUtil.isEdNull(ed_unit_main_business)) {
				MToast.makeShortToast("主营业务不能为空");
			} else if (StringUtil.isEdNull(ed_unit_yearly_sell_income)) {
				MToast.makeShortToast("全年收入不能为空");
			} else if (!StringUtil.isPhone(ed_unit_fixation_number.getText()
					.toString())) {
				// The company phone has no separate empty check; only `StringUtil.isPhone` decides
				// whether it is accepted.
				MToast.makeShortToast("固定电话格式错误");
			} else if (inputData.getSalStructure().equals("")) {
				MToast.makeShortToast("请选择收入结构");
			} else if (inputData.getCompanyScale().equals("")) {
				MToast.makeShortToast("请选择单位规模");
			} else if (StringUtil.isEdNull(ed_unit_manage_where)) {
				MToast.makeShortToast("经营场所所在地址不能为空");
			} else if (inputData.getPremisesRoperties().equals("")) {
				MToast.makeShortToast("请选择经营场所性质");
			} else if (inputData.getPremisesType().equals("")) {
				MToast.makeShortToast("请选择经营场所类型");
			} else if (StringUtil.isEdNull(ed_link_name)) {
				MToast.makeShortToast("联系人姓名不能为空");
			} else if (inputData.getContactRelation1().equals("")) {
				MToast.makeShortToast("请选择与直系联系人之间的关系");
			} else if (StringUtil.isEdNull(relative_phone)) {
				MToast.makeShortToast("联系方式不能为空");
			} else if (!StringUtil.isPhone(relative_phone.getText().toString())) {
				MToast.makeShortToast("联系方式格式错误");
			} else if (!StringUtil.isPhone(relative_phone_2.getText()
					.toString())
					&& !(relative_phone_2.getText().toString().equals(""))) {
				// The second contact is optional: its phone is rejected only when it is non-empty
				// and fails `isPhone`, and its name is never checked.
				MToast.makeShortToast("其他联系方式格式错误");
			} else {
				// The argument order must match the `params` indexes read in
				// `WorkInfoSaveTask.doInBackground`.
				new WorkInfoSaveTask()
						.execute(ed_unit_name.getText().toString(),
								ed_unit_entry_time.getText().toString(),
								ed_unit_main_business.getText().toString(),
								ed_unit_yearly_sell_income.getText().toString(),
								ed_unit_fixation_number.getText().toString(),
								ed_unit_manage_where.getText().toString(),
								ed_link_name.getText().toString(), relative_phone.getText().toString(),
								ed_link_name_2.getText().toString(),
								relative_phone_2.getText().toString());
			}

			break;
		case R.id.ed_unit_entry_time:
			DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog(
					this);
			// The picker writes its result into the entry-time field that is passed in.
			dateTimePicKDialog.dateTimePicKDialog(ed_unit_entry_time, 1);
			break;

		default:
			// Clicks on other views, such as those of the base page, are passed to `BaseActivity`.
			super.onClick(v);
			break;
		}

	}

	@Override
	protected String getTAG() {
		// Gives the base class this activity's simple class name.
		return VerifiedUnitJSDActivity.class.getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// `mContext` must be set before `initView` starts the load task, because `onPostExecute`
		// uses it to read the failure string.
		mContext = getActivity();
		// Registers this activity with `ActivityHelper` before the page title and views are set
		// up.
		ActivityHelper.add(this);
		super.setPageTitle("单位认证");
		initView();
	}

	@Override
	public void showDialog() {
		// Creates a new dialog on each call, so a second call before dismissal replaces the
		// reference to the first one.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		// Safe to call when no dialog was ever shown, or when it is already closed.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

}
