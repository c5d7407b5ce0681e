/*
 * Shows the user's guard list in a two-column grid backed by the shared GuardListDataStore
 * singleton, which the adapter observes, so changes to the store redraw the list. The singleton
 * GuarderListPresenter fetches pages and reports back through setModel, setLoading and error. It
 * is attached in initPresenter and onResume and detached in onPause. Tapping an item's upgrade
 * button shows a loading dialog and asks GuardPblProvider to upgrade. A successful result is
 * posted to myHandler, which calls gradeUpade to play either the bundled small GIF or a downloaded
 * and unzipped big GIF. The animation paths end in onGradeAnimationCompleted, which hides the
 * overlay, refreshes the row, shows a toast and clears the updating flag.
 */
package com.nd.sdp.android.guard.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.baseAdapter.AdvanceBaseQuickAdapter;
import com.nd.sdp.android.guard.config.ToPageHelper;
import com.nd.sdp.android.guard.entity.GuardInfo;
import com.nd.sdp.android.guard.entity.GuardInfoList;
import com.nd.sdp.android.guard.entity.GuardPBLInfo;
import com.nd.sdp.android.guard.error.GuardErrorHelper;
import com.nd.sdp.android.guard.model.service.GuardPblProvider;
import com.nd.sdp.android.guard.model.service.IRequestCallback;
import com.nd.sdp.android.guard.presenter.impl.GuarderListPresenter;
import com.nd.sdp.android.guard.util.AnimationUtils;
import com.nd.sdp.android.guard.util.FileUtil;
import com.nd.sdp.android.guard.util.GuardListDataStore;
import com.nd.sdp.android.guard.util.NoDoubleClickListener;
import com.nd.sdp.android.guard.util.StringUtil;
import com.nd.sdp.android.guard.util.TitleUtils;
import com.nd.sdp.android.guard.util.ToastUtil;
import com.nd.sdp.android.guard.util.ZipUtil;
import com.nd.sdp.android.guard.view.IView;
import com.nd.sdp.android.guard.view.activity.OptimalGuardActivity;
import com.nd.sdp.android.guard.view.adapter.MyGuardsAdapter;
import com.nd.sdp.android.guard.view.custom.SpaceItemDecoration;
import com.nd.sdp.android.guard.view.dialog.GeneralLoadDialog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.UUID;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 我的守护fragment
 */
public class MyGuardsFragment extends LoadAndRetryFragment implements AdvanceBaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IView<GuardInfoList> {
    // 适配器
    private MyGuardsAdapter mGuardsAdapter;
    // 页面父view
    private SwipeRefreshLayout mSwipeRefreshLayout;
    // recyclerview
    private RecyclerView mRecyclerView;
    // 网格布局管理器
    private GridLayoutManager mGridLayoutManager;
    // mvp中的p
    private GuarderListPresenter presenter;
    // 存储守护者列表信息
    private GuardListDataStore dataStore = GuardListDataStore.getInstance();

    /**
     * Created on the first upgrade tap and reused afterwards; it is shown while the upgrade
     * request is in flight and dismissed in the request callback whatever the outcome.
     */
    private GeneralLoadDialog generalLoadDialog;
    private GifImageView mGifView;
    /**
     * New level from the last successful upgrade response; onGradeAnimationCompleted reads it for
     * the success toast, so it must be set before the animation ends.
     */
    private int level;
    /**
     * Type of the upgrade animation in progress, 1 for the bundled animation or 273 for the
     * downloaded one; onGradeAnimationCompleted reads it to decide which drawable to stop.
     */
    private int what;
    private int currentPosition; // 记录正在进行升级动画的守护者在recyclerview中的位置
    private GifDrawable littleGradeDrawable; // 等级1升2的drawable
    /**
     * Big-upgrade drawable, rebuilt from the local GIF for each big upgrade and set to null when
     * that animation ends.
     */
    private GifDrawable gradeDrawable;
    /**
     * Overlay behind mGifView, visible only while an upgrade animation runs.
     */
    private RelativeLayout rl_gif_bg;
    /**
     * 添加过littleGradeDrawable的监听器
     */
    private boolean littelGradeListenerAdded = false;

    /**
     * 升级流程标识符
     * true:正在升级中，不允许再次触发升级
     * false:升级结束允许触发下一次升级
     */
    private boolean updating = false;

    /**
     * The host activity, set only if it implements OnFragmentInteractionListener; with any other
     * host it stays null and every notification below is skipped. It is cleared in onDestroy.
     */
    private OnFragmentInteractionListener mListener;

    public MyGuardsFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Uses the shared presenter instance, so whatever it holds, such as the page number that
     * setModel reads, is shared with other users of INSTANCE. The store is flagged for refresh
     * only when it is empty, so onResume loads data the first time but reuses a cached list
     * otherwise.
     */
    @Override
    protected void initPresenter() {
        presenter = GuarderListPresenter.INSTANCE;
        presenter.attach(this);
        if (dataStore.isEmpty()) {
            dataStore.setNeedRefresh(true);
        } else {
            dataStore.setNeedRefresh(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.guard_guards_fragment;
    }

    /**
     * 初始化页面元素
     */
    @Override
    protected void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rev_list);
        rl_gif_bg = (RelativeLayout) contentView.findViewById(R.id.rl_gif_bg);
        mGifView = (GifImageView) contentView.findViewById(R.id.gif_upgrade);
        // Builds the small upgrade drawable once per view creation, so every small upgrade in this
        // view reuses it.
        try {
            initLittleDrawable();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ((DefaultItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mEmptyImg.setImageResource(R.drawable.guard_buy_icon_nobody);
        mEmptyInfoTv.setText(R.string.guard_no_guard);
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        int space = (int) getResources().getDimension(R.dimen.guard_list_view_space_item_decoration);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));

        // 将守护者列表数据与Adapter绑定,
        // 之后UI的一切操作都由数据源的改变触发
        mGuardsAdapter = new MyGuardsAdapter(dataStore);
        mGuardsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mGuardsAdapter);
        mGuardsAdapter.disableLoadMoreIfNotFullPage();
        mGuardsAdapter.setPreLoadNumber(30);
        // Subscribes the adapter to the singleton store; the matching deleteObserver in onDestroy
        // stops the long-lived store from holding this adapter after the fragment is gone.
        dataStore.addObserver(mGuardsAdapter.getObserver());
        // When the cached list already holds the server total, paging is ended at once. For
        // example, a total of 12 with 12 cached items ends loading before any scroll.
        if(dataStore.getTotalCount()<= dataStore.count()) {
            mGuardsAdapter.loadMoreEnd(true);
        }
        mGuardsAdapter.setOnItemChildClickListener(new AdvanceBaseQuickAdapter.OnItemChildClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemChildClick(AdvanceBaseQuickAdapter adapter, View view, int position) {
                // Each clickable child view has its own action, chosen by view id.
                int viewId = view.getId();
                if(viewId == R.id.iv_user_show) {
                    ToPageHelper.toPersonMainPage(getContext(),
                            ((GuardInfo)mGuardsAdapter.getItem(position)).getPeopleId());
                } else if (viewId == R.id.iv_guard_show) {
                    Intent intent = new Intent(getContext(), OptimalGuardActivity.class);
                    // Only the list position is put into the intent.
                    intent.putExtra("key.guards.list.to.fliper.detail.position", position);
                    getContext().startActivity(intent);
                } else if(viewId == R.id.iv_guard_update_prompt) { // 升级按钮
                    // A second tap during an animation first finishes the current one, so its row
                    // is refreshed and its toast shown before the new request starts.
                    if(updating) {  // 如果此时正在升级动画，则立即完成此动画
                        onGradeAnimationCompleted();
                    }
                    updating = true;  // 开始升级流程
                    // Saved for onGradeAnimationCompleted, which refreshes this row when the
                    // animation ends.
                    currentPosition = position;
                    if (generalLoadDialog == null) {
                        generalLoadDialog = new GeneralLoadDialog.Builder()
                                .setDialogDimen(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setMessage(R.string.guard_loading_upgrade_me_ue)
                                .build(getContext());
                    }
                    generalLoadDialog.show();
                    final  GuardInfo item = (GuardInfo) mGuardsAdapter.getItem(position);
                    GuardPBLInfo pblinfo = GuardPblProvider.getInstant().getPBLInfo(item.getId());
                    // Level before the upgrade, read from the cached PBL info, or "0" when nothing
                    // is cached for this guard.
                    final String oldLevelStr = pblinfo!=null? pblinfo.getLevel(): "0";
                    // The boolean argument is true unless the item flag is 1 or 4.
                    GuardPblProvider.getInstant().slavesUpgrade(item.getId(),
                            item.getFlag() != 1 && item.getFlag() != 4,
                            item.getWatcherId(), new IRequestCallback<GuardPBLInfo>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public void onCompleted(boolean isSuccess, final GuardPBLInfo data, DaoException e) {
                                    generalLoadDialog.dismiss();
                                    if (!isSuccess) {
                                        // On failure no animation runs, so the updating flag is
                                        // cleared here instead of in onGradeAnimationCompleted.
                                        updating = false;
                                        if (e != null) {
                                            String msg = GuardErrorHelper.getDaoExceptionErrMsg(getContext(), e, R.string.guard_error_get_user_activity_status);
                                            ToastUtil.showToast(getContext(), msg);

                                            String errCode = GuardErrorHelper.getDaoExceptionErrCode(e);
                                            // For these two error codes the store is flagged, so
                                            // the next onResume reloads the list.
                                            if("GUARD/PEOPLE_FLAG_TRADING".equals(errCode)
                                                    || "GUARD/PEOPLE_FLAG_MERGE".equals(errCode)) {
                                                GuardListDataStore.getInstance().setNeedRefresh(true);
                                            }
                                        } else {
                                            ToastUtil.showToast(getContext(), R.string.guard_error_get_user_activity_status);
                                        }
                                        return;
                                    } else {
                                        if (data != null) {
                                            // The result goes through myHandler instead of a
                                            // direct gradeUpade call, so the animation code runs
                                            // on the looper thread of the handler whatever thread
                                            // delivers this callback.
                                            Message msg = new Message();
                                            // Stored in the field because
                                            // onGradeAnimationCompleted needs it for the toast; a
                                            // non-numeric level throws NumberFormatException here.
                                            level = Integer.parseInt(data.getLevel());
                                            Integer.parseInt(oldLevelStr);
                                            if (data.isBigUpgrade()) { // 是否有大动画
                                                // Big upgrade: obj carries the animation URL and
                                                // arg2 the guard user's sex, which together name the
                                                // local GIF file.
                                                msg.what = 273;
                                                msg.obj = data.getAniAUrl();
                                                msg.arg2 = item.getGuardUser().getSex();
                                            } else {
                                                msg.what = 1;
                                            }
                                            // Both branches carry the new level in arg1.
                                            msg.arg1 = level;
                                            myHandler.sendMessage(msg);
                                        }
                                    }
                                }
                            });
                }
            }
        });
        // Retry reloads from the presenter and notifies the host, in the same way as
        // pull-to-refresh.
        mRetryBtn.setOnClickListener(new NoDoubleClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNoDoubleClick(View v) {
                if(presenter != null) {
                    // 点击重试，重新拉取数据
                    presenter.start();
                    if(mListener != null) {
                        mListener.onRefresh();
                    }
                }
            }
        });
    }

    /**
     * 刷新页面的控件处理
     */
    @Override
    public void onRefresh() {
        // Any running animation is finished first, so the overlay is hidden and updating is
        // cleared before the list reloads.
        if(updating) {
            onGradeAnimationCompleted();
        }
        // 触发刷新后，需要通知外部
        presenter.reload();
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /**
     * Reattaches because onPause detaches. The store flag, set in initPresenter or after certain
     * upgrade errors, decides whether to reload. The flag is cleared before the reload starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 每次页面onResume的时候绑定回调，以便作出相应的处理
        presenter.attach(this);
        if (dataStore.isNeedRefresh()) {
            // 清除标志位
            dataStore.setNeedRefresh(false);
            presenter.reloadIfNeeded();
            // 通知外部，守护这列表数据源发生了变化，外部需要做出相应改变
            if (mListener != null) {
                mListener.onRefresh();
            }
        }
    }

    @Override
    public void onPause() {
        // 页面onPause的时候取消presenter的回调绑定，释放资源
        presenter.detach();
        super.onPause();
    }

    /**
     * recyclerview 加载下一页的回调
     */
    @Override
    public void onLoadMoreRequested() {
        // The presenter tracks the page number itself; setModel reads it back through getPageNo.
        presenter.loadNextPage();
    }

    /**
     * During a pull-to-refresh the swipe spinner already shows progress, so the full-page loading
     * view stays hidden.
     */
    @Override
    public void setLoading(boolean isLoading) {
        // 非刷新状态下才显示全页加载视图
        if (isLoading && !mSwipeRefreshLayout.isRefreshing()) {
            showView(mLoadingView);
        } else{
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Page 1 replaces the store contents, or clears the store and shows the empty view when count
     * is 0; later pages append. Because data goes into the store, the observing adapter redraws
     * itself.
     */
    @Override
    public void setModel(GuardInfoList object) {
        showView(mContentView);
        mSwipeRefreshLayout.setRefreshing(false);
        int count = object.getCount();
        if (presenter.getPageNo() == 1) { // 第一页
            if (count == 0) { // 没有数据，显示空页
                // 如果当前列表中有数据，则需要清除
                if(dataStore.count() > 0) {
                    dataStore.clearAllData();
                }
                showView(mEmptyView);
                mEmptyInfoTv.setVisibility(View.GONE);
                mEmptyTopInfoTv.setVisibility(View.VISIBLE);
                mEmptyTopInfoTv.setText(R.string.guard_no_guard);
                mEmptyImg.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.guard_buy_icon_nobody);
            } else { // 有数据，则直接加载本页数据
                dataStore.reload(object.getItems(), object.getCount());
                mGuardsAdapter.setEnableLoadMore(true);
            }
        } else { // 非首页
            dataStore.addAll(object.getItems(), object.getCount());
            // count is the server total. For example, a total of 45 with 40 items in the store
            // keeps paging, while 45 items in the store ends it.
            if(count <= dataStore.count()) {
                mGuardsAdapter.loadMoreEnd(true);
            } else {
                mGuardsAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void error(Throwable t) {
        super.showError(t);
    }

    /**
     * Unsubscribes the adapter from the singleton store, then stops both drawables and drops the
     * references to them.
     */
    @Override
    public void onDestroy() {
        mListener = null;
        dataStore.deleteObserver(mGuardsAdapter.getObserver());
        super.onDestroy();
        if (littleGradeDrawable != null) {
            littleGradeDrawable.stop();
            littleGradeDrawable = null;
        }
        if (gradeDrawable != null) {
            gradeDrawable.stop();
            gradeDrawable = null;
        }
    }

    /**
     * 生成1升2的GifDrawable
     *
     * @throws IOException
     */
    private void initLittleDrawable() throws IOException {
        // 从资源文件生成1升2的动画
        littleGradeDrawable = new GifDrawable(getResources(), R.raw.guard_little_upgrade);
        littleGradeDrawable.setLoopCount(0); //不循环播放
        // Plays at twice the speed encoded in the GIF.
        littleGradeDrawable.setSpeed(2.0f);
    }

    /**
     * 处理从服务端得到的数据，来进行页面的更新操作
     *
     * @param type 升级的类型，1：1升2，273：大升级
     * @param newLevel 新的等级
     * @param anFlag 未使用
     * @param dentryId 动画对应的dentryId
     * @param sex 性别
     */
    public void gradeUpade(int type, int newLevel, int anFlag, final String dentryId, int sex) {
        // The type is kept in a field because onGradeAnimationCompleted may run later from a
        // listener and needs it to pick the drawable to stop.
        this.what = type;
        rl_gif_bg.setVisibility(View.VISIBLE);
        mGifView.setVisibility(View.VISIBLE);
        if (what == 1) { // 直接走1升2动画
            // The listener is added only once because the same drawable is reused for every small
            // upgrade; adding it again would call onGradeAnimationCompleted more than once per
            // playback.
            if (!littelGradeListenerAdded) { // 添加动画完成监听器
                littleGradeDrawable.addAnimationListener(new AnimationListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        onGradeAnimationCompleted();
                    }
                });
                littelGradeListenerAdded = true;
            }
            mGifView.setImageDrawable(littleGradeDrawable);
            littleGradeDrawable.start();
        } else { // 大动画流程
            try {
                // 生成dentryid在本地的路径
                String animFilePath = AnimationUtils.getAnimFilePath(dentryId + sex + ".gif");
                // zipFilePath is the download target named by dentryId alone; animFilePath is the
                // file expected after extraction.
                String zipFilePath = AnimationUtils.getAnimFilePath(dentryId);
                // UUID.fromString requires the dentry id in UUID form.
                UUID uuid = UUID.fromString(dentryId);
                // A cached GIF is played at once. Otherwise the zip is downloaded, and the
                // listener calls gradeUpade again after extracting it, which then finds the file.
                if (FileUtil.isFileExist(animFilePath)) { // 如果已有文件，因为已经下载完成，可以直接取出dentryId对应的动画显示出来
                    gradeDrawable = new GifDrawable(animFilePath);
                    gradeDrawable.setLoopCount(0);
                    gradeDrawable.setSpeed(2.0f);
                    // Each big upgrade gets a fresh listener because gradeDrawable is rebuilt
                    // every time.
                    gradeDrawable.addAnimationListener(new AnimationListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onAnimationCompleted(int loopNumber) {
                            onGradeAnimationCompleted();
                        }
                    });
                    mGifView.setImageDrawable(gradeDrawable);
                    gradeDrawable.start();
                } else {
                    // 下载动画文件，并解压动画文件
                    IDataProcessListener listener = getListener(what, animFilePath, level, sex);
                    TitleUtils.getInstance().downloadOneAniFile(uuid, zipFilePath, listener);
                }
            } catch (IOException e) {
                e.printStackTrace();
                onGradeAnimationCompleted();
            }
        }
    }

    /**
     * 本次升级动画完成后的统一处理方法
     */
    private void onGradeAnimationCompleted() {
        // Reached from the animation listeners, from failures, and directly when a new upgrade tap
        // or a refresh interrupts an animation. Both branches refresh currentPosition and toast
        // the new level; they differ only in which drawable they stop. The big drawable is set to
        // null so the next big upgrade builds a fresh one.
        rl_gif_bg.setVisibility(View.GONE);
        mGifView.setVisibility(View.GONE);
        if (what == 1) { // 1升2动画完成监听器
            littleGradeDrawable.stop();
            mGuardsAdapter.notifyItemChanged(currentPosition);
            ToastUtil.showToast(getContext(), getString(R.string.guard_loading_upgrade_success_ue, String.valueOf(level)));
        } else {
            if (gradeDrawable != null){ // 大动画完成监听器
                gradeDrawable.stop();
                gradeDrawable = null;
            }
            mGuardsAdapter.notifyItemChanged(currentPosition);
            ToastUtil.showToast(getContext(), getString(R.string.guard_loading_upgrade_success_ue, String.valueOf(level)));
        }
        updating = false; // 升级结束
    }

    /**
     * Builds the download callback for a big animation; the arguments are captured as finals
     * because the callback runs after the download completes.
     */
    public IDataProcessListener getListener(final int what, final String path, final int level, final int sex) {
        IDataProcessListener listener = new IDataProcessListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {

            }

            @Override
            public void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean isDownFile, Object result) {
                // On success the zip is extracted into the animation output folder and gradeUpade
                // runs again with the dentry id parsed from the URL. With a null result nothing
                // further happens here.
                if (result != null) { // 下载完成后解压缩
                    String dentryID = StringUtil.getDentryIdFromUrl(remoteUrl);
                    ZipUtil.decompAnimZip(dentryID, AnimationUtils.getAnimFileOutPath());
                    gradeUpade(what, level, 2, dentryID, sex);
                }
            }

            @Override
            public void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile, long progress, long total) {

            }

            @Override
            public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception e) {
                ToastUtil.showToast(context, context.getString(R.string.guard_download_fail));
                e.printStackTrace();
                // As with a GIF that cannot be read, the upgrade still ends.
                onGradeAnimationCompleted();
            }
        };
        return listener;
    }

    /**
     * Receives upgrade results from the request callback. Type 1 plays the bundled animation; type
     * 273 parses the dentry id from the URL in obj and passes the sex from arg2. Any other value
     * is ignored.
     */
    public Handler myHandler = new Handler() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            int lev = msg.arg1;
            if (1 == msg.what) { //1升2的标识符
                gradeUpade(msg.what, lev, 2, null, 0);
            } else if (273 == msg.what) { //大动画的标识符
                String url = (String) msg.obj;
                String dentryId = StringUtil.getDentryIdFromUrl(url);
                gradeUpade(msg.what, lev, 2, dentryId, msg.arg2);
            }
        }
    };

    public interface OnFragmentInteractionListener {
        /**
         * 刷新事件，如果此时有数据发生变化，则UI去相应刷新
         */
        void onRefresh();
    }
}
