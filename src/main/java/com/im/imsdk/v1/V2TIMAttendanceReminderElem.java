/*
 * Read-only view of an AttendanceReminderElement held by V2TIMElem. Each getter returns an empty
 * string or a new empty list when no element is set, and otherwise casts and delegates, so an
 * element of another type raises ClassCastException.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.AttendanceReminderElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMAttendanceReminderElem extends V2TIMElem {
    /**
     * The date comes back as the element's string, unparsed and unchecked.
     */
    public String getBeginDate() {
        if (getElement() == null){
            return "";
        }
        return ((AttendanceReminderElement)getElement()).getBeginDate();
    }

    public String getContent() {
        if (getElement() == null){
            return "";
        }
        return ((AttendanceReminderElement)getElement()).getContent();
    }

    public List<String> getReceiverList() {
        if (getElement() == null){
            return new ArrayList<>();
        }
        return ((AttendanceReminderElement)getElement()).getReceiverList();
    }

    public String getRecordId() {
        if (getElement() == null){
            return "";
        }
        return ((AttendanceReminderElement)getElement()).getRecordId();
    }

    /**
     * Here the record type is a String with an empty-string default, unlike the int getters with a
     * default of 0 in the other elements.
     */
    public String getRecordType() {
        if (getElement() == null){
            return "";
        }
        return ((AttendanceReminderElement)getElement()).getRecordType();
    }

    public String getTitle() {
        if (getElement() == null){
            return "";
        }
        return ((AttendanceReminderElement)getElement()).getTitle();
    }

    @NonNull
    @Override
    public String toString() {
        // Goes through getContent, so without an element only the prefix is printed.
        return "V2TIMAttendanceReminderElem--->content:" + getContent();
    }
}
