/*
 * Read-only view of a shared meeting message, backed by a ShareMeetingElement. When getElement()
 * is null, the text getters return "", the attendee count returns 0, the attendee list is a new
 * empty list and the host is null. With an element, each value is read again on each call.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.ShareMeetingElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMShareMeetingElem extends V2TIMElem {

    public String getTitle() {
        if(this.getElement() == null){
            return "";
        }
        // The cast throws ClassCastException if the element is not a ShareMeetingElement.
        return ((ShareMeetingElement)this.getElement()).getTitle();
    }

    public String getMeetingId() {
        if(this.getElement() == null){
            return "";
        }
        return ((ShareMeetingElement)this.getElement()).getMeetingId();
    }

    public String getStartDate() {
        if(this.getElement() == null){
            return "";
        }
        return ((ShareMeetingElement)this.getElement()).getStartDate();
    }

    public String getEndDate() {
        if(this.getElement() == null){
            return "";
        }
        return ((ShareMeetingElement)this.getElement()).getEndDate();
    }

    public int getAttendeeCount() {
        if(this.getElement() == null){
            return 0;
        }
        return ((ShareMeetingElement) this.getElement()).getAttendeeCount();
    }

    /**
     * Without an element this returns a new empty list that is not stored anywhere.
     */
    public List<ShareMeetingElement.Attendee> getAttendee() {
        if (this.getElement()==null){
            return new ArrayList<>();
        }
        return  ((ShareMeetingElement) this.getElement()).getAttendee();
    }

    /**
     * The one getter here that returns null without an element, so check the host before use.
     */
    public ShareMeetingElement.Attendee getHost() {
        if (this.getElement() == null){
            return null;
        }
        return ((ShareMeetingElement) this.getElement()).getHost();
    }

    @Override
    public @NonNull String toString() {
        // Fixed text: no meeting field follows the colon.
        return "V2TIMShareMeetingElem--->content:";
    }
}
