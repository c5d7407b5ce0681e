package com.nd.android.sdp.im.plugin.chatIntimacy.dao.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row per chat partner in tb_chat_intimacy: the intimacy value and the time it was saved.
 */
@DatabaseTable(tableName = "tb_chat_intimacy")
public class IntimacyEntity {

    @DatabaseField(id = true, columnName = "uid")
    private long uid;

    @DatabaseField(columnName = "intimacy")
    private int intimacy;

    @DatabaseField(columnName = "time")
    private long time;

    public IntimacyEntity() {
    }
}
