/*
 * Aggregates everything returned for one Rwx detail request: tender counts, a ProjectInfo, a
 * LoanborrowInfo under the borrowInfo property, tender and repayment lists, a LoanUser, an auth
 * info list, and many text fields for notes, result values, merchant data and display flags. It is
 * a mutable bean with a no-argument constructor for filling through setters, plus a second
 * constructor that fills only the tender and project fields. Getters hand back the stored objects
 * and lists themselves, so a caller that edits a returned list or nested object changes this
 * instance.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

import java.util.ArrayList;

public class GetRwxDetailInfoOutputData {

    /**
     * Both counts are Strings; currentTenderCount and remainTenderCount are stored independently
     * and are never summed or checked against each other here.
     */
    private String currentTenderCount;
    private String age;
    private String workLife;
    private String successResult;
    private String borrowUsenote;
    private ProjectInfo projectInfo;
    /**
     * The field type is LoanborrowInfo while the property is named borrowInfo. getBorrowInfo
     * therefore returns the whole LoanborrowInfo, which in turn holds the Borrow record, the bid
     * list and the member details.
     */
    private LoanborrowInfo borrowInfo;
    private String remainTenderCount;
    private ArrayList<TenderInfoItem> tenderInfo;
    private ArrayList<ShouldRepayList> shouldRepayList;
    private LoanUser user;
    private String businessInfonote;
    private String memberRealName;
    private String isAbandoned;
    private String noteResult;
    private String authenticationType;
    private String type;
    /**
     * Kept as plain text and written only by setWarrantInfo.
     */
    private String warrantInfo;
    private String settleResult;
    private String borrowTypeShowName;
    /**
     * isShowRepay and isAbandoned are flags held as text, and their accepted values are not
     * checked here.
     */
    private String isShowRepay;
    /**
     * The getter returns this stored list itself, so changes made through it show up in this
     * object.
     */
    private ArrayList<AuthInfoList_rwx> authInfoList;
    private String businessAdvantageInferiornote;
    private String merchantImgSrc;
    private String merchantName;
    private String coopBussinessMsg;

    public String getCoopBussinessMsg() {
        return coopBussinessMsg;
    }

    /**
     * Stores the argument, whose parameter is named count, as coopBussinessMsg without any
     * conversion.
     */
    public void setCoopBussinessMsg(String count) {
        this.coopBussinessMsg = count;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String name) {
        this.merchantName = name;
    }

    public String getMerchantImgSrc() {
        return merchantImgSrc;
    }

    public void setMerchantImgSrc(String imgSrc) {
        this.merchantImgSrc = imgSrc;
    }

    public String getBusinessAdvantageInferiornote() {
        return businessAdvantageInferiornote;
    }

    public void setBusinessAdvantageInferiornote(String businessAdvantageInferiornote) {
        this.businessAdvantageInferiornote = businessAdvantageInferiornote;
    }

    public ArrayList<AuthInfoList_rwx> getAuthInfoList() {
        return authInfoList;
    }

    public void setAuthInfoList(ArrayList<AuthInfoList_rwx> authInfoList) {
        this.authInfoList = authInfoList;
    }

    public String getBorrowTypeShowName() {
        return borrowTypeShowName;
    }

    public void setBorrowTypeShowName(String borrowTypeShowName) {
        this.borrowTypeShowName = borrowTypeShowName;
    }

    public String getSettleResult() {
        return settleResult;
    }

    public void setSettleResult(String settleResult) {
        this.settleResult = settleResult;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getNoteResult() {
        return noteResult;
    }

    public void setNoteResult(String noteResult) {
        this.noteResult = noteResult;
    }

    public String getMemberRealName() {
        return memberRealName;
    }

    public void setMemberRealName(String memberRealName) {
        this.memberRealName = memberRealName;
    }

    public String getIsAbandoned() {
        return isAbandoned;
    }

    public void setIsAbandoned(String isAbandoned) {
        this.isAbandoned = isAbandoned;
    }

    public String getIsShowRepay() {
        return isShowRepay;
    }

    public void setIsShowRepay(String isShowRepay) {
        this.isShowRepay = isShowRepay;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getWorkLife() {
        return workLife;
    }

    public void setWorkLife(String workLife) {
        this.workLife = workLife;
    }

    public String getSuccessResult() {
        return successResult;
    }

    public void setSuccessResult(String successResult) {
        this.successResult = successResult;
    }

    public String getBorrowUsenote() {
        return borrowUsenote;
    }

    public void setBorrowUsenote(String borrowUsenote) {
        this.borrowUsenote = borrowUsenote;
    }

    public LoanborrowInfo getBorrowInfo() {
        return borrowInfo;
    }

    public void setBorrowInfo(LoanborrowInfo borrowInfo) {
        this.borrowInfo = borrowInfo;
    }

    public LoanUser getUser() {
        return user;
    }

    public void setUser(LoanUser user) {
        this.user = user;
    }

    public String getBusinessInfonote() {
        return businessInfonote;
    }

    public void setBusinessInfonote(String businessInfonote) {
        this.businessInfonote = businessInfonote;
    }

    public ArrayList<ShouldRepayList> getShouldRepayList() {
        return shouldRepayList;
    }

    public void setShouldRepayList(ArrayList<ShouldRepayList> shouldRepayList) {
        this.shouldRepayList = shouldRepayList;
    }

    /**
     * The no-argument constructor leaves every field null, so the object can be filled through
     * setters one property at a time.
     */
    public GetRwxDetailInfoOutputData() {

    }

    /**
     * Sets currentTenderCount, remainTenderCount, projectInfo and tenderInfo from the arguments;
     * every other field stays null until its setter runs.
     */
    public GetRwxDetailInfoOutputData(String currentTenderCount, String remainTenderCount, ProjectInfo projectInfo,
            WarrantInfo warrantMsgList, ArrayList<TenderInfoItem> tenderInfo) {
        this.currentTenderCount = currentTenderCount;
        this.remainTenderCount = remainTenderCount;
        this.projectInfo = projectInfo;
        // The list is stored by reference, so later changes by whoever built it are visible
        // through getTenderInfo.
        this.tenderInfo = tenderInfo;
    }

    public String getCurrentTenderCount() {
        return currentTenderCount;
    }

    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    public String getRemainTenderCount() {
        return remainTenderCount;
    }

    public ArrayList<TenderInfoItem> getTenderInfo() {
        return tenderInfo;
    }

    public void setCurrentTenderCount(String currentTenderCount) {
        this.currentTenderCount = currentTenderCount;
    }

    public void setProjectInfo(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
    }

    public void setRemainTenderCount(String remainTenderCount) {
        this.remainTenderCount = remainTenderCount;
    }

    public void setTenderInfo(ArrayList<TenderInfoItem> tenderInfo) {
        this.tenderInfo = tenderInfo;
    }

    public String getWarrantInfo() {
        return warrantInfo;
    }

    public void setWarrantInfo(String warrantInfo) {
        this.warrantInfo = warrantInfo;
    }
}
