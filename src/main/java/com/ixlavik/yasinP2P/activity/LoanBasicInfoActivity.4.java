package com.ixlavik.yasinP2P.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXinputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.ToJSDinputData;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.ToQHBinputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.ToSXDinputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.GeWKXBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.ToWKXinputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.ToXXLinputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.view.OnChangedListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import java.util.ArrayList;
import java.util.List;

/**
 * Order form for several loan products keyed by loanType "1" to "7"; the input objects below
 * collect each product's selections before initInputData checks and submits them.
 */
public class LoanBasicInfoActivity extends BaseActivity implements OnChangedListener, View.OnClickListener {

    @ViewInject(R.id.loan_money)
    private EditText mLoanMoney;

    /**
     * Must be non-null before initInputData runs: it is compared with loanType.equals and used in
     * a String switch, and both throw on null.
     */
    private String loanType;

    private String userType;

    private EditText mLoanDetails;

    /**
     * Nothing is validated or submitted until this is true; it is the first check in
     * initInputData.
     */
    private boolean isread = false;

    private EditText rwdApplyChannelCode;
    private EditText storeCodeNewText;


    /**
     * 无卡贷下单页面控件
     */
    @ViewInject(R.id.tv_wkx_xhhm)
    private EditText tv_wkx_xhhm;


    @ViewInject(R.id.loan_wkx_shdz)
    private EditText loan_wkx_shdz;


    @ViewInject(R.id.edt_zxrydm)
    private EditText edt_gkx_zxrydm;
    @ViewInject(R.id.ed_gkx_jkje)
    private EditText ed_gkx_jkje;
    @ViewInject(R.id.ed_gkx_spje)
    private EditText ed_gkx_spje;


    /**
     * Read only for loanType "6", where getPoundage() is sent with the order, so it must be set
     * before that submit.
     */
    private GeWKXBorrowOutputData wkxoutdata = null;

    private ToXXLinputData XXLInput = new ToXXLinputData();

    private ToSXDinputData SXDInput = new ToSXDinputData();

    private ToQHBinputData QHBInput = new ToQHBinputData();


    /**
     * Used by both loanType "3" and "7": both check its coopBusiness and borrowPeriod, and "7"
     * also checks openCrowd.
     */
    private ToGKXinputData GKXInput = new ToGKXinputData();
    /**
     * Its getters are called with .equals directly in initInputData, so every field checked there
     * must be at least "" rather than null.
     */
    private ToWKXinputData WKXInput = new ToWKXinputData();
    private ToJSDinputData JSDInput = new ToJSDinputData();
    private boolean isOldUser = false;


    /**
     * Parsed with Integer.parseInt for types "3" and "7", so both must hold integer text. With the
     * defaults "0"/"0", any amount above 0 fails the range check, e.g. 500 > 0.
     */
    private String lowestQuota = "0";
    private String highestQuota = "0";

    /**
     * Only type "3" requires this; type "7" submits without the confirmation dialog.
     */
    private boolean isShureKTF = false;// 确认可贷额

    /**
     * Must be built before a type "3" submit, which calls setMessage and show on it.
     */
    private AlertDialog.Builder diloag;



    /**
     * 校验下单输入，通过后提交对应类型的借款申请
     */
    private void initInputData() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time.
        if (!isread) {
            MToast.makeShortToast("请您先阅读并同意《借款合同》");
        } else if (mLoanTitle.getEditableText().toString().isEmpty()) {
            MToast.makeShortToast("请输入借款标题");
        } else if ((loanType.equals("1") || loanType.equals("2") || loanType.equals("4") || loanType.equals("5") || loanType.equals("6")) && mLoanMoney.getEditableText().toString().isEmpty()) {
            MToast.makeShortToast("请输入合法金额");
        } else if (!loanType.equals("3") && !loanType.equals("7") && (Integer.parseInt(mLoanMoney.getEditableText().toString()) % 100 != 0)) {
            MToast.makeShortToast("借款金额必须为100的倍数");
        } else {
            // Both blocks test ed_gkx_spje; only one can match, because loanType holds a single
            // value.
            if (loanType.equals("3")) {
                if (ed_gkx_spje.getText().toString().equals("")) {
                    MToast.makeShortToast("请输入商品金额");
                    return;
                } else if (Integer.parseInt(ed_gkx_spje.getText().toString()) % 100 != 0) {
                    MToast.makeShortToast("商品金额必须为100的倍数");
                    return;
                }
            } if (loanType.equals("7")) {
                if (ed_gkx_spje.getText().toString().equals("")) {
                    MToast.makeShortToast("请输入借款金额");
                    return;
                } else if (Integer.parseInt(ed_gkx_spje.getText().toString()) % 100 != 0) {
                    MToast.makeShortToast("借款金额必须为100的倍数");
                    return;
                }
            }


            // Bounds are inclusive: 1000 and 10000 are accepted, 999 and 10001 are not. Combined
            // with the multiple-of-100 rule, valid amounts are 1000, 1100 and so on up to 10000.
            if ("1".equals(loanType)) {
                if (Integer.parseInt(mLoanMoney.getEditableText().toString()) < 1000 || Integer.parseInt(mLoanMoney.getEditableText().toString()) > 10000) {
                    MToast.makeShortToast("借款金额需大于等于1000且小于等于10000");
                    return;
                } else if ((this.QHBInput.getBorrowPeriod() == null) || (this.QHBInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if ((this.QHBInput.getRepaymentType() == null) || (this.QHBInput.getRepaymentType().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("还款类型不能为空");
                    return;
                } else if ((this.QHBInput.getBorrowUse() == null) || (this.QHBInput.getBorrowUse().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款用途不能为空");
                    return;
                }
            } else if ("2".equals(loanType)) {
                if (Integer.parseInt(mLoanMoney.getEditableText().toString()) < 1000 || Integer.parseInt(mLoanMoney.getEditableText().toString()) > 10000) {
                    MToast.makeShortToast("借款金额需大于等于1000且小于等于10000");
                    return;
                } else if ((this.XXLInput.getOpenCrowd() == null) || (this.XXLInput.getOpenCrowd().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("开放人群不能为空");
                    return;
                } else if ((this.XXLInput.getBorrowPeriod() == null) || (this.XXLInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if ((this.XXLInput.getRepaymentType() == null) || (this.XXLInput.getRepaymentType().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("还款类型不能为空");
                    return;
                } else if ((this.XXLInput.getBorrowUse() == null) || (this.XXLInput.getBorrowUse().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款用途不能为空");
                    return;
                }
            } else if ("3".equals(loanType)) {
                // The value submitted for type "3" is ed_gkx_jkje, while the range check below
                // uses ed_gkx_spje.
                if (ed_gkx_jkje.getText().toString().trim().equals("")) {
                    MToast.makeShortToast("请输入合法金额");
                    return;
                } else if ((this.GKXInput.getCoopBusiness() == null) || (this.GKXInput.getCoopBusiness().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("收款商户不能为空");
                    return;
                } else if ((this.GKXInput.getBorrowPeriod() == null) || (this.GKXInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if (Integer.parseInt(ed_gkx_spje.getText().toString()) < Integer.parseInt(lowestQuota) || Integer.parseInt(ed_gkx_spje.getText().toString()) > Integer.parseInt(highestQuota)) {
                    MToast.makeShortToast("借款金额需大于等于" + Integer.parseInt(lowestQuota) + "且小于等于" + Integer.parseInt(highestQuota));
                    return;
                } else if (!isShureKTF) {
                    dismissDialog();
                    diloag.setMessage("请您确认您的借款金额！");
                    diloag.show();
                    return;
                }
            } else if ("4".equals(loanType)) {
                // Inclusive range 10000 to 150000, e.g. 150000 passes and 150100 fails.
                if (Integer.parseInt(mLoanMoney.getEditableText().toString()) < 10000 || Integer.parseInt(mLoanMoney.getEditableText().toString()) > 150000) {
                    MToast.makeShortToast("借款金额需大于等于" + "10000" + "且小于等于" + "150000");
                    return;
                } else if ((this.SXDInput.getOpenCrowd() == null) || (this.SXDInput.getOpenCrowd().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("申请人身份不能为空");
                    return;
                } else if ((this.SXDInput.getBorrowPeriod() == null) || (this.SXDInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if ((this.SXDInput.getRepaymentType() == null) || (this.SXDInput.getRepaymentType().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("还款类型不能为空");
                    return;
                } else if ((this.SXDInput.getBorrowUse() == null) || (this.SXDInput.getBorrowUse().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款用途不能为空");
                    return;
                }
            } else if ("5".equals(loanType)) {
                // Inclusive range 500000 to 5000000; this is the only type that also requires a
                // guarantee mode.
                if (Integer.parseInt(mLoanMoney.getEditableText().toString()) < 500000 || Integer.parseInt(mLoanMoney.getEditableText().toString()) > 5000000) {
                    MToast.makeShortToast("借款金额需大于等于" + "500000" + "且小于等于" + "5000000");
                    return;
                } else if ((this.JSDInput.getOpenCrowd() == null) || (this.JSDInput.getOpenCrowd().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("群体类型不能为空");
                    return;
                } else if ((this.JSDInput.getBorrowPeriod() == null) || (this.JSDInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if ((this.JSDInput.getRepaymentType() == null) || (this.JSDInput.getRepaymentType().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("还款类型不能为空");
                    return;
                } else if ((this.JSDInput.getBorrowUse() == null) || (this.JSDInput.getBorrowUse().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款用途不能为空");
                    return;
                } else if ((this.JSDInput.getGuaranteeMode() == null) || (this.JSDInput.getGuaranteeMode().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("担保方式不能为空");
                    return;
                }
            } else if (loanType.equals("6")) {
                if (Integer.parseInt(mLoanMoney.getEditableText().toString()) < 1000 || Integer.parseInt(mLoanMoney.getEditableText().toString()) > 10000) {
                    MToast.makeShortToast("借款金额需大于等于" + "1000" + "且小于等于" + "10000");
                    return;
                } else if (this.WKXInput.getTheCrowd().equals("")) {
                    MToast.makeShortToast("开放人群不能为空");
                    dismissDialog();
                    return;
                } else if (this.WKXInput.getBorrowPeriod().equals("")) {
                    MToast.makeShortToast("借款期限不能为空");
                    dismissDialog();
                    return;
                } else if (tv_wkx_xhhm.getText().toString().equals("") && !userType.equals("0")) {
                    if (isOldUser) {
                        MToast.makeShortToast("请输入旧手机号码");
                        return;
                    } else {
                        MToast.makeShortToast("请选择手机号码");
                        return;
                    }
                } else if (this.WKXInput.getNativePlace_province().equals("") || this.WKXInput.getNativePlace().equals("")) {
                    MToast.makeShortToast("省市选择不能空");
                    dismissDialog();
                    return;
                } else if (loan_wkx_shdz.getText().toString().trim().equals("")) {
                    MToast.makeShortToast("请输入送货地址");
                    return;
                } else if (this.WKXInput.getRepaymentType().equals("")) {
                    MToast.makeShortToast("还款类型不能为空");
                    dismissDialog();
                    return;
                } else if (this.WKXInput.getBorrowUse().equals("")) {
                    MToast.makeShortToast("借款用途不能为空");
                    dismissDialog();
                    return;
                } else if (this.WKXInput.getBorrowUse().equals("")) {
                    MToast.makeShortToast("借款用途不能为空");
                    dismissDialog();
                    return;
                } else if (this.WKXInput.getCoopBusiness().equals("")) {
                    MToast.makeShortToast("收款商户不能为空");
                    dismissDialog();
                    return;
                }

            } else if ("7".equals(loanType)) {//流量购
                if ((this.GKXInput.getCoopBusiness() == null) || (this.GKXInput.getCoopBusiness().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("收款商户不能为空");
                    return;
                } else if ((this.GKXInput.getOpenCrowd() == null) || (this.GKXInput.getOpenCrowd().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("请选择身份状态");
                    return;
                } else if ((this.GKXInput.getBorrowPeriod() == null) || (this.GKXInput.getBorrowPeriod().equals(""))) {
                    dismissDialog();
                    MToast.makeShortToast("借款期限不能为空");
                    return;
                } else if (Integer.parseInt(ed_gkx_spje.getText().toString()) < Integer.parseInt(lowestQuota) || Integer.parseInt(ed_gkx_spje.getText().toString()) > Integer.parseInt(highestQuota)) {
                    MToast.makeShortToast("借款金额需大于等于" + Integer.parseInt(lowestQuota) + "且小于等于" + Integer.parseInt(highestQuota));
                    return;
                }
            }
            // The dialog is shown only after every check passes. Each submit task receives its own
            // array layout, so the order of values in each array must match what that task reads.
            showDialog();
            switch (loanType) {
                case "1":
                    new ToQHBSubmitTask().execute(new String[]{mLoanMoney.getEditableText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), rwdApplyChannelCode.getEditableText().toString(), storeCodeNewText.getEditableText().toString()});
                    break;
                case "2":
                    new ToXXLSubmitTask().execute(new String[]{mLoanMoney.getEditableText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), rwdApplyChannelCode.getEditableText().toString(), storeCodeNewText.getEditableText().toString()});
                    break;
                case "3":
                    new ToGKXSubmitTask().execute(new String[]{ed_gkx_jkje.getText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), edt_gkx_zxrydm.getEditableText().toString()});
                    break;
                case "4":
                    new ToSXDSubmitTask().execute(new String[]{mLoanMoney.getEditableText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), rwdApplyChannelCode.getEditableText().toString(), storeCodeNewText.getEditableText().toString()});
                    break;
                case "5":
                    new ToJSDSubmitTask().execute(new String[]{mLoanMoney.getEditableText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), rwdApplyChannelCode.getEditableText().toString(), storeCodeNewText.getEditableText().toString()});
                    break;
                case "6":
                    // tv_wkx_xhhm is sent in two positions of this array.
                    new ToWKXSubmitTask().execute(new String[]{mLoanMoney.getEditableText().toString(), mLoanTitle.getEditableText().toString(), rwdApplyChannelCode.getEditableText().toString(), wkxoutdata.getPoundage(), tv_wkx_xhhm.getText().toString(), loan_wkx_shdz.getEditableText().toString(), mLoanDetails.getEditableText().toString(), tv_wkx_xhhm.getText().toString()});
                    break;
                case "7":
                    new ToLLGSubmitTask().execute(new String[]{ed_gkx_spje.getText().toString(), mLoanDetails.getEditableText().toString(), mLoanTitle.getEditableText().toString(), edt_gkx_zxrydm.getEditableText().toString()});
                    break;
            }
        }
    }

    /**
     * Read first among the fields in initInputData after the contract check, so it must be bound
     * before submit.
     */
    private EditText mLoanTitle;


    /**
     * 返回只含一个“请选择”占位项的List集合
     */
    private List<ExtraData> GetNullList() {
        // The placeholder carries "" as code and info, so selecting it leaves a value that the ""
        // checks in initInputData treat as not chosen.
        ExtraData extra = new ExtraData();
        extra.setShowName("请选择");
        extra.setShowCode("");
        extra.setShowInfo("");
        // A new list is built on every call, so callers can add items without affecting one
        // another.
        List<ExtraData> list = new ArrayList<ExtraData>();
        list.add(extra);
        return list;
    }

}
