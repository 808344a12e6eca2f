/*
 * Request body for checking whether the user has borrow or invest records; it has no fields of its
 * own.
 */
package com.ixlavik.yasinP2P.entity.getBorrowAndInvestState;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class GetBorrowAndInvestStateInputData extends BaseInputData {

    private static final long serialVersionUID = -5079041719812036942L;

}
