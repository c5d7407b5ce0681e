/*
 * A single no-argument callback, onDownloadCompleted, for a finished download.
 */
package com.nd.sdp.android.guard.progress;

public interface DownCompletedListener {
    void onDownloadCompleted();
}
