/*
 * Carries a schedule notification with the same creator, time, place, room, participant and
 * operator fields as ScheduleChangeElement. In place of updateType it adds calendarFestivalType,
 * whose expected values are the six constants at the top. setOriginalMessage parses the JSON
 * string into a temporary instance, copies every field, including the inherited recordId and
 * receiverList, onto this one, and then stores the raw string. getOriginalMessage instead
 * re-serializes the live fields through GsonUtil. The constants are never used to check incoming
 * data; they only name the values callers compare against.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * Inherits recordId, receiverList and the originalMessage field from NotificationBaseElement, and
 * setOriginalMessage writes all three.
 */
public class ScheduleElement extends NotificationBaseElement {

    /**
     * Values for calendarFestivalType. The class stores whatever int it receives and never checks
     * it against these constants.
     */
    public static final int SWCalendarFestivalTypeHoliday = 1;//节假日
    public static final int SWCalendarFestivalTypeSchedule = 2;//日程
    public static final int SWCalendarFestivalTypeTodo = 3;//代办
    public static final int SWCalendarFestivalTypeBirthday = 4;//生日
    public static final int SWCalendarFestivalTypeLeave = 5;//请假
    public static final int SWCalendarFestivalTypeMeeting = 6;//会议

    /**
     * isAllowAddMeetingRoom : false
     * joinCreate : false
     * operatorTenantId : -1
     * operatorTenantName :
     * participantsList : test3
     * receiverType : 0
     * remark :
     * repeat : 0
     * scheduleName :
     * startDate: "2020-03-16"
     * title : 添加为参与人
     * titleNew :
     * type : 0
     */

    private String createUserId;//创建者id
    /**
     * Under Gson's default naming the JSON key is isAllowAddMeetingRoom, as the sample shows,
     * while the accessors are named without the "is".
     */
    private boolean isAllowAddMeetingRoom;//是否能添加会议室
    private boolean joinCreate;//是否创建者加入会议
    private int calendarId;//日程id
    private String location;//地点
    private String meetingRoom;//会议
    private String endDate;//结束时间
    private String remark;//备注
    private int repeat;//是否重复
    private String scheduleName;//日程名称
    private String startDate;//开始时间
    private String title;//标题
    private int type;//日程类型
    private int calendarFestivalType;//类型 1节假日，2日程，3代办 4生日 5请假 6 会议


    private String participantsList;//参与人
    private String meetingRoomList;//会议室
    private String notifierList;//通知人
    private int operatorTenantId;//操作者租户id
    private String operatorTenantName;//操作者租户名
    private int receiverType;
    private String titleNew;//新标题


    public int getCalendarFestivalType() {
        return this.calendarFestivalType;
    }

    public int getCalendarId() {
        return this.calendarId;
    }

    public String getCreateUserId() {
        return this.createUserId;
    }

    public String getEndDate() {
        return this.endDate;
    }


    public String getLocation() {
        return this.location;
    }

    public String getMeetingRoom() {
        return this.meetingRoom;
    }

    public String getMeetingRoomList() {
        return this.meetingRoomList;
    }

    public String getNotifierList() {
        return this.notifierList;
    }

    public int getOperatorTenantId() {
        return this.operatorTenantId;
    }

    public String getOperatorTenantName() {
        return this.operatorTenantName;
    }

    /**
     * Builds JSON from the current fields, so setter calls made after parsing appear in the output
     * and the stored raw string is ignored.
     */
    @Override
    public String getOriginalMessage() {
        return GsonUtil.toJsonString(this);
    }

    public String getParticipantsList() {
        return this.participantsList;
    }

    public int getReceiverType() {
        return this.receiverType;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getRepeat() {
        return this.repeat;
    }

    public String getScheduleName() {
        return this.scheduleName;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleNew() {
        return this.titleNew;
    }

    public int getType() {
        return this.type;
    }

    public boolean isAllowAddMeetingRoom() {
        return this.isAllowAddMeetingRoom;
    }

    public boolean isJoinCreate() {
        return this.joinCreate;
    }

    public void setAllowAddMeetingRoom(boolean allowAddMeetingRoom) {
        this.isAllowAddMeetingRoom = allowAddMeetingRoom;
    }

    public void setCalendarFestivalType(int calendarFestivalType) {
        this.calendarFestivalType = calendarFestivalType;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setJoinCreate(boolean joinCreate) {
        this.joinCreate = joinCreate;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMeetingRoom(String meetingRoom) {
        this.meetingRoom = meetingRoom;
    }

    public void setMeetingRoomList(String meetingRoomList) {
        this.meetingRoomList = meetingRoomList;
    }

    public void setNotifierList(String notifierList) {
        this.notifierList = notifierList;
    }

    public void setOperatorTenantId(int operatorTenantId) {
        this.operatorTenantId = operatorTenantId;
    }

    public void setOperatorTenantName(String operatorTenantName) {
        this.operatorTenantName = operatorTenantName;
    }

    /**
     * Copies field by field from a freshly parsed instance. Any new field must be added to this
     * list, or it stays at its default after parsing.
     */
    @Override
    public void setOriginalMessage(String originalMessage) {
        ScheduleElement scheduleElement = GsonUtil.jsonToBean(originalMessage, ScheduleElement.class);
        setTitle(scheduleElement.title);
        setLocation(scheduleElement.location);
        setMeetingRoom(scheduleElement.meetingRoom);
        setRemark(scheduleElement.remark);
        setStartDate(scheduleElement.startDate);
        setEndDate(scheduleElement.endDate);

        setScheduleName(scheduleElement.scheduleName);
        // The parent's recordId and receiverList are copied too, so the notification routing data
        // carries over with the schedule fields.
        setRecordId(scheduleElement.recordId);
        setReceiverList(scheduleElement.receiverList);
        setCreateUserId(scheduleElement.createUserId);
        setJoinCreate(scheduleElement.joinCreate);
        setCalendarId(scheduleElement.calendarId);
        setRepeat(scheduleElement.repeat);
        setParticipantsList(scheduleElement.participantsList);
        setTitleNew(scheduleElement.titleNew);
        // type and calendarFestivalType are separate values; both are copied unchanged. For
        // example, a calendarFestivalType of 7 would pass through even though no constant names
        // it.
        setType(scheduleElement.type);
        setCalendarFestivalType(scheduleElement.calendarFestivalType);
        setReceiverType(scheduleElement.receiverType);
        setNotifierList(scheduleElement.notifierList);
        setMeetingRoomList(scheduleElement.meetingRoomList);
        setAllowAddMeetingRoom(scheduleElement.isAllowAddMeetingRoom);
        setOperatorTenantId(scheduleElement.operatorTenantId);
        setOperatorTenantName(scheduleElement.operatorTenantName);

        // The raw JSON is kept only after all copies succeed; nothing in this class reads it back.
        this.originalMessage = originalMessage;
    }

    public void setParticipantsList(String participantsList) {
        this.participantsList = participantsList;
    }

    public void setReceiverType(int receiverType) {
        this.receiverType = receiverType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }

    public void setType(int type) {
        this.type = type;
    }
}
