/*
 * Message search record kept in public fields, which also have plain getters and setters.
 * messageContainType takes its values from the MessageContainType constants.
 */
package com.im.imsdk.entitys;

public class MessageSearchBean {


    /**
     * Fields are public, so code may write them directly and skip the setters; the setters add no
     * logic anyway.
     */
    public String groupId;
    public String fromId;
    /**
     * timeStamp and messageId are Long wrappers and may be null; unboxing either into a long then
     * throws NullPointerException.
     */
    public Long timeStamp;
    public String searchContent;
    public Long messageId;
    public String receiver;
    public int messageType;
    public int messageStatus;
    public int messageContainType;

    /**
     * These values are compared as plain ints, so changing one changes the meaning of values
     * already held in existing instances.
     */
    public static final int MessageContainTypeNone = 0;         //0：不包含文件；
    /**
     * Text 1, Pic 2, File 4 and Video 8 each use a distinct single bit, with None as 0.
     */
    public static final int MessageContainTypeText = 1;         //1：包含文本消息；
    public static final int MessageContainTypePic = 2;          //2：包含图片消息；
    public static final int MessageContainTypeVideo = 8;        // 8：包含视频；
    public static final int MessageContainTypeFile = 4;         //4：包含文件



    public String getFromId() {
        return fromId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns the raw int with no check that it equals one of the constants.
     */
    public int getMessageContainType() {
        return messageContainType;
    }

    public Long getMessageId() {
        return messageId;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMessageContainType(int messageContainType) {
        this.messageContainType = messageContainType;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
