package com.nd.sdp.android.guard.model.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.nd.sdp.android.guard.entity.CommonList;
import com.nd.sdp.android.guard.entity.GuardInfo;
import com.nd.sdp.android.guard.entity.MergePeopleInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Upgrading a card by merging other cards into it.
 */
public class MergeDao {
    /**
     * The cards that can be merged into card id: same true gives those on the same people.
     */
    public CommonList<GuardInfo> getMergeList(long id, boolean same) throws DaoException {
        return GuardHttp.get("guards/" + id + "/mergeable?same=" + same,
                new TypeReference<CommonList<GuardInfo>>() {
                });
    }

    public MergePeopleInfo merge(long id, List<Long> ids) throws DaoException {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("ids", ids);
        return GuardHttp.post("guards/" + id + "/merge", body, MergePeopleInfo.class);
    }

    /**
     * The rule for the shown time, e.g. "secs*0.2".
     */
    public String getUpCoefficient() throws DaoException {
        JsonNode node = GuardHttp.get("merge/coefficient", JsonNode.class);
        return node.path("coefficient").asText(null);
    }

    public String getHelpContent() throws DaoException {
        JsonNode node = GuardHttp.get("merge/help", JsonNode.class);
        return node.path("content").asText(null);
    }
}
