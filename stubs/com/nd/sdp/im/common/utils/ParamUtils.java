// Stand-in for the IM SDK's argument checks: each throws on bad input.
package com.nd.sdp.im.common.utils;

import android.text.TextUtils;

public class ParamUtils {

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static String checkStringNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
