/*
 * Exposes the fields of a calendar permission-change message element through typed getters over
 * the element held by the V2TIMElem base. Each getter reads getElement(), returns a fixed default
 * when it is null, and otherwise casts the element to CalendarPermissionChangeElement and forwards
 * to the accessor of the same name.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.CalendarPermissionChangeElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMCalendarPermissionChangeElem extends V2TIMElem {

    public String getCalendarName() {
        // With no element attached, strings fall back to "", ints to 0 and the receiver list to a
        // new empty ArrayList, so this path never yields null.
        if (this.getElement() == null) {
            return "";
        }
        // The cast requires the base element to be a CalendarPermissionChangeElement; any other
        // element type throws ClassCastException here.
        return ((CalendarPermissionChangeElement) this.getElement()).getCalendarName();
    }

    public String getCalendarOwner() {
        if (this.getElement() == null) {
            return "";
        }
        return ((CalendarPermissionChangeElement) this.getElement()).getCalendarOwner();
    }

    public int getCalendarTenantId() {
        if (this.getElement() == null) {
            return 0;
        }
        return ((CalendarPermissionChangeElement) this.getElement()).getCalendarTenantId();
    }

    public int getPermissionType() {
        if (this.getElement() == null) {
            return 0;
        }
        return ((CalendarPermissionChangeElement) this.getElement()).getPermissionType();
    }

    public List<String> getReceiverList() {
        if (this.getElement() == null) {
            return new ArrayList<>();
        }
        return ((CalendarPermissionChangeElement) this.getElement()).getReceiverList();
    }

    public String getRecordId() {
        if (this.getElement() == null) {
            return "";
        }
        return ((CalendarPermissionChangeElement) this.getElement()).getRecordId();
    }

    public String getTitle() {
        if (this.getElement() == null) {
            return "";
        }
        return ((CalendarPermissionChangeElement) this.getElement()).getTitle();
    }

    public String getTitleNew() {
        if (this.getElement() == null) {
            return "";
        }
        return ((CalendarPermissionChangeElement) this.getElement()).getTitleNew();
    }

    @NonNull
    @Override
    public String toString() {
        // Built from getTitle, so with no element the text ends right after "content:".
        return "V2TIMCalendarPermissionChangeElem--->content:" + getTitle();
    }
}
