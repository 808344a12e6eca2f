/*
 * Wraps a list of RwxListItem rows; the constructor and setter keep the given list reference
 * itself, so later changes by the caller show through getRwxList.
 */
package com.ixlavik.yasinP2P.entity.getRwxInvestedProjectList;

import java.util.ArrayList;

public class GetRwxMyInvestedProjectListOutputData {
    /**
     * Leaves rwxList null.
     */
    public GetRwxMyInvestedProjectListOutputData() {
    }

    private ArrayList<RwxListItem> rwxList;

    public GetRwxMyInvestedProjectListOutputData(ArrayList<RwxListItem> rwxList) {
        super();
        this.rwxList = rwxList;
    }

    public ArrayList<RwxListItem> getRwxList() {
        return rwxList;
    }

    public void setRwxList(ArrayList<RwxListItem> rwxList) {
        this.rwxList = rwxList;
    }
}
