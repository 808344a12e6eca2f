package com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 获取新小贷表单 提交数据
 */
public class GetXXLBowPeriodInputData extends BaseInputData {

}
