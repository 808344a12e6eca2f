/*
 * Shows two server-fed, pull-to-refresh news lists in one screen: an announcement list and a
 * site-message list that only logged-in users can open, with tab images switching which list is
 * visible. The nowPager field picks the tab, and onRefresh, onLoadMore, onResume and onItemClick
 * all branch on it to start the matching AsyncTask. Each task posts a request, parses a JSON reply
 * whose retCode "0" means success, and fills the shared item list and adapter for its tab. The
 * moveDown flag set before each request decides whether the reply replaces or extends the list.
 * Opening an unread site message also sends a request to mark it read.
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
import android.widget.ImageView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.NewsListAdapter;
import com.ixlavik.yasinP2P.entity.getNewsList.GetNewsListArarmOutputData;
import com.ixlavik.yasinP2P.entity.getNewsList.GetNewsListInputData;
import com.ixlavik.yasinP2P.entity.getNewsList.GetNewsListOutputData;
import com.ixlavik.yasinP2P.entity.getNewsList.GetNewsListStateInputData;
import com.ixlavik.yasinP2P.entity.getNewsList.NewsListItem;
import com.ixlavik.yasinP2P.utils.Constant;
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
public class MessageActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private ImageView iv_message_gg;
	private ImageView iv_message_tx;
	private ImageView iv_message_arrow_0;
	private ImageView iv_message_arrow_1;

	XListView xlist_message;
	XListView xlist_message_tx;

	/**
	 * Selects the visible tab: 0 is the announcement list, 1 is the site-message list. Any other
	 * value makes click, refresh, load-more and resume do nothing.
	 */
	private int nowPager = 0;

	/**
	 * Last parsed site-message page, kept across requests so that reopening the tab skips the
	 * fetch when a non-empty page is already held.
	 */
	private GetNewsListArarmOutputData outputData_aram;

	private WaitDialog mWaitDialog;

	/**
	 * Both lists start with load-more disabled; the post-execute step of each list task turns it
	 * on once the list grows past pageSize.
	 */
	private void initView() {
		iv_message_gg = (ImageView) findViewById(R.id.iv_message_gg);
		iv_message_gg.setOnClickListener(this);
		iv_message_tx = (ImageView) findViewById(R.id.iv_message_tx);
		iv_message_tx.setOnClickListener(this);

		iv_message_arrow_0 = (ImageView) findViewById(R.id.iv_message_arrow_0);
		iv_message_arrow_1 = (ImageView) findViewById(R.id.iv_message_arrow_1);

		xlist_message = (XListView) findViewById(R.id.xlist_message);
		xlist_message_tx = (XListView) findViewById(R.id.xlist_message_tx);

		xlist_message.setPullLoadEnable(false);
		xlist_message_tx.setPullLoadEnable(false);

		xlist_message.setXListViewListener(this);
		xlist_message_tx.setXListViewListener(this);

		xlist_message.setOnItemClickListener(this);
		xlist_message_tx.setOnItemClickListener(this);

		listItem = new ArrayList<NewsListItem>();

		listItem_aram = new ArrayList<NewsListItem>();

		adapter_gg = new NewsListAdapter(this, listItem);

		adapter_aram = new NewsListAdapter(this, listItem_aram);

		xlist_message.setAdapter(adapter_gg);
		xlist_message_tx.setAdapter(adapter_aram);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message;
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		super.setPageTitle("消息中心");

		ActivityHelper.add(this);

		initView();
		// newsType is still 0 at this point, so the first request asks for type "0", page 0.
		new GetNewsListTask().execute(newsType + "", "0");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_message_gg:
			// Switches only visibility and the type; the announcement list is not reloaded here,
			// so it keeps its current rows until the next refresh or resume.
			newsType = 2;
			nowPager = 0;

			xlist_message_tx.setVisibility(View.GONE);
			xlist_message.setVisibility(View.VISIBLE);

			iv_message_arrow_0.setVisibility(View.VISIBLE);
			iv_message_arrow_1.setVisibility(View.GONE);

			// 消息公告

			break;
		case R.id.iv_message_tx:
			// The site-message tab needs a non-empty user ID; otherwise the user is sent to a
			// login or lock-pattern screen and the tab stays unchanged.
			if (GlobalState.getInstance().getUserID() != null
					&& !GlobalState.getInstance().getUserID().equals("")) {
				newsType = 4;
				nowPager = 1;
				xlist_message_tx.setVisibility(View.VISIBLE);
				xlist_message.setVisibility(View.GONE);

				if (outputData_aram == null
						|| outputData_aram.getList() == null
						|| outputData_aram.getList().size() == 0) {
					new GetNewsListTask_Ararm().execute("4", "0");
				}

				iv_message_arrow_1.setVisibility(View.VISIBLE);
				iv_message_arrow_0.setVisibility(View.GONE);

				break;
			} else {
				if (GlobalState.getInstance().getUserID() != null
						&& !GlobalState.getInstance().getUserID().equals("")) {

				} else {
					// Not logged in: go to login, or to the lock pattern if one is set
					Class<?> cls;
					// The preference defaults to true when unset, which routes to LoginActivity;
					// only a stored false routes to LockPatternActivity.
					boolean isLockPattern = (Boolean) PreferencesUtils.getValue(
							"lockPatternNotSet", true, false);
					if (isLockPattern) {
						cls = LoginActivity.class;
					} else {
						cls = LockPatternActivity.class;
					}
					Intent intent = new Intent(MessageActivity.this, cls);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("whithClassToLock", "0");
					Constant.isComefromApp = true;
					startActivity(intent);
				}

				break;
			}
		default:
			break;
		}
	}

	private ArrayList<NewsListItem> listItem_aram;

	private NewsListAdapter adapter_aram;

	private GetNewsListOutputData outputData;

	private ArrayList<NewsListItem> listItem;

	private NewsListAdapter adapter_gg;

	/**
	 * Fallback that ends the refresh and load-more animations on both lists, scheduled 2000 ms
	 * after a request starts or 200 ms after an empty reply, so the spinner stops even when a
	 * reply fails.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			xlist_message.stopRefresh();
			xlist_message.stopLoadMore();
			xlist_message_tx.stopRefresh();
			xlist_message_tx.stopLoadMore();
		}
	};

	/**
	 * True for refresh and resume, so the next reply replaces the list; false for load-more, so
	 * the reply is appended.
	 */
	private boolean moveDown = false;
	/**
	 * Page counter for the announcement list. The site-message list keeps its own counter in
	 * pageNo_aram.
	 */
	private int pageNo = 0;
	/**
	 * Page counter for the site-message list, raised only when a requested page returns rows.
	 */
	private int pageNo_aram = 0;
	private int pageSize = 10;

	/**
	 * Sent as the request type: 0 before any tab is tapped, 2 after the announcement tab, 4 for
	 * site messages, and also forwarded to the detail screen.
	 */
	private int newsType = 0;

	@Override
	public void showDialog() {
		// The dialog is created on first use and reused afterwards.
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (nowPager) {
		case 0:
			// List positions are offset by one, so a tap on position 1 opens listItem index 0.
			NewsListItem news = listItem.get(position - 1);
			Intent mIntent = new Intent(mContext, CordovaWebViewActivity.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mIntent.putExtra("newsID", news.getNewsID());
			mIntent.putExtra("newsType", newsType);
			mIntent.putExtra("content", news.getContent());
			mIntent.putExtra("title", news.getTitle());
			startActivity(mIntent);
			break;
		case 1:
			NewsListItem news_ararm = listItem_aram
					.get(position - 1);
			Intent mIntent_ararm = new Intent(mContext, CordovaWebViewActivity.class);
			mIntent_ararm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mIntent_ararm.putExtra("newsID", news_ararm.getNewsID());
			mIntent_ararm.putExtra("newsType", newsType);
			mIntent_ararm.putExtra("content", news_ararm.getContent());
			mIntent_ararm.putExtra("title", news_ararm.getTitle());
			mIntent_ararm.putExtra("isNew", news_ararm.getIsNew());
			startActivity(mIntent_ararm);
			// Only items whose isNew is "0" trigger the mark-read request, and it is sent after
			// the detail screen is started.
			if (news_ararm.getIsNew().equals("0")) {
				ChangeNewsState("4", news_ararm.getNewsID());
			}
			break;
		default:
			break;
		}
	}

	private void ChangeNewsState(String Type, String NewsID) {
		new GetNewsStateTask().execute(Type, NewsID);

	}

	@Override
	public void onRefresh(XListView view) {
		switch (nowPager) {
		case 0:
			// The 2000 ms fallback stops the spinner even if the request never returns.
			mHandler.sendEmptyMessageDelayed(1, 2000);
			moveDown = true;
			pageNo = 0;
			new GetNewsListTask().execute(newsType + "", "0");
			break;
		case 1:
			mHandler.sendEmptyMessageDelayed(1, 2000);
			moveDown = true;
			pageNo_aram = 0;
			new GetNewsListTask_Ararm().execute("4", "0");
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoadMore(XListView view) {
		switch (nowPager) {
		case 0:
			mHandler.sendEmptyMessageDelayed(1, 2000);
			moveDown = false;
			// The next page is requested; pageNo is raised only when that page returns rows.
			new GetNewsListTask().execute(newsType + "", (pageNo + 1) + "");
			break;
		case 1:
			mHandler.sendEmptyMessageDelayed(1, 2000);
			moveDown = false;
			// Same paging rule as the announcement list: with pageNo_aram 2 this asks for page 3.
			new GetNewsListTask_Ararm().execute("4", (pageNo_aram + 1) + "");
			break;
		default:
			break;
		}

	}

	private class GetNewsListTask extends
			AsyncTask<String, Integer, String> {

		/**
		 * Page number of this request, stored in doInBackground and read in onPostExecute;
		 * AsyncTask makes the background write visible there.
		 */
		private int requestPage;

		@Override
		protected String doInBackground(String... params) {
			GetNewsListInputData inputData = new GetNewsListInputData();
			requestPage = Integer.parseInt(params[1]);
			inputData.setPageNo(requestPage);
			inputData.setPageSize(pageSize);
			inputData.setType(params[0]);
			String method = "getNewsList";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				// A null reply means the request itself failed; the short delay stops the spinners
				// quickly.
				mHandler.sendEmptyMessageDelayed(1, 200);
				MToast.makeShortToast("");
			} else {
				// Cleared first so a failed parse cannot reuse the previous reply's data.
				outputData = null;
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");

						if (data != null) {
							outputData = mapper.readValue(data.toString(),
									GetNewsListOutputData.class);
						}
					} else {
						MToast.makeShortToast("");
					}
				} catch (Exception e) {
					MToast.makeShortToast("");
				}
				if (outputData != null) {
					// An empty page leaves both the list and pageNo unchanged. For example, with
					// pageNo 2 an empty page 3 means the next load-more asks for page 3 again.
					if (outputData.getNewsList() == null
							|| outputData.getNewsList().size() <= 0) {
						MToast.makeShortToast("暂无数据");
						mHandler.sendEmptyMessageDelayed(1, 200);

						return;
					}
					// On refresh the old rows are dropped only after a non-empty page arrives, so
					// a failed refresh keeps the old rows on screen.
					if (moveDown) {
						listItem.clear();
					}
					// For example, after load-more with pageNo 1, requestPage is 2 and becomes the
					// new pageNo.
					pageNo = requestPage;

					int len = outputData.getNewsList().size();
					for (int i = 0; i < len; i++) {
						listItem.add(outputData.getNewsList().get(i));
					}
					adapter_gg.notifyDataSetChanged();
					// Load-more is only ever switched on here and is never switched off again.
					if (xlist_message.getCount() > pageSize) {
						xlist_message.setPullLoadEnable(true);
					}

					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					String dateStr = dateFormat.format(new Date());
					xlist_message.stopRefresh();
					xlist_message.stopLoadMore();
					xlist_message.setRefreshTime(dateStr);

				} else {
					MToast.makeShortToast("");
				}

				super.onPostExecute(result);
			}

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

	}

	private class GetNewsListTask_Ararm extends
			AsyncTask<String, Integer, String> {

		private int requestPage;

		@Override
		protected String doInBackground(String... params) {
			GetNewsListInputData inputData = new GetNewsListInputData();
			requestPage = Integer.parseInt(params[1]);
			inputData.setPageNo(requestPage);
			inputData.setPageSize(pageSize);
			inputData.setType("4");
			String method = "getSiteMessageList";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast("");
			} else {
				// Needed because outputData_aram outlives this request; without the flag a failed
				// parse would re-append the previous page.
				boolean pageParsed = false;
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");

						if (data != null) {
							outputData_aram = mapper.readValue(data.toString(),
									GetNewsListArarmOutputData.class);
							pageParsed = true;
						}
					} else {
						MToast.makeShortToast("");
					}
				} catch (Exception e) {
					MToast.makeShortToast("");
				}
				if (pageParsed && outputData_aram != null) {
					if (outputData_aram.getList() == null
							|| outputData_aram.getList().size() <= 0) {
						MToast.makeShortToast("暂无数据");
						mHandler.sendEmptyMessageDelayed(1, 200);

						return;
					}
					if (moveDown) {
						listItem_aram.clear();
					}
					// The page counter advances only after a non-empty page is confirmed.
					pageNo_aram = requestPage;

					int len = outputData_aram.getList().size();
					for (int i = 0; i < len; i++) {
						listItem_aram.add(outputData_aram.getList().get(i));
					}
					adapter_aram.notifyDataSetChanged();
					if (xlist_message_tx.getCount() > pageSize) {
						xlist_message_tx.setPullLoadEnable(true);
					}

					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					String dateStr = dateFormat.format(new Date());
					xlist_message_tx.stopRefresh();
					xlist_message_tx.stopLoadMore();
					xlist_message_tx.setRefreshTime(dateStr);

				} else {
					MToast.makeShortToast("");
				}

				super.onPostExecute(result);
			}

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

	}

	private class GetNewsStateTask extends
			AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// Marks one site message as read; the reply is parsed, but nothing on screen changes,
			// so the item's flag stays as it was until the list is reloaded.
			GetNewsListStateInputData inputData = new GetNewsListStateInputData();
			String method = "updateSiteMessage";
			inputData.setType(params[0]);
			inputData.setNewsID(params[1]);
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast("");
			} else {
				boolean isSuccess = false;
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");

					if ("0".equals(flag)) {
						isSuccess = true;
					}
				} catch (Exception e) {
				}

				super.onPostExecute(result);
			}

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

	}

	@Override
	protected void onResume() {

		super.onResume();

		// Every resume, including the first one right after onCreate, reloads page 0 of the
		// current tab and replaces its rows.
		switch (nowPager) {
		case 0:
			mHandler.sendEmptyMessageDelayed(1, 2000);
			moveDown = true;
			pageNo = 0;
			new GetNewsListTask().execute(newsType + "", "0");
			break;
		case 1:
			mHandler.sendEmptyMessageDelayed(1, 2000);
			moveDown = true;
			pageNo_aram = 0;
			new GetNewsListTask_Ararm().execute("4", "0");
			break;
		default:
			break;

		}

	}
}
