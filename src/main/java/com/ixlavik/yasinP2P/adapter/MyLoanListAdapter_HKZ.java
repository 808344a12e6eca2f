/*
 * Backs a ListView of loans that are being repaid, binding each MyLoanList entry into a recycled
 * row whose views are cached in a ViewHold stored as the row's tag. Each row offers two actions.
 * The contract link calls StringUtil.RequestPDF on a new background thread. The authorization
 * button starts a two-step POST chain: GetIsAuthorizeAuto asks isAutomaticRepaymentAuthority
 * whether the loan is already authorized, and only when it is not does GetAuthorizeAuto call
 * toAuthorizeAutoRepayment and open AuthorizeAutoWebView with the returned request data. Which of
 * the two controls a row shows depends on the loan's isAutoRepay value being "1".
 */
package com.ixlavik.yasinP2P.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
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
 * 还款中
 * 
 */
@SuppressLint("HandlerLeak")
public class MyLoanListAdapter_HKZ extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    private final List<MyLoanList> list;
    /**
     * Holds the most recent toAuthorizeAutoRepayment response; it is shared by every row and
     * overwritten by each request, then read right away to build the web view intent.
     */
    private ToAuthorizeAutoTransferOutputData authorizeAutoOutputData;

    public MyLoanListAdapter_HKZ(Context c, List<MyLoanList> list) {
        this.context = c;
        // The caller's list is kept by reference, so later changes to it appear once the adapter
        // is told the data changed.
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // A null list yields zero rows rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list a fresh LoanListItem is returned; since getCount reports zero in that
        // case, the ListView does not normally ask for it.
        return list == null ? new LoanListItem() : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;

        // A row view is inflated only the first time; recycled views carry their ViewHold in the
        // tag, so findViewById runs once per row view instead of on every bind.
        if (convertView == null) {

            viewHold = new ViewHold();
            // attachToRoot is false because the ListView attaches the returned row itself.
            convertView = inflater.inflate(R.layout.myloanlist_item_hkz, parent, false);
            viewHold.mLoanName = (TextView) convertView.findViewById(R.id.mLoanName);
            viewHold.tv_myloan_danbao = (TextView) convertView.findViewById(R.id.tv_myloan_danbao);
            viewHold.tv_myloan_tbje = (TextView) convertView.findViewById(R.id.tv_myloan_tbje);

            viewHold.tv_myloan_fbrq = (TextView) convertView.findViewById(R.id.tv_myloan_fbrq);
            viewHold.tv_myloan_yhbx = (TextView) convertView.findViewById(R.id.tv_myloan_yhbx);
            viewHold.tv_myloan_hkjd = (TextView) convertView.findViewById(R.id.tv_myloan_hkjd);
            viewHold.tv_myloan_yhfx = (TextView) convertView.findViewById(R.id.tv_myloan_yhfx);
            viewHold.tv_myloan_zt = (TextView) convertView.findViewById(R.id.tv_myloan_zt);
            viewHold.tv_myloan_whbx = (TextView) convertView.findViewById(R.id.tv_myloan_whbx);

            viewHold.tv_brrowcode = (TextView) convertView.findViewById(R.id.tv_brrowcode);
            viewHold.tv_myloan_jkht = (TextView) convertView.findViewById(R.id.tv_myloan_jkht);
            viewHold.tv_start_hkzhksq = (TextView) convertView.findViewById(R.id.tv_start_hkzhksq);
            viewHold.ll_ht = (LinearLayout) convertView.findViewById(R.id.ll_ht);
            convertView.setTag(viewHold);

        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // getView reads the list directly and does not go through getItem, so it does not get
        // getItem's null-list placeholder.
        final MyLoanList loanlist = list.get(position);
        // 注入数据
        if (loanlist != null) {
            // 下载借款合同
            viewHold.tv_myloan_jkht.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The PDF request runs off the UI thread, and each click starts a separate
                    // thread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            StringUtil.RequestPDF("downLoadContractForm", loanlist.getBorrowId(), context);

                        }
                    }).start();

                }
            });
            // 开始还款自动授权
            viewHold.tv_start_hkzhksq.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The check starts only for auto-repay loans; the button is visible only in
                    // that case anyway.
                    if (loanlist.getIsAutoRepay().equals("1")) {
                        GetIsAuthorizeAuto(loanlist.getBorrowId());
                    }

                }
            });

            viewHold.mLoanName.setText(loanlist.getBorrowTitle());
            viewHold.tv_myloan_danbao.setText(loanlist.getAuthenticationType());
            viewHold.tv_brrowcode.setText(loanlist.getBorrowCode());
            viewHold.tv_myloan_tbje.setText(StringUtil.HasChinase(loanlist.getBidMoney()));
            viewHold.tv_myloan_fbrq.setText(loanlist.getLongPublishTime());
            viewHold.tv_myloan_yhbx.setText(StringUtil.HasChinase(loanlist.getYhbx()));

            // The repaid count uses the period as its denominator, except for "xzd" loans, which
            // show a fixed total of one. Example: yhqs "3" with borrowPeriod "12" shows "3/12";
            // with borrowPhoto "xzd" it shows "3 / 1".
            int qs = ChangString(loanlist.getYhqs());
            if (loanlist.getBorrowPhoto().equals("xzd")) {
                viewHold.tv_myloan_hkjd.setText(qs + " / 1");

            } else {
                viewHold.tv_myloan_hkjd.setText(qs + "/" + ChangString(loanlist.getBorrowPeriod()));

            }

            viewHold.tv_myloan_yhfx.setText(StringUtil.HasChinase(loanlist.getYhfx()));
            viewHold.tv_myloan_zt.setText(loanlist.getStatus());
            viewHold.tv_myloan_whbx.setText(StringUtil.HasChinase(loanlist.getWhbx()));

            // Both branches set both views so a recycled row never keeps the previous loan's
            // visibility.
            if (loanlist.getIsAutoRepay().equals("1")) {
                viewHold.tv_start_hkzhksq.setVisibility(View.VISIBLE);
                viewHold.ll_ht.setVisibility(View.GONE);

            } else {
                viewHold.tv_start_hkzhksq.setVisibility(View.GONE);
                viewHold.ll_ht.setVisibility(View.VISIBLE);
            }

        }

        return convertView;
    }

    /**
     * Parses a count for display, returning 0 for anything Integer.parseInt rejects, including
     * null. Example: "7" gives 7, "abc" gives 0.
     */
    private int ChangString(String str) {

        int qs = 0;

        try {
            qs = Integer.parseInt(str);
        } catch (Exception e) {

        }

        return qs;

    }

    /**
     * First step of the authorization flow. It builds the shared request parameters from
     * U.Usual(), adds borrowId as a query parameter and POSTs to Constant.BASE_URL plus the
     * endpoint name, and the callback decides whether the second step is needed.
     */
    private void GetIsAuthorizeAuto(final String borrowId) {

        U.getInstance();
        RequestParams params = U.Usual();

        params.addQueryStringParameter("borrowId", borrowId);
        String url = "isAutomaticRepaymentAuthority";

        HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST, Constant.BASE_URL + url, params, new RequestCallBack<String>() {

            // 服务器返回
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                final String result = responseInfo.result;

                if (result != null) {
                    try {

                        JSONObject obj = new JSONObject(result);
                        String flag = obj.optString("retCode");
                        // Only retCode "0" is examined further. A borrowCoding of "1" means the
                        // loan is already authorized, and any other value leads on to
                        // GetAuthorizeAuto with the same borrowId.
                        if ("0".equals(flag)) {
                            JSONObject data = obj.optJSONObject("data");
                            String borrowCoding = data.getString("borrowCoding");
                            if (borrowCoding != null && borrowCoding.equals("1")) {

                                MToast.makeShortToast("你已成功授权");

                            } else {

                                GetAuthorizeAuto(borrowId);
                            }

                        } else {

                            MToast.makeShortToast("");
                        }
                    } catch (Exception e) {

                    }

                }
            }

            // 服务器返回异常
            @Override
            public void onFailure(HttpException error, String msg) {

                // A network failure is only logged, and the user sees no change.
                Log.i("", msg);

            }
        });

    }

    /**
     * Second step: it requests the signed authorization data for the loan and, on success, hands
     * it to AuthorizeAutoWebView. It is reached only from GetIsAuthorizeAuto's success path.
     */
    private void GetAuthorizeAuto(String borrowId) {

        U.getInstance();
        RequestParams params = U.Usual();

        params.addQueryStringParameter("borrowId", borrowId);
        String url = "toAuthorizeAutoRepayment";

        HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST, Constant.BASE_URL + url, params, new RequestCallBack<String>() {

            // 服务器返回
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                final String result = responseInfo.result;
                ObjectMapper mapper;
                if (result != null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        String flag = obj.optString("retCode");
                        if ("0".equals(flag)) {
                            // Jackson maps the data object onto ToAuthorizeAutoTransferOutputData,
                            // and any mapping or JSON error falls into the catch below, so no
                            // screen opens.
                            mapper = StringUtil.GetObjectMapper();
                            JSONObject data = obj.optJSONObject("data");
                            if (data != null) {
                                authorizeAutoOutputData = mapper.readValue(data.toString(),
                                        ToAuthorizeAutoTransferOutputData.class);
                                if (authorizeAutoOutputData != null) {
                                    // The gateway base URL, action name, request string and
                                    // signature from the response travel as intent extras, with
                                    // title "zdhksq".
                                    Intent intent = new Intent(context, AuthorizeAutoWebView.class);
                                    intent.putExtra("title", "zdhksq");
                                    intent.putExtra("yeepayBaseUrl", authorizeAutoOutputData.getYeePayBaseUrl());
                                    intent.putExtra("actionName", authorizeAutoOutputData.getActionName());
                                    intent.putExtra("reqStr", authorizeAutoOutputData.getReq());
                                    intent.putExtra("signStr", authorizeAutoOutputData.getSign());
                                    context.startActivity(intent);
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

            // 服务器返回异常
            @Override
            public void onFailure(HttpException error, String msg) {

                // Failures are logged only, just as in the first step.
                Log.i("", msg);

            }
        });

    }

    /**
     * 
     * listview中ViewHolder
     */
    private static class ViewHold {

        private TextView mLoanName; // 借款名字
        private TextView tv_myloan_danbao; // 担保
        private TextView tv_myloan_tbje; // 投标金额
        private TextView tv_myloan_fbrq; // 发布日期
        private TextView tv_myloan_yhbx; // 应还本息
        private TextView tv_myloan_hkjd; // 还款进度
        private TextView tv_myloan_yhfx; // 应还罚息
        private TextView tv_myloan_zt; // 状态
        private TextView tv_myloan_whbx; // 未还本息
        /**
         * Shows the loan's borrow code.
         */
        private TextView tv_brrowcode;
        private TextView tv_myloan_jkht; // 借款合同
        private TextView tv_start_hkzhksq; // 开始还款或授权
        /**
         * Container shown instead of the authorization button when the loan is not an auto-repay
         * loan.
         */
        private LinearLayout ll_ht;
    }

}
