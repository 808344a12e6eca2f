package com.ixlavik.yasinP2P.entity.getRwzFormInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 
 * <pre>
 * 获取润物之家表单信息 入参
 * </pre>
 */
public class GetRwzFormInfoInputData extends BaseInputData {

	/**
	 * Keep this value fixed so instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = -8085459199439404630L;

	private String bidNo;

	/**
	 * @return the bidNo
	 */
	public String getBidNo() {
		return bidNo;
	}

	/**
	 * @param bidNo the bidNo to set
	 */
	public void setBidNo(String bidNo) {
		this.bidNo = bidNo;
	}

	public GetRwzFormInfoInputData(String bidNo){
		this.bidNo=bidNo;
	}

	/**
	 * Declaring the bidNo constructor drops the implicit no-argument one, so it is restored here.
	 */
	public GetRwzFormInfoInputData(){
	}

	@Override
	public String toString() {
		return "GetRwzFormInfoInputData [bidNo=" + bidNo + "]";
	}

}
