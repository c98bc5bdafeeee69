/*
 * Carries a schedule-change notification: who created the schedule, its times and place, its
 * rooms, participants and notifiers, the operator's tenant, and how it was updated. Incoming data
 * arrives as a JSON string through setOriginalMessage. That method parses the string, copies every
 * field onto this instance, including the inherited recordId and receiverList, and then keeps the
 * raw string. Outgoing, getOriginalMessage serializes the current state with GsonUtil, so its
 * result reflects setter calls made after parsing. Dates and the participant, room and notifier
 * lists are kept as plain strings, exactly as they appear in the JSON.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * Takes recordId, receiverList and the originalMessage field from NotificationBaseElement;
 * setOriginalMessage fills all three.
 */
public class ScheduleChangeElement extends NotificationBaseElement {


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
     * updateType : 0
     */

    private String createUserId;//创建者id
    /**
     * Under Gson's default naming the JSON key keeps the "is" prefix, as in the sample above,
     * while the setter and getter drop it.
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
    private int updateType;//更新日程类型


    private String participantsList;//参与人
    private String meetingRoomList;//会议室
    private String notifierList;//通知人
    private int operatorTenantId;//操作者租户id
    private String operatorTenantName;//操作者租户名
    private int receiverType;
    private String titleNew;//新标题



    public int getCalendarId() {
        return calendarId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getEndDate() {
        return endDate;
    }


    public String getLocation() {
        return location;
    }

    public String getMeetingRoom() {
        return meetingRoom;
    }

    public String getMeetingRoomList() {
        return meetingRoomList;
    }

    public String getNotifierList() {
        return notifierList;
    }

    public int getOperatorTenantId() {
        return operatorTenantId;
    }

    public String getOperatorTenantName() {
        return operatorTenantName;
    }

    /**
     * Serializes the whole current instance rather than returning the string last passed to
     * setOriginalMessage.
     */
    @Override
    public String getOriginalMessage() {
        return GsonUtil.toJsonString(this);
    }

    public String getParticipantsList() {
        return participantsList;
    }

    public int getReceiverType() {
        return receiverType;
    }

    public String getRemark() {
        return remark;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleNew() {
        return titleNew;
    }

    public int getType() {
        return type;
    }

    public int getUpdateType() {
        return updateType;
    }

    public boolean isAllowAddMeetingRoom() {
        return isAllowAddMeetingRoom;
    }

    public boolean isJoinCreate() {
        return joinCreate;
    }

    public void setAllowAddMeetingRoom(boolean allowAddMeetingRoom) {
        isAllowAddMeetingRoom = allowAddMeetingRoom;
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
     * Parsing builds a separate instance and copies each field over one at a time. A field added
     * to this class needs its own line here, or its value is lost after parsing.
     */
    @Override
    public void setOriginalMessage(String originalMessage) {
        ScheduleChangeElement scheduleElement = GsonUtil.jsonToBean(originalMessage, ScheduleChangeElement.class);
        setTitle(scheduleElement.title);
        setLocation(scheduleElement.location);
        setMeetingRoom(scheduleElement.meetingRoom);
        setRemark(scheduleElement.remark);
        setStartDate(scheduleElement.startDate);
        setEndDate(scheduleElement.endDate);

        setScheduleName(scheduleElement.scheduleName);
        // The inherited notification fields are copied as well, so recordId and receiverList
        // survive parsing along with the schedule data.
        setRecordId(scheduleElement.recordId);
        setReceiverList(scheduleElement.receiverList);
        setCreateUserId(scheduleElement.createUserId);
        setJoinCreate(scheduleElement.joinCreate);
        setCalendarId(scheduleElement.calendarId);
        setRepeat(scheduleElement.repeat);
        setParticipantsList(scheduleElement.participantsList);
        setTitleNew(scheduleElement.titleNew);
        setUpdateType(scheduleElement.updateType);
        setType(scheduleElement.type);
        setReceiverType(scheduleElement.receiverType);
        setNotifierList(scheduleElement.notifierList);
        setMeetingRoomList(scheduleElement.meetingRoomList);
        setAllowAddMeetingRoom(scheduleElement.isAllowAddMeetingRoom);
        setOperatorTenantId(scheduleElement.operatorTenantId);
        setOperatorTenantName(scheduleElement.operatorTenantName);

        // The raw JSON is stored only after every field has been copied; getOriginalMessage does
        // not read it back.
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

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
