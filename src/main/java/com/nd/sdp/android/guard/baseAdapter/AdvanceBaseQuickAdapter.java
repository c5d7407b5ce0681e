package com.nd.sdp.android.guard.baseAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list, with item and child click listeners and load-more: when a
 * row within the last preLoadNumber rows is bound, the load-more listener is asked once for the
 * next page, until loadMoreComplete (more may come) or loadMoreEnd (no more).
 * Subclasses create the holders, bind one item in convert, and wire clicks with
 * bindItemClick / bindChildClick.
 */
public abstract class AdvanceBaseQuickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mData;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    private boolean mLoadMoreEnd = false;
    private int mPreLoadNumber = 1;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public AdvanceBaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    /**
     * Binds item to holder.
     */
    protected abstract void convert(VH holder, T item);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        autoLoadMore(position);
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the data and redraws the list.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        notifyDataSetChanged();
    }

    /**
     * Appends data at the end of the list.
     */
    public void addData(List<T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /**
     * A tap on the holder's row calls the OnItemClickListener.
     */
    protected void bindItemClick(final VH holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(AdvanceBaseQuickAdapter.this, v, position);
                }
            }
        });
    }

    /**
     * A tap on child, a view of the holder's row, calls the OnItemChildClickListener.
     */
    protected void bindChildClick(final VH holder, View child) {
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemChildClickListener.onItemChildClick(AdvanceBaseQuickAdapter.this, v, position);
                }
            }
        });
    }

    /**
     * Turns load-more on; the request is posted on recyclerView so it never runs during layout.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoading = false;
        mLoadMoreEnd = false;
    }

    /**
     * Turns load-more off while the list is empty; setEnableLoadMore(true) turns it on again.
     */
    public void disableLoadMoreIfNotFullPage() {
        if (mData.isEmpty()) {
            mLoadMoreEnable = false;
        }
    }

    /**
     * Load-more starts when a row this close to the end is bound.
     */
    public void setPreLoadNumber(int preLoadNumber) {
        mPreLoadNumber = preLoadNumber;
    }

    /**
     * The requested page arrived and more may follow.
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /**
     * No more pages; load-more stays off until setEnableLoadMore(true).
     * gone: no footer is shown either way, so it has no further effect.
     */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadMoreEnd = true;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        mLoading = false;
        mLoadMoreEnd = false;
    }

    private void autoLoadMore(int position) {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mLoading || mLoadMoreEnd) {
            return;
        }
        if (position < getItemCount() - mPreLoadNumber) {
            return;
        }
        mLoading = true;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(AdvanceBaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(AdvanceBaseQuickAdapter adapter, View view, int position);
    }
}
