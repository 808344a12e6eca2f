/*
 * Holds a member's personal, residence, banking, education, car and house details as strings, with
 * one getter and one setter per field. Amounts, counts, years and flags such as hasCar are all
 * text, so nothing here checks or converts types, and any parsing falls to the code that reads
 * them. Fields start as null and change only through their setters, which may be called in any
 * order.
 */
package com.ixlavik.yasinP2P.entity.getAuthUserInfo;

/**
 * Declares no constructor, so Java supplies a public no-argument one and every field begins null.
 */
public class MemberDetailApp {
	private String addressPhone;// 居住地电话
	private String authorizedWithholding;// 是否委托代扣
	private String bank;// 还款银行
	private String bankName;// 银行开户行
	/**
	 * beginYear and endYear are stored independently with no check that one precedes the other; a
	 * pair like "2015" and "2010" is accepted as is.
	 */
	private String beginYear;// 起始年制
	/**
	 * Kept as a string, so its date format is whatever the writer used; nothing here parses or
	 * checks it.
	 */
	private String birthday_str;// 生日
	private String cardAccount;// 储蓄卡号
	private String carModel;// 所购汽车型号
	/**
	 * Money values such as carMoney, houseMoney and creditLine are text; a caller turning them
	 * into numbers must handle empty or non-numeric input itself, because nothing here rejects it.
	 */
	private String carMoney;// 所购汽车价值
	private String childNum;// 生育子女情况
	private String creditLine;// 信用额度
	private String creditNum;// 信用卡张数
	private String dwelingCondtion;// 居住情况
	private String endYear;// 终止年制
	private String gender;// 性别
	private String graduationEdu;// 毕业院校
	private String houseMoney;// 所购房屋价值
	private String enterSchoolYear;// 入学年月
	private String id;// Id
	private String localHouseNum;// 本地户籍住房数
	private String localCarNum;// 本地户籍车辆数
	private String maritalStatus;// 婚姻状况
	private String presentAddress;// 现居地址
	private String socialNum;// 社会保险号
	/**
	 * workCity and the car, house and picture fields below are plain strings like the rest; flags
	 * such as hasCar are not tied to the car detail fields, so nothing stops carBrand from being
	 * set whatever hasCar holds.
	 */
	private String workCity;
	private String carBrand;
	private String carPropertyOwner;
	private String carPropertyState;
	private String carOwnershipStatus;
	private String hasCar;
	private String hasCarLoan;
	private String hasHouse;
	private String hasHouseLoan;
	private String houseAddress;
	private String houseOwnershipStatus;
	private String housePropertyOwner;
	private String housePropertyState;
	/**
	 * otherCarNum and otherHouseNum sit beside localCarNum and localHouseNum as four independent
	 * counts; nothing sums them or checks one against another.
	 */
	private String otherCarNum;
	private String otherHouseNum;
	/**
	 * headPic, picId, memberPic and memberPicPath are separate strings; setting picId does not
	 * fill memberPicPath or any other picture field.
	 */
	private String headPic;
	private String picId;
	private String memberPic;
	private String memberPicPath;

	/**
	 * After workCity, the accessors follow field names in character order rather than declaration
	 * order, so a new pair can be placed by its name.
	 */
	public String getWorkCity() {
		return workCity;
	}

	public void setWorkCity(String workCity) {
		this.workCity = workCity;
	}

	public String getAddressPhone() {
		return addressPhone;
	}

	public void setAddressPhone(String addressPhone) {
		this.addressPhone = addressPhone;
	}

	public String getAuthorizedWithholding() {
		return authorizedWithholding;
	}

	public void setAuthorizedWithholding(String authorizedWithholding) {
		this.authorizedWithholding = authorizedWithholding;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBeginYear() {
		return beginYear;
	}

	public void setBeginYear(String beginYear) {
		this.beginYear = beginYear;
	}

	/**
	 * The accessor names keep the underscore, so any tool that finds properties from getter names
	 * sees a property called birthday_str, not birthday.
	 */
	public String getBirthday_str() {
		return birthday_str;
	}

	public void setBirthday_str(String birthday_str) {
		this.birthday_str = birthday_str;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getCarModel() {
		return carModel;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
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

	public String getCardAccount() {
		return cardAccount;
	}

	public void setCardAccount(String cardAccount) {
		this.cardAccount = cardAccount;
	}

	public String getChildNum() {
		return childNum;
	}

	public void setChildNum(String childNum) {
		this.childNum = childNum;
	}

	public String getCreditLine() {
		return creditLine;
	}

	public void setCreditLine(String creditLine) {
		this.creditLine = creditLine;
	}

	public String getCreditNum() {
		return creditNum;
	}

	public void setCreditNum(String creditNum) {
		this.creditNum = creditNum;
	}

	public String getDwelingCondtion() {
		return dwelingCondtion;
	}

	public void setDwelingCondtion(String dwelingCondtion) {
		this.dwelingCondtion = dwelingCondtion;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getEnterSchoolYear() {
		return enterSchoolYear;
	}

	public void setEnterSchoolYear(String enterSchoolYear) {
		this.enterSchoolYear = enterSchoolYear;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getGraduationEdu() {
		return graduationEdu;
	}

	public void setGraduationEdu(String graduationEdu) {
		this.graduationEdu = graduationEdu;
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

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getHouseAddress() {
		return houseAddress;
	}

	public void setHouseAddress(String houseAddress) {
		this.houseAddress = houseAddress;
	}

	public String getHouseMoney() {
		return houseMoney;
	}

	public void setHouseMoney(String houseMoney) {
		this.houseMoney = houseMoney;
	}

	public String getHouseOwnershipStatus() {
		return houseOwnershipStatus;
	}

	public void setHouseOwnershipStatus(String houseOwnershipStatus) {
		this.houseOwnershipStatus = houseOwnershipStatus;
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

	/**
	 * id is a settable string with no format or uniqueness rule here; an empty string is stored as
	 * given.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLocalCarNum() {
		return localCarNum;
	}

	public void setLocalCarNum(String localCarNum) {
		this.localCarNum = localCarNum;
	}

	public String getLocalHouseNum() {
		return localHouseNum;
	}

	public void setLocalHouseNum(String localHouseNum) {
		this.localHouseNum = localHouseNum;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getMemberPic() {
		return memberPic;
	}

	public void setMemberPic(String memberPic) {
		this.memberPic = memberPic;
	}

	public String getMemberPicPath() {
		return memberPicPath;
	}

	public void setMemberPicPath(String memberPicPath) {
		this.memberPicPath = memberPicPath;
	}

	public String getOtherCarNum() {
		return otherCarNum;
	}

	public void setOtherCarNum(String otherCarNum) {
		this.otherCarNum = otherCarNum;
	}

	public String getOtherHouseNum() {
		return otherHouseNum;
	}

	public void setOtherHouseNum(String otherHouseNum) {
		this.otherHouseNum = otherHouseNum;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public String getPresentAddress() {
		return presentAddress;
	}

	public void setPresentAddress(String presentAddress) {
		this.presentAddress = presentAddress;
	}

	public String getSocialNum() {
		return socialNum;
	}

	/**
	 * Like every setter here, this stores the reference as given; because String is immutable, the
	 * stored value cannot change later through the caller's variable.
	 */
	public void setSocialNum(String socialNum) {
		this.socialNum = socialNum;
	}
}
