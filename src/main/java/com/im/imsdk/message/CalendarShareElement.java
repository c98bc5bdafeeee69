/*
 * Describes a shared calendar: name, owner, creator id, tenant id, title, newer title, permission
 * type and the "Other" calendar flag. setOriginalMessage parses the JSON into a temporary
 * CalendarShareElement and copies each of these, plus the inherited receiver list and record id,
 * onto this object before keeping the raw string. Unlike the permission-change element, the tenant
 * id starts at -1.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class CalendarShareElement extends NotificationBaseElement {


    private String calendarName;

    private String title;
    private String titleNew;
    private String createUserId;
    private String calendarOwner;//原创建者
    /**
     * Primitive boolean, so a JSON without this flag leaves it false.
     */
    private boolean isOtherDefaultCalendar; //是否是“Other”日历

    /**
     * 租户Id
     */
    private int calendarTenantId = -1;

    public String getCalendarName() {
        return calendarName;
    }

    public String getCalendarOwner() {
        return calendarOwner;
    }

    public int getCalendarTenantId() {
        return calendarTenantId;
    }

    public String getCreateUserId() {
        return createUserId;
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
     * Declared after the getters; as a primitive int it reads 0 until a value is copied or set.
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

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        // Parsing into a new object rather than this one means every listed field is replaced,
        // including keys the JSON lacks, which arrive as the temporary object's values.
        CalendarShareElement temp = GsonUtil.jsonToBean(originalMessage, CalendarShareElement.class);
        setTitle(temp.title);
        setCalendarName(temp.calendarName);
        // Copies the parsed tenant id as is, so the -1 start value is overwritten with whatever
        // the temporary instance holds.
        setCalendarTenantId(temp.calendarTenantId);
        setPermissionType(temp.permissionType);
        setCreateUserId(temp.createUserId);
        setReceiverList(temp.receiverList);
        setRecordId(temp.recordId);
        setTitleNew(temp.titleNew);
        setCalendarOwner(temp.calendarOwner);
        setOtherDefaultCalendar(temp.isOtherDefaultCalendar);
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
