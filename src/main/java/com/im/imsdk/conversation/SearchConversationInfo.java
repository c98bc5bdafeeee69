package com.im.imsdk.conversation;

/**
 * A conversation found for a search result.
 */
public class SearchConversationInfo {
    private final Conversation conversation;

    public SearchConversationInfo(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
