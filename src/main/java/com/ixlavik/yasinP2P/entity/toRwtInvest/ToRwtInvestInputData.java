package com.ixlavik.yasinP2P.entity.toRwtInvest;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * Both fields are Strings. joinNumber is not parsed or bounded here, so checks on empty, negative
 * or non-numeric text are left to the reader.
 */
public class ToRwtInvestInputData extends BaseInputData {

    private static final long serialVersionUID = 1942647597189920891L;

    private String groupId;

    private String joinNumber;

    /**
     * @return the groupId
     */
    public String getGroupId() {
	return groupId;
    }

    /**
     * @param groupId
     *            the groupId to set
     */
    public void setGroupId(String groupId) {
	this.groupId = groupId;
    }

    /**
     * @return the joinNumber
     */
    public String getJoinNumber() {
	return joinNumber;
    }

    /**
     * @param joinNumber
     *            the joinNumber to set
     */
    public void setJoinNumber(String joinNumber) {
	this.joinNumber = joinNumber;
    }

}
