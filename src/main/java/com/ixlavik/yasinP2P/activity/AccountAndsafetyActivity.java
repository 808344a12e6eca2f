/*
 * Shows the account and security screen. Username comes from the launching intent, phone and email
 * from GlobalState, and the real name and ID card start as intent extras. Some rows expand or
 * collapse sections on click; others open the message, password, gesture-password or Yeepay
 * verification screens. On every resume with no Yeepay user ID in GlobalState, GetPersonCenterInfo
 * fetches the person-center data, caches the ID and overwrites the static real-name fields, and
 * MyHandler copies them into the static TextViews. The cached ID decides whether the real-name row
 * expands or navigates.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getPersonCenterInfo.GetPersonCenterInfoInputData;
import com.ixlavik.yasinP2P.entity.getPersonCenterInfo.GetPersonCenterInfoOutputData;
import com.ixlavik.yasinP2P.utils.MToast;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * 账户与安全页面
 */
public class AccountAndsafetyActivity extends BaseActivity implements
		View.OnClickListener {

	private String userName;
	/**
	 * Static so the static MyHandler can read it; set from the intent in onCreate and replaced by
	 * the server response.
	 */
	private static String realName;
	private static String realCard;   
	private RelativeLayout rla_tellphone, rela_email;
	/**
	 * Each of these toggle flags holds 1 or -1: 1 means the next click expands the section, and
	 * each click multiplies by -1.
	 */
	private int isOpenPhone = 1;
	private int isemailOpen = 1;
	private int ispasswordOpen = 1;
	/**
	 * Static so MyHandler can reach them without an activity reference; they are assigned in
	 * initView, which must run before any handler message arrives.
	 */
	private static TextView tv_relaname_name, tv_relaname_idcard;
	private LinearLayout ll_realname,ll_password;
	private View view_1;
	private int isRealnamePhone=1;


	@Override
	protected String getTAG() {
		return getPackageName();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_accountandsafety;
	}

	@Override
	public void showDialog() {

	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("账户与安全");
		ActivityHelper.add(this);
		setContentView(R.layout.activity_accountandsafety);
		userName = getIntent().getStringExtra("username");
		//是实名认证之后的用户名 
		realName=getIntent().getStringExtra("realName");
		realCard=getIntent().getStringExtra("realCard");
		initView();
	}

	private void initView() {
		TextView tv_modification_password = (TextView) findViewById(R.id.tv_modification_password);
		tv_modification_password.setOnClickListener(this);
		
		TextView tv_modification=(TextView)findViewById(R.id.tv_modification);
		tv_modification.setOnClickListener(this);
		view_1 = findViewById(R.id.view_1);
		ll_realname = (LinearLayout) findViewById(R.id.ll_realname);
		ll_password=(LinearLayout) findViewById(R.id.ll_password);
		rla_tellphone = (RelativeLayout) findViewById(R.id.rla_tellphone);
		rela_email = (RelativeLayout) findViewById(R.id.rela_email);
		TextView tv_salfey_username = (TextView) findViewById(R.id.tv_salfey_username);
		TextView tv_salfey_tellphone = (TextView) findViewById(R.id.tv_salfey_tellphone);
		RelativeLayout ll_salfey_tellphone = (RelativeLayout) findViewById(R.id.ll_salfey_tellphone);
		ll_salfey_tellphone.setOnClickListener(this);
		TextView tv_salfey_email = (TextView) findViewById(R.id.tv_salfey_email);
		RelativeLayout ll_salfey_email = (RelativeLayout) findViewById(R.id.ll_salfey_email);
		ll_salfey_email.setOnClickListener(this);
		//消息中心
		RelativeLayout ll_messagecenter=(RelativeLayout)findViewById(R.id.ll_messagecenter);
		ll_messagecenter.setOnClickListener(this);
		//密码管理
		RelativeLayout ll_password_manager=(RelativeLayout)findViewById(R.id.ll_password_manager);
		ll_password_manager.setOnClickListener(this);
		//实名认证
		RelativeLayout ll_autonym_certification=(RelativeLayout)findViewById(R.id.ll_autonym_certification);
		ll_autonym_certification.setOnClickListener(this);

		tv_salfey_username.setText(userName);
		tv_salfey_tellphone.setText(GlobalState.getInstance().getUserPhoneNo());
		tv_salfey_email.setText(GlobalState.getInstance().getUserEmail());

		tv_relaname_name = (TextView) findViewById(R.id.tv_relaname_name);
		tv_relaname_idcard = (TextView) findViewById(R.id.tv_relaname_idcard);

		tv_relaname_name.setText(realName);
		tv_relaname_idcard.setText(realCard);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_salfey_tellphone:
			// Trace: the flag starts at 1, so the first click shows the phone section and flips it
			// to -1; the second click hides it and restores 1.
			if (isOpenPhone == 1) {
				rla_tellphone.setVisibility(View.VISIBLE);
			} else {
				rla_tellphone.setVisibility(View.GONE);
			}
			isOpenPhone *= -1;
			break;
		case R.id.ll_salfey_email:
			if (isemailOpen == 1) {
				rela_email.setVisibility(View.VISIBLE);
				// The divider view_1 is hidden while the email section is open and shown again
				// when it closes.
				view_1.setVisibility(View.GONE);
			} else {
				view_1.setVisibility(View.VISIBLE);
				rela_email.setVisibility(View.GONE);
			}
			isemailOpen *= -1;
			break;
		case R.id.ll_messagecenter://消息中心
			Intent intent=new Intent(AccountAndsafetyActivity.this,MessageActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_password_manager://密码管理
			// The unconditional VISIBLE is overridden by the branch below, so the net effect is a
			// plain show/hide toggle like the other rows.
			ll_password.setVisibility(View.VISIBLE);
			if(ispasswordOpen==1){
				ll_password.setVisibility(View.VISIBLE);
			}else{
				ll_password.setVisibility(View.GONE);
			}
			ispasswordOpen*=-1;
			break;
		case R.id.ll_autonym_certification://实名认证
			
			//已完成易宝认证时展开实名信息，否则跳转认证
			if(GlobalState.getInstance().getYeepayUserID()!=null&&!GlobalState.getInstance().getYeepayUserID().equals("")){
				
				ll_realname.setVisibility(View.VISIBLE);
				if(isRealnamePhone==1){
					ll_realname.setVisibility(View.VISIBLE);
				}else{
					ll_realname.setVisibility(View.GONE);
				}
				isRealnamePhone*=-1;
			}else{
				Intent intent_realname = new Intent(getActivity(), YeePayVeritified.class);
				intent_realname.putExtra("realName", realName);
				intent_realname.putExtra("realCard", realCard);
				// CLEAR_TOP reuses an existing YeePayVeritified instance in the task, clearing
				// activities above it instead of stacking a new one.
				intent_realname.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent_realname);
			}
			break;
		case R.id.tv_modification_password:
			Intent intent_alter=new Intent(AccountAndsafetyActivity.this,Alter_password.class);
			intent_alter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent_alter);
			break;
		case R.id.tv_modification:
			Intent intent_modifcationgesture=new Intent(AccountAndsafetyActivity.this,ModificationGesturePasswordActivity.class);
			intent_modifcationgesture.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent_modifcationgesture);
			break;
		}

	}
	/**
	 * Bound to the looper of the thread that creates it; it is created in onPostExecute, so
	 * message 0 is handled on the main thread and refreshes both real-name views.
	 */
	static class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tv_relaname_name.setText(realName);
				tv_relaname_idcard.setText(realCard);
			}
			super.handleMessage(msg);
		}
	}


	/**
	 * Fetches person-center data with an empty input object and, on success, refreshes the cached
	 * Yeepay ID and real-name fields.
	 */
	private class GetPersonCenterInfo extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			//传递参数
			GetPersonCenterInfoInputData inputData = new GetPersonCenterInfoInputData();
			String method = "getPersonCenterInfo";
			return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
					inputData);
		}

		@Override
		protected void onPostExecute(String result) {
			//调用失败，请稍后再试
			if (result == null) {
				// The activity may already be gone when the request returns, so the toast is
				// skipped rather than touching a null activity.
				if(getActivity() != null){
					MToast.makeShortToast(getActivity().getString(R.string.network_req_fail));
				}
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					//个人中心接口，获取成功
					if ("0".equals(flag)) {
						ObjectMapper mapper = new ObjectMapper();
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							GetPersonCenterInfoOutputData outputData_usercenter = mapper
									.readValue(data.toString(),
											GetPersonCenterInfoOutputData.class);
							//缓存用户实名信息，易宝
							GlobalState.getInstance().setYeepayUserID(outputData_usercenter.getYeepayUserID());
							realName=outputData_usercenter.getRealName();
							realCard=outputData_usercenter.getIdCardNo();
							// The new values reach the views through a message rather than
							// directly.
							MyHandler handler = new MyHandler();
							handler.sendEmptyMessage(0);
						}
					}
				} catch (Exception e) {
					// A parse or mapping failure is only logged, so the intent-supplied values
					// stay on screen.
					LogUtil.e("个人中心接口", e.getMessage());
				}
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Once a Yeepay ID is cached, later resumes skip the request entirely.
		if(GlobalState.getInstance().getYeepayUserID()==null||GlobalState.getInstance().getYeepayUserID().equals("")){
			new GetPersonCenterInfo().execute();
		}
	}
}
