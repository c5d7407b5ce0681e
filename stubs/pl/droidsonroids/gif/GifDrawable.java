// Stand-in for the GIF library's drawable (its decoder is native): checks the GIF, draws one colour, times the loops.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the whole GIF, draws it as one colour (the first of its global colour table, else grey)
 * and, once started, reports the end of each loop to the listeners on the main looper. A loop
 * lasts the sum of the frame delays of the GIF's Graphic Control Extensions (100 ms when they add
 * up to 0) divided by the speed. The loop count bounds the loops; 0 means no bound.
 */
public class GifDrawable extends ColorDrawable {
    private static final long DEFAULT_DURATION_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new ArrayList<AnimationListener>();
    private final int width;
    private final int height;
    private final long durationMs;
    private int loopCount;
    private float speed = 1.0f;
    private boolean playing;
    private int loopsDone;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            int loopNumber = loopsDone;
            loopsDone++;
            if (loopCount > 0 && loopsDone >= loopCount) {
                playing = false;
            } else {
                handler.postDelayed(this, loopDelay());
            }
            for (AnimationListener listener : new ArrayList<AnimationListener>(listeners)) {
                listener.onAnimationCompleted(loopNumber);
            }
        }
    };

    /** Throws IOException when the file is missing or is not a GIF. */
    public GifDrawable(String filePath) throws IOException {
        this(readGif(new FileInputStream(filePath), filePath));
    }

    /** Throws IOException when the raw resource is missing or is not a GIF. */
    public GifDrawable(Resources res, int id) throws IOException {
        this(readGif(openRaw(res, id), "raw resource 0x" + Integer.toHexString(id)));
    }

    private GifDrawable(byte[] gif) {
        super(firstColour(gif));
        width = u16(gif, 6);
        height = u16(gif, 8);
        long total = frameDelaysMs(gif);
        durationMs = total > 0 ? total : DEFAULT_DURATION_MS;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setSpeed(float speed) {
        if (!(speed > 0)) {
            throw new IllegalArgumentException("speed must be positive: " + speed);
        }
        this.speed = speed;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    /** Starts counting loops from 0; does nothing while already playing. */
    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        loopsDone = 0;
        handler.postDelayed(loopEnd, loopDelay());
    }

    /** Cancels the pending loop end; no listener is called afterwards. */
    public void stop() {
        playing = false;
        handler.removeCallbacks(loopEnd);
    }

    /** Stops for good and drops the listeners; this stand-in holds no native bitmap to free. */
    public void recycle() {
        stop();
        listeners.clear();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    private long loopDelay() {
        return (long) (durationMs / speed);
    }

    private static InputStream openRaw(Resources res, int id) throws IOException {
        try {
            return res.openRawResource(id);
        } catch (Resources.NotFoundException e) {
            throw new IOException("no raw resource 0x" + Integer.toHexString(id), e);
        }
    }

    private static byte[] readGif(InputStream in, String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        byte[] data = out.toByteArray();
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F' || data[3] != '8') {
            throw new IOException(name + " is not a GIF");
        }
        return data;
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    private static int firstColour(byte[] gif) {
        int packed = gif[10] & 0xff;
        if ((packed & 0x80) != 0 && gif.length >= 16) {
            return 0xff000000 | (gif[13] & 0xff) << 16 | (gif[14] & 0xff) << 8 | (gif[15] & 0xff);
        }
        return 0xff808080;
    }

    /** Walks the GIF's blocks and adds up the Graphic Control Extension delays; stops at damage. */
    private static long frameDelaysMs(byte[] b) {
        long total = 0;
        int at = 13;
        int packed = b[10] & 0xff;
        if ((packed & 0x80) != 0) {
            at += 3 * (1 << ((packed & 7) + 1));
        }
        while (at < b.length) {
            int block = b[at++] & 0xff;
            if (block == 0x3B) {
                break;
            } else if (block == 0x21) {
                if (at >= b.length) {
                    break;
                }
                int label = b[at++] & 0xff;
                if (label == 0xF9 && at + 4 < b.length && (b[at] & 0xff) == 4) {
                    total += u16(b, at + 2) * 10L;
                }
                at = skipSubBlocks(b, at);
            } else if (block == 0x2C) {
                if (at + 9 > b.length) {
                    break;
                }
                int imagePacked = b[at + 8] & 0xff;
                at += 9;
                if ((imagePacked & 0x80) != 0) {
                    at += 3 * (1 << ((imagePacked & 7) + 1));
                }
                at += 1; // LZW minimum code size
                at = skipSubBlocks(b, at);
            } else {
                break;
            }
        }
        return total;
    }

    private static int skipSubBlocks(byte[] b, int at) {
        while (at < b.length) {
            int size = b[at] & 0xff;
            at += 1 + size;
            if (size == 0) {
                break;
            }
        }
        return at;
    }
}
