package com.nd.sdp.android.guard;

public class Constant {
    /**
     * Directory of the level-up animations, under external storage.
     */
    public static final String ANIM_FILE_DIR = "/nd/sdp/guard/anim/";
}
