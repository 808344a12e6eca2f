/*
 * Request object that adds two client-chosen string values to the fields of BaseInputData; both
 * start null.
 */
package com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetLlg_Gkx_InfoInout extends BaseInputData
{
    
    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling. It matches
     * the value in GetLoanFileStatusInputData, which does not clash because the id is only
     * compared within one class.
     */
    private static final long serialVersionUID = -1371396552180490991L;
    
    /**
     * 客户选择的合作业务 APP 项目字典表所送
     */
    private String coopBusinessVal;
    
    /**
     * 客户选择的投标范围
     */
    private String theCrowdVal;

    
    public String getCoopBusinessVal()
    {
        return coopBusinessVal;
    }

    public void setCoopBusinessVal(String coopBusinessVal)
    {
        this.coopBusinessVal = coopBusinessVal;
    }

    public String getTheCrowdVal()
    {
        return theCrowdVal;
    }

    public void setTheCrowdVal(String theCrowdVal)
    {
        this.theCrowdVal = theCrowdVal;
    }
    
    
}
