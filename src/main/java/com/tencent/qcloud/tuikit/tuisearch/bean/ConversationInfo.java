/*
 * Holds one conversation for the search screens: the SDK Conversation object plus fields copied
 * out of it. ConversationUtils.convert is what fills it. Unlike the other search beans, it does
 * not implement Serializable.
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import com.im.imsdk.conversation.Conversation;

/**
 * A conversation that search results belong to.
 */
public class ConversationInfo {
    /**
     * Stays null in the empty ConversationInfo that ConversationUtils.convert returns for a null
     * conversation; the other fields then keep their Java defaults.
     */
    private Conversation conversation;
    private String groupId;
    private int tenantId;
    private int groupType;
    private String leadId;
    /**
     * ConversationUtils.convert fills this with the conversation's group name, not a separate
     * display title.
     */
    private String title;
    /**
     * ConversationUtils.convert fills this with the group face URL, so it can be a remote address
     * rather than a local file path.
     */
    private String iconPath;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
