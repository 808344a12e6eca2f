/*
 * Shows the details of one 任我转 transfer project and lets the user start buying it. onCreate reads
 * the project number, remaining days and status from the launching Intent, plus the user's own buy
 * amount, shares and time when the screen is opened from the user center, and sets the button
 * state from them. Each onResume runs GetRwzDetailTask, which posts getRwzDetailInfo and binds the
 * reply onto the text views. The parsed reply is kept in outputData, which onClick needs before it
 * opens InvestInputActivity with the transfer price. One WaitDialog is shown by the task and
 * dismissed when the task ends, when it is cancelled, and in onStop and onDestroy.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.MygetPerson;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getRwzDetailInfo.GetRwzDetailInfoInputData;
import com.ixlavik.yasinP2P.entity.getRwzDetailInfo.GetRwzDetailInfoOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class RwzDetailOldActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Stays clickable only when status is not "0" and the screen was not opened from the user
     * center; otherwise onCreate greys it out and disables it.
     */
    private Button mInvestedBtn;

    /**
     * Created lazily by showDialog and reused for every later request on this screen.
     */
    private WaitDialog mWaitDialog;

    // 项目编号
    private String projectNo;

    // 剩余天数
    private String remainCount;

    private Context mContext;

    // 任我转状态 0=不可点击，1=可点击
    private String status = "";

    /**
     * These three values are shown only when isUserCenter is true, and they are copied from the
     * Intent unchanged.
     */
    private String buyMoney;
    private String buyShare;
    private String buyTime;
    /**
     * Read with a default of false, so it is not null after onCreate. It picks the detail flag
     * sent in onResume and locks the button.
     */
    private Boolean isUserCenter;
    // 标识类名
    private static final String TAG = RwzDetailOldActivity.class.getSimpleName();

    // 数据源
    private GetRwzDetailInfoOutputData outputData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rwz_detail;
    }

    @Override
    public void dismissDialog() {
        // The null check covers calls made before the first showDialog, such as onStop or
        // onDestroy running when no request has started.
        if (mWaitDialog != null && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.rwz_btn:
            // Without a Yeepay user ID the user is sent to AlertOpenYBActivity instead of the
            // purchase screen. onResume fetches the ID while it is absent.
            if (GlobalState.getInstance().getYeepayUserID() == null) {
                startActivity(new Intent(getActivity()
                        .getApplicationContext(), AlertOpenYBActivity.class));
            } else {
                // Nothing happens until a detail reply has been parsed, because the transfer price
                // comes from outputData, so a tap during the first load is ignored.
                if (outputData != null) {

                    Intent intent = new Intent(getActivity(),
                            InvestInputActivity.class);
                    // inputType "2", projectNo and remainDay come from this screen's own Intent,
                    // while transferPrice comes from the latest server reply.
                    intent.putExtra("inputType", "2");
                    intent.putExtra("projectNo", projectNo);
                    intent.putExtra("remainDay", remainCount);
                    intent.putExtra("transferPrice",outputData.getTransferPrice());
                    startActivity(intent);
                }
            }

            break;
        default:
            // Other view IDs go to the BaseActivity handler.
            super.onClick(v);
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rwz_old_detail);
        mContext = this.getActivity();
        // 加入Activity的管理列表
        ActivityHelper.add(RwzDetailOldActivity.this);
        Intent mIntent = getIntent();
        buyMoney = mIntent.getStringExtra("buyMoney");
        buyShare = mIntent.getStringExtra("buyShare");
        buyTime = mIntent.getStringExtra("buyTime");
        // The title is the project name prefixed with [转]. A missing projectName extra gives
        // "[转]null" through string concatenation.
        String title = "[转]" + mIntent.getStringExtra("projectName");
        projectNo = mIntent.getStringExtra("projectNo");
        isUserCenter = mIntent.getBooleanExtra("isUserCenter", false);
        // From the user center, the purchase rows are made visible and filled with the extras read
        // above.
        if (isUserCenter) {
            findViewById(R.id.tv_minebond).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_rwz_buymoney).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_rwz_buyshares).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_rwz_buy_time).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.rwz_buymoney)).setText(buyMoney);
            ((TextView) findViewById(R.id.rwz_buyshares)).setText(buyShare);
            ((TextView) findViewById(R.id.rwz_buy_time)).setText(buyTime);
        }
        remainCount = mIntent.getStringExtra("remainDay");
        status = mIntent.getStringExtra("status");
        super.setPageTitle(title);

        mInvestedBtn = (Button) findViewById(R.id.rwz_btn);
        mInvestedBtn.setOnClickListener(this);

        // A status of "0" greys out and disables the button, so onClick cannot receive rwz_btn.
        if (status.equals("0")) {
            mInvestedBtn.setBackground(getResources().getDrawable(
                    R.drawable.gray_btn));
            mInvestedBtn.setEnabled(false);
        }
        // Runs after the status check, so entry from the user center always ends with the button
        // disabled and relabelled 债权转让, whatever the status.
        if (isUserCenter) {
            mInvestedBtn.setBackground(getResources().getDrawable(
                    R.drawable.gray_btn));
            mInvestedBtn.setEnabled(false);
            mInvestedBtn.setText("债权转让");
        }
    }

    @Override
    public void onDestroy() {
        // 销毁页面时，判断窗口是否还存在，如果存在则将窗口dismiss
        dismissDialog();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from another screen shows fresh figures. Detail
        // flag "1" is sent from the user center and "0" otherwise.
        if (isUserCenter) {
            new GetRwzDetailTask().execute(projectNo, "1");
        } else {
            new GetRwzDetailTask().execute(projectNo, "0");
        }

        // Repeated on each resume until GlobalState holds an ID, which onClick checks before it
        // allows a purchase.
        if (GlobalState.getInstance().getYeepayUserID() == null) {
            // 从易宝获得个人信息
            MygetPerson.getYbaoInfo(this);
        }
    }

    @Override
    protected String getTAG() {
        return RwzDetailOldActivity.class.getSimpleName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed and does nothing.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // 异步任务：获取任我转详情
    private class GetRwzDetailTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // Shows the shared wait dialog before the request starts. onPostExecute or onCancelled
            // dismisses it.
            showDialog();
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            dismissDialog();
            super.onCancelled();
        }

        /**
         * Runs off the UI thread. params[0] is the project number and params[1] the detail flag,
         * both as passed by onResume. It returns the raw response string, and onPostExecute treats
         * null as a failed request.
         */
        @Override
        protected String doInBackground(String... params) {
            // 请求数据
            GetRwzDetailInfoInputData inputData = new GetRwzDetailInfoInputData();
            // 项目编号
            inputData.setProjectNo(params[0]);
            // 投资详情
            inputData.setDetailFlag(params[1]);
            String method = "getRwzDetailInfo";

            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            // A null response shows the failure toast and leaves outputData and every view
            // untouched.
            if (result == null) {
                MToast.makeShortToast(mContext
                        .getString(R.string.network_req_fail));
            } else {
                try {
                    // 输出数据
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    // Only retCode "0" is parsed. Any other code shows the same failure toast and
                    // keeps the earlier outputData.
                    if ("0".equals(flag)) {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        // A reply with no data object keeps the previous outputData, so the views
                        // below are refilled with the earlier figures.
                        if (data != null) {
                            outputData = mapper.readValue(data.toString(),
                                    GetRwzDetailInfoOutputData.class);
                        }

                    } else {
                        MToast.makeShortToast(mContext
                                .getString(R.string.network_req_fail));
                    }
                } catch (Exception e) {
                    // Parse errors are logged and shown to the user. The block below still renders
                    // whatever outputData held before.
                    LogUtil.e(TAG, e.getMessage());
                    MToast.makeShortToast(mContext
                            .getString(R.string.network_req_fail));
                }

                // 将数据赋值到指定控件上
                if (outputData != null) {
                    // 转让进度
                    TextView rwzZrjd = (TextView) findViewById(R.id.rwz_zrjd);
                    rwzZrjd.setText(outputData.getTransferRate());
                    // 转让总额
                    TextView rwzZrze = (TextView) findViewById(R.id.rwz_zrze);
                    rwzZrze.setText(outputData.getTransactionsFullCount());
                    // 剩余份数
                    TextView rwzSyfs = (TextView) findViewById(R.id.rwz_syfs);
                    rwzSyfs.setText(outputData.getRemainCount());
                    // 转让份数
                    TextView rwzZrfs = (TextView) findViewById(R.id.rwz_zrfs);
                    rwzZrfs.setText(outputData.getTransferTotal());
                    // 还款方式
                    TextView paymentOptions = (TextView) findViewById(R.id.paymentOptions);
                    paymentOptions.setText(outputData.getPaymentOptions());
                    // 剩余期限
                    TextView remainRange = (TextView) findViewById(R.id.remainRange);
                    remainRange.setText(outputData.getRemainRange());
                    // 转让状态
                    TextView rwzZhuangtai = (TextView) findViewById(R.id.rwz_zhuangtai);
                    rwzZhuangtai.setText(outputData.getStatus());
                    // 交易总份数
                    TextView transactionsCount = (TextView) findViewById(R.id.transactionsCount);
                    transactionsCount.setText(outputData.getTransactionsCount());
                    // 交易总额
                    TextView transactionsFullCount = (TextView) findViewById(R.id.transactionsFullCount);
                    transactionsFullCount.setText(outputData.getTransactionsFullCount());
                    // 转让交易费
                    TextView transferCoefficient = (TextView) findViewById(R.id.transferCoefficient);
                    transferCoefficient.setText(outputData.getTransferCoefficient());
                    // 转让价格
                    TextView transferPrice = (TextView) findViewById(R.id.transferPrice);
                    transferPrice.setText(outputData.getTransferPrice());
                    // 未收本金
                    TextView unRecivPrincipal = (TextView) findViewById(R.id.unRecivPrincipal);
                    unRecivPrincipal.setText(outputData.getUnRecivPrincipal());
                    // 年化收益
                    TextView yearRates = (TextView) findViewById(R.id.yearRates);
                    yearRates.setText(outputData.getYearRates());

                }

                super.onPostExecute(result);
            }
        }
    }

    @Override
    protected void onStop() {
        // Dismissing here too closes the dialog when the screen is left while a request is still
        // running. The later onPostExecute call then finds it not showing.
        dismissDialog();
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void showDialog() {
        // The dialog is built once with mContext and shown again on later requests, because
        // dismissDialog only hides it.
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(mContext);
        }
        mWaitDialog.show();
    }
}
