package com.nd.sdp.android.guard.progress;

public interface AnimCompletedListener {
    /**
     * @param canAnim false after a normal end, true after a failure or when no animation ran
     */
    void onCompletedListener(boolean canAnim);
}
