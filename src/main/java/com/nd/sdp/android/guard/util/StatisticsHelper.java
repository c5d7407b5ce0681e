/*
 * Sends usage statistics to the host app: each public method passes its fixed key to collect,
 * which wraps the key in a map and fires the event_statistics event through the AppFactory
 * singleton.
 */
package com.nd.sdp.android.guard.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Each collect method sends one statistic through the host's event bus.
 */
public class StatisticsHelper {
    private static final String EVENT_STATISTICS = "event_statistics";

    /**
     * The guard list was opened.
     */
    public static void collectEnter(Context context) {
        collect(context, "guard_enter");
    }

    public static void collectSwitchToMyGuardedPeople(Context context) {
        collect(context, "guard_switch_my_guarded_people");
    }

    public static void collectSwitchToMyGuards(Context context) {
        collect(context, "guard_switch_my_guards");
    }

    public static void collectAcceleratedByMerge(Context context) {
        collect(context, "guard_accelerated_by_merge");
    }

    public static void collectAcceleratedByMergeSame(Context context) {
        collect(context, "guard_accelerated_by_merge_same");
    }

    /**
     * The payload carries only the action key, with no user or time data added here, so any
     * listener for event_statistics receives just that string.
     */
    private static void collect(Context context, String key) {
        MapScriptable<String, Object> data = new MapScriptable<String, Object>();
        data.put("key", key);
        AppFactory.instance().triggerEvent(context, EVENT_STATISTICS, data);
    }
}
