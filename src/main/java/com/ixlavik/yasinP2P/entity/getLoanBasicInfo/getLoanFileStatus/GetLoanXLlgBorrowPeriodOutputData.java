/*
 * Output holding a quota range and a fee value as strings, plus a list of Llg_Gkx_borrowPeriods
 * rows, each with its own code, rate and fee fields. All fields are null until set.
 */
package com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

import java.util.ArrayList;

public class GetLoanXLlgBorrowPeriodOutputData extends BaseOutputData
{
    /**
     * 最高授信额度
     */
    private String  highestQuota;
    
    // 手续费比
    private String  poundage;
    
    // 最低授信额度 App
    private String  lowestQuota;
    
    // 债权期限利率
    private ArrayList<Llg_Gkx_borrowPeriods> borrowPeriods;
    
    /**
     * Both quota values are text and are not compared or parsed here.
     */
    public String getHighestQuota()
    {
        return highestQuota;
    }
    
    public void setHighestQuota(String highestQuota)
    {
        this.highestQuota = highestQuota;
    }
    
    public String getPoundage()
    {
        return poundage;
    }
    
    public void setPoundage(String poundage)
    {
        this.poundage = poundage;
    }
    
    public String getLowestQuota()
    {
        return lowestQuota;
    }
    
    public void setLowestQuota(String lowestQuota)
    {
        this.lowestQuota = lowestQuota;
    }
    
    public ArrayList<Llg_Gkx_borrowPeriods> getBorrowPeriods()
    {
        return borrowPeriods;
    }
    
    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getBorrowPeriods.
     */
    public void setBorrowPeriods(ArrayList<Llg_Gkx_borrowPeriods> borrowPeriods)
    {
        this.borrowPeriods = borrowPeriods;
    }
    
}
