/*
 * Shows the user's investments on three swipeable pages (rwt, rwx, rwz), each an XListView served
 * by Vpadapter, with four shared sub-tab TextViews whose labels and highlight follow the current
 * page and filter. Choosing a page or a filter builds a fresh list and adapter, shows any JSON
 * cached in Dbop under a per-filter key, or the wait dialog if there is none, and then starts an
 * AsyncTask for the first page from the server. A first-page success writes the raw response back
 * to the cache and replaces the list, while load-more appends to it. The pages share NowPager,
 * moveDown, pageNo and the filter fields status, Tab, Tab_rwz and the ChildPageNo values, and each
 * task snapshots its filter field when it is created. mHandler stops the refresh and load-more
 * indicators of whichever page is current.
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
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.MyinverstRwtAdapter;
import com.ixlavik.yasinP2P.adapter.RwxInvestedListAdapter_liubiao;
import com.ixlavik.yasinP2P.adapter.RwxInvestedListAdapter_sywc;
import com.ixlavik.yasinP2P.adapter.RwxInvestedListAdapter_syz;
import com.ixlavik.yasinP2P.adapter.RwxInvestedListAdapter_tbz;
import com.ixlavik.yasinP2P.adapter.RwzInvestedListAdapter_kzr;
import com.ixlavik.yasinP2P.adapter.RwzInvestedListAdapter_wgmdzq;
import com.ixlavik.yasinP2P.adapter.RwzInvestedListAdapter_yzc;
import com.ixlavik.yasinP2P.adapter.RwzInvestedListAdapter_zrz;
import com.ixlavik.yasinP2P.entity.getRwtInvestedProjectList.GetRwtInvestedProjectListInputData;
import com.ixlavik.yasinP2P.entity.getRwtList.GetRwtListMyincerstOutputData;
import com.ixlavik.yasinP2P.entity.getRwtList.MyRwtListItem;
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.GetRwxInvestedProjectListInputData;
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.GetRwxInvestedProjectListOutputData;
import com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList.Mylist;
import com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList.GetRwzInvestedProjectListInputData;
import com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList.GetRwzInvestedProjectListOutputData;
import com.ixlavik.yasinP2P.entity.getRwzInvestedProjectList.Myrwzlist;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.DecoratorViewPager;
import com.ixlavik.yasinP2P.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * The lint suppression covers mHandler, an anonymous Handler subclass that holds a reference to
 * this activity.
 */
@SuppressLint("HandlerLeak")
public class MyinverstActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener, AdapterView.OnItemClickListener{
	/**
	 * Header tabs; clicking one moves the ViewPager, and its page change listener then loads that
	 * page.
	 */
	RelativeLayout rela_inverst_rwt, rela_inverst_rwx, rela_inverst_rwz;
private Drawable DwSubtitleSelect;
/**
 * Index of the page-0 sub-tab to highlight when the user returns to page 0; the first two sub-tabs
 * set it to 0 or 1 while NowPager is 0.
 */
private int whitchRwtPosition = 0;	//当前用户选择住的任我投哪部分（持有区 已退出）
private Drawable DwSubtitleSelected;
private WaitDialog mWaitDialog;
	private DecoratorViewPager viewpager;
	private TextView tv_inverst_rwt, tv_inverst_rwx, tv_inverst_rwz;
	
	/**
	 * Page views indexed by pager position: 0 for rwt, 1 for rwx, 2 for rwz. Vpadapter attaches
	 * these same instances.
	 */
	ArrayList<XListView> list_view = new ArrayList<XListView>();
	private Vpadapter adapter;
	private Dbop dbo;
	private String oldContent;
	private RwxInvestedListAdapter_syz adapter_rwx_syz;
	private RwxInvestedListAdapter_sywc adapter_rwx_sywc;
	private RwxInvestedListAdapter_liubiao adapter_rwx_liubiao;
	private RwxInvestedListAdapter_tbz adapter_rwx_tbz;
	private RwzInvestedListAdapter_kzr adapter_rwz_kzr;
	private RwzInvestedListAdapter_zrz adapter_rwz_zrz;
	private RwzInvestedListAdapter_yzc adapter_rwz_yzc;
	private RwzInvestedListAdapter_wgmdzq adapter_rwz_wgmdzq;

	/**
	 * Used when status is "1"; it is rebuilt around a new listItem_rwt each time that filter is
	 * chosen.
	 */
	private MyinverstRwtAdapter adapter_rwt = null;
	/**
	 * Used whenever status is not "1"; it stays null until the second page-0 sub-tab is clicked,
	 * which is also the only place status becomes "2".
	 */
	private MyinverstRwtAdapter adapter_rwt_ytc = null;

	private XListView xlistview_rwx, xlistview_rwz, xlistview_rwt;
	private ArrayList<Mylist> listItem_rwx;
	private ArrayList<MyRwtListItem> listItem_rwt;
	private ArrayList<Myrwzlist> listItem_rwz;
	/**
	 * True for first-page fetches (page change, filter change, refresh, retry), false for
	 * load-more. It decides whether a result replaces or appends to the list and whether the
	 * response is cached.
	 */
	private boolean moveDown = true;
	/**
	 * Shared by all three pages. onLoadMore pre-increments it, and a non-empty first-page result
	 * resets it to 0. For example, after a refresh it is 0, so the next load-more requests page
	 * "1".
	 */
	private int pageNo = 0;
	/**
	 * Selected filter index, 0 to 3, on pages 1 and 2. It picks the adapter to notify and the
	 * suffix of the cache key.
	 */
	private int ChildPageNo_rwx = 0;
	private int ChildPageNo_rwz = 0;
	/**
	 * Sent with every request. Pull-to-load-more is enabled once a list's count exceeds this
	 * value.
	 */
	private int pageSize = 10;
	
	private ImageView iv_nodata;

	/**
	 * IDs of the four shared sub-tab views. The three label arrays below are indexed in parallel
	 * with these IDs.
	 */
	private int[] int_myinverst_title = { R.id.tv_myinverst_title_0,
			R.id.tv_myinverst_title_1, R.id.tv_myinverst_title_2,
			R.id.tv_myinverst_title_3 };
	/**
	 * Page 0 has only two filters; initForTitle hides sub-tabs 2 and 3 while NowPager is 0.
	 */
	private String[] tv_myinverst_title_rwt = { "持有中", "已退出", "", "" };
	private String[] tv_myinverst_title_rwx = { "投标中", "收益中", "收益完成", "流标" };
	private String[] tv_myinverst_title_rwz = { "可转让", "转让中", "已转出", "我购买的债权" };
	/**
	 * Tab value sent by the rwx task. onClick maps filter index 0, 1, 2, 3 to "3", "1", "2", "4"
	 * and always sets it together with ChildPageNo_rwx.
	 */
	private String Tab = "3";
	/**
	 * Tab value sent by the rwz task, always the filter index plus one, for example index 2 gives
	 * "3". It is set together with ChildPageNo_rwz.
	 */
	private String Tab_rwz = "1";
	/**
	 * Only this array's length is read, as the loop bound in initForTitle.
	 */
	private TextView[] tv_myinverst_title = new TextView[4];

	/**
	 * Indicator views under the headers. setTextColor fills this array by findViewById, so it must
	 * run before any element is used.
	 */
	private View[] views = new View[3];
	private int[] viewsId = { R.id.vinverst_view_0, R.id.vinverst_view_1,
			R.id.vinverst_view_2 };
	/**
	 * Current pager position, 0 to 2. The handler, sub-tab clicks, item clicks, refresh, load-more
	 * and onResume all branch on it.
	 */
	private int NowPager = 0;
	/**
	 * Last parsed server results. The rwx and rwz tasks set theirs to null before parsing, but the
	 * JXData methods do not.
	 */
	private GetRwtListMyincerstOutputData outputDataRWT;
	private GetRwzInvestedProjectListOutputData outputDataRWZ;
	private GetRwxInvestedProjectListOutputData outputDataRWX;
	/**
	 * Also forms the rwt cache key ("myinverst_rwt" + status) and is captured by each rwt task
	 * when it is created.
	 */
	private String status = "1"; // 查询状态 --等于1 是持有中 2 是已退出
	/**
	 * The message's what value is ignored. Every message, whether sent at once or after 200 ms,
	 * stops the indicators of the list on the current page.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (NowPager) {
			case 0:
				xlistview_rwt.stopRefresh();
				xlistview_rwt.stopLoadMore();
				break;
			case 1:
				xlistview_rwx.stopRefresh();
				xlistview_rwx.stopLoadMore();
				break;
			case 2:
				xlistview_rwz.stopRefresh();
				xlistview_rwz.stopLoadMore();
				break;
			}
		};
	};

	@Override
	public void dismissDialog() {
		// This runs at the start of every parse and result handler, so it does nothing when no
		// dialog was created or the dialog is already hidden.
		if (null != mWaitDialog && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myinverst;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView, which looks up its views by id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinverst);
		super.setPageTitle("我的投资");	
		initView();
	}
	
	private void initView() {
		// Created once. Every cache read and write opens it and closes it again around a single
		// call.
		dbo = new Dbop(this);
		// The filled drawable marks the selected sub-tab and the outline drawable marks the
		// others; SubtitleColorChange applies them.
		DwSubtitleSelected = getResources().getDrawable(
				R.drawable.strok_all_green_hasconner_full);
		DwSubtitleSelect = getResources().getDrawable(
				R.drawable.strok_all_green);
		iv_nodata = (ImageView) this.findViewById(R.id.iv_nodata);
		iv_nodata.setOnClickListener(this);
		// NowPager is still 0 here, so the sub-tabs get the page-0 labels and the last two are
		// hidden.
		initForTitle();

		tv_inverst_rwt = (TextView) findViewById(R.id.tv_inverst_rwt);
		tv_inverst_rwx = (TextView) findViewById(R.id.tv_inverst_rwx);
		tv_inverst_rwz = (TextView) findViewById(R.id.tv_inverst_rwz);
		rela_inverst_rwt = (RelativeLayout) findViewById(R.id.rela_inverst_rwt);
		rela_inverst_rwt.setOnClickListener(this);
		rela_inverst_rwx = (RelativeLayout) findViewById(R.id.rela_inverst_rwx);
		rela_inverst_rwx.setOnClickListener(this);
		rela_inverst_rwz = (RelativeLayout) findViewById(R.id.rela_inverst_rwz);
		rela_inverst_rwz.setOnClickListener(this);
		
		// Inflated without a parent; Vpadapter adds them to the pager on demand.
		XListView view_listview = (XListView) LayoutInflater.from(getActivity())
				.inflate(R.layout.myxlistview, null);
		XListView view_listview_1 = (XListView) LayoutInflater
				.from(getActivity()).inflate(R.layout.myxlistview, null);
		XListView view_listview_2 = (XListView) LayoutInflater
				.from(getActivity()).inflate(R.layout.myxlistview, null);
		
		list_view.add(view_listview);
		list_view.add(view_listview_1);
		list_view.add(view_listview_2);

		//ArrayList<XListView> 适配器 填充结果到ViewPager  和listView一样
		viewpager = (DecoratorViewPager) findViewById(R.id.viewpager);
		adapter = new Vpadapter();
		viewpager.setAdapter(adapter);
		// The listener is registered after setAdapter, so it does not run for the initial page 0.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				Constant.ChooseIsHome = arg0;
				NowPager = arg0;
				// Makes the fetch below replace the list rather than append to it.
				moveDown = true;
				
				// setTextColor must run before views[arg0] is used, because it fills the views
				// array. It also calls setCurrentItem with the page that is already selected.
				initForTitle();
				setTextColor(NowPager);
				views[arg0].setVisibility(View.VISIBLE);
				iv_nodata.setVisibility(View.GONE); //没数据时候 背景默认隐藏
				switch (arg0) {
				// The cached JSON for the current status is shown at once if present, and the
				// server request then overwrites it. With no cache entry, the wait dialog covers
				// the request.
				case 0:	
					SubtitleColorChange(whitchRwtPosition);
					tv_inverst_rwt.setTextColor(Color.parseColor("#66C4D1"));
					xlistview_rwt = list_view.get(arg0);
					dbo.open(MyinverstActivity.this);
					// Example key: "myinverst_rwt1" while status is "1".
					oldContent = dbo.GetCatch("myinverst_rwt" + status);
					dbo.close();
					if (oldContent != null && !oldContent.equals("")) {
						JXData_rwt(oldContent);
					} else {
						showDialog();
					}
					new GetRwtInvestedProjectListTask().execute("0");
					break;
				case 1: 	//滑动到任我选 模块	
					SubtitleColorChange(ChildPageNo_rwx);
					tv_inverst_rwx.setTextColor(Color.parseColor("#66C4D1"));
					dbo.open(MyinverstActivity.this);
					// Example key: "myinverst2" when the third rwx filter is selected.
					oldContent = dbo.GetCatch("myinverst" + ChildPageNo_rwx);
					dbo.close();
					if (oldContent != null && !oldContent.equals("")) {
						JXData(oldContent);
					} else {
						showDialog();
					}
					new GetRwxInvestedProjectListTask().execute("0");
					break;
				case 2:
					SubtitleColorChange(ChildPageNo_rwz);
					tv_inverst_rwz.setTextColor(Color.parseColor("#66C4D1"));
					dbo.open(MyinverstActivity.this);
					// Example key: "myinverst_rwz3" for the fourth rwz filter.
					oldContent = dbo.GetCatch("myinverst_rwz" + ChildPageNo_rwz);
					dbo.close();
					if (oldContent != null && !oldContent.equals("")) {
						JXData_rwz(oldContent);
					} else {
						showDialog();
					}
					new GetRwzInvestedProjectListTask().execute("0");
					break;

				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		// Adapters must be attached before the first request's results arrive.
		addData();
		// Because onPageSelected is not fired for the starting page, page 0's first request is
		// started here explicitly. onResume also starts one for the current page.
		new GetRwtInvestedProjectListTask().execute("0");
	}

	/**
	 * Binds the three list fields to the pager's views, gives each an empty list and the adapter
	 * for its first filter, and disables load-more until a result exceeds pageSize.
	 */
	private void addData() {
		xlistview_rwt = list_view.get(0);
		xlistview_rwx = list_view.get(1);
		xlistview_rwz = list_view.get(2);

		listItem_rwt = new ArrayList<MyRwtListItem>();
		// adapter_rwt is built with status "1" here.
		adapter_rwt = new MyinverstRwtAdapter(this, listItem_rwt,
				status);
		xlistview_rwt.setAdapter(adapter_rwt);
		xlistview_rwt.setPullLoadEnable(false);
		xlistview_rwt.setXListViewListener(this);
		xlistview_rwt.setOnItemClickListener(this);

		listItem_rwx = new ArrayList<Mylist>();
		adapter_rwx_tbz = new RwxInvestedListAdapter_tbz(this, listItem_rwx,0);
		xlistview_rwx.setAdapter(adapter_rwx_tbz);
		xlistview_rwx.setPullLoadEnable(false);
		xlistview_rwx.setXListViewListener(this);
		xlistview_rwx.setOnItemClickListener(this);

		listItem_rwz = new ArrayList<Myrwzlist>();
		adapter_rwz_kzr = new RwzInvestedListAdapter_kzr(this, listItem_rwz);
		xlistview_rwz.setAdapter(adapter_rwz_kzr);
		xlistview_rwz.setPullLoadEnable(false);
		xlistview_rwz.setXListViewListener(this);
		xlistview_rwz.setOnItemClickListener(this);
	}

	/**
	 * Runs on every page change. It makes all four sub-tabs visible and clickable, then relabels
	 * them from the array for NowPager.
	 */
	private void initForTitle() {
		for (int i = 0; i < tv_myinverst_title.length; i++) {
			((TextView) findViewById(int_myinverst_title[i]))
					.setVisibility(View.VISIBLE);
			findViewById(int_myinverst_title[i]).setOnClickListener(this);
			switch (NowPager) {
			case 0:
				((TextView) findViewById(int_myinverst_title[i]))
						.setText(tv_myinverst_title_rwt[i]);
				// Only page 0 hides sub-tabs; pages 1 and 2 show all four labels.
				if (i >= 2){
					((TextView) findViewById(int_myinverst_title[i]))
					.setVisibility(View.GONE);
				}
				break;

			case 1:
				((TextView) findViewById(int_myinverst_title[i]))
						.setText(tv_myinverst_title_rwx[i]);
				break;

			case 2:
				((TextView) findViewById(int_myinverst_title[i]))
						.setText(tv_myinverst_title_rwz[i]);
				break;
			}
		}
	}

	/**
	 * Header clicks move the pager, whose listener does the loading. Sub-tab clicks change the
	 * filter of the current page, and the empty-state image retries the request.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rela_inverst_rwt : 
			viewpager.setCurrentItem(0);
			break;
		case R.id.rela_inverst_rwx:
			viewpager.setCurrentItem(1);
			break;
		case R.id.rela_inverst_rwz:
			viewpager.setCurrentItem(2);
			break;
			
		// Every sub-tab branch follows the same order: set the filter fields, build a new empty
		// list and a new adapter around it, show the cached JSON or the dialog, then start a task.
		// The task reads the filter fields when constructed, so they must be set first.
		case R.id.tv_myinverst_title_0: // 投标中
			moveDown = true;
			SubtitleColorChange(0);
			if (NowPager == 1) { // 任我选的筛选按钮
				ChildPageNo_rwx = 0;
				Tab = "3";
				// A new list object is needed because the parse methods and tasks add into this
				// field, and the new adapter wraps this same list.
				listItem_rwx = new ArrayList<Mylist>();
				adapter_rwx_tbz = new RwxInvestedListAdapter_tbz(this, listItem_rwx,0);
				xlistview_rwx.setAdapter(adapter_rwx_tbz);
				dbo.open(MyinverstActivity.this);
				oldContent = dbo.GetCatch("myinverst" + ChildPageNo_rwx);
				dbo.close();
				if (oldContent != null && !oldContent.equals("")) {
					JXData(oldContent);
				} else {
					showDialog();
				}
				new GetRwxInvestedProjectListTask().execute("0");
			} else if (NowPager == 2) { // 任我转的筛选按钮
				ChildPageNo_rwz = 0;
				Tab_rwz = "1";
				listItem_rwz = new ArrayList<Myrwzlist>();
				adapter_rwz_kzr = new RwzInvestedListAdapter_kzr(this, listItem_rwz);
				xlistview_rwz.setAdapter(adapter_rwz_kzr);
				dbo.open(MyinverstActivity.this);
				oldContent = dbo.GetCatch("myinverst_rwz" + ChildPageNo_rwz);
				dbo.close();
				if (oldContent != null && !oldContent.equals("")) {
					JXData_rwz(oldContent);
				} else {
					showDialog();
				}
				new GetRwzInvestedProjectListTask().execute("0");
			}else {	//任我投 持有中 筛选按钮
				// Page 0, index 0: status "1" selects adapter_rwt for later notifications.
				whitchRwtPosition = 0;
				status = "1";
				listItem_rwt = new ArrayList<MyRwtListItem>();
				adapter_rwt = new MyinverstRwtAdapter(this, listItem_rwt,
						status);
				xlistview_rwt.setAdapter(adapter_rwt);
				dbo.open(MyinverstActivity.this);
				oldContent = dbo.GetCatch("myinverst_rwt" + status);
				dbo.close();
				if (oldContent != null && !oldContent.equals("")) {
					JXData_rwt(oldContent);
				} else {
					showDialog();
				}
				new GetRwtInvestedProjectListTask().execute("0");
			}
			break;

		case R.id.tv_myinverst_title_1: //收益中
			moveDown = true;
			SubtitleColorChange(1);
			if (NowPager == 1) { // 任我选的筛选按钮
				ChildPageNo_rwx = 1;
				Tab = "1";
				listItem_rwx = new ArrayList<Mylist>();
				adapter_rwx_syz = new RwxInvestedListAdapter_syz(this, listItem_rwx,0);
				xlistview_rwx.setAdapter(adapter_rwx_syz);
				dbo.open(MyinverstActivity.this);
				oldContent = dbo.GetCatch("myinverst" + ChildPageNo_rwx);
				dbo.close();
				if (oldContent != null && !oldContent.equals("")) {
					JXData(oldContent);
				} else {
					showDialog();
				}
				new GetRwxInvestedProjectListTask().execute("0");
			} else if (NowPager == 2) {
				ChildPageNo_rwz = 1;
				Tab_rwz = "2";
				listItem_rwz = new ArrayList<Myrwzlist>();
				adapter_rwz_zrz = new RwzInvestedListAdapter_zrz(this, listItem_rwz);
				xlistview_rwz.setAdapter(adapter_rwz_zrz);
				dbo.open(MyinverstActivity.this);
				oldContent = dbo.GetCatch("myinverst_rwz" + ChildPageNo_rwz);
				dbo.close();
				if (oldContent != null && !oldContent.equals("")) {
					JXData_rwz(oldContent);
				} else {
					showDialog();
				}
				new GetRwzInvestedProjectListTask().execute("0");
			}else {	//点击已退出按钮
				// Page 0, index 1: status "2" makes JXData_rwt and the rwt task notify
				// adapter_rwt_ytc.
				whitchRwtPosition = 1;
				status = "2";
				listItem_rwt = new ArrayList<MyRwtListItem>();
				adapter_rwt_ytc = new MyinverstRwtAdapter(this, listItem_rwt,
						status);
				xlistview_rwt.setAdapter(adapter_rwt_ytc);
				dbo.open(MyinverstActivity.this);
				oldContent = dbo.GetCatch("myinverst_rwt" + status);
				dbo.close();
				if (oldContent != null && !oldContent.equals("")) {
					JXData_rwt(oldContent);
				} else {
					showDialog();
				}
				new GetRwtInvestedProjectListTask().execute("0");
			}
			break;
		// Sub-tabs 2 and 3 act only on pages 1 and 2. On page 0 they are hidden and have no branch
		// here.
		case R.id.tv_myinverst_title_2: //收益完成

			moveDown = true;
			SubtitleColorChange(2);
			if (NowPager == 1) {
				ChildPageNo_rwx=2;
				Tab = "2";
				listItem_rwx = new ArrayList<Mylist>();
				adapter_rwx_sywc = new RwxInvestedListAdapter_sywc(this, listItem_rwx,0);
				xlistview_rwx.setAdapter(adapter_rwx_sywc);
				dbo.open(MyinverstActivity.this);
				oldContent = dbo.GetCatch("myinverst" + ChildPageNo_rwx);
				dbo.close();
				if (oldContent != null && !oldContent.equals("")) {
					JXData(oldContent);
				} else {
					showDialog();
				}
				new GetRwxInvestedProjectListTask().execute("0");
			} else if (NowPager == 2) {
				// Tab_rwz and ChildPageNo_rwz change together, so the rwz task's tab check also
				// keeps the cache key in step with its filter.
				Tab_rwz = "3";
				ChildPageNo_rwz=2;
				listItem_rwz = new ArrayList<Myrwzlist>();
				adapter_rwz_yzc = new RwzInvestedListAdapter_yzc(this, listItem_rwz);
				xlistview_rwz.setAdapter(adapter_rwz_yzc);
				dbo.open(MyinverstActivity.this);
				oldContent = dbo.GetCatch("myinverst_rwz" + ChildPageNo_rwz);
				dbo.close();
				if (oldContent != null && !oldContent.equals("")) {
					JXData_rwz(oldContent);
				} else {
					showDialog();
				}
				new GetRwzInvestedProjectListTask().execute("0");
			}
			break;

		case R.id.tv_myinverst_title_3: //点击我的债权 或者 流标
			moveDown = true;
			SubtitleColorChange(3);
			if (NowPager == 1) {
				ChildPageNo_rwx=3;
				Tab = "4";
				listItem_rwx = new ArrayList<Mylist>();
				adapter_rwx_liubiao = new RwxInvestedListAdapter_liubiao(this, listItem_rwx,0);
				xlistview_rwx.setAdapter(adapter_rwx_liubiao);
				dbo.open(MyinverstActivity.this);
				oldContent = dbo.GetCatch("myinverst" + ChildPageNo_rwx);
				dbo.close();
				if (oldContent != null && !oldContent.equals("")) {
					JXData(oldContent);
				} else {
					showDialog();
				}
				new GetRwxInvestedProjectListTask().execute("0");
			} else if (NowPager == 2) {
				Tab_rwz = "4";
				ChildPageNo_rwz=3;
				listItem_rwz = new ArrayList<Myrwzlist>();
				adapter_rwz_wgmdzq = new RwzInvestedListAdapter_wgmdzq(this, listItem_rwz);
				xlistview_rwz.setAdapter(adapter_rwz_wgmdzq);
				dbo.open(MyinverstActivity.this);
				oldContent = dbo.GetCatch("myinverst_rwz" + ChildPageNo_rwz);
				dbo.close();
				if (oldContent != null && !oldContent.equals("")) {
					JXData_rwz(oldContent);
				} else {
					showDialog();
				}
				new GetRwzInvestedProjectListTask().execute("0");
			}
			break;
			
		// Retry hides the image and requests the first page again with the current filter, without
		// a cache read or the wait dialog.
		case R.id.iv_nodata:
			moveDown = true;
			iv_nodata.setVisibility(View.GONE);
			switch (NowPager) {
			case 0:
				new GetRwtInvestedProjectListTask().execute("0");
				break;
			case 1:
				new GetRwxInvestedProjectListTask().execute("0");
				break;
			case 2:
				new GetRwzInvestedProjectListTask().execute("0");
				break;
			default:
				break;
			}
			
			break;
		
		}
	}
	/**
	 * Applies an rwx response, live or from the cache, to listItem_rwx. outputDataRWX is kept from
	 * earlier calls and is not reset here. So when retCode is not "0", the previous result is
	 * applied again. A response that fails to parse is only logged.
	 */
	private void JXData(String str) {
		dismissDialog();
		if (str == null) {
			// A null input only stops the indicators.
			mHandler.sendEmptyMessage(1);
		} else {
			try {
				JSONObject json = new JSONObject(str);
				String flag = json.optString("retCode");
				if ("0".equals(flag)) {
					mHandler.sendEmptyMessage(1);
					ObjectMapper mapper = StringUtil.GetObjectMapper();
					JSONObject data = json.optJSONObject("data");
					if (data != null) {
						outputDataRWX = mapper.readValue(data.toString(),
								GetRwxInvestedProjectListOutputData.class);
					}
				} else {
					mHandler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				LogUtil.e(TAG, e.getMessage());
				return;
			}

			// When the list is non-empty, a first-page result replaces listItem_rwx and resets
			// pageNo. Otherwise the items are added after those already shown.
			if (outputDataRWX != null) {
				if (outputDataRWX.getList() != null
						&& outputDataRWX.getList().size() > 0) {

					if (moveDown) {
						listItem_rwx.clear();// 先清空
						pageNo = 0;
					}else {
						MToast.makeShortToast("暂无数据");
					}
					int len = outputDataRWX.getList().size();
					for (int i = 0; i < len; i++) {
						listItem_rwx.add(outputDataRWX.getList().get(i));
					}

					// The adapter is notified only while page 1 is showing, and the one notified
					// is the adapter for the current ChildPageNo_rwx.
					if (NowPager == 1) {
						switch (ChildPageNo_rwx) {
						case 0:
							adapter_rwx_tbz.notifyDataSetChanged();
							break;
						case 1:
							adapter_rwx_syz.notifyDataSetChanged();
							break;
						case 2:
							adapter_rwx_sywc.notifyDataSetChanged();
							break;
						case 3:
							adapter_rwx_liubiao.notifyDataSetChanged();
							break;
						}
					} 

					// Stops the indicators again after 200 ms, after the list has been updated.
					mHandler.sendEmptyMessageDelayed(1, 200);

					// In this class, pull-to-load-more is turned off only in addData, so once
					// enabled it stays on for this list.
					if (xlistview_rwx.getCount() > pageSize) {
						xlistview_rwx.setPullLoadEnable(true);
					}

					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					String dateStr = dateFormat.format(new Date());
					xlistview_rwx.setRefreshTime(dateStr);
				}else {
					mHandler.sendEmptyMessageDelayed(1, 200);
				}
			}
		}
	}

	/**
	 * 任我转解析
	 *
	 * @param str
	 */
	private void JXData_rwz(String str) {
		// Unlike JXData, a null input does nothing here, not even stopping the indicators.
		dismissDialog();
		if (str != null) {
			try {
				JSONObject json = new JSONObject(str);
				String flag = json.optString("retCode");
				// With any other retCode, outputDataRWZ keeps its earlier value and is applied
				// again below.
				if ("0".equals(flag)) {
					ObjectMapper mapper = StringUtil.GetObjectMapper();
					JSONObject data = json.optJSONObject("data");
					if (data != null) {
						outputDataRWZ = mapper.readValue(data.toString(),
								GetRwzInvestedProjectListOutputData.class);
					}
				}
			} catch (Exception e) {
				LogUtil.e(TAG, e.getMessage());
				return;
			}
			if (outputDataRWZ != null) {
				if (outputDataRWZ.getList() != null
						&& outputDataRWZ.getList().size() > 0) {
					if (moveDown) {
						listItem_rwz.clear();// 先清空
						pageNo = 0;
					}else {
						MToast.makeShortToast("暂无数据");
					}
					int len = outputDataRWZ.getList().size();
					for (int i = 0; i < len; i++) {
						listItem_rwz.add(outputDataRWZ.getList().get(i));
					}

					// Unlike JXData, the adapter for the current rwz filter is notified whatever
					// page is showing.
					switch (ChildPageNo_rwz) {
					case 0:
						adapter_rwz_kzr.notifyDataSetChanged();
						break;
					case 1:
						adapter_rwz_zrz.notifyDataSetChanged();
						break;
					case 2:
						adapter_rwz_yzc.notifyDataSetChanged();
						break;
					case 3:
						adapter_rwz_wgmdzq.notifyDataSetChanged();
						break;
					}

					mHandler.sendEmptyMessageDelayed(1, 200);

					if (xlistview_rwz.getCount() > pageSize) {
						xlistview_rwz.setPullLoadEnable(true);
					}

					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					String dateStr = dateFormat.format(new Date());
					xlistview_rwz.setRefreshTime(dateStr);
				}else {
					mHandler.sendEmptyMessageDelayed(1, 200);
				}
			}
		}
	}

	/**
	 * The whole string, not its "data" object, is read into GetRwtListMyincerstOutputData, whose
	 * getData holds the items. This is the same shape the rwt task caches.
	 */
	private void JXData_rwt(String str) {
		dismissDialog();
		if (str == null) {
			mHandler.sendEmptyMessage(1);
		} else {
			try {
				JSONObject json = new JSONObject(str);
				String flag = json.optString("retCode");
				// Only retCode "0" with a non-empty data list changes listItem_rwt. An empty list
				// leaves it as it was, and any exception is dropped silently.
				if ("0".equals(flag)) {
					ObjectMapper mapper = StringUtil.GetObjectMapper();
					if (str != null) {
						outputDataRWT = mapper.readValue(str,GetRwtListMyincerstOutputData.class);
						if (outputDataRWT != null) {
							if (outputDataRWT.getData() != null
									&& outputDataRWT.getData().size() > 0) {
								mHandler.sendEmptyMessageDelayed(1, 200);
								if (moveDown) {
									listItem_rwt.clear();// 先清空
									pageNo = 0;
								}
								int len = outputDataRWT.getData().size();
								for (int i = 0; i < len; i++) {
									listItem_rwt.add(outputDataRWT.getData()
											.get(i));
								}
								// Both rwt adapters wrap the list built by the latest filter
								// click; status picks the one currently attached.
								if (status.equals("1")) {
									adapter_rwt.notifyDataSetChanged();
								} else {
									adapter_rwt_ytc.notifyDataSetChanged();
								}

								mHandler.sendEmptyMessageDelayed(1, 200);

								if (xlistview_rwt.getCount() > pageSize) {
									xlistview_rwt.setPullLoadEnable(true);
								}

								SimpleDateFormat dateFormat = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
								String dateStr = dateFormat.format(new Date());
								xlistview_rwt.setRefreshTime(dateStr);

								mHandler.sendEmptyMessage(1);
							} 
						}
					}
				} else if ("1".equals(flag)) {
					// For retCode "1", the indicators are stopped after 200 ms and nothing else
					// changes.
					mHandler.sendEmptyMessageDelayed(1, 200);
				}
			} catch (Exception e) {
			}
		}
	}
	
	
	/**
	 * 标签背景色切换
	 * 
	 * @param nowpager
	 */
	private void SubtitleColorChange(int nowpager) {
		// All four sub-tabs get the outline drawable and teal text, then the one at nowpager gets
		// the filled drawable and white text. nowpager must be 0 to 3.
		iv_nodata.setVisibility(View.GONE);
		for (int i = 0; i < int_myinverst_title.length; i++) {
			((TextView) findViewById(int_myinverst_title[i]))
					.setBackgroundDrawable(DwSubtitleSelect);
			((TextView) findViewById(int_myinverst_title[i]))
					.setTextColor(Color.parseColor("#66C4D1"));
		}
		((TextView) findViewById(int_myinverst_title[nowpager]))
				.setTextColor(Color.parseColor("#ffffff"));
		((TextView) findViewById(int_myinverst_title[nowpager]))
				.setBackgroundDrawable(DwSubtitleSelected);
	}

	/**
	 * 顶部大标签色切换
	 * 
	 * @param Nowpager
	 */
	private void setTextColor(int Nowpager) {
		// Greys all three headers and hides every indicator view, then highlights header Nowpager
		// (0 to 2) and selects that page.
		tv_inverst_rwt.setTextColor(Color.parseColor("#999999"));
		tv_inverst_rwx.setTextColor(Color.parseColor("#999999"));
		tv_inverst_rwz.setTextColor(Color.parseColor("#999999"));
		for (int i = 0; i < viewsId.length; i++) {
			views[i] = findViewById(viewsId[i]);
			views[i].setVisibility(View.GONE);
		}
		switch (Nowpager) {
		case 0:
			tv_inverst_rwt.setTextColor(Color.parseColor("#66C4D1"));
			break;
		case 1:
			tv_inverst_rwx.setTextColor(Color.parseColor("#66C4D1"));
			break;
		case 2:
			tv_inverst_rwz.setTextColor(Color.parseColor("#66C4D1"));
			break;
		}
		viewpager.setCurrentItem(Nowpager);
	}

	/**
	 * 保存JSON
	 * 
	 * @param content
	 * @param flag
	 */
	private void KeepDb(String content, String flag) {
		// Passes the field oldContent, which holds the last string read from the cache on any
		// page, together with the new content and its key.
		dbo.open(getActivity());
		// 保存本地
		dbo.MyUpdateData(oldContent, content, flag);
		dbo.close();
	}

	@Override
	protected String getTAG() {
		return null;
	}
	
	@Override
	public void showDialog() {
		// The dialog is created on first use and reused afterwards.
		if (mWaitDialog == null) {
			mWaitDialog = new WaitDialog(this);
		}
		mWaitDialog.show();
	}

	/**
	 * ViewPager 适配器，三个页面各为一个 XListView
	 */
	private class Vpadapter extends PagerAdapter {
		/**
		 * The pager shows one page per list view, so there are always three pages after initView.
		 */
		@Override
		public int getCount() {
			return list_view == null ? 0 : list_view.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view itself serves as the page key, which is why isViewFromObject compares by
			// identity. destroyItem removes it, and re-adding reuses the same instance with its
			// adapter.
			View view = list_view.get(position);
			((ViewPager) container).addView(view, 0);
			return view;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicked positions are offset by one: position 1 opens element 0 of the current page's
		// list.
		switch (NowPager) {
		case 0:
			Intent mIntent = new Intent(getActivity(), RwtDetailActivity.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The item comes from the list the current adapter wraps, which the latest filter
			// click created.
			MyRwtListItem item = listItem_rwt.get(position - 1);
			mIntent.putExtra("detailFlag", "0");
			mIntent.putExtra("status", status);
			mIntent.putExtra("projectName", item.getTitle());
			mIntent.putExtra("whitchUi","1");	//点击任我投的信息跳转
			mIntent.putExtra("projectNo", item.getGroupId());
			mIntent.putExtra("mIntent", 1);
			Bundle bundle = new Bundle();
			   // Expected returns are joined with "+"; for example, a before value of "8" and an
			   // after value of "2" give "8+2".
			   bundle.putString("yqnhsyl", item.getExpectedAnnualReturnBefore()+"+"+item.getExpectedAnnualReturnAfter());
			   bundle.putString("jrje", item.getJoinMoney());
			   bundle.putString("jrfs", item.getJoinNumber());
			   bundle.putString("sdsj", item.getLockTime());
			   bundle.putString("yhsy", item.getEarnedIncome());
			   String mCurrentDate = StringUtil.HasChinase_qx(item.getTimeLimit(),"dyd");
			   bundle.putString("qx", mCurrentDate);
			   bundle.putString("tcsj", item.getExitTime());
			   bundle.putString("jd", item.getSpeedOfProgress());
			   bundle.putString("isDownload", item.getIsDownload());
			mIntent.putExtras(bundle);
			startActivity(mIntent);
			break;
		case 1:
			// This local status shadows the field, so the rwx detail screen always receives
			// "hide".
			String status="hide";
			Intent mIntent_rwx = new Intent(getActivity(),
					RwxDetailActivity.class);
			mIntent_rwx.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Mylist item_rwx = listItem_rwx.get(position - 1);
			
			mIntent_rwx.putExtra("projectName", item_rwx.getBorrowTitle());
			

			mIntent_rwx.putExtra("detailFlag", "0");
			mIntent_rwx.putExtra("status", status);
			mIntent_rwx.putExtra("projectNo", item_rwx.getBorrowId());
			startActivity(mIntent_rwx);
			break;
		case 2:
			String statuss="hide";
			// The rwz filter decides the target: "1" opens RwxDetailActivity with the borrow id,
			// "3" and "4" ignore the click, and "2" opens RwzDetailActivity with the item's own
			// id.
			if (Tab_rwz.equals("1")){ //可转让跳转任我选标的详情
				Intent mIntent_rwz_kzr = new Intent(getActivity(),
						RwxDetailActivity.class);
				mIntent_rwz_kzr.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Myrwzlist item_rwz = listItem_rwz.get(position - 1);
				mIntent_rwz_kzr.putExtra("projectName", item_rwz.getBorrowTitle());
				mIntent_rwz_kzr.putExtra("detailFlag", "0");
				mIntent_rwz_kzr.putExtra("status", statuss);
				mIntent_rwz_kzr.putExtra("projectNo", item_rwz.getBorrowId());
				startActivity(mIntent_rwz_kzr);
			}else if (Tab_rwz.equals("3")||Tab_rwz.equals("4")) { //已转出/我购买的债权不能点击
			}else{
			Intent mIntent_rwz = new Intent(getActivity(), RwzDetailActivity.class);
			mIntent_rwz.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Myrwzlist item_rwz = listItem_rwz.get(position - 1);
			mIntent_rwz.putExtra("projectName", item_rwz.getBorrowTitle());
			mIntent_rwz.putExtra("projectNo", item_rwz.getId());
			mIntent_rwz.putExtra("remainDay", 0);
			mIntent_rwz.putExtra("status",statuss);
			mIntent_rwz.putExtra("isUserCenter", false);
			startActivity(mIntent_rwz);
			}
			break;
		}
	}
	
	@Override
	public void onRefresh(XListView view) {
		// The tasks reset pageNo on a non-empty result, so a refresh always requests page 0.
		moveDown = true;
		switch (NowPager) {
		case 0:
			new GetRwtInvestedProjectListTask().execute("0");
			break;
		case 1:
			new GetRwxInvestedProjectListTask().execute("0");
			break;
		case 2:
			new GetRwzInvestedProjectListTask().execute("0");
			break;
		}
	}
	
	@Override
	public void onLoadMore(XListView view) {
		// Setting moveDown to false makes the result append to the list and skip the cache write.
		moveDown = false;
		switch (NowPager) {
		case 0:
			// pageNo is incremented before it is turned into text; for example, 0 becomes the
			// request "1".
			new GetRwtInvestedProjectListTask().execute("" + ++pageNo);
			break;
		case 1:
			new GetRwxInvestedProjectListTask().execute("" + ++pageNo);
			break;
		case 2:
			new GetRwzInvestedProjectListTask().execute("" + ++pageNo);
			break;
		}
	}
	
	/**
	 * Requests page 0 lists for the status captured at construction, and on completion updates
	 * listItem_rwt and the cache.
	 */
	private class GetRwtInvestedProjectListTask extends
			AsyncTask<String, Void, String> {
		private String msg = "获取列表失败,请稍后重试";
		/**
		 * Captured when the task is created. onPostExecute drops the result if the user has
		 * switched status since, so a late reply cannot fill the other filter's list.
		 */
		private final String taskStatus = status;

		@Override
		protected String doInBackground(String... params) {
			GetRwtInvestedProjectListInputData inputData = new GetRwtInvestedProjectListInputData();
			// Callers always pass a decimal page number as text.
			inputData.setPageNo(Integer.parseInt(params[0]));
			inputData.setPageSize(pageSize);
			inputData.setStatus(taskStatus);
			// Server method name handed to HttpUtil's POST call.
			String method = "findByHold";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			mHandler.sendEmptyMessage(1);
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			if (!taskStatus.equals(status)) {
				return;
			}
			dismissDialog();
			// A null result or the literal text "null" counts as a request failure and shows the
			// empty-state image with SetRequestBg false.
			if (result != null && !result.equals("null")) {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// Only "0" and "1" are handled. For other codes, this method does nothing
					// further after closing the dialog.
					if ("0".equals(flag)) {
						mHandler.sendEmptyMessageDelayed(1, 200);
						ObjectMapper mapper = StringUtil.GetObjectMapper();
	
						if (result != null) {
							outputDataRWT = mapper.readValue(result,GetRwtListMyincerstOutputData.class);
	
							if (outputDataRWT != null) {
								if (outputDataRWT.getData() != null
										&& outputDataRWT.getData().size() > 0) {
	
									// The raw response is cached before the list is cleared, under
									// the key that the cache reads on page 0 use.
									if (moveDown) {
										KeepDb(result, "myinverst_rwt" + status);
										listItem_rwt.clear();// 先清空
										pageNo = 0;
									} 
									int len = outputDataRWT.getData().size();
									for (int i = 0; i < len; i++) {
										listItem_rwt.add(outputDataRWT.getData()
												.get(i));
									}
									if (status.equals("1")) {
										adapter_rwt.notifyDataSetChanged();
									} else {
										adapter_rwt_ytc.notifyDataSetChanged();
									}
	
									mHandler.sendEmptyMessageDelayed(1, 200);
	
									// The count is taken after the items are added, so the first
									// result larger than pageSize enables load-more.
									if (xlistview_rwt.getCount() > pageSize) {
										xlistview_rwt.setPullLoadEnable(true);
									}
	
									SimpleDateFormat dateFormat = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
									String dateStr = dateFormat
											.format(new Date());
									xlistview_rwt.setRefreshTime(dateStr);
	
									mHandler.sendEmptyMessage(1);
								} else {
									// On an empty first page the response is still cached under
									// the current key. listItem_rwt is cleared here, as in the rwx
									// and rwz tasks.
									if(moveDown){
										KeepDb(result, "myinverst_rwt" + status);
										listItem_rwt.clear();// 先清空
										if (status.equals("1")) {
											adapter_rwt.notifyDataSetChanged();
										} else {
											adapter_rwt_ytc.notifyDataSetChanged();
										}
										StringUtil.SetRequestBg(iv_nodata, true);
										iv_nodata.setVisibility(View.VISIBLE);
									}else{
										MToast.makeShortToast(getString(R.string.no_data));
									}
								}
							} 
						}
					} else if ("1".equals(flag)) {
						mHandler.sendEmptyMessageDelayed(1, 200);
						MToast.makeShortToast(msg);
					}
				} catch (Exception e) {
					// A JSON or mapping error shows the same failure toast.
					MToast.makeShortToast(msg);
				}
			} else {
				// Failure path: stop the indicators after 200 ms and show the retry image.
				mHandler.sendEmptyMessageDelayed(1, 200);
				StringUtil.SetRequestBg(iv_nodata, false);
				iv_nodata.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
	/**
	 * Fetches rwz lists with the tab captured at construction, then updates listItem_rwz and the
	 * cache.
	 */
	private class GetRwzInvestedProjectListTask extends
			AsyncTask<String, Void, String> {
		private String msg = "获取列表失败,请稍后重试";
		/**
		 * onPostExecute compares this with Tab_rwz and drops results meant for a filter the user
		 * has left.
		 */
		private final String tab = Tab_rwz;

		@Override
		protected String doInBackground(String... params) {
			GetRwzInvestedProjectListInputData inputData = new GetRwzInvestedProjectListInputData();
			inputData.setPageNo(Integer.parseInt(params[0]));
			inputData.setPageSize(pageSize);
			inputData.setTab(tab+"");
			String method = "creditAssignmentList";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			mHandler.sendEmptyMessage(1);
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			if (!tab.equals(Tab_rwz)) {
				return;
			}
			dismissDialog();
			// A null result shows the failure toast and the retry image.
			if (result == null) {
				MToast.makeShortToast(msg);
				StringUtil.SetRequestBg(iv_nodata, false);
				iv_nodata.setVisibility(View.VISIBLE);
			} else {
				// Clearing first means a failed or non-"0" reply cannot reuse an earlier result.
				outputDataRWZ = null;
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputDataRWZ = mapper.readValue(data.toString(),GetRwzInvestedProjectListOutputData.class);
						}
					} else
						MToast.makeShortToast(msg);
				} catch (Exception e) {
					MToast.makeShortToast(msg);
				}
				// outputDataRWZ is cleared before parsing, so a failed or non-"0" response reaches
				// this point as null and only shows a toast.
				if (outputDataRWZ != null) {
					if (outputDataRWZ.getList() != null
							&& outputDataRWZ.getList().size() > 0) {
						if (moveDown) {
							// The key uses ChildPageNo_rwz, matching reads such as
							// "myinverst_rwz0" for the first filter.
							KeepDb(result, "myinverst_rwz" + ChildPageNo_rwz);
							listItem_rwz.clear();// 先清空
							pageNo = 0;
						}
						int len = outputDataRWZ.getList().size();
						for (int i = 0; i < len; i++) {
							listItem_rwz.add(outputDataRWZ.getList().get(i));
						}
						// The current filter's adapter is notified whether or not page 2 is
						// showing.
						switch (ChildPageNo_rwz) {
						case 0:
							adapter_rwz_kzr.notifyDataSetChanged();
							break;
						case 1:
							adapter_rwz_zrz.notifyDataSetChanged();
							break;
						case 2:
							adapter_rwz_yzc.notifyDataSetChanged();
							break;
						case 3:
							adapter_rwz_wgmdzq.notifyDataSetChanged();
							break;
						}

						mHandler.sendEmptyMessageDelayed(1, 200);
						if (xlistview_rwz.getCount() > pageSize) {
							xlistview_rwz.setPullLoadEnable(true);
						}
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						String dateStr = dateFormat.format(new Date());
						xlistview_rwz.setRefreshTime(dateStr);
					} else {
						mHandler.sendEmptyMessageDelayed(1, 200);
						if (moveDown) {
							KeepDb(result, "myinverst_rwz" + ChildPageNo_rwz);
							listItem_rwz.clear();// 先清空
							StringUtil.SetRequestBg(iv_nodata, true);
							iv_nodata.setVisibility(View.VISIBLE);
						}else{
							MToast.makeShortToast("暂无数据");
						}
						switch (ChildPageNo_rwz) {
						case 0:
							adapter_rwz_kzr.notifyDataSetChanged();
							break;
						case 1:
							adapter_rwz_zrz.notifyDataSetChanged();
							break;
						case 2:
							adapter_rwz_yzc.notifyDataSetChanged();
							break;
						case 3:
							adapter_rwz_wgmdzq.notifyDataSetChanged();
							break;
						}
					}
				} else {
					// A failed or rejected reply stops the indicators and shows a toast.
					mHandler.sendEmptyMessage(1);
					MToast.makeShortToast(msg);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * Fetches rwx bid lists for the Tab value captured at construction, then fills listItem_rwx
	 * and the cache.
	 */
	private class GetRwxInvestedProjectListTask extends
	AsyncTask<String, Void, String> {
		private String msg = "获取列表失败,请稍后重试";
		/**
		 * Snapshot compared with Tab on completion, so replies for a filter the user has left are
		 * discarded.
		 */
		private final String tab = Tab;

		@Override
		protected String doInBackground(String... params) {
			GetRwxInvestedProjectListInputData inputData = new GetRwxInvestedProjectListInputData();
			inputData.setPageNo(Integer.parseInt(params[0]));
			inputData.setPageSize(pageSize);
			inputData.setTab(tab);
			String method="getAllMemberBidList";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			mHandler.sendEmptyMessage(1);
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// Tab and ChildPageNo_rwx are always set together, so passing this check also means
			// the cache key and adapter below match this request.
			if (!tab.equals(Tab)) {
				return;
			}
			dismissDialog();
			if (result == null) {
				mHandler.sendEmptyMessage(1);
				MToast.makeShortToast(msg);
				StringUtil.SetRequestBg(iv_nodata, false);
				iv_nodata.setVisibility(View.VISIBLE);
			} else {
				// Reset before parsing so a failure ends in the toast branch and not in an earlier
				// result.
				outputDataRWX = null;
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						// Stops the indicators at once; the success path stops them again after
						// 200 ms.
						mHandler.sendEmptyMessage(1);
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputDataRWX = mapper.readValue(data.toString(),
									GetRwxInvestedProjectListOutputData.class);
						}
					} else{
						mHandler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					// Only the error is logged. outputDataRWX stays null, so the failure toast
					// below still appears.
					LogUtil.e(TAG, e.getMessage());
				}

				if (outputDataRWX != null) {
					if (outputDataRWX.getList() != null
							&& outputDataRWX.getList().size() > 0) {

						if (moveDown) {
							// Example key: "myinverst1" for the second rwx filter, the same key
							// the cache reads use.
							KeepDb(result, "myinverst" + ChildPageNo_rwx);
							listItem_rwx.clear();// 先清空
							pageNo = 0;
						} 
						int len = outputDataRWX.getList().size();
						for (int i = 0; i < len; i++) {
							listItem_rwx.add(outputDataRWX.getList().get(i));
						}
						
						/**
						 * 处理ViewPager滑动
						 */
							switch (ChildPageNo_rwx) {
							case 0:
								adapter_rwx_tbz.notifyDataSetChanged();
								break;
							case 1:
								adapter_rwx_syz.notifyDataSetChanged();
								break;
							case 2:
								adapter_rwx_sywc.notifyDataSetChanged();
								break;
							case 3:
								adapter_rwx_liubiao.notifyDataSetChanged();
								break;
							}

						mHandler.sendEmptyMessageDelayed(1, 200);

						if (xlistview_rwx.getCount() > pageSize) {
							xlistview_rwx.setPullLoadEnable(true);
						}

						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						String dateStr = dateFormat.format(new Date());
						xlistview_rwx.setRefreshTime(dateStr);
					}else {
						// As in the rwz task, an empty first page is cached and cleared and the
						// empty-state image is shown, while an empty load-more only shows a toast.
						mHandler.sendEmptyMessageDelayed(1, 200);
						if (moveDown) {
							KeepDb(result, "myinverst" + ChildPageNo_rwx);
							listItem_rwx.clear();// 先清空
							StringUtil.SetRequestBg(iv_nodata, true);
							iv_nodata.setVisibility(View.VISIBLE);
						}else{
							MToast.makeShortToast("暂无数据");
						}
						
						switch (ChildPageNo_rwx) {
						case 0:
							adapter_rwx_tbz.notifyDataSetChanged();
							break;
						case 1:
							adapter_rwx_syz.notifyDataSetChanged();
							break;
						case 2:
							adapter_rwx_sywc.notifyDataSetChanged();
							break;
						case 3:
							adapter_rwx_liubiao.notifyDataSetChanged();
							break;
						}
					}
				}else {
					// Reached when the reply was rejected or could not be parsed.
					mHandler.sendEmptyMessage(1);
					MToast.makeShortToast(msg);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each time the activity returns to the foreground, for example back from a detail screen,
		// the current page's first page is requested again with its current filter.
		switch (NowPager) {
		case 0:
			new GetRwtInvestedProjectListTask().execute("0");
			break;
		case 1:
			new GetRwxInvestedProjectListTask().execute("0");
			break;
		case 2:
			new GetRwzInvestedProjectListTask().execute("0");
			break;
		}
	}

}
