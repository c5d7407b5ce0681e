/*
 * Opens the plugin's SQLite database through ORMLite as one process-wide helper. It creates the
 * level and intimacy tables on first open and recreates them when the schema version changes.
 * getInstance hands out the single instance, which is bound to the application context. getDao
 * keeps one DAO per entity class, so repeated lookups reuse the same object.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nd.android.sdp.im.plugin.chatIntimacy.dao.db.entity.IntimacyEntity;
import com.nd.android.sdp.im.plugin.chatIntimacy.dao.db.entity.LevelEntity;
import com.nd.sdp.imapp.fix.Hack;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ChatDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static ChatDatabaseHelper instance;

    private Map<String, Dao> daoCache = new HashMap<String, Dao>();

    private ChatDatabaseHelper(Context context) {
        super(context, "im-chat-developing.db", null, 5);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, LevelEntity.class);
            TableUtils.createTable(connectionSource, IntimacyEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // An upgrade throws away all stored rows: both tables are dropped, ignoring errors for
        // tables that do not exist, and are then recreated empty.
        try {
            TableUtils.dropTable(connectionSource, LevelEntity.class, true);
            TableUtils.dropTable(connectionSource, IntimacyEntity.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static synchronized ChatDatabaseHelper getInstance(Context context) {
        // The application context is kept instead of the caller's context, so the singleton does
        // not hold an activity alive.
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (ChatDatabaseHelper.class) {
                if (instance == null) {
                    instance = new ChatDatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        // A missing or null cache entry falls through to ORMLite's own lookup, and that result is
        // stored for the next call.
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }

        return dao;
    }

    @Override
    public void close() {
        super.close();
        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }
}
