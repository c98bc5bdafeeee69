/*
 * Holds a shared approval card with a title, content, record id and revoke id. setOriginalMessage
 * fills it from a JSON string, and getOriginalMessage turns the current fields back into JSON
 * through GsonUtil.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class ShareApprovalElement extends MessageBaseElement {
    /**
     * content : content
     * recordId : recordId456
     * revokeId : recordId456
     * title : title
     */

    private String content;
    private String recordId;
    private String revokeId;
    private String title;

    public String getContent() {
        return content;
    }

    /**
     * Re-serializes the current fields. setOriginalMessage keeps no copy of the incoming string,
     * so this is the only JSON form available afterwards.
     */
    public String getOriginalMessage() {
        return GsonUtil.toJsonString(this);
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRevokeId() {
        return revokeId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Parses into a temporary instance and copies title, recordId, revokeId and content into this one.
     */
    public void setOriginalMessage(String originalMessage) {
        ShareApprovalElement shareFileElement = GsonUtil.jsonToBean(originalMessage, ShareApprovalElement.class);
        this.setTitle(shareFileElement.title);
        this.setRecordId(shareFileElement.recordId);
        this.setRevokeId(shareFileElement.revokeId);
        this.setContent(shareFileElement.content);
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRevokeId(String revokeId) {
        this.revokeId = revokeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
