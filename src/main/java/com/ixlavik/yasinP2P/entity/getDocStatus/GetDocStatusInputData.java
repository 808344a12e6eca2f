package com.ixlavik.yasinP2P.entity.getDocStatus;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 
 * @ClassName: GetDocStatusInputData
 */
public class GetDocStatusInputData extends BaseInputData {

	/**
	 * Fixed serialization id. Keep it when fields change, because a different value makes
	 * previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 5074646092465625079L;

	/**
	 * borrowId String 借款Id
	 */
	private String borrowId;

	/**
	 * borrowTypeFlag String 借款类型标志
	 */
	private String borrowTypeFlag;

	/**
	 * dtype String 动态标识
	 */
	private String dtype;

	/**
	 * @return borrowId
	 */
	public String getBorrowId() {
		// Returns null until setBorrowId is called, since no field in this class has a default.
		return borrowId;
	}

	/**
	 * @param borrowId
	 *            --String
	 */

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	/**
	 * @return borrowTypeFlag
	 */
	public String getBorrowTypeFlag() {
		return borrowTypeFlag;
	}

	/**
	 * @param borrowTypeFlag
	 *            --String
	 */
	public void setBorrowTypeFlag(String borrowTypeFlag) {
		this.borrowTypeFlag = borrowTypeFlag;
	}

	/**
	 * @return dtype
	 */
	public String getDtype() {
		return dtype;
	}

	/**
	 * @param dtype
	 *            --String
	 */
	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

}
