package com.tencent.qcloud.tuikit.tuichat.interfaces;

/**
 * Called when the user taps to subscribe to the channel shown in the chat.
 */
public interface OnSubscribeListener {
    void onListener();
}
