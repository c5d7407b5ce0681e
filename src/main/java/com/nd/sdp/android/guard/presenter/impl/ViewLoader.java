package com.nd.sdp.android.guard.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.android.guard.model.dao.DaoRequest;
import com.nd.sdp.android.guard.view.IView;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Subscriber;
import rx.Subscription;

/**
 * Loads one model for an IView: setLoading(true), then setModel or error, then setLoading(false).
 * Results are dropped once the view is gone.
 */
abstract class ViewLoader<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected IView<T> view;
    private Subscription subscription;

    protected abstract T request() throws DaoException;

    /**
     * Loads the model; a load still running is dropped.
     */
    public void start() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Posted: a fragment starts loading before its views exist.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setLoading(true);
                }
            }
        });
        subscription = new DaoRequest<T>() {
            @Override
            protected T request() throws DaoException {
                return ViewLoader.this.request();
            }
        }.observe().subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.error(e);
                    view.setLoading(false);
                }
            }

            @Override
            public void onNext(T result) {
                if (view != null) {
                    view.setModel(result);
                    view.setLoading(false);
                }
            }
        });
    }

    public void finish() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        view = null;
    }
}
