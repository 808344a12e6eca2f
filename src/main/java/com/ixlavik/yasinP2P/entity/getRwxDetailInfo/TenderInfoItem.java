/*
 * Holds one tender record as five string fields with getters, setters and two constructors; the
 * field names match the keys listed in the comment inside the class.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

public class TenderInfoItem {
    /**
     * "businessAdvantageInferiornote": "", "tenderPerson": "", "yearRate": "",
     * "tenderAmount": "", "tenderTime": ""
     */
    private String businessAdvantageInferiornote;
    private String tenderPerson;
    private String yearRate;
    private String tenderAmount;
    private String tenderTime;

    public String getBusinessAdvantageInferiornote() {
        return businessAdvantageInferiornote;
    }

    public void setBusinessAdvantageInferiornote(String businessAdvantageInferiornote) {
        this.businessAdvantageInferiornote = businessAdvantageInferiornote;
    }

    /**
     * Leaves all five fields null.
     */
    public TenderInfoItem() {
    }

    /**
     * Sets four of the five fields by position; businessAdvantageInferiornote is not a parameter
     * and stays null until its setter is called. All four parameters are String, so passing them
     * out of order still compiles.
     */
    public TenderInfoItem(String tenderPerson, String yearRate, String tenderAmount,
            String tenderTime) {
        super();
        this.tenderPerson = tenderPerson;
        this.yearRate = yearRate;
        this.tenderAmount = tenderAmount;
        this.tenderTime = tenderTime;
    }

    public String getTenderAmount() {
        return tenderAmount;
    }

    public String getTenderPerson() {
        return tenderPerson;
    }

    public String getTenderTime() {
        return tenderTime;
    }

    public String getYearRate() {
        return yearRate;
    }

    public void setTenderAmount(String tenderAmount) {
        this.tenderAmount = tenderAmount;
    }

    public void setTenderPerson(String tenderPerson) {
        this.tenderPerson = tenderPerson;
    }

    public void setTenderTime(String tenderTime) {
        this.tenderTime = tenderTime;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }

}
