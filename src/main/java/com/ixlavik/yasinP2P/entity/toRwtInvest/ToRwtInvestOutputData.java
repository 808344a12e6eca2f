/*
 * Adds no fields or methods to BaseInputData, only its own serialization id.
 */
package com.ixlavik.yasinP2P.entity.toRwtInvest;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class ToRwtInvestOutputData extends BaseInputData {
    private static final long serialVersionUID = -425415009178449443L;
}
