/*
 * Builds four intimacy levels in a shuffled order, stores them through LevelDao, and keeps a
 * parallel list of LevelConfig models with the same values. It then prints the rows read back, one
 * lookup by 2, and an int round-tripped through PrefsCache. Last, it prints the configs after
 * sorting them. The DAO is cleared before saving, and PrefsCache is initialised with a context and
 * file name before its put and get.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy;

import android.content.Context;

import com.nd.android.sdp.im.plugin.chatIntimacy.dao.db.LevelDao;
import com.nd.android.sdp.im.plugin.chatIntimacy.dao.db.entity.LevelEntity;
import com.nd.android.sdp.im.plugin.chatIntimacy.dao.prefs.PrefsCache;
import com.nd.android.sdp.im.plugin.chatIntimacy.model.LevelConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat-intimacy storage used as the IM app uses it, on Robolectric's Android: levels saved to
 * SQLite and read back, one int kept in PrefsCache, level configs sorted. Run it with
 * mvn -B -ntp test -Dtest=ChatIntimacyExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ChatIntimacyExample {
    /**
     * Indexed by level, so every level used must be 0 to 3.
     */
    private static final String[] NAMES = {"stranger", "acquaintance", "friend", "close friend"};
    /**
     * Each level 0 to 3 appears once, out of order, so that the final sort visibly reorders the
     * configs.
     */
    private static final int[] ORDER = {2, 0, 3, 1};

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        LevelDao dao = new LevelDao(context);
        dao.clearAll();
        List<LevelEntity> entities = new ArrayList<LevelEntity>();
        List<LevelConfig> configs = new ArrayList<LevelConfig>();
        // For example, level 2 gives name "friend", upgradeDays 14, degradeDays 6, and icons
        // "level2.png" and "level2_gray.png".
        for (int level : ORDER) {
            LevelEntity entity = new LevelEntity();
            entity.setLevel(level);
            entity.setName(NAMES[level]);
            entity.setUpgradeDays(level * 7);
            entity.setDegradeDays(level * 3);
            entity.setLevelIcon("level" + level + ".png");
            entity.setDegradeIcon("level" + level + "_gray.png");
            entities.add(entity);

            LevelConfig config = new LevelConfig();
            config.setLevel(level);
            config.setName(NAMES[level]);
            config.setUpgradeDays(level * 7);
            config.setDegradeDays(level * 3);
            // Icons are copied from the entity, so both lists hold identical strings.
            config.setLevelIcon(entity.getLevelIcon());
            config.setDegradeIcon(entity.getDegradeIcon());
            configs.add(config);
        }
        dao.saveAll(entities);

        System.out.println("levels read back from SQLite:");
        for (LevelEntity entity : dao.getAll()) {
            System.out.println("  level " + entity.getLevel() + ": " + entity.getName()
                    + ", upgrade after " + entity.getUpgradeDays() + " days");
        }
        // If getById returns null for 2, calling getName on it throws a NullPointerException and
        // ends the run.
        System.out.println("getById(2): " + dao.getById(2).getName());

        PrefsCache.init(context, "chat_intimacy_example");
        PrefsCache.putInt("current_level", 2);
        // -1 is printed only if nothing was kept under the key; after the put above it should read
        // 2.
        System.out.println("kept int current_level: " + PrefsCache.getInt("current_level", -1));

        System.out.println("level configs given in the order 2, 0, 3, 1; sorted:");
        // Uses LevelConfig's own compareTo; the printed order shows how it ranks levels given as
        // 2, 0, 3, 1.
        Collections.sort(configs);
        for (LevelConfig config : configs) {
            System.out.println("  " + config);
        }
    }
}
