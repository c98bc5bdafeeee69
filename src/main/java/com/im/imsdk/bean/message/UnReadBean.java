package com.im.imsdk.bean.message;

import com.im.imsdk.entitys.MessageBean;

/**
 * One entry of the unread list: a group, the account it is for, its latest message and count.
 */
public class UnReadBean {
    private String groupId;
    private String userId;
    private MessageBean message;
    private int unReadNum;
    private int chatSessionStatus;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getChatSessionStatus() {
        return chatSessionStatus;
    }

    public void setChatSessionStatus(int chatSessionStatus) {
        this.chatSessionStatus = chatSessionStatus;
    }
}
