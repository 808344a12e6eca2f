/*
 * Response for the auto-transfer authorization status query, holding one status code. It extends
 * BaseOutputData, and the status is filled either through the one-argument constructor or through
 * the setter after the no-argument constructor.
 */
package com.ixlavik.yasinP2P.entity.getAuthorizeAutoTransferStatus;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

public class GetAuthorizeAutoTransferStatusOutputData extends BaseOutputData {

    private static final long serialVersionUID = -8193446653545518763L;

    /**
     * Kept as a String, so callers test it with equals against "0", "1" or "2" and not with
     * numeric comparison; null means it was never set.
     */
    private String isOpenAutoAuth;// 是否打开自动授权;0开启;1、2关闭

    public String getIsOpenAutoAuth() {
        return isOpenAutoAuth;
    }

    public void setIsOpenAutoAuth(String isOpenAutoAuth) {
        this.isOpenAutoAuth = isOpenAutoAuth;
    }

    /**
     * Sets only the status; any fields inherited from BaseOutputData stay at whatever
     * BaseOutputData's constructor leaves them.
     */
    public GetAuthorizeAutoTransferStatusOutputData(String isOpenAutoAuth) {
        super();
        this.isOpenAutoAuth = isOpenAutoAuth;
    }

    public GetAuthorizeAutoTransferStatusOutputData() {
        super();
    }

    @Override
    public String toString() {
        // Prints only this class's field, so inherited BaseOutputData state does not appear in the
        // text.
        return "GetAuthorizeAutoTransferStatusOutputData [isOpenAutoAuth="
                + isOpenAutoAuth + "]";
    }

}
