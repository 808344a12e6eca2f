/*
 * Request body for fetching the user's bank card list; it declares no fields beyond BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getBankCardList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 获取银行列表
 * */
public class GetBankCardListInputData extends BaseInputData {

    private static final long serialVersionUID = 4680252399129538035L;

}
