package com.nd.sdp.android.guard.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.nd.sdp.android.guard.R;

/**
 * The draw guard screen: a title only.
 */
public class DrawGuardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guard_title_activity);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.guard_draw_title);
    }
}
