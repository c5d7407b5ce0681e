package com.nd.sdp.android.guard;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.model.Dentry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, on Robolectric's Android: starts the stand-in guard and content server, gives
 * the component its service and component config, signs a user in and starts GuardComponent as
 * the app-factory host does; pages are routed from the host's activity. Used by GuardExample and the tests.
 */
public class GuardHost {
    public static final String COMPONENT_ID = "com.nd.sdp.guard.guard-component";
    public static final File DATA = new File("stubs/data/server.json");
    public static final File CONTENT = new File("stubs/content");

    public final StandInServer server;
    public final Context context = RuntimeEnvironment.getApplication();
    /** The host's screen that routes the pages. */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final GuardComponent component = new GuardComponent();

    public GuardHost(StandInServer server, String chartTitles) {
        this.server = server;
        System.setProperty(Dentry.CS_URL_PROPERTY, server.csUrl());
        AppFactory.reset();
        Map<String, String> service = new HashMap<String, String>();
        service.put("guard_url", server.guardUrl());
        service.put("clound_url", server.csUrl());
        service.put("level4culture_url", server.guardUrl() + "culture");
        service.put("notice_id", "notice-1");
        Map<String, String> config = new HashMap<String, String>();
        config.put("chartTitles", chartTitles);
        AppFactory.instance().addComponent(context, COMPONENT_ID, component, service, config);
    }

    /** The default data file, a user signed in, the component started. */
    public static GuardHost start(long uid) throws IOException {
        GuardHost host = new GuardHost(StandInServer.start(DATA, CONTENT), "Hello||Are you there?");
        host.component.onInit();
        host.component.afterInit();
        AppFactory.instance().login(uid);
        host.settle();
        return host;
    }

    /**
     * Lets the work on Schedulers.io() and the download threads finish, running what they post to
     * the (paused) main looper, with its clock moved on 2 s at least (delayed posts, animations),
     * and on while that work runs (10 s at most).
     */
    public void settle() {
        for (int i = 0; i < 40 || (busy() && i < 400); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A download thread, or a Schedulers.io() thread that is not waiting for work. */
    private static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("dentry-download") || thread.getName().startsWith("RxIoScheduler-")
                    && (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    public void stop() {
        server.stop();
    }
}
