/*
 * Shows a paged list of news items of one type, picked by the "type" extra, and loads each page
 * from the server with GetNewsListTask. onCreate builds the list and requests page 0.
 * Pull-to-refresh and a tap on the empty-state image also request page 0, with moveDown set so the
 * reply replaces the rows. Load-more requests pageNo+1 and appends. onPostExecute parses the JSON
 * reply on the UI thread and updates listItem, pageNo and the adapter, while mHandler messages
 * stop the list's spinners. Tapping a row opens CordovaWebViewActivity with that item's fields.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.NewsListAdapter;
import com.ixlavik.yasinP2P.entity.getNewsList.GetNewsListInputData;
import com.ixlavik.yasinP2P.entity.getNewsList.GetNewsListOutputData;
import com.ixlavik.yasinP2P.entity.getNewsList.NewsListItem;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class NewsListActivity extends BaseActivity implements AdapterView.OnItemClickListener,XListView.IXListViewListener {

  /**
   * Indexed by newsType, so the "type" extra must be 0, 1 or 2; any other value throws in
   * onCreate.
   */
  private final String[]  windowTitle={"通知公告","公司新闻","行业资讯"};
  private ArrayList<NewsListItem> listItem;
  private NewsListAdapter adapter;
  private XListView newsListView;
  /**
   * pageNo holds the last page that returned rows; newsType is set once, in onCreate.
   */
  private int pageNo=0,newsType;
  private boolean moveDown=false;//true:下拉刷新；false：上拉加载更多
  private int pageSize=10;
  private GetNewsListOutputData outputData;
  private WaitDialog mWaitDialog;
  private Handler mHandler;
  private ImageView iv_notdata;


  @Override
  public void dismissDialog() {
    // Guarded because onStop, onDestroy, onCancelled and onPostExecute can each call this, whether
    // or not the dialog is still showing.
    if(null != mWaitDialog && mWaitDialog.isDialogShowing()){
      mWaitDialog.dismiss();
    }
    
  }

  @Override
  protected int getLayoutId() {
    return R.layout.myxlistview_notice;
  }

  @Override
  protected String getTAG() {
    return NewsListActivity.class.getSimpleName();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.myxlistview_notice);
    mContext=getActivity();
    Intent intent=getIntent();
    Bundle bundle=intent.getExtras();
    // getExtras must be non-null; a missing "type" key reads as 0.
    newsType=bundle.getInt("type");
    ActivityHelper.add(this);
    super.setPageTitle(windowTitle[newsType]);
  
    //新闻列表
    newsListView=(XListView)findViewById(R.id.news_list);
    iv_notdata = (ImageView) findViewById(R.id.iv_notdata);
    iv_notdata.setOnClickListener(listener);
    newsListView.setOnItemClickListener(this);
    listItem=new ArrayList<NewsListItem>();
    adapter=new NewsListAdapter(mContext, listItem);
    newsListView.setAdapter(adapter);
    // Load-more stays off until a reply fills the list past pageSize entries.
    newsListView.setPullLoadEnable(false);
    newsListView.setXListViewListener(this);
    // Every message, whatever its code, stops both the refresh and load-more spinners, so a
    // delayed message works as a timeout.
    mHandler = new Handler(){
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        newsListView.stopRefresh();
        newsListView.stopLoadMore();      
      }
    };
    showDialog();   
    new GetNewsListTask().execute(""+newsType,"0");

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.news_list, menu);
    // Returning false keeps the inflated menu from being displayed.
    return false;
  }
  @Override
  public void onDestroy(){
    dismissDialog();
    super.onDestroy();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // Subtracts one from the clicked position, so position 1 maps to listItem index 0.
    NewsListItem news=listItem.get(position-1);
    Intent mIntent=new Intent(mContext,CordovaWebViewActivity.class);
    mIntent.putExtra("newsID", news.getNewsID());
    mIntent.putExtra("newsType", newsType);
    mIntent.putExtra("content", news.getContent());
    mIntent.putExtra("title", news.getTitle());
    startActivity(mIntent);

  }

  @Override
  protected void onStop(){
    dismissDialog();
    super.onStop();
  }


  
  @Override
  public void showDialog(){
    // Builds a new dialog on each call; only onCreate calls it, so only the first load shows it.
    mWaitDialog=new WaitDialog(this);
    mWaitDialog.show();
  }

  private class GetNewsListTask extends AsyncTask<String, Integer, String> {

    /**
     * Kept from params so onPostExecute can copy it into pageNo once the page returns rows.
     */
    private int requestPage;

    @Override
    protected void onPreExecute() {

    }
    @Override
    protected void onCancelled() {
      dismissDialog();
      super.onCancelled();
    }
    @Override
    protected String doInBackground(String... params) {
      GetNewsListInputData inputData=new GetNewsListInputData();
      // params[1] is the page number as text and params[0] the news type.
      requestPage=Integer.parseInt(params[1]);
      inputData.setPageNo(requestPage);
      inputData.setPageSize(pageSize);	  
      inputData.setType(params[0]);
      String method="getNewsList";
      return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
    }
    @Override
    protected void onPostExecute(String result) {
      String string="请求"+windowTitle[newsType]+"失败，请稍后重试";
      dismissDialog();
      // A null reply hides the list and shows the image; tapping the image reloads page 0.
      if (result == null) {
        MToast.makeShortToast(string);
        iv_notdata.setVisibility(View.VISIBLE);
        newsListView.setVisibility(View.INVISIBLE);
      } else {
        outputData = null;
        try {
          JSONObject json = new JSONObject(result);
          String flag = json.optString("retCode");
          // Only retCode "0" counts as success. A missing "data" object leaves outputData null.
          if ("0".equals(flag)) {
            ObjectMapper mapper = StringUtil.GetObjectMapper();
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
              outputData = mapper.readValue(data.toString(), GetNewsListOutputData.class);
            }
          } else {
           MToast.makeShortToast(string);
          }
        } catch (Exception e) {
         MToast.makeShortToast(string);
        }
        if (outputData != null) {
        	if (outputData.getNewsList() != null
                  && outputData.getNewsList().size() > 0) {
  			// A refresh clears the old rows first, while load-more keeps them and appends.
  			if(moveDown){
  				listItem.clear();
  			}
  			// Example: with pageNo 2, load-more asks for page 3; if page 3 has rows pageNo becomes
  			// 3, otherwise it stays 2 and the next load-more asks for page 3 again.
  			pageNo=requestPage;
              int len = outputData.getNewsList().size();
              for (int i = 0; i < len; i++) {
                listItem.add(outputData.getNewsList().get(i));
              }
              adapter.notifyDataSetChanged();
              // With pageSize 10, load-more turns on once the view reports more than 10 entries;
              // nothing here turns it off again.
              if (newsListView.getCount() > pageSize) {
            	  newsListView.setPullLoadEnable(true);
              }
              // Formats the current time with the default locale for the list's refresh label.
              SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());  
              String date = dateFormat.format(new Date());
              newsListView.stopRefresh();
              newsListView.stopLoadMore();
              newsListView.setRefreshTime(date);
            } else  {
              MToast.makeShortToast("暂无数据");
              // On an empty page the spinners stop after 200 ms, not at the 2-second timeout.
              mHandler.sendEmptyMessageDelayed(1, 200);
          } 
        } else {
          // Reached when retCode is not "0", when "data" is absent or when parsing throws, so a
          // second toast follows any earlier one.
          MToast.makeShortToast(string);
          iv_notdata.setVisibility(View.VISIBLE);
          newsListView.setVisibility(View.INVISIBLE);
        }
        super.onPostExecute(result);
      
      }
    }
  }

  @Override
  public void onRefresh(XListView xlistview) {
	  // Stops the spinners after 2 seconds even if the request has not returned.
	  mHandler.sendEmptyMessageDelayed(1, 2000);
	  moveDown=true;
	  new GetNewsListTask().execute(""+newsType,"0");
  }
  @Override
  public void onLoadMore(XListView xlistview) {
	  mHandler.sendEmptyMessageDelayed(1, 2000);	  
	  moveDown=false;
	  // The next page is requested; pageNo is raised only when that page returns rows.
	  new GetNewsListTask().execute(""+newsType,(pageNo+1)+"");
  }
  /**
   * Set only on iv_notdata in onCreate.
   */
  private View.OnClickListener listener = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_notdata:
			iv_notdata.setVisibility(View.GONE);
			newsListView.setVisibility(View.VISIBLE);
			mHandler.sendEmptyMessageDelayed(1, 2000);
			moveDown = true;
			// Reloads page 0 with moveDown set, as onRefresh does.
			new GetNewsListTask().execute("" + newsType, "0");
			break;

		default:
			break;
		}
		
	}
  };

}
