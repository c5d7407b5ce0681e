/*
 * Reads a user's balance from the guard server; a missing balance field reads as 0.
 */
package com.nd.sdp.android.guard.model.dao;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.smartcan.frame.exception.DaoException;

public class MoneyDao {
    public long getBalance(long uid) throws DaoException {
        JsonNode node = GuardHttp.get("balance?uid=" + uid, JsonNode.class);
        return node.path("balance").asLong(0);
    }
}
