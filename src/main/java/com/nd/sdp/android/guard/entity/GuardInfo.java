/*
 * Plain Serializable bean for one card. GuardUser and GuardPBLInfo are Serializable as well, so a
 * whole card, nested objects included, can be passed through Java serialization, for example as an
 * Intent extra. Every field keeps its default (0, null) until its setter runs.
 */
package com.nd.sdp.android.guard.entity;

import java.io.Serializable;

/**
 * One guard card: the watcher guards the people.
 */
public class GuardInfo implements Serializable {
    /**
     * Card id, separate from the two user ids below.
     */
    private long id;
    private long peopleId;
    private long watcherId;
    /**
     * 1: being traded, 4: being merged.
     */
    private int flag;
    /**
     * The number of the watcher's cards on the same people.
     */
    private int sameNum;
    /**
     * Both nested objects may be null until set, so callers must check before reading their
     * fields.
     */
    private GuardUser guardUser;
    private GuardPBLInfo pblInfo;
    /**
     * The seconds this card gives when merged into another.
     */
    private long mergeSecs;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(long peopleId) {
        this.peopleId = peopleId;
    }

    public long getWatcherId() {
        return watcherId;
    }

    public void setWatcherId(long watcherId) {
        this.watcherId = watcherId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getSameNum() {
        return sameNum;
    }

    public void setSameNum(int sameNum) {
        this.sameNum = sameNum;
    }

    public GuardUser getGuardUser() {
        return guardUser;
    }

    public void setGuardUser(GuardUser guardUser) {
        this.guardUser = guardUser;
    }

    public GuardPBLInfo getPblInfo() {
        return pblInfo;
    }

    public void setPblInfo(GuardPBLInfo pblInfo) {
        this.pblInfo = pblInfo;
    }

    public long getMergeSecs() {
        return mergeSecs;
    }

    public void setMergeSecs(long mergeSecs) {
        this.mergeSecs = mergeSecs;
    }
}
