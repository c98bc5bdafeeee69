package com.android.steadywork.data.model;

/**
 * One chat in the storage manager's list: the chat's group id and enterprise, the name and
 * avatar shown for it and how many bytes its stored messages take.
 */
public class ChatHistoryBean {
    private String groupId;
    private int myTenantId;
    private String nickName;
    private String avatarUrl;
    private Long chatDataSize = 0L;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getMyTenantId() {
        return myTenantId;
    }

    public void setMyTenantId(int myTenantId) {
        this.myTenantId = myTenantId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Long getChatDataSize() {
        return chatDataSize;
    }

    /** A size that is not known (null) counts as 0. */
    public void setChatDataSize(Long chatDataSize) {
        this.chatDataSize = chatDataSize == null ? 0L : chatDataSize;
    }
}
