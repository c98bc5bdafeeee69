/*
 * Shared base for notification beans. It holds the receiver list and record id that subclasses
 * fill in onProcessMessage, quotes replies as text, and decides from the receiver list whether the
 * current user should see the message.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

import java.util.List;

/**
 * 通知消息基础类
 */
public abstract class BaseNotificationMessageBean extends TUIMessageBean {

    public List<String> receiverList;
    /**
     * Defaults to an empty string, so getRecordId returns non-null until a subclass assigns a
     * value.
     */
    public String recordId = "";

    public List<String> getReceiverList() {
        return receiverList;
    }

    public String getRecordId() {
        return recordId;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return TextReplyQuoteBean.class;
    }

    /**
     * 是否显示该消息
     * 规则：
     * 1. receiverList 值是空，显示该消息。
     * 2. receiverList 值是不空，此时receiverList中包含本人，显示该消息。
     */
    public boolean isShowMessage() {
        // For example, a null or empty list gives true. ["a","b"] with getReceiver() "b" gives
        // true, and with "c" gives false.
        return receiverList == null || receiverList.isEmpty() || receiverList.contains(getReceiver());
    }

    public void setReceiverList(List<String> receiverList) {
        this.receiverList = receiverList;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
