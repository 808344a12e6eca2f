/*
 * Lets the user redeem a coupon by its code. The confirm button posts the code to
 * "entityCoupons/exchange" on a background task. A success reply stores the amount and expiry in
 * couponsAmout and couponsOverdue before the popup is built, so initPopwindow always reads fresh
 * values. Later successes only rewrite the popup's three text views. The popup's two buttons route
 * back into onClick, which either dismisses it so the user can redeem again, or dismisses it and
 * finishes the activity.
 */
package com.ixlavik.yasinP2P.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getCoupon.GetExangeCouponInputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠劵兑换
 * */
public class CouponExchangeActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Created lazily on the first successful exchange and reused afterwards. It is null until
	 * then, so the two popup-button cases in onClick can only arrive once it exists.
	 */
	private PopupWindow PopupWindow;
	private EditText ed_couponexchange_dhm;
	private ImageView iv_couponexchange_bg;
	/**
	 * Both are set from the reply's inner data object just before the popup is built or refreshed.
	 */
	private String couponsAmout;
	private String couponsOverdue;
	/**
	 * Created on the first showDialog call and reused for later requests.
	 */
	WaitDialog mWaitDialog;

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_couponexchange;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_couponexchange);
		initView();
		super.setPageTitle("优惠劵兑换");

	}

	/**
	 * Only the confirm button is wired to this activity here; the popup's buttons are wired in
	 * initPopwindow.
	 */
	private void initView() {
		iv_couponexchange_bg = (ImageView) findViewById(R.id.iv_couponexchange_bg);
		ed_couponexchange_dhm = (EditText) findViewById(R.id.ed_couponexchange_dhm);
		TextView tv_couponexchange_shure = (TextView) findViewById(R.id.tv_couponexchange_shure);
		tv_couponexchange_shure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		// 确认兑换
		case R.id.tv_couponexchange_shure:

			// Blank or whitespace-only codes are rejected without a request, but the code actually
			// sent is the untrimmed text.
			if (ed_couponexchange_dhm.getText().toString().trim().equals("")) {
				MToast.makeShortToast("请输入兑换券");
				return;
			}

			ExchangeConponTask task = new ExchangeConponTask();
			task.execute(ed_couponexchange_dhm.getText().toString());

			break;

		// 继续兑换
		case R.id.couponexchange_scucess_jxdh:
			// Keeps the activity open with the previous code still in the field, ready for another
			// exchange.
			PopupWindow.dismiss();
			break;

		// 兑换结束返回
		case R.id.couponexchange_scucess_fh:
			PopupWindow.dismiss();
			finish();
			break;

		default:
			break;
		}
	}

	/** 兑奖券异步 */
	private class ExchangeConponTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			GetExangeCouponInputData inputData = new GetExangeCouponInputData();
			inputData.setExchangeCode(params[0]);

			String method = "entityCoupons/exchange";

			// The reply comes back as a raw string; a null result is reported as a network failure
			// in onPostExecute.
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
				MToast.makeShortToast(mContext
						.getString(R.string.network_req_fail));
			} else {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("retCode");
					// Success is a retCode equal to the string "0"; any other value is treated as
					// a failure and the server's retMsg is shown.
					if ("0".equals(flag)) {
						// The coupon fields sit two levels down, under data.data.
						JSONObject coupons = json.optJSONObject("data")
								.optJSONObject("data");
						// getString throws JSONException when either key is absent, which lands in
						// the catch below.
						couponsAmout = coupons.getString("couponsAmout");
						couponsOverdue = coupons.getString("couponsOverdue");
						// The first success builds the popup from the values just stored. Later
						// successes update the existing content view in place.
						if (PopupWindow == null) {
							initPopwindow();
						} else {
							View content = PopupWindow.getContentView();
							((TextView) content.findViewById(R.id.tv_couponexchange_scucess_dhjme))
									.setText(couponsAmout);
							((TextView) content.findViewById(R.id.tv_couponexchange_scucess_dhjdqsj))
									.setText(couponsOverdue);
							((TextView) content.findViewById(R.id.tv_couponexchange_scucess_dhm))
									.setText(ed_couponexchange_dhm.getText().toString());
						}
						// Anchored below the placeholder view, shifted 5 pixels down.
						PopupWindow.showAsDropDown(
								findViewById(R.id.view_popshow_position), 0, 5);

					} else {
						// On failure the background image switches to the tips graphic before the
						// server message is shown.
						iv_couponexchange_bg
								.setImageResource(R.drawable.coupons_ico_tips_2);
						MToast.makeShortToast(json.optString("retMsg"));
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON, or one missing a coupon key, ends here with
					// a retry prompt.
					MToast.makeShortToast("请重试");
				}
			}
		}
	}

	private void initPopwindow() {
		// The inner guard repeats the caller's null check. The three settings after the block are
		// reapplied on every call.
		if (null == PopupWindow) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_couponexchange_scucess, null);
			TextView couponexchange_scucess_jxdh = (TextView) view
					.findViewById(R.id.couponexchange_scucess_jxdh);
			couponexchange_scucess_jxdh.setOnClickListener(this);
			TextView couponexchange_scucess_fh = (TextView) view
					.findViewById(R.id.couponexchange_scucess_fh);
			couponexchange_scucess_fh.setOnClickListener(this);

			TextView couponexchange_scucess_dhme = (TextView) view
					.findViewById(R.id.tv_couponexchange_scucess_dhjme);
			couponexchange_scucess_dhme.setText(couponsAmout);

			TextView tv_couponexchange_scucess_dhjdqsj = (TextView) view
					.findViewById(R.id.tv_couponexchange_scucess_dhjdqsj);
			tv_couponexchange_scucess_dhjdqsj.setText(couponsOverdue);

			TextView tv_couponexchange_scucess_dhm = (TextView) view
					.findViewById(R.id.tv_couponexchange_scucess_dhm);
			tv_couponexchange_scucess_dhm
					.setText(ed_couponexchange_dhm.getText().toString());

			PopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			PopupWindow.setAnimationStyle(R.style.popwin_anim_style);

			// A touch outside the popup dismisses it. Returning false passes every other touch on
			// to the popup as usual.
			PopupWindow.setTouchInterceptor(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						PopupWindow.dismiss();
						return true;
					}
					return false;
				}
			});

		}
		// Focus, outside-touchable and a background drawable are set together so the popup
		// receives the outside-touch events handled above.
		PopupWindow.setFocusable(true);
		PopupWindow.setOutsideTouchable(true);
		PopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void showDialog() {
		if (null == mWaitDialog) {
			mWaitDialog = new WaitDialog(this);
		}
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		// Does nothing if no dialog was ever created or it is already closed, so both a cancel and
		// a normal result can call it.
		if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
			mWaitDialog.dismiss();
		}
	}
	
}
