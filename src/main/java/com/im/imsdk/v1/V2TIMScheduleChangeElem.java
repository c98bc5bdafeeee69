/*
 * Read-only view of a schedule change message. Each getter returns a default when getElement() is
 * null. Otherwise it casts the element to ScheduleChangeElement and returns that field, read again
 * on each call. The defaults differ by getter: 0 for numbers, false for flags, a new empty list
 * for receivers, and an empty string for most text. The participant, notifier and meeting room
 * list getters return null instead, because they hand back the lists as single strings.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.ScheduleChangeElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMScheduleChangeElem extends V2TIMElem {

    public String getScheduleName() {
        if(this.getElement() == null){
            return "";
        }
        // The cast throws ClassCastException if the element is of another kind, so this wrapper
        // must only wrap a ScheduleChangeElement.
        return ((ScheduleChangeElement)this.getElement()).getScheduleName();
    }

    public int getType() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleChangeElement)this.getElement()).getType();
    }

    /**
     * Available here but not on V2TIMScheduleElem. Returns 0 when no element is attached.
     */
    public int getUpdateType() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleChangeElement)this.getElement()).getUpdateType();
    }

    public String getCreateUserId() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleChangeElement)this.getElement()).getCreateUserId();
    }

    /**
     * Returns null, not "", without an element. The value is one string holding the whole list,
     * and any splitting is left to the caller.
     */
    public String getParticipantsList() {
        if(this.getElement() == null){
            return null;
        }
        return ((ScheduleChangeElement)this.getElement()).getParticipantsList();
    }

    /**
     * Like getParticipantsList, this gives null without an element, so it must be null-checked
     * before use.
     */
    public String getNotifierList() {
        if(this.getElement() == null){
            return null;
        }
        return ((ScheduleChangeElement)this.getElement()).getNotifierList();
    }

    public int getRepeat() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleChangeElement)this.getElement()).getRepeat();
    }

    public int getCalendarId() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleChangeElement)this.getElement()).getCalendarId();
    }

    public String getStartDate() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleChangeElement)this.getElement()).getStartDate();
    }

    public String getEndDate() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleChangeElement)this.getElement()).getEndDate();
    }

    public String getLocation() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleChangeElement)this.getElement()).getLocation();
    }

    public String getRemark() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleChangeElement)this.getElement()).getRemark();
    }

    public String getTitle() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleChangeElement)this.getElement()).getTitle();
    }

    public String getTitleNew() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleChangeElement)this.getElement()).getTitleNew();
    }

    public String getRecordId() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleChangeElement)this.getElement()).getRecordId();
    }
    public int getReceiverType() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleChangeElement)this.getElement()).getReceiverType();
    }

    /**
     * Without an element this returns a fresh empty list each time. With one, it returns the
     * element's own list as given.
     */
    public List<String> getReceiverList() {
        if(this.getElement() == null){
            return new ArrayList<>();
        }
        return ((ScheduleChangeElement)this.getElement()).getReceiverList();
    }

    /**
     * Returns false when no element is attached.
     */
    public boolean isJoinCreate() {
        if(this.getElement() == null){
            return false;
        }
        return ((ScheduleChangeElement)this.getElement()).isJoinCreate();
    }

    /**
     * Numeric default is 0 without an element, the same value an element could hold, so 0 alone
     * does not show whether an element exists.
     */
    public int getOperatorTenantId() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleChangeElement)this.getElement()).getOperatorTenantId();
    }

    public String getOperatorTenantName() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleChangeElement)this.getElement()).getOperatorTenantName();
    }

    public String getMeetingRoom() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleChangeElement)this.getElement()).getMeetingRoom();
    }

    /**
     * Returns null without an element, unlike getMeetingRoom, which falls back to an empty string.
     */
    public String getMeetingRoomList() {
        if(this.getElement() == null){
            return null;
        }
        return ((ScheduleChangeElement)this.getElement()).getMeetingRoomList();
    }

    /**
     * Returns false without an element.
     */
    public boolean isAllowAddMeetingRoom() {
        if(this.getElement() == null){
            return false;
        }
        return ((ScheduleChangeElement)this.getElement()).isAllowAddMeetingRoom();
    }
}
