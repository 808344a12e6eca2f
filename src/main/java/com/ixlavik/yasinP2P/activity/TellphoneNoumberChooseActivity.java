/*
 * Lets the user pick one phone number from a paged list fetched from the server and hands it back
 * to the calling screen. onCreate wires an XListView to an adapter that shares list_number and
 * starts the first background fetch. onRefresh and onLoadMore set pagNo and moveDown before
 * starting a new fetch, and onPostExecute uses moveDown to decide whether the reply replaces or
 * extends the list. Row taps update NowChooseTellphone and the adapter's highlighted row, and the
 * confirm button returns the choice with result code 101.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.GetMyrwtDetail_syqxInput;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TellphoneNoumberChooseActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	/**
	 * True means the next reply replaces the list and preselects its first number; false means the
	 * reply is appended.
	 */
	private boolean moveDown = true;
	/**
	 * Zero-based page index sent with each request; refresh resets it to 0 and load-more
	 * increments it.
	 */
	private int pagNo = 0;
	/**
	 * Used both as the requested page size and as the row count above which load-more is enabled.
	 */
	private int pagSize = 10;
	@ViewInject(R.id.lv_number)
	private XListView lv_choosenumber;
	private ChooseNumberAdapter adapter;
	/**
	 * The adapter holds this same ArrayList, so changes made here appear once notifyDataSetChanged
	 * is called.
	 */
	ArrayList<String> list_number;
	@ViewInject(R.id.tv_choose_number)
	private TextView tv_choose_number;
	/**
	 * Number returned on confirm: the first entry of a fresh first page or the last tapped row;
	 * null if nothing has been loaded.
	 */
	private String NowChooseTellphone;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tellpnone_choonse;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("手机号码选择");
		setContentView(R.layout.activity_tellpnone_choonse);
		ViewUtils.inject(this);
		list_number = new ArrayList<String>();
		adapter = new ChooseNumberAdapter(list_number);
		lv_choosenumber.setAdapter(adapter);
		// Load-more stays off until a reply makes the list longer than one page.
		lv_choosenumber.setPullLoadEnable(false);
		lv_choosenumber.setXListViewListener(this);
		lv_choosenumber.setOnItemClickListener(this);
		// The first fetch runs with pagNo 0 and moveDown true, so its reply fills the list and
		// preselects the first entry.
		new GetWkxTellPhoneBumberSys().execute();

	}

	@OnClick({ R.id.tv_shure })
	private void onclick(View v) {
		switch (v.getId()) {
		case R.id.tv_shure:
			Intent intent = new Intent();
			intent.putExtra("tellphone", NowChooseTellphone);
			setResult(101, intent);
			this.finish();
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void dismissDialog() {

	}

	@Override
	protected String getTAG() {

		return null;
	}

	@Override
	public void showDialog() {

	}

	/**
	 * Runs the paged POST off the UI thread, then merges the JSON reply into list_number on the UI
	 * thread.
	 */
	private class GetWkxTellPhoneBumberSys extends
			AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			GetMyrwtDetail_syqxInput inputData = new GetMyrwtDetail_syqxInput();
			inputData.setPageSize(pagSize);
			inputData.setPageNo(pagNo);

			String method = "wkx/loadUnicomSubscribePhoneNos";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// An empty reply string skips all of the handling below, including the message that
			// stops the indicators.
			if (!"".equals(result)) {
				try {
					// Expects {"data":{"list":[...]}}; a missing key throws JSONException, which
					// ends in the no-data toast below.
					JSONObject object = new JSONObject(result);
					JSONArray array_data = object.getJSONObject("data")
							.getJSONArray("list");
					// Clearing only for a first page lets a refresh replace the list instead of
					// duplicating entries.
					if (moveDown) {
						list_number.clear();
						pagNo = 0;
					}
					if (array_data != null && array_data.length() > 0) {
						for (int i = 0; i < array_data.length(); i++) {
							String str = (String) array_data.get(i);
							list_number.add(str);
						}
					//判断是否第一页
						if(moveDown){
							// Preselects the first number so the label, the returned value and the
							// adapter's initial highlight at row 0 agree.
							NowChooseTellphone=list_number.get(0);
							tv_choose_number.setText(list_number.get(0));
						}
					}else{
						MToast.makeShortToast("暂无数据");
						handle.sendEmptyMessage(1000);
					}
					adapter.notifyDataSetChanged();
					// Every parsed reply stops the refresh and load-more indicators.
					handle.sendEmptyMessage(1000);

					// Compares the list view's own count against pagSize; once it is exceeded,
					// load-more is turned on and nothing here turns it off.
					if (lv_choosenumber.getCount() > pagSize) {
						lv_choosenumber.setPullLoadEnable(true);
					}
				} catch (JSONException e) {
					MToast.makeShortToast("暂无数据");
					handle.sendEmptyMessage(1000);
					e.printStackTrace();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
		}
	}

	/**
	 * Holds one row's views in the row's tag so recycled rows skip findViewById.
	 */
	class HoldView {
		private ImageView iv_number_choose;
		private TextView tv_number_choose;
	}

	class ChooseNumberAdapter extends BaseAdapter {
		/**
		 * Index of the highlighted row; starts at 0 and is changed only through selectPosition.
		 */
		private int SelectWhitch = 0;

		public void selectPosition(int Whitch) {
			SelectWhitch = Whitch;
		}

		ArrayList<String> list;

		private ChooseNumberAdapter(ArrayList<String> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return this.list.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			HoldView holdview;
			// A row is inflated only when none is recycled; otherwise its cached holder is read
			// from the tag.
			if (convertView == null) {
				holdview = new HoldView();
				convertView = LayoutInflater.from(
						TellphoneNoumberChooseActivity.this).inflate(
						R.layout.view_number_choose, parent, false);
				holdview.tv_number_choose = (TextView) convertView
						.findViewById(R.id.tv_number_choose);
				holdview.iv_number_choose = (ImageView) convertView
						.findViewById(R.id.iv_number_choose);
				convertView.setTag(holdview);
			} else {
				holdview = (HoldView) convertView.getTag();
			}
			if (list != null) {
				holdview.tv_number_choose.setText(ChangeNumber(list
						.get(position)));
				// Both branches set the colour and the icon, so a recycled row never keeps a stale
				// highlight; only the row equal to SelectWhitch shows the checked icon.
				if (SelectWhitch == position) {
					holdview.tv_number_choose.setTextColor(Color
							.parseColor("#63C3D1"));
					holdview.iv_number_choose
							.setImageResource(R.drawable.ico_new_checkbox_on);
				} else {
					holdview.tv_number_choose.setTextColor(Color
							.parseColor("#999999"));
					holdview.iv_number_choose
							.setImageResource(R.drawable.ico_new_checkbox_off);
				}
			}
			return convertView;
		}
	}

	@Override
	public void onRefresh(XListView view) {
		// Restarts paging so the reply replaces the list.
		pagNo = 0;
		moveDown = true;
		new GetWkxTellPhoneBumberSys().execute();
	}

	@Override
	public void onLoadMore(XListView view) {
		// Advances the page so the reply is appended.
		pagNo++;
		moveDown = false;
		new GetWkxTellPhoneBumberSys().execute();
	}

	@SuppressLint("HandlerLeak")
	Handler handle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			lv_choosenumber.stopRefresh();
			lv_choosenumber.stopLoadMore();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list view's position is one greater than the list_number index, so tapping position
		// 3 selects list_number.get(2) for the label, the stored number and the highlight.
		tv_choose_number.setText(list_number.get(position - 1));
		NowChooseTellphone = list_number.get(position - 1);
		adapter.selectPosition(position - 1);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Spaces out a number as the first 3 characters, the next 4, then the rest, but only when the
	 * text is pure ASCII and has no surrounding whitespace; e.g. "12345678901" becomes "123
	 * 4567   8901". Null, empty or other input is returned unchanged.
	 */
	private String ChangeNumber(String str) {
		if (str != null && str.length() > 0) {
			try {
				byte[] bytes = str.getBytes("UTF-8");
				// The UTF-8 byte count equals the character count only when every character is
				// ASCII.
				if (bytes.length == str.length()
						&& str.length() == str.trim().length()) {
					String ShowStart = str.substring(0, 3);
					String Showmiddle = str.substring(3, 7);
					int ss = str.length();
					String Showend = str.substring(7, ss);
					str = ShowStart + "    " + Showmiddle + "   " + Showend;

				}
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}

		}
		return str;
	}

}
