package com.im.imsdk.v1;

import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.mapping.TenantImUserIdMapping;

/**
 * A conversation as the app sees it. Every conversation of this SDK is a group conversation; a
 * one-to-one chat is a group of type 0 whose lead is the other user.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final Conversation conversation;

    public V2TIMConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public int getType() {
        return V2TIM_GROUP;
    }

    public String getGroupID() {
        return conversation.getGroupID();
    }

    public int getGroupType() {
        return conversation.getGroupType();
    }

    public int getTenantId() {
        return conversation.getTenantId();
    }

    public String getUserID() {
        return conversation.getLeadId();
    }

    /**
     * The account of the user that the conversation belongs to.
     */
    public String getOwnerAccount() {
        return TenantImUserIdMapping.getImUserIdByTenantId(conversation.getTenantId());
    }
}
