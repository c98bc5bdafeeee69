package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * Welcome message for a new member. Its fields are filled from the JSON payload by setOriginalMessage.
 */
public class WelcomeElement extends NotificationBaseElement {

    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        WelcomeElement temp = GsonUtil.jsonToBean(originalMessage, WelcomeElement.class);
        content = temp.content;
        setReceiverList(temp.receiverList);
        setRecordId(temp.recordId);
        this.originalMessage = originalMessage;
    }
}
