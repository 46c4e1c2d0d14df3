/*
 * Text helpers for screens that return "" for null. Number parsing falls back to 0, and counts
 * held as text are adjusted through String2Int. Masking helpers hide the middle of phone numbers
 * and e-mail names. The paint flag setters replace a TextView paint's flags outright.
 */
package com.belvabex.common.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvabex.common.constant.Constants;

/**
 * String helpers for the screens: null-safe text, number parsing that falls back to 0, money and
 * phone display forms.
 */
public class StringUtils {

    /**
     * Null becomes "", anything else its String form.
     */
    public static String newString(Object object) {
        return object == null ? "" : String.valueOf(object);
    }

    public static String concatString(String... strings) {
        StringBuilder builder = new StringBuilder();
        for (String s : strings) {
            // Each part goes through newString, so a null argument adds nothing instead of the
            // word "null".
            builder.append(newString(s));
        }
        return builder.toString();
    }

    /**
     * Parses an int; empty or malformed text gives 0.
     */
    public static int String2Int(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed first, so " 12 " parses as 12; text outside the int
            // range also gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses a double; empty or malformed text gives 0.
     */
    public static double stringToDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // For example, "abc" gives 0 and " 3.5 " gives 3.5.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The integer part of a price, e.g. "12.50" gives 12.
     */
    public static long stringToIntStr(String str) {
        // The cast drops the fraction toward zero, so "-1.9" gives -1; malformed text gives 0.
        return (long) stringToDouble(str);
    }

    /**
     * A count held as text, one up, e.g. "9" gives "10".
     */
    public static String addOne(String count) {
        // Malformed text counts as 0, so "abc" gives "1".
        return String.valueOf(String2Int(count) + 1);
    }

    /**
     * A count held as text, one down but never below 0.
     */
    public static String minusOne(String count) {
        // For example, "0" or empty text gives "0", and "5" gives "4".
        int value = String2Int(count) - 1;
        return String.valueOf(value < 0 ? 0 : value);
    }

    public static String getRMBSymbol() {
        return "¥";
    }

    public static String withMoney(String money) {
        // A null amount shows only the symbol.
        return getRMBSymbol() + newString(money);
    }

    public static String withSpaceMoney(String money) {
        return getRMBSymbol() + " " + newString(money);
    }

    /**
     * Hides the middle four digits of an 11-digit mobile number, e.g. 13812345678 gives
     * 138****5678; other text is returned as it is.
     */
    public static String getUserInvisPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            // Null gives "", and text of any length other than 11 comes back unchanged, so a
            // 10-digit number is not masked.
            return newString(phone);
        }
        // Characters 0 to 2 and 7 to 10 are kept, so positions 3 to 6 become asterisks.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String phoneAsterisk(String phone) {
        return getUserInvisPhone(phone);
    }

    /**
     * Hides the name part of an e-mail address after its first three characters, e.g.
     * abcdef@x.com gives abc***@x.com.
     */
    public static String settingEmail(String email) {
        if (TextUtils.isEmpty(email) || !email.contains("@")) {
            return newString(email);
        }
        // The first @ splits the name from the domain; the kept part runs from that @ to the end.
        int at = email.indexOf("@");
        String name = email.substring(0, at);
        if (name.length() <= 3) {
            return email;
        }
        return name.substring(0, 3) + "***" + email.substring(at);
    }

    /**
     * Receiver addresses are stored with their parts separated by commas or "$#$" (place$#$detail);
     * the display form joins them without separators.
     */
    public static String splitFormatReceiverAddress(String address) {
        if (address == null) {
            return "";
        }
        // Both ASCII and full-width commas are removed; ADDRESS_SEPARATOR goes through replaceAll,
        // so it is read as a regular expression.
        return address.replace(",", "").replace("，", "").replaceAll(Constants.ADDRESS_SEPARATOR, "");
    }

    /**
     * Strikes through the text (an old price).
     */
    public static void setMiddleFlag(TextView textView) {
        // setFlags replaces all the paint's flags, so flags set earlier on this paint are dropped;
        // anti-aliasing is added back here.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Underlines the text.
     */
    public static void setBottomFlag(TextView textView) {
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
