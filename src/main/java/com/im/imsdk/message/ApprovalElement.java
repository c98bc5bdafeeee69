/*
 * Represents an approval notification with title, newer title, content, revoke id and node id.
 * setOriginalMessage deserializes the JSON into a temporary instance, copies those values together
 * with the inherited receiver list and record id, and finally records the raw JSON in
 * originalMessage.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class ApprovalElement extends NotificationBaseElement {

    private String title;

    private String content;

    private String revokeId;

    /**
     * Written only by setNodeId, which setOriginalMessage calls with the parsed value.
     */
    private String nodeId;

    private String titleNew;

    public String getContent() {
        return content;
    }

    public String getNodeId() {
        return nodeId;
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

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        // Every copied field is overwritten with the parsed object's value even when the JSON
        // omits it, so earlier values here are never kept.
        ApprovalElement temp = GsonUtil.jsonToBean(originalMessage, ApprovalElement.class);
        setTitle(temp.title);
        setReceiverList(temp.receiverList);
        setContent(temp.content);
        setRecordId(temp.recordId);
        setNodeId(temp.nodeId);
        setRevokeId(temp.revokeId);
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
