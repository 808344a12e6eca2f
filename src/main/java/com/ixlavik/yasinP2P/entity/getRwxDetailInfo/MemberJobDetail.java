/*
 * Property holder for a member's work details: company industry, name, type and establishment, job
 * post, major, living city and work life, plus salary with its structure, a year value and other
 * revenue streams. All fields are text that stays null until set, and no accessor parses or
 * cross-checks them. LoanborrowInfo holds one instance through its memberJobDetail property.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

public class MemberJobDetail {

    private String companyIndustry;
    private String companyName;
    /**
     * Shares its property name with workLife in GetRwxDetailInfoOutputData, but the two are stored
     * separately and nothing copies one into the other.
     */
    private String workLife;
    private String liveCity;
    private String major;
    /**
     * salary, salYear and salStructure are three independent strings. No total or yearly figure is
     * derived from salary here, so a caller that needs one must parse and compute it.
     */
    private String salary;
    private String otherRevenueStream;
    private String salYear;
    private String salStructure;
    private String companyType;
    /**
     * Kept as text, so no date format is enforced.
     */
    private String established;
    private String post;

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getCompanyIndustry() {
        return companyIndustry;
    }

    public void setCompanyIndustry(String companyIndustry) {
        this.companyIndustry = companyIndustry;
    }

    public String getWorkLife() {
        return workLife;
    }

    public void setWorkLife(String workLife) {
        this.workLife = workLife;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }

    public String getEstablished() {
        return established;
    }

    public void setEstablished(String established) {
        this.established = established;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSalStructure() {
        return salStructure;
    }

    public void setSalStructure(String salStructure) {
        this.salStructure = salStructure;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSalYear() {
        return salYear;
    }

    public void setSalYear(String salYear) {
        this.salYear = salYear;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getOtherRevenueStream() {
        return otherRevenueStream;
    }

    public void setOtherRevenueStream(String otherRevenueStream) {
        this.otherRevenueStream = otherRevenueStream;
    }
}
