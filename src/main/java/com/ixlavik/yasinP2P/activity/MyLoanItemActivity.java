/*
 * Shows one loan's details and its repayment plan, chosen by the "borrowId" extra of the launching
 * intent. initView binds the views, sets the heading from the "title" extra, and starts two
 * AsyncTasks. One posts "getBorrowInfo" and fills the summary TextViews through addData. The other
 * posts "getRepaymentDetail", groups the entries by period into list_myloan_prents, and addYHKData
 * inflates one row per period. onClick switches between two tabs by swapping visibility,
 * backgrounds and text colours.
 */
package com.ixlavik.yasinP2P.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getLoanList.GetLoanhkOutputData;
import com.ixlavik.yasinP2P.entity.getLoanList.GetUpLoanInputData;
import com.ixlavik.yasinP2P.entity.getLoanList.GetUpLoanhkxqInputData;
import com.ixlavik.yasinP2P.entity.getLoanList.MyLoanYHKItem;
import com.ixlavik.yasinP2P.utils.MToast;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：我的借款查看页面
 */
public class MyLoanItemActivity extends BaseActivity implements View.OnClickListener
{
	
	private String title;
	
	private String borrowId;
	
	private TextView tv_myloan_yhk, tv_myloan_yqhk;
	
	private TextView tv_myloan_jkbt, tv_myloan_hkfs, tv_myloan_jkhy, tv_myloan_dbxs,
			tv_myloan_jkje, tv_myloan_tbbs, tv_myloan_jkqx, tv_myloan_xzlx;
	
	private Drawable SelectedBg, SelectBg;
	
	private LinearLayout ll_show_hkjhb_yhk, ll_show_hkjhb_yqhk;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setPageTitle("我的借款");
		setContentView(R.layout.myloanitemactivity);
		initView();
		
	}
	
	private HorizontalScrollView hcorllow_yhk, hcorllow_yqhk;
	
	private void initView()
	{
		// Both extras are read once here; borrowId is later read by the two background tasks when
		// they build their requests.
		title = getIntent().getStringExtra("title");
		borrowId = getIntent().getStringExtra("borrowId");
		// SelectedBg marks the active tab and SelectBg the inactive one; onClick swaps them
		// between the two tab TextViews.
		SelectedBg = getResources().getDrawable(R.drawable.strok_all_orange);
		SelectBg = getResources().getDrawable(R.drawable.strok_all_orange_full);
		
		hcorllow_yhk = (HorizontalScrollView)findViewById(R.id.hcorllow_yhk);
		hcorllow_yqhk = (HorizontalScrollView)findViewById(R.id.hcorllow_yqhk);
		
		tv_myloan_jkbt = (TextView)findViewById(R.id.tv_myloan_jkbt);
		tv_myloan_hkfs = (TextView)findViewById(R.id.tv_myloan_hkfs);
		tv_myloan_jkhy = (TextView)findViewById(R.id.tv_myloan_jkhy);
		tv_myloan_dbxs = (TextView)findViewById(R.id.tv_myloan_dbxs);
		tv_myloan_jkje = (TextView)findViewById(R.id.tv_myloan_jkje);
		tv_myloan_tbbs = (TextView)findViewById(R.id.tv_myloan_tbbs);
		tv_myloan_jkqx = (TextView)findViewById(R.id.tv_myloan_jkqx);
		tv_myloan_xzlx = (TextView)findViewById(R.id.tv_myloan_xzlx);
		
		ll_show_hkjhb_yhk = (LinearLayout)findViewById(R.id.ll_show_hkjhb_yhk);
		ll_show_hkjhb_yqhk = (LinearLayout)findViewById(R.id.ll_show_hkjhb_yqhk);
		
		tv_myloan_yhk = (TextView)findViewById(R.id.tv_myloan_yhk);
		tv_myloan_yhk.setOnClickListener(this);
		tv_myloan_yqhk = (TextView)findViewById(R.id.tv_myloan_yqhk);
		tv_myloan_yqhk.setOnClickListener(this);
		
		// Any title other than "0" or "1" falls through to the third heading; a missing extra
		// leaves title null, and equals then throws.
		if (title.equals("0"))
		{
			((TextView)findViewById(R.id.tv_myloanitem_title)).setText("正常还款");
		}
		else if (title.equals("1"))
		{
			((TextView)findViewById(R.id.tv_myloanitem_title)).setText("提前还款");
			
		}
		else
		{
			((TextView)findViewById(R.id.tv_myloanitem_title)).setText("逾期还款");
		}
		
		// 初始化 借款还款数据我的借款
		new GetMyLoanRefundTask().execute();
		// The two tasks run independently and may finish in either order, since each one updates
		// its own set of views.
		new GetMyLoanPeriodsTask().execute();
		
	}
	
	/**
	 * Set only when retCode is "0" and a "data" object is present; otherwise it stays null and
	 * addData is skipped.
	 */
	private GetLoanhkOutputData loanOnput;
	
	/**
	 * 我的借款还款页面
	 */
	private class GetMyLoanRefundTask extends AsyncTask<String, Void, String>
	{
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... arg0)
		{
			
			GetUpLoanInputData inputData = new GetUpLoanInputData();
			inputData.setBorrowId(borrowId);
			String method = "getBorrowInfo";
			// A null result is treated as a network failure in onPostExecute.
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
		}
		
		@Override
		protected void onCancelled()
		{
			dismissDialog();
			super.onCancelled();
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			// dismissDialog is empty in this class, so this call has no visible effect here.
			dismissDialog();
			if (result == null)
			{// 网络异常
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
			}
			else
			{
				JSONObject json = null;
				try
				{
					json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag))
					{
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null)
						{
							// Jackson maps the whole "data" object onto GetLoanhkOutputData
							// through the shared mapper from StringUtil.
							loanOnput = mapper.readValue(data.toString(), GetLoanhkOutputData.class);
						}
					}
					else
					{
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e)
				{
					LogUtil.e(TAG, e.getMessage());
					MToast.makeShortToast("数据解析失败");
				}
				// This check also runs after a caught exception; if readValue failed, loanOnput
				// keeps its earlier value, which is null on the first load.
				if (loanOnput != null)
				{
					addData();
				}
			}
		}
	}
	
	/**
	 * 我的借款
	 */
	private class GetMyLoanPeriodsTask extends AsyncTask<String, Void, String>
	{
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... arg0)
		{
			GetUpLoanhkxqInputData inputData = new GetUpLoanhkxqInputData();
			inputData.setBorrowId(borrowId);
			String method = "getRepaymentDetail";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
		}
		
		@Override
		protected void onCancelled()
		{
			dismissDialog();
			super.onCancelled();
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			dismissDialog();
			if (result == null)
			{// 网络异常
				MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
			}
			else
			{
				try
				{
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag))
					{
						// If "data" is missing, getString throws; the catch below then clears the
						// periods and shows the parse-failure toast.
						String str_data = json.getString("data");
						JSONObject data = new JSONObject(str_data);
						if (data != null)
						{
							// Keys are expected to be "1" to "n" with no gaps: with three keys, i
							// takes 1, 2 and 3. A gap makes getJSONArray throw, and the whole plan
							// is then dropped.
							for (int i = 1; i <= data.length(); i++)
							{
								
								JSONArray jsonarray = data.getJSONArray(i + "");
								if (jsonarray != null)
								{
									// Each period gets a fresh list, so index i of
									// list_myloan_prents always holds period i+1.
									list_myloan = new ArrayList<MyLoanYHKItem>();
									for (int x = 0; x < jsonarray.length(); x++)
									{
										JSONObject ob = jsonarray.getJSONObject(x);
										MyLoanYHKItem myloan = new MyLoanYHKItem();
										myloan.setEarlierInterest(ob.getString("earlierInterest"));
										myloan.setRealityCapital(ob.getString("realityCapital"));
										myloan.setIsRepay(ob.getString("isRepay"));
										myloan.setManagementFee(ob.getString("managementFee"));
										myloan.setOverdueBreachFee(ob.getString("overdueBreachFee"));
										myloan.setOverdueInterest(ob.getString("overdueInterest"));
										myloan.setPlanAccrual(ob.getString("planAccrual"));
										myloan.setPlanCapital(ob.getString("planCapital"));
										myloan.setPlanDate(ob.getString("planDate"));
										myloan.setRealityAccrual(ob.getString("realityAccrual"));
										myloan.setRealityDate(ob.getString("realityDate"));
										
										// Only alreadyOverdueInterest is optional and defaults to
										// an empty string; each other field uses getString, which
										// throws if it is absent.
										if (ob.has("alreadyOverdueInterest"))
										{
											myloan.setAlreadyOverdueInterest(ob
													.getString("alreadyOverdueInterest"));
										}
										else
										{
											myloan.setAlreadyOverdueInterest("");
										}
										myloan.setAlreadyCapital(ob.getString("alreadyCapital"));
										myloan.setAlreadyAccrual(ob.getString("alreadyAccrual"));
										myloan.setAlreadyManagementFee(ob
												.getString("alreadyManagementFee"));
										myloan.setAlreadyOverdueBreachFee(ob
												.getString("alreadyOverdueBreachFee"));
										list_myloan.add(myloan);
									}
								}
								list_myloan_prents.add(list_myloan);
							}
						}
					}
					else
					{
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e)
				{
					LogUtil.e(TAG, e.getMessage());
					list_myloan_prents.clear();
					MToast.makeShortToast("数据解析失败");
				}
				// Periods parsed before an exception are dropped, so no partial plan is shown.
				if (list_myloan_prents != null && list_myloan_prents.size() > 0)
				{
					addYHKData();
				}
			}
		}
		
	}
	
	// 已还款动态添加
	private ArrayList<MyLoanYHKItem> list_myloan;
	
	/**
	 * Outer list index = period number minus one; each inner list holds that period's entries, and
	 * addYHKData reads only the first one.
	 */
	private ArrayList<ArrayList<MyLoanYHKItem>> list_myloan_prents = new ArrayList<ArrayList<MyLoanYHKItem>>();
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			// The tapped tab gets SelectedBg and orange text, and the other tab gets SelectBg and
			// white text. Its scroll view and plan container are shown and the other pair is
			// hidden.
			case R.id.tv_myloan_yhk:
				hcorllow_yhk.setVisibility(View.VISIBLE);
				hcorllow_yqhk.setVisibility(View.GONE);
				tv_myloan_yhk.setBackgroundDrawable(SelectedBg);
				tv_myloan_yqhk.setTextColor(Color.WHITE);
				tv_myloan_yqhk.setBackgroundDrawable(SelectBg);
				tv_myloan_yhk.setTextColor(Color.parseColor("#E3771F"));
				ll_show_hkjhb_yhk.setVisibility(View.VISIBLE);
				ll_show_hkjhb_yqhk.setVisibility(View.GONE);
				break;
			case R.id.tv_myloan_yqhk:
				ll_show_hkjhb_yhk.setVisibility(View.GONE);
				ll_show_hkjhb_yqhk.setVisibility(View.VISIBLE);
				tv_myloan_yhk.setBackgroundDrawable(SelectBg);
				tv_myloan_yqhk.setBackgroundDrawable(SelectedBg);
				tv_myloan_yhk.setTextColor(Color.WHITE);
				tv_myloan_yqhk.setTextColor(Color.parseColor("#E3771F"));
				hcorllow_yhk.setVisibility(View.GONE);
				hcorllow_yqhk.setVisibility(View.VISIBLE);
				break;
		}
	}
	
	/**
	 * 添加已还款动态数据
	 */
	private void addYHKData()
	{
		// One row per period is added in list order, so the label number is i + 1: i = 0 gives
		// "第1期".
		for (int i = 0; i < list_myloan_prents.size(); i++)
		{
			int inter_qx = i + 1;
			// The parent is passed with attachToRoot false so the row gets layout params from
			// ll_show_hkjhb_yhk; addView at the end of the loop attaches it.
			View view = LayoutInflater.from(this).inflate(R.layout.view_hyh_whk, ll_show_hkjhb_yhk,
					false);
			TextView tv_view_hyk_whk_djq = (TextView)view.findViewById(R.id.tv_view_hyk_whk_djq);
			tv_view_hyk_whk_djq.setText("第" + inter_qx + "期");
			TextView tv_view_hyk_whk_hkje = (TextView)view.findViewById(R.id.tv_view_hyk_whk_hkje);
			// get(0) requires every period list to be non-empty, and only the first entry of a
			// period is ever shown.
			tv_view_hyk_whk_hkje.setText(StringUtil.HasChinase(list_myloan_prents.get(i).get(0)
					.getPlanCapital()));
			TextView tv_view_hyk_whk_hkbj = (TextView)view.findViewById(R.id.tv_view_hyk_whk_hkbj);
			tv_view_hyk_whk_hkbj.setText(StringUtil.HasChinase(list_myloan_prents.get(i).get(0)
					.getAlreadyCapital()));
			TextView tv_view_hyk_whk_hklx = (TextView)view.findViewById(R.id.tv_view_hyk_whk_hklx);
			tv_view_hyk_whk_hklx.setText(StringUtil.HasChinase(list_myloan_prents.get(i).get(0)
					.getPlanAccrual()));
			TextView tv_view_hyk_whk_yhlx = (TextView)view.findViewById(R.id.tv_view_hyk_whk_yhlx);
			tv_view_hyk_whk_yhlx.setText(StringUtil.HasChinase(list_myloan_prents.get(i).get(0)
					.getAlreadyAccrual()));
			TextView tv_view_hyk_whk_yqfx = (TextView)view.findViewById(R.id.tv_view_hyk_whk_yqfx);
			tv_view_hyk_whk_yqfx.setText(StringUtil.HasChinase(list_myloan_prents.get(i).get(0)
					.getOverdueInterest()));
			TextView tv_view_hyk_whk_yhfx = (TextView)view.findViewById(R.id.tv_view_hyk_whk_yhfx);
			tv_view_hyk_whk_yhfx
					.setText(StringUtil.HasChinase(list_myloan_prents.get(i).get(0)
							.getAlreadyOverdueInterest()));
			TextView tv_view_hyk_whk_yglf = (TextView)view.findViewById(R.id.tv_view_hyk_whk_yglf);
			tv_view_hyk_whk_yglf.setText(StringUtil.HasChinase(list_myloan_prents.get(i).get(0)
					.getManagementFee()));
			TextView tv_view_hyk_whk_yhyglf = (TextView)view
					.findViewById(R.id.tv_view_hyk_whk_yhyglf);
			tv_view_hyk_whk_yhyglf.setText(StringUtil.HasChinase(list_myloan_prents.get(i).get(0)
					.getAlreadyManagementFee()));
			TextView tv_view_hyk_whk_yqwyj = (TextView)view.findViewById(R.id.tv_view_hyk_whk_yqwyj);
			tv_view_hyk_whk_yqwyj.setText(StringUtil.HasChinase(list_myloan_prents.get(i).get(0)
					.getOverdueBreachFee()));
			TextView tv_view_hyk_whk_yhwyj = (TextView)view.findViewById(R.id.tv_view_hyk_whk_yhwyj);
			tv_view_hyk_whk_yhwyj.setText(StringUtil.HasChinase(list_myloan_prents.get(i).get(0)
					.getAlreadyOverdueBreachFee()));
			
			// When isRepay is "1", the five "already" fields set above are replaced by "0元", while
			// the planned and due fields keep their values.
			if (list_myloan_prents.get(i).get(0).getIsRepay().equals("1"))
			{
				tv_view_hyk_whk_hkbj.setText("0元");
				tv_view_hyk_whk_yhlx.setText("0元");
				tv_view_hyk_whk_yhfx.setText("0元");
				tv_view_hyk_whk_yhyglf.setText("0元");
				tv_view_hyk_whk_yhwyj.setText("0元");
				
			}
			
			// Rows are appended, so each successful load adds to whatever rows the container
			// already holds.
			ll_show_hkjhb_yhk.addView(view);
		}
	}
	
	@Override
	protected String getTAG()
	{// 调试
		return null;
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.myloanitemactivity;
	}
	
	/**
	 * Called only from GetMyLoanRefundTask after loanOnput is checked for non-null, so its getters
	 * can be used directly.
	 */
	private void addData()
	{
		
		// 初始化
		tv_myloan_jkbt.setText(loanOnput.getBorrowTitle());
		tv_myloan_hkfs.setText(loanOnput.getRepaymentType());
		tv_myloan_jkhy.setText(loanOnput.getUserNic());
		tv_myloan_dbxs.setText(loanOnput.getWarrentType());
		tv_myloan_jkje.setText(StringUtil.HasChinase(loanOnput.getLoanFunds()));
		tv_myloan_tbbs.setText(loanOnput.getBidCount() + "笔");
		// The term text is built from both the period value and the second value that
		// StringUtil.HasChinase_qx takes.
		tv_myloan_jkqx.setText(StringUtil.HasChinase_qx(loanOnput.getBorrowPeriod(),
				loanOnput.getBorrowPhoto()));
		tv_myloan_xzlx.setText(loanOnput.getIrType());
		
	}
	
	/**
	 * Both tasks call this from onPostExecute and onCancelled, so no progress dialog is shown or
	 * hidden on this screen.
	 */
	@Override
	public void dismissDialog()
	{
		
	}
	
	@Override
	public void showDialog()
	{
		
	}
	
}
