package com.nd.sdp.android.guard;

import android.content.Intent;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.guard.config.AdvanceConfig;
import com.nd.sdp.android.guard.config.NetUrlCfg;
import com.nd.sdp.android.guard.db.SPHelper;
import com.nd.sdp.android.guard.entity.GuardInfo;
import com.nd.sdp.android.guard.model.service.MyMoneyProvider;
import com.nd.sdp.android.guard.util.BorderUpgradeUtil;
import com.nd.sdp.android.guard.util.GuardListDataStore;
import com.nd.sdp.android.guard.view.activity.DrawGuardActivity;
import com.nd.sdp.android.guard.view.activity.ImMyGuardsActivity;
import com.nd.sdp.android.guard.view.activity.ImSellActivity;
import com.nd.sdp.android.guard.view.activity.OptimalGuardActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GuardComponent started by the host stand-in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GuardComponentTest {
    /**
     * Every page of the component is addressed as this prefix followed by the page name and an
     * optional query, such as "my_guard?peerUid=7".
     */
    private static final String URI = "cmp://" + GuardHost.COMPONENT_ID + "/";
    private GuardHost host;

    /** As GuardHost.start, after clearing the static activation and GuardListDataStore. */
    private void start(StandInServer server, String chartTitles, long uid) {
        host = new GuardHost(server, chartTitles);
        // Logging out first clears whatever a previous test left signed in, before the component
        // initialises.
        AppFactory.instance().logout();
        // onInit and afterInit both run before login, so the component is fully set up when the
        // sign-in arrives.
        host.component.onInit();
        host.component.afterInit();
        AppFactory.instance().login(uid);
        // settle runs the queued network and main-thread work, including the border downloads that
        // fire the toast checked in the first test.
        host.settle();
    }

    private void start(long uid) throws Exception {
        // The chart titles are joined with "||", and the chat test expects them split into two
        // quick replies.
        start(StandInServer.start(GuardHost.DATA, GuardHost.CONTENT), "Hello||Are you there?", uid);
    }

    @After
    public void stop() {
        host.stop();
    }

    private Intent go(String page) {
        // The toast is reset first so that the toast assertions after go see only this
        // navigation's toast.
        ShadowToast.reset();
        AppFactory.instance().goPage(host.activity, URI + page);
        host.settle();
        return next();
    }

    private static Intent next() {
        // Each call consumes one started intent, in start order, and returns null once none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    private String string(int res) {
        return host.context.getString(res);
    }

    private void languageChanged(Map<String, String> service) {
        // Registering the component again with a new service map and empty chartTitles, then
        // firing the language event, makes the component reread its config.
        AppFactory.instance().addComponent(host.context, GuardHost.COMPONENT_ID, host.component, service,
                Collections.singletonMap("chartTitles", ""));
        AppFactory.instance().triggerEvent(host.activity, "event_app_language_changed", new MapScriptable());
    }

    private static List<MapScriptable> events(String name) {
        // Matching events are collected in log order, so get(0) is the first trigger of that name.
        List<MapScriptable> found = new ArrayList<MapScriptable>();
        for (Map.Entry<String, MapScriptable> e : AppFactory.instance().getEventLog()) {
            if (e.getKey().equals(name)) {
                found.add(e.getValue());
            }
        }
        return found;
    }

    @Test
    public void startUpSetsUrlsSizesAndBordersAndLanguageChangeRunsItAgain() throws Exception {
        start(100);
        assertEquals(host.server.guardUrl(), NetUrlCfg.getInstance().getUrl());
        assertEquals(host.server.csUrl(), NetUrlCfg.getInstance().getImgUrl());
        // The culture URL is the guard URL with "culture/" appended.
        assertEquals(host.server.guardUrl() + "culture/", NetUrlCfg.getInstance().getLevel4CultureUrl());
        assertEquals("notice-1", GuardComponent.noticeId);
        // The second test expects the same three values at w640dp-h360dp, so the sizes follow from
        // the shorter screen side.
        assertEquals(Arrays.asList(756, 515, 684), Arrays.asList(AdvanceConfig.getCellHeight(),
                AdvanceConfig.getPicWidth(), AdvanceConfig.getPicHeight()));
        String dir = BorderUpgradeUtil.getInstance().getBorderResDir();
        assertTrue(new File(dir, "3f6c2a1e-8b4d-4c7e-9a15-2d8e6b0f4a11/guard_frame.png").isFile());
        assertTrue(new File(dir, "7d21b9c4-5e3a-4f86-b0d2-6a9c1e7f3b22/guard_frame.png").isFile());
        // The border that the content service lacks leaves no directory behind, and its failed
        // download is the source of the download-fail toast.
        assertFalse(new File(dir, "c0ffee00-1234-4abc-8def-00000000dead").exists());
        assertEquals(string(R.string.guard_download_fail), ShadowToast.getTextOfLatestToast());

        Map<String, String> service = new HashMap<String, String>();
        service.put("guard_url", host.server.guardUrl());
        service.put("notice_id", "notice-2");
        languageChanged(service);
        // A non-empty notice id in the new service map replaces the one read at start-up.
        assertEquals("notice-2", GuardComponent.noticeId);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xxhdpi")
    public void urlsGetOneTrailingSlashEmptyNoticeIdIsKeptShorterSideSetsSizes() throws Exception {
        start(100);
        assertEquals(Arrays.asList(756, 515, 684), Arrays.asList(AdvanceConfig.getCellHeight(),
                AdvanceConfig.getPicWidth(), AdvanceConfig.getPicHeight()));
        Map<String, String> service = new HashMap<String, String>();
        // Without a trailing slash the guard URL gains one, while the cloud URL already ends in
        // one and is left as it is, with no doubled slash.
        service.put("guard_url", "http://127.0.0.1:1/guard");
        service.put("clound_url", "http://127.0.0.1:1/cs/");
        // An empty notice id does not overwrite the current one, so "notice-1" stays.
        service.put("notice_id", "");
        languageChanged(service);
        assertEquals("http://127.0.0.1:1/guard/", NetUrlCfg.getInstance().getUrl());
        assertEquals("http://127.0.0.1:1/cs/", NetUrlCfg.getInstance().getImgUrl());
        assertEquals("notice-1", GuardComponent.noticeId);

        // With no service config at all, reInit sets the URLs to "" but still keeps the notice id.
        AppFactory.reset(); // a host without the component's service config
        host.component.reInit(host.activity, new MapScriptable());
        assertEquals("", NetUrlCfg.getInstance().getUrl());
        assertEquals("", NetUrlCfg.getInstance().getLevel4CultureUrl());
        assertEquals("notice-1", GuardComponent.noticeId);
    }

    @Test
    public void taskFinishedUserOpensEachPageOnceAndIsSaved() throws Exception {
        start(100);
        // Two calls before any settling start exactly one OptimalGuardActivity, as the null from
        // the following next() shows.
        AppFactory.instance().goPage(host.activity, URI + "guarder");
        assertStarted(OptimalGuardActivity.class, go("guarder")); // the second call runs no check
        assertNull(next());
        // The passed check is saved per uid, which the later tests rely on to skip the check.
        assertTrue(SPHelper.getInstance().queryActivityStatus(100));
        Intent draw = go("draw_guard");
        assertStarted(DrawGuardActivity.class, draw);
        // draw_guard opens for every user, and this extra tells it whether the user is activated.
        assertTrue(draw.getBooleanExtra("activated", false));
        Intent detail = go("guard_detail?id=3&from=chat");
        assertStarted(ImSellActivity.class, detail);
        // Query parameters reach the activity as string extras under the same names.
        assertEquals("3", detail.getStringExtra("id"));
        assertEquals("chat", detail.getStringExtra("from"));
        Intent my = go("my_guard?peerUid=7");
        assertStarted(ImMyGuardsActivity.class, my);
        assertEquals("7", my.getStringExtra("peerUid"));
    }

    @Test
    public void notActivatedOrFailedCheckOpensNoPage() throws Exception {
        // User 300 is not activated in the default data: guarder opens nothing and shows the
        // task-not-done toast.
        start(300);
        assertNull(go("guarder"));
        assertEquals(string(R.string.guard_task_not_done), ShadowToast.getTextOfLatestToast());
        Intent draw = go("draw_guard");
        assertStarted(DrawGuardActivity.class, draw);
        assertFalse(draw.getBooleanExtra("activated", true));
        // A failed check is not saved, so the user stays unactivated.
        assertFalse(SPHelper.getInstance().queryActivityStatus(300));
        host.stop();

        @SuppressWarnings("unchecked")
        Map<String, Object> data = new ObjectMapper().readValue(GuardHost.DATA, Map.class);
        data.put("fail", Collections.singletonList("tasks/guard"));
        start(StandInServer.start(data, GuardHost.CONTENT), "", 100);
        assertNull(go("my_guard"));
        // The server's error text itself becomes the toast.
        assertEquals("server error on tasks/guard", ShadowToast.getTextOfLatestToast());
        host.stop();

        start(100); // a failure that is no DaoException shows the default text
        ShadowToast.reset();
        // A plain context cannot start an activity, so the start throws, and that exception, which
        // is not a DaoException, produces the generic search-error toast.
        AppFactory.instance().goPage(host.context, URI + "guarder"); // not an activity: start fails
        host.settle();
        assertEquals(string(R.string.guard_task_search_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getPageGivesWrapperOnceAGuardOwnerIsChecked() throws Exception {
        start(200);
        // The first getPage returns null while the check runs; once settled, the check starts the
        // page itself with its firstPage extra.
        assertNull(AppFactory.instance().getPage(host.activity, URI + "guarder"));
        host.settle();
        Intent intent = next();
        assertStarted(OptimalGuardActivity.class, intent);
        assertEquals("firstPage", intent.getStringExtra("firstPage"));
        assertTrue(SPHelper.getInstance().queryActivityStatus(200));
        // With user 200 now activated, getPage returns a wrapper naming the activity and its
        // params instead of starting it.
        PageWrapper page = AppFactory.instance().getPage(host.activity, URI + "guarder");
        assertEquals(OptimalGuardActivity.class.getName(), page.getClassName());
        assertEquals("firstPage", page.getParam().get("firstPage"));
    }

    @Test
    public void guardChatTriggersHostEventWithQuickReplies() throws Exception {
        start(300); // not activated: the chat needs no check
        // No settle is needed here: the event is already in the log once goPage returns.
        AppFactory.instance().goPage(host.activity, URI + "guardChat?id=42");
        MapScriptable chat = events("guardGoToChatPage").get(0);
        assertEquals("42", chat.get("id"));
        assertEquals("0", chat.get("type"));
        // The chart titles are split at "||" into the "system" quick-reply array.
        assertArrayEquals(new String[]{"Hello", "Are you there?"}, (Object[]) chat.get("system"));
        // With a null service map and empty chartTitles, later chat events carry no "system" key
        // at all.
        languageChanged(null); // chartTitles now empty
        AppFactory.instance().goPage(host.activity, URI + "guardChat?id=7");
        assertFalse(events("guardGoToChatPage").get(1).containsKey("system"));
    }

    @Test
    public void imMenuRefreshesBalanceAndSessionKeepsActivationPerUser() throws Exception {
        start(100); // signing in registers the menu
        // The open-tab event refreshes the balance from the server, which reports 1200 for user
        // 100.
        AppFactory.instance().triggerEvent(host.activity, "event_send_open_tab_activity", new MapScriptable());
        host.settle();
        assertEquals(1200, MyMoneyProvider.getInstant().getMyMoney());
        // Menu registrations accumulate in the event log, and the second one carries the fields
        // checked here.
        MapScriptable menu = events("im_event_add_chat_input_menu").get(1);
        assertEquals(1, menu.get("type"));
        assertEquals(R.drawable.guard_general_icon, menu.get("icon"));
        assertEquals(string(R.string.guard_transfer_menu), menu.get("menu_name"));
        // The {peerUid} placeholder is left in the URI for the host to fill in.
        assertEquals(URI + "my_guard?peerUid={peerUid}", menu.get("uri"));
        assertStarted(OptimalGuardActivity.class, go("guarder"));

        // A cached guard is added so that the logout below can be seen clearing
        // GuardListDataStore.
        GuardListDataStore.getInstance().addAll(Collections.singletonList(new GuardInfo()), 1);
        AppFactory.instance().logout();
        assertTrue(GuardListDataStore.getInstance().isEmpty());
        AppFactory.instance().goPage(host.activity, URI + "guarder");
        // Logout drops the in-memory activation, so goPage queues a check, which is not settled
        // here.
        assertNull(next()); // not activated any more: a check runs first
        AppFactory.instance().triggerEvent(host.activity, "event_send_open_tab_activity", new MapScriptable());
        host.settle();
        // With nobody signed in, the refreshed balance is 0.
        assertEquals(0, MyMoneyProvider.getInstant().getMyMoney()); // nobody signed in
        assertEquals(3, events("im_event_add_chat_input_menu").size());
        // Signing in again restores user 100's saved activation from SPHelper, so guarder opens at
        // once.
        AppFactory.instance().login(100);
        AppFactory.instance().goPage(host.activity, URI + "guarder");
        assertStarted(OptimalGuardActivity.class, next()); // restored: no check
    }
}
