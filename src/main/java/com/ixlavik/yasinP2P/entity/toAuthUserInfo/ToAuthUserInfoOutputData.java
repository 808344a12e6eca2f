/*
 * Carries three strings back after a borrower's information is accepted: the loan-type flag, the
 * loan channel and the application id. Their names match fields in ToAuthUserInfoInputData.
 */
package com.ixlavik.yasinP2P.entity.toAuthUserInfo;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

/**
 * [接受贷款人输入的信息]输出数据体
 * 
 */
public class ToAuthUserInfoOutputData extends BaseOutputData {
    private static final long serialVersionUID = -2536903976016709775L;
    /**
     * 借款有效时间
     */
    private String            borrowTypeFlag;

    /**
     * 个人借款渠道-工薪贷-信用贷
     */
    private String            dtype;

    /**
     * 借款申请唯一标识
     */
    private String            borrowId;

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

    public String getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }

    /**
     * Assigns the arguments by position, so swapping borrowId and borrowTypeFlag at a call site
     * still compiles.
     */
    public ToAuthUserInfoOutputData(String borrowTypeFlag, String dtype, String borrowId) {
        this.borrowTypeFlag = borrowTypeFlag;
        this.dtype = dtype;
        this.borrowId = borrowId;
    }

    /**
     * Leaves all three fields null, unlike the input class, whose fields start as "".
     */
    public ToAuthUserInfoOutputData() {
    }
}
