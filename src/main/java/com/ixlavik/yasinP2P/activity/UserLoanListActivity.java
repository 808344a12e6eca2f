/*
 * Shows the user's loans in a pull-to-refresh XListView, ten per page, and opens
 * LoanDetailActivity for a tapped loan. onCreate shows the wait dialog and loads page 0; onRefresh
 * reloads page 0 and onLoadMore asks for the next page, each through a new GetLoanListTask. The
 * shared fields pageNo and moveDown tell onPostExecute whether to replace the list or append to
 * it, and which page to give back on failure. mHandler stops the refresh and load-more animations
 * after a delay when no result has done so.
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
import com.ixlavik.yasinP2P.adapter.LoanListAdapter;
import com.ixlavik.yasinP2P.entity.getLoanList.GetLoanListInputData;
import com.ixlavik.yasinP2P.entity.getLoanList.GetLoanListOutputData;
import com.ixlavik.yasinP2P.entity.getLoanList.LoanListItem;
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
public class UserLoanListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {

    private XListView mLoanList;
    private WaitDialog mWaitDialog;

    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private ArrayList<LoanListItem> listItem;
    private LoanListAdapter adapter;
    private Handler mHandler;
    /**
     * True while the latest request is a refresh, false for load-more; onPostExecute reads it when
     * the result arrives, so it reflects the most recent onRefresh or onLoadMore call, not
     * necessarily the one that started that task.
     */
    private boolean moveDown = false;
    private int pageSize = 10;
    /**
     * Zero-based page last requested; onLoadMore increments it before the request, a failed
     * load-more moves it back, and a non-empty refresh resets it to 0.
     */
    private int pageNo = 0;

    private GetLoanListOutputData outputData = null;

    @Override
    public void dismissDialog() {

        if (null != mWaitDialog && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_loan_list;
    }

    @Override
    protected String getTAG() {

        return UserLoanListActivity.class.getSimpleName();
    }

    private void initView() {

        mLoanList = (XListView) findViewById(R.id.loan_list);
        mLoanList.setOnItemClickListener(this);
        listItem = new ArrayList<LoanListItem>();
        adapter = new LoanListAdapter(mContext, listItem);
        mLoanList.setAdapter(adapter);
        // Load-more stays off until a loaded result fills more rows than one page; nothing in this
        // class turns it off again.
        mLoanList.setPullLoadEnable(false);
        mLoanList.setXListViewListener(this);
        // Ends the pull-to-refresh / load-more animations
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any message stops both animations; the message code is not checked.
                mLoanList.stopRefresh();
                mLoanList.stopLoadMore();
            };
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_list);
        mContext = this.getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("借款列表");
        initView();

        // Only this first load shows the wait dialog; refresh and load-more rely on the list's own
        // indicators.
        showDialog();
        new GetLoanListTask().execute("0");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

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
        // Position is offset by the list's header view
        LoanListItem item = listItem.get(position - 1);

        Intent mIntent = new Intent(this, LoanDetailActivity.class);

        // Loans whose status contains the text tested here open the detail screen with
        // isAddmaterial true; every other status passes false.
        if (item.getLoanStatus().contains("待补充资料")) {
            mIntent.putExtra("isAddmaterial", true);
        } else {
            mIntent.putExtra("isAddmaterial", false);
        }

        mIntent.putExtra("projectNo", item.getLoanProjectNo());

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

    private class GetLoanListTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            GetLoanListInputData inputData = new GetLoanListInputData();
            inputData.setPageSize(pageSize);
            // params[0] is the page number as a string, "0" for the first load and refresh or
            // pageNo + "" for load-more.
            inputData.setPageNo(Integer.parseInt(params[0]));

            String method = "getLoanList";

            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onCancelled() {

            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {

            dismissDialog();

            if (null == result) {
                MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
                // A failed load-more gives its page back so the next load-more asks for it again.
                if (!moveDown && pageNo > 0) {
                    pageNo = pageNo - 1;
                }
            } else {

                // Cleared first so a parse failure or a non-zero retCode cannot leave the previous
                // task's data to be appended below.
                outputData = null;

                try {

                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");

                    if ("0".equals(flag)) {

                        ObjectMapper mObjectMapper = StringUtil.GetObjectMapper();
                        // Only the "data" object is mapped to GetLoanListOutputData; a missing
                        // "data" leaves outputData null and the list unchanged.
                        JSONObject data = json.optJSONObject("data");

                        if (data != null) {
                            outputData = mObjectMapper.readValue(data.toString(), GetLoanListOutputData.class);
                        }

                    } else {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }

                } catch (Exception e) {
                    // Parse failures are logged and a message is shown. The list stays as it was,
                    // and a failed load-more gives its page back.
                    LogUtil.e(TAG, e.getMessage());
                    MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
                    if (!moveDown && pageNo > 0) {
                        pageNo = pageNo - 1;
                    }
                }

                if (outputData != null) {

                    if (outputData.getLoanList() != null && outputData.getLoanList().size() > 0) {
                        // A refresh clears the old rows and resets pageNo only when it brought at
                        // least one loan, so an empty refresh keeps the current list.
                        if (moveDown) {
                            listItem.clear();
                            pageNo = 0;
                        }

                        int len = outputData.getLoanList().size();
                        for (int i = 0; i < len; i++) {
                            listItem.add(outputData.getLoanList().get(i));
                        }

                        adapter.notifyDataSetChanged();

                        // getCount is the list view's row count, which can include header and
                        // footer rows besides the loans; load-more turns on once it exceeds
                        // pageSize.
                        if (mLoanList.getCount() > pageSize) {
                            mLoanList.setPullLoadEnable(true);
                        }

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        String dateStr = dateFormat.format(new Date());
                        mLoanList.stopRefresh();
                        mLoanList.stopLoadMore();
                        // The refresh time shown by the list is the local time of this successful
                        // load.
                        mLoanList.setRefreshTime(dateStr);
                    } else {
                        // An empty page leaves the list and pageNo as they are and stops the
                        // animations after 200 ms.
                        MToast.makeShortToast("您还没有更多的借款哦");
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

    @Override
    public void onRefresh(XListView view) {
        // The 2-second message stops the animation even if the request is slow; a successful
        // result may stop it sooner.
        mHandler.sendEmptyMessageDelayed(1, 2000);
        moveDown = true;
        new GetLoanListTask().execute("0");
    }

    @Override
    public void onLoadMore(XListView view) {
        mHandler.sendEmptyMessageDelayed(1, 2000);
        moveDown = false;

        // Example: with pageNo 0 after the first load, this requests page "1", and a successful
        // result appends its loans below the first ten.
        pageNo = pageNo + 1;
        new GetLoanListTask().execute(pageNo + "");

    }

}
