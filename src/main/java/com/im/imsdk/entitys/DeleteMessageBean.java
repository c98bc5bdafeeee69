/*
 * Records one deletion as a mutable bean linking a group, a message and the deleting account, with
 * a boxed id that stays null until set.
 */
package com.im.imsdk.entitys;

/**
 * A message deleted by one of the user's accounts.
 */
public class DeleteMessageBean {
    private Long id;
    private String groupId;
    /**
     * Kept as a String here, unlike the Long messageId of SelfDestructReadBean.
     */
    private String messageId;
    private String deleteImUserId;

    public DeleteMessageBean() {
    }

    /**
     * Takes id, groupId, messageId and deleteImUserId in that order; all four are reference types,
     * so any of them may be null.
     */
    public DeleteMessageBean(Long id, String groupId, String messageId, String deleteImUserId) {
        this.id = id;
        this.groupId = groupId;
        this.messageId = messageId;
        this.deleteImUserId = deleteImUserId;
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

    public String getDeleteImUserId() {
        return deleteImUserId;
    }

    public void setDeleteImUserId(String deleteImUserId) {
        this.deleteImUserId = deleteImUserId;
    }
}
