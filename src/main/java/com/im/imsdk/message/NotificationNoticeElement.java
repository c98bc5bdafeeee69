/*
 * Holds a reminder notice, with schedule and calendar details such as name, owner, tenant id and
 * permission type, on top of the notification base. setOriginalMessage is the way in: it parses
 * the raw JSON into a second instance of this class, copies most of that instance's fields onto
 * this one and then keeps the raw text. The other members read or write single fields.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 *
 * 提醒通知消息体
 *
 */
public class NotificationNoticeElement extends NotificationBaseElement{

    private int calendarFestivalType;
    private String calendarName;
    private String calendarOwner;
    private int calendarTenantId;
    private String fromNickName;
    private boolean hasLink;
    private int invoiceType;
    /**  原始消息类型*/
    private int originalMessageType;
    private int permissionType;
    /**  日程名称*/
    private String scheduleName;
    private String title;
    private String titleNew;

    /**
     * The accessors drop the is prefix: isOtherDefaultCalendar reads this field and
     * setOtherDefaultCalendar writes it.
     */
    private boolean isOtherDefaultCalendar;

    public int getCalendarFestivalType() {
        return this.calendarFestivalType;
    }

    public String getCalendarName() {
        return this.calendarName;
    }

    public String getCalendarOwner() {
        return this.calendarOwner;
    }

    public int getCalendarTenantId() {
        return this.calendarTenantId;
    }

    public String getFromNickName() {
        return this.fromNickName;
    }

    /**
     * Returns the same field as isHasLink.
     */
    public boolean getHasLink() {
        return this.hasLink;
    }

    public int getInvoiceType() {
        return this.invoiceType;
    }

    public int getOriginalMessageType() {
        return this.originalMessageType;
    }

    public int getPermissionType() {
        return this.permissionType;
    }

    public String getScheduleName() {
        return this.scheduleName;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleNew() {
        return this.titleNew;
    }

    public boolean isHasLink() {
        return this.hasLink;
    }

    public boolean isOtherDefaultCalendar() {
        return this.isOtherDefaultCalendar;
    }

    public void setCalendarFestivalType(int calendarFestivalType) {
        this.calendarFestivalType = calendarFestivalType;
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

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public void setHasLink(boolean hasLink) {
        this.hasLink = hasLink;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        // Parsing fills a separate instance, so values reach this object only through the copies
        // below. fromNickName and originalMessageType are not copied and keep whatever their
        // setters last stored.
        NotificationNoticeElement element = GsonUtil.jsonToBean(originalMessage, NotificationNoticeElement.class);
        setTitle(element.title);
        setHasLink(element.hasLink);
        // receiverList and recordId are inherited fields read directly off the parsed instance.
        // Every copy is unconditional, so a key absent from the JSON still overwrites the current
        // value with what the parsed instance holds, such as null or 0.
        setReceiverList(element.receiverList);
        setRecordId(element.recordId);
        setInvoiceType(element.invoiceType);
        setTitleNew(element.titleNew);
        setScheduleName(element.scheduleName);
        setOtherDefaultCalendar(element.isOtherDefaultCalendar);
        setCalendarOwner(element.calendarOwner);
        setCalendarName(element.calendarName);
        setCalendarTenantId(element.calendarTenantId);
        setPermissionType(element.permissionType);
        setCalendarFestivalType(element.calendarFestivalType);
        // Written after all the copies; if jsonToBean throws, none of the writes run and the
        // object keeps its former state.
        this.originalMessage = originalMessage;
    }

    public void setOriginalMessageType(int originalMessageType) {
        this.originalMessageType = originalMessageType;
    }

    public void setOtherDefaultCalendar(boolean isOtherDefaultCalendar) {
        this.isOtherDefaultCalendar = isOtherDefaultCalendar;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }
}
