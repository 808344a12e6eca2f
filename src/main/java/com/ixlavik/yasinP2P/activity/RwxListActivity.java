/*
 * Shows a paged project list fetched with the getRwxList call, with pull-to-refresh, load-more, a
 * tap-to-retry no-data image, and a tap-through to RwxDetailActivity. initView starts
 * GetRwxListTask for page 0 and then builds the list, adapter and handler. The task's result
 * handling runs afterwards on the UI thread and either replaces or appends rows in the shared
 * listItem depending on moveDown. pageNo advances only when a page returns rows, and failures swap
 * the list for the no-data image.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.RwxListAdapter;
import com.ixlavik.yasinP2P.entity.getRwxList.GetRwxListInputData;
import com.ixlavik.yasinP2P.entity.getRwxList.GetRwxListOutputData;
import com.ixlavik.yasinP2P.entity.getRwxList.RwxListItem;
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
public class RwxListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
XListView.IXListViewListener {

	private XListView rwxListView;
	private ImageView iv_nodata_bg;
	private RwxListAdapter adapter;
	private GetRwxListOutputData outputData;
	private ArrayList<RwxListItem> listItem;
	private Handler mHandler;
	/**
	 * Last page that returned rows; load-more asks for pageNo + 1.
	 */
	private int pageNo = 0;
	/**
	 * True for refresh and retry (page 0, rows replaced), false for load-more (rows appended).
	 */
	private boolean moveDown = false;
	private int pageSize = 10;
	/**
	 * Each instance of this activity holds its own dialog reference.
	 */
	private WaitDialog mWaitDialog;
	// 点击无网络图标重试
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Retry reloads page 0 in replace mode and shows the list before the result arrives,
			// without a wait dialog.
			hidPicForNotData();
			moveDown = true;
			new GetRwxListTask().execute("0");
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_rwt_new;
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_rwt_new);
		initView();
		super.setPageTitle("任我选");
	}


	private void initView() {
		// 点击显示图片的控件
		iv_nodata_bg = (ImageView) this.findViewById(R.id.iv_nodata_bg);
		iv_nodata_bg.setOnClickListener(listener);
		showDialog();
		// The task starts before rwxListView, adapter and mHandler are assigned. This works
		// because onPostExecute runs on the UI thread, which cannot happen until onCreate has
		// returned, and by then all three are set.
		new GetRwxListTask().execute("0");
		rwxListView = (XListView) this.findViewById(R.id.rwtListView);
		rwxListView.setOnItemClickListener(this);
		listItem = new ArrayList<RwxListItem>();
		adapter = new RwxListAdapter(RwxListActivity.this, listItem);
		rwxListView.setAdapter(adapter);
		// Load-more stays off until a task has filled the view past pageSize entries.
		rwxListView.setPullLoadEnable(false);
		rwxListView.setXListViewListener(this);
		// 停止刷新和加载更多
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				rwxListView.stopRefresh();
				rwxListView.stopLoadMore();
			}
		};

	}

	// 显示dialog
	@Override
	public void showDialog() {
		// The reference is replaced on each call, so dismissDialog only reaches the most recent
		// dialog.
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		// Null until showDialog runs, and possibly already closed by an earlier finished task.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	public void onRefresh(XListView xlistview) {
		moveDown = true;
		new GetRwxListTask().execute("0");
	}

	@Override
	public void onLoadMore(XListView xlistview) {
		// Example: pageNo 0 requests "1"; an empty reply leaves pageNo at 0, so the next load-more
		// retries page 1.
		moveDown = false;
		// The next page is requested; pageNo is raised only when that page returns rows.
		new GetRwxListTask().execute((pageNo + 1) + "");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 按已投标切换
		String status;
		ImageView iv_invest_stamp = (ImageView) view
				.findViewById(R.id.invest_stamp);
		// A visible invest stamp on the tapped row sends status "0", a hidden one sends "1".
		if (iv_invest_stamp.getVisibility() == View.VISIBLE) {
			status = "0";
		} else {
			status = "1";
		}
		Intent mIntent = new Intent(RwxListActivity.this, RwxDetailActivity.class);
		// position is shifted down by one before indexing listItem, so list position 1 opens
		// listItem.get(0).
		RwxListItem item = listItem.get(position - 1);
		mIntent.putExtra("projectName", item.getProjectName());
		mIntent.putExtra("detailFlag", "0");
		mIntent.putExtra("status", status);
		mIntent.putExtra("projectNo", item.getProjectNo());// 项目编号
		startActivity(mIntent);
	}

	private void ShowPicForNotData() {
		// 显示图标
		iv_nodata_bg.setVisibility(View.VISIBLE);
		// 隐藏listview
		rwxListView.setVisibility(View.INVISIBLE);
	}

	private void hidPicForNotData() {

		// 隐藏图标
		iv_nodata_bg.setVisibility(View.GONE);
		// 显示listview
		rwxListView.setVisibility(View.VISIBLE);
	}

	// 任我选列表
	private class GetRwxListTask extends AsyncTask<String, Void, String> {

		private int requestPage;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onCancelled() {
			mHandler.sendEmptyMessage(1);
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... params) {
			GetRwxListInputData inputData = new GetRwxListInputData();
			requestPage = Integer.parseInt(params[0]);
			inputData.setPageNo(requestPage);
			inputData.setPageSize(pageSize);
			String method = "getRwxList";
			String postResult = HttpUtil.getHttpConnectUtil().getPostWayResult(
					method, inputData);
			return postResult;
		}

		@Override
		protected void onPostExecute(String result) {
			// 关闭等待框
			dismissDialog();
			String msg = "任我选列表获取失败";
			if (result == null) {
				ShowPicForNotData();
				MToast.makeShortToast(msg);
				mHandler.sendEmptyMessage(1);
			} else {
				// Reset so that a failed request, a non-zero retCode and a mapping error all reach
				// the final else branch below.
				outputData = null;
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {

						ObjectMapper mapper = new ObjectMapper();
						JSONObject data = json
						        .optJSONObject("data");
						// If the data object is missing, data.toString() throws, and the catch
						// leaves outputData null.
						outputData = mapper.readValue(data.toString(),
						        GetRwxListOutputData.class);
					} else {
						// Non-zero retCode; because outputData stays null, the branch below then
						// also toasts and stops the indicators.
						ShowPicForNotData();
						MToast.makeShortToast(msg);
					}
				} catch (Exception e) {
					Log.e(TAG, String.valueOf(e.getMessage()));
					MToast.makeShortToast(msg);
				}
				if (outputData != null) {
					if (outputData.getRwxList() != null
					        && outputData.getRwxList().size() > 0) {
						// Replace on refresh, append on load-more.
						if (moveDown) {
							listItem.clear();
						}
						// Example: load-more asks for page 1; a non-empty reply sets pageNo to 1.
						pageNo = requestPage;

						for (int i = 0, len = outputData.getRwxList().size(); i < len; i++) {
							listItem.add(outputData.getRwxList().get(i));
						}
						adapter.notifyDataSetChanged();
						// With pageSize 10, load-more turns on once the view reports 11 or more
						// entries.
						if (rwxListView.getCount() > pageSize)
							rwxListView.setPullLoadEnable(true);
						SimpleDateFormat dateFormat = new SimpleDateFormat(
						        "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						String dateStr = dateFormat.format(new Date());
						rwxListView.stopRefresh();
						rwxListView.stopLoadMore();
						rwxListView.setRefreshTime(dateStr);
					} else if (listItem.size() == 0) {
						// 显示为空图片
						ShowPicForNotData();
					} else {
						// Rows are already shown, so an empty page only toasts and stops the
						// indicators after 200 ms.
						MToast.makeShortToast("暂无数据");
						mHandler.sendEmptyMessageDelayed(1, 200);
					}
				} else {
					MToast.makeShortToast(msg);
					ShowPicForNotData();
					mHandler.sendEmptyMessage(1);
				}
			}
		}
	}
}
