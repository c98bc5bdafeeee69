/*
 * Turns the schedule-change element of an incoming IM message into a notification bean that chat
 * views can show and query. onProcessMessage must run first. It records the reader's tenant and
 * copies the element's fields. It then rewrites title into a localized headline chosen by type and
 * updateType, and stores that headline as the extra text that onGetDisplayString returns. The
 * participant, notifier and meeting-room fields arrive as JSON strings; they are parsed into
 * ScheduleMessageBean member and room lists on first access and cached. getAvatar also fills a
 * cache, looking up createUserId under myTenantId through the app view model.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMScheduleChangeElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程修改通知
 */
public class ScheduleChangeMessageBean extends BaseNotificationMessageBean {
    // 日程标题
    private String title;
    // 会议室
    private String meetingRoom;
    // 会议地址
    private String location;
    // 开始时间
    private String startDate;
    // 结束时间
    private String endDate;
    // 创建日程成员信息
    private String scheduleName;
    // 备注内容
    private String remark;
    // 创建人id
    private String createUserId;
    // 创建日程成员是否参加
    private boolean joinCreate;
    // 关联日历ID
    private int calendarId = 0;
    // 日程周期
    private int repeat = 0;
    // 参与人列表
    private String participantsList;
    // 新标题
    private String titleNew;
    // 修改类型
    private int updateType = 0;
    // 消息类型
    private int type = 0;
    // 消息接收者类型
    private int receiverType = 0;
    // 通知人列表
    private String notifierList;
    // 当前日程会议室列表
    private String meetingRoomList;
    // 邀请人是否允许添加会议室
    private boolean isAllowAddMeetingRoom = false;
    // 修改会议室操作者公司 ID
    private int operatorTenantId = 0;
    // 修改会议室操作者公司名称
    private String operatorTenantName;

    /**
     * Cache for the creator's avatar, filled by getAvatar or set directly through setAvatar.
     */
    private String avatar;
    /**
     * Parsed form of participantsList, built by getParticipantsList; if setMemberBeanList fills it
     * first, the JSON is never parsed.
     */
    private List<ScheduleMessageBean.MemberBean> memberBeanList;
    /**
     * Parsed form of notifierList, built by getNotifierMemberList and then reused.
     */
    private List<ScheduleMessageBean.MemberBean> notifierMemberList;
    /**
     * Parsed form of meetingRoomList, built by getMeetingRoomBeanList and then reused.
     */
    private List<ScheduleMessageBean.MeetingRoomBean> meetingRoomBeanList;
    // 我在哪个公司
    private int myTenantId = 0;


    /**
     * Looks the creator up first within myTenantId, and then across all enterprises if that
     * returns null. A found avatar is cached, so later calls skip the lookup unless the value was
     * empty. With no createUserId, the current avatar is returned as is, possibly null.
     */
    public String getAvatar() {
        if (TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(createUserId)) {
            ContactUserBean userBean = AppKt.getAppViewModel().getContactUserInfo(createUserId, myTenantId);
            if (userBean == null) {
                userBean = AppKt.getAppViewModel().getUserForAllEnterprise(createUserId);
            }
            if (userBean != null) {
                avatar = userBean.getAvatar();
            }
        }
        return avatar;
    }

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

    /**
     * Returns null only when meetingRoomList is null; otherwise the JSON is parsed once and
     * cached. An empty string and a parse exception (printed, not rethrown) both yield an empty
     * list. That empty list is cached too, so a failed parse is never retried for this bean.
     */
    public List<ScheduleMessageBean.MeetingRoomBean> getMeetingRoomBeanList() {
        try {
            if (meetingRoomList == null) {
                return null;
            }
            if (meetingRoomBeanList == null) {
                if (!TextUtils.isEmpty(meetingRoomList)) {
                    meetingRoomBeanList = GsonUtil.jsonToList(meetingRoomList, ScheduleMessageBean.MeetingRoomBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (meetingRoomBeanList == null) {
            meetingRoomBeanList = new ArrayList<>();
        }
        return meetingRoomBeanList;
    }

    /**
     * Returns the cache as it stands, which stays null until getParticipantsList or
     * setMemberBeanList fills it.
     */
    public List<ScheduleMessageBean.MemberBean> getMemberBeanList() {
        return memberBeanList;
    }

    @Override
    public int getMyTenantId() {
        return myTenantId;
    }

    /**
     * Unlike the participant and room getters, this never returns null. A null or empty
     * notifierList, or a parse failure, produces a cached empty list.
     */
    public List<ScheduleMessageBean.MemberBean> getNotifierMemberList() {
        try {
            if (notifierMemberList == null) {
                if (!TextUtils.isEmpty(notifierList)) {
                    notifierMemberList = GsonUtil.jsonToList(notifierList, ScheduleMessageBean.MemberBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (notifierMemberList == null) {
            notifierMemberList = new ArrayList<>();
        }
        return notifierMemberList;
    }

    public int getOperatorTenantId() {
        return operatorTenantId;
    }

    public String getOperatorTenantName() {
        return operatorTenantName;
    }

    /**
     * Returns the parsed members, not the JSON string held in participantsList. It returns null
     * only when that string is null. Otherwise it returns the cache, which may have been set by
     * setMemberBeanList before any parse; empty or unparseable JSON gives an empty list.
     */
    public List<ScheduleMessageBean.MemberBean> getParticipantsList() {
        try {
            if (participantsList == null) {
                return null;
            }
            if (memberBeanList == null) {
                if (!TextUtils.isEmpty(participantsList)) {
                    memberBeanList = GsonUtil.jsonToList(participantsList, ScheduleMessageBean.MemberBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (memberBeanList == null) {
            memberBeanList = new ArrayList<>();
        }
        return memberBeanList;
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

    /**
     * Returns the headline that onProcessMessage passed to setExtra, not the current title field.
     */
    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    /**
     * If the message has no change element, only myTenantId is updated, and the extra text is left
     * unchanged.
     */
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        myTenantId = v2TIMMessage.getMyTenantId();
        V2TIMScheduleChangeElem v2TIMScheduleChangeElem = v2TIMMessage.getScheduleChangeElem();
        if (v2TIMMessage.getScheduleChangeElem() == null) {
            return;
        }
        title = v2TIMScheduleChangeElem.getTitle();
        // recordId and receiverList are not declared in this class; they are fields inherited from
        // the base notification bean.
        recordId = v2TIMScheduleChangeElem.getRecordId();
        meetingRoom = v2TIMScheduleChangeElem.getMeetingRoom();
        location = v2TIMScheduleChangeElem.getLocation();
        startDate = v2TIMScheduleChangeElem.getStartDate();
        endDate = v2TIMScheduleChangeElem.getEndDate();
        scheduleName = v2TIMScheduleChangeElem.getScheduleName();
        remark = v2TIMScheduleChangeElem.getRemark();
        receiverList = v2TIMScheduleChangeElem.getReceiverList();
        createUserId = v2TIMScheduleChangeElem.getCreateUserId();
        joinCreate = v2TIMScheduleChangeElem.isJoinCreate();
        calendarId = v2TIMScheduleChangeElem.getCalendarId();
        repeat = v2TIMScheduleChangeElem.getRepeat();
        participantsList = v2TIMScheduleChangeElem.getParticipantsList();
        titleNew = v2TIMScheduleChangeElem.getTitleNew();
        updateType = v2TIMScheduleChangeElem.getUpdateType();
        type = v2TIMScheduleChangeElem.getType();
        receiverType = v2TIMScheduleChangeElem.getReceiverType();
        notifierList = v2TIMScheduleChangeElem.getNotifierList();
        meetingRoomList = v2TIMScheduleChangeElem.getMeetingRoomList();
        isAllowAddMeetingRoom = v2TIMScheduleChangeElem.isAllowAddMeetingRoom();
        operatorTenantId = v2TIMScheduleChangeElem.getOperatorTenantId();
        operatorTenantName = v2TIMScheduleChangeElem.getOperatorTenantName();
        // The raw title is replaced only when titleNew is non-empty; otherwise the element's own
        // title is shown. Example: type 0, updateType 5, titleNew "Budget review" and
        // operatorTenantName "Design" format the meeting-room string with "Budget review@Design".
        // With an empty tenant name, the argument is just "Budget review".
        if (!TextUtils.isEmpty(titleNew)) {
            // type 1 is tested before updateType, so a type-1 message always gets the help text,
            // whatever its updateType.
            if (type == 1) {
                // 协办消息
                title = TUIChatService.getAppContext().getString(R.string.schedule_message_help, titleNew);
            } else {
                // 修改消息
                if (updateType == 1) {
                    title = TUIChatService.getAppContext().getString(R.string.schedule_message_change, titleNew);
                } else if (updateType == 2) {
                    // 标题
                    title = TUIChatService.getAppContext().getString(R.string.schedule_message_change_name, titleNew);
                } else if (updateType == 3) {
                    // 时间
                    title = TUIChatService.getAppContext().getString(R.string.schedule_message_change_time, titleNew);
                } else if (updateType == 4) {
                    // 地址
                    title = TUIChatService.getAppContext().getString(R.string.schedule_message_change_address, titleNew);
                } else if (updateType == 5) {
                    // 会议室
                    title = TUIChatService.getAppContext().getString(R.string.schedule_message_change_meeting_room, titleNew + (!TextUtils.isEmpty(operatorTenantName) ? "@" + operatorTenantName : ""));
                } else {
                    // Any updateType other than 2 to 5, including 0, gets the same generic change
                    // text as updateType 1.
                    title = TUIChatService.getAppContext().getString(R.string.schedule_message_change, titleNew);
                }
            }
        }
        // On this path, extra always mirrors the final title, whether or not it was rewritten.
        setExtra(title);
    }

    public void setAllowAddMeetingRoom(boolean allowAddMeetingRoom) {
        isAllowAddMeetingRoom = allowAddMeetingRoom;
    }

    /**
     * A non-empty value here stops getAvatar from looking the creator up.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    /**
     * Does not clear a cached avatar, so getAvatar keeps returning the previous creator's avatar
     * if one was already found.
     */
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

    /**
     * Replaces the participant cache; getParticipantsList then returns this list instead of
     * parsing, provided participantsList is non-null.
     */
    public void setMemberBeanList(List<ScheduleMessageBean.MemberBean> memberBeanList) {
        this.memberBeanList = memberBeanList;
    }

    /**
     * Changes the tenant used by later getAvatar lookups; onProcessMessage overwrites it from the
     * message.
     */
    public void setMyTenantId(int myTenantId) {
        this.myTenantId = myTenantId;
    }

    public void setOperatorTenantId(int operatorTenantId) {
        this.operatorTenantId = operatorTenantId;
    }

    public void setOperatorTenantName(String operatorTenantName) {
        this.operatorTenantName = operatorTenantName;
    }

    /**
     * Sets only the JSON and leaves an already-built memberBeanList in place, so
     * getParticipantsList keeps returning the earlier parse.
     */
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

    /**
     * Does not touch extra, so onGetDisplayString keeps the text from the last onProcessMessage.
     */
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
