package com.nd.sdp.android.guard.entity;

import java.io.Serializable;

/**
 * A card's level and the animation of that level.
 */
public class GuardPBLInfo implements Serializable {
    /**
     * The level as a decimal string.
     */
    private String level;
    private String aniAUrl;
    /**
     * True when the level has its own (big) animation.
     */
    private boolean bigUpgrade;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAniAUrl() {
        return aniAUrl;
    }

    public void setAniAUrl(String aniAUrl) {
        this.aniAUrl = aniAUrl;
    }

    public boolean isBigUpgrade() {
        return bigUpgrade;
    }

    public void setBigUpgrade(boolean bigUpgrade) {
        this.bigUpgrade = bigUpgrade;
    }
}
