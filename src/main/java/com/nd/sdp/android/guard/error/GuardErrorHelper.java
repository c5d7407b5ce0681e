/*
 * Reads the parts of a DaoException that screens show: its message, with a string resource as
 * fallback, and its code.
 */
package com.nd.sdp.android.guard.error;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.frame.exception.DaoException;

public class GuardErrorHelper {
    /**
     * The server's message when there is one, else the default string.
     */
    public static String getDaoExceptionErrMsg(Context context, DaoException e, int defRes) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to defRes.
        if (!TextUtils.isEmpty(e.getMessage())) {
            return e.getMessage();
        }
        return context.getString(defRes);
    }

    public static String getDaoExceptionErrCode(DaoException e) {
        return e.getCode();
    }
}
