/*
 * Empty request for the home page data; it adds only a serial version.
 */
package com.ixlavik.yasinP2P.entity.getHomePage;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetHomePageInputData extends BaseInputData {

	private static final long serialVersionUID = -3240948324549066785L;

}
