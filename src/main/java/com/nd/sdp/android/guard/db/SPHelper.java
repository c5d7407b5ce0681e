/*
 * Singleton that stores one boolean per uid in the "guard_prefs" file. init must run first: before
 * it, saves are dropped and queries return false. For example, uid 100 is stored under the key
 * "activity_status_100".
 */
package com.nd.sdp.android.guard.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The component's SharedPreferences: the activation status of each user.
 */
public class SPHelper {
    private static final String PREFS_NAME = "guard_prefs";
    private static final String KEY_ACTIVITY_STATUS = "activity_status_";

    private static SPHelper instance;

    private SharedPreferences prefs;

    private SPHelper() {
    }

    public static synchronized SPHelper getInstance() {
        if (instance == null) {
            instance = new SPHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is used so the singleton does not keep an Activity alive;
        // calling init again replaces prefs.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveActivityStatus(long uid, boolean activated) {
        if (prefs != null) {
            // apply writes to disk in the background, but a query right after it already sees the
            // new value.
            prefs.edit().putBoolean(KEY_ACTIVITY_STATUS + uid, activated).apply();
        }
    }

    /**
     * False when nothing was saved for the uid, or before init.
     */
    public boolean queryActivityStatus(long uid) {
        return prefs != null && prefs.getBoolean(KEY_ACTIVITY_STATUS + uid, false);
    }
}
