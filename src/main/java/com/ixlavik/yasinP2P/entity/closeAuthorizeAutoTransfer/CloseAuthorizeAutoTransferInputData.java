/*
 * Request type for closing automatic transfer authorization; it adds only a serialVersionUID to
 * BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.closeAuthorizeAutoTransfer;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class CloseAuthorizeAutoTransferInputData extends BaseInputData {
        private static final long serialVersionUID = -4957094876249872470L;
}
