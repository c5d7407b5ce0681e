package com.nd.android.sdp.im.plugin.chatIntimacy.model;

/**
 * One intimacy level as shown and sorted; implementations order themselves by level.
 */
public interface LevelInfo extends Comparable {

    int getLevel();

    String getName();

    int getUpgradeDays();

    String getLevelIcon();

    String getDegradeIcon();
}
