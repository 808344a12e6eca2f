/*
 * Serializable type for a loan user that declares no fields beyond its serial version.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

import java.io.Serializable;

/**
 * 任我选借款人
 */
public class LoanUser implements Serializable {

	private static final long serialVersionUID = -7479861044579662400L;
}
