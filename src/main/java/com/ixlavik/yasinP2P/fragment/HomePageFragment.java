/*
 * Home screen fragment that shows a recommended loan project, a notice title, a completion-rate
 * gauge and an auto-advancing banner carousel. When the view is first created it fills these
 * widgets from JSON cached in the Dbop store. Each onResume then starts two AsyncTasks, whose
 * results are cached under the same keys and redraw the same widgets. Banner images go into
 * list_view and are shown by an adapter that reports Integer.MAX_VALUE pages, so each position
 * wraps modulo the list size. A Timer posts message 1 to the handler every 4 s to advance the
 * page, and page-state callbacks stop the timer while the user drags and restart it when the pager
 * is idle.
 */
package com.ixlavik.yasinP2P.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.db.Dbop;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.CordovaWebViewActivity;
import com.ixlavik.yasinP2P.activity.RegisterActivity;
import com.ixlavik.yasinP2P.activity.RwxDetailActivity;
import com.ixlavik.yasinP2P.entity.getHomePage.GetHomePageInputData;
import com.ixlavik.yasinP2P.entity.getHomePage.GetHomePageOutData;
import com.ixlavik.yasinP2P.entity.getPicData;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class HomePageFragment extends Fragment implements View.OnClickListener {

	/**
	 * Last parsed home-page payload, from the cache or the network; it stays null until a parse
	 * succeeds, and the click handlers check for that.
	 */
	private GetHomePageOutData outdata;

	private TextView tv_complateRate, tv_homepager_tj_nhsy,
			tv_homepager_tj_qx, tv_homepager_tj_title, tv_homepager_wzwh;

	private View view;

	private LinearLayout ll_addpoint;
	// 动态点数组
	private ImageView[] img_dian;
	/**
	 * initNowPointChoose is the dot index last computed by getMyColorOrder and is also the page
	 * initViewPager opens on; currentItem is the page the timer advances from; nowChooseItem is
	 * the last selected page, reduced to a banner index on click.
	 */
	private int initNowPointChoose = 0, currentItem = 0, nowChooseItem;
	/**
	 * Both values are in milliseconds: the first auto-advance comes 4 s after startTimer, then one
	 * comes every 4 s.
	 */
	private long MSG_DELAY = 4000, START_DELAY = 4000;

	private Timer timer;

	private TimerTask task;

	/**
	 * Pages handed to the adapter; with fewer than three banners it holds repeated copies of the
	 * same images.
	 */
	ArrayList<ImageView> list_view = new ArrayList<ImageView>();

	private Dbop dbo;

	private ImageView iv_complateRate;

	private String oldContent, oldContent_header;

	/**
	 * Set to false while the user drags the pager, so startTimer does nothing until the pager goes
	 * idle again.
	 */
	private boolean isExecute = true;

	/**
	 * Banner entries parsed from the header response; cleared and refilled only when retCode is
	 * "0".
	 */
	ArrayList<getPicData> list_pic = new ArrayList<getPicData>();

	private DisplayImageOptions options;

	private ViewPager viewpager;

	MyMianWhitch whitchCallback;

	/**
	 * Runs on the main thread: what=1 comes from the timer thread and moves one page forward;
	 * what=2 carries the page the user selected in arg1, so the next tick continues from there. If
	 * the fragment is detached, the timer is stopped instead.
	 */
	Handler handlerr = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (getActivity() == null) {
				endTimer();
				return;
			}
			switch (msg.what) {
			case 1:
				currentItem++;

				viewpager.setCurrentItem(currentItem);

				break;

			case 2:
				currentItem = msg.arg1;
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Recommended-project panel: passes the project name, the project number and the state mapped
	 * through StringUtil to the detail activity, with detailFlag "0".
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (outdata == null) {
				return;
			}
			String status = StringUtil
					.getconditionJudgeStateCleck(outdata.getBorrow().getState());
			Intent mIntent_rwx = new Intent(getActivity(),
					RwxDetailActivity.class);
			mIntent_rwx.putExtra("projectName", outdata.getBorrow()
					.getProjectName());
			mIntent_rwx.putExtra("detailFlag", "0");
			mIntent_rwx.putExtra("status", status);
			mIntent_rwx.putExtra("projectNo", outdata.getBorrow().getProjectNo());
			startActivity(mIntent_rwx);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept in a field, so it is inflated and initialised only once; when it is
		// returned again it must first be detached from its old parent, since a view can have only
		// one parent.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_homepager, container,
					false);
			initView();
		}

		if (view.getParent() != null) {
			ViewGroup vp = (ViewGroup) view.getParent();
			vp.removeView(view);
		}
		return view;
	}

	private void initView() {

		initoptions();

		// The host activity must implement MyMianWhitch, or this cast throws ClassCastException.
		whitchCallback = (MyMianWhitch) getActivity();

		dbo = new Dbop(getActivity());

		viewpager = (ViewPager) view.findViewById(R.id.viewpager);
		ll_addpoint = (LinearLayout) view.findViewById(R.id.ll_addpoint);

		view.findViewById(R.id.ll_homepager_rwz).setOnClickListener(this);
		view.findViewById(R.id.ll_homepager_rwx).setOnClickListener(this);
		view.findViewById(R.id.ll_homepager_rwt).setOnClickListener(this);

		RelativeLayout rela_homepager_tj = (RelativeLayout) view
				.findViewById(R.id.rela_homepager_tj);
		rela_homepager_tj.setOnClickListener(listener);

		iv_complateRate = (ImageView) view.findViewById(R.id.iv_complateRate);
		tv_homepager_tj_nhsy = (TextView) view
				.findViewById(R.id.tv_homepager_tj_nhsy);
		tv_homepager_tj_qx = (TextView) view.findViewById(R.id.tv_homepager_tj_qx);
		tv_homepager_tj_title = (TextView) view
				.findViewById(R.id.tv_homepager_tj_title);

		tv_complateRate = (TextView) view.findViewById(R.id.tv_complateRate);

		tv_homepager_wzwh = (TextView) view.findViewById(R.id.tv_homepager_wzwh);
		tv_homepager_wzwh.setOnClickListener(this);

		// Cached payloads are drawn right away, before onResume's requests finish; null or empty
		// cache entries are skipped.
		if (getActivity() != null) {
			dbo.open(getActivity());
			oldContent = dbo.GetCatch("HomePageFragment");
			oldContent_header = dbo.GetCatch("HomePageFragment_imgHeader");
			dbo.close();

			if (oldContent != null && !oldContent.equals("")) {
				KeepData(oldContent);
			}

			if (oldContent_header != null && !oldContent_header.equals("")) {
				JXData_heder(oldContent_header);
			}

		}

	}

	/**
	 * endTimer runs first, so at most one timer is scheduled; the task only posts a message,
	 * because views must be changed on the main thread.
	 */
	private void startTimer() {
		if (isExecute) {
			endTimer();
			timer = new Timer();
			task = new TimerTask() {
				public void run() {
					Message msg = new Message();
					msg.what = 1;
					handlerr.sendMessage(msg);
				}
			};
			timer.schedule(task, START_DELAY, MSG_DELAY);
		}
	}

	// 关掉方法
	private void endTimer() {
		// Both fields are nulled here; onPageScrollStateChanged checks for that null pair to
		// decide whether to restart the timer.
		if (timer != null) {
			timer.purge();
			timer.cancel();// 将原任务从队列中移除
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	private void initViewPager() {
		// A new adapter is built each time InitPic rebuilds the banners.
		ImageAdapter adapter = new ImageAdapter(list_view);
		viewpager.setAdapter(adapter);
		viewpager.animate();
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				nowChooseItem = arg0;
				// Syncs currentItem to the page reached by swiping; the dot highlight uses the
				// page reduced modulo the banner count.
				handlerr.sendMessage(Message
						.obtain(handlerr, 2, arg0, 0));
				CoosePoint(getMyColorOrder(arg0));
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// State 0 is ViewPager's idle state and 1 is dragging; state 2 (settling) changes
				// nothing.
				if (arg0 == 0) {
					isExecute = true;
					if (timer == null && task == null) {
						startTimer();
					}
				} else if (arg0 == 1) {
					endTimer();
					isExecute = false;
				}
			}
		});
		viewpager.setCurrentItem(initNowPointChoose);
		startTimer();
	}

	/**
	 * If parsing throws, outdata keeps its previous value (null on first use) and FillData is
	 * skipped.
	 */
	private void KeepData(String content) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			outdata = mapper.readValue(content, GetHomePageOutData.class);
		} catch (JsonParseException e1) {
			e1.printStackTrace();
		} catch (JsonMappingException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (outdata != null) {
			FillData();
		}
	}

	/**
	 * Expects retCode, retMsg and a data array of objects with turePageCode and url. On "0" it
	 * caches the raw string under the banner key and rebuilds list_pic; on "1" it shows retMsg.
	 * InitPic runs whenever list_pic is non-empty, which includes a failed response when earlier
	 * banners are still in the list.
	 */
	private void JXData_heder(String result) {
		if (result != null) {
			JSONObject json;

			try {
				json = new JSONObject(result);

				String flag = json.optString("retCode");
				if ("0".equals(flag)) {

					list_pic.clear();
					KeepDb_Header(result, "HomePageFragment_imgHeader");
					JSONArray jy = json.getJSONArray("data");
					for (int i = 0; i < jy.length(); i++) {
						getPicData data = new getPicData();
						JSONObject MyjsonOB = jy.getJSONObject(i);
						String turePageCode = MyjsonOB.getString("turePageCode");
						data.setTurePageCode(turePageCode);

						String url = MyjsonOB.getString("url");
						data.setUrl(url);
						list_pic.add(data);
					}
				} else if ("1".equals(flag)) {

					MToast.makeShortToast(json.getString("retMsg"));
				}
			} catch (JSONException e) {
				MToast.makeShortToast("请重试");

			}
			if (list_pic != null && list_pic.size() > 0) {

				if (getActivity() != null) {
					InitPic();
				}

			}
		}
	}

	/**
	 * Writes the notice title and the project fields as the server sent them, then picks the gauge
	 * image.
	 */
	private void FillData() {
		if (getActivity() != null) {
			tv_homepager_wzwh.setText(outdata.getNotice().getTitle());
			tv_homepager_tj_nhsy.setText(outdata.getBorrow().getMaxReceiveRate());
			tv_homepager_tj_qx.setText(outdata.getBorrow().getProjectTime());
			tv_homepager_tj_title.setText(outdata.getBorrow().getProjectName());

			tv_complateRate.setText(outdata.getBorrow().getComplateRate());
			Show();
		}
	}

	/**
	 * Strips "%", truncates to int and picks one of seven images in 16-point bands: "37.5%" gives
	 * 37, which falls in 33–48 and selects invest_percent_4. Values of 0 or less, or above 100,
	 * give invest_percent_1. Parse errors are only logged.
	 */
	private void Show() {
		try {

			float float_complateRate = Float.parseFloat(outdata.getBorrow()
					.getComplateRate().replace("%", ""));

			int inter_complateRate = (int) float_complateRate;
			if (inter_complateRate <= 0) {
				iv_complateRate.setImageResource(R.drawable.invest_percent_1);
			} else if (inter_complateRate > 0 && inter_complateRate <= 16) {
				iv_complateRate.setImageResource(R.drawable.invest_percent_2);

			} else if (inter_complateRate > 16 && inter_complateRate <= 32) {
				iv_complateRate.setImageResource(R.drawable.invest_percent_3);
			} else if (inter_complateRate > 32 && inter_complateRate <= 48) {
				iv_complateRate.setImageResource(R.drawable.invest_percent_4);
			} else if (inter_complateRate > 48 && inter_complateRate <= 64) {
				iv_complateRate.setImageResource(R.drawable.invest_percent_5);
			} else if (inter_complateRate > 64 && inter_complateRate <= 80) {
				iv_complateRate.setImageResource(R.drawable.invest_percent_6);
			} else if (inter_complateRate > 80 && inter_complateRate <= 100) {
				iv_complateRate.setImageResource(R.drawable.invest_percent_7);
			} else {
				iv_complateRate.setImageResource(R.drawable.invest_percent_1);
			}

		} catch (Exception e) {
			LogUtil.e("Exception", e.getMessage());
		}
	}

	/**
	 * Implemented by the host activity; this fragment calls it with (1, 100) after setting
	 * Constant.ChooseLoanType, or with (0, 0..2).
	 */
	public interface MyMianWhitch {
		public void setWhitch(int whitch_main, int whitch_child);
	}

	/**
	 * StringUtil.HomePage turns a banner's turePageCode into a two-character code. Codes "00" to
	 * "06" set ChooseLoanType with a non-sequential mapping ("03" gives 5, "04" gives 3, "05"
	 * gives 4) before calling setWhitch(1, 100). Codes "1x" call setWhitch(0, x). "20" opens
	 * registration with CLEAR_TOP, and any other code is ignored.
	 */
	private void initWitch(String str) {
		String nowWitch = StringUtil.HomePage(str);
		switch (nowWitch) {
		case "00":
			Constant.ChooseLoanType = 0;
			whitchCallback.setWhitch(1, 100);

			break;
		case "01":
			Constant.ChooseLoanType = 1;
			whitchCallback.setWhitch(1, 100);

			break;
		case "02":
			Constant.ChooseLoanType = 2;
			whitchCallback.setWhitch(1, 100);
			break;
		case "03":
			Constant.ChooseLoanType = 5;
			whitchCallback.setWhitch(1, 100);
			break;
		case "04":
			Constant.ChooseLoanType = 3;
			whitchCallback.setWhitch(1, 100);
			break;
		case "05":
			Constant.ChooseLoanType = 4;
			whitchCallback.setWhitch(1, 100);
			break;
		case "06":
			Constant.ChooseLoanType = 6;
			whitchCallback.setWhitch(1, 100);
			break;
		case "10":
			whitchCallback.setWhitch(0, 0);
			break;
		case "11":
			whitchCallback.setWhitch(0, 1);
			break;
		case "12":
			whitchCallback.setWhitch(0, 2);
			break;
		case "20":// 注册
			Intent intent_Regsit = new Intent(getActivity(),
					RegisterActivity.class);
			intent_Regsit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent_Regsit);
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// The three section tiles use the same setWhitch pairs as banner codes "12", "11" and
		// "10".
		switch (v.getId()) {

		case R.id.ll_homepager_rwz:
			whitchCallback.setWhitch(0, 2);
			break;
		case R.id.ll_homepager_rwx:
			whitchCallback.setWhitch(0, 1);
			break;
		case R.id.ll_homepager_rwt:
			whitchCallback.setWhitch(0, 0);
			break;
		case R.id.tv_homepager_wzwh:
			// The notice has no id or title until a payload is loaded, so the tap is ignored
			// before that.
			if (outdata == null) {
				break;
			}
			Intent mIntent = new Intent(getActivity(),
					CordovaWebViewActivity.class);
			mIntent.putExtra("newsID", outdata.getNotice().getId());
			mIntent.putExtra("newsType", 2);
			mIntent.putExtra("title", outdata.getNotice().getTitle());
			mIntent.putExtra("isPush", true);
			startActivity(mIntent);

			break;
		}
	}

	/**
	 * The key is the one initView reads back, so what is written here is shown the next time the
	 * view is created.
	 */
	private void KeepDb(String content, String flag) {

		/** 缓存主界面的数据 **/
		dbo.open(getActivity());
		// Replaces whatever is stored under flag with the new content.
		dbo.MyUpdateData(dbo.GetCatch(flag), content, flag);
		dbo.close();
	}

	/**
	 * Same steps as KeepDb; it is called with the banner key by JXData_heder.
	 */
	private void KeepDb_Header(String content, String flag) {

		/** 缓存主界面的数据 **/
		dbo.open(getActivity());
		// Replaces whatever is stored under flag with the new content.
		dbo.MyUpdateData(dbo.GetCatch(flag), content, flag);
		dbo.close();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Both requests run on every resume, so returning to the fragment refreshes the project,
		// the notice and the banners.
		new RequestHomePageTask().execute();
		new RequestHomeHeadTask().execute();

	}

	/**
	 * Maps a pager position to a dot index, e.g. 3 banners and page 7 give dot 1; with no banners
	 * it gives 0.
	 */
	private int getMyColorOrder(int position) {
		if (list_pic.size() == 0) {
			initNowPointChoose = 0;
		} else {
			initNowPointChoose = position % list_pic.size();
		}
		return initNowPointChoose;
	}

	/**
	 * Loops over list_pic.size(), which equals img_dian's length because InitPic sizes the array
	 * from the same list. Every dot gets page_indicator_focused, then the selected one gets
	 * page_indicator.
	 */
	private void CoosePoint(int selectoint) {
		for (int i = 0; i < list_pic.size(); i++) {
			img_dian[i]
					.setImageResource(R.drawable.page_indicator_focused);
		}
		img_dian[selectoint]
				.setImageResource(R.drawable.page_indicator);
	}

	/**
	 * Rebuilds one dot per banner and one page per banner. With fewer than three banners, whole
	 * copies are appended: 1 banner gives 3 pages and 2 banners give 4 pages. The dots always
	 * match the real banner count.
	 */
	private void InitPic() {

		ll_addpoint.removeAllViews();
		list_view.clear();
		img_dian = new ImageView[list_pic.size()];
		for (int i = 0; i < list_pic.size(); i++) {

			img_dian[i] = (ImageView) LayoutInflater.from(getActivity())
					.inflate(R.layout.imageview, ll_addpoint, false);

			ll_addpoint.addView(img_dian[i]);

			ImageView iv_show = (ImageView) LayoutInflater.from(getActivity())
					.inflate(R.layout.myimageview, null);

			ImageLoader.getInstance().displayImage(
					list_pic.get(i).getUrl(), iv_show,
					options);

			list_view.add(iv_show);
		}

		if (list_pic.size() < 3 && list_view.size() == list_pic.size()) {
			if (list_pic.size() == 1) {
				initAddAgain();
				initAddAgain();

			} else {
				initAddAgain();
			}
			if (getActivity() != null) {
				initViewPager();
			}

		} else if (list_view.size() == list_pic.size()) {
			if (getActivity() != null) {
				initViewPager();
			}
		}
	}

	/**
	 * Appends one new ImageView per banner, loading the same URLs, so list_view grows by
	 * list_pic.size().
	 */
	private void initAddAgain() {
		for (int i = 0; i < list_pic.size(); i++) {
			ImageView iv_show_2 = (ImageView) LayoutInflater.from(
					getActivity()).inflate(R.layout.myimageview, null);

			ImageLoader.getInstance().displayImage(
					list_pic.get(i).getUrl(),
					iv_show_2, options);
			list_view.add(iv_show_2);
		}
	}

	/**
	 * An endless pager: a page can be reused at any position, so destroyItem leaves views in place
	 * and instantiateItem detaches a view from its current parent before adding it.
	 */
	private class ImageAdapter extends PagerAdapter {

		private ArrayList<ImageView> viewlist;

		public ImageAdapter(ArrayList<ImageView> viewlist) {
			super();
			this.viewlist = viewlist;
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// For example, with 4 pages position 9 maps to page 1; the negative branch keeps the
			// index in range.
			position = position % list_view.size();
			if (position < 0) {
				position = list_view.size() + position;
			}
			ImageView view = viewlist.get(position);
			ViewParent vp = view.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(view);
			}
			container.addView(view);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses the last selected page rather than this view's position; the modulo
					// maps padded copies back to their banner, so 2 banners with page 3 selected
					// give banner 1.
					if (list_pic.size() == 0) {
						nowChooseItem = 0;
					} else {
						nowChooseItem = nowChooseItem % list_pic.size();
					}
					String turePageCode = list_pic.get(nowChooseItem)
							.getTurePageCode();
					Log.i("turePageCode:", turePageCode);
					initWitch(turePageCode);
				}
			});
			return view;
		}
	}

	/**
	 * Posts an empty input object to "homePage/index" off the main thread.
	 */
	private class RequestHomePageTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			GetHomePageInputData inputData = new GetHomePageInputData();

			String method = "homePage/index";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				JSONObject json;

				try {
					json = new JSONObject(result);
					// On "0" the data object is cached under the key initView reads and parsed
					// into outdata. FillData runs whenever outdata is non-null, so a failed
					// request redraws the earlier data.
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = new ObjectMapper();
						JSONObject data = json.optJSONObject("data");
						 KeepDb(data.toString(), "HomePageFragment");
						outdata = mapper.readValue(data.toString(),
								GetHomePageOutData.class);
					} else if ("1".equals(flag)) {
							MToast.makeShortToast(json
									.getString("retMsg"));
					}
				} catch (JSONException e) {
					MToast.makeShortToast("请重试");
				} catch (JsonParseException e) {
					e.printStackTrace();
				} catch (JsonMappingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (outdata != null && getActivity() != null) {
					FillData();
				}
			}
		}
	}

	/**
	 * Fetches the banner list from "header/getPicData"; JXData_heder caches it and rebuilds the
	 * carousel, and the result is dropped if the fragment is detached.
	 */
	private class RequestHomeHeadTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			GetHomePageInputData inputData = new GetHomePageInputData();

			String method = "header/getPicData";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			if (getActivity() != null) {
				JXData_heder(result);
			}
		}
	}

	private void initoptions() {
		// loan_qhb is shown while an image loads, for an empty URL and when loading fails.
		options = new DisplayImageOptions.Builder()

		.showStubImage(R.drawable.loan_qhb)

		.showImageForEmptyUri(R.drawable.loan_qhb)

		.showImageOnFail(R.drawable.loan_qhb)

		.cacheInMemory()// 设置下载的图片是否缓存在内存中
				.cacheOnDisc()// 设置下载的图片是否缓存在SD卡中
				.build();
	}

}
