/*
 * Shows a paged list of benefit entries (due date, borrow title, amount) for one project; the
 * project number and title arrive as intent extras. Each fetch runs a SyxqDataSys task that posts
 * pageNo, pageSize and projectNo to "financialBenefitDetailInfo" and parses the reply with
 * Jackson. Pull-to-refresh and load-more share the syxq list and its adapter. moveDown decides
 * whether a returned page replaces the list or is appended to it. The handler stops both list
 * animations after every reply.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.GetMyRwtDetail_Syxq;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.GetMyrwtDetail_syqxInput;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.RwtDetail_Syxq;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 投资详情
 * 
 * @descrip 投资人的收益详情
 */
public class EarningsDetailsActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	/**
	 * Filled by ViewUtils.inject in onCreate, so these are null before that call.
	 */
	@ViewInject(R.id.lv_listview)
	private XListView listview;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	private GetMyRwtDetail_Syxq output_myrwt_syxq;
	/**
	 * True for the first load or a refresh, so the next non-empty page replaces the list. False
	 * for load-more, so the page is appended.
	 */
	private boolean moveDown = true;
	/**
	 * Last page number that returned rows; pages count from 0.
	 */
	private int pageNo = 0;
	private int pageSize = 10;
	private MyRwtjrjdListAdapter adapter;
	private String projectNo;

	/**
	 * Shared by reference with the adapter. It is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private ArrayList<RwtDetail_Syxq> syxq = new ArrayList<RwtDetail_Syxq>();

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_earningsdetails;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_earningsdetails);
		// Injection must run before tv_title and listview are used below.
		ViewUtils.inject(this);
		super.setPageTitle("收益详情");
		projectNo = getIntent().getStringExtra("projectNo");

		String title = getIntent().getStringExtra("earningdetails_title");
		String FinallyTitle = "示例团名称:" + title;
		tv_title.setText(FinallyTitle);

		initData();
		SyxqDataSys syxqSys = new SyxqDataSys();
		// The first load requests page 0. moveDown starts true, so this page fills the empty list.
		syxqSys.execute("0");
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			listview.stopRefresh();
			listview.stopLoadMore();
		}
	};

	private void initData() {
		adapter = new MyRwtjrjdListAdapter(syxq);
		listview.setAdapter(adapter);
		// Load-more stays off until a reply leaves more than pageSize items in the list.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void showDialog() {
	}

	@Override
	public void dismissDialog() {
	}

	class HoldView_jrjd {
		private LinearLayout ll_bg;
		private TextView tv_mytwt_item_0, tv_mytwt_item_1, tv_mytwt_item_2;
	}

	class MyRwtjrjdListAdapter extends BaseAdapter {
		ArrayList<RwtDetail_Syxq> list;

		private MyRwtjrjdListAdapter(ArrayList<RwtDetail_Syxq> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HoldView_jrjd holdview = null;
			// Rows are recycled. A new row inflates the layout and caches its views in a
			// HoldView_jrjd tag; a reused row reads them back from that tag.
			if (convertView == null) {
				holdview = new HoldView_jrjd();
				convertView = LayoutInflater.from(EarningsDetailsActivity.this)
						.inflate(R.layout.view_myrwt_syxq, parent, false);

				holdview.tv_mytwt_item_0 = (TextView) convertView
						.findViewById(R.id.tv_mytwt_item_0);
				holdview.tv_mytwt_item_1 = (TextView) convertView
						.findViewById(R.id.tv_mytwt_item_1);
				holdview.tv_mytwt_item_2 = (TextView) convertView
						.findViewById(R.id.tv_mytwt_item_2);
				holdview.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
				convertView.setTag(holdview);
			} else {
				holdview = (HoldView_jrjd) convertView.getTag();
			}
			RwtDetail_Syxq Jrjd = list.get(position);
			
			// 奇偶行交替背景色
			if (position % 2 == 0) {
				holdview.ll_bg.setBackgroundColor(Color.WHITE);
			} else {
				holdview.ll_bg.setBackgroundColor(Color.parseColor("#E0F3F7"));
			}
			
			if (Jrjd != null) {
				holdview.tv_mytwt_item_0.setText(Jrjd.getPlanDate());// 到期时间
				holdview.tv_mytwt_item_1.setText(Jrjd.getBorrowTitle());// 借款标题
				// The amount gets a currency-sign prefix and is formatted by
				// StringUtil.ChangeDoubleToString.
				holdview.tv_mytwt_item_2.setText("￥"
						+ StringUtil.ChangeDoubleToString(Jrjd.getCurrency()));	
			}
			return convertView;
		}
	}

	private class SyxqDataSys extends AsyncTask<String, Integer, String> {

		/**
		 * Set in doInBackground and read in onPostExecute, so the task knows which page this reply
		 * answers.
		 */
		private int requestPage;

		@Override
		protected String doInBackground(String... params) {
			GetMyrwtDetail_syqxInput inputData = new GetMyrwtDetail_syqxInput();
			inputData.setPageSize(pageSize);
			requestPage = Integer.parseInt(params[0]);
			inputData.setPageNo(requestPage);
			inputData.setGroupId(projectNo);
			String method = "financialBenefitDetailInfo";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPreExecute() {
			showDialog();

		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// Cleared first, so a null result or any parse failure leaves it null and falls into
			// the empty branch.
			output_myrwt_syxq = null;
			try {
				ObjectMapper mapper = StringUtil.GetObjectMapper();
				if (result != null) {
					output_myrwt_syxq = mapper.readValue(result,
							GetMyRwtDetail_Syxq.class);
				}
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// An empty data list counts as no more data: the list and pageNo stay as they were.
			if (output_myrwt_syxq != null && output_myrwt_syxq.getData().size() > 0) {

				// 下拉刷新时先清空旧数据
				if (moveDown && syxq != null) {
					syxq.clear();
				}
				// Example: with pageNo at 2, load-more requests 3. A reply with rows sets pageNo
				// to 3; an empty reply leaves it at 2.
				pageNo = requestPage;

				int len = output_myrwt_syxq.getData().size();
				for (int i = 0; i < len; i++) {
					syxq.add(output_myrwt_syxq.getData().get(i));
				}
				adapter.notifyDataSetChanged();
				handler.sendEmptyMessage(1000);
				// Once the list view counts more than pageSize (10) items, pull-to-load is
				// enabled. Nothing in this class switches it off again.
				if (listview.getCount() > pageSize) {
					listview.setPullLoadEnable(true);
				}
			} else {
				handler.sendEmptyMessage(1000);
				// Shown alike for an empty page, a null reply and a parse failure.
				MToast.makeShortToast("暂无更多数据");
			}
		}
	}

	/**
	 * Rows have no click action.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onRefresh(XListView view) {
		// Refresh restarts paging at page 0 and marks the reply to replace the whole list.
		pageNo = 0;
		moveDown = true;
		SyxqDataSys syxqSys = new SyxqDataSys();
		syxqSys.execute("" + pageNo);
	}

	@Override
	public void onLoadMore(XListView view) {
		moveDown = false;
		// The next page is requested; pageNo is raised only when that page returns rows.
		SyxqDataSys syxqSys = new SyxqDataSys();
		syxqSys.execute("" + (pageNo + 1));
	}

}
