/*
 * Represents a rejected approval notification with title, newer title, content and revoke id.
 * setOriginalMessage deserializes JSON into a temporary ApprovalRejectElement, copies these fields
 * plus the inherited receiver list and record id, and stores the JSON string last.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class ApprovalRejectElement extends NotificationBaseElement {

    private String title;

    private String revokeId;

    private String content;

    private String titleNew;


    public String getContent() {
        return content;
    }

    public String getRevokeId() {
        return revokeId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleNew() {
        return titleNew;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        ApprovalRejectElement temp = GsonUtil.jsonToBean(originalMessage, ApprovalRejectElement.class);
        setTitle(temp.title);
        setReceiverList(temp.receiverList);
        setContent(temp.content);
        // Reads revokeId through its getter where the other fields are read directly; both paths
        // return the same private field.
        setRevokeId(temp.getRevokeId());
        setRecordId(temp.recordId);
        setTitleNew(temp.titleNew);
        this.originalMessage = originalMessage;
    }

    public void setRevokeId(String revokeId) {
        this.revokeId = revokeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }
}
