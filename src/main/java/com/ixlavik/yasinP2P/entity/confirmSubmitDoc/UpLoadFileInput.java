/*
 * Request parameters for uploading a material image: item, auth-circle and borrow identifiers
 * added to the common fields that BaseInputData fills at construction.
 */
package com.ixlavik.yasinP2P.entity.confirmSubmitDoc;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 上传材料图片的入参（userID见BaseInputData）
 */
public class UpLoadFileInput extends BaseInputData {

	private static final long serialVersionUID = 5282724256169409304L;
	private String itemId;
	private String authCircle;
	private String borrowId;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getAuthCircle() {
		return authCircle;
	}

	public void setAuthCircle(String authCircle) {
		this.authCircle = authCircle;
	}

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
}
