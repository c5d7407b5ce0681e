/*
 * Extracts downloaded zip archives to disk. The two public entry points build the archive and
 * target paths, and both use unzip, which streams out each entry and refuses any entry that
 * resolves outside the target. Any IOException is logged and returned as false.
 */
package com.nd.sdp.android.guard.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    private static final String TAG = "ZipUtil";

    /**
     * Unzips dir + guid + ".dat" into dir + guid + "/". False when it fails.
     */
    public static boolean decompBorderZip(String guid, String dir) {
        // dir is concatenated as-is, so it must end with a separator: dir "/a/" and guid "g" read
        // "/a/g.dat" and extract into "/a/g/".
        return unzip(new File(dir + guid + ".dat"), new File(dir + guid + File.separator));
    }

    /**
     * Unzips outDir + dentryId into outDir. False when it fails.
     */
    public static boolean decompAnimZip(String dentryId, String outDir) {
        return unzip(new File(outDir + dentryId), new File(outDir));
    }

    private static boolean unzip(File zipFile, File outDir) {
        try {
            // The trailing separator stops a sibling such as "/a/out2" from passing the prefix
            // check against "/a/out".
            String outPath = outDir.getCanonicalPath() + File.separator;
            ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
            try {
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    File target = new File(outDir, entry.getName());
                    // An entry named like "../x" resolves above outDir and aborts the whole
                    // extraction with false; files written from earlier entries stay on disk.
                    if (!target.getCanonicalPath().startsWith(outPath)) {
                        throw new IOException("entry outside the target dir: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        target.getParentFile().mkdirs();
                        copy(in, target);
                    }
                    in.closeEntry();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "unzip " + zipFile + " failed", e);
            return false;
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            FileUtil.copy(in, out);
        } finally {
            out.close();
        }
    }
}
