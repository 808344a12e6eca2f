/*
 * Holds the values a client submits to create a loan request, added to the shared fields of
 * BaseInputData. Every value, including amounts, periods, rates and flags, is stored as a String
 * with no conversion or checking. For example, "12" for the period and "abc" for the amount are
 * both accepted here, so any validation falls to the code that reads the object. All fields start
 * null, and there is no constructor beyond the default one.
 */
package com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class ToJSDinputData extends BaseInputData
{
    
    /**
         * 标题
         */
        private String loanTitle;
        
        /**
         * 借款金额
         */
        private String loanAmount;
        
        /**
         * 待还月数
         */
        private String borrowPeriod;
        
        /**
         * 服务费
         */
        private String poundage;
        
        /**
         * App渠道传值 c
         */
        private String rwdApplyChannelCode;
        
        /**
         * App应用门店 c
         */
        private String rwdStoreCode;
        
        /**
         * 还款方式
         */
        private String repaymentType;
        
        /**
         * 借款用途
         */
        private String borrowUse;
        
        /**
         * 借款详情
         */
        private String loanDetailInfo;
        
        /**
         * 是否限制出借人数 c
         */
        private String openCrowd;
        
        /**
         * 管理费 c
         */
        private String monthlyManagementFee;
        
        /**
         * 是否设置精确年化利率
         */
        private String wheterTarget;
        
        /**
         * 月利率 c
         */
        private String monthlyInterest;
        
        /**
         * 目标年化利率 c
         */
        private String targetPercentage;
        
        /**
         * 担保方式 c
         */
        private String guaranteeMode;

    
    public String getLoanTitle()
    {
        return loanTitle;
    }

    public void setLoanTitle(String loanTitle)
    {
        this.loanTitle = loanTitle;
    }

    public String getLoanAmount()
    {
        return loanAmount;
    }

    /**
     * Stores the amount exactly as passed, so whitespace, comma grouping or an empty string reach
     * the reader unchanged.
     */
    public void setLoanAmount(String loanAmount)
    {
        this.loanAmount = loanAmount;
    }

    public String getBorrowPeriod()
    {
        return borrowPeriod;
    }

    /**
     * Keeps the period count as text; converting it to a number, and handling null or a
     * non-numeric value, is left to the reader.
     */
    public void setBorrowPeriod(String borrowPeriod)
    {
        this.borrowPeriod = borrowPeriod;
    }

    public String getPoundage()
    {
        return poundage;
    }

    /**
     * Fee value held as text beside monthlyManagementFee; the class computes nothing from either,
     * so any total must be worked out by the caller.
     */
    public void setPoundage(String poundage)
    {
        this.poundage = poundage;
    }

    public String getRwdApplyChannelCode()
    {
        return rwdApplyChannelCode;
    }

    public void setRwdApplyChannelCode(String rwdApplyChannelCode)
    {
        this.rwdApplyChannelCode = rwdApplyChannelCode;
    }

    public String getRwdStoreCode()
    {
        return rwdStoreCode;
    }

    public void setRwdStoreCode(String rwdStoreCode)
    {
        this.rwdStoreCode = rwdStoreCode;
    }

    public String getRepaymentType()
    {
        return repaymentType;
    }

    public void setRepaymentType(String repaymentType)
    {
        this.repaymentType = repaymentType;
    }

    public String getBorrowUse()
    {
        return borrowUse;
    }

    public void setBorrowUse(String borrowUse)
    {
        this.borrowUse = borrowUse;
    }

    public String getLoanDetailInfo()
    {
        return loanDetailInfo;
    }

    public void setLoanDetailInfo(String loanDetailInfo)
    {
        this.loanDetailInfo = loanDetailInfo;
    }

    /**
     * Kept as a string rather than a boolean, so which text values count as yes is decided by the
     * reader, not here.
     */
    public String getOpenCrowd()
    {
        return openCrowd;
    }

    public void setOpenCrowd(String openCrowd)
    {
        this.openCrowd = openCrowd;
    }

    public String getMonthlyManagementFee()
    {
        return monthlyManagementFee;
    }

    public void setMonthlyManagementFee(String monthlyManagementFee)
    {
        this.monthlyManagementFee = monthlyManagementFee;
    }

    /**
     * The flag and the two rate fields are independent here: setting it neither clears nor
     * requires monthlyInterest or targetPercentage, so the reader must decide which of them
     * applies.
     */
    public String getWheterTarget()
    {
        return wheterTarget;
    }

    public void setWheterTarget(String wheterTarget)
    {
        this.wheterTarget = wheterTarget;
    }

    public String getMonthlyInterest()
    {
        return monthlyInterest;
    }

    public void setMonthlyInterest(String monthlyInterest)
    {
        this.monthlyInterest = monthlyInterest;
    }

    public String getTargetPercentage()
    {
        return targetPercentage;
    }

    public void setTargetPercentage(String targetPercentage)
    {
        this.targetPercentage = targetPercentage;
    }

    public String getGuaranteeMode()
    {
        return guaranteeMode;
    }

    public void setGuaranteeMode(String guaranteeMode)
    {
        this.guaranteeMode = guaranteeMode;
    }
    
    
}
