/*
 * Read-only view of a schedule message. Each getter returns a default when getElement() is null.
 * Otherwise it casts the element to ScheduleElement and returns that field. It has the same
 * getters as V2TIMScheduleChangeElem, except that it adds getCalendarFestivalType and lacks
 * getUpdateType. The defaults are 0 for numbers, false for flags, a new empty list for receivers,
 * "" for most text, and null for the three list getters that return single strings.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.ScheduleElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMScheduleElem extends V2TIMElem {

    /**
     * The cast throws ClassCastException unless the element really is a ScheduleElement.
     */
    public String getScheduleName() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleElement)this.getElement()).getScheduleName();
    }

    public int getType() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleElement)this.getElement()).getType();
    }

    public String getCreateUserId() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleElement)this.getElement()).getCreateUserId();
    }

    /**
     * Returns null, not "", without an element, so callers must check for null before parsing the
     * string.
     */
    public String getParticipantsList() {
        if(this.getElement() == null){
            return null;
        }
        return ((ScheduleElement)this.getElement()).getParticipantsList();
    }

    /**
     * Null without an element, the same as getParticipantsList.
     */
    public String getNotifierList() {
        if(this.getElement() == null){
            return null;
        }
        return ((ScheduleElement)this.getElement()).getNotifierList();
    }

    public int getRepeat() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleElement)this.getElement()).getRepeat();
    }

    public int getCalendarId() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleElement)this.getElement()).getCalendarId();
    }

    public String getStartDate() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleElement)this.getElement()).getStartDate();
    }

    public String getEndDate() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleElement)this.getElement()).getEndDate();
    }

    /**
     * Present only on this class and not on the change view. Returns 0 when no element is
     * attached.
     */
    public int getCalendarFestivalType() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleElement)this.getElement()).getCalendarFestivalType();
    }

    public String getLocation() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleElement)this.getElement()).getLocation();
    }

    public String getRemark() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleElement)this.getElement()).getRemark();
    }

    public String getTitle() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleElement)this.getElement()).getTitle();
    }

    public String getTitleNew() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleElement)this.getElement()).getTitleNew();
    }

    public String getRecordId() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleElement)this.getElement()).getRecordId();
    }
    public int getReceiverType() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleElement)this.getElement()).getReceiverType();
    }

    /**
     * Without an element this is a new empty list that is not stored, so adding to it has no
     * effect.
     */
    public List<String> getReceiverList() {
        if(this.getElement() == null){
            return new ArrayList<>();
        }
        return ((ScheduleElement)this.getElement()).getReceiverList();
    }

    /**
     * Returns false without an element.
     */
    public boolean isJoinCreate() {
        if(this.getElement() == null){
            return false;
        }
        return ((ScheduleElement)this.getElement()).isJoinCreate();
    }

    public int getOperatorTenantId() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ScheduleElement)this.getElement()).getOperatorTenantId();
    }

    public String getOperatorTenantName() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleElement)this.getElement()).getOperatorTenantName();
    }

    public String getMeetingRoom() {
        if(this.getElement() == null){
            return "";
        }
        return ((ScheduleElement)this.getElement()).getMeetingRoom();
    }

    /**
     * Null without an element, while getMeetingRoom gives "" in that case.
     */
    public String getMeetingRoomList() {
        if(this.getElement() == null){
            return null;
        }
        return ((ScheduleElement)this.getElement()).getMeetingRoomList();
    }

    /**
     * Returns false without an element.
     */
    public boolean isAllowAddMeetingRoom() {
        if(this.getElement() == null){
            return false;
        }
        return ((ScheduleElement)this.getElement()).isAllowAddMeetingRoom();
    }
}
