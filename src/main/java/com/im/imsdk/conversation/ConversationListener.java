/*
 * Base class for callbacks about the conversation list, covering server sync progress, refresh and
 * reload requests, conversation additions, deletions and changes, and the total unread count.
 */
package com.im.imsdk.conversation;

import java.util.List;

/**
 * Every callback has an empty body, so a subclass overrides only the events it handles.
 */
public abstract class ConversationListener {
    /**
     * 发起同步会话
     */
    public void onSyncServerStart(){};
    /**
     * 同步会话完成
     */
    public void onSyncServerFinish(){};
    /**
     * 同步会话失败
     */
    public void onSyncServerFailed(){};
    /**
     * 强制刷新会话列表
     */
    public void onForceRefresh(){};
    /**
     * 重新加载会话列表
     */
    public void onForceReload(){};

    /**
     * 新会话
     */
    public void onNewConversation(List<Conversation> conversationList){};
    /**
     * 会话删除
     */
    public void onConversationDeleted(Conversation conversation){};

    /**
     * 会话变化
     */
    public void onConversationChanged(List<Conversation> conversations){};

    /**
     * 未读消息变化
     */
    public void onTotalUnreadMessageCountChanged(long totalUnreadMessageCount){};

    /**
     * 已删除会话，被移出群
     */
    public void onRemoveConversationNoContact(){};
}
