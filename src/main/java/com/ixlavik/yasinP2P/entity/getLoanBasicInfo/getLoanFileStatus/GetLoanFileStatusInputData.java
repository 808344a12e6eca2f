/*
 * Request type that adds nothing to BaseInputData except a fixed serialVersionUID for
 * serialization.
 */
package com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetLoanFileStatusInputData extends BaseInputData
{
    private static final long serialVersionUID = -1371396552180490991L;
}
