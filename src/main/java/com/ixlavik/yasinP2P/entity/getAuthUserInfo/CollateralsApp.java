/*
 * Plain holder for one collateral record: its ID, type, location, owner, warrant number, address,
 * floor plan, evaluation institution, ownership, remaining term, realizable condition, evaluation
 * and vehicle-loan category. Every field is a String that starts null, with one getter and one
 * setter each and no validation. The class is not Serializable and has no constructor other than
 * the default one.
 */
package com.ixlavik.yasinP2P.entity.getAuthUserInfo;

public class CollateralsApp {

    /**
     * Only this field uses camelCase; the others keep underscores. Because accessor names copy the
     * field names, bean-style property names such as collaterals_type keep the underscore too.
     */
    private String collateralsId;// 抵押物ID
    private String collaterals_type;// 抵押物类型
    private String location;//所处方位
    private String property_owner;//所有权人或共有权人
    private String warrants_no;//权证号
    private String address;//地址

    private String house_plan;// 房屋平面图 
    
    private String evaluation_institution;// 评估机构 
    private String ownership;// 所有权 
    private String age_limit;// 尚余年限 
    private String realizable_condition;// 可变现条件 
    private String evaluation ;// 评估
    private String chattel_mortgage_types; //车贷分类 
    
    
    
    /**
     * Accessors follow the field names exactly, so renaming a field means renaming its getter and
     * setter, or any mapping by property name changes.
     */
    public String getCollaterals_type() {
        return collaterals_type;
    }
    public void setCollaterals_type(String collaterals_type) {
        this.collaterals_type = collaterals_type;
    }
    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public String getProperty_owner() {
        return property_owner;
    }
    public void setProperty_owner(String property_owner) {
        this.property_owner = property_owner;
    }
    public String getWarrants_no() {
        return warrants_no;
    }
    public void setWarrants_no(String warrants_no) {
        this.warrants_no = warrants_no;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getHouse_plan() {
        return house_plan;
    }
    public void setHouse_plan(String house_plan) {
        this.house_plan = house_plan;
    }
    public String getEvaluation_institution() {
        return evaluation_institution;
    }
    public void setEvaluation_institution(String evaluation_institution) {
        this.evaluation_institution = evaluation_institution;
    }
    public String getOwnership() {
        return ownership;
    }
    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }
    public String getAge_limit() {
        return age_limit;
    }
    public void setAge_limit(String age_limit) {
        this.age_limit = age_limit;
    }
    public String getRealizable_condition() {
        return realizable_condition;
    }
    public void setRealizable_condition(String realizable_condition) {
        this.realizable_condition = realizable_condition;
    }
    public String getEvaluation() {
        return evaluation;
    }
    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }
    public String getChattel_mortgage_types() {
        return chattel_mortgage_types;
    }
    public void setChattel_mortgage_types(String chattel_mortgage_types) {
        this.chattel_mortgage_types = chattel_mortgage_types;
    }
    /**
     * The ID accessors sit last even though the field is declared first; order has no effect on
     * behaviour.
     */
    public String getCollateralsId() {
        return collateralsId;
    }
    public void setCollateralsId(String collateralsId) {
        this.collateralsId = collateralsId;
    }
    
    
   
}
