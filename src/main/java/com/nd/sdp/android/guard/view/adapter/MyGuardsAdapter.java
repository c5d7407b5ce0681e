/*
 * Binds GuardInfo cards from a shared GuardListDataStore into RecyclerView rows, and provides two
 * static helpers that MyWatchersAdapter reuses. The adapter starts with the store's current items
 * and replaces its data each time its observer's update runs. Nothing in this class registers that
 * observer, so the owner must attach getObserver() to the store for updates to arrive. Clicks on
 * the avatar, picture and upgrade views go through the base adapter's child-click binding.
 */
package com.nd.sdp.android.guard.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.baseAdapter.AdvanceBaseQuickAdapter;
import com.nd.sdp.android.guard.config.AdvanceConfig;
import com.nd.sdp.android.guard.entity.GuardInfo;
import com.nd.sdp.android.guard.util.GuardListDataStore;

import java.util.Observable;
import java.util.Observer;

/**
 * The cards of GuardListDataStore. The adapter copies the store's list whenever the store
 * notifies the observer returned by getObserver().
 */
public class MyGuardsAdapter extends AdvanceBaseQuickAdapter<GuardInfo, MyGuardsAdapter.GuardViewHolder> {
    private final GuardListDataStore dataStore;

    /**
     * One instance for the adapter's lifetime, so whoever registers it can unregister the same
     * object; update ignores its arguments and rereads the whole list.
     */
    private final Observer observer = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            setNewData(dataStore.getItems());
        }
    };

    public MyGuardsAdapter(GuardListDataStore dataStore) {
        super(dataStore.getItems());
        this.dataStore = dataStore;
    }

    public Observer getObserver() {
        return observer;
    }

    @Override
    public GuardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.guard_guards_item, parent, false);
        GuardViewHolder holder = new GuardViewHolder(view);
        // Sizes are applied once per created view, not on each bind, because they come from global
        // config and not from the item.
        applyCardSizes(view, holder.picture);
        bindChildClick(holder, holder.avatar);
        bindChildClick(holder, holder.picture);
        bindChildClick(holder, holder.upgrade);
        return holder;
    }

    @Override
    protected void convert(GuardViewHolder holder, GuardInfo item) {
        // A card with no guard user shows an empty name.
        holder.name.setText(item.getGuardUser() != null ? item.getGuardUser().getName() : null);
        bindLevel(holder.level, item);
    }

    /**
     * Sizes a card row and its picture from AdvanceConfig, once GuardComponent has set the sizes.
     */
    static void applyCardSizes(View row, View picture) {
        // Each size is applied only when positive, so an unset value of 0 keeps the layout's own
        // dimension; for example, picWidth 0 and picHeight 240 change only the picture height.
        if (AdvanceConfig.getCellHeight() > 0) {
            row.getLayoutParams().height = AdvanceConfig.getCellHeight();
        }
        ViewGroup.LayoutParams picParams = picture.getLayoutParams();
        if (AdvanceConfig.getPicWidth() > 0) {
            picParams.width = AdvanceConfig.getPicWidth();
        }
        if (AdvanceConfig.getPicHeight() > 0) {
            picParams.height = AdvanceConfig.getPicHeight();
        }
    }

    /**
     * The card's level, or nothing when it has none.
     */
    static void bindLevel(TextView level, GuardInfo item) {
        // Formats guard_level with the level value. The text is cleared when the level is missing,
        // because holders are recycled and would otherwise keep a previous card's level.
        if (item.getPblInfo() != null && item.getPblInfo().getLevel() != null) {
            level.setText(level.getContext().getString(R.string.guard_level, item.getPblInfo().getLevel()));
        } else {
            level.setText(null);
        }
    }

    static class GuardViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final ImageView picture;
        final TextView upgrade;
        final TextView name;
        final TextView level;

        GuardViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_user_show);
            picture = (ImageView) itemView.findViewById(R.id.iv_guard_show);
            upgrade = (TextView) itemView.findViewById(R.id.iv_guard_update_prompt);
            name = (TextView) itemView.findViewById(R.id.tv_guard_name);
            level = (TextView) itemView.findViewById(R.id.tv_guard_level);
        }
    }
}
