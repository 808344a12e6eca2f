/*
 * Response for the city list, carrying the child dictionary entries as DictionaryListItem objects.
 */
package com.ixlavik.yasinP2P.entity.getCityList;

import com.ixlavik.yasinP2P.entity.BaseOutputData;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.DictionaryListItem;

import java.util.ArrayList;

public class ToCityoutputData extends BaseOutputData {
	/**
	 * Null until setCityList is called; the setter stores the list reference itself, so later
	 * changes to that list show here.
	 */
	private ArrayList<DictionaryListItem> cityList;

	public ArrayList<DictionaryListItem> getCityList() {
		return cityList;
	}

	public void setCityList(ArrayList<DictionaryListItem> cityList) {
		this.cityList = cityList;
	}
}
