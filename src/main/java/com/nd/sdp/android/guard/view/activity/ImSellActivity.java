package com.nd.sdp.android.guard.view.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The guard detail screen: its title (the manifest label) only.
 */
public class ImSellActivity extends AppCompatActivity {
}
