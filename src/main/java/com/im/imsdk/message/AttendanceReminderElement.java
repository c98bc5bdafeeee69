/*
 * Models an attendance reminder whose title, content, recordType and beginDate are all kept as
 * strings. setOriginalMessage parses the JSON into a temporary instance, copies those four values
 * plus the inherited record id and receiver list, and then keeps the raw JSON in originalMessage.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class AttendanceReminderElement extends NotificationBaseElement {

    private String title;
    /**
     * Held as an unparsed string; no date format is checked here.
     */
    private String beginDate;
    private String recordType;
    private String content;

    public String getBeginDate() {
        return beginDate;
    }

    public String getContent() {
        return content;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getTitle() {
        return title;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        AttendanceReminderElement temp = GsonUtil.jsonToBean(originalMessage, AttendanceReminderElement.class);
        setTitle(temp.title);
        setContent(temp.content);
        setRecordType(temp.recordType);
        setBeginDate(temp.beginDate);
        setRecordId(temp.recordId);
        setReceiverList(temp.receiverList);
        this.originalMessage = originalMessage;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
