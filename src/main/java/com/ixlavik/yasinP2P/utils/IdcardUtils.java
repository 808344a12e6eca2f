/*
 * Validates Chinese resident identity numbers and extracts their birth dates. Eighteen-character
 * numbers must pass a birth-date check and a weighted check digit. Fifteen-digit numbers only need
 * a valid 19yy birth date.
 */
package com.ixlavik.yasinP2P.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验（18位校验码、15位旧号）及取出生日期
 */
public class IdcardUtils {

	/**
	 * Weights for the first 17 digits: their weighted sum mod 11 indexes CHECK_CODE to give the
	 * expected 18th character. A sum of 200 gives 2, so 'X' is expected.
	 */
	private static final int[] POWER = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK_CODE = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	public static boolean validateCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		// Uppercasing lets a lowercase x check character match.
		String card = idCard.trim().toUpperCase(Locale.US);
		if (card.matches("^\\d{17}[\\dX]$")) {
			// Characters 6 to 13 hold yyyyMMdd.
			if (!isBirthday(card.substring(6, 14))) {
				return false;
			}
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (card.charAt(i) - '0') * POWER[i];
			}
			return CHECK_CODE[sum % 11] == card.charAt(17);
		}
		// Fifteen-digit numbers have no check character; their yyMMdd is read as 19yy.
		return card.matches("^\\d{15}$") && isBirthday("19" + card.substring(6, 12));
	}

	/** 出生日期yyyyMMdd（15位号码的年份补19） */
	public static String getBirthByIdCard(String idCard) {
		// Does no validation: null throws on trim and a short string throws on substring, so
		// callers should pass numbers that have already passed validateCard.
		String card = idCard.trim();
		if (card.length() == 15) {
			return "19" + card.substring(6, 12);
		}
		return card.substring(6, 14);
	}

	private static boolean isBirthday(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		// Strict parsing rejects a 30th of February instead of rolling it into March.
		format.setLenient(false);
		try {
			Date date = format.parse(yyyyMMdd);
			// Also rejects dates after now and years before 1900.
			return date.getTime() <= System.currentTimeMillis() && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
		} catch (ParseException e) {
			return false;
		}
	}
}
