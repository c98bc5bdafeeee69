/*
 * Holds a punch result notification: a time string, a type code and a status code on top of the
 * notification base. setOriginalMessage parses the raw JSON into a second instance, copies those
 * three plus the inherited record id and receiver list, then stores the raw text.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 *
 * 打卡消息体
 *
 */
public class PunchResultElement extends NotificationBaseElement{

    private String offWorkTime;
    private String startWorkTime;
    private int status;
    private String time;

    private int type;

    public int getStatus() {
        return this.status;
    }

    public String getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        PunchResultElement element = GsonUtil.jsonToBean(originalMessage, PunchResultElement.class);
        setTime(element.time);
        setType(element.type);
        setStatus(element.status);
        setRecordId(element.recordId);
        setReceiverList(element.receiverList);
        this.originalMessage = originalMessage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
