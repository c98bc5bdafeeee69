/*
 * Holds a shared meeting message. onProcessMessage copies the title, meeting id, start and end
 * strings, attendee list, host and attendee count from the message's share-meeting element. It
 * then gives an empty title the localized no-title fallback and stores "[meeting label]" plus the
 * title with setExtra, which onGetDisplayString returns for list display. getReplyQuoteBeanClass
 * links this type to ShareMeetingReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.app.App;
import com.im.imsdk.message.ShareMeetingElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMShareMeetingElem;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareMeetingReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.util.List;

/**
 * 拓展CustomMessage中的实体类
 * <p>
 * 分享会议消息实体
 */
public class ShareMeetingMessageBean extends TUIMessageBean {

    /**
     * 会议标题
     */
    private String title;

    /**
     * 会议GUID
     */
    private String meetingId;

    /**
     * 开始时间
     */
    private String startDate;

    /**
     * 结束时间
     */
    private String endDate;

    /**
     * 与会者
     */
    private List<ShareMeetingElement.Attendee> attendee;

    /**
     * 主持人
     */
    private ShareMeetingElement.Attendee host;

    /**
     * 与会者数量
     */
    private int attendeeCount;

    /**
     * 获取会议标题
     */
    public String getTitle() {
        // An empty or null title is replaced with the same no-title string the email bean uses,
        // and the replacement is saved in the field, so later reads return it directly.
        if (TextUtils.isEmpty(title)) {
            title = App.instance.getString(R.string.sg_email_no_title);
        }
        return title;
    }

    /**
     * 设置会议标题
     *
     * @param title 会议标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取会议GUID
     */
    public String getMeetingId() {
        return meetingId;
    }

    /**
     * 设置会议GUID
     *
     * @param meetingId 会议GUID
     */
    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    /**
     * 获取开始时间
     */
    public String getStartDate() {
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
     * 获取与会者
     */
    public List<ShareMeetingElement.Attendee> getAttendee() {
        // Returns the stored list, which is null when neither the element nor setAttendee supplied
        // one.
        return attendee;
    }

    /**
     * 设置与会者
     *
     * @param attendee 与会者
     */
    public void setAttendee(List<ShareMeetingElement.Attendee> attendee) {
        this.attendee = attendee;
    }

    /**
     * 获取主持人
     */
    public ShareMeetingElement.Attendee getHost() {
        return host;
    }

    /**
     * 设置主持人
     *
     * @param host 主持人
     */
    public void setHost(ShareMeetingElement.Attendee host) {
        this.host = host;
    }

    /**
     * 获取与会者数量
     */
    public int getAttendeeCount() {
        // The count is stored on its own and is not derived from the attendee list, so the two can
        // be set separately.
        return attendeeCount;
    }

    /**
     * 设置与会者数量
     *
     * @param attendeeCount 与会者数量
     */
    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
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
        // The fields are refreshed only when a share-meeting element exists. Without one, earlier
        // values stay in place.
        if (v2TIMMessage.getShareMeetingElem() != null) {
            V2TIMShareMeetingElem shareMeetingElem = v2TIMMessage.getShareMeetingElem();
            title = shareMeetingElem.getTitle();
            meetingId = shareMeetingElem.getMeetingId();
            startDate = shareMeetingElem.getStartDate();
            endDate = shareMeetingElem.getEndDate();
            attendee = shareMeetingElem.getAttendee();
            host = shareMeetingElem.getHost();
            attendeeCount = shareMeetingElem.getAttendeeCount();
        }
        // Running the fallback before the preview is built keeps the text from ending in an empty
        // or null title.
        if (TextUtils.isEmpty(title)) {
            title = App.instance.getString(R.string.sg_email_no_title);
        }
        // The label comes from the app's own resources, while the fallback title comes from this
        // module's resources.
        setExtra("[" + App.instance.getString(com.android.steadywork.R.string.meet) + "]" + title);
    }

    /**
     * 获取消息引用类
     */
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ShareMeetingReplyQuoteBean.class;
    }
}
