/*
 * Groups the four project lists shown on the invest main page. It extends no base output type and
 * is not Serializable.
 */
package com.ixlavik.yasinP2P.entity.getInvestMainPage;

import java.util.ArrayList;

public class GetInvestMainPageOutputData {
	/** 推荐项目 **/
	private ArrayList<RecommendProject> recommendProject;
	/** 融兲通 **/
	private ArrayList<RwtItem> rwt;
	/** 融兲享 **/
	private ArrayList<RecommendProject> rwx;
	/** 融兲赚 **/
	private ArrayList<RwzItem> rwz;

	public GetInvestMainPageOutputData() {
	}

	/**
	 * Parameters come as recommendProject, rwx, rwz, rwt. recommendProject and rwx share an
	 * element type, so swapping those two still compiles and silently fills the wrong list.
	 */
	public GetInvestMainPageOutputData(
			ArrayList<RecommendProject> recommendProject,
			ArrayList<RecommendProject> rwx, ArrayList<RwzItem> rwz,
			ArrayList<RwtItem> rwt) {
		this.recommendProject = recommendProject;
		this.rwx = rwx;
		this.rwz = rwz;
		this.rwt = rwt;
	}

	/**
	 * Each getter returns the stored list itself, so changes made through it affect this object.
	 */
	public ArrayList<RecommendProject> getRecommendProject() {
		return recommendProject;
	}

	public ArrayList<RwtItem> getRwt() {
		return rwt;
	}

	public ArrayList<RecommendProject> getRwx() {
		return rwx;
	}

	public ArrayList<RwzItem> getRwz() {
		return rwz;
	}

	public void setRecommendProject(
			ArrayList<RecommendProject> recommendProject) {
		this.recommendProject = recommendProject;
	}

	public void setRwt(ArrayList<RwtItem> rwt) {
		this.rwt = rwt;
	}

	public void setRwx(ArrayList<RecommendProject> rwx) {
		this.rwx = rwx;
	}

	public void setRwz(ArrayList<RwzItem> rwz) {
		this.rwz = rwz;
	}

}
