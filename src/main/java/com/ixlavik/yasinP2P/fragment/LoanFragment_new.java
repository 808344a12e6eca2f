/*
 * Shows the borrowing screen with six loan products, lets the user pick one, and starts the loan
 * application flow. Picking a product through onbuttonChange does several things: it updates the
 * icons, sets the product fields loanType, title and NowMethod, and writes the shared
 * Constant.ChooseLoanType. It then shows any cached description from Dbop at once and refreshes it
 * from the server with GetIntroduceTask. jxData parses the text from either source, writes
 * successful replies back to the cache and highlights the amount with SetTextColor. The apply
 * button checks login and then goes through judgeWhereUi to the borrow-state check, which opens
 * the loan form only when no borrow is overdue or pending.
 */
package com.ixlavik.yasinP2P.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.base.GlobalState;
import com.ixlavik.db.Dbop;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.GuideActivity;
import com.ixlavik.yasinP2P.activity.LoanBasicInfoActivity;
import com.ixlavik.yasinP2P.activity.LoancounterActivity;
import com.ixlavik.yasinP2P.activity.LockPatternActivity;
import com.ixlavik.yasinP2P.activity.LoginActivity;
import com.ixlavik.yasinP2P.activity.Wkx_TariffActivity;
import com.ixlavik.yasinP2P.activity.YeePayVeritified;
import com.ixlavik.yasinP2P.entity.getBorrowAndInvestState.GetBorrowAndInvestStateInputData;
import com.ixlavik.yasinP2P.entity.getPersonCenterInfo.GetPersonCenterInfoInputData;
import com.ixlavik.yasinP2P.entity.getPersonCenterInfo.GetPersonCenterInfoOutputData;
import com.ixlavik.yasinP2P.entity.getRealnameAuthenticationStatus.GetRealnameAuthenticationStatusInputData;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要借款fragment
 */
public class LoanFragment_new extends Fragment{
	private View view;
	private WaitDialog mWaitDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated only once and then reused when the fragment's view is recreated,
		// so the selected product and the loaded text survive.
		if(view == null){
			view = inflater.inflate(R.layout.fragment_loan , container,false);
			initView();
		}
        // An Android View can have only one parent, so the cached view is detached from its old
        // container first; otherwise adding it again would throw IllegalStateException.
        if (view.getParent() != null) {  
            ViewGroup vp = (ViewGroup) view.getParent();  
            vp.removeView(view);  
        }  
		return view;
	}
	
	private Dbop dbo;
	private TextView tv_loan_count;//计算器
	private TextView tv_loan_jklc;//借款流程
	private TextView introduce_name;//借款说明名字
	private TextView loan_introduce;//借款说明介绍
	private TextView tv_enter;//立即申请
	private GetPersonCenterInfoOutputData outputData_usercenter;//个人中心信息
	private String existBorrow;
	private void initView() {
		//初始化参数
		dbo = new Dbop(getActivity());
		// The dbo above and the tab layouts bound here must exist before the onbuttonChange call
		// at the end, which reads the cache and the views.
		initInitialize();
		//标题
		TextView title = (TextView) view.findViewById(R.id.tV_top_title);
		title.setText("我要借款");

		//计算器
		tv_loan_count = (TextView) view.findViewById(R.id.tv_loan_count);
		tv_loan_count.setOnClickListener(listener);
		//借款流程
		tv_loan_jklc = (TextView) view.findViewById(R.id.tv_loan_jklc);
		tv_loan_jklc.setOnClickListener(listener);

		
		introduce_name = (TextView) view.findViewById(R.id.introduce_name);
		loan_introduce = (TextView) view.findViewById(R.id.loan_introduce);
		// onbuttonChange writes to tv_loan_count and introduce_name, so every view it touches is
		// looked up before that call.
		tv_enter = (TextView) view.findViewById(R.id.tv_enter);
		tv_enter.setOnClickListener(listener);
		// A stored choice past the last tab falls back to index 2; for example, a stored 6 gives
		// onbuttonChange(2) and the product 购开心.
		onbuttonChange(Constant.ChooseLoanType < ll_loan_type_id.length ? Constant.ChooseLoanType : 2);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Constant.ChooseLoanType is static and shared, so another screen may change the product
		// while this fragment is away; the tab is reapplied only when the value differs, which
		// avoids a redundant request.
		if(NowclickItem != Constant.ChooseLoanType){
			onbuttonChange(Constant.ChooseLoanType);
			NowclickItem = Constant.ChooseLoanType;
		}
	}
	
	//初始化
	//包含六个产品小图标的布局
	private int	NowclickItem = 2;//当前点击的tab编号
	/**
	 * This array, the three below it and AllMethod are parallel and indexed by the same tab number
	 * 0-5; onbuttonChange sets loanType to that index plus one.
	 */
	private int[] ll_loan_type_id = {R.id.ll_loan_qhb ,R.id.ll_loan_xxl ,R.id.ll_loan_gkx ,R.id.ll_loan_sxd ,R.id.ll_loan_jsd ,R.id.ll_loan_wkx};//六个tab 的id
	private int[] iv_loan_type_id = {R.id.iv_loan_qhb ,R.id.iv_loan_xxl ,R.id.iv_loan_gkx ,R.id.iv_loan_sxd ,R.id.iv_loan_jsd ,R.id.iv_loan_wkx};//六个tab 图标的id
	private int[] iv_loan_type_shelected = {R.drawable.loan_product_qhb ,R.drawable.loan_product_xxl ,R.drawable.loan_product_gkx ,R.drawable.loan_product_sxd ,R.drawable.loan_product_jsd , R.drawable.loan_product_wkx};//六个tab 选中时的图标
	private int[] iv_loan_type_shelect = {R.drawable.loan_product_qhb_gray ,R.drawable.loan_product_xxl_gray ,R.drawable.loan_product_gkx_gray ,R.drawable.loan_product_sxd_gray ,R.drawable.loan_product_jsd_gray , R.drawable.loan_product_wkx_gray};//六个tab 未选中时的图标
	private LinearLayout[] ll_loan_type = new LinearLayout[6];
	private String[] AllMethod = {"getQHBTotalDataAndDescription","getXXLTotalDataAndDescription","getGKXTotalDataAndDescription","getSXDTotalDataAndDescription","getJSDTotalDataAndDescription","wkx/getWKXTotalDataAndDescription"};//各借款产品调的接口方法
	private String NowMethod = "getGKXTotalDataAndDescription";//当前的借款产品调的方法
	
	int sitem1 = -1;
	int sitem2 = -1;
	int sitem3 = -1;
	int sitem4 = -1;
	/**
	 * Binds each tab layout to the shared listener and keeps it in ll_loan_type, in the order of
	 * ll_loan_type_id.
	 */
	private void initInitialize(){
		for(int i=0;i<ll_loan_type_id.length;i++){
			ll_loan_type[i] = (LinearLayout) view.findViewById(ll_loan_type_id[i]);
			ll_loan_type[i].setOnClickListener(listener);
		}
	}
	
	
	//选择当前按钮更改
	//nowCheck当前选中的tab(0-5)
	private String loanType = "3";//产品类型
	private String title = "购开心";//借款产品名字
	/**
	 * nowCheck indexes the arrays, so it must be 0-5. Every icon is first set gray, then the
	 * chosen one and the large preview get the colored image. For example, onbuttonChange(3) gives
	 * title 速享贷, loanType "4" and NowMethod getSXDTotalDataAndDescription.
	 */
	private void onbuttonChange(int nowCheck){
		for(int i=0;i<ll_loan_type_id.length;i++){
			((ImageView) view.findViewById(iv_loan_type_id[i])).setImageResource(iv_loan_type_shelect[i]);
		}
		((ImageView) view.findViewById(iv_loan_type_id[nowCheck])).setImageResource(iv_loan_type_shelected[nowCheck]);
		((ImageView) view.findViewById(R.id.iv_show_loan_ico)).setImageResource(iv_loan_type_shelected[nowCheck]);
		// The label is reset here because only tab 5 replaces it below.
		tv_loan_count.setText("计算器");
		Constant.ChooseLoanType = nowCheck;
		NowclickItem = Constant.ChooseLoanType;
		switch (nowCheck) {
		case 0:
			title = "趣花呗";
			loanType = "1";
			introduce_name.setText("趣花呗的产品介绍");
			NowMethod = AllMethod[0];
			break;
		case 1:
			title = "薪享乐";
			loanType = "2";
			introduce_name.setText("薪享乐的产品介绍");
			NowMethod = AllMethod[1];
			break;
		case 2:	
			title = "购开心";
			loanType = "3";
			introduce_name.setText("购开心的产品介绍");
			NowMethod = AllMethod[2];
			break;
		case 3:	
			title = "速享贷";
			loanType = "4";
			NowMethod = AllMethod[3];
			introduce_name.setText("速享贷的产品介绍");
			break;
		case 4:	
			title = "金商贷";
			loanType = "5";
			NowMethod = AllMethod[4];
			introduce_name.setText("金商贷的产品介绍");
			break;
		case 5:
			tv_loan_count.setText("套餐资费详情");
			title = "沃开心";
			loanType = "6";
			NowMethod = AllMethod[5];
			introduce_name.setText("沃开心的产品介绍");
			break;
		default:
			break;
		}
		// The cached reply is shown first so the description appears without waiting;
		// GetIntroduceTask then fetches a fresh copy.
		dbo.open(getActivity());
		oldContent = dbo.GetCatch(NowMethod);
		dbo.close();
		if(oldContent !=null && !oldContent.equals("")){
			jxData(oldContent);
		}
		new GetIntroduceTask().execute();
	}
	//判断用户跳转去哪个界面
	private void judgeWhereUi(){
		// The Yeepay ID counts as missing when it is null, empty or the literal text "null"; only
		// then is the personal center queried first.
		if(GlobalState.getInstance().getYeepayUserID() == null || GlobalState.getInstance().getYeepayUserID().equals("")
				|| GlobalState.getInstance().getYeepayUserID().equals("null")){
			new GetPersonCenterInfo().execute();
		}else{
			//调用接口getBorrowAndInvestState
			new GetBorrowAndInvestStateTask().execute();
		}
		
	}

	private OnClickListener listener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each tab ID maps to its array index, not to its position in this switch.
			switch (v.getId()) {
			
			case R.id.ll_loan_qhb:
				onbuttonChange(0);
				break;
			case R.id.ll_loan_xxl:
				onbuttonChange(1);
				break;
			case R.id.ll_loan_gkx:
				onbuttonChange(2);
				break;
			case R.id.ll_loan_wkx:
				onbuttonChange(5);
				break;
			case R.id.ll_loan_sxd:
				onbuttonChange(3);
				break;
			case R.id.ll_loan_jsd:
				onbuttonChange(4);
				break;
			case R.id.tv_enter:
				// The user counts as logged in when the global user ID is non-empty; otherwise the
				// login or lock-pattern screen opens instead of the application flow.
				if(GlobalState.getInstance().getUserID() != null && !GlobalState.getInstance().getUserID().equals("")){
					judgeWhereUi();
				}else{
					Class<?> cls;
					// The lockPatternNotSet preference decides between plain login and the
					// lock-pattern screen.
					if ((Boolean) PreferencesUtils.getValue("lockPatternNotSet",
							true, false)) {
						cls = LoginActivity.class;
					} else {
						cls = LockPatternActivity.class;
					}
					Intent intent = new Intent(getActivity(),cls);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("whithClassToLock", "0");
					Constant.isComefromApp = true;
					startActivity(intent);
				}
				break;
			case R.id.tv_loan_count:
				// loanType "6" is tab 5, whose button reads 套餐资费详情, so it opens the tariff screen
				// instead of the calculator.
				if(loanType.equals("6")){
					Intent intent = new Intent(getActivity(),Wkx_TariffActivity.class);
					intent.putExtra("loanType", loanType);
					startActivity(intent);
				}else{
					Intent intent = new Intent(getActivity(),LoancounterActivity.class);
					intent.putExtra("loanType", loanType);
					startActivity(intent);
				}
				break;
			case R.id.tv_loan_jklc:
				startActivity(new Intent(getActivity(),GuideActivity.class));
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Asks the server whether the user may start a new borrow, with a wait dialog up for the
	 * duration of the request.
	 */
	private class GetBorrowAndInvestStateTask extends AsyncTask<String, Integer, String> {
		private String msg = "请求失败! 请检查您的网络连接";
		@Override
		protected String doInBackground(String... arg0) {
			GetBorrowAndInvestStateInputData inputData = new GetBorrowAndInvestStateInputData();
			String method = "getBorrowAndInvestState";
			return HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, inputData);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(msg);
			} else {
				JSONObject json;
				try {
					json = new JSONObject(result);
					String flag = json.optString("retCode");
					// For retCode "0", the form opens only when hasLaterBorrow is not "1" and the
					// trimmed existBorrow is "0"; retCode "1" shows the server's retMsg or the
					// default message, and any other code shows nothing.
					if ("0".equals(flag)) {
						if (getActivity() != null) {
							JSONObject data = json.optJSONObject("data");
							if (data != null) {
								// getString throws JSONException when the key is absent; the catch
								// below turns that into the generic network toast.
								if(data.getString("hasLaterBorrow").equals("1")){//有逾期的借款
									MToast.makeShortToast("请先还清您逾期的借款标后，再发起一个新的标的！");
								}else{
									existBorrow = data.getString("existBorrow");//0：可以发起新标
									if(existBorrow.trim().equals("0")){
										Intent mIntent = new Intent(getActivity(), LoanBasicInfoActivity.class);
										Bundle bundle = new Bundle();
										mIntent.putExtra("loanType", loanType);
										mIntent.putExtras(bundle);
										mIntent.putExtra("title", title);
										startActivity(mIntent);
									}else{
										MToast.makeShortToast("您还有未审核的标！");
									}
								}
							}
							
						}
					} else if ("1".equals(flag)) {
						if (json.optString("retMsg") != null && !json.optString("retMsg").equals("")) {
							MToast.makeShortToast(json.optString("retMsg"));
						}else {
							MToast.makeShortToast(msg);
						}
					}
				} catch (JSONException e) {
					MToast.makeShortToast(msg);
				}
				super.onPostExecute(result);
			}
		}
	}
	
	/**
	 * Fetches the description for one product; by the time the reply arrives, the user may have
	 * switched to another tab.
	 */
	private class GetIntroduceTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "获取数据失败";
		private final String taskMethod = NowMethod;

		@Override
		protected String doInBackground(String... arg0) {
			GetRealnameAuthenticationStatusInputData inputData = new GetRealnameAuthenticationStatusInputData();
			// The product is taken from NowMethod as it is when the task is created.
			String method = taskMethod;
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// A reply for a product that is no longer selected is dropped, so it can neither
			// overwrite the current text nor be cached under the wrong key.
			if (!taskMethod.equals(NowMethod)) {
				return;
			}
			if (result == null) {
				if (getActivity() != null) {
					MToast.makeShortToast(failMsg);
				}
			} else {
				jxData(result);
				super.onPostExecute(result);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}
	
	private String oldContent;
	/**
	 * 解析后台数据
	 * @param result
	 */
	private void jxData(String result){
		// Both a cached string and a fresh reply are parsed here; only retCode "0" updates the
		// text, and a null data object clears it.
		try {
			JSONObject json = new JSONObject(result);
			String flag = json.optString("retCode");
			if ("0".equals(flag)) {
				JSONObject data = json.optJSONObject("data");
				// The cache key is NowMethod; for fresh replies, GetIntroduceTask has already
				// checked that it equals the requested method. A replayed cache entry is written
				// back unchanged.
				KeepDb(result,NowMethod);
				if (data != null) {
					SetTextColor(StringUtil.replaceSpecialSign(data.getString("description")));
				}else {
					loan_introduce.setText("");
				}
			} else {
				if(getActivity() !=null){
					MToast.makeShortToast("请求数据失败");
				}
			}
		} catch (Exception e) {
			// Any exception, whether from parsing or from SetTextColor, is only logged, and
			// loan_introduce keeps its previous text.
			LogUtil.e("loan", e.getMessage());
		}
		
	}
	/**
	 * 暂存数据库
	 */
	private void KeepDb(String content,String flag){
		dbo.open(getActivity());
		// Replaces whatever is stored under flag with the new content.
		dbo.MyUpdateData(dbo.GetCatch(flag), content, flag);
		dbo.close();
	}
	/**
	 * 将介绍中的额度部分标红并显示
	 * @param str
	 */
	private void SetTextColor(String str){
		// The red span starts just past the three-character label 额度： and ends at 还款方式：. For
		// example, "额度：5万还款方式：等额" gives bstart 3 and bend 5, so "5万" is red.
		int bstart = str.indexOf("额度：") +3;
		int bend =str.indexOf("还款方式：");
		SpannableStringBuilder style=new SpannableStringBuilder(str);
		style.setSpan(new ForegroundColorSpan(Color.RED),bstart,bend,Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
		loan_introduce.setText(style);
	}
	
	//=======获取个人中心接口
	private class GetPersonCenterInfo extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			GetPersonCenterInfoInputData inputData = new GetPersonCenterInfoInputData();
			String method = "getPersonCenterInfo";
			return HttpUtil.getHttpConnectUtil()
					.getPostWayResult(method, inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			// Queries the personal center when the Yeepay ID is unknown and stores the returned ID
			// globally. An empty ID opens the YeePayVeritified screen, and any other ID continues
			// with the borrow-state check.
			if (result == null) {
				if (getActivity() != null) {
					MToast.makeShortToast(getActivity().getString(
							R.string.network_req_fail));
				}
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						// Jackson maps the data object's JSON text onto
						// GetPersonCenterInfoOutputData.
						ObjectMapper mapper = new ObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData_usercenter = mapper.readValue(
									data.toString(),
									GetPersonCenterInfoOutputData.class);
						}

					} else {
						MToast.makeShortToast("查询失败");
					}
				} catch (Exception e) {
					LogUtil.e("个人中心接口", e.getMessage());
				}

				if (outputData_usercenter != null) {
					// Once a non-empty ID is stored, later taps on the apply button skip this
					// query in judgeWhereUi.
					GlobalState.getInstance().setYeepayUserID(outputData_usercenter.getYeepayUserID());
					//是否已开通易宝账户判断
					if(outputData_usercenter.getYeepayUserID() == null || outputData_usercenter.getYeepayUserID().equals("")){
						if (getActivity() != null) {
							Intent intent = new Intent(getActivity(), YeePayVeritified.class);
							startActivity(intent);
						}
					}else {
						if (getActivity() != null) {
							new GetBorrowAndInvestStateTask().execute();
						}
					}
				}
			}
		}
	}
	/**
	 * The dialog is dismissed only when it exists and is showing, so a call without a matching
	 * showDialog does nothing.
	 */
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}
	
	/**
	 * One WaitDialog is created lazily and reused; nothing is shown while the fragment is detached
	 * from its activity.
	 */
	public void showDialog() {
		if (getActivity() != null) {
			if (mWaitDialog == null) {
				mWaitDialog = new WaitDialog(getActivity());
			}
			mWaitDialog.show();
		}
	}
}
