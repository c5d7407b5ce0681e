package com.nd.sdp.android.guard.entity;

import java.io.Serializable;

/**
 * The guarded user shown on a card.
 */
public class GuardUser implements Serializable {
    /**
     * 1: male, else female.
     */
    private int sex;
    private String name;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
