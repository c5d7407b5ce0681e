/*
 * Reports one request's outcome: a success flag, the data on success, and the exception on
 * failure.
 */
package com.nd.sdp.android.guard.model.service;

import com.nd.smartcan.frame.exception.DaoException;

public interface IRequestCallback<T> {
    void onCompleted(boolean isSuccess, T data, DaoException e);
}
