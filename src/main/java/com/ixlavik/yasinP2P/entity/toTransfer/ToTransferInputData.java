package com.ixlavik.yasinP2P.entity.toTransfer;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * Request data for transferring shares of a bid. Money, price, coefficient, share count and
 * per-share amount are kept as plain strings. Nothing here parses them or checks them against each
 * other.
 */
public class ToTransferInputData extends BaseInputData {
    private static final long serialVersionUID = -2817857502538423970L;
    /**
     * 标号
     */
    private String bidNo;
    /**
     * 转让金额
     */
    private String transferMoney;
    /**
     * 转让单价
     */
    private String transferPrice;
    /**
     * 转让折价系数
     */
    private String transferCoefficient;
	/**
     * 转让份数
     */
    private String transferShare;
    /**
     * @return the BIDNO
     */
    public String getBidNo() {
        return bidNo;
    }
    /**
     * @param bidNo the BIDNO to set
     */
    public void setBidNo(String bidNo) {
        this.bidNo = bidNo;
    }
	
	/**
	 * @return the transferMoney
	 */
	public String getTransferMoney() {
		return transferMoney;
	}

	/**
	 * @return the transferPrice
	 */
	public String getTransferPrice() {
		return transferPrice;
	}

	/**
	 * @param transferMoney the 转让金额 to set
	 */
	public void setTransferMoney(String transferMoney) {
		this.transferMoney = transferMoney;
	}

	/**
	 * @param transferPrice the 转让单价 to set
	 */
	public void setTransferPrice(String transferPrice) {
		this.transferPrice = transferPrice;
	}

	/**
	 * @return the transferCoefficient
	 */
	public String getTransferCoefficient() {
		return transferCoefficient;
	}

	/**
	 * @param transferCoefficient the transferCoefficient to set
	 */
	public void setTransferCoefficient(String transferCoefficient) {
		this.transferCoefficient = transferCoefficient;
	}

	/**
	 * @return the transferShare
	 */
	public String getTransferShare() {
		return transferShare;
	}

	/**
	 * @param transferShare the transferShare to set
	 */
	public void setTransferShare(String transferShare) {
		this.transferShare = transferShare;
	}

	/**
	 * @return the everyMoney
	 */
	public String getEveryMoney() {
		return everyMoney;
	}

	/**
	 * @param everyMoney the everyMoney to set
	 */
	public void setEveryMoney(String everyMoney) {
		this.everyMoney = everyMoney;
	}

	/**
     * 每份金额
     */
	private String everyMoney;
    
    
    
	/**
	 * Stores all six values in parameter order. They are all strings, so swapping two arguments
	 * still compiles but silently mixes up the fields.
	 */
	public ToTransferInputData(String bidNo, String transferMoney,
			String transferPrice, String transferCoefficient,
			String transferShare, String everyMoney) {
		super();
		this.bidNo = bidNo;
		this.transferMoney = transferMoney;
		this.transferPrice = transferPrice;
		this.transferCoefficient = transferCoefficient;
		this.transferShare = transferShare;
		this.everyMoney = everyMoney;
	}

	/**
	 * Leaves every field null, for callers that fill the object through the setters.
	 */
	public ToTransferInputData() {
		super();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ToTransferInputData [bidNo=");
		builder.append(bidNo);
		builder.append(", transferMoney=");
		builder.append(transferMoney);
		builder.append(", transferPrice=");
		builder.append(transferPrice);
		builder.append(", transferCoefficient=");
		builder.append(transferCoefficient);
		builder.append(", transferShare=");
		builder.append(transferShare);
		builder.append(", everyMoney=");
		builder.append(everyMoney);
		builder.append("]");
		return builder.toString();
	}

   
    
}
