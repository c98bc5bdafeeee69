/*
 * Bean for one conversation's search hits: its key, a message type, the matched messages and a
 * count. messageList starts empty, and the setters store the passed references as they are.
 */
package com.im.imsdk.message;

import com.im.imsdk.conversation.ConversationKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The matches of one conversation.
 */
public class MessageSearchResultItem {
    private int messageType;
    private ConversationKey conversationKey;
    private List<Message> messageList = new ArrayList<>();
    /**
     * Set independently of messageList, so nothing here keeps it equal to the list's size.
     */
    private int messageCount;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public ConversationKey getConversationKey() {
        return conversationKey;
    }

    public void setConversationKey(ConversationKey conversationKey) {
        this.conversationKey = conversationKey;
    }

    public List<Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
