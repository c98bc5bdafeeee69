package com.tencent.qcloud.tuicore.component.interfaces;

/**
 * The chat kit's result callback. A listing may arrive in parts: onSuccess(data, isFinish) tells
 * whether more follows and by default hands the part to onSuccess(data).
 */
public interface IUIKitCallback<T> {
    default void onSuccess(T data) {
    }

    default void onSuccess(T data, Boolean isFinish) {
        onSuccess(data);
    }

    default void onError(String module, int errCode, String errMsg) {
    }
}
