/*
 * Request type for confirming submitted documents, with no fields beyond BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.confirmSubmitDoc;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class ConfirmSubmitDocInputData extends BaseInputData {
        private static final long serialVersionUID = 3454951598913126409L;
}
