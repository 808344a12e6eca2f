/*
 * Serializable response envelope carrying a result code, a message and a payload. A fresh instance
 * already reports success: code "0", the success message and an empty map, so callers only need
 * the setters to report failure or attach data.
 */
package com.ixlavik.yasinP2P.entity;

import java.io.Serializable;
import java.util.HashMap;

public class BaseOutputData implements Serializable {

    private static final long serialVersionUID = 7875176007868424275L;
    /**
     * Defaults to "0", which pairs with the default success message; change both together if a
     * response should start as a failure.
     */
    private  String retCode = "0";
    private String retMsg = "操作成功";
    /**
     * Starts as an empty map rather than null, but setData may still store null.
     */
    private Object data  = new HashMap<String, Object>();
    
    public Object getData() {
        return data;
    }
    public String getRetCode() {
        return retCode;
    }
    public String getRetMsg() {
        return retMsg;
    }
    public void setData(Object data) {
        this.data = data;
    }
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
    
   
}
