/*
 * Turns a calendar-share element into a notification bean. The tenant id is taken from the message
 * itself, and the calendar details, creator id, receivers and record id from the element. When
 * titleNew is present, a localized share title replaces the element's title, and that title
 * becomes the extra that onGetDisplayString returns. The creator's avatar is resolved lazily
 * through the app view model's contact lookup, using createUserId and the stored tenant id, so the
 * lookup depends on onProcessMessage having run.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.im.imsdk.v1.V2TIMCalendarShareElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

/**
 * 日程共享
 */
public class CalendarShareMessageBean extends BaseNotificationMessageBean {

    private String title;

    private String calendarName;

    private String calendarOwner;

    private int permissionType;

    private int calendarTenantId;

    private String createUserId;

    private String avatar;

    private String titleNew;

    private boolean isOtherDefaultCalendar;

    /**
     * Stays 0 until onProcessMessage copies the message's tenant id, which also feeds the avatar
     * lookup.
     */
    private int myTenantId = 0;

    public String getAvatar() {
        // Looks up the contact only while no avatar is cached and a creator id exists. A found
        // avatar is kept for later calls. A null contact leaves the avatar empty, so the next call
        // looks it up again.
        if (TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(createUserId)) {
            ContactUserBean contactUserBean = AppKt.getAppViewModel().getContactUserInfo(createUserId, myTenantId);
            if (contactUserBean != null)
                avatar = contactUserBean.getAvatar();
        }
        return avatar;
    }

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

    /**
     * Returns the tenant id captured from the message, not one computed by the base class.
     */
    @Override
    public int getMyTenantId() {
        return myTenantId;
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

    public boolean isOtherDefaultCalendar() {
        return isOtherDefaultCalendar;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Set before the element check, so it is recorded even for messages without a share
        // element.
        myTenantId = v2TIMMessage.getMyTenantId();
        if (v2TIMMessage.getCalendarShareElem() != null) {
            V2TIMCalendarShareElem v2TIMCalendarShareElem = v2TIMMessage.getCalendarShareElem();
            title = v2TIMCalendarShareElem.getTitle();
            calendarName = v2TIMCalendarShareElem.getCalendarName();
            calendarTenantId = v2TIMCalendarShareElem.getCalendarTenantId();
            permissionType = v2TIMCalendarShareElem.getPermissionType();
            createUserId = v2TIMCalendarShareElem.getCreateUserId();
            titleNew = v2TIMCalendarShareElem.getTitleNew();
            isOtherDefaultCalendar = v2TIMCalendarShareElem.isOtherDefaultCalendar();
            calendarOwner = v2TIMCalendarShareElem.getCalendarOwner();
            this.setReceiverList(v2TIMCalendarShareElem.getReceiverList());
            setRecordId(v2TIMCalendarShareElem.getRecordId());
            // titleNew is the only format argument of the share string. An empty titleNew keeps
            // the element's title.
            if (!TextUtils.isEmpty(titleNew)) {
                title = TUIChatService.getAppContext().getString(R.string.calendar_message_share, titleNew);
            }
        }
        // Without the element, the previously held title is still stored as the extra.
        setExtra(title);

    }

    /**
     * A non-empty value set here stops getAvatar from doing its contact lookup.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setMyTenantId(int myTenantId) {
        this.myTenantId = myTenantId;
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
