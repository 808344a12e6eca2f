package com.ixlavik.yasinP2P.entity.toRwzOversubscribed;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * Request data for subscribing to a project. Amount, copies and project number are all plain
 * strings, so this class checks no numeric format or range.
 */
public class ToRwzOversubscribedInputData extends BaseInputData {
    private static final long serialVersionUID = -1817269008817289816L;
    /**
     * 认购金额
     */
    private String amount;
    /**
     * 认购份数
     */
    private String copies;
    /**
     * 标的编号
     */
    private String projectNo;
    /**
     * @return the 认购金额
     */
    public String getAmount() {
        return amount;
    }
    /**
     * @return the 认购份数
     */
    public String getCopies() {
        return copies;
    }
    /**
     * @return the 标的编号
     */
    public String getProjectNo() {
        return projectNo;
    }
    /**
     * @param amount the 认购金额 to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }
    /**
     * @param copies the 认购份数 to set
     */
    public void setCopies(String copies) {
        this.copies = copies;
    }
    /**
     * @param projectNo the 标的编号 to set
     */
    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }
	@Override
	public String toString() {
		return "ToRwtInvestInputData [projectNo=" + projectNo + ", amount=" + amount + ", copies=" + copies + "]";
	}
    
}
