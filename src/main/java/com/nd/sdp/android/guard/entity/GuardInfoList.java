package com.nd.sdp.android.guard.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of cards; count is the total on the server.
 */
public class GuardInfoList {
    private int count;
    private List<GuardInfo> items = new ArrayList<GuardInfo>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GuardInfo> getItems() {
        return items;
    }

    public void setItems(List<GuardInfo> items) {
        this.items = items;
    }
}
