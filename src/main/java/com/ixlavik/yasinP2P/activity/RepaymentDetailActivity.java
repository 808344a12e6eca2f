/*
 * Shows the repayment entries of one loan as a paged pull-to-refresh list; the loan's id arrives
 * in the launching intent under "loanId". Each page is fetched by GetRepaymentDetailInfoTask,
 * which posts the loan id, page size and page number to the "getRepaymentDetailInfo" service off
 * the main thread. Back on the main thread it parses the JSON reply into listItem, the list the
 * adapter draws. onRefresh re-requests page 0 and replaces the rows, while onLoadMore asks for
 * pageNo + 1 and appends; the shared moveDown flag tells the task which of the two to do. A wait
 * dialog is shown while a request runs and is dismissed when it ends or is cancelled, or when the
 * screen stops or is destroyed.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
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
import com.ixlavik.yasinP2P.adapter.RepaymentDetailAdapter;
import com.ixlavik.yasinP2P.entity.getRepaymentDetailInfo.GetRepaymentDetailInfoInputData;
import com.ixlavik.yasinP2P.entity.getRepaymentDetailInfo.GetRepaymentDetailInfoOutputData;
import com.ixlavik.yasinP2P.entity.getRepaymentDetailInfo.LoanDetailInfo;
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
public class RepaymentDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private XListView mLoanDetailList;

	private Handler mHandler;

	private WaitDialog mWaitDialog;

	/**
	 * Backing list shared with the adapter; it is changed in place so notifyDataSetChanged can
	 * redraw it.
	 */
	private ArrayList<LoanDetailInfo> listItem;

	private RepaymentDetailAdapter adapter;

	/**
	 * Set true by onRefresh and false by onLoadMore before each request; the task reads it on
	 * completion to decide whether to clear the rows before appending.
	 */
	private boolean moveDown = false;

	private int pageSize = 10;

	/**
	 * Last page number whose reply was parsed; onLoadMore requests the one after it.
	 */
	private int pageNo = 0;

	/**
	 * Reset to null before each parse, so a failed or non-success reply leaves the rows untouched.
	 */
	private GetRepaymentDetailInfoOutputData outputData = null;

	private String loanId = "";

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_repaymentdetail_list;
	}

	@Override
	protected String getTAG() {
		return RepaymentDetailActivity.class.getSimpleName();
	}

	private void initView() {
		mLoanDetailList = (XListView) findViewById(R.id.repay_detail_list);
		listItem = new ArrayList<LoanDetailInfo>();
		adapter = new RepaymentDetailAdapter(mContext, listItem);
		mLoanDetailList.setAdapter(adapter);
		mLoanDetailList.setPullLoadEnable(false);
		mLoanDetailList.setXListViewListener(this);
		// Receives the message sent two seconds after a refresh or load-more starts and stops both
		// indicators, so the list settles even when the reply fails.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				mLoanDetailList.stopRefresh();
				mLoanDetailList.stopLoadMore();
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repaymentdetail_list);
		mContext = getActivity();
		ActivityHelper.add(this);
		loanId = getIntent().getStringExtra("loanId");
		super.setPageTitle("还款详情");
		// onPostExecute is delivered on the main thread only after onCreate returns, so initView
		// has created listItem and the adapter by the time rows arrive.
		new GetRepaymentDetailInfoTask().execute("0");
		initView();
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

	private class GetRepaymentDetailInfoTask extends AsyncTask<String, Void, String> {

		private int requestPage;

		@Override
		protected String doInBackground(String... params) {
			GetRepaymentDetailInfoInputData inputData = new GetRepaymentDetailInfoInputData();
			inputData.setLoanId(loanId);
			inputData.setPageSize(pageSize);
			// The page travels as a string parameter and is kept in requestPage so onPostExecute
			// can copy it into pageNo once the reply parses.
			requestPage = Integer.parseInt(params[0]);
			inputData.setPageNo(requestPage);
			String method = "getRepaymentDetailInfo";
			String result = HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, inputData);
			return result;
		}

		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(mContext
						.getString(R.string.network_req_fail));
			} else {
				JSONObject json;
				outputData = null;
				try {
					json = new JSONObject(result);
					String flag = json.optString("retCode");
					// A retCode of "0" marks success; any other code shows the server's retMsg as
					// a toast and leaves outputData null.
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData = mapper.readValue(data.toString(),
									GetRepaymentDetailInfoOutputData.class);
						}
					} else {
						MToast.makeShortToast(json.optString("retMsg"));
					}

				} catch (Exception e) {
					// JSON or mapping errors are only logged; outputData then stays null and the
					// list is not changed.
					LogUtil.e(TAG, e.getMessage());
				}
				if (outputData != null) {
					if (moveDown) {
						listItem.clear();
					}
					// Example: with pageNo 2, a load-more requests page 3, and pageNo becomes 3
					// here only after that reply is parsed.
					pageNo = requestPage;
					int len = outputData.getLoanDetailInfo().size();
					for (int i = 0; i < len; i++) {
						listItem.add(outputData.getLoanDetailInfo().get(i));
					}
					adapter.notifyDataSetChanged();
					// Load-more stays off until the list view reports more than pageSize (10)
					// entries, so a short first page does not offer a next one.
					if (mLoanDetailList.getCount() > pageSize) {
						mLoanDetailList.setPullLoadEnable(true);
					}
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					String dateStr = dateFormat.format(new Date());
					mLoanDetailList.stopRefresh();
					mLoanDetailList.stopLoadMore();
					mLoanDetailList.setRefreshTime(dateStr);
				}
			}

		}

		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}
	}

	@Override
	public void onRefresh(XListView view) {
		mHandler.sendEmptyMessageDelayed(1, 2000);
		moveDown = true;
		new GetRepaymentDetailInfoTask().execute("0");
	}

	@Override
	public void onLoadMore(XListView view) {
		mHandler.sendEmptyMessageDelayed(1, 2000);
		moveDown = false;
		// The next page is requested; pageNo is raised only when that page's reply is parsed.
		new GetRepaymentDetailInfoTask().execute("" + (pageNo + 1));
	}
}
