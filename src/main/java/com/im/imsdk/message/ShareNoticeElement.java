/*
 * Holds a shared notice: title, content, sender, publish date, record id, tenant id and whether it
 * has an attachment. setOriginalMessage parses a JSON string into a temporary instance and copies
 * those seven fields here. getOriginalMessage serializes the current fields back to JSON through
 * GsonUtil, since the incoming string itself is not stored.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * 分享告知消息
 */
public class ShareNoticeElement extends MessageBaseElement {

    private String content;
    /**
     * The JSON key is hasAttachment, taken from the field name; the getter is named
     * isHasAttachment.
     */
    private boolean hasAttachment;
    private String publishDate;
    private String recordId;
    private String sender;
    private int tenantId;
    private String title;


    public String getContent() {
        return this.content;
    }

    public String getOriginalMessage() {
        return GsonUtil.toJsonString(this);
    }

    public String getPublishDate() {
        return this.publishDate;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public String getSender() {
        return this.sender;
    }

    public int getTenantId() {
        return this.tenantId;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isHasAttachment() {
        return this.hasAttachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    /**
     * Copies field by field from a separate parsed instance, so a newly added field needs its own
     * line here, or it keeps its default after parsing.
     */
    public void setOriginalMessage(String originalMessage) {
        ShareNoticeElement shareNoticeElement = GsonUtil.jsonToBean(originalMessage, ShareNoticeElement.class);
        this.setTitle(shareNoticeElement.title);
        this.setRecordId(shareNoticeElement.recordId);
        this.setSender(shareNoticeElement.sender);
        this.setContent(shareNoticeElement.content);
        this.setHasAttachment(shareNoticeElement.hasAttachment);
        this.setPublishDate(shareNoticeElement.publishDate);
        this.setTenantId(shareNoticeElement.tenantId);

    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
