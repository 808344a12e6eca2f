/*
 * Request for authenticated user information, adding a dtype, a borrow ID and a car-loan flag to
 * BaseInputData. All three are strings passed through unchanged.
 */
package com.ixlavik.yasinP2P.entity.getAuthUserInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetAuthUserInfoInputData extends BaseInputData {

    private static final long serialVersionUID = 3075936953483923166L;
    private String dtype;
    private String borrowId;//借款ID
    private String borrowTypeFlag;//是否为车贷 "Y":车贷  "N" ：非车贷为空也为非车贷

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }

    public String getBorrowTypeFlag() {
        return borrowTypeFlag;
    }

    /**
     * Stores any string as given; this class does not check it against "Y" or "N".
     */
    public void setBorrowTypeFlag(String borrowTypeFlag) {
        this.borrowTypeFlag = borrowTypeFlag;
    }

    
    
    
    
}
