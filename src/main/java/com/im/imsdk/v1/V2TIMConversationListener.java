/*
 * Defines conversation event callbacks as an abstract class in which every method has an empty
 * body, so a subclass overrides only the events it cares about and ignores the rest.
 */
package com.im.imsdk.v1;

import com.im.imsdk.conversation.Conversation;

import java.util.List;

public abstract class V2TIMConversationListener {
    /**
     * 刷新会话通知
     */
    public void onForceRefresh() {

    }

    public void onForceReload() {

    }

    /**
     * 删除会话回调
     */
    public void onConversationDeleted(Conversation conversation) {

    }

    /**
     * No default behavior; it receives no conversation argument, unlike onConversationDeleted.
     */
    public void onRemoveConversationNoContact() {

    }

    /**
     * 会话开始同步服务器通知
     */
    public void onSyncServerStart() {

    }

    public void onSyncServerFinish() {

    }

    /**
     * Takes no error details, so a listener cannot tell why the sync failed.
     */
    public void onSyncServerFailed() {

    }

    /**
     * 总未读数变更通知
     *
     * @param totalUnreadCount 总未读数
     */
    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {

    }

    /**
     * 新的会话通知
     *
     * @param conversationList 会话列表
     */
    public void onNewConversation(List<V2TIMConversation> conversationList) {

    }

    /**
     * 更新会话通知
     *
     * @param conversationList 会话列表
     */
    public void onConversationChanged(List<V2TIMConversation> conversationList) {

    }

}
