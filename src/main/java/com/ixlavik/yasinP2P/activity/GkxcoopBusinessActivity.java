/*
 * Lets the user search for and pick a cooperating merchant, returning its name, code and risk
 * level to the caller with result code 102. Each getMerchant task posts a page number and a name
 * filter to findStoreByPage. Its onPostExecute parses the reply with Jackson and replaces or
 * extends the gkx_Businesse list that backs pop_GkxAdapter, depending on the shared moveDown flag.
 * Search, clearing the text and pull-to-refresh set moveDown and ask for page 0, while load-more
 * clears it and asks for pageNo plus one. The flag is read only when a reply arrives, and pageNo
 * advances only when a reply parses.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetGkxCoopBusinessesInoutData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetGkxCoopBusinessesOutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GkxExtraData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * <h3>Description</h3> 广开行贷款合作商户查询<br>
 * <br>
 */
public class GkxcoopBusinessActivity extends BaseActivity implements
        XListView.IXListViewListener {

    /** 查询 */
    private XListView rl_serch;

    /** 查询条件输入框 */
    @ViewInject(R.id.ed_serch)
    private EditText ed_serch;
    /** 当前列表的查询名称 */
    private String serchName = "";

    /** 合作商户适配器 */
    private pop_GkxAdapter adapter;

    /** 合作商户查询结果集合 */
    List<GkxExtraData> gkx_Businesse;

    /** 合作商户返回对象 */
    private GetGkxCoopBusinessesOutputData OutPuteBusinesse;

    /** 第几页数据 */
    private int pageNo = 0;

    /** 是否清空列表从第一页重新加载 */
    private boolean moveDown = false;

    /** 合作商户名称 */
    private String GkxCoopBusinessName = "";

    /** coop code */
    private String GkxCoopBusinessCode = "";

    /** 风险等级 */
    private String CoopBusinessLevel = "";

    /** 合作商户Tag */
    private String borrowTypeFlag;

    /** 延时停止刷新的Handler */
    private Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gkx_coopbusiness;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gkx_coopbusiness);
        ViewUtils.inject(this);
        // loantype "3" and "7" choose the merchant category sent with every query; any other value
        // leaves borrowTypeFlag null.
        String loantype = getIntent().getStringExtra("loantype");
        if (loantype.equals("3")) {
            borrowTypeFlag = "gkx_month_xyd";
        } else if (loantype.equals("7")) {
            borrowTypeFlag = "zero_interest_xyd";
        }
        rl_serch = (XListView) findViewById(R.id.lv_answer);
        ed_serch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                    int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptying the box triggers a reload: the filter resets and page 0 is fetched
                // without a name, replacing the list. Typed text waits for the search button.
                if (editable.toString().equals("")) {
                    serchName = "";
                    moveDown = true;
                    new getMerchant().execute("0",
                            ed_serch.getText().toString(), borrowTypeFlag);
                }
            }
        });
        // The adapter holds this same list object, so later clear and addAll calls on it appear
        // after notifyDataSetChanged.
        gkx_Businesse = new ArrayList<GkxExtraData>();
        adapter = new pop_GkxAdapter(getActivity(), gkx_Businesse);
        rl_serch.setAdapter(adapter);
        // Load-more stays off until a reply returns a near-full page.
        rl_serch.setPullLoadEnable(false);
        rl_serch.setXListViewListener(this);
        Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.menushow);
        // Each row starts the menushow animation one full animation duration after the previous
        // row, in list order.
        LayoutAnimationController lac = new LayoutAnimationController(animation,
                1);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        rl_serch.setLayoutAnimation(lac);
        // Ends the refresh animation whatever the state of the request; the message's content is
        // ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                GkxcoopBusinessActivity.this.rl_serch.stopRefresh();
            }
        };
        rl_serch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The list position is shifted down by one before indexing, so position 1 selects
                // the first merchant. The chosen name, code and level are then returned.
                GkxCoopBusinessName = gkx_Businesse.get(position - 1)
                        .getName();
                GkxCoopBusinessCode = gkx_Businesse.get(position - 1)
                        .getCode();
                CoopBusinessLevel = gkx_Businesse.get(position - 1)
                        .getRiskLevel();
                ReturnCode();
                finish();
            }
        });
        // The initial load asks for page 0 with no name filter.
        new getMerchant().execute("" + pageNo, "", borrowTypeFlag);
    }

    /**
     * 搜索按钮点击事件
     * 
     * @param view
     */
    @OnClick({R.id.iv_serch, R.id.iv_close_a})
    private void onclick(View view) {
        // The close icon returns the currently held name and code without a row being picked.
        // After any successful load these are the first row's values, while the level stays empty
        // unless a row was picked.
        switch (view.getId()) {
            case R.id.iv_close_a:
                ReturnCode();
                break;
            case R.id.iv_serch:
                // The filter is kept in serchName so later load-more pages keep using it, and
                // moveDown makes the reply replace the list.
                serchName = ed_serch.getText().toString();
                moveDown = true;
                new getMerchant().execute("0", ed_serch.getText().toString(),
                        borrowTypeFlag);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void onRefresh(XListView xListView) {
        // The refresh indicator is stopped after 2000 ms whether or not the reply has arrived.
        mHandler.sendEmptyMessageDelayed(1, 2000);
        serchName = "";
        moveDown = true;
        // Refresh drops any search filter and reloads page 0, replacing the list.
        new getMerchant().execute("0", "", borrowTypeFlag);
    }

    @Override
    public void onLoadMore(XListView xListView) {
        mHandler.sendEmptyMessageDelayed(1, 2000);
        moveDown = false;
        // The next page is requested; pageNo is raised only when that page's reply is parsed.
        // moveDown false makes the reply append to the list.
        new getMerchant().execute((pageNo + 1) + "", serchName, borrowTypeFlag);
    }

    /**
     * coop code 流向借款页面
     */
    private void ReturnCode() {
        // The three values travel back under these extra keys with result code 102, and finish()
        // then returns control to the caller.
        Intent intent = new Intent();
        intent.putExtra("GkxCoopBusinessName", GkxCoopBusinessName);
        intent.putExtra("GkxCoopBusinessCode", GkxCoopBusinessCode);
        intent.putExtra("GkxCoopBusinessLevel", CoopBusinessLevel);
        setResult(102, intent);
        finish();
    }

    /**
     * 
     * <h3>Description</h3> 广开行贷款合作商户适配器<br>
     * <br>
     */
    public class pop_GkxAdapter extends BaseAdapter {
        Context context;

        private List<GkxExtraData> list;

        public pop_GkxAdapter(Context context, List<GkxExtraData> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // Counts the shared list directly, so the view reflects its current size after each
            // notifyDataSetChanged.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns only the merchant's name, not its GkxExtraData entry.
            return list.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holeder holeder;
            // Rows are inflated once and then reused. The holder stored as the tag avoids calling
            // findViewById again on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.popwindow_item, parent, false);
                holeder = new Holeder();
                holeder.tv_title = (TextView) convertView
                        .findViewById(R.id.tv_pop_item);
                convertView.setTag(holeder);
            } else {
                holeder = (Holeder) convertView.getTag();
            }

            // Even and odd positions get different background colours, giving alternating stripes.
            if (position % 2 == 0) {
                holeder.tv_title.setBackgroundColor(Color
                        .parseColor("#E9F7F8"));
            } else {
                holeder.tv_title.setBackgroundColor(Color
                        .parseColor("#F9FDFE"));
            }
            // Each row shows the name and, on a second line, the code.
            holeder.tv_title.setText(list.get(position).getName()
                    + "\n" + list.get(position).getCode());
            return convertView;
        }

        class Holeder {
            TextView tv_title;
        }

    }

    /**
     * 
     * <h3>Description</h3> 合作商户查询线程<br>
     * <br>
     */
    private class getMerchant extends AsyncTask<String, Integer, String> {

        private int requestPage;

        @Override
        protected String doInBackground(String... strings) {
            GetGkxCoopBusinessesInoutData inputData = new GetGkxCoopBusinessesInoutData();
            String method = "findStoreByPage";
            // requestPage keeps this task's page so onPostExecute can record it. The third
            // argument is not read; the borrowTypeFlag field is sent instead.
            requestPage = Integer.parseInt(strings[0]);
            inputData.setPageNo(requestPage);
            inputData.setName(strings[1]);
            // Each request asks for 10 rows per page.
            inputData.setPageSize(10);
            inputData.setBorrowTypeFlag(borrowTypeFlag);
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("result", "findStoreByPage：" + result);
            String failMsg = "请求数据失败";
            // A null reply only shows a toast; the list and pageNo stay as they were.
            if (result == null) {
                MToast.makeShortToast(failMsg);
            } else {
                // 丢弃上一次请求的结果，失败时不再重复添加
                OutPuteBusinesse = null;
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // A non-zero retCode or a parse error leaves OutPuteBusinesse null, so the
                    // block below is skipped and the list is untouched.
                    if ("0".equals(flag)) {
                        ObjectMapper objectMapper = StringUtil
                                .GetObjectMapper();
                        OutPuteBusinesse = objectMapper.readValue(result,
                                GetGkxCoopBusinessesOutputData.class);
                    } else {
                        MToast.makeShortToast(failMsg);
                    }
                } catch (Exception e) {
                    LogUtil.e("借款", e.getMessage());
                    MToast.makeShortToast(failMsg);
                }

                if (OutPuteBusinesse != null) {
                    // A reply starting a fresh list clears the old rows before adding the new
                    // ones. pageNo becomes the page this reply answers.
                    if (moveDown) {
                        gkx_Businesse.clear();
                    }
                    pageNo = requestPage;
                    gkx_Businesse.addAll(OutPuteBusinesse.getData());
                    // Example: a page of 10 or 9 rows turns load-more on, and a page of 8 turns it
                    // off, so a short page marks the end of the results.
                    if (OutPuteBusinesse.getData().size() >= 9) {
                        rl_serch.setPullLoadEnable(true);
                    } else {
                        rl_serch.setPullLoadEnable(false);
                    }
                    // The first row's name and code become the default selection that the close
                    // icon returns.
                    if (gkx_Businesse != null && gkx_Businesse.size() > 0) {
                        GkxCoopBusinessName = gkx_Businesse.get(0)
                                .getName();
                        GkxCoopBusinessCode = gkx_Businesse.get(0)
                                .getCode();
                    }
                    adapter.notifyDataSetChanged();
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

}
