/*
 * Observable source that, when subscribed, writes one key and value to SharedPreferences through
 * PrefsCache.write. PrefsCache.put subscribes without a scheduler, so the write runs on put's
 * calling thread.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.dao.prefs;

import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.Subscriber;

class PersistOnSubscribe implements Observable.OnSubscribe<Object> {
    final PrefsCache cache;
    final String key;
    final Object value;

    PersistOnSubscribe(PrefsCache cache, String key, Object value) {
        this.cache = cache;
        this.key = key;
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        persist(subscriber);
    }

    public void persist(Subscriber<? super Object> subscriber) {
        cache.write(key, value);
    }
}
