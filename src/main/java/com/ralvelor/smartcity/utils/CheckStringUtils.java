package com.ralvelor.smartcity.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks for user input: phone, password, e-mail, invite code, ID card, bank card, URL.
 */
public class CheckStringUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 8-20 visible ASCII characters with at least one letter and one digit.
     */
    private static final Pattern PASS = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[\\x21-\\x7E]{8,20}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern INVITE_CODE = Pattern.compile("^[A-Za-z0-9]{4,16}$");
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[\\w-]+(\\.[\\w-]+)+([\\w\\-.,@?^=%&:/~+#!$*'()\\[\\];]*)?$", Pattern.CASE_INSENSITIVE);

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean checkPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    public static boolean checkPass(String pass) {
        return !TextUtils.isEmpty(pass) && PASS.matcher(pass).matches();
    }

    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    public static boolean checkInviteCode(String code) {
        return !TextUtils.isEmpty(code) && INVITE_CODE.matcher(code).matches();
    }

    /**
     * Whether the text is a whole http(s)/ftp URL, e.g. "https://www.example.com/a?b=1".
     */
    public static boolean getCompleteUrl(String text) {
        return !TextUtils.isEmpty(text) && URL.matcher(text.trim()).matches();
    }

    /**
     * Resident ID number: 15 digits (old form) or 17 digits plus a check character (digit or X),
     * with a valid birth date and, for 18 characters, a valid ISO 7064 check character.
     */
    public static boolean personIdValidation(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        id = id.toUpperCase();
        if (id.length() == 15) {
            return id.matches("^\\d{15}$") && validDate("19" + id.substring(6, 12));
        }
        if (id.length() != 18 || !id.matches("^\\d{17}[\\dX]$") || !validDate(id.substring(6, 14))) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return checks[sum % 11] == id.charAt(17);
    }

    /**
     * Bank card number: 13-19 digits passing the Luhn check.
     */
    public static boolean bankCardValidation(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return false;
        }
        cardNo = cardNo.replace(" ", "");
        if (!cardNo.matches("^\\d{13,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int n = cardNo.charAt(i) - '0';
            if (doubleIt) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * yyyyMMdd is a real calendar date.
     */
    private static boolean validDate(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        int max = (month == 2 && leap) ? 29 : days[month - 1];
        return day <= max;
    }
}
