/*
 * Loan calculator screen that loads one product's borrowing options from the server, fills
 * spinners with them, checks the typed amount and asks the getPlan service for a repayment figure,
 * which it shows in tv_myhke. onCreate reads loanType, and initView starts that product's loading
 * task. When the task finishes, spinner selections write shared fields: period position, repayment
 * position, identity, rate strings and borrowDate. StartCount and GetperMonthRepaymentTask read
 * these fields later. Amount edits and spinner changes recalculate silently through
 * StartCount(false), while the start button recalculates and shows toasts. For types 3 and 7 a
 * merchant picked in GkxcoopBusinessActivity triggers loading of its period list and amount
 * bounds.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GeGKXBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetGkxAllDataInputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetLlgALLDataInputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.GeJSDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLlg_Gkx_InfoInout;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLoanXLlgBorrowPeriodOutputData;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.Llg_Gkx_borrowPeriods;
import com.ixlavik.yasinP2P.entity.getPlan.GetPlanOutputData;
import com.ixlavik.yasinP2P.entity.getPlan.getPlanInputData;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GeQHBBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GetQHBBowPeriodInputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.GetSXDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.GetXXLBorrowOutputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * All calculator state lives in fields shared by UI callbacks and AsyncTasks. Each loading task
 * stores the parsed response in a field before building spinners from it, because the spinner
 * listeners index into that same object by position.
 */
public class LoancounterActivity extends BaseActivity
{
    GetLlgALLDataInputData inputData_llgall;
    /**
     * Period configuration shared by types 3 and 7. GetGkxAllDataTask (type 3) and GetLlg0To4Info
     * (type 7) both overwrite it. The period listener, StartCount, the plan request and the query
     * intent all index its borrow periods with LasloantimePosition. A refresh with a non-zero
     * retCode leaves the previous value in place.
     */
    private GetLoanXLlgBorrowPeriodOutputData LLG0To4outdata;
    /**
     * Created lazily by showDialog and reused for every task.
     */
    private WaitDialog mWaitDialog;
    /**
     * Product code read once in onCreate from the "loanType" extra. initView handles "1" to "5"
     * and "7"; for any other value, or null, it loads nothing.
     */
    private String loanType;
    /**
     * sp_loancount_jkqx holds periods (listener flag 1), sp_loancount_other holds borrower crowd
     * types (flag 0) and sp_loancount_hklx holds repayment types (flag 2).
     */
    private Spinner sp_loancount_jkqx;
    private Spinner sp_loancount_other;
    private Spinner sp_loancount_hklx;
    /**
     * Empty means no period chosen. Types 3 and 7 refuse to calculate while it is empty, and only
     * the flag-1 listener fills it for them, from LLG0To4outdata.
     */
    private String borrowDate = ""; // 期限
    /**
     * Crowd code from the flag-0 spinner. For type 3 it is sent with the merchant code to
     * getBusinesses. Type 1 keeps the fixed "2" set in initView.
     */
    private String identity = ""; // 身份
    /**
     * Its format decides the converter: types 1, 2, 4 and 5 pass it through cancelPercent, types 3
     * and 7 through cancelPercent_GKX. Type 5 only receives a value when the repayment spinner
     * reports a selection.
     */
    private String dayInterest;// 日利率/年利率/月利率
    /**
     * Parsed configuration for types 1, 2, 4 and 5. Each stays null until its loading task
     * succeeds, and the plan task returns null early for a type whose field is still null.
     */
    private GeQHBBorrowOutputData qhboutdata = null;
    private GetXXLBorrowOutputData xxloutdata = null;
    private GetSXDBorrowOutputData sxdoutdata = null;
    private GeJSDBorrowOutputData jsdoutdata = null;
    /**
     * Index of the selected period, set by the flag-1 listener. It indexes the product's period
     * list and, for type 4, the service fee list that runs parallel to it.
     */
    private int LasloantimePosition = 0;
    /**
     * Index of the selected repayment type (flag 2). Type 5 also uses it to choose a
     * comma-separated rate segment through getManagement_fee: 0 picks the first segment, any other
     * value the last.
     */
    private int lastRembursementPosition = 0;
    /**
     * Merchant code for types 3 and 7, set from the picker result or a flag-8 selection. An empty
     * value means no merchant is known, and no period reload is started.
     */
    private String Gkxsksh = "";
    private EditText tv_loancount_jkje;
    private GeGKXBorrowOutputData OutputGkx;
    /**
     * Amount bounds kept as strings and parsed at each check. Types 1 and 2 get fixed values in
     * initView, and types 3 and 7 take them from the merchant's period config. Types 4 and 5 never
     * set them, so the amount watcher's upper check is skipped for those types.
     */
    private String lowestQuota = "";
    private String highestQuota = "";
    /**
     * Filled by ViewUtils.inject in onCreate, which must run before initView registers the click
     * listener on tv_gkx_sksh.
     */
    @ViewInject(R.id.lin_gkx_sksh)
    private LinearLayout lin_gkx_sksh;
    @ViewInject(R.id.tv_gkx_sksh)
    private TextView tv_gkx_sksh;
    /**
     * Service fee string for the selected period (types 3, 4, 5 and 7). It is converted with the
     * same helper as dayInterest for that type before it is sent.
     */
    private String serviceFeeScale;
    /**
     * Merchant code copied from the picker result. Validation checks this field rather than
     * Gkxsksh, so a merchant only counts as chosen after onActivityResult has stored it.
     */
    private String coopBusinesscode = "";
    /**
     * Amount watcher. It rejects a keystroke that pushes the amount above highestQuota, and
     * otherwise recalculates silently. onTextChanged decides and records the decision in
     * selectionEnd; afterTextChanged acts on it, because the Editable may be changed there.
     * Example: highestQuota "10000", the text "10000" plus a typed 0 gives 100000, so a toast
     * shows and the 0 is deleted. That deletion fires the watcher again, which now sees 10000 and
     * calls StartCount(false).
     */
    TextWatcher GkxCoopMoneyChangerT = new TextWatcher()
    {
        // Non-zero marks the current edit as rejected; it is reset on every change.
        int selectionEnd = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            String editable = tv_loancount_jkje.getText().toString().trim();
            selectionEnd = 0;
            // Empty text or an empty highestQuota skips the check: types 4 and 5 always, types 3
            // and 7 before their config loads. The lower bound only appears in the toast and is
            // not enforced while typing.
            if (!editable.equals("") && !highestQuota.equals("") && Integer.parseInt(editable) > Integer.parseInt(highestQuota))
            {
                MToast.makeShortToast("借款金额需大于等于" + Integer.parseInt(lowestQuota) + "且小于等于" + Integer.parseInt(highestQuota));
                selectionEnd = editable.length();

            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {

            if (selectionEnd != 0)
            {
                // Removes the one character just before the cursor, which is the one just typed.
                int selectionEndd = tv_loancount_jkje.getSelectionEnd();
                s.delete(selectionEndd - 1, selectionEndd);
            }
            else
            {

                // Accepted edits recalculate without toasts, and so does clearing the field
                // through ClearGkxData.
                StartCount(false);
            }

        }
    };
    /**
     * Click handler shared by the merchant row, the start button and the schedule query button.
     */
    private View.OnClickListener listener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // 借款计算
            switch (v.getId())
            {
                // Opens the merchant picker. onActivityResult consumes its answer by resultCode
                // 102, not by the request code 100 used here.
                case R.id.tv_gkx_sksh:
                    Intent intent_cooBusiness = new Intent(LoancounterActivity.this,
                            GkxcoopBusinessActivity.class);
                    intent_cooBusiness.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_cooBusiness.putExtra("loantype", loanType);
                    startActivityForResult(intent_cooBusiness, 100);
                    break;
                // Explicit calculation, so every failed validation is shown as a toast.
                case R.id.tv_start_count: // 开始计算
                    StartCount(true);
                    break;
                // Repeats StartCount's validation, then opens the repayment schedule with the
                // product's amount, rate, period and fee values instead of calculating here.
                case R.id.tv_query_refund: // 查询还款小计
                    if (tv_loancount_jkje.getEditableText().toString().equals("")) {
                        MToast.makeShortToast("请输入借款金额");
                    } else {
                        // Types 1 and 2 use fixed 1000 to 10000 bounds, although initView hides
                        // this button for both types.
                        if ("1".equals(loanType)) {
                            if (Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) < 1000
                                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) > 10000) {
                                MToast.makeShortToast("借款金额需大于等于1000且小于等于10000");
                                return;
                            }
                        } else if ("2".equals(loanType)) {
                            if (Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) < 1000
                                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) > 10000) {
                                MToast.makeShortToast("借款金额需大于等于1000且小于等于10000");
                                return;
                            }

                        } else if ("3".equals(loanType)) {
                            if (coopBusinesscode.equals("")) {
                                MToast.makeShortToast("请选择收款商户");
                                return;
                            }
                            if (borrowDate.equals("")) {
                                MToast.makeShortToast("请选择借款期限");
                                return;
                            }
                            if (Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) < Integer
                                    .parseInt(lowestQuota)
                                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) > Integer
                                    .parseInt(highestQuota)) {
                                MToast.makeShortToast("借款金额需大于等于" + Integer.parseInt(lowestQuota) + "且小于等于"
                                        + Integer.parseInt(highestQuota));
                                return;
                            }

                        } else if ("4".equals(loanType)) {
                            // The length test comes first, so the || short-circuits before
                            // parseInt. At most nine digits means at most 999,999,999, which fits
                            // an int (maximum 2,147,483,647).
                            if (tv_loancount_jkje.getEditableText().toString().length() > 9
                                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) < 10000
                                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) > 150000) {
                                MToast.makeShortToast("借款金额需大于等于10000且小于等于150000");
                                return;
                            }
                        } else if ("5".equals(loanType)) {
                            if (tv_loancount_jkje.getEditableText().toString().length() > 9
                                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) < 500000
                                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) > 5000000) {
                                MToast.makeShortToast("借款金额需大于等于500000且小于等于5000000");
                                return;
                            }
                        } else if ("7".equals(loanType)) {
                            if (coopBusinesscode.equals("")) {
                                MToast.makeShortToast("请选择收款商户");
                                return;
                            }
                            if (borrowDate.equals("")) {
                                MToast.makeShortToast("请选择借款期限");
                                return;
                            }
                            if (Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) < Integer
                                    .parseInt(lowestQuota)
                                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) > Integer
                                    .parseInt(highestQuota)) {
                                MToast.makeShortToast("借款金额需大于等于" + Integer.parseInt(lowestQuota) + "且小于等于"
                                        + Integer.parseInt(highestQuota));
                                return;
                            }
                        }
                        // Every type must also be a whole multiple of 100: 1250 % 100 = 50 is
                        // rejected, while 1300 passes.
                        if (Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) % 100 != 0) {
                            MToast.makeShortToast("借款金额应该是100的倍数");
                            return;
                        }
                        Intent intent = new Intent(LoancounterActivity.this,
                                UserRepayScheduleActivity.class);
                        intent.putExtra("loanType", loanType);
                        // Types 1, 2, 4 and 5 send show codes for period and repayment type, with
                        // rates from cancelPercent. Types 3 and 7 send the period's dictionary
                        // code, rates from cancelPercent_GKX and no repayment type.
                        switch (loanType) {
                            case "1":
                                intent.putExtra("loanFunds", tv_loancount_jkje
                                        .getText().toString());
                                intent.putExtra("yearIr",
                                        cancelPercent(dayInterest));
                                intent.putExtra("repaymentType", qhboutdata
                                        .getRepaymentType()
                                        .get(lastRembursementPosition)
                                        .getShowCode());
                                intent.putExtra("borrowPeriod", qhboutdata
                                        .getBorrowPeriods()
                                        .get(LasloantimePosition).getShowCode());
                                break;
                            case "2":
                                intent.putExtra("loanFunds", tv_loancount_jkje
                                        .getText().toString());
                                intent.putExtra("yearIr",
                                        cancelPercent(dayInterest));
                                intent.putExtra("repaymentType", xxloutdata
                                        .getRepaymentType()
                                        .get(lastRembursementPosition)
                                        .getShowCode());
                                intent.putExtra("borrowPeriod", xxloutdata
                                        .getBorrowPeriods()
                                        .get(LasloantimePosition).getShowCode());
                                break;
                            case "3":
                                // Type 3 sends the amount multiplied by the selected period's
                                // advanceFeeRate, computed by the same MathLoanMoney call
                                // StartCount uses for getPlan.
                                String loanMoney=MathLoanMoney(tv_loancount_jkje.getText().toString(),
                                        LLG0To4outdata.getBorrowPeriods().get(LasloantimePosition).getAdvanceFeeRate());
                                intent.putExtra("loanFunds",loanMoney);
                                intent.putExtra("yearIr",
                                        cancelPercent_GKX(dayInterest));
                                intent.putExtra("borrowPeriod",
                                        LLG0To4outdata.getBorrowPeriods()
                                                .get(LasloantimePosition).getDictionaryCode());
                                intent.putExtra("serviceFeeScale",
                                        cancelPercent_GKX(serviceFeeScale));
                                break;
                            case "4":
                                // Types 4 and 5 return without opening the schedule when their
                                // config has not loaded.
                                if (sxdoutdata == null) {
                                    return;
                                }
                                intent.putExtra("loanFunds", tv_loancount_jkje
                                        .getText().toString());
                                intent.putExtra("yearIr",
                                        cancelPercent(dayInterest));
                                intent.putExtra("repaymentType", sxdoutdata
                                        .getRepaymentTypes()
                                        .get(lastRembursementPosition)
                                        .getShowCode());
                                intent.putExtra("borrowPeriod", sxdoutdata
                                        .getBorrowPeriods()
                                        .get(LasloantimePosition).getShowCode());
                                intent.putExtra("serviceFeeScale",
                                        cancelPercent(serviceFeeScale));
                                break;
                            case "5":
                                if (jsdoutdata == null) {
                                    return;
                                }
                                intent.putExtra("loanFunds", tv_loancount_jkje
                                        .getText().toString());
                                intent.putExtra("yearIr",
                                        cancelPercent(dayInterest));
                                intent.putExtra("repaymentType", jsdoutdata
                                        .getRepaymentTypes()
                                        .get(lastRembursementPosition)
                                        .getShowCode());
                                intent.putExtra("borrowPeriod", jsdoutdata
                                        .getBorrowPeriods()
                                        .get(LasloantimePosition).getShowCode());
                                intent.putExtra("serviceFeeScale",
                                        cancelPercent(serviceFeeScale));
                                break;
                            case "7":
                                intent.putExtra("loanFunds", tv_loancount_jkje
                                        .getText().toString());
                                intent.putExtra("yearIr",
                                        cancelPercent_GKX(dayInterest));
                                intent.putExtra("borrowPeriod",
                                        LLG0To4outdata.getBorrowPeriods()
                                                .get(LasloantimePosition).getDictionaryCode());
                                intent.putExtra("serviceFeeScale",
                                        cancelPercent_GKX(serviceFeeScale));
                                break;
                        }

                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void dismissDialog()
    {
        // Dismisses only an existing, showing dialog, so every task can call this unconditionally
        // at the start of onPostExecute.
        if (mWaitDialog != null && mWaitDialog.isDialogShowing())
        {
            mWaitDialog.dismiss();
        }
    }

    @Override
    protected String getTAG()
    {
        return null;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_loancounter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Order matters here. ViewUtils.inject fills the @ViewInject fields and loanType is read
        // before initView, because initView uses both to shape the layout and start the loading
        // task.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loancounter);
        super.setPageTitle("借款计算器");
        ViewUtils.inject(this);
        loanType = getIntent().getStringExtra("loanType");
        initView();
    }

    private void initView()
    {
        // Binds views and installs the watcher and click listeners. Then, per loanType, it sets
        // the bounds and hint, shows or hides the crowd, repayment and merchant rows, and starts
        // the product's loading task. Types 3 and 7 begin with a 0~0 hint until a merchant's
        // config supplies real bounds.
        sp_loancount_hklx = (Spinner) findViewById(R.id.sp_loancount_hklx);
        sp_loancount_other = (Spinner) findViewById(R.id.sp_loancount_other);
        TextView tv_query_refund = (TextView) findViewById(R.id.tv_query_refund);
        tv_query_refund.setOnClickListener(listener);
        TextView tv_start_count = (TextView) findViewById(R.id.tv_start_count);// 开始计算
        tv_start_count.setOnClickListener(listener);
        LinearLayout ll_loancount_other = (LinearLayout) findViewById(R.id.ll_loancount_other);
        tv_loancount_jkje = (EditText) findViewById(R.id.tv_loancount_jkje);// 借款金额
        // The watcher is attached before any task starts, so later ClearGkxData calls also trigger
        // a silent recalculation.
        tv_loancount_jkje.addTextChangedListener(this.GkxCoopMoneyChangerT);
        sp_loancount_jkqx = (Spinner) findViewById(R.id.sp_loancount_jkqx);// 借款期限
        if (loanType != null)
        {
            switch (loanType)
            {
                case "1":// 趣花呗
                    lowestQuota = "1000";
                    highestQuota = "10000";
                    ll_loancount_other.setVisibility(View.GONE);
                    // Type 1 hides the crowd row and its spinner is never filled, so identity is
                    // fixed here.
                    identity = "2";
                    tv_loancount_jkje.setHint("1000~10000" + "元");
                    new GetQHBTask().execute();
                    // Types 1 and 2 hide the schedule button, so only the calculated figure is
                    // offered.
                    findViewById(R.id.tv_query_refund).setVisibility(View.GONE);
                    break;
                case "2":// 小学乐
                    lowestQuota = "1000";
                    highestQuota = "10000";
                    ll_loancount_other.setVisibility(View.GONE);
                    tv_loancount_jkje.setHint("1000~10000" + "元");
                    new GetXXLTask().execute();
                    findViewById(R.id.tv_query_refund).setVisibility(View.GONE);
                    break;
                case "3":// 够卡秀
                    tv_gkx_sksh.setOnClickListener(listener);
                    lin_gkx_sksh.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_hklx).setVisibility(View.GONE);
                    ll_loancount_other.setVisibility(View.VISIBLE);
                    tv_loancount_jkje.setHint("0~0" + "元");
                    new GetGKXTask().execute();
                    break;
                case "4":// 速享贷
                    ll_loancount_other.setVisibility(View.VISIBLE);
                    tv_loancount_jkje.setHint("10000~150000" + "元");
                    new GetSXDTask().execute();
                    break;
                case "5":// 金赛鼎
                    tv_loancount_jkje.setHint("500000~5000000" + "元");
                    ll_loancount_other.setVisibility(View.VISIBLE);
                    new GetJSDTask().execute();
                    break;
                case "7":// 零利贷
                    findViewById(R.id.ll_hklx).setVisibility(View.GONE);
                    tv_gkx_sksh.setOnClickListener(listener);
                    lin_gkx_sksh.setVisibility(View.VISIBLE);
                    ll_loancount_other.setVisibility(View.VISIBLE);
                    tv_loancount_jkje.setHint("0~0" + "元");
                    inputData_llgall = new GetLlgALLDataInputData();
                    new GetLLGTask().execute();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 开始计算
     *
     * @param isOnclick 是否是点击的事件
     */
    private void StartCount(boolean isOnclick)
    {
        // 先判断借款金额是否正确
        if (tv_loancount_jkje.getEditableText().toString().equals(""))
        {// 借款金额是否为空
            // An empty amount stops here before any parseInt, and showTost also clears the
            // previous result.
            showTost("请输入借款金额", isOnclick);
            return;
        }
        else if ("1".equals(loanType))
        {
            if (Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) < 1000
                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) > 10000)
            {
                showTost("借款金额需大于等于1000且小于等于10000", isOnclick);
                return;
            }
        }
        else if ("2".equals(loanType))
        {
            if (Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) < 1000
                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) > 10000)
            {
                showTost("借款金额需大于等于1000且小于等于10000", isOnclick);
                return;
            }

        }
        else if ("3".equals(loanType) || "7".equals(loanType))
        {
            // Merchant and period are checked before the amount is compared with the
            // server-supplied lowestQuota and highestQuota.
            if (coopBusinesscode.equals(""))
            {
                showTost("请选择收款商户", isOnclick);
                return;
            }
            if (borrowDate.equals(""))
            {
                showTost("请选择借款期限", isOnclick);
                return;
            }
            if (Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) < Integer
                    .parseInt(lowestQuota)
                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) > Integer
                    .parseInt(highestQuota))
            {
                showTost("借款金额需大于等于" + Integer.parseInt(lowestQuota) + "且小于等于"
                        + Integer.parseInt(highestQuota), isOnclick);
                return;
            }

        }
        else if ("4".equals(loanType))
        {
            if (tv_loancount_jkje.getEditableText().toString().length() > 9
                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) < 10000
                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) > 150000)
            {
                showTost("借款金额需大于等于10000且小于等于150000", isOnclick);
                return;
            }
        }
        else if ("5".equals(loanType))
        {// 金赛鼎
            if (tv_loancount_jkje.getEditableText().toString().length() > 9
                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) < 500000
                    || Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) > 5000000)
            {
                showTost("借款金额需大于等于500000且小于等于5000000", isOnclick);
                return;
            }
        }
        // Only a valid multiple of 100 reaches the request. The dialog shown below is dismissed in
        // the plan task's onPostExecute; that task does not show its own dialog.
        if (Integer.parseInt(tv_loancount_jkje.getEditableText().toString()) % 100 != 0)
        {
            showTost("借款金额应该是100的倍数", isOnclick);
        }
        else
        {
            showDialog();
            // Types 3 and 7 send the amount multiplied by the selected period's advanceFeeRate,
            // e.g. 5000 × 1.05 gives "5250". Other types send the text as typed.
            if (loanType.equals("3") || loanType.equals("7"))
            {
                String jkje = MathLoanMoney(
                        tv_loancount_jkje.getText().toString(),
                        LLG0To4outdata.getBorrowPeriods()
                                .get(LasloantimePosition).getAdvanceFeeRate());
                new GetperMonthRepaymentTask().execute(jkje);
            }
            else
            {
                new GetperMonthRepaymentTask().execute(tv_loancount_jkje
                        .getText().toString());
            }

        }
    }

    // 自动计算时:若借款金额错误不提示
    private void showTost(String str, boolean isshow)
    {
        // Each failed StartCount check clears the shown repayment figure, so an old result does
        // not sit next to an invalid amount. The toast appears only for explicit clicks.
        TextView tv_myhke = (TextView) findViewById(R.id.tv_myhke);
        tv_myhke.setText("");
        if (isshow)
        {
            MToast.makeShortToast(str);
        }
    }

    // 封装处理数据
    private void getSpinnerItem(Spinner spinner, List<ExtraData> data, int flag)
    {
        // Builds parallel arrays from ExtraData: names for the adapter and show codes that the
        // listener returns by position. An empty list yields an empty spinner, which is how the
        // period list is blanked.
        int len = data.size();
        String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];
        if (!StringUtil.isEmpty(data))
        {
            for (int i = 0; i < len; i++)
            {
                if (data.get(i) != null || !StringUtil.isEmpty(data.get(i)))
                {
                    spinnerItem[i] = data.get(i).getShowName();
                    spinnerID[i] = data.get(i).getShowCode();
                }
            }
        }
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    private void setSpinner(Spinner sp, String[] items, final String[] spinnerID,
                            final int flag)
    {
        // Attaches an adapter and a selection listener whose behaviour depends on flag: 0 crowd, 1
        // period, 2 repayment type, 8 merchant. A Spinner normally also reports its initial
        // selection through this listener once filled. Loading a list therefore seeds the matching
        // state fields and usually triggers a silent recalculation.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(LoancounterActivity.this,
                R.layout.spinner_show_title_black, items);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp.setAdapter(spinnerAdapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // spinnerID is captured per call, so each spinner resolves positions against its
                // own code array.
                String itemStr = spinnerID[position];// 当前spinner所选项对应的id
                if (flag == 0)
                { // 借款人类型
                    switch (loanType)
                    {
                        case "1":

                            break;
                        case "2":
                            identity = itemStr;
                            break;
                        // For type 3, a new crowd refetches the merchant's periods when a merchant
                        // is already known. It then clears the amount so the amount is re-entered
                        // against the new bounds.
                        case "3":
                            identity = itemStr;
                            if (!Gkxsksh.equals("") && !identity.equals(""))
                            {
                                new GetGkxAllDataTask().execute(Gkxsksh, identity);
                            }
                            ClearGkxData();
                            break;
                        case "4":
                            identity = itemStr;
                            break;
                        case "5":
                            identity = itemStr;
                            break;
                        case "6":
                            break;
                        case "7":
                            identity = itemStr;
                            break;
                        default:
                            break;
                    }
                    // Every crowd change recalculates silently; an incomplete input only blanks
                    // the result.
                    StartCount(false);
                }
                else if (1 == flag)
                {
                    // Stored for every type before the type-specific fields, because the plan task
                    // and the query intent index period lists with it.
                    LasloantimePosition = position;
                    if ("1".equals(loanType))
                    {// 趣花呗
                        borrowDate = itemStr;

                    }
                    else if ("2".equals(loanType))
                    {
                        borrowDate = itemStr;
                    }
                    else if ("3".equals(loanType))
                    {
                        // Types 3 and 7 ignore the item code and read the period's dictionary
                        // code, service fee and month rate from LLG0To4outdata. While that object
                        // is still null, as with the prompt entry from addNulldeadline, nothing
                        // changes.
                        if (LLG0To4outdata != null
                                && LLG0To4outdata.getBorrowPeriods() != null)
                        {
                            borrowDate = LLG0To4outdata.getBorrowPeriods()
                                    .get(position).getDictionaryCode();
                            serviceFeeScale = LLG0To4outdata.getBorrowPeriods()
                                    .get(position).getServiceFeeVal();
                            dayInterest = LLG0To4outdata.getBorrowPeriods()
                                    .get(position).getMonthRate();
                        }
                    }
                    else if ("4".equals(loanType))
                    {
                        borrowDate = itemStr;
                        // Type 4 keeps service fees in a list parallel to its periods, read at the
                        // same position.
                        serviceFeeScale = sxdoutdata.getServiceFeeScale()
                                .get(position).getShowInfo();
                    }
                    else if ("5".equals(loanType))
                    {// 金赛鼎
                        borrowDate = itemStr;
                        // Type 5 stores a pair of fees per period, and getManagement_fee picks the
                        // segment for the current repayment position. E.g. "0.5%,0.8%" with
                        // position 1 gives "0.8%", and cancelPercent turns that into "0.0080".
                        String Now_management_fee = jsdoutdata
                                .getBorrowPeriods().get(position).getShowInfo();
                        Now_management_fee = getManagement_fee(Now_management_fee, lastRembursementPosition);
                        serviceFeeScale = cancelPercent(Now_management_fee);
                    }
                    else if ("7".equals(loanType))
                    {
                        if (LLG0To4outdata != null
                                && LLG0To4outdata.getBorrowPeriods() != null)
                        {
                            borrowDate = LLG0To4outdata.getBorrowPeriods()
                                    .get(position).getDictionaryCode();
                            serviceFeeScale = LLG0To4outdata.getBorrowPeriods()
                                    .get(position).getServiceFeeVal();
                            dayInterest = LLG0To4outdata.getBorrowPeriods()
                                    .get(position).getMonthRate();
                        }
                    }
                    StartCount(false);
                }
                else if (2 == flag)
                { // 还款类型
                    lastRembursementPosition = position;
                    // Only type "5" updates its rates here, and it does not recalculate.
                    if ("5".equals(loanType))
                    {
                        // This is the only place type 5 receives dayInterest, from the matching
                        // segment of yearIr. Its fee is recomputed for the current period with the
                        // new repayment position.
                        dayInterest = getManagement_fee(
                                jsdoutdata.getYearIr(), lastRembursementPosition);
                        serviceFeeScale = cancelPercent(getManagement_fee(jsdoutdata
                                .getBorrowPeriods().get(LasloantimePosition).getShowInfo(),
                                lastRembursementPosition));
                    }
                }
                else if (8 == flag)
                { // 够卡秀 商户
                    // Merchant spinner: records the code, then reloads that merchant's periods
                    // when both merchant and crowd codes are set. Otherwise it blanks the period
                    // spinner with an empty list before recalculating.
                    if ("3".equals(loanType))
                    {
                        Gkxsksh = itemStr;
                        if (!Gkxsksh.equals("") && !identity.equals(""))
                        {
                            new GetGkxAllDataTask().execute(Gkxsksh, identity);
                        }
                        else
                        {
                            List<ExtraData> list_null = new ArrayList<>();
                            getSpinnerItem(sp_loancount_jkqx, list_null, 1);
                        }
                        StartCount(false);
                    }
                    else if ("7".equals(loanType))
                    {
                        Gkxsksh = itemStr;
                        if (!Gkxsksh.equals("") && !identity.equals(""))
                        {
                            new GetLlg0To4Info().execute();
                        }
                        else
                        {
                            List<ExtraData> list_null = new ArrayList<>();
                            getSpinnerItem(sp_loancount_jkqx, list_null, 1);
                        }
                        StartCount(false);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }

    private void addNulldeadline()
    {
        // Fills the period spinner with a single prompt entry whose code is empty. Types 3 and 7
        // use it until a merchant's periods arrive, and selecting it does not set borrowDate while
        // LLG0To4outdata is null.
        ExtraData extradata = new ExtraData();
        extradata.setShowCode("");
        extradata.setShowName("请选择分期期限（必选）");
        extradata.setShowInfo("");
        List<ExtraData> list_null = new ArrayList<>();
        list_null.add(extradata);
        getSpinnerItem(sp_loancount_jkqx, list_null, 1);
    }

    // 封装处理数据，零利贷和够卡秀是一样的类型
    private void getSpinnerItemExpires(Spinner spinner, ArrayList<Llg_Gkx_borrowPeriods> data,
                                       int flag)
    {
        // Same as getSpinnerItem, but for the type 3 and 7 period list: names come from
        // dictionaryShowname and codes from dictionaryCode. The flag-1 listener for these types
        // reads the period by position from LLG0To4outdata anyway.
        int len = data.size();
        String[] spinnerItem = new String[len];
        final String[] spinnerID = new String[len];
        if (!StringUtil.isEmpty(data))
        {
            for (int i = 0; i < len; i++)
            {
                if (data.get(i) != null || !StringUtil.isEmpty(data.get(i)))
                {
                    spinnerItem[i] = data.get(i).getDictionaryShowname();
                    spinnerID[i] = data.get(i).getDictionaryCode();
                }
            }
        }
        setSpinner(spinner, spinnerItem, spinnerID, flag);
    }

    /**
     * @description 趣花呗
     */
    private class GetQHBTask extends AsyncTask<String, Integer, String>
    {
        private final String failMsg = "获取借贷简介信息失败,请稍后再试";

        @Override
        protected String doInBackground(String... params)
        {
            // Posts a GetQHBBowPeriodInputData with no fields set here to getQHBBorrowPeriod,
            // through HttpUtil's POST helper, on the background thread. The same request class is
            // reused by several loading tasks.
            GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
            String method = "getQHBBorrowPeriod";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result)
        {
            // On the main thread, only retCode "0" maps the "data" object into qhboutdata. Parse
            // errors are only logged, and a still-null qhboutdata shows failMsg.
            dismissDialog();
            if (result == null)
            {
                MToast.makeShortToast(failMsg);
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag))
                    {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null)
                        {
                            qhboutdata = mapper.readValue(data.toString(), GeQHBBorrowOutputData.class);
                        }
                    }
                    else
                    {
                        MToast.makeShortToast(failMsg);
                    }
                }
                catch (Exception e)
                {
                    LogUtil.e("借款", e.getMessage());
                }
                if (qhboutdata != null)
                {
                    List<ExtraData> period = qhboutdata.getBorrowPeriods();
                    getSpinnerItem(sp_loancount_jkqx, period, 1);
                    // Type 1 uses one rate for all periods, so it is read here rather than in the
                    // period listener.
                    dayInterest = qhboutdata.getInterestPerDay();
                    List<ExtraData> list_repaymentTypes = qhboutdata
                            .getRepaymentType();
                    getSpinnerItem(sp_loancount_hklx, list_repaymentTypes, 2);
                }
                else
                {
                    MToast.makeShortToast(failMsg);
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute()
        {
            // Shows the wait dialog before the request; onPostExecute dismisses it first thing.
            showDialog();
            super.onPreExecute();
        }

    }

    /**
     * @description 小学乐
     */
    private class GetXXLTask extends AsyncTask<String, Integer, String>
    {
        private final String failMsg = "获取借贷简介信息失败,请稍后再试";

        @Override
        protected String doInBackground(String... params)
        {
            // Same request object as type 1, posted to getXXLBorrowPeriod.
            GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
            String method = "getXXLBorrowPeriod";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result)
        {
            dismissDialog();
            if (result == null)
            {
                MToast.makeShortToast(failMsg);
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag))
                    {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null)
                        {
                            xxloutdata = mapper.readValue(data.toString(),
                                    GetXXLBorrowOutputData.class);
                        }
                    }
                    else
                    {
                        MToast.makeShortToast(failMsg);
                    }
                }
                catch (Exception e)
                {
                    LogUtil.e("借款", e.getMessage());
                }
                if (xxloutdata != null)
                {
                    // Besides periods and repayment types, type 2 fills the crowd spinner with
                    // flag 0, whose selection sets identity.
                    dayInterest = xxloutdata.getInterestPerDay();
                    List<ExtraData> period = xxloutdata.getBorrowPeriods();
                    getSpinnerItem(sp_loancount_jkqx, period, 1);
                    List<ExtraData> list_theCrowd = xxloutdata.getTheCrowd();
                    getSpinnerItem(sp_loancount_other, list_theCrowd, 0);
                    List<ExtraData> list_repaymentTypes = xxloutdata
                            .getRepaymentType();
                    getSpinnerItem(sp_loancount_hklx, list_repaymentTypes, 2);
                }
                else
                {
                    MToast.makeShortToast(failMsg);
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute()
        {
            showDialog();
            super.onPreExecute();
        }
    }

    /**
     * @description 速享贷
     */
    private class GetSXDTask extends AsyncTask<String, Integer, String>
    {
        private final String failMsg = "获取借贷简介信息失败,请稍后再试";

        @Override
        protected String doInBackground(String... params)
        {
            // Same request object, posted to getSXDBorrowPeriod.
            GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
            String method = "getSXDBorrowPeriod";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result)
        {
            dismissDialog();
            if (result == null)
            {
                MToast.makeShortToast(failMsg);
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag))
                    {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null)
                        {
                            sxdoutdata = mapper.readValue(data.toString(),
                                    GetSXDBorrowOutputData.class);
                        }
                    }
                    else
                    {
                        MToast.makeShortToast(failMsg);
                    }
                }
                catch (Exception e)
                {
                    LogUtil.e("借款", e.getMessage());
                }
                if (sxdoutdata != null)
                {
                    // Type 4's rate comes from yearIr, while its service fee is taken per period
                    // in the flag-1 listener.
                    dayInterest = sxdoutdata.getYearIr();
                    List<ExtraData> period = sxdoutdata.getBorrowPeriods();
                    getSpinnerItem(sp_loancount_jkqx, period, 1);
                    List<ExtraData> list_theCrowd = sxdoutdata.getTheCrowd();
                    getSpinnerItem(sp_loancount_other, list_theCrowd, 0);
                    List<ExtraData> list_repaymentTypes = sxdoutdata.getRepaymentTypes();
                    getSpinnerItem(sp_loancount_hklx, list_repaymentTypes, 2);
                }
                else
                {
                    MToast.makeShortToast(failMsg);
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute()
        {
            showDialog();
            super.onPreExecute();
        }
    }

    /**
     * @description 金赛鼎
     */
    private class GetJSDTask extends AsyncTask<String, Integer, String>
    {
        private final String failMsg = "获取借贷简介信息失败,请稍后再试";

        @Override
        protected String doInBackground(String... params)
        {
            // Same request object, posted to getJSDBorrowPeriod.
            GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
            String method = "getJSDBorrowPeriod";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result)
        {
            dismissDialog();
            if (result == null)
            {
                MToast.makeShortToast(failMsg);
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag))
                    {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null)
                        {
                            jsdoutdata = mapper.readValue(data.toString(),
                                    GeJSDBorrowOutputData.class);
                        }
                    }
                    else
                    {
                        MToast.makeShortToast(failMsg);
                    }
                }
                catch (Exception e)
                {
                    LogUtil.e("借款", e.getMessage());
                }
                if (jsdoutdata != null)
                {
                    String management_fee = jsdoutdata.getYearIr(); // 管理费
                    management_fee = getManagement_fee(management_fee, 0);
                    // For type 5, dayInterest and serviceFeeScale are set by the flag-1 and flag-2
                    // listeners when these spinners report selections, not in this method.
                    List<ExtraData> period = jsdoutdata.getBorrowPeriods();
                    getSpinnerItem(sp_loancount_jkqx, period, 1);
                    List<ExtraData> list_theCrowd = jsdoutdata.getTheCrowds();
                    getSpinnerItem(sp_loancount_other, list_theCrowd, 0);
                    List<ExtraData> list_repaymentTypes = jsdoutdata
                            .getRepaymentTypes();
                    getSpinnerItem(sp_loancount_hklx, list_repaymentTypes, 2);
                }
                else
                {
                    MToast.makeShortToast(failMsg);
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute()
        {
            showDialog();
            super.onPreExecute();
        }
    }

    /**
     * 借款计算器 进行借款计算
     */
    private class GetperMonthRepaymentTask extends
            AsyncTask<String, Integer, String>
    {

        private final String failMsg = "请稍后再试";

        @Override
        protected String doInBackground(String... params)
        {
            // Builds the getPlan request from fields read when the task runs, so it uses whatever
            // period, repayment position and rates the listeners last stored.
            getPlanInputData planinputData = new getPlanInputData();
            String method = "getPlan";
            // Each type sets its own borrowTypeFlag and, for some types, dtype. Types 1, 2, 4 and
            // 5 return null, shown as failMsg, when their config has not loaded.
            switch (loanType)
            {
                case "1":
                    if (qhboutdata == null)
                    {
                        return null;
                    }
                    // Example: a dayInterest of "0.05%" becomes 0.0005 and is sent as "0.0005".
                    planinputData.setYearIr(cancelPercent(dayInterest));
                    planinputData.setDtype("qhb_day");
                    planinputData.setBorrowTypeFlag("1");
                    planinputData.setBorrowPeriod(qhboutdata
                            .getBorrowPeriods()
                            .get(LasloantimePosition).getShowCode()); // 借款时长
                    break;
                case "2":
                    if (xxloutdata == null)
                    {
                        return null;
                    }
                    planinputData.setDtype("xxl_day");
                    planinputData.setBorrowTypeFlag("1");
                    planinputData.setYearIr(cancelPercent(dayInterest));
                    planinputData.setBorrowPeriod(xxloutdata
                            .getBorrowPeriods()
                            .get(LasloantimePosition).getShowCode()); // 借款时长
                    break;
                case "3":
                    // Type 3 converts with cancelPercent_GKX, which divides by 100 even without a
                    // % sign. A month rate of "1.5" is sent as "0.015".
                    planinputData.setBorrowTypeFlag("gkx_month_xyd");// 够卡秀月分期
                    planinputData.setDtype("gkx_day");
                    planinputData.setYearIr(cancelPercent_GKX(dayInterest));
                    planinputData.setBorrowPeriod(LLG0To4outdata
                            .getBorrowPeriods().get(LasloantimePosition)
                            .getDictionaryCode());
                    planinputData.setServiceFeeScale(cancelPercent_GKX(serviceFeeScale));

                    break;
                case "4":
                    if (sxdoutdata == null)
                    {
                        return null;
                    }
                    planinputData.setBorrowTypeFlag("2");
                    planinputData.setYearIr(cancelPercent(dayInterest));
                    planinputData.setBorrowPeriod(sxdoutdata
                            .getBorrowPeriods()
                            .get(LasloantimePosition).getShowCode()); // 借款时长
                    planinputData.setServiceFeeScale(cancelPercent(serviceFeeScale));
                    break;
                case "5":
                    if (jsdoutdata == null)
                    {
                        return null;
                    }
                    planinputData.setBorrowTypeFlag("3");
                    // 借款周期利率
                    planinputData.setYearIr(cancelPercent(dayInterest));
                    // Only type 5 sends the repayment type; the other types rely on the type flag
                    // alone.
                    planinputData.setRepaymentType(jsdoutdata
                            .getRepaymentTypes()
                            .get(lastRembursementPosition).getShowCode()); // 还款方式
                    planinputData.setBorrowPeriod(jsdoutdata
                            .getBorrowPeriods()
                            .get(LasloantimePosition).getShowCode()); // 借款时长
                    planinputData.setServiceFeeScale(cancelPercent(serviceFeeScale));
                    break;
                case "7":
                    planinputData.setBorrowTypeFlag("zero_interest_xyd");
                    planinputData.setDtype("llg_day");
                    planinputData.setYearIr(cancelPercent_GKX(dayInterest));
                    planinputData.setBorrowPeriod(LLG0To4outdata
                            .getBorrowPeriods().get(LasloantimePosition)
                            .getDictionaryCode());
                    planinputData.setServiceFeeScale(cancelPercent_GKX(serviceFeeScale));

                    break;
            }
            // For every type the amount is params[0]; for 3 and 7 StartCount has already scaled it
            // by advanceFeeRate.
            if (loanType.equals("3") || loanType.equals("7"))
            {
                planinputData.setLoanFunds(params[0]);
            }
            else
            {
                planinputData.setLoanFunds(params[0]);
            }
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    planinputData);
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Unlike the loading tasks, this maps the whole response, not its "data" object, into
            // GetPlanOutputData. It shows the first plan entry's yhkeze passed through
            // StringUtil.CancleChineseCharacters. An empty plan list leaves tv_myhke unchanged.
            dismissDialog();
            if (result == null)
            {
                MToast.makeShortToast(failMsg);
            }
            else
            {
                try
                {
                    String flag = new JSONObject(result).optString("retCode");
                    if ("0".equals(flag))
                    {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        GetPlanOutputData outputdata = mapper.readValue(result,
                                GetPlanOutputData.class);
                        if (outputdata != null && outputdata.getData().size() > 0)
                        {
                            String str_myhke = StringUtil
                                    .CancleChineseCharacters(outputdata
                                            .getData().get(0).getYhkeze());
                            TextView tv_myhke = (TextView) findViewById(R.id.tv_myhke);
                            tv_myhke.setText(str_myhke);
                        }
                    }
                    else
                    {
                        MToast.makeShortToast(failMsg);
                    }
                }
                catch (Exception e)
                {
                    LogUtil.e("借款", e.getMessage());
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute()
        {
            // No dialog is shown here, because StartCount shows it just before executing the task.
            super.onPreExecute();
        }
    }

    @Override
    public void showDialog()
    {
        // Builds the dialog on first use and reuses it, so overlapping tasks share one instance.
        if (mWaitDialog == null)
        {
            mWaitDialog = new WaitDialog(this);
        }
        mWaitDialog.show();
    }

    /**
     * 去除百分号
     */
    private String cancelPercent(String str)
    {
        // Turns a percent string into a fraction with four decimals, e.g. "12.5%" becomes 0.125
        // and then "0.1250". Text without % is returned unchanged, and an unparsable percent
        // returns null.
        String k = null;
        if (str.contains("%"))
        {
            String s = str.replace("%", "");
            try
            {
                Double str_d = Double.parseDouble(s);
                str_d = str_d / 100;
                DecimalFormat df = new DecimalFormat("0.0000");
                k = df.format(str_d);
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            k = str;
        }
        return k;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Handles the merchant picker by resultCode 102 only. It stores the returned code in both
        // Gkxsksh and coopBusinesscode and shows the name. It then reloads periods (type 7 by
        // merchant, type 3 by merchant and crowd) and clears the amount.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 102)
        {
            String GkxCoopBusinessName = intent.getStringExtra("GkxCoopBusinessName");
            tv_gkx_sksh.setText(GkxCoopBusinessName);
            Gkxsksh = intent.getStringExtra("GkxCoopBusinessCode");
            coopBusinesscode = intent.getStringExtra("GkxCoopBusinessCode");
            if (!Gkxsksh.equals(""))
            {
                if (loanType.equals("7"))
                {
                    new GetLlg0To4Info().execute();
                }
                else if (loanType.equals("3"))
                {
                    if (!Gkxsksh.equals("") && !identity.equals(""))
                    {
                        new GetGkxAllDataTask().execute(Gkxsksh, identity);
                    }
                }
                ClearGkxData();
            }
        }
    }

    private void ClearGkxData()
    {
        // Clearing the text fires the amount watcher. StartCount(false) then sees an empty amount
        // and only blanks the shown result.
        tv_loancount_jkje.setText("");
    }

    /**
     * @param whitch 0获取第一段百分比 1获取第二段百分比
     */
    private String getManagement_fee(String str, int whitch)
    {
        // whitch 0 keeps everything before the last comma, or the whole string when there is none.
        // Any other value keeps everything after it, which is the whole string without a comma
        // because lastIndexOf gives -1. E.g. "6%,8%" gives "6%" for 0 and "8%" for 1, and "a,b,c"
        // gives "a,b" for 0.
        if (whitch == 0)
        {
            if (str.contains(","))
            {
                str = str.substring(0, str.lastIndexOf(","));
            }
        }
        else
        {
            str = str.substring(str.lastIndexOf(",") + 1, str.length());
        }

        return str;
    }

    /**
     * 去掉百分号
     */
    private String cancelPercent_GKX(String str)
    {
        // Unlike cancelPercent, this always divides by 100, with or without %, and formats with
        // Double.toString. "1.5%" and "1.5" both give "0.015", while "0.01" gives "1.0E-4". On a
        // parse failure it returns the %-stripped text.
        if (str.contains("%"))
        {
            str = str.replace("%", "");
        }
        try
        {
            Double str_d = Double.parseDouble(str);
            str_d = str_d / 100;
            str = str_d + "";
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        return str;
    }

    private String MathLoanMoney(String CoopMoney, String advanceFeeRate)
    {
        // Multiplies the integer amount by advanceFeeRate in BigDecimal and truncates toward zero
        // with intValue. E.g. 3333 × 1.05 = 3499.65 gives "3499".
        int inter_CoopMoney = Integer.parseInt(CoopMoney);
        BigDecimal dob_advanceFeeRate = BigDecimal.valueOf(Double.parseDouble(advanceFeeRate));
        BigDecimal dou_loanMoeny = BigDecimal.valueOf(inter_CoopMoney).multiply(dob_advanceFeeRate);

        return dou_loanMoeny.intValue() + "";
    }

    /**
     * 0-4模式配置区间 查询
     */
    private class GetLlg0To4Info extends AsyncTask<String, Integer, String>
    {

        @Override
        protected String doInBackground(String... params)
        {
            // Posts the merchant code from Gkxsksh to queryBorrowPeriod2. Unlike getBusinesses for
            // type 3, the crowd code is not sent.
            GetLlg_Gkx_InfoInout inputData = new GetLlg_Gkx_InfoInout();
            inputData.setCoopBusinessVal(Gkxsksh);
            String method = "queryBorrowPeriod2";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method,
                    inputData);
        }

        @Override
        protected void onCancelled()
        {
            // onPostExecute does not run after cancellation, so the dialog is dismissed here
            // instead.
            dismissDialog();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Null or empty responses are ignored without a message. On retCode "0", the data
            // replaces LLG0To4outdata and refreshes the period spinner, bounds and hint. Otherwise
            // the server's retMsg is toasted; a missing retMsg throws inside the try and is only
            // logged.
            dismissDialog();
            if (result != null && !result.equals(""))
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag))
                    {
                        JSONObject data = json.optJSONObject("data"); // 获取data对象
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        LLG0To4outdata = mapper.readValue(data.toString(), GetLoanXLlgBorrowPeriodOutputData.class);
                        if (LLG0To4outdata != null)
                        {
                            ArrayList<Llg_Gkx_borrowPeriods> list_theCrowd = LLG0To4outdata.getBorrowPeriods();
                            sp_loancount_jkqx = (Spinner) findViewById(R.id.sp_loancount_jkqx);
                            getSpinnerItemExpires(sp_loancount_jkqx, list_theCrowd, 1);
                            lowestQuota = LLG0To4outdata.getLowestQuota();
                            highestQuota = LLG0To4outdata.getHighestQuota();
                            tv_loancount_jkje.setHint(lowestQuota + "~" + highestQuota + "元");
                        }
                    }
                    else
                    {
                        MToast.makeShortToast(json.getString("retMsg"));
                    }

                }
                catch (Exception e)
                {
                    LogUtil.e("借款", e.getMessage());
                }

            }

        }

        @Override
        protected void onPreExecute()
        {
            // Shows the wait dialog; onPostExecute or onCancelled dismisses it.
            showDialog();
        }
    }

    /**
     * 够卡秀
     */
    private class GetGKXTask extends AsyncTask<String, Integer, String>
    {
        private final String failMsg = "";

        @Override
        protected String doInBackground(String... params)
        {
            // Posts the shared request object to getGKXBorrowPeriodNew. Only the crowd list is
            // used from its response; periods are loaded later per merchant by GetGkxAllDataTask.
            GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
            String method = "getGKXBorrowPeriodNew";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result)
        {
            dismissDialog();
            if (result == null)
            {
                MToast.makeShortToast(failMsg);
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag))
                    {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null)
                        {
                            OutputGkx = mapper.readValue(data.toString(),
                                    GeGKXBorrowOutputData.class);
                        }
                    }
                    else
                    {
                        MToast.makeShortToast(failMsg);
                    }
                }
                catch (Exception e)
                {
                    LogUtil.e("借款", e.getMessage());
                }
                // Fills the crowd spinner only for a non-empty list, then installs the prompt
                // period entry. Resetting borrowDate keeps calculation blocked until a real period
                // is selected.
                if (OutputGkx != null)
                {
                    List<ExtraData> list_theCrowd = OutputGkx.getTheCrowds();
                    if (list_theCrowd != null && list_theCrowd.size() > 0)
                    {
                        getSpinnerItem(sp_loancount_other, list_theCrowd, 0);
                    }
                    addNulldeadline();
                    borrowDate = "";
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute()
        {
            showDialog();
            super.onPreExecute();
        }
    }

    /**
     * 按收款商户和借款人类型获取借款期限配置
     */
    private class GetGkxAllDataTask extends AsyncTask<String, Integer, String>
    {
        private final String failMsg = "";

        @Override
        protected String doInBackground(String... params)
        {
            GetGkxAllDataInputData inputData = new GetGkxAllDataInputData();
            // params[0] is the merchant code and params[1] the crowd code, as passed by
            // onActivityResult and the spinner listeners.
            inputData.setCoopBusinessVal(params[0]);
            inputData.setTheCrowdVal(params[1]);
            String method = "getBusinesses";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result)
        {
            dismissDialog();
            if (result == null)
            {
                MToast.makeShortToast(failMsg);
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag))
                    {
                        JSONObject data = json.optJSONObject("data");
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        // Stored in the same LLG0To4outdata as type 7, so the period listener,
                        // StartCount and the plan task read both products the same way.
                        LLG0To4outdata = mapper.readValue(data.toString(),
                                GetLoanXLlgBorrowPeriodOutputData.class);

                    }
                    else
                    {
                        MToast.makeShortToast(json.optString("retMsg"));
                    }

                }
                catch (Exception e)
                {
                    LogUtil.e("借款", e.getMessage());
                }
                // Also runs after a non-zero retCode, so the spinner and bounds are refilled from
                // whatever LLG0To4outdata held before.
                if (LLG0To4outdata != null)
                {
                    ArrayList<Llg_Gkx_borrowPeriods> list_theCrowd = LLG0To4outdata.getBorrowPeriods();
                    sp_loancount_jkqx = (Spinner) findViewById(R.id.sp_loancount_jkqx);
                    getSpinnerItemExpires(sp_loancount_jkqx, list_theCrowd, 1);
                    lowestQuota = LLG0To4outdata.getLowestQuota();
                    highestQuota = LLG0To4outdata.getHighestQuota();
                    tv_loancount_jkje.setHint(lowestQuota + "~" + highestQuota + "元");
                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute()
        {
            showDialog();
            super.onPreExecute();
        }
    }

    /**
     * 零利贷
     */
    private class GetLLGTask extends AsyncTask<String, Integer, String>
    {
        private final String failMsg = "";

        @Override
        protected String doInBackground(String... params)
        {
            // Same request object, posted to getLLGBorrowPeriod; the response is mapped into the
            // same type as type 3's initial load.
            GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
            String method = "getLLGBorrowPeriod";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        }

        @Override
        protected void onPostExecute(String result)
        {
            dismissDialog();
            if (result == null)
            {
                MToast.makeShortToast(failMsg);
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("retCode");
                    if ("0".equals(flag))
                    {
                        ObjectMapper mapper = StringUtil.GetObjectMapper();
                        JSONObject data = json.optJSONObject("data");
                        if (data != null)
                        {
                            OutputGkx = mapper.readValue(data.toString(),
                                    GeGKXBorrowOutputData.class);
                        }
                    }
                    else
                    {
                        MToast.makeShortToast(failMsg);
                    }
                }
                catch (Exception e)
                {
                    LogUtil.e("借款", e.getMessage());
                }
                // Mirrors type 3's initial load but does not reset borrowDate, which keeps its
                // field value until a period selection changes it.
                if (OutputGkx != null)
                {
                    List<ExtraData> list_theCrowd = OutputGkx.getTheCrowds();
                    if (list_theCrowd != null && list_theCrowd.size() > 0)
                    {
                        getSpinnerItem(sp_loancount_other, list_theCrowd, 0);
                    }
                    addNulldeadline();

                }
                super.onPostExecute(result);
            }
        }

        @Override
        protected void onPreExecute()
        {
            showDialog();
            super.onPreExecute();
        }
    }
}
