package com.nd.sdp.android.guard.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the guard screens: onCreate sets the content view, then initView, initEvent and
 * initPresenter run in that order.
 */
public abstract class LoadAndRetryActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView();
        initView();
        initEvent();
        initPresenter();
    }

    protected abstract void setContentView();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initPresenter();
}
