/*
 * Copies the fields of an attendance-reminder element into a notification bean and stores the
 * element's title, unchanged, as the extra that onGetDisplayString returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.v1.V2TIMAttendanceReminderElem;
import com.im.imsdk.v1.V2TIMMessage;

/**
 * 考勤提醒
 */
public class AttendanceReminderMessageBean extends BaseNotificationMessageBean {

    private String content;

    private String title;

    /**
     * Kept exactly as the element's string, without any date parsing.
     */
    private String beginDate;

    private String recordType;

    public String getBeginDate() {
        return beginDate;
    }

    @Override
    public String getContent() {
        return content;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        // Without the element, the fields keep their previous values, and the existing title is
        // still stored as the extra.
        if (v2TIMMessage.getAttendanceReminderElem() != null) {
            V2TIMAttendanceReminderElem v2TIMReminderElem = v2TIMMessage.getAttendanceReminderElem();
            content = v2TIMReminderElem.getContent();
            title = v2TIMReminderElem.getTitle();
            recordType = v2TIMReminderElem.getRecordType();
            beginDate = v2TIMReminderElem.getBeginDate();
            this.setReceiverList(v2TIMReminderElem.getReceiverList());
            setRecordId(v2TIMReminderElem.getRecordId());
        }
        // The element's own title is used as is, with no localized rebuild.
        setExtra(title);

    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
