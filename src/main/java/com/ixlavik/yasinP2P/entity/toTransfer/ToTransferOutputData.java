/*
 * Output type for the transfer call; it adds no fields to BaseOutputData.
 */
package com.ixlavik.yasinP2P.entity.toTransfer;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

public class ToTransferOutputData extends BaseOutputData {
    private static final long serialVersionUID = -6884722227004095813L;

}
