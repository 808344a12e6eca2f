/*
 * Holds, as plain text fields, everything a borrower submits when applying for a loan: the
 * application id and loan type, identity, house and car collateral, bank card, personal,
 * education, credit, family, housing, employer or business, and location details. It adds no logic
 * beyond its parent type. Each field starts as an empty string and is read and written only
 * through its own getter and setter pair, so values come back exactly as stored. No field depends
 * on another and no call order is required. A field that was never set reads as "" rather than
 * null. Three of the fields share names with the ones carried by ToAuthUserInfoOutputData.
 */
package com.ixlavik.yasinP2P.entity.toAuthUserInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * [接受贷款人输入的信息]输入数据体
 * 
 */
public class ToAuthUserInfoInputData extends BaseInputData {
    /**
     * Fixed serialization version: if instances are serialized, changing this number makes
     * previously written copies unreadable as this class.
     */
    private static final long serialVersionUID = 8994066711467429528L;
    /**
     * Every field is initialised to "", so a getter never returns null for a field that was never
     * set. A setter given null does store null, so a value read back after any setter call can
     * still be null.
     */
    private String            borrowId                 = "";    // 借款申请ID
    /**
     * The output data body has fields with this same name and with dtype and borrowId. This class
     * does not copy them there; whoever builds the response has to.
     */
    private String            borrowTypeFlag           = "";    // 借款类型-月标/季标/年标
    private String            dtype                    = "";    // 借款类型-工薪贷/信用贷/抵押贷
    private String            realName                 = "";    // 真实姓名
    private String            idCard                   = "";    // 身份证号码
    /**
     * collateralsId and id are both described as the collateral id but are independent fields.
     * Writing one leaves the other at its own value, so code that fills one must not expect to
     * read it back through the other.
     */
    private String            collateralsId            = "";    // 抵押物id
    private String            collaterals_type         = "";    // 抵押物类型
    private String            property_owner           = "";    // 房产所有人
    private String            warrants_no              = "";    // 房产证号
    /**
     * In the same way, address and houseAddress are separate fields for a property address, each
     * set and read on its own.
     */
    private String            address                  = "";    // 房产地址
    private String            id                       = "";    // 抵押物Id
    private String            localHouseNum            = "";    // 小区楼号
    /**
     * Held as text with no parsing or validation. Per its comment the unit is 万 (ten thousand), so
     * "80" would stand for 800,000. carMoney, creditLine, paidupCapital and salYear carry the same
     * unit note.
     */
    private String            houseMoney               = "";    // 房产市值（万）
    private String            houseOwnershipStatus     = "";    // 房屋权属状态
    private String            localCarNum              = "";    // 车牌号码
    private String            carMoney                 = "";    // 车辆市值（万）
    private String            carOwnershipStatus       = "";    // 车辆权属状态
    private String            cardAccount              = "";    // 卡号
    private String            bank                     = "";    // 开卡行
    /**
     * This field and hasHouse, hasHouseLoan, hasCar and hasCarLoan are free strings, not booleans.
     * Any text is accepted, so the allowed values are whatever the reading code expects.
     */
    private String            authorizedWithholding    = "";    // 是否授权代扣
    private String            userNic                  = "";    // 昵称
    private String            email                    = "";    // 邮箱
    private String            socialNum                = "";    // 社保号
    private String            gender                   = "";    // 性别
    private String            degree                   = "";    // 学历
    /**
     * Years, the established date and counts such as creditNum, childNum, otherHouseNum and
     * otherCarNum are also strings. Here "3" and "03" are distinct values, and any arithmetic
     * needs an explicit parse by the caller.
     */
    private String            enterSchoolYear          = "";    // 入学年份
    private String            graduationEdu            = "";    // 毕业院校
    private String            creditNum                = "";    // 信用卡数目
    private String            bankName                 = "";    // 发卡银行
    private String            creditLine               = "";    // 信用卡额度（万）
    private String            maritalStatus            = "";    // 婚姻状态
    private String            childNum                 = "";    // 子女数目
    private String            presentAddress           = "";    // 现居地
    private String            hasHouse                 = "";    // 是否有房
    private String            hasHouseLoan             = "";    // 是否有房贷
    private String            hasCar                   = "";    // 是否有车
    private String            hasCarLoan               = "";    // 是否有车贷
    private String            dwelingCondtion          = "";    // 居住情况
    private String            addressPhone             = "";    // 工作单位电话
    private String            established              = "";    // 成立日期
    private String            paidupCapital            = "";    // 注册资金（万）
    private String            mainBusiness             = "";    // 主营业务
    private String            salYear                  = "";    // 年薪（万）
    private String            premisesAddress          = "";    // 经营场所地址
    private String            premisesRoperties        = "";    // 经营场所性质
    /**
     * premisesType has no description and is kept apart from premisesRoperties; each has its own
     * accessor pair and neither affects the other.
     */
    private String            premisesType             = "";
    private String            housePropertyOwner       = "";    // 房屋产权人
    private String            housePropertyState       = "";    // 房产状态
    private String            houseAddress             = "";    // 房产地址
    private String            otherHouseNum            = "";    // (有房, 无房贷,商业贷款行和贷款的)借款人名下住宅数量
    private String            carPropertyOwner         = "";    // 车辆产权人
    private String            carPropertyState         = "";    // 车辆状态
    private String            otherCarNum              = "";    // 名下汽车数量
    private String            carModel                 = "";    // 车型
    private String            carBrand                 = "";    // 汽车品牌
    /**
     * provinceCode and cityCode are stored independently of workCity, and nothing here keeps the
     * three consistent with each other.
     */
    private String            provinceCode             = "";    // 省代码
    private String            cityCode                 = "";    // 城市代码
    private String            workCity                 = "";    // 工作城市


    /**
     * Getters return the stored reference and setters replace it. Because String is immutable,
     * handing the value out cannot change the field behind the caller's back.
     */
    public String getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }

    public String getBorrowTypeFlag() {
        return borrowTypeFlag;
    }

    public void setBorrowTypeFlag(String borrowTypeFlag) {
        this.borrowTypeFlag = borrowTypeFlag;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getCollateralsId() {
        return collateralsId;
    }

    public void setCollateralsId(String collateralsId) {
        this.collateralsId = collateralsId;
    }

    /**
     * JavaBeans introspection derives the property name collaterals_type from this getter, so
     * renaming either the field or the method changes the name that any name-based mapping sees.
     */
    public String getCollaterals_type() {
        return collaterals_type;
    }

    public void setCollaterals_type(String collaterals_type) {
        this.collaterals_type = collaterals_type;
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

    public String getId() {
        return id;
    }

    /**
     * Writes only id; collateralsId keeps whatever it held.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getLocalHouseNum() {
        return localHouseNum;
    }

    public void setLocalHouseNum(String localHouseNum) {
        this.localHouseNum = localHouseNum;
    }

    public String getHouseMoney() {
        return houseMoney;
    }

    /**
     * There is no numeric check, so a value such as "abc" is stored exactly as given, as are an
     * empty string and null.
     */
    public void setHouseMoney(String houseMoney) {
        this.houseMoney = houseMoney;
    }

    public String getHouseOwnershipStatus() {
        return houseOwnershipStatus;
    }

    public void setHouseOwnershipStatus(String houseOwnershipStatus) {
        this.houseOwnershipStatus = houseOwnershipStatus;
    }

    public String getLocalCarNum() {
        return localCarNum;
    }

    public void setLocalCarNum(String localCarNum) {
        this.localCarNum = localCarNum;
    }

    public String getCarMoney() {
        return carMoney;
    }

    public void setCarMoney(String carMoney) {
        this.carMoney = carMoney;
    }

    public String getCarOwnershipStatus() {
        return carOwnershipStatus;
    }

    public void setCarOwnershipStatus(String carOwnershipStatus) {
        this.carOwnershipStatus = carOwnershipStatus;
    }

    public String getCardAccount() {
        return cardAccount;
    }

    public void setCardAccount(String cardAccount) {
        this.cardAccount = cardAccount;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAuthorizedWithholding() {
        return authorizedWithholding;
    }

    public void setAuthorizedWithholding(String authorizedWithholding) {
        this.authorizedWithholding = authorizedWithholding;
    }

    public String getUserNic() {
        return userNic;
    }

    public void setUserNic(String userNic) {
        this.userNic = userNic;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Stored as given, with no format check; an empty or malformed address is accepted.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getSocialNum() {
        return socialNum;
    }

    public void setSocialNum(String socialNum) {
        this.socialNum = socialNum;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getEnterSchoolYear() {
        return enterSchoolYear;
    }

    public void setEnterSchoolYear(String enterSchoolYear) {
        this.enterSchoolYear = enterSchoolYear;
    }

    public String getGraduationEdu() {
        return graduationEdu;
    }

    public void setGraduationEdu(String graduationEdu) {
        this.graduationEdu = graduationEdu;
    }

    public String getCreditNum() {
        return creditNum;
    }

    public void setCreditNum(String creditNum) {
        this.creditNum = creditNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCreditLine() {
        return creditLine;
    }

    public void setCreditLine(String creditLine) {
        this.creditLine = creditLine;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getChildNum() {
        return childNum;
    }

    public void setChildNum(String childNum) {
        this.childNum = childNum;
    }

    public String getPresentAddress() {
        return presentAddress;
    }

    public void setPresentAddress(String presentAddress) {
        this.presentAddress = presentAddress;
    }

    public String getHasHouse() {
        return hasHouse;
    }

    public void setHasHouse(String hasHouse) {
        this.hasHouse = hasHouse;
    }

    public String getHasHouseLoan() {
        return hasHouseLoan;
    }

    public void setHasHouseLoan(String hasHouseLoan) {
        this.hasHouseLoan = hasHouseLoan;
    }

    public String getHasCar() {
        return hasCar;
    }

    public void setHasCar(String hasCar) {
        this.hasCar = hasCar;
    }

    public String getHasCarLoan() {
        return hasCarLoan;
    }

    public void setHasCarLoan(String hasCarLoan) {
        this.hasCarLoan = hasCarLoan;
    }

    public String getDwelingCondtion() {
        return dwelingCondtion;
    }

    public void setDwelingCondtion(String dwelingCondtion) {
        this.dwelingCondtion = dwelingCondtion;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public void setAddressPhone(String addressPhone) {
        this.addressPhone = addressPhone;
    }

    public String getEstablished() {
        return established;
    }

    public void setEstablished(String established) {
        this.established = established;
    }

    public String getPaidupCapital() {
        return paidupCapital;
    }

    public void setPaidupCapital(String paidupCapital) {
        this.paidupCapital = paidupCapital;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getSalYear() {
        return salYear;
    }

    public void setSalYear(String salYear) {
        this.salYear = salYear;
    }

    public String getPremisesAddress() {
        return premisesAddress;
    }

    public void setPremisesAddress(String premisesAddress) {
        this.premisesAddress = premisesAddress;
    }

    public String getPremisesRoperties() {
        return premisesRoperties;
    }

    public void setPremisesRoperties(String premisesRoperties) {
        this.premisesRoperties = premisesRoperties;
    }

    public String getPremisesType() {
        return premisesType;
    }

    public void setPremisesType(String premisesType) {
        this.premisesType = premisesType;
    }

    public String getHousePropertyOwner() {
        return housePropertyOwner;
    }

    public void setHousePropertyOwner(String housePropertyOwner) {
        this.housePropertyOwner = housePropertyOwner;
    }

    public String getHousePropertyState() {
        return housePropertyState;
    }

    public void setHousePropertyState(String housePropertyState) {
        this.housePropertyState = housePropertyState;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getOtherHouseNum() {
        return otherHouseNum;
    }

    public void setOtherHouseNum(String otherHouseNum) {
        this.otherHouseNum = otherHouseNum;
    }

    public String getCarPropertyOwner() {
        return carPropertyOwner;
    }

    public void setCarPropertyOwner(String carPropertyOwner) {
        this.carPropertyOwner = carPropertyOwner;
    }

    public String getCarPropertyState() {
        return carPropertyState;
    }

    public void setCarPropertyState(String carPropertyState) {
        this.carPropertyState = carPropertyState;
    }

    public String getOtherCarNum() {
        return otherCarNum;
    }

    public void setOtherCarNum(String otherCarNum) {
        this.otherCarNum = otherCarNum;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    /**
     * Being static, this method is not treated as an instance property by JavaBeans introspection.
     * It returns the same constant for every instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * Like realName, the value is kept verbatim with no length or format check, so any validation
     * must happen before or after this object.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * Replacing provinceCode does not clear or adjust cityCode or workCity.
     */
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getWorkCity() {
        return workCity;
    }

    /**
     * Like every setter here, it returns nothing and rejects nothing, so bad input only surfaces
     * in code that later reads workCity.
     */
    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }
}
