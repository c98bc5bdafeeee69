/*
 * Holds a shared meeting: title, start and end dates, meeting id, a host, an attendee list and an
 * attendee count. setOriginalMessage parses a JSON string into a temporary instance and copies
 * those seven fields here; getOriginalMessage serializes the current state back through GsonUtil.
 * Attendee is the shared shape for the host and for each attendee, holding an avatar, a name and a
 * sub string.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class ShareMeetingElement extends MessageBaseElement {

    private List<Attendee> attendee;
    /**
     * Stored as received and not computed from the attendee list, so it may exceed the list's
     * size; for example, 12 attendees may be reported with only 3 entries listed.
     */
    private int attendeeCount;
    private String endDate;
    private Attendee host;
    private String meetingId;
    private String startDate;
    private String title;

    public List<Attendee> getAttendee() {
        return attendee;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public Attendee getHost() {
        return host;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getOriginalMessage() {
        return GsonUtil.toJsonString(this);
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public void setAttendee(List<Attendee> attendee) {
        this.attendee = attendee;
    }

    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHost(Attendee host) {
        this.host = host;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    /**
     * The raw string is not kept; only the seven copied fields survive, and getOriginalMessage
     * rebuilds JSON from them.
     */
    public void setOriginalMessage(String originalMessage) {
        ShareMeetingElement shareMeetingElement = GsonUtil.jsonToBean(originalMessage, ShareMeetingElement.class);
        this.setTitle(shareMeetingElement.title);
        this.setStartDate(shareMeetingElement.startDate);
        this.setEndDate(shareMeetingElement.endDate);
        this.setMeetingId(shareMeetingElement.meetingId);
        this.setAttendee(shareMeetingElement.attendee);
        this.setHost(shareMeetingElement.host);
        this.setAttendeeCount(shareMeetingElement.attendeeCount);

    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The no-argument constructor leaves every field null for later setters or parsing; the
     * three-argument one fills avatar, name and sub in that order.
     */
    public static class Attendee implements Serializable {

        private String avatar;
        private String name;
        private String sub;

        public Attendee() {
        }

        public Attendee(String avatar, String name, String sub) {
            this.avatar = avatar;
            this.name = name;
            this.sub = sub;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getSub() {
            return sub;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }
    }
}
