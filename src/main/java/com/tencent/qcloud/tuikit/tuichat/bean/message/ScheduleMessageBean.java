/*
 * Turns a schedule invitation or notification element of an IM message into a notification bean.
 * It also defines MemberBean and MeetingRoomBean, the shapes into which both this bean and
 * ScheduleChangeMessageBean parse their JSON lists. onProcessMessage must run first. It records
 * the reader's tenant, copies the element's fields, picks a localized headline from type,
 * calendarFestivalType and receiverType, and stores it as the extra text returned by
 * onGetDisplayString. Participant, notifier and meeting-room lists are kept as JSON strings and
 * parsed into cached lists on first access. getAvatar resolves and caches the creator's avatar
 * through the app view model.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMScheduleElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程通知｜邀请
 */
public class ScheduleMessageBean extends BaseNotificationMessageBean {
    // 日程标题
    private String title;
    // 会议室名称
    private String meetingRoom;
    // 日程地址
    private String location;
    // 会议室列表
    private String meetingRoomList;
    // 开始时间
    private String startDate;
    // 结束时间
    private String endDate;
    // 日程主办人
    private String scheduleName;
    // 备注内容
    private String remark;
    // 创建人id
    private String createUserId;
    // 创建日程成员是否参加
    private boolean joinCreate;
    // 关联日历ID
    private long calendarId = 0;
    // 日程周期
    private int repeat = 0;
    // 参与人列表
    private String participantsList;
    // 新标题
    private String titleNew;
    // 消息类型 1：协办
    private int type = 0;
    // 日历类型 6：会议
    private int calendarFestivalType = 0;
    // 组织间邀请接受方会议室是否可以编辑
    private boolean isAllowAddMeetingRoom;
    // 操作人公司 ID
    private int operatorTenantId;
    // 操作人公司名称
    private String operatorTenantName;
    // 日程邀请类型 1：通知 其他：邀请
    private int receiverType;
    // 通知人列表
    private String notifierList;

    /**
     * Cache for the creator's avatar, filled by getAvatar or setAvatar.
     */
    private String avatar;
    /**
     * Parsed participantsList; in the code shown, only getParticipantsMemberList fills it.
     */
    private List<MemberBean> memberBeanList;
    /**
     * Parsed notifierList, built on first call to getNotifierMemberList.
     */
    private List<MemberBean> notifierMemberList;
    /**
     * Parsed meetingRoomList, built on first call to getMeetingRoomBeanList.
     */
    private List<ScheduleMessageBean.MeetingRoomBean> meetingRoomBeanList;
    // 我在哪个公司
    private int myTenantId = 0;

    /**
     * Parse target for one entry of the participant or notifier JSON. Under Gson's default
     * field-name mapping, renaming a field would stop the matching key from being read.
     */
    public static class MemberBean {
        private String email;
        private String imUserId;
        private int tenantId;
        private String userName;

        public String getEmail() {
            return email;
        }

        public String getImUserId() {
            return imUserId;
        }

        public int getTenantId() {
            return tenantId;
        }

        public String getUserName() {
            return userName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setImUserId(String imUserId) {
            this.imUserId = imUserId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Parse target for one entry of the meeting-room JSON. Each entry carries the owning tenant's
     * id and name alongside the room name.
     */
    public static class MeetingRoomBean {
        //会议室名称
        private String meetingRoomName;
        //会议室所属公司 ID
        private int meetingRoomTenantId;
        //会议室所属公司名
        private String meetingRoomTenantName;

        public String getMeetingRoomName() {
            return meetingRoomName;
        }

        public int getMeetingRoomTenantId() {
            return meetingRoomTenantId;
        }

        public String getMeetingRoomTenantName() {
            return meetingRoomTenantName;
        }

        public void setMeetingRoomName(String meetingRoomName) {
            this.meetingRoomName = meetingRoomName;
        }

        public void setMeetingRoomTenantId(int meetingRoomTenantId) {
            this.meetingRoomTenantId = meetingRoomTenantId;
        }

        public void setMeetingRoomTenantName(String meetingRoomTenantName) {
            this.meetingRoomTenantName = meetingRoomTenantName;
        }
    }

    /**
     * Leaves every field at its default until onProcessMessage or the setters fill it.
     */
    public ScheduleMessageBean() {

    }

    /**
     * Tries a tenant-scoped lookup under myTenantId first, then falls back to a lookup across all
     * enterprises. A found avatar is cached; an empty result is looked up again on the next call.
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

    public int getCalendarFestivalType() {
        return calendarFestivalType;
    }

    /**
     * A long here, while ScheduleChangeMessageBean keeps calendarId as an int.
     */
    public long getCalendarId() {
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
     * Returns the raw notifier JSON; getNotifierMemberList gives the parsed members.
     */
    public String getNotifierList() {
        return notifierList;
    }

    /**
     * Returns null only when meetingRoomList is null. An empty string or a parse exception
     * (printed, not rethrown) gives an empty list. Any result is cached, so a failed parse is not
     * retried.
     */
    public List<MeetingRoomBean> getMeetingRoomBeanList() {
        try {
            if (meetingRoomList == null) {
                return null;
            }
            if (meetingRoomBeanList == null) {
                if (!TextUtils.isEmpty(meetingRoomList)) {
                    meetingRoomBeanList = GsonUtil.jsonToList(meetingRoomList, MeetingRoomBean.class);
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
     * Unlike the version in ScheduleChangeMessageBean, this returns null when notifierList is
     * null. An empty string or a parse failure yields a cached empty list.
     */
    public List<MemberBean> getNotifierMemberList() {
        try {
            if (notifierList == null) {
                return null;
            }
            if (notifierMemberList == null) {
                if (!TextUtils.isEmpty(notifierList)) {
                    notifierMemberList = GsonUtil.jsonToList(notifierList, MemberBean.class);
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
     * Returns the raw participant JSON, not parsed members.
     */
    public String getParticipantsList() {
        return participantsList;
    }

    /**
     * Parses participantsList once and caches the result. It returns null when the JSON is null,
     * and an empty list when the JSON is empty or fails to parse.
     */
    public List<MemberBean> getParticipantsMemberList() {
        try {
            if (participantsList == null) {
                return null;
            }
            if (memberBeanList == null) {
                if (!TextUtils.isEmpty(participantsList)) {
                    memberBeanList = GsonUtil.jsonToList(participantsList, MemberBean.class);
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

    public int getType() {
        return type;
    }

    public boolean isAllowAddMeetingRoom() {
        return isAllowAddMeetingRoom;
    }

    public boolean isJoinCreate() {
        return joinCreate;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    /**
     * Without a schedule element, only myTenantId is updated, and the extra text keeps its
     * previous value.
     */
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        myTenantId = v2TIMMessage.getMyTenantId();
        V2TIMScheduleElem v2TIMScheduleElem = v2TIMMessage.getScheduleElem();
        if (v2TIMMessage.getScheduleElem() == null) {
            return;
        }
        title = v2TIMScheduleElem.getTitle();
        // recordId and receiverList are inherited from the base notification bean.
        recordId = v2TIMScheduleElem.getRecordId();
        meetingRoom = v2TIMScheduleElem.getMeetingRoom();
        location = v2TIMScheduleElem.getLocation();
        startDate = v2TIMScheduleElem.getStartDate();
        endDate = v2TIMScheduleElem.getEndDate();
        scheduleName = v2TIMScheduleElem.getScheduleName();
        remark = v2TIMScheduleElem.getRemark();
        receiverList = v2TIMScheduleElem.getReceiverList();
        createUserId = v2TIMScheduleElem.getCreateUserId();
        joinCreate = v2TIMScheduleElem.isJoinCreate();
        calendarId = v2TIMScheduleElem.getCalendarId();
        repeat = v2TIMScheduleElem.getRepeat();
        participantsList = v2TIMScheduleElem.getParticipantsList();
        titleNew = v2TIMScheduleElem.getTitleNew();
        type = v2TIMScheduleElem.getType();
        calendarFestivalType = v2TIMScheduleElem.getCalendarFestivalType();
        receiverType = v2TIMScheduleElem.getReceiverType();
        notifierList = v2TIMScheduleElem.getNotifierList();
        meetingRoomList = v2TIMScheduleElem.getMeetingRoomList();
        isAllowAddMeetingRoom = v2TIMScheduleElem.isAllowAddMeetingRoom();
        operatorTenantId = v2TIMScheduleElem.getOperatorTenantId();
        operatorTenantName = v2TIMScheduleElem.getOperatorTenantName();
        // The raw title is replaced only when titleNew is non-empty.
        if (!TextUtils.isEmpty(titleNew)) {
            // Example: type 0, calendarFestivalType 6 and receiverType 1 select
            // schedule_meeting_message_notify. The same message with calendarFestivalType 2
            // selects schedule_message_notify. Any receiverType other than 1 gets the invite text.
            // type 1 always gets a help text, either the meeting or the schedule variant according
            // to calendarFestivalType.
            if (type == 1) {
                // 协办消息
                if (calendarFestivalType == 6) {
                    // 会议
                    title = TUIChatService.getAppContext().getString(R.string.schedule_meeting_message_help, titleNew);
                } else {
                    // 日程
                    title = TUIChatService.getAppContext().getString(R.string.schedule_message_help, titleNew);
                }
            } else {
                // 邀请消息
                if (calendarFestivalType == 6) {
                    // 会议
                    if (receiverType == 1) {
                        // 通知人
                        title = TUIChatService.getAppContext().getString(R.string.schedule_meeting_message_notify, titleNew);
                    } else {
                        // 参与人
                        title = TUIChatService.getAppContext().getString(R.string.schedule_meeting_message_invite, titleNew);
                    }
                } else {
                    // 日程
                    if (receiverType == 1) {
                        // 通知人
                        title = TUIChatService.getAppContext().getString(R.string.schedule_message_notify, titleNew);
                    } else {
                        // 参与人
                        title = TUIChatService.getAppContext().getString(R.string.schedule_message_invite, titleNew);
                    }
                }
            }
        }
        // Stores the final title, rewritten or not, as the text that onGetDisplayString returns.
        setExtra(title);
    }

    public void setAllowAddMeetingRoom(boolean allowAddMeetingRoom) {
        isAllowAddMeetingRoom = allowAddMeetingRoom;
    }

    /**
     * A non-empty value prevents getAvatar from doing its lookup.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCalendarFestivalType(int calendarFestivalType) {
        this.calendarFestivalType = calendarFestivalType;
    }

    /**
     * Takes an int that Java widens into the long field, so ids beyond the int range cannot be set
     * through here.
     */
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

    /**
     * Leaves an already-parsed notifierMemberList in place, so getNotifierMemberList keeps
     * returning the old list.
     */
    public void setNotifierList(String notifierList) {
        this.notifierList = notifierList;
    }

    public void setOperatorTenantId(int operatorTenantId) {
        this.operatorTenantId = operatorTenantId;
    }

    public void setOperatorTenantName(String operatorTenantName) {
        this.operatorTenantName = operatorTenantName;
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
     * Does not update extra; the displayed text changes only through onProcessMessage.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
