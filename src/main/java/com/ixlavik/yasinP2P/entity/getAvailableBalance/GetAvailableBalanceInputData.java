/*
 * Request body for the available balance query; it adds nothing to BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getAvailableBalance;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetAvailableBalanceInputData extends BaseInputData {

    private static final long serialVersionUID = 7598441153910965902L;

}
