package com.nd.sdp.android.guard.presenter.impl;

import com.nd.sdp.android.guard.entity.CommonList;
import com.nd.sdp.android.guard.entity.GuardInfo;
import com.nd.sdp.android.guard.model.dao.MergeDao;
import com.nd.sdp.android.guard.view.IView;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Loads the cards that can be merged into card id: same true gives the cards on the same people,
 * false the others.
 */
public class MergeListPresenter extends ViewLoader<CommonList<GuardInfo>> {
    private final long id;
    private final boolean same;

    public MergeListPresenter(IView<CommonList<GuardInfo>> view, long id, boolean same) {
        this.view = view;
        this.id = id;
        this.same = same;
    }

    @Override
    protected CommonList<GuardInfo> request() throws DaoException {
        return new MergeDao().getMergeList(id, same);
    }
}
