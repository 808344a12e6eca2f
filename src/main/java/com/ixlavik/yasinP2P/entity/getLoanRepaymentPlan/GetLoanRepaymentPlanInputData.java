/*
 * Request body for the loan repayment plan call; it adds no fields and carries only what
 * BaseInputData supplies.
 */
package com.ixlavik.yasinP2P.entity.getLoanRepaymentPlan;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 借款还款计划接口入参
 */
public class GetLoanRepaymentPlanInputData extends BaseInputData {
	private static final long serialVersionUID = -371015438842193969L;

}
