package com.nd.sdp.android.guard.util;

import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.UUID;

/**
 * Downloads level animations from the content service.
 */
public class TitleUtils {
    private static TitleUtils instance;

    private TitleUtils() {
    }

    public static synchronized TitleUtils getInstance() {
        if (instance == null) {
            instance = new TitleUtils();
        }
        return instance;
    }

    /**
     * Downloads the file of dentry uuid to path; the listener hears the result on the main
     * thread. Returns the task id.
     */
    public String downloadOneAniFile(UUID uuid, String path, IDataProcessListener listener) {
        Dentry dentry = new Dentry.DentryBuilder().setDentryId(uuid).build();
        return Dentry.download(path, dentry, 0, false, null, listener, true);
    }
}
