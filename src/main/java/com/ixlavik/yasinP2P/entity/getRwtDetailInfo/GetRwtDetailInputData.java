/*
 * Adds a detailFlag and a projectNo to the fields inherited from BaseInputData; both strings start
 * null and are stored exactly as passed.
 */
package com.ixlavik.yasinP2P.entity.getRwtDetailInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetRwtDetailInputData extends BaseInputData {

	/**
	 * Version id used by Java serialization for this class.
	 */
	private static final long serialVersionUID = -8680382986218818208L;
	private String detailFlag;
	private String projectNo;

	public String getDetailFlag() {
		return detailFlag;
	}

	public void setDetailFlag(String detailFlag) {
		this.detailFlag = detailFlag;
	}

	public String getProjectNo() {
		return projectNo;
	}

	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}

}
