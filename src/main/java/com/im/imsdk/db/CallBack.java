/*
 * One-method listener, fired after a batch search-index insert ends, whether it succeeded or
 * failed.
 */
package com.im.imsdk.db;

public interface CallBack {
    void onExecFinished();  // 回调方法
}
