/*
 * Holds a calendar entry shared in an IM message. onProcessMessage copies the title, record id and
 * owning tenant id from the calendar element. It then builds the preview "[<calendar
 * label>]<title>", which onGetDisplayString returns. Replies that quote this message use
 * ShareCalendarReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMShareCalendarElem;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareCalendarReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

/**
 * 日历
 */
public class ShareCalendarMessageBean extends TUIMessageBean {
    // 日程标题
    private String title;
    // 日程 ID
    private String recordId;
    // 归属公司
    private int calendarTenantId;

    public ShareCalendarMessageBean() {
    }

    public int getCalendarTenantId() {
        return calendarTenantId;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Names the quote bean class that the reply feature creates for this message type.
     */
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ShareCalendarReplyQuoteBean.class;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getShareCalendarElem() != null) {
            V2TIMShareCalendarElem shareCalendarElem = v2TIMMessage.getShareCalendarElem();
            title = shareCalendarElem.getTitle();
            recordId = shareCalendarElem.getRecordId();
            calendarTenantId = shareCalendarElem.getCalendarTenantId();
        }
        // Built even without a calendar element, from the title's existing value.
        setExtra("[" + App.instance.getString(R.string.calendar) + "]" + title);
    }

    public void setCalendarTenantId(int calendarTenantId) {
        this.calendarTenantId = calendarTenantId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Leaves the preview text unchanged until onProcessMessage runs again.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
