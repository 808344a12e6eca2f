/*
 * Request body for the city list, naming the parent dictionary entry whose child entries are to be
 * returned.
 */
package com.ixlavik.yasinP2P.entity.getCityList;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 *城市列表接收
 */
public class ToCityintputData extends BaseInputData {
    private String dicPcode;// 父字典值
	public String getDicPcode() {
		return dicPcode;
	}
	public void setDicPcode(String dicPcode) {
		this.dicPcode = dicPcode;
	}

    

}
