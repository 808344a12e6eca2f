/*
 * Adds no fields to BaseInputData; it only gives this request its own type and serialization id.
 */
package com.ixlavik.yasinP2P.entity.toBandBankCard;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class ToBandBankCardInputData extends BaseInputData {

    private static final long serialVersionUID = 2778334008790304892L;

    public ToBandBankCardInputData() {
	super();
    }

}
