/*
 * Fills an announcement notification from a message's announcement element and builds its list
 * text. onProcessMessage copies content, title, sender, summary, receivers and record id, then
 * stores sender:title through setExtra, which onGetDisplayString returns, so it must run before
 * the text is shown.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.v1.V2TIMAnnouncementElem;
import com.im.imsdk.v1.V2TIMMessage;

public class AnnouncementMessageBean extends BaseNotificationMessageBean {
    private String content;
    private String sender;
    private String summary;
    /**
     * Only setHasAttachment sets this; onProcessMessage leaves it untouched.
     */
    private Boolean hasAttachment;
    private String title;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Without an element the fields keep their earlier values, so a fresh bean yields the text
        // null:null.
        if (v2TIMMessage.getAnnouncementElem() != null) {
            V2TIMAnnouncementElem announcementElem = v2TIMMessage.getAnnouncementElem();
            this.content = announcementElem.getContent();
            this.title = announcementElem.getTitle();
            this.sender = announcementElem.getSender();
            this.summary = announcementElem.getSummary();
            this.setReceiverList(announcementElem.getReceiverList());
            this.setRecordId(announcementElem.getRecordId());
        }
        // Sender A and title B give A:B.
        setExtra(sender + ":" + title);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Overrides the base getter with the sender copied from the element.
     */
    @Override
    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setHasAttachment(Boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getHasAttachment() {
        return hasAttachment;
    }
}
