/*
 * Pairs a MemberDetailrwz with a MemberJobDetailrwz in one object; each starts null and is set
 * only through its own setter.
 */
package com.ixlavik.yasinP2P.entity.getRwzDetailInfo;

public class BorrowInfo {
	private MemberDetailrwz memberDetail;
	private MemberJobDetailrwz memberJobDetail;

	public MemberDetailrwz getMemberDetail() {
		return memberDetail;
	}

	public void setMemberDetail(MemberDetailrwz memberDetail) {
		this.memberDetail = memberDetail;
	}

	public MemberJobDetailrwz getMemberJobDetail() {
		return memberJobDetail;
	}

	public void setMemberJobDetail(MemberJobDetailrwz memberJobDetail) {
		this.memberJobDetail = memberJobDetail;
	}

}
