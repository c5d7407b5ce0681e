/*
 * Tests LevelDao over the SQLite database that Robolectric provides, through the shared
 * ChatDatabaseHelper. setUp empties the level table before each test, and level(n, name) derives
 * every other field from n, so the expected values can be worked out from the level number. The
 * tests cover saving, reading and clearing; the all-or-nothing rollback of saveAll; replacing a
 * row saved again under the same level; and onUpgrade dropping and recreating both the level table
 * and the intimacy table.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.dao.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.nd.android.sdp.im.plugin.chatIntimacy.dao.db.entity.LevelEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Levels kept in SQLite through LevelDao and ChatDatabaseHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelDaoTest {
    private Context context;
    private LevelDao dao;

    @Before
    public void setUp() throws SQLException {
        context = RuntimeEnvironment.getApplication();
        // The dao is built on the application context, which is the same context the onUpgrade
        // test passes to ChatDatabaseHelper.getInstance.
        dao = new LevelDao(context);
        // the helper is a process-wide singleton: start every test from an empty table
        dao.clearAll();
    }

    /**
     * The fields follow from the level number: level 2 gives upgradeDays 20, degradeDays 10,
     * levelIcon "level2.png" and degradeIcon "level2_gray.png", which are exactly the values
     * checked for "friend".
     */
    private static LevelEntity level(int level, String name) {
        LevelEntity entity = new LevelEntity();
        entity.setLevel(level);
        entity.setName(name);
        entity.setUpgradeDays(level * 10);
        entity.setDegradeDays(level * 5);
        entity.setLevelIcon("level" + level + ".png");
        entity.setDegradeIcon("level" + level + "_gray.png");
        return entity;
    }

    @Test
    public void savesReadsAndClearsLevels() throws SQLException {
        dao.save(level(1, "acquaintance"));
        // The list is out of level order, and with the earlier single save the table must hold
        // three rows.
        dao.saveAll(Arrays.asList(level(3, "close friend"), level(2, "friend")));

        List<LevelEntity> all = dao.getAll();
        assertEquals(3, all.size());
        // getById looks the row up by its level number, so getById(4) returns null because no
        // level 4 was saved.
        LevelEntity friend = dao.getById(2);
        assertEquals("friend", friend.getName());
        assertEquals(20, friend.getUpgradeDays());
        assertEquals(10, friend.getDegradeDays());
        assertEquals("level2.png", friend.getLevelIcon());
        assertEquals("level2_gray.png", friend.getDegradeIcon());
        assertNull(dao.getById(4));

        // clearAll leaves getAll returning an empty list rather than null.
        dao.clearAll();
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    public void saveAllRollsBackAsAWholeWhenOneSaveThrows() throws SQLException {
        // This row must survive the failed saveAll unchanged.
        dao.save(level(1, "kept"));
        try {
            // the null element makes save throw after two rows were written in the transaction
            dao.saveAll(Arrays.asList(level(1, "changed"), level(2, "friend"), null));
            fail("saveAll should fail");
        } catch (SQLException expected) {
            // rolled back
        }
        // One row, not two, means level 2 was rolled back too.
        assertEquals(1, dao.getAll().size());
        assertEquals("kept", dao.getById(1).getName());
    }

    @Test
    public void savingAnExistingLevelReplacesItsRow() throws SQLException {
        // A second save under level 5 acts as create-or-update keyed on the level, so the table
        // still has one row, now carrying the new name.
        dao.save(level(5, "old name"));
        dao.save(level(5, "new name"));

        assertEquals(1, dao.getAll().size());
        assertEquals("new name", dao.getById(5).getName());
    }

    @Test
    public void onUpgradeRecreatesBothTables() throws SQLException {
        dao.save(level(1, "acquaintance"));
        // The helper is fetched directly so that onUpgrade can be called on the same database the
        // dao writes to.
        ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // An intimacy row is inserted with raw SQL so that both tables hold data before the
        // upgrade.
        db.execSQL("INSERT INTO tb_chat_intimacy (uid, intimacy, time) VALUES (?, ?, ?)",
                new Object[]{1001L, 42, 1500000000000L});

        // onUpgrade is invoked directly with the helper's own connection source, and 5 and 6 are
        // passed as the old and new versions.
        helper.onUpgrade(db, helper.getConnectionSource(), 5, 6);

        // queryNumEntries fails on a missing table
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "tb_chat_level"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "tb_chat_intimacy"));
        // Saving after the upgrade shows that the recreated level table accepts rows again.
        dao.save(level(2, "friend"));
        assertEquals("friend", dao.getById(2).getName());
    }
}
