/*
 * Holds one project row as eleven string fields, whose names match the keys in the comment at the
 * top of the class. Values go in through the positional constructor or the setters and come out
 * through the getters or a one-line toString dump. Nothing is parsed, so rates, money and times
 * keep their text form, and isTransferCreditor is text rather than a boolean.
 */
package com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList;

public class RwxListItem {
    /*
     * "minReceiveRate": "", "maxReceiveRate": "", "projectTime": "",
     * "projectMoney": "", "complateRate": "", "projectName": "", "projectNo":
     * "", "warrantCompanyName": "" , "isTransferCreditor" : "" ,"bidNo" : "",
     * "state" : ""
     */
    public RwxListItem() {
    }

    /**
     * Assigns all eleven String arguments by position; the order matches the key list above, not
     * the getter order, and swapping any two arguments compiles but misplaces the values.
     */
    public RwxListItem(String minReceiveRate, String maxReceiveRate,
            String projectTime, String projectMoney, String complateRate,
            String projectName, String projectNo, String warrantCompanyName,String isTransferCreditor,String bidNo,String state) {
        super();
        this.minReceiveRate = minReceiveRate;
        this.maxReceiveRate = maxReceiveRate;
        this.projectTime = projectTime;
        this.projectMoney = projectMoney;
        this.complateRate = complateRate;
        this.projectName = projectName;
        this.projectNo = projectNo;
        this.warrantCompanyName = warrantCompanyName;
        this.isTransferCreditor = isTransferCreditor;
        this.bidNo = bidNo;
        this.state = state;
    }

    /**
     * These fields stay null when the no-argument constructor is used and no setter follows.
     */
    private String minReceiveRate;
    private String maxReceiveRate;
    private String projectTime;
    private String projectMoney;
    private String complateRate;
    private String projectName;
    private String projectNo;
    private String warrantCompanyName;
    private String isTransferCreditor;
    private String bidNo;
    private String state;

    public String getComplateRate() {
        return complateRate;
    }

    public String getMaxReceiveRate() {
        return maxReceiveRate;
    }

    public String getMinReceiveRate() {
        return minReceiveRate;
    }

    public String getProjectMoney() {
        return projectMoney;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public String getProjectTime() {
        return projectTime;
    }

    public String getWarrantCompanyName() {
        return warrantCompanyName;
    }

    public void setComplateRate(String complateRate) {
        this.complateRate = complateRate;
    }

    public void setMaxReceiveRate(String maxReceiveRate) {
        this.maxReceiveRate = maxReceiveRate;
    }

    public void setMinReceiveRate(String minReceiveRate) {
        this.minReceiveRate = minReceiveRate;
    }

    public void setProjectMoney(String projectMoney) {
        this.projectMoney = projectMoney;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public void setProjectTime(String projectTime) {
        this.projectTime = projectTime;
    }

    public void setWarrantCompanyName(String warrantCompanyName) {
        this.warrantCompanyName = warrantCompanyName;
    }

    /**
     * Stored as text like the other fields, so any yes/no meaning is left to the caller.
     */
    public String getIsTransferCreditor() {
        return isTransferCreditor;
    }

    public void setIsTransferCreditor(String isTransferCreditor) {
        this.isTransferCreditor = isTransferCreditor;
    }

    public String getBidNo() {
        return bidNo;
    }

    public void setBidNo(String bidNo) {
        this.bidNo = bidNo;
    }

    /**
     * state is a free-form string; no set of allowed values is enforced here.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Builds the text by concatenating every field in constructor order; a null field appears as
     * the word null instead of throwing, e.g. a new RwxListItem() prints minReceiveRate=null and
     * likewise for all eleven fields.
     */
    @Override
    public String toString() {
        return "RwxListItem [minReceiveRate=" + minReceiveRate + ", maxReceiveRate=" + maxReceiveRate + ", projectTime="
                + projectTime + ", projectMoney=" + projectMoney + ", complateRate=" + complateRate + ", projectName="
                + projectName + ", projectNo=" + projectNo + ", warrantCompanyName=" + warrantCompanyName
                + ", isTransferCreditor=" + isTransferCreditor + ", bidNo=" + bidNo + ", state=" + state + "]";
    }

}
