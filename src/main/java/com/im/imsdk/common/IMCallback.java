/*
 * Adapts SDK results to either a plain V2TIMCallback or a V2TIMValueCallback, delivering each
 * result by posting it to the main thread through IMContext. Each constructor sets at most one
 * listener. The result methods prefer callback over valueCallback and do nothing when both are
 * null, so the no-argument form reports only through subclass overrides. Because delivery is
 * posted, listeners run after the calling method has returned.
 */
package com.im.imsdk.common;

import com.im.imsdk.enums.IMErrorCode;
import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMValueCallback;

public abstract class IMCallback<T> {
    /**
     * Error code of a failure inside the SDK rather than on the server.
     */
    public static final Integer IM_EXCEPTION = IMErrorCode.UN_KNOW.getCode();

    /**
     * When set, this one wins: success data is dropped and only the no-argument onSuccess() is
     * called.
     */
    protected V2TIMCallback callback;
    protected V2TIMValueCallback<T> valueCallback;


    /**
     * For callers that override the result methods themselves.
     */
    public IMCallback() {
    }

    public IMCallback(V2TIMCallback callback) {
        this.callback = callback;
    }

    public IMCallback(V2TIMValueCallback<T> valueCallback) {
        this.valueCallback = valueCallback;
    }

    public void fail(final int code, final String errorMessage) {
        IMContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, errorMessage);
                } else if (valueCallback != null) {
                    valueCallback.onError(code, errorMessage);
                }
            }
        });
    }

    public void success(final T data) {
        IMContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                } else if (valueCallback != null) {
                    valueCallback.onSuccess(data);
                }
            }
        });
    }

    /**
     * The data argument is not forwarded, so listeners get only the code and message, as in the
     * two-argument fail.
     */
    public void fail(final int code, final String errorMessage, T data) {
        IMContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, errorMessage);
                } else if (valueCallback != null) {
                    valueCallback.onError(code, errorMessage);
                }
            }
        });
    }

    /**
     * isFinal reaches only valueCallback; a plain callback still sees just onSuccess().
     */
    public void success(final T data, final Boolean isFinal) {
        IMContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                } else if (valueCallback != null) {
                    valueCallback.onSuccess(data, isFinal);
                }
            }
        });
    }
}
