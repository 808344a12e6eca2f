/*
 * Two static lookups from bank identifiers to Chinese bank names, each a linear scan of a small
 * fixed table. getBank maps a gateway bank code; getNameOfBank matches six card digits read from a
 * char array.
 */
package com.ixlavik.yasinP2P.utils;

/**
 * 银行信息：由易宝银行编码或卡号前六位(BIN)得到银行名称
 */
public class BankInfoUtils {

	/** 易宝银行编码与银行名称 */
	private static final String[][] BANK_CODES = { { "ICBC", "中国工商银行" }, { "ABC", "中国农业银行" },
			{ "CCB", "中国建设银行" }, { "BOC", "中国银行" }, { "BOCO", "交通银行" }, { "CMBCHINA", "招商银行" },
			{ "CEB", "中国光大银行" }, { "CMBC", "中国民生银行" }, { "ECITIC", "中信银行" }, { "GDB", "广东发展银行" },
			{ "PINGAN", "中国平安银行" }, { "POST", "中国邮政储蓄银行" }, { "BCCB", "北京银行" } };

	/** 卡号前六位与银行名称 */
	private static final String[][] BANK_BINS = { { "622202", "中国工商银行" }, { "622208", "中国工商银行" },
			{ "621226", "中国工商银行" }, { "622848", "中国农业银行" }, { "622845", "中国农业银行" },
			{ "621700", "中国建设银行" }, { "622700", "中国建设银行" }, { "436742", "中国建设银行" },
			{ "621661", "中国银行" }, { "456351", "中国银行" }, { "601382", "中国银行" }, { "622260", "交通银行" },
			{ "622262", "交通银行" }, { "622588", "招商银行" }, { "622575", "招商银行" }, { "622660", "中国光大银行" },
			{ "622666", "中国光大银行" }, { "622622", "中国民生银行" }, { "622615", "中国民生银行" },
			{ "622690", "中信银行" }, { "622691", "中信银行" }, { "622568", "广东发展银行" }, { "622155", "中国平安银行" },
			{ "622156", "中国平安银行" }, { "622150", "中国邮政储蓄银行" }, { "622188", "中国邮政储蓄银行" },
			{ "602969", "北京银行" }, { "622853", "北京银行" } };

	/** 银行编码转名称，不认识的编码原样返回 */
	public static String getBank(String code) {
		// Null gives an empty string. Otherwise the code is trimmed and matched ignoring case, so
		// " icbc " returns the first entry's name.
		if (code == null) {
			return "";
		}
		for (String[] bank : BANK_CODES) {
			if (bank[0].equalsIgnoreCase(code.trim())) {
				return bank[1];
			}
		}
		// An unmatched code comes back exactly as passed, untrimmed.
		return code;
	}

	/** 从offset起的六位卡号查银行名称 */
	public static String getNameOfBank(char[] charBin, int offset) {
		// Needs six chars starting at offset. A null array, one too short for that span, or an
		// unknown prefix all return the unknown-bank text.
		if (charBin != null && charBin.length >= offset + 6) {
			String bin = new String(charBin, offset, 6);
			for (String[] bank : BANK_BINS) {
				// Exact match on all six characters, so the offset must point at the first digit
				// of the card number.
				if (bank[0].equals(bin)) {
					return bank[1];
				}
			}
		}
		return "未知银行";
	}
}
