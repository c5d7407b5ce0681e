/*
 * Plain model of one intimacy level that implements LevelInfo and carries the same fields as
 * LevelEntity except the save time. compareTo passes to compareLevel, so instances are ordered by
 * level number alone.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.model;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;

public class LevelConfig implements LevelInfo {

    private int level;
    private String name;

    public LevelConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int compareTo(@NonNull Object another) {
        return compareLevel((LevelInfo)another);
    }

    private int upgradeDays;

    private int degradeDays;

    private String levelIcon;

    private String degradeIcon;

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getUpgradeDays() {
        return upgradeDays;
    }

    public void setUpgradeDays(int upgradeDays) {
        this.upgradeDays = upgradeDays;
    }

    public void setDegradeDays(int degradeDays) {
        this.degradeDays = degradeDays;
    }

    @Override
    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    @Override
    public String getDegradeIcon() {
        return degradeIcon;
    }

    public void setDegradeIcon(String degradeIcon) {
        this.degradeIcon = degradeIcon;
    }

    public int compareLevel(@NonNull LevelInfo another) {
        // Compares with explicit branches rather than subtraction; for example, level 3 against
        // level 5 gives -1, and equal levels give 0 whatever their names.
        return level > another.getLevel() ? 1 : level < another.getLevel() ? -1 : 0;
    }

    @Override
    public String toString() {
        // Produces text such as [level:2, name:x, upgrade_days:7, degrade_days:3, levelIcon:null,
        // degradeIcon:null]; null fields print as null.
        final StringBuilder sb = new StringBuilder();
        sb.append("[").append("level:").append(level).append(", name:").append(name)
                .append(", upgrade_days:").append(upgradeDays).append(", degrade_days:")
                .append(degradeDays).append(", levelIcon:").append(levelIcon)
                .append(", degradeIcon:").append(degradeIcon).append("]");
        return sb.toString();
    }
}
