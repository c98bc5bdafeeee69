package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * Attendance exception notice for a date. Its fields are filled from the JSON payload by setOriginalMessage.
 */
public class PunchExceptionElement extends NotificationBaseElement {

    private String date;

    public String getDate() {
        return date;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        PunchExceptionElement temp = GsonUtil.jsonToBean(originalMessage, PunchExceptionElement.class);
        date = temp.date;
        setReceiverList(temp.receiverList);
        setRecordId(temp.recordId);
        this.originalMessage = originalMessage;
    }
}
