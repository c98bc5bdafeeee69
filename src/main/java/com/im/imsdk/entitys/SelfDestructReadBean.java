/*
 * Tracks one read self-destructing message as a mutable bean, stored by SelfDestructReadBeanDao
 * with columns in field order from id to status.
 */
package com.im.imsdk.entitys;

/**
 * A read self-destructing message: messageSelfDestruct is its deadline; status 1 reported, 2 to report again.
 */
public class SelfDestructReadBean {
    private Long id;
    private String groupId;
    private String receiverUserId;
    /**
     * A Long here, while DeleteMessageBean and RevokeMessageBean keep messageId as a String, so
     * comparing across them needs a conversion.
     */
    private Long messageId;
    private Long messageSelfDestruct;
    /**
     * Primitive, so it is never null: a bean from the no-argument constructor starts at 0, which
     * is neither of the two documented states.
     */
    private int status;

    public SelfDestructReadBean() {
    }

    /**
     * Argument order matches the DAO's column order, so readEntity can pass cursor columns 0 to 5
     * straight through.
     */
    public SelfDestructReadBean(Long id, String groupId, String receiverUserId, Long messageId, Long messageSelfDestruct, int status) {
        this.id = id;
        this.groupId = groupId;
        this.receiverUserId = receiverUserId;
        this.messageId = messageId;
        this.messageSelfDestruct = messageSelfDestruct;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Long getMessageSelfDestruct() {
        return messageSelfDestruct;
    }

    public void setMessageSelfDestruct(Long messageSelfDestruct) {
        this.messageSelfDestruct = messageSelfDestruct;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
