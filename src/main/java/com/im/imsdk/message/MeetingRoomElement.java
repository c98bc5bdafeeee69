/*
 * Carries a meeting room notification: the title, meeting name and its new name, room, remark,
 * start and end dates as text, a repeat value and a calendar id, plus the base notification's
 * record id and receivers. setOriginalMessage fills all of these from one JSON string, and the
 * getters then read them back.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class MeetingRoomElement extends NotificationBaseElement {

    private String title;

    private String meetingName;
    /**
     * 会议新名称
     */
    private String meetingNameNew;

    private String meetingRoom;

    private String remark;

    private String startDate;

    private String endDate;

    private int repeat;

    private int calendarId;

    public int getCalendarId() {
        return calendarId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public String getMeetingNameNew() {
        return meetingNameNew;
    }

    public String getMeetingRoom() {
        return meetingRoom;
    }

    public String getRemark() {
        return remark;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMeetingNameNew(String meetingNameNew) {
        this.meetingNameNew = meetingNameNew;
    }

    public void setMeetingRoom(String meetingRoom) {
        this.meetingRoom = meetingRoom;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        // Gson fills a temporary instance of this class by field name, so the JSON keys must match
        // these names. All eleven values are then copied onto this instance, including the
        // inherited recordId and receiverList. Text fields and int fields are copied alike, so
        // whatever the temporary instance holds replaces the current value.
        MeetingRoomElement meetingRoomElement = GsonUtil.jsonToBean(originalMessage, MeetingRoomElement.class);
        this.setTitle(meetingRoomElement.title);
        this.setRemark(meetingRoomElement.remark);
        this.setStartDate(meetingRoomElement.startDate);
        this.setEndDate(meetingRoomElement.endDate);
        this.setMeetingName(meetingRoomElement.meetingName);
        this.setMeetingRoom(meetingRoomElement.meetingRoom);
        this.setRecordId(meetingRoomElement.recordId);
        this.setReceiverList(meetingRoomElement.receiverList);
        this.setRepeat(meetingRoomElement.repeat);
        this.setCalendarId(meetingRoomElement.calendarId);
        this.setMeetingNameNew(meetingRoomElement.meetingNameNew);
        // Set directly on the inherited field after the copy, so the instance keeps the exact text
        // it was built from.
        this.originalMessage = originalMessage;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
