/*
 * Models an approval copy notification carrying a title, a newer title variant, content and a
 * revoke id; setOriginalMessage fills these plus the inherited receiver list and record id from a
 * JSON string, then stores that string unchanged.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class ApprovalCopyElement extends NotificationBaseElement {


    private String title;

    private String content;

    private String revokeId;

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
        // Gson builds a temporary ApprovalCopyElement whose fields are copied onto this one, and
        // the raw JSON is assigned only after all copies are done.
        ApprovalCopyElement temp = GsonUtil.jsonToBean(originalMessage, ApprovalCopyElement.class);
        setTitle(temp.title);
        setReceiverList(temp.receiverList);
        setContent(temp.content);
        setRevokeId(temp.revokeId);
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
