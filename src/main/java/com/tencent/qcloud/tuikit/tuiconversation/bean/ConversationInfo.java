/*
 * Holds one row of the conversation list: the SDK conversation wrapper plus fields copied out of
 * it, the parsed last message and any draft. ConversationProvider.convert fills it, and
 * ConversationPresenter sorts lists of it with compareTo.
 */
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.v1.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.io.Serializable;

/**
 * One row of the conversation list: the chat, its name and face, its last message and unread
 * count, and whether it is pinned. Pinned chats sort first, then the newest.
 */
public class ConversationInfo implements Serializable, Comparable<ConversationInfo> {
    /**
     * The SDK wrapper. getImConversation unwraps it and returns null while it is unset.
     */
    private V2TIMConversation conversation;
    private String groupId;
    /**
     * The chat kind. ConversationIconView and ConversationListLayout treat 0 as a one-to-one chat,
     * and the icon view also handles 7 and 11 separately.
     */
    private int groupType;
    /**
     * Together with groupId it names a chat; the list's filter keys are built as groupId_tenantId.
     */
    private int tenantId;
    private String title;
    private String iconPath;
    private boolean top;
    private boolean noDisturb;
    /**
     * The list shows this count capped at 99+ and hides the badge at zero.
     */
    private long unRead;
    /**
     * Filled from the conversation's compare key. The list shows it as a time only when it is
     * above zero, and compareTo orders rows by it.
     */
    private long lastMessageTime;
    private TUIMessageBean lastMessage;
    /**
     * Stays null when the conversation has no non-empty draft; otherwise the list shows it in
     * place of the last message.
     */
    private DraftInfo draft;

    public V2TIMConversation getConversation() {
        return conversation;
    }

    public void setConversation(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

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

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

    public long getUnRead() {
        return unRead;
    }

    public void setUnRead(long unRead) {
        this.unRead = unRead;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public TUIMessageBean getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(TUIMessageBean lastMessage) {
        this.lastMessage = lastMessage;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    /**
     * The chat as the IM SDK keeps it.
     */
    public Conversation getImConversation() {
        return conversation == null ? null : conversation.getConversation();
    }

    @Override
    public int compareTo(ConversationInfo other) {
        // Pinned rows come before unpinned ones whatever their times: a pinned chat with time 100
        // sorts ahead of an unpinned one with time 900.
        if (top != other.top) {
            return top ? -1 : 1;
        }
        // The arguments are swapped to put the newest first. Times 900 (this) and 100 (other) give
        // a negative result, so the 900 row comes first.
        return Long.compare(other.lastMessageTime, lastMessageTime);
    }
}
