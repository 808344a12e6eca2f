/*
 * Bank card entry with the bank name, card number and a choose flag. choose is a primitive
 * boolean, so it starts false and marks the card selected only after setChoose(true).
 */
package com.ixlavik.yasinP2P.entity.getBankCardList;

import java.io.Serializable;

/**
 * 银行卡
 */
public class Card implements Serializable {

	private static final long serialVersionUID = 2113977810652731515L;
	private String bank;
	private String cardNum;
	private boolean choose;

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}
}
