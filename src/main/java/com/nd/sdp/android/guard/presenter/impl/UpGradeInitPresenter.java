/*
 * Runs the three requests of the upgrade-by-merge screen through MergeDao: the coefficient rule,
 * the help text and the merge itself. Each one builds a DaoRequest, so the work runs on the io
 * scheduler and the callback reaches the view on the main thread. Every subscription joins one
 * CompositeSubscription, and finish() unsubscribes them all so no answer reaches the view after
 * the screen ends. Once finish() has run, RxJava's CompositeSubscription unsubscribes anything
 * added later at once, so the presenter cannot be reused.
 */
package com.nd.sdp.android.guard.presenter.impl;

import android.util.Log;

import com.nd.sdp.android.guard.entity.MergePeopleInfo;
import com.nd.sdp.android.guard.model.dao.DaoRequest;
import com.nd.sdp.android.guard.model.dao.MergeDao;
import com.nd.sdp.android.guard.view.IUpgradeView;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * The requests of the upgrade-by-merge screen.
 */
public class UpGradeInitPresenter {
    private static final String TAG = "UpGradeInitPresenter";

    private final IUpgradeView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public UpGradeInitPresenter(IUpgradeView view) {
        this.view = view;
    }

    /**
     * The coefficient text goes to view.getUpCoefficient; a failure keeps the view's default.
     */
    public void getUpCoefficient() {
        subscriptions.add(new DaoRequest<String>() {
            @Override
            protected String request() throws DaoException {
                return new MergeDao().getUpCoefficient();
            }
        }.observe().subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The failure is only logged: the view gets no call and keeps what it showed
                // before.
                Log.w(TAG, "getUpCoefficient failed: " + e.getMessage());
            }

            @Override
            public void onNext(String coefficient) {
                // coefficient is null when the server's answer has no coefficient field.
                view.getUpCoefficient(coefficient);
            }
        }));
    }

    /**
     * The help text goes to view.getHelpContent; a failure leaves it unset.
     */
    public void getHelpContent() {
        subscriptions.add(new DaoRequest<String>() {
            @Override
            protected String request() throws DaoException {
                return new MergeDao().getHelpContent();
            }
        }.observe().subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.w(TAG, "getHelpContent failed: " + e.getMessage());
            }

            @Override
            public void onNext(String helpContent) {
                // helpContent is null when the answer lacks a content field.
                view.getHelpContent(helpContent);
            }
        }));
    }

    /**
     * Merges the cards ids into card id: view.mergeSuccess or view.mergeError.
     */
    public void mergePeoples(final long id, ArrayList<Long> ids) {
        // The list is copied now, so changes the caller makes to its list while the request runs
        // do not alter what is sent.
        final ArrayList<Long> mergeIds = new ArrayList<Long>(ids);
        subscriptions.add(new DaoRequest<MergePeopleInfo>() {
            @Override
            protected MergePeopleInfo request() throws DaoException {
                return new MergeDao().merge(id, mergeIds);
            }
        }.observe().subscribe(new Subscriber<MergePeopleInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the two loads above, a merge failure is reported to the view.
                view.mergeError(e);
            }

            @Override
            public void onNext(MergePeopleInfo info) {
                view.mergeSuccess(info);
            }
        }));
    }

    public void finish() {
        // This also drops a merge in flight: the request already sent still runs, but its answer
        // is not delivered.
        subscriptions.unsubscribe();
    }
}
