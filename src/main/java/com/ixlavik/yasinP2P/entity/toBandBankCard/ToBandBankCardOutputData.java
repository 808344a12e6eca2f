package com.ixlavik.yasinP2P.entity.toBandBankCard;

/**
 * Plain class with no base type, so it carries nothing from BaseOutputData.
 */
public class ToBandBankCardOutputData {

    private String req;

    private String sign;

    private String yeePayBaseUrl;

    /**
     * Every field stays null until its setter is called.
     */
    public ToBandBankCardOutputData() {
    }

    /**
     * The order here is req, sign, yeePayBaseUrl, unlike the URL-first order of the other output
     * classes. All are Strings, so a swap compiles unnoticed.
     */
    public ToBandBankCardOutputData(String req, String sign,
	    String yeePayBaseUrl) {
	super();
	this.req = req;
	this.sign = sign;
	this.yeePayBaseUrl = yeePayBaseUrl;
    }

    /**
     * @return the req
     */
    public String getReq() {
	return req;
    }

    /**
     * @return the sign
     */
    public String getSign() {
	return sign;
    }

    /**
     * @return the yeePayBaseUrl
     */
    public String getYeePayBaseUrl() {
	return yeePayBaseUrl;
    }

    /**
     * @param req
     *            the req to set
     */
    public void setReq(String req) {
	this.req = req;
    }

    /**
     * @param sign
     *            the sign to set
     */
    public void setSign(String sign) {
	this.sign = sign;
    }

    /**
     * @param yeePayBaseUrl
     *            the yeePayBaseUrl to set
     */
    public void setYeePayBaseUrl(String yeePayBaseUrl) {
	this.yeePayBaseUrl = yeePayBaseUrl;
    }

}
