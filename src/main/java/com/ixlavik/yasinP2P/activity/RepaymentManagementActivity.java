/*
 * Lists the loans returned by the "getRepaymentManageList" service as a paged pull-to-refresh
 * list, and opens RepaymentDetailActivity for a tapped loan, passing its id as "loanId".
 * GetRepaymentManageListTask posts the page size and page number in the background. On the main
 * thread it parses the JSON reply, then appends rows to or replaces rows in listItem, which the
 * adapter shares. onRefresh asks for page 0 with moveDown set so rows are replaced; onLoadMore
 * asks for pageNo + 1 with it cleared so rows are appended. The wait dialog is shown once in
 * onCreate and dismissed when a task finishes or is cancelled, and when the screen stops or is
 * destroyed.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.RepaymentManagementAdapter;
import com.ixlavik.yasinP2P.entity.getRepaymentManageList.GetRepaymentManageListInputData;
import com.ixlavik.yasinP2P.entity.getRepaymentManageList.GetRepaymentManageListOutputData;
import com.ixlavik.yasinP2P.entity.getRepaymentManageList.LoanInfoList;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RepaymentManagementActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private XListView mLoanList;

	private Handler mHandler;

	private WaitDialog mWaitDialog;

	/**
	 * Backing list shared with the adapter; it is changed in place and indexed by onItemClick.
	 */
	private ArrayList<LoanInfoList> listItem;

	private RepaymentManagementAdapter adapter;

	/**
	 * True for a refresh, false for a load-more; the task reads it on completion to decide whether
	 * to clear the rows first.
	 */
	private boolean moveDown = false;

	private int pageSize = 10;

	/**
	 * Last page that returned rows; onLoadMore requests the one after it.
	 */
	private int pageNo = 0;

	/**
	 * Reset to null before each parse, so a failed or non-success reply changes nothing.
	 */
	private GetRepaymentManageListOutputData outputData = null;

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_list;
	}

	@Override
	protected String getTAG() {
		return RepaymentManagementActivity.class.getSimpleName();
	}

	private void initView() {
		mLoanList = (XListView) findViewById(R.id.loan_list);
		mLoanList.setOnItemClickListener(this);
		listItem = new ArrayList<LoanInfoList>();
		adapter = new RepaymentManagementAdapter(mContext, listItem);
		mLoanList.setAdapter(adapter);
		mLoanList.setPullLoadEnable(false);
		mLoanList.setXListViewListener(this);
		// Receives the delayed messages from onRefresh, onLoadMore and the empty-page branch, and
		// stops both list indicators.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				mLoanList.stopRefresh();
				mLoanList.stopLoadMore();
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_list);
		mContext = getActivity();
		ActivityHelper.add(this);
		super.setPageTitle("还款管理表");
		initView();
		// The dialog is shown here rather than in the task's onPreExecute, so pull refresh and
		// load-more run without it.
		showDialog();
		new GetRepaymentManageListTask().execute("0");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.loan_detail, menu);
		return false;
	}

	@Override
	public void onDestroy() {
		dismissDialog();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is offset by one for the list header
		LoanInfoList item = listItem.get(position - 1);
		// Only the loan id is handed over; the detail screen reads it back by the same key.
		Intent mIntent = new Intent(this, RepaymentDetailActivity.class);
		mIntent.putExtra("loanId", item.getLoanId());
		startActivity(mIntent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}

	@Override
	public void showDialog() {
		if (mWaitDialog == null) {
			mWaitDialog = new WaitDialog(mContext);
		}
		mWaitDialog.show();
	}

	@Override
	public void onRefresh(XListView view) {
		// Queues the indicator stop two seconds ahead, whatever the reply turns out to be.
		mHandler.sendEmptyMessageDelayed(1, 2000);
		moveDown = true;
		new GetRepaymentManageListTask().execute("0");
	}

	@Override
	public void onLoadMore(XListView view) {
		mHandler.sendEmptyMessageDelayed(1, 2000);
		moveDown = false;
		// The next page is requested; pageNo is raised only when that page returns rows.
		new GetRepaymentManageListTask().execute("" + (pageNo + 1));
	}

	private class GetRepaymentManageListTask extends AsyncTask<String, Void, String> {

		private int requestPage;

		@Override
		protected String doInBackground(String... params) {
			GetRepaymentManageListInputData inputData = new GetRepaymentManageListInputData();
			inputData.setPageSize(pageSize);
			// Kept so onPostExecute can record the page in pageNo only when it brings rows.
			requestPage = Integer.parseInt(params[0]);
			inputData.setPageNo(requestPage);
			String method = "getRepaymentManageList";
			String result = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, inputData);
			return result;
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
				MToast.makeShortToast(mContext
						.getString(R.string.network_req_fail));
			} else {
				outputData = null;
				JSONObject json;
				try {
					json = new JSONObject(result);
					String flag = json.optString("retCode");
					// A retCode of "0" marks success; any other code shows the server's retMsg and
					// leaves outputData null.
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData = mapper.readValue(data.toString(),
									GetRepaymentManageListOutputData.class);
						}
					} else {
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e) {
					// Parse errors are only logged; outputData stays null and the list is left as
					// it was.
					LogUtil.e(TAG, e.getMessage());
				}
				if (outputData != null) {
					// An empty or missing page is neither appended nor allowed to clear the list,
					// and pageNo stays as is, so the next load-more asks for the same page again.
					if (outputData.getLoanInfoList() != null
							&& outputData.getLoanInfoList().size() > 0) {
						if (moveDown) {
							listItem.clear();
						}
						// Example: with pageNo 1, a load-more requests page 2, and pageNo becomes
						// 2 here once that page returns rows.
						pageNo = requestPage;
						int len = outputData.getLoanInfoList().size();
						for (int i = 0; i < len; i++) {
							listItem.add(outputData.getLoanInfoList().get(i));
						}
						adapter.notifyDataSetChanged();
						// Load-more is turned on only once the list view reports more than
						// pageSize (10) entries.
						if (mLoanList.getCount() > pageSize) {
							mLoanList.setPullLoadEnable(true);
						}
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						String dateStr = dateFormat.format(new Date());
						mLoanList.stopRefresh();
						mLoanList.stopLoadMore();
						mLoanList.setRefreshTime(dateStr);
					} else {
						MToast.makeShortToast("您还没有更多的还款表哦");
						// Stops the indicators after 200 ms rather than waiting for the two-second
						// message already queued.
						mHandler.sendEmptyMessageDelayed(1, 200);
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
