/*
 * Fetches the border list once per start() call: BorderDao runs on the io scheduler, and the
 * result or the failure reaches the view on the main thread. Each call makes a new request and
 * nothing is kept or cancelled, so a view that is gone before the answer still receives it.
 */
package com.nd.sdp.android.guard.presenter.impl;

import android.content.Context;

import com.nd.sdp.android.guard.entity.BorderInfo;
import com.nd.sdp.android.guard.entity.CommonList;
import com.nd.sdp.android.guard.model.dao.BorderDao;
import com.nd.sdp.android.guard.model.dao.DaoRequest;
import com.nd.sdp.android.guard.view.IBorderResView;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Subscriber;

/**
 * Lists the border resources on the guard server and hands them to the view to download.
 */
public class BorderPresenter {
    private final IBorderResView<CommonList<BorderInfo>> view;

    public BorderPresenter(Context context, IBorderResView<CommonList<BorderInfo>> view) {
        this.view = view;
    }

    public void start() {
        new DaoRequest<CommonList<BorderInfo>>() {
            @Override
            protected CommonList<BorderInfo> request() throws DaoException {
                return new BorderDao().getBorders();
            }
        }.observe().subscribe(new Subscriber<CommonList<BorderInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any Throwable, usually a DaoException from GuardHttp, goes to the view
                // unchanged.
                view.showError(e);
            }

            @Override
            public void onNext(CommonList<BorderInfo> result) {
                view.downloadBorder(result);
            }
        });
    }
}
