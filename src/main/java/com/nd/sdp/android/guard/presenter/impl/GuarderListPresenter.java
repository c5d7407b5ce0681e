package com.nd.sdp.android.guard.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.android.guard.config.GlobalHelper;
import com.nd.sdp.android.guard.entity.GuardInfoList;
import com.nd.sdp.android.guard.model.dao.DaoRequest;
import com.nd.sdp.android.guard.model.dao.GuardListDao;
import com.nd.sdp.android.guard.util.GuardListDataStore;
import com.nd.sdp.android.guard.view.IView;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Subscriber;
import rx.Subscription;

/**
 * Pages through the signed-in user's cards (my guards) for the attached view. Results that
 * arrive while no view is attached are dropped and the store is marked stale, so the view
 * reloads when it is attached again.
 */
public enum GuarderListPresenter {
    INSTANCE;

    private static final int PAGE_SIZE = 20;

    private IView<GuardInfoList> view;
    /**
     * The page requested last; start() requests it again.
     */
    private int pageNo = 1;
    /**
     * The page whose result is (or was last) handed to setModel.
     */
    private int deliveredPageNo = 1;
    private Subscription subscription;

    public void attach(IView<GuardInfoList> view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    /**
     * Loads the current page again, e.g. to retry after an error.
     */
    public void start() {
        load(pageNo);
    }

    public void reload() {
        load(1);
    }

    /**
     * Called when the store is stale.
     */
    public void reloadIfNeeded() {
        reload();
    }

    /**
     * Loads the next page while the store holds fewer cards than the server has; ignored while a
     * page is loading.
     */
    public void loadNextPage() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        GuardListDataStore store = GuardListDataStore.getInstance();
        if (store.count() < store.getTotalCount()) {
            load(pageNo + 1);
        }
    }

    public int getPageNo() {
        return deliveredPageNo;
    }

    private void load(final int page) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        pageNo = page;
        // Posted, so the view hears of it after its current work on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setLoading(true);
                }
            }
        });
        final long uid = GlobalHelper.getUid();
        subscription = new DaoRequest<GuardInfoList>() {
            @Override
            protected GuardInfoList request() throws DaoException {
                return new GuardListDao().getMyGuards(uid, page, PAGE_SIZE);
            }
        }.observe().subscribe(new Subscriber<GuardInfoList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                IView<GuardInfoList> v = view;
                if (v == null) {
                    GuardListDataStore.getInstance().setNeedRefresh(true);
                    return;
                }
                v.error(e);
                v.setLoading(false);
            }

            @Override
            public void onNext(GuardInfoList result) {
                IView<GuardInfoList> v = view;
                if (v == null) {
                    GuardListDataStore.getInstance().setNeedRefresh(true);
                    return;
                }
                deliveredPageNo = page;
                v.setModel(result);
                v.setLoading(false);
            }
        });
    }
}
