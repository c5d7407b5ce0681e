package com.nd.sdp.android.guard.view.fragment;

import com.nd.sdp.android.guard.entity.GuardInfo;

/**
 * Lists the other cards of the same people; besides the seconds, the activity is told how many
 * same-people cards are checked.
 */
public class UpgradeSameGuardsFragment extends UpgradeGuardsFragment {

    public static UpgradeSameGuardsFragment newInstance(GuardInfo info) {
        UpgradeSameGuardsFragment fragment = new UpgradeSameGuardsFragment();
        fragment.setArguments(createArguments(info));
        return fragment;
    }

    @Override
    protected boolean isSame() {
        return true;
    }

    @Override
    protected void onCheckedChanged() {
        if (getActivity() instanceof UpgradeFragmentListener) {
            ((UpgradeFragmentListener) getActivity()).setChooseSameCard(checkedIds.size());
        }
    }
}
