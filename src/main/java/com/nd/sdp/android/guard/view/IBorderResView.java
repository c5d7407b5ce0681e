package com.nd.sdp.android.guard.view;

/**
 * Receives the border resource list that BorderPresenter loads.
 */
public interface IBorderResView<T> {
    void downloadBorder(T result);

    void showError(Throwable e);
}
