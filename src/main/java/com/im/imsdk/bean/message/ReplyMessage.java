/*
 * Snapshot of another message, held as the replyMessage of ReplyMessageBean,
 * SendAttachmentTextBean and BaseSendAttachmentTextBean. It carries the sender id and extension
 * data, text, id, type, a deleted flag and a revoke time.
 */
package com.im.imsdk.bean.message;

public class ReplyMessage {
    /**
     * Same ExtendValueBean as elsewhere, so getNickName's fallback rules apply to the quoted
     * sender too.
     */
    private ExtendValueBean extendValue;
    private String fromId;
    private boolean isDelete;
    private String message;
    /**
     * messageId and revokeTime are primitive longs, so unset values read 0 rather than null.
     */
    private long messageId;
    private int messageType;
    private long revokeTime;

    public ExtendValueBean getExtendValue() {
        return extendValue;
    }

    public String getFromId() {
        return fromId;
    }

    public String getMessage() {
        return message;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getRevokeTime() {
        return revokeTime;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setExtendValue(ExtendValueBean extendValue) {
        this.extendValue = extendValue;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setRevokeTime(long revokeTime) {
        this.revokeTime = revokeTime;
    }
}
