/*
 * Shows the user's coupons in three swipeable tabs (current, used, expired), each backed by its
 * own XListView and its own list of CounponOutdata. Selecting a tab, tapping its title, pulling to
 * refresh or loading more starts a GetConponTask, which posts the tab's status code and page
 * number to the coupons/list endpoint. When the reply arrives, the task clears or extends the
 * matching list and gives that tab's list view a new CouponAdapter, or a Coupon_NoDataAdapter when
 * the list is empty. A delayed handler message then stops the pull indicators, and a WaitDialog
 * covers each request while it runs.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getCoupon.CounponOutdata;
import com.ixlavik.yasinP2P.entity.getCoupon.GetCouponInputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.DecoratorViewPager;
import com.ixlavik.yasinP2P.view.XListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券
 */

public class CouponActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	// 帮助文字
	TextView tv_listviewfood;
	/**
	 * Footer text views of the used and expired lists; together with tv_listviewfood they all
	 * receive the same highlighted usage notes from SetTextColor.
	 */
	TextView tv_listviewfood_1;
	TextView tv_listviewfood_2;
	// 显示ListView
	private DecoratorViewPager viewpager;
	/**
	 * The three lists in tab order: current, used, expired; list_view holds the same objects at
	 * indexes 0 to 2.
	 */
	XListView view_listview;
	XListView view_listview_1;
	XListView view_listview_2;
	/**
	 * Page number of the next load-more request; shared by all tabs and reset to 0 on a tab switch
	 * or refresh, so the first load more after either asks for page 1.
	 */
	private int pageNo = 0;
	/**
	 * When true, the next task replaces the tab's list instead of appending to it; it starts
	 * false, which affects only the first load, when the list is empty anyway.
	 */
	private boolean moveDown = false;
	private WaitDialog mWaitDialog;
	/**
	 * Backgrounds in tab order (0 current, 1 used, 2 expired), loaded once in initView into the
	 * three Drawable fields below.
	 */
	private int[] drawble_id = {R.drawable.coupons_bg_blue,
			R.drawable.coupons_bg_red, R.drawable.coupons_bg_gray };
	/**
	 * Pager pages in tab order; GetConponTask and the handler look up a tab's list view here by
	 * its index.
	 */
	ArrayList<XListView> list_view = new ArrayList<XListView>();
	/**
	 * Index of the tab on screen, updated in onPageSelected and read by refresh, load more and the
	 * handler.
	 */
	private int NowPagwer = 0;
	Drawable dwa_blue;
	Drawable dwa_red;
	Drawable dwa_glar;
	/**
	 * 剩余集合
	 */
	private ArrayList<CounponOutdata> list_cunpun_ksy = new ArrayList<CounponOutdata>();
	/**
	 * Coupons of the used tab and, below, of the expired tab; CouponAdapter tells the tabs apart
	 * by comparing its list against these references, so they must keep pointing at the same
	 * objects.
	 */
	private ArrayList<CounponOutdata> list_cunpun_ysy_ = new ArrayList<CounponOutdata>();
	private ArrayList<CounponOutdata> list_cunpun_ygq = new ArrayList<CounponOutdata>();

	/**
	 * Title view ids in tab order; the title at index i selects pager page i.
	 */
	private int coupon_title[] = { R.id.tv_coupon_title_0,
			R.id.tv_coupon_title_1, R.id.tv_coupon_title_2 };

	private TextView[] tv_coupon_title = new TextView[3];
	/**
	 * Row each tab's list scrolls to after rebinding: 0 after a refresh, or the last row of the
	 * old content after load more.
	 */
	private int ksyPosition = 0;
	private int ysyPosition = 0;
	private int ygqPosition = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_coupon;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		initView();

		// Loads page 0 of the current coupons (status "1") for the first tab, which is on screen
		// when the activity opens.
		new GetConponTask().execute("1", 0 + "");
		super.setPageTitle("优惠券");
	}

	/**
	 * Inflates the three lists, adds a help footer to each, registers this activity as their
	 * refresh listener and hands them to the pager; load more stays off until a reply returns a
	 * full page.
	 */
	private void initView() {
		// 为我寻找标的
		findViewById(R.id.tv_xoupon_ineedinverst).setOnClickListener(this);
		dwa_blue = getResources().getDrawable(drawble_id[0]); // 蓝色背景
		dwa_red = getResources().getDrawable(drawble_id[1]);
		dwa_glar = getResources().getDrawable(drawble_id[2]);
		viewpager = (DecoratorViewPager) findViewById(R.id.viewpager);
		// 显示当前优惠券
		/**
		 * 当前优惠卷的list_View
		 */
		view_listview = (XListView) LayoutInflater
				.from(this.getActivity()).inflate(R.layout.myxlistview, null);
		// Each list gets its own footer view, since one view can have only one parent.
		View view = LayoutInflater.from(this).inflate(R.layout.textview,
				view_listview, false);
		View view_1 = LayoutInflater.from(this).inflate(R.layout.textview,
				view_listview_1, false);
		View view_2 = LayoutInflater.from(this).inflate(R.layout.textview,
				view_listview_2, false);
		tv_listviewfood = (TextView) view.findViewById(R.id.tv_listviewfood);
		tv_listviewfood_1 = (TextView) view_1
				.findViewById(R.id.tv_listviewfood);
		tv_listviewfood_2 = (TextView) view_2
				.findViewById(R.id.tv_listviewfood);
		view_listview.addFooterView(view);
		// 已使用优惠券
		view_listview_1 = (XListView) LayoutInflater
				.from(this.getActivity()).inflate(R.layout.myxlistview, null);
		view_listview_1.addFooterView(view_1);
		// 已过期优惠券
		view_listview_2 = (XListView) LayoutInflater
				.from(this.getActivity()).inflate(R.layout.myxlistview, null);
		view_listview_2.addFooterView(view_2);

		// 当前优惠卷
		view_listview.setPullLoadEnable(false);
		view_listview.setXListViewListener(this);
		list_view.add(view_listview);
		// 已使用优惠
		view_listview_1.setPullLoadEnable(false);
		view_listview_1.setXListViewListener(this);
		list_view.add(view_listview_1);
		// 已过期优惠卷
		view_listview_2.setPullLoadEnable(false);
		view_listview_2.setXListViewListener(this);
		list_view.add(view_listview_2);

		// The pager shows the prebuilt list views from list_view rather than creating new pages.
		Vpadapter adapter = new Vpadapter();
		viewpager.setAdapter(adapter);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				SetTextBackGroundColor();
				// The selected index is stored before the request starts, because each task
				// records NowPagwer when created to decide which list to clear, fill and rebind. A
				// reply that arrives after another swipe still goes to the page that sent it.
				NowPagwer = position;
				// pageNo is shared, so switching tabs restarts paging at 0; moveDown true makes
				// the reply replace the selected tab's list.
				pageNo = 0;
				switch (position) {
				case 0:
					SetCheckedTextBackGroundColor(0);
					moveDown = true;
					new GetConponTask().execute("1", 0 + "");
					break;
				case 1:
					SetCheckedTextBackGroundColor(1);
					moveDown = true;
					new GetConponTask().execute("2", 0 + "");
					break;
				case 2:
					moveDown = true;
					SetCheckedTextBackGroundColor(2);
					new GetConponTask().execute("3", 0 + "");
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// 优惠券兑换入口
		findViewById(R.id.ll_yhjdh).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_yhjdh).setOnClickListener(this);

		// 列表底部的使用说明，标出帮助中心和客服电话
		String Coupon_explain = "使用方式：\n"
				+ "1.投资时在投资标的的第三步:确认投标信息时即可选择使用优惠券。\n"
				+ "2.投标成功但仍未定标前，已经使用的优惠券暂时处于冻结状态。\n"
				+ "3.定标后，已经使用的优惠券正式生效，您的易宝账户将返还与使用成功的优惠券面额对等的金额。\n"
				+ "4.更多解答，详见帮助中心，或致电客服服务热线：400-000-0000";
		// Must run after the three footer text views are found above, since it sets text on all of
		// them.
		SetTextColor(Coupon_explain);
		// 设置可以点击的title
		int i = 0;
		// Titles are found and wired by index, so tv_coupon_title[i] matches pager page i.
		for (; i < coupon_title.length; i++) {
			tv_coupon_title[i] = (TextView) findViewById(coupon_title[i]);
			tv_coupon_title[i].setOnClickListener(this);
		}

	}

	/**
	 * 继承方法 ======================================================
	 */

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The base class sees the click first; ids not matched here are ignored. Tapping a title
		// only moves the pager, and the reload then happens in onPageSelected.
		switch (v.getId()) {
		case R.id.ll_yhjdh: // 优惠券兑换
			Intent intent = new Intent(this, CouponExchangeActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_coupon_title_0: // 当前优惠券
			viewpager.setCurrentItem(0);
			break;
		case R.id.tv_coupon_title_1: // 已使用优惠券
			viewpager.setCurrentItem(1);
			break;
		case R.id.tv_coupon_title_2: // 已过期优惠券
			viewpager.setCurrentItem(2);
			break;
		// 我要去投标（优惠券为零的时候）
		case R.id.tv_xoupon_ineedinverst:
			// Opens the main screen with the Couponwhitch extra set to 0; MainActivity decides
			// what that value selects.
			Intent intent_coupon = new Intent(this, MainActivity.class);
			intent_coupon.putExtra("Couponwhitch", 0);
			startActivity(intent_coupon);
			break;
		}

	}

	/**
	 * 设置文字的颜色
	 * 
	 * @param str
	 */
	private void SetTextColor(String str) {
		// 字符的开始位置
		int bstart = str.indexOf("帮助中心");
		// Each phrase is colored from its indexOf position for its own length, so both phrases
		// must appear in str; a phrase of length 4 found at index 100 colors characters 100 to
		// 103.
		int bend = bstart + "帮助中心".length();
		int btstart = str.indexOf("400-000-0000");
		int btend = btstart + "400-000-0000".length();
		// One styled builder is shared by all three footers; with SPAN_EXCLUSIVE_INCLUSIVE, text
		// inserted right at a span's end also turns red.
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		// 设置字体颜色
		style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.RED), btstart, btend,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv_listviewfood.setText(style);
		tv_listviewfood_1.setText(style);
		tv_listviewfood_2.setText(style);
	}

	/**
	 * 切换页面的时候重置所有标题的背景颜色和字体颜色
	 */
	private void SetTextBackGroundColor() {
		// Every title gets a white background and the default text color before the selected one
		// is highlighted.
		int i = 0;
		for (; i < coupon_title.length; i++) {
			tv_coupon_title[i].setBackgroundColor(Color.WHITE);
			tv_coupon_title[i].setTextColor(Color.parseColor("#3C2965"));
		}
	}

	/**
	 * 滑动到当前页面的时候设置背景颜色，和字体颜色为黑色
	 * 
	 * @param i
	 *            ：选中标题的序号
	 */
	private void SetCheckedTextBackGroundColor(int i) {
		// Marks title i as selected with a light gray background and black text.
		tv_coupon_title[i].setBackgroundColor(Color.parseColor("#F1F1F1"));
		tv_coupon_title[i].setTextColor(Color.parseColor("#000000"));
	}

	/**
	 * 实现父类方法 ===========================================
	 */

	@Override
	protected String getTAG() {
		return null;
	}

	// 显示滚动条
	@Override
	public void showDialog() {
		// Created lazily on first use and reused, so repeated requests share one dialog.
		if (mWaitDialog == null) {
			mWaitDialog = new WaitDialog(this);
		}
		mWaitDialog.show();
	}

	// 取消滚动条
	@Override
	public void dismissDialog() {
		// Dismisses only an open dialog, so several finished tasks can call this without effect
		// once it is closed.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	/**
	 * Reloads page 0 of the tab on screen, replacing its list, and resets that tab's scroll target
	 * so the rebound list starts at the top.
	 */
	@Override
	public void onRefresh(XListView view) {
		// 这里设置为向下移动
		moveDown = true;
		pageNo = 0;
		switch (NowPagwer) {
		case 0:
			ksyPosition = 0;
			new GetConponTask().execute("1", 0 + "");
			break;
		case 1:
			ysyPosition = 0;
			new GetConponTask().execute("2", 0 + "");
			break;
		case 2:
			ygqPosition = 0;
			new GetConponTask().execute("3", 0 + "");
			break;
		}
	}

	@Override
	public void onLoadMore(XListView view) {
		// moveDown false makes the reply append; pageNo is incremented before the request is
		// built, so after a refresh the first load more asks for page 1.
		moveDown = false;
		switch (NowPagwer) {
		case 0:
			new GetConponTask().execute("1", ++pageNo + "");
			// Taken when the request starts: if the list counts 11 rows now, the rebound list
			// scrolls to row 10, the end of the old content.
			ksyPosition = view_listview.getCount() - 1; // 加载后定位到原来的末尾
			break;
		case 1:
			new GetConponTask().execute("2", ++pageNo + "");
			ysyPosition = view_listview_1.getCount() - 1;
			break;
		case 2:
			new GetConponTask().execute("3", ++pageNo + "");
			ygqPosition = view_listview_2.getCount() - 1;
			break;

		}
	}

	/**
	 * Serves the three prebuilt XListViews as pager pages; the page object is the view itself,
	 * which is why isViewFromObject compares identity.
	 */
	private class Vpadapter extends PagerAdapter {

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
			// The same view object is added back each time the pager instantiates this page, after
			// destroyItem removed it from the container.
			XListView view = list_view.get(position);
			container.addView(view, 0);
			return view;
		}
	}

	// ===========================适配器====================================
	private class Coupon_NoDataAdapter extends BaseAdapter {
		// 所属的页
		private final int page;

		private Coupon_NoDataAdapter(int page) {
			this.page = page;
		}

		@Override
		public int getCount() {
			// The current tab shows one row inviting the user to get coupons; the used and expired
			// tabs show no rows, leaving only the footer.
			return page == 0 ? 1 : 0;
		}

		@Override
		public Object getItem(int position) {
			return 1;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when none is recycled; for the current tab, the holder keeps
			// the prompt's text view, whose click opens the coupon help page.
			if (convertView == null) {
				NoDataHoldView nodataHoldview = new NoDataHoldView();
				if (page == 0) {
					convertView = LayoutInflater.from(CouponActivity.this)
							.inflate(R.layout.adapter_coupon_item_nodata, null,
									false);
					nodataHoldview.iv_hdyhj = (TextView) convertView
							.findViewById(R.id.tv_rhhdyhj);
					nodataHoldview.iv_hdyhj.setOnClickListener(getCouponListener);
				} else {
					convertView = LayoutInflater.from(CouponActivity.this)
							.inflate(R.layout.mylinearlayout, null, false);
				}
				convertView.setTag(nodataHoldview);
			}
			return convertView;
		}
	}

	/**
	 * 自定义优惠卷适配器
	 * 
	 */
	private class CouponAdapter extends BaseAdapter {

		ArrayList<CounponOutdata> list;
		private final int page;

		private CouponAdapter(ArrayList<CounponOutdata> list) {
			this.list = list;
			// The tab is found by reference identity: the current list gives 0, the used list 1,
			// and any other list 2.
			page = list == list_cunpun_ksy ? 0 : list == list_cunpun_ysy_ ? 1 : 2;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HoldView holdview;
			// Child views are looked up once per inflated row and cached in a HoldView tag;
			// recycled rows reuse the holder and only rebind the data.
			if (convertView == null) {
				holdview = new HoldView();
				convertView = LayoutInflater.from(CouponActivity.this).inflate(
						R.layout.adapter_coupon_item, null, false);
				holdview.tv_coupon_price = (TextView) convertView
						.findViewById(R.id.tv_coupon_price);
				holdview.tv_coupon_sycp = (TextView) convertView
						.findViewById(R.id.tv_coupon_sycp);
				holdview.tv_coupon_hqsj = (TextView) convertView
						.findViewById(R.id.tv_coupon_hqsj);
				holdview.tv_coupon_dqsj = (TextView) convertView
						.findViewById(R.id.tv_coupon_dqsj);
				holdview.ll_adapter_coupon_item_bg = (LinearLayout) convertView
						.findViewById(R.id.ll_adapter_coupon_item_bg);
				convertView.setTag(holdview);
			} else {
				holdview = (HoldView) convertView.getTag();
			}
			// The amount is passed through StringUtil.HasChinase before it is displayed.
			holdview.tv_coupon_price.setText(StringUtil.HasChinase(list.get(
					position).getCouponsAmout()));
			holdview.tv_coupon_sycp.setText(list.get(position)
					.getCouponsCptype());
			holdview.tv_coupon_hqsj
					.setText(list.get(position).getCouponsGetTime());
			holdview.tv_coupon_dqsj.setText(list.get(position).getCouponsOverdue());
			// The background follows the tab the list belongs to: blue for current, red
			// for used, gray for expired.
			switch (page) {
			case 0:
				holdview.ll_adapter_coupon_item_bg
						.setBackgroundDrawable(dwa_blue);
				break;
			case 1:
				holdview.ll_adapter_coupon_item_bg
						.setBackgroundDrawable(dwa_red);
				break;
			case 2:
				holdview.ll_adapter_coupon_item_bg
						.setBackgroundDrawable(dwa_glar);
				break;
			}
			return convertView;
		}

	}

	/**
	 * Cached child views of one coupon row, stored as the row view's tag.
	 */
	private class HoldView {
		private LinearLayout ll_adapter_coupon_item_bg;
		private TextView tv_coupon_price;
		private TextView tv_coupon_sycp;
		private TextView tv_coupon_hqsj;
		private TextView tv_coupon_dqsj;
	}

	/**
	 * 当没有数据的时候，显示的情况；
	 */
	private class NoDataHoldView {
		private TextView iv_hdyhj;
	}

	// 获取服务器数据异步任务类
	private class GetConponTask extends AsyncTask<String, Void, String> {
		// 发起请求时所在的页
		private final int tab = NowPagwer;
		/**
		 * These initializers run when the task is constructed on the UI thread, so tab and replace
		 * keep the values in effect at that moment, before execute starts.
		 */
		private final boolean replace = moveDown;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each request shows the wait dialog; onPostExecute and onCancelled dismiss it.
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the usage status ("1" current, "2" used, "3" expired, matching the
			// calls above) and params[1] the page number as text; each page holds up to 10 items.
			GetCouponInputData inputData = new GetCouponInputData();
			inputData.setUsageStatus(params[0]);
			inputData.setPageSize(10);
			inputData.setPageNo(Integer.parseInt(params[1]));
			String method = "coupons/list";
			// Runs off the UI thread; the returned String, which may be null, is passed to
			// onPostExecute.
			return HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, inputData);
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode"); //0.请求成功；1.请求失败
					// Only retCode "0" changes the lists; "1" shows the server's retMsg as a
					// toast.
					if ("0".equals(flag)) {
						// A replacing reply clears the tab's list first; an appending one keeps
						// the earlier pages and adds to them.
						switch (tab) {
						case 0:
							if (replace) {
								list_cunpun_ksy.clear();
							}
							break;
						case 1:
							if (replace) {
								list_cunpun_ysy_.clear();
							}
							break;
						case 2:
							if (replace) {
								list_cunpun_ygq.clear();
							}
							break;
						}
						// 得到集合
						JSONArray jsonarray = json.getJSONArray("data");
						// With a page size of 10, a full page of 10 items turns load more on for
						// this tab, and 9 or fewer turn it off, since that marks the last page.
						if (jsonarray.length() > 9) {
							list_view.get(tab).setPullLoadEnable(true);
						} else {
							list_view.get(tab).setPullLoadEnable(false);
						}
						int i = 0;
						for (; i < jsonarray.length(); i++) {
							CounponOutdata coundata = new CounponOutdata();
							// Each item needs all four keys; getString throws for a missing key,
							// which ends the loop with the items parsed so far already in the list
							// and shows the retry toast.
							JSONObject ob = (JSONObject) jsonarray.get(i);
							// 到期时间
							String couponsOverdue = ob.getString("couponsOverdue");
							coundata.setCouponsOverdue(couponsOverdue);
							// 获取时间
							String couponsGetTime = ob.getString("couponsGetTime");
							coundata.setCouponsGetTime(couponsGetTime);
							// 优惠金额
							String couponsAmout = ob.getString("couponsAmout");
							coundata.setCouponsAmout(couponsAmout);
							// 适用产品
							String couponsCptype = ob.getString("couponsCptype");
							coundata.setCouponsCptype(couponsCptype);
							switch (tab) {
							case 0:
								list_cunpun_ksy.add(coundata);
								break;
							case 1:
								list_cunpun_ysy_.add(coundata);
								break;
							case 2:
								list_cunpun_ygq.add(coundata);
								break;
							}
						}
						// The handler runs at least 200 ms later, after this method has rebound
						// the adapter below, and stops the indicators of the tab on screen at that
						// time.
						handle.sendEmptyMessageDelayed(1, 200);
					} else if ("1".equals(flag)) {// json错误码
						MToast.makeShortToast(json.optString("retMsg"));
						handle.sendEmptyMessageDelayed(1, 200);
					}
				} catch (JSONException e) {
					MToast.makeShortToast("请重试");
					handle.sendEmptyMessageDelayed(1, 200);
				}
				// Rebinding runs after every non-null reply, success or error, so the tab shows
				// its list's current content, or the no-data adapter when the list is empty.
				switch (tab) {
				case 0:
					if (list_cunpun_ksy != null && list_cunpun_ksy.size() > 0) {
						CouponAdapter adapter = new CouponAdapter(
								list_cunpun_ksy);
						view_listview.setAdapter(adapter);
						// setSelection then moves to ksyPosition: the top after a refresh or tab
						// switch, the end of the old rows after load more.
						view_listview.setSelection(ksyPosition);
					} else {
						Coupon_NoDataAdapter adapter = new Coupon_NoDataAdapter(tab);
						view_listview.setAdapter(adapter);
					}
					break;
				case 1:
					if (list_cunpun_ysy_ != null && list_cunpun_ysy_.size() > 0) {
						CouponAdapter adapter = new CouponAdapter(
								list_cunpun_ysy_);
						list_view.get(tab).setAdapter(adapter);
						list_view.get(tab).setSelection(ysyPosition);
					} else {
						Coupon_NoDataAdapter adapter = new Coupon_NoDataAdapter(tab);
						list_view.get(tab).setAdapter(adapter);
					}
					break;
				case 2:
					if (list_cunpun_ygq != null && list_cunpun_ygq.size() > 0) {
						CouponAdapter adapter = new CouponAdapter(
								list_cunpun_ygq);
						list_view.get(tab).setAdapter(adapter);
						list_view.get(tab).setSelection(ygqPosition);
					} else {
						Coupon_NoDataAdapter adapter = new Coupon_NoDataAdapter(tab);
						list_view.get(tab).setAdapter(adapter);
					}
					break;
				}
			} else {
				// A null result means the request returned nothing, so a network failure
				// message is shown and the indicators are stopped.
				MToast.makeShortToast(mContext
						.getString(R.string.network_req_fail));
				handle.sendEmptyMessageDelayed(1, 200);
			}
		}
	}

	/**
	 * 跳转到帮助中心的优惠券说明
	 */
	private View.OnClickListener getCouponListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens the help center detail with groupname and childname both 3;
			// HelpCenterActivity_two_detail decides which entry those values select.
			Intent intent = new Intent(CouponActivity.this,
					HelpCenterActivity_two_detail.class);
			intent.putExtra("groupname", 3);
			intent.putExtra("childname", 3);
			startActivity(intent);
		}
	};
	/**
	 * Handles the message posted by GetConponTask; any message stops the pull-to-refresh and
	 * load-more indicators on the list of the tab shown when it is handled.
	 */
	@SuppressLint("HandlerLeak")
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			list_view.get(NowPagwer).stopRefresh();
			list_view.get(NowPagwer).stopLoadMore();
		};
	};
}
