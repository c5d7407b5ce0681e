/*
 * Tests that LevelConfig sorts by level alone, with no overflow when levels lie far apart, and
 * that toString prints every field in a fixed bracketed format; config(n, name) derives the days
 * and icons from n, in the same way as the LevelDao tests.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.model;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * LevelConfig orders by level alone and prints its fields.
 */
public class LevelConfigTest {

    private static LevelConfig config(int level, String name) {
        LevelConfig config = new LevelConfig();
        config.setLevel(level);
        config.setName(name);
        config.setUpgradeDays(level * 10);
        config.setDegradeDays(level * 5);
        config.setLevelIcon("level" + level + ".png");
        config.setDegradeIcon("level" + level + "_gray.png");
        return config;
    }

    @Test
    public void sortsByLevelAndPrintsItsFields() {
        List<LevelConfig> levels = new ArrayList<LevelConfig>();
        levels.add(config(3, "close friend"));
        levels.add(config(1, "acquaintance"));
        levels.add(config(2, "friend"));

        // Collections.sort uses LevelConfig.compareTo, so the insertion order 3, 1, 2 must come
        // out as 1, 2, 3.
        Collections.sort(levels);

        assertEquals(1, levels.get(0).getLevel());
        assertEquals(2, levels.get(1).getLevel());
        assertEquals(3, levels.get(2).getLevel());
        // For level 2 the fields are upgrade_days 2*10 = 20, degrade_days 2*5 = 10 and the level2
        // icon names, printed in this exact order and punctuation.
        assertEquals("[level:2, name:friend, upgrade_days:20, degrade_days:10, levelIcon:level2.png,"
                + " degradeIcon:level2_gray.png]", levels.get(1).toString());
    }

    @Test
    public void comparesLevelOnlyWithoutOverflow() {
        // Equal levels compare as 0 even though the names differ, so the name plays no part in the
        // order.
        assertEquals(0, config(4, "a").compareTo(config(4, "b")));
        // A comparison by subtraction would give Integer.MIN_VALUE - Integer.MAX_VALUE, which
        // wraps to +1; the test demands -1.
        assertEquals(-1, config(Integer.MIN_VALUE, "lowest").compareTo(config(Integer.MAX_VALUE, "highest")));
        // Integer.MAX_VALUE - (-1) wraps to Integer.MIN_VALUE, which is negative, yet the test
        // demands +1.
        assertEquals(1, config(Integer.MAX_VALUE, "highest").compareTo(config(-1, "below zero")));
    }
}
