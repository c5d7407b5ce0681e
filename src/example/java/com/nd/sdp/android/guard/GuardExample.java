/*
 * Runs the guard component inside a GuardHost that has uid 100 signed in, then prints its url
 * config, card sizes and the border folders on disk. Each non-blank line of the input file that
 * does not start with "#" becomes one step. Every step is followed by settle and then report, so
 * that background work and main-looper posts finish before anything is printed. The fields events
 * and toasts carry over between reports, so each event and each toast count change is printed only
 * once. report drains the started activities, and each one is built and its visible views
 * summarised.
 */
package com.nd.sdp.android.guard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.android.guard.config.AdvanceConfig;
import com.nd.sdp.android.guard.config.NetUrlCfg;
import com.nd.sdp.android.guard.model.service.MyMoneyProvider;
import com.nd.sdp.android.guard.util.BorderUpgradeUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The guard component in its host, on Robolectric's Android with a 1080 x 1920 px screen: the
 * host starts the stand-in server, starts the component, then runs the steps of the input file
 * (default src/example/guard-input.txt, else -Dexample.input=FILE) and prints what comes back:
 * activities started (followed, with what their screens show), toasts and host events. Run it with
 * mvn -B -ntp test -Dtest=GuardExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GuardExample {
    /**
     * Set at the start of run; step, report and follow all read it, so they must not run before it
     * is set.
     */
    private GuardHost host;
    /**
     * Index in the host's event log of the next entry not yet printed.
     */
    private int events;
    /**
     * Toast count seen so far; only the latest toast text is printed, so two toasts between
     * reports appear as one line.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        // 100 is the uid that start signs in.
        host = GuardHost.start(100);
        System.out.println("== start-up");
        System.out.println("guard url: " + NetUrlCfg.getInstance().getUrl());
        System.out.println("image url: " + NetUrlCfg.getInstance().getImgUrl());
        System.out.println("level4culture url: " + NetUrlCfg.getInstance().getLevel4CultureUrl());
        System.out.println("notice id: " + GuardComponent.noticeId);
        System.out.println("cell height " + AdvanceConfig.getCellHeight() + ", picture "
                + AdvanceConfig.getPicWidth() + " x " + AdvanceConfig.getPicHeight());
        // If this path is not a directory, list() returns null and Arrays.sort throws, ending the
        // run.
        File borders = new File(BorderUpgradeUtil.getInstance().getBorderResDir());
        String[] names = borders.list();
        // File.list order is unspecified; sorting keeps the printed output stable from run to run.
        Arrays.sort(names);
        for (String name : names) {
            if (!new File(borders, name).isDirectory()) {
                continue; // the downloaded <id>.dat zip next to its folder
            }
            File frame = new File(borders, name + "/guard_frame.png");
            System.out.println("border folder: " + name + (frame.exists() ? " (guard_frame.png)" : ""));
        }
        report();

        // A relative default path is resolved against the working directory, normally the project
        // root under Maven.
        String input = System.getProperty("example.input", "src/example/guard-input.txt");
        for (String line : Files.readAllLines(new File(input).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            // Blank lines and "#" comment lines are skipped without running a step or a report.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("== " + line);
            // Limit 2 keeps everything after the first space as one argument: "event
            // event_send_open_tab_activity" gives ["event", "event_send_open_tab_activity"]. A
            // one-word line gives a one-element array.
            step(line.split(" ", 2));
            // Settling before reporting lets async results, delayed toasts and started activities
            // show up in this step's report.
            host.settle();
            report();
        }
        host.stop();
    }

    /**
     * The first word picks the action; an unknown word is treated as a page url and passed to
     * goPage. Commands that read words[1] throw ArrayIndexOutOfBoundsException if the line has no
     * argument.
     */
    private void step(String[] words) {
        if ("login".equals(words[0])) {
            // A non-numeric uid makes parseLong throw NumberFormatException.
            AppFactory.instance().login(Long.parseLong(words[1]));
        } else if ("logout".equals(words[0])) {
            AppFactory.instance().logout();
        } else if ("event".equals(words[0])) {
            AppFactory.instance().triggerEvent(host.activity, words[1], new MapScriptable());
            // After this event the host settles once more, so the balance printed reflects work
            // the event started.
            if ("event_send_open_tab_activity".equals(words[1])) {
                host.settle();
                System.out.println("balance: " + MyMoneyProvider.getInstant().getMyMoney());
            }
        } else if ("getPage".equals(words[0])) {
            PageWrapper page = AppFactory.instance().getPage(host.activity, words[1]);
            // A null page prints "none" instead of throwing.
            System.out.println("page: " + (page == null ? "none" : page.getClassName() + " " + page.getParam()));
        } else {
            AppFactory.instance().goPage(host.activity, words[0]);
        }
    }

    /** Prints the toasts and host events since the last report, and follows started activities. */
    private void report() {
        // Only a rise in the count prints anything, so reports with no new toast stay silent.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        java.util.List<Map.Entry<String, MapScriptable>> log = AppFactory.instance().getEventLog();
        // events is advanced as each entry is printed, so the next report resumes after the last
        // entry shown.
        for (; events < log.size(); events++) {
            StringBuilder data = new StringBuilder();
            // The values are raw entries of the MapScriptable. An Object[] value is printed with
            // Arrays.toString, because its own toString shows only a type and hash.
            for (Object entry : log.get(events).getValue().entrySet()) {
                Object value = ((Map.Entry) entry).getValue();
                data.append(' ').append(((Map.Entry) entry).getKey()).append('=')
                        .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
            }
            System.out.println("host event: " + log.get(events).getKey() + data);
        }
        Intent intent;
        // getNextStartedActivity removes each intent as it returns it. Activities started while
        // one is being followed are queued too, and this loop picks them up.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Bundle extras = intent.getExtras();
            System.out.println("activity: " + intent.getComponent().getShortClassName()
                    + (extras == null ? "" : " " + extras));
            follow(intent);
        }
    }

    private void follow(Intent intent) {
        try {
            // A class not on the classpath throws ClassNotFoundException, which is reported as not
            // an activity of this app.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup drives the activity through create, start and resume. settle then lets its
            // loads finish before the screen is read.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            host.settle();
            StringBuilder screen = new StringBuilder();
            describe(activity.getWindow().getDecorView(), screen);
            System.out.println("  screen:" + screen);
            // Finishing the activity keeps screens from earlier steps from staying alive across
            // later reports.
            activity.finish();
        } catch (ClassNotFoundException e) {
            System.out.println("  not an activity of this app");
        }
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE, together with its
     * whole subtree. A list is summarised by its row count instead of its children. A text view is
     * shown only if it has text.
     */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // RecyclerView is itself a ViewGroup, so it must be tested before the ViewGroup branch or
        // its children would be walked instead.
        if (view instanceof RecyclerView) {
            out.append(" [list of ").append(((RecyclerView) view).getAdapter().getItemCount()).append(" rows]");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.append(" \"").append(text).append('"');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
