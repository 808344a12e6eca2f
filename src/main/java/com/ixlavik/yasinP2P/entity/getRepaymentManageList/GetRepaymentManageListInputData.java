/*
 * Request type adding only a serialization id to BaseInputData; it declares no fields.
 */
package com.ixlavik.yasinP2P.entity.getRepaymentManageList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 
 * @Description 还款管理列表-IN
 */
public class GetRepaymentManageListInputData extends BaseInputData {
  
  private static final long serialVersionUID = 8058176499018627422L;

}
