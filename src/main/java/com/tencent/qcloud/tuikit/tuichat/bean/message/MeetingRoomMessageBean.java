/*
 * Holds a meeting-room booking notification. onProcessMessage copies the booking details, record
 * ID and receiver list from the meeting-room element. If the element carries meetingNameNew JSON,
 * it swaps the plain meetingName for the name parsed from it. The preview in extra is always the
 * book_room_success string. getMeetingNameNewBean parses meetingNameNew into a MeetingNameNewBean
 * on first use and caches the result.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.v1.V2TIMMeetingRoomElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class MeetingRoomMessageBean extends BaseNotificationMessageBean {
    private String title;
    private String startDate;
    private String endDate;
    private String meetingRoom;
    private String meetingName;
    private String remark;
    private int calendarId;
    private int repeat;
    /**
     * Not written by onProcessMessage; only setTenantId assigns it, so it is 0 unless a caller
     * sets it.
     */
    private int tenantId;
    private String meetingNameNew;
    /**
     * Cache for the parsed meetingNameNew; null until getMeetingNameNewBean parses a non-empty
     * string.
     */
    private MeetingNameNewBean meetingNameNewBean;

    public int getCalendarId() {
        return calendarId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMeetingRoom() {
        return meetingRoom;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public String getRemark() {
        return remark;
    }

    public int getRepeat() {
        return repeat;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getMeetingNameNew() {
        return meetingNameNew;
    }

    public MeetingNameNewBean getMeetingNameNewBean() {
        // Parses only while the cache is null and the JSON is non-empty, so once set, the cached
        // result is what it returns, even after setMeetingNameNew; an empty string returns the
        // cached value or null.
        if (!TextUtils.isEmpty(meetingNameNew) && meetingNameNewBean == null) meetingNameNewBean = GsonUtil.jsonToBean(meetingNameNew, MeetingNameNewBean.class);
        return meetingNameNewBean;
    }

    /**
     * Target of the Gson parse: name replaces meetingName during processing, while nickName is
     * kept only here.
     */
    public class MeetingNameNewBean {
        public String name;
        public String nickName;
    }
    
    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getMeetingRoomElem() != null){
            V2TIMMeetingRoomElem v2TIMMeetingRoomElem = v2TIMMessage.getMeetingRoomElem();
            title = v2TIMMeetingRoomElem.getTitle();
            // recordId and receiverList are assigned straight to base-class fields, where
            // LoginReminderMessageBean goes through setters.
            recordId = v2TIMMeetingRoomElem.getRecordId();
            startDate = v2TIMMeetingRoomElem.getStartDate();
            endDate = v2TIMMeetingRoomElem.getEndDate();
            meetingRoom = v2TIMMeetingRoomElem.getMeetingRoom();
            meetingName = v2TIMMeetingRoomElem.getMeetingName();
            remark = v2TIMMeetingRoomElem.getRemark();
            receiverList = v2TIMMeetingRoomElem.getReceiverList();
            calendarId = v2TIMMeetingRoomElem.getCalendarId();
            repeat = v2TIMMeetingRoomElem.getRepeat();
            meetingNameNew = v2TIMMeetingRoomElem.getMeetingNameNew();
            // When meetingNameNew parses, its name wins over the element's meetingName, even if
            // that name is absent from the JSON and so null.
            if (getMeetingNameNewBean() != null) meetingName = getMeetingNameNewBean().name;
        }
        // Set even with no meeting-room element, so the preview is the same for every message of
        // this kind.
        setExtra(TUIChatService.getAppContext().getString(R.string.book_room_success));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMeetingRoom(String meetingRoom) {
        this.meetingRoom = meetingRoom;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public void setMeetingNameNew(String meetingNameNew) {
        this.meetingNameNew = meetingNameNew;
    }

}
