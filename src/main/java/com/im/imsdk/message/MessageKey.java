/*
 * Serializable value object that names one message by id, group, sender, receiving account,
 * display name, avatar, server time and a paging seq. Fields are filled through setters or the
 * two-argument constructor, and getTimeStamp exposes the nullable serverTime as a primitive.
 */
package com.im.imsdk.message;

import java.io.Serializable;

/**
 * Identifies a stored message: its id, its group, the sender and the receiving account, and its
 * server time. seq is the app's paging position when no message is at hand.
 */
public class MessageKey implements Serializable {
    private String messageID;
    private String groupID;
    private String senderUserID;
    private String receiverUserID;
    private String nikeName;
    private String faceUrl;
    /**
     * Boxed so that an unset time stays null, unlike seq, which defaults to 0.
     */
    private Long serverTime;
    private long seq;

    public MessageKey() {
    }

    /**
     * The long argument is autoboxed into serverTime, so keys built here always have a time; every
     * other field stays null.
     */
    public MessageKey(String messageID, long serverTime) {
        this.messageID = messageID;
        this.serverTime = serverTime;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getSenderUserID() {
        return senderUserID;
    }

    public void setSenderUserID(String senderUserID) {
        this.senderUserID = senderUserID;
    }

    public String getReceiverUserID() {
        return receiverUserID;
    }

    public void setReceiverUserID(String receiverUserID) {
        this.receiverUserID = receiverUserID;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * The server time, 0 when unknown.
     */
    public long getTimeStamp() {
        // Unboxing a null Long would throw a NullPointerException, hence the check. A key from the
        // no-argument constructor gives 0.
        return serverTime != null ? serverTime : 0;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }
}
