package com.belleria.BCnurse.utils;

import java.util.regex.Pattern;

/**
 * Input format checks for the login and profile forms.
 */
public class VerifyUtil {
    /**
     * 6 to 16 letters, digits or underscores.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9_]{6,16}$");
    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isMobilePhoneNumber(String tel) {
        return tel != null && MOBILE.matcher(tel).matches();
    }
}
