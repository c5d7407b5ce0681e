/*
 * ORMLite-mapped row of the tb_chat_level table, one row per level number. Each row holds the
 * level's name, the day counts for upgrading and degrading, two icon strings and the time it was
 * last saved. Only the time field has no getter here, and LevelDao sets it on every save.
 */
package com.nd.android.sdp.im.plugin.chatIntimacy.dao.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.imapp.fix.Hack;

@DatabaseTable(tableName = "tb_chat_level")
public class LevelEntity {

    /**
     * level is the primary key, so createOrUpdate and queryForId find rows by this number.
     */
    @DatabaseField(id = true, columnName = "level")
    private int level;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "upgrade_days")
    private int upgradeDays;

    @DatabaseField(columnName = "degrade_days")
    private int degradeDays;

    @DatabaseField(columnName = "level_icon")
    private String levelIcon;

    @DatabaseField(columnName = "degrade_icon")
    private String degradeIcon;

    /**
     * Milliseconds since the epoch, as written by System.currentTimeMillis in LevelDao.save.
     */
    @DatabaseField(columnName = "time")
    private long time;

    public LevelEntity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUpgradeDays() {
        return upgradeDays;
    }

    public void setUpgradeDays(int upgradeDays) {
        this.upgradeDays = upgradeDays;
    }

    public int getDegradeDays() {
        return degradeDays;
    }

    public void setDegradeDays(int degradeDays) {
        this.degradeDays = degradeDays;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getDegradeIcon() {
        return degradeIcon;
    }

    public void setDegradeIcon(String degradeIcon) {
        this.degradeIcon = degradeIcon;
    }

    /**
     * Any value set here is replaced when the entity passes through LevelDao.save.
     */
    public void setTime(long time) {
        this.time = time;
    }

}
