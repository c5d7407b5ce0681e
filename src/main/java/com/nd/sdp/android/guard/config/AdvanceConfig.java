/*
 * Three process-wide static pixel sizes with no instance state. Each reads 0 until its setter
 * runs, so any layout that reads them must run after they are set.
 */
package com.nd.sdp.android.guard.config;

/**
 * Card sizes in pixels, computed from the screen by GuardComponent.
 */
public class AdvanceConfig {
    /**
     * Static fields are shared by every caller in the process.
     */
    private static int cellHeight;
    private static int picHeight;
    private static int picWidth;

    public static int getCellHeight() {
        return cellHeight;
    }

    public static void setCellHeight(int cellHeight) {
        AdvanceConfig.cellHeight = cellHeight;
    }

    public static int getPicHeight() {
        return picHeight;
    }

    public static void setPicHeight(int picHeight) {
        AdvanceConfig.picHeight = picHeight;
    }

    public static int getPicWidth() {
        return picWidth;
    }

    public static void setPicWidth(int picWidth) {
        AdvanceConfig.picWidth = picWidth;
    }
}
