package com.nd.sdp.android.guard.entity;

/**
 * The colour JSON inside a border zip.
 */
public class BorderColorInfo {
    /**
     * Hex colour without "#", e.g. "FF8800".
     */
    private String wantBuyFontColor;

    public String getWantBuyFontColor() {
        return wantBuyFontColor;
    }

    public void setWantBuyFontColor(String wantBuyFontColor) {
        this.wantBuyFontColor = wantBuyFontColor;
    }
}
