/*
 * Shows the images of one application document item as swipeable, zoomable pages. onCreate reads
 * the request parameters from the intent and starts GetDocStatusTask, which posts a getDocStatus
 * query off the main thread. When the response arrives, onPostExecute parses it into outputData.
 * It then builds one PhotoView for each auth entry of the item at position and appends it to
 * list_view. Finally it tells ViewpagerAdapter to refresh and jumps to showposition. The adapter
 * serves only views that are already built, so the pager stays empty until the task finishes.
 */
package com.ixlavik.yasinP2P.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getDocStatus.AuthData;
import com.ixlavik.yasinP2P.entity.getDocStatus.GetDocStatusInputData;
import com.ixlavik.yasinP2P.entity.getDocStatus.GetDocStatusOutputData;
import com.ixlavik.yasinP2P.entity.getDocStatus.ItemData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看申请资料大图
 */
public class ShowBigPic extends BaseActivity{
	private ViewPager viewpager;
    /**
     * Index into the response's item list; only that item's images become pages. Defaults to 0.
     */
    private int position;
    private GetDocStatusOutputData outputData;
    private String dtype;
    private String borrowId;
    private String[] NeedShowPic;
    private String borrowTypeFlag;
    private ViewpagerAdapter adapter;
    /**
     * Page selected after the pages are built; 0 when the intent carries no value.
     */
    private int showposition=0;
    /**
     * Page views in display order, filled by onPostExecute and read directly by ViewpagerAdapter.
     */
    ArrayList<View> list_view=new ArrayList<View>();
	@Override
	protected int getLayoutId() {
		return R.layout.showbigpic;
	}

	@Override
	public void showDialog() {
		
	}

	@Override
	public void dismissDialog() {
		
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position=getIntent().getIntExtra("position", 0);
		showposition=getIntent().getIntExtra("showposition", 0);
		dtype=getIntent().getStringExtra("dtype");
		borrowId=getIntent().getStringExtra("borrowId");
		borrowTypeFlag=getIntent().getStringExtra("borrowTypeFlag");
		initView();
		super.setPageTitle("查看大图");
		ActivityHelper.add(this);
	}
	
	private void initView() {
		/**获取申请资料查询信息*/
		new GetDocStatusTask().execute();
		viewpager=(ViewPager)findViewById(R.id.viewpager);
		adapter=new ViewpagerAdapter();
		viewpager.setAdapter(adapter);
	}
	
	/**
	 * 获取申请资料查询信息
	 */
	private class GetDocStatusTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "获取申请资料查询信息失败,请稍后再试";
		
		@Override
		protected String doInBackground(String... arg0) {		
			GetDocStatusInputData inputData = new GetDocStatusInputData();
			String method = "getDocStatus";
			inputData.setBorrowTypeFlag(borrowTypeFlag);
			inputData.setDtype(dtype);
			inputData.setBorrowId(borrowId);
			// Returns the raw response text; onPostExecute treats a null result as a failure.
			String json = HttpUtil.getHttpConnectUtil().getPostWayResult(method,inputData);
			return json;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			if (null == result) {
				MToast.makeShortToast(failMsg);
				return;
			}
			try {
				JSONObject json = new JSONObject(result);
				String flag = json.optString("retCode");
				// Only retCode "0" counts as success; a success without a data object leaves
				// outputData null and shows no toast.
				if ("0".equals(flag)) {
					ObjectMapper mapper = StringUtil.GetObjectMapper();
					JSONObject data = json.optJSONObject("data");
					if (null != data) {
						outputData = mapper.readValue(data.toString(), GetDocStatusOutputData.class);
					}
				}else {
					MToast.makeShortToast(failMsg);
				}
			} catch (Exception e) {
				// Parse errors are logged and a toast is shown; the pager stays empty
				// unless outputData was set.
				LogUtil.e(TAG, e.getMessage());
				MToast.makeShortToast(failMsg);
			}
			if(outputData!=null){
				// One page per auth entry of the selected item, in response order; for example, 3
				// entries give 3 pages, indexed 0 to 2.
				NeedShowPic = new String[outputData.getItemData().get(position).getAuthData().size()];
				for (int i = 0; i < outputData.getItemData().get(position).getAuthData().size(); i++) {
					NeedShowPic[i]= outputData.getItemData().get(position).getAuthData().get(i).getPath();
					ImageView iv_show = (PhotoView) LayoutInflater.from(
							getActivity()).inflate(R.layout.imageforviewpager_photeview, null).findViewById(R.id.iv_show);
					ImageLoader.getInstance().displayImage(outputData.getItemData().get(position).getAuthData().get(i).getPath(),iv_show);
					// 从父控件中移除子控件
				    if (iv_show.getParent() != null) {
				       ViewGroup vp = (ViewGroup) iv_show.getParent();
				       vp.removeAllViews();
				   }
					list_view.add(iv_show);
				}
				viewpager.setCurrentItem(showposition);
				/** 通知内容已经改变 */
				adapter.notifyDataSetChanged();
				/** 设置默认显示的页 */
				viewpager.setCurrentItem(showposition);			
		    }
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
	
	private class ViewpagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Page count follows list_view, so it is 0 until the task has added views.
			return list_view == null ? 0 : list_view.size();
		}
        /**判断是否由对象生成界面*/
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough.
			return (arg0 == arg1);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in list_view and is added again when the page comes
			// back.
			container.removeView((View) object);
		}
		
        /**初始化position位置的界面*/
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// No view is created here; the prebuilt view for this index is reused every time.
			View view = list_view.get(position);
			/**将该位置的界面插入到ViewPager中*/
			container.addView(view, 0);
			return view;
		}
	}
}
