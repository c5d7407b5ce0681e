/*
 * Fetches the list of border resources from the guard server's borders path, which GuardHttp
 * parses into a typed list.
 */
package com.nd.sdp.android.guard.model.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.android.guard.entity.BorderInfo;
import com.nd.sdp.android.guard.entity.CommonList;
import com.nd.smartcan.frame.exception.DaoException;

public class BorderDao {
    /**
     * The border resources to download.
     */
    public CommonList<BorderInfo> getBorders() throws DaoException {
        // The anonymous TypeReference subclass keeps the generic element type for Jackson.
        return GuardHttp.get("borders", new TypeReference<CommonList<BorderInfo>>() {
        });
    }
}
