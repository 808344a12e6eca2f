/*
 * Request type adding only a serialization version id to BaseInputData; it declares no fields.
 */
package com.ixlavik.yasinP2P.entity.getRealnameAuthenticationStatus;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetRealnameAuthenticationStatusInputData extends BaseInputData {

	private static final long serialVersionUID = 8452238671441473195L;

}
