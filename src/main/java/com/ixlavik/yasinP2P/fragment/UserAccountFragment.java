/*
 * Shows the signed-in user's personal center as a single row inside a pull-to-refresh list, and
 * sends the row's taps on to other screens. Two background requests fill it in order. The profile
 * request runs first, and once a profile is held it starts the account request. Each result is
 * stored in a field and followed by an adapter redraw. The click listener, the row's getView and
 * the lifecycle callbacks all read those two fields and the global user id, so every screen state
 * comes from them. onResume re-checks the login and the lock pattern and picks which request to
 * restart.
 */
package com.ixlavik.yasinP2P.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.ScreenDimenUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.AccountAndsafetyActivity;
import com.ixlavik.yasinP2P.activity.BankCardDetailActivity;
import com.ixlavik.yasinP2P.activity.BoundCardActivity;
import com.ixlavik.yasinP2P.activity.CouponActivity;
import com.ixlavik.yasinP2P.activity.LockPatternActivity;
import com.ixlavik.yasinP2P.activity.LoginActivity;
import com.ixlavik.yasinP2P.activity.MyLoanListActivity;
import com.ixlavik.yasinP2P.activity.InvateRegistActivity;
import com.ixlavik.yasinP2P.activity.MyinverstActivity;
import com.ixlavik.yasinP2P.activity.RegisterActivity;
import com.ixlavik.yasinP2P.activity.ShowBigEweimaActivity;
import com.ixlavik.yasinP2P.activity.UserTradeRecordActivity;
import com.ixlavik.yasinP2P.activity.UserWithdrawRechargeActivity;
import com.ixlavik.yasinP2P.activity.YeePayVeritified;
import com.ixlavik.yasinP2P.entity.getAccountInfo.GetAccountInfoInputData;
import com.ixlavik.yasinP2P.entity.getAccountInfo.GetAccountInfoOutputData;
import com.ixlavik.yasinP2P.entity.getPersonCenterInfo.GetPersonCenterInfoInputData;
import com.ixlavik.yasinP2P.entity.getPersonCenterInfo.GetPersonCenterInfoOutputData;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.view.LockPatternUtils;
import com.ixlavik.yasinP2P.view.RiseNumberTextView;
import com.ixlavik.yasinP2P.view.XListView;
import com.ixlavik.yasinP2P.view.XListView.IXListViewListener;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

import java.io.File;

/**
 * The profile object and the account object are shared by the click listener, the adapter, the
 * handler and both tasks; null in either means that part is not loaded or was cleared.
 */
@SuppressLint("ResourceAsColor")
public class UserAccountFragment extends Fragment implements OnClickListener,
		IXListViewListener {
	/**
	 * Root view kept across onCreateView calls, so the layout is inflated and wired only once for
	 * the life of the fragment.
	 */
	private View view;
	LockPatternUtils lockPatternUtils;
	private xlistviewAdapter adapter;
	private XListView xlistview;
	/**
	 * Account amounts from the account request; while null, getView shows "0.00" placeholders and
	 * withdraw shows a network toast instead of opening.
	 */
	private GetAccountInfoOutputData outputData;
	/**
	 * Profile from the person-center request; a non-empty YeePay user id in it is what lets the
	 * account request run directly.
	 */
	private GetPersonCenterInfoOutputData outputData_usercenter;
	/**
	 * User id the cached profile belongs to; onResume compares it with the global user id to tell
	 * whether the profile is stale.
	 */
	private String NowUseId;
	/**
	 * Lets the amount animations play once per load; getView clears it after starting them and
	 * onRefresh sets it again.
	 */
	private boolean CanStartAnim = true;
	/**
	 * Receives the argument of each account request; every call in this class passes "0".
	 */
	String taskFlag = "0";

	/**
	 * Cases either start an activity themselves, or set cls and fill bundle for the shared launch
	 * at the end; a case that returns skips that launch.
	 */
	private OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Class<?> cls = null;
			Bundle bundle = new Bundle();
			switch (v.getId()) {
			case R.id.ll_account_safety:// 账户与安全
				// The profile arrives asynchronously, so taps before it loads do nothing.
				if (outputData_usercenter != null
						&& getActivity() != null) {
					Intent intent_zhyan = new Intent(getActivity(),
							AccountAndsafetyActivity.class);
					intent_zhyan.putExtra("realName",
							outputData_usercenter.getRealName());
					intent_zhyan.putExtra("realCard",
							outputData_usercenter.getIdCardNo());
					intent_zhyan.putExtra("username",
							outputData_usercenter.getUsername());
					startActivity(intent_zhyan);
				}
				break;
			// Three outcomes: with a YeePay id and no card number, cls becomes the bind-card
			// screen; with a card number, the card detail screen opens with the balances; with a
			// loaded profile but an empty id, the user is sent to verification first.
			case R.id.ll_bound_card: // 银行卡绑定
				if (outputData != null && outputData_usercenter != null
						&& outputData_usercenter.getYeepayUserID() != null
						&& !outputData_usercenter.getYeepayUserID()
								.equals("")) {
					if (getActivity() != null) {
						if (TextUtils.isEmpty(outputData.getCardNo())) {
							cls = BoundCardActivity.class;
						} else {
							Intent intent = new Intent(getActivity(),
									BankCardDetailActivity.class);
							intent.putExtra("cardNo",
									outputData.getCardNo());
							intent.putExtra("bank",
									outputData.getBank());
							intent.putExtra("accountBalance",
									outputData.getAccountBalance());
							intent.putExtra("freezeAmount",
									outputData.getFreezeAmount());
							intent.putExtra("withdrawFee",
									outputData.getWithdrawFee());
							startActivity(intent);
						}
					}
				} else if (outputData_usercenter != null
						&& (outputData_usercenter.getYeepayUserID() == null
						|| outputData_usercenter.getYeepayUserID()
								.equals(""))) {
					// 未审核通过需要去审核
					Intent intent = new Intent(getActivity(),
							YeePayVeritified.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("realName",
							outputData_usercenter.getRealName());
					intent.putExtra("realCard",
							outputData_usercenter.getIdCardNo());
					startActivity(intent);
				}
				break;
			case R.id.tv_recharge:// 充值
				// Recharge opens only when account data is loaded and the profile has a YeePay id;
				// a loaded profile without an id goes to verification instead.
				if (outputData != null
						&& outputData_usercenter.getYeepayUserID() != null
						&& !outputData_usercenter.getYeepayUserID()
								.equals("")) {
					cls = UserWithdrawRechargeActivity.class;
					bundle.putString("title", "充值");
					bundle.putString("accountBalance",
							outputData.getAccountBalance());
					bundle.putString("freezeAmount",
							outputData.getFreezeAmount());
					bundle.putString("withdrawFee",
							outputData.getWithdrawFee());
					String platformAmount = outputData
							.getPlatformAmount();
					// A missing platform amount is sent as the fixed text "0元" so the next screen
					// always receives the key.
					if (platformAmount != null) {
						bundle.putString("platformAmount", platformAmount);
					} else {
						bundle.putString("platformAmount", "0元");
					}
					if (outputData != null) {
						bundle.putString("cardNo", outputData.getCardNo());
					} else {
						MToast.makeShortToast("网络异常，请稍后再试");
						return;
					}
				} else if (outputData_usercenter != null
						&& (outputData_usercenter
								.getYeepayUserID() == null|| outputData_usercenter
										.getYeepayUserID().equals(""))) {
					// 未审核通过需要去审核
					Intent intent = new Intent(getActivity(),
							YeePayVeritified.class);
					intent.putExtra("realName",
							outputData_usercenter.getRealName());
					intent.putExtra("realCard",
							outputData_usercenter.getIdCardNo());
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				break;
			// Withdraw needs the loaded amounts; without them it toasts and returns, so the shared
			// launch below never runs.
			case R.id.rla_withdraw_cash:// 提现
				cls = UserWithdrawRechargeActivity.class;
				bundle.putString("title", "提现");
				if (outputData != null) {
					bundle.putString("cardNo", outputData.getCardNo());
					bundle.putString("Bank", outputData.getBank());
					bundle.putString("accountBalance",
							outputData.getAccountBalance());
					bundle.putString("freezeAmount",
							outputData.getFreezeAmount());
					bundle.putString("withdrawFee",
							outputData.getWithdrawFee());
				} else {
					MToast.makeShortToast("网络异常，请稍后再试");
					return;
				}
				break;
			case R.id.ll_mine_invest:// 我的投资
				cls = MyinverstActivity.class;
				break;
			case R.id.ll_mine_loan: // 我的借款
				cls = MyLoanListActivity.class;
				break;
			case R.id.ll_mine_coupon: // 优惠券
				cls = CouponActivity.class;
				break;
			case R.id.ll_mine_loan_transactionlog: // 交易记录
				cls = UserTradeRecordActivity.class;
				break;
			case R.id.tv_exit:// 注销
				// Only opens a confirmation dialog; nothing is cleared until the user confirms.
				logOut();
				break;
			case R.id.tv_shure_hint:// 直接认证
				// Opens verification directly and passes the profile's real name and ID card
				// number as extras.
				cls = YeePayVeritified.class;
				Intent intent_openYeep = new Intent(getActivity(),
						cls);
				intent_openYeep.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent_openYeep.putExtra("realName",
						outputData_usercenter.getRealName());
				intent_openYeep.putExtra("realCard",
						outputData_usercenter.getIdCardNo());
				startActivity(intent_openYeep);
				break;
			// The QR image is generated into its file only when that file is missing; later taps
			// reuse it and pass the path to the full-size viewer.
			case R.id.iv_erweima:
				if (getActivity() != null) {
					String filePath = InvateRegistActivity.getQrFilePath(getActivity());
					if (!new File(filePath).exists()) {
						InvateRegistActivity.createQRImage(getActivity(), InvateRegistActivity.getQrUrl(), filePath);
					}
					Intent intent_eweima = new Intent(getActivity(),
							ShowBigEweimaActivity.class);
					intent_eweima.putExtra("filePath", filePath);
					startActivity(intent_eweima);
				}
				break;
			case R.id.tv_shure_hint_login:// 直接登陆
				// The preference defaults to true. When it is true the login screen opens through
				// the shared launch; otherwise the lock pattern screen opens with "0" as its
				// target. Both paths set Constant.isComefromApp.
				if ((Boolean) PreferencesUtils
						.getValue("lockPatternNotSet", true, false)) {
					Constant.isComefromApp = true;
					cls = LoginActivity.class;
				} else {
					Constant.isComefromApp = true;
					Intent intent = new Intent(getActivity(),
							LockPatternActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("whithClassToLock", "0");
					startActivity(intent);
				}
				break;
			case R.id.lin_shure_hint_regsit:// 直接注册
				if (getActivity() != null) {
					Intent intent_Regsit = new Intent(
							getActivity(),
							RegisterActivity.class);
					intent_Regsit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent_Regsit);
				}
				break;
			default:
				break;
			}
			// Shared launch for cases that only set cls; it runs only while the fragment is
			// attached, and it adds CLEAR_TOP plus any extras the case put in bundle.
			if (cls != null && getActivity() != null) {
				Intent mIntent = new Intent(getActivity(), cls);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.putExtras(bundle);
				startActivity(mIntent);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A cached view from an earlier call is reused instead of being inflated again.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_user_center_xlistview,
					container, false);
			initView();// 初始化view
		}
		// A view can have only one parent, so the cached view is detached from its previous
		// container before it is returned again.
		if (view.getParent() != null) {
			ViewGroup vp = (ViewGroup) view.getParent();
			vp.removeView(view);
		}
		// Chooses the starting state. With a verified profile the account request runs. With only
		// a user id the profile is fetched, and that request then starts the account one. With
		// neither, the login hint is shown.
		if (outputData_usercenter != null
			&& outputData_usercenter.getYeepayUserID() != null
			&& !outputData_usercenter.getYeepayUserID().equals("")) {
			view.findViewById(R.id.rela_show_hint).setVisibility(View.GONE);
			view.findViewById(R.id.iv_chroma).setVisibility(View.GONE);
			new GetAccountInfoTask().execute("0");
		} else if (GlobalState.getInstance().getUserID() != null
				&& !GlobalState.getInstance().getUserID().equals("")) {
			NowUseId = GlobalState.getInstance().getUserID();
			view.findViewById(R.id.rela_show_hint_login).setVisibility(
					View.GONE);
			view.findViewById(R.id.iv_chroma).setVisibility(View.GONE);
			new GetPersonCenterInfo().execute();
		} else {
			view.findViewById(R.id.iv_chroma).setOnClickListener(
					GetfocusListener);
			view.findViewById(R.id.rela_show_hint_login).setVisibility(View.VISIBLE);
		}
		return view;
	}

	/**
	 * Sets the title, attaches the hint bar to this fragment's onClick, and uses the list only for
	 * pull-to-refresh; load-more is off because there is a single row.
	 */
	private void initView() {
		((TextView) view.findViewById(R.id.tV_top_title)).setText("个人中心");
		lockPatternUtils = new LockPatternUtils(
				getActivity());
		view.findViewById(R.id.rela_show_hint).setOnClickListener(this);
		xlistview = (XListView) view.findViewById(R.id.usercenter_xlistview);
		LinearLayout lin_shure_hint_regsit = (LinearLayout) view
				.findViewById(R.id.lin_shure_hint_regsit);
		lin_shure_hint_regsit.setOnClickListener(listener);
		TextView tv_shure_hint_login = (TextView) view
				.findViewById(R.id.tv_shure_hint_login);
		tv_shure_hint_login.setOnClickListener(listener);
		xlistview.setXListViewListener(this);
		xlistview.setPullLoadEnable(false);
		adapter = new xlistviewAdapter();
		xlistview.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_show_hint:
			Intent intent = new Intent(getActivity(), YeePayVeritified.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("realName", outputData_usercenter.getRealName());
			intent.putExtra("realCard", outputData_usercenter.getIdCardNo());
			startActivity(intent);
			break;
		case R.id.tv_exit:// 注销
			logOut();
			break;
		}

	}

	public void onResume() {
		// A user id without a saved lock pattern counts as logged out. The id is cleared, both
		// data objects are dropped and the login hint is shown. With a pattern, the data is
		// reloaded.
		super.onResume();
		if (GlobalState.getInstance().getUserID() != null
				&& !GlobalState.getInstance().getUserID().equals("")) {
			if (null != lockPatternUtils.getLockPaternString()
					&& !lockPatternUtils.getLockPaternString()
							.equals("")) {
				view.findViewById(R.id.iv_chroma).setVisibility(View.GONE);
				view.findViewById(R.id.rela_show_hint_login).setVisibility(
						View.GONE);
			} else {
				// Clearing the global id also makes getView hide the exit and recharge buttons on
				// the redraw below.
				GlobalState.getInstance().setUserID("");
				this.outputData_usercenter = null;
				outputData = null;
				view.findViewById(R.id.iv_chroma).setVisibility(View.VISIBLE);
				view.findViewById(R.id.iv_chroma).setOnClickListener(
						GetfocusListener);
				view.findViewById(R.id.rela_show_hint_login).setVisibility(
						View.VISIBLE);
				view.findViewById(R.id.rela_show_hint).setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				return;
			}
			// If another user logged in since the last load, NowUseId no longer matches, and the
			// whole profile is refetched instead of only the account.
			if (outputData_usercenter != null
					&& outputData_usercenter.getYeepayUserID() != null
					&& !outputData_usercenter.getYeepayUserID().equals("")  && GlobalState.getInstance().getUserID().equals(
							NowUseId)) {
				view.findViewById(R.id.rela_show_hint).setVisibility(View.GONE);
				view.findViewById(R.id.iv_chroma).setVisibility(View.GONE);
				new GetAccountInfoTask().execute("0");
			}else{
				new GetPersonCenterInfo().execute();
			}
		} else {
			this.outputData_usercenter = null;
			outputData = null;
			view.findViewById(R.id.iv_chroma).setVisibility(View.VISIBLE);
			view.findViewById(R.id.iv_chroma).setOnClickListener(
					GetfocusListener);
			view.findViewById(R.id.rela_show_hint_login).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.rela_show_hint).setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

	// 退出
	private void logOut() {
		// On confirm, the lock-pattern preference is set back to "not set", so the next login tap
		// opens the login screen. The login flag and stored user info are cleared, the account
		// data is dropped, and the login hint with its overlay is shown before the row redraws.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("退出当前用户吗?");
		builder.setTitle("退出");
		builder.setPositiveButton("退出",
				new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
						PreferencesUtils.putValue("lockPatternNotSet", true, false);
						Constant.isLogin=false;
						StringUtil.CancleUseInfo();
						outputData = null;
						view.findViewById(R.id.rela_show_hint_login)
								.setVisibility(View.VISIBLE);
						view.findViewById(R.id.iv_chroma)
								.setVisibility(View.VISIBLE);
						view.findViewById(R.id.iv_chroma).setOnClickListener(
								GetfocusListener);
						adapter.notifyDataSetChanged();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				});
		builder.create().show();
	}

	// ///适配器

	private class xlistviewAdapter extends BaseAdapter {

		/**
		 * The whole center is one list row, so the pull-to-refresh header wraps all of it.
		 */
		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return 1;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holdview;
			if (convertView == null) {
				holdview = new HolderView();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.activity_user_center, parent, false);
				holdview.usercenter_rela = (RelativeLayout) convertView
						.findViewById(R.id.usercenter_rela);
				ViewGroup.LayoutParams pp = holdview.usercenter_rela
						.getLayoutParams();
				// The row fills the screen below the header area. For example, on a 1920 px
				// screen, if dip2px turns 130 dp into 390 px, the row is 1530 px tall.
				pp.height = ScreenDimenUtil.getScreenHeight(getActivity())
						- StringUtil.dip2px(getActivity(), 130);
				pp.width = ScreenDimenUtil.getScreenWhite(getActivity());
				holdview.usercenter_rela.setLayoutParams(pp);
				convertView.findViewById(R.id.tv_recharge).setOnClickListener(
						listener);
				holdview.tv_account_name = (TextView) convertView
						.findViewById(R.id.tv_account_name);

				convertView.findViewById(R.id.tv_exit)
						.setOnClickListener(listener);
				convertView.findViewById(R.id.ll_mine_invest).setOnClickListener(
						listener);
				convertView.findViewById(R.id.ll_mine_loan).setOnClickListener(
						listener);
				convertView.findViewById(R.id.ll_mine_loan_transactionlog).setOnClickListener(
						listener);
				convertView.findViewById(R.id.ll_mine_coupon).setOnClickListener(
						listener);
				convertView.findViewById(R.id.ll_account_safety).setOnClickListener(
						listener);
				convertView.findViewById(R.id.ll_bound_card).setOnClickListener(
						listener);
				convertView.findViewById(R.id.rla_withdraw_cash).setOnClickListener(
						listener);
				convertView.findViewById(R.id.iv_erweima).setOnClickListener(
						listener);
				holdview.use_sum = (RiseNumberTextView) convertView
						.findViewById(R.id.use_sum);
				holdview.account_balance = (RiseNumberTextView) convertView
						.findViewById(R.id.account_balance);
				holdview.tv_user_centeer_ljsy = (RiseNumberTextView) convertView
						.findViewById(R.id.tv_user_centeer_ljsy);

				convertView.setTag(holdview);
			} else {
				holdview = (HolderView) convertView.getTag();
			}
			// When logged out, the exit and recharge buttons are hidden, the name is blanked and
			// the profile is dropped, so the block below is skipped.
			if (GlobalState.getInstance().getUserID() != null && !GlobalState.getInstance().getUserID().equals(""))
			{
				convertView.findViewById(R.id.tv_exit).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.tv_recharge).setVisibility(View.VISIBLE);
				
			}else{
				convertView.findViewById(R.id.tv_exit).setVisibility(View.GONE);
				convertView.findViewById(R.id.tv_recharge).setVisibility(View.GONE);
				holdview.tv_account_name.setText("");
				outputData_usercenter=null;
			}
			// The YeePay id is copied into GlobalState and NowUseId is recorded. A non-empty id
			// hides the verification hint. A real-name flag of "1" without an id shows the hint
			// and the overlay. Any other value hides both.
			if (outputData_usercenter != null&&getActivity()!=null) {
				GlobalState.getInstance().setYeepayUserID(outputData_usercenter.getYeepayUserID());
				holdview.tv_account_name.setText(outputData_usercenter
						.getUsername());
				NowUseId = outputData_usercenter.getUserID();
				if (outputData_usercenter.getYeepayUserID() != null
						&& !outputData_usercenter.getYeepayUserID().equals("")) {
					view.findViewById(R.id.rela_show_hint).setVisibility(
							View.GONE);
					view.findViewById(R.id.iv_chroma).setVisibility(View.GONE);
				} else if (outputData_usercenter
						.getIsCarryOutRealNameAuthentication() != null
						&& outputData_usercenter
								.getIsCarryOutRealNameAuthentication().equals(
										"1")) {
					view.findViewById(R.id.rela_show_hint).setVisibility(
							View.VISIBLE);
					view.findViewById(R.id.iv_chroma)
							.setVisibility(View.VISIBLE);
					view.findViewById(R.id.iv_chroma).setOnClickListener(
							GetfocusListener);
				} else {
					view.findViewById(R.id.rela_show_hint).setVisibility(
							View.GONE);
					view.findViewById(R.id.iv_chroma).setVisibility(View.GONE);
				}
			}

			// Each amount is parsed both as a float and as a double for the rising-number views,
			// so the server must send plain numeric text in these fields.
			if (outputData != null ) {
				if(getActivity() != null){
					float float_account_balance_f = Float.parseFloat(outputData.getAccountBalance());
					double float_account_balance = Double
							.parseDouble(outputData.getAccountBalance());
					holdview.account_balance.setText(StringUtil
							.ChangeDoubleToString(outputData
									.getAccountBalance()));
					holdview.account_balance.withNumber(float_account_balance_f,
							float_account_balance);
					// Each count-up lasts 500 ms and ends in the given color.
					holdview.account_balance.setDuration(500);
					holdview.account_balance
							.setNowTextColor(R.color.green_inverst_tab);
					((TextView) convertView.findViewById(R.id.frozen_sum))
							.setText(outputData.getFreezeAmount());

					float AvalibleAmount = Float.parseFloat(outputData
							.getAvalibleAmount());
					double AvalibleAmount_b = Double.parseDouble(outputData
							.getAvalibleAmount());
					holdview.use_sum.setText(StringUtil
							.ChangeDoubleToString(outputData
									.getAvalibleAmount()));
					holdview.use_sum.withNumber(AvalibleAmount,
							AvalibleAmount_b);
					holdview.use_sum.setDuration(500);
					holdview.use_sum
							.setNowTextColor(R.color.redprojectneed);

					((TextView) convertView.findViewById(R.id.tv_user_centeer_ljsy))
							.setText(outputData.getIncomeAmount());

					float float_centeer_ljsy = Float.parseFloat(outputData
							.getIncomeAmount());
					double float_centeer_ljsy_d = Double
							.parseDouble(outputData.getIncomeAmount());
					holdview.tv_user_centeer_ljsy
							.setText(StringUtil
									.ChangeDoubleToString(outputData
											.getIncomeAmount()));
					holdview.tv_user_centeer_ljsy.withNumber(
							float_centeer_ljsy, float_centeer_ljsy_d);
					holdview.tv_user_centeer_ljsy.setDuration(500);
					holdview.tv_user_centeer_ljsy
							.setNowTextColor(R.color.green_inverst_tab);
					// Animations start only on the first redraw after a load or refresh; later
					// redraws just set the values, so the numbers don't replay on every notify.
					if (CanStartAnim) {
						holdview.tv_user_centeer_ljsy.start();
						holdview.use_sum.start();
						holdview.account_balance.start();
						CanStartAnim = false;
					}
					// The card number is also saved in preferences, where other screens can read
					// it.
					PreferencesUtils.putValue("cardNo",
							outputData.getCardNo());
				}
			} else {
				// Without account data the amounts show "0.00" instead of stale values.
				if (getActivity() != null) {
					((TextView) convertView.findViewById(R.id.frozen_sum))
					.setText("0.00");
				((TextView) convertView
						.findViewById(R.id.tv_user_centeer_ljsy))
						.setText("0.00");
				holdview.account_balance.setText("0.00");
				holdview.use_sum.setText("0.00");
				}
			}
			return convertView;
		}
	}

	/**
	 * Holds the row's views, stored in the row tag, so redraws avoid repeated findViewById calls.
	 */
	private class HolderView {

		private RiseNumberTextView use_sum;

		private RiseNumberTextView account_balance;

		private RiseNumberTextView tv_user_centeer_ljsy;

		private TextView tv_account_name;

		private RelativeLayout usercenter_rela;

	}

	@SuppressLint("HandlerLeak")
	Handler handle = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1000:
				xlistview.stopRefresh();
				xlistview.stopLoadMore();
				break;
			case 3000:
				String result = msg.getData().getString("result");
				if (result == null) {
					if(getActivity() != null){
						MToast.makeShortToast(getActivity().getString(R.string.network_req_fail));
					}
				}else{
					try {
						JSONObject json = new JSONObject(result);
						String flag = json.optString("retCode");
						if ("0".equals(flag)) {
							ObjectMapper mapper = new ObjectMapper();
							JSONObject data = json.optJSONObject("data");
							if (data != null) {
								outputData_usercenter = mapper
										.readValue(data.toString(),
												GetPersonCenterInfoOutputData.class);
								adapter.notifyDataSetChanged();
							}

						}
					} catch (Exception e) {
						LogUtil.e("个人中心接口", e.getMessage());
					}
					// As in the profile task, a held profile starts the account request.
					if (outputData_usercenter != null) {
						new GetAccountInfoTask().execute("0");
					}
				}
				
			}
		};
	};

	@Override
	public void onRefresh(XListView view) {
		// Refresh reloads only the account amounts and allows the count-up animation again.
		CanStartAnim = true;
		new GetAccountInfoTask().execute("0");
	}

	@Override
	public void onLoadMore(XListView view) {
	}

	/**
	 * Empty handler; setting any click listener makes the overlay clickable, so taps on it stop
	 * there.
	 */
	OnClickListener GetfocusListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Posts "getAccountInfo" off the main thread and parses the reply on the main thread into
	 * outputData.
	 */
	private class GetAccountInfoTask extends AsyncTask<String, Void, String> {

		String msg = "查询账户信息失败,请稍后再试";

		@Override
		protected String doInBackground(String... arg0) {
			GetAccountInfoInputData inputData = new GetAccountInfoInputData();
			taskFlag = arg0[0];
			String method = "getAccountInfo";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(
					method, inputData);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// Posted before the result is checked, so the refresh header closes 200 ms later on
			// every outcome, including failure.
			handle.sendEmptyMessageDelayed(1000, 200);

			if (result == null) {
				if(getActivity() != null){
					MToast.makeShortToast(getActivity().getString(R.string.network_req_fail));
				}
			}else{
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// Only retCode "0" counts as success. Any other code drops outputData, so the
					// row falls back to placeholders. A missing data object keeps the previous
					// data.
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData = mapper.readValue(data.toString(),
									GetAccountInfoOutputData.class);
							adapter.notifyDataSetChanged();
						}
					} else {
						outputData = null;
						adapter.notifyDataSetChanged();
					}
				} catch (Exception ex) {
					MToast.makeShortToast(msg);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	// 获取个人中心信息
	private class GetPersonCenterInfo extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			GetPersonCenterInfoInputData inputData = new GetPersonCenterInfoInputData();
			String method = "getPersonCenterInfo";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(
					method, inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result == null) {
				if(getActivity() != null){
					MToast.makeShortToast(getActivity().getString(R.string.network_req_fail));
				}
			}else{
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							outputData_usercenter = mapper.readValue(
									data.toString(),
									GetPersonCenterInfoOutputData.class);
							adapter.notifyDataSetChanged();
						}
					}

				} catch (Exception e) {
					LogUtil.e("个人中心接口", e.getMessage());
				}
				// Runs after any non-null reply, even a failed one, so a profile held from before
				// still triggers the account request.
				if (outputData_usercenter != null) {
					new GetAccountInfoTask().execute("0");
				}
			}
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}
}
