package com.im.imsdk.bean.message;

/**
 * The lightweight copy of a message handed to other devices.
 */
public class SyncMessage {
    private String fromId;
    private String groupId;
    private int messageType;
    private Long messageId;
    private String message;
    private Long timeStamp;
    private ExtendValueBean extendValue;
    private int messageStatus;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public ExtendValueBean getExtendValue() {
        return extendValue;
    }

    public void setExtendValue(ExtendValueBean extendValue) {
        this.extendValue = extendValue;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }
}
