/*
 * Success callback for the write that PrefsCache.put starts; it ignores any emitted item, so the
 * caller never sees the write's result.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.dao.prefs;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class NoopAction implements Action1<Object> {
    final PrefsCache cache;

    NoopAction(PrefsCache cache) {
        this.cache = cache;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Object o) {

    }
}
