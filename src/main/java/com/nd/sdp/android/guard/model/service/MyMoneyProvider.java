package com.nd.sdp.android.guard.model.service;

import android.util.Log;

import com.nd.sdp.android.guard.config.GlobalHelper;
import com.nd.sdp.android.guard.model.dao.MoneyDao;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Keeps the signed-in user's balance.
 */
public class MyMoneyProvider {
    private static final String TAG = "MyMoneyProvider";

    private static MyMoneyProvider instance;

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
        final long uid = GlobalHelper.getUid();
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    subscriber.onNext(new MoneyDao().getBalance(uid));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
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
