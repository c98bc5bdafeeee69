/*
 * Describes a calendar permission change for its receivers: calendar name, owner, tenant id,
 * title, newer title, permission type and whether the calendar is the "Other" one.
 * setOriginalMessage parses the JSON into a temporary instance, copies each of these plus the
 * inherited receiver list and record id, and then stores the raw string. All state sits in plain
 * fields reached through getters and setters.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class CalendarPermissionChangeElement extends NotificationBaseElement {

    private String calendarName;

    private String calendarOwner;

    private String title;
    private String titleNew;
    /**
     * Primitive boolean, so it reads false both for a calendar that is not the "Other" one and
     * when the JSON omits it.
     */
    private boolean isOtherDefaultCalendar; //是否是“Other”日历

    /**
     * 租户Id
     */
    private int calendarTenantId;

    public String getCalendarName() {
        return calendarName;
    }

    public String getCalendarOwner() {
        return calendarOwner;
    }

    public int getCalendarTenantId() {
        return calendarTenantId;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleNew() {
        return titleNew;
    }

    /**
     * Declared below its getter, which Java allows; as a primitive int it is 0 until copied in or
     * set.
     */
    private int permissionType;

    public boolean isOtherDefaultCalendar() {
        return isOtherDefaultCalendar;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public void setCalendarOwner(String calendarOwner) {
        this.calendarOwner = calendarOwner;
    }

    public void setCalendarTenantId(int calendarTenantId) {
        this.calendarTenantId = calendarTenantId;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        // The temporary instance is discarded once its values have been copied.
        CalendarPermissionChangeElement temp = GsonUtil.jsonToBean(originalMessage, CalendarPermissionChangeElement.class);
        setTitle(temp.title);
        setPermissionType(temp.permissionType);
        setTitleNew(temp.titleNew);
        setCalendarName(temp.calendarName);
        setOtherDefaultCalendar(temp.isOtherDefaultCalendar);
        setCalendarOwner(temp.calendarOwner);
        setCalendarTenantId(temp.calendarTenantId);
        setReceiverList(temp.receiverList);
        setRecordId(temp.recordId);
        this.originalMessage = originalMessage;
    }

    public void setOtherDefaultCalendar(boolean otherDefaultCalendar) {
        isOtherDefaultCalendar = otherDefaultCalendar;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }



}
