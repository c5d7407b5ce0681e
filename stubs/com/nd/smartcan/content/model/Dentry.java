// Stand-in for the maker SDK's content-service entry: a small client that downloads a file by dentry id.
package com.nd.smartcan.content.model;

import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Dentry {
    /** Java system property holding the content service's base url, e.g. "http://127.0.0.1:8080/cs/". */
    public static final String CS_URL_PROPERTY = "dentry.cs.url";

    private static final AtomicLong TASK_IDS = new AtomicLong();

    private final UUID dentryId;

    private Dentry(UUID dentryId) {
        this.dentryId = dentryId;
    }

    public static class DentryBuilder {
        private UUID dentryId;

        public DentryBuilder setDentryId(UUID dentryId) {
            this.dentryId = dentryId;
            return this;
        }

        public Dentry build() {
            if (dentryId == null) {
                throw new IllegalStateException("dentry id not set");
            }
            return new Dentry(dentryId);
        }
    }

    /**
     * Downloads {@code <cs url>download?dentryId=<uuid>} into savePath (parent directories made)
     * on a background thread and returns the task id at once. The listener is called on the main
     * looper: onNotifyBeginExecute, onNotifyProgress(bytes, bytes) once the file is complete, then
     * onNotifyPostExecute(remoteUrl, savePath, true, savePath) after the file is fully written and
     * closed; or onNotifyPostFail(remoteUrl, savePath, true, e) on a non-2xx status, an IO error or
     * a missing cs url, with no file left at savePath. The other arguments (the caller passes 0,
     * false, null, true) are accepted and not used by this stand-in.
     */
    public static String download(final String savePath, Dentry dentry, int ignoredInt, boolean ignoredFlag,
                                  Object ignoredExtra, final IDataProcessListener listener,
                                  boolean ignoredFlag2) {
        final String taskId = "dentry-download-" + TASK_IDS.incrementAndGet();
        String csUrl = System.getProperty(CS_URL_PROPERTY);
        if (csUrl != null && csUrl.length() > 0 && !csUrl.endsWith("/")) {
            csUrl = csUrl + "/";
        }
        final String base = csUrl;
        final String remoteUrl = (base != null ? base : "") + "download?dentryId=" + dentry.dentryId;
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onNotifyBeginExecute(remoteUrl, savePath, true);
                        }
                    }
                });
                try {
                    if (base == null || base.length() == 0) {
                        throw new IOException("system property " + CS_URL_PROPERTY + " is not set");
                    }
                    final long size = fetch(remoteUrl, new File(savePath));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onNotifyProgress(remoteUrl, savePath, true, size, size);
                                listener.onNotifyPostExecute(remoteUrl, savePath, true, savePath);
                            }
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onNotifyPostFail(remoteUrl, savePath, true, e);
                            }
                        }
                    });
                }
            }
        }, taskId);
        worker.setDaemon(true);
        worker.start();
        return taskId;
    }

    /** Writes the body to target and returns its size; on any failure removes what was written. */
    private static long fetch(String remoteUrl, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("download of " + remoteUrl + " failed: HTTP " + status);
            }
            File parent = target.getAbsoluteFile().getParentFile();
            // Another download may make the same folder at the same moment.
            if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
                throw new IOException("cannot create " + parent);
            }
            long size = 0;
            boolean done = false;
            InputStream in = connection.getInputStream();
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        size += n;
                    }
                } finally {
                    out.close();
                }
                done = true;
            } finally {
                in.close();
                if (!done) {
                    target.delete();
                }
            }
            return size;
        } finally {
            connection.disconnect();
        }
    }
}
