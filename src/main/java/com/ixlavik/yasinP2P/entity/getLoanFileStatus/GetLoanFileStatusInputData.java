/*
 * Input parameters for the borrower material-status request, adding nothing to BaseInputData
 * except a fixed serialization version id.
 */
package com.ixlavik.yasinP2P.entity.getLoanFileStatus;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * @Type GetLoanFileStatusInputData.java
 * @Desc 获取借款人材料状态list接口输入参数
 */
public class GetLoanFileStatusInputData extends BaseInputData {

    private static final long serialVersionUID = -1371396552180490991L;

}
