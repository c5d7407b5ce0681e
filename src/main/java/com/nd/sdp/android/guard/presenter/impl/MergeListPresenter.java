package com.nd.sdp.android.guard.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.android.guard.entity.CommonList;
import com.nd.sdp.android.guard.entity.GuardInfo;
import com.nd.sdp.android.guard.model.dao.MergeDao;
import com.nd.sdp.android.guard.view.IView;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the cards that can be merged into card id: same true gives the cards on the same people,
 * false the others.
 */
public class MergeListPresenter {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IView<CommonList<GuardInfo>> view;
    private final long id;
    private final boolean same;
    private Subscription subscription;

    public MergeListPresenter(IView<CommonList<GuardInfo>> view, long id, boolean same) {
        this.view = view;
        this.id = id;
        this.same = same;
    }

    public void start() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Posted, so a fragment may start before its views exist.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setLoading(true);
                }
            }
        });
        subscription = Observable.create(new Observable.OnSubscribe<CommonList<GuardInfo>>() {
            @Override
            public void call(Subscriber<? super CommonList<GuardInfo>> subscriber) {
                try {
                    subscriber.onNext(new MergeDao().getMergeList(id, same));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonList<GuardInfo>>() {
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
                    public void onNext(CommonList<GuardInfo> result) {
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
