/*
 * Keeps a process-wide in-memory copy of one SharedPreferences file. init loads all stored entries
 * once, getInt reads only from memory, and putInt updates memory first and then writes through to
 * disk via PersistOnSubscribe. init must run before putInt because the disk write needs the
 * context and file name that init stores. Before init, getInt sees an empty map and returns the
 * default.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.dao.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import rx.Observable;

public class PrefsCache {
    private static final PrefsCache instance = new PrefsCache();

    /**
     * volatile so that a reset or load on one thread is visible to init on another.
     */
    private volatile boolean initialized = false;
    private Context context;
    private String prefsName;

    private ConcurrentMap<String, Object> cache = new ConcurrentHashMap<>();

    private PrefsCache() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void load(Context context, String prefsName) {
        this.context = context.getApplicationContext();
        this.prefsName = prefsName;

        SharedPreferences prefs = getPrefs();
        cache.putAll(prefs.getAll());
        initialized = true;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private <T> void put(String key, T value) {
        cache.put(key, value);
        Observable.create(new PersistOnSubscribe(this, key, value)).subscribe(new NoopAction(this), new ErrorAction(this));
    }

    private <T> T get(String key, Class<T> clazz) {
        Object obj = cache.get(key);
        // A missing key, or a value of another type, gives null; for example, a key stored as a
        // Long reads as null when asked for as Integer, so getInt returns its default.
        return clazz.isInstance(obj) ? clazz.cast(obj) : null;
    }

    /**
     * @see android.content.SharedPreferences.Editor#commit()
     */
    boolean write(String key, Object value) {
        // Only Float, Integer, Long, String and Boolean values are written; any other type,
        // including null, returns false without committing.
        boolean valid = true;

        SharedPreferences.Editor editor = getPrefs().edit();
        if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            valid = false;
        }

        return valid && editor.commit();
    }


    public static void init(Context context, String sharedPrefsName) {
        ParamUtils.checkNotNull(context, "context == null");
        ParamUtils.checkStringNotEmpty(sharedPrefsName, "sharedPrefsName == null");

        if (!instance.initialized) {
            instance.load(context, sharedPrefsName);
        }
    }

    public static void reset() {
        // This only clears the flag, so the next init reloads the file into the same map, and
        // entries already in memory stay there.
        instance.initialized = false;
    }

    public static void putInt(String key, int value) {
        instance.put(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        Integer integer = instance.get(key, Integer.class);
        return integer != null ? integer : defaultValue;
    }
}
