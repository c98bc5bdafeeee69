/*
 * Stores one revoke as a mutable bean; RevokeMessageBeanDao maps its four fields, in the order id,
 * groupId, messageId, revokeTime, onto columns 0 to 3.
 */
package com.im.imsdk.entitys;

/**
 * A revoked message of a group, kept so the revoke survives a reload.
 */
public class RevokeMessageBean {
    private Long id;
    private String groupId;
    private String messageId;
    /**
     * Boxed Long, so a missing time stays null and is written as a NULL REVOKE_TIME column rather
     * than 0.
     */
    private Long revokeTime;

    public RevokeMessageBean() {
    }

    public RevokeMessageBean(Long id, String groupId, String messageId, Long revokeTime) {
        this.id = id;
        this.groupId = groupId;
        this.messageId = messageId;
        this.revokeTime = revokeTime;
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

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Long getRevokeTime() {
        return revokeTime;
    }

    public void setRevokeTime(Long revokeTime) {
        this.revokeTime = revokeTime;
    }
}
