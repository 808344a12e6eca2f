/*
 * Shows the user's loans on a three-page ViewPager: pages 0 and 1 are XListViews filled page by
 * page from "getMyBorrowList" through GetLoanListTask, and page 2 toggles two statistics panels
 * filled by GetJKTJListTask or GetYQTJListTask. Five subtitle TextViews pick a tab inside the
 * current page. Each pick or page change first shows the reply cached in Dbop, or the wait dialog
 * if none is cached, then starts a fresh request whose first-page reply is cached again. NowPager,
 * NowClildPager, hkglPosition, tjPosition, loan_jk, loanTab, moveDown and pageNo are shared by the
 * click handlers, the parsers and the tasks. A list field must be bound to an adapter before a
 * reply fills it, because changeAdapter only notifies that adapter.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.db.Dbop;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.MyBaseInputData;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.MyLoanListAdapter_CKZ;
import com.ixlavik.yasinP2P.adapter.MyLoanListAdapter_HKZ;
import com.ixlavik.yasinP2P.adapter.MyLoanListAdapter_SQZ;
import com.ixlavik.yasinP2P.adapter.MyLoanListAdapter_WDQB;
import com.ixlavik.yasinP2P.adapter.MyLoanListAdapter_YHK;
import com.ixlavik.yasinP2P.adapter.RepaymentManagementAdapter_New;
import com.ixlavik.yasinP2P.entity.getLoanList.GetLoanListInputData;
import com.ixlavik.yasinP2P.entity.getLoanList.GetMyLoanListOutputData;
import com.ixlavik.yasinP2P.entity.getLoanList.MyLoanList;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.DecoratorViewPager;
import com.ixlavik.yasinP2P.view.XListView;
import com.lidroid.xutils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * 我的借款
 */
@SuppressLint("HandlerLeak")
public class MyLoanListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener,
        AdapterView.OnItemClickListener {

    /**
     * Static, so other code can reach the pager without an instance; onDestroy clears it only
     * while it still belongs to this activity.
     */
    public static DecoratorViewPager viewpager;
    // 副标题背景
    private Drawable DwSubtitleSelect, DwSubtitleSelected;

    // 适配器
    private RepaymentManagementAdapter_New adapter_Repayment;
    // 列表数据
    private ArrayList<MyLoanList> listItem_Loan_jkgl;
    /**
     * Items of page 1; replaced with a new list on each subtitle click and page-1 selection, and
     * bound to a new RepaymentManagementAdapter_New each time.
     */
    private ArrayList<MyLoanList> listItem_Loan_hkgl;
    // 没有内容时候的图片
    private ImageView iv_nodata;
    /**
     * Only one of these five adapters is bound to xlistview_jkgl at a time; changeAdapter picks
     * which one to notify from NowClildPager. Only adapter_loan_sqz exists from the start
     * (AddData); each other one is created by the subtitle click that also sets NowClildPager to
     * its index.
     */
    private MyLoanListAdapter_SQZ adapter_loan_sqz;
    private MyLoanListAdapter_CKZ adapter_loan_ckz;
    private MyLoanListAdapter_YHK adapter_loan_yhk;
    private MyLoanListAdapter_HKZ adapter_loan_hkz;
    private MyLoanListAdapter_WDQB adapter_loan_wdqb;
    /**
     * Header tabs; their clicks only move the pager, and onPageSelected does the loading.
     */
    private RelativeLayout rela_loan_jkgl, rela_loan_hkgl, rela_loan_jktj;
    // 借款管理
    private TextView tv_loan_jkgl;
    // 借款统计
    private TextView tv_loan_jktj;
    // 还款管理
    private TextView tv_loan_hkgl;
    /**
     * Index of the shown ViewPager page, 0 to 2, written only in onPageSelected. It starts at 0
     * because onPageSelected is not run for the first page, so initForTitle and onResume see page
     * 0.
     */
    private int NowPager = 0;
    /**
     * Filled by setTextColor from viewsId; one entry per page, shown under the selected header
     * tab.
     */
    private View[] views = new View[3];
    private int viewsId[] = {R.id.vinverst_view_0, R.id.vinverst_view_1, R.id.vinverst_view_2};
    /**
     * Tab code sent for page 1; set by subtitle clicks to one of three codes. None of them equals
     * any loan_jk code, so GetLoanListTask can tell a page-1 reply from a page-0 one by comparing
     * codes.
     */
    private String loanTab = "5.3";
    /**
     * Tab code sent for page 0 and the suffix of its cache key, e.g. "2" gives "myloan2".
     */
    private String loan_jk = "2";
    /**
     * Last reply parsed by JXJK or GetLoanListTask; onItemClick reads rows from it, not from the
     * list fields.
     */
    private GetMyLoanListOutputData outputDataLoanList = null;
    /**
     * Opened before and closed after each cache read or write.
     */
    private Dbop dbo;
    // 本地数据
    private String oldContent;
    // 等待对话框
    private WaitDialog mWaitDialog;
    /**
     * pageNo is the zero-based page last requested; onLoadMore pre-increments it and first-page
     * replies reset it. pageSize (10) is sent with each list request and is the row count above
     * which pull-to-load is enabled.
     */
    private int pageNo = 0, pageSize = 10;
    /**
     * Pages 0 and 1 of the pager, taken from list_view in initView.
     */
    private XListView xlistview_jkgl, xlistview_hkgl;
    /**
     * Each label array holds five entries so initForTitle can index all three with the same i;
     * empty entries belong to subtitles that are hidden on that page.
     */
    private String tv_myloan_title_jkgl[] = {"申请中", "筹款中", "还款中", "已还款", "我的弃标"};
    private String tv_myloan_title_hkgl[] = {"正常还款", "提前还款", "逾期还款", "", ""};
    private String tv_myloan_title_jktj[] = {"借款统计", "逾期统计", "", "", ""};
    /**
     * Only its length (5) is read, as the loop bound in initForTitle.
     */
    private TextView tv_myinverst_title[] = new TextView[5];
    /**
     * View ids of the five subtitle TextViews, in the same order as the label arrays and the
     * indexes passed to SubtitleColorChange.
     */
    private int int_myinverst_title[] = {R.id.tv_myloan_title_0, R.id.tv_myloan_title_1, R.id.tv_myloan_title_2, R.id.tv_myloan_title_3,
            R.id.tv_myloan_title_4,};
    // 判断是上拉还是下拉
    private boolean moveDown = true;
    /**
     * Selected subtitle on page 2 (0 or 1) and on page 1 (0 to 2). hkglPosition is also passed to
     * the repayment adapter, forms the page-1 cache key and is sent as the "title" extra in
     * onItemClick.
     */
    private int tjPosition = 0, hkglPosition = 0;
    // 借款管理中当前选中的副标题
    private int NowClildPager = 0;
    // 停止列表的刷新和加载
    private Handler handle = new Handler() {
        // msg.what is ignored; every sender posts 1 with a 200 ms delay. The page is read when the
        // message runs, not when it was posted, so a page change in between stops the new page's
        // list instead.
        @Override
        public void handleMessage(Message msg) {
            // Page 2 has no list, so nothing is stopped there.
            switch (NowPager) {
                case 0:
                    xlistview_jkgl.stopRefresh();
                    xlistview_jkgl.stopLoadMore();
                    break;
                case 1:
                    xlistview_hkgl.stopRefresh();
                    xlistview_hkgl.stopLoadMore();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void dismissDialog() {
        // Called by every parser and task when it ends; it does nothing if no dialog was ever
        // created or it is not showing.
        if (mWaitDialog != null) {
            if (mWaitDialog.isDialogShowing()) {
                mWaitDialog.dismiss();
            }
        }
    }

    // ViewPager 的页面列表
    ArrayList<XListView> list_view = new ArrayList<XListView>();

    @Override
    protected int getLayoutId() {
        // Same layout that onCreate passes to setContentView.
        return R.layout.activity_myloan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setPageTitle("我的借款");
        ActivityHelper.add(this);
        ViewUtils.inject(this);
        setContentView(R.layout.activity_myloan);
        // Runs after setContentView because every findViewById in initView needs the layout. The
        // first list load is not started here but in onResume, which follows onCreate.
        initView();
    }

    @Override
    protected String getTAG() {
        // LogUtil.e calls in this class pass TAG, not this value.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have stored its own pager in the static field; comparing
        // contexts keeps that one from being cleared.
        if (viewpager != null && viewpager.getContext() == this) {
            viewpager = null;
        }
    }

    @Override
    public void showDialog() {
        // One dialog serves every load, so a second load started before the first ends does not
        // leave a dialog that dismissDialog cannot reach.
        if (mWaitDialog == null) {
            // Created on first use, so activities that never load without a cache never build a
            // dialog.
            mWaitDialog = new WaitDialog(this);
        }
        mWaitDialog.show();
    }

    private void initView() {
        // Dbop is built once and reused; each access opens and closes it.
        dbo = new Dbop(this);
        // 无数据界面
        iv_nodata = (ImageView) findViewById(R.id.iv_nodata);
        // Tapping the no-data image retries the current page's request (see onClick).
        iv_nodata.setOnClickListener(this);
        // 底下边框
        DwSubtitleSelected = getResources().getDrawable(R.drawable.strok_all_orange_full);
        DwSubtitleSelect = getResources().getDrawable(R.drawable.strok_all_orange);
        tv_loan_jkgl = (TextView) findViewById(R.id.tv_loan_jkgl);
        tv_loan_jktj = (TextView) findViewById(R.id.tv_loan_jktj);
        tv_loan_hkgl = (TextView) findViewById(R.id.tv_loan_hkgl);
        rela_loan_jkgl = (RelativeLayout) findViewById(R.id.rela_loan_jkgl);
        rela_loan_jkgl.setOnClickListener(this);
        rela_loan_hkgl = (RelativeLayout) findViewById(R.id.rela_loan_hkgl);
        rela_loan_hkgl.setOnClickListener(this);
        rela_loan_jktj = (RelativeLayout) findViewById(R.id.rela_loan_jktj);
        rela_loan_jktj.setOnClickListener(this);
        // 布局列表
        XListView view_listview = (XListView) LayoutInflater.from(getActivity()).inflate(R.layout.myxlistview, null);
        XListView view_listview_1 = (XListView) LayoutInflater.from(getActivity()).inflate(R.layout.myxlistview, null);
        XListView view_listview_2 = (XListView) LayoutInflater.from(getActivity()).inflate(R.layout.myxlistview, null);
        view_listview.setBackgroundColor(Color.WHITE);
        view_listview_1.setBackgroundColor(Color.WHITE);
        view_listview_2.setBackgroundColor(Color.WHITE);
        // 加入到列表中用于适配
        list_view.add(view_listview);
        list_view.add(view_listview_1);
        list_view.add(view_listview_2);
        // Stored in the static field read by onDestroy.
        viewpager = (DecoratorViewPager) findViewById(R.id.viewpager);
        xlistview_jkgl = list_view.get(0);
        xlistview_jkgl.setPullLoadEnable(false);
        xlistview_hkgl = list_view.get(1);
        // Pull-to-load starts off; GetLoanListTask enables it only after a list passes pageSize
        // rows.
        xlistview_hkgl.setPullLoadEnable(false);
        // 适配上
        Vpadapter adapter = new Vpadapter();
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(mypageChangeLisener);
        // AddData needs xlistview_jkgl and xlistview_hkgl, which are assigned just above.
        AddData();
        // NowPager is still 0, so the page-0 labels are shown.
        initForTitle();
    }

    // 加载列表
    private void AddData() {
        // Both lists report pulls and refreshes to this activity and item clicks to onItemClick,
        // which acts on page 1 only.
        xlistview_jkgl.setPullLoadEnable(false);
        xlistview_jkgl.setXListViewListener(this);
        xlistview_jkgl.setOnItemClickListener(this);

        xlistview_hkgl.setPullLoadEnable(false);
        xlistview_hkgl.setXListViewListener(this);
        xlistview_hkgl.setOnItemClickListener(this);

        listItem_Loan_jkgl = new ArrayList<MyLoanList>();
        // The adapter holds the same list object, so items added to listItem_Loan_jkgl appear
        // after changeAdapter notifies it. Code that replaces the field must bind a new adapter to
        // the new list.
        adapter_loan_sqz = new MyLoanListAdapter_SQZ(this, listItem_Loan_jkgl);
        xlistview_jkgl.setAdapter(adapter_loan_sqz);

        listItem_Loan_hkgl = new ArrayList<MyLoanList>();
        // hkglPosition is 0 here, matching loanTab "5.3" and subtitle 0 of page 1.
        adapter_Repayment = new RepaymentManagementAdapter_New(this, listItem_Loan_hkgl, hkglPosition);
        xlistview_hkgl.setAdapter(adapter_Repayment);
    }

    // 解析借款列表数据
    private void JXJK(String content) {
        // Parses a cached list reply the same way GetLoanListTask does, but does not cache it
        // again or show the no-data image. outputDataLoanList is cleared first, so an error
        // reply or an exception (only logged) applies nothing.
        dismissDialog();
        if (content == null) {
            MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
        } else {
            outputDataLoanList = null;
            try {
                JSONObject json = new JSONObject(content);
                String flag = json.optString("retCode");
                if ("0".equals(flag)) {
                    ObjectMapper mapper = StringUtil.GetObjectMapper();
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        outputDataLoanList = mapper.readValue(data.toString(), GetMyLoanListOutputData.class);
                    }
                } else {
                    MToast.makeShortToast(json.optString("retMsg"));
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
            // A null result leaves the lists as they are: no clearing, no notify and no no-data
            // image.
            if (outputDataLoanList != null) {
                // 列表中有数据
                if (outputDataLoanList.getList() != null && outputDataLoanList.getList().size() > 0) {
                    // 如果是第一页的时候清空原来存储的数据
                    if (moveDown) {
                        // Case 1 has no break and runs into default, which only breaks, so only
                        // the current page's list is cleared.
                        switch (NowPager) {
                            case 0:
                                listItem_Loan_jkgl.clear();
                                break;
                            case 1:
                                listItem_Loan_hkgl.clear();
                            default:
                                break;
                        }
                        // Resets paging so the next onLoadMore asks for page 1.
                        pageNo = 0;
                    } else {
                        MToast.makeShortToast("您还没有更多的借款哦");
                    }
                    // Items are appended to the list of the page shown now, so NowPager must still
                    // be the page the cached text was read for.
                    for (int i = 0, len = outputDataLoanList.getList().size(); i < len; i++) {
                        switch (NowPager) {
                            case 0:
                                listItem_Loan_jkgl.add(outputDataLoanList.getList().get(i));
                                break;
                            case 1:
                                listItem_Loan_hkgl.add(outputDataLoanList.getList().get(i));
                            default:
                                break;
                        }
                    }
                    // Must follow the appends; the adapter only redraws after this notify.
                    changeAdapter();
                    // 判断是否需要上拉更新
                    if (xlistview_jkgl.getCount() > pageSize) {
                        xlistview_jkgl.setPullLoadEnable(true);
                    }
                    // 更新 上次更新时间
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // Time of this parse, shown as the list's last refresh time.
                    String dateStr = dateFormat.format(new Date());
                    xlistview_jkgl.stopRefresh();
                    xlistview_jkgl.stopLoadMore();
                    xlistview_jkgl.setRefreshTime(dateStr);
                } else {
                    // An empty list is not cleared here; the adapter is notified with what it
                    // already holds and the pull animations stop 200 ms later.
                    handle.sendEmptyMessageDelayed(1, 200);
                    changeAdapter();
                }
            }
        }
    }

    // 标题初始化，例如借款管理
    private void initForTitle() {
        // Resets all five subtitles to visible first, so labels hidden on another page come back,
        // then hides those the current page has no label for. Example: NowPager 2 shows only index
        // 0 and 1, while page 1 shows 0 to 2 and page 0 shows all five.
        for (int i = 0; i < tv_myinverst_title.length; i++) {
            findViewById(int_myinverst_title[i]).setVisibility(View.VISIBLE);
            findViewById(int_myinverst_title[i]).setOnClickListener(this);
            switch (NowPager) {
                case 0:
                    ((TextView) findViewById(int_myinverst_title[i])).setText(tv_myloan_title_jkgl[i]);
                    break;
                case 1:
                    ((TextView) findViewById(int_myinverst_title[i])).setText(tv_myloan_title_hkgl[i]);
                    if (i == 3 || i == 4) {
                        findViewById(int_myinverst_title[i]).setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    ((TextView) findViewById(int_myinverst_title[i])).setText(tv_myloan_title_jktj[i]);
                    if (i == 3 || i == 4 || i == 2) {
                        findViewById(int_myinverst_title[i]).setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }

        }
    }

    // 设置颜色为默认
    private void setTextColor() {
        // Resets the three header tabs to grey and hides every indicator view; onPageSelected then
        // colours and shows the one for the new page. The views array is refilled on each call.
        tv_loan_hkgl.setTextColor(Color.parseColor("#999999"));
        tv_loan_jkgl.setTextColor(Color.parseColor("#999999"));
        tv_loan_jktj.setTextColor(Color.parseColor("#999999"));
        for (int i = 0; i < viewsId.length; i++) {
            views[i] = findViewById(viewsId[i]);
            views[i].setVisibility(View.GONE);
        }
    }

    /**
     * 我的借款模块
     */
    // viewpager切换
    private ViewPager.OnPageChangeListener mypageChangeLisener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int arg0) {
            // Set first, because initForTitle, JXJK, changeAdapter and the list task all branch on
            // NowPager.
            NowPager = arg0;
            setTextColor();
            // views was filled by setTextColor just above, so the index is valid for pages 0 to 2.
            views[arg0].setVisibility(View.VISIBLE);// 选择某个选项的时候那个view显示
            switch (arg0) {
                // 第一个位置的pager
                case 0:
                    // Restores the highlight of the subtitle last chosen on page 0, kept in
                    // NowClildPager, and with it disables pull-to-load and hides the no-data
                    // image.
                    SubtitleColorChange(NowClildPager);
                    initForTitle();
                    viewpager.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_myloan_yqtj).setVisibility(View.GONE);
                    findViewById(R.id.ll_myloan_jktj).setVisibility(View.GONE);
                    findViewById(R.id.ll_myloan_yqtj).setVisibility(View.GONE);
                    tv_loan_jkgl.setTextColor(Color.parseColor("#E3771F"));
                    dbo.open(MyLoanListActivity.this);
                    // Cache key for the current page-0 tab, e.g. loan_jk "4" reads "myloan4".
                    oldContent = dbo.GetCatch("myloan" + loan_jk);
                    dbo.close();
                    // A cached reply is shown at once; without one the dialog stays until the
                    // network reply dismisses it.
                    if (oldContent != null && !oldContent.equals("")) {
                        JXJK(oldContent);
                    } else {
                        showDialog();
                    }
                    viewpager.setVisibility(View.VISIBLE);
                    // Always asks for page 0, so the reply replaces the rows when moveDown is
                    // true.
                    new GetLoanListTask().execute("0", loan_jk);
                    break;
                // 第二个位置的pager
                case 1:
                    SubtitleColorChange(hkglPosition);
                    initForTitle();
                    viewpager.setVisibility(View.VISIBLE);
                    // 隐藏2个界面
                    findViewById(R.id.ll_myloan_yqtj).setVisibility(View.GONE);
                    findViewById(R.id.ll_myloan_jktj).setVisibility(View.GONE);
                    tv_loan_hkgl.setTextColor(Color.parseColor("#E3771F"));
                    // Page 1 gets a new list and adapter on each selection, using the subtitle
                    // kept in hkglPosition, so rows from an earlier visit are not shown before the
                    // reply.
                    listItem_Loan_hkgl = new ArrayList<MyLoanList>();
                    adapter_Repayment = new RepaymentManagementAdapter_New(MyLoanListActivity.this, listItem_Loan_hkgl, hkglPosition);
                    xlistview_hkgl.setAdapter(adapter_Repayment);
                    // 数据
                    dbo.open(MyLoanListActivity.this);
                    // Page-1 cache keys use the subtitle index, not the tab code: hkglPosition 2
                    // reads "myloan_hkgl2".
                    oldContent = dbo.GetCatch("myloan_hkgl" + hkglPosition);
                    dbo.close();
                    // 本地数据不为空时先解析显示，否则弹出等待对话框
                    if (oldContent != null && !oldContent.equals("")) {
                        JXJK(oldContent);
                    } else {
                        showDialog();
                    }
                    new GetLoanListTask().execute("0", loanTab);
                    break;
                case 2:
                    // Page 2 has no list; tjPosition picks which statistics panel is shown and
                    // which report is fetched.
                    SubtitleColorChange(tjPosition);
                    initForTitle();
                    tv_loan_jktj.setTextColor(Color.parseColor("#E3771F"));
                    switch (tjPosition) {
                        case 0:
                            findViewById(R.id.ll_myloan_yqtj).setVisibility(View.GONE);
                            findViewById(R.id.ll_myloan_jktj).setVisibility(View.VISIBLE);
                            // 初始化借款统计
                            dbo.open(MyLoanListActivity.this);
                            // The report is shown from the cache first and then from the reply of
                            // GetJKTJListTask, which also rewrites the cache.
                            oldContent = dbo.GetCatch("myloanjktj");
                            dbo.close();
                            if (oldContent != null && !oldContent.equals("")) {
                                JXjktj(oldContent);
                            } else {
                                showDialog();
                            }
                            new GetJKTJListTask().execute();
                            break;
                        case 1:
                            findViewById(R.id.ll_myloan_yqtj).setVisibility(View.VISIBLE);
                            findViewById(R.id.ll_myloan_jktj).setVisibility(View.GONE);
                            // 初始化逾期统计
                            dbo.open(MyLoanListActivity.this);
                            // Same pattern for the overdue panel, filled by JXyqtj from the cache
                            // and then by GetYQTJListTask.
                            oldContent = dbo.GetCatch("myloanyqtj");
                            dbo.close();
                            if (oldContent != null && !oldContent.equals("")) {
                                JXyqtj(oldContent);
                            } else {
                                showDialog();
                            }
                            new GetYQTJListTask().execute();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    // 副标题选中状态切换
    private void SubtitleColorChange(int nowpager) {
        // Pull-to-load is switched off on both lists for each subtitle or page change; it comes
        // back only when a new reply has more than pageSize rows.
        xlistview_hkgl.setPullLoadEnable(false);
        xlistview_jkgl.setPullLoadEnable(false);
        iv_nodata.setVisibility(View.GONE);

        // Unselects all five subtitles, then selects index nowpager, which must be 0 to 4.
        for (int i = 0; i < int_myinverst_title.length; i++) {
            ((TextView) findViewById(int_myinverst_title[i])).setBackgroundDrawable(DwSubtitleSelect);
            ((TextView) findViewById(int_myinverst_title[i])).setTextColor(Color.parseColor("#E3771F"));
        }
        ((TextView) findViewById(int_myinverst_title[nowpager])).setTextColor(Color.parseColor("#ffffff"));
        ((TextView) findViewById(int_myinverst_title[nowpager])).setBackgroundDrawable(DwSubtitleSelected);

    }

    @Override
    public void onClick(View v) {
        // The current page's list field is replaced with a fresh empty list on every subtitle click. The adapters built
        // further down bind to these new lists, which is why the title_2, title_3 and title_4
        // branches can pass listItem_Loan_jkgl without creating one.
        if (v instanceof TextView) {// 页面切换和点图重试仍用适配器现有的列表
            // Runs before any switch branch, so every subtitle click sees a new list in the field
            // of the page shown.
            if (NowPager == 0) {
                listItem_Loan_jkgl = new ArrayList<MyLoanList>();
            } else if (NowPager == 1) {
                listItem_Loan_hkgl = new ArrayList<MyLoanList>();
            }
        }
        super.onClick(v);
        switch (v.getId()) {

            // Retry after a failed or empty load; it requests page 0 without showing the dialog
            // and keeps moveDown as it was.
            case R.id.iv_nodata:
                iv_nodata.setVisibility(View.GONE);
                switch (NowPager) {
                    case 0:
                        new GetLoanListTask().execute("0", loan_jk);
                        break;
                    case 1:
                        new GetLoanListTask().execute("0", loanTab);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rela_loan_jkgl:// 选中不同的pager
                // Moving the pager fires onPageSelected, which loads the page.
                viewpager.setCurrentItem(0);
                break;
            case R.id.rela_loan_hkgl:
                viewpager.setCurrentItem(1);
                break;
            case R.id.rela_loan_jktj:
                iv_nodata.setVisibility(View.GONE);
                viewpager.setCurrentItem(2);
                break;
            /*
             * TextView不同title的选中
			 */
            // 标题0
            case R.id.tv_myloan_title_0:
                // Highlights subtitle 0 before loading, whatever page is shown.
                SubtitleColorChange(0);
                switch (NowPager) {
                    case 0:
                        // moveDown true makes the reply replace the list and be cached.
                        moveDown = true;
                        NowClildPager = 0;
                        listItem_Loan_jkgl = new ArrayList<MyLoanList>();
                        adapter_loan_sqz = new MyLoanListAdapter_SQZ(MyLoanListActivity.this, listItem_Loan_jkgl);
                        xlistview_jkgl.setAdapter(adapter_loan_sqz);
                        // Set before the cache read and the request, since both use it, and
                        // GetLoanListTask drops any reply whose code no longer equals it.
                        loan_jk = "2";
                        dbo.open(this);
                        oldContent = dbo.GetCatch("myloan" + loan_jk);
                        dbo.close();
                        // 本地数据不为空时先解析显示，否则弹出等待对话框
                        if (oldContent != null && !oldContent.equals("")) {
                            JXJK(oldContent);
                        } else {
                            showDialog();
                        }
                        new GetLoanListTask().execute("0", loan_jk);
                        break;
                    case 1:
                        moveDown = true;
                        hkglPosition = 0;
                        // listItem_Loan_hkgl was already replaced at the start of onClick, so this
                        // adapter starts with an empty list.
                        adapter_Repayment = new RepaymentManagementAdapter_New(MyLoanListActivity.this, listItem_Loan_hkgl, hkglPosition);
                        xlistview_hkgl.setAdapter(adapter_Repayment);
                        loanTab = "5.3";
                        dbo.open(this);
                        // hkglPosition 0 reads "myloan_hkgl0", the key written by page-1 replies
                        // while hkglPosition is 0.
                        oldContent = dbo.GetCatch("myloan_hkgl" + hkglPosition);
                        dbo.close();
                        // 本地数据不为空时先解析显示，否则弹出等待对话框
                        if (oldContent != null && !oldContent.equals("")) {
                            JXJK(oldContent);
                        } else {
                            showDialog();
                        }
                        new GetLoanListTask().execute("0", loanTab);
                        break;
                    case 2:
                        // tjPosition is kept so onPageSelected reopens the same panel when the
                        // user returns to page 2.
                        tjPosition = 0;
                        dbo.open(this);
                        oldContent = dbo.GetCatch("myloanjktj");
                        dbo.close();
                        if (oldContent != null && !oldContent.equals("")) {
                            JXjktj(oldContent);
                        } else {
                            showDialog();
                        }
                        new GetJKTJListTask().execute();
                        findViewById(R.id.ll_myloan_yqtj).setVisibility(View.GONE);
                        findViewById(R.id.ll_myloan_jktj).setVisibility(View.VISIBLE);
                        break;

                }

                break;
            case R.id.tv_myloan_title_1:
                // Subtitle 1: on page 0 it shows the "4" tab with its own adapter, on page 1 the
                // "5.5" tab, on page 2 the overdue panel.
                SubtitleColorChange(1);
                switch (NowPager) {
                    case 0:
                        moveDown = true;
                        // Set before the adapter is built, so changeAdapter notifies
                        // adapter_loan_ckz once the reply arrives.
                        NowClildPager = 1;
                        listItem_Loan_jkgl = new ArrayList<MyLoanList>();
                        adapter_loan_ckz = new MyLoanListAdapter_CKZ(MyLoanListActivity.this, listItem_Loan_jkgl);
                        xlistview_jkgl.setAdapter(adapter_loan_ckz);
                        loan_jk = "4";
                        dbo.open(this);
                        oldContent = dbo.GetCatch("myloan" + loan_jk);
                        dbo.close();
                        // 本地数据不为空时先解析显示，否则弹出等待对话框
                        if (oldContent != null && !oldContent.equals("")) {
                            JXJK(oldContent);
                        } else {
                            showDialog();
                        }
                        new GetLoanListTask().execute("0", loan_jk);
                        break;
                    case 1:
                        moveDown = true;
                        // Subtitle index and tab code are changed together; the cache key uses the
                        // first, the request and the reply check use the second.
                        hkglPosition = 1;
                        listItem_Loan_hkgl = new ArrayList<MyLoanList>();
                        adapter_Repayment = new RepaymentManagementAdapter_New(MyLoanListActivity.this, listItem_Loan_hkgl, hkglPosition);
                        xlistview_hkgl.setAdapter(adapter_Repayment);
                        loanTab = "5.5";
                        dbo.open(this);
                        oldContent = dbo.GetCatch("myloan_hkgl" + hkglPosition);
                        dbo.close();
                        // 本地数据不为空时先解析显示，否则弹出等待对话框
                        if (oldContent != null && !oldContent.equals("")) {
                            JXJK(oldContent);
                        } else {
                            showDialog();
                        }
                        new GetLoanListTask().execute("0", loanTab);
                        break;
                    case 2:
                        // 逾期统计
                        findViewById(R.id.ll_myloan_yqtj).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_myloan_jktj).setVisibility(View.GONE);
                        tjPosition = 1;
                        dbo.open(this);
                        oldContent = dbo.GetCatch("myloanyqtj");
                        dbo.close();
                        if (oldContent != null && !oldContent.equals("")) {
                            JXyqtj(oldContent);
                        } else {
                            showDialog();
                        }
                        new GetYQTJListTask().execute();
                        break;
                }
                break;
            case R.id.tv_myloan_title_2:
                // Subtitle 2 is hidden on page 2 by initForTitle, so only pages 0 and 1 are
                // handled.
                SubtitleColorChange(2);
                switch (NowPager) {
                    case 0:
                        moveDown = true;
                        NowClildPager = 2;
                        // Bound to the list replaced at the start of onClick, so the old rows are
                        // gone before the reply.
                        adapter_loan_hkz = new MyLoanListAdapter_HKZ(MyLoanListActivity.this, listItem_Loan_jkgl);
                        xlistview_jkgl.setAdapter(adapter_loan_hkz);
                        loan_jk = "5";
                        dbo.open(this);
                        oldContent = dbo.GetCatch("myloan" + loan_jk);
                        dbo.close();
                        // 本地数据不为空时先解析显示，否则弹出等待对话框
                        if (oldContent != null && !oldContent.equals("")) {
                            JXJK(oldContent);
                        } else {
                            showDialog();
                        }
                        new GetLoanListTask().execute("0", loan_jk);
                        break;
                    case 1:
                        moveDown = true;
                        hkglPosition = 2;
                        listItem_Loan_hkgl = new ArrayList<MyLoanList>();
                        adapter_Repayment = new RepaymentManagementAdapter_New(MyLoanListActivity.this, listItem_Loan_hkgl, hkglPosition);
                        xlistview_hkgl.setAdapter(adapter_Repayment);
                        // Page-1 subtitle 2 sends "5.4" and caches under "myloan_hkgl2".
                        loanTab = "5.4";
                        dbo.open(this);
                        oldContent = dbo.GetCatch("myloan_hkgl" + hkglPosition);
                        dbo.close();
                        // 本地数据不为空时先解析显示，否则弹出等待对话框
                        if (oldContent != null && !oldContent.equals("")) {
                            JXJK(oldContent);
                        } else {
                            showDialog();
                        }
                        new GetLoanListTask().execute("0", loanTab);
                        break;
                }
                break;
            case R.id.tv_myloan_title_3:
                // Set before the page check, but subtitles 3 and 4 are only visible on page 0, so
                // only that branch runs.
                NowClildPager = 3;
                SubtitleColorChange(3);
                switch (NowPager) {
                    case 0:
                        moveDown = true;
                        // Page-0 subtitle 3 uses its own adapter and tab code "6".
                        adapter_loan_yhk = new MyLoanListAdapter_YHK(MyLoanListActivity.this, listItem_Loan_jkgl);
                        xlistview_jkgl.setAdapter(adapter_loan_yhk);
                        loan_jk = "6";
                        dbo.open(this);
                        oldContent = dbo.GetCatch("myloan" + loan_jk);
                        dbo.close();
                        // 本地数据不为空时先解析显示，否则弹出等待对话框
                        if (oldContent != null && !oldContent.equals("")) {
                            JXJK(oldContent);
                        } else {
                            showDialog();
                        }
                        new GetLoanListTask().execute("0", loan_jk);
                        break;
                }
                break;
            case R.id.tv_myloan_title_4:
                // Same as subtitle 3, with tab code "1" and adapter_loan_wdqb.
                NowClildPager = 4;
                SubtitleColorChange(4);
                switch (NowPager) {
                    case 0:
                        moveDown = true;
                        adapter_loan_wdqb = new MyLoanListAdapter_WDQB(MyLoanListActivity.this, listItem_Loan_jkgl);
                        xlistview_jkgl.setAdapter(adapter_loan_wdqb);
                        loan_jk = "1";
                        dbo.open(this);
                        oldContent = dbo.GetCatch("myloan" + loan_jk);
                        dbo.close();
                        // 本地数据不为空时先解析显示，否则弹出等待对话框
                        if (oldContent != null && !oldContent.equals("")) {
                            JXJK(oldContent);
                        } else {
                            showDialog();
                        }
                        new GetLoanListTask().execute("0", loan_jk);
                        break;
                }
                break;
            default:
                break;
        }
    }

    // 保存数据
    private void KeepDb(String content, String flag) {
        // Hands Dbop the text last read into oldContent, the new reply and the key. oldContent
        // holds the last GetCatch result, so the key passed here should be the one that read it.
        dbo.open(getActivity());
        dbo.MyUpdateData(oldContent, content, flag);
        dbo.close();
    }

    // 解析逾期统计的内容
    private void JXyqtj(String content) {
        // Parses the cached overdue report. All four fields are read before any view is set, so a
        // missing key throws into the catch and leaves the panel as it was; a missing data object
        // ends there the same way.
        dismissDialog();
        if (content == null) {
            MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
        } else {
            try {
                JSONObject json = new JSONObject(content);
                String flag = json.optString("retCode");
                if ("0".equals(flag)) {
                    JSONObject data = json.optJSONObject("data");
                    String dfyqbx = data.getString("dfyqbx");
                    String yqcs = data.getString("yqcs");
                    String dfyqfx = data.getString("dfyqfx");
                    String yzyqcs = data.getString("yzyqcs");
                    ((TextView) findViewById(R.id.tv_myloan_dfyqbx)).setText(StringUtil.HasChinase(dfyqbx));
                    ((TextView) findViewById(R.id.tv_myloan_dfyqfx)).setText(StringUtil.HasChinase(dfyqfx));
                    ((TextView) findViewById(R.id.tv_myloan_yqbs)).setText(yqcs);
                    ((TextView) findViewById(R.id.tv_myloan_yzyqbs)).setText(yzyqcs);
                    // Both branches show the message; only its text changes. yqcs "0" gives the
                    // no-overdue text, and yqcs "3" puts 3 into the overdue-count text.
                    if (yqcs.equals("0")) {
                        findViewById(R.id.tv_myloan_ararm).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_myloan_ararm)).setText("尊敬的用户，您目前暂无逾期记录，个人信用良好，请继续保持哦！");
                    } else {
                        findViewById(R.id.tv_myloan_ararm).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_myloan_ararm)).setText("尊敬的用户，您已逾期" + yqcs + "次，请珍惜您的个人信用，按时完成还款");
                    }
                } else {
                    MToast.makeShortToast(json.optString("retMsg"));
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    // 解析借款统计
    private void JXjktj(String content) {
        // Same pattern for the loan report: seven fields, all read before any view is set. Three
        // amounts pass through StringUtil.HasChinase; the four counts are shown as received.
        dismissDialog();
        if (content == null) {
            MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
        } else {
            try {
                JSONObject json = new JSONObject(content);
                String flag = json.optString("retCode");
                if ("0".equals(flag)) {
                    JSONObject data = json.optJSONObject("data");
                    String zjkje = data.getString("zjkje");
                    String zfbbs = data.getString("zfbbs");
                    String yhbx = data.getString("yhbx");
                    String dhbx = data.getString("dhbx");
                    String cgjkbs = data.getString("cgjkbs");
                    String yhqbs = data.getString("yhqbs");
                    String dhqbs = data.getString("dhqbs");
                    ((TextView) findViewById(R.id.tv_myloan_zjkze)).setText(StringUtil.HasChinase(zjkje));
                    ((TextView) findViewById(R.id.tv_myloan_yhbx)).setText(StringUtil.HasChinase(yhbx));
                    ((TextView) findViewById(R.id.tv_loan_dhbx)).setText(StringUtil.HasChinase(dhbx));
                    ((TextView) findViewById(R.id.tv_myloan_fbjkbs)).setText(zfbbs);
                    ((TextView) findViewById(R.id.tv_myloan_cgjkbs)).setText(cgjkbs);
                    ((TextView) findViewById(R.id.tv_myloan_yhqbs)).setText(yhqbs);
                    ((TextView) findViewById(R.id.tv_myloan_whqbs)).setText(dhqbs);
                } else {
                    MToast.makeShortToast(json.optString("retMsg"));
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    // 更新
    private void changeAdapter() {
        // Notifies the adapter bound for the page and subtitle shown; page 2 has none. On page 0
        // each index 0 to 4 maps to the adapter created when NowClildPager got that value.
        if (NowPager == 0) {
            switch (NowClildPager) {
                case 0:
                    adapter_loan_sqz.notifyDataSetChanged();
                    break;
                case 1:
                    adapter_loan_ckz.notifyDataSetChanged();
                    break;
                case 2:
                    adapter_loan_hkz.notifyDataSetChanged();
                    break;
                case 3:
                    adapter_loan_yhk.notifyDataSetChanged();
                    break;
                case 4:
                    adapter_loan_wdqb.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } else if (NowPager == 1) {
            adapter_Repayment.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are opened only on page 1; page-0 taps do nothing.
        if (NowPager == 1) {
            if (outputDataLoanList != null) {
                Intent intent = new Intent(MyLoanListActivity.this, MyLoanItemActivity.class);
                // The row comes from outputDataLoanList, the last parsed reply, with position
                // shifted down by one: tapping position 1 opens the first row of that reply.
                intent.putExtra("borrowId", outputDataLoanList.getList().get(position - 1).getBorrowId());
                intent.putExtra("title", "" + hkglPosition);
                startActivity(intent);
            }
        }
    }

    // 更新的时候
    @Override
    public void onRefresh(XListView view) {
        // Pull-down: moveDown true and page 0, so the reply replaces the list, resets pageNo and
        // rewrites the cache.
        moveDown = true;
        switch (NowPager) {
            case 0:
                new GetLoanListTask().execute("0", loan_jk);
                break;
            case 1:
                new GetLoanListTask().execute("0", loanTab);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(XListView view) {
        // Pull-up: moveDown false, so the reply is appended and not cached. pageNo is
        // pre-incremented, so from 0 the first pull asks for "1" and the next for "2".
        moveDown = false;
        switch (NowPager) {
            case 0:
                new GetLoanListTask().execute((++pageNo) + "", loan_jk);
                break;
            case 1:
                new GetLoanListTask().execute((++pageNo) + "", loanTab);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well as on every return. It reloads the current list page with
        // moveDown true, requests the first page, and shows the wait dialog. The statistics
        // page (2) is not reloaded here.
        moveDown = true;
        // Reset with moveDown, so the reply replaces the list and later pulls count from page 0
        // again.
        pageNo = 0;
        switch (NowPager) {
            case 0:
                showDialog();
                new GetLoanListTask().execute(pageNo + "", loan_jk);
                break;
            case 1:
                showDialog();
                new GetLoanListTask().execute(pageNo + "", loanTab);
                break;
            default:
                break;
        }
    }

    // 获取逾期统计
    private class GetYQTJListTask extends AsyncTask<String, Void, String> {

        /**
         * Overdue-report request. A cancelled task still closes the wait dialog that opened for
         * it.
         */
        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            // The reply is cached before it is checked, under the fixed key "myloanyqtj", even
            // when result is null or an error reply.
            KeepDb(result, "myloanyqtj");
            dismissDialog();
            if (result == null) {
                MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // Same parse and display as JXyqtj; a failed read leaves the panel as it was.
                    if ("0".equals(flag)) {
                        JSONObject data = json.optJSONObject("data");
                        String dfyqbx = data.getString("dfyqbx");
                        String yqcs = data.getString("yqcs");
                        String dfyqfx = data.getString("dfyqfx");
                        String yzyqcs = data.getString("yzyqcs");
                        ((TextView) findViewById(R.id.tv_myloan_dfyqbx)).setText(StringUtil.HasChinase(dfyqbx));
                        ((TextView) findViewById(R.id.tv_myloan_dfyqfx)).setText(StringUtil.HasChinase(dfyqfx));
                        ((TextView) findViewById(R.id.tv_myloan_yqbs)).setText(yqcs);
                        ((TextView) findViewById(R.id.tv_myloan_yzyqbs)).setText(yzyqcs);
                        if (yqcs.equals("0")) {
                            findViewById(R.id.tv_myloan_ararm).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.tv_myloan_ararm)).setText("尊敬的用户，您目前暂无逾期记录，个人信用良好，请继续保持哦！");
                        } else {
                            findViewById(R.id.tv_myloan_ararm).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.tv_myloan_ararm)).setText("尊敬的用户，您已逾期" + yqcs + "次，请珍惜您的个人信用，按时完成还款");
                        }
                    } else {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Takes no parameters; the request body is a plain MyBaseInputData. Runs on the
            // AsyncTask worker thread, and a null return is shown as a network failure.
            MyBaseInputData inputData = new MyBaseInputData();
            String method = "getOverdueReport";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }
    };

    // 获取借款统计
    private class GetJKTJListTask extends AsyncTask<String, Void, String> {

        /**
         * Loan-report request; same shape as GetYQTJListTask, with key "myloanjktj" and method
         * "getborrowReport".
         */
        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            // Cached before parsing, whatever the reply holds.
            KeepDb(result, "myloanjktj");
            dismissDialog();
            if (result == null) {
                MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // Same parse and display as JXjktj.
                    if ("0".equals(flag)) {
                        JSONObject data = json.optJSONObject("data");
                        String zjkje = data.getString("zjkje");
                        String zfbbs = data.getString("zfbbs");
                        String yhbx = data.getString("yhbx");
                        String dhbx = data.getString("dhbx");
                        String cgjkbs = data.getString("cgjkbs");
                        String yhqbs = data.getString("yhqbs");
                        String dhqbs = data.getString("dhqbs");
                        ((TextView) findViewById(R.id.tv_myloan_zjkze)).setText(StringUtil.HasChinase(zjkje));
                        ((TextView) findViewById(R.id.tv_myloan_yhbx)).setText(StringUtil.HasChinase(yhbx));
                        ((TextView) findViewById(R.id.tv_loan_dhbx)).setText(StringUtil.HasChinase(dhbx));
                        ((TextView) findViewById(R.id.tv_myloan_fbjkbs)).setText(zfbbs);
                        ((TextView) findViewById(R.id.tv_myloan_cgjkbs)).setText(cgjkbs);
                        ((TextView) findViewById(R.id.tv_myloan_yhqbs)).setText(yhqbs);
                        ((TextView) findViewById(R.id.tv_myloan_whqbs)).setText(dhqbs);
                    } else {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            MyBaseInputData inputData = new MyBaseInputData();
            // No parameters are read; every run posts the same request.
            String method = "getborrowReport";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }
    };


    /**
     * Fetches one page of the current loan list. execute takes the page number and the tab code as
     * strings, and onPostExecute merges the reply into the list of NowPager, caches first-page
     * replies and shows the no-data image when a first page is empty or missing.
     */
    private class GetLoanListTask extends AsyncTask<String, Void, String> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs the two in that
         * order, so the check sees the code this request sent.
         */
        private String tab;

        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            // A reply for a tab that is no longer shown is dropped.
            if (!tab.equals(NowPager == 0 ? loan_jk : NowPager == 1 ? loanTab : null)) {
                return;
            }
            dismissDialog();
            if (result == null) {
                // Null means the request failed: the animations stop, the image is shown with
                // SetRequestBg(false), and the rows stay as they were.
                handle.sendEmptyMessageDelayed(1, 200);
                StringUtil.SetRequestBg(iv_nodata, false);
                iv_nodata.setVisibility(View.VISIBLE);
                MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            // outputDataLoanList is null after this block on an error code, a
                            // missing data object or an exception, and the branches below go by
                            // that.
                            outputDataLoanList = mapper.readValue(data.toString(), GetMyLoanListOutputData.class);
                        } else {
                            outputDataLoanList = null;
                        }
                    } else {
                        outputDataLoanList = null;
                        MToast.makeShortToast(json.optString("retMsg"));
                    }
                } catch (Exception e) {
                    outputDataLoanList = null;
                    handle.sendEmptyMessageDelayed(1, 200);
                    LogUtil.e(TAG, e.getMessage());
                }
                if (outputDataLoanList != null) {
                    iv_nodata.setVisibility(View.GONE);
                    if (outputDataLoanList.getList() != null && outputDataLoanList.getList().size() > 0) {
                        // Only first-page replies are cached, clear the list and reset pageNo;
                        // load-more replies are just appended.
                        if (moveDown) {
                            if (NowPager == 0) {
                                KeepDb(result, "myloan" + loan_jk);
                            } else if (NowPager == 1) {
                                // The page-1 key follows the subtitle index, so "5.4" replies land
                                // under "myloan_hkgl2".
                                KeepDb(result, "myloan_hkgl" + hkglPosition);
                            }
                            switch (NowPager) {
                                case 0:
                                    listItem_Loan_jkgl.clear();
                                    break;
                                case 1:
                                    listItem_Loan_hkgl.clear();
                                default:
                                    break;
                            }
                            pageNo = 0;
                        }

                        // Case 1 runs into default, which only breaks, so each row goes to the
                        // current page's list once.
                        for (int i = 0, len = outputDataLoanList.getList().size(); i < len; i++) {
                            switch (NowPager) {
                                case 0:
                                    listItem_Loan_jkgl.add(outputDataLoanList.getList().get(i));
                                    break;
                                case 1:
                                    listItem_Loan_hkgl.add(outputDataLoanList.getList().get(i));
                                default:
                                    break;
                            }
                        }
                        // Must follow the appends so the bound adapter redraws with the new rows.
                        changeAdapter();
                        // Pull-to-load is switched on only once the current page's list reports
                        // more than pageSize (10) rows. SubtitleColorChange switches it off again
                        // on every subtitle or page change.
                        XListView listView = NowPager == 1 ? xlistview_hkgl : xlistview_jkgl;
                        if (listView.getCount() > pageSize) {
                            listView.setPullLoadEnable(true);
                        }
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        String dateStr = dateFormat.format(new Date());
                        // Stops both animations on the list that was filled and stamps it with
                        // this reply's time.
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        listView.setRefreshTime(dateStr);
                    } else {
                        // An empty page: a first-page reply clears the list, is cached and shows
                        // the image with SetRequestBg(true); a load-more reply keeps the rows and
                        // only shows a toast.
                        handle.sendEmptyMessageDelayed(1, 200);
                        if (NowPager == 0 && moveDown) {
                            listItem_Loan_jkgl.clear();
                        } else if (NowPager == 1 && moveDown) {
                            listItem_Loan_hkgl.clear();
                        }
                        changeAdapter();
                        if (moveDown) {
                            if (NowPager == 0) {
                                KeepDb(result, "myloan" + loan_jk);
                            } else if (NowPager == 1) {
                                KeepDb(result, "myloan_hkgl" + hkglPosition);
                            }
                            StringUtil.SetRequestBg(iv_nodata, true);
                            iv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            MToast.makeShortToast("您还没有更多的借款哦");
                        }
                    }
                } else {
                    // No usable reply: the toast and the image are shown, and the rows are cleared
                    // only on first-page loads.
                    MToast.makeShortToast("您还没有更多的借款哦");
                    handle.sendEmptyMessageDelayed(1, 200);
                    if (NowPager == 0 && moveDown) {
                        listItem_Loan_jkgl.clear();
                    } else if (NowPager == 1 && moveDown) {
                        listItem_Loan_hkgl.clear();
                    }
                    changeAdapter();
                    StringUtil.SetRequestBg(iv_nodata, true);
                    iv_nodata.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the page number and params[1] the tab code: execute("3", "5.5") asks
            // for page 3 of tab "5.5" with 10 rows. A page string that is not a number throws
            // here, on the worker thread.
            GetLoanListInputData inputData = new GetLoanListInputData();
            inputData.setPageSize(pageSize);
            inputData.setPageNo(Integer.parseInt(params[0]));
            inputData.setTab(params[1]);
            tab = params[1];
            String method = "getMyBorrowList";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }
    };

    /**
     * Serves the three lists built in initView as the pager's pages, one view per position.
     */
    private class Vpadapter extends PagerAdapter {

        @Override
        public int getCount() {
            // list_view holds three views after initView, so the pager has three pages.
            return list_view == null ? 0 : list_view.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so the key and the view
            // must be the same object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only removes the view from the pager; list_view keeps it, so instantiateItem can add
            // it back later.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = list_view.get(position);
            // Adds the prebuilt list for this position; the pager lays pages out by position, not
            // by child order.
            container.addView(view, 0);

            return view;
        }
    }

}
