package com.nd.sdp.android.guard.model.dao;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.sdp.android.guard.config.GlobalHelper;
import com.nd.sdp.android.guard.entity.GuardPBLInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The guard task and the card levels.
 */
public class PBLDao {
    /**
     * Whether the signed-in user has finished the guard task.
     */
    public boolean isFinishGuardTask() throws DaoException {
        JsonNode node = GuardHttp.get("tasks/guard?uid=" + GlobalHelper.getUid(), JsonNode.class);
        return node.path("finished").asBoolean(false);
    }

    /**
     * Raises card id by one level; the answer is the card's new level.
     */
    public GuardPBLInfo slavesUpgrade(long id, boolean check, long watcherId) throws DaoException {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("watcherId", watcherId);
        body.put("check", check);
        return GuardHttp.post("guards/" + id + "/upgrade", body, GuardPBLInfo.class);
    }
}
