/*
 * Request type for the list query; it adds no fields of its own beyond BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getRwzList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetRwzListInputData extends BaseInputData {

	private static final long serialVersionUID = 480997846229957587L;	

}
