/*
 * Adds no fields to BaseOutputData; it only gives this result its own type and serialization id.
 */
package com.ixlavik.yasinP2P.entity.toLoanApply;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

public class ToLoanApplyOutputData extends BaseOutputData {

    private static final long serialVersionUID = -7160714358956080324L;

    public ToLoanApplyOutputData() {
	super();
    }

}
