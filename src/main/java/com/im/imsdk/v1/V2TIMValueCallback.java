package com.im.imsdk.v1;

/**
 * Result callback for operations that return a value. A paged result also says whether it is the
 * last page; that variant does nothing unless overridden.
 */
public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);

    default void onSuccess(T t, Boolean isFinished) {
    }
}
