/*
 * Shows a checkable list of cards that can be merged into the card passed in, loaded by
 * MergeListPresenter, with isSame() choosing which kind of cards to fetch. Checked ids live in
 * checkedIds, which both the bind step and the click handler read, so checks are redrawn from that
 * list and never taken from recycled views. Each check change is reported to the host activity
 * with the card's seconds and a sign, and subclasses hear of it through onCheckedChanged. A new
 * model, or hiding the fragment, clears the checks.
 */
package com.nd.sdp.android.guard.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.entity.CommonList;
import com.nd.sdp.android.guard.entity.GuardInfo;
import com.nd.sdp.android.guard.presenter.impl.MergeListPresenter;
import com.nd.sdp.android.guard.util.NoDoubleClickListener;
import com.nd.sdp.android.guard.view.IView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cards of other people that can be merged into the card passed to newInstance.
 * Checking or unchecking a card reports the checked ids and that card's seconds to the
 * activity (UpgradeFragmentListener).
 */
public class UpgradeGuardsFragment extends LoadAndRetryFragment implements IView<CommonList<GuardInfo>> {
    /**
     * Arguments key holding the target card as a Serializable; initPresenter reads it back, so the
     * fragment must be built through newInstance or createArguments.
     */
    private static final String KEY_GUARD_INFO = "key.guard.info";

    private MergeListPresenter presenter;
    private RecyclerView mRecyclerView;
    private MergeAdapter mAdapter;
    /**
     * Ids of the checked cards; handed to the activity, which merges exactly these.
     */
    protected ArrayList<Long> checkedIds = new ArrayList<Long>();

    public static UpgradeGuardsFragment newInstance(GuardInfo info) {
        UpgradeGuardsFragment fragment = new UpgradeGuardsFragment();
        fragment.setArguments(createArguments(info));
        return fragment;
    }

    static Bundle createArguments(GuardInfo info) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_GUARD_INFO, info);
        return args;
    }

    /**
     * false: cards of other people; true: cards of the same people.
     */
    protected boolean isSame() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.guard_upgrade_list_fragment;
    }

    @Override
    protected void initView() {
        mEmptyImg.setImageResource(R.drawable.guard_buy_icon_nobody);
        mEmptyInfoTv.setText(R.string.guard_upgrade_no_card);
        mEmptyTopInfoTv.setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_merge_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MergeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRetryBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (presenter != null) {
                    presenter.start();
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        // Requires the arguments built by createArguments; the card's id is read here, so a null
        // card fails at once.
        GuardInfo info = (GuardInfo) getArguments().getSerializable(KEY_GUARD_INFO);
        presenter = new MergeListPresenter(this, info.getId(), isSame());
        presenter.start();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Loading hides every other state; finishing only hides the spinner and leaves setModel or
        // error to pick the next visible view.
        if (isLoading) {
            showView(mLoadingView);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setModel(CommonList<GuardInfo> object) {
        List<GuardInfo> items = object.getItems();
        // Old checks are dropped along with the old list, so ids of cards that may no longer be
        // listed are not carried over; the activity is not told here.
        checkedIds.clear();
        mAdapter.setData(items);
        // The list must be non-null. An empty list shows the empty state with its image and text,
        // while the top text stays hidden from initView.
        if (items.isEmpty()) {
            showView(mEmptyView);
            mEmptyInfoTv.setVisibility(View.VISIBLE);
            mEmptyImg.setVisibility(View.VISIBLE);
        } else {
            showView(mContentView);
        }
    }

    @Override
    public void error(Throwable t) {
        showError(t);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The activity resets its total when the tab changes, so the checks of the tab left
        // are cleared too.
        if (hidden && !checkedIds.isEmpty()) {
            checkedIds.clear();
            // Notifying redraws the now-unchecked boxes; subclasses still hear onCheckedChanged,
            // but reCount is not called.
            mAdapter.notifyDataSetChanged();
            onCheckedChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.finish();
        }
    }

    private void onCardChecked(GuardInfo card, boolean checked) {
        Long id = card.getId();
        if (checked) {
            // The contains check keeps ids unique, so a repeated check event does not add the same
            // id twice.
            if (!checkedIds.contains(id)) {
                checkedIds.add(id);
            }
        } else {
            checkedIds.remove(id);
        }
        // The live checkedIds list is passed, not a copy. For example, unchecking a card worth 300
        // seconds sends the ids without that card, 300 and -1, so the activity takes 300 off.
        if (getActivity() instanceof UpgradeFragmentListener) {
            ((UpgradeFragmentListener) getActivity()).reCount(checkedIds, card.getMergeSecs(), checked ? 1 : -1);
        }
        onCheckedChanged();
    }

    /**
     * Called after the checked cards changed; checkedIds holds them.
     */
    protected void onCheckedChanged() {
    }

    private class MergeAdapter extends RecyclerView.Adapter<MergeViewHolder> {
        private List<GuardInfo> data = new ArrayList<GuardInfo>();

        void setData(List<GuardInfo> items) {
            // The list is kept by reference, not copied.
            data = items;
            notifyDataSetChanged();
        }

        @Override
        public MergeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.guard_upgrade_item, parent, false);
            final MergeViewHolder holder = new MergeViewHolder(view);
            // A click listener is used instead of OnCheckedChangeListener, so setChecked during
            // bind never reports a change; by the time the click arrives, the box already holds
            // its new state.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    // NO_POSITION occurs when the row is being removed or the data changed before
                    // layout; such clicks are dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        onCardChecked(data.get(position), holder.checkBox.isChecked());
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(MergeViewHolder holder, int position) {
            GuardInfo card = data.get(position);
            String name = card.getGuardUser() != null ? card.getGuardUser().getName() : null;
            holder.checkBox.setText(name);
            // The check state comes from checkedIds on every bind, so a recycled row never shows
            // another card's check.
            holder.checkBox.setChecked(checkedIds.contains(card.getId()));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private static class MergeViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        MergeViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_merge);
        }
    }
}
