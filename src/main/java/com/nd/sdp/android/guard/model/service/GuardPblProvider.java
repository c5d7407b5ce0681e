package com.nd.sdp.android.guard.model.service;

import com.nd.sdp.android.guard.entity.GuardInfo;
import com.nd.sdp.android.guard.entity.GuardPBLInfo;
import com.nd.sdp.android.guard.model.dao.DaoRequest;
import com.nd.sdp.android.guard.model.dao.PBLDao;
import com.nd.sdp.android.guard.util.GuardListDataStore;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Subscriber;

/**
 * The levels (PBL info) of the cards in GuardListDataStore.
 */
public class GuardPblProvider {
    private static GuardPblProvider instance;

    private GuardPblProvider() {
    }

    public static synchronized GuardPblProvider getInstant() {
        if (instance == null) {
            instance = new GuardPblProvider();
        }
        return instance;
    }

    /**
     * The PBL info of the stored card with that id, or null.
     */
    public GuardPBLInfo getPBLInfo(long id) {
        GuardInfo info = GuardListDataStore.getInstance().findById(id);
        return info == null ? null : info.getPblInfo();
    }

    /**
     * Upgrades card id on the server. On success the new info is stored on the card and the
     * callback gets (true, info, null); on failure (false, null, e). Called back on the main
     * thread.
     */
    public void slavesUpgrade(final long id, final boolean check, final long watcherId,
                              final IRequestCallback<GuardPBLInfo> callback) {
        new DaoRequest<GuardPBLInfo>() {
            @Override
            protected GuardPBLInfo request() throws DaoException {
                return new PBLDao().slavesUpgrade(id, check, watcherId);
            }
        }.observe().subscribe(new Subscriber<GuardPBLInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DaoException daoException = e instanceof DaoException ? (DaoException) e
                        : new DaoException("GUARD/UNKNOWN", e.getMessage(), e);
                callback.onCompleted(false, null, daoException);
            }

            @Override
            public void onNext(GuardPBLInfo info) {
                GuardInfo item = GuardListDataStore.getInstance().findById(id);
                if (item != null) {
                    item.setPblInfo(info);
                }
                callback.onCompleted(true, info, null);
            }
        });
    }
}
