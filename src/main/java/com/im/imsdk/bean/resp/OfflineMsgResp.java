/*
 * Serializable page of offline messages, held with a maxMessageId value.
 */
package com.im.imsdk.bean.resp;

import com.im.imsdk.entitys.MessageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfflineMsgResp implements Serializable {
    private long maxMessageId;
    private List<MessageBean> messages;

    /**
     * A null list is replaced by a new empty one, so callers can loop without a null check, but
     * items added to that empty list are not kept.
     */
    public List<MessageBean> getData() {
        return messages == null ? new ArrayList<MessageBean>() : messages;
    }

    public long getMaxMessageId() {
        return maxMessageId;
    }

    public void setData(List<MessageBean> messages) {
        this.messages = messages;
    }

    public void setMaxMessageId(long maxMessageId) {
        this.maxMessageId = maxMessageId;
    }
}
