/*
 * Receives a ProgressSubscriber's start, each item and any failure, but not its completion.
 */
package com.nd.sdp.android.guard.progress;

public interface SubscriberOnNextListener<T> {
    void onStart();

    void onNext(T t);

    void onError(Throwable e);
}
