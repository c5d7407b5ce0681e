/*
 * Decodes an image file into a Drawable. It returns null when FileUtil reports the file missing or
 * Drawable.createFromPath cannot decode it.
 */
package com.nd.sdp.android.guard.util;

import android.graphics.drawable.Drawable;

import com.nd.sdp.imapp.fix.Hack;

import java.io.File;

public class DrawableUtil {

    public DrawableUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Drawable getDrawable(String filePath) {
        Drawable d = null;
        if(FileUtil.isFileExist(filePath)) {
            d = Drawable.createFromPath(new File(filePath).getAbsolutePath());
        }
        return d;
    }
}
