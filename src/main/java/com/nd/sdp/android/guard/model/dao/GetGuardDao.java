/*
 * Asks the guard server whether the signed-in user already has a guard.
 */
package com.nd.sdp.android.guard.model.dao;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.sdp.android.guard.config.GlobalHelper;
import com.nd.smartcan.frame.exception.DaoException;

public class GetGuardDao {
    /**
     * Whether the signed-in user already has a guard.
     */
    public boolean hasGuard() throws DaoException {
        JsonNode node = GuardHttp.get("guards/has?uid=" + GlobalHelper.getUid(), JsonNode.class);
        // A missing has field gives false instead of an exception.
        return node.path("has").asBoolean(false);
    }
}
