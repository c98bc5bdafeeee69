/*
 * Serializable holder for a batch of conversations, plus an isFinish flag and a nextSeq value,
 * filled through addConversation and the setters.
 */
package com.im.imsdk.conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConversationResult implements Serializable {
    /**
     * Starts as an empty list so addConversation works at once. setConversationList replaces it
     * with the caller's list, which later additions then modify.
     */
    private List<Conversation> conversationList = new ArrayList<>();
    private boolean isFinish;
    private long nextSeq;

    public void addConversation(Conversation conversation) {
        conversationList.add(conversation);
    }

    public List<Conversation> getConversationList() {
        return conversationList;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setConversationList(List<Conversation> conversationList) {
        this.conversationList = conversationList;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setNextSeq(long nextSeq) {
        this.nextSeq = nextSeq;
    }
}
