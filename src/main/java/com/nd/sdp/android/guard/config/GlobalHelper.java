package com.nd.sdp.android.guard.config;

import com.nd.smartcan.appfactory.AppFactory;

public class GlobalHelper {
    /**
     * The signed-in user's uid, 0 when nobody is signed in.
     */
    public static long getUid() {
        return AppFactory.instance().getUid();
    }
}
