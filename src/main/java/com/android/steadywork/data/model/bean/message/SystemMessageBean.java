/*
 * Holds one system notice with its text, picture, link, creation date and jump type, and is the
 * row type that SystemMessageBeanDao stores. The fields are public and are also exposed through
 * getters and setters, which are what the DAO uses.
 */
package com.android.steadywork.data.model.bean.message;

public class SystemMessageBean {
    /**
     * Serves directly as the table's primary key; a null value lets the database assign a key on
     * insert.
     */
    public Long systemMessageId;

    public String content;
    public String picture;
    public String link;
    public String creationDate;
    /**
     * A primitive, so it defaults to 0 and can never be null, which matches its NOT NULL column.
     */
    public int jumpType;
    /**
     * The argument order is the DAO's column order, and the DAO's readEntity relies on it.
     */
    public SystemMessageBean(Long systemMessageId, String content, String picture, String link, String creationDate, int jumpType) {
        this.systemMessageId=systemMessageId;
        this.content =content;
        this.picture=picture;
        this.link=link;
        this.creationDate=creationDate;
        this.jumpType=jumpType;
    }
    public SystemMessageBean() {
    }

    public Long getSystemMessageId() {
        return this.systemMessageId;
    }
    public void setSystemMessageId(Long systemMessageId) {
        this.systemMessageId = systemMessageId;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getPicture() {
        return this.picture;
    }
    public void setPicture(String picture) {
        this.picture = picture;
    }
    public String getLink() {
        return this.link;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public String getCreationDate() {
        return this.creationDate;
    }
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }
    public int getJumpType() {
        return this.jumpType;
    }
    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

}
