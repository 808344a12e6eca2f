/*
 * A response type that adds nothing to BaseOutputData except its own fixed serialVersionUID.
 */
package com.ixlavik.yasinP2P.entity.toAppayLoan;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

/**
 * 提交借款申请后 后续操作 返回数据
 */
public class ToTransferOutputData extends BaseOutputData {
	private static final long serialVersionUID = -6884722227004095813L;

}
