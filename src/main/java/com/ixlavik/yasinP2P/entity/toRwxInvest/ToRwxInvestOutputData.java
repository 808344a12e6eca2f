/*
 * Holds a base URL, an action name, req and sign as plain strings, filled by the four-argument
 * constructor or by the setters. It extends no base class, so unlike the output classes built on
 * BaseOutputData it inherits no shared fields.
 */
package com.ixlavik.yasinP2P.entity.toRwxInvest;

public class ToRwxInvestOutputData {

    private String yeePayBaseUrl;

    private String actionName;

    private String req;

    private String sign;

    /**
     * Arguments are stored unchecked, and all four are strings, so swapping two still compiles.
     */
    public ToRwxInvestOutputData(String yeePayBaseUrl, String actionName,
	    String req, String sign) {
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
     * Leaves every field null until the setters run.
     */
    public ToRwxInvestOutputData() {
	super();
    }

}
