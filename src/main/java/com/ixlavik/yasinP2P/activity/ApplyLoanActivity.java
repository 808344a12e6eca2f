/*
 * Shows the loan-application checklist for one borrow and lets the user work through it. On every
 * resume it posts the borrow id, type flag and dtype to "borrowWarrantPmgressbarByNew", stores the
 * three returned status strings, and shows each as done or not done, together with a percentage
 * that also recolours the submit button. Taps route by loantype to the calculator, personal-info,
 * unit-info or material-upload screens. The unit route first needs a GetAuthUserInfoOutputData,
 * read from the "ProvinceList" Dbop cache or fetched from "getAuthUserInfo". Submission posts to
 * "toLoanWarrant" only when none of the three statuses is "0".
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.db.Dbop;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.GetAuthUserInfoInputData;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.GetAuthUserInfoOutputData;
import com.ixlavik.yasinP2P.entity.getDocStatus.GetDocStatusInputData;
import com.ixlavik.yasinP2P.entity.toAppayLoan.ToApplyLoanInputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.WaitDialog;

import java.text.DecimalFormat;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请借款
 */
public class ApplyLoanActivity extends BaseActivity implements View.OnClickListener,SubmitScucessActivity.CloseActivity {
    /**
     * Read from the intent; sent as the type flag in both the progress request and the submit
     * request.
     */
    private String borrowTypeFlag;
    /**
     * loantype "1" to "7" selects every target screen and extra below; isstudnet "2" selects the
     * in-school variants wherever the code branches on it.
     */
    private String borrowId,loantype,isstudnet;
    private String GkxCoopBusinessLevel;
    private TextView tv_user_sfwc, tv_unit_rzclsc, tv_unit_sfwc,tv_apply_loan,tv_applyloan_jd;
    /**
     * Cached "ProvinceList" JSON read in IntoUnitActivity; KeepDb passes it to MyUpdateData as the
     * old value to replace.
     */
    private String oldContent;
    /**
     * Each showDialog creates a new instance here, so dismissDialog only ever closes the most
     * recently created one.
     */
    private WaitDialog mWaitDialog;
    private Dbop dbo;
    /**
     * Filled either from the cached JSON in JXGkx or from the network in GetAuthUserInfoTask;
     * initToUint reads its province list.
     */
    private GetAuthUserInfoOutputData outputData;
    //添加一个用这个标记是否已入当前页面
    public static ApplyLoanActivity Instance_app;
    /**
     * The three statuses use "0" for not done and "1" for done. They stay empty until the first
     * progress response arrives, and an empty value is not treated as "0" by the click gates.
     */
    private String docUploadSuccess = "";//借款标材料是否认证
    private  String userAuth ="";//用户个人信息是否认证
    private String workerAuth = "";//单位认证
    private String dtype;

    @Override
    public void dismissDialog() {
        // Null until showDialog has run at least once.
        if (mWaitDialog != null) {
            if (mWaitDialog.isDialogShowing()) {
                mWaitDialog.dismiss();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applyloan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyloan);
        super.setPageTitle("申请借款");
        initView();
    }

    private void initView() {
        // Set before anything else so other screens can reach this instance as soon as it is
        // created.
        Instance_app = this;
        dbo = new Dbop(this);
        borrowId = getIntent().getStringExtra("borrowID");
        borrowTypeFlag = getIntent().getStringExtra("borrowTypeFlag");
        loantype = getIntent().getStringExtra("loantype");
        isstudnet = getIntent().getStringExtra("isstudnet");
        GkxCoopBusinessLevel = getIntent().getStringExtra("GkxCoopBusinessLevel");
        tv_applyloan_jd = (TextView) findViewById(R.id.tv_applyloan_jd);//借款申请进度百分之多少
        LinearLayout ll_jsq = (LinearLayout) findViewById(R.id.ll_jsq);
        ll_jsq.setVisibility(View.VISIBLE);
        ll_jsq.setOnClickListener(this);
        tv_user_sfwc = (TextView) findViewById(R.id.tv_user_sfwc);
        tv_unit_rzclsc = (TextView) findViewById(R.id.tv_unit_rzclsc);
        tv_unit_sfwc = (TextView) findViewById(R.id.tv_unit_sfwc);
        RelativeLayout rela_grxxrz = (RelativeLayout) findViewById(R.id.rela_grxxrz);
        rela_grxxrz.setOnClickListener(this);
        RelativeLayout rela_dwxxrz = (RelativeLayout) findViewById(R.id.rela_dwxxrz);
        rela_dwxxrz.setOnClickListener(this);
        RelativeLayout rela_rzclsc = (RelativeLayout) findViewById(R.id.rela_rzclsc);
        rela_rzclsc.setOnClickListener(this);
        tv_apply_loan = (TextView) findViewById(R.id.tv_apply_loan);
        tv_apply_loan.setOnClickListener(this);
        borrowTypeFlag = getIntent().getStringExtra("borrowTypeFlag");
        dtype = getIntent().getStringExtra("dtype");
        // loantype "3" and "7" rename the two section labels, "6" hides the calculator entry, and
        // every other value keeps the layout's default texts.
        switch (loantype) {
            case "3":
                ((TextView) findViewById(R.id.tv_personal_certificate_unit)).setText("材料认证信息");
                ((TextView)findViewById(R.id.tv_personal_certificate)).setText("借款标信息");
                break;
            case "6":
                ll_jsq.setVisibility(View.GONE);
                break;
            case "7":
                ((TextView) findViewById(R.id.tv_personal_certificate)).setText("借款标信息");
                ((TextView) findViewById(R.id.tv_personal_certificate_unit)).setText("材料认证信息");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_jsq:// 计算器
                Intent intent1 = new Intent(getActivity(), LoancounterActivity.class);
                intent1.putExtra("loanType", loantype);
                startActivity(intent1);
                break;
            case R.id.rela_grxxrz:// 个人信息
                IntoPersonageActivity();
                break;
            case R.id.rela_dwxxrz:// 单位信息
                // Types "3" and "7" open the in-school or on-job screen directly with only
                // borrowId and loantype, skipping the province lookup that every other type goes
                // through in IntoUnitActivity.
                if(loantype.equals("3")||loantype.equals("7")){
                    Class clazz = null;
                    if(isstudnet.equals("2")){
                        clazz = LlgAndGkxInSchoolActivity.class;
                    }else{
                        clazz = LlgAndGkxOnjobActivity.class;
                    }
                    Intent intent = new Intent(this,clazz);
                    Bundle bundle = new Bundle();
                    bundle.putString("borrowId", borrowId);
                    bundle.putString("loantype", loantype);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    IntoUnitActivity();
                }

                break;
            case R.id.rela_rzclsc:// 认证材料上传
                // Material upload opens only when neither the personal status nor the unit status
                // is "0"; the toast wording depends on the loan type.
                if(userAuth.equals("0")||workerAuth.equals("0")){
                    if(loantype.equals("3")||loantype.equals("7")){
                        MToast.makeShortToast("请您先进行材料认证信息认证");
                    }else{
                        MToast.makeShortToast("请您先进行个人认证和单位认证");
                    }
                }else{
                    intoMaterialSubmitActivity();
                }
                break;
            case R.id.tv_apply_loan://确认提交
                // Submission needs all three statuses to be something other than "0"; only then
                // does the confirm request run.
                if (userAuth.equals("0")||workerAuth.equals("0")||docUploadSuccess.equals("0")) {
                    MToast.makeShortToast("请您先进行个人借款资料填写认证");
                } else {
                    new AffirmSubmitDocTask().execute();
                }
                break;
        }
    }

    /**
     * Maps loantype to a fixed borrowTypeFlag/dtype pair that ignores this screen's own fields;
     * for example, "4" sends "2" and "sxd_day". Any other loantype sends borrowId alone.
     */
    private void intoMaterialSubmitActivity() {
        Intent intent = new Intent(this, UseMaterialSubmitActivity.class);
        intent.putExtra("borrowId", borrowId);
        switch (loantype) {
            case "1":
                intent.putExtra("borrowTypeFlag", "1");
                intent.putExtra("dtype", "qhb_day");
                break;
            case "2":
                intent.putExtra("borrowTypeFlag", "1");
                intent.putExtra("dtype", "xxl_day");
                break;
            case "3":
                intent.putExtra("borrowTypeFlag", "gkx_month_xyd");
                intent.putExtra("dtype", "gkx_day");
                break;
            case "4":
                intent.putExtra("borrowTypeFlag", "2");
                intent.putExtra("dtype", "sxd_day");
                break;
            case "5":
                intent.putExtra("borrowTypeFlag", "3");
                intent.putExtra("dtype", "jsd_day");
                break;
            case "6":
                intent.putExtra("borrowTypeFlag", "wkx_month_xyd");
                intent.putExtra("dtype", "wkx_day");
                break;
            case "7":
                intent.putExtra("borrowTypeFlag", "zero_interest_xyd");
                intent.putExtra("dtype", "llg_day");
                break;
        }
        startActivity(intent);
    }

    /**
     * Types "3" and "7" share one screen and are told apart only by the "title" extra added below.
     * loantype is sent under both "loantype" and "loanType" keys, so either spelling the target
     * reads will find it.
     */
    private void IntoPersonageActivity() {
        Class clazz = null;
        switch (loantype){
            case "1":
                clazz = QHBCertificationActivity.class;
                break;
            case "2":
                clazz = XXLCertificationActivity.class;
                break;
            case "3":
                clazz = Gkx_Wkx_LoanBasicInfoActivity.class;
                break;
            case "4":
                clazz = SXDCertificationActivity.class;
                break;
            case "5":
                clazz = JSDCertificationActivity.class;
                break;
            case "6":
                clazz = GKXCertificationActivity.class;
                break;
            case "7":
                clazz = Gkx_Wkx_LoanBasicInfoActivity.class;
                break;
        }
        Intent intent = new Intent(this, clazz);
        intent.putExtra("isstudnet", isstudnet);
        intent.putExtra("borrowID", borrowId);
        intent.putExtra("loantype",loantype);
        intent.putExtra("loanType", loantype);
        switch (loantype){
            case "3":
                intent.putExtra("title", "购开心");
                break;
            case "7":
                intent.putExtra("title", "零立购");
                break;
        }

        // If an instance of the target is already in the task, the activities above it are cleared
        // and that instance comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The dialog is shown first. On a cache hit, JXGkx parses the JSON synchronously and dismisses
     * it; on a miss, GetAuthUserInfoTask fetches the data and dismisses it when the response
     * arrives.
     */
    private void IntoUnitActivity() {
        showDialog();
        dbo.open(getActivity());
        oldContent = dbo.GetCatch("ProvinceList");
        dbo.close();
        if (oldContent != null && !oldContent.equals("")) {
            JXGkx(oldContent);
        } else {
            new GetAuthUserInfoTask().execute();
        }
    }

    /**
     * Writes only when the tab already holds a non-empty row, replacing oldContent with content;
     * an empty or absent row is left untouched.
     */
    private void KeepDb(String content, String tab) {
        dbo.open(getActivity());
        if (null != dbo.GetCatch(tab) && !dbo.GetCatch(tab).equals("")) {
            dbo.MyUpdateData(oldContent, content, tab);
        }
        dbo.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so statuses changed in the child screens are shown
        // again without restarting.
        new getplanDataTask().execute();
    }

    /**
     * 获取认证材料填写认证信息
     */
    private class getplanDataTask extends AsyncTask<String, Void, String> {
        /**
         * Shown only when the response cannot be parsed or lacks one of the three status keys.
         */
        private final String msg = "请求数据失败";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            ToApplyLoanInputData inputData = new ToApplyLoanInputData();
            inputData.setBorrowId(borrowId);
            inputData.setBorrowTypeFlag(borrowTypeFlag);//标类型
            inputData.setDtype(dtype);
            String actionName = "borrowWarrantPmgressbarByNew";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(actionName, inputData);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            // A null response leaves the previous statuses and labels unchanged.
            if (result == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                String retCode = json.optString("retCode");
                if ("0".equals(retCode)) {
                    JSONObject ob_data = json.getJSONObject("data");
                    if (ob_data != null) {
                        // getString throws JSONException when a key is missing, which skips
                        // SetData and shows the failure toast.
                        docUploadSuccess = ob_data.getString("docUploadSuccess");
                        userAuth = ob_data.getString("userAuth");
                        workerAuth = ob_data.getString("workerAuth");
                        SetData();
                    }
                } else if ("1".equals(retCode)) {
                    // retCode "1" is only logged; any other code besides "0" is ignored.
                    LogUtil.e("NET_REQ_FAILURE", "");
                }
            } catch (JSONException e) {
                MToast.makeShortToast(msg);
            }
        }
    }

    /**
     * A label shows "未完成" only for "0"; any other value, including empty, shows "已完成".
     */
    private void SetData() {
        if (docUploadSuccess.equals("0")) {
            tv_unit_rzclsc.setText("未完成");
        } else {
            tv_unit_rzclsc.setText("已完成");
        }
        if (userAuth.equals("0")) {
            tv_user_sfwc.setText("未完成");
        } else {
            tv_user_sfwc.setText("已完成");
        }
        if (workerAuth.equals("0")) {
            tv_unit_sfwc.setText("未完成");
        } else {
            tv_unit_sfwc.setText("已完成");
        }
        tv_applyloan_jd.setText(PlanLoanProgress());
    }

    /**
     * Counts only statuses that equal exactly "1", so a value other than "0" or "1" shows as done
     * in SetData but adds nothing here. For example, two "1"s give 2/3*100 = 66.666…, formatted as
     * "66.67%"; three give "100.00%" and the blue button.
     */
    private String PlanLoanProgress() {
        double Nowprogress = 0;
        if (docUploadSuccess.equals("1")) {
            Nowprogress++;
        }
        if (userAuth.equals("1")) {
            Nowprogress++;
        }
        if (workerAuth.equals("1")) {
            Nowprogress++;
        }
        SettingButtonColor(Nowprogress, 3);
        // Two fixed decimals with at least one integer digit, so zero progress shows as "0.00%".
        DecimalFormat df = new DecimalFormat("######0.00");
        double percent = (Nowprogress / 3) * 100;
        return df.format(percent) + "%";
    }

    //设置提交按钮的背景
    private void SettingButtonColor(double Nowprogress, int ReactSize) {
        // Comparing the double with the int is exact here because the progress only takes the
        // whole values 0 to 3.
        if (Nowprogress == ReactSize) {
            Drawable drwable_bule_full = getResources().getDrawable(R.drawable.strok_blue_fule);
            tv_apply_loan.setBackground(drwable_bule_full);
        } else {
            Drawable grayBtnBackground = getResources().getDrawable(R.drawable.gray_btn);
            tv_apply_loan.setBackground(grayBtnBackground);
        }
    }


    private class GetAuthUserInfoTask extends AsyncTask<String, Integer, String> {
        private final String failMsg = "获取个人信息认证信息失败,请稍后再试";


        @Override
        protected String doInBackground(String... params) {
            GetAuthUserInfoInputData inputData = new GetAuthUserInfoInputData();
            inputData.setBorrowId(borrowId);
            // The flag and dtype are fixed and do not depend on loantype.
            inputData.setBorrowTypeFlag("1");
            inputData.setDtype("qhb_day");
            String actionName = "getAuthUserInfo";
            return HttpUtil.getHttpConnectUtil().getPostWayResult(actionName, inputData);
        }

        @Override
        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            if (result == null) {
                MToast.makeShortToast(failMsg);
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                String retCode = json.optString("retCode");
                if ("0".equals(retCode)) {
                    ObjectMapper mapper = StringUtil.GetObjectMapper();
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // Jackson maps the "data" object onto GetAuthUserInfoOutputData; any
                        // mapping failure falls through to the catch below.
                        outputData = mapper.readValue(data.toString(),
                                GetAuthUserInfoOutputData.class);
                    }
                } else {
                    MToast.makeShortToast(failMsg);
                }

            } catch (Exception e) {
                LogUtil.e("借款", e.getMessage());
            }
            // outputData is a field, so a value left from an earlier successful parse also passes
            // this check.
            if (outputData != null) {
                KeepDb(result, "ProvinceList");
                initToUint();
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Parses the cached JSON the same way GetAuthUserInfoTask parses a live response. The dialog
     * is dismissed only when "data" is present.
     */
    private void JXGkx(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String retCode = json.optString("retCode");
            if ("0".equals(retCode)) {
                ObjectMapper mapper = StringUtil.GetObjectMapper();
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    outputData = mapper.readValue(data.toString(),
                            GetAuthUserInfoOutputData.class);
                    dismissDialog();
                }
                if (outputData != null) {
                    initToUint();
                }
            }
        } catch (JSONException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Picks the unit screen for the loan type; types "3", "6" and "7" also split on isstudnet. The
     * province list goes under "key" with both position indexes at 0, and borrowId is sent both in
     * the bundle and as the "borrowID" extra.
     */
    private void initToUint() {
        Class clazz = null;
        switch (loantype) {
            case "1":
                clazz = VerifiedUnitQHBActivity.class;
                break;
            case "2":
                clazz = VerifiedUnitXXLActivity.class;
                break;
            case "3": {//购开心
                if(isstudnet.equals("2")){
                    clazz = LlgAndGkxInSchoolActivity.class;
                }else{
                    clazz = LlgAndGkxOnjobActivity.class;
                }
            }
            break;
            case "4":
                clazz = VerifiedUnitSXDActivity.class;
                break;
            case "5":
                clazz = VerifiedUnitJSDActivity.class;
                break;
            case "6": {
                if(isstudnet.equals("2")){
                    clazz = VerifiedUnitStudentctivity.class;
                }else{
                    clazz = VerifiedUnitGKXActivity.class;
                }
            }
            break;
            case "7":{//零立购
                if(isstudnet.equals("2")){
                    clazz = LlgAndGkxInSchoolActivity.class;
                }else{
                    clazz = LlgAndGkxOnjobActivity.class;
                }
            }
            break;
        }
        Intent intent = new Intent(this, clazz);
        Bundle bundle = new Bundle();
        // Requires outputData to be non-null; both callers check this before calling.
        bundle.putSerializable("key", outputData.getProvinceList());
        bundle.putString("borrowId", borrowId);
        bundle.putString("loantype", loantype);
        bundle.putInt("cityPosition", 0);
        bundle.putInt("provincePosition", 0);
        intent.putExtras(bundle);
        intent.putExtra("borrowID", borrowId);
        startActivity(intent);
    }

    /**
     * 确认提交
     */
    private class AffirmSubmitDocTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // Reuses GetDocStatusInputData to carry the same three values the progress request
            // sends.
            GetDocStatusInputData inputData = new GetDocStatusInputData();
            String actionName = "toLoanWarrant";
            inputData.setBorrowTypeFlag(borrowTypeFlag);
            inputData.setDtype(dtype);
            inputData.setBorrowId(borrowId);
            return HttpUtil.getHttpConnectUtil().getPostWayResult(actionName, inputData);
        }

        @Override
        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            dismissDialog();
            if (result == null) {
                return;
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    String retCode = json.optString("retCode");
                    // On success SubmitScucessActivity opens; this screen implements its
                    // CloseActivity, whose closeActivity below finishes it.
                    if ("0".equals(retCode)) {
                        Intent intent = new Intent(ApplyLoanActivity.this, SubmitScucessActivity.class);
                        startActivity(intent);
                    } else {
                        // On failure the server's retMsg is shown as it is, including when it is
                        // empty.
                        String msg = json.optString("retMsg");
                        MToast.makeShortToast(msg);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
                super.onPostExecute(result);
            }
        }

    }

    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    public void showDialog() {
        // A new dialog is created on every call rather than reusing the previous one.
        mWaitDialog = new WaitDialog(this);
        mWaitDialog.show();
    }

    @Override
    public void closeActivity() {
        // Guards against calling finish on a screen that is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // A newer instance may already have replaced the static handle, so it is cleared only if
        // it still points here.
        if (Instance_app == this) {
            Instance_app = null;
        }
        super.onDestroy();
    }
}
