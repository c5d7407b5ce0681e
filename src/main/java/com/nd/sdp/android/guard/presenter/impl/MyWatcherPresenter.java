package com.nd.sdp.android.guard.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.android.guard.config.GlobalHelper;
import com.nd.sdp.android.guard.entity.GuardInfoList;
import com.nd.sdp.android.guard.model.dao.GuardListDao;
import com.nd.sdp.android.guard.view.IView;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads pages of the cards others hold on the signed-in user (my watchers).
 */
public class MyWatcherPresenter {
    private static final int PAGE_SIZE = 20;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IView<GuardInfoList> view;
    private int index = 1;
    private Subscription subscription;

    /**
     * The 1-based page that start() loads.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void attach(IView<GuardInfoList> view) {
        this.view = view;
    }

    /**
     * Loads page index; a load still running is dropped.
     */
    public void start() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        final int page = index;
        // Posted: the fragment starts loading before its views exist.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setLoading(true);
                }
            }
        });
        final long uid = GlobalHelper.getUid();
        subscription = Observable.create(new Observable.OnSubscribe<GuardInfoList>() {
            @Override
            public void call(Subscriber<? super GuardInfoList> subscriber) {
                try {
                    subscriber.onNext(new GuardListDao().getMyWatchers(uid, page, PAGE_SIZE));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GuardInfoList>() {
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
                    public void onNext(GuardInfoList result) {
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
