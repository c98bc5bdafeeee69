/*
 * Holds one image record tied to a group, a message and a tenant, and is the row type that
 * MessageImageSaveBeanDao reads and writes. The id stays null until the DAO inserts the row and
 * writes the generated key back through setId.
 */
package com.android.steadywork.data.model.bean.message;

public class MessageImageSaveBean {
    /**
     * Null means the record has not been stored yet; the DAO's hasKey returns false for it.
     */
    private Long id;
    private String groupId;
    private String messageId;
    private int tenantId;
    private String url;

    /**
     * Leaves id null, so inserting this object makes the table assign a new key.
     */
    public MessageImageSaveBean(String groupId, String messageId, int tenantId, String url) {
        this.groupId = groupId;
        this.messageId = messageId;
        this.tenantId = tenantId;
        this.url = url;
    }

    /**
     * The argument order matches the DAO's column order, and the DAO's readEntity relies on that
     * order when it rebuilds rows.
     */
    public MessageImageSaveBean(Long id, String groupId, String messageId, int tenantId,
                                String url) {
        this.id = id;
        this.groupId = groupId;
        this.messageId = messageId;
        this.tenantId = tenantId;
        this.url = url;
    }

    public MessageImageSaveBean() {
    }

    public String getGroupId() {
        return this.groupId;
    }

    public Long getId() {
        return this.id;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public int getTenantId() {
        return this.tenantId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
