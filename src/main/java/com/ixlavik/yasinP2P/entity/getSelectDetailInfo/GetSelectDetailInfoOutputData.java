/*
 * Groups the data for one loan detail view: two tender counts kept as text, a ProjectInfo with the
 * loan terms, a WarrantInfo with the borrower's business profile, and a list of TenderInfoItem
 * bids. An object is filled either all at once through the full constructor or field by field
 * through setters; nothing is validated or derived, so any part left unset stays null.
 */
package com.ixlavik.yasinP2P.entity.getSelectDetailInfo;

import java.util.ArrayList;

public class GetSelectDetailInfoOutputData {

	private String currentTenderCount;
	
	private String remainTenderCount;
	
	private ProjectInfo projectInfo;
	
	private WarrantInfo warrantInfo;
	
	/**
	 * The list reference is kept as given, so entries the caller adds or removes later show up
	 * here; null is accepted and no order is imposed.
	 */
	private ArrayList<TenderInfoItem> tenderInfo;

	public GetSelectDetailInfoOutputData() {
		super();
	}


	/**
	 * Arguments are stored as passed, with no null or format check; the counts stay strings and
	 * are never parsed.
	 */
	public GetSelectDetailInfoOutputData(String currentTenderCount,
			String remainTenderCount, ProjectInfo projectInfo,
			WarrantInfo warrantInfo, ArrayList<TenderInfoItem> tenderInfo) {
		super();
		this.currentTenderCount = currentTenderCount;
		this.remainTenderCount = remainTenderCount;
		this.projectInfo = projectInfo;
		this.warrantInfo = warrantInfo;
		this.tenderInfo = tenderInfo;
	}

	public String getCurrentTenderCount() {
		return currentTenderCount;
	}

	public ProjectInfo getProjectInfo() {
		return projectInfo;
	}

	public String getRemainTenderCount() {
		return remainTenderCount;
	}

	public ArrayList<TenderInfoItem> getTenderInfo() {
		return tenderInfo;
	}

	public WarrantInfo getWarrantInfo() {
		return warrantInfo;
	}

	public void setCurrentTenderCount(String currentTenderCount) {
		this.currentTenderCount = currentTenderCount;
	}

	public void setProjectInfo(ProjectInfo projectInfo) {
		this.projectInfo = projectInfo;
	}

	public void setRemainTenderCount(String remainTenderCount) {
		this.remainTenderCount = remainTenderCount;
	}

	public void setTenderInfo(ArrayList<TenderInfoItem> tenderInfo) {
		this.tenderInfo = tenderInfo;
	}

	public void setWarrantInfo(WarrantInfo warrantInfo) {
		this.warrantInfo = warrantInfo;
	}
	
	
	
}
