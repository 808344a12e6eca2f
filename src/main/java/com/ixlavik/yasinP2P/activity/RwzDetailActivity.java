/*
 * Shows the details of one transfer listing, named by the projectNo extra, and lets a logged-in
 * user go on to invest in it. Each onResume, and each tap on the refresh view, runs
 * GetRwzDetailTask unless isUserCenter is set. The task posts projectNo with detail flag "0", maps
 * the reply's "data" object into outputData, then fills the text views, the progress bar and two
 * list adapters from it. Three tab labels pick which of three panels is visible. The action
 * button's look comes from login state, the status extra and isUserCenter, and a tap on it leads
 * to login, the account-opening prompt or the invest screen.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.MygetPerson;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwzDetailInfo.AuthInfoList;
import com.ixlavik.yasinP2P.entity.getRwzDetailInfo.DebentureList;
import com.ixlavik.yasinP2P.entity.getRwzDetailInfo.GetRwzDetailInfoInputData;
import com.ixlavik.yasinP2P.entity.getRwzDetailInfo.GetRwzDetailInfoOutputData;
import com.ixlavik.yasinP2P.entity.getRwzDetailInfo.MemberDetailrwz;
import com.ixlavik.yasinP2P.entity.getRwzDetailInfo.MemberJobDetailrwz;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.ListViewForScrollView;
import com.ixlavik.yasinP2P.view.NumberProgressBar;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * 债权转让详情
 */
public class RwzDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Returned by getTAG and used as the log tag when a detail reply fails to parse.
	 */
	private static final String TAG = RwzDetailActivity.class.getSimpleName();
	// 提示框
	private WaitDialog mWaitDialog;

	/**
	 * Set to the activity in onCreate; the wait dialog and the toast strings are built from it.
	 */
	private Context mContext;

	/**
	 * Parallel with ll_detail_rwz: label i from this array and panel i from that one form one tab.
	 * initView and setChooseEffect loop to tv_detail_index.length, so all four arrays must keep
	 * the same length of 3.
	 */
	private int[] tv_detail_index_id = { R.id.rwx_detail_index_0,
			R.id.rwx_detail_index_1, R.id.rwx_detail_index_2 };
	private TextView[] tv_detail_index = new TextView[3];
	private int[] ll_detail_rwz = { R.id.rwz_detail_0, R.id.rwz_detail_1,
			R.id.rwz_detail_2 };
	private LinearLayout[] lin_detail_index = new LinearLayout[3];

	/**
	 * Reloaded on every setChooseEffect call: the no-right-corner shape is used for tab 0, the
	 * no-left-corner shape for tab 2 and the full shape for tab 1.
	 */
	private Drawable Select_drawable;
	private Drawable Select_drawable_noleft;
	private Drawable Select_drawable_noright;

	/**
	 * Null until the first reply with retCode "0" and a "data" object, and it is never reset. The
	 * invest button opens InvestInputActivity only while this is non-null.
	 */
	private GetRwzDetailInfoOutputData outputData;
	private NumberProgressBar numberprogressbar;
	private Button mInvestedBtn;
	/**
	 * Read from the launching intent, sent as the request's project number, and passed on to the
	 * invest screen.
	 */
	private String projectNo;// 项目编号

	private ListViewForScrollView rwx_detail_tenderInfoListView;
	private ListViewForScrollView rwz_detail_listview_rzxx;

	/**
	 * Taken from the "remainDay" extra and passed on unchanged under the same key.
	 */
	private String remainCount;
	/**
	 * Set from getBooleanExtra with a default of false, so it is non-null after onCreate. When
	 * true, no detail load starts and the button is disabled with fixed text.
	 */
	private Boolean isUserCenter;
	/**
	 * Overwritten from the "status" extra in onCreate. ButtonState treats "0" as disabled and
	 * "hide" as hiding the bottom bar.
	 */
	private String status = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_rwz_detail;
	}

	@Override
	protected String getTAG() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		// The tab labels map to indices 0 to 2 for setChooseEffect. The invest button runs three
		// checks in order, and the first that fails breaks out of the switch.
		switch (v.getId()) {

		case R.id.rwx_detail_index_0:
			setChooseEffect(0);
			break;
		case R.id.rwx_detail_index_1:
			setChooseEffect(1);
			break;
		case R.id.rwx_detail_index_2:
			setChooseEffect(2);
			break;
		case R.id.rwz_btn:
			// A null or empty user ID counts as logged out. The lock pattern screen replaces the
			// login screen when the stored "lockPatternNotSet" value comes back false.
			if (GlobalState.getInstance().getUserID() == null
					|| GlobalState.getInstance().getUserID().equals("")) {

				Class<?> jumpClass = LoginActivity.class;
				if (!(Boolean) PreferencesUtils.getValue("lockPatternNotSet",
						true, false)) {
					jumpClass = LockPatternActivity.class;
				}
				Intent intent = new Intent(this, jumpClass);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("whithClassToLock", "0");
				// The flag is raised before the login or lock screen starts.
				Constant.isComefromApp = true;
				startActivity(intent);
				break;
			}

			// A logged-in user whose getYeepayUserID() is null is sent to AlertOpenYBActivity
			// instead of the invest screen.
			if (GlobalState.getInstance().getYeepayUserID() == null) {
				startActivity(new Intent(getActivity().getApplicationContext(),
						AlertOpenYBActivity.class));
				break;
			}

			// If the details have not loaded yet, the tap does nothing. Input type "2" is passed
			// along with the listing's number, remaining days and transfer price.
			if (outputData != null) {
				Intent intent1 = new Intent(getActivity(),
						InvestInputActivity.class);
				intent1.putExtra("inputType", "2");
				intent1.putExtra("projectNo", projectNo);
				intent1.putExtra("remainDay", remainCount);
				intent1.putExtra("transferPrice", outputData.getTransferPrice());
				startActivity(intent1);
			}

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
		setContentView(R.layout.activity_rwz_detail_main);
		mContext = getActivity();
		ActivityHelper.add(this);
		Intent mIntent = getIntent();

		// The views must be bound before the rest of onCreate and before the first load in
		// onResume uses them.
		initView();

		String projectName = "[转]" + mIntent.getStringExtra("projectName");
		projectNo = mIntent.getStringExtra("projectNo");
		isUserCenter = mIntent.getBooleanExtra("isUserCenter", false);
		remainCount = mIntent.getStringExtra("remainDay");
		status = mIntent.getStringExtra("status");
		super.setPageTitle(projectName);

		// The button and the status field must both be set before ButtonState runs, since it reads
		// both.
		mInvestedBtn = ((Button) findViewById(R.id.rwz_btn));
		mInvestedBtn.setOnClickListener(this);
		ButtonState();

		// The refresh view repeats what onResume does: a detail load unless isUserCenter is set,
		// and a getYbaoInfo call while getYeepayUserID() is null.
		findViewById(R.id.ll_base_reshflsh).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_base_reshflsh).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!isUserCenter) {
							new GetRwzDetailTask().execute(projectNo, "0");
						}

						if (GlobalState.getInstance().getYeepayUserID() == null) {
							MygetPerson.getYbaoInfo(RwzDetailActivity.this);
						}
					}
				});
	}

	/**
	 * Logged-out users only get the login text. For logged-in users the checks run in order, so
	 * the isUserCenter step comes last and its text wins. The method runs in onCreate and in each
	 * onResume, so a login made on another screen shows when the user returns.
	 */
	private void ButtonState() {
		// 按钮状态
		if (GlobalState.getInstance().getUserID() == null
				|| GlobalState.getInstance().getUserID().equals("")) {
			mInvestedBtn.setText("请先登录");
		} else {
			if (status.equals("0")) {
				mInvestedBtn.setBackground(getResources().getDrawable(
						R.drawable.gray_btn));
				mInvestedBtn.setEnabled(false);
			}

			if (status.equals("hide")) {
				findViewById(R.id.ll_rwx_detail_buttom).setVisibility(View.GONE);
			}

			if (isUserCenter) {
				mInvestedBtn.setBackground(getResources().getDrawable(
						R.drawable.gray_btn));
				mInvestedBtn.setEnabled(false);
				mInvestedBtn.setText("债权转让");
			}
		}
	}

	/**
	 * A null or empty transfer rate leaves the bar as it was. Example: "45.6%" becomes "45.6", so
	 * the bar gets 45 as its int progress and 45.6 as its exact value.
	 */
	private void setProgress() {
		String Progress = outputData.getTransferRate();
		if (Progress == null || Progress.equals("")) {
			return;
		}
		if (Progress.contains("%")) {
			Progress = Progress.replace("%", "");
		}

		Double Progress_d = Double.parseDouble(Progress);
		// The float cast to int drops the fraction, so 99.9 shows as 99 on the int side.
		float rate = Float.parseFloat(Progress);// 跟精度有关系

		numberprogressbar.setProgress((int) rate, Progress_d);
	}

	/**
	 * Each label gets this activity as its click listener, which routes it to setChooseEffect
	 * through onClick.
	 */
	private void initView() {
		numberprogressbar = (NumberProgressBar) findViewById(R.id.rwz_detail_numberprogressbar);
		rwx_detail_tenderInfoListView = (ListViewForScrollView) findViewById(R.id.rwx_detail_tenderInfoListView);
		rwz_detail_listview_rzxx = (ListViewForScrollView) findViewById(R.id.rwz_detail_listview_rzxx);

		for (int i = 0; i < tv_detail_index.length; i++) {
			tv_detail_index[i] = (TextView) findViewById(tv_detail_index_id[i]);
			tv_detail_index[i].setOnClickListener(this);
			lin_detail_index[i] = (LinearLayout) findViewById(ll_detail_rwz[i]);
		}
	}

	// 标签点击事件
	private void setChooseEffect(int index) {
		// The chosen tab gets a visible panel, white text and the shape for its position. The
		// other tabs get a hidden panel, #66C4D1 text and no background. Example: index 1 shows
		// panel 1 with the full shape and hides panels 0 and 2.
		Select_drawable = getResources().getDrawable(
				R.drawable.strok_all_green_full);
		Select_drawable_noleft = getResources().getDrawable(
				R.drawable.strok_all_green_full_nocorner_left);
		Select_drawable_noright = getResources().getDrawable(
				R.drawable.strok_all_green_full_nocorner_right);

		for (int i = 0; i < tv_detail_index.length; i++) {
			if (index == i) {
				if (i == 0) {
					lin_detail_index[i].setVisibility(View.VISIBLE);
					tv_detail_index[i].setTextColor(Color.WHITE);
					tv_detail_index[i]
							.setBackgroundDrawable(Select_drawable_noright);
				} else if (i == 2) {
					lin_detail_index[i].setVisibility(View.VISIBLE);
					tv_detail_index[i].setTextColor(Color.WHITE);
					tv_detail_index[i]
							.setBackgroundDrawable(Select_drawable_noleft);
				} else {
					lin_detail_index[i].setVisibility(View.VISIBLE);
					tv_detail_index[i].setTextColor(Color.WHITE);
					tv_detail_index[i].setBackgroundDrawable(Select_drawable);
				}
			} else {
				lin_detail_index[i].setVisibility(View.GONE);
				tv_detail_index[i].setTextColor(Color.parseColor("#66C4D1"));
				tv_detail_index[i].setBackgroundDrawable(null);
			}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed here and nothing else happens.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showDialog() {
		// The dialog is created once, on first use, and reused for later loads.
		if (mWaitDialog == null) {
			mWaitDialog = new WaitDialog(mContext);
		}
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		// Nothing happens if the dialog was never made or is not showing. onStop, onDestroy and
		// the task all rely on this.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The button state is refreshed first. After that a new task is started on every resume,
		// so each return to the screen reloads the details.
		ButtonState();
		if (!isUserCenter) {
			new GetRwzDetailTask().execute(projectNo, "0");
		}

		// getYbaoInfo is called each time getYeepayUserID() is still null.
		if (GlobalState.getInstance().getYeepayUserID() == null) {
			MygetPerson.getYbaoInfo(RwzDetailActivity.this);
		}
	}

	// 获取债权转让详情
	private class GetRwzDetailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the project number and params[1] is the detail flag. Both callers pass
			// "0" as the flag.
			GetRwzDetailInfoInputData inputData = new GetRwzDetailInfoInputData();
			inputData.setProjectNo(params[0]);
			inputData.setDetailFlag(params[1]);

			String method = "getRwzDetailInfo";

			// The raw reply string is returned. onPostExecute treats a null reply as a network
			// failure.
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			// The dialog opened in onPreExecute is closed here when the task is cancelled.
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// A retCode other than "0" only shows the failure toast. A retCode of "0" with no
			// "data" object leaves outputData as it was and shows no toast.
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(mContext
						.getString(R.string.network_req_fail));
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {

						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData = mapper.readValue(data.toString(),
									GetRwzDetailInfoOutputData.class);
						}
					} else {

						MToast.makeShortToast(mContext
								.getString(R.string.network_req_fail));

					}
				} catch (Exception e) {
					// Parse errors are logged and shown to the user. The views below are still filled
					// from whatever outputData holds, which may be data from an earlier load.
					LogUtil.e(TAG, e.getMessage());
					MToast.makeShortToast(mContext
							.getString(R.string.network_req_fail));
				}

				if (outputData != null) {
					// 转让系数，转让价格
					((TextView) findViewById(R.id.rwz_detail_zrxs))
							.setText(outputData.getTransferCoefficient());
					((TextView) findViewById(R.id.rwz_detail_zrjg))
							.setText(outputData.getTransferAmount());
					// 设置进度
					setProgress();

					((TextView) findViewById(R.id.rwz_detail_state))
							.setText(outputData.getStatus());

					// 债转标题
					((TextView) findViewById(R.id.tv_rwz_detail_title))
							.setText(outputData.getProjectName());
					// 债权转让期限
					if (GlobalState.getInstance().getUserID() == null
							|| GlobalState.getInstance().getUserID().equals("")) {
						((TextView) findViewById(R.id.rwz_detail_nn))
								.setText(StringUtil.Getsymbol());
					} else
						((TextView) findViewById(R.id.rwz_detail_nn))
								.setText(outputData.getAge());
					// 债转总金额，债转剩余份数
					((TextView) findViewById(R.id.rwz_zrze)).setText(outputData
							.getTransactionsFullCount());
					((TextView) findViewById(R.id.rwz_syfs)).setText(outputData
							.getRemainCount());
					((TextView) findViewById(R.id.paymentOptions))
							.setText(outputData.getPaymentOptions());
					((TextView) findViewById(R.id.remainRange))
							.setText(outputData.getRemainRange());
					((TextView) findViewById(R.id.transferPrice))
							.setText(outputData.getTransferPrice());
					((TextView) findViewById(R.id.unRecivPrincipal))
							.setText(outputData.getUnRecivPrincipal());
					((TextView) findViewById(R.id.yearRates))
							.setText(outputData.getYearRates());

					// 认证信息，债权转让记录
					if (outputData.getAuthInfoList() != null) {
						// New adapters wrap the reply's lists on each load. An adapter is only
						// built when its list is non-null, because getCount reads size() from that
						// list.
						listAdapter adapter = new listAdapter(
								outputData.getAuthInfoList());
						rwz_detail_listview_rzxx.setAdapter(adapter);
					}
					if (outputData.getDebentureList() != null) {
						listAdapter_zqzr adapter = new listAdapter_zqzr(
								outputData.getDebentureList());
						rwx_detail_tenderInfoListView.setAdapter(adapter);
					}

					// Logged out, all nine borrower fields show the placeholder. Logged in, the
					// fields are filled from the member detail and the job detail. If either part
					// is null, its fields keep their earlier text.
					if (outputData.getBorrowInfo() != null) {
						// 性别 ，学历，是否结婚，有无车，有无房，有无车贷，有无房贷，公司类别，工作年限
						if (GlobalState.getInstance().getUserID() == null
								|| GlobalState.getInstance().getUserID()
										.equals("")) {
							((TextView) findViewById(R.id.rwz_detail_xb))
									.setText(StringUtil.Getsymbol());
							((TextView) findViewById(R.id.rwz_detail_xl))
									.setText(StringUtil.Getsymbol());
							((TextView) findViewById(R.id.rwz_detail_sfjh))
									.setText(StringUtil.Getsymbol());
							((TextView) findViewById(R.id.rwz_detail_ywgc))
									.setText(StringUtil.Getsymbol());
							((TextView) findViewById(R.id.rwz_detail_sfgf))
									.setText(StringUtil.Getsymbol());
							((TextView) findViewById(R.id.rwz_detail_ywcd))
									.setText(StringUtil.Getsymbol());
							((TextView) findViewById(R.id.rwz_detail_ywfd))
									.setText(StringUtil.Getsymbol());
							((TextView) findViewById(R.id.rwz_detail_gslb))
									.setText(StringUtil.Getsymbol());
							((TextView) findViewById(R.id.rwz_detail_gznx))
									.setText(StringUtil.Getsymbol());

						} else {
							MemberDetailrwz rbetal = outputData.getBorrowInfo()
									.getMemberDetail();
							if (rbetal != null) {
								((TextView) findViewById(R.id.rwz_detail_xb))
										.setText(rbetal.getGender());
								((TextView) findViewById(R.id.rwz_detail_xl))
										.setText(rbetal.getDegree());
								((TextView) findViewById(R.id.rwz_detail_sfjh))
										.setText(StringUtil
												.Thoughtasr_hyzk(rbetal
														.getMaritalStatus()));
								((TextView) findViewById(R.id.rwz_detail_ywgc))
										.setText(StringUtil
												.Thoughtasr_YseorNo(rbetal
														.getHasCar()));
								((TextView) findViewById(R.id.rwz_detail_sfgf))
										.setText(StringUtil
												.Thoughtasr_YseorNo(rbetal
														.getHasHouse()));
								((TextView) findViewById(R.id.rwz_detail_ywcd))
										.setText(StringUtil
												.Thoughtasr_YseorNo(rbetal
														.getHasCarLoan()));
								((TextView) findViewById(R.id.rwz_detail_ywfd))
										.setText(StringUtil
												.Thoughtasr_YseorNo(rbetal
														.getHasHouseLoan()));
							}
							MemberJobDetailrwz rJobbetal = outputData
									.getBorrowInfo().getMemberJobDetail();
							if (rJobbetal != null) {
								((TextView) findViewById(R.id.rwz_detail_gslb))
										.setText(rJobbetal.getCompanyType());
								((TextView) findViewById(R.id.rwz_detail_gznx)).setText(StringUtil.HasChinase_years((rJobbetal.getWorkLife())));
							}
						}

					}
				}

				super.onPostExecute(result);
			}
		}

		@Override
		protected void onPreExecute() {
			// This runs on the main thread before doInBackground, so the dialog is up for the
			// whole request.
			showDialog();
			super.onPreExecute();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	// 信息认证
	private class listAdapter extends BaseAdapter {
		/**
		 * The list is kept as the reference passed in, and every getter reads it directly.
		 */
		ArrayList<AuthInfoList> list;

		private listAdapter(ArrayList<AuthInfoList> authInfo) {
			list = authInfo;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HoldView viewHold;
			if (convertView == null) {
				viewHold = new HoldView();
				convertView = LayoutInflater.from(RwzDetailActivity.this)
						.inflate(R.layout.adapter_rwzdetail_rzxx_listview,
								null, false);
				viewHold.tv_shsj = (TextView) convertView
						.findViewById(R.id.tv_rwz_detal_rzxx_shsj);
				viewHold.tv_shxm = (TextView) convertView
						.findViewById(R.id.tv_rwz_detal_rzxx_shxm);
				convertView.setTag(viewHold);
			} else {
				viewHold = (HoldView) convertView.getTag();
			}
			// Each row shows an auth name and its date.
			viewHold.tv_shxm.setText(list.get(position).getAuthName());
			viewHold.tv_shsj.setText(list.get(position).getDate());
			return convertView;
		}

		class HoldView {
			TextView tv_shxm;
			TextView tv_shsj;
		}
	}

	// 债权转让记录
	private class listAdapter_zqzr extends BaseAdapter {
		/**
		 * The record list is kept as the reference passed in, and it must be non-null for
		 * getCount.
		 */
		ArrayList<DebentureList> list;

		private listAdapter_zqzr(ArrayList<DebentureList> debentureList) {
			list = debentureList;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HoldView_jl viewHold;
			// Each row uses the same holder pattern, caching five text views in the tag.
			if (convertView == null) {
				viewHold = new HoldView_jl();
				convertView = LayoutInflater.from(RwzDetailActivity.this)
						.inflate(R.layout.adapter_rwzdetail_zqzrjl_listview,
								null, false);
				viewHold.tv_zqzrjl_0 = (TextView) convertView
						.findViewById(R.id.tv_rwz_detal_zqzrjl_0);
				viewHold.tv_zqzrjl_1 = (TextView) convertView
						.findViewById(R.id.tv_rwz_detal_zqzrjl_1);
				viewHold.tv_zqzrjl_2 = (TextView) convertView
						.findViewById(R.id.tv_rwz_detal_zqzrjl_2);
				viewHold.tv_zqzrjl_3 = (TextView) convertView
						.findViewById(R.id.tv_rwz_detal_zqzrjl_3);
				viewHold.tv_zqzrjl_4 = (TextView) convertView
						.findViewById(R.id.tv_rwz_detal_zqzrjl_4);
				convertView.setTag(viewHold);
			} else {
				viewHold = (HoldView_jl) convertView.getTag();
			}

			// The five columns are original creditor, new creditor, share bought, money paid and
			// time of purchase, in that order.
			viewHold.tv_zqzrjl_0.setText(list.get(position).getOrigCreditor());
			viewHold.tv_zqzrjl_1.setText(list.get(position).getNewCreditor());
			viewHold.tv_zqzrjl_2.setText(list.get(position).getBuyShare());
			viewHold.tv_zqzrjl_3.setText(list.get(position).getBuyMoney());
			viewHold.tv_zqzrjl_4.setText(list.get(position).getBuyTime());

			return convertView;
		}

		class HoldView_jl {
			TextView tv_zqzrjl_0;
			TextView tv_zqzrjl_1;
			TextView tv_zqzrjl_2;
			TextView tv_zqzrjl_3;
			TextView tv_zqzrjl_4;
		}
	}
}
