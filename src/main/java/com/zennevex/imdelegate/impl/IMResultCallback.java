package com.zennevex.imdelegate.impl;

import android.support.annotation.Nullable;

import com.zennevex.imdelegate.IMDelegate;

import io.rong.imlib.RongIMClient;

/**
 * Hands an SDK result on to the delegate's callback, turning the ErrorCode into its int value and
 * message. A null callback makes the result go nowhere.
 */
public class IMResultCallback<T> extends RongIMClient.ResultCallback<T> {

    private final IMDelegate.ResultCallback<T> mCallback;

    public IMResultCallback(@Nullable IMDelegate.ResultCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onSuccess(T t) {
        if (mCallback != null) {
            mCallback.onSuccess(t);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (mCallback != null) {
            RongIMClient.ErrorCode code = errorCode != null ? errorCode : RongIMClient.ErrorCode.UNKNOWN;
            mCallback.onError(code.getValue(), code.getMessage());
        }
    }
}
