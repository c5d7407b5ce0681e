package com.nd.sdp.android.guard.util;

import com.nd.sdp.android.guard.entity.GuardInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

/**
 * The loaded cards of the signed-in user (my guards), shared by the screens that show them.
 * Every change of the list notifies the observers.
 */
public class GuardListDataStore extends Observable {
    private static GuardListDataStore instance;

    private final List<GuardInfo> items = new ArrayList<GuardInfo>();
    /**
     * The number of cards on the server.
     */
    private int totalCount;
    /**
     * Set when the list is stale and the screen should load it again.
     */
    private boolean needRefresh;

    private GuardListDataStore() {
    }

    public static synchronized GuardListDataStore getInstance() {
        if (instance == null) {
            instance = new GuardListDataStore();
        }
        return instance;
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized int count() {
        return items.size();
    }

    public synchronized int getTotalCount() {
        return totalCount;
    }

    public synchronized boolean isNeedRefresh() {
        return needRefresh;
    }

    public synchronized void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * A read-only view of the list.
     */
    public List<GuardInfo> getItems() {
        return Collections.unmodifiableList(items);
    }

    /**
     * The card with that id, or null.
     */
    public synchronized GuardInfo findById(long id) {
        for (GuardInfo info : items) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    /**
     * Replaces the list with a first page.
     */
    public void reload(List<GuardInfo> list, int total) {
        synchronized (this) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            totalCount = total;
            setChanged();
        }
        notifyObservers();
    }

    /**
     * Appends a later page.
     */
    public void addAll(List<GuardInfo> list, int total) {
        synchronized (this) {
            if (list != null) {
                items.addAll(list);
            }
            totalCount = total;
            setChanged();
        }
        notifyObservers();
    }

    public void clearAllData() {
        synchronized (this) {
            items.clear();
            totalCount = 0;
            setChanged();
        }
        notifyObservers();
    }

    /**
     * Sets the same-people count of every card on that people.
     */
    public void refreshPeopleSameNum(long peopleId, int sameNum) {
        synchronized (this) {
            for (GuardInfo info : items) {
                if (info.getPeopleId() == peopleId) {
                    info.setSameNum(sameNum);
                }
            }
            setChanged();
        }
        notifyObservers();
    }
}
