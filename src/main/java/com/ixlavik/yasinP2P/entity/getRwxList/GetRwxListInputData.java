/*
 * Carries no fields of its own; everything it holds comes from BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getRwxList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetRwxListInputData extends BaseInputData {

	private static final long serialVersionUID = 4492904597586349994L;
	
	public GetRwxListInputData() {
		super();
	}	

}
