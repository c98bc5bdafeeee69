/*
 * Turns a notification-notice element into a display title. onProcessMessage copies the element's
 * fields, then walks an ordered chain of conditions on the element type, invoice type and original
 * message type. The first branch that matches replaces title with a localized string built from
 * titleNew and a schedule or calendar name. When no branch matches, the element's own title stays.
 * The resulting title is stored as extra, which onGetDisplayString returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMNotificationNoticeElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class NotificationNoticeMessageBean extends BaseNotificationMessageBean {
    private int invoiceType;
    private String title;
    private String titleNew;
    private boolean hasLink;

    private String scheduleName;
    private int originalMessageType;

    private String fromNickName;
    private boolean isOtherDefaultCalendar;
    private String calendarOwner;
    private String calendarName;
    private int calendarTenantId;
    private int permissionType;
    private int calendarFestivalType;

    public boolean getHasLink() {
        return hasLink;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleNew() {
        return titleNew;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Fields are refreshed only when the element exists; otherwise earlier values remain.
        if (v2TIMMessage.getNotificationNoticeElem() != null) {
            V2TIMNotificationNoticeElem notificationNoticeElem = v2TIMMessage.getNotificationNoticeElem();
            title = notificationNoticeElem.getTitle();
            hasLink = notificationNoticeElem.getHasLink();
            // recordId and receiverList are inherited fields written directly here.
            recordId = notificationNoticeElem.getRecordId();
            receiverList = notificationNoticeElem.getReceiverList();

            invoiceType = notificationNoticeElem.getInvoiceType();
            titleNew = notificationNoticeElem.getTitleNew();
            scheduleName = notificationNoticeElem.getScheduleName();
            originalMessageType = notificationNoticeElem.getOriginalMessageType();
            fromNickName = notificationNoticeElem.getFromNickName();
            isOtherDefaultCalendar = notificationNoticeElem.isOtherDefaultCalendar();
            calendarOwner = notificationNoticeElem.getCalendarOwner();
            calendarName = notificationNoticeElem.getCalendarName();
            calendarTenantId = notificationNoticeElem.getCalendarTenantId();
            permissionType = notificationNoticeElem.getPermissionType();
            calendarFestivalType = notificationNoticeElem.getCalendarFestivalType();

            // This check comes before the invoice branch, so this combination wins over every
            // other branch.
            if (getElemType() == 58
                    && calendarFestivalType == 3) {
                title = TUIChatService.getAppContext().getString(R.string.message_todo_mark_finish, titleNew, scheduleName);
            } else if (!TextUtils.isEmpty(titleNew) && invoiceType > 0) {
                switch (invoiceType) {
                    case 1:
                        title = TUIChatService.getAppContext().getString(R.string.invoice_add, titleNew);
                        break;
                    case 2:
                        title = TUIChatService.getAppContext().getString(R.string.invoice_update, titleNew);
                        break;
                    case 3:
                        title = TUIChatService.getAppContext().getString(R.string.invoice_delete, titleNew);
                        break;
                }
            } else if (originalMessageType == 32
                    && !TextUtils.isEmpty(scheduleName)) {
                // calendarFestivalType 3 picks a different string than other values here; both are
                // formatted with titleNew and scheduleName.
                if (calendarFestivalType == 3) {
                    title = TUIChatService.getAppContext().getString(R.string.message_todo_mark_unfinish, titleNew, scheduleName);
                } else {
                    title = TUIChatService.getAppContext().getString(R.string.schedule_message_reject, titleNew, scheduleName);
                }
            } else if (originalMessageType == 33
                    && !TextUtils.isEmpty(scheduleName)) {
                title = TUIChatService.getAppContext().getString(R.string.schedule_message_delete, titleNew, scheduleName);
            } else if (originalMessageType == 40
                    && !TextUtils.isEmpty(scheduleName)) {
                title = TUIChatService.getAppContext().getString(R.string.schedule_message_member_remove, titleNew, scheduleName);
            } else if (originalMessageType == 29
                    && !TextUtils.isEmpty(calendarName)) {
                title = TUIChatService.getAppContext().getString(R.string.calendar_message_remove, titleNew, calendarName);
            } else if (originalMessageType == 31
                    && !TextUtils.isEmpty(calendarName)) {
                String permission;
                // Example: permissionType 2 yields the permission_all_detail text, so the title
                // becomes calendar_message_permission formatted with titleNew, calendarName and
                // that text; any value outside 1 to 4 passes an empty string.
                if (permissionType == 1) {
                    permission = TUIChatService.getAppContext().getString(R.string.permission_only_view);
                } else if (permissionType == 2) {
                    permission = TUIChatService.getAppContext().getString(R.string.permission_all_detail);
                } else if (permissionType == 3) {
                    permission = TUIChatService.getAppContext().getString(R.string.permission_edit_and_create);
                } else if (permissionType == 4) {
                    permission = TUIChatService.getAppContext().getString(R.string.permission_manage);
                } else {
                    permission = "";
                }
                title = TUIChatService.getAppContext().getString(R.string.calendar_message_permission,
                        titleNew, calendarName, permission);
            } else if (originalMessageType == 30
                    && !TextUtils.isEmpty(calendarName)) {
                title = TUIChatService.getAppContext().getString(R.string.calendar_message_delete, titleNew, calendarName);
            }
        }
        // Runs even without an element, so extra then takes whatever title already holds, which is
        // null on a fresh bean.
        setExtra(title);
    }

    public void setHasLink(Boolean hasLink) {
        // The Boolean is unboxed into the primitive field, so a null argument throws
        // NullPointerException.
        this.hasLink = hasLink;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }

}
