/*
 * Lets the user pick coupons for a bid and reports the coupon amount actually used back to the
 * calling screen. onCreate reads the borrow id and bid amount from the intent and starts a request
 * for usable coupons. When that request succeeds, ShowCoupon adds one checkbox row per coupon and
 * fills parallel arrays by row index. Each check or uncheck updates three selection lists, and
 * MathChooseMoney recomputes the total, capping it at the server's maximum. The confirm button
 * returns result code 111, with empty extras when nothing is used, or after posting the chosen ids
 * and capped amount.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getCoupon.CouponsList;
import com.ixlavik.yasinP2P.entity.getCoupon.GetCanUserCounponListInputData;
import com.ixlavik.yasinP2P.entity.getCoupon.GetCanUserCounponListoutPutData;
import com.ixlavik.yasinP2P.entity.getCoupon.StartconvertCouponInputData;
import com.ixlavik.yasinP2P.utils.MToast;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class ChooseCouponsActivity extends BaseActivity implements android.view.View.OnClickListener{
	LinearLayout ll_show_choose_coupour;
	private TextView tv_show_xzdyhje;
	private TextView tv_show_sjsydje;
	private TextView tv_choose_coupons_dqksyyhje;
	private TextView tv_syfs;
	private String borrowId;
	private String inputInvest;
	private GetCanUserCounponListoutPutData outputData;
    /**
     * Comma-separated ids of the chosen coupons, sent to the server and returned to the caller;
     * built by StartCouponsTask from chekedId.
     */
    String tCouponsIds="";
    /**
     * Amount and id of each coupon indexed by row position, which is also the id given to that
     * row's checkbox; both arrays are rebuilt on every ShowCoupon.
     */
    private String AllData[];
    private String AllData_Id[];
    /**
     * Amount actually used: the selected total or the server maximum, whichever is lower, as a
     * float string such as "50.0"; null until the first calculation.
     */
    private String str_show_sjsydje;
    /**
     * Amount and id of each checked coupon in check order, kept at the same index in both lists,
     * so any removal must hit the same index in each.
     */
    private ArrayList<String> chekedData = new ArrayList<String>();
    private ArrayList<String> chekedId = new ArrayList<String>();
    /**
     * Row positions of the checked coupons, used to decide which rows stay clickable once the cap
     * is exceeded.
     */
    private ArrayList<Integer> SekectInt = new ArrayList<Integer>();
	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_coupons;
	}
	
	@Override
	protected String getTAG() {
		return null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("选择优惠券");
		setContentView(R.layout.activity_choose_coupons);
		// Both extras become the borrowId and bidMoney of the coupon query.
		borrowId = getIntent().getStringExtra("borrowId");
		inputInvest = getIntent().getStringExtra("inputInvest");
		initView();
		new GetCanUserCouponsTask().execute();
	}
	
	private void initView() {
		TextView tv_choose_coupons_shure = (TextView) findViewById(R.id.tv_choose_coupons_shure);
		tv_choose_coupons_shure.setOnClickListener(this);
		tv_show_xzdyhje = (TextView) findViewById(R.id.tv_show_xzdyhje);
		tv_show_sjsydje = (TextView) findViewById(R.id.tv_show_sjsydje);
		tv_choose_coupons_dqksyyhje = (TextView) findViewById(R.id.tv_choose_coupons_dqksyyhje);
		tv_syfs = (TextView) findViewById(R.id.tv_syfs);
		String Coupon_explain = "使用方式："
				+ "\n"
				+ "1."
				+ "投资时在"
				+ "投资标的的第三步:"
				+ "确认投标信息时即可选择使用优惠券。"
				+ "\n"
				+ "2.投标成功但仍未定标前，已经使用的优惠券暂时处于冻结状态。"
				+ "\n"
				+ "3.定标后，已经使用的优惠券正式生效，您的易宝账户将返还与使用成功的优惠券面额对等的金额。"
				+ "\n"
				+ "4.更多解答，详见帮助中心，或致电客服服务热线：400-0000-000";
		tv_syfs.setText(Coupon_explain);
		// Replaces the plain text just set with a styled copy that colours two phrases.
		SetTextColorr(Coupon_explain);
		ll_show_choose_coupour = (LinearLayout) findViewById(R.id.ll_show_choose_coupour);
	}
	
	@Override
	public void showDialog() {
		
	}
	
	@Override
	public void dismissDialog() {
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_choose_coupons_shure:
			// No calculation yet, or a total of zero, returns empty extras without calling the
			// server; a zero float total is written as "0.0".
			if(str_show_sjsydje==null||str_show_sjsydje.equals("")||str_show_sjsydje.equals("0.0")){
				Intent mIntent = new Intent();
				mIntent.putExtra("change01", "");
				mIntent.putExtra("tCouponsIds", "");
				setResult(111, mIntent);
				finish();
				finish();
			}else{
				new StartCouponsTask().execute();
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 判断当前position是在SekectInt数组中的哪个位置
	 */
   private int GetArrayPosition(int whitch){
	   // Returns 0 when whitch is not found; the only caller checks contains first.
	   int nowPosition=0;
	   for(int j=0;j<SekectInt.size();j++){
		   if(whitch==SekectInt.get(j)){
			   nowPosition=j;
			   break;
		   }
	   }
	   return nowPosition;
   }
	
	private class GetCanUserCouponsTask extends AsyncTask<String, Void, String> {
		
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
			String result = null;
			GetCanUserCounponListInputData inputData = new GetCanUserCounponListInputData();
			inputData.setBorrowId(borrowId);
			inputData.setBidMoney(inputInvest);
			final String method = "coupons/getCoupons";
			result = HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result);
					final String flag = json.optString("retCode");
					ObjectMapper mapper = StringUtil.GetObjectMapper();
					// retCode "0" means success, and data is mapped by Jackson into outputData;
					// any other code shows retMsg as a toast.
					if ("0".equals(flag)) {
						final JSONObject data = json.optJSONObject("data");
						outputData = mapper.readValue(data.toString(), GetCanUserCounponListoutPutData.class);
					} else {
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e) {
					// Parse failures are only logged, so outputData keeps its previous value, null
					// on first load.
					LogUtil.e("Exception", e.getMessage());
				}
				// ShowCoupon dereferences outputData, so it runs only once a response has been
				// mapped.
				if(outputData!=null){
					ShowCoupon();
				}
			}
		}

	}
	
	private class StartCouponsTask extends AsyncTask<String, Void, String> {
		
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
			StartconvertCouponInputData inputData = new StartconvertCouponInputData();
			inputData.setActualTotalAmt(str_show_sjsydje);
			
			// ArrayList.toString always has brackets, so this always runs: ids 12 and 15 give
			// "[12, 15]" and then "12, 15", separated by comma and space; an empty list gives "".
			if(chekedId.toString().contains("[")||chekedId.toString().contains("]")){
				tCouponsIds=chekedId.toString();
				tCouponsIds = tCouponsIds.replace("[", "");
				tCouponsIds = tCouponsIds.replace("]", "");
			}
			
			inputData.setCouponsIds(tCouponsIds);
			String result = null;
			final String method = "coupons/updateActualAmt";
			result = HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result);
					final String flag = json.optString("retCode");
					// On success the used amount and ids go back to the caller with code 111.
					if ("0".equals(flag)) {
						Intent mIntent = new Intent();
						mIntent.putExtra("change01", str_show_sjsydje);
						mIntent.putExtra("tCouponsIds", tCouponsIds);
						setResult(111, mIntent);
						finish();
					} else {
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (Exception e) {
					LogUtil.e("Exception:", e.getMessage());
				}
				// Runs whether or not the confirm succeeded: selections are cleared and the rows
				// rebuilt unchecked, then MathChooseMoney shows a total of 0.
				if(outputData!=null){
					chekedData.clear();
					chekedId.clear();
					SekectInt.clear();
					ShowCoupon();
					MathChooseMoney();
				}
			}
		}

	}
	
	private void ShowCoupon() {
		// Clearing first keeps a rebuild after confirm from duplicating rows.
		ll_show_choose_coupour.removeAllViews();
		tv_choose_coupons_dqksyyhje.setText(outputData.getMaxCouponsAmt());
		ArrayList<CouponsList> couponsList = outputData.getCouponsList();
		if (couponsList != null && couponsList.size() > 0) {
			AllData_Id = new String[couponsList.size()];
			AllData = new String[couponsList.size()];
			for (int i = 0; i < couponsList.size(); i++) {
				View view = LayoutInflater.from(this).inflate(R.layout.view_choose_coupour_item,ll_show_choose_coupour, false);
				//选择的红包
				CheckBox rb_button = (CheckBox) view.findViewById(R.id.rb_button);
				//把当前的位置存给控件
				rb_button.setId(i);
				// All rows share one listener, which recovers the row index from the checkbox id
				// set above.
				rb_button.setOnCheckedChangeListener(listener);
				//优惠券的金额数
				TextView tv_choose_couponsAmout = (TextView) view.findViewById(R.id.tv_choose_couponsAmout);
				tv_choose_couponsAmout.setText(couponsList.get(i).getCouponsAmout());
				//获得时间
				TextView tv_choose_coupins_hqsj = (TextView) view.findViewById(R.id.tv_choose_coupins_hqsj);
				tv_choose_coupins_hqsj.setText(couponsList.get(i).getGetTime());
				//到期时间
				TextView tv_choose_coupins_dqsj = (TextView) view.findViewById(R.id.tv_choose_coupins_dqsj);
				tv_choose_coupins_dqsj.setText(couponsList.get(i).getOverdueTime());
				ll_show_choose_coupour.addView(view);
				AllData_Id[i]=couponsList.get(i).getId();
				AllData[i]=couponsList.get(i).getCouponsAmout();
			}
		}
	}
	
	private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// A check appends the coupon's amount, id and row to the three lists together.
			if(isChecked){
				//当新添了一条，左边总共选择的优惠券金额
				int chekedPosition=buttonView.getId();
				chekedData.add(AllData[chekedPosition]);
				chekedId.add(AllData_Id[chekedPosition]);
				SekectInt.add(chekedPosition);
				MathChooseMoney();
			}else{
				int chekPosition=buttonView.getId();
				// Finds the coupon's index in chekedId by its id and removes that index from both
				// id and amount lists, keeping them aligned; with duplicate ids the first match
				// goes.
				int checkedPosition=GetPositinUnchecked(chekPosition);;
				chekedId.remove(checkedPosition);
				chekedData.remove(checkedPosition);
				if(SekectInt.contains(chekPosition)){
					// ArrayList<Integer>.remove(int) removes by index, not by value, so the row
					// value is first turned into its index.
					int position=GetArrayPosition(chekPosition);
					SekectInt.remove(position);
				}
				MathChooseMoney();
			}
		}
	};
	
	//计算当前选择的优惠券总金额
	private void MathChooseMoney() {
		// Sums the amounts as floats; a non-numeric amount throws NumberFormatException. Amounts
		// 10 and 20.5 show "30.5元".
		float NowChooseMoney=0;
		for(int i=0;i<chekedData.size();i++){
			String money=chekedData.get(i);
			float money_loat=Float.parseFloat(money);
			NowChooseMoney=NowChooseMoney+money_loat;
		}
		String finallyChooseMoney=NowChooseMoney+"元";
		tv_show_xzdyhje.setText(finallyChooseMoney);
		//已选择的优惠券总金额是否大于最大定额
			float MaxMonet_Float=Float.parseFloat(outputData.getMaxCouponsAmt());
			if(NowChooseMoney>MaxMonet_Float){
				String TrueMoney=MaxMonet_Float+"元";
				tv_show_sjsydje.setText(TrueMoney);
				str_show_sjsydje=MaxMonet_Float+"";
				//如果当前选择的优惠券，金额大于定额，剩下的优惠券都是处于不可点击状态
				for (int i = 0; i < AllData_Id.length; i++) {
					View view = ll_show_choose_coupour.getChildAt(i);
					//选择的红包
					CheckBox rb_button = (CheckBox) view.findViewById(i);
	                if(!SekectInt.contains(i)){
	                	rb_button.setClickable(false);
	                }
				}
			}else{
				// At or below the maximum, equality included, the total itself is used and every
				// row becomes clickable again, undoing any earlier lock.
				str_show_sjsydje=NowChooseMoney+"";
				String FinallyMoney=NowChooseMoney+"元";
				tv_show_sjsydje.setText(FinallyMoney);
				for (int i = 0; i < AllData_Id.length; i++) {
					View view = ll_show_choose_coupour.getChildAt(i);
					//选择的红包
					CheckBox	rb_button = (CheckBox) view.findViewById(i);
	                if(rb_button!=null){
	                	rb_button.setClickable(true);
	                }
				}
			}
		}
		

	//查找取消选中的优惠券在已选列表中的位置
		private int GetPositinUnchecked(int Nowposition) {
			int positon=0;
			// Matches by coupon id rather than row; returns 0 when the id is not in chekedId.
			String id=AllData_Id[Nowposition];
			for(int i=0;i<chekedId.size();i++){
				if(id.equals(chekedId.get(i))){
					positon=i;
					break;
				}
			}
			return positon;
		}
	/**
	 * 设置文字变色
	 * 
	 * @param str
	 */
	private void SetTextColorr(String str) {
		// Span ends are start plus phrase length; both phrases occur in the text built in
		// initView, so indexOf finds them there.
		int bstart = str.indexOf("帮助中心");
		int bend = bstart + "帮助中心".length();
		// 帮助中心的开始与结尾的值
		int btstart = str.indexOf("400-0000-000");
		int btend = btstart + "400-0000-000".length();
		// 客服热线的开始与结尾的值

		SpannableStringBuilder style = new SpannableStringBuilder(str);
		// Both phrases are coloured red.
		style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.RED), btstart, btend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv_syfs.setText(style);
	}
	
}
