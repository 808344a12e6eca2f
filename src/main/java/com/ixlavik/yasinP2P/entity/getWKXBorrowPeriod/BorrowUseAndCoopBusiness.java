/*
 * Pairs a single ExtraData value with a list of ExtraData values. There is no constructor, so both
 * start null, and the setters store the given references as they are. GeWKXBorrowOutputData holds
 * a list of these pairs.
 */
package com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod;

import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;

import java.util.ArrayList;

public class BorrowUseAndCoopBusiness {
private ExtraData borrowUse;
private ArrayList<ExtraData> coopBusiness;
public ExtraData getBorrowUse() {
	return borrowUse;
}
public void setBorrowUse(ExtraData borrowUse) {
	this.borrowUse = borrowUse;
}
public ArrayList<ExtraData> getCoopBusiness() {
	return coopBusiness;
}
public void setCoopBusiness(ArrayList<ExtraData> coopBusiness) {
	this.coopBusiness = coopBusiness;
}
}
