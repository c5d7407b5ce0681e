/*
 * Hosts two tab fragments in one container and switches between them by hiding and showing, so
 * each keeps its views. On a fresh start initView adds only the guards fragment; the watchers
 * fragment is created and added the first time its tab is checked. Both fragments are found again
 * by tag, so after a restore the existing instances are reused and not duplicated. Each switch
 * also restyles the two radio buttons and sends a tab statistic.
 */
package com.nd.sdp.android.guard.view.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.util.StatisticsHelper;
import com.nd.sdp.android.guard.view.fragment.MyGuardsFragment;
import com.nd.sdp.android.guard.view.fragment.MyWatchersFragment;

/**
 * The my_guard page: tab 1 lists the guards I hold, tab 2 the people who guard me.
 */
public class ImMyGuardsActivity extends LoadAndRetryActivity implements MyGuardsFragment.OnFragmentInteractionListener {
    /**
     * Fragment tags: getGuardsFragment and getWatchersFragment look fragments up by these, so the
     * tag used when adding a fragment must match.
     */
    private static final String MENU_GUARDS = "guards";
    private static final String MENU_WATCHERS = "watchers";

    private RadioGroup mGroup;
    private RadioButton rbtn_guard_to;
    private RadioButton rbtn_guard_me;
    private FragmentManager mFragmentManager;

    @Override
    protected void setContentView() {
        setContentView(R.layout.guard_my_guards);
    }

    @Override
    protected void initView() {
        setTitle(R.string.guard_my_guards_title);
        mGroup = (RadioGroup) findViewById(R.id.rg_guards_tab);
        rbtn_guard_to = (RadioButton) findViewById(R.id.rbtn_guard_to);
        rbtn_guard_me = (RadioButton) findViewById(R.id.rbtn_guard_me);

        mFragmentManager = getSupportFragmentManager();
        // After a restore the fragment manager has re-added the fragments itself.
        if (mFragmentManager.findFragmentByTag(MENU_GUARDS) == null
                && mFragmentManager.findFragmentByTag(MENU_WATCHERS) == null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.add(R.id.frameContent, getGuardsFragment(), MENU_GUARDS);
            // Commits even if the activity state was already saved, instead of throwing
            // IllegalStateException as commit would.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initEvent() {
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current selection. Any id other than rbtn_guard_to, including
                // -1 when nothing is checked, falls into the watchers branch.
                int rbtn_id = group.getCheckedRadioButtonId();
                // Either lookup may return a new, unadded instance; only the one for the chosen
                // tab is added, and the other is simply discarded.
                Fragment myG = getGuardsFragment();
                Fragment myW = getWatchersFragment();
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                if (R.id.rbtn_guard_to == rbtn_id) {
                    rbtn_guard_to.setBackgroundResource(R.drawable.guard_guards_left_selected_bg);
                    rbtn_guard_to.setTextColor(getResources().getColor(R.color.guard_guards_tab_text_color));
                    rbtn_guard_me.setBackgroundResource(R.drawable.guard_guards_right_bg);
                    rbtn_guard_me.setTextColor(Color.WHITE);
                    // Hiding instead of removing keeps the watchers fragment and its views alive
                    // for the next switch back.
                    if (myW.isAdded()) {
                        ft.hide(myW);
                    }
                    if (myG.isAdded()) {
                        ft.show(myG);
                    } else {
                        ft.add(R.id.frameContent, myG, MENU_GUARDS);
                    }
                    ft.commitAllowingStateLoss();
                    // The guards tab logs guard_switch_my_guarded_people and the watchers tab logs
                    // guard_switch_my_guards.
                    StatisticsHelper.collectSwitchToMyGuardedPeople(getApplicationContext());
                } else {
                    rbtn_guard_to.setBackgroundResource(R.drawable.guard_guards_left_bg);
                    rbtn_guard_to.setTextColor(Color.WHITE);
                    rbtn_guard_me.setBackgroundResource(R.drawable.guard_guards_right_selected_bg);
                    rbtn_guard_me.setTextColor(getResources().getColor(R.color.guard_guards_tab_text_color));
                    if (myG.isAdded()) {
                        ft.hide(myG);
                    }
                    if (myW.isAdded()) {
                        ft.show(myW);
                    } else {
                        // The first time the watchers tab is chosen, the new fragment is added
                        // under its tag so later lookups find it.
                        ft.add(R.id.frameContent, myW, MENU_WATCHERS);
                    }
                    ft.commitAllowingStateLoss();
                    StatisticsHelper.collectSwitchToMyGuards(getApplicationContext());
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        // Each fragment starts its own presenter.
    }

    /**
     * Returns the fragment already registered under MENU_GUARDS, or a fresh unadded one that the
     * caller must add with that tag.
     */
    private MyGuardsFragment getGuardsFragment() {
        MyGuardsFragment fragment = (MyGuardsFragment) mFragmentManager.findFragmentByTag(MENU_GUARDS);
        if (null == fragment) {
            fragment = new MyGuardsFragment();
        }
        return fragment;
    }

    /**
     * Same lookup-or-create as getGuardsFragment, keyed by MENU_WATCHERS.
     */
    private MyWatchersFragment getWatchersFragment() {
        MyWatchersFragment fragment = (MyWatchersFragment) mFragmentManager.findFragmentByTag(MENU_WATCHERS);
        if (null == fragment) {
            fragment = new MyWatchersFragment();
        }
        return fragment;
    }

    @Override
    public void onRefresh() {
        // The guards list redraws itself from GuardListDataStore; nothing else on this page
        // depends on it.
    }
}
