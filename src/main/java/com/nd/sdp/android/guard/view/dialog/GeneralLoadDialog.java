/*
 * A title-less dialog configured through its Builder. The private constructor inflates the layout,
 * shows the message text only when a resource was set, and sizes the window from the builder's
 * width and height.
 */
package com.nd.sdp.android.guard.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.sdp.android.guard.R;

/**
 * A loading dialog: a spinning ProgressBar and a message. Made by Builder.
 */
public class GeneralLoadDialog extends Dialog {

    private GeneralLoadDialog(Context context, Builder builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guard_general_load_dialog);
        TextView messageTv = (TextView) findViewById(R.id.tv_load_message);
        // 0 is never a valid resource id, so it means no message, and the text view is taken out
        // of the layout with GONE.
        if (builder.messageRes != 0) {
            messageTv.setText(builder.messageRes);
        } else {
            messageTv.setVisibility(View.GONE);
        }
        Window window = getWindow();
        if (window != null) {
            // Applied after setContentView; both values stay WRAP_CONTENT when setDialogDimen is
            // not called.
            window.setLayout(builder.width, builder.height);
        }
    }

    public static class Builder {
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * Stays 0 unless setMessage is called.
         */
        private int messageRes;

        /**
         * Window size: pixels or a LayoutParams constant such as MATCH_PARENT.
         */
        public Builder setDialogDimen(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMessage(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public GeneralLoadDialog build(Context context) {
            return new GeneralLoadDialog(context, this);
        }
    }
}
