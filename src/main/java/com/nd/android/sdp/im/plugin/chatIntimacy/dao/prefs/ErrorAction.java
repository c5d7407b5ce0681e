/*
 * Error callback for the fire-and-forget preference write in PrefsCache.put; it prints the stack
 * trace, so a failed write never reaches the caller.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.dao.prefs;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class ErrorAction implements Action1<Throwable> {
    final PrefsCache cache;

    ErrorAction(PrefsCache cache) {
        this.cache = cache;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Throwable throwable) {
        logError(throwable);
    }

    public void logError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
