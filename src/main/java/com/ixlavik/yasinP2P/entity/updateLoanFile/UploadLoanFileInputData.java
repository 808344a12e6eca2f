/*
 * Input type for a loan file upload, carrying only what BaseInputData holds.
 */
package com.ixlavik.yasinP2P.entity.updateLoanFile;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class UploadLoanFileInputData extends BaseInputData {
    private static final long serialVersionUID = -6427509517184609539L;
    
}
