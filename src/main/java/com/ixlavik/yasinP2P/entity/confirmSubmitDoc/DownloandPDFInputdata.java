/*
 * Request for a PDF download, carrying a borrow ID and a group ID on top of the BaseInputData
 * fields.
 */
package com.ixlavik.yasinP2P.entity.confirmSubmitDoc;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class DownloandPDFInputdata extends BaseInputData {
              
    private static final long serialVersionUID = 1L;
    
   /**
    * The field starts with a capital letter, so the setter can assign it without "this." because
    * the parameter name differs in case.
    */
   private String BorrowId;
   private String groupId;
    
    public String getBorrowId() {
        return BorrowId;
    }
    public void setBorrowId(String borrowId) {
        BorrowId = borrowId;
    }
    public String getGroupId() {
        return groupId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    
    
    
    

}
