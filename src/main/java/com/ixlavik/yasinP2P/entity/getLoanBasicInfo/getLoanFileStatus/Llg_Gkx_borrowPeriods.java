/*
 * One entry in the period list of GetLoanXLlgBorrowPeriodOutputData: a code with its display name
 * plus rate and fee values, all as strings.
 */
package com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus;

/**
 * GetLlgAndGkx0To4LevleItem has these same five fields, but this class extends nothing and gives
 * no defaults, so unset fields read as null rather than an empty string.
 */
public class Llg_Gkx_borrowPeriods
{
    // 还款规则 编码
    private String dictionaryCode;
    
    // 还款规则
    private String dictionaryShowname;
    
    // 提前还款费比率
    private String advanceFeeRate;
    
    // 月利率 App用
    private String monthRate;
    
    // 手续费额度
    private String serviceFeeVal;
    
    public String getDictionaryCode()
    {
        return dictionaryCode;
    }
    
    public void setDictionaryCode(String dictionaryCode)
    {
        this.dictionaryCode = dictionaryCode;
    }
    
    public String getDictionaryShowname()
    {
        return dictionaryShowname;
    }
    
    public void setDictionaryShowname(String dictionaryShowname)
    {
        this.dictionaryShowname = dictionaryShowname;
    }
    
    public String getAdvanceFeeRate()
    {
        return advanceFeeRate;
    }
    
    public void setAdvanceFeeRate(String advanceFeeRate)
    {
        this.advanceFeeRate = advanceFeeRate;
    }
    
    public String getMonthRate()
    {
        return monthRate;
    }
    
    /**
     * The monthly rate stays text; no percent or decimal form is enforced.
     */
    public void setMonthRate(String monthRate)
    {
        this.monthRate = monthRate;
    }
    
    public String getServiceFeeVal()
    {
        return serviceFeeVal;
    }
    
    public void setServiceFeeVal(String serviceFeeVal)
    {
        this.serviceFeeVal = serviceFeeVal;
    }
    
}
