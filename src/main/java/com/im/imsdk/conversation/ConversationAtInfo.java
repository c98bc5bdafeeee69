package com.im.imsdk.conversation;

import java.io.Serializable;

/**
 * One unread @ mention of a conversation.
 */
public class ConversationAtInfo implements Serializable {
    private String msgID;
    private String atUserID;
    private int atType;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getAtUserID() {
        return atUserID;
    }

    public void setAtUserID(String atUserID) {
        this.atUserID = atUserID;
    }

    public int getAtType() {
        return atType;
    }

    public void setAtType(int atType) {
        this.atType = atType;
    }
}
