/*
 * Declares no fields and, unlike ToTransferOutputData, extends no base class.
 */
package com.ixlavik.yasinP2P.entity.updateLoanFile;

public class UploadLoanFileOutputData {
     
}
