package com.nd.sdp.android.guard.entity;

/**
 * A border resource; borderId is the dentry id of its zip.
 */
public class BorderInfo {
    private String borderId;

    public String getBorderId() {
        return borderId;
    }

    public void setBorderId(String borderId) {
        this.borderId = borderId;
    }
}
