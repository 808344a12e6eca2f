/*
 * Result of the available balance query, holding the balance as text. Unlike the neighbouring
 * output classes, it does not extend BaseOutputData and is not declared Serializable, so it has no
 * inherited fields.
 */
package com.ixlavik.yasinP2P.entity.getAvailableBalance;

public class GetAvailableBalanceOutputData {

    /**
     * Stored as a String with no parsing or format check here; any arithmetic needs an explicit
     * conversion by the caller.
     */
    private String availableBalance;

    public GetAvailableBalanceOutputData() {
        super();

    }

    public GetAvailableBalanceOutputData(String availableBalance) {
        super();
        this.availableBalance = availableBalance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

}
