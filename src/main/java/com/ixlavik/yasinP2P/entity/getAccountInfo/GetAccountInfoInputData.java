/*
 * Request type for account information; it adds only a serialVersionUID to BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getAccountInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetAccountInfoInputData extends BaseInputData {
        private static final long serialVersionUID = -5002834754718428736L;
}
