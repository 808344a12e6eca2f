/*
 * Carries the option lists and rate values for a borrow form as one result object: two plain
 * strings and eight lists of ExtraData entries, each reachable through a getter and setter pair.
 * No field has an initializer and there is no constructor, so every field stays null until its
 * setter runs. Readers should expect null for any part that was never filled. Setters keep the
 * reference they are given and getters hand back that same list, so adding to a returned list
 * changes this object too.
 */
package com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod;

import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;

import java.util.ArrayList;

public class GeJSDBorrowOutputData
{
    /**
     * 合作业务 App LOAN_TYPE
     */
    private String  itemNames;
    
    // 我要借款 界面数据
    private ArrayList<ExtraData> theCrowds;
    
    // 担保方式 app WARRENT_TYPE
    private ArrayList<ExtraData> warrentType;
    
    // 年利率 App YEAR_INTEREST_RATE
    private String               yearIr;
    
    // 手续费比 App SERVICE_FEE_VALUE
    private String               poundage;
    
    // 借款用途 app BORROW_USE
    private ArrayList<ExtraData> borrowUses;
    
    // 借款期限 APP borrowPeriods 移动端传入合作业务
    private ArrayList<ExtraData> borrowPeriods;
    
    // 手续费比例 APP 合作业务 款到账10 款到账20 款到账30 款到账60 满标20 满标30服务费比例
    private ArrayList<ExtraData> serviceFeeScale;
    
    // 还款方式 合作id
    private ArrayList<ExtraData> repaymentTypes;

    /**
     * Same ExtraData list shape as the fields above it, passed through unchanged like the others;
     * nothing in this class fills it.
     */
    private ArrayList<ExtraData> deficitApproval;
    
    
    public String getItemNames()
    {
        return itemNames;
    }

    public void setItemNames(String itemNames)
    {
        this.itemNames = itemNames;
    }

    public ArrayList<ExtraData> getTheCrowds()
    {
        return theCrowds;
    }

    public void setTheCrowds(ArrayList<ExtraData> theCrowds)
    {
        this.theCrowds = theCrowds;
    }

    public ArrayList<ExtraData> getWarrentType()
    {
        return warrentType;
    }

    public void setWarrentType(ArrayList<ExtraData> warrentType)
    {
        this.warrentType = warrentType;
    }

    /**
     * The annual rate is kept as text, so no number format or range is checked here, and any
     * parsing happens in whoever reads it.
     */
    public String getYearIr() 
    {
        return yearIr;
    }

    public void setYearIr(String yearIr)
    {
        this.yearIr = yearIr;
    }

    public String getPoundage()
    {
        return poundage;
    }

    public void setPoundage(String poundage)
    {
        this.poundage = poundage;
    }

    public ArrayList<ExtraData> getBorrowUses()
    {
        return borrowUses;
    }

    public void setBorrowUses(ArrayList<ExtraData> borrowUses)
    {
        this.borrowUses = borrowUses;
    }

    public ArrayList<ExtraData> getBorrowPeriods()
    {
        return borrowPeriods;
    }

    public void setBorrowPeriods(ArrayList<ExtraData> borrowPeriods)
    {
        this.borrowPeriods = borrowPeriods;
    }

    public ArrayList<ExtraData> getServiceFeeScale()
    {
        return serviceFeeScale;
    }

    public void setServiceFeeScale(ArrayList<ExtraData> serviceFeeScale)
    {
        this.serviceFeeScale = serviceFeeScale;
    }

    public ArrayList<ExtraData> getRepaymentTypes()
    {
        return repaymentTypes;
    }

    public void setRepaymentTypes(ArrayList<ExtraData> repaymentTypes)
    {
        this.repaymentTypes = repaymentTypes;
    }

    public ArrayList<ExtraData> getDeficitApproval()
    {
        return deficitApproval;
    }

    public void setDeficitApproval(ArrayList<ExtraData> deficitApproval)
    {
        this.deficitApproval = deficitApproval;
    }
    
    
}
