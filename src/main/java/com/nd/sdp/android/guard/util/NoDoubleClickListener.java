package com.nd.sdp.android.guard.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Ignores a click that comes within MIN_CLICK_DELAY_TIME of the last one it passed on.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Negative until the first click, which always passes.
     */
    private long lastClickTime = -1;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime < 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
