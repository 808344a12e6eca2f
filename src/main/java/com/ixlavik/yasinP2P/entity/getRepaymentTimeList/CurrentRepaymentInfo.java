/*
 * Serializable type with no fields, so serializing an instance carries no data.
 */
package com.ixlavik.yasinP2P.entity.getRepaymentTimeList;

import java.io.Serializable;

/**
 * 当期还款信息
 */
public class CurrentRepaymentInfo implements Serializable {

	private static final long serialVersionUID = 3824548105013645487L;
}
