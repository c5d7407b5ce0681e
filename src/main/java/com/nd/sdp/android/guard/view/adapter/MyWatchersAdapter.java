/*
 * Binds GuardInfo rows for the people who hold the signed-in user's card, starting with no data,
 * so rows arrive later through the base adapter. It borrows card sizing and level text from
 * MyGuardsAdapter, sizing the avatar in place of a picture. It binds clicks on both the whole row
 * and the avatar.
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
import com.nd.sdp.android.guard.entity.GuardInfo;

/**
 * The cards of the signed-in user held by others: one row per watcher.
 */
public class MyWatchersAdapter extends AdvanceBaseQuickAdapter<GuardInfo, MyWatchersAdapter.WatcherViewHolder> {

    public MyWatchersAdapter() {
        super(null);
    }

    @Override
    public WatcherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.guard_watchers_item, parent, false);
        WatcherViewHolder holder = new WatcherViewHolder(view);
        // The avatar takes the picture sizes from config, since this holder has no picture view.
        MyGuardsAdapter.applyCardSizes(view, holder.avatar);
        bindItemClick(holder);
        bindChildClick(holder, holder.avatar);
        return holder;
    }

    @Override
    protected void convert(WatcherViewHolder holder, GuardInfo item) {
        // The row name is guard_watcher_name formatted with the watcher's id, not with a user
        // name.
        holder.name.setText(holder.itemView.getContext().getString(R.string.guard_watcher_name,
                item.getWatcherId()));
        MyGuardsAdapter.bindLevel(holder.level, item);
    }

    static class WatcherViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView level;

        WatcherViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_user_show);
            name = (TextView) itemView.findViewById(R.id.tv_user_name);
            level = (TextView) itemView.findViewById(R.id.tv_guard_level);
        }
    }
}
