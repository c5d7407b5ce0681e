/*
 * Drives ImMyGuardsActivity under Robolectric against a StandInServer built from GuardHost's data,
 * covering both tabs: MyGuardsFragment under the tag "guards" and MyWatchersFragment under
 * "watchers". Each test gets a host from one of the host helpers, which record its server so
 * stop() shuts it down afterwards, then opens the activity and reaches each fragment by its tag.
 * Every action that loads from or posts to the server is followed by host.settle(), so the replies
 * are applied before anything is asserted. The row helpers force a measure and layout of the
 * RecyclerView so that a view holder exists for the asked position. reset() clears the login, the
 * shared list store and the toast record so no state passes from one test to the next.
 */
package com.nd.sdp.android.guard.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.guard.GuardHost;
import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.config.NetUrlCfg;
import com.nd.sdp.android.guard.util.AnimationUtils;
import com.nd.sdp.android.guard.util.GuardListDataStore;
import com.nd.sdp.android.guard.view.activity.ImMyGuardsActivity;
import com.nd.sdp.android.guard.view.activity.OptimalGuardActivity;
import com.nd.sdp.android.guard.view.fragment.MyGuardsFragment;
import com.nd.sdp.android.guard.view.fragment.MyWatchersFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.nd.sdp.android.guard.presenter.impl.GuarderListPresenter;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my-guards screen, its two tabs on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyGuardsScreenTest {
    /**
     * Every server started during a test, including the second one errorThenRetry starts directly,
     * so stop() can shut all of them down.
     */
    private final List<StandInServer> servers = new ArrayList<StandInServer>();
    /**
     * Set by open(); a test keeps it to drive the lifecycle, for example pausing and resuming to
     * make the screen reload a stale list.
     */
    private ActivityController<ImMyGuardsActivity> controller;

    @Before
    public void reset() {
        // GuardListDataStore is a process-wide singleton reached through getInstance(), so its
        // cards would otherwise carry over between tests; resetting ShadowToast makes
        // getTextOfLatestToast report only this test's toasts.
        AppFactory.instance().logout();
        GuardListDataStore.getInstance().clearAllData();
        ShadowToast.reset();
    }

    @After
    public void stop() {
        // Only started servers are ever added, so each entry can be stopped without a null check.
        for (StandInServer server : servers) {
            server.stop();
        }
    }

    private GuardHost host(long uid) throws Exception {
        // GuardHost.start gives the default data for uid; the server is recorded so stop() shuts
        // it down.
        GuardHost host = GuardHost.start(uid);
        servers.add(host.server);
        return host;
    }

    /** A host on data of the default file changed by the caller. */
    private GuardHost host(Map<String, Object> data, long uid) throws Exception {
        // The component is initialised before uid logs in, and settle() then lets the loads that
        // follow finish, so the test begins on a loaded state built from the caller's map.
        GuardHost host = new GuardHost(StandInServer.start(data, GuardHost.CONTENT), "a||b");
        servers.add(host.server);
        host.component.onInit();
        host.component.afterInit();
        AppFactory.instance().login(uid);
        host.settle();
        return host;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data() throws Exception {
        // Parses GuardHost.DATA again on every call, so a test can add cards or fail paths to the
        // returned map without touching GuardHost.DATA or other tests.
        return new ObjectMapper().readValue(GuardHost.DATA, Map.class);
    }

    private ImMyGuardsActivity open(GuardHost host) {
        // setup() takes the activity through create, start and resume, and settle() then lets the
        // first page request come back before the activity is returned.
        controller = Robolectric.buildActivity(ImMyGuardsActivity.class,
                new Intent(host.context, ImMyGuardsActivity.class)).setup();
        host.settle();
        return controller.get();
    }

    private static Fragment tab(ImMyGuardsActivity activity, String tag) {
        // Returns null for a tab whose fragment has not been added yet, which is why the watchers
        // tab is looked up only after its radio button is clicked.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static RecyclerView list(Fragment fragment) {
        // Both fragments keep their list under the same rev_list id, so one helper serves either
        // tab.
        return (RecyclerView) fragment.getView().findViewById(R.id.rev_list);
    }

    /** The row at position, scrolled to and laid out. */
    private static View row(Fragment fragment, int position) {
        RecyclerView list = list(fragment);
        // scrollToPosition only records the target; the measure and layout that follow, at the
        // list's current exact size, bind the holders around it at once, otherwise
        // findViewHolderForAdapterPosition returns null for rows that were off screen.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Fragment fragment, int position, int id) {
        return row(fragment, position).findViewById(id);
    }

    private static boolean shown(Fragment fragment, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return fragment.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String lastGoPage() {
        List<Map.Entry<String, MapScriptable>> log = AppFactory.instance().getEventLog();
        // An empty log makes get(-1) throw, and the assertion fails the test when the last event
        // is not a goPage, so a test never reads a uri from some other event.
        Map.Entry<String, MapScriptable> last = log.get(log.size() - 1);
        assertEquals("goPage", last.getKey());
        return (String) last.getValue().get("uri");
    }

    /** Raises card id one level on the server, as another device would. */
    private static void upgradeOnServer(GuardHost host, long id) throws Exception {
        // Posts straight to the server, not through the app, so the screen's list stays stale
        // until it is refreshed or reloaded.
        HttpURLConnection c = (HttpURLConnection)
                new URL(host.server.guardUrl() + "guards/" + id + "/upgrade").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // setDoOutput with an immediately closed stream sends an empty POST body; getResponseCode
        // then completes the request, and only a 200 passes.
        c.getOutputStream().close();
        assertEquals(200, c.getResponseCode());
    }

    private static String text(Fragment fragment, int position, int id) {
        return ((TextView) row(fragment, position, id)).getText().toString();
    }

    @Test
    public void myGuardsPagesRefreshAndTaps() throws Exception {
        GuardHost host = host(100);
        MyGuardsFragment guards = (MyGuardsFragment) tab(open(host), "guards");
        RecyclerView list = list(guards);
        // Cards are laid out two per row.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // page 1 (20 cards) drew rows, whose binding asked for page 2: 25 in all, the total
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals(2, GuarderListPresenter.INSTANCE.getPageNo());
        assertEquals("Eli", text(guards, 0, R.id.tv_guard_name));
        assertEquals("Lv. 10", text(guards, 24, R.id.tv_guard_level));
        // With all 25 cards loaded, another load-more request neither adds rows nor advances the
        // page number past 2.
        guards.onLoadMoreRequested();
        host.settle();
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals(2, GuarderListPresenter.INSTANCE.getPageNo());

        // Card 1 goes from level 1 to 2 on the server; after a refresh row 0 shows "Lv. 2" and the
        // count is still 25, so a refresh replaces the list and does not append to it.
        upgradeOnServer(host, 1);
        guards.onRefresh();
        host.settle();
        assertEquals("Lv. 2", text(guards, 0, R.id.tv_guard_level));
        assertEquals(25, list.getAdapter().getItemCount());

        // The avatar on row 0 opens the personal page of uid 201, the person that card 1 guards.
        row(guards, 0, R.id.iv_user_show).performClick();
        assertEquals("cmp://com.nd.social.personal/personal_main?uid=201", lastGoPage());
        // The guard image on row 3 starts OptimalGuardActivity and passes 3 as the position extra.
        row(guards, 3, R.id.iv_guard_show).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OptimalGuardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("key.guards.list.to.fliper.detail.position", -1));
    }

    @Test
    public void upgradeSmallBigAndRefused() throws Exception {
        GuardHost host = host(100);
        MyGuardsFragment guards = (MyGuardsFragment) tab(open(host), "guards");
        String dentryId = "5b8e4d2a-9c1f-4e6b-a7d3-1f2e3d4c5b33";
        // The animation file for level 1 of this dentry id is deleted first, so the later isFile
        // check shows it was written during this test's big upgrade.
        File gif = new File(AnimationUtils.getAnimFilePath(dentryId + "1.gif"));
        gif.delete();

        assertEquals("Upgrade", text(guards, 0, R.id.iv_guard_update_prompt));
        // Row n holds card n + 1 here, so row 0 is card 1, row 4 card 5 and row 9 card 10.
        row(guards, 0, R.id.iv_guard_update_prompt).performClick(); // card 1: 1 -> 2, small
        host.settle();
        assertEquals("Upgraded to level 2", ShadowToast.getTextOfLatestToast());
        assertEquals("Lv. 2", text(guards, 0, R.id.tv_guard_level));
        row(guards, 1, R.id.iv_guard_update_prompt).performClick(); // card 2: 2 -> 3, big
        host.settle();
        assertTrue(gif.isFile());
        assertEquals("Upgraded to level 3", ShadowToast.getTextOfLatestToast());
        assertEquals("Lv. 3", text(guards, 1, R.id.tv_guard_level));
        row(guards, 4, R.id.iv_guard_update_prompt).performClick(); // card 5: 7 -> 8, no animation file
        host.settle();
        assertEquals("Upgraded to level 8", ShadowToast.getTextOfLatestToast());
        // Without an animation file for level 8 the gif background stays hidden and only the toast
        // is shown.
        assertFalse(shown(guards, R.id.rl_gif_bg));

        GuardListDataStore store = GuardListDataStore.getInstance();
        // A card whose flag is 1 or 4 is refused with a toast, and each refusal marks the store as
        // needing a refresh.
        row(guards, 9, R.id.iv_guard_update_prompt).performClick(); // card 10, flag 1
        host.settle();
        assertEquals("card 10 is being traded", ShadowToast.getTextOfLatestToast());
        assertTrue(store.isNeedRefresh());
        // Clearing the flag between the two refusals shows that the flag-4 refusal sets it on its
        // own.
        store.setNeedRefresh(false);
        row(guards, 10, R.id.iv_guard_update_prompt).performClick(); // card 11, flag 4
        host.settle();
        assertEquals("card 11 is being merged", ShadowToast.getTextOfLatestToast());
        assertTrue(store.isNeedRefresh());
        // the stale list is loaded again on the next resume
        upgradeOnServer(host, 4);
        controller.pause().resume();
        host.settle();
        assertFalse(store.isNeedRefresh());
        assertEquals("Lv. 2", text(guards, 3, R.id.tv_guard_level));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myWatchersPagesRefreshAndTaps() throws Exception {
        Map<String, Object> data = data();
        List<Object> cards = (List<Object>) data.get("cards");
        // Adds 23 cards with ids 100 to 122, all watching people 500, with watcher ids 1000 to
        // 1022.
        for (int i = 0; i < 23; i++) {
            Map<String, Object> card = new HashMap<String, Object>();
            card.put("id", 100 + i);
            card.put("peopleId", 500);
            card.put("watcherId", 1000 + i);
            cards.add(card);
        }
        // Logged in as 500, whose watchers tab then holds exactly the 23 added cards, more than
        // one 20-card page.
        GuardHost host = host(data, 500);
        ImMyGuardsActivity activity = open(host);
        activity.findViewById(R.id.rbtn_guard_me).performClick();
        host.settle();
        MyWatchersFragment watchers = (MyWatchersFragment) tab(activity, "watchers");
        assertTrue(watchers.isVisible());
        assertEquals(2, ((GridLayoutManager) list(watchers).getLayoutManager()).getSpanCount());
        assertEquals(23, list(watchers).getAdapter().getItemCount());
        // Row 22 is the last card added, so its name carries watcher id 1022.
        assertEquals("User 1022", text(watchers, 22, R.id.tv_user_name));

        // Card 100, shown on row 0, is upgraded on the server; the refresh keeps 23 rows and shows
        // the new level.
        upgradeOnServer(host, 100);
        watchers.onRefresh();
        host.settle();
        assertEquals(23, list(watchers).getAdapter().getItemCount());
        assertEquals("Lv. 2", text(watchers, 0, R.id.tv_guard_level));

        // A click on the whole row and a click on the avatar both open the watcher's personal
        // page: uid 1000 for row 0, uid 1022 for row 22.
        row(watchers, 0).performClick();
        assertEquals("cmp://com.nd.social.personal/personal_main?uid=1000", lastGoPage());
        row(watchers, 22, R.id.iv_user_show).performClick();
        assertEquals("cmp://com.nd.social.personal/personal_main?uid=1022", lastGoPage());
    }

    @Test
    public void emptyLists() throws Exception {
        // Uid 300 has no cards in the default data, in either direction.
        GuardHost host = host(300);
        ImMyGuardsActivity activity = open(host);
        Fragment guards = tab(activity, "guards");
        assertTrue(shown(guards, R.id.ll_empty));
        assertEquals("You are not guarding anyone yet",
                ((TextView) guards.getView().findViewById(R.id.tv_empty_top_info)).getText().toString());
        activity.findViewById(R.id.rbtn_guard_me).performClick();
        host.settle();
        Fragment watchers = tab(activity, "watchers");
        assertTrue(shown(watchers, R.id.ll_empty));
        // The watchers tab shows its extra empty message as well as the empty layout.
        assertTrue(shown(watchers, R.id.tv_empty_info));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void errorThenRetry() throws Exception {
        Map<String, Object> data = data();
        ((List<Object>) data.get("fail")).add("guards");
        GuardHost host = host(data, 100);
        ImMyGuardsActivity activity = open(host);
        Fragment guards = tab(activity, "guards");
        assertTrue(shown(guards, R.id.ll_error));
        activity.findViewById(R.id.rbtn_guard_me).performClick();
        host.settle();
        Fragment watchers = tab(activity, "watchers");
        assertTrue(shown(watchers, R.id.ll_error));

        // the server answers again
        StandInServer working = StandInServer.start(GuardHost.DATA, GuardHost.CONTENT);
        servers.add(working);
        NetUrlCfg.getInstance().setUrl(working.guardUrl());
        watchers.getView().findViewById(R.id.btn_retry).performClick();
        host.settle();
        assertTrue(shown(watchers, R.id.fl_content));
        // The guards tab is shown again before its retry button is clicked.
        activity.findViewById(R.id.rbtn_guard_to).performClick();
        guards.getView().findViewById(R.id.btn_retry).performClick();
        host.settle();
        assertTrue(shown(guards, R.id.fl_content));
        // After both retries uid 100 has all 25 guarded cards and one watcher card.
        assertEquals(25, list(guards).getAdapter().getItemCount());
        assertEquals(1, list(watchers).getAdapter().getItemCount());
    }
}
