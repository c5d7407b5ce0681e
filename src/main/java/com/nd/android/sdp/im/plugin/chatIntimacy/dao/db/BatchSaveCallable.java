/*
 * Saves a list of level entities one by one through a LevelDao, wrapped as a Callable so that
 * LevelDao.saveAll can run the whole loop inside one ORMLite transaction.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.dao.db;

import com.nd.android.sdp.im.plugin.chatIntimacy.dao.db.entity.LevelEntity;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.concurrent.Callable;

class BatchSaveCallable implements Callable<Void> {
    final LevelDao dao;
    final List<LevelEntity> entities;

    BatchSaveCallable(LevelDao dao, List<LevelEntity> entities) {
        this.dao = dao;
        this.entities = entities;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Void call() throws Exception {
        return saveEntities();
    }

    /**
     * If any save throws, the loop stops and the exception leaves call, so the surrounding
     * transaction rolls back.
     */
    public Void saveEntities() throws Exception {
        for (LevelEntity entity : entities) {
            dao.save(entity);
        }

        return null;
    }
}
