package com.nd.sdp.android.guard.model.dao;

import com.nd.sdp.android.guard.entity.GuardInfoList;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Paged card lists; page is 1-based.
 */
public class GuardListDao {
    /**
     * The cards the user holds (my guards).
     */
    public GuardInfoList getMyGuards(long watcherId, int page, int size) throws DaoException {
        return GuardHttp.get("guards?watcherId=" + watcherId + "&page=" + page + "&size=" + size,
                GuardInfoList.class);
    }

    /**
     * The cards others hold on the user (my watchers).
     */
    public GuardInfoList getMyWatchers(long peopleId, int page, int size) throws DaoException {
        return GuardHttp.get("guards?peopleId=" + peopleId + "&page=" + page + "&size=" + size,
                GuardInfoList.class);
    }
}
