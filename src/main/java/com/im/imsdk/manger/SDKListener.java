/*
 * Callback contract an implementer supplies to receive connection progress and failure, forced
 * logout, credential expiry, log lines, own-profile changes, unread status and ban notices.
 */
package com.im.imsdk.manger;

import com.im.imsdk.relationship.UserInfo;

public interface SDKListener {

    void onConnectSuccess();

    void onConnecting();

    void onConnectFailed(int code, String error);

    void onKickedOffline();

    void onUserSigExpired();

    void onLog(int level, String log);

    void onSelfInfoUpdated(UserInfo info);

    void onLoginAnother();

    void onGetUnreadStatus(int status);

    void onUserBanned();

    void onApplicationBanned();
}
