/*
 * Shows a paged list of invested projects fetched with the getRwtInvestedProjectList call, with
 * pull-to-refresh, load-more and a tap-to-retry image. onCreate wires an XListView to an adapter
 * over the shared listItem list, then starts GetRwtInvestedProjectListTask for page 0. Refresh,
 * retry and load-more each start another task. Each task posts its page number in the background,
 * then on the UI thread either replaces or appends rows depending on moveDown, updates pageNo, and
 * stops the list's refresh and load-more indicators directly or through mHandler. Failures swap
 * the list for the no-data image, and tapping that image restarts from page 0.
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
import android.widget.ImageView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.RwtInvestedListAdapter;
import com.ixlavik.yasinP2P.entity.getRwtInvestedProjectList.GetRwtInvestedProjectListInputData;
import com.ixlavik.yasinP2P.entity.getRwtInvestedProjectList.GetRwtInvestedProjectListOutputData;
import com.ixlavik.yasinP2P.entity.getRwtInvestedProjectList.RwtListItem;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * 投资列表
 */
@SuppressLint("HandlerLeak")
public class RwtInvestedListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, XListView.IXListViewListener {
    /**
     * Pull-to-refresh list whose adapter reads listItem, so rows change only by editing that list
     * and calling notifyDataSetChanged.
     */
    private XListView mRwtList;
    private RwtInvestedListAdapter adapter;
    private GetRwtInvestedProjectListOutputData outputData;
    /**
     * The same list object is handed to the adapter in onCreate and is afterwards only cleared and
     * added to, never reassigned.
     */
    private ArrayList<RwtListItem> listItem;
    /**
     * Any message it receives, whatever its code, stops the list's refresh and load-more
     * indicators; tasks use it on failure paths and for a 200 ms delayed stop when a page is
     * empty.
     */
    private Handler mHandler;

    /**
     * pageNo is the last page that returned rows. onLoadMore asks for the next page, and pageNo
     * is set to the requested page only when that page returns rows.
     */
    private int pageNo = 0;
    /**
     * True for refresh and retry, which load page 0 and replace the rows; false for load-more,
     * which appends. The task reads it when its result arrives, so it reflects the last request
     * started.
     */
    private boolean moveDown = false;
    /**
     * Rows asked for per page, and also the entry count the list view must exceed before load-more
     * is enabled.
     */
    private int pageSize = 10;
    private ImageView iv_nodata_bg;
    private WaitDialog mWaitDialog;

    // 点击无网络图标重试
    private View.OnClickListener listener = new View.OnClickListener() {

        // Retry reloads page 0 in replace mode and shows the list again before the result is
        // known; no wait dialog is opened here.
        @Override
        public void onClick(View arg0) {
            moveDown = true;
            new GetRwtInvestedProjectListTask().execute("0");

            // 隐藏图标
            iv_nodata_bg.setVisibility(View.GONE);
            // 显示listview
            mRwtList.setVisibility(View.VISIBLE);

        }
    };

    /**
     * 关闭等待框
     */
    @Override
    public void dismissDialog() {
        // Guarded because the dialog is null until showDialog runs and may already have been
        // closed by a finished task, as when onDestroy runs after the list has loaded.
        if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rwt_invested;
    }

    @Override
    protected String getTAG() {
        return RwtInvestedListActivity.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        iv_nodata_bg = (ImageView) this.findViewById(R.id.iv_nodata_bg);
        iv_nodata_bg.setOnClickListener(listener);

        mContext = this.getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("任我团已投项目列表");
        mRwtList = (XListView) this.findViewById(R.id.rwt_invested_list);
        mRwtList.setOnItemClickListener(this);
        listItem = new ArrayList<RwtListItem>();
        adapter = new RwtInvestedListAdapter(RwtInvestedListActivity.this,
                listItem);
        mRwtList.setAdapter(adapter);
        // Load-more starts disabled and is turned on by the task once enough rows are loaded;
        // nothing in this class turns it off again.
        mRwtList.setPullLoadEnable(false);
        mRwtList.setXListViewListener(this);
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                mRwtList.stopRefresh();
                mRwtList.stopLoadMore();
            }
        };

        // The dialog opened here is closed by the first task's onPostExecute or onCancelled.
        showDialog();
        new GetRwtInvestedProjectListTask().execute("0");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.loan_detail, menu);
        // Returning false keeps the inflated menu from being displayed.
        return false;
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
    public void onDestroy() {
        this.dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    // 显示dialog
    @Override
    public void showDialog() {
        // A new dialog is created on each call, and mWaitDialog then refers only to the newest
        // one.
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
    }

    @Override
    public void onRefresh(XListView xlistview) {
        moveDown = true;
        new GetRwtInvestedProjectListTask().execute("0");
    }

    @Override
    public void onLoadMore(XListView xlistview) {
        // Example: with pageNo 0 this requests "1"; if page 1 comes back empty, pageNo stays 0, so
        // the next load-more asks for page 1 again.
        moveDown = false;
        // The next page is requested; pageNo is raised only when that page returns rows.
        new GetRwtInvestedProjectListTask().execute((pageNo + 1) + "");

    }

    private class GetRwtInvestedProjectListTask extends
            AsyncTask<String, Void, String> {
        /**
         * Text for every failure toast except the empty-page case.
         */
        private String msg = "获取列表失败,请稍后重试";
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible on the UI thread.
         */
        private int requestPage;

        @Override
        protected void onCancelled() {
            // A cancelled task never reaches onPostExecute, so the indicators and dialog are
            // closed here instead.
            mHandler.sendEmptyMessage(1);
            RwtInvestedListActivity.this.dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            GetRwtInvestedProjectListInputData inputData = new GetRwtInvestedProjectListInputData();
            // The page arrives as a decimal string: "0" from onCreate, refresh and retry, or
            // pageNo + 1 from load-more.
            requestPage = Integer.parseInt(params[0]);
            inputData.setPageNo(requestPage);
            inputData.setPageSize(pageSize);
            String method = "getRwtInvestedProjectList";
            // Blocking POST on the background thread; onPostExecute treats a null result as a
            // failed request.
            String postResult = HttpUtil.getHttpConnectUtil()
                    .getPostWayResult(method, inputData);
            return postResult;
        }

        @Override
        protected void onPostExecute(String result) {
            RwtInvestedListActivity.this.dismissDialog();
            // No response: toast, then replace the list with the tappable no-data image.
            if (result == null) {
                mHandler.sendEmptyMessage(1);
                MToast.makeShortToast(msg);
                iv_nodata_bg.setVisibility(View.VISIBLE);
                mRwtList.setVisibility(View.INVISIBLE);
            } else {

                try {

                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // retCode "0" is success, and Jackson maps the data object to the output type;
                    // a missing data object or a null mapping result leaves the view as it is.
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            outputData = mapper.readValue(data.toString(),
                                    GetRwtInvestedProjectListOutputData.class);
                            if (outputData != null) {
                                if (outputData.getRwtList() != null
                                        && outputData.getRwtList().size() > 0) {

                                    // Clearing happens only after a non-empty page, so a refresh
                                    // that returns no rows keeps the old rows on screen.
                                    if (moveDown) {
                                        listItem.clear();
                                    }
                                    // pageNo follows only pages that returned rows; for example,
                                    // page 2 with 10 rows sets pageNo to 2.
                                    pageNo = requestPage;
                                    for (int i = 0, len = outputData
                                            .getRwtList().size(); i < len; i++) {
                                        listItem.add(outputData.getRwtList()
                                                .get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Example: with pageSize 10, pull-load turns on once
                                    // getCount() reports 11 or more.
                                    if (mRwtList.getCount() > pageSize)
                                        mRwtList.setPullLoadEnable(true);
                                    // The success time becomes the list's last-refresh label.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm:ss",
                                            Locale.getDefault());
                                    String dateStr = dateFormat
                                            .format(new Date());
                                    mRwtList.stopRefresh();
                                    mRwtList.stopLoadMore();
                                    mRwtList.setRefreshTime(dateStr);
                                } else {
                                    MToast.makeShortToast(getString(R.string.no_data));
                                    // An empty page keeps the current rows and stops the
                                    // indicators through the handler after 200 ms.
                                    mHandler.sendEmptyMessageDelayed(1, 200);
                                }
                            }
                        }
                    } else if ("1".equals(flag)) {
                        // retCode "1" gets the same treatment as a missing response.
                        mHandler.sendEmptyMessage(1);
                        MToast.makeShortToast(msg);
                        mRwtList.setVisibility(View.INVISIBLE);
                        iv_nodata_bg.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // JSON parsing and mapping errors land here and show the same failure view.
                    MToast.makeShortToast(msg);
                    mRwtList.setVisibility(View.INVISIBLE);
                    iv_nodata_bg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
