/*
 * Shows three paged lists of investment projects, one per ViewPager tab, each filled by its own
 * AsyncTask that posts a paging request through HttpUtil and maps the JSON "data" object with
 * Jackson. Tab headers and swipes set NowPager, which the list callbacks, the cache parser and the
 * Handler all read to decide which list to act on. A refresh (moveDown true) replaces the list
 * with page 0 and stores that JSON in the Dbop cache under a per-tab key, while load-more appends
 * the next page. When a tab opens or the fragment resumes, the cached JSON is shown first and then
 * replaced by the network result.
 */
package com.ixlavik.yasinP2P.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.db.Dbop;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.RwtDetailActivity;
import com.ixlavik.yasinP2P.activity.RwxDetailActivity;
import com.ixlavik.yasinP2P.activity.RwzDetailActivity;
import com.ixlavik.yasinP2P.adapter.RwtListAdapter;
import com.ixlavik.yasinP2P.adapter.RwxListAdapter;
import com.ixlavik.yasinP2P.adapter.RwzListAdapter;
import com.ixlavik.yasinP2P.entity.getRwtList.GetRwtListOutputData;
import com.ixlavik.yasinP2P.entity.getRwtList.RwtListItem;
import com.ixlavik.yasinP2P.entity.getRwxList.GetRwxListInputData;
import com.ixlavik.yasinP2P.entity.getRwxList.GetRwxListOutputData;
import com.ixlavik.yasinP2P.entity.getRwxList.RwxListItem;
import com.ixlavik.yasinP2P.entity.getRwzList.GetRwzListInputData;
import com.ixlavik.yasinP2P.entity.getRwzList.GetRwzListOutputData;
import com.ixlavik.yasinP2P.entity.getRwzList.RwzListItem;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.view.DecoratorViewPager;
import com.ixlavik.yasinP2P.view.XListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class InverstFragment extends Fragment implements View.OnClickListener,
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	/** 固定信息的viewPager **/
	public DecoratorViewPager viewpager;
	/** 任我转的数据类 **/
	GetRwzListOutputData outputDataRWZ;
	/**
	 * The three XListView pages, created once in initView; the index in this list is the tab index
	 * used by NowPager, and Vpadapter hands these same views to the pager.
	 */
	ArrayList<XListView> list_view = new ArrayList<XListView>();
	/** 任我投的数据 **/
	private GetRwtListOutputData outputDataRWT = null;
	/** 任我投的Adapter **/
	private RwtListAdapter adapter_rwt = null;
	/**
	 * Backing list of the first tab's adapter; the tasks and JXRwxData change it in place with
	 * clear and add, then call notifyDataSetChanged.
	 */
	private ArrayList<RwtListItem> listItem_rwt;
	/** 任我选的数据 **/
	private GetRwxListOutputData outputDataRWX;
	/** 任我选的adapter **/
	private RwxListAdapter adapter_rwx;
	/** 任我选的listItem **/
	private ArrayList<RwxListItem> listItem_rwx;
	/** 任我转的adapter **/
	private RwzListAdapter adapter_rwz;
	/** 任我转的listItem **/
	private ArrayList<RwzListItem> listItem_rwz;

	/** 判断是上拉加载还是下拉刷新 **/
	private boolean moveDown = true;

	private TextView tv_inverst_rwt;

	private TextView tv_inverst_rwx;

	private TextView tv_inverst_rwz;
	/** 获取上一次请求的数据 **/
	private String oldContent;
	/**
	 * Opened and closed around every single cache read or write rather than held open.
	 */
	private Dbop dbo;

	RelativeLayout rela_inverst_rwt;
	RelativeLayout rela_inverst_rwx;
	RelativeLayout rela_inverst_rwz;

	/**
	 * Made visible when a request fails, or when a tab's list is still empty after a result;
	 * tapping it re-requests page 0 of the current tab.
	 */
	private ImageView iv_noda;

	/** 任我投列表 **/
	private XListView xlistview_rwt;

	/** 任我选列表 **/
	private XListView xlistview_rwx;

	/** 任我转列表 **/
	private XListView xlistview_rwz;
	private View view;
	/** 分页变量 **/
	private int pageNo = 0;
	/** Page number last requested on each tab, indexed like NowPager. **/
	private int[] tabPageNo = new int[3];
	/**
	 * Sent as the page size of every request; it is also the count a list must exceed before
	 * load-more is switched on.
	 */
	private int pageSize = 10;
	/**
	 * Filled by setTextColor from viewsId, so an entry is only usable after setTextColor has run
	 * at least once.
	 */
	private View views[] = new View[3];
	private int viewsId[] = { R.id.vinverst_view_0, R.id.vinverst_view_1,
			R.id.vinverst_view_2 };
	/**
	 * Index 0..2 of the tab now shown; set only in onPageSelected.
	 */
	private int NowPager = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired once and kept in the field, so a fragment that comes back
		// reuses the same lists, adapters and loaded rows.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_inverst, container, false);
			initView();
		}
		// A View can have only one parent, so a reused view still attached to its old container is
		// detached before it is returned. Only this view is removed from that container.
		if (view.getParent() != null) {
			ViewGroup vp = (ViewGroup) view.getParent();
			vp.removeView(view);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) {
			// Constant.ChooseIsHome holds the tab that should be shown; switching the pager here
			// runs onPageSelected for that tab.
			if (Constant.ChooseIsHome != NowPager)
				viewpager.setCurrentItem(Constant.ChooseIsHome);
			// Forces the result to replace the list and be cached rather than appended.
			moveDown = true;
			switch (NowPager) {
			case 0:
				dbo.open(getActivity());
				// The cached JSON is shown at once so the list is not empty while page 0 is
				// fetched again below.
				oldContent = dbo.GetCatch("rwt_list");
				dbo.close();
				if (oldContent != null && oldContent.equals("") == false)

					JXRwxData(oldContent);
				new GetRwtListTask().execute("0");
				break;
			case 1:
				dbo.open(getActivity());
				oldContent = dbo.GetCatch("rwx_list");
				dbo.close();
				if (oldContent != null && oldContent.equals("") == false)
					JXRwxData(oldContent);
				new GetRwxListTask().execute("0");
				break;
			case 2:
				dbo.open(getActivity());
				oldContent = dbo.GetCatch("rwz_list");
				dbo.close();
				if (oldContent != null && oldContent.equals("") == false)
					JXRwxData(oldContent);
				new GetRwzListTask().execute("0");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Wires the headers and builds the three pages and their adapters, then restores the tab in
	 * Constant.ChooseIsHome; tabs other than 0 are loaded by onPageSelected.
	 */
	private void initView() {
		dbo = new Dbop(getActivity());
		((TextView) view.findViewById(R.id.tV_top_title)).setText("我要投资");
		iv_noda = (ImageView) view.findViewById(R.id.iv_noda);
		iv_noda.setOnClickListener(this);
		tv_inverst_rwt = (TextView) view.findViewById(R.id.tv_inverst_rwt);
		tv_inverst_rwx = (TextView) view.findViewById(R.id.tv_inverst_rwx);
		tv_inverst_rwz = (TextView) view.findViewById(R.id.tv_inverst_rwz);

		rela_inverst_rwt = (RelativeLayout) view
				.findViewById(R.id.rela_inverst_rwt);
		rela_inverst_rwt.setOnClickListener(this);
		rela_inverst_rwx = (RelativeLayout) view
				.findViewById(R.id.rela_inverst_rwx);
		rela_inverst_rwx.setOnClickListener(this);
		rela_inverst_rwz = (RelativeLayout) view
				.findViewById(R.id.rela_inverst_rwz);
		rela_inverst_rwz.setOnClickListener(this);

		viewpager = (DecoratorViewPager) view.findViewById(R.id.viewpager);
		// Each page is inflated with the pager as parent only for its layout parameters and not
		// attached, because Vpadapter adds it to the pager itself.
		XListView view_listview = (XListView) LayoutInflater.from(
				getActivity()).inflate(R.layout.myxlistview, viewpager, false);
		XListView view_listview_1 = (XListView) LayoutInflater.from(
				getActivity()).inflate(R.layout.myxlistview, viewpager, false);
		XListView view_listview_2 = (XListView) LayoutInflater.from(
				getActivity()).inflate(R.layout.myxlistview, viewpager, false);
		list_view.add(view_listview);
		list_view.add(view_listview_1);
		list_view.add(view_listview_2);
		Vpadapter adapter = new Vpadapter();
		viewpager.setAdapter(adapter);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Stored so onResume and initView can restore this tab later.
				Constant.ChooseIsHome = arg0;
				NowPager = arg0;
				// Resets every label and hides every indicator, which also fills views[] before
				// views[arg0] is read on the next line.
				setTextColor();
				views[arg0].setVisibility(View.VISIBLE);
				switch (arg0) {
				case 0:
					iv_noda.setVisibility(View.GONE);
					tv_inverst_rwt.setTextColor(Color.parseColor("#66C4D1"));
					// A tab is only loaded when it has no data yet; swiping back to a filled tab
					// keeps its rows without a new request.
					if (outputDataRWT == null
							|| outputDataRWT.getList().size() == 0) {
						xlistview_rwt = list_view.get(arg0);
						dbo.open(getActivity());
						oldContent = dbo.GetCatch("rwt_list");
						dbo.close();
						if (oldContent != null
								&& oldContent.equals("") == false)
							JXRwxData(oldContent);
						new GetRwtListTask().execute("0");
					}
					break;
				case 1:
					iv_noda.setVisibility(View.GONE);
					tv_inverst_rwx.setTextColor(Color.parseColor("#66C4D1"));
					if (outputDataRWX == null
							|| outputDataRWX.getRwxList().size() == 0) {
						dbo.open(getActivity());
						oldContent = dbo.GetCatch("rwx_list");
						dbo.close();
						if (oldContent != null
								&& oldContent.equals("") == false)
							JXRwxData(oldContent);
						new GetRwxListTask().execute("0");
					}
					break;
				case 2:
					iv_noda.setVisibility(View.GONE);
					tv_inverst_rwz.setTextColor(Color.parseColor("#66C4D1"));
					if (outputDataRWZ == null
							|| outputDataRWZ.getRwzList().size() == 0) {
						dbo.open(getActivity());
						oldContent = dbo.GetCatch("rwz_list");
						dbo.close();
						if (oldContent != null
								&& oldContent.equals("") == false)
							JXRwxData(oldContent);
						new GetRwzListTask().execute("0");
					}
					break;
				default:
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
		// These fields must be set before addData, which attaches adapters and listeners to them.
		xlistview_rwt = list_view.get(0);
		xlistview_rwx = list_view.get(1);
		xlistview_rwz = list_view.get(2);
		addData();

		viewpager.setCurrentItem(Constant.ChooseIsHome);
		// Selecting page 0 while the pager is already on page 0 does not change the page, so
		// onPageSelected does not fire and the first tab is loaded here instead.
		if (Constant.ChooseIsHome == 0) {
			xlistview_rwt = list_view.get(0);
			dbo.open(getActivity());
			oldContent = dbo.GetCatch("rwt_list");
			dbo.close();

			if (oldContent != null && oldContent.equals("") == false)

				JXRwxData(oldContent);
			new GetRwtListTask().execute("0");
		}
	}

	/**
	 * Gives each list an empty backing list, its adapter and both listeners; load-more stays off
	 * until a result pushes a list past pageSize rows.
	 */
	private void addData() {
		listItem_rwt = new ArrayList<RwtListItem>();
		adapter_rwt = new RwtListAdapter(getActivity(), listItem_rwt);
		xlistview_rwt.setAdapter(adapter_rwt);
		xlistview_rwt.setPullLoadEnable(false);
		xlistview_rwt.setXListViewListener(this);
		xlistview_rwt.setOnItemClickListener(this);

		listItem_rwx = new ArrayList<RwxListItem>();
		adapter_rwx = new RwxListAdapter(getActivity(), listItem_rwx);
		xlistview_rwx.setAdapter(adapter_rwx);
		xlistview_rwx.setPullLoadEnable(false);
		xlistview_rwx.setXListViewListener(this);
		xlistview_rwx.setOnItemClickListener(this);

		listItem_rwz = new ArrayList<RwzListItem>();
		adapter_rwz = new RwzListAdapter(getActivity(), listItem_rwz);
		xlistview_rwz.setAdapter(adapter_rwz);
		xlistview_rwz.setPullLoadEnable(false);
		xlistview_rwz.setXListViewListener(this);
		xlistview_rwz.setOnItemClickListener(this);

	}

	/**
	 * Greys all three labels and hides all three indicators; callers then highlight the chosen
	 * tab.
	 */
	private void setTextColor() {
		tv_inverst_rwt.setTextColor(Color.parseColor("#999999"));
		tv_inverst_rwx.setTextColor(Color.parseColor("#999999"));
		tv_inverst_rwz.setTextColor(Color.parseColor("#999999"));

		for (int i = 0; i < viewsId.length; i++) {
			views[i] = view.findViewById(viewsId[i]);
			views[i].setVisibility(View.GONE);
		}

	}

	/**
	 * Header taps only move the pager, so loading is left to onPageSelected; the retry image
	 * reloads page 0 of the current tab.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_inverst_rwt:
			viewpager.setCurrentItem(0);
			break;
		case R.id.rela_inverst_rwx:
			viewpager.setCurrentItem(1);
			break;
		case R.id.rela_inverst_rwz:
			viewpager.setCurrentItem(2);
			break;
		case R.id.iv_noda:
			iv_noda.setVisibility(View.GONE);
			moveDown = true;
			switch (NowPager) {
			case 0:
				new GetRwtListTask().execute("0");
				break;
			case 1:
				new GetRwxListTask().execute("0");
				break;
			case 2:
				new GetRwzListTask().execute("0");
				break;
			default:
				break;
			}
		default:
			break;
		}

	}

	/**
	 * 缓存列表数据到数据库
	 */
	private void KeepDb(String content, String flag) {
		// Called only for refresh results, so each key caches the first page of its tab.
		dbo.open(getActivity());
		dbo.MyUpdateData(oldContent, content, flag);
		dbo.close();
	}

	/**
	 * 解析缓存的列表数据并刷新当前页的列表
	 * 
	 * @param content
	 */
	private void JXRwxData(String content) {
		// The output field filled is picked by NowPager, so callers must call this while NowPager
		// is the tab whose cache key they read.
		ObjectMapper mapper = new ObjectMapper();
		try {
			if (NowPager == 0) {
				outputDataRWT = mapper.readValue(content,
						GetRwtListOutputData.class);
			} else if (NowPager == 1) {
				outputDataRWX = mapper.readValue(content,
						GetRwxListOutputData.class);
			} else {
				outputDataRWZ = mapper.readValue(content,
						GetRwzListOutputData.class);
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
		} catch (IOException e) {
			LogUtil.e("IOException", e.getMessage());
		}

		// The list is cleared and refilled from the parsed data, so cached rows replace rather
		// than add to what is shown.
		if (NowPager == 0) {
			if (outputDataRWT != null) {
				if (listItem_rwt.size() >= 0) {
					listItem_rwt.clear();
				}
				int len = outputDataRWT.getList().size();
				for (int i = 0; i < len; i++) {
					listItem_rwt.add(outputDataRWT.getList().get(i));
				}
				adapter_rwt.notifyDataSetChanged();
			}
		} else if (NowPager == 1) {
			if (outputDataRWX != null) {
				if (listItem_rwx.size() >= 0) {
					listItem_rwx.clear();
				}
				int len = outputDataRWX.getRwxList().size();
				for (int i = 0; i < len; i++) {
					listItem_rwx.add(outputDataRWX.getRwxList().get(i));
				}
				adapter_rwx.notifyDataSetChanged();
			}
		} else {
			if (outputDataRWZ != null) {
				if (listItem_rwz.size() >= 0) {
					listItem_rwz.clear();
				}
				int len = outputDataRWZ.getRwzList().size();
				for (int i = 0; i < len; i++) {
					listItem_rwz.add(outputDataRWZ.getRwzList().get(i));
				}
				adapter_rwz.notifyDataSetChanged();
			}
		}
		moveDown = true;
	}

	/**
	 * 下拉刷新，获取新的数据
	 */
	@Override
	public void onRefresh(XListView view) {
		// The view argument is not used; NowPager decides which tab is refreshed from page 0.
		moveDown = true;
		switch (NowPager) {
		case 0:
			new GetRwtListTask().execute("0");
			break;
		case 1:
			new GetRwxListTask().execute("0");
			break;
		case 2:
			new GetRwzListTask().execute("0");
			break;
		default:
			break;
		}
	}

	/**
	 * 上拉加载，获取下一页的数据
	 */
	@Override
	public void onLoadMore(XListView view) {
		// Marks the coming result as an append, so it is not cached and does not clear the list.
		moveDown = false;
		switch (NowPager) {
		case 0:
			// Each tab keeps its own page number. Pages start at 0, so the first load-more
			// requests page 1, and a successful refresh on that tab sets it back to 0.
			new GetRwtListTask().execute((++tabPageNo[0]) + "");
			break;
		case 1:
			new GetRwxListTask().execute((++tabPageNo[1]) + "");
			break;
		case 2:
			new GetRwzListTask().execute((++tabPageNo[2]) + "");
			break;

		default:
			break;
		}
	}

	/***
	 * item点击监听事件实现 之后通过NowPager来判断跳转到哪个详情页
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row at position n opens backing item n - 1; the detail screen is chosen by NowPager,
		// not by which list sent the click.
		switch (NowPager) {
		case 0:
			Intent mIntent = new Intent(getActivity(), RwtDetailActivity.class);
			RwtListItem item = listItem_rwt.get(position - 1);
			mIntent.putExtra("detailFlag", "0");
			mIntent.putExtra("projectName", item.getTitle());
			mIntent.putExtra("projectNo", item.getId());
			mIntent.putExtra("whitchUi", 0);
			startActivity(mIntent);
			break;
		case 1:
			TextView tv_rwx_item_state = (TextView) view
					.findViewById(R.id.tv_rwx_item_state);
			// The status sent on is derived from the state text the adapter rendered in the tapped
			// row, not from the item object.
			String state = (String) tv_rwx_item_state.getText();
			String status = StringUtil.getconditionJudgeStateCleck(state);

			Intent mIntent_rwx = new Intent(getActivity(),
					RwxDetailActivity.class);
			RwxListItem item_rwx = listItem_rwx.get(position - 1);
			mIntent_rwx.putExtra("projectName", item_rwx.getProjectName());
			mIntent_rwx.putExtra("detailFlag", "0");
			mIntent_rwx.putExtra("status", status);
			mIntent_rwx.putExtra("projectNo", item_rwx.getProjectNo());
			startActivity(mIntent_rwx);

			break;
		case 2:
			TextView tv_rwz_item_state = (TextView) view
					.findViewById(R.id.tv_rwz_item_state);
			String state_rwz = (String) tv_rwz_item_state.getText();
			String status_rwz = StringUtil.getconditionJudgeStateCleck(state_rwz);

			Intent mIntent_rwz = new Intent(getActivity(),
					RwzDetailActivity.class);
			RwzListItem item_rwz = listItem_rwz.get(position - 1);
			mIntent_rwz
					.putExtra("projectName", item_rwz.getLoanTitleName());
			mIntent_rwz.putExtra("projectNo", item_rwz.getProjectNo());
			mIntent_rwz.putExtra("remainDay", item_rwz.getRemainCount());
			mIntent_rwz.putExtra("status", status_rwz);
			startActivity(mIntent_rwz);

			break;
		default:
			break;
		}

	}

	/**
	 * msg.what is never read; on delivery it stops the refresh and load-more indicators of the tab
	 * shown at that moment, which after the 200 ms delay may differ from the tab that sent it.
	 */
	Handler handle = new Handler() {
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

	/**
	 * Serves the prebuilt list views; since instantiateItem returns the view itself as the page
	 * key, isViewFromObject can compare by identity.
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
			// Removing the view lets the same instance be added again when the page is
			// instantiated later.
			container.removeView((View) object);

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = list_view.get(position);
			container.addView(view, 0);
			return view;
		}

	}

	/**
	 * 获取任我选列表
	 */
	private class GetRwxListTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the page number as text; callers pass "0" or the incremented tab page,
			// so it always parses.
			GetRwxListInputData inputData = new GetRwxListInputData();
			inputData.setPageNo(Integer.parseInt(params[0]));
			inputData.setPageSize(pageSize);
			String method = "getRwxList";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			String msg = "任我选列表获取失败";
			if (result == null) {
				MToast.makeShortToast(msg);
				StringUtil.SetRequestBg(InverstFragment.this.iv_noda, false);
				iv_noda.setVisibility(View.VISIBLE);
				handle.sendEmptyMessageDelayed(1, 200);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = new ObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (moveDown) {
							// Only refresh results are cached, and the cache is written before the
							// data is mapped, so it can hold JSON that later fails to map.
							KeepDb(data.toString(), "rwx_list");
						}
						outputDataRWX = mapper.readValue(data.toString(),
								GetRwxListOutputData.class);
					} else {
						MToast.makeShortToast(msg);
						handle.sendEmptyMessageDelayed(1, 200);
						return;
					}
				} catch (Exception e) {
					MToast.makeShortToast(msg);
					StringUtil.SetRequestBg(InverstFragment.this.iv_noda, false);
					iv_noda.setVisibility(View.VISIBLE);
					handle.sendEmptyMessageDelayed(1, 200);
					return;
				}
				// A result that arrives after the fragment has lost its activity is dropped
				// without touching the list.
				if (outputDataRWX == null || getActivity() == null) {
					return;
				}
				if (outputDataRWX.getRwxList() != null
						&& outputDataRWX.getRwxList().size() > 0) {
					if (moveDown) {
						listItem_rwx.clear();
						// Resets this tab's page counter so the next load-more asks for page 1
						// again.
						tabPageNo[1] = pageNo = 0;
					}
					int len = outputDataRWX.getRwxList().size();
					for (int i = 0; i < len; i++) {
						listItem_rwx.add(outputDataRWX.getRwxList().get(i));
					}
					adapter_rwx.notifyDataSetChanged();
					// Load-more is switched on once the list view's count exceeds pageSize;
					// nothing in this class switches it off again.
					if (xlistview_rwx.getCount() > pageSize) {
						xlistview_rwx.setPullLoadEnable(true);
					}
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					String dateStr = dateFormat.format(new Date());
					xlistview_rwx.stopRefresh();
					xlistview_rwx.stopLoadMore();
					xlistview_rwx.setRefreshTime(dateStr);
				} else {
					// An empty page shows the no-data image only when nothing is listed; after a
					// load-more that returns no rows, the existing rows stay and a toast is shown.
					if (listItem_rwx.size() == 0) {
						StringUtil.SetRequestBg(InverstFragment.this.iv_noda,
								true);
						iv_noda.setVisibility(View.VISIBLE);
					} else {
						MToast.makeShortToast("暂无数据");
						handle.sendEmptyMessageDelayed(1, 200);
					}
				}
			}

		}
	}

	/**
	 * 任我投列表数据
	 * 
	 */
	private class GetRwtListTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Only page number and size are sent, using the same input type as the second tab's
			// request with its own method name.
			GetRwxListInputData inputData = new GetRwxListInputData();
			String method = "getRwtList";
			inputData.setPageNo(Integer.parseInt(params[0]));
			inputData.setPageSize(pageSize);
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// Unlike the other two tabs, an empty string also counts as a failure here, and
			// failures do not toast.
			if (result == null || result.equals("")) {
				StringUtil.SetRequestBg(InverstFragment.this.iv_noda, false);
				iv_noda.setVisibility(View.VISIBLE);
				handle.sendEmptyMessageDelayed(0, 200);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						// The mapper comes from StringUtil rather than being built here.
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						// A missing data object is neither cached nor mapped; the indicators are
						// stopped and the old rows stay.
						if (moveDown && data != null) {
							KeepDb(data.toString(), "rwt_list");
						}
						if (data != null) {
							outputDataRWT = mapper.readValue(data.toString(),
									GetRwtListOutputData.class);
						} else {
							handle.sendEmptyMessageDelayed(0, 200);
							return;
						}
					} else {
						handle.sendEmptyMessageDelayed(0, 200);
						return;
					}
				} catch (Exception e) {
					LogUtil.e("Exception", e.getMessage());
					handle.sendEmptyMessageDelayed(0, 200);
					return;
				}
				// A result that arrives after the fragment has lost its activity is dropped
				// without touching the list.
				if (outputDataRWT == null || getActivity() == null) {
					return;
				}
				if (outputDataRWT.getList() != null
						&& outputDataRWT.getList().size() > 0) {
					if (moveDown) {
						listItem_rwt.clear();
						// Resets this tab's page counter so the next load-more asks for page 1
						// again.
						tabPageNo[0] = pageNo = 0;
					}
					int len = outputDataRWT.getList().size();
					for (int i = 0; i < len; i++) {
						listItem_rwt.add(outputDataRWT.getList().get(i));
					}
					adapter_rwt.notifyDataSetChanged();
					if (xlistview_rwt.getCount() > pageSize) {
						xlistview_rwt.setPullLoadEnable(true);
					}
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					String dateStr = dateFormat.format(new Date());
					xlistview_rwt.stopRefresh();
					xlistview_rwt.stopLoadMore();
					xlistview_rwt.setRefreshTime(dateStr);
				} else {
					// An empty page shows the no-data image only when nothing is listed; otherwise
					// the rows stay and a toast is shown.
					if (listItem_rwt.size() == 0) {
						StringUtil.SetRequestBg(InverstFragment.this.iv_noda,
								true);
						iv_noda.setVisibility(View.VISIBLE);
					} else {
						MToast.makeShortToast(getString(R.string.no_data));
						handle.sendEmptyMessageDelayed(0, 200);
					}
				}
			}

		};
	}

	/**
	 * 任我转列表数据
	 */
	private class GetRwzListTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onCancelled() {
			// Also stops the indicators, so a cancelled request does not leave the pull animation
			// running.
			handle.sendEmptyMessage(1);
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... params) {
			GetRwzListInputData inputData = new GetRwzListInputData();
			// params[0] is "0" on refresh or the incremented tab page on load-more.
			inputData.setPageNo(Integer.parseInt(params[0]));
			inputData.setPageSize(pageSize);
			String method = "getRwzList";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			// The same rules as the second tab apply: a null result or an exception shows the
			// retry image, and a retCode other than "0" only toasts.
			String msg = "任我转列表获取失败，请稍后重试";
			if (result == null) {
				StringUtil.SetRequestBg(InverstFragment.this.iv_noda, false);
				iv_noda.setVisibility(View.VISIBLE);
				MToast.makeShortToast(msg);
				handle.sendEmptyMessageDelayed(2, 200);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = new ObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (moveDown) {
							// Only refresh results are cached, before mapping; a missing data
							// object fails here and is handled by the catch below.
							KeepDb(data.toString(), "rwz_list");
						}
						outputDataRWZ = mapper.readValue(data.toString(),
								GetRwzListOutputData.class);
					} else {
						MToast.makeShortToast(msg);
						handle.sendEmptyMessageDelayed(2, 200);
						return;
					}
				} catch (Exception e) {
					MToast.makeShortToast(msg);
					StringUtil.SetRequestBg(InverstFragment.this.iv_noda, false);
					iv_noda.setVisibility(View.VISIBLE);
					handle.sendEmptyMessageDelayed(2, 200);
					return;
				}
				// A result that arrives after the fragment has lost its activity is dropped
				// without touching the list.
				if (outputDataRWZ == null || getActivity() == null) {
					return;
				}
				if (outputDataRWZ.getRwzList() != null
						&& outputDataRWZ.getRwzList().size() > 0) {
					if (moveDown) {
						listItem_rwz.clear();
						// Resets this tab's page counter so the next load-more asks for page 1
						// again.
						tabPageNo[2] = pageNo = 0;
					}
					int len = outputDataRWZ.getRwzList().size();
					for (int i = 0; i < len; i++) {
						listItem_rwz.add(outputDataRWZ.getRwzList().get(i));
					}
					adapter_rwz.notifyDataSetChanged();
					// Load-more is switched on once the list view's count exceeds pageSize.
					if (xlistview_rwz.getCount() > pageSize) {
						xlistview_rwz.setPullLoadEnable(true);
					}
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					String dateStr = dateFormat.format(new Date());
					xlistview_rwz.stopRefresh();
					xlistview_rwz.stopLoadMore();
					xlistview_rwz.setRefreshTime(dateStr);
				} else {
					// An empty page shows the no-data image only when nothing is listed; otherwise
					// the rows stay and a toast is shown.
					if (listItem_rwz.size() == 0) {
						StringUtil.SetRequestBg(InverstFragment.this.iv_noda,
								true);
						iv_noda.setVisibility(View.VISIBLE);
					} else {
						MToast.makeShortToast(getString(R.string.no_data));
						handle.sendEmptyMessageDelayed(1, 200);
					}

				}
			}
		}
	}

}
