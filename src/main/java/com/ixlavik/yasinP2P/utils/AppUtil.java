/*
 * Static helpers that turn values of mixed runtime types into two-decimal display strings, either
 * plain, as amounts with a 元 suffix, or as percentages scaled by 100. The formatters fall back to
 * their zero text ("0.00", or "0.00%") on null, unsupported types such as Long, or parse failures,
 * because exceptions are swallowed.
 */
package com.ixlavik.yasinP2P.utils;

import android.annotation.SuppressLint;

import com.ixlavik.utils.StringUtil;

import java.math.BigDecimal;

/**
 * app工具类
 */
@SuppressLint("DefaultLocale")
public class AppUtil {
    /**
     * 该字符串不为空，也不为null
     */
    public static boolean isStrNotNullOrEmpty(String str) {
        // Besides null and empty, the literal text "null" in any letter case and with surrounding
        // spaces counts as empty, so " NULL " gives false.
        return !StringUtil.isNullOrEmpty(str) && !("null".equals(str.toLowerCase().trim()));
    }

    public static String formatNumberTo2f(Object d) {
        String str = "0.00";
        try {
            if (d == null) {
                return str;
            } else if (d instanceof Integer) {
                // Integers are widened to double so that %.2f accepts them; 5 becomes "5.00".
                str = String.format("%.2f", (((double) (Integer) d)) * 1);
            } else if (d instanceof Float || d instanceof Double || d instanceof BigDecimal) {
                str = String.format("%.2f", d);
            } else if (d instanceof String) {
                // A numeric string such as "3.456" is parsed and rounded to "3.46"; a non-numeric
                // string throws and the "0.00" default is returned.
                str = String.format("%.2f", Double.parseDouble((String) d));
            }
        } catch (Exception e) {
        }
        return str;
    }

    public static String formatMoney(Object d) {
        return formatNumberTo2f(d) + "元";
    }

    public static String formatPercentage(Object d) {
        String str = "0.00"+"%";
        if (d == null) {
            return str;
        }
        try {
            if (d instanceof Integer) {
                // Values are treated as fractions and scaled by 100, so 0.125 becomes "12.50%" and
                // Integer 1 becomes "100.00%".
                str = String.format("%.2f", (((double) (Integer) d)) * 100) + "%";
            } else if (d instanceof Float || d instanceof Double) {
                str = String.format("%.2f", ((Number) d).doubleValue() * 100) + "%";
            } else if (d instanceof BigDecimal) {
                str = String.format("%.2f", ((BigDecimal)d).multiply(new BigDecimal(100))) + "%";
            } else if (d instanceof String) {
                str = String.format("%.2f", Double.parseDouble((String) d)*100) + "%";
            }
        } catch (Exception e) {
        }
        return str;
    }
    public static void main(String[] args) {
        System.out.println((formatMoney("0.00")));
    }
}
