package com.im.imsdk.v1;

import com.im.imsdk.conversation.ConversationKey;
import com.im.imsdk.conversation.SearchConversationInfo;

import java.util.List;

/**
 * Conversation functions for the app.
 */
public abstract class V2TIMConversationManager {

    public abstract void addConversationListener(V2TIMConversationListener listener);

    public abstract void removeConversationListener(V2TIMConversationListener listener);

    /**
     * The stored conversations of the given keys.
     */
    public abstract void getConversationList(List<ConversationKey> conversationKeys, V2TIMValueCallback<List<SearchConversationInfo>> callback);

    /**
     * Deletes the conversation on the server, and with clearMessages its stored messages here.
     */
    public abstract void deleteConversation(String groupId, int tenantId, boolean clearMessages, V2TIMCallback callback);

    /**
     * Removes the conversation from this device only.
     */
    public abstract void removeConversation(String groupId, int tenantId);

    /**
     * Deletes the given messages from this device and refreshes the conversation's latest message.
     */
    public abstract void deleteMessagesAndUpdateConversation(String groupId, int tenantId, Long[] messageIds, String fromId, V2TIMCallback callback);
}
