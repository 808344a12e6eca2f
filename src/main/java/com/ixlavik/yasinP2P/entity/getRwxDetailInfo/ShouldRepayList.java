/*
 * Serializable type for a repayment list that declares no fields beyond its serial version.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

import java.io.Serializable;

/**
 * 任我选应还列表
 */
public class ShouldRepayList implements Serializable {

	private static final long serialVersionUID = 425902686455423227L;
}
