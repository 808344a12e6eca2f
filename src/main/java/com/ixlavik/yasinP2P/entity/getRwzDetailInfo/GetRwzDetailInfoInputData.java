/*
 * Request that adds a project number and a detail flag to the fields inherited from BaseInputData.
 * Both are plain Strings with no checks, and toString prints only these two, not the inherited
 * fields.
 */
package com.ixlavik.yasinP2P.entity.getRwzDetailInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetRwzDetailInfoInputData extends BaseInputData {

	private static final long serialVersionUID = 7159748642174531441L;

	public String getProjectNo() {
		return projectNo;
	}

	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}

	public String getDetailFlag() {
		return detailFlag;
	}

	public void setDetailFlag(String detailFlag) {
		this.detailFlag = detailFlag;
	}

	public GetRwzDetailInfoInputData(String projectNo, String detailFlag) {
		super();
		this.projectNo = projectNo;
		this.detailFlag = detailFlag;
	}

	/**
	 * Leaves projectNo and detailFlag null until their setters run.
	 */
	public GetRwzDetailInfoInputData() {
		super();
	}

	private String projectNo;
	private String detailFlag;

	@Override
	public String toString() {
		return "GetRwzDetailInfoInputData [projectNo=" + projectNo
				+ ", detailFlag=" + detailFlag + "]";
	}


}
