/*
 * Request for the user's coupons filtered by usage status.
 */
package com.ixlavik.yasinP2P.entity.getCoupon;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetCouponInputData extends BaseInputData {
	private static final long serialVersionUID = 1L;
    private String usageStatus;//使用情况  0未使用 1使用中 2已使用
	public String getUsageStatus() {
		return usageStatus;
	}
	public void setUsageStatus(String usageStatus) {
		this.usageStatus = usageStatus;
	}

}
