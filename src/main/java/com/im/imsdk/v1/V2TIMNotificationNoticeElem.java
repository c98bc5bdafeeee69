/*
 * Reads the fields of a notice or reminder message from the element stored in the V2TIMElem base,
 * cast to NotificationNoticeElement on each call. Every getter checks for a missing element first
 * and then falls back to 0, false, an empty string or a new empty list, so calling code can read
 * any field without its own null check on the element. Values from a present element are returned
 * as the element gives them, and a present element of another type throws ClassCastException at
 * the cast. toString builds its text from getTitle, so it follows the same fallback.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.NotificationNoticeElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知/公告消息（提醒）
 */
public class V2TIMNotificationNoticeElem extends V2TIMElem{
    /**
     * 获取类型FestivalType
     * @return 节日类型
     */
    public int getCalendarFestivalType() {
        if (getElement() == null) return 0;
        return ((NotificationNoticeElement) getElement()).getCalendarFestivalType();
    }

    /**
     * 获取日历名称
     * @return 日历名称
     */
    public String getCalendarName() {
        if (getElement() == null) return "";
        return ((NotificationNoticeElement) getElement()).getCalendarName();
    }
    /**
     * 日历拥有者
     * @return 日历拥有者
     */
    public String getCalendarOwner() {
        if (getElement() == null) return "";
        return ((NotificationNoticeElement) getElement()).getCalendarOwner();
    }

    /**
     * 日历租户ID
     * @return id
     */
    public int getCalendarTenantId() {
        if (getElement() == null) return 0;
        return ((NotificationNoticeElement) getElement()).getCalendarTenantId();
        
    }

    /**
     * 是否有链接
     * @return 是否有链接
     */
    public boolean getHasLink() {
        // A missing element reads as false, the same result as an element that reports no link.
        if (getElement() == null) return false;
        return ((NotificationNoticeElement) getElement()).getHasLink();
    }

    /**
     * 获取发送人NickName
     * @return 发送人昵称
     */
    public String getFromNickName() {
        if (getElement() == null) return "";
        return ((NotificationNoticeElement) getElement()).getFromNickName();
    }

    /**
     * 发票类型
     * @return invoice_type
     */
    public int getInvoiceType() {
        if (getElement() == null) return 0;
        return ((NotificationNoticeElement) getElement()).getInvoiceType();
    }

    /**
     * 原始消息类型
     * @return 原始消息类型
     */
    public int getOriginalMessageType() {
        if (getElement() == null) return 0;
        return ((NotificationNoticeElement) getElement()).getOriginalMessageType();
    }
    /**
     * 权限类型
     * @return permission_type
     */
    public int getPermissionType() {
        if (getElement() == null) return 0;
        return ((NotificationNoticeElement) getElement()).getPermissionType();
    }

    /**
     * 收件人
     * @return 收件人
     */
    public List<String> getReceiverList() {
        // The empty list returned here is built anew on each call and is not linked to any
        // element, so edits to it are not kept.
        if (getElement() == null) return new ArrayList<>();
        return ((NotificationNoticeElement) getElement()).getReceiverList();
    }

    /**
     * 记录ID
     * @return 记录ID
     */
    public String getRecordId() {
        if (getElement() == null) return "";
        return ((NotificationNoticeElement) getElement()).getRecordId();
    }

    /**
     * 日程名字
     * @return 日程名字
     */
    public String getScheduleName() {
        if (getElement() == null) return "";
        return ((NotificationNoticeElement) getElement()).getScheduleName();
    }

    /**
     * 标题
     * @return 标题
     */
    public String getTitle() {
        if (getElement() == null) return "";
        return ((NotificationNoticeElement) getElement()).getTitle();
    }

    /**
     * 新标题
     * @return 标题
     */
    public String getTitleNew() {
        if (getElement() == null) return "";
        return ((NotificationNoticeElement) getElement()).getTitleNew();
    }

    /**
     * 是否为其他人的默认日历
     * @return true: 是其他人的默认日历
     */
    public boolean isOtherDefaultCalendar() {
        // False is returned both for a missing element and for an element whose calendar is not
        // another person's default.
        if (getElement() == null) return false;
        return ((NotificationNoticeElement) getElement()).isOtherDefaultCalendar();
    }

    /**
     * Because getTitle returns an empty string when no element is attached, the result is then the
     * fixed prefix with an empty content part rather than the text "null".
     */
    @Override
    @NonNull
    public String toString() {
        return "V2TIMNotificationNotice--->content:"+getTitle();
    }
}
