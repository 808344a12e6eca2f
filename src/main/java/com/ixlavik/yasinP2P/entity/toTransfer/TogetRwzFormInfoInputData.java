package com.ixlavik.yasinP2P.entity.toTransfer;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * Request data holding only the bid number. Any other request fields come from BaseInputData.
 */
public class TogetRwzFormInfoInputData extends BaseInputData {
    private static final long serialVersionUID = -2817857502538423970L;
    /**
     * 标号
     */
    private String bidNo;
    /**
     * @return the BIDNO
     */
    public String getBidNo() {
        return bidNo;
    }
    /**
     * @param bidNo the BIDNO to set
     */
    public void setBidNo(String bidNo) {
        this.bidNo = bidNo;
    }
	
	
	
    
}
