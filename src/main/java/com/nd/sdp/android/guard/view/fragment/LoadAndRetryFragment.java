package com.nd.sdp.android.guard.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.guard.R;

/**
 * A fragment with four states: content, loading, empty, and error with a retry button.
 * onCreateView puts the subclass's layout into the content container, then calls initPresenter
 * and initView; the presenters deliver on later main-thread turns, when the views exist.
 */
public abstract class LoadAndRetryFragment extends Fragment {
    protected Context context;
    /**
     * The subclass's layout, inflated from getContentViewId().
     */
    protected View contentView;
    /**
     * The container holding contentView.
     */
    protected ViewGroup mContentView;
    protected View mLoadingView;
    protected View mEmptyView;
    protected ImageView mEmptyImg;
    protected TextView mEmptyInfoTv;
    protected TextView mEmptyTopInfoTv;
    protected View mErrorView;
    protected Button mRetryBtn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.guard_load_and_retry_fragment, container, false);
        mContentView = (ViewGroup) root.findViewById(R.id.fl_content);
        mLoadingView = root.findViewById(R.id.pb_loading);
        mEmptyView = root.findViewById(R.id.ll_empty);
        mEmptyImg = (ImageView) root.findViewById(R.id.iv_empty);
        mEmptyInfoTv = (TextView) root.findViewById(R.id.tv_empty_info);
        mEmptyTopInfoTv = (TextView) root.findViewById(R.id.tv_empty_top_info);
        mErrorView = root.findViewById(R.id.ll_error);
        mRetryBtn = (Button) root.findViewById(R.id.btn_retry);

        contentView = inflater.inflate(getContentViewId(), mContentView, false);
        mContentView.addView(contentView);
        showView(mContentView);
        initPresenter();
        initView();
        return root;
    }

    /**
     * Shows v, one of mContentView, mLoadingView, mEmptyView and the error view, and hides
     * the other three.
     */
    protected void showView(View v) {
        mContentView.setVisibility(v == mContentView ? View.VISIBLE : View.GONE);
        mLoadingView.setVisibility(v == mLoadingView ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(v == mEmptyView ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(v == mErrorView ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the error view with its retry button.
     */
    protected void showError(Throwable t) {
        showView(mErrorView);
    }

    protected abstract void initPresenter();

    protected abstract int getContentViewId();

    protected abstract void initView();
}
