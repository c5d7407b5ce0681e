package com.nd.sdp.android.guard.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.nd.sdp.android.guard.R;

/**
 * The guard list screen: a title, with the position of the chosen card when one was passed.
 */
public class OptimalGuardActivity extends AppCompatActivity {
    private static final String KEY_POSITION = "key.guards.list.to.fliper.detail.position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guard_title_activity);
        TextView title = (TextView) findViewById(R.id.tv_title);
        int position = getIntent().getIntExtra(KEY_POSITION, -1);
        if (position >= 0) {
            title.setText(getString(R.string.guard_optimal_title_position, position));
        } else {
            title.setText(R.string.guard_optimal_title);
        }
    }
}
