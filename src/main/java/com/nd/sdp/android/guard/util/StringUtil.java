/*
 * Lenient parsing helpers that fall back to a caller-supplied default instead of throwing, plus
 * extraction of the dentryId query value from a url.
 */
package com.nd.sdp.android.guard.util;

public class StringUtil {
    private static final String DENTRY_ID = "dentryId=";

    public static int parseStringToInt(String value, int def) {
        if (value == null) {
            return def;
        }
        // Surrounding whitespace is trimmed first, so " 42 " gives 42; a non-number or a value
        // beyond int range, such as "3000000000", gives def.
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long parseStringToLong(String value, long def) {
        if (value == null) {
            return def;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * "true" or "false" in any case; anything else gives def.
     */
    public static boolean paraseStringToBoolean(String value, boolean def) {
        if (value == null) {
            return def;
        }
        String v = value.trim();
        if ("true".equalsIgnoreCase(v)) {
            return true;
        }
        if ("false".equalsIgnoreCase(v)) {
            return false;
        }
        return def;
    }

    /**
     * The dentryId parameter of a content-service url, or null when it has none.
     */
    public static String getDentryIdFromUrl(String url) {
        if (url == null) {
            return null;
        }
        // The first occurrence is used: for "a?dentryId=abc&x=1" the key is found at 2, start
        // moves to 11, and end is the '&' at 14, giving "abc"; with no '&' the value runs to the
        // end of the url.
        int start = url.indexOf(DENTRY_ID);
        if (start < 0) {
            return null;
        }
        start += DENTRY_ID.length();
        int end = url.indexOf('&', start);
        if (end < 0) {
            end = url.length();
        }
        return url.substring(start, end);
    }
}
