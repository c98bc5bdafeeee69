package com.tencent.qcloud.tuikit.tuichat.interfaces;

/**
 * Called when the chat's do-not-disturb setting is switched.
 */
public interface SetNoDisturbListener {
    void onListener(boolean noDisturb);
}
