package com.nd.sdp.android.guard.view.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The guard list screen: its title (the manifest label) only.
 */
public class OptimalGuardActivity extends AppCompatActivity {
}
