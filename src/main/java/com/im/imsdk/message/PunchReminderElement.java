package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * Clock-in or clock-out reminder (element type 16 or 17, set from the stored type). Its fields are filled from the JSON payload by setOriginalMessage.
 */
public class PunchReminderElement extends NotificationBaseElement {

    private String title;
    private String content;
    private String prompt;
    private String time;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        PunchReminderElement temp = GsonUtil.jsonToBean(originalMessage, PunchReminderElement.class);
        title = temp.title;
        content = temp.content;
        prompt = temp.prompt;
        time = temp.time;
        type = temp.type;
        setReceiverList(temp.receiverList);
        setRecordId(temp.recordId);
        this.originalMessage = originalMessage;
    }
}
