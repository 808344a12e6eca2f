/*
 * Response telling whether the user has any borrowing and any investment. The two flags are
 * independent and can be set together through the two-argument constructor or one at a time
 * through the setters.
 */
package com.ixlavik.yasinP2P.entity.getBorrowAndInvestState;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

public class GetBorrowAndInvestStateOutputData extends BaseOutputData {

    private static final long serialVersionUID = -9097024532101669769L;

    /**
     * Boxed Boolean, so each flag can be null when unset; unboxing it with a plain if or ! throws
     * a NullPointerException, so test with Boolean.TRUE.equals.
     */
    private Boolean hasBorrow;
    private Boolean hasInvest;

    public Boolean getHasBorrow() {
        return hasBorrow;
    }

    public void setHasBorrow(Boolean hasBorrow) {
        this.hasBorrow = hasBorrow;
    }

    public Boolean getHasInvest() {
        return hasInvest;
    }

    public void setHasInvest(Boolean hasInvest) {
        this.hasInvest = hasInvest;
    }

    /**
     * Stores both flags exactly as given, nulls included; there is no default to false.
     */
    public GetBorrowAndInvestStateOutputData(Boolean hasBorrow,
            Boolean hasInvest) {
        super();
        this.hasBorrow = hasBorrow;
        this.hasInvest = hasInvest;
    }

    public GetBorrowAndInvestStateOutputData() {
        super();
    }

    @Override
    public String toString() {
        // Null flags print as "null", which tells them apart from an explicit false in logs.
        return "GetBorrowAndInvestStateOutputData [hasBorrow=" + hasBorrow
                + ", hasInvest=" + hasInvest + "]";
    }

}
