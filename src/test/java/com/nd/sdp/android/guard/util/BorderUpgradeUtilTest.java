/*
 * Tests BorderUpgradeUtil on a host started for user 100, whose start-up already fetched the
 * borders. downOneResrouce downloads a border's archive, unzips it into that border's directory
 * and reports completion to the listener. The setters then apply the frame, small frame and arrow
 * images, returning 0 when the files exist and 1 when they are absent, in which case the views are
 * left as they were. An archive already on disk is not fetched again, and a failed download shows
 * a toast and writes no archive.
 */
package com.nd.sdp.android.guard.util;

import android.view.View;
import android.widget.ImageView;

import com.nd.sdp.android.guard.GuardHost;
import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.progress.DownCompletedListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Border resources, on the host's start-up (which stores the context and fetches the borders). */
@RunWith(RobolectricTestRunner.class)
public class BorderUpgradeUtilTest {
    /**
     * This border is held by the content service and gets downloaded at start-up.
     */
    private static final String BORDER = "3f6c2a1e-8b4d-4c7e-9a15-2d8e6b0f4a11";
    /** Listed by the guard server, not held by the content service. */
    private static final String MISSING = "c0ffee00-1234-4abc-8def-00000000dead";

    private GuardHost host;
    private final BorderUpgradeUtil util = BorderUpgradeUtil.getInstance();
    /**
     * Counts onDownloadCompleted calls; it stays at 0 when a download is skipped or fails.
     */
    private final AtomicInteger completed = new AtomicInteger();
    private final DownCompletedListener listener = new DownCompletedListener() {
        @Override
        public void onDownloadCompleted() {
            completed.incrementAndGet();
        }
    };

    @Before
    public void setUp() throws Exception {
        host = GuardHost.start(100);
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static void delete(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion
        // there.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    @Test
    public void downloadsOneBorderUnzipsItAndSetsItsImagesAndColour() {
        // Removing both the archive and the unzipped directory created at start-up forces a real
        // download.
        delete(new File(util.getResFilePath(BORDER)));
        delete(new File(util.getBorderDentryIdDir(BORDER)));

        util.downOneResrouce(host.context, BORDER, listener);
        host.settle();

        // Exactly one completion is reported for one border.
        assertEquals(1, completed.get());
        ImageView frame = new ImageView(host.activity);
        ImageView small = new ImageView(host.activity);
        // The small view starts hidden so the test can show that a successful setSmallIvFrameBg
        // also makes it visible.
        small.setVisibility(View.GONE);
        ImageView arrow = new ImageView(host.activity);
        assertEquals(0, util.setIvFrameBg(frame, BORDER));
        assertEquals(0, util.setSmallIvFrameBg(small, BORDER));
        assertEquals(0, util.setArrow(arrow, BORDER));
        assertNotNull(frame.getDrawable());
        assertNotNull(small.getDrawable());
        assertEquals(View.VISIBLE, small.getVisibility());
        assertNotNull(arrow.getDrawable());
        // The colour is read from color.json inside the border's unzipped directory.
        assertEquals("#FF8800", util.getBorderColor(util.getBorderDentryIdDir(BORDER) + "color.json"));
    }

    @Test
    public void missingFilesLeaveTheViewsUntouched() {
        ImageView frame = new ImageView(host.activity);
        ImageView small = new ImageView(host.activity);
        small.setVisibility(View.GONE);
        ImageView arrow = new ImageView(host.activity);

        // Each setter returns 1 for a border with no files and leaves its view untouched.
        assertEquals(1, util.setIvFrameBg(frame, MISSING));
        assertEquals(1, util.setSmallIvFrameBg(small, MISSING));
        assertEquals(1, util.setArrow(arrow, MISSING));
        assertNull(frame.getDrawable());
        assertNull(small.getDrawable());
        assertEquals(View.GONE, small.getVisibility());
        assertNull(arrow.getDrawable());
        // getBorderColor returns null when color.json does not exist.
        assertNull(util.getBorderColor(util.getBorderDentryIdDir(MISSING) + "color.json"));
    }

    @Test
    public void existingDatIsNotFetchedAgainAndAFailedDownloadToasts() throws Exception {
        // The start-up fetched BORDER; with the server gone, a new fetch would fail and toast.
        File dat = new File(util.getResFilePath(BORDER));
        assertTrue(dat.isFile());
        // With the server stopped, any fetch would fail and toast, so no toast and no completion
        // show that the existing archive was skipped.
        host.stop();
        util.downOneResrouce(host.context, BORDER, listener);
        host.settle();
        assertEquals(0, completed.get());
        assertNull(ShadowToast.getLatestToast());

        // A fresh host brings the server back, so the failure below comes from the content service
        // lacking the file, not from a dead server.
        host = GuardHost.start(100);
        ShadowToast.reset();
        util.downOneResrouce(host.context, MISSING, listener);
        host.settle();
        assertEquals(0, completed.get());
        // A failed download leaves no partial archive on disk.
        assertFalse(new File(util.getResFilePath(MISSING)).exists());
        assertEquals(host.context.getString(R.string.guard_download_fail), ShadowToast.getTextOfLatestToast());
    }
}
