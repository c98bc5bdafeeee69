/*
 * Exposes the fields of a meeting-room message by reading them from the element held by the
 * V2TIMElem base and casting it to MeetingRoomElement on each call. Every getter first checks
 * getElement() for null and returns a neutral default in that case: 0 for numbers, an empty string
 * for text and a new empty ArrayList for the receiver list. When an element is present its value
 * is passed through unchanged, so a non-null element of another type fails with ClassCastException
 * at the cast.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.MeetingRoomElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室信息
 */
public class V2TIMMeetingRoomElem extends V2TIMElem{
    /**
     * 会议室日程ID
     */
    public int getCalendarId() {
       // 0 is returned both when no element is attached and when the element itself holds 0, so
       // the value alone does not show which case occurred.
       if (getElement() == null) return 0;
        return ((MeetingRoomElement) getElement()).getCalendarId();
    }

    /**
     * 结束时间
     */
    public String getEndDate() {
       if (getElement() == null) return "";
        return ((MeetingRoomElement) getElement()).getEndDate();
    }

    /**
     * 会议名称
     */
    public String getMeetingName() {
       if (getElement() == null) return "";
        return ((MeetingRoomElement) getElement()).getMeetingName();
    }

    public String getMeetingNameNew() {
       if (getElement() == null) return "";
        return ((MeetingRoomElement) getElement()).getMeetingNameNew();
    }

    /**
     * 会议室名称
     */
    public String getMeetingRoom() {
       if (getElement() == null) return "";
        return ((MeetingRoomElement) getElement()).getMeetingRoom();
    }

    /**
     * 接收人列表
     */
    public List<String> getReceiverList() {
       // The fallback list is created on each call and is not linked to any element, so adding to
       // it changes nothing stored.
       if (getElement() == null) return new ArrayList<>();
        return ((MeetingRoomElement) getElement()).getReceiverList();
    }

    /**
     * 记录ID
     */
    public String getRecordId() {
       if (getElement() == null) return "";
        return ((MeetingRoomElement) getElement()).getRecordId();
    }

    /**
     * 备注
     */
    public String getRemark() {
       if (getElement() == null) return "";
        return ((MeetingRoomElement) getElement()).getRemark();
    }

    /**
     * 重复
     */
    public int getRepeat() {
       if (getElement() == null) return 0;
        return ((MeetingRoomElement) getElement()).getRepeat();
    }

    /**
     * 开始时间
     */
    public String getStartDate() {
       if (getElement() == null) return "";
        return ((MeetingRoomElement) getElement()).getStartDate();
    }

    /**
     * 会议主题
     */
    public String getTitle() {
       if (getElement() == null) return "";
        return ((MeetingRoomElement) getElement()).getTitle();
    }

}
