/*
 * Single no-argument callback that passes nothing back to the caller.
 */
package com.tencent.qcloud.tuicore.component.interfaces;

public interface ToastCallback {
    void showed();
}
