/*
 * Describes one row of rate, fee and quota settings as returned output, on top of BaseOutputData.
 * Every field starts as the empty string, so a getter returns "" rather than null for anything
 * never set. A setter called with null will still store null.
 */
package com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

public class GetLlgAndGkx0To4LevleItem extends BaseOutputData
{
    /**
     *  提前还款手续费比例
     */
    private String advanceFeeRate = "";
    /**
     *  提前还款手续费比例 编码
     */
    private String dictionaryCode = "";
    private String dictionaryShowname = "";
    private String highestQuota = "";
    /**
     * The two quota bounds are separate strings and this class does not compare them, so keeping
     * the lowest below the highest is up to whoever fills the row.
     */
    private String lowestQuota = "";
    private String monthRate = "";
    private String poundage = "";
    /**
     * Kept apart from poundage; the two are set independently and neither is derived from the
     * other.
     */
    private String serviceFeeVal = "";

    public String getDictionaryShowname()
    {
        return dictionaryShowname;
    }

    public void setDictionaryShowname(String dictionaryShowname)
    {
        this.dictionaryShowname = dictionaryShowname;
    }

    public String getServiceFeeVal()
    {
        return serviceFeeVal;
    }

    public void setServiceFeeVal(String serviceFeeVal)
    {
        this.serviceFeeVal = serviceFeeVal;
    }

    public String getPoundage()
    {
        return poundage;
    }

    public void setPoundage(String poundage)
    {
        this.poundage = poundage;
    }

    public String getMonthRate()
    {
        return monthRate;
    }

    public void setMonthRate(String monthRate)
    {
        this.monthRate = monthRate;
    }

    public String getLowestQuota()
    {
        return lowestQuota;
    }

    public void setLowestQuota(String lowestQuota)
    {
        this.lowestQuota = lowestQuota;
    }

    public String getHighestQuota()
    {
        return highestQuota;
    }

    public void setHighestQuota(String highestQuota)
    {
        this.highestQuota = highestQuota;
    }

    public String getAdvanceFeeRate()
    {
        return advanceFeeRate;
    }

    public void setAdvanceFeeRate(String advanceFeeRate)
    {
        this.advanceFeeRate = advanceFeeRate;
    }

    public String getDictionaryCode()
    {
        return dictionaryCode;
    }

    public void setDictionaryCode(String dictionaryCode)
    {
        this.dictionaryCode = dictionaryCode;
    }
}
