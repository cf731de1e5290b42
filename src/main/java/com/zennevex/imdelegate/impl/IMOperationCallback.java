package com.zennevex.imdelegate.impl;

import android.support.annotation.Nullable;

import com.zennevex.imdelegate.IMDelegate;

import io.rong.imlib.RongIMClient;

/**
 * Hands an SDK operation result on to the delegate's callback, turning the ErrorCode into its int
 * value and message. A null callback makes the result go nowhere. Subclasses that add work on
 * success call super.onSuccess() to keep the hand-on.
 */
public class IMOperationCallback extends RongIMClient.OperationCallback {

    private final IMDelegate.OperationCallback mCallback;

    public IMOperationCallback(@Nullable IMDelegate.OperationCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onSuccess() {
        if (mCallback != null) {
            mCallback.onSuccess();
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
