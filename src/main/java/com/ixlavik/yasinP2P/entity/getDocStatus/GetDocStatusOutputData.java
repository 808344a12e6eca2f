/*
 * Holds the result of a document-status lookup with no logic of its own, repeating the borrowId,
 * borrowTypeFlag and dtype sent in GetDocStatusInputData and adding a submit flag and a list of
 * ItemData entries.
 */
package com.ixlavik.yasinP2P.entity.getDocStatus;

import java.util.ArrayList;

public class GetDocStatusOutputData {

	/**
	 * @param borrowId
	 *            String 借款Id
	 */
	private String borrowId;

	/**
	 * @param borrowTypeFlag
	 *            String 借款类型标志
	 */
	private String borrowTypeFlag;

	/**
	 * @param dtype
	 *            String 动态标识
	 */
	private String dtype;

	/**
	 * Kept as text rather than a boolean, so it is null until set and may carry any value.
	 */
	private String isSubmit;

	private ArrayList<ItemData> itemData;

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public String getBorrowTypeFlag() {
		return borrowTypeFlag;
	}

	public void setBorrowTypeFlag(String borrowTypeFlag) {
		this.borrowTypeFlag = borrowTypeFlag;
	}

	public String getDtype() {
		return dtype;
	}

	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

	public String getIsSubmit() {
		return isSubmit;
	}

	public void setIsSubmit(String isSubmit) {
		this.isSubmit = isSubmit;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes show up in this
	 * object.
	 */
	public ArrayList<ItemData> getItemData() {
		return itemData;
	}

	public void setItemData(ArrayList<ItemData> itemData) {
		this.itemData = itemData;
	}

}
