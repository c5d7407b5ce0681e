package com.nd.sdp.android.guard.presenter.impl;

import com.nd.sdp.android.guard.config.GlobalHelper;
import com.nd.sdp.android.guard.entity.GuardInfoList;
import com.nd.sdp.android.guard.model.dao.GuardListDao;
import com.nd.sdp.android.guard.view.IView;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Loads pages of the cards others hold on the signed-in user (my watchers).
 */
public class MyWatcherPresenter extends ViewLoader<GuardInfoList> {
    private static final int PAGE_SIZE = 20;

    private int index = 1;

    /**
     * The 1-based page that start() loads.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void attach(IView<GuardInfoList> view) {
        this.view = view;
    }

    @Override
    protected GuardInfoList request() throws DaoException {
        return new GuardListDao().getMyWatchers(GlobalHelper.getUid(), index, PAGE_SIZE);
    }
}
