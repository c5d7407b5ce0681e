/*
 * A title-less dialog that shows server-supplied help text, with an OK button that dismisses it.
 * Every dismissal, by the button or any other way, is forwarded to the optional listener.
 */
package com.nd.sdp.android.guard.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nd.sdp.android.guard.R;

/**
 * Shows the merge help text from the server. The listener, if set, hears when it is dismissed.
 */
public class HelpDialog extends Dialog {
    private TextView mRewardTv;
    private DialogListener listener;

    public HelpDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guard_help_dialog);
        mRewardTv = (TextView) findViewById(R.id.tv_help_content);
        findViewById(R.id.btn_help_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener field is read at dismiss time, so setListener may be called before or after
        // show.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * Can be called before or after show, since the text view is found at construction.
     */
    public void setReward(String reward) {
        mRewardTv.setText(reward);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onDismiss();
    }
}
