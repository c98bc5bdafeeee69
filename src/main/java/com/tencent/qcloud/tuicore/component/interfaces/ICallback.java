/*
 * Callback with separate no-argument success and error hooks; neither passes back a result or
 * error detail.
 */
package com.tencent.qcloud.tuicore.component.interfaces;

public interface ICallback {
    void onSuccess();

    void onError();
}
