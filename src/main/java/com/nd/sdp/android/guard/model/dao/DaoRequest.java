package com.nd.sdp.android.guard.model.dao;

import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One request to the guard server: run on Schedulers.io() and delivered on the main thread; a
 * DaoException goes to onError.
 */
public abstract class DaoRequest<T> implements Observable.OnSubscribe<T> {
    protected abstract T request() throws DaoException;

    @Override
    public void call(Subscriber<? super T> subscriber) {
        try {
            subscriber.onNext(request());
            subscriber.onCompleted();
        } catch (DaoException e) {
            subscriber.onError(e);
        }
    }

    public Observable<T> observe() {
        return Observable.create(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
