/*
 * Shows the first level of the help center as a paged, pull-to-refresh list loaded from the
 * server. onCreate sets up the list and starts a GetHelpCenterListTask for page 0. onRefresh and
 * onLoadMore start further tasks, and the moveDown flag tells the task whether to replace or
 * append rows. The task posts a "getHelp" request, parses the JSON reply into GetHelpOutputData,
 * and appends its Level1 items to listItem, which the adapter shares. Tapping a row passes that
 * item's second-level list and title to HelpSecondLevelActivity.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.HelpLevelAdapter;
import com.ixlavik.yasinP2P.entity.getHelp.GetHelpInputData;
import com.ixlavik.yasinP2P.entity.getHelp.GetHelpOutputData;
import com.ixlavik.yasinP2P.entity.getHelp.Level1;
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
public class HelpCenterActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	/**
	 * Pull-to-refresh list that calls back onRefresh and onLoadMore on this activity.
	 */
	XListView listView;
	private HelpLevelAdapter adapter;
	/**
	 * Backing list shared with the adapter, so changes here show after notifyDataSetChanged.
	 */
	private ArrayList<Level1> listItem;
	private WaitDialog mWaitDialog;
	private GetHelpOutputData outputData;
	/**
	 * Zero-based index of the page last loaded. The first load asks for page "0".
	 */
	private int pageNo = 0;
	/**
	 * Stops the refresh indicator two seconds after a refresh or load-more starts, whether or not
	 * the request has finished.
	 */
	private Handler mHandler;
	/**
	 * True for a pull-to-refresh, which replaces the list; false for load-more, which appends to
	 * it.
	 */
	private boolean moveDown = false;
	private int pageSize = 10;

	@Override
	protected String getTAG() {
		return HelpCenterActivity.class.getSimpleName();
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_news_list;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("帮助中心");
		mContext = getActivity();
		ActivityHelper.add(this);
		listView = (XListView) findViewById(R.id.help_listview);
		listView.setOnItemClickListener(this);
		listItem = new ArrayList<Level1>();
		adapter = new HelpLevelAdapter(mContext, listItem);
		listView.setAdapter(adapter);
		// Load-more stays off until a reply fills more rows than one page.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				listView.stopRefresh();
			}
		};
		new GetHelpCenterListTask().execute("0");
	}
	@Override
	public void showDialog() {
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Row positions are one ahead of listItem indexes, so the row at position 1 maps to
		// listItem[0].
		Level1 level = listItem.get(position - 1);

		Intent mIntent = new Intent(mContext, HelpSecondLevelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("secondLevel", level.getSecondLevel());
		mIntent.putExtras(bundle);
		mIntent.putExtra("title", level.getTitle());
		startActivity(mIntent);
	}

	/**
	 * Runs one page request: the page number comes in as a string and is parsed in the background
	 * step.
	 */
	private class GetHelpCenterListTask extends AsyncTask<String, Integer, String> {
		/**
		 * Kept so onPostExecute records the page that this reply answers.
		 */
		private int requestedPage;
		@Override
		protected void onPreExecute() {
			showDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			GetHelpInputData inputData = new GetHelpInputData();
			requestedPage = Integer.parseInt(params[0]);
			inputData.setPageNo(requestedPage);
			inputData.setPageSize(pageSize);
			String method = "getHelp";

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
			String fail = "请求列表失败，请稍后重试。";
			dismissDialog();
			listView.stopLoadMore();
			if (result == null) {
				MToast.makeShortToast(fail);
			} else {
				outputData = null;
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// Only retCode "0" counts as success; any other code, a missing "data" object
					// or a parse exception leaves outputData null and shows the failure toast.
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData = mapper.readValue(
									data.toString(),
									GetHelpOutputData.class);
						}
					} else {
						MToast.makeShortToast(fail);
					}
				} catch (Exception e) {
					MToast.makeShortToast(fail);
				}

				if (outputData != null) {
					// An empty page shows the failure toast and leaves the list and pageNo as they
					// were.
					if (outputData.getLevel1() == null || outputData.getLevel1().size() <= 0) {
						MToast.makeShortToast(fail);
						return;
					}
					// On refresh the old rows are dropped before the new first page is added.
					if (moveDown){
						listItem.clear();
						pageNo = 0;
					}
					pageNo = requestedPage;
					int len = outputData.getLevel1().size();
					for (int i = 0; i < len; i++) {
						listItem.add(outputData.getLevel1().get(i));
					}
					adapter.notifyDataSetChanged();
					// With pageSize 10, a reply that brings the row count to 11 or more turns
					// load-more on.
					if (listView.getCount() > pageSize) {
						listView.setPullLoadEnable(true);
					}
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					String dateStr = dateFormat.format(new Date());
					listView.stopRefresh();
					listView.stopLoadMore();
					listView.setRefreshTime(dateStr);
				} else {
					MToast.makeShortToast(fail);
				}
				super.onPostExecute(result);
			}
		}

	}

	@Override
	public void onRefresh(XListView view) {
		mHandler.sendEmptyMessageDelayed(1, 2000);
		moveDown = true;
		new GetHelpCenterListTask().execute("0");
	}

	@Override
	public void onLoadMore(XListView view) {
		mHandler.sendEmptyMessageDelayed(1, 2000);
		moveDown = false;
		// Asks for the page after the last one loaded, so after the initial page 0 the first
		// load-more asks for page 1.
		new GetHelpCenterListTask().execute("" + (pageNo + 1));
	}

}
