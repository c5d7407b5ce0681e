package com.nd.sdp.android.guard.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.guard.view.activity.DrawGuardActivity;
import com.nd.smartcan.appfactory.AppFactory;

public class ToPageHelper {
    public static final String EXTRA_ACTIVATED = "activated";

    private static final String PERSON_MAIN_PAGE = "cmp://com.nd.social.personal/personal_main?uid=";

    /**
     * Opens the draw page; activated tells it whether the user's guard is activated.
     */
    public static void toDrawGuardPage(Context context, boolean activated) {
        Intent intent = new Intent(context, DrawGuardActivity.class);
        intent.putExtra(EXTRA_ACTIVATED, activated);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The person page belongs to another component, so the host routes it.
     */
    public static void toPersonMainPage(Context context, long uid) {
        AppFactory.instance().goPage(context, PERSON_MAIN_PAGE + uid);
    }
}
