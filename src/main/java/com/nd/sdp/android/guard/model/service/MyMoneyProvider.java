/*
 * Holds the signed-in user's balance in memory, filled by a background server request.
 * refreshMyMoney fetches it through MoneyDao on the io scheduler and stores the answer on the main
 * thread. getMyMoney reads the stored value from any thread and gives 0 until the first load
 * succeeds.
 */
package com.nd.sdp.android.guard.model.service;

import android.util.Log;

import com.nd.sdp.android.guard.config.GlobalHelper;
import com.nd.sdp.android.guard.model.dao.DaoRequest;
import com.nd.sdp.android.guard.model.dao.MoneyDao;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Subscriber;

/**
 * Keeps the signed-in user's balance.
 */
public class MyMoneyProvider {
    private static final String TAG = "MyMoneyProvider";

    private static MyMoneyProvider instance;

    /**
     * It is volatile so that a read on another thread sees the value set on the main thread.
     */
    private volatile long myMoney;

    private MyMoneyProvider() {
    }

    public static synchronized MyMoneyProvider getInstant() {
        if (instance == null) {
            instance = new MyMoneyProvider();
        }
        return instance;
    }

    /**
     * Loads the balance in the background; getMyMoney() gives it once loaded. A failure keeps the
     * last balance.
     */
    public void refreshMyMoney() {
        // The uid is taken now, on the calling thread, and not when the request runs.
        final long uid = GlobalHelper.getUid();
        new DaoRequest<Long>() {
            @Override
            protected Long request() throws DaoException {
                return new MoneyDao().getBalance(uid);
            }
        }.observe().subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.w(TAG, "refreshMyMoney failed: " + e.getMessage());
            }

            @Override
            public void onNext(Long balance) {
                myMoney = balance;
            }
        });
    }

    public long getMyMoney() {
        return myMoney;
    }
}
