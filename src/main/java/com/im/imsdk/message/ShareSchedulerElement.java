/*
 * Holds a shared calendar schedule entry as a message element and round-trips it through JSON.
 * getOriginalMessage serializes the whole object with GsonUtil. setOriginalMessage parses such a
 * string into a temporary instance and copies its fields onto this one through the setters. The
 * two methods only stay in step if every field added to the class is also copied in
 * setOriginalMessage. Apart from that pair, the class is plain getters and setters with no
 * validation.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

import java.util.List;

public class ShareSchedulerElement extends MessageBaseElement{


    private int calendarFestivalType;
    private int calendarFestivalTypeId;
    private long calendarId;
    private String calendarName;
    private String calendarColor;
    /**
     * Read through isAllDay() and written through setAllDay(); setOriginalMessage copies it
     * straight from the parsed instance's field.
     */
    private boolean isAllDay;
    private String title;
    private String recordId;
    /**
     * Start and end dates are kept as strings exactly as given; nothing here parses them or checks
     * that the start comes before the end.
     */
    private String startDate;
    private String endDate;
    private String remark;
    private String location;
    private String meetingRoom;
    /**
     * receiverCount is stored separately from receiverList and nothing keeps the two equal, so a
     * caller that changes one must also set the other.
     */
    private int receiverCount;
    private List<String> receiverList;
    private int repeat;
    private String iconUrl;


    public String getCalendarColor() {
        return calendarColor;
    }

    public int getCalendarFestivalType() {
        return calendarFestivalType;
    }

    public int getCalendarFestivalTypeId() {
        return calendarFestivalTypeId;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getMeetingRoom() {
        return meetingRoom;
    }

    /**
     * Produces the JSON string that setOriginalMessage reads back, so calling
     * setOriginalMessage(getOriginalMessage()) on another instance copies the seventeen fields
     * declared here.
     */
    public String getOriginalMessage() {
        return GsonUtil.toJsonString(this);
    }

    public int getReceiverCount() {
        return receiverCount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this element and in
     * later JSON from getOriginalMessage.
     */
    public List<String> getReceiverList() {
        return receiverList;
    }

    public String getRecordId() {
        return recordId;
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

    public boolean isAllDay() {
        return isAllDay;
    }

    public void setAllDay(boolean allDay) {
        isAllDay = allDay;
    }

    public void setCalendarColor(String calendarColor) {
        this.calendarColor = calendarColor;
    }

    public void setCalendarFestivalType(int calendarFestivalType) {
        this.calendarFestivalType = calendarFestivalType;
    }

    public void setCalendarFestivalTypeId(int calendarFestivalTypeId) {
        this.calendarFestivalTypeId = calendarFestivalTypeId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMeetingRoom(String meetingRoom) {
        this.meetingRoom = meetingRoom;
    }

    /**
     * Copies only the seventeen fields declared in this class from the parsed instance; anything
     * held by MessageBaseElement keeps its current value. The list reference comes from the
     * temporary parsed object, so no other caller holds it.
     */
    public void setOriginalMessage(String orginalMessage) {
        // The parsed instance is only a temporary source; its private fields can be read directly
        // below because the code is inside the same class.
        ShareSchedulerElement shareSchedulerElement = GsonUtil.jsonToBean(orginalMessage,ShareSchedulerElement.class);
        setCalendarFestivalType(shareSchedulerElement.calendarFestivalType);
        setCalendarFestivalTypeId(shareSchedulerElement.calendarFestivalTypeId);
        setCalendarName(shareSchedulerElement.calendarName);
        setCalendarColor(shareSchedulerElement.calendarColor);
        setAllDay(shareSchedulerElement.isAllDay);
        setTitle(shareSchedulerElement.title);
        setRecordId(shareSchedulerElement.recordId);
        setStartDate(shareSchedulerElement.startDate);
        setEndDate(shareSchedulerElement.endDate);
        setRemark(shareSchedulerElement.remark);
        setLocation(shareSchedulerElement.location);
        setMeetingRoom(shareSchedulerElement.meetingRoom);
        setReceiverList(shareSchedulerElement.receiverList);
        setReceiverCount(shareSchedulerElement.receiverCount);
        setRepeat(shareSchedulerElement.repeat);
        setCalendarId(shareSchedulerElement.calendarId);
        setIconUrl(shareSchedulerElement.iconUrl);
    }

    public void setReceiverCount(int receiverCount) {
        this.receiverCount = receiverCount;
    }

    public void setReceiverList(List<String> receiverList) {
        this.receiverList = receiverList;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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
