/*
 * Reads attendance-notice fields from the element held by the V2TIMElem base, cast to
 * PunchReminderElement on each call. When no element is attached each getter returns an empty
 * string, a new empty list or 0 instead of failing; otherwise the element's value passes through
 * unchanged.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.PunchReminderElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤通知
 */

public class V2TIMPunchReminderElem extends V2TIMElem {
    /**
     * 消息内容
     * @return 消息内容
     */
    public String getContent() {
        if (getElement() == null) return "";
        return ((PunchReminderElement) getElement()).getContent();
    }

    /**
     * 提示语
     * @return 提示语
     */
    public String getPrompt() {
        if (getElement() == null) return "";
        return ((PunchReminderElement) getElement()).getPrompt();
    }

    /**
     * 接收对象
     * @return 接收对象
     */
    public List<String> getReceiverList() {
        if (getElement() == null) return new ArrayList<>();
        return ((PunchReminderElement) getElement()).getReceiverList();
    }

    /**
     * 时间
     * @return 时间
     */
    public String getTime() {
        if (getElement() == null) return "";
        return ((PunchReminderElement) getElement()).getTime();
    }

    /**
     * 消息标题
     * @return 消息标题
     */
    public String getTitle() {
        if (getElement() == null) return "";
        return ((PunchReminderElement) getElement()).getTitle();
    }


    /**
     * A missing element gives 0, so a type value of 0 does not by itself show that an element is
     * present.
     */
    public int getType() {
        if (getElement() == null) return 0;
        return ((PunchReminderElement) getElement()).getType();
    }
}
