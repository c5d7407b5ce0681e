/*
 * Callbacks carrying the merge coefficient, help text, and a merge's result or failure back to the
 * screen.
 */
package com.nd.sdp.android.guard.view;

import com.nd.sdp.android.guard.entity.MergePeopleInfo;

/**
 * Receives UpGradeInitPresenter's results.
 */
public interface IUpgradeView {
    void getUpCoefficient(String coefficient);

    void getHelpContent(String helpContent);

    void mergeSuccess(MergePeopleInfo data);

    void mergeError(Throwable t);
}
