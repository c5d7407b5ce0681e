package com.nd.sdp.android.guard.view.fragment;

import com.nd.sdp.android.guard.view.dialog.HelpDialog;

import java.util.ArrayList;

/**
 * Implemented by UpGradeActivity; the merge fragments report the checked cards through it.
 */
public interface UpgradeFragmentListener {
    void reInit();

    /**
     * type -1: the cards were unchecked and their seconds are taken off; else they are added.
     */
    void reCount(ArrayList<Long> checkedItems, long secs, int type);

    void reCount(ArrayList<Long> ids, long totalSec);

    void setChooseSameCard(int sameCard);

    void showHelp();

    void showHelp(HelpDialog.DialogListener dialogListener);
}
