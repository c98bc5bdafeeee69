/*
 * Holds an announcement notification: setOriginalMessage parses a JSON string into a temporary
 * AnnouncementElement, copies its title, sender, summary, content, attachment flag, receiver list
 * and record id onto this instance, and keeps the raw string in originalMessage.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class AnnouncementElement extends NotificationBaseElement {

    private String title;
    private String sender;
    public String summary;
    private String content;
    /**
     * 标记公告是否含有附件 true 含有 false 不含有
     */
    private Boolean hasAttachment;

    public AnnouncementElement() {
        // Every announcement built through this constructor is tagged with element type 15.
        setElementType(15);
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the boxed flag, which is null until set, so callers that unbox it must check for
     * null first.
     */
    public Boolean getHasAttachment() {
        return hasAttachment;
    }

    public String getSender() {
        return sender;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasAttachment(Boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        // Copying from a separate parsed object refreshes this instance's data while keeping the
        // same object.
        AnnouncementElement temp = GsonUtil.jsonToBean(originalMessage, AnnouncementElement.class);
        setTitle(temp.title);
        setSender(temp.sender);
        setReceiverList(temp.receiverList);
        setContent(temp.content);
        setSummary(temp.summary);
        setHasAttachment(temp.hasAttachment);
        setRecordId(temp.recordId);
        this.originalMessage = originalMessage;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
