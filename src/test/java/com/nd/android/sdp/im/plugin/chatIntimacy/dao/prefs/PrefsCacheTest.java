/*
 * Tests PrefsCache over real SharedPreferences files in Robolectric: an int put through the cache
 * is readable both from the cache and from the file, a value already in the file is visible once
 * init runs, a key stored with another type reads as the default, and init binds only the first
 * file it is given until reset is called.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.dao.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * PrefsCache mirrors one SharedPreferences file. PrefsCache is a process-wide
 * singleton, so every test resets it and uses keys of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefsCacheTest {
    private Context context;

    @Before
    public void setUp() {
        // Without reset, the previous test's init would keep its file bound and make this test's
        // init a no-op.
        PrefsCache.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the file directly, in private mode, so it can be checked independently of the cache.
     */
    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void keepsIntsInMemoryAndInTheFile() {
        // commit writes synchronously, so the value is already in the file when init loads it.
        prefs("chat_prefs").edit().putInt("stored_before", 7).commit();
        PrefsCache.init(context, "chat_prefs");

        PrefsCache.putInt("unread_count", 3);

        assertEquals(3, PrefsCache.getInt("unread_count", -1));
        assertEquals(3, prefs("chat_prefs").getInt("unread_count", -1));
        assertEquals(7, PrefsCache.getInt("stored_before", -1));
        // A key present neither in the file nor in memory returns the caller's default, -1 here.
        assertEquals(-1, PrefsCache.getInt("never_stored", -1));
    }

    @Test
    public void keyStoredWithAnotherTypeReadsAsTheDefault() {
        // The key holds a long, so reading it through getInt must fall back to -1 rather than
        // return 5.
        prefs("typed_prefs").edit().putLong("long_count", 5L).commit();
        PrefsCache.init(context, "typed_prefs");

        assertEquals(-1, PrefsCache.getInt("long_count", -1));
    }

    @Test
    public void secondInitIsIgnoredUntilReset() {
        PrefsCache.init(context, "first_prefs");
        // This second init is ignored: the write below still lands in first_prefs.
        PrefsCache.init(context, "second_prefs");
        PrefsCache.putInt("which_file", 1);

        assertEquals(1, prefs("first_prefs").getInt("which_file", 0));
        assertFalse(prefs("second_prefs").contains("which_file"));

        PrefsCache.reset();
        PrefsCache.init(context, "second_prefs");
        PrefsCache.putInt("which_file", 2);

        assertEquals(2, prefs("second_prefs").getInt("which_file", 0));
        // reset unbinds the cache but leaves first_prefs on disk untouched, still holding 1.
        assertEquals(1, prefs("first_prefs").getInt("which_file", 0));
    }
}
