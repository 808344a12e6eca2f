/*
 * Holds the update-check answer as plain strings: version code and name, download URL, policy,
 * description and package length. It neither extends BaseOutputData nor implements Serializable,
 * so it has no default result code or message. Fill it either through the five-argument
 * constructor or field by field through the setters.
 */
package com.ixlavik.yasinP2P.entity.checkUpdate;

/**
 * OutData
 *
 */
public class CheckUpdateOutputData  {

    
    /**
     * Kept as a string, not a number, and set only through its setter, because neither constructor
     * assigns it.
     */
    private String packageLenth;
    public String getPackageLenth() {
        return packageLenth;
    }
    public void setPackageLenth(String packageLenth) {
        this.packageLenth = packageLenth;
    }
    /**
     * OutputData [versionCode=..., versionName=..., URL=....., description=...]
     */
    private String versionCode;
    private String versionName;
    private String downloadUrl;
    private String policy;
    private String description;
    
    /**
     * Leaves every field null until the setters run.
     */
    public CheckUpdateOutputData() {
        super();
    }
    
    /**
     * Assigns the five version fields in parameter order; packageLenth stays null and must be set
     * separately.
     */
    public CheckUpdateOutputData(String versionCode, String versionName, String downloadUrl, String policy, String description) {
        super();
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
