/*
 * Shows the detail page for one investment group in one of two modes that whitchUi selects from
 * the launching intent. Mode 0 is the public page with four tabs, a join-progress timeline and an
 * invest button; mode 1 is the user's own holding, filled partly from intent extras, with three
 * tabs and a list of the user's claims. On every resume it requests the auto-transfer
 * authorization status, then always chains a detail request whose result lands in outputData. The
 * adddata methods and setButton then fill the views from outputData. A countdown timer and
 * mhandler re-run the detail request once the join start time has passed.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.MygetPerson;
import com.ixlavik.utils.PreferencesUtils;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.GetMyRwtDetail_Jrjd;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.GetMyrwtDetail_syqxInput;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.GetRwtDetailInputData;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.GetRwtDetailOutputData;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.RwtDetail_Jrjd;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.joinrecord;
import com.ixlavik.yasinP2P.entity.toAuthorizeAutoTransfer.ToAuthorizeAutoTransferInputData;
import com.ixlavik.yasinP2P.entity.toAuthorizeAutoTransfer.ToAuthorizeAutoTransferOutputData;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.RwtProgress;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.ixlavik.yasinP2P.view.ListViewForScrollView;
import com.ixlavik.yasinP2P.view.NumberProgressBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the anonymous mhandler; onDestroy removes its pending 3000 messages
 * so a queued refresh does not run after the activity is gone.
 */
@SuppressLint("HandlerLeak")
public class RwtDetailActivity extends BaseActivity {

	private static final String TAG = RwtDetailActivity.class.getSimpleName();
	
	String PDFurl;
	
	private WaitDialog mWaitDialog;

	private Intent mIntent;

	/**
	 * Last parsed result of the "my claims" request; onItemClick looks up rows in it by list
	 * position, so it must be the same data that listview_myzq's adapter was built from.
	 */
	private GetMyRwtDetail_Jrjd output_myrwt_jrjd;

	/**
	 * Filled by AuthorizeAutoTransferTask; its fields become extras of the authorization web page.
	 */
	private ToAuthorizeAutoTransferOutputData authorizeAutoOutputData;


	@ViewInject(R.id.tv_rwt_zfs)
	private TextView tv_rwt_zfs;

	@ViewInject(R.id.tv_rwt_mfje)
	private TextView tv_rwt_mfje;

	/**
	 * Injected from the same view id as rwt_progress below, so both fields refer to one timeline
	 * view: adddata2 feeds it through this name and ShowWhitch hides it through the other.
	 */
	@ViewInject(R.id.rwt_progress)
	private RwtProgress progress_rwt;

	@ViewInject(R.id.tv_rwt_syfs)
	private TextView tv_rwt_syfs;

	@ViewInject(R.id.tv_rwt_zdctfs)
	private TextView tv_rwt_zdctfs;
	@ViewInject(R.id.tv_rwt_zgctfs)
	private TextView tv_rwt_zgctfs;

	@ViewInject(R.id.tv_rwt_kfjr)
	private TextView tv_rwt_kfjr;

	@ViewInject(R.id.rwt_detail_mc)
	private TextView rwt_detail_mc;
	@ViewInject(R.id.rwt_detail_tzmb)
	private TextView rwt_detail_tzmb;
	@ViewInject(R.id.rwt_detail_nhsyl)
	private TextView rwt_detail_nhsyl;
	@ViewInject(R.id.rwt_detail_nhsylj)
	private TextView rwt_detail_nhsylj;
	@ViewInject(R.id.rwt_detail_kfjrsj)
	private TextView rwt_detail_kfjrsj;
	@ViewInject(R.id.rwt_detail_kfjzsj)
	private TextView rwt_detail_kfjzsj;
	@ViewInject(R.id.rwt_detail_jrtj)
	private TextView rwt_detail_jrtj;
	@ViewInject(R.id.rwt_detail_tzqx)
	private TextView rwt_detail_tzqx;

	@ViewInject(R.id.rwt_detail_tdqjl)
	private TextView rwt_detail_tdqjl;
	@ViewInject(R.id.rwt_detail_djqtx)
	private TextView rwt_detail_djqtx;
	@ViewInject(R.id.rwt_detail_hkfs)
	private TextView rwt_detail_hkfs;
	@ViewInject(R.id.rwt_detail_tcjz)
	private TextView rwt_detail_tcjz;
	@ViewInject(R.id.rwt_detail_fy_0)
	private TextView rwt_detail_fy_0;
	@ViewInject(R.id.rwt_detail_fy_1)
	private TextView rwt_detail_fy_1;
	@ViewInject(R.id.rwt_detail_fy_2)
	private TextView rwt_detail_fy_2;

	@ViewInject(R.id.rwt_detail_bzjz)
	private TextView rwt_detail_bzjz;

	@ViewInject(R.id.rwt_detail_tjhxy)
	private TextView rwt_detail_tjhxy;
	
	@ViewInject(R.id.rwt_detail_tjhtcjz)
	private TextView rwt_detail_tjhtcjz;

	/**
	 * Created only in mode 0, when initView inflates the risk panel; in mode 1 both of these stay
	 * null.
	 */
	private TextView tv_rwt_fxkz_detail;

	private TextView tv_rwt_hkbz_detail;

	private Button mInvestedBtn;
	/**
	 * Join percentage parsed by GetProgress; adddata1 and MathTimemistiming compare it with
	 * exactly 100 to show the full-group label.
	 */
	private double progres;
	
	
	@ViewInject(R.id.rwt_detail_title)
	private TextView rwt_detail_title;
	private NumberProgressBar rwt_detail_numberprogressbar;

	@ViewInject(R.id.tv_myrwt_yqnhsyl)
	private TextView tv_myrwt_yqnhsyl;// 预期年化收益率

	@ViewInject(R.id.tv_myrwt_jrje)
	private TextView tv_myrwt_jrje;// 加入金额

	@ViewInject(R.id.tv_myrwt_jrfs)
	private TextView tv_myrwt_jrfs;// 加入份数

	@ViewInject(R.id.tv_myrwt_sdsjj)
	private TextView tv_myrwt_sdsj;// 锁定时间

	@ViewInject(R.id.tv_myrwt_yhsyy)
	private TextView tv_myrwt_yhsy;// 已获收益

	@ViewInject(R.id.tv_myrwt_qx)
	private TextView tv_myrwt_qx;// 期限

	@ViewInject(R.id.tv_myrwt_tcsj)
	private TextView tv_myrwt_tcsj;// 退出时间

	
	@ViewInject(R.id.rwt_progress)
	private RwtProgress rwt_progress;

	@ViewInject(R.id.ll_rwt_cjwt)
	private LinearLayout ll_rwt_cjwt;

	@ViewInject(R.id.ll_rwt_fxbz)
	private LinearLayout ll_rwt_fxbz;

	@ViewInject(R.id.rwt_listview)
	private ListViewForScrollView listview;

	@ViewInject(R.id.ll_bleow_in_ttitle)
	private LinearLayout ll_bleow_in_ttitle;
	@ViewInject(R.id.ll_myinvierst_title)
	private LinearLayout ll_myinvierst_title;
	@ViewInject(R.id.iv_myrwt_ht)
	private ImageView iv_myrwt_ht;
	@ViewInject(R.id.rwt_listview_wdgtzq)
	private ListViewForScrollView listview_myzq;

	/**
	 * Intent extra read only in mode 1; after the detail loads, the value "2" forces the exited
	 * label onto tv_rwt_kfjr.
	 */
	private String status;


	/**
	 * Set once the first timer tick arrives, so later MathTimemistiming calls do not start a
	 * second Timer.
	 */
	private boolean isOpenTimer = false;

	/**
	 * Background for the highlighted tab; Select_DW below is the background ChangButton gives
	 * every other tab.
	 */
	private Drawable Selected_DW;
	private Drawable Select_DW;
	/**
	 * Taken from the "whitchUi" intent extra with default 1; it chooses the tab labels, the panels
	 * each tab opens, which adapter the join list uses and which adddata steps run.
	 */
	private int whitchUi = 1;// 0 = 任我
	/**
	 * Highest tab index; ChangButton loops with <=, so it covers four tabs, indexes 0 to 3.
	 */
	private int AllChooseButton = 3;
	
	/**
	 * The fourth label is empty because ShowWhitch hides the fourth tab in mode 1.
	 */
	private String[] button_title_myinverst = { "团介绍", "加入记录", "我的该团债权","" };
	private String[] button_title_rwt = { "任我团介绍", "风险保障", "加入记录", "常见问题" };

	Drawable invest_mark_orange;
	Drawable invest_mark_cyan;
	Drawable invest_mark_gray;

	private int[] rwt_chlick = { R.id.rwt_chlick_0, R.id.rwt_chlick_1,
			R.id.rwt_chlick_2,R.id.rwt_chlick_3 };
	/**
	 * Panels by index: 0 to 3 line up with the mode-0 tabs, and index 4 is the claims panel that
	 * only mode 1's third tab shows.
	 */
	private int[] ll_rwt_contnent = { R.id.ll_rwt_introudece, R.id.ll_rwt_fxbz,
			R.id.ll_rwt_join_progeress, R.id.ll_rwt_cjwt,  R.id.ll_rwt_wdgtzq };

	@ViewInject(R.id.rwt_chlick_0)
	private TextView rwt_chlick_0;

	@ViewInject(R.id.rwt_chlick_1)
	private TextView rwt_chlick_1;

	@ViewInject(R.id.rwt_chlick_2)
	private TextView rwt_chlick_2;
	
	@ViewInject(R.id.rwt_chlick_3)
	private TextView rwt_chlick_3;
	
	private String rwtFxkzDetail = "1、国内一流的第三方支付机构易宝支付全程托管您的资金安全，保证专款专用，理财更安全；\n2、专业的风控团队把关，包括且不限于多层信用审查、还款能力调查、保障措施审核、实地回访对账，确保所有项目信息真实有效合法；\n3、担保机构提供本金及收益担保，承诺到期回购；\n4、建立完善的风险保障机制，有效保障资金安全；\n5、专业法务团队保驾护航，提供服务与帮助。";
	private String rwtFxbzDetail = "1、第一还款来源：借款企业每月按时本息还款；\n2、第二还款来源：任我贷平台充足的风险备付金先行垫付，保障本金安全；\n3、第三还款来源：所有借款项目均有担保公司担保、抵押物抵押。";
	// 项目号
	private String projectNo = "0";
	/**
	 * Defaults to "1", so until the status response arrives the invest button goes straight to the
	 * invest flow and not to authorization.
	 */
	private String isOpenAutoAuth = "1";
	
	/**
	 * 展示礼金的 text
	 */
	@ViewInject(R.id.tv_gift)
	private TextView tv_gift;

	@Override
	public void dismissDialog() {
		// Only the dialog most recently created by showDialog is tracked, so this dismisses that
		// one.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_rwt_detail;
	}

	@Override
	protected String getTAG() {
		return RwtDetailActivity.class.getSimpleName();
	}

	/**
	 * One handler for every annotated view; ids not listed here fall through to the base class.
	 */
	@Override
	@OnClick({ R.id.tv_gift, R.id.iv_rwt_ckht, R.id.rwt_chlick_0,
			R.id.rwt_chlick_1, R.id.rwt_chlick_2,R.id.rwt_chlick_3, R.id.rwt_detail_investBtn,
			R.id.tv_myinverst_zqzr, R.id.iv_myrwt_ht })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_gift:
			Intent intent_gift = new Intent(this, ShowGiftSingleActivity.class);
			intent_gift.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent_gift);
			break;
		case R.id.iv_rwt_ckht:
		case R.id.iv_myrwt_ht:
			// In mode 1 the group's own contract is requested by projectNo; otherwise a generic
			// contract form is requested. Both run on a new thread because RequestPDF is called
			// off the main thread.
			if (whitchUi == 1) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						StringUtil.RequestPDF("downLoadGroupContractFormByGroup",
								projectNo, RwtDetailActivity.this);
					}
				}).start();
				
			}else{
				new Thread(new Runnable() {
					@Override
					public void run() {
						StringUtil.RequestPDF("downLoadContractForm","CONTRACTIONFORM_GROUP", RwtDetailActivity.this);
					}
				}).start();
			}
			break;
		case R.id.rwt_chlick_0:
			ChangButton(0);
			// ChangButton hides every panel, so each branch must make its own panel visible
			// afterwards.
			findViewById(ll_rwt_contnent[0]).setVisibility(View.VISIBLE);
			break;
		case R.id.rwt_chlick_1:
			ChangButton(1);
			if (whitchUi == 0) {
				// In mode 1 the second tab shows the join-record panel without its title row.
				findViewById(ll_rwt_contnent[1]).setVisibility(View.VISIBLE);
			}else{
				findViewById(ll_rwt_contnent[2]).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_rwt_join_progeress_title).setVisibility(View.GONE);
			}
			break;
		case R.id.rwt_chlick_2:
			ChangButton(2);
			if (whitchUi == 0) {
				findViewById(ll_rwt_contnent[2]).setVisibility(View.VISIBLE);
			}else{
				// The claims list is fetched again on every click of this tab, and the panel is
				// shown before the data arrives.
				new GetMyRwtWdgtzqDataSys().execute();
				findViewById(ll_rwt_contnent[4]).setVisibility(View.VISIBLE);
			}
			break;
		case R.id.rwt_chlick_3:
			ChangButton(3);
			// Only mode 0 has content for the fourth tab; in mode 1 that tab is hidden.
			if (whitchUi == 0) {
				findViewById(ll_rwt_contnent[3]).setVisibility(View.VISIBLE);
			}
			break;
			
		case R.id.rwt_detail_investBtn:
			// A null or empty user id counts as logged out. The preference "lockPatternNotSet"
			// defaults to true, which sends the user to plain login; otherwise the lock-pattern
			// screen opens.
			if ((GlobalState.getInstance().getUserID() == null || GlobalState.getInstance().getUserID().equals(""))) {
				Class<?> cls;
				if (((Boolean) PreferencesUtils.getValue("lockPatternNotSet", Boolean.valueOf(true), false))) {
					cls = LoginActivity.class;
				} else {
					cls = LockPatternActivity.class;
				}
				Constant.isComefromApp = true;
				Intent intent = new Intent(this, cls);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("whithClassToLock", "0");
				startActivity(intent);
			} else {
				// A non-null payment-account id is required to invest; without it the user is sent
				// to the screen that opens one.
				if (GlobalState.getInstance().getYeepayUserID() != null) {
					// "0" from the status request means auto-transfer is not yet authorized, so
					// the authorization request runs first.
					if ("0".equals(isOpenAutoAuth)) {
						new AuthorizeAutoTransferTask().execute();
					} else if (outputData != null) {
						Intent intent = new Intent(getActivity(), InvestInputActivity.class);
						intent.putExtra("inputType", "0");
						intent.putExtra("remainDay", outputData.getLeftBuyNum());
						intent.putExtra("lowestLimit" , outputData.getLowestSubscribeShare());
						intent.putExtra("teamLimit", outputData.getHightestSubscribeShare());
						intent.putExtra("projectNo" , projectNo);
						intent.putExtra("transferPrice", outputData.getPerShareAmount());
						startActivity(intent);
					}
				} else {
					startActivity(new Intent(getActivity().getApplicationContext(), AlertOpenYBActivity.class));
				}
			}
			break;
		case R.id.tv_myinverst_zqzr:
			Intent intent1 = new Intent(this, MyRwtClaim.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			break;
			
		default:
			super.onClick(v);
			break;
		}
	}
	

	/**
	 * Relabels the four tabs for the current mode, gives them all the unselected colour and
	 * background, hides all panels, then highlights tab whitch. Example: ChangButton(2) leaves tab
	 * 2 white on Selected_DW and every panel hidden.
	 */
	private void ChangButton(int whitch) {
		for (int i = 0; i <= AllChooseButton; i++) {
			if (whitchUi == 0) {
				((TextView) findViewById(rwt_chlick[i]))
				.setText(button_title_rwt[i]);
			}else{
				((TextView) findViewById(rwt_chlick[i]))
						.setText(button_title_myinverst[i]);
			}
			// This first loop hides only panels 0 to 3; the loop below also reaches index 4, the
			// claims panel.
			findViewById(ll_rwt_contnent[i]).setVisibility(View.GONE);
			((TextView) findViewById(rwt_chlick[i]))
					.setTextColor(Color.parseColor("#66C4D1"));
			findViewById(rwt_chlick[i]).setBackgroundDrawable(Select_DW);
		}
		for (int i = 0; i < ll_rwt_contnent.length; i++) {
			findViewById(ll_rwt_contnent[i]).setVisibility(View.GONE);
		}
		findViewById(rwt_chlick[whitch]).setBackgroundDrawable(Selected_DW);
		((TextView) findViewById(rwt_chlick[whitch])).setTextColor(Color.WHITE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rwt_detail);
		// Read before ViewUtils.inject and initView, because initView and ShowWhitch branch on it.
		whitchUi = getIntent().getIntExtra("whitchUi", 1);
		// Fills every @ViewInject field and binds the @OnClick and @OnItemClick methods; the views
		// used below need this call first.
		ViewUtils.inject(this);
		mContext = this.getActivity();
		ActivityHelper.add(this);
		mIntent = getIntent();
		String title = "[团]" + mIntent.getStringExtra("projectName");
		projectNo = mIntent.getStringExtra("projectNo");
		super.setPageTitle(title);
		// The refresh control re-runs the same status request as onResume, so it also reloads the
		// detail.
		findViewById(R.id.ll_base_reshflsh).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_base_reshflsh).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new GetAuthorizeAutoTransferStatusSys().execute();
					}
				});
		initView();
	}

	/**
	 * Loads the drawables, builds the wait dialog and the mode-specific content, then selects the
	 * first tab through ShowWhitch. In mode 1 it expects the intent extras "isDownload" and "jd"
	 * to be present, since equals and contains are called on them.
	 */
	private void initView() {
		invest_mark_cyan = getResources().getDrawable(R.drawable.invest_mark_cyan);
		invest_mark_orange = getResources().getDrawable(R.drawable.invest_mark_orange);
		invest_mark_gray = getResources().getDrawable(R.drawable.invest_mark_gray);
		mWaitDialog = new WaitDialog(this);
		
		mInvestedBtn = (Button) findViewById(R.id.rwt_detail_investBtn);
		rwt_detail_numberprogressbar = (NumberProgressBar) findViewById(R.id.rwt_detail_numberprogressbar);
		// The activity itself handles the invest button, which reaches the rwt_detail_investBtn
		// case in onClick.
		mInvestedBtn.setOnClickListener(this);
		Selected_DW = getResources().getDrawable(
				R.drawable.strok_all_green_hasconner_full);
		Select_DW = getResources().getDrawable(
				R.drawable.strok_all_green);
		if (whitchUi == 0) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.view_rwt_fxbz, ll_rwt_fxbz, false);
			tv_rwt_fxkz_detail = (TextView) view
					.findViewById(R.id.tv_rwt_fxkz_detail);
			tv_rwt_hkbz_detail = (TextView) view
					.findViewById(R.id.tv_rwt_hkbz_detail);
			tv_rwt_hkbz_detail.setText(rwtFxbzDetail);
			tv_rwt_fxkz_detail.setText(rwtFxkzDetail);
			ll_rwt_fxbz.addView(view);
		}else{
			// Mode 1 takes its summary figures from intent extras and not from the server.
			status = getIntent().getStringExtra("status");
			iv_myrwt_ht.setImageResource(R.drawable.invest_ico_protocol_ht);
			listview.setDivider(new ColorDrawable(Color.WHITE));
			listview.setDividerHeight(10);
			listview.setBackgroundColor(Color.parseColor("#E0F3F7"));
			Bundle bundle = mIntent.getExtras();
			
			((TextView)findViewById(R.id.rwt_detail_title)).setText(mIntent.getStringExtra("projectName"));
			
			String yqnhsyl = bundle.getString("yqnhsyl");
			String jrje = bundle.getString("jrje");
			String jrfs = bundle.getString("jrfs");
			String sdsj = bundle.getString("sdsj");
			String yhsy = bundle.getString("yhsy");
			String qx = bundle.getString("qx");
			String tcsj = bundle.getString("tcsj");
			String isDownload = bundle.getString("isDownload");
			
			tv_myrwt_yqnhsyl.setText(yqnhsyl);
			tv_myrwt_jrje.setText(StringUtil.HasChinase(jrje));
			tv_myrwt_jrfs.setText(jrfs + "份");
			((TextView)findViewById(R.id.tv_myrwt_sdjs)).setText(sdsj);
			((TextView)findViewById(R.id.tv_myrwt_yhsy)).setText(StringUtil.HasChinase(yhsy));
			((TextView)findViewById(R.id.tv_myrwt_qx)).setText(qx);
			((TextView)findViewById(R.id.tv_myrwt_tcsj)).setText(tcsj);
			
			
			// GetDouble strips a percent sign, so "100%" gives 100.0 and shows the full-group
			// label; any other value shows the open label.
			double double_jd = GetDouble(bundle.getString("jd"));
			if (double_jd == 100.0) {
				tv_rwt_kfjr.setText("已满团");
				tv_rwt_kfjr.setBackgroundResource(R.drawable.invest_mark_cyan);
			}else{
				tv_rwt_kfjr.setText("开放加入");
				tv_rwt_kfjr.setBackgroundResource(R.drawable.invest_mark_cyan);
			}
			// The bar takes an integer position and the exact value; for 66.7 the position is 66.
			rwt_detail_numberprogressbar.setProgress(
					(int) double_jd, 
					double_jd);
			// Mode 1 hides the bottom bar that holds the invest button.
			findViewById(R.id.rwt_detail_buttom).setVisibility(View.GONE);
			// Only "1" shows the contract icon; any other value hides it.
			if (isDownload.equals("1")) {
				iv_myrwt_ht.setVisibility(View.VISIBLE);
			}else{
				iv_myrwt_ht.setVisibility(View.GONE);
			}
		}
		
		
		ShowWhitch();
	}

	
	

	/**
	 * Drops every percent sign and parses what remains, so "85.5%" gives 85.5 and text that does
	 * not parse gives 0. str must not be null, because contains is called on it.
	 */
	private double GetDouble(String str) {
		if (str.contains("%")) {
			str = str.replace("%", "");
		}
		double d = 0;
		try {
			d = Double.parseDouble(str);
		} catch (Exception e) {
		}
		return d;
	}

	/**
	 * Mode 0 shows the public title area; mode 1 shows the holding summary and hides the fourth
	 * tab and the timeline. Both modes then select tab 0 and show its panel.
	 */
	private void ShowWhitch() {
		if (whitchUi == 0) {// 任我投
			ll_myinvierst_title.setVisibility(View.GONE);
			ll_bleow_in_ttitle.setVisibility(View.VISIBLE);
		}else{
			ll_myinvierst_title.setVisibility(View.VISIBLE);
			ll_bleow_in_ttitle.setVisibility(View.GONE);
			rwt_chlick_3.setVisibility(View.GONE);
			rwt_progress.setVisibility(View.GONE);
		}
		ChangButton(0);
		findViewById(ll_rwt_contnent[0]).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen reloads the authorization status and, through that task, the
		// detail.
		new GetAuthorizeAutoTransferStatusSys().execute();
	}

	@Override
	public void onDestroy() {
		dismissDialog();
		// Drops a queued detail refresh. The timer and its task are cancelled next, so no more
		// ticks are posted.
		mhandler.removeMessages(3000);
		if (timer != null) {
			timer.purge();
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		super.onDestroy();
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}

	/**
	 * Requests the parameters for the auto-transfer authorization page and opens
	 * AuthorizeAutoWebView with them. A null response or a retCode other than "0" shows the
	 * failure toast.
	 */
	private class AuthorizeAutoTransferTask extends
			AsyncTask<String, Integer, String> {
		private final String failMsg = "获取信息失败,请稍后再试";

		@Override
		protected String doInBackground(String... params) {
			ToAuthorizeAutoTransferInputData inputData = new ToAuthorizeAutoTransferInputData();
			String method = "toAuthorizeAutoTransfer";
			// The group flag "1" is the only input sent with this request.
			inputData.setGroupFlag("1");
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
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject data = json.optJSONObject("data");
						// When retCode is "0" but there is no data object, nothing opens and no
						// toast is shown.
						if (data != null) {
							authorizeAutoOutputData = mapper.readValue(
									data.toString(),
									ToAuthorizeAutoTransferOutputData.class);
							if (authorizeAutoOutputData != null) {
								Intent intent = new Intent(getActivity(),
										AuthorizeAutoWebView.class);
								intent.putExtra("yeepayBaseUrl",
										authorizeAutoOutputData
												.getYeePayBaseUrl());
								intent.putExtra("actionName",
										authorizeAutoOutputData
												.getActionName());
								intent.putExtra("reqStr",
										authorizeAutoOutputData.getReq());
								intent.putExtra("signStr",
										authorizeAutoOutputData.getSign());
								startActivity(intent);
							} else {
								MToast.makeShortToast(failMsg);
							}
						}
					} else {
						MToast.makeShortToast(failMsg);
					}
				} catch (Exception e) {
					// A malformed response is only logged; the user sees no message.
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}
	}

	/**
	 * Fills the header and the status badge from outputData. A non-null nowStatus must be an
	 * integer string, or parseInt throws; values 1 to 4 each set a label and colour, and any other
	 * value keeps the previous badge.
	 */
	private void adddata1() {
		if (outputData.getHasGift() != null && outputData.getHasGift().equals("1")) {
			tv_gift.setVisibility(View.VISIBLE);
		}else{
			tv_gift.setVisibility(View.GONE);
		}
		
		rwt_detail_title.setText(outputData.getTitle());
		tv_rwt_zfs.setText(outputData.getTotalShare() + "份");
		tv_rwt_syfs.setText(outputData.getLeftBuyNum() + "份");
		tv_rwt_mfje.setText(StringUtil.HasChinase(outputData.getPerShareAmount()));
		tv_rwt_zdctfs.setText(outputData.getLowestSubscribeShare() + "份");
		tv_rwt_zgctfs.setText(outputData.getHightestSubscribeShare() + "份");
		String progres_string = outputData.getProgress();
		progres = GetProgress(progres_string);
		rwt_detail_numberprogressbar.setProgress((int) progres, progres);
		String nowStatus = outputData.getNowStatus();// 状态
		if(nowStatus!=null)
			switch (Integer.parseInt(nowStatus)) {
			case 1:
				tv_rwt_kfjr.setText("未开放");
				tv_rwt_kfjr.setBackgroundDrawable(invest_mark_gray);
				break;

			case 2:
				tv_rwt_kfjr.setText("开放加入");
				tv_rwt_kfjr.setBackgroundDrawable(invest_mark_cyan);
				break;

			case 3:
				tv_rwt_kfjr.setText("已截止");
				tv_rwt_kfjr.setBackgroundDrawable(invest_mark_orange);
				break;

			case 4:
				tv_rwt_kfjr.setText("已退出");
				tv_rwt_kfjr.setBackgroundDrawable(invest_mark_orange);
				break;
			default:
				break;
			}
		// At exactly 100 percent the badge reads full-group when the status is "2" or missing;
		// statuses 1, 3 and 4 keep their own labels.
		if (progres == 100) {
			if (nowStatus!=null) {
				if (nowStatus.equals("2")) {
					tv_rwt_kfjr.setText("已满团");
					tv_rwt_kfjr.setBackgroundDrawable(invest_mark_orange);
				}
			}else{
				tv_rwt_kfjr.setText("已满团");
				tv_rwt_kfjr.setBackgroundDrawable(invest_mark_orange);
			}
		}
		
	}

	/**
	 * Builds two lists in step, date parts and time parts, for four moments: release, join start,
	 * join end and exit. The timeline view receives them in that order together with the status.
	 */
	private void adddata2() {

		ArrayList<String> str_nyr = new ArrayList<String>();
		ArrayList<String> str_sfm = new ArrayList<String>();

		String releaseTime = outputData.getReleaseTime();// 发放时间
		str_nyr.add(StringUtil.CancleTime(releaseTime));
		str_sfm.add(StringUtil.getHms(releaseTime));
		String joinStartTime = outputData.getJoinStartTime();// 加入开始时间
		str_nyr.add(StringUtil.CancleTime(joinStartTime));
		str_sfm.add(StringUtil.getHms(joinStartTime));
		String joinEndTime = outputData.getJoinEndTime();// 加入截止时间
		str_nyr.add(StringUtil.CancleTime(joinEndTime));
		str_sfm.add(StringUtil.getHms(joinEndTime));
		String groupOutDateTime = outputData.getGroupOutDateTime();// 退出时间
		str_nyr.add(StringUtil.CancleTime(groupOutDateTime));
		str_sfm.add(StringUtil.getHms(groupOutDateTime));
		String nowStatus = outputData.getNowStatus();// 状态
		// With an empty or missing status the timeline is not updated at all.
		if (nowStatus != null && !nowStatus.equals(""))
			progress_rwt.SetData(str_nyr, str_sfm, Integer.parseInt(nowStatus));

	}

	/**
	 * Fills the introduction panel; most lines are fixed text, and only the name, rates, times,
	 * share amount, term and fees come from outputData.
	 */
	private void adddata3() {
		rwt_detail_mc.setText(outputData.getTitle());
		rwt_detail_tzmb.setText("由合作机构提供100％本息担保的借款项目，包括抵质押等类型");
		rwt_detail_nhsyl.setText(outputData.getHightestAnnualInterestRate()
				+ "+");
		rwt_detail_nhsylj.setText(outputData.getLoyalInterestRate());
		rwt_detail_kfjrsj.setText(outputData.getJoinStartTime());
		rwt_detail_kfjzsj.setText(outputData.getJoinEndTime());
		rwt_detail_jrtj.setText(outputData.getPerShareAmount() + "/份");
		rwt_detail_tzqx.setText(StringUtil.HasChinase_qx(outputData.getTerm(),
				"dyd"));

		rwt_detail_tdqjl.setText("参团本金×" + outputData.getGroupEndRate());
		rwt_detail_djqtx
				.setText("参团本金×" + outputData.getSubsidyInterestRate() + "×冻结期天数");
		rwt_detail_hkfs.setText("每月付息，到期一次性清算本金、当期收益及忠诚奖");
		rwt_detail_tcjz
				.setText("通过债权转让方式退出，资金返至用户绑定可提现账户");
		rwt_detail_fy_0.setText("1.服务费率：0.00%");
		rwt_detail_fy_1.setText("2.债权转让费率：" + outputData.getRedeemExpenseRatio());
		rwt_detail_fy_2
				.setText("3.提现手续费：第三方支付平台（易宝支付）将按3元/次的标准收取提现费用，不论单次提现的金额大小");
		rwt_detail_bzjz.setText("100%本息担保");
		rwt_detail_tjhxy.setText("点击上方协议范本即可查看");
		rwt_detail_tjhtcjz.setText("投资客户可通过债权转让方式退出团计划");

	}

	private void adddata4() {
		// The old view is removed first, so repeated refreshes replace the answers and do not
		// stack copies.
		ll_rwt_cjwt.removeAllViews();
		View view_cjwt = LayoutInflater.from(this).inflate(R.layout.view_rwt_cjwt, ll_rwt_fxbz, false);
		
		// Appending "" turns each rate into text, so a null rate shows as "null".
		String cjwt_0 = outputData.getGroupEndRate() + "";
		String cjwt_1 = outputData.getDebentureRate() + "";// 债权转让
		String cjwt_2 = outputData.getSubsidyInterestRate() + "";// 冻结期贴息
		
		TextView tv_cjwt8=(TextView) view_cjwt.findViewById(R.id.tv_cjwt_8);
		tv_cjwt8.setText("答：投资人自募集期结束起至团计划结束期间没有申请提前赎回，团到期清算即可享受任我贷给予的团到期奖励。计算方式：参团本金×"+cjwt_0+"。\n投资人自募集期结束至团计划结束期间以债权转让方式提前赎回，债权出售人不享受该团到期奖励，团到期清算时由债权买入人获得任我贷给予的部分团到期奖励。计算方式：参团本金×"+cjwt_1+"。");		    
		
		TextView tv_cjwt9=(TextView) view_cjwt.findViewById(R.id.tv_cjwt_9);
		tv_cjwt9.setText("答：投资人对团计划进行投标后，在团计划募集结束之前，投资金额将被锁定一段时间，此期间称为冻结期。针对新加入团的投资人享受冻结期贴息，在团计划募集结束时任我贷以代金券形式将冻结期贴息发放至投资人账户。计算方式： 参团本金 × "+cjwt_2+" × 冻结期天数 。");
		
		ll_rwt_cjwt.addView(view_cjwt);
		
	}

	/**
	 * The adapter is set only for a non-empty list; an empty or null list leaves any earlier
	 * adapter in place. Mode 1 uses the shorter row layout.
	 */
	private void adddata5() {
		if (outputData.getJoinRecordList() != null
				&& outputData.getJoinRecordList().size() > 0) {

			if (whitchUi == 1) {
				jrjd_MyinverstListAdapter adapter = new jrjd_MyinverstListAdapter(
						outputData.getJoinRecordList());
				listview.setAdapter(adapter);
			}else{
				jrjdListAdapter adapter = new jrjdListAdapter(
						outputData.getJoinRecordList());
				listview.setAdapter(adapter);
			}
		}
	}

	/**
	 * 开始参团时间
	 */
	private String StartTime;

	/**
	 * Created by startTimer and released in onDestroy; while running, each tick posts message 2000
	 * to mhandler.
	 */
	private TimerTask task;
	private Timer timer;

	/**
	 * Logged-out users only see a login prompt. Otherwise canJoin "0" greys out and disables the
	 * button and lets MathTimemistiming pick its text. Any other value enables it with the
	 * authorize or join label, depending on isOpenAutoAuth.
	 */
	private void setButton() {
		if (GlobalState.getInstance().getUserID() == null
				|| GlobalState.getInstance().getUserID().equals("")) {
			mInvestedBtn.setText("请先登录");
		} else {
			// Stored for MathTimemistiming, which parses it as "yyyy-MM-dd HH:mm:ss".
			StartTime = outputData.getJoinStartTime();
			if (outputData.getCanJoin() != null
					&& outputData.getCanJoin().equals("0")) {
				mInvestedBtn.setBackground(getResources().getDrawable(
						R.drawable.gray_btn));
				mInvestedBtn.setEnabled(false);
				MathTimemistiming(false);
			} else {
				mInvestedBtn.setBackground(getResources().getDrawable(
						R.drawable.strok_blue_fule));
				mInvestedBtn.setEnabled(true);
				if (isOpenAutoAuth.equals("0")) {
					mInvestedBtn.setText("点击授权");
				} else {
					mInvestedBtn.setText("点击参团");
				}
			}
		}
	}

		/**
		 * Created on the main thread with the activity, so messages sent from the timer thread are
		 * handled on the UI thread.
		 */
		Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A timer tick marks the timer as running and recomputes the countdown in timer mode.
			case 2000:
				isOpenTimer = true;
				MathTimemistiming(true);
				break;
			// Delayed refresh posted by MathTimemistiming once the start time has passed.
			case 3000:
				new GetRwtDetailSys().execute();
				break;
			}
		}
	};

	/**
	 * 计算倒计时
	 */
	@SuppressLint("SimpleDateFormat")
	private void MathTimemistiming(boolean isTimer) {

		// Compares the current time with StartTime. Before the start it shows a countdown and
		// starts the timer if it is not yet running. After the start, a timer call queues a
		// refresh in mode 0, while the call from setButton maps the status to a button label. When
		// it reaches the status switch, nowStatus must be an integer string.
		String nowStatus = outputData.getNowStatus();// 状态

		// Both times are parsed with the same pattern, so the difference below is in milliseconds.
		// If either fails to parse, the exception is printed and the button text stays as it was.
		String NowTime = StringUtil.getCurrentTime();
		SimpleDateFormat sDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = sDate.parse(NowTime);
			Date date2 = sDate.parse(StartTime);
			GregorianCalendar cal = new GregorianCalendar();
			GregorianCalendar cal2 = new GregorianCalendar();
			cal.setTime(date);
			cal2.setTime(date2);
			long nowTime = date.getTime();
			long startTime = date2.getTime();
			// Example: a start of 12:30:00 and a current time of 10:00:00 give 9,000,000 ms, shown
			// as "2小时30分".
			long apartTime = startTime - nowTime;
			if (startTime > nowTime) {
				// Ticks arrive with isOpenTimer already true, so only the call from setButton
				// starts the timer.
				if (!isOpenTimer) {
					startTimer();
				}
				// Under one minute remaining, the formatter returns "" and a generic please-wait
				// text is shown.
				if (getIntervalUpdateTime(apartTime).equals("")) {
					mInvestedBtn.setText("请稍后，即将开放参团");
				} else {
					mInvestedBtn.setText("距离参团的时间还有："
							+ getIntervalUpdateTime(apartTime));
				}
			} else {
					if (isTimer) {
							
						if (whitchUi == 0) {//任我投
							// The refresh waits 30 seconds. Each later timer tick after the start
							// posts another one, because the timer keeps running.
							Message msg = new Message();
							msg.what = 3000;
							mhandler.sendMessageDelayed(msg, 30000);
						}
						
					}else{
						// Statuses 1 to 4 get their own labels; any other integer shows the
						// full-group text.
						switch (Integer.parseInt(nowStatus)) {
						case 1:
							mInvestedBtn.setText("未开放");
							break;
						case 2:
							mInvestedBtn.setText("开放加入");
							break;
						case 3:
							mInvestedBtn.setText("已截止");
							break;
						case 4:
							mInvestedBtn.setText("已退出");
							break;
						default:
							mInvestedBtn.setText("已满团");
							break;
						}
						// The same full-group check as adddata1, which may replace the status
						// badge once setButton runs.
						if (progres == 100) {
							if (nowStatus!=null) {
								if (nowStatus.equals("2")) {
									tv_rwt_kfjr.setText("已满团");
									tv_rwt_kfjr.setBackgroundDrawable(invest_mark_orange);
								}
							}else{
								tv_rwt_kfjr.setText("已满团");
								tv_rwt_kfjr.setBackgroundDrawable(invest_mark_orange);
							}
						}
						
					}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 将节点内间隔的毫秒转成易读的时间形式
	 * 
	 * @param intervalTime
	 * @return
	 */
	public static String getIntervalUpdateTime(long intervalTime) {
		// Works in whole seconds and drops any leftover seconds. Example: 90,061,000 ms is 90,061
		// s, which gives 1 day, then 1 hour, then 1 minute, with 1 s dropped, so the result is
		// "1天1小时1分".
		StringBuilder result = new StringBuilder();
		long interval = intervalTime / 1000;
		int detailDay = 0;
		int detailHour = 0;
		int detailMinute = 0;
		// Zero or negative input passes none of these thresholds and gives "".
		if (interval >= 86400) {
			detailDay = (int) (interval / (86400));
			interval -= detailDay * 86400L;
		}
		if (interval >= 3600) {
			detailHour = (int) (interval / 3600);
			interval -= detailHour * 3600;
		}
		if (interval >= 60) {
			detailMinute = (int) (interval / 60);
			interval -= detailMinute * 60;
		}
		// Only units greater than zero are appended, so 3,600,000 ms gives "1小时" with no minute
		// part.
		result.setLength(0);
		if (detailDay > 0)
			result.append(detailDay + "天");
		if (detailHour > 0)
			result.append(detailHour + "小时");
		if (detailMinute > 0)
			result.append(detailMinute + "分");

		return result.toString();
	}

	/**
	 * 开始计时
	 */
	private void startTimer() {
		// Each call creates a new Timer; isOpenTimer keeps MathTimemistiming from calling this
		// again after the first tick.
		timer = new Timer();

		task = new TimerTask() {
			@Override
			public void run() {
				// The Timer thread does no UI work; it only posts to mhandler.
				mhandler.sendEmptyMessage(2000);
			}
		};
		// The first tick fires at once, then one every 60 seconds, which sets how often the
		// countdown text changes.
		timer.schedule(task, 0, 60000);
	}

	/**
	 * 得到进度
	 */
	private double GetProgress(String str) {
		// Null or empty input gives 0, and so does text that does not parse; a percent sign is
		// removed first, so "45%" gives 45.0.
		double Progress = 0.00;
		if (str != null && !str.equals("")) {
			if (str.contains("%")) {
				str = str.replace("%", "");
			}
			try {
				Progress = Double.parseDouble(str);
			} catch (Exception e) {
			}
		}
		return Progress;
	}

	/**
	 * Replaced only when a detail response has a data object that maps; otherwise the last loaded
	 * value stays, and the UI is refilled from it.
	 */
	private GetRwtDetailOutputData outputData;

	/**
	 * Row holder for the mode-0 join list, stored as the row's tag so recycled rows skip
	 * findViewById.
	 */
	class HoldView {// 加入进度
		private TextView tv_twt_item_hync;
		private TextView tv_twt_item_rtsj;
		private TextView tv_twt_item_rtfs;
		private TextView tv_twt_item_rtje;
		private TextView tv_twt_item_zt;
		private LinearLayout ll_allbg;
	}

	/**
	 * Lists join records for mode 0. getItem and getItemId are not used by this screen, so they
	 * return null and 0.
	 */
	class jrjdListAdapter extends BaseAdapter {
		ArrayList<joinrecord> list;

		private jrjdListAdapter(ArrayList<joinrecord> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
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
			// The holder is built once per new row; recycled rows get it back from the tag.
			if (convertView == null) {
				holdview = new HoldView();
				convertView = LayoutInflater.from(RwtDetailActivity.this)
						.inflate(R.layout.view_rwt_jrjd, parent, false);
				holdview.tv_twt_item_hync = (TextView) convertView
						.findViewById(R.id.tv_twt_item_hync);
				holdview.tv_twt_item_rtsj = (TextView) convertView
						.findViewById(R.id.tv_twt_item_rtsj);
				holdview.tv_twt_item_rtfs = (TextView) convertView
						.findViewById(R.id.tv_twt_item_rtfs);
				holdview.tv_twt_item_rtje = (TextView) convertView
						.findViewById(R.id.tv_twt_item_rtje);
				holdview.tv_twt_item_zt = (TextView) convertView
						.findViewById(R.id.tv_twt_item_zt);
				holdview.ll_allbg = (LinearLayout) convertView
						.findViewById(R.id.ll_allbg);
				convertView.setTag(holdview);
			} else {
				holdview = (HoldView) convertView.getTag();
			}
			// Rows alternate by position: even rows are white and odd rows light cyan.
			if (position % 2 == 0) {
				holdview.ll_allbg.setBackgroundColor(Color.WHITE);
			} else {
				holdview.ll_allbg.setBackgroundColor(Color.parseColor("#E0F3F7"));
			}

			final joinrecord joindata = list.get(position);
			holdview.tv_twt_item_hync.setText(joindata.getUserNic());
			holdview.tv_twt_item_rtsj.setText(joindata.getJoinTime());
			holdview.tv_twt_item_rtfs.setText(joindata.getJoinNumber());
			holdview.tv_twt_item_rtje.setText(joindata.getJoinMoney());
			holdview.tv_twt_item_zt.setText(joindata.getStatus());
			return convertView;
		}

	}

	/**
	 * Row holder for the mode-1 join list, which has no status column.
	 */
	class HoldView_MyInvsrst {// 我的加入记录
		private TextView tv_myinverst_rwt_nickname;
		private TextView tv_myinverst_rwt_jointime;
		private TextView tv_myinverst_rwt_joinfs;
		private TextView tv_myinverst_rwt_joinmonerly;
	}

	/**
	 * Used in mode 1; unlike jrjdListAdapter it has no alternating background and no status text.
	 */
	class jrjd_MyinverstListAdapter extends BaseAdapter {
		ArrayList<joinrecord> list;

		private jrjd_MyinverstListAdapter(ArrayList<joinrecord> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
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
			HoldView_MyInvsrst holdview;
			if (convertView == null) {
				holdview = new HoldView_MyInvsrst();
				convertView = LayoutInflater.from(RwtDetailActivity.this)
						.inflate(R.layout.view_rwt_jrjd_myinverst, parent,
								false);
				holdview.tv_myinverst_rwt_nickname = (TextView) convertView
						.findViewById(R.id.tv_myinverst_rwt_nickname);
				holdview.tv_myinverst_rwt_jointime = (TextView) convertView
						.findViewById(R.id.tv_myinverst_rwt_jointime);
				holdview.tv_myinverst_rwt_joinfs = (TextView) convertView
						.findViewById(R.id.tv_myinverst_rwt_joinfs);
				holdview.tv_myinverst_rwt_joinmonerly = (TextView) convertView
						.findViewById(R.id.tv_myinverst_rwt_joinmonerly);
				convertView.setTag(holdview);
			} else {
				holdview = (HoldView_MyInvsrst) convertView.getTag();
			}

			final joinrecord joindata = list.get(position);
			holdview.tv_myinverst_rwt_nickname.setText(joindata.getUserNic());
			// The join time goes through StringUtil.TimeNewLine before display.
			holdview.tv_myinverst_rwt_jointime.setText(StringUtil
					.TimeNewLine(joindata.getJoinTime()));
			holdview.tv_myinverst_rwt_joinfs.setText(joindata.getJoinNumber());
			holdview.tv_myinverst_rwt_joinmonerly.setText(joindata
					.getJoinMoney());
			return convertView;
		}
	}

	/**
	 * Posts projectNo and the mode as detailFlag, so each mode gets its own detail from the
	 * server. It then parses the "data" object into outputData and fills the views that belong to
	 * the current mode.
	 */
	private class GetRwtDetailSys extends AsyncTask<String, Integer, String> {
		public GetRwtDetailSys() {
		}

		@Override
		protected String doInBackground(String... params) {
			GetRwtDetailInputData inputData = new GetRwtDetailInputData();
			inputData.setProjectNo(projectNo);
			// whitchUi is sent as its decimal text, "0" or "1".
			inputData.setDetailFlag(whitchUi+"");
			
			String method = "getRwtDetailInfo";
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
			if (result == null) {
				MToast.makeShortToast("网络连接失败");
			} else {
				try {
					JSONObject json = new JSONObject(result);
					ObjectMapper mapper = StringUtil.GetObjectMapper();
					JSONObject data = json.optJSONObject("data");
					// Without a data object, outputData is left as it was.
					if (data != null) {
						outputData = mapper.readValue(data.toString(),
								GetRwtDetailOutputData.class);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (JsonParseException e) {
					e.printStackTrace();
				} catch (JsonMappingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Mode 0 runs all five fill steps and then setButton; mode 1 fills only the
				// introduction and join list, since its summary came from the intent.
				if (outputData != null) {
					if (whitchUi == 0) {
						adddata1();
						adddata2();
						adddata3();
						adddata4();
						adddata5();
						setButton();
					}else{
						adddata3();
						adddata5();
						// In mode 1, status must be non-null here, because equals is called on it.
						if (status.equals("2")) {
							tv_rwt_kfjr.setText("已退出");
							tv_rwt_kfjr.setBackgroundResource(R.drawable.invest_mark_orange);
						}
					}
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// Shows a new dialog; the status request dismissed its own dialog just before this
			// task starts.
			showDialog();
		}
	}

	/**
	 * Each call replaces mWaitDialog with a new instance, so dismissDialog can reach only the
	 * latest one.
	 */
	@Override
	public void showDialog() {
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
	}

	/**
	 * Asks the server whether auto-transfer is authorized and stores the result in isOpenAutoAuth.
	 * Whatever the outcome, it then loads the detail.
	 */
	private class GetAuthorizeAutoTransferStatusSys extends
			AsyncTask<String, Integer, String> {
		public GetAuthorizeAutoTransferStatusSys() {
		}

		@Override
		protected String doInBackground(String... params) {
			GetMyrwtDetail_syqxInput inputData = new GetMyrwtDetail_syqxInput();
			String method = "getAuthorizeAutoTransferStatus";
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
			try {
				if (result != null && !result.equals("")) {

					JSONObject json = new JSONObject(result);
					JSONObject jsonData = json.getJSONObject("data");
					isOpenAutoAuth = jsonData.getString("isOpenAutoAuth");//0--未签约；1--已签约
					
					// When no payment-account id is known yet, MygetPerson.getYbaoInfo is called
					// with this activity.
					if(GlobalState.getInstance().getYeepayUserID() == null)
		        		MygetPerson.getYbaoInfo(RwtDetailActivity.this);
			
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Running in finally means the detail is requested even after an empty result or a
				// JSON error, with isOpenAutoAuth left at its previous value.
				new GetRwtDetailSys().execute();
			}
		}

		@Override
		protected void onPreExecute() {
			showDialog();
		}
	}

	
	/**
	 * Loads the user's claims in this group for the claims panel in mode 1.
	 */
	private class GetMyRwtWdgtzqDataSys extends AsyncTask<String, Integer, String> {
		public GetMyRwtWdgtzqDataSys() {
		}

		@Override
		protected String doInBackground(String... params) {
			GetMyrwtDetail_syqxInput inputData = new GetMyrwtDetail_syqxInput();
			// The group is identified by the same projectNo as the detail request.
			inputData.setGroupId(projectNo);
			String method = "myGroupCreditorRights";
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
			if (result == null) {
				return;
			}
			try {
				ObjectMapper mapper = StringUtil.GetObjectMapper();
				// Maps the whole response body, not a "data" sub-object as the other tasks do. On
				// failure the previous result stays in use.
				output_myrwt_jrjd = mapper.readValue(result,GetMyRwtDetail_Jrjd.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Whenever a result is held, the adapter is rebuilt, so the list and onItemClick read
			// the same data.
			if (output_myrwt_jrjd!=null) {
				MyRwtjrjdListAdapter adapter = new MyRwtjrjdListAdapter(output_myrwt_jrjd.getData());
				listview_myzq.setAdapter(adapter);
			}
				
		}

		@Override
		protected void onPreExecute() {
			showDialog();
		}
	}

	/**
	 * Lists the user's claims; each row can offer its own contract download.
	 */
	class MyRwtjrjdListAdapter extends BaseAdapter {
		ArrayList<RwtDetail_Jrjd> list;

		private MyRwtjrjdListAdapter(ArrayList<RwtDetail_Jrjd> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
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
			HoldView_jrjd holdview;
			if (convertView == null) {
				holdview = new HoldView_jrjd();
				convertView = LayoutInflater.from(RwtDetailActivity.this).inflate(R.layout.view_myrwt_wdgtzq, parent, false);
				holdview.tv_mytwt_item_0 = (TextView) convertView.findViewById(R.id.tv_wdgtzq_tzbt);
				holdview.tv_mytwt_item_1 = (TextView) convertView.findViewById(R.id.tv_wdgtzq_tzje);
				holdview.tv_mytwt_item_2 = (TextView) convertView.findViewById(R.id.tv_wdgtzq_tzsj);
				holdview.tv_wdgtzq_lv = (TextView) convertView.findViewById(R.id.tv_wdgtzq_lv);
				holdview.tv_wdgmzq_htfb = (TextView) convertView.findViewById(R.id.tv_wdgmzq_htfb);
				// Underlines the contract link once, when the row is created; recycled rows keep
				// the flag.
				holdview.tv_wdgmzq_htfb.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				holdview.tv_wdgmzq_htfb.getPaint().setAntiAlias(true);
				convertView.setTag(holdview);
			} else {
				holdview = (HoldView_jrjd) convertView.getTag();
			}
			
			final RwtDetail_Jrjd Jrjd = list.get(position);
			
			// For a null entry the recycled row keeps its previous texts and listener.
			if (Jrjd != null) {
				if (Jrjd.getIsDownload().equals("1")) {
					holdview.tv_wdgmzq_htfb.setVisibility(View.VISIBLE);
				}else{
					holdview.tv_wdgmzq_htfb.setVisibility(View.GONE);
				}
				// The listener is set on every bind, so a recycled row downloads the contract of
				// the row it now shows, by borrow id, on a background thread.
				holdview.tv_wdgmzq_htfb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								StringUtil.RequestPDF("downLoadContractForm", Jrjd.getBorrowId(), RwtDetailActivity.this);
							}
						}).start();
					}
				});
				
				holdview.tv_wdgtzq_lv.setText(Jrjd.getBidIr());
				holdview.tv_mytwt_item_0.setText(Jrjd.getBorrowTitle());
				holdview.tv_mytwt_item_1.setText(Jrjd.getBidMoney());
				holdview.tv_mytwt_item_2.setText(Jrjd.getBidTime());
			}
			return convertView;
		}

	}

	class HoldView_jrjd {
		private TextView tv_mytwt_item_0;
		private TextView tv_mytwt_item_1;
		private TextView tv_mytwt_item_2;
		private TextView tv_wdgtzq_lv;
		private TextView tv_wdgmzq_htfb;
	}
	
	@OnItemClick(R.id.rwt_listview_wdgtzq)
	private void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Only mode 1 has a claims list; the tapped claim opens in RwxDetailActivity with its
		// title and borrow id, and both flags set to "0".
		if (whitchUi == 1) {
			Intent mIntent_rwx = new Intent(this, RwxDetailActivity.class);
			mIntent_rwx.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mIntent_rwx.putExtra("projectName",
					output_myrwt_jrjd.getData().get(position).getBorrowTitle());
			mIntent_rwx.putExtra("detailFlag", "0");
			mIntent_rwx.putExtra("status", "0");
			mIntent_rwx.putExtra("projectNo", output_myrwt_jrjd.getData().get(position).getBorrowId());
			startActivity(mIntent_rwx);
		}
	}
}
