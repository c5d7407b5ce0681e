/*
 * Drives UpGradeActivity, which merges the checked cards into the card passed in the intent,
 * against a StandInServer holding uid 100's cards. startHost loads page 1 (20 cards) into
 * GuardListDataStore through GuardListDao, and open() needs this because it finds the card extra
 * in that store by id. The helpers click checkboxes, tabs and the upgrade button and call
 * host.settle() after each, so the server's replies are applied before anything is asserted.
 * serverCount asks the server for the card total again, which shows whether a merge removed cards.
 * tearDown stops the host held at the end.
 */
package com.nd.sdp.android.guard.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.guard.GuardHost;
import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.entity.GuardInfo;
import com.nd.sdp.android.guard.entity.GuardInfoList;
import com.nd.sdp.android.guard.entity.MergePeopleInfo;
import com.nd.sdp.android.guard.model.dao.GuardListDao;
import com.nd.sdp.android.guard.util.GuardListDataStore;
import com.nd.sdp.android.guard.view.dialog.GeneralLoadDialog;
import com.nd.sdp.android.guard.view.dialog.HelpDialog;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Upgrade by merge, UpGradeActivity on the stand-in server's cards of uid 100. */
@RunWith(RobolectricTestRunner.class)
public class UpGradeActivityTest {
    /**
     * The current host; startHost stops an earlier one before building one with custom data, and
     * tearDown stops the last.
     */
    private GuardHost host;

    @Before
    public void setUp() {
        AppFactory.instance().logout();
        GuardListDataStore.getInstance().clearAllData();
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    /** The default data, or with card 4 giving 1000 s, the coefficient and failing paths given. */
    private void startHost(String coefficient, String... fail) throws Exception {
        // A null coefficient takes the default data; otherwise the data is rebuilt with the
        // coefficient string, the given fail paths (an empty list when none are passed) and card
        // 4, at index 3, set to 1000 merge seconds.
        if (coefficient == null) {
            host = GuardHost.start(100);
        } else {
            if (host != null) {
                host.stop();
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> data = new ObjectMapper().readValue(GuardHost.DATA, Map.class);
            data.put("coefficient", coefficient);
            data.put("fail", Arrays.asList(fail));
            ((List<Map<String, Object>>) data.get("cards")).get(3).put("mergeSecs", 1000);
            host = new GuardHost(StandInServer.start(data, GuardHost.CONTENT), "");
            host.component.onInit();
            host.component.afterInit();
            AppFactory.instance().login(100);
            host.settle();
        }
        // The count passed along is the server's total (25 by default), not the 20 items on this
        // page.
        GuardInfoList list = new GuardListDao().getMyGuards(100, 1, 20);
        GuardListDataStore.getInstance().reload(list.getItems(), list.getCount());
    }

    private UpGradeActivity open(long id, boolean same) {
        Intent intent = new Intent(host.context, UpGradeActivity.class);
        // An id of 0 or less leaves the card extra out, which is how the not-found path is
        // reached.
        if (id > 0) {
            intent.putExtra("key.guards.info.to.merge.bundle", GuardListDataStore.getInstance().findById(id));
        }
        intent.putExtra("same_card", same);
        UpGradeActivity activity = Robolectric.buildActivity(UpGradeActivity.class, intent).setup().get();
        host.settle();
        return activity;
    }

    private static Fragment shown(UpGradeActivity a) {
        // Tabs are hidden rather than removed, so the first fragment that is not hidden is the
        // current tab; if every fragment were hidden this returns null and list() throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static RecyclerView list(UpGradeActivity a) {
        return (RecyclerView) shown(a).getView().findViewById(R.id.rv_merge_list);
    }

    private void check(UpGradeActivity a, int... positions) {
        for (int p : positions) {
            // A click on a checkbox that is already checked unchecks it, so one position can be
            // passed twice to toggle it back; settle() runs once, after all the clicks.
            list(a).findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.cb_merge).performClick();
        }
        host.settle();
    }

    private static String time(UpGradeActivity a) {
        return ((TextView) a.findViewById(R.id.upgrade_time_tv)).getText().toString();
    }

    private static int button(UpGradeActivity a) {
        // Gives the drawable resource the button background was created from, which tells the gray
        // state apart from the active one.
        return shadowOf(a.findViewById(R.id.btn_update).getBackground()).getCreatedFromResId();
    }

    private void merge(UpGradeActivity a) {
        a.findViewById(R.id.btn_update).performClick();
        host.settle();
    }

    private void tab(UpGradeActivity a, int id) {
        a.findViewById(id).performClick();
        host.settle();
    }

    private int serverCount() throws Exception {
        // Reads only page 1 of size 20 but returns the total, so it gives 25 before a merge and 23
        // after two cards are merged.
        return new GuardListDao().getMyGuards(100, 1, 20).getCount();
    }

    @Test
    public void mergesCheckedCardsIntoTheCard() throws Exception {
        startHost(null);
        UpGradeActivity a = open(2, false);
        assertEquals(20, list(a).getAdapter().getItemCount());
        assertEquals("Upgrade time: 0 hours", time(a));
        assertEquals(R.drawable.guard_list_bottom_accelerate_gray, button(a));

        check(a, 0);
        assertEquals("Upgrade time: 0.1 hours", time(a));
        assertEquals(R.drawable.guard_buy_button, button(a));
        check(a, 0); // unchecked again
        assertEquals("Upgrade time: 0 hours", time(a));
        assertEquals(R.drawable.guard_list_bottom_accelerate_gray, button(a));
        // 12600 s times 0.2 is 2520 s, shown as 0.7 hours.
        check(a, 1); // card 5: 12600 s * 0.2
        assertEquals("Upgrade time: 0.7 hours", time(a));
        check(a, 4); // and card 8: 18000 s * 0.2
        // With cards 5 and 8 both checked, the label and upgradeSecs show 3600 s (card 8's share
        // alone), not the 6120 s sum.
        assertEquals("Upgrade time: 1.0 hours", time(a));

        merge(a);
        // The loading dialog was created for the merge and is already dismissed once settle()
        // returns.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GeneralLoadDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        MergePeopleInfo info = (MergePeopleInfo) result.getSerializableExtra("mergeResult");
        assertEquals(3600, info.getUpgradeSecs());
        assertEquals(2, info.getOldLevel());
        assertTrue(info.isBigUpgrade()); // level 3 has a big animation
        // This message has no space before "hours", unlike the on-screen label.
        assertEquals("1.0hours", info.getMergeTimeMessage());
        assertEquals(Arrays.asList(5L, 8L), result.getSerializableExtra("broadcast.intent.key.ids"));
        assertTrue(a.isFinishing());
        // The two merged cards are gone from the server: 25 becomes 23.
        assertEquals(23, serverCount());
    }

    @Test
    public void sameCardsTabAndOneFragmentPerTab() throws Exception {
        startHost(null);
        UpGradeActivity a = open(1, false);
        tab(a, R.id.rbtn_guard_me);
        // Card 1 has two same-name cards to offer.
        assertEquals(2, list(a).getAdapter().getItemCount());
        tab(a, R.id.rbtn_guard_to);
        tab(a, R.id.rbtn_guard_me);
        // Switching tabs back and forth reuses one fragment per tab instead of adding new ones.
        assertEquals(2, a.getSupportFragmentManager().getFragments().size());

        a = open(1, true); // shows the same-name cards while the first radio button stays checked
        assertEquals(2, list(a).getAdapter().getItemCount());
        tab(a, R.id.rbtn_guard_me);
        tab(a, R.id.rbtn_guard_to);
        assertEquals(20, list(a).getAdapter().getItemCount());
        tab(a, R.id.rbtn_guard_me);
        tab(a, R.id.rbtn_guard_to);
        tab(a, R.id.rbtn_guard_me);
        assertEquals(2, a.getSupportFragmentManager().getFragments().size());

        check(a, 1); // card 3: the same-name count of people 201 goes from 3 to 2
        merge(a);
        assertEquals(Arrays.asList(3L), shadowOf(a).getResultIntent().getSerializableExtra("broadcast.intent.key.ids"));
        // The store's copy of card 2 is updated on the spot, without reloading from the server.
        assertEquals(2, GuardListDataStore.getInstance().findById(2).getSameNum());
        assertFalse(((MergePeopleInfo) shadowOf(a).getResultIntent().getSerializableExtra("mergeResult")).isBigUpgrade());
    }

    @Test
    public void helpNothingChosenAndNoCard() throws Exception {
        startHost(null);
        UpGradeActivity a = open(1, false);
        // The help action is the options-menu item with id 1.
        MenuItem help = shadowOf(a).getOptionsMenu().findItem(1);
        a.onOptionsItemSelected(help);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HelpDialog && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_help_content)).getText().toString().startsWith("Merge cards"));

        // With nothing checked the merge only shows a toast: no loading dialog, no server call
        // (still 25 cards) and the activity stays open.
        merge(a);
        assertEquals(a.getString(R.string.guard_upgrade_choose_none), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof GeneralLoadDialog);
        assertEquals(25, serverCount());
        assertFalse(a.isFinishing());

        // Opening with no card extra toasts guard_not_found.
        open(0, false);
        assertEquals(a.getString(R.string.guard_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shownTimeFollowsTheServersCoefficientAndMergeErrorToasts() throws Exception {
        // card 4 gives 1000 s, card 6 3600 s
        startHost("secs*0.2", "guards/*/merge");
        UpGradeActivity a = open(1, false);
        // 1000 s times 0.2 is 200 s, shown as 3.3 minutes.
        check(a, 0);
        assertEquals("Upgrade time: 3.3 minutes", time(a));
        // Checks card 6 and unchecks card 4, leaving 3600 s times 0.2 = 720 s, shown as 0.2 hours.
        check(a, 2, 0);
        assertEquals("Upgrade time: 0.2 hours", time(a));

        merge(a);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GeneralLoadDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The failing merge path gets a toast naming it; the activity stays open and the server
        // still has 25 cards.
        assertEquals("server error on guards/1/merge", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(25, serverCount());

        startHost("secs*0.5");
        a = open(1, false);
        check(a, 0);
        // 500 s is shown in hours while 200 s was shown in minutes, so the switch to minutes lies
        // between those two values.
        assertEquals("Upgrade time: 0.1 hours", time(a)); // 500 s
        check(a, 2, 0);
        assertEquals("Upgrade time: 0.5 hours", time(a)); // 3600 s * 0.5
    }
}
