/*
 * Shows one project's details and bid records, reloading them from the "getRwxDetailInfo" endpoint
 * on every resume, and routes the bid button by state. The status extra and the user id in
 * GlobalState set the button's label in buttonState. A click then sends a logged-out user to login
 * or gesture unlock and a user without a Yeepay id to the account-opening prompt. Everyone else
 * goes to InvestInputActivity with limits from the last loaded reply. outputData holds that reply
 * and tenders holds the rows the adapter shows; showDetail refreshes both.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.ixlavik.yasinP2P.entity.getRwxDetailInfo.GetRwxDetailInfoInputData;
import com.ixlavik.yasinP2P.entity.getRwxDetailInfo.GetRwxDetailInfoOutputData;
import com.ixlavik.yasinP2P.entity.getRwxDetailInfo.ProjectInfo;
import com.ixlavik.yasinP2P.entity.getRwxDetailInfo.TenderInfoItem;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.ListViewForScrollView;
import com.ixlavik.yasinP2P.view.NumberProgressBar;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 任我选项目详情：项目信息、投标记录，点击投标进入投资金额输入
 */
public class RwxDetailActivity extends BaseActivity {
	/**
	 * projectNo keys every detail request and is passed on to the investment screen.
	 */
	private String projectNo, status;
	/**
	 * Null until the first successful load; until then a bid click from a user with a Yeepay id
	 * does nothing.
	 */
	private GetRwxDetailInfoOutputData outputData;
	private final ArrayList<TenderInfoItem> tenders = new ArrayList<TenderInfoItem>();
	private TenderAdapter tenderAdapter;
	private Button mInvestBtn;
	private WaitDialog mWaitDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		Intent intent = getIntent();
		projectNo = intent.getStringExtra("projectNo");
		// "1" 可投，"0" 不可投，"hide" 不显示投标栏
		status = intent.getStringExtra("status");
		super.setPageTitle(intent.getStringExtra("projectName"));
		tenderAdapter = new TenderAdapter();
		((ListViewForScrollView) findViewById(R.id.rwx_detail_tenderInfoListView)).setAdapter(tenderAdapter);
		mInvestBtn = (Button) findViewById(R.id.rwx_detail_investBtn);
		mInvestBtn.setOnClickListener(this);
		ActivityHelper.add(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The label is recomputed on each resume, so coming back after logging in replaces the
		// login prompt with the bid label.
		buttonState();
		new GetRwxDetailTask().execute(projectNo);
		// While no Yeepay id is cached, MygetPerson.getYbaoInfo is called again on each resume.
		if (GlobalState.getInstance().getYeepayUserID() == null) {
			MygetPerson.getYbaoInfo(this);
		}
	}

	private void buttonState() {
		// "hide" wins over everything and hides the whole bottom bar. Next, a null or empty user
		// id shows the login prompt even when status is "0". Only a logged-in user with status "0"
		// gets the disabled gray button.
		if ("hide".equals(status)) {
			findViewById(R.id.ll_rwx_detail_buttom).setVisibility(View.GONE);
		} else if (GlobalState.getInstance().getUserID() == null || GlobalState.getInstance().getUserID().equals("")) {
			mInvestBtn.setText("请先登录");
		} else if ("0".equals(status)) {
			mInvestBtn.setText("不可投标");
			mInvestBtn.setBackground(getResources().getDrawable(R.drawable.gray_btn));
			mInvestBtn.setEnabled(false);
		} else {
			mInvestBtn.setText("立即投标");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.rwx_detail_investBtn) {
			super.onClick(v);
			return;
		}
		// 投标：先登录，再开通易宝账户，详情加载后进入金额输入
		if (GlobalState.getInstance().getUserID() == null || GlobalState.getInstance().getUserID().equals("")) {
			// When the stored lockPatternNotSet flag reads true the user gets password login;
			// otherwise gesture unlock.
			Class<?> jumpClass = (Boolean) PreferencesUtils.getValue("lockPatternNotSet", true, false) ? LoginActivity.class
					: LockPatternActivity.class;
			Intent intent = new Intent(this, jumpClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("whithClassToLock", "0");
			// Marks that login started from inside the app; LoginActivity checks this flag to
			// finish itself after success.
			Constant.isComefromApp = true;
			startActivity(intent);
		} else if (GlobalState.getInstance().getYeepayUserID() == null) {
			startActivity(new Intent(this, AlertOpenYBActivity.class));
		} else if (outputData != null) {
			ProjectInfo info = outputData.getProjectInfo();
			Intent intent = new Intent(this, InvestInputActivity.class);
			// borrowId and projectNo both carry projectNo; inputType "1" and hasCoupons "true" are
			// fixed strings.
			intent.putExtra("inputType", "1");
			intent.putExtra("projectNo", projectNo);
			intent.putExtra("borrowId", projectNo);
			intent.putExtra("lowerBidMoney", info.getLowerBidMoney());
			intent.putExtra("bidbs", info.getBidbs());
			intent.putExtra("remain", info.getRemain());
			intent.putExtra("hasCoupons", "true");
			startActivity(intent);
		}
	}

	private void showDetail() {
		ProjectInfo info = outputData.getProjectInfo();
		((TextView) findViewById(R.id.rwx_detail_status)).setText(outputData.getBorrowTypeShowName() + "  " + info.getStatus());
		((TextView) findViewById(R.id.rwx_detail_loanAmount)).setText(StringUtil.HasChinase(info.getLoanAmount()));
		((TextView) findViewById(R.id.rwx_detail_rate)).setText(StringUtil.HasChinasePercent(info.getRate()));
		((TextView) findViewById(R.id.rwx_detail_projectRange)).setText(info.getProjectRange());
		((TextView) findViewById(R.id.rwx_detail_publishDate)).setText(info.getPublishDate());
		((TextView) findViewById(R.id.rwx_detail_lowestmount)).setText(StringUtil.HasChinase(info.getLowerBidMoney()));
		((TextView) findViewById(R.id.rwx_detail_repaymentType)).setText(info.getRepaymentType());
		((TextView) findViewById(R.id.rwx_detail_ytje)).setText(StringUtil.HasChinase(info.getTenderTotal()));
		((TextView) findViewById(R.id.rwx_detail_ktje)).setText(StringUtil.HasChinase(info.getRemain()));
		((TextView) findViewById(R.id.tv_rwx_detail_jkxq)).setText(outputData.getBorrowUsenote());
		// The completion rate arrives as text such as "45.5%". Once "%" is removed, the bar gets
		// 45 as its int progress and 45.5 as the double. A parse failure here is caught in
		// onPostExecute and shown as a network failure.
		String rate = info.getLoanCompletRate().replace("%", "");
		((NumberProgressBar) findViewById(R.id.rwx_detail_numberprogressbar)).setProgress((int) Float.parseFloat(rate),
				Double.parseDouble(rate));
		// Rows are replaced rather than appended, so reloads on each resume do not duplicate
		// records.
		tenders.clear();
		if (outputData.getTenderInfo() != null) {
			tenders.addAll(outputData.getTenderInfo());
		}
		tenderAdapter.notifyDataSetChanged();
	}

	private class GetRwxDetailTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			GetRwxDetailInfoInputData inputData = new GetRwxDetailInfoInputData();
			inputData.setProjectNo(params[0]);
			inputData.setDetailFlag("0");
			return HttpUtil.getHttpConnectUtil().getPostWayResult("getRwxDetailInfo", inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
				return;
			}
			try {
				JSONObject json = new JSONObject(result);
				JSONObject data = json.optJSONObject("data");
				// Only retCode "0" with a data object is parsed; any other reply shows the
				// server's retMsg.
				if ("0".equals(json.optString("retCode")) && data != null) {
					outputData = StringUtil.GetObjectMapper().readValue(data.toString(), GetRwxDetailInfoOutputData.class);
					showDetail();
				} else {
					MToast.makeShortToast(json.optString("retMsg"));
				}
			} catch (Exception e) {
				// JSON, mapping and showDetail failures all end here with the same message as a
				// null result.
				LogUtil.e(TAG, "getRwxDetailInfo", e);
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
			}
		}
	}

	/** 投标记录 */
	private class TenderAdapter extends BaseAdapter {
		/**
		 * Reads the shared tenders list, which showDetail refills before calling
		 * notifyDataSetChanged.
		 */
		@Override
		public int getCount() {
			return tenders.size();
		}

		@Override
		public Object getItem(int position) {
			return tenders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(RwxDetailActivity.this).inflate(
						R.layout.rwx_detail_tender_info_listview_item, parent, false);
			}
			TenderInfoItem item = tenders.get(position);
			((TextView) convertView.findViewById(R.id.rwx_detail_tenderPerson)).setText(item.getTenderPerson());
			((TextView) convertView.findViewById(R.id.rwx_detail_yearRate)).setText(item.getYearRate());
			((TextView) convertView.findViewById(R.id.rwx_detail_tenderAmount)).setText(item.getTenderAmount());
			((TextView) convertView.findViewById(R.id.rwx_detail_tenderTime)).setText(item.getTenderTime());
			return convertView;
		}
	}

	@Override
	public void showDialog() {
		// The dialog is created once and reused for the reload on every resume.
		if (mWaitDialog == null) {
			mWaitDialog = new WaitDialog(mContext);
		}
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before destruction so it is not left on a finished activity.
		dismissDialog();
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_rwx_detail;
	}

	@Override
	protected String getTAG() {
		return RwxDetailActivity.class.getSimpleName();
	}
}
