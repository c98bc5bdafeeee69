package com.im.imsdk.bean.message;

/**
 * A notification frame (cmd 3): its type and text content.
 */
public class SystemBean {
    private int messageType;
    private String content;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
