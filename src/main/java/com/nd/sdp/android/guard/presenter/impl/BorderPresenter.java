package com.nd.sdp.android.guard.presenter.impl;

import android.content.Context;

import com.nd.sdp.android.guard.entity.BorderInfo;
import com.nd.sdp.android.guard.entity.CommonList;
import com.nd.sdp.android.guard.model.dao.BorderDao;
import com.nd.sdp.android.guard.view.IBorderResView;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the border resources on the guard server and hands them to the view to download.
 */
public class BorderPresenter {
    private final IBorderResView<CommonList<BorderInfo>> view;

    public BorderPresenter(Context context, IBorderResView<CommonList<BorderInfo>> view) {
        this.view = view;
    }

    public void start() {
        Observable.create(new Observable.OnSubscribe<CommonList<BorderInfo>>() {
            @Override
            public void call(Subscriber<? super CommonList<BorderInfo>> subscriber) {
                try {
                    subscriber.onNext(new BorderDao().getBorders());
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonList<BorderInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }

                    @Override
                    public void onNext(CommonList<BorderInfo> result) {
                        view.downloadBorder(result);
                    }
                });
    }
}
