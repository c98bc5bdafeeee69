/*
 * Turns a calendar permission-change element into a notification bean. onProcessMessage copies the
 * title, permission type, calendar name, tenant id, receivers and record id from the element. When
 * titleNew is present, it builds a localized title from titleNew, the calendar name and a
 * permission label chosen by permissionType. The resulting title is stored as extra for
 * onGetDisplayString.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.im.imsdk.v1.V2TIMCalendarPermissionChangeElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

/**
 * 日程共享权限变更
 */
public class CalendarPermissionChangeMessageBean extends BaseNotificationMessageBean {

    private String calendarName;

    private String calendarOwner;

    private String title;

    /**
     * Used directly as the first format argument of the title, not parsed as JSON.
     */
    private String titleNew;

    private int permissionType;

    private boolean isOtherDefaultCalendar;

    private int calendarTenantId;


    public String getCalendarName() {
        return calendarName;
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

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        if (v2TIMMessage.getCalendarPermissionChangeElem() != null) {
            V2TIMCalendarPermissionChangeElem v2TIMCalendarPermissionChangeElem = v2TIMMessage.getCalendarPermissionChangeElem();
            title = v2TIMCalendarPermissionChangeElem.getTitle();
            permissionType = v2TIMCalendarPermissionChangeElem.getPermissionType();
            titleNew = v2TIMCalendarPermissionChangeElem.getTitleNew();
            calendarName = v2TIMCalendarPermissionChangeElem.getCalendarName();
            permissionType = v2TIMCalendarPermissionChangeElem.getPermissionType();
            calendarTenantId = v2TIMCalendarPermissionChangeElem.getCalendarTenantId();
            this.setReceiverList(v2TIMCalendarPermissionChangeElem.getReceiverList());
            setRecordId(v2TIMCalendarPermissionChangeElem.getRecordId());
            // An empty titleNew keeps the element's title as the displayed text.
            if (!TextUtils.isEmpty(titleNew)) {
                String per = "";
                // Only values 1 to 4 map to a label. Any other value leaves per empty, so the
                // formatted title shows a blank permission. For example, permissionType 3 selects
                // the edit-and-create label.
                if (permissionType == 1) {
                    per = TUIChatService.getAppContext().getString(R.string.calendar_message_permission_only_view);
                } else if (permissionType == 2) {
                    per = TUIChatService.getAppContext().getString(R.string.calendar_message_permission_all_detail);
                } else if (permissionType == 3) {
                    per = TUIChatService.getAppContext().getString(R.string.calendar_message_permission_edit_and_create);
                } else if (permissionType == 4) {
                    per = TUIChatService.getAppContext().getString(R.string.calendar_message_permission_manage);
                }
                // The arguments are, in order, titleNew, the calendar name, then the permission
                // label.
                title = TUIChatService.getAppContext().getString(R.string.calendar_message_permission, titleNew, calendarName, per);
            }
        }
        // The title is stored even when the element is missing, so the extra keeps any earlier
        // title.
        setExtra(title);

    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }


    public void setCalendarTenantId(int calendarTenantId) {
        this.calendarTenantId = calendarTenantId;
    }


    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
