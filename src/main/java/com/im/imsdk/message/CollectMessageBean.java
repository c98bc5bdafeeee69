/*
 * Holds a collected message record and converts it back into a MessageBean. The full constructor
 * and setters fill eleven fields; toMessageBean copies group id, sender id, message id, body,
 * type, timestamp and status, stores creationDate as the collect date, and writes fromUserId into
 * extendValue as its receiver before attaching it.
 */
package com.im.imsdk.message;

import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.entitys.MessageBean;

public class CollectMessageBean {

    /**
     * Local row id; toMessageBean does not copy it.
     */
    private Long id;
    private String fromId;
    private String fromUserId;
    private String groupId;
    /**
     * Primitive, so 0 when built with the no-argument constructor.
     */
    private int messageType;
    private Long messageId;
    private String message;
    private Long timeStamp;
    private ExtendValueBean extendValue;
    /**
     * 消息送达的状态
     */
    private int messageStatus;

    /**
     * Passed to MessageBean as its collect date, not as the message time, which comes from
     * timeStamp.
     */
    private String creationDate;

    /**
     * Assigns the eleven fields as given, keeping the same ExtendValueBean reference that
     * toMessageBean later changes.
     */
    public CollectMessageBean(Long id, String fromId, String fromUserId, String groupId, int messageType, Long messageId, String message, Long timeStamp, ExtendValueBean extendValue, int messageStatus, String creationDate) {
        this.id = id;
        this.fromId = fromId;
        this.fromUserId = fromUserId;
        this.groupId = groupId;
        this.messageType = messageType;
        this.messageId = messageId;
        this.message = message;
        this.timeStamp = timeStamp;
        this.extendValue = extendValue;
        this.messageStatus = messageStatus;
        this.creationDate = creationDate;
    }

    /**
     * Leaves extendValue null; setExtendValue must be called before toMessageBean.
     */
    public CollectMessageBean() {

    }

    public String getCreationDate() {
        return creationDate;
    }

    public ExtendValueBean getExtendValue() {
        return extendValue;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getGroupId() {
        return groupId;
    }

    public Long getId() {
        return id;
    }

    public String getMessage() {
        return message;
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

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setExtendValue(ExtendValueBean extendValue) {
        this.extendValue = extendValue;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Builds a new MessageBean on each call but shares this bean's ExtendValueBean with it.
     */
    public MessageBean toMessageBean(){
        MessageBean messageBean = new MessageBean();
        messageBean.setGroupId(this.getGroupId());
        messageBean.setFromId(this.getFromId());
        messageBean.setMessageId(this.getMessageId());
        messageBean.setMessage(this.getMessage());
        messageBean.setMessageType(this.getMessageType());
        messageBean.setTimeStamp(this.getTimeStamp());


        // Changes the shared extendValue in place, setting its receiver to fromUserId; the same
        // object then goes to the MessageBean, so later changes through either side are seen by
        // both. A null extendValue throws NullPointerException here.
        this.extendValue.setReceiver(this.getFromUserId());
        messageBean.setExtendValue(this.getExtendValue());

        messageBean.setMessageStatus(this.getMessageStatus());

        messageBean.setCollectDate(this.getCreationDate());   //收藏时间

        return messageBean;
    }
}
