/*
 * Input holder for the Rwt list request; it adds nothing to BaseInputData except its own
 * serialization version.
 */
package com.ixlavik.yasinP2P.entity.getRwtList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetRwtListInputData extends BaseInputData {
	private static final long serialVersionUID = -5494618977519894311L;

}
