/*
 * Generic list holder; items starts as an empty list, but setItems can replace it with null.
 */
package com.nd.sdp.android.guard.entity;

import java.util.ArrayList;
import java.util.List;

public class CommonList<T> {
    private List<T> items = new ArrayList<T>();

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
