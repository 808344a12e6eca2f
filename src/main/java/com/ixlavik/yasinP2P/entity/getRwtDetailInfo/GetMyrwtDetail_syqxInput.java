/*
 * Request parameters adding a groupId string, plus inherited paging fields that stay 0 unless set.
 */
package com.ixlavik.yasinP2P.entity.getRwtDetailInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 任我投收益详情/借款明细入参（分页见BaseInputData）
 */
public class GetMyrwtDetail_syqxInput extends BaseInputData {

	private static final long serialVersionUID = 4126959511344874141L;
	private String groupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
