/*
 * Request parameters adding a status string, plus paging fields inherited from BaseInputData that
 * default to 0.
 */
package com.ixlavik.yasinP2P.entity.getRwtInvestedProjectList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 我的任我投列表入参（分页见BaseInputData）
 */
public class GetRwtInvestedProjectListInputData extends BaseInputData {

	private static final long serialVersionUID = 3768249073806477984L;
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
