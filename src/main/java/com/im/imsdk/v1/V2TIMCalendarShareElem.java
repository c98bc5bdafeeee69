/*
 * Exposes the fields of a calendar-share message element, including its creator id and an
 * other-default-calendar flag, through typed getters over the element held by the V2TIMElem base.
 * Every getter checks getElement() for null, returns a fixed default in that case, and otherwise
 * casts to CalendarShareElement and forwards to the matching accessor.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.CalendarShareElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMCalendarShareElem extends V2TIMElem {

    public String getCalendarName() {
        // The no-element defaults are "" for strings, 0 for the tenant id and permission type, and
        // a new, separate empty list for receivers on each call.
        if (this.getElement() == null) {
            return "";
        }
        // Relies on the attached element being a CalendarShareElement; a different element type
        // fails here with ClassCastException.
        return ((CalendarShareElement) this.getElement()).getCalendarName();
    }

    public String getCalendarOwner() {
        if (this.getElement() == null) {
            return "";
        }
        return ((CalendarShareElement) this.getElement()).getCalendarOwner();
    }

    public int getCalendarTenantId() {
        if (this.getElement() == null) {
            return 0;
        }
        return ((CalendarShareElement) this.getElement()).getCalendarTenantId();
    }

    public String getCreateUserId() {
        if (this.getElement() == null) {
            return "";
        }
        return ((CalendarShareElement) this.getElement()).getCreateUserId();
    }

    public int getPermissionType() {
        if (this.getElement() == null) {
            return 0;
        }
        return ((CalendarShareElement) this.getElement()).getPermissionType();
    }

    public List<String> getReceiverList() {
        if (this.getElement() == null) {
            return new ArrayList<>();
        }
        return ((CalendarShareElement) this.getElement()).getReceiverList();
    }

    public String getRecordId() {
        if (this.getElement() == null) {
            return "";
        }
        return ((CalendarShareElement) this.getElement()).getRecordId();
    }

    public String getTitle() {
        if (this.getElement() == null) {
            return "";
        }
        return ((CalendarShareElement) this.getElement()).getTitle();
    }

    public String getTitleNew() {
        if (this.getElement() == null) {
            return "";
        }
        return ((CalendarShareElement) this.getElement()).getTitleNew();
    }

    public boolean isOtherDefaultCalendar() {
        if (this.getElement() == null) {
            // Reports false when no element is attached, the same as an unset flag.
            return false;
        }
        return ((CalendarShareElement) this.getElement()).isOtherDefaultCalendar();
    }

    @NonNull
    @Override
    public String toString() {
        // Like the getters, shows an empty title when no element is set.
        return "V2TIMCalendarShareElem--->content:" + getTitle();
    }
}
