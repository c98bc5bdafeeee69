/*
 * Listener with the same two socket-connect outcome methods as ConnectCallback.
 */
package com.im.imsdk.socket;

public interface ConnectListener {
    void onSocketConnectSuccess();
    void onSocketConnectFail();
}
