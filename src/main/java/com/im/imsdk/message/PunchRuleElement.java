/*
 * Holds an attendance rule change parsed from JSON. setOriginalMessage turns the payload into a
 * scratch PunchRuleElement and copies the title, the old and new contents, both working-hour times
 * and calibrationType onto this object. It then passes the receiver list and record id to the base
 * setters and keeps the raw text.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * Attendance rule change: old and new rule texts and working hours. Its fields are filled from the JSON payload by setOriginalMessage.
 */
public class PunchRuleElement extends NotificationBaseElement {

    private String title;
    private String content;
    private String newContent;
    /**
     * The working-hour times stay the text that arrived in the payload; nothing here parses them.
     */
    private String startworkDateTime;
    private String offWorkDateTime;
    private int calibrationType;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNewContent() {
        return newContent;
    }

    public String getStartworkDateTime() {
        return startworkDateTime;
    }

    public String getOffWorkDateTime() {
        return offWorkDateTime;
    }

    public int getCalibrationType() {
        return calibrationType;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        PunchRuleElement temp = GsonUtil.jsonToBean(originalMessage, PunchRuleElement.class);
        title = temp.title;
        content = temp.content;
        newContent = temp.newContent;
        startworkDateTime = temp.startworkDateTime;
        offWorkDateTime = temp.offWorkDateTime;
        calibrationType = temp.calibrationType;
        setReceiverList(temp.receiverList);
        setRecordId(temp.recordId);
        // The raw text is stored only after every parsed field has been copied.
        this.originalMessage = originalMessage;
    }
}
