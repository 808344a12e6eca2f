/*
 * Shows the paged 任我转 transfer list with pull-to-refresh and load-more. Each GetRwzListTask posts
 * getRwzList with a page number and pageSize 10. onPostExecute parses the reply into outputData,
 * then either clears and refills listItem (refresh, when moveDown is true) or appends to it (load
 * more), and records the page in pageNo for the next onLoadMore. The adapter reads the same
 * listItem, so changes appear after notifyDataSetChanged. An image replaces the list when there is
 * nothing to show, and tapping it reloads page 0. Tapping a row opens RwzDetailActivity with that
 * item's fields.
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
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.RwzListAdapter;
import com.ixlavik.yasinP2P.entity.getRwzList.GetRwzListInputData;
import com.ixlavik.yasinP2P.entity.getRwzList.GetRwzListOutputData;
import com.ixlavik.yasinP2P.entity.getRwzList.RwzListItem;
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
 * 任我转列表
 */
public class RwzListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, XListView.IXListViewListener {
    // 任我转列表
    private XListView rwzListView;
    // 任我转数据适配器
    private RwzListAdapter adapter;
    // 任我转列表信息
    private ArrayList<RwzListItem> listItem;
    // 任我转列表信息 - 当列表数据为空的时候显示的一个图片及按钮
    private ImageView iv_nodata_bg;
    // ImageView上的按钮动作
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tapping the no-data image reloads page 0 as a refresh and shows the list again at
            // once, before the reply arrives.
            moveDown = true;
            new GetRwzListTask().execute("0");
            hidPicForNotData();
        }
    };
    //显示列表
    GetRwzListOutputData outputData;
    /**
     * One per instance. showDialog dismisses the old one and creates a new one on every call.
     */
    private WaitDialog mWaitDialog;
    // 任我转列表的当前页
    private int pageNo = 0;
    // 是否滑动到前面
    private boolean moveDown = false;
    // 任我转列表页面大小
    private int pageSize = 10;
    // 异步任务处理
    private Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rwt_new;
    }

    @Override
    public void dismissDialog() {
        if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_rwt_new);
        initView();
        super.setPageTitle("任我转");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化界面
     */
    @SuppressLint("HandlerLeak")
    private void initView() {
        // 无数据时显示的图片
        iv_nodata_bg = (ImageView) findViewById(R.id.iv_nodata_bg);
        iv_nodata_bg.setOnClickListener(listener);
        // 显示等待对话框
        showDialog();
        // 任我转列表初始化
        rwzListView = (XListView) findViewById(R.id.rwtListView);
        // Row taps go to onItemClick, which reads the tapped row's stamp view and its position.
        rwzListView.setOnItemClickListener(this);
        // 数据源初始化
        listItem = new ArrayList<RwzListItem>();
        // 使用自定义的Adapter
        adapter = new RwzListAdapter(this, listItem);
        // 填充数据适配器
        rwzListView.setAdapter(adapter);
        // 设置不支持加载功能
        rwzListView.setPullLoadEnable(false);
        // Load-more stays off until the list holds more rows than pageSize. onPostExecute turns it
        // on.
        rwzListView.setXListViewListener(this);
        // 异步任务处理
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any message, whatever its what value, ends both the refresh and the load-more
                // indicators. The task sends 1 when it is cancelled and after an empty follow-up
                // page.
                super.handleMessage(msg);
                // 停止下拉刷新提示框
                rwzListView.stopRefresh();
                rwzListView.stopLoadMore();
            }
        };
        // 从服务器得到任我转列表
        new GetRwzListTask().execute("0");
    }

    @Override
    protected String getTAG() {
        return RwzListActivity.class.getSimpleName();
    }

    @Override
    public void showDialog() {
        // Dismisses any dialog that is showing before replacing it. The dialog opened in initView
        // is closed by the first task's onPostExecute. Later refreshes run without a dialog
        // because the task never calls showDialog.
        dismissDialog();
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
    }

    @Override
    public void onRefresh(XListView v) {
        // A refresh sets moveDown so that the reply replaces the list and paging starts again from
        // page 0.
        moveDown = true;
        // 异步获取任我转列表
        new GetRwzListTask().execute("0");
    }

    @Override
    public void onLoadMore(XListView v) {
        // Load-more appends rows. With pageNo at 0 after the first page, this requests "1", and a
        // non-empty reply sets pageNo to 1.
        moveDown = false;
        // 异步获取任我转列表
        new GetRwzListTask().execute("" + (pageNo + 1));
    }

    @Override
    public void onItemClick(AdapterView<?> view, View list_item, int position,
                            long id) {
        // 已转让的图标
        ImageView iv_invest_stamp = (ImageView) list_item.findViewById(R.id.invest_stamp);
        // 已转让的投资状态为0 否则为1
        String status;
        // A visible stamp on the tapped row passes status "0" to the detail screen, and a hidden
        // one passes "1".
        if (iv_invest_stamp.getVisibility() == View.VISIBLE) {
            status = "0";
        } else {
            status = "1";
        }
        // 携带数据的Intent
        Intent mIntent = new Intent(this, RwzDetailActivity.class);
        // The list position is shifted down by one to index listItem; for example, the row at
        // position 1 is listItem.get(0).
        RwzListItem item = listItem.get(position - 1);
        // 设置项目名称
        mIntent.putExtra("projectName", item.getLoanTitleName());
        // 设置项目编号
        mIntent.putExtra("projectNo", item.getProjectNo());
        // 设置剩余天数
        mIntent.putExtra("remainDay", item.getRemainCount());
        // 设置任我转投资的有无
        mIntent.putExtra("status", status);
        // 跳转到列表详情页面
        startActivity(mIntent);
    }

    // 异步任务：获取任我转列表
    private class GetRwzListTask extends AsyncTask<String, Void, String> {
        // 本次请求的页码
        private int requestPage;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            // On cancel, stops the list indicators through mHandler and closes the dialog.
            mHandler.sendEmptyMessage(1);
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected String doInBackground(String... params) {
            // 请求数据
            GetRwzListInputData inputData = new GetRwzListInputData();
            // 第一页默认为0
            requestPage = Integer.parseInt(params[0]);
            inputData.setPageNo(requestPage);
            // 每页默认10条数据
            inputData.setPageSize(pageSize);

            String method = "getRwzList";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
        }

        // 处理加载好的服务器数据
        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            String msg = "任我转列表获取失败，请稍后重试";

            // A null response shows the failure toast and the no-data image, even when rows were
            // already loaded.
            if (result == null) {
                MToast.makeShortToast(msg);
                ShowPicForNotData();
            } else {
                // Cleared first so that a failed or non-zero reply cannot reuse a list from an
                // earlier request.
                outputData = null;
                try {
                    // 输出数据
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // Only retCode "0" is parsed. Its data object is read with Jackson into
                    // GetRwzListOutputData.
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        outputData = mapper.readValue(data.toString(),
                                GetRwzListOutputData.class);
                    } else {
                        ShowPicForNotData();
                        MToast.makeShortToast(msg);
                    }
                } catch (Exception e) {
                    // A parse error leaves outputData null, which the branch below turns into the
                    // no-data image.
                    Log.e(TAG, e.getMessage(), e);
                    MToast.makeShortToast(msg);
                }

                // 判断任我转列表中的输出参数，如果为空，则不执行将之更新到界面上的操作
                if (outputData != null) {
                    // For a non-empty page, the rows are added and pageNo is set to requestPage.
                    if (outputData.getRwzList() != null
                            && outputData.getRwzList().size() > 0) {
                        // 如果是向下拉，则该数组需要清空
                        if (moveDown) {
                            // 清空list内部内容
                            listItem.clear();
                            // 任我转第一页
                            pageNo = 0;
                        }
                        // pageNo ends as the page just received, e.g. 0 after a refresh and 2
                        // after loading page 2. The next onLoadMore asks for pageNo + 1.
                        pageNo = requestPage;
                        // 向该数组中，进行数据添加
                        int len = outputData.getRwzList().size();
                        for (int i = 0; i < len; i++) {
                            listItem.add(outputData.getRwzList().get(i));
                        }

                        adapter.notifyDataSetChanged();
                        // 当列表数目大于页面大小时，则显示加载更多
                        if (rwzListView.getCount() > pageSize) {
                            rwzListView.setPullLoadEnable(true);
                        }

                        // 当前时间
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        // On success the indicators are stopped directly, and the time of this
                        // load is shown as the last refresh time.
                        String dateStr = dateFormat.format(new Date());
                        rwzListView.stopRefresh();
                        rwzListView.stopLoadMore();
                        rwzListView.setRefreshTime(dateStr);
                    } else if (listItem.size() == 0) {
                        // 当我任我转没有列表内容时,显示图片
                        ShowPicForNotData();
                    } else {
                        // When rows already exist and the new page is empty, as at the end of
                        // paging, this only shows the no_data toast and stops the indicators 200
                        // ms later through mHandler. listItem and pageNo stay as they were.
                        MToast.makeShortToast(mContext.getString(R.string.no_data));
                        mHandler.sendEmptyMessageDelayed(1, 200);
                    }
                } else {
                    // 我任我转没有列表内容时,显示图片
                    ShowPicForNotData();
                }

            }

        }

    }

    /**
     * 任我转列表无内容时，隐需要显示的内容，同时显示图片
     */
    private void ShowPicForNotData() {
        // The list is made INVISIBLE rather than GONE, and hidPicForNotData reverses both changes.
        iv_nodata_bg.setVisibility(View.VISIBLE);
        rwzListView.setVisibility(View.INVISIBLE);
    }

    /**
     * 任我转列表有内容时，隐藏显示的图片,同时显示列表
     */
    private void hidPicForNotData() {
        iv_nodata_bg.setVisibility(View.GONE);
        rwzListView.setVisibility(View.VISIBLE);
    }
}
