/*
 * Callback receiving a sync start signal and each received sync item.
 */
package com.im.imsdk.message;

public interface SyncMessageListener {

    void beginSyncConversation();      //开始同步会话信息

    void onSyncMessageReceived(SyncMessageBean syncMessageBean);

}
