/*
 * Holds four string values (a base URL, an action name, req and sign) on top of whatever
 * BaseOutputData carries. They are set together through the four-argument constructor, or one at a
 * time through the setters, and read back through the matching getters. No other logic is present.
 */
package com.ixlavik.yasinP2P.entity.toAuthorizeAutoTransfer;

import com.ixlavik.yasinP2P.entity.BaseOutputData;

public class ToAuthorizeAutoTransferOutputData extends BaseOutputData {

    /**
     * Fixed serialization id; changing it stops previously serialized instances from being read
     * back into this class.
     */
    private static final long serialVersionUID = -496499087779843353L;

    private String yeePayBaseUrl;

    private String actionName;

    private String req;

    private String sign;

    /**
     * Values are stored exactly as given, with no null or format check. All four parameters are
     * strings, so passing them in the wrong order still compiles.
     */
    public ToAuthorizeAutoTransferOutputData(String yeePayBaseUrl,
	    String actionName, String req, String sign) {
	super();
	this.yeePayBaseUrl = yeePayBaseUrl;
	this.actionName = actionName;
	this.req = req;
	this.sign = sign;
    }

    public String getYeePayBaseUrl() {
	return this.yeePayBaseUrl;
    }

    public void setYeePayBaseUrl(String yeePayBaseUrl) {
	this.yeePayBaseUrl = yeePayBaseUrl;
    }

    public String getActionName() {
	return this.actionName;
    }

    public void setActionName(String actionName) {
	this.actionName = actionName;
    }

    public String getReq() {
	return this.req;
    }

    public void setReq(String req) {
	this.req = req;
    }

    public String getSign() {
	return this.sign;
    }

    public void setSign(String sign) {
	this.sign = sign;
    }

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public ToAuthorizeAutoTransferOutputData() {
	super();
    }

}
