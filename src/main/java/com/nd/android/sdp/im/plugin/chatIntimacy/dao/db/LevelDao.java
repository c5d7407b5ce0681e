/*
 * Wraps the ORMLite DAO for level rows keyed by level number. It stamps each save with the current
 * time and groups list saves into a single transaction through BatchSaveCallable.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.dao.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.nd.android.sdp.im.plugin.chatIntimacy.dao.db.entity.LevelEntity;
import com.nd.sdp.imapp.fix.Hack;

import hugo.weaving.DebugLog;

import java.sql.SQLException;
import java.util.List;

public class LevelDao {

    private Dao<LevelEntity, Integer> dao;
    private ChatDatabaseHelper helper;

    /**
     * If the DAO lookup fails, the error is only printed and dao stays null, so every later call
     * throws a NullPointerException.
     */
    public LevelDao(Context context) {
        try {
            helper = ChatDatabaseHelper.getInstance(context);
            dao = helper.getDao(LevelEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @DebugLog
    public void save(LevelEntity entity) throws SQLException {
        // createOrUpdate keys on the level id, so saving a level that already exists overwrites
        // its row instead of adding one.
        entity.setTime(System.currentTimeMillis());
        dao.createOrUpdate(entity);
    }

    public LevelEntity getById(int id) throws SQLException {
        return dao.queryForId(id);
    }

    public void clearAll() throws SQLException {
        dao.delete(dao.queryForAll());
    }

    public List<LevelEntity> getAll() throws SQLException {
        return dao.queryForAll();
    }

    public void saveAll(List<LevelEntity> entityList) throws SQLException {
        TransactionManager.callInTransaction(helper.getConnectionSource(), new BatchSaveCallable(this, entityList));
    }
}
