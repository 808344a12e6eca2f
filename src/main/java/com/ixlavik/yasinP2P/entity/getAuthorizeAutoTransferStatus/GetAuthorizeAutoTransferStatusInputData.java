/*
 * Request body for the auto-transfer authorization status query; it declares no fields of its own
 * and carries only what BaseInputData defines.
 */
package com.ixlavik.yasinP2P.entity.getAuthorizeAutoTransferStatus;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetAuthorizeAutoTransferStatusInputData extends BaseInputData {

    private static final long serialVersionUID = -6882266838525582987L;

}
