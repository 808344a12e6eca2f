/*
 * Describes an app version by its code, name, download address, update policy and description. It
 * can be built empty and filled through setters, or built in one step with the five-argument
 * constructor.
 */
package com.ixlavik.yasinP2P.entity.login;

public class VersionInfo {

    private String versionCode;
    private String versionName;
    private String downloadUrl;
    private String policy; // 更新策略
    private String description;

    /**
     * Leaves every field null; it lets the class be created before values are known.
     */
    public VersionInfo() {

    }

    /**
     * All five parameters are strings, so passing them in the wrong order, for example versionName
     * before versionCode, still compiles and silently swaps the values.
     */
    public VersionInfo(String versionCode, String versionName, String downloadUrl, String policy,
        String description) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        this.policy = policy;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPolicy() {
        return policy;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
