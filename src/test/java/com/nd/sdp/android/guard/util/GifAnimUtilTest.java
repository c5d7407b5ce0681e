/*
 * Tests GifAnimUtil, bound in setUp to a GifImageView, a background layout and a listener that
 * records each end with its canAnim flag. setUp also empties the animation output directory, so
 * large gifs must be downloaded again in each test. A normal playback makes the gif and background
 * visible, and settling runs it to the end, hides both and reports false; a gif that cannot be
 * decoded ends at once with true, and a failed download toasts without reporting any end. shown()
 * compares the displayed drawable's colour with that of a GifDrawable built from the expected
 * source, to tell which gif played.
 */
package com.nd.sdp.android.guard.util;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.sdp.android.guard.GuardHost;
import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.progress.AnimCompletedListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The level-up, synthesis, border and tada animations, with their ends reported. */
@RunWith(RobolectricTestRunner.class)
public class GifAnimUtilTest {
    /** Level 3's animation, held by the content service. */
    private static final String LEVEL3 = "5b8e4d2a-9c1f-4e6b-a7d3-1f2e3d4c5b33";
    /** Level 8's animation, which the content service lacks. */
    private static final String LEVEL8 = "e8d7c6b5-a4f3-4e2d-9c1b-0a9f8e7d6c88";

    private GuardHost host;
    private GifImageView gif;
    private RelativeLayout bg;
    private final GifAnimUtil anim = GifAnimUtil.getInstance();
    /**
     * Holds one canAnim value per reported end, in order.
     */
    private final List<Boolean> ends = new ArrayList<Boolean>();
    private final AnimCompletedListener listener = new AnimCompletedListener() {
        @Override
        public void onCompletedListener(boolean canAnim) {
            ends.add(canAnim);
        }
    };

    @Before
    public void setUp() throws Exception {
        host = GuardHost.start(100);
        ShadowToast.reset();
        // listFiles returns null when the directory does not exist yet, hence the empty-array
        // fallback.
        File[] old = new File(AnimationUtils.getAnimFileOutPath()).listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        gif = new GifImageView(host.activity);
        bg = new RelativeLayout(host.activity);
        // Both views start hidden so that the tests can see playback make them visible.
        gif.setVisibility(View.GONE);
        bg.setVisibility(View.GONE);
        anim.init(host.activity, gif, listener, bg);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private int shown() {
        return ((ColorDrawable) gif.getDrawable()).getColor();
    }

    private int raw(int id) throws Exception {
        return new GifDrawable(host.context.getResources(), id).getColor();
    }

    /**
     * Checks that the gif is visible before settling, that both views are hidden after it, and the
     * whole list of ends reported so far.
     */
    private void assertPlayingThenEnds(List<Boolean> expected) {
        assertEquals(View.VISIBLE, gif.getVisibility());
        host.settle();
        assertEquals(View.GONE, gif.getVisibility());
        assertEquals(View.GONE, bg.getVisibility());
        assertEquals(expected, ends);
    }

    @Test
    public void largeGifIsDownloadedUnzippedThenPlayedForEitherSex() throws Exception {
        // Files are named after the id plus a digit: sex 0 plays the "2.gif" file and sex 1 plays
        // the "1.gif" file.
        String two = AnimationUtils.getAnimFilePath(LEVEL3 + "2.gif");
        String one = AnimationUtils.getAnimFilePath(LEVEL3 + "1.gif");
        // After settling, the archive has been downloaded, unzipped and played to its end, so both
        // views are hidden again with a single false recorded.
        anim.startLargeGifAnim(0, LEVEL3);
        host.settle();
        assertTrue(new File(two).isFile());
        assertEquals(new GifDrawable(two).getColor(), shown());
        assertEquals(View.GONE, gif.getVisibility());
        assertEquals(View.GONE, bg.getVisibility());
        assertEquals(Collections.singletonList(false), ends);

        // Now present: played from the file, with no server to fetch it from.
        host.stop();
        anim.startLargeGifAnim(1, LEVEL3);
        assertEquals(View.VISIBLE, bg.getVisibility());
        assertPlayingThenEnds(Arrays.asList(false, false));
        assertEquals(new GifDrawable(one).getColor(), shown());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void missingGifFallsBackToTheSmallOneAndABadOneEndsAsAFailure() throws Exception {
        // This path does not exist after the cleanup in setUp, so the raw small upgrade gif plays
        // instead.
        anim.playGradeUpade(AnimationUtils.getAnimFilePath(LEVEL3 + "1.gif"));
        assertEquals(View.VISIBLE, bg.getVisibility());
        assertPlayingThenEnds(Collections.singletonList(false));
        assertEquals(raw(R.raw.guard_little_upgrade), shown());

        // A text file named .gif cannot be decoded, so playback ends immediately with true and the
        // views stay hidden, with no settling needed.
        File bad = new File(AnimationUtils.getAnimFilePath("bad.gif"));
        bad.getParentFile().mkdirs();
        FileWriter w = new FileWriter(bad);
        w.write("not a gif");
        w.close();
        anim.playGradeUpade(bad.getPath());
        assertEquals(View.GONE, gif.getVisibility());
        assertEquals(View.GONE, bg.getVisibility());
        assertEquals(Arrays.asList(false, true), ends);
    }

    @Test
    public void synthesisAndBorderAnimationsPlayTheirRawGifs() throws Exception {
        // Each of these plays a bundled raw gif, with no download, and appends one false when it
        // ends.
        anim.playSynthesisAnim();
        assertEquals(View.VISIBLE, bg.getVisibility());
        assertPlayingThenEnds(Collections.singletonList(false));
        assertEquals(raw(R.raw.guard_synthesis), shown());

        anim.playBorderUpgrade();
        assertPlayingThenEnds(Arrays.asList(false, false));
        assertEquals(raw(R.raw.guard_border_upgrade), shown());

        anim.playBorderLitterAnim();
        assertPlayingThenEnds(Arrays.asList(false, false, false));
        assertEquals(raw(R.raw.guard_border_progress), shown());
    }

    @Test
    public void failedDownloadToastsAndReportsNoEnd() {
        // The content service lacks level 8's file, so the download fails with a toast, no file
        // and no reported end.
        anim.startLargeGifAnim(1, LEVEL8);
        host.settle();
        assertEquals(host.context.getString(R.string.guard_download_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AnimationUtils.getAnimFilePath(LEVEL8)).exists());
        assertEquals(Collections.emptyList(), ends);
    }

    @Test
    public void tadaShakesTheViewThenToastsTheLevel() {
        final List<Float> scales = new ArrayList<Float>();
        final List<Float> shifts = new ArrayList<Float>();
        // The overrides record every scale and translation frame that the tada animation applies.
        View card = new View(host.activity) {
            @Override
            public void setScaleX(float x) {
                scales.add(x);
                super.setScaleX(x);
            }

            @Override
            public void setTranslationX(float x) {
                shifts.add(x);
                super.setTranslationX(x);
            }
        };
        host.activity.setContentView(card); // View.postDelayed runs only on an attached view
        // The tada end goes to a listener set separately from the one given to init; here it is
        // the same recording listener.
        anim.setTadaCompletedListener(listener);
        String toast = host.context.getString(R.string.guard_loading_upgrade_success_ue, "4");

        // With false, the animation plays and the level toast comes only after it finishes.
        anim.playTada(card, false, "4");
        assertNull(ShadowToast.getLatestToast());
        host.settle();
        // The shake shrinks the view below 0.9, moves it to both sides and restores the scale to
        // 1.
        assertTrue(Collections.min(scales) < 0.9f);
        assertTrue(Collections.max(shifts) > 0 && Collections.min(shifts) < 0);
        assertEquals(1f, card.getScaleX(), 0.001f);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(false), ends);

        ShadowToast.reset();
        // The frame count is kept so the next call can be shown to animate nothing.
        int frames = scales.size();
        // With true, the toast appears at once, no frames run and no further end is reported.
        anim.playTada(card, true, "4");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        host.settle();
        // Settling adds no second toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(frames, scales.size());
        assertEquals(Collections.singletonList(false), ends);
    }
}
