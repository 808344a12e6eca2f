/*
 * Input holder for the Rwx detail request; it adds a project number and a detail flag to
 * BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetRwxDetailInfoInputData extends BaseInputData {

    /**
     * Pins the serialized form's version; changing it makes instances serialized earlier fail to
     * read back.
     */
    private static final long serialVersionUID = 1379195004293070376L;
    private String projectNo;
    /**
     * A flag kept as text, with no allowed values checked here.
     */
    private String detailFlag;

    public String getDetailFlag() {
        return detailFlag;
    }

    public void setDetailFlag(String detailFlag) {
        this.detailFlag = detailFlag;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

}
