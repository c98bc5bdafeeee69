package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * Approval template change: the old and new texts. Its fields are filled from the JSON payload by setOriginalMessage.
 */
public class TemplateChangeElement extends NotificationBaseElement {

    private String title;
    private String content;
    private String contentNew;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentNew() {
        return contentNew;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        TemplateChangeElement temp = GsonUtil.jsonToBean(originalMessage, TemplateChangeElement.class);
        title = temp.title;
        content = temp.content;
        contentNew = temp.contentNew;
        setReceiverList(temp.receiverList);
        setRecordId(temp.recordId);
        this.originalMessage = originalMessage;
    }
}
