package com.nd.sdp.android.guard.view.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The draw guard screen: its title (the manifest label) only.
 */
public class DrawGuardActivity extends AppCompatActivity {
}
