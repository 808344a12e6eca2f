/*
 * Detail view of a single investment project, with its identity, financing target, rate range,
 * share counts, timing and auto-authorization flag. Every value is a String with no parsing or
 * cross-field checks. The values are filled either all at once through the sixteen-argument
 * constructor or one by one through setters after the empty constructor.
 */
package com.ixlavik.yasinP2P.entity.getCoupon;

public class GetRwtDetailOutputData {

    private String projectNo; // 编号
    private String projectName; // 项目名称
    private String planAmount; // 预估融资金额
    private String teamLimit; // 团队下限
    private String lockTime; // 封闭期
    /**
     * The minimum and maximum rates are two separate Strings, and no check here keeps the minimum
     * at or below the maximum.
     */
    private String minReceiveRate; // 预期收益率
    private String maxReceiveRate;// 预期收益率浮动

    private String repaymentType; // 还款类型
    private String expirteTime; // 到期时间
    private String projectTime; // 立即加入时间
    /**
     * The total, remaining and completion values are stored independently; for example, with
     * totalCount "100" and remainCount "40" this class does not derive complateRate as 60 percent,
     * so whoever fills it must keep the three consistent.
     */
    private String totalCount; // 总份数
    private String price; // 价格

    private String remainCount; // 剩余份数
    private String complateRate; // 完成率
    /**
     * Its 0 and 1 meanings are those in this field's comment, so read them from there when
     * checking the flag.
     */
    private String isOpenAutoAuth;// 是否自动授权;0需要,1不需要
    private String joinTime;// 立即加入

    /**
     * Not a constructor parameter, so it stays null unless setLowestLimit is called after
     * construction.
     */
    private String lowestLimit;// 1w以上最低应投金额

    /**
     * All sixteen parameters are Strings, so a swapped argument order still compiles and silently
     * puts values in the wrong fields; the assignments follow the parameter order exactly.
     */
    public GetRwtDetailOutputData(String projectNo, String projectName,
            String planAmount, String teamLimit, String lockTime,
            String minReceiveRate, String maxReceiveRate,
            String repaymentType, String expirteTime, String projectTime,
            String totalCount, String price, String remainCount,
            String complateRate, String isOpenAutoAuth, String joinTime) {
        super();
        this.projectNo = projectNo;
        this.projectName = projectName;
        this.planAmount = planAmount;
        this.teamLimit = teamLimit;
        this.lockTime = lockTime;
        this.minReceiveRate = minReceiveRate;
        this.maxReceiveRate = maxReceiveRate;
        this.repaymentType = repaymentType;
        this.expirteTime = expirteTime;
        this.projectTime = projectTime;
        this.totalCount = totalCount;
        this.price = price;
        this.remainCount = remainCount;
        this.complateRate = complateRate;
        this.isOpenAutoAuth = isOpenAutoAuth;
        this.joinTime = joinTime;
    }

    /**
     * Leaves every field null, for filling through setters.
     */
    public GetRwtDetailOutputData() {
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getComplateRate() {
        return complateRate;
    }

    public String getExpirteTime() {
        return expirteTime;
    }

    public String getLockTime() {
        return lockTime;
    }

    public String getMaxReceiveRate() {
        return maxReceiveRate;
    }

    public String getMinReceiveRate() {
        return minReceiveRate;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public String getPrice() {
        return price;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectTime() {
        return projectTime;
    }

    public String getRemainCount() {
        return remainCount;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public String getTeamLimit() {
        return teamLimit;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setComplateRate(String complateRate) {
        this.complateRate = complateRate;
    }

    public void setExpirteTime(String expirteTime) {
        this.expirteTime = expirteTime;
    }

    public void setLockTime(String lockTime) {
        this.lockTime = lockTime;
    }

    public void setMaxReceiveRate(String maxReceiveRate) {
        this.maxReceiveRate = maxReceiveRate;
    }

    public void setMinReceiveRate(String minReceiveRate) {
        this.minReceiveRate = minReceiveRate;
    }

    public void setPlanAmount(String planAmount) {
        this.planAmount = planAmount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectTime(String projectTime) {
        this.projectTime = projectTime;
    }

    public void setRemainCount(String remainCount) {
        this.remainCount = remainCount;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public void setTeamLimit(String teamLimit) {
        this.teamLimit = teamLimit;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getIsOpenAutoAuth() {
        return isOpenAutoAuth;
    }

    public void setIsOpenAutoAuth(String isOpenAutoAuth) {
        this.isOpenAutoAuth = isOpenAutoAuth;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getLowestLimit() {
        return lowestLimit;
    }

    public void setLowestLimit(String lowestLimit) {
        this.lowestLimit = lowestLimit;
    }

}
