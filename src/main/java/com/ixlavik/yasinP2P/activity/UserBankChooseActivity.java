/*
 * Shows the one bank card passed in through the launching intent beneath a header, and acts on it
 * when the bottom button is pressed. onCreate reads the title, card number, bank and amount extras
 * before initView, because initView labels the button and header with the title and builds the
 * card row from the other two. The button either posts a recharge request through ToRechargeTask
 * or hands title, amount and card number to RechargeYeepayWebView and finishes. showDialog and
 * dismissDialog share one lazily created WaitDialog, which onStop and onDestroy also close.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.BankCardListAdapter;
import com.ixlavik.yasinP2P.entity.getBankCardList.Card;
import com.ixlavik.yasinP2P.entity.toRecharge.ToRechargeInputData;
import com.ixlavik.yasinP2P.entity.toWithdrawal.ToWithdrawalInputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserBankChooseActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Created on the first showDialog call and reused after that; it stays null until then, which
     * dismissDialog allows for.
     */
    private WaitDialog mWaitDialog;

    private String mTitle, amount;

    /**
     * Card number and bank name from the intent extras "cardNo" and "Bank"; onCreate overwrites
     * these defaults with whatever getStringExtra returns, which is null when an extra is absent.
     */
    private String bankCardNo = "";
    private String Bank = "";

    @Override
    public void dismissDialog() {

        // Dismisses only a dialog that exists and is showing, so repeated calls from onStop,
        // onDestroy and task callbacks do nothing once it is closed.
        if (null != mWaitDialog && mWaitDialog.isDialogShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_choose_card;
    }

    @Override
    protected String getTAG() {

        return UserBankChooseActivity.class.getSimpleName();
    }

    @SuppressLint("InflateParams")
    private void initView() {

        // Inflated with no parent, hence the suppressed lint warning; it becomes the list header
        // rather than part of the content layout, so its views are found through listHeaderView
        // instead of findViewById.
        LinearLayout listHeaderView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_choose_card_top,
                null);

        Button mCardOperationBtn = (Button) findViewById(R.id.bank_card_btn);
        mCardOperationBtn.setText(mTitle);
        mCardOperationBtn.setOnClickListener(this);

        TextView mCardOperationType = (TextView) listHeaderView.findViewById(R.id.card_operation_type);
        mCardOperationType.setText("请选择" + mTitle + "的银行卡");

        ListView mCardList = (ListView) findViewById(R.id.bank_list);
        // The header is added before setAdapter, an order that older platform versions require.
        mCardList.addHeaderView(listHeaderView);

        // The list always holds exactly one Card, built from the intent extras; the adapter turns
        // it into the single selectable row.
        Card card = new Card();
        card.setCardNum(bankCardNo);
        card.setBank(Bank);
        List<Card> list = new ArrayList<Card>();
        list.add(card);

        BankCardListAdapter adapter = new BankCardListAdapter(mContext, list);
        mCardList.setAdapter(adapter);
        // Selection only matters when there is at least one card below the header
        if (mCardList.getCount() > 1) {
            mCardList.setOnItemClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.bank_card_btn:

            // Chooses the action by comparing the title text: the recharge title posts through
            // ToRechargeTask, which reads only params[0], the amount; any other title goes to the
            // web view.
            if (mTitle.equals("充值")) {
                new ToRechargeTask().execute(amount, bankCardNo);
            } else {
                // The web view is given the card number, so a null extra stops here with a toast
                // instead of launching it.
                if (bankCardNo != null) {
                    Intent intent = new Intent(mContext, RechargeYeepayWebView.class);
                    intent.putExtra("title", mTitle);
                    intent.putExtra("amount", amount);
                    intent.putExtra("cardNo", bankCardNo);
                    startActivity(intent);
                    // finish removes this screen, so Back from the web view does not return to
                    // card selection.
                    finish();
                } else {
                    MToast.makeShortToast("获取绑卡列表失败，请稍后重试");
                }

            }
            break;
        default:
            super.onClick(v);
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // mContext is set before initView and before any task runs, since the adapter, the dialog
        // and the tasks' getString calls use it.
        mContext = this.getActivity();
        ActivityHelper.add(this);
        setContentView(R.layout.activity_choose_card);
        mTitle = getIntent().getStringExtra("title");
        bankCardNo = getIntent().getStringExtra("cardNo");
        Bank = getIntent().getStringExtra("Bank");
        amount = getIntent().getStringExtra("amount");
        super.setPageTitle(mTitle);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.loan_detail, menu);
        // Returning false keeps the inflated menu from being displayed.
        return false;
    }

    @Override
    public void onDestroy() {

        dismissDialog();
        super.onDestroy();
    }

    /**
     * Checks the radio button inside the tapped row; position is not used, and the card number
     * sent by the button stays the one from the intent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ((RadioButton) view.findViewById(R.id.bank_choose)).setChecked(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // action_settings is consumed with no action; other items fall through to BaseActivity.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {

        dismissDialog();
        super.onStop();
    }

    @Override
    public void showDialog() {

        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(mContext);
        }

        mWaitDialog.show();
    }

    /**
     * Posts the "toRecharge" method with the amount from params[0]; the response is JSON whose
     * retCode "0" means success, and any other code shows the server's retMsg.
     */
    private class ToRechargeTask extends AsyncTask<String, Void, String> {

        private final String failMsg = "充值失败, 请稍后再试";

        @Override
        protected String doInBackground(String... params) {

            ToRechargeInputData inputData = new ToRechargeInputData();
            inputData.setAmount(params[0]);

            String method = "toRecharge";

            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result) {

            dismissDialog();

            // A null result is reported as a network failure; a body that is not valid JSON lands
            // in the catch and shows failMsg.
            if (null == result) {
                MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
            } else {
                try {

                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");

                    if ("0".equals(flag)) {
                        MToast.makeLongToast(mTitle + "成功");
                    } else {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }

                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                    MToast.makeShortToast(failMsg);
                }
            }
        }
    }

    /**
     * Posts "toWithdrawal" with amount and card number; on retCode "0" it opens
     * RechargeYeepayWebView with only the title extra and finishes this screen.
     */
    private class ToWithdrawalTask extends AsyncTask<String, Void, String> {

        /**
         * Built from mTitle when the task object is created, so it uses the title read in
         * onCreate.
         */
        private final String failMsg = mTitle + "操作失败, 请稍后再试";

        @Override
        protected String doInBackground(String... params) {

            ToWithdrawalInputData inputData = new ToWithdrawalInputData();
            inputData.setAmount(params[0]);
            inputData.setBankCardNo(params[1]);

            String method = "toWithdrawal";

            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result) {

            dismissDialog();

            if (null == result) {
                MToast.makeShortToast(mContext.getString(R.string.network_req_fail));
            } else {
                try {

                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");

                    if ("0".equals(flag)) {
                        Intent intent = new Intent(mContext, RechargeYeepayWebView.class);
                        intent.putExtra("title", mTitle);
                        startActivity(intent);
                        finish();
                    } else {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }

                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                    MToast.makeShortToast(failMsg);
                }
            }

        }
    }
}
