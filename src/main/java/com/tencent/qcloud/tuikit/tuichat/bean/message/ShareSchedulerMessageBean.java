/*
 * Holds a shared calendar-schedule message. onProcessMessage copies every schedule attribute from
 * the message's share-scheduler element into the fields, including festival type, all-day flag,
 * calendar name and color, times, remark, location, room, receivers, repeat, calendar id and icon.
 * It then stores "[schedule label]" plus the title with setExtra, which onGetDisplayString
 * returns. The getters and setters let other code read or build the same data without a message.
 * getReplyQuoteBeanClass links this type to ShareSchedulerReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMShareSchedulerElem;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareSchedulerReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.util.List;

/**
 * 拓展CustomMessage中的实体类
 * <p>
 * 分享日程消息实体
 */
public class ShareSchedulerMessageBean extends TUIMessageBean {
    /**
     * 节日类型
     */
    private int calendarFestivalType;

    /**
     * 节日类型编号
     */
    private int calendarFestivalTypeId;

    /**
     * 是否全天
     */
    private boolean isAllDay;

    /**
     * 所属日历名称
     */
    private String calendarName;

    /**
     * 所属日历颜色
     */
    private String calendarColor;

    /**
     * 日程标题
     */
    private String title;

    /**
     * 日程GUID
     */
    private String recordId;

    /**
     * 开始时间
     */
    private String startDate;

    /**
     * 结束时间
     */
    private String endDate;

    /**
     * 备注
     */
    private String remark;

    /**
     * 地点
     */
    private String location;

    /**
     * 会议室
     */
    private String meetingRoom;

    /**
     * 接收人列表
     */
    private List<String> receiverList;

    /**
     * 接收人数量
     */
    private int receiverCount;

    /**
     * 重复类型
     */
    private int repeat;

    /**
     * 日历编号
     */
    private long calendarId;

    /**
     * 图标地址
     */
    private String iconUrl;

    /**
     * 获取节日类型
     */
    public int getCalendarFestivalType() {
        // The festival type and its id are two separate ints copied from the element, and neither
        // is computed from the other here.
        return calendarFestivalType;
    }

    /**
     * 设置节日类型
     *
     * @param calendarFestivalType 节日类型
     */
    public void setCalendarFestivalType(int calendarFestivalType) {
        this.calendarFestivalType = calendarFestivalType;
    }

    /**
     * 获取节日类型编号
     */
    public int getCalendarFestivalTypeId() {
        return calendarFestivalTypeId;
    }

    /**
     * 设置节日类型编号
     *
     * @param calendarFestivalTypeId 节日类型编号
     */
    public void setCalendarFestivalTypeId(int calendarFestivalTypeId) {
        this.calendarFestivalTypeId = calendarFestivalTypeId;
    }

    /**
     * 获取是否为全天
     */
    public boolean isAllDay() {
        // Returns the isAllDay field. The setter's parameter drops the "is" prefix, but it writes
        // the same field.
        return isAllDay;
    }

    /**
     * 设置是否全天
     *
     * @param allDay 是否全天
     */
    public void setAllDay(boolean allDay) {
        isAllDay = allDay;
    }

    /**
     * 获取所属日历名称
     */
    public String getCalendarName() {
        return calendarName;
    }

    /**
     * 设置所属日历名称
     *
     * @param calendarName 所属日历名称
     */
    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    /**
     * 获取所属日历颜色
     */
    public String getCalendarColor() {
        // The color is kept as the string it arrived as and is not parsed here.
        return calendarColor;
    }

    /**
     * 设置所属日历颜色
     *
     * @param calendarColor 所属日历颜色
     */
    public void setCalendarColor(String calendarColor) {
        this.calendarColor = calendarColor;
    }

    /**
     * 获取日程标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置日程标题
     *
     * @param title 日程标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取日程GUID
     */
    public String getRecordId() {
        return recordId;
    }

    /**
     * 设置日程GUID
     *
     * @param recordId 日程GUID
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * 获取开始时间
     */
    public String getStartDate() {
        // Start and end are held as strings exactly as received, with no date parsing or ordering
        // check.
        return startDate;
    }

    /**
     * 设置开始时间
     *
     * @param startDate 开始时间
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 获取结束时间
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * 设置结束时间
     *
     * @param endDate 结束时间
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * 获取备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置备注
     *
     * @param remark 备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取地点
     */
    public String getLocation() {
        return location;
    }

    /**
     * 设置地点
     *
     * @param location 地点
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * 获取会议室
     */
    public String getMeetingRoom() {
        return meetingRoom;
    }

    /**
     * 设置会议室
     *
     * @param meetingRoom 会议室
     */
    public void setMeetingRoom(String meetingRoom) {
        this.meetingRoom = meetingRoom;
    }

    /**
     * 获取接收人列表
     */
    public List<String> getReceiverList() {
        // Returns the stored reference, which is null unless the element or setReceiverList
        // supplied a list, so check it before iterating.
        return receiverList;
    }

    /**
     * 设置接收人列表
     *
     * @param receiverList 接收人列表
     */
    public void setReceiverList(List<String> receiverList) {
        this.receiverList = receiverList;
    }

    /**
     * 设置接收人数量
     *
     * @param receiverCount 接收人数量
     */
    public void setReceiverCount(int receiverCount) {
        // receiverCount is stored independently of receiverList. Nothing here computes one from
        // the other, so a bean built by hand needs both set to agree.
        this.receiverCount = receiverCount;
    }

    /**
     * 获取接收人数量
     */
    public int getReceiverCount() {
        return receiverCount;
    }

    /**
     * 设置重复类型
     *
     * @param repeat 重复类型
     */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    /**
     * 获取重复类型
     */
    public int getRepeat() {
        // The repeat type is an int copied through unchanged, with no range check in this class.
        return repeat;
    }

    /**
     * 获取日历编号
     */
    public long getCalendarId() {
        // The calendar id is a long, while the festival type fields are ints.
        return calendarId;
    }

    /**
     * 设置日历编号
     *
     * @param calendarId 日历编号
     */
    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    /**
     * 获取图标地址
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 设置图标地址
     *
     * @param iconUrl 图标地址
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * 会话列表界面的显示
     *
     * @return 分享的内容
     */
    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    /**
     * 功能：处理当前收到的消息，可在此方法内部处理好实体类，用来展示界面
     * 说明：最后需要设置 mExtra 后会显示在 Item 对于的 mContentText 里
     *
     * @param v2TIMMessage 消息
     */
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Every field is overwritten only when a share-scheduler element is present. Without one,
        // earlier values stay and only the preview is rebuilt.
        if (v2TIMMessage.getShareSchedulerElem() != null) {
            V2TIMShareSchedulerElem shareSchedulerElem = v2TIMMessage.getShareSchedulerElem();
            calendarFestivalType = shareSchedulerElem.getCalendarFestivalType();
            calendarFestivalTypeId = shareSchedulerElem.getCalendarFestivalTypeId();
            // The element exposes this flag through getIsAllDay, which is stored in the isAllDay
            // field.
            isAllDay = shareSchedulerElem.getIsAllDay();
            calendarName = shareSchedulerElem.getCalendarName();
            calendarColor = shareSchedulerElem.getCalendarColor();
            title = shareSchedulerElem.getTitle();
            recordId = shareSchedulerElem.getRecordId();
            startDate = shareSchedulerElem.getStartDate();
            endDate = shareSchedulerElem.getEndDate();
            remark = shareSchedulerElem.getRemark();
            location = shareSchedulerElem.getLocation();
            meetingRoom = shareSchedulerElem.getMeetingRoom();
            receiverList = shareSchedulerElem.getReceiverList();
            receiverCount = shareSchedulerElem.getReceiverCount();
            repeat = shareSchedulerElem.getRepeat();
            calendarId = shareSchedulerElem.getCalendarId();
            iconUrl = shareSchedulerElem.getIconUrl();
        }
        // The title is appended with no empty-title fallback, unlike the email and meeting beans,
        // so the preview shows whatever title is stored.
        setExtra("[" + App.instance.getString(R.string.schedule) + "]" + title);
    }

    /**
     * 获取消息引用类
     */
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ShareSchedulerReplyQuoteBean.class;
    }
}
