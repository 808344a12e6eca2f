/*
 * Shows seven loan products as selectable tabs, the chosen product's description, and buttons for
 * the loan calculator, the loan process guide and starting an application. Selecting a tab greys
 * every tab, highlights the chosen one, and sets loanType, title and the server method name. It
 * then shows any description cached in the local database under that method and fetches a fresh
 * one in the background, caching it on success. The selected index is kept in the static
 * Constant.ChooseLoanType, and onResume redraws the tabs when that value differs from the last one
 * applied here. The apply button sends a logged-out user to login or the lock pattern screen; for
 * a logged-in user it checks the borrow state before opening an application form.
 */
package com.ixlavik.yasinP2P.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ixlavik.yasinP2P.activity.Gkx_Wkx_LoanBasicInfoActivity;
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

public class LoanFragment extends Fragment {

	private View view;

	/**
	 * 正在点击的
	 */
	private int NowclickItem = 2;

	/**
	 * The layout, icon and label id arrays, both drawable arrays and AllMethod are parallel and
	 * indexed by product position 0 to 6, so all of them must keep the same order as the switch in
	 * onbuttonChange.
	 */
	private int[] ll_loan_type_id = new int[] { R.id.ll_loan_qhb,
			R.id.ll_loan_xxl, R.id.ll_loan_gkx, R.id.ll_loan_sxd,
			R.id.ll_loan_jsd, R.id.ll_loan_wkx, R.id.ll_loan_llg };
	private int[] iv_loan_type_id = new int[] { R.id.iv_loan_qhb,
			R.id.iv_loan_xxl, R.id.iv_loan_gkx, R.id.iv_loan_sxd,
			R.id.iv_loan_jsd, R.id.iv_loan_wkx, R.id.iv_loan_llg };
	private int[] Tv_loan_type_id = new int[] { R.id.tv_loan_qhb,
			R.id.tv_loan_xxl, R.id.tv_loan_gkx, R.id.tv_loan_sxd,
			R.id.tv_loan_jsd, R.id.tv_loan_wkx, R.id.tv_loan_llg };

	// 选中的图标
	private int[] iv_loan_type_shelected = new int[] { R.drawable.loan_product_qhb,
			R.drawable.loan_product_xxl, R.drawable.loan_product_gkx,
			R.drawable.loan_product_sxd, R.drawable.loan_product_jsd,
			R.drawable.loan_product_wkx, R.drawable.loan_product_llg, };

	/**
	 * Grey icons for unselected tabs, at the same positions as the highlighted icons above.
	 */
	private int[] iv_loan_type_shelect = new int[] {
			R.drawable.loan_product_qhb_gray, R.drawable.loan_product_xxl_gray,
			R.drawable.loan_product_gkx_gray, R.drawable.loan_product_sxd_gray,
			R.drawable.loan_product_jsd_gray, R.drawable.loan_product_wkx_gray,
			R.drawable.loan_product_llg_gray };

	/**
	 * Filled by initInitialize with one container per entry of ll_loan_type_id.
	 */
	private LinearLayout[] ll_loan_type = new LinearLayout[7];

	/**
	 * 介绍的textview
	 */
	private TextView introduce_name, loan_introduce;

	/**
	 * 借款计算器的Tv
	 */
	private TextView tv_loan_count;
	/**
	 * Opened and closed around each cache access instead of being held open.
	 */
	private Dbop dbo;
	private String oldContent;
	/**
	 * Written only after a successful parse and never cleared, so a later failed request leaves
	 * the previous value in place.
	 */
	private GetPersonCenterInfoOutputData outputData_usercenter;

	/**
	 * 所有方法
	 */
	private String[] AllMethod = new String[] { "getQHBTotalDataAndDescription",
			"getXXLTotalDataAndDescription", "getGKXTotalDataAndDescription",
			"getSXDTotalDataAndDescription", "getJSDTotalDataAndDescription",
			"wkx/getWKXTotalDataAndDescription" ,"getLLGTotalDataAndDescription" };

	/**
	 * 现在方法
	 */
	private String NowMethod = AllMethod[2];

	/**
	 * 借款类型
	 */
	private String loanType = "3";

	/**
	 * Matches the default index 2 and loanType "3" until onbuttonChange runs.
	 */
	private String title = "购开心";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_loan, container, false);
			// Runs only on the first inflation, so listeners are bound once even when the view is
			// reused.
			initView();
		}
		// The view is inflated once and reused. It is detached from its previous parent before
		// being returned, because a view that already has a parent cannot be added again.
		// Only this view is removed from that parent.
		if (view.getParent() != null) {
			ViewGroup vp = (ViewGroup) view.getParent();
			vp.removeView(view);
		}
		return view;
	}

	/**
	 * dbo, tv_loan_count and introduce_name are set before onbuttonChange is called, because it
	 * uses all three.
	 */
	private void initView() {
		dbo = new Dbop(getActivity());
		initInitialize();

		// 标题部分
		((TextView) view.findViewById(R.id.tV_top_title)).setText("我要借款");
		tv_loan_count = (TextView) view.findViewById(R.id.tv_loan_count);
		tv_loan_count.setOnClickListener(listener);
		TextView tv_loan_jklc = (TextView) view.findViewById(R.id.tv_loan_jklc);
		tv_loan_jklc.setOnClickListener(listener);

		// textview部分
		introduce_name = (TextView) view.findViewById(R.id.introduce_name);
		loan_introduce = (TextView) view.findViewById(R.id.loan_introduce);

		// 我要融资部分
		TextView tv_enter = (TextView) view.findViewById(R.id.tv_enter);
		tv_enter.setOnClickListener(listener);

		/**
		 * 按当前选中的借款类型刷新界面
		 */
		onbuttonChange(Constant.ChooseLoanType);
	}

	/**
	 * Each tab id maps to its array position rather than to the order of the cases, so 沃开心 is 5
	 * and 零立购 is 6.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_loan_qhb:
				onbuttonChange(0); // 趣花呗
				break;
			case R.id.ll_loan_xxl:
				onbuttonChange(1); // 薪享乐
				break;
			case R.id.ll_loan_wkx:
				onbuttonChange(5); // 沃开心
				break;
			case R.id.ll_loan_sxd:
				onbuttonChange(3); // 速享贷
				break;
			case R.id.ll_loan_jsd:
				onbuttonChange(4); // 金商贷
				break;
			case R.id.ll_loan_gkx:
				onbuttonChange(2); // 购开心
				break;
			case R.id.ll_loan_llg:			//零立购
				onbuttonChange(6); 
				break;
			case R.id.tv_enter:
				// 我要融资
				if (GlobalState.getInstance().getUserID() != null
						&& !GlobalState.getInstance().getUserID().equals("")) {
					judgeWhereUi();
				} else {
					// The lockPatternNotSet preference defaults to true, so without a stored value
					// the login screen opens instead of the lock pattern screen.
					if ((Boolean) PreferencesUtils.getValue("lockPatternNotSet",
							true, false)) {
						Intent intent = new Intent(getActivity(),
								LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("whithClassToLock", "0");
						Constant.isComefromApp = true;
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(),
								LockPatternActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("whithClassToLock", "0");
						Constant.isComefromApp = true;
						startActivity(intent);
					}
				}
				break;
			case R.id.tv_loan_count:
				// 借款计算器
				if (loanType.equals("6")) {// 沃开心的资费说明
					Intent intent = new Intent(getActivity(),
							Wkx_TariffActivity.class);
					intent.putExtra("loanType", loanType);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							LoancounterActivity.class);
					intent.putExtra("loanType", loanType);
					startActivity(intent);
				}
				break;
			case R.id.tv_loan_jklc:// 借款流程
				startActivity(new Intent(getActivity(), GuideActivity.class));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Constant.ChooseLoanType is static, so a value set elsewhere is picked up here and the
		// tabs are redrawn to match.
		int ChooseLoanItem = Constant.ChooseLoanType;
		if (NowclickItem != ChooseLoanItem) {
			onbuttonChange(ChooseLoanItem);
			NowclickItem = ChooseLoanItem;
		}
	}

	private void initInitialize() {
		for (int i = 0; i < ll_loan_type_id.length; i++) {
			ll_loan_type[i] = (LinearLayout) view.findViewById(ll_loan_type_id[i]);
			ll_loan_type[i].setOnClickListener(listener);
		}
	}

	/**
	 * nowCheck must be between 0 and 6, because an index outside that range throws when the arrays
	 * are read, before the switch runs. loanType is always the index plus one. For example, 5
	 * gives loanType "6", the method "wkx/getWKXTotalDataAndDescription" and the tariff label.
	 */
	private void onbuttonChange(int nowCheck) {
		for (int i = 0; i < ll_loan_type_id.length; i++) {
			((ImageView) view.findViewById(iv_loan_type_id[i]))
					.setImageResource(iv_loan_type_shelect[i]);
			((TextView) view.findViewById(Tv_loan_type_id[i])).setTextColor(getResources().getColor(R.color.main_textview_buttom));
		}
		((TextView) view.findViewById(Tv_loan_type_id[nowCheck])).setTextColor(Color.parseColor("#3F3F3F"));
		((ImageView) view.findViewById(iv_loan_type_id[nowCheck]))
				.setImageResource(iv_loan_type_shelected[nowCheck]);
		((ImageView) view.findViewById(R.id.iv_show_loan_ico))
				.setImageResource(iv_loan_type_shelected[nowCheck]);

		// Resets the label on every call, because only case 5 changes it.
		tv_loan_count.setText("借款计算器");
		Constant.ChooseLoanType = nowCheck;
		NowclickItem = Constant.ChooseLoanType;
		switch (nowCheck) {
		case 0:
			// 趣花呗
			title = "趣花呗";
			loanType = "1";
			introduce_name.setText("趣花呗的产品介绍");
			NowMethod = AllMethod[0];
			break;
		case 1:
			// 薪享乐
			title = "薪享乐";
			loanType = "2";
			introduce_name.setText("薪享乐的产品介绍");
			NowMethod = AllMethod[1];
			break;
		case 2:
			// 购开心
			title = "购开心";
			loanType = "3";
			introduce_name.setText("购开心的产品介绍");
			NowMethod = AllMethod[2];
			break;
		case 3:
			// 速享贷
			title = "速享贷";
			loanType = "4";
			NowMethod = AllMethod[3];
			introduce_name.setText("速享贷的产品介绍");
			break;
		case 4:
			// 金商贷
			title = "金商贷";
			loanType = "5";
			NowMethod = AllMethod[4];
			introduce_name.setText("金商贷的产品介绍");
			break;
		case 5:
			// 沃开心
			tv_loan_count.setText("套餐资费详情");
			title = "沃开心";
			loanType = "6";
			NowMethod = AllMethod[5];
			introduce_name.setText("沃开心的产品介绍");
			break;
		case 6:
			//零立购
			title = "零立购";
			loanType = "7";
			NowMethod = AllMethod[6];
			introduce_name.setText("零立购的产品介绍");
			break;
		default:
			break;
		}
		// Shows the cached response at once when one exists; the task started next replaces it
		// when the server answers.
		dbo.open(getActivity());
		oldContent = dbo.GetCatch(NowMethod);
		dbo.close();
		if (oldContent != null && !oldContent.equals("")) {
			jxData(oldContent);
		}
		new GetIntroduceTask().execute();
	}

	/**
	 * 查询借款状态后判断跳转到哪个界面
	 */
	private void judgeWhereUi() {
		new GetBorrowAndInvestStateTask().execute();
	}

	/**
	 * 判断跳转到哪个界面
	 * 
	 * 
	 */
	private void initWitchUi() {
		// loanType "3" (index 2) and "7" (index 6) open the combined form, and every other type
		// opens the general one; both receive loanType and title as extras.
		Class<?> cls;
		if (loanType.equals("3") || loanType.equals("7")) {
			cls = Gkx_Wkx_LoanBasicInfoActivity.class;
		} else {
			cls = LoanBasicInfoActivity.class;
		}
		Intent mIntent = new Intent(getActivity(), cls);
		Bundle bundle = new Bundle();
		mIntent.putExtra("loanType", loanType);
		mIntent.putExtras(bundle);
		mIntent.putExtra("title", title);
		startActivity(mIntent);
	}

	/**
	 * 解析产品介绍数据
	 * 
	 * @param result
	 */
	private void jxData(String result) {
		// Only retCode "0" is accepted. The raw response is then cached under the current
		// NowMethod, which also rewrites the same text when a cached copy is replayed. Malformed
		// JSON or a missing description is only logged, so the previous text stays on screen.
		try {
			JSONObject json = new JSONObject(result);
			String flag = json.optString("retCode");
			if ("0".equals(flag)) {
				JSONObject data = json.optJSONObject("data");
				KeepDb(result, NowMethod);
				if (data != null) {
					// 给textview设置内容
					SetTextColor(StringUtil
							.replaceSpecialSign(data.getString("description")));
				} else {
					loan_introduce.setText("");
				}
			} else if (getActivity() != null) {
				MToast.makeShortToast("请求数据失败");
			}
		} catch (Exception e) {
			LogUtil.e("loan", e.getMessage());
		}
	}

	/**
	 * 数据缓存
	 * 
	 * @param content
	 * @param flag
	 */
	private void KeepDb(String content, String flag) {
		// Replaces the cached text for the given method name, opening and closing the database for
		// this single write.
		dbo.open(getActivity());
		// Replaces whatever is stored under flag with the new content.
		dbo.MyUpdateData(dbo.GetCatch(flag), content, flag);
		dbo.close();
	}

	/**
	 * 截取信息,将获取的部分内容，换成红色提示用户
	 * 
	 * @param str
	 */
	private void SetTextColor(String str) {
		// 先提取除二者之间的内容
		int bstart = (str.indexOf("额度：") + 3);
		// When "额度：" is absent, indexOf gives -1, so bstart is 2 and the check below fails. For
		// example, with "额度：5万还款方式：等额" bstart is 3 and bend is 5, so only "5万" turns red.
		int bend = str.indexOf("还款方式：");
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		// bend is the first "还款方式：" in the whole text, so if it comes before the limit label, no
		// colour is applied.
		if (bstart >= 3 && bend >= bstart) {
			style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend, 34);
		}
		loan_introduce.setText(style);
	}

	/**
	 * 请求获取产品介绍
	 */
	private class GetIntroduceTask extends AsyncTask<String, Integer, String> {

		/**
		 * Message shown when the request returns null.
		 */
		private final String failMsg = "获取数据失败";

		/**
		 * Captured when the task is constructed, so each task remembers which product it was asked
		 * for.
		 */
		private final String method = NowMethod;

		@Override
		protected String doInBackground(String... params) {
			// The product is chosen only by the method name; the same input object is posted for
			// every product.
			GetRealnameAuthenticationStatusInputData inputData = new GetRealnameAuthenticationStatusInputData();
			// NowMethod is read when the task is created. A result whose method is no longer the
			// current NowMethod is discarded when it arrives.
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			if (!method.equals(NowMethod)) {
				return;
			}
			// A null result means the request failed; the toast is skipped once the fragment is
			// detached.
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

	/**
	 * Loads the personal centre data and maps its data object to GetPersonCenterInfoOutputData
	 * with Jackson. A blank payment-platform user ID opens the YeePayVeritified screen; otherwise
	 * the borrow-state check starts.
	 */
	private class GetPersonCenterInfo extends
			AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			GetPersonCenterInfoInputData inputData = new GetPersonCenterInfoInputData();
			String method = "getPersonCenterInfo";
			String result = HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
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
				// Uses the field rather than this response, so it can act on data from an earlier
				// successful run.
				if (outputData_usercenter != null) {
					GlobalState.getInstance().setYeepayUserID(
							outputData_usercenter.getYeepayUserID());
					if (outputData_usercenter.getYeepayUserID() == null
							|| outputData_usercenter.getYeepayUserID().equals(
									"")) {
						// 跳转到易宝注册界面
						Intent intent = new Intent(getActivity(),
								YeePayVeritified.class);
						startActivity(intent);
					} else {
						if (getActivity() != null) {
							new GetBorrowAndInvestStateTask()
							.execute();
						}
					}
				}
			}
		}
	}

	/**
	 * 请求获取借款及投资状态
	 */
	private class GetBorrowAndInvestStateTask extends AsyncTask<String, Integer, String> {

		/**
		 * Shown for a null response, an unreadable response, or retCode "1" without retMsg.
		 */
		private String msg = "请求失败! 请检查您的网络连接";

		@Override
		protected String doInBackground(String... params) {
			GetBorrowAndInvestStateInputData inputData = new GetBorrowAndInvestStateInputData();
			String method = "getBorrowAndInvestState";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog opened here is closed first thing in onPostExecute, so every result path
			// hides it.
			showDialog();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(msg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						if (getActivity() != null) {
							JSONObject data = json.optJSONObject("data");
							if (data != null) {

								// 是否存在逾期标
								if (data.getString("hasLaterBorrow").equals("1")) {
									MToast.makeShortToast("请先还清您逾期的借款标后，再发起一个新的标的！");
								} else {
									String existBorrow = data
											.getString("existBorrow");
									// Only "0", after trimming spaces, counts as having no pending
									// loan and opens the form.
									if (existBorrow.trim().equals("0")) {
										initWitchUi();
									} else {
										MToast.makeShortToast("您还有未审核的标！");
									}
								}
							}
						}
					} else if ("1".equals(flag)) {
						// Prefers the server's retMsg and falls back to the default message;
						// retCodes other than "0" and "1" show nothing.
						if (json.optString("retMsg") != null
								&& !json.optString("retMsg").equals("")) {

							MToast.makeShortToast(json.optString("retMsg"));
						} else {
							MToast.makeShortToast(msg);
						}

					}
				} catch (JSONException e) {
					LogUtil.e("JSONException", e.getMessage());
					MToast.makeShortToast(msg);
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * Created on first use and reused for later requests.
	 */
	private WaitDialog mWaitDialog;

	/**
	 * 关闭dialog
	 */
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	/**
	 * 显示dialog
	 */
	public void showDialog() {
		// Needs an attached activity as the dialog's context; when detached, nothing is shown.
		if (getActivity() != null) {
			if (mWaitDialog == null) {
				mWaitDialog = new WaitDialog(getActivity());
			}
			mWaitDialog.show();
		}
	}

}
