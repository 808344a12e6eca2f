/*
 * Groups the parts of one borrow: an EnterpriseMemberDetail, a list of MemberBidList entries, a
 * member id, the Borrow record, the member's job and personal details, and a warrant member id.
 * GetRwxDetailInfoOutputData.getBorrowInfo returns it. Each nested object or list is kept by
 * reference and is null until its setter is called, so callers must check for null before walking
 * into it.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

import java.util.ArrayList;

public class LoanborrowInfo {
    private EnterpriseMemberDetail enterpriseMemberDetail;
    /**
     * The list is returned as stored, so appending through the getter changes this object.
     */
    private ArrayList<MemberBidList> memberBidList;
    private String memberId;
    private Borrow borrow;
    private MemberJobDetail memberJobDetail;
    /**
     * A separate text id from memberId, and nothing here links either id to the nested details.
     */
    private String warrentMemberId;
    private MemberDetail memberDetail;
    
    public MemberDetail getMemberDetail() {
        return memberDetail;
    }

    public void setMemberDetail(MemberDetail memberDetail) {
        this.memberDetail = memberDetail;
    }

    public String getWarrentMemberId() {
        return warrentMemberId;
    }

    public void setWarrentMemberId(String warrentMemberId) {
        this.warrentMemberId = warrentMemberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public MemberJobDetail getMemberJobDetail() {
        return memberJobDetail;
    }

    public void setMemberJobDetail(MemberJobDetail memberJobDetail) {
        this.memberJobDetail = memberJobDetail;
    }

    public ArrayList<MemberBidList> getMemberBidList() {
        return memberBidList;
    }

    public void setMemberBidList(ArrayList<MemberBidList> memberBidList) {
        this.memberBidList = memberBidList;
    }

    public Borrow getBorrow() {
        return borrow;
    }

    public void setBorrow(Borrow borrow) {
        this.borrow = borrow;
    }

    public EnterpriseMemberDetail getEnterpriseMemberDetail() {
        return enterpriseMemberDetail;
    }

    public void setEnterpriseMemberDetail(EnterpriseMemberDetail enterpriseMemberDetail) {
        this.enterpriseMemberDetail = enterpriseMemberDetail;
    }
}
