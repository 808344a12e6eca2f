/*
 * Empty request for the invest main page; it adds only a serial version.
 */
package com.ixlavik.yasinP2P.entity.getInvestMainPage;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetInvestMainPageInputData extends BaseInputData {

	private static final long serialVersionUID = 6832408023753621071L;

}
