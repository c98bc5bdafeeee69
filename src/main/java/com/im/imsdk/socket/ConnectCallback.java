/*
 * Callback that reports whether a socket connection attempt succeeded or failed.
 */
package com.im.imsdk.socket;

public interface ConnectCallback {
    void onSocketConnectSuccess();
    void onSocketConnectFail();
}
