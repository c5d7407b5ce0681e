/*
 * Shows the user's watchers in a two-column grid with pull-to-refresh and paging, keeping the
 * items in the adapter itself and tracking the page number in a local field. initPresenter creates
 * a MyWatcherPresenter, sets index 1 and starts it. onLoadMoreRequested, onRefresh and retry pass
 * pageNo through setIndex and start the presenter again. setModel reads pageNo to decide whether
 * to replace or append. Tapping an item or one of its child views opens the watcher's personal
 * page.
 */
package com.nd.sdp.android.guard.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.baseAdapter.AdvanceBaseQuickAdapter;
import com.nd.sdp.android.guard.config.ToPageHelper;
import com.nd.sdp.android.guard.entity.GuardInfo;
import com.nd.sdp.android.guard.entity.GuardInfoList;
import com.nd.sdp.android.guard.presenter.impl.MyWatcherPresenter;
import com.nd.sdp.android.guard.util.NoDoubleClickListener;
import com.nd.sdp.android.guard.view.IView;
import com.nd.sdp.android.guard.view.adapter.MyWatchersAdapter;
import com.nd.sdp.android.guard.view.custom.SpaceItemDecoration;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 我的护卫的列表界面
 */
public class MyWatchersFragment extends LoadAndRetryFragment implements AdvanceBaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IView<GuardInfoList> {
    private MyWatchersAdapter mWatchersAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private MyWatcherPresenter myWatcherPresenter;
    /**
     * Page requested last; the presenter only learns of changes through setIndex, so every change
     * is followed by setIndex before start.
     */
    private int pageNo = 1;

    public MyWatchersFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Starts the first load as soon as the presenter exists, so the first setModel call sees
     * pageNo 1.
     */
    @Override
    protected void initPresenter() {
        myWatcherPresenter = new MyWatcherPresenter();
        pageNo = 1;
        myWatcherPresenter.setIndex(pageNo);
        myWatcherPresenter.attach(this);
        myWatcherPresenter.start();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.guard_guards_fragment;
    }

    @Override
    public void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_widget);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rev_list);
        mEmptyImg.setImageResource(R.drawable.guard_buy_icon_traveling);
        mEmptyInfoTv.setText(R.string.guard_no_watcher);
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        int space = (int) getResources().getDimension(R.dimen.guard_list_view_space_item_decoration);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        mWatchersAdapter = new MyWatchersAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mWatchersAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mWatchersAdapter);
        mWatchersAdapter.disableLoadMoreIfNotFullPage();
        mWatchersAdapter.setPreLoadNumber(30);
        // The whole item and its child views both open the same personal page, keyed by watcher
        // id.
        mWatchersAdapter.setOnItemClickListener(new AdvanceBaseQuickAdapter.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick(AdvanceBaseQuickAdapter adapter, View view, int position) {
                ToPageHelper.toPersonMainPage(getActivity(),
                        ((GuardInfo)mWatchersAdapter.getItem(position)).getWatcherId());
            }
        });
        mWatchersAdapter.setOnItemChildClickListener(new AdvanceBaseQuickAdapter.OnItemChildClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemChildClick(AdvanceBaseQuickAdapter adapter, View view, int position) {
                ToPageHelper.toPersonMainPage(getActivity(),
                        ((GuardInfo)mWatchersAdapter.getItem(position)).getWatcherId());
            }
        });
        // Retry keeps the current pageNo, so a failed later page is requested again instead of
        // page 1.
        mRetryBtn.setOnClickListener(new NoDoubleClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNoDoubleClick(View v) {
                if(myWatcherPresenter != null) {
                    myWatcherPresenter.start();
                }
            }
        });
    }


    /**
     * Advances pageNo before the request; for example, after page 2 has loaded, the next scroll
     * asks for page 3.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        myWatcherPresenter.setIndex(pageNo);
        myWatcherPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(myWatcherPresenter != null) {
            myWatcherPresenter.finish();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading && !mSwipeRefreshLayout.isRefreshing()) {
            // 非刷新状态下才显示全页加载视图
            showView(mLoadingView);
        } else{
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Page 1 replaces the adapter data even when it is empty, so stale rows are cleared before the
     * empty view shows. For later pages, count is the server total: paging ends once it is not
     * above the adapter's item count and continues otherwise.
     */
    @Override
    public void setModel(GuardInfoList object) {
        showView(mContentView);
        mSwipeRefreshLayout.setRefreshing(false);
        int count = object.getCount();
        if (pageNo == 1) {
            mWatchersAdapter.setNewData(object.getItems());
            if (count == 0) {
                showView(mEmptyView);
                mEmptyInfoTv.setVisibility(View.VISIBLE);
                mEmptyTopInfoTv.setVisibility(View.INVISIBLE);
                mEmptyImg.setVisibility(View.VISIBLE);
            } else {
                mWatchersAdapter.setEnableLoadMore(true);
            }
        } else {
            mWatchersAdapter.addData(object.getItems());
            if (count <= mWatchersAdapter.getItemCount()) {
                mWatchersAdapter.loadMoreEnd(true);
            } else {
                mWatchersAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void error(Throwable t) {
        super.showError(t);
    }

    /**
     * Resets to page 1 so setModel replaces the list instead of appending to it.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        myWatcherPresenter.setIndex(pageNo);
        myWatcherPresenter.start();
    }
}
