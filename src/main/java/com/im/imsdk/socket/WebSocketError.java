/*
 * Holds string constants for WebSocket close reasons, here a close caused by re-login.
 */
package com.im.imsdk.socket;

public class WebSocketError {

    /**
     * 下线，原因为重新登录
     */
    public static final String RELOGIN ="Close for the ReLogin";

}
