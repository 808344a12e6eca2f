/*
 * Lists the user's transaction records page by page in a pull-to-refresh XListView, optionally
 * filtered by begin and end dates picked in two text views. Each request runs in
 * GetTransactionRecordTask, which posts the page number, page size and, once a query has been
 * pressed, the dates to the getTransactionRecord method. The task then parses the reply into
 * records added to the shared listItem list behind TradeRecordAdapter. Activity fields tie the
 * steps together: moveDown decides whether a reply replaces or extends the list, and pageNo holds
 * the last page that loaded. Pull-down asks for page 0, pull-up for pageNo + 1, and the query
 * button restarts at page 0.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.TradeRecordAdapter;
import com.ixlavik.yasinP2P.entity.getTransactionRecord.GetTransactionRecordInputData;
import com.ixlavik.yasinP2P.entity.getTransactionRecord.GetTransactionRecordOutputData;
import com.ixlavik.yasinP2P.entity.getTransactionRecord.TransactionRecord;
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
 * @FileName:UserTradeRecordActivity.java
 * @note: 交易账单
 */
@SuppressLint("SimpleDateFormat")
public class UserTradeRecordActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {
    
    private XListView mTradingList;
    
    private TradeRecordAdapter adapter;
    
    private WaitDialog mWaitDialog;
    
    private ArrayList<TransactionRecord> listItem;
    
    private GetTransactionRecordOutputData outputData;
    
    private TextView tv_please_choose_starttime, tv_please_choose_endtime;
    
    /**
     * Stays false until the query button is pressed; nothing here sets it back, so every later
     * request carries the dates.
     */
    private boolean IscheckQuery = false;
    
    /**
     * Page index of the last reply that parsed; starting at 0 means the first pull-up asks for
     * page 1.
     */
    private int pageNo = 0;
    
    /**
     * Stops the refresh header two seconds after a pull, whether or not the reply has arrived.
     */
    private Handler mHandler;
    
    /**
     * True makes the next parsed reply clear the list before adding rows, which onRefresh needs;
     * onLoadMore sets it false so rows are appended.
     */
    private boolean moveDown = false;
    
    /**
     * Sent with every request and also used as the row count above which pull-up loading is
     * enabled.
     */
    private int pageSize = 10;
    
    @Override
    public void dismissDialog() {
        if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_trading_record;
    }
    
    @Override
    protected String getTAG() {
        return UserTradeRecordActivity.class.getSimpleName();
    }
    
    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_record);
        mContext = getActivity();
        ActivityHelper.add(this);
        super.setPageTitle("交易记录");
        tv_please_choose_starttime = (TextView)findViewById(R.id.tv_please_choose_starttime);
        tv_please_choose_starttime.setOnClickListener(this);
        tv_please_choose_endtime = (TextView)findViewById(R.id.tv_please_choose_endtime);
        tv_please_choose_endtime.setOnClickListener(this);
        TextView tv_trading_record_query = (TextView)findViewById(R.id.tv_trading_record_query);
        tv_trading_record_query.setOnClickListener(this);
        // 初始化开始日期和截止日期
        initDataPicker();
        mTradingList = (XListView)findViewById(R.id.trading_records_list);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.traderecord_anim);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mTradingList.setLayoutAnimation(lac);
        listItem = new ArrayList<TransactionRecord>();
        adapter = new TradeRecordAdapter(mContext, listItem);
        mTradingList.setAdapter(adapter);
        // Pull-up stays off until the list holds more than one page, as checked in onPostExecute.
        mTradingList.setPullLoadEnable(false);
        mTradingList.setXListViewListener(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mTradingList.stopRefresh();
            };
        };
        // Only the initial load shows the wait dialog, because the task's onPreExecute does not
        // open it; refresh, load-more and query requests run without it.
        showDialog();
        // The dates are passed here but ignored, since IscheckQuery is still false on first load.
        new GetTransactionRecordTask().execute("0", tv_please_choose_starttime.getText().toString(), tv_please_choose_endtime.getText()
                .toString());
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.loan_detail, menu);
        // Returning false keeps the inflated menu from being displayed.
        return false;
    }
    
    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        dismissDialog();
        super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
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
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
    }
    
    private class GetTransactionRecordTask extends AsyncTask<String, Void, String> {
        /**
         * Carries the requested page from doInBackground to onPostExecute, so pageNo advances only
         * when that page's reply actually parses.
         */
        private int requestPage;

        // params: page number, begin date, end date
        @Override
        protected String doInBackground(String... params) {
            GetTransactionRecordInputData inputData = new GetTransactionRecordInputData();
            // Dates are sent only after the query button has been used; before that, the request
            // is unfiltered.
            if (IscheckQuery) {
                inputData.setBeginDate(params[1]);
                inputData.setEndDate(params[2]);
            }
            // Callers always pass a numeric string as the first parameter, such as "0" or pageNo +
            // 1.
            requestPage = Integer.parseInt(params[0]);
            inputData.setPageNo(requestPage);
            inputData.setPageSize(pageSize);
            String method = "getTransactionRecord";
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
            if (result == null) {
                MToast.makeShortToast("交易记录查询失败");
            }
            else {
                // Cleared first so that a failed parse cannot reuse the previous page's data in
                // the check below.
                outputData = null;
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            outputData = mapper.readValue(data.toString(), GetTransactionRecordOutputData.class);
                        }
                    }
                    else {
                        MToast.makeShortToast("交易记录查询失败");
                    }
                }
                catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                    MToast.makeShortToast("交易记录查询失败");
                }
                // Non-null only when retCode was "0", a data object was present and Jackson
                // mapping succeeded.
                if (outputData != null) {
                    if (moveDown) {
                        listItem.clear();
                    }
                    pageNo = requestPage;
                    // An empty page still updates pageNo and stops the indicators; the toast is
                    // informational only.
                    if (outputData.getRecords().size() == 0) {
                        MToast.makeShortToast("目前您没有更多的交易记录哦");
                    }
                    int len = outputData.getRecords().size();
                    for (int i = 0; i < len; i++) {
                        listItem.add(outputData.getRecords().get(i));
                    }
                    adapter.notifyDataSetChanged();
                    // For example, after page 0 returns 10 rows the count is not above 10 and
                    // pull-up stays off; once more rows arrive it is turned on, and nothing here
                    // turns it off again.
                    if (mTradingList.getCount() > pageSize) {
                        mTradingList.setPullLoadEnable(true);
                    }
                    // The current time is formatted for the refresh header's last-updated label.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String dateStr = dateFormat.format(new Date());
                    mTradingList.stopRefresh();
                    mTradingList.stopLoadMore();
                    mTradingList.setRefreshTime(dateStr);
                }
                else {
                    MToast.makeShortToast("目前您没有更多的交易记录哦");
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
        // The delayed message is a fallback that ends the refresh animation even if the reply
        // fails or is slow.
        mHandler.sendEmptyMessageDelayed(1, 2000);
        moveDown = true;
        // Page 0 together with moveDown true makes the reply replace the whole list.
        new GetTransactionRecordTask().execute("0", tv_please_choose_starttime.getText().toString(), tv_please_choose_endtime.getText()
                .toString());
    }
    
    @Override
    public void onLoadMore(XListView view) {
        mHandler.sendEmptyMessageDelayed(1, 2000);
        moveDown = false;
        // The next page is requested; pageNo is raised only when that page's reply is parsed.
        new GetTransactionRecordTask().execute("" + (pageNo + 1), tv_please_choose_starttime.getText().toString(), tv_please_choose_endtime
                .getText().toString());
    }
    
    /**
     * @FunctionName:initDataPicker
     * @note: 指定日期控件中空间的初始值为当天的日期
     */
    private void initDataPicker() {
        // Both date fields start as today's date in yyyy-MM-dd form, so a first query covers a
        // single day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        tv_please_choose_starttime.setText(str);
        tv_please_choose_endtime.setText(str);
    }
    
    @Override
    public void onClick(View v) {
        // A new picker dialog is created on every click, including clicks on the query button that
        // never use it.
        DateTimePickerDialog dateTimePicKDialog = new DateTimePickerDialog(this);
        switch (v.getId()) {
            case R.id.tv_please_choose_starttime:
                dateTimePicKDialog.dateTimePicKDialog(tv_please_choose_starttime, 1);
                break;
            case R.id.tv_please_choose_endtime:
                dateTimePicKDialog.dateTimePicKDialog(tv_please_choose_endtime, 1);
                break;
            case R.id.tv_trading_record_query:
                // The list is cleared and pageNo is reset here because moveDown may still be false
                // from a load-more, which would otherwise make the reply append to old rows.
                IscheckQuery = true;
                listItem.clear();
                adapter.notifyDataSetChanged();
                pageNo = 0;
                new GetTransactionRecordTask().execute("0", tv_please_choose_starttime.getText().toString(), tv_please_choose_endtime
                        .getText().toString());
                break;
            default:
                break;
        }
        super.onClick(v);
    }
}
