package com.nd.sdp.android.guard.view;

/**
 * A screen that shows one loaded model: the presenter reports loading, the model, or the error.
 */
public interface IView<T> {
    void setLoading(boolean isLoading);

    void setModel(T object);

    void error(Throwable t);
}
