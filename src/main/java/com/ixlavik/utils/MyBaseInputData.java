/*
 * Subclasses BaseInputData and adds nothing but a fixed serialization version id.
 */
package com.ixlavik.utils;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class MyBaseInputData extends BaseInputData {

	private static final long serialVersionUID = -7051969044371647600L;

}
