/*
 * Lets the user pick cards to merge into the guard card passed in the launch intent, and shows how
 * much upgrade time the current selection gives. Two fragments, one for other cards and one for
 * same-name cards, share a frame and are switched by a radio group. Each fragment reports its
 * selection through reCount, which updates the shared boostTotalSecs and megedList; calc then
 * turns the seconds into a minute or hour figure for setUpgradeTime. The button calls
 * mergePeoples, which hands the ids to the presenter. The presenter answers with mergeSuccess,
 * which returns a result intent and finishes, or with mergeError. The presenter also sends the
 * coefficient and help text that were requested in initPresenter.
 */
package com.nd.sdp.android.guard.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.entity.GuardInfo;
import com.nd.sdp.android.guard.entity.GuardPBLInfo;
import com.nd.sdp.android.guard.entity.MergePeopleInfo;
import com.nd.sdp.android.guard.error.GuardErrorHelper;
import com.nd.sdp.android.guard.model.service.GuardPblProvider;
import com.nd.sdp.android.guard.presenter.impl.UpGradeInitPresenter;
import com.nd.sdp.android.guard.util.GuardListDataStore;
import com.nd.sdp.android.guard.util.NoDoubleClickListener;
import com.nd.sdp.android.guard.util.StatisticsHelper;
import com.nd.sdp.android.guard.util.ToastUtil;
import com.nd.sdp.android.guard.view.IUpgradeView;
import com.nd.sdp.android.guard.view.dialog.GeneralLoadDialog;
import com.nd.sdp.android.guard.view.dialog.HelpDialog;
import com.nd.sdp.android.guard.view.fragment.UpgradeFragmentListener;
import com.nd.sdp.android.guard.view.fragment.UpgradeGuardsFragment;
import com.nd.sdp.android.guard.view.fragment.UpgradeSameGuardsFragment;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class UpGradeActivity extends LoadAndRetryActivity implements UpgradeFragmentListener, IUpgradeView {

    private RadioGroup mGroup;
    private RadioButton rbtn_guard_up;
    private RadioButton rbtn_guard_up_same;
    private TextView mTvUpdateTime;
    private Button mBtnUpdate;

    private static final String MENU_UP_MGMT = "up";
    private static final String MENU_UP_SAME_MGMT = "up_same";
    public static int REQUEST_MERGE_CODE = 3001;

    private FragmentManager mFragmentManager;//fragment管理器

    private MenuItem mHelpMenu;//帮助menu
    private GuardInfo mInfo;

    /**
     * Fraction of the selected seconds counted as upgrade time. It starts at 0.2 and is replaced
     * by getUpCoefficient when the server value has a number after a '*'.
     */
    private float calcRule = 0.2f;
    private long boostTotalSecs = 0;//用户选择的卡提升的时间（秒）
    ArrayList<Long> megedList = new ArrayList<Long>();//要被合并的卡的Id list
    /**
     * Number text and unit label written by calc or mergeSuccess and passed together to
     * setUpgradeTime.
     */
    private String upgradeTime;
    private String upgradeType;
    private GeneralLoadDialog generalLoadDialog;
    private String helpContent;
    /**
     * Level and animation URL captured just before a merge, so mergeSuccess can put the before
     * state into the result next to the new one.
     */
    private int oldLevel = 0;
    private String oldAniAUrl = "";
    /**
     * Fragment opened at launch. Switching tabs does not change it, so mergeSuccess reports
     * statistics by the starting tab, not the one visible at merge time.
     */
    private Fragment fromFragment;
    UpGradeInitPresenter upGradeInitPresenter;

    /**
     * mergeSuccess subtracts this from mInfo's same-name count when it is positive.
     */
    int sameCard = 0; //合并同名卡时，同名卡的个数
    /**
     * One dialog shared by both showHelp overloads and by getHelpContent.
     */
    HelpDialog dialog = null;

    public UpGradeActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initPresenter() {
        upGradeInitPresenter = new UpGradeInitPresenter(this);
        // Both requests answer asynchronously through getUpCoefficient and getHelpContent, so
        // calcRule stays 0.2 until the first one arrives.
        upGradeInitPresenter.getUpCoefficient();
        upGradeInitPresenter.getHelpContent();
    }

    @Override
    protected void initEvent() {
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs clears the running total and id list, so seconds picked in one
                // fragment never count toward a merge started from the other.
                init();
                int rbtn_id = group.getCheckedRadioButtonId();
                if (R.id.rbtn_guard_to == rbtn_id) {
                    rbtn_guard_up.setBackgroundResource(R.drawable.guard_guards_left_selected_bg);
                    rbtn_guard_up.setTextColor(getResources().getColor(R.color.guard_guards_tab_text_color));
                    rbtn_guard_up_same.setBackgroundResource(R.drawable.guard_guards_right_bg);
                    rbtn_guard_up_same.setTextColor(Color.WHITE);
                    Fragment upFragment = getUpFragment();
                    Fragment upSameFragment = getUpSameFragment();
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    // The fragment is added only once, with its tag, so that getUpFragment finds
                    // the same instance on later switches; after that it is only shown or hidden.
                    if (upFragment.isAdded()) {
                        ft.hide(upSameFragment).show(upFragment);
                    } else {
                        ft.hide(upSameFragment).add(R.id.frameContent, upFragment, MENU_UP_MGMT);
                    }
                    // commitAllowingStateLoss does not throw if the activity state was already
                    // saved, but the change may then be lost on restore.
                    ft.commitAllowingStateLoss();
                    StatisticsHelper.collectSwitchToMyGuardedPeople(getApplicationContext());
                } else {
                    rbtn_guard_up.setBackgroundResource(R.drawable.guard_guards_left_bg);
                    rbtn_guard_up.setTextColor(Color.WHITE);
                    rbtn_guard_up_same.setBackgroundResource(R.drawable.guard_guards_right_selected_bg);
                    rbtn_guard_up_same.setTextColor(getResources().getColor(R.color.guard_guards_tab_text_color));
                    Fragment upFragment = getUpFragment();
                    Fragment upSameFragment = getUpSameFragment();
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    if (upSameFragment.isAdded()) {
                        ft.hide(upFragment).show(upSameFragment);
                    } else {
                        ft.hide(upFragment).add(R.id.frameContent, upSameFragment, MENU_UP_SAME_MGMT);
                    }
                    ft.commitAllowingStateLoss();
                    StatisticsHelper.collectSwitchToMyGuards(getApplicationContext());
                }
            }
        });

        mBtnUpdate.setOnClickListener(new NoDoubleClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            protected void onNoDoubleClick(View v) {
                mergePeoples();
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.guard_upgrade_bymerge);
    }

    @Override
    protected void initView() {
        mGroup = (RadioGroup) findViewById(R.id.rg_guards_tab);
        rbtn_guard_up = (RadioButton) findViewById(R.id.rbtn_guard_to);
        rbtn_guard_up_same = (RadioButton) findViewById(R.id.rbtn_guard_me);
        rbtn_guard_up.setText(R.string.guard_upgrade_quick_other);
        rbtn_guard_up_same.setText(R.string.guard_upgrade_quick_same);
        mBtnUpdate = (Button) findViewById(R.id.btn_update);

        mTvUpdateTime = (TextView) findViewById(R.id.upgrade_time_tv);

        Intent intent = getIntent();
        // Without this extra, mInfo stays null, no fragment is added and only a toast is shown.
        Serializable object = intent.getSerializableExtra("key.guards.info.to.merge.bundle");
        if (null != object) {
            mInfo = (GuardInfo) object;

            ImageView ivGoo = (ImageView) findViewById(R.id.guard_iv_goo);
            // The extra image appears only when the card has more than one same-name copy.
            if (mInfo.getSameNum() > 1) {
                ivGoo.setVisibility(View.VISIBLE);
            } else {
                ivGoo.setVisibility(View.GONE);
            }

            ActionBar bar = getSupportActionBar();
            if (bar != null) {
                bar.setTitle("");
            }

            // The same_card extra chooses which fragment opens first. The default is the
            // other-cards fragment.
            boolean showSame = intent.getBooleanExtra("same_card", false);

            mFragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (showSame) {
                fromFragment = getUpSameFragment();
                if (fromFragment.isAdded()) {
                    ft.show(fromFragment);
                } else {
                    ft.add(R.id.frameContent, fromFragment, MENU_UP_SAME_MGMT);
                }
            } else {
                fromFragment = getUpFragment();
                if (fromFragment.isAdded()) {
                    ft.show(fromFragment);
                } else {
                    ft.add(R.id.frameContent, fromFragment, MENU_UP_MGMT);
                }
            }
            ft.commitAllowingStateLoss();
            // Starts the display at "0" hours with the gray button.
            init();
        } else {
            ToastUtil.showToast(this, R.string.guard_not_found);
        }
    }



    /**
     * Resets the selection state. It runs at start, on every tab change and when a fragment calls
     * reInit.
     */
    private void init() {
        boostTotalSecs = 0;
        megedList = new ArrayList<>();
        setUpgradeTime("0", getString(R.string.guard_upgrade_time_hour));
    }

    /**
     * Formats the template with the value and unit, then colors and enlarges the value. The spans
     * cover the last place the value text occurs in the formatted string. Only a total of exactly
     * 0 gets the gray button background; any other total gets the active one.
     */
    private void setUpgradeTime(String upgradeTime, String type) {
        String mergeNumStr = getString(R.string.guard_upgrade_time, upgradeTime, type);
        SpannableString spanString = new SpannableString(mergeNumStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.guard_upgrade_yellow));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
                getResources().getDimensionPixelSize(R.dimen.guard_font_huge));

        spanString.setSpan(colorSpan, mergeNumStr.lastIndexOf(upgradeTime),
                mergeNumStr.lastIndexOf(upgradeTime) + upgradeTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(sizeSpan, mergeNumStr.lastIndexOf(upgradeTime),
                mergeNumStr.lastIndexOf(upgradeTime) + upgradeTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvUpdateTime.setText(spanString);
        if(boostTotalSecs==0){
            mBtnUpdate.setBackgroundResource(R.drawable.guard_list_bottom_accelerate_gray);
        }else{
            mBtnUpdate.setBackgroundResource(R.drawable.guard_buy_button);
        }
    }


    /**
     * 获取合并 Fragment
     */
    private UpgradeGuardsFragment getUpFragment() {
        // Looks up the fragment by tag so that an instance the FragmentManager already holds is
        // reused. Otherwise it builds a new one for mInfo that is not yet added.
        UpgradeGuardsFragment upFragment = (UpgradeGuardsFragment) mFragmentManager.findFragmentByTag(MENU_UP_MGMT);
        if (null == upFragment) {
            upFragment = UpgradeGuardsFragment.newInstance(mInfo);
        }
        return upFragment;
    }

    /**
     * 获取同名合并 Fragment
     */
    private UpgradeSameGuardsFragment getUpSameFragment() {
        UpgradeSameGuardsFragment upSameFragment = (UpgradeSameGuardsFragment) mFragmentManager.findFragmentByTag(MENU_UP_SAME_MGMT);

        if (null == upSameFragment) {
            upSameFragment = UpgradeSameGuardsFragment.newInstance(mInfo);
        }
        return upSameFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Item id 1 with order 200. onOptionsItemSelected compares against this instance rather
        // than the id.
        mHelpMenu = menu.add(Menu.NONE, 1, 200, "");
        mHelpMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mHelpMenu.setTitle(getString(R.string.guard_up_help));
        mHelpMenu.setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        if (item == mHelpMenu) {
            showHelp();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void showHelp() {
        // One dialog is created and reused; getHelpContent sets its text again when it arrives.
        if (dialog == null) {
            dialog = new HelpDialog(this);
            dialog.setReward(helpContent);
        }
        // Clears any listener left by the other overload so that a plain help request does not
        // fire it.
        dialog.setListener(null);
        dialog.show();
    }

    @Override
    public void showHelp(HelpDialog.DialogListener dialogListener) {
        if (dialog == null) {
            dialog = new HelpDialog(this);
            dialog.setReward(helpContent);
        }
        dialog.setListener(dialogListener);
        dialog.show();
    }

    /**
     * With nothing selected, only a toast is shown. Otherwise the current level and animation URL
     * are captured, if a level is present, before the request is sent. oldLevel keeps its previous
     * value, 0 at first, when the level is empty.
     */
    private void mergePeoples() {
        if (megedList.size() == 0) {
            ToastUtil.showToast(this, R.string.guard_upgrade_choose_none);
        } else {
            GuardPBLInfo pblInfo = GuardPblProvider.getInstant().getPBLInfo(mInfo.getId());
            if (pblInfo != null && !TextUtils.isEmpty(pblInfo.getLevel())) {
                oldLevel = Integer.parseInt(pblInfo.getLevel());
                oldAniAUrl = pblInfo.getAniAUrl();
            }
            // Both mergeSuccess and mergeError dismiss this dialog.
            generalLoadDialog = new GeneralLoadDialog.Builder()
                    .setDialogDimen(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setMessage(R.string.guard_loading_upgrade_merge_ue)
                    .build(this);
            generalLoadDialog.show();

            upGradeInitPresenter.mergePeoples(mInfo.getId(), megedList);

        }
    }

    @Override
    public void reInit() {
        init();
    }

    /**
     * Incremental update: type -1 subtracts secs, for example a card that was unchecked, and any
     * other type adds them. A negative total is clamped to 0 before the change, not after, so a
     * subtraction can leave it below 0 until the next call. The id list is replaced with the
     * fragment's list each time.
     */
    @Override
    public void reCount(ArrayList<Long> checkedItems, long secs, int type) {
        megedList = checkedItems;
        if (boostTotalSecs < 0) {
            boostTotalSecs = 0;
        }

        if (type == -1) {
            boostTotalSecs -= secs;
        } else {
            boostTotalSecs += secs;
        }

        calc();
        setUpgradeTime(upgradeTime, upgradeType);
    }

    @Override
    public void reCount(ArrayList<Long> ids, long totalSec) {
        megedList = ids;
        boostTotalSecs = totalSec < 0 ? 0 : totalSec;
        calc();
        setUpgradeTime(upgradeTime, upgradeType);
    }

    @Override
    public void setChooseSameCard(int sameCard) {
        this.sameCard = sameCard;
    }

    /**
     * Scales the seconds by calcRule and picks the unit, truncating to one decimal. With rule 0.2:
     * 1200 s gives 240 s, which is 0.067 h, under 0.1, so minutes are used: 240/60 gives "4.0"
     * minutes. 5000 s gives 0.2777 h, which truncates to "0.2" hours. The float goes through
     * String.valueOf, so BigDecimal works from its short decimal text.
     */
    private void calc() {
        if (boostTotalSecs <= 0) {
            upgradeTime = "0";
            upgradeType = getString(R.string.guard_upgrade_time_hour);
        } else if (boostTotalSecs * calcRule / 3600.0f < 0.1) {
            float all = boostTotalSecs * calcRule / 60.0f;
            BigDecimal decimal = new BigDecimal(String.valueOf(all));
            upgradeTime = decimal.setScale(1, BigDecimal.ROUND_DOWN).toString();
            upgradeType = getString(R.string.guard_upgrade_time_minute);
        } else {
            float all = boostTotalSecs * calcRule / 3600.0f;
            BigDecimal decimal = new BigDecimal(String.valueOf(all));
            upgradeTime = decimal.setScale(1, BigDecimal.ROUND_DOWN).toString();
            upgradeType = getString(R.string.guard_upgrade_time_hour);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (upGradeInitPresenter != null) {
            // Lets the presenter release whatever it holds once the activity is gone.
            upGradeInitPresenter.finish();
        }
    }

    @Override
    public void getUpCoefficient(String coefficient) {
        if (!TextUtils.isEmpty(coefficient)) {
            int index = coefficient.lastIndexOf("*");
            if (index > -1) {
                calcRule = Float.valueOf(coefficient.substring(index + 1));
            }
        }
    }

    @Override
    public void getHelpContent(String helpContent) {
        this.helpContent = helpContent;
        // Creates the dialog ahead of time if help was not opened yet; one opened earlier gets the
        // text too.
        if (dialog==null){
            // Creates the dialog before the user opens help, so the text is already set at the
            // first showHelp. A dialog shown earlier gets the new text too.
            dialog = new HelpDialog(this);
        }
        dialog.setReward(helpContent);
    }

    @Override
    public void mergeSuccess(MergePeopleInfo data) {
        // The starting fragment's tag decides which statistics event is recorded.
        if (fromFragment.getTag().equals(MENU_UP_MGMT)) {
            StatisticsHelper.collectAcceleratedByMerge(getApplicationContext());
        } else {
            StatisticsHelper.collectAcceleratedByMergeSame(getApplicationContext());
        }
        // Writes the new same-name count to the shared list store. For example, 5 copies with 2
        // merged leaves 3.
        if (sameCard > 0) {
            int nowSameCard = mInfo.getSameNum() - sameCard;
            GuardListDataStore.getInstance().refreshPeopleSameNum(mInfo.getPeopleId(), nowSameCard);
        }
        // The server's upgrade seconds are shown as they are, without calcRule, using the same
        // 0.1-hour threshold as calc. For example, 300 s is 0.083 h, so it is shown as 300/60,
        // "5.0" minutes.
        long time = data.getUpgradeSecs();
        if (time <= 0) {
            upgradeTime = "0";
            upgradeType = getString(R.string.guard_upgrade_time_hour);
        } else if (time / 3600.0f < 0.1) {
            double all = time / 60.0f;
            upgradeTime = new BigDecimal(all).setScale(1, BigDecimal.ROUND_DOWN).toString();
            upgradeType = getString(R.string.guard_upgrade_time_minute);
        } else {
            double all = time / 3600.0f;
            upgradeTime = new BigDecimal(all).setScale(1, BigDecimal.ROUND_DOWN).toString();
            upgradeType = getString(R.string.guard_upgrade_time_hour);
        }

        // Puts the captured before state next to the server's new values so that the caller can
        // show the change.
        data.setOldLevel(oldLevel);
        data.setOldAniAUrl(oldAniAUrl);

        // The upgrade counts as big when the server returns a non-empty animation URL different
        // from the one captured before the merge.
        boolean big = false;
        if (!TextUtils.isEmpty(data.getAniAUrl()) && !data.getAniAUrl().equals(oldAniAUrl)) {
            big = true;
        }
        data.setBigUpgrade(big);
        data.setMergeTimeMessage(upgradeTime + upgradeType);

        // The caller receives the merge result and the ids that were consumed.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mergeResult", data);
        bundle.putSerializable("broadcast.intent.key.ids", megedList);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);

        if (generalLoadDialog != null && generalLoadDialog.isShowing()) {
            generalLoadDialog.dismiss();
        }
        // Finishes only after setResult, so the caller gets RESULT_OK with the bundle.
        finish();
    }

    @Override
    public void mergeError(Throwable t) {
        if (generalLoadDialog != null && generalLoadDialog.isShowing()) {
            generalLoadDialog.dismiss();
        }

        // A DaoException gets its message from GuardErrorHelper, with the resource string as
        // fallback. Any other error shows that resource string directly.
        if (t instanceof DaoException) {
            String msg = GuardErrorHelper.getDaoExceptionErrMsg(context, (DaoException) t, R.string.guard_error_get_user_activity_status);
            ToastUtil.showToast(context, msg);
        } else {
            ToastUtil.showToast(context, R.string.guard_error_get_user_activity_status);
        }
    }
}
