/*
 * Response that inherits BaseOutputData's default success code, message and empty data map
 * unchanged.
 */
package com.ixlavik.yasinP2P.entity.closeAuthorizeAutoTransfer;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

public class CloseAuthorizeAutoTransferOutputData extends BaseOutputData {
        private static final long serialVersionUID = 264040499551561733L;
}
