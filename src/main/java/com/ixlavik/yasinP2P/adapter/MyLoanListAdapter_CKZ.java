/*
 * Lists the user's own loans, each row showing title, publish time, amount (passed through
 * StringUtil.HasChinase), borrow code and annual rate. An authorization action appears only when
 * the status contains "满标" and isAutoRepay is "1". Tapping it posts isAutomaticRepaymentAuthority
 * for the row's borrowId; a borrowCoding of "1" shows a confirmation toast, while any other value
 * posts toAuthorizeAutoRepayment. On success, that response's data is mapped into
 * authorizeAutoOutputData and AuthorizeAutoWebView is started with its base URL, action name,
 * request and signature.
 */
package com.ixlavik.yasinP2P.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlavik.base.U;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.activity.AuthorizeAutoWebView;
import com.ixlavik.yasinP2P.entity.getLoanList.LoanListItem;
import com.ixlavik.yasinP2P.entity.getLoanList.MyLoanList;
import com.ixlavik.yasinP2P.entity.toAuthorizeAutoTransfer.ToAuthorizeAutoTransferOutputData;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * 构建贷款列表的适配器
 * 
 */
public class MyLoanListAdapter_CKZ extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private final List<MyLoanList> list;
	/**
	 * Overwritten by each successful toAuthorizeAutoRepayment response just before it is read to
	 * build the intent.
	 */
	private ToAuthorizeAutoTransferOutputData authorizeAutoOutputData;

	public MyLoanListAdapter_CKZ(Context context, List<MyLoanList> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list returns an empty LoanListItem rather than a MyLoanList.
		return (list == null) ? new LoanListItem() : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHold viewHold = null;
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(R.layout.myloanlist_item_ckz,
					parent, false);
			viewHold.mLoanName = (TextView) convertView
					.findViewById(R.id.mLoanName);

			viewHold.tv_myloan_fbrq = (TextView) convertView
					.findViewById(R.id.tv_myloan_fbrq);

			viewHold.tv_myloan_jkje = (TextView) convertView
					.findViewById(R.id.tv_myloan_jkje);

			viewHold.tv_brrowcode = (TextView) convertView
					.findViewById(R.id.tv_brrowcode);

			viewHold.tv_myloan_jklv = (TextView) convertView
					.findViewById(R.id.tv_myloan_jklv);

			viewHold.tv_start_zdhksq = (TextView) convertView
					.findViewById(R.id.tv_start_zdhksq);

			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		// Set on every bind so a recycled row's button acts on its current position rather than
		// the one it was first built for.
		viewHold.tv_start_zdhksq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button is only visible when isAutoRepay is "1", so this check repeats the
				// visibility rule for the click.
				if (list.get(position).getIsAutoRepay().equals("1")) {
					// 查询是否已授权自动还款
					GetIsAuthorizeAuto(list.get(position).getBorrowId());
				}
			}
		});

		MyLoanList entity = list.get(position);
		viewHold.mLoanName.setText(entity.getBorrowTitle());
		viewHold.tv_myloan_fbrq.setText(entity.getLongPublishTime());
		viewHold.tv_myloan_jkje.setText(StringUtil.HasChinase(entity
				.getLoanFunds()));
		viewHold.tv_brrowcode.setText(entity.getBorrowCode());
		viewHold.tv_myloan_jklv.setText(entity.getYearIr());

		// Both conditions are required; otherwise the button is hidden, including on recycled rows
		// that showed it before.
		if (entity.getStatus().contains("满标")
				&& entity.getIsAutoRepay().equals("1")) {

			viewHold.tv_start_zdhksq.setVisibility(View.VISIBLE);
		} else {
			viewHold.tv_start_zdhksq.setVisibility(View.GONE);
		}
		return convertView;
	}

	private static class ViewHold {
		private TextView mLoanName;
		private TextView tv_myloan_fbrq;
		private TextView tv_myloan_jkje;
		private TextView tv_myloan_jklv;
		private TextView tv_brrowcode;

		private TextView tv_start_zdhksq;
	}

	// 自动还款授权
	private void GetAuthorizeAuto(final String borrowId) {
		U.getInstance();
		// borrowId is added as a query parameter to the params from U.Usual().
		RequestParams params = U.Usual();
		params.addQueryStringParameter("borrowId", borrowId);

		// 接口名
		String method = "toAuthorizeAutoRepayment";

		HttpUtils http = new HttpUtils();
		// The endpoint is Constant.BASE_URL followed by the method name.
		http.send(HttpRequest.HttpMethod.POST, Constant.BASE_URL + method,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String result = responseInfo.result;

						// A null body is ignored without any message.
						if (result != null) {

							try {
								JSONObject json = new JSONObject(result);

								// optString gives an empty string when retCode is missing, so only
								// an explicit "0" counts as success.
								String flag = json.optString("retCode");

								if ("0".equals(flag)) {

									ObjectMapper mapper = StringUtil
											.GetObjectMapper();

									JSONObject data = json
											.optJSONObject("data");

									// A missing data object ends the flow silently, with no toast
									// and no navigation.
									if (data != null) {
										authorizeAutoOutputData = mapper
												.readValue(data.toString(),
														ToAuthorizeAutoTransferOutputData.class);

										if (authorizeAutoOutputData != null) {

											// 跳转到webView
											Intent toAuthorizeAutoWebView = new Intent(
													context,
													AuthorizeAutoWebView.class);

											// The web view receives the fixed title "zdhksq" plus
											// the four values from the response.
											toAuthorizeAutoWebView.putExtra(
													"title", "zdhksq");
											// 易宝跳转地址
											toAuthorizeAutoWebView
													.putExtra(
															"yeepayBaseUrl",
															authorizeAutoOutputData
																	.getYeePayBaseUrl());
											// 接口地址
											toAuthorizeAutoWebView
													.putExtra(
															"actionName",
															authorizeAutoOutputData
																	.getActionName());
											// 请求字段
											toAuthorizeAutoWebView.putExtra(
													"reqStr",
													authorizeAutoOutputData
															.getReq());
											// 签名字段
											toAuthorizeAutoWebView.putExtra(
													"signStr",
													authorizeAutoOutputData
															.getSign());
											// Started from the adapter's context, so that context
											// must be able to start an activity.
											context.startActivity(toAuthorizeAutoWebView);
										} else {
											MToast.makeShortToast("");
										}
									}
								} else {
									MToast.makeShortToast("");
								}
							} catch (Exception e) {
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						String msgs = msg;
						// A failed request is only logged; the user sees nothing.
						Log.i("", msgs);
					}
				});
	}

	private void GetIsAuthorizeAuto(final String borrowId) {
		U.getInstance();
		RequestParams params = U.Usual();
		params.addQueryStringParameter("borrowId", borrowId);

		// 接口名
		String method = "isAutomaticRepaymentAuthority";

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Constant.BASE_URL + method,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String result = responseInfo.result;

						if (result != null) {

							try {
								JSONObject json = new JSONObject(result);

								String flag = json.optString("retCode");

								if ("0".equals(flag)) {
									// getString throws when the key is absent, and a missing data
									// object fails here too; both land in the catch below, so
									// nothing is shown.
									String borrowCoding = json.optJSONObject(
											"data").getString("borrowCoding");

									// Any borrowCoding other than "1" is treated as not yet
									// authorized and chains into the authorization request.
									if (borrowCoding != null
											&& borrowCoding.equals("1")) {
										MToast.makeShortToast("你已成功授权");
									} else {
										// 没有授权，跳转
										GetAuthorizeAuto(borrowId);
									}
								} else {
									// A non-zero retCode shows an empty toast and does not
									// continue to authorization.
									MToast.makeShortToast("");
								}
							} catch (Exception e) {
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						String msgs = msg;
						Log.i("", msgs);
					}
				});
	}
}
