/*
 * Property holder for a member's personal details: marital status, gender, degree, home and car
 * ownership with their loan and property states, work city and native address. Every value is
 * text, with null meaning never set, so flags such as hasHouse are not booleans and callers must
 * compare their string forms. LoanborrowInfo holds one instance.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

public class MemberDetail {

    private String maritalStatus;
    /**
     * hasHouseLoan and hasCarLoan are set independently of hasHouse and hasCar, so nothing here
     * rejects a loan flag that has no matching ownership flag.
     */
    private String hasHouseLoan;
    private String hasCarLoan;
    private String hasCar;
    private String gender;
    private String degree;
    private String hasHouse;
    private String workCity;
    /**
     * housePropertyState and carPropertyState are text values, and no allowed set of values is
     * enforced here.
     */
    private String housePropertyState;
    /**
     * Free text, stored exactly as given.
     */
    private String nativeAddress;
    private String carPropertyState;

    public String getHasCarLoan() {
        return hasCarLoan;
    }

    public void setHasCarLoan(String hasCarLoan) {
        this.hasCarLoan = hasCarLoan;
    }

    public String getHousePropertyState() {
        return housePropertyState;
    }

    public void setHousePropertyState(String housePropertyState) {
        this.housePropertyState = housePropertyState;
    }

    public String getHasHouse() {
        return hasHouse;
    }

    public void setHasHouse(String hasHouse) {
        this.hasHouse = hasHouse;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getHasHouseLoan() {
        return hasHouseLoan;
    }

    public void setHasHouseLoan(String hasHouseLoan) {
        this.hasHouseLoan = hasHouseLoan;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHasCar() {
        return hasCar;
    }

    public void setHasCar(String hasCar) {
        this.hasCar = hasCar;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getCarPropertyState() {
        return carPropertyState;
    }

    public void setCarPropertyState(String carPropertyState) {
        this.carPropertyState = carPropertyState;
    }

    public String getNativeAddress() {
        return nativeAddress;
    }

    public void setNativeAddress(String nativeAddress) {
        this.nativeAddress = nativeAddress;
    }
}
