/*
 * Wraps a SubscriberOnNextListener in an RxJava Subscriber that brackets the request with a
 * loading dialog. onStart shows the dialog before passing the start on, and items go straight
 * through. The dialog is closed on completion, or before an error is handed on. Completion itself
 * is not forwarded to the listener.
 */
package com.nd.sdp.android.guard.progress;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.nd.sdp.android.guard.R;
import com.nd.sdp.android.guard.view.dialog.GeneralLoadDialog;

import rx.Subscriber;

/**
 * Shows a loading dialog while the request runs and hands the results to the listener. The
 * dialog is shown only over an Activity that is not finishing.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {
    private final SubscriberOnNextListener<T> listener;
    private final Context context;
    private GeneralLoadDialog dialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * RxJava calls onStart on the subscribing thread before any item, so subscribing on the main
     * thread is needed for the dialog to show.
     */
    @Override
    public void onStart() {
        showDialog();
        listener.onStart();
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        listener.onError(e);
    }

    private void showDialog() {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new GeneralLoadDialog.Builder()
                    .setDialogDimen(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setMessage(R.string.guard_loading)
                    .build(context);
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The field is cleared so that a second end signal does nothing.
            dialog = null;
        }
    }
}
