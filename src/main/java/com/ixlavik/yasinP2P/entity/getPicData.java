/*
 * Pairs a verification code that has been transcoded to UTF-8 with the path where it is stored.
 * Both strings start null and are set only through the setters.
 */
package com.ixlavik.yasinP2P.entity;

public class getPicData {
    
     // 经UTF8转码的认证码
    private String turePageCode;
    // 认证码路径
    private String url;
    
    
    
 
    public String getTurePageCode() {
        return turePageCode;
    }

    public void setTurePageCode(String turePageCode) {
        this.turePageCode = turePageCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
