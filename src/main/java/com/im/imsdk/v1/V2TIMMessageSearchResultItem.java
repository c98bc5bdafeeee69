/*
 * Holds one conversation's search matches: its key, a count and the wrapped messages, which
 * V2TIMMessageSearchResult fills in.
 */
package com.im.imsdk.v1;

import com.im.imsdk.conversation.ConversationKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The matches of one conversation, as the app reads them.
 */
public class V2TIMMessageSearchResultItem {
    private ConversationKey conversationKey;
    /**
     * Set on its own, so it need not equal messageList.size().
     */
    private int messageCount;
    private List<V2TIMMessage> messageList = new ArrayList<>();

    public ConversationKey getConversationKey() {
        return conversationKey;
    }

    public void setConversationKey(ConversationKey conversationKey) {
        this.conversationKey = conversationKey;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public List<V2TIMMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<V2TIMMessage> messageList) {
        // Stores the given list itself, replacing the empty starting list.
        this.messageList = messageList;
    }
}
