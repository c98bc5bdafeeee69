/*
 * Holds the data needed to open one chat from a search result: the group's identity (id, type,
 * tenant), its name and lead id, the mute and pinned flags, a draft, and the message to jump to.
 * Every field is set and read through a plain getter and setter pair, and nothing checks or
 * derives a value. Java serialization of an instance also serializes draft and locateMessage, so
 * the runtime types stored in them must be serializable as well.
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;

import java.io.Serializable;

/**
 * A chat to open from a search result, positioned at the found message.
 */
public class ChatInfo implements Serializable {
    /**
     * Identifies the group together with tenantId and groupType; neither setter checks or links
     * them.
     */
    private String groupId;
    private int groupType;
    private int tenantId;
    private String chatName;
    private String leadId;
    private boolean noDisturb;
    private boolean topChat;
    private DraftInfo draft;
    /**
     * The message the opened chat should be positioned at; MessageInfo implements Serializable, so
     * it is carried along when this object is serialized.
     */
    private MessageInfo locateMessage;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    public MessageInfo getLocateMessage() {
        return locateMessage;
    }

    public void setLocateMessage(MessageInfo locateMessage) {
        this.locateMessage = locateMessage;
    }
}
