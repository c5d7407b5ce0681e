package com.nd.android.sdp.im.plugin.chatIntimacy.dao.db;

import com.nd.android.sdp.im.plugin.chatIntimacy.dao.db.entity.LevelEntity;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Transaction body for LevelDao.saveAll.
 */
class BatchSaveCallable implements Callable {
    final LevelDao dao;
    final List entities;

    BatchSaveCallable(LevelDao dao, List entities) {
        this.dao = dao;
        this.entities = entities;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Object call() throws Exception {
        return saveEntities();
    }

    /**
     * Saves in list order, and each entity gets its own timestamp. An exception stops the loop and
     * propagates, which rolls the transaction back.
     */
    public Void saveEntities() throws Exception {
        for (LevelEntity entity : (List<LevelEntity>) entities) {
            dao.save(entity);
        }

        return null;
    }
}
