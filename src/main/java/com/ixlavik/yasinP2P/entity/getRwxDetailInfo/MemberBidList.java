/*
 * Despite the name, an instance holds one entry, not a list: userNic, bid money, an id, bidIr and
 * a bid date, all as text. LoanborrowInfo keeps these entries in a list, and no accessor parses or
 * validates the values.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

public class MemberBidList {
    private String userNic;
    private String bidMoney;
    private String id;
    private String bidIr;
    private String bidDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBidMoney() {
        return bidMoney;
    }

    public void setBidMoney(String bidMoney) {
        this.bidMoney = bidMoney;
    }

    public String getBidIr() {
        return bidIr;
    }

    public void setBidIr(String bidIr) {
        this.bidIr = bidIr;
    }

    public String getBidDate() {
        return bidDate;
    }

    public void setBidDate(String bidDate) {
        this.bidDate = bidDate;
    }

    public String getUserNic() {
        return userNic;
    }

    public void setUserNic(String userNic) {
        this.userNic = userNic;
    }

}
