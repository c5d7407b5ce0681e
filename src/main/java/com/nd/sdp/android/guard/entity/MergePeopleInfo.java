/*
 * Plain Serializable bean with getters and setters only. Its fields hold 0, null or false until
 * they are set, and it applies no rules of its own. Serializable lets the whole result be passed
 * between screens as a single extra.
 */
package com.nd.sdp.android.guard.entity;

import java.io.Serializable;

/**
 * The result of merging cards into one: the server gives the seconds and the animation url,
 * UpGradeActivity adds the rest before handing it back.
 */
public class MergePeopleInfo implements Serializable {
    private long upgradeSecs;
    private String aniAUrl;
    /**
     * The level is an int here, while GuardPBLInfo keeps a level as a decimal string, so code
     * moving values between them must convert.
     */
    private int oldLevel;
    private String oldAniAUrl;
    private boolean bigUpgrade;
    /**
     * Null until set; its text is supplied by whoever fills the bean.
     */
    private String mergeTimeMessage;

    public long getUpgradeSecs() {
        return upgradeSecs;
    }

    public void setUpgradeSecs(long upgradeSecs) {
        this.upgradeSecs = upgradeSecs;
    }

    public String getAniAUrl() {
        return aniAUrl;
    }

    public void setAniAUrl(String aniAUrl) {
        this.aniAUrl = aniAUrl;
    }

    public int getOldLevel() {
        return oldLevel;
    }

    public void setOldLevel(int oldLevel) {
        this.oldLevel = oldLevel;
    }

    public String getOldAniAUrl() {
        return oldAniAUrl;
    }

    public void setOldAniAUrl(String oldAniAUrl) {
        this.oldAniAUrl = oldAniAUrl;
    }

    public boolean isBigUpgrade() {
        return bigUpgrade;
    }

    public void setBigUpgrade(boolean bigUpgrade) {
        this.bigUpgrade = bigUpgrade;
    }

    public String getMergeTimeMessage() {
        return mergeTimeMessage;
    }

    public void setMergeTimeMessage(String mergeTimeMessage) {
        this.mergeTimeMessage = mergeTimeMessage;
    }
}
