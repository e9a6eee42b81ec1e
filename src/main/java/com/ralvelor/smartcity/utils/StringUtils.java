/*
 * Text helpers: trimmed TextView text, an all-non-empty check, and masking routines. The masking
 * routines replace characters with "*" using regex lookarounds that keep a fixed number of
 * characters at each end.
 */
package com.ralvelor.smartcity.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class StringUtils {
    /**
     * 返回控件内的文本
     *
     * @return String
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * 返回控件内的文本 大写形式
     *
     * @return String
     */
    public static String getUpperText(TextView textView) {
        return textView.getText().toString().trim().toUpperCase();
    }

    /**
     * 确定多个字串是否全为非空
     *
     * @param data String
     * @return 只要出现一个空的字符串就返回false
     */
    public static boolean isNoneEmpty(String... data) {
        // Stops at the first null or empty entry; with no arguments the loop never runs and true
        // is returned.
        for (String s : data) {
            if (TextUtils.isEmpty(s))
                return false;
        }
        return true;
    }

    /**
     * 按长度将用户名（号码）中间的数字替换为星号
     */
    public static String userNameReplaceWithStar(String str) {
        String result = "";
        str = (str == null) ? "" : str;
        int len = str.length();
        // Null and empty input also land here and become a single "*".
        if (len <= 1) {
            result = "*";
        } else if (len == 2) {
            // Each pattern masks a digit only when the stated count of digits sits directly before
            // and after it. A two-digit "12" becomes "*2", and the eleven-plus case turns
            // "12345678901" into "123****8901". Non-digits are never masked.
            result = replaceAction(str, "(?<=\\d{0})\\d(?=\\d{1})");
        } else if (len >= 3 && len <= 6) {
            result = replaceAction(str, "(?<=\\d{1})\\d(?=\\d{1})");
        } else if (len == 7) {
            result = replaceAction(str, "(?<=\\d{1})\\d(?=\\d{2})");
        } else if (len == 8) {
            result = replaceAction(str, "(?<=\\d{2})\\d(?=\\d{2})");
        } else if (len == 9) {
            result = replaceAction(str, "(?<=\\d{2})\\d(?=\\d{3})");
        } else if (len == 10) {
            result = replaceAction(str, "(?<=\\d{3})\\d(?=\\d{3})");
        } else if (len >= 11) {
            result = replaceAction(str, "(?<=\\d{3})\\d(?=\\d{4})");
        }
        return result;
    }

    /**
     * 隐藏中间字符，保留前三和后四
     */
    public static String normalReplaceWithStar(String str) {
        String result = "";
        str = (str == null) ? "" : str;
        if (str.length() > 7) {
            // \w covers letters, digits and underscore, so "abcdefghij" becomes "abc***ghij";
            // input of seven characters or fewer returns an empty string.
            result = replaceAction(str, "(?<=\\w{3})\\w(?=\\w{4})");
        }
        return result;
    }

    /**
     * 将全部字符替换为星号
     */
    public static String replaceAllWithStar(String str) {
        str = (str == null) ? "" : str;
        // (?s) lets the dot match line breaks too, so every character is masked.
        return replaceAction(str, "(?s).");
    }

    private static String replaceAction(String input, String regular) {
        return input.replaceAll(regular, "*");
    }

    public static String idCardReplaceWithStar(String str) {
        String result = null;
        if (str != null && !str.isEmpty()) {
            // Keeps four digits at each end: "1234567890" gives "1234**7890"; null or empty input
            // returns null.
            result = replaceAction(str, "(?<=\\d{4})\\d(?=\\d{4})");
        }
        return result;
    }

    public static String bankCardReplaceWithStar(String str) {
        String result = null;
        if (str != null && !str.isEmpty()) {
            // The zero-width lookbehind always holds, so every digit but the last four is masked:
            // "1234567890" gives "******7890".
            result = replaceAction(str, "(?<=\\d{0})\\d(?=\\d{4})");
        }
        return result;
    }
}
